// Stand-in for AChartEngine (not served): how the points of a series are marked.
package org.achartengine.chart;

public enum PointStyle {
    /**
     * Only CIRCLE exists here; AChartEngine's PointStyle also has X, TRIANGLE, SQUARE, DIAMOND and
     * POINT.
     */
    CIRCLE
}
