// Stand-in for Android-PickerView 4.x (not on Maven Central): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView 4.x (not on Maven Central): only the members this app calls.
 * A one-column picker: the caller's layout above a wheel (NumberPicker) of the items' texts
 * (toString). returnData reports the wheel's current index to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> {

    private final PickerOptions mOptions;
    private final FrameLayout mRootView;
    private final LinearLayout mContentContainer;
    /**
     * The stub has this one column only and never applies dividerColor or isCenterLabel, while the
     * library's picker can link up to three columns and draws its dividers in dividerColor.
     */
    private final NumberPicker mWheel;
    private final List<T> mItems = new ArrayList<>();
    private Dialog mDialog;

    public OptionsPickerView(PickerOptions options) {
        mOptions = options;
        mRootView = new FrameLayout(options.context);
        mRootView.setBackgroundColor(options.isDialog ? Color.TRANSPARENT : options.outSideColor);
        mRootView.setClickable(true);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOptions.cancelable) {
                    dismiss();
                }
            }
        });
        mContentContainer = new LinearLayout(options.context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setBackgroundColor(Color.WHITE);
        mContentContainer.setClickable(true);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, mContentContainer, false);
            mContentContainer.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        mWheel = new NumberPicker(options.context);
        mWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mWheel.setWrapSelectorWheel(false);
        mWheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                options.context.getResources().getDisplayMetrics()));
        mWheel.setTextColor(options.textColorCenter);
        mContentContainer.addView(mWheel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootView.addView(mContentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** The items of the wheel; the first is selected. */
    public void setPicker(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        String[] texts = new String[Math.max(1, mItems.size())];
        texts[0] = "";
        for (int i = 0; i < mItems.size(); i++) {
            texts[i] = String.valueOf(mItems.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(texts.length - 1);
        mWheel.setDisplayedValues(texts);
        mWheel.setValue(0);
    }

    public void setSelectOptions(int option1) {
        mWheel.setValue(option1);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (mOptions.isDialog) {
            mDialog = new Dialog(mOptions.context);
            mDialog.setContentView(mRootView);
            mDialog.setCancelable(mOptions.cancelable);
            mDialog.show();
        } else {
            ViewGroup decor = ((Activity) mOptions.context).findViewById(android.R.id.content);
            decor.addView(mRootView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return mRootView.getParent() != null;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    /** Reports the selected index to the OnOptionsSelectListener (nothing when there are no items). */
    public void returnData() {
        if (mOptions.optionsSelectListener != null && !mItems.isEmpty()) {
            // The second and third indexes are always 0 and the view is null here, while the
            // library passes the indexes of its other columns and the view that was clicked.
            mOptions.optionsSelectListener.onOptionsSelect(mWheel.getValue(), 0, 0, null);
        }
    }
}
