/*
 * Exposes the styleable attribute arrays of the app's custom views as public constants in a holder
 * that cannot be instantiated.
 */
package com.brivaza.seller;

/**
 * Attribute arrays of the app's custom views, taken from the generated R.styleable. The views read
 * each array by literal index, so res/values/attrs.xml declares the attrs in the order they are read.
 */
public final class AppStyleables {

    /**
     * Each constant refers to the same array object as the R field rather than a copy, so changing
     * the attr order in the resources changes what every literal index reads.
     */
    public static final int[] ShopFormFieldLayout = R.styleable.ShopFormFieldLayout;
    public static final int[] StatisticCircleIcon = R.styleable.StatisticCircleIcon;
    public static final int[] RoundProgressBar = R.styleable.RoundProgressBar;
    public static final int[] PropertiesChooseView = R.styleable.PropertiesChooseView;
    public static final int[] StyleChooseView = R.styleable.StyleChooseView;
    public static final int[] NetWorkView = R.styleable.NetWorkView;
    public static final int[] ImageViewWithFlags = R.styleable.ImageViewWithFlags;
    public static final int[] LineGridView = R.styleable.LineGridView;
    public static final int[] DashedView = R.styleable.DashedView;
    public static final int[] TagFlowLayout2 = R.styleable.TagFlowLayout2;
    public static final int[] GoodsIndicateText = R.styleable.GoodsIndicateText;
    public static final int[] TagFlowLayout = R.styleable.TagFlowLayout;

    /**
     * The private constructor keeps this a constant holder with no instances.
     */
    private AppStyleables() {
    }
}
