/*
 * ViewPager whose swipe paging can be turned off from an XML attribute or from setScrollable. When
 * it is off, both touch handling and interception return false, so the pager neither consumes
 * swipes nor takes them from its children.
 */
package com.telnonia.hongyantub2b.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.telnonia.hongyantub2b.R;

public class CustomScrollViewPager extends ViewPager {
    private boolean scrollable = true;

    public CustomScrollViewPager(Context context) {
        this(context, null);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomScrollViewPager);
        // Index 0 is the first attribute in the styleable; it defaults to true when not set or
        // when attrs is null.
        scrollable = typedArray.getBoolean(0, true);
        typedArray.recycle();
    }

    public void setScrollable(boolean scrollable){
        this.scrollable = scrollable;
    }

    public boolean getScrollable(){
        return this.scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollable && super.onInterceptTouchEvent(event);
    }
}
