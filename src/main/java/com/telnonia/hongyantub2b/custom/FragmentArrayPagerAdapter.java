/*
 * Each position maps directly to the fragment at that array index, and getCount is the array
 * length.
 */
package com.telnonia.hongyantub2b.custom;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 直接使用传入的Fragment数组作为页面的adapter
 */
public class FragmentArrayPagerAdapter extends FragmentPagerAdapter {
    /**
     * The varargs array is stored as it is passed in.
     */
    private Fragment[] fragments;

    public FragmentArrayPagerAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

}
