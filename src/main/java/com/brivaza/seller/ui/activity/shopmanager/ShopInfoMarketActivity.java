/*
 * Lets the seller pick up to four regions, either from a grid of hot regions or from provinces
 * grouped under larger regions, and returns the chosen ids and names. onCreate wraps the layout in
 * a PageLayout and calls loadRegions, which shows loading and asks ShopService for region data
 * with a SaveCallback. initRegionViews builds the views from hotRegions and the RegionDao tables,
 * then restores the ids passed in the "regionIds" extra. selectedRegionIds, hotRegionViews and
 * provinceViews are shared state that setRegionSelected and onClick keep in step. Submitting
 * returns comma-joined "regionIds" and "regionNames" with RESULT_OK.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.db.RegionDao;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.HotRegion;
import com.brivaza.seller.model.shop.SuperRegion;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Title: ShopInfoMarketActivity
 * @deprecated
 */
@Deprecated
public class ShopInfoMarketActivity extends BaseActivity implements OnClickListener {
    private ShopService regionRequests; // 地域请求管理器
    PageLayout loadingPage;             // 分页布局
    ArrayList<HotRegion> hotRegions;    // 热门地域列表
    LinearLayout hotRegionLayout;       // 热门地域布局
    LinearLayout provinceLayout;        // 所有省布局
    /**
     * Keyed by region id. One id can have entries in both tables, and setRegionSelected updates
     * both views.
     */
    Hashtable<Integer, LinearLayout> hotRegionViews;    // 热门地域View列表
    Hashtable<Integer, TextView> provinceViews;         // 省View列表
    /**
     * Kept in click order and capped at four by onClick. This order decides the order of the
     * returned ids and names.
     */
    ArrayList<Integer> selectedRegionIds;               // 选择地域ID列表
    ArrayList<RegionLocation> regionLocations;          // 所有地域列表
    private TextView selectionTip;  // 选择提示

    /**
     * 设置指定地域选择与否
     * @param regionId  地域ID
     * @param selected  设置选择与否
     * @return      true表示成功设置，反之失败
     */
    private boolean setRegionSelected(int regionId, boolean selected) {
        // Updates whichever of the hot item and province row exist for the id, setting its
        // selected state and a radio icon, or no icon. The result is true only when a province row
        // exists, so an id found only among hot regions returns false.
        boolean result = false;

        // 处理热门地域
        LinearLayout regionLayout = hotRegionViews.get(regionId);
        if (regionLayout != null) {
            regionLayout.setSelected(selected);
            ((TextView) regionLayout.getChildAt(0))
                    .setCompoundDrawablesWithIntrinsicBounds(selected ? R.drawable.icon_radio_h : 0, 0, 0, 0);
        }

        // 处理所有地域
        TextView regionView = provinceViews.get(regionId);
        if (regionView != null) {
            regionView.setSelected(selected);
            regionView.setCompoundDrawablesWithIntrinsicBounds(selected ? R.drawable.icon_radio_h : 0, 0, 0, 0);
        }

        if (regionView != null) result = true;
        return result;
    }

    /**
     * 创建热门地域与各省的选择视图，并恢复传入的已选地域
     * @param activity  当前Activity
     */
    static void initRegionViews(ShopInfoMarketActivity activity) {
        // Both tables are rebuilt on each call. hotRegions, hotRegionLayout, provinceLayout and
        // selectionTip must already be set.
        activity.hotRegionViews = new Hashtable<Integer, LinearLayout>();
        activity.provinceViews = new Hashtable<Integer, TextView>();
        LinearLayout rowLayout = null;
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        int margin = KeyboardUtil.dpToPx(activity, 16.0F);
        // Three items and their margins share one row. At 1080 px wide with a 48 px margin, (1080
        // - 48) / 3 - 48 = 296 px per item.
        int itemWidth = (activity.getResources().getDisplayMetrics().widthPixels - margin) / 3 - margin;

        // 热门地域，每行3个
        for (int i = 0; i < activity.hotRegions.size(); i++) {
            // A new row starts at items 0, 3, 6 and so on, so each row holds at most three items.
            if (rowLayout == null || i % 3 == 0) {
                rowLayout = new LinearLayout(activity);
                activity.hotRegionLayout.addView(rowLayout, rowParams);
            }
            HotRegion hotRegion = activity.hotRegions.get(i);
            View.inflate(activity, R.layout.item_shop_info_market_hot, rowLayout);
            // View.inflate with a parent adds the item and returns the parent, so the new item is
            // fetched as the row's last child.
            LinearLayout itemLayout = (LinearLayout) rowLayout.getChildAt(rowLayout.getChildCount() - 1);
            ((TextView) itemLayout.getChildAt(0)).setText(hotRegion.getRegionName());
            itemLayout.getLayoutParams().width = itemWidth;
            // The tag holds the region id. onClick parses it back and treats a missing tag as the
            // submit button.
            itemLayout.setTag(Integer.valueOf(hotRegion.getRegionId()));
            itemLayout.setOnClickListener(activity);
            activity.hotRegionViews.put(hotRegion.getRegionId(), itemLayout);
        }

        // 按大区列出各省
        ArrayList<SuperRegion> superRegions = RegionDao.getSuperRegions();
        // A null super-region list skips all province building and closes the screen with a toast.
        if (superRegions != null) {
            activity.regionLocations = RegionDao.getAllRegions();
            for (SuperRegion superRegion : superRegions) {
                View.inflate(activity, R.layout.item_shop_info_market_header, activity.provinceLayout);
                ((TextView) activity.provinceLayout.getChildAt(activity.provinceLayout.getChildCount() - 1))
                        .setText(superRegion.getRegionName());
                activity.addDivider(dividerParams);
                // Commas on both ends let one indexOf test match whole ids only. For ids "1,13"
                // the search for ",3," fails while ",13," matches.
                String regionIds = "," + superRegion.getRegionIds() + ",";
                for (RegionLocation region : activity.regionLocations) {
                    // Provinces appear in the order that getAllRegions returns them, not in the
                    // order listed in the super region.
                    if (regionIds.indexOf("," + region.getRegionId() + ",") >= 0) {
                        View.inflate(activity, R.layout.item_shop_info_market_province, activity.provinceLayout);
                        TextView provinceView = (TextView) activity.provinceLayout
                                .getChildAt(activity.provinceLayout.getChildCount() - 1);
                        provinceView.setText(region.getRegionName());
                        provinceView.setTag(Integer.valueOf(region.getRegionId()));
                        provinceView.setOnClickListener(activity);
                        activity.addDivider(dividerParams);
                        activity.provinceViews.put(region.getRegionId(), provinceView);
                    }
                }
            }

            // 恢复传入的已选地域
            activity.selectedRegionIds = new ArrayList<Integer>();
            String selectedIds = activity.getIntent().getStringExtra("regionIds");
            // Each restored id is kept only if setRegionSelected finds a province row for it, so
            // ids with no row are dropped.
            if (selectedIds != null && selectedIds.length() > 0) {
                for (String id : selectedIds.split(",")) {
                    if (activity.setRegionSelected(Integer.parseInt(id), true)) {
                        activity.selectedRegionIds.add(Integer.valueOf(Integer.parseInt(id)));
                    }
                }
            }
            activity.updateSelectionTip();
            return;
        }
        // Reached only when RegionDao returns no super regions.
        activity.showToast("已更新数据库，请删除重装应用程序。");
        activity.finish();
    }

    /**
     * 添加分割线
     * @param params    分割线布局参数
     */
    private void addDivider(LinearLayout.LayoutParams params) {
        View divider = new View(this);
        divider.setBackgroundColor(getResources().getColor(R.color.line_color));
        provinceLayout.addView(divider, params);
    }

    /**
     * 发送请求获取地域信息
     */
    final void loadRegions() {
        loadingPage.showLoading();
        regionRequests.fetchRegions(new SaveCallback(this));
    }

    /** 更新选择提示
     */
    final void updateSelectionTip() {
        // The tip is formatted from the current count, so it is called after each change to
        // selectedRegionIds.
        selectionTip.setText(getString(R.string.shop_info_market_number_tip1, selectedRegionIds.size()));
    }

    @Override
    public void onClick(View v) {

        // 如果Tag为空，说明是提交数据
        Object tagObject = v.getTag();
        // Every region view carries an Integer tag, while the submit view has none.
        if (tagObject == null) {

            StringBuilder regionIdsBuilder = new StringBuilder();
            StringBuilder regionNamesBuilder = new StringBuilder();
            // Ids are written in selection order, and an id missing from regionLocations is left
            // out of both strings.
            for (Integer tempId : selectedRegionIds) {
                int regionId = tempId.intValue();
                for (RegionLocation region : regionLocations) {
                    if (region.getRegionId() == regionId) {
                        regionIdsBuilder.append(regionId).append(",");
                        regionNamesBuilder.append(region.getRegionName()).append(",");
                        break;
                    }
                }
            }

            // The trailing commas are removed, so ids 3 and 7 give "3,7". With nothing selected,
            // both extras are empty strings.
            if (regionIdsBuilder.length() > 0)
                regionIdsBuilder.deleteCharAt(regionIdsBuilder.length() - 1);
            if (regionNamesBuilder.length() > 0)
                regionNamesBuilder.deleteCharAt(regionNamesBuilder.length() - 1);
            Intent data = new Intent();
            data.putExtra("regionIds", regionIdsBuilder.toString());
            data.putExtra("regionNames", regionNamesBuilder.toString());
            setResult(RESULT_OK, data);
            finish();
        } else {
            int regionId = Integer.parseInt(tagObject.toString());
            // The clicked view's selected state, set earlier by setRegionSelected, tells whether
            // this click deselects or selects.
            if (v.isSelected()) {

                // 数据列表这里肯定会有
                setRegionSelected(regionId, false);
                for (int i = 0; i < selectedRegionIds.size(); ++i) {
                    // The Integer element is unboxed before comparing, so values match by number,
                    // not by object identity.
                    if (selectedRegionIds.get(i) == regionId) {
                        selectedRegionIds.remove(i);

                        // 更新提示
                        updateSelectionTip();
                        break;
                    }
                }
            } else {
                // Four is the cap. A fifth pick is refused with a toast and leaves all state
                // unchanged.
                if (selectedRegionIds.size() >= 4) {
                    showToastById(R.string.shop_info_market_number_tip2);
                } else {
                    setRegionSelected(regionId, true);
                    selectedRegionIds.add(regionId);
                    updateSelectionTip();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regionRequests = new ShopService(this);
        loadingPage = new PageLayoutBuilder(this).build();
        loadingPage.setTouchListener(new GroupTouchListener(this));
        setContentView(loadingPage.inflateContent(R.layout.activity_shop_info_market));
        getTitleBar().setTitle(R.string.shop_info_market_label);
        hotRegionLayout = (LinearLayout) findViewById(R.id.shop_info_market_hot_layout);
        provinceLayout = (LinearLayout) findViewById(R.id.shop_info_market_province_layout);
        selectionTip = (TextView)findViewById(R.id.shop_info_market_tip_textview);

        // 绑定点击事件
        findViewById(R.id.shop_info_market_submit_textview).setOnClickListener(this);
        loadRegions();
    }

    @Override
    protected void onDestroy() {
        // Pending region requests are cancelled before the activity is torn down.
        regionRequests.cancelRequests();
        super.onDestroy();
    }
}
