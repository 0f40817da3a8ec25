// Stand-in for AChartEngine (not served; member names as the callers use them): how one series is drawn.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
    public int color = Color.BLUE;
    public float valuesTextSize;
    public float pointSize = 3;
    public float lineWidth = 1;
    public PointStyle pointStyle;
    public boolean displayValues;
    public boolean fillPoints;
    public int valuesSpacing;

    /** Line and point colour. */
    public void a(int color) {
        this.color = color;
    }

    /** Text size of the values shown at the points (0: none). */
    public void a(float size) {
        valuesTextSize = size;
    }

    /** Point size. */
    public void c(float size) {
        pointSize = size;
    }

    /** Line width. */
    public void b(float width) {
        lineWidth = width;
    }

    public void a(PointStyle style) {
        pointStyle = style;
    }

    /** Whether the values are shown at the points. */
    public void b(boolean display) {
        displayValues = display;
    }

    /** Whether the point marks are filled. */
    public void a(boolean fill) {
        fillPoints = fill;
    }

    /** Space between a point and its value. */
    public void b(int spacing) {
        valuesSpacing = spacing;
    }
}
