/**
 * Stand-in for an APK channel reader (Meituan Walle, com.meituan.android.walle:library, not on Maven
 * Central): only the member this app calls.
 */
package com.meituan.android.walle;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the channel the APK was packaged for from its META-INF: the text of "META-INF/channel", or
 * the suffix of an entry named "META-INF/channel_NAME". Null when the APK has neither.
 */
public class WalleChannelReader {
    private static final String CHANNEL_FILE = "META-INF/channel";

    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (apkPath == null || !new File(apkPath).isFile()) {
            return null;
        }
        try (ZipFile apk = new ZipFile(apkPath)) {
            ZipEntry channelFile = apk.getEntry(CHANNEL_FILE);
            if (channelFile != null) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(apk.getInputStream(channelFile), "UTF-8"))) {
                    String line = reader.readLine();
                    return line == null || line.trim().isEmpty() ? null : line.trim();
                }
            }
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(CHANNEL_FILE + "_") && name.length() > CHANNEL_FILE.length() + 1) {
                    return name.substring(CHANNEL_FILE.length() + 1);
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
