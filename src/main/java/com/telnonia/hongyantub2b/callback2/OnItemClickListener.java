/*
 * A callback that receives the clicked View and its int position.
 */
package com.telnonia.hongyantub2b.callback2;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}
