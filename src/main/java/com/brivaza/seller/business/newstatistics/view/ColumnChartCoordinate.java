/*
 * Vertical LinearLayout that shows axis labels for a column chart. Each call to setLabels replaces
 * its children with one inflated row per label, all with equal weight so they split the height
 * evenly. Rows are added from the last label to the first, so index 0 sits at the bottom.
 */
package com.brivaza.seller.business.newstatistics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;

import java.util.List;

/**
 * 柱状图坐标
 */
public class ColumnChartCoordinate extends LinearLayout {
    private Context context;
    private TextView tvLab;

    public ColumnChartCoordinate(Context context) {
        super(context);
        this.context = context;
        initOrientation();
    }

    public ColumnChartCoordinate(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initOrientation();
    }

    private void initOrientation() {
        setOrientation(LinearLayout.VERTICAL);
    }


    private List<String> labels;

    /**
     * A null or empty list returns early and keeps the rows already shown.
     */
    public void setLabels(List<String> labels, boolean isRightCoordinate) {
        if (null == labels || labels.size() == 0) {
            return;
        }
        this.labels = labels;
        removeAllViews();
        //等分
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                1.0f);
        // Walking backwards puts the last label on top: ["0","50","100"] shows 100, 50, 0 from top
        // to bottom. isRightCoordinate picks the right-side row layout.
        for (int i = labels.size() - 1; i >= 0; i--) {     //从下而上,
            View view;
            if (isRightCoordinate) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_statistic_chart_coordinate_right, null);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.layout_statistic_chart_coordinate, null);
            }

            // After the loop this holds the TextView of labels.get(0), the bottom row.
            tvLab = (TextView) view.findViewById(R.id.tv_lab);
            tvLab.setText(labels.get(i));
            addView(view, params);
        }
    }

    /**
     * Returns null until setLabels has been called with a non-empty list.
     */
    public TextView getTvLab() {
        return tvLab;
    }
}
