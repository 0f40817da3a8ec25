/*
 * Color picker for a category: it loads the colors for the incoming category_id, shows each one as
 * a swatch and a name in a grid, and returns the tapped ColorModel under "object". Before any tap,
 * RESULT_OK with a blank ColorModel is already set, so leaving by back also reports OK. Loading,
 * content and error states come from the page layout, and retry reloads.
 */
package com.brivaza.seller.ui.activity.quickrelease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.seller.R;
import com.brivaza.seller.api.RequestManager;
import com.brivaza.seller.model.quickrelease.ColorModel;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.http.HttpRequest;
import com.brivaza.sellerbuyer.http.RequestListener;
import com.brivaza.sellerbuyer.ui.ContentLayout;
import com.brivaza.sellerbuyer.ui.ContentLayoutBuilder;

import java.util.ArrayList;

/**
 * 功能描述 :快速上款选择颜色
 *
 */
public class SelectColorActivity extends BaseActivity {

    /**
     * Taken from the category_id extra, or 0 when it is missing; sent with each color request.
     */
    private int categoryId;

    private RequestManager colorLoader = new RequestManager(this);

    GridView colorGridView;

    ContentLayout pageLayout;

    /**
     * Filled on success; the grid's click handler indexes into it by position.
     */
    ArrayList<ColorModel> colors;

    final void loadColors() {
        // Shows the loading state on each call, so both the first load and retries start from it.
        pageLayout.showLoading();
        colorLoader.requestColors(categoryId, new RequestListener<ColorModel>() {

            @Override
            protected void onSuccess(ArrayList<ColorModel> response) {
                colors = response;
                colorGridView.setAdapter(new RequestAdapter<ColorModel>(SelectColorActivity.this, colors) {
                    
                    // One helper per adapter renders each swatch from the model's RGB value.
                    GoodsOptionHelper optionHelper = new GoodsOptionHelper(SelectColorActivity.this);

                    @Override
                    protected void createView(ViewHolder holder) {
                        setContentView(R.layout.layout_grid_option);
                        setHolderViewTag(holder);
                    }

                    @Override
                    protected void refreshData(ColorModel model, int position) {
                        ImageView grid_option_image = (ImageView) getView(R.id.grid_option_image);
                        TextView grid_option_text = (TextView) getView(R.id.grid_option_text);
                        optionHelper.showColor(grid_option_image, model.getColorRgb());
                        grid_option_text.setText(model.getColorName());
                    }
                });
                pageLayout.showContent();
            }

            @Override
            protected boolean onError(HttpRequest request, boolean isNetworkError, int errorCode, String... params) {
                Toast.makeText(SelectColorActivity.this, "网络出问题了喵!", Toast.LENGTH_SHORT).show();
                pageLayout.showError();
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageLayout = new ContentLayoutBuilder(this).build();
        setContentView(pageLayout.inflateContent(R.layout.activity_quick_release_select_color));
        pageLayout.setOnRetryListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pageLayout.showLoading();
                loadColors();
            }
        });
        // Read before loadColors runs, since the request needs it.
        categoryId = getIntent().getIntExtra("category_id", 0);
        getActionBarHelper().setTitle("选择颜色");
        colorGridView = (GridView) findViewById(R.id.quick_release_color_gridview);
        colorGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match the list given to the adapter, so the tapped cell maps directly
                // to its model.
                ColorModel info = colors.get(position);
                setResult(RESULT_OK, new Intent().putExtra("object", info));
                finish();
            }
        });
        loadColors();
        // The default result is set after the load starts: a blank ColorModel with RESULT_OK,
        // replaced when a color is tapped.
        ColorModel info = new ColorModel();
        Intent it = new Intent();
        it.putExtra("object", info);
        setResult(RESULT_OK, it);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still pending from this screen before teardown.
        colorLoader.cancelAll();
        super.onDestroy();
    }

}
