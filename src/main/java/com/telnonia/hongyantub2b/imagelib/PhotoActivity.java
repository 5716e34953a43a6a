/*
 * Shows a full-screen pager of images read from the launching Intent and, when allowed, hands a
 * delete request back through setResult. initData reads the extras, wires the back and delete
 * buttons, and attaches PhotoPagerAdapter, which makes one Glide-loaded ImageView per page.
 * updateTitle refreshes the page counter at start and on each page change. Tapping any image or
 * the back button closes the screen without a result.
 */
package com.telnonia.hongyantub2b.imagelib;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 图片查看: pages through the "imagePaths" images from "position" under the "titleName" title.
 * Unless "isOnlyLook", a delete button returns "fromLookPic" = true to the caller, which then drops
 * the picture.
 */
public class PhotoActivity extends BaseActivity {
    private ArrayList<ThumbViewInfo> imagePaths;
    private TextView titleView;
    private String titleName;

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_photo, null);
        LinearLayout statusBar = view.findViewById(R.id.ll_status_bar);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // Sizes the placeholder bar to the status bar height from BaseActivity, so the title sits
        // below the status bar.
        params.height = getStatusBarHeight();
        statusBar.setLayoutParams(params);
        return view;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        imagePaths = intent.getParcelableArrayListExtra("imagePaths");
        // A missing extra gives an empty list, so the adapter shows no pages instead of failing on
        // size().
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        int position = intent.getIntExtra("position", 0);
        titleName = intent.getStringExtra("titleName");
        // Defaults to true, so the delete button stays hidden unless the caller passes false.
        boolean isOnlyLook = intent.getBooleanExtra("isOnlyLook", true);

        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        TextView deleteView = findViewById(R.id.tv_delete);
        deleteView.setVisibility(isOnlyLook ? View.GONE : View.VISIBLE);
        deleteView.setOnClickListener(v -> onDeleteClicked());

        ViewPager viewPager = findViewById(R.id.vp_photo);
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        });
        // Jumps without animation. Starting on page 0 fires no page change, so the title is also
        // set by hand on the next line.
        viewPager.setCurrentItem(position, false);
        updateTitle(position);
    }

    /**
     * The title, followed by "n/total" when there is more than one image.
     */
    private void updateTitle(int position) {
        String title = titleName == null ? "" : titleName;
        // With titleName "Photos" and 3 images, page 0 shows "Photos 1/3"; with one image it shows
        // only "Photos". A null title becomes an empty string first.
        if (imagePaths.size() > 1) {
            title = title + " " + (position + 1) + "/" + imagePaths.size();
        }
        titleView.setText(title);
    }

    private void onDeleteClicked() {
        Intent data = new Intent();
        data.putExtra("fromLookPic", true);
        // Echoes the caller's own requestCode extra (0 when absent), so one result handler can
        // tell which launch this answers; the shown position is not returned.
        data.putExtra("requestCode", getIntent().getIntExtra("requestCode", 0));
        setResult(RESULT_OK, data);
        finish();
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself, so identity is the match test.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping the image itself closes the viewer, just like the back button.
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide loads whatever getUrl holds, whether a web address or a local path.
            Glide.with(PhotoActivity.this).load(imagePaths.get(position).getUrl()).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes a page the pager no longer keeps; a later visit builds a new ImageView.
            container.removeView((View) object);
        }
    }
}
