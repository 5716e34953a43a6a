package com.telnonia.hongyantub2b.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.MaterialHeader;

/**
 * 全局下拉刷新头: SmartRefresh's MaterialHeader, which App colours with the theme red.
 */
public class CustomMaterialHeader extends MaterialHeader {

    public CustomMaterialHeader(Context context) {
        super(context);
    }

    public CustomMaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
