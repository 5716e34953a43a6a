/*
 * A RelativeLayout row that builds its content in code. setItemText adds a title on the left and a
 * ">" marker on the right, both centered vertically, and onMeasure fixes the row height at 100
 * pixels.
 */
package com.telnonia.hongyantub2b.jiguang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ListItemView extends RelativeLayout {
    private static final String TAG = "ListItemView";

    public ListItemView(Context context) {
        super(context);
    }

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each call adds two new TextViews without removing earlier ones, so calling it twice stacks
     * duplicate children.
     */
    public void setItemText(String text) {
        // 添加标题文本
        TextView title = new TextView(getContext());
        title.setText(text);
        // setTextSize with a plain float is in sp, while the margins below are raw pixels.
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(10, 10, 0, 10);
        addView(title, layoutParams);

        // 添加 > 标识
        TextView moreButton = new TextView(getContext());
        moreButton.setText(">");
        LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.setMargins(0, 0, 10, 0);
        addView(moreButton, layoutParams2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度取测量规格的大小，高度设为100px
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Children are measured against an exact 100px height whatever the parent asked for. The
        // reported width is the spec's size even in AT_MOST mode, so the row fills the space
        // offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, 100);
    }
}
