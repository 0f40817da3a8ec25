/*
 * Shows a store's customers split into three channels, qq, wx and other, each with its own list
 * and adapter. A list header with three pie charts sums up the getAddOrder, getCollect and
 * getAttention counts. onAttach takes the activity, the service and the load time; onCreate reads
 * type and storeId and derives startTime; onCreateView builds the views, requests the summary and
 * clicks the wx pie to select the first tab. currentTab drives getAdapter, selectTab and
 * loadCustomers, and the package's listener and callback classes read and write the
 * package-visible fields. Checked rows are sent to addToCustomers from the add button.
 */
package com.brivaza.seller.business.spreadshop;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.model.statistics.FissionCustomer;
import com.brivaza.seller.model.statistics.FissionCustomersData;
import com.brivaza.seller.model.statistics.FissionCustomersItem;
import com.brivaza.seller.model.statistics.FissionData;
import com.brivaza.framework.widget.PullRefreshHeader;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

@PageAnalytics
public class SpreadCustomerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Backing list handed to qqAdapter in initViews; wxCustomers and otherCustomers play the same
     * role for their adapters.
     */
    private ArrayList<FissionCustomer> qqCustomers = new ArrayList<FissionCustomer>();

    private ArrayList<FissionCustomer> wxCustomers = new ArrayList<FissionCustomer>();

    private ArrayList<FissionCustomer> otherCustomers = new ArrayList<FissionCustomer>();

    /**
     * One adapter per channel; getAdapter maps currentTab to one of them, so each tab keeps its
     * own rows, checks and scroll position.
     */
    private SpreadCustomerAdapter qqAdapter;

    private SpreadCustomerAdapter wxAdapter;

    private SpreadCustomerAdapter otherAdapter;

    /**
     * 整合的用户数据
     */
    FissionData fissionData;

    //饼图颜色
    private int orderColor;

    private int collectColor;

    private int focusColor;

    //内容列表
    RefreshListView listView;

    //listview 头
    private View headerView;

    //饼图容器
    private View qqPieContainer;

    private View wxPieContainer;

    private View otherPieContainer;

    //饼图
    private PieChartView qqPie;

    private PieChartView wxPie;

    private PieChartView otherPie;

    /**
     * Pie that selectTab has scaled to 1.3; it is set back to 1.0 before another pie is scaled.
     */
    private PieChartView selectedPie;

    //饼图选中标志
    private View qqSelectIndicator;

    private View wxSelectIndicator;

    private View otherSelectIndicator;

    /**
     * Indicator that selectTab made visible; it is hidden again on the next selection.
     */
    private View currentSelectIndicator;

    //饼图标题
    private TextView qqPieTitle;

    private TextView wxPieTitle;

    private TextView otherPieTitle;

    //用户数量
    private LinearLayout countLayout;

    private TextView orderCountText;

    private TextView collectCountText;

    private TextView focusCountText;

    //指向箭头
    private View arrowView;

    /**
     * 向上全选
     */
    private LinearLayout selectAllLayout;

    /**
     * Its selected state mirrors whether every row of the current adapter is checked; onClick
     * flips it for select-all.
     */
    TextView selectAllText;

    private TextView addUserText;

    /**
     * Set from the arguments in onCreate; when it is empty, loadFissionData only shows a toast.
     */
    private String storeId;

    //请求参数
    private String type = "day";

    //请求参数
    String currentTab = "";

    /**
     * End of the query window in seconds since the epoch; taken from the activity in onAttach and
     * reset to now on refresh.
     */
    long currentTime = 0;

    /**
     * Start of the query window, derived from currentTime and type by computeStartTime; both
     * values go to getCustomers.
     */
    long startTime = 0;

    /**
     * 第一次加载标志
     */
    boolean firstLoad = true;

    /**
     * Set in onAttach and cleared in onDetach, which is why every use checks it for null.
     */
    SpreadCustomerDetailActivity activity;

    /**
     * Obtained from the activity's getLoader in onAttach and cleared in onDetach.
     */
    private SpreadShopService shopService;

    /**
     * Builds three equal slices of value 1, one per color, so each pie can draw before any data
     * arrives; the settings match createPieData apart from the label text size of 14.
     */
    private PieChartData createPlaceholderPieData() {
        List<SliceValue> values = new ArrayList<SliceValue>();
        SliceValue sliceValue = new SliceValue(1, orderColor);
        sliceValue.setLabel("0");
        values.add(sliceValue);

        SliceValue collectSliceValue = new SliceValue(1, collectColor);
        collectSliceValue.setLabel("0");
        values.add(collectSliceValue);

        SliceValue focusSliceValue = new SliceValue(1, focusColor);
        focusSliceValue.setLabel("0");
        values.add(focusSliceValue);

        PieChartData pieChartData = new PieChartData(values);
        pieChartData.setHasLabels(true);
        pieChartData.setCenterCircleScale(0.3f);
        pieChartData.setValueLabelTextSize(14);
        pieChartData.setValueLabelsTextColor(Color.WHITE);
        pieChartData.setValueLabelBackgroundColor(Color.TRANSPARENT);
        pieChartData.setValueLabelBackgroundAuto(false);
        pieChartData.setHasLabelsOnlyForSelected(false);
        pieChartData.setHasLabelsOutside(false);
        pieChartData.setHasCenterCircle(true);
        pieChartData.setSlicesSpacing(0);
        return pieChartData;
    }

    /**
     * 当选中的tab改变时,更新对应的显示内容以及按钮的状态
     */
    private void onTabChanged() {
        // Each pie's tag holds the FissionCustomersItem stored by updatePieCharts. Before data
        // arrives the tag is null and showCustomerCounts shows zeros. An empty tab string counts
        // as wx.
        FissionCustomersItem customersItem = null;
        if ("qq".equals(currentTab)) {
            customersItem = (FissionCustomersItem) qqPie.getTag();
        } else if ("".equals(currentTab) || "wx".equals(currentTab)) {
            customersItem = (FissionCustomersItem) wxPie.getTag();
        } else if ("other".equals(currentTab)) {
            customersItem = (FissionCustomersItem) otherPie.getTag();
        }
        showCustomerCounts(customersItem);
        selectTab(currentTab);
        // With both flags false, this shows the tab's cached rows if it has any; otherwise it
        // requests a page.
        loadCustomers(currentTab, false, false);
    }

    /**
     * 加入用户到会话
     */
    private void addSelectedCustomers() {

        // Shows a toast and stops when the tab has no rows or nothing is checked.
        SpreadCustomerAdapter adapter = getAdapter(currentTab);
        if (adapter == null || !adapter.hasCustomers()) {
            showToast(getString(R.string.no_data_tip));
        } else {

            ArrayList<FissionCustomer> customers = adapter.getCheckedCustomers();
            if (customers == null || customers.size() < 1) {
                showToast(getString(R.string.spread_customer_no_select_customer_tip));
            } else {

                // The set drops duplicate user ids; null entries, entries whose getIsPort() is 1
                // and unchecked entries are skipped.
                HashSet<Long> customerIds = new HashSet<Long>();
                for (FissionCustomer cb : customers) {
                    if (cb != null && cb.getIsPort() != 1 && cb.isChecked())
                        customerIds.add(cb.getUserId());
                }

                // Every checked customer may have been filtered out above, in which case nothing
                // is sent.
                if (customerIds.size() < 1) {
                    showToast(getString(R.string.customer_footprint_no_customer_tip));
                } else {
                    // With no service (fragment detached) the click does nothing.
                    if (shopService != null) {
                        if (activity != null) activity.showLoadingDialog();
                        shopService.addToCustomers(customerIds, new LockFansCallback(this));
                    }
                }
            }
        }
    }

    /**
     * 初始化界面
     *
     * @param parent
     */
    private void initViews(View parent) {
        // Colors are read first because createPlaceholderPieData below uses them.
        Resources res = getResources();
        orderColor = res.getColor(R.color.spread_customer_order_color);
        collectColor = res.getColor(R.color.spread_customer_collect_color);
        focusColor = res.getColor(R.color.spread_customer_focus_color);

        //内容列表
        listView = (RefreshListView) parent.findViewById(R.id.spread_customer_listview);
        // Inflated against listView without attaching, so it gets list layout params; it is added
        // as a list header further down.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_spread_customer_head, listView, false);

        //饼图容器
        qqPieContainer = headerView.findViewById(R.id.spread_customer_head_qq_pie_contain_v);
        wxPieContainer = headerView.findViewById(R.id.spread_customer_head_wx_pie_contain_v);
        otherPieContainer = headerView.findViewById(R.id.spread_customer_head_other_pie_contain_v);

        //饼图
        qqPie = (PieChartView) headerView.findViewById(R.id.spread_customer_head_qq_pie_v);
        wxPie = (PieChartView) headerView.findViewById(R.id.spread_customer_head_wx_pie_v);
        otherPie = (PieChartView) headerView.findViewById(R.id.spread_customer_head_other_pie_v);

        qqPie.setPieChartData(createPlaceholderPieData());
        wxPie.setPieChartData(createPlaceholderPieData());
        otherPie.setPieChartData(createPlaceholderPieData());

        //饼图选中标志
        qqSelectIndicator = headerView.findViewById(R.id.spread_customer_head_qq_select_v);
        wxSelectIndicator = headerView.findViewById(R.id.spread_customer_head_wx_select_v);
        otherSelectIndicator = headerView.findViewById(R.id.spread_customer_head_other_select_v);

        //饼图标题
        qqPieTitle = (TextView) headerView.findViewById(R.id.spread_customer_head_qq_pie_title_tv);
        wxPieTitle = (TextView) headerView.findViewById(R.id.spread_customer_head_wx_pie_title_tv);
        otherPieTitle = (TextView) headerView.findViewById(R.id.spread_customer_head_other_pie_title_tv);

        //用户数量
        countLayout = (LinearLayout) headerView.findViewById(R.id.spread_customer_head_count_v);
        orderCountText = (TextView) headerView.findViewById(R.id.spread_customer_order_count_tv);
        collectCountText = (TextView) headerView.findViewById(R.id.spread_customer_collect_count_tv);
        focusCountText = (TextView) headerView.findViewById(R.id.spread_customer_focus_count_tv);

        //指向箭头
        arrowView = headerView.findViewById(R.id.spread_customer_data_arrow_v);
        // The arrow spans a third of the screen width, one third per pie; selectTab moves it left,
        // center or right.
        arrowView.setMinimumWidth(DensityUtil2.getScreenWidth(getActivity()) / 3);

        // Both the container and the pie itself are clickable; onClick treats either id as the
        // same tab.
        qqPieContainer.setOnClickListener(this);
        wxPieContainer.setOnClickListener(this);
        otherPieContainer.setOnClickListener(this);
        qqPie.setOnClickListener(this);
        wxPie.setOnClickListener(this);
        otherPie.setOnClickListener(this);

        // The footer and header callbacks call back into loadCustomers and this fragment's refresh
        // steps.
        listView.attachFooter(ListItemFactory.createFooter(), new CustomerLoadMoreListener(this));

        // This local shadows the headerView field, hence this.headerView when the list header is
        // added.
        PullRefreshHeader headerView = ListItemFactory.createHeader();
        listView.attachHeader(headerView, new CustomerRefreshListener(this));
        headerView.getView().setBackgroundColor(getResources().getColor(R.color.bg_main_color));

        listView.addHeaderView(this.headerView);
        listView.setOnScrollListener(new CustomerScrollListener(this));
        // The adapters use the activity set in onAttach, which runs before onCreateView.
        qqAdapter = new SpreadCustomerAdapter(activity, this, qqCustomers);
        wxAdapter = new SpreadCustomerAdapter(activity, this, wxCustomers);
        otherAdapter = new SpreadCustomerAdapter(activity, this, otherCustomers);
        // wx is shown first, matching getAdapter's mapping of the initial empty tab to wx.
        listView.setAdapter(wxAdapter);
        listView.setNoMore(true);

        listView.setDivider(null);

        ImageLoader2.pauseOnScroll(listView);

        selectAllLayout = (LinearLayout) parent.findViewById(R.id.spread_customer_select_all_v);
        selectAllText = (TextView) parent.findViewById(R.id.spread_customer_select_all_tv);
        addUserText = (TextView) parent.findViewById(R.id.spread_customer_add_user_tv);

        addUserText.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
    }

    /**
     * 显示adapter
     *
     * @param adapter
     */
    void showAdapter(SpreadCustomerAdapter adapter, boolean isClearPosition, boolean isLoadMore) {
        // Nothing to do before initViews has created the list.
        if (listView == null) return;

        // When the adapter differs it is set on the list. A non-null one then gets
        // ScrollToSelectionRunnable posted after 500 ms, and its add-button and select-all state
        // is refreshed only when isClearPosition is set.
        if (listView.getAdapter() != adapter) {

            listView.setAdapter(adapter);

            if (adapter != null) {
                listView.postDelayed(new ScrollToSelectionRunnable(this,adapter), 500L);

                if (isClearPosition) {
                    updateAddButton(adapter.getCheckedCount());
                    selectAllText.setSelected(adapter.isAllChecked());
                }
            }
        } else if (isClearPosition) {
            //同一个adapter时刷新列表
            if (adapter != null) {
                // Same adapter: the list is redrawn only on a page-one reload; if isClearPosition
                // is false, nothing happens here at all.
                adapter.notifyDataSetChanged();

                if (!isLoadMore) {
                    // Load-more keeps the scroll where it is, so the delayed
                    // ScrollToSelectionRunnableCopy is posted only for a reload.
                    listView.postDelayed(new ScrollToSelectionRunnableCopy(this,adapter), 500L);
                }
                if (isClearPosition) {
                    updateAddButton(adapter.getCheckedCount());
                    selectAllText.setSelected(adapter.isAllChecked());
                }
            }
        }
    }

    /**
     * 更新饼图数据
     *
     * @param customersData
     */
    private void updatePieCharts(FissionCustomersData customersData) {
        // Null data is replaced with FissionCustomersData.getEmptyCustomersData() and handled once
        // more.
        if (customersData == null) {
            updatePieCharts(FissionCustomersData.getEmptyCustomersData());
        } else {
            FissionCustomersItem qqItem = customersData.getQq();
            FissionCustomersItem wxItem = customersData.getWx();
            FissionCustomersItem otherItem = customersData.getOther();

            // A null item keeps the pie's previous chart but still sets the tag to null, so the
            // counts for that tab then read as zeros.
            if (qqItem != null) {
                PieChartData pieData = createPieData(qqItem);
                qqPie.setPieChartData(pieData);
            }
            qqPie.setTag(qqItem);

            if (wxItem != null) {
                PieChartData pieData = createPieData(wxItem);
                wxPie.setPieChartData(pieData);
            }
            wxPie.setTag(wxItem);

            if (otherItem != null) {
                PieChartData pieData = createPieData(otherItem);
                otherPie.setPieChartData(pieData);
            }
            otherPie.setTag(otherItem);
        }
    }

    /**
     * 更新头部，更新底部分页数据
     *
     * @param data
     */
    void updateFissionData(FissionData data) {

        if (data == null) {
            if (activity != null) activity.showEmptyState();
        } else {
            // A total of zero or less shows the empty state, but the total, pies and counts are
            // still updated below.
            int total = data.getTotalNum();
            if (total <= 0) {
                if (activity != null) activity.showEmptyState();
            } else {
                if (activity != null) activity.showContentState();
            }

            if (activity != null) activity.setTotalCount(total);

            //设置饼图数据
            updatePieCharts(data.getCustomersData());

            //设置用户量
            FissionCustomersItem item = null;
            // Counts for the selected tab are read back from the tags that updatePieCharts just
            // wrote.
            if ("qq".equals(currentTab)) {
                item = (FissionCustomersItem) qqPie.getTag();
            } else if ("".equals(currentTab) || "wx".equals(currentTab)) {
                item = (FissionCustomersItem) wxPie.getTag();
            } else if ("other".equals(currentTab)) {
                item = (FissionCustomersItem) otherPie.getTag();
            }

            showCustomerCounts(item);
        }
    }

    /**
     * 切换选中的渠道
     *
     * @param tab
     */
    private void selectTab(String tab) {
        // Undoes the previous selection's scale and indicator before applying the new one.
        if (selectedPie != null) {
            ViewHelper.setScaleX(selectedPie, 1.0F);
            ViewHelper.setScaleY(selectedPie, 1.0F);
        }
        if (currentSelectIndicator != null) currentSelectIndicator.setVisibility(View.GONE);
        // The arrow must sit in a LinearLayout, since its params are cast to
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        // qq sits left, wx (or an empty tab) in the center and other on the right. The chosen
        // title grows to 20 and the others shrink to 12, and the chosen pie is scaled to 1.3. An
        // unknown tab only clears the old selection.
        if ("qq".equals(tab)) {
            qqSelectIndicator.setVisibility(View.VISIBLE);
            currentSelectIndicator = qqSelectIndicator;
            params.gravity = Gravity.LEFT;
            arrowView.setLayoutParams(params);
            qqPieTitle.setSelected(true);
            wxPieTitle.setSelected(false);
            otherPieTitle.setSelected(false);
            qqPieTitle.setTextSize(20);
            wxPieTitle.setTextSize(12);
            otherPieTitle.setTextSize(12);
            ViewHelper.setScaleX(qqPie, 1.3f);
            ViewHelper.setScaleY(qqPie, 1.3f);
            selectedPie = qqPie;
        } else if ("".equals(tab) || "wx".equals(tab)) {
            wxSelectIndicator.setVisibility(View.VISIBLE);
            currentSelectIndicator = wxSelectIndicator;
            params.gravity = Gravity.CENTER;
            arrowView.setLayoutParams(params);
            qqPieTitle.setSelected(false);
            wxPieTitle.setSelected(true);
            otherPieTitle.setSelected(false);
            qqPieTitle.setTextSize(12);
            wxPieTitle.setTextSize(20);
            otherPieTitle.setTextSize(12);
            ViewHelper.setScaleX(wxPie, 1.3f);
            ViewHelper.setScaleY(wxPie, 1.3f);
            selectedPie = wxPie;
        } else if ("other".equals(tab)) {
            otherSelectIndicator.setVisibility(View.VISIBLE);
            currentSelectIndicator = otherSelectIndicator;
            params.gravity = Gravity.RIGHT;
            arrowView.setLayoutParams(params);
            qqPieTitle.setSelected(false);
            wxPieTitle.setSelected(false);
            otherPieTitle.setSelected(true);
            qqPieTitle.setTextSize(12);
            wxPieTitle.setTextSize(12);
            otherPieTitle.setTextSize(20);
            ViewHelper.setScaleX(otherPie, 1.3f);
            ViewHelper.setScaleY(otherPie, 1.3f);
            selectedPie = otherPie;
        }
    }

    /**
     * 加载用户列表
     *
     * @param isClearPosition 从第一页重新加载
     * @param isLoadMore
     */
    void loadCustomers(String currentTab, boolean isClearPosition, boolean isLoadMore) {

        // The currentTab parameter shadows the field; the select-all and add-button state are
        // first synced to this tab's adapter.
        SpreadCustomerAdapter adapter = getAdapter(currentTab);
        if (adapter != null) {
            //设置全选是否选中
            selectAllText.setSelected(adapter.isAllChecked());
            updateAddButton(adapter.getCheckedCount());
        }

        // Neither refresh nor load-more, and rows are already cached: the list shows them and
        // jumps to adapter.getPosition() without a request.
        if (!isLoadMore && !isClearPosition && adapter != null && adapter.hasCustomers()) {
            //接口未返回，不为空时显示已有的adapter
            if (listView.getAdapter() != adapter) {
                listView.setAdapter(adapter);
                listView.setSelection(adapter.getPosition());
            }
        } else {
            //下拉或者上拉时请求数据
            if (adapter != null && shopService != null) {
                // A refresh asks for page 1; otherwise the page comes from
                // adapter.getPageCount(20). The page size is 20 in both cases.
                int page = 1;
                if (!isClearPosition) {
                    page = adapter.getPageCount(20);
                }
                // The callback is given the tab and both flags. An unknown tab (null adapter) or a
                // detached fragment sends no request.
                shopService.getCustomers(storeId, startTime, currentTime, currentTab, page, 20, new CustomerListCallback(this, currentTab, isClearPosition, isLoadMore));
            }
        }
    }

    /**
     * 加载裂变数据
     *
     * @param isShowLoading 第一次点击时显示loading
     */
    void loadFissionData(boolean isShowLoading) {
        // No store id means no request, only a toast.
        if (TextUtils.isEmpty(storeId)) {
            showToast(getString(R.string.spread_shop_no_store_data_tip));
        } else {
            if (isShowLoading && activity != null) activity.showLoading();
            // FissionDataCallback stores the result and redraws the header through
            // updateFissionData.
            shopService.getFissionData(storeId, type, new FissionDataCallback(this));
        }
    }

    /**
     * Maps qq, wx and other to their adapters, with an empty string also meaning wx; any other
     * value yields null, which callers check.
     */
    SpreadCustomerAdapter getAdapter(String currentTab) {
        SpreadCustomerAdapter adapter = null;
        if ("qq".equals(currentTab)) {
            adapter = qqAdapter;
        } else if ("".equals(currentTab) || "wx".equals(currentTab)) {
            adapter = wxAdapter;
        } else if ("other".equals(currentTab)) {
            adapter = otherAdapter;
        }
        return adapter;
    }

    /**
     * 根据数据生成饼图数据
     *
     * @param customersItem
     * @return
     */
    private PieChartData createPieData(FissionCustomersItem customersItem) {
        List<SliceValue> values = new ArrayList<SliceValue>();
        int order = customersItem.getAddOrder();
        int collect = customersItem.getCollect();
        int focus = customersItem.getAttention();
        // When all three counts are zero, three equal slices labelled "0" keep the ring drawn;
        // otherwise only positive counts get a slice. For example, order 3, collect 0 and focus 1
        // give two slices, 3 and 1, covering 75% and 25%.
        if (order == 0 && collect == 0 && focus == 0) {
            SliceValue sliceValue = new SliceValue(1, orderColor);
            sliceValue.setLabel("0");
            values.add(sliceValue);

            SliceValue collectSliceValue = new SliceValue(1, collectColor);
            collectSliceValue.setLabel("0");
            values.add(collectSliceValue);

            SliceValue focusSliceValue = new SliceValue(1, focusColor);
            focusSliceValue.setLabel("0");
            values.add(focusSliceValue);

        } else {
            if (order > 0) values.add(new SliceValue(order, orderColor));
            if (collect > 0) values.add(new SliceValue(collect, collectColor));
            if (focus > 0) values.add(new SliceValue(focus, focusColor));
        }

        PieChartData pieChartData = new PieChartData(values);
        pieChartData.setHasLabels(true);
        pieChartData.setCenterCircleScale(0.3f);
        // Label size is 10 here against 14 on the placeholder; the other settings match it.
        pieChartData.setValueLabelTextSize(10);
        pieChartData.setValueLabelsTextColor(Color.WHITE);
        pieChartData.setValueLabelBackgroundColor(Color.TRANSPARENT);
        pieChartData.setValueLabelBackgroundAuto(false);
        pieChartData.setHasLabelsOnlyForSelected(false);
        pieChartData.setHasLabelsOutside(false);
        pieChartData.setHasCenterCircle(true);
        pieChartData.setSlicesSpacing(0);
        return pieChartData;
    }

    /**
     * 更新加入用户button
     *
     * @param selectedCount
     */
    void updateAddButton(int selectedCount) {
        // With zero or fewer checked rows the button is disabled and shows the plain label;
        // otherwise the count is formatted into the label.
        if (selectedCount > 0) {
            addUserText.setEnabled(true);
            addUserText.setText(getString(R.string.spread_customer_add_user_count, selectedCount));
        } else {
            addUserText.setEnabled(false);
            addUserText.setText(getString(R.string.spread_customer_add_user));
        }
    }

    /**
     * 计算起止时间
     */
    final long computeStartTime() {
        // currentTime is in seconds. It is moved forward by 28800 (8 h), floored to a multiple of
        // 86400, then 28800 is subtracted. week goes back another 518400 (6 days) and month
        // another 2505600 (29 days).
        // For example, 950500 gives 950400 − 28800 = 921600 for "day". An unknown or null type
        // gives 0.
        long time = 0;
        // Adding 28800 before flooring and removing it after lands on midnight in UTC+8. week
        // reaches back six more days, so the window covers seven calendar days including today;
        // month reaches back 29 more days, thirty in all.
        if ("day".equals(type)) {
            time = ((currentTime + 28800L) / 86400L) * 86400L - 28800L;
        } else if ("week".equals(type)) {
            time = ((currentTime + 28800L) / 86400L) * 86400L - 28800L - 518400L;
        } else if ("month".equals(type)) {
            time = ((currentTime + 28800L) / 86400L) * 86400L - 28800L - 2505600L;
        }
        return time;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must exist before the summary request, since its callback draws into them.
        View v = inflater.inflate(R.layout.fragment_spread_customer, container, false);
        initViews(v);

        //加载头部数据
        if (activity != null && activity.getShowDetail()) {
            activity.setShowDetail(false);
            loadFissionData(true);
        } else {
            loadFissionData(false);
        }
        // currentTab starts empty, so this click counts as a change to wx and runs onTabChanged.
        // wx is selected, its counts are shown and its customers are loaded.
        wxPieContainer.performClick();
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a SpreadCustomerDetailActivity; the cast throws otherwise.
        this.activity = (SpreadCustomerDetailActivity) activity;
        shopService = this.activity != null ? this.activity.getLoader() : null;
        // The load time stored on the activity through setLoadTime becomes the end of the window.
        // onAttach runs before onCreate, so computeStartTime there sees this value.
        if (this.activity != null) currentTime = this.activity.getLoadTime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing type becomes null, and computeStartTime then returns 0.
            type = args.getString("type");
            storeId = args.getString("storeId");
            startTime = computeStartTime();
        }
    }

    /**
     * 刷新区间
     */
    public void reload() {
        // firstLoad goes back to true until FissionDataCallback sees a result.
        firstLoad = true;
        //加载头部数据
        loadFissionData(true);
        // If wx is already the tab, the click changes nothing, so only the header is reloaded.
        wxPieContainer.performClick();
    }

    /**
     * 显示用户数据
     *
     * @param item
     */
    public void showCustomerCounts(FissionCustomersItem item) {
        // A null item, such as a tab whose pie has no data yet, shows zeros.
        if (item == null) {
            orderCountText.setText("0");
            collectCountText.setText("0");
            focusCountText.setText("0");
        } else {
            orderCountText.setText("" + item.getAddOrder());
            collectCountText.setText("" + item.getCollect());
            focusCountText.setText("" + item.getAttention());
        }
    }

    /**
     * 保存当前时间
     */
    public void reloadWithCurrentTime() {
        // Same steps as CustomerRefreshListener.onRefresh, with currentTime set first because
        // computeStartTime reads it.
        currentTime = System.currentTimeMillis() / 1000L;
        startTime = computeStartTime();
        if (activity != null) activity.setLoadTime(this.currentTime);
        //加载头部数据
        loadFissionData(false);
        loadCustomers(currentTab, true, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Callbacks that arrive after detach then skip their activity calls.
        activity = null;
        shopService = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.spread_customer_select_all_v || id == R.id.spread_customer_select_all_tv) {
            SpreadCustomerAdapter adapter = getAdapter(currentTab);
            if (adapter == null || !adapter.hasCustomers()) {
                updateAddButton(0);
                showToast(getString(R.string.no_data_tip));
            } else {
                // Select-all toggles from the text's current state and applies the result to every
                // row of the current adapter.
                boolean selected = !selectAllText.isSelected();
                selectAllText.setSelected(selected);
                adapter.setAllChecked(selected);
                updateAddButton(adapter.getCheckedCount());
            }
        } else if (id == R.id.spread_customer_select_iv) {
            // Row checkboxes carry their SpreadCustomerViewHolder as a tag, which gives the row
            // position.
            SpreadCustomerViewHolder holder = (SpreadCustomerViewHolder) v.getTag();
            if (holder != null) {
                boolean selected = !v.isSelected();
                v.setSelected(selected);
                SpreadCustomerAdapter adapter = getAdapter(currentTab);
                if (adapter != null) {
                    adapter.setItemChecked(holder.position, selected);
                    updateAddButton(adapter.getCheckedCount());
                    selectAllText.setSelected(adapter.isAllChecked());
                }
            }
        } else if (id == R.id.spread_customer_add_user_tv) {
            // Adding runs only when PermissionChecker reports the permission as not denied.
            if (!PermissionChecker.getInstance(activity).isDenied(activity)) addSelectedCustomers();
        } else if (id == R.id.spread_customer_head_qq_pie_contain_v || id == R.id.spread_customer_head_qq_pie_v) {
            // Clicking the tab already shown does nothing.
            if (!"qq".equals(currentTab)) {
                currentTab = "qq";
                onTabChanged();
            }
        } else if (id == R.id.spread_customer_head_wx_pie_contain_v || id == R.id.spread_customer_head_wx_pie_v) {
            if (!"wx".equals(currentTab)) {
                currentTab = "wx";
                onTabChanged();
            }
        } else if (id == R.id.spread_customer_head_other_pie_contain_v || id == R.id.spread_customer_head_other_pie_v) {
            if (!"other".equals(currentTab)) {
                currentTab = "other";
                onTabChanged();
            }
        }
    }
}
