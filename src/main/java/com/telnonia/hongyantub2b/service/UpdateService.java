/*
 * Downloads an update package over HTTP into the app's files directory and hands it to the system
 * installer. onStartCommand reads the URL from the "download_url" extra, sets the downloading
 * flag, posts the notification and starts one worker thread. That thread runs download, which
 * reports through onProgress and then calls onFinished or onFailed. Those callbacks update the
 * shared notification builder, clear the flag and stop the service. initNotification must run
 * before the thread starts, since every callback uses notificationManager and builder.
 */
package com.telnonia.hongyantub2b.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新下载: downloads the new version's file from the "download_url" extra on a background
 * thread, shows the progress in a notification, then opens the installer on the file and stops.
 */
public class UpdateService extends Service {
    /**
     * The channel id is registered only on Android O and later; the fixed notification id makes
     * every progress update replace the same notification.
     */
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 1001;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * Set on the main thread in onStartCommand and cleared on the worker thread, hence volatile;
     * while it is true, further start requests are ignored.
     */
    private volatile boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("download_url");
        // A missing URL stops the service only when nothing is downloading; a repeated start
        // during a download returns without touching the running one.
        if (StringUtils.isEmpty(url) || downloading) {
            if (!downloading) {
                stopSelf();
            }
            return START_NOT_STICKY;
        }
        downloading = true;
        initNotification();
        // The network call blocks, so it runs on its own named thread rather than the main thread
        // that delivers onStartCommand.
        new Thread(() -> download(url), "UpdateService").start();
        return START_NOT_STICKY;
    }

    private void initNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From API 26 a notification is only shown through an existing channel; low importance
        // keeps it silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce keeps the repeated notify calls from onProgress from alerting again.
        builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在下载新版本 0%")
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private void download(String url) {
        // Falls back to the internal cache directory when external storage is unavailable; each
        // download overwrites the same update.apk.
        File file = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getCacheDir(), "update.apk");
        OkHttpClient client = new OkHttpClient();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body is reported with the code, e.g. "HTTP 404".
            if (!response.isSuccessful() || body == null) {
                onFailed("HTTP " + response.code());
                return;
            }
            // contentLength is -1 when the server sends no length; then no progress is reported
            // and the bar stays at 0%.
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Multiplying before dividing keeps the fraction: 3,000,000 of 12,000,000
                        // bytes gives 25. A notification is sent only when the whole percent
                        // changes, not once per 8 KB buffer.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            onProgress(percent);
                        }
                    }
                }
            }
            // Runs only after both streams have closed, so the installer reads the complete file.
            onFinished(file);
        } catch (IOException e) {
            onFailed(e.getMessage());
        }
    }

    private void onProgress(int percent) {
        builder.setProgress(100, percent, false).setContentText("正在下载新版本 " + percent + "%");
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private void onFinished(File file) {
        LogUtils.d("新版本下载完成: " + file.getAbsolutePath());
        builder.setProgress(0, 0, false).setContentText("下载完成")
                .setSmallIcon(android.R.drawable.stat_sys_download_done);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
        Intent install = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", and the file must lie inside its configured paths, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service; the read grant lets the
        // installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
        // Cleared before stopping so that a later start request can download again.
        downloading = false;
        stopSelf();
    }

    private void onFailed(String message) {
        LogUtils.d("新版本下载失败: " + message);
        builder.setProgress(0, 0, false).setContentText("下载失败")
                .setSmallIcon(android.R.drawable.stat_notify_error);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
        downloading = false;
        stopSelf();
    }
}
