/** Stand-in for JCore (cn.jiguang.sdk:jcore, not on Maven Central): a plain stand-in, no push service. */
package cn.jiguang.api;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The device's push registration id, here derived from the app's package name. */
public class JCoreInterface {

    /** 19 hex characters of the SHA-1 of the package name, the length of a JPush id. */
    public static String getRegistrationID(Context context) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
            StringBuilder id = new StringBuilder();
            for (byte b : digest) {
                id.append(String.format("%02x", b));
            }
            return id.substring(0, 19);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
