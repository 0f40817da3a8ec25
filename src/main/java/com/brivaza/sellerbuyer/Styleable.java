/*
 * Re-exports the ColorView and LoadingView attribute arrays and their indices from the generated
 * R.styleable as static constants. Code can then read styled attributes through this class instead
 * of through R.
 */
package com.brivaza.sellerbuyer;

/**
 * Attribute arrays and their indices for ColorView and LoadingView, taken from the generated R.styleable.
 */
public final class Styleable {

    /**
     * Each int below is an index into the array declared above it, used to read a value from the
     * TypedArray that obtainStyledAttributes returns for that array.
     */
    public static final int[] ColorView = R.styleable.ColorView;
    public static final int ColorView_content_color = R.styleable.ColorView_content_color;
    public static final int ColorView_stroke_width = R.styleable.ColorView_stroke_width;
    public static final int ColorView_stroke_color = R.styleable.ColorView_stroke_color;
    public static final int ColorView_stroke_width_auto = R.styleable.ColorView_stroke_width_auto;

    public static final int[] LoadingView = R.styleable.LoadingView;
    public static final int LoadingView_lv_colorlist = R.styleable.LoadingView_lv_colorlist;
    public static final int LoadingView_lv_count = R.styleable.LoadingView_lv_count;
    public static final int LoadingView_surplusRatio = R.styleable.LoadingView_surplusRatio;
    public static final int LoadingView_lv_radius = R.styleable.LoadingView_lv_radius;
    public static final int LoadingView_lv_rotation_duration = R.styleable.LoadingView_lv_rotation_duration;
    public static final int LoadingView_lv_radius_duration = R.styleable.LoadingView_lv_radius_duration;
    public static final int LoadingView_lv_diameter = R.styleable.LoadingView_lv_diameter;

    /**
     * Private constructor: the class only holds constants and cannot be instantiated from outside.
     */
    private Styleable() {
    }
}
