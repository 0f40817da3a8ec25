/*
 * Shows the seller's on-sale goods list with sorting, filtering, keyword search and batch actions.
 * Becoming visible or resuming resets the search and filters, then reloadList loads the categories
 * and page 1; header clicks go through sortBy to requestPage; GoodsStates events rebuild the
 * filter strings in applyFilters and reload page 1. Without a network, loadLocalPage reads cached
 * pages from SellerDao. A normal list and a batch list both show the shared goodsList, where each
 * item's ischeck flag marks the batch selection. String events over EventBus switch between the
 * two lists and start batch actions; registration happens in onCreate and ends in onDestroy.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.NetworkUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.framework.widget.PullRefreshHeader;
import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.business.fast_upload.dialog.PictureSelectDialog;
import com.brivaza.seller.business.goods.adapter.SellingGoodsAdapter;
import com.brivaza.seller.business.goods.adapter.SellingMainGoodsAdapter;
import com.brivaza.seller.business.goodsmanager.GoodsManagerRequest;
import com.brivaza.seller.business.popularize_goods.activity.GoodsQRCodeActivity;
import com.brivaza.seller.business.popularize_goods.activity.ShareStylesActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.common.view.IndicateTextView;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.seller.model.goods.GoodsManagerCategory;
import com.brivaza.seller.model.goods.GoodsStates;
import com.brivaza.sellerbuyer.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.quickreturnheader.QuickReturnHeader;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.base.StateLayout;
import com.brivaza.sellerbuyer.ui.base.StateLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;
import com.umeng.analytics.PageAnalytics;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品管理 - 出售中
 */
@PageAnalytics(label = "商品管理-出售中")
public class GoodsSellingFragment extends BaseGoodsManagerFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
        GoodsSelectHost {

    /** 分页加载 状态布局 */
    StateLayout stateLayout;
    /** 加载中进度条 */
    CustomProgressDialog waitDialog;
    private final int requestCode = 801;
    @SuppressWarnings("unused")
    private final String pageName = "GoodsManagerSellingActivity";

    /** 所有商品分类项 */
    ArrayList<GoodsInfo.GoodsCategoryList> goodsCategories;

    /** 无商品布局 */
    FrameLayout emptyContainer;

    /** 当前加载页码 */
    int pageIndex = 1;

    /** 搜索关键字显示 */
    TextView searchKeywordView;

    /** 商品列表 */
    RefreshListView goodsListView;

    /** 排序/筛选分类项 */
    ArrayList<GoodsManagerCategory> categoryItems;

    private ShopManagerApi shopManager;
    private QuickReturnHeader quickReturnHeader;
    private ViewGroup headerView;
    private View contentView;
    private RelativeLayout mainLayout;
    private LinearLayout batchBottomBar;
    private TextView checkAllView;
    private TextView batchOptionView;
    private ListView batchListView;
    private String sortKey;
    /**
     * Sent with every list request and passed to the offline cache query; sortBy toggles it, and
     * filter events and resets put it back to "desc".
     */
    private String sortOrder = "desc";
    /**
     * Passed as the keyword to the offline cache query; resetPaging sets it to null so that query
     * isn't narrowed by a keyword.
     */
    private String lastKeyword;
    /**
     * sortBy sets all five of these to status 1, then gives the clicked one back its earlier
     * status, so only that header keeps its state; the popups use status 3 for the header that
     * opened them.
     */
    private IndicateTextView priceSortView = null, endtimeSortView = null,
            // 排序/筛选指示组件
            storeSortView = null, sellingSortView = null,
            categorySortView = null;
    private IndicateTextView pageviewsIndicator;
    /**
     * Filter events map values 1, 2 and 3 to the sort fields lastShowTime, sales and pv; both
     * reset paths set it back to 1.
     */
    private int pageviewsMode = 1;
    private UserSession userSession;

    /**
     * Returns to the normal list and rebinds its adapter to goodsList; clearSelection drops every
     * ischeck flag, so the next batch session starts with nothing checked.
     */
    private void showNormalList() {
        contentView.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        adapter.updateGoods(goodsList);
        batchBottomBar.setVisibility(View.GONE);
        inNormalMode = true;
        clearSelection();
    }

    /**
     * The selection is not cleared on entry; the batch adapter shows whatever ischeck flags the
     * items already carry.
     */
    private void showBatchList() {
        sellingMainAdapter.updateGoods(goodsList);
        contentView.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        batchBottomBar.setVisibility(View.VISIBLE);
        inNormalMode = false;
    }

    /**
     * Rebuilds the three filter strings from the current selections, then reloads from page 1. For
     * example, if selectedCategories is ["0","2"] and categoryItems 0 and 2 have cate_id "15" and
     * "40", categoryIds becomes "15,40".
     */
    private void applyFilters() {
        // The strings start empty on each call, so values from an earlier filter don't pile up.
        categoryIds = new String();
        typeFilter = new String();
        timeFilter = new String();
        if (selectedCategories.size() > 0) {
            for (int i = 0; i < selectedCategories.size(); i++) {
                // Each entry is a string index into categoryItems, not a category id; it must
                // parse as an int and be in range, or valueOf or get throws.
                String cid = this.categoryItems.get(Integer.valueOf(selectedCategories.get(i))).getCate_id();
                categoryIds += cid + ",";
            }
            // Removes the trailing comma; the size check guarantees there is at least one.
            categoryIds = categoryIds.substring(0, categoryIds.length() - 1);
        }

        if (selectedTimes.size() > 0) {
            for (int i = 0; i < selectedTimes.size(); i++) {
                timeFilter += selectedTimes.get(i) + ",";
            }
            timeFilter = timeFilter.substring(0, timeFilter.length() - 1);
        }

        if (selectedTypes.size() > 0) {
            // When two types are selected the request gets "1"; with one selected, that entry
            // itself is sent.
            if (selectedTypes.size() == 2) {
                typeFilter = "1";
            } else {
                typeFilter = selectedTypes.get(0);
            }
        }

        // Always restarts at page 1 through the first-page callback.
        loadPage(1);
    }

    /** 是否为普通列表模式 */
    public boolean inNormalMode = true;
    /** 是否首次加载 */
    private boolean firstLoad = true;

    /**
     * 构造方法.
     */
    public GoodsSellingFragment() {

    }
    /**
     * These hold the selections from the last sequence-1 GoodsStates event; reset paths set them
     * to null, which is why the popup builders check for null.
     */
    private ArrayList<String> selectedCategories;
    private ArrayList<String> selectedTimes;
    private ArrayList<String> selectedTypes;
    /**
     * Set by the "出售中批量不为零" event; leaving batch mode through "刷新出售中" reloads page 1 and clears
     * it.
     */
    boolean needReload = false;
    /**
     * Request parameters. applyFilters rebuilds categoryIds and timeFilter as comma-joined
     * strings, and both reset paths set them to "".
     */
    private String categoryIds, sortField = "lastShowTime", timeFilter, typeFilter;
    /**
     * Works as a set of goods ids already in goodsList. Only the keys matter, since every put
     * stores null, and it lets each loader skip duplicates.
     */
    HashMap<Integer, String> loadedIds;
    /**
     * When canReset is true, becoming visible clears search and filters and reloads; otherwise
     * only the shop status is checked. SellingShopCheckCallback sets it back to true when the
     * status is "1".
     */
    boolean canReset = true, filterReset = false;

    /**
     * Expands the header and shows the search fragment. If that fragment is a GoodsSearchFragment,
     * it gets this fragment as host and starts at page 1, so results return through onGoodsLoaded
     * and onBack.
     */
    private void openSearch() {
        quickReturnHeader.expand();
        toggleSearchFragment(true);
        if (searchFragment instanceof GoodsSearchFragment) {
            GoodsSearchFragment search = (GoodsSearchFragment) searchFragment;
            search.setHost(this);
            search.setPage(1);
        }
    }

    /**
     * Afterwards the next result replaces the list instead of being appended.
     */
    private void resetPaging() {
        // 重置页码
        pageIndex = 1;
        refreshing = true;
        lastKeyword = null;
        goodsListView.finishRefresh();
    }

    /**
     * Sorts by the clicked column. While the search list is shown, a header click opens the
     * category popup instead.
     */
    private void sortBy(View sortView, String sortColumn) {
        if (listFragment != null && searchShown) {
            categorySortView.setStatus(3);
            showCategoryPopup(false, goodsCategories, categorySortView);
            return;
        }
        IndicateTextView indicator = (IndicateTextView) sortView;
        // Read before the reset loop below so the clicked header can get its own status back.
        int iStatus = indicator.getStatus();
        waitDialog.show();
        sortField = sortColumn;
        priceSortView.setStatus(1);
        storeSortView.setStatus(1);
        sellingSortView.setStatus(1);
        categorySortView.setStatus(1);
        endtimeSortView.setStatus(1);
        indicator.setStatus(iStatus);

        // Must come before the request so the request goes out for page 1.
        resetPaging();
        // The returned order is kept in sortOrder, which the requests send and loadLocalPage passes
        // to the cache query.
        sortOrder = toggleSortOrder(indicator);

        // 获取数据
        if (NetworkUtil.isConnected(getContext())) {
            // pageIndex is 1 here. The request uses the next-page callback, not loadPage's
            // first-page one, and doesn't show the full loading state.
            requestPage(pageIndex);
        } else {
            // Offline: the wait dialog and pull-refresh are closed here, because no callback will
            // close them.
            ToastUtil.show(getActivity(), "请检查网络连接");
            goodsListView.finishRefresh();
            waitDialog.dismiss();
        }
    }

    /**
     * Opens the states popup with copies of the current selections. The fields themselves change
     * only when onEventMainThread gets a sequence-1 GoodsStates.
     */
    private void sortByPageviews() {
        categorySortView.setStatus(1);
        pageviewsIndicator.setStatus(3);
        GoodsStates states = new GoodsStates();
        if (this.selectedCategories != null) {
            states.getCategory().addAll(this.selectedCategories);
        }

        if (this.selectedTimes != null) {
            states.getTime().addAll(this.selectedTimes);
        }

        if (this.selectedTypes != null) {
            states.getType().addAll(this.selectedTypes);
        }
        states.setPageviews(this.pageviewsMode);
        // Sequence 1 matches the only sequence the event handler acts on.
        states.setSequence(1);
        showStatesPopup(true, pageviewsIndicator, states);
    }

    /**
     * Same snapshot as sortByPageviews, but it opens the screening popup with categoryItems and
     * highlights the category header instead.
     */
    private void filterByCategory() {
        categorySortView.setStatus(3);
        pageviewsIndicator.setStatus(1);
        GoodsStates states = new GoodsStates();
        if (this.selectedCategories != null) {
            states.getCategory().addAll(this.selectedCategories);
        }

        if (this.selectedTimes != null) {
            states.getTime().addAll(this.selectedTimes);
        }

        if (this.selectedTypes != null) {
            states.getType().addAll(this.selectedTypes);
        }
        states.setPageviews(this.pageviewsMode);
        states.setSequence(1);
        showScreeningPopup(true, categorySortView, this.categoryItems, states);
    }

    /**
     * Needs headerView, contentView and stateLayout from buildStateViews, and the batch views that
     * onCreateView finds, so it must run last in onCreateView.
     */
    @SuppressLint("NewApi")
    private void bindViews() {
        emptyContainer = (FrameLayout) contentView
                .findViewById(R.id.goods_selling_category_empty);

        goodsListView = (RefreshListView) contentView
                .findViewById(R.id.goods_selling_listView);

        priceSortView = (IndicateTextView) headerView
                .findViewById(R.id.price_sort);
        endtimeSortView = (IndicateTextView) headerView
                .findViewById(R.id.endtime);
        categorySortView = (IndicateTextView) headerView
                .findViewById(R.id.category);
        pageviewsIndicator = (IndicateTextView) headerView
                .findViewById(R.id.pageviews);
        storeSortView = (IndicateTextView) headerView
                .findViewById(R.id.sort_store);
        sellingSortView = (IndicateTextView) headerView
                .findViewById(R.id.sort_selling);
        imageView = (ImageView) headerView
                .findViewById(R.id.search_imageview);
        headerView.findViewById(R.id.searchGoods).setOnClickListener(this);

        searchKeywordView = (TextView)
                contentView.findViewById(R.id.search_keyword);

        PullRefreshHeader header = ListItemFactory.createHeader();
        header.setBackgroundRes(R.color.transparent);
        // The end-time header is labelled "时间", and price sorting is hidden in this list.
        endtimeSortView.setText("时间");
        priceSortView.setVisibility(View.GONE);
        goodsListView.attachHeader(header, new RefreshLoadListener(this));

        header.getView().setBackgroundResource(
                com.brivaza.seller.R.color.transparent);
        goodsListView.attachFooter(ListItemFactory.createFooter(),
                new NetworkRetryListener(this));
        stateLayout.addStateListener(new ReloadListener2(this));

        // Both adapters wrap the same goodsList, so a change shows in whichever list is visible
        // after its adapter is notified.
        adapter = new SellingGoodsAdapter(getContext(), goodsList);
        goodsListView.setAdapter(adapter);

        sellingMainAdapter = new SellingMainGoodsAdapter(getContext(), goodsList);
        batchListView.setAdapter(sellingMainAdapter);

        goodsListView.setOnItemClickListener(this);
        priceSortView.setOnClickListener(this);
        endtimeSortView.setOnClickListener(this);
        categorySortView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        storeSortView.setOnClickListener(this);
        sellingSortView.setOnClickListener(this);
        pageviewsIndicator.setOnClickListener(this);
        checkAllView.setOnClickListener(this);
        batchOptionView.setOnClickListener(this);
        adapter.setRecycleListener(goodsListView);
    }

    /**
     * 构造各状态视图并包装列表头部视图.
     *
     * @return View 包装完成的结果视图
     */
    private View buildStateViews() {
        // Builds the state views under fixed indices: 1 is an empty view, 2 is an empty view whose
        // no-goods area is clickable, and 3 is the no-network view. Other code picks views by
        // these numbers, with showState(3) when offline and showState(1) from the shop check.
        // Returns the 90 dp quick-return header wrapped in the state layout.
        PullToRefreshView emptyView = (PullToRefreshView) View.inflate(
                getContext(), R.layout.view_goodselling_empty, null);
        PullToRefreshView emptyView2 = (PullToRefreshView) View.inflate(
                getContext(), R.layout.view_goodselling_empty, null);
        PullToRefreshView nonetView = (PullToRefreshView) View.inflate(
                getContext(), R.layout.view_goods_nonet, null);
        nonetView.pullEnabled = false;
        nonetView.findViewById(R.id.rl_nonet).setOnClickListener(
                new HeaderClickListener(this));
        emptyView.pullEnabled = false;
        emptyView.findViewById(R.id.rl_nogoods).setOnClickListener(
                new FooterClickListener(this));
        stateLayout = new StateLayoutBuilder(getContext()).addState(emptyView2, 1)
                .addState(emptyView, 2)
                .addState(nonetView, 3).build();

        quickReturnHeader = new QuickReturnHeader(getContext(),
                R.layout.activity_goods_manager_selling,
                R.layout.goods_manager_selling_search_header_layout,
                R.id.goods_selling_listView);
        headerView = (ViewGroup) quickReturnHeader
                .createView(DensityUtil2.dip2px(getContext(), 90.0F));

        return stateLayout.wrap(headerView, false);
    }

    /** 重新加载分页数据 */
    final void reloadList() {
        pageIndex = 1;
        if (NetworkUtil.isConnected(getContext())) {
            // 加载所有商品状态/分类
            loadCategories();
            loadPage(pageIndex);
        } else {
            stateLayout.showState(3);
            emptyContainer.setVisibility(View.INVISIBLE);
            ToastUtil.show(getActivity(), "请检查网络连接");
            goodsListView.finishRefresh();
        }
    }

    private void loadCategories() {
        managerRequest.getGoodsManageCategoryData("1",
                new GoodsCategoryCallback(this));
    }

    /** 加载指定页码分页数据 */
    private void loadPage(int pageIndex) {
        emptyContainer.setVisibility(View.GONE);
        this.pageIndex = pageIndex;
        if (firstLoad) {
            stateLayout.showLoading();
        }
        // Cleared whether or not the loading state was shown, so only the first call after a reset
        // shows it.
        firstLoad = false;
        goodsRequest.getGoodsListFiltered(new GoodsFirstPageCallback(this), 1,
                sortField, sortOrder, categoryIds, pageIndex, 10,
                keyword, categoryId, timeFilter, typeFilter);
    }

    /**
     * Set only by onVisibilityChanged; onResume and onActivityResult both check it.
     */
    private boolean hidden = false;

    /**
     * Becoming visible works like onResume but doesn't set firstLoad, so the full loading state
     * isn't shown again.
     */
    @Override
    public void onVisibilityChanged(boolean hidden) {
        super.onVisibilityChanged(hidden);
        this.hidden = hidden;
        LogUtil.log("cgs009", hidden + "sellingonhdden");
        if (!hidden) { // 可见的情况
            if (canReset) {
                keyword = "";
                searchKeywordView.setText("输入商品名称或货号");
                filterReset = true;
                selectedTimes = null;
                selectedTypes = null;
                selectedCategories = null;
                categoryIds = "";
                timeFilter = "";
                typeFilter = "";
                pageviewsMode = 1;
                sortField = "lastShowTime";
                sortOrder = "desc";
                reloadList();
            } else {
                checkShopStatus();
            }
        }
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        super.onUserVisibilityChanged(isVisibleToUser);
        LogUtil.log("cgs009", isVisibleToUser + "");
    }

    /**
     * Closing a popup puts its header indicator back to status 1.
     */
    @Override
    protected void onFilterDismissed() {
        categorySortView.setStatus(1);
    }

    @Override
    protected void onStatesDismissed() {
        pageviewsIndicator.setStatus(1);
    }

    /** 加载本地缓存分页 */
    @Override
    protected void loadLocalPage(int page) {
        final ArrayList<GoodsInfo.GoodsInfoList> cached = SellerDao
                .queryGoodsInfoPage(userSession.getUser().getUid(),
                        page - 1, 10,
                        this.categoryId, 1, lastKeyword, sortOrder);
        if (cached.size() > 0) {
            pageIndex++;
            if (refreshing) {
                goodsList.clear();
                loadedIds.clear();
            }
            for (GoodsInfo.GoodsInfoList item : cached) {
                if (!loadedIds.containsKey(item.getId())) {
                    loadedIds.put(item.getId(), null);
                    goodsList.add(item);
                }
            }

            adapter.notifyDataSetChanged();
            showToast("您当前浏览的是离线数据");
            if (refreshing) {
                goodsListView.setSelection(0);
            }
        } else {
            // An empty first page clears any stale list; an empty later page leaves it as it is.
            if (pageIndex == 1) {
                goodsList.clear();
                adapter.notifyDataSetChanged();
            }
        }
        goodsListView.setNoMore(false);
        // A short page (fewer than 10 rows) calls resumeLoading; a full page calls finishRefresh.
        if (cached.size() < 10) {
            goodsListView.resumeLoading();
        } else {
            goodsListView.finishRefresh();
        }
        dismissLoading();
    }

    /**
     * Same request as loadPage, but with the next-page callback and without touching firstLoad or
     * the loading state.
     */
    @Override
    protected void requestPage(int pageIndex) {
        emptyContainer.setVisibility(View.GONE);
        this.pageIndex = pageIndex;
        goodsRequest.getGoodsListFiltered(new GoodsNextPageCallback(this), 1,
                sortField, sortOrder, categoryIds, pageIndex, 10,
                keyword, categoryId, timeFilter, typeFilter);
    }

    /**
     * Gathers the checked items in list order and opens the share-style screen with them.
     */
    private void shareSelected() {
        ArrayList<GoodsInfo.GoodsInfoList> selected = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).ischeck) {
                selected.add(goodsList.get(i));
            }
        }
        Intent intent = ShareStylesActivity.createIntentWithGoodsList(getActivity(), selected);
        startActivity(intent);
    }
    void openQrCode(GoodsInfo.GoodsInfoList item) {
        Intent intent = new Intent(getContext(), GoodsQRCodeActivity.class);
        intent.putExtra("qr_goods_info", item);
        startActivity(intent);
    }
    private PictureSelectDialog fastUploadHelper;

    /**
     * Created lazily on first use, then the same dialog is reused.
     */
    public PictureSelectDialog getFastUploadHelper() {
        if(fastUploadHelper== null) {
            fastUploadHelper = new PictureSelectDialog(getActivity(), true);
        }

        return fastUploadHelper;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // buildStateViews must run first because it creates headerView and stateLayout;
        // contentView then goes inside fl_content.
        contentView = buildStateViews();
        View decor = View.inflate(getActivity(), R.layout.fragment_goodsmanage_selling, null);
        batchOptionView = (TextView) decor.findViewById(R.id.tv_batch_option);
        FrameLayout main = (FrameLayout) decor.findViewById(R.id.fl_content);
        mainLayout = (RelativeLayout) decor.findViewById(R.id.rl_main);
        // The batch layout starts hidden, so the normal list shows first.
        mainLayout.setVisibility(View.GONE);
        batchListView = (ListView) decor.findViewById(R.id.lv_selling_main);
        batchBottomBar = (LinearLayout) decor.findViewById(R.id.ll_selling_botom);
        checkAllView = (TextView) decor.findViewById(R.id.tv_checkall);
        main.addView(contentView);
        bindViews();
        return decor;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the picture helper only while this fragment isn't hidden.
        if(!hidden) {
            fastUploadHelper = getFastUploadHelper();
            fastUploadHelper.handleMultiActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadedIds = new HashMap<Integer, String>();
        userSession = UserSession.getInstance();
        waitDialog = CustomProgressDialog.show(getContext(), "",
                "正在搜索商品...");
        // Paired with the unregister in onDestroy; the onEventMainThread methods receive events
        // only between the two calls.
        EventBus.getDefault().register(this);
        shopManager = new ShopManagerApi(getContext());
        managerRequest = new GoodsManagerRequest(getActivity());
        categoryId = 0;
        categoryItems = new ArrayList<>();
    }

    /** 检查店铺状态 */
    final void checkShopStatus() {
        shopManager.getStoreStateText(new SellingShopCheckCallback(this));
    }

    /**
     * 以搜索结果替换当前商品列表.
     *
     * @param list 商品信息列表
     * @param page 加载页码
     * @param keyword 搜索关键字
     */ 
    @Override
    public void onGoodsLoaded(ArrayList<GoodsInfo.GoodsInfoList> list,
                              int page, String keyword) {
        quickReturnHeader.collapse();
        toggleSearchFragment(false);
        searchKeywordView.setText(keyword);
        this.keyword = keyword;
        // 跳转到列表顶端
        goodsListView.setSelectionAfterHeaderView();
        // 替换数据并更新
        goodsList.clear();
        loadedIds.clear();
        for (GoodsInfo.GoodsInfoList item : list) {
            if (!loadedIds.containsKey(item.getId())) {
                loadedIds.put(item.getId(), null);
                goodsList.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        // 重设页面状态和基本参数
        stateLayout.showContent();
        goodsListView.setNoMore(false);
        pageIndex = page;
    }

    /** 关闭搜索栏并延迟复位 */
    @Override
    public void onBack() {
        toggleSearchFragment(false);
        // The reset runs 100 ms later through a Handler instead of right away.
        new Handler().postDelayed(new SearchResetTask(this), 100);
    }

    /**
     * 选择全部.
     */
    public void selectAll() {
        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).setIscheck(true);
        }
        sellingMainAdapter.notifyDataSetChanged();
        checkAllView.setSelected(true);
    }

    /**
     * 取消选择全部.
     */
    public void clearSelection() {
        checkAllView.setSelected(false);
        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).setIscheck(false);
        }
        sellingMainAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the checked items in list order; the confirm dialog decides whether they are
     * deleted.
     */
    public void deleteSelected() {
        ArrayList<GoodsInfo.GoodsInfoList> selected = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).ischeck) {
                selected.add(goodsList.get(i));
            }
        }
        showDeleteConfirm(getActivity(), selected, 1);
    }

    /**
     * Sends the checked items with status "0".
     */
    public void offShelfSelected() {
        ArrayList<GoodsInfo.GoodsInfoList> selected = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).ischeck) {
                selected.add(goodsList.get(i));
            }
        }
        submitGoodsStatus(getActivity(), "0", selected, 1);
    }

    /**
     * type is "2" for the "店内" event and "1" for the "公开" event.
     */
    public void shareSelectedTo(String type) {
        ArrayList<GoodsInfo.GoodsInfoList> selected = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).ischeck) {
                selected.add(goodsList.get(i));
            }
        }
        updateGoodsState(getActivity(), type, selected);

    }

    /**
     * Event 处理方法.
     *
     * @param states GoodsStates
     */
    public void onEventMainThread(GoodsStates states) {
        // Only sequence-1 events change the filters. pageviewsMode 1, 2 and 3 map to lastShowTime,
        // sales and pv, descending; any other value keeps the previous sortField.
        if (states.getSequence() == 1) {
            selectedCategories = states.getCategory();
            selectedTimes = states.getTime();
            selectedTypes = states.getType();
            pageviewsMode = states.getPageviews();
            sortOrder = "desc";
            if (pageviewsMode == 1) {
                sortField = "lastShowTime";
            } else if (pageviewsMode == 2) {
                sortField = "sales";
            } else if (pageviewsMode == 3) {
                sortField = "pv";
            }
            applyFilters();
        }
    }

    /**
     * Event 处理方法.
     *
     * @param event String
     */
    public void onEventMainThread(String event) {
        if (event.equals("刷新出售中")) {
            if (inNormalMode) {
                showBatchList();
            } else {
                // Reloads page 1 before leaving batch mode only if an earlier "出售中批量不为零" event
                // asked for it.
                if (needReload) {
                    loadPage(1);
                    needReload = false;
                }
                showNormalList();
            }
        } else if (event.equals("出售中批量")) {
            contentView.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            batchBottomBar.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            inNormalMode = true;
        } else if (event.equals("出售中批量删除")) {
            deleteSelected();
        } else if (event.equals("出售中批量下架")) {
            offShelfSelected();
        } else if (event.equals("出售中批量店内")) {
            shareSelectedTo("2");
        } else if (event.equals("出售中批量公开")) {
            shareSelectedTo("1");
        } else if (event.equals("出售中批量分享")) {
            shareSelected();
        } else if (event.equals("出售中批量为零")) {
            showNormalList();
            emptyContainer.setVisibility(View.INVISIBLE);
            loadPage(1);
        } else if (event.equals("出售中批量不为零")) {
            needReload = true;
        } else if (event.equals("出售中点击了批量")) {
            int checkedCount = 0;
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).ischeck) {
                    checkedCount++;
                }
            }
            // Check-all is selected only when every item is checked; an empty list gives 0 == 0,
            // so it is selected.
            if (checkedCount == goodsList.size()) {
                checkAllView.setSelected(true);
            } else {
                checkAllView.setSelected(false);
            }
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Needs the same permission check as onClick; when the check fails, the tap does nothing.
        if (!PermissionChecker.getInstance(getActivity())
                .isDenied(getContext(), -1, 4)) {
            // Shifts the position past the pull-refresh header; a negative result means the header
            // was tapped and nothing happens.
            editPosition = position - goodsListView.getHeaderViewsCount();
            if (editPosition >= 0) {
                if (!NetworkUtil.isConnected(getContext())) {
                    showToast("网络异常，请检查网络");
                } else {
                    final GoodsInfo.GoodsInfoList item = (GoodsInfo.GoodsInfoList) goodsListView.getItemAtPosition(position);
                    GoodsItemDialog dialog = new GoodsItemDialog();
                    // A null item or null isPublic leaves the dialog's default title.
                    if (item == null || item.getIsPublic() == null) {

                    } else if (item.getIsPublic().equals("1")) {
                        dialog.setTitle("设为店内商品");
                    } else if (item.getIsPublic().equals("0")) {
                        dialog.setTitle("公开到样例平台");
                    }

                    dialog.setListener(new GoodsItemActions(this, item));
                    dialog.show(getFragmentManager(), "sellingitem");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // When the permission check fails, every click in this fragment is ignored.
        if (PermissionChecker.getInstance(getActivity()).isDenied(
                getContext(), -1, 4)) {
            return;
        }
        switch (v.getId()) {
            case R.id.price_sort:
                sortBy(v, "price");
                break;
            case R.id.sort_store:
                sortBy(v, "stock");
                break;
            case R.id.sort_selling:
                sortBy(v, "sales");
                break;
            case R.id.pageviews:
                sortByPageviews();
                break;
            case R.id.endtime:
                sortBy(v, "lastShowTime");
                break;
            case R.id.category:
                filterByCategory();
                break;
            case R.id.goods_selling_empty_phone:
                Intent intent = ApkIntents.createCallIntent(getContext(),
                        "4000000000",
                        false);
                // A null intent means no call intent could be built, so a tip is shown instead.
                if (intent == null) {
                    showToast(getString(
                            R.string.general_cannot_phone_call_tip));
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.search_imageview:
            case R.id.searchGoods:
                openSearch();
                break;
            case R.id.tv_batch_option:
                // Opens the batch dialog at the first checked item. If the loop reaches the last
                // item with nothing checked, it shows a toast; an empty list does neither.
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).ischeck) {
                        BatchActionDialogFragment dialog = new BatchActionDialogFragment();
                        dialog.show(getFragmentManager(), "Selling");
                        return;
                    }
                    if (i == goodsList.size() - 1) {
                        ToastUtil.show(getActivity(), "请先选择商品");
                    }
                }
                break;
            case R.id.tv_checkall:
                if (checkAllView.isSelected()) {
                    clearSelection();
                } else {
                    selectAll();
                }
                break;
            default:
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            openSearch();
        }
        // Returning false leaves the editor's default handling of the action in place.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("cgs009", "onresume");
        // Resets and reloads only when visible and loadState is behind requestSeq. firstLoad is
        // set again so the full loading state shows.
        if (!hidden && loadState < requestSeq) { // 可见的情况
            if (canReset) {
                keyword = "";
                searchKeywordView.setText("输入商品名称或货号");
                selectedCategories = null;
                selectedTimes = null;
                selectedTypes = null;
                categoryIds = "";
                timeFilter = "";
                typeFilter = "";
                pageviewsMode = 1;
                filterReset = true;
                sortField = "lastShowTime";
                sortOrder = "desc";
                firstLoad = true;
                reloadList();
            } else {
                checkShopStatus();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests and ends the EventBus registration that onCreate started.
        shopManager.cancelAll();
        managerRequest.cancelAll();
        EventBus.getDefault().unregister(this);
    }
}
