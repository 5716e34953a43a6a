/*
 * Pages through a fixed list of views that were built beforehand. Each view is added to the
 * container when the pager asks for its position and removed when the pager discards it.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private List<View> views;

    public ViewPagerAdapter(List<View> list) {
        views = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if (views != null) {
            return views.size();
        }
        return 0;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view itself is the page key, so the two are compared by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inserted at child index 0. Because the same instance is returned, a view
        // must not already have a parent when it is added.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // The view is looked up by position rather than taken from the object passed in; both are
        // the same instance.
        container.removeView(views.get(position));
    }

}
