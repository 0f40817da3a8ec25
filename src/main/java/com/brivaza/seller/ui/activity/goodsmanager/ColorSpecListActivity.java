/*
 * Lists the color/size specs chosen for one category, with a header row that sums their SKUs, and
 * passes the list between the add and edit screens. The list comes in with the launch intent, is
 * changed by the add screen (request 1), the edit screen (request 2) or removeSpec, and goes back
 * to the caller when the title-bar button is tapped. After every change, updateTotalCount and
 * notifyDataSetChanged keep the header and rows in step with specs. The request codes set in
 * openAddSpec and openEditSpec must match the branches in onActivityResult.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.lib.annotation.ViewInject;
import com.brivaza.lib.util.ViewUtils;
import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.ColorSpec;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;

public class ColorSpecListActivity extends ColorSpecBaseActivity
        implements OnClickListener {

    /**
     * The specs list is put in as a Serializable extra under the same key that loadArguments reads
     * back.
     */
    public static Intent newIntent(Context context, int cateId, ArrayList<ColorSpec> specs) {
        Intent intent = new Intent(context, ColorSpecListActivity.class);
        intent.putExtra("param_cateid", cateId);
        intent.putExtra("param_specs", specs);
        return intent;
    }

    @ViewInject(id = R.id.speclist_listview)
    private ListView listView;

    @ViewInject(id = R.id.speclist_add_button, click = true)
    private View addView;

    private TextView totalCountView;
    SpecListAdapter specAdapter;
    int selectedPosition;

    // Opens the editor for the spec at the given list position
    static void openEditSpec(ColorSpecListActivity activity, int position) {
        activity.selectedPosition = position;
        activity.startActivityForResult(ColorSpecEditActivity.newIntent(activity, activity.categoryId, activity.specs.get(position)), 2);
    }

    /**
     * Removes by index, then refreshes the rows and the SKU total, so the list, adapter and header
     * stay in step; the adapter must exist, which onCreate ensures.
     */
    static void removeSpec(ColorSpecListActivity activity, int position) {
        activity.specs.remove(position);
        activity.specAdapter.notifyDataSetChanged();
        activity.updateTotalCount();
    }

    final void loadSpecs() {
        // The loading view is shown first; SpecCallback receives the color models for categoryId.
        pageLayout.showLoading();
        specService.loadColorModels(categoryId, new SpecCallback(this));
    }
    /**
     * Adds up the SKU count of every spec; for example, specs with 3 and 2 SKUs show 5 in the
     * header. Needs totalCountView, so it can only run after onCreate builds that view.
     */
    final void updateTotalCount() {
        int specCount = 0;
        for (ColorSpec spec : specs) {
            specCount += spec.countSku();
        }
        totalCountView.setText(String.format("共添加了%d个颜色尺码", specCount));
    }

    final void openAddSpec() {
        Intent intent = ColorSpecAddActivity.newIntent(this, categoryId, specs);
        startActivityForResult(intent, 1);
    }

    @Override
    protected final void loadArguments(Intent intent) {
        super.loadArguments(intent);
        // A missing extra becomes an empty list, so later code can read specs without checking for
        // null.
        specs = (ArrayList<ColorSpec>) intent.getSerializableExtra("param_specs");
        if (specs == null) {
            specs = new ArrayList<ColorSpec>();
        }
    }

    @Override
    protected final String getSpecsJson() {
        // Serializes the current specs with the gson instance set up in the base class.
        return gson.toJson(specs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the add screen. On OK the returned list replaces specs entirely; an empty
        // or missing list closes this screen, since there is nothing left to show.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                specs = (ArrayList<ColorSpec>) data.getSerializableExtra("param_specs");
                if (specs == null || specs.isEmpty()) {
                    finish();
                    return;
                }
                // With the finish flag, the add screen's result is passed straight back to this
                // screen's caller, skipping this list.
                if (data.getBooleanExtra("param_finish", false)) {
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    updateTotalCount();
                    specAdapter.notifyDataSetChanged();
                }
            } else {
                // Cancelled from the add screen: if nothing was ever added, this screen closes as
                // well.
                if (specs.isEmpty()) {
                    finish();
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                ColorSpec spec = (ColorSpec) data.getSerializableExtra("param_spec");
                if (spec != null) {
                    specs.set(selectedPosition, spec);
                    updateTotalCount();
                    specAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The add button opens the add screen; any other click (the title-bar menu button) returns
        // the current specs with RESULT_OK.
        if (view == addView) {
            openAddSpec();
        } else {
            Intent intent = new Intent();
            intent.putExtra("param_specs", specs);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before any view work so that specs is non-null when updateTotalCount
        // runs below.
        loadArguments(getIntent());

        TitleBar titleBar = getTitleBar();
        titleBar.setTitle("");
        TextView menuButton = new TextView(this);
        menuButton.setText("");
        menuButton.setTextAppearance(this, R.style.TopBar_Menu);
        menuButton.setGravity(Gravity.CENTER);
        menuButton.setOnClickListener(this);
        titleBar.setRightView(menuButton);

        pageLayout = new PageLayoutBuilder(this).build();
        setContentView(pageLayout.inflate(R.layout.activity_goodsdetail_speclist));
        pageLayout.setOnRetryListener(new PageRetryListener(this));

        // The total-count label is built in code and added as a list header, so it scrolls with
        // the rows.
        totalCountView = new TextView(this);
        totalCountView.setTextAppearance(this, R.style.ShopField1Remark);
        totalCountView.setTextColor(getResources().getColor(R.color.textColor_1));
        int totalCountPadding = ViewUtils.dpToPx(this, 16);
        totalCountView.setPadding(totalCountPadding, totalCountPadding, totalCountPadding, totalCountPadding / 4);

        listView.setHeaderDividersEnabled(false);
        listView.addHeaderView(totalCountView);

        // Runs only after totalCountView exists. The adapter receives this activity twice, as its
        // context and as its owner.
        updateTotalCount();
        specAdapter = new SpecListAdapter(this, this);
        listView.setAdapter(specAdapter);
        // Clears any earlier color models before loadSpecs requests them again.
        colorModels = null;
        loadSpecs();
    }

    @Override
    protected void onDestroy() {
        colorModels = null;
        super.onDestroy();
    }
}
