package com.telnonia.hongyantub2b.util;

/**
 * 商品竖形列表的彩色分割线: a DividerItemDecoration set up through setColor and setDividerSize/setDividerHeight.
 */
public class ColorDividerDecoration extends DividerItemDecoration {
}
