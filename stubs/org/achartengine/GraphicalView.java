// Stand-in for AChartEngine (not served; member names as the callers use them): a view that draws the
// given series as a line chart: background, grid, axes, x text labels, y values, lines and points.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    /** Draws the chart again. */
    public void d() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        XYMultipleSeriesRenderer r = renderer;
        canvas.drawColor(r.marginsColor);
        float left = r.margins[1];
        float top = r.margins[0];
        float right = getWidth() - r.margins[3];
        float bottom = getHeight() - r.margins[2];
        if (right <= left || bottom <= top) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(r.backgroundColor);
        canvas.drawRect(left, top, right, bottom, paint);

        double[] range = range();
        double xMin = range[0], xMax = range[1], yMin = range[2], yMax = range[3];
        float xScale = (float) ((right - left) / (xMax - xMin));
        float yScale = (float) ((bottom - top) / (yMax - yMin));
        paint.setTextSize(r.labelsTextSize);

        for (int i = 0; i <= r.yLabelsCount; i++) {
            double value = yMin + (yMax - yMin) * i / r.yLabelsCount;
            float y = bottom - (float) (value - yMin) * yScale;
            if (r.showGrid || r.showHorizontalLines) {
                paint.setColor(r.gridColor);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(r.yLabelsColor);
            paint.setTextAlign(r.yAxisAlign);
            String text = value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
            canvas.drawText(text, r.yAxisAlign == Paint.Align.LEFT ? right : left, y, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (Map.Entry<Double, String> label : r.xLabels.entrySet()) {
            float x = left + (float) (label.getKey() - xMin) * xScale;
            paint.setColor(r.xLabelsColor);
            canvas.drawText(label.getValue(), x, bottom + r.labelsTextSize, paint);
        }
        if (r.showAxes) {
            paint.setColor(r.axesColor);
            canvas.drawLine(left, bottom, right, bottom, paint);
            float axisX = r.yAxisAlign == Paint.Align.LEFT ? right : left;
            canvas.drawLine(axisX, top, axisX, bottom, paint);
        }

        for (int s = 0; s < dataset.getSeriesCount() && s < r.seriesRenderers.size(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer sr = r.seriesRenderers.get(s);
            paint.setColor(sr.color);
            paint.setStrokeWidth(sr.lineWidth);
            float lastX = 0, lastY = 0;
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = left + (float) (series.getX(i) - xMin) * xScale;
                float y = bottom - (float) (series.getY(i) - yMin) * yScale;
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                // Any non-null point style is drawn here as a circle of pointSize, whereas
                // AChartEngine draws each PointStyle as its own shape.
                if (sr.pointStyle != null) {
                    paint.setStyle(sr.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
                    canvas.drawCircle(x, y, sr.pointSize, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
                if (sr.displayValues && sr.valuesTextSize > 0) {
                    paint.setTextSize(sr.valuesTextSize);
                    canvas.drawText(String.valueOf(series.getY(i)), x, y - sr.valuesSpacing, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }

    /** xMin, xMax, yMin, yMax: as set on the renderer, else from the points. */
    private double[] range() {
        double[] range = {renderer.xMin, renderer.xMax, renderer.yMin, renderer.yMax};
        double[] found = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                found[0] = Math.min(found[0], series.getX(i));
                found[1] = Math.max(found[1], series.getX(i));
                found[2] = Math.min(found[2], series.getY(i));
                found[3] = Math.max(found[3], series.getY(i));
            }
        }
        for (int i = 0; i < 4; i++) {
            if (Double.isNaN(range[i])) {
                range[i] = found[i] == Double.MAX_VALUE || found[i] == -Double.MAX_VALUE ? i % 2 : found[i];
            }
        }
        if (range[1] <= range[0]) {
            range[1] = range[0] + 1;
        }
        if (range[3] <= range[2]) {
            range[3] = range[2] + 1;
        }
        return range;
    }
}
