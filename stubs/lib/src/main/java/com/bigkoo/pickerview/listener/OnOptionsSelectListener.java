// Stand-in for Android-PickerView 4.x (not on Maven Central): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView 4.x (not on Maven Central): told which options were picked. */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
