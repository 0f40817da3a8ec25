/*
 * Re-exports the RoundImageView styleable array and its attribute indices as public constants, so
 * code outside that R class can read the view's border width and colors.
 */
package com.brivaza.lib;

/**
 * Attribute array and indices of RoundImageView, taken from the generated R.styleable.
 */
public final class WidgetAttrs {

    public static final int[] ROUND_IMAGE_VIEW = R.styleable.RoundImageView;
    public static final int ROUND_IMAGE_VIEW_BORDER_WIDTH = R.styleable.RoundImageView_border_width;
    public static final int ROUND_IMAGE_VIEW_INNER_BORDER_COLOR = R.styleable.RoundImageView_inner_border_color;
    public static final int ROUND_IMAGE_VIEW_OUTER_BORDER_COLOR = R.styleable.RoundImageView_outer_border_color;

    private WidgetAttrs() {
    }
}
