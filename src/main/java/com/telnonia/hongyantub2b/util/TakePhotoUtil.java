/*
 * A half-transparent chooser screen that returns one image as a JPEG file path. The buttons lead
 * to takePhoto, which first obtains the CAMERA permission and retries itself once it is granted,
 * or to choosePhoto. onActivityResult takes the camera thumbnail or decodes the album Uri, passes
 * it through scaleAndCrop using the width/height read in initData, and writes it to the cache
 * directory with save. It then finishes with "photoUrl". If decoding or saving fails, it shows
 * fail_get_photo and stays open.
 */
package com.telnonia.hongyantub2b.util;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照/相册选图: a half-transparent activity (layout activity_take_photo_util) offering camera,
 * album or cancel. The chosen image, scaled and centre-cropped to the "width" x "height" extras
 * when given, is saved as a JPEG in the cache and its path is returned in "photoUrl".
 */
public class TakePhotoUtil extends BaseActivity {
    /**
     * Distinct request codes tell onActivityResult which source answered; the permission code is
     * routed separately to onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_CAMERA_PERMISSION = 3;

    private int width;
    private int height;

    @Override
    public View getLayoutView() {
        // 设置window透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha on the window's layout params makes the whole window, content included, half
        // transparent.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        View rootView = View.inflate(this, R.layout.activity_take_photo_util, null);
        // Tapping the background closes the screen without a result, the same as the cancel
        // button.
        rootView.findViewById(R.id.rl_root_view).setOnClickListener(v -> finish());
        rootView.findViewById(R.id.tv_take_photo).setOnClickListener(v -> takePhoto());
        rootView.findViewById(R.id.tv_choose_photo).setOnClickListener(v -> choosePhoto());
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        return rootView;
    }

    @Override
    public void initData() {
        // A missing extra leaves 0, which makes scaleAndCrop return the image unchanged.
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);
    }

    private void takePhoto() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Returns without launching; when the grant arrives, onRequestPermissionsResult calls
            // takePhoto again and the check then passes.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity is null when no installed app handles image capture; launching anyway
        // would throw, so a toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            ToastUtils.show(getApplicationContext(), getString(R.string.no_camera));
        }
    }

    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults array (an interrupted request) counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                ToastUtils.show(getApplicationContext(), getString(R.string.warm_camera_permission));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent leaves the chooser open, with no toast.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // 未指定输出文件时相机返回缩略图
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            bitmap = decode(data.getData());
        }
        if (bitmap == null) {
            ToastUtils.show(getApplicationContext(), getString(R.string.fail_get_photo));
            return;
        }
        // save returns null when the file cannot be written, which leads to the same failure toast
        // as an undecodable image.
        String path = save(scaleAndCrop(bitmap));
        if (path == null) {
            ToastUtils.show(getApplicationContext(), getString(R.string.fail_get_photo));
            return;
        }
        Intent result = new Intent();
        result.putExtra("photoUrl", path);
        setResult(RESULT_OK, result);
        finish();
    }

    private Bitmap decode(Uri uri) {
        // try-with-resources closes the stream. openInputStream may return null, and decodeStream
        // returns null for data it cannot decode; both end in the fail_get_photo toast.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogUtils.d("读取图片失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * Scales the bitmap to cover width x height and crops the centre; unchanged without a size.
     */
    Bitmap scaleAndCrop(Bitmap source) {
        if (width <= 0 || height <= 0) {
            return source;
        }
        // The larger of the two ratios makes both sides reach at least the target. Example: a
        // 400x300 source with a 300x300 target gives ratios 0.75 and 1.0. Scale 1.0 keeps 400x300,
        // and the crop starts at x = 50, y = 0, yielding 300x300.
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        // Math.max stops rounding from leaving a side one pixel short of the target, which would
        // push the crop rectangle outside the scaled bitmap.
        int scaledWidth = Math.max(width, Math.round(source.getWidth() * scale));
        int scaledHeight = Math.max(height, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
        return Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height);
    }

    private String save(Bitmap bitmap) {
        // The millisecond timestamp gives each save its own file name in the app's cache
        // directory.
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; the path is returned only after compress has written into the
            // stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.d("保存图片失败: " + e.getMessage());
            return null;
        }
    }
}
