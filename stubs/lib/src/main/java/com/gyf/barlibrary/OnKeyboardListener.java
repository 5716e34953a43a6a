package com.gyf.barlibrary;

/** Stand-in for ImmersionBar 2.x (not on Maven Central): told when the soft keyboard opens or closes. */
public interface OnKeyboardListener {

    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
