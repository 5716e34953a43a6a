package com.telnonia.hongyantub2b;

/**
 * @Description 权限
 */

public final class Permissions {

    public static final class JPushPermission {
        /**
         * Built from the application ID, so it follows any change to that ID.
         */
        public static final String JPUSH_MESSAGE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
    }

}
