/*
 * Shows one color entry read-only. It takes the ColorSizeModel passed under "object", fills the
 * color swatch and the color name, and builds a two-column table in code with one row per
 * SizeStock. Each row shows the size name and the stock count followed by the unit. The delete
 * image gets a DeleteClickListener built around this activity.
 */
package com.brivaza.seller.ui.activity.quickrelease;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brivaza.lib.util.DensityUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.quickrelease.ColorSizeModel;
import com.brivaza.seller.model.quickrelease.SizeStock;
import com.brivaza.sellerbuyer.ui.activity.view.ColorView;

import java.util.ArrayList;

public class SizeDetialActivity extends Activity
{
    /**
     * Suffix appended to every stock count; it falls back to "件" when the "param1" extra is
     * missing or empty.
     */
    private String unit;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_release_size_detail_layout);
        final ColorView colorView = (ColorView) this.findViewById(R.id.quick_release_colorview);
        final TextView colorNameTextView = (TextView) this.findViewById(R.id.quick_release_color_name_textview);
        final TableLayout tableLayout = (TableLayout) this.findViewById(R.id.table);
        this.findViewById(R.id.quick_release_delete_imageview).setOnClickListener(new DeleteClickListener(this));
        // The "object" extra is a precondition: without it, model is null and the
        // getColorStockList call below throws.
        final ColorSizeModel model = (ColorSizeModel) this.getIntent().getParcelableExtra("object");
        unit = this.getIntent().getStringExtra("param1");
        if (TextUtils.isEmpty(unit))
        {
            unit = "件";
        }
        // Each element becomes one table row plus a separator, so an empty list leaves the table
        // with no rows.
        final ArrayList<SizeStock> sizeStock = model.getColorStockList();
        colorView.setColor(model.getColorRGB());
        colorNameTextView.setText(model.getColorName());
        TableRow tableRow;
        TextView nameTextView;
        TextView stockTextView;
        int p1, p10, h;
        for (int i = 0; i < sizeStock.size(); i++)
        {
            final SizeStock tmp = sizeStock.get(i);
            tableRow = new TableRow(this);
            nameTextView = new TextView(this);
            stockTextView = new TextView(this);
            // p1 comes from 3f, and p10 and h from 30f, via DensityUtil.dip2px. p10 pads the outer
            // side of each cell (left of the name, right of the stock), p1 pads the remaining
            // sides, and h fixes the row height. The values are the same on every pass.
            p1 = DensityUtil.dip2px(this, 3f);
            p10 = DensityUtil.dip2px(this, 30f);
            h = DensityUtil.dip2px(this, 30f);
            nameTextView.setPadding(p10, p1, p1, p1);
            stockTextView.setPadding(p1, p1, p10, p1);
            // The stock is pushed to the right edge and the name stays on the left, both
            // vertically centred, so each row reads as label and value.
            stockTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            nameTextView.setGravity(Gravity.CENTER_VERTICAL);
            nameTextView.setSingleLine(true);
            stockTextView.setSingleLine(true);
            stockTextView.setTextColor(this.getResources().getColor(R.color.textColor_3));
            nameTextView.setTextColor(this.getResources().getColor(R.color.textColor_3));
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX. getDimension already returns pixels, so the
            // size is applied without being scaled a second time.
            nameTextView.setTextSize(0, this.getResources().getDimension(R.dimen.textSize_30));
            stockTextView.setTextSize(0, this.getResources().getDimension(R.dimen.textSize_30));
            nameTextView.setText(tmp.getName());
            // For example, a stock of 12 with unit "件" displays "12件".
            stockTextView.setText(tmp.getStock() + unit);
            nameTextView.setHeight(h);
            stockTextView.setHeight(h);
            tableRow.addView(nameTextView);
            tableRow.addView(stockTextView);
            tableLayout.addView(tableRow);
            // The dashed separator is added after every row, including the last one.
            tableLayout.addView(View.inflate(this, R.layout.view_dashed_line, null));
        }
    }
}
