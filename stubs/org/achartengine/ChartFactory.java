// Stand-in for AChartEngine (not served; member names as the callers use them): makes chart views.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    /** A line chart of the dataset, drawn as the renderer says. */
    public static GraphicalView a(Context context, XYMultipleSeriesDataset dataset,
                                  XYMultipleSeriesRenderer renderer) {
        // This returns a fresh view with no checks. AChartEngine's factory throws
        // IllegalArgumentException when either argument is null or the series counts differ; here
        // a count mismatch just draws the smaller number of series.
        return new GraphicalView(context, dataset, renderer);
    }
}
