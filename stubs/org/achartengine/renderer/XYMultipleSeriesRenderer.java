// Stand-in for AChartEngine (not served; member names as the callers use them, meanings as Chart's
// comments give them): how the chart around the series is drawn.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    public final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
    public final TreeMap<Double, String> xLabels = new TreeMap<Double, String>();
    public boolean showGrid;
    public boolean showHorizontalLines;
    public int backgroundColor = Color.WHITE;
    public int marginsColor = Color.WHITE;
    public int gridColor = Color.LTGRAY;
    public int axesColor = Color.GRAY;
    public int labelsColor = Color.GRAY;
    public int xLabelsColor = Color.GRAY;
    public int yLabelsColor = Color.GRAY;
    public float axisTitleTextSize;
    public float labelsTextSize = 12;
    public float legendTextSize;
    public float pointSize;
    public int[] margins = {20, 30, 10, 20};
    public boolean showLegend = true;
    public boolean panXEnabled = true;
    public boolean panYEnabled = true;
    public boolean zoomXEnabled = true;
    public boolean zoomYEnabled = true;
    public boolean showAxes = true;
    public boolean clickEnabled;
    public int yLabelsCount = 5;
    public Paint.Align yAxisAlign = Paint.Align.RIGHT;
    public double xMin = Double.NaN;
    public double xMax = Double.NaN;
    public double yMin = Double.NaN;
    public double yMax = Double.NaN;

    /** Whether the grid shows. */
    public void a(boolean show) {
        showGrid = show;
    }

    /** Background colour. */
    public void b(int color) {
        backgroundColor = color;
    }

    /** Axis title text size. */
    public void a(float size) {
        axisTitleTextSize = size;
    }

    /** Label text size. */
    public void b(float size) {
        labelsTextSize = size;
    }

    /** Legend text size. */
    public void c(float size) {
        legendTextSize = size;
    }

    /** Grid colour. */
    public void e(int color) {
        gridColor = color;
    }

    /** Margins: top, left, bottom, right. */
    public void a(int[] margins) {
        this.margins = margins;
    }

    /** Whether the legend shows. */
    public void d(boolean show) {
        showLegend = show;
    }

    /** Whether the chart pans along x and y. */
    public void a(boolean x, boolean y) {
        panXEnabled = x;
        panYEnabled = y;
    }

    /** Label colour. */
    public void q(int color) {
        labelsColor = color;
    }

    /** Whether the axes show. */
    public void c(boolean show) {
        showAxes = show;
    }

    /** Colour around the plot area. */
    public void s(int color) {
        marginsColor = color;
    }

    /** Point size. */
    public void e(float size) {
        pointSize = size;
    }

    /** Whether the chart takes clicks. */
    public void e(boolean enabled) {
        clickEnabled = enabled;
    }

    /** How many labels the y axis gets. */
    public void d(int count) {
        yLabelsCount = count;
    }

    /** Whether horizontal grid lines show. */
    public void b(boolean show) {
        showHorizontalLines = show;
    }

    /** Axes colour. */
    public void c(int color) {
        axesColor = color;
    }

    /** X label colour. */
    public void w(int color) {
        xLabelsColor = color;
    }

    /** Y label colour of a scale. */
    public void a(int scale, int color) {
        // The scale argument is ignored here, so one colour serves every scale; AChartEngine keeps
        // a separate y-label colour for each scale.
        yLabelsColor = color;
    }

    /** Side of the y axis labels, for a scale. */
    public void a(Paint.Align align, int scale) {
        // The scale argument is ignored here, so one alignment serves every scale; AChartEngine
        // keeps a separate y-label alignment for each scale.
        yAxisAlign = align;
    }

    public void d(double max) {
        yMax = max;
    }

    public void c(double min) {
        yMin = min;
    }

    public void a(double min) {
        xMin = min;
    }

    public void b(double max) {
        xMax = max;
    }

    /** Whether the chart zooms along x and y. */
    public void b(boolean x, boolean y) {
        zoomXEnabled = x;
        zoomYEnabled = y;
    }

    /** A text label at x. */
    public void a(double x, String text) {
        xLabels.put(x, text);
    }

    public void a(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }
}
