// Stand-in for Android-PickerView 4.x (not on Maven Central): only the members this app calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/** Stand-in for Android-PickerView 4.x (not on Maven Central): the settings a builder hands to its picker. */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public boolean isDialog;
    public boolean isCenterLabel = true;
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFd5d5d5;
    public boolean cancelable = true;
    public int outSideColor = Color.argb(0x60, 0, 0, 0);
}
