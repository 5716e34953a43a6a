/*
 * Catches uncaught exceptions process-wide, writes a report to a timestamped text file in a crash
 * folder on external storage, then passes the exception on to the handler that was there before.
 * getInstance lazily creates one shared instance, and nothing is installed until init runs. init
 * also stores the Context used to read package info. The report holds the time, device maker and
 * model, Android release and SDK level, app label and version, and the stack trace.
 */
package com.telnonia.hongyantub2b.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 异常捕获类，把崩溃信息写入文件方便调试
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String FILE_PREFIX = "telnonia";
    private static final String FILE_SUFFIX = ".txt";
    private static final String CRASH_DIR = Environment.getExternalStorageDirectory() + "/crash";

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private static CrashHandler instance;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    private CrashHandler() {
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Installs itself only when a previous handler exists, so uncaughtException always has one
        // to forward to.
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (defaultHandler != null) {
            handleException(e);
            // The previous handler runs after the file is written, so its usual handling still
            // happens.
            defaultHandler.uncaughtException(t, e);
        }
    }

    private boolean handleException(final Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        writeCrashLog(throwable);
        return true;
    }

    private void writeCrashLog(Throwable throwable) {
        // Without mounted external storage nothing is written.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        File file = null;
        PrintWriter pw = null;
        File dir = new File(CRASH_DIR);
        if (!dir.exists()) {
            dir.mkdir();
        }
        long current = System.currentTimeMillis();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(current));
        // Colons in the time become dashes in the file name, while the file's first line keeps
        // them.
        file = new File(CRASH_DIR + "/" + FILE_PREFIX + "_" + time.replace(':', '-') + FILE_SUFFIX);

        try {
            pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            pw.println(time);
            PackageManager pm = context.getPackageManager();
            PackageInfo pi;
            try {
                // If the package lookup fails, the device, app and stack-trace lines are skipped,
                // leaving only the time.
                pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                pw.println("厂商: " + Build.MANUFACTURER + ",型号: " + Build.MODEL);
                pw.println("安卓版本: " + Build.VERSION.RELEASE + ",SDK版本: "
                        + Build.VERSION.SDK_INT);
                pw.println("App名称: " + pi.applicationInfo.loadLabel(pm) +
                        ", APP版本: " + pi.versionName + ", APP Code: " + pi.versionCode);
                throwable.printStackTrace(pw);
                pw.close();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
