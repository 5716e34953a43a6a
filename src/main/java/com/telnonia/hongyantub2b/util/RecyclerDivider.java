package com.telnonia.hongyantub2b.util;

/**
 * 供应商列表分割线: a DividerItemDecoration set up through setColor and setDividerSize/setDividerHeight.
 */
public class RecyclerDivider extends DividerItemDecoration {
}
