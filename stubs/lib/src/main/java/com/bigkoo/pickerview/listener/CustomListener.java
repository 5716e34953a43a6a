// Stand-in for Android-PickerView 4.x (not on Maven Central): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView 4.x (not on Maven Central): lets the caller wire up its own picker layout. */
public interface CustomListener {

    void customLayout(View v);
}
