/** Stand-in for Umeng U-Share (com.umeng.umsdk:share-*, not on Maven Central): a plain stand-in, no share or sign-in service. */
package com.umeng.socialize.shareboard;

/** How the share board looks: position, cancel button, background colour. */
public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_TOP = 1;
    public static final int SHAREBOARD_POSITION_CENTER = 2;
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;

    private int position = SHAREBOARD_POSITION_BOTTOM;
    private boolean cancelButtonVisible = true;
    private int backgroundColor;

    public ShareBoardConfig setShareboardPostion(int position) {
        this.position = position;
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        this.cancelButtonVisible = visible;
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCancelButtonVisible() {
        return cancelButtonVisible;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
