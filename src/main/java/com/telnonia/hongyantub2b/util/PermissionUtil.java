package com.telnonia.hongyantub2b.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission check: asks for the permissions not yet granted.
 */
public class PermissionUtil {

    /**
     * Returns true when every permission is already granted; otherwise requests the missing ones
     * with requestCode (the answer comes to onRequestPermissionsResult) and returns false.
     */
    public static boolean checkAndRequest(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }
}
