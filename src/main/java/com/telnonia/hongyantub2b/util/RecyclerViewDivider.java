package com.telnonia.hongyantub2b.util;

/**
 * 行情列表分割线: a DividerItemDecoration set up through setColor and setDividerSize/setDividerHeight.
 */
public class RecyclerViewDivider extends DividerItemDecoration {
}
