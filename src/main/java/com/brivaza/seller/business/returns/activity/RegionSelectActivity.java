/*
 * Runs a three-step drill-down region picker backed by ReturnsApi.getReturnAddressRegions. The
 * first list is requested for id 2, and each pick in addRegion adds a label to a breadcrumb row
 * and loads the children of the picked region. The third pick ends the screen with the deepest
 * region's id and the picked names joined together. Back steps up one level until nothing is
 * picked, then behaves normally. selectedRegions and the child views of mSelectedList move
 * together, one view per entry.
 */
package com.brivaza.seller.business.returns.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.framework.annotation.ViewInject;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.returns.api.ReturnsApi;
import com.brivaza.seller.model.shop.RegionInfo;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

import java.util.LinkedList;

public class RegionSelectActivity extends BaseActivity {

    /**
     * Matches selectedRegions.size() whenever addRegion or goBackOneLevel returns; it reaches 3
     * after the final pick.
     */
    private int selectedCount = 0;
    private LinkedList<RegionInfo> selectedRegions = new LinkedList<RegionInfo>();
    private ReturnsApi regionApi;
    /**
     * Holds the value last passed to loadRegions, which is a region id despite the name.
     */
    int regionLevel;
    RegionListAdapter regionAdapter;
    
    LoadingView2 loadingPage;

    @ViewInject(resId = R.id.region_select_list)
    private ListView mListView;

    @ViewInject(resId = R.id.region_selected_list)
    private LinearLayout mSelectedList;

    /**
     * Records the id, shows the loading state and requests the child regions; RegionListCallback
     * receives the list for this activity.
     */
    void loadRegions(int level) {
        regionLevel = level;
        
        loadingPage.showLoading();
        regionApi.getReturnAddressRegions(level, new RegionListCallback(this));
    }

    /**
     * Picks beyond the third are ignored. Trace: count 0 adds and loads children, then becomes 1;
     * count 1 does the same, then becomes 2; count 2 adds the third region and calls
     * finishWithResult before the increment, so the result holds three entries.
     */
    final void addRegion(RegionInfo info) {
        if (selectedCount > 2) {
            return;
        }
        selectedRegions.add(info);

        TextView view = (TextView) getLayoutInflater().inflate(R.layout.activity_region_select_item, null);
        view.setText(info.getName());
        // The text size is applied in pixels from the dimension resource, so the resource value is
        // used as-is.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_30));
        view.setTextColor(getResources().getColor(R.color.blue));
        mSelectedList.addView(view);

        if (selectedCount == 2) {
            finishWithResult();
        } else {
            loadRegions(info.getId());
        }

        selectedCount++;
    }

    /**
     * Returns false when nothing is picked, so onBackPressed falls through to the default back
     * action.
     */
    private boolean goBackOneLevel() {
        if (selectedRegions.isEmpty()) {
            return false;
        }

        selectedRegions.removeLast();
        selectedCount--;
        // After removeLast the new size equals the index of the last breadcrumb view, because
        // views and entries are added in step.
        mSelectedList.removeViewAt(selectedRegions.size());
        if (selectedCount == 0) { // 回到顶部
            loadRegions(2);
        } else {
            loadRegions(selectedRegions.getLast().getId());
        }
        return true;
    }

    /**
     * With nothing picked it finishes without setting a result. Despite its name, first holds the
     * deepest region, so its id is returned. Names are joined with no separator: "A", "B", "C"
     * gives "ABC".
     */
    final void finishWithResult() {
        if (selectedRegions.isEmpty()) {
            finish();
            return;
        }
        RegionInfo first = selectedRegions.getLast();
        StringBuilder sb = new StringBuilder();
        for (RegionInfo info : selectedRegions) {
            sb.append(info.getName());
        }
        Intent data = new Intent();
        data.putExtra("regions_id", first.getId());
        data.putExtra("regions_name", sb.toString());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!goBackOneLevel()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);

        getTopBarHelper().setTitle("地区选择");

        loadingPage = new PageLayoutBuilder(this).build();
        loadingPage.setReloadListener(new RegionSelectRefreshListener(this));
        loadingPage.bindContentView(mListView, false);

        this.regionApi = new ReturnsApi(this);

        regionAdapter = new RegionListAdapter(new RegionItemClickListener(this));
        mListView.setAdapter(regionAdapter);

        // Opens on the list for id 2, the same root that goBackOneLevel reloads.
        loadRegions(2);
    }

}
