// Stand-in for youth Banner 1.x (not on Maven Central): only the members this app calls.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.transformer.DepthPageTransformer;

/** Stand-in for youth Banner 1.x (not on Maven Central): the page animations a Banner can use. */
public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
}
