/*
 * Shows a seller's off-shelf goods in a pull-to-refresh list with sort buttons, a filter popup,
 * keyword search and a batch mode for putting goods back on shelf or deleting them. Network pages
 * are requested through GoodsRequest and offline pages come from SellerDao, all filling goodsList,
 * which both adapters share; seenIds drops repeated ids. Sort and filter state lives in fields
 * that every request sends, and onHiddenChanged and onResume reset it before reloading. Popups and
 * the parent page report back through EventBus events handled by the onEventMainThread methods, so
 * the fragment registers in onCreateView and unregisters in onDestroyView.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.NetworkUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.framework.widget.PullRefreshHeader;
import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.business.fast_upload.queue.GoodsUploadBatch;
import com.brivaza.seller.business.goods.adapter.GoodsManagerAdapter;
import com.brivaza.seller.business.goods.adapter.SellingMainGoodsAdapter;
import com.brivaza.seller.business.goodsmanager.GoodsManagerRequest;
import com.brivaza.seller.business.goodsmanager.GoodsRequest;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.common.view.IndicateTextView;
import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.seller.model.goods.GoodsManagerCategory;
import com.brivaza.seller.model.goods.GoodsStates;
import com.brivaza.sellerbuyer.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.quickreturnheader.QuickReturnHeader;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已下架商品管理
 */
@PageAnalytics(label = "商品管理-已下架")
public class OffShelfGoodsFragment extends BaseGoodsManagerFragment implements View.OnClickListener, TextView.OnEditorActionListener, GoodsSelectHost {
    final private String tag = "GoodsManagerSellCompleteActivity";
    private LinearLayout headLayout;
    FrameLayout emptyLayout;
    private IndicateTextView sellingSort;
    /**
     * 排序关键字
     */
    private String sortKey = "lastShowTime";
    /**
     * 价格排序按钮
     */
    private IndicateTextView priceSort = null;
    private IndicateTextView storeSort = null;
    private IndicateTextView pageviewsSort;
    private IndicateTextView categorySort = null;
    ArrayList<GoodsInfo.GoodsCategoryList> categoryList;
    TextView searchKeyword;
    CustomProgressDialog waitDialog;
    /**
     * Page number for paging, starting at 1. requestPage and onGoodsLoaded set it, and
     * loadLocalPage advances it by one after a non-empty offline page.
     */
    int pageIndex = 1;
    private String sortField = null;
    private String sortParam = "desc";
    /**
     * Set by the "已下架批量不为零" event. The next exit from batch mode through "刷新已下架" then reloads page
     * 1 and clears this flag.
     */
    boolean needReloadAfterEmpty = false;
    private ListView goodsListView;
    private TextView deleteButton;
    private TextView upshelfButton;
    private RelativeLayout noNetLayout;
    private RelativeLayout noGoodsLayout;
    /**
     * Filter selections from the last GoodsStates event. Entries are string positions into
     * categories, not category ids, and applyFilters converts them. null means no filter, as after
     * a reset.
     */
    private ArrayList<String> categoryFilter;
    private ArrayList<String> timeFilter;
    private ArrayList<String> typeFilter;
    /**
     * Comma-joined cate_id values built by applyFilters, and empty when no category is chosen.
     */
    private String categoryIds;
    private String timeParam;
    private String typeParam;
    /**
     * Value 1, 2 or 3 from the popup selects sortKey lastShowTime, sales or pv in
     * onEventMainThread(GoodsStates). 1 is the default restored on every reset.
     */
    private int pageviewsFilter = 1;
    RelativeLayout mainLayout;
    private LinearLayout bottomBar;
    private TextView checkAllButton;
    /**
     * true while the normal list is shown. enterBatchMode clears it, and exitBatchMode and the
     * "已下架批量" event set it, so the "刷新已下架" event can toggle between the two modes.
     */
    private boolean batchModeOff = true;
    /**
     * Set to true before each reset-and-reload in onHiddenChanged and onResume.
     */
    boolean forceReload = false;
    /**
     * Makes requestGoods show stateLoader's loading view only on its first call.
     */
    private boolean firstLoad = true;
    LoadingView2 stateLoader;
    View contentView;
    private ViewGroup headerView;
    /**
     * Used as a set of goods ids already in goodsList, with every value null, so an item returned
     * twice is added once. It is cleared whenever goodsList is rebuilt from scratch.
     */
    HashMap<Integer, Object> seenIds;

    /** 所在的商品管理页(批量按钮、搜索状态) */
    GoodsHomeFragment homeFragment;

    /**
     * Casts the parent fragment, so this fragment must be hosted inside a GoodsHomeFragment or the
     * cast throws ClassCastException.
     */
    final GoodsHomeFragment getHomeFragment() {
        return (GoodsHomeFragment) getParentFragment();
    }
    /**
     * Filled by CategoryLoadCallback. It starts as an empty list in onCreate and is replaced as a
     * whole on each successful load, so applyFilters indexes whichever list is current.
     */
    ArrayList<GoodsManagerCategory> categories;
    LinearLayout emptyCategoryView;


    /**
     * Must run after contentView wraps headerView and after goodsListView, checkAllButton,
     * deleteButton and upshelfButton are assigned, because every lookup and listener below uses
     * them.
     */
    private void initViews() {
        emptyLayout = (FrameLayout) contentView
                .findViewById(R.id.goods_selling_category_empty);
        headLayout = (LinearLayout) contentView.findViewById(R.id.ll_head);
        listView = (RefreshListView) contentView
                .findViewById(R.id.goods_selling_listView);
        RelativeLayout relativeLayout = (RelativeLayout) contentView
                .findViewById(R.id.rl_null);
        // Inflated with attachToRoot false so its LayoutParams come from relativeLayout, then
        // added by hand two lines below. It starts hidden.
        emptyCategoryView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_goods_category_empty, relativeLayout, false);
        emptyCategoryView.setVisibility(View.GONE);
        emptyCategoryView.setOnClickListener(new PlaceholderClickListener(this));
        relativeLayout.addView(emptyCategoryView);
        imageView = (ImageView) contentView
                .findViewById(R.id.search_imageview);
        priceSort = (IndicateTextView) contentView
                .findViewById(R.id.price_sort);
        storeSort = (IndicateTextView) contentView
                .findViewById(R.id.sort_store);
        // pageviews and searchGoods are looked up on headerView directly. The other controls are
        // found through contentView.
        pageviewsSort = (IndicateTextView) headerView.findViewById(R.id.pageviews);
        categorySort = (IndicateTextView) contentView
                .findViewById(R.id.goods_manager_complete_category);
        sellingSort = (IndicateTextView) contentView
                .findViewById(R.id.sort_selling);
        headerView.findViewById(R.id.searchGoods).setOnClickListener(this);
        searchKeyword = (TextView) contentView.findViewById(R.id.search_keyword);

        // The pull header, the footer and stateLoader each get their own listener object, all
        // holding this fragment.
        PullRefreshHeader header = ListItemFactory.createHeader();
        header.setBackgroundRes(R.color.transparent);
        listView.attachHeader(header,new ResetToFirstPageListener(this));
        header.getView().setBackgroundResource(R.color.transparent);
        listView.attachFooter(ListItemFactory.createFooter(), new RetryRequestListener(this));
        stateLoader.setReloadListener(new ReloadListener(this));

        // Both adapters share the same goodsList instance. sellingMainAdapter feeds the batch list
        // goodsListView and goodsManagerAdapter feeds the main list, so a change to goodsList must be
        // followed by a refresh of whichever adapter is on screen.
        sellingMainAdapter = new SellingMainGoodsAdapter(getActivity(), goodsList);
        goodsManagerAdapter = new GoodsManagerAdapter(getActivity(), goodsList);
        goodsListView.setAdapter(sellingMainAdapter);
        listView.setAdapter(goodsManagerAdapter);



        priceSort.setOnClickListener(this);
        categorySort.setOnClickListener(this);
        imageView.setOnClickListener(this);
        storeSort.setOnClickListener(this);
        sellingSort.setOnClickListener(this);
        pageviewsSort.setOnClickListener(this);
        checkAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        upshelfButton.setOnClickListener(this);
        goodsManagerAdapter.setRecycleListener(listView);
    }


    /**
     * When online, loads categories and page 1 together. When offline, it swaps the page for
     * noNetLayout and makes the parent's batch button INVISIBLE, which keeps its layout space,
     * unlike GONE.
     */
    private void refreshData() {
        if (NetworkUtil.isConnected(getActivity())) {
            loadCategories();
            requestGoods(1);
        } else {
            noNetLayout.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
            getHomeFragment().getBatchButton().setVisibility(View.INVISIBLE);
            ToastUtil.show(getContext(), "请检查网络连接");
        }
    }

    /**
     * sortByStock and sortByPrice follow the same pattern. While the search list fragment is
     * showing, a click opens the category popup instead of sorting. Otherwise the method resets to
     * page 1, sets sortKey, returns the other indicators to status 1 and lets toggleSortOrder flip
     * this button's direction.
     */
    private void sortBySales(View view) {
        IndicateTextView indicateTextView = (IndicateTextView) view;
        if (listFragment != null && searchShown) {
            categorySort.setStatus(3);
            showCategoryPopup(false, categoryList, categorySort);
        } else {
            waitDialog.show();
            // Marks the request as a fresh first page. loadLocalPage uses this flag to clear
            // goodsList before adding rows.
            refreshing = true;
            pageIndex = 1;
            sortKey = "sales";
            priceSort.setStatus(1);
            storeSort.setStatus(1);
            categorySort.setStatus(1);
            sortParam = toggleSortOrder(indicateTextView);
            if (NetworkUtil.isConnected(getActivity())) {
                requestPage(pageIndex);
            } else {
                // Offline, no request will run, so the toast, the end of the pull refresh and the
                // dialog dismissal all happen here.
                ToastUtil.show(getContext(), "请检查网络连接");
                listView.finishRefresh();
                waitDialog.dismiss();
            }
        }
    }


    //打开分类的弹出框
    private void openCategoryFilter() {
        // Copies the current selections into a new GoodsStates so the popup opens with them
        // checked. Sequence 2 matches the check in onEventMainThread(GoodsStates), which applies
        // the user's choice.
        categorySort.setStatus(3);
        pageviewsSort.setStatus(1);
        GoodsStates goodsStates = new GoodsStates();
        if (categoryFilter != null)
            goodsStates.getCategory().addAll(categoryFilter);
        if (timeFilter != null)
            goodsStates.getTime().addAll(timeFilter);
        if (typeFilter != null)
            goodsStates.getType().addAll(typeFilter);
        goodsStates.setSequence(2);
        goodsStates.setPageviews(pageviewsFilter);

        showScreeningPopup(true, categorySort, categories, goodsStates);
    }

    /**
     * Makes the same copy as openCategoryFilter, but swaps the two indicator statuses and opens
     * the states popup anchored on pageviewsSort.
     */
    private void openPageviewsFilter() {
        categorySort.setStatus(1);
        pageviewsSort.setStatus(3);
        GoodsStates goodsStates = new GoodsStates();
        if (categoryFilter != null)
            goodsStates.getCategory().addAll(categoryFilter);
        if (timeFilter != null)
            goodsStates.getTime().addAll(timeFilter);
        if (typeFilter != null)
            goodsStates.getType().addAll(typeFilter);
        goodsStates.setPageviews(pageviewsFilter);
        goodsStates.setSequence(2);
        showStatesPopup(true, pageviewsSort, goodsStates);
    }


    private void openSearch() {
        // The search fragment gets this host and page 3 before the home fragment enters search mode.
        toggleSearchFragment(true);
        if (searchFragment instanceof GoodsSearchFragment) {
            GoodsSearchFragment frag = (GoodsSearchFragment) searchFragment;
            frag.setHost(this);
            frag.setPage(3);
        }
        homeFragment.enterSearchMode();
    }

    private void loadCategories() {
        // The "3" here matches the 3 that requestGoods, requestPage and loadLocalPage pass.
        managerRequest.getGoodsManageCategoryData("3", new CategoryLoadCallback(this));
    }


    /**
     * Hides the normal list and shows mainLayout with the batch list and bottomBar. It first
     * pushes the current goodsList into sellingMainAdapter, and clears every check mark on entry.
     */
    private void enterBatchMode() {
        sellingMainAdapter.updateGoods(goodsList);
        contentView.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        emptyCategoryView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
        batchModeOff = false;
        deselectAll();
    }

    /**
     * Reverses enterBatchMode and hands goodsList back to goodsManagerAdapter so the normal list
     * shows the same items.
     */
    private void exitBatchMode() {
        contentView.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        batchModeOff = true;
        goodsManagerAdapter.setGoodsList(goodsList);
        deselectAll();
    }


    /**
     * Turns the three filter lists into request strings and reloads page 1. It requires
     * categoryFilter, timeFilter and typeFilter to be non-null, as onEventMainThread(GoodsStates)
     * sets them just before. Every category entry must also parse as an integer that is in range
     * of categories, or it throws.
     */
    private void applyFilters() {
        // Each parameter is reset here, so an empty list leaves it empty instead of keeping the
        // previous value.
        categoryIds = new String();
        typeParam = new String();
        timeParam = new String();
        if (categoryFilter.size() > 0) {
            for (int i = 0; i < categoryFilter.size(); i++) {
                // Example: categoryFilter ["0","2"], with cate_id "a" and "c" at those positions,
                // builds "a,c,". The substring below then drops the trailing comma, giving "a,c".
                String id = categories.get(Integer.valueOf(categoryFilter.get(i))).getCate_id();
                categoryIds = categoryIds + id + ",";
            }
            categoryIds = categoryIds.substring(0, categoryIds.length() - 1);
        }
        if (timeFilter.size() > 0) {
            for (int i = 0; i < timeFilter.size(); i++) {
                timeParam = timeParam + timeFilter.get(i) + ",";
            }
            // Uses the same trailing-comma trim, so ["x","y"] becomes "x,y".
            timeParam = timeParam.substring(0, timeParam.length() - 1);

        }
        if (typeFilter.size() > 0) {
            // Two type selections collapse to "1". A single selection is sent as it is.
            if (typeFilter.size() == 2) {
                typeParam = "1";
            } else {
                typeParam = typeFilter.get(0);
            }

        }
        requestGoods(1);
    }

    private void sortByStock(View view) {
        IndicateTextView indicateTextView = (IndicateTextView) view;
        if (listFragment != null && searchShown) {
            categorySort.setStatus(1);
            showCategoryPopup(false, categoryList, categorySort);
        } else {
            waitDialog.show();
            refreshing = true;
            pageIndex = 1;
            sortKey = "stock";
            priceSort.setStatus(1);
            sellingSort.setStatus(1);
            categorySort.setStatus(1);
            sortParam = toggleSortOrder(indicateTextView);
            if (NetworkUtil.isConnected(getActivity())) {
                requestPage(pageIndex);
            } else {
                ToastUtil.show(getContext(), "请检查网络连接");
                listView.finishRefresh();
                waitDialog.dismiss();
            }
        }
    }

    private void sortByPrice(View view) {
        IndicateTextView indicateTextView = (IndicateTextView) view;
        if (listFragment != null && searchShown) {
            categorySort.setStatus(1);
            showCategoryPopup(false, categoryList, categorySort);
        } else {
            waitDialog.show();
            refreshing = true;
            pageIndex = 1;
            sortKey = "price";
            storeSort.setStatus(1);
            sellingSort.setStatus(1);
            categorySort.setStatus(1);
            sortParam = toggleSortOrder(indicateTextView);
            if (NetworkUtil.isConnected(getActivity())) {
                requestPage(pageIndex);
            } else {
                ToastUtil.show(getContext(), "请检查网络连接");
                listView.finishRefresh();
                waitDialog.dismiss();
            }
        }
    }

    /**
     * Loads a page through CategoryGoodsCallback. Unlike requestPage, it does not store page in
     * pageIndex. It also hides noNetLayout and, on the very first call only, shows the loading
     * view.
     */
    void requestGoods(int page) {
        emptyLayout.setVisibility(View.GONE);
        if (firstLoad) {
            stateLoader.showLoading();
        }
        firstLoad = false;
        noNetLayout.setVisibility(View.GONE);
        // Status 3 and a page size of 10 are fixed. Only sortKey, sortParam and the filter
        // strings vary.
        goodsRequest.getGoodsListFiltered(new CategoryGoodsCallback(this), 3, sortKey, sortParam, categoryIds, page, 10, keyword, categoryId, timeParam, typeParam);
    }

    /**
     * Installed as stateLoader's empty view in onCreate().
     */
    protected PullToRefreshView createEmptyView() {
        PullToRefreshView pullToRefreshView = (PullToRefreshView) View.inflate(getActivity(), R.layout.view_goods_manager_empty_view, null);
        TextView textView = (TextView) pullToRefreshView.findViewById(R.id.goods_manager_empty_tv);
        textView.setText("没有已下架商品");
        return pullToRefreshView;
    }

    @Override
    public void onBack() {
        // Leaves search: restores the parent's normal mode, resets the category indicator and
        // hides the search fragment. ResetSearchRunnable is then posted 100 ms later on a Handler
        // bound to the calling thread's Looper.
        homeFragment.exitSearchMode();
        categorySort.setStatus(1);
        toggleSearchFragment(false);
        new Handler().postDelayed(new ResetSearchRunnable(this), 100L);
    }

    public void selectAll() {
        // Marks every item checked and pushes the list to the batch adapter. onClick reads
        // checkAllButton's selected state to choose between selectAll and deselectAll.
        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).setIscheck(true);
        }
        sellingMainAdapter.updateGoods(goodsList);
        checkAllButton.setSelected(true);
    }

    public void deselectAll() {
        checkAllButton.setSelected(false);
        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).setIscheck(false);
        }
        sellingMainAdapter.updateGoods(goodsList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Depends on stateLoader and headerView, which are created in onCreate().
        contentView = stateLoader.wrap(headerView, true);
        // myView is the returned root, and contentView is placed into its fl_content frame. The
        // batch views found here must be assigned before initViews runs at the end.
        View myView = View.inflate(getContext(), R.layout.fragment_goodsmanage_main, null);
        FrameLayout frameLayout = (FrameLayout) myView.findViewById(R.id.fl_content);
        noGoodsLayout = (RelativeLayout) myView.findViewById(R.id.rl_nogoods);
        noNetLayout = (RelativeLayout) myView.findViewById(R.id.rl_nonet);
        noNetLayout.setOnClickListener(new NoNetClickListener(this));
        noGoodsLayout.setOnClickListener(new EmptyClickListener(this));
        deleteButton = (TextView) myView.findViewById(R.id.tv_delet);
        upshelfButton = (TextView) myView.findViewById(R.id.tv_upshelf);
        mainLayout = (RelativeLayout) myView.findViewById(R.id.rl_main);
        // The batch layout and the no-net layout both start hidden. refreshData and the batch
        // events switch them later.
        mainLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        goodsListView = (ListView) myView.findViewById(R.id.lv_selling_main);
        bottomBar = (LinearLayout) myView.findViewById(R.id.ll_offselft_botom);
        checkAllButton = (TextView) myView.findViewById(R.id.tv_checkall);
        frameLayout.addView(contentView);
        initViews();
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView().
        EventBus.getDefault().register(this);
        return myView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createEmptyView is called while building stateLoader, before onCreateView, so it cannot
        // rely on any view assigned there.
        stateLoader = new PageLayoutBuilder(getActivity()).setEmptyView(createEmptyView()).build();
        managerRequest = new GoodsManagerRequest(getContext());
        headerView = (ViewGroup) new QuickReturnHeader(getActivity(),
                R.layout.activity_goods_manager_selling,
                R.layout.goods_manager_sale_complete_search_header_layout,
                R.id.goods_selling_listView).createView(DensityUtil2.dip2px(getActivity(), 43.0F));
        // Cached here from getParentFragment(). Other methods call getHomeFragment() again
        // instead.
        homeFragment = getHomeFragment();
        goodsRequest = new GoodsRequest(getActivity());
        categories = new ArrayList<>();
        seenIds = new HashMap<>();
        waitDialog = CustomProgressDialog.show(getActivity(), "", "正在搜索商品...");
    }

    @Override
    public void onGoodsLoaded(ArrayList<GoodsInfo.GoodsInfoList> result, int pageIndex, String query) {
        homeFragment.exitSearchMode();
        toggleSearchFragment(false);
        searchKeyword.setText(query);
        keyword = query;
        // Scrolls to the first item below the list header before the contents are replaced.
        listView.setSelectionAfterHeaderView();
        goodsList.clear();
        seenIds.clear();
        for (GoodsInfo.GoodsInfoList goodsCategoryLis : result) {
            if (!seenIds.containsKey(goodsCategoryLis.getId())) {
                seenIds.put(goodsCategoryLis.getId(), null);
                goodsList.add(goodsCategoryLis);
            }
        }
        goodsManagerAdapter.notifyDataSetChanged();
        stateLoader.showContent();
        listView.setNoMore(false);
        this.pageIndex = pageIndex;
    }

    @Override
    protected void onFilterDismissed() {
        categorySort.setStatus(1);
    }

    @Override
    protected void onStatesDismissed() {
        pageviewsSort.setStatus(1);
    }

    @Override
    protected void requestPage(final int page) {
        emptyLayout.setVisibility(View.GONE);
        pageIndex = page;
        goodsRequest.getGoodsListFiltered(new GoodsSearchCallback(this), 3, sortKey, sortParam, categoryIds, page, 10, keyword, categoryId, timeParam, typeParam);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.log("cgs009", hidden + "offonhdden");
        // When shown and isHidden() is false, every filter and the sort key return to their defaults
        // before reloading. This reset must stay identical to the one in onResume().
        if (!hidden &&!isHidden()) {
            timeFilter = null;
            typeFilter = null;
            categoryFilter = null;
            categoryIds = "";
            timeParam = "";
            typeParam = "";
            pageviewsFilter = 1;
            sortKey = "lastShowTime";
            sortParam = "desc";
            forceReload = true;
            // With the state cleared above, refreshData reloads categories and page 1, or shows
            // the no-network view.
            refreshData();
        }
    }

    @Override
    protected void loadLocalPage(int pageIndex) {
        // The DAO receives pageIndex - 1, so page 1 is sent as 0. It also gets a page size of 10,
        // the current categoryId, status 3 and sortParam.
        ArrayList<GoodsInfo.GoodsInfoList> result = SellerDao.queryGoodsInfoPage(session.getUser().getUid(), pageIndex - 1, 10, categoryId, 3, null, sortParam);
        if (result.size() > 0) {
            // Advances the field, which the parameter shadows. If the field holds 2 and rows come
            // back, it becomes 3 whatever the argument was.
            this.pageIndex++;
            // A refresh replaces the list, while a later page appends, still skipping ids already
            // in seenIds.
            if (refreshing) {
                goodsList.clear();
                seenIds.clear();
            }
            for (GoodsInfo.GoodsInfoList goodsCategoryLis : result) {
                if (!seenIds.containsKey(goodsCategoryLis.getId())) {
                    seenIds.put(goodsCategoryLis.getId(), null);
                    goodsList.add(goodsCategoryLis);
                }
            }
            goodsManagerAdapter.notifyDataSetChanged();
            showToast("您当前浏览的是离线数据");
            if (refreshing) listView.setSelection(0);
        } else {
            // An empty first page clears the list. An empty later page leaves the rows already
            // loaded in place.
            if (pageIndex == 1) {
                goodsList.clear();
                goodsManagerAdapter.notifyDataSetChanged();
            }
        }
        listView.setNoMore(false);
        // Fewer than 10 rows, such as 4, goes to resumeLoading, and a full page of 10 goes to
        // finishRefresh. dismissLoading runs in both cases.
        if (result.size() < 10) {
            listView.resumeLoading();
        } else {
            listView.finishRefresh();
        }
        dismissLoading();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        LogUtil.log("cgs009", visible + "");

    }


    @Override
    public void onClick(View view) {
        // The permission check runs before any button handling, and a denied result drops the
        // click.
        if (PermissionChecker.getInstance(getContext()).isDenied(getActivity(), -1, 4)) {
            return;
        }
        switch (view.getId()) {
            case R.id.pageviews:
                openPageviewsFilter();
                break;
            case R.id.goods_manager_complete_category://商品分类
                openCategoryFilter();

                break;
            case R.id.price_sort:
                sortByPrice(view);
                break;
            case R.id.sort_store:
                sortByStock(view);
                break;
            case R.id.searchGoods:
                openSearch();
                break;
            case R.id.sort_selling:
                sortBySales(view);
                break;
            case R.id.search_imageview:
                openSearch();
                openSearch();
                break;
            case R.id.tv_checkall:
                if (checkAllButton.isSelected()) {
                    deselectAll();
                } else {
                    selectAll();
                }
                break;
            case R.id.tv_upshelf:
                // Collects the checked goods. The toast-or-submit decision is taken only at the
                // last index, after every item has been seen. submitGoodsStatus gets "1" and 2,
                // the same values the "上架" batch event passes.
                ArrayList<GoodsInfo.GoodsInfoList> upshelfGoodsList = new ArrayList<>();
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).ischeck) {
                        upshelfGoodsList.add(goodsList.get(i));
                    }
                    if (i == goodsList.size() - 1 && upshelfGoodsList.size() == 0) {
                        ToastUtil.show(getContext(), "请先选择商品");
                    } else if (i == goodsList.size() - 1 && upshelfGoodsList.size() > 0) {
                        submitGoodsStatus(getContext(), "1", upshelfGoodsList, 2);
                    }
                }
                break;
            case R.id.tv_delet:
                // Uses the same last-index pattern as the on-shelf case, but ends in
                // showDeleteConfirm with the checked goods.
                ArrayList<GoodsInfo.GoodsInfoList> deleteGoodsList = new ArrayList<>();
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).ischeck) {
                        deleteGoodsList.add(goodsList.get(i));
                    }
                    if (i == goodsList.size() - 1 && deleteGoodsList.size() == 0) {
                        ToastUtil.show(getContext(), "请先选择商品");
                    } else if (i == goodsList.size() - 1 && deleteGoodsList.size() > 0) {
                        showDeleteConfirm(getContext(), deleteGoodsList, 2);
                    }
                }

                break;


            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            openSearch();
        }
        // Returning false leaves the action unconsumed, so the TextView's default handling still
        // runs.
        return false;
    }

    public void onEventMainThread(GoodsUploadBatch goodsBatches) {
        // Batch actions arrive with a title. "删除" asks for delete confirmation, "上架" submits
        // status "1", and other titles are ignored. Both pass 2, as onClick does.
        if (goodsBatches.getTitle().equals("删除")) {
            showDeleteConfirm(getContext(), goodsBatches.getGoodsList(), 2);
        } else if (goodsBatches.getTitle().equals("上架")) {
            submitGoodsStatus(getContext(), "1", goodsBatches.getGoodsList(), 2);
        }
    }

    public void onEventMainThread(GoodsStates filterStatus) {
        // Only states with sequence 2, as built by openCategoryFilter and openPageviewsFilter, are
        // applied; others on the bus are ignored.
        if (filterStatus.getSequence() == 2) {
            categoryFilter = filterStatus.getCategory();
            timeFilter = filterStatus.getTime();
            typeFilter = filterStatus.getType();
            pageviewsFilter = filterStatus.getPageviews();
            sortParam = "desc";
            // Example: pageviews 3 sets sortKey "pv". A value outside 1 to 3 keeps the previous
            // sortKey, while the direction always returns to desc.
            if (pageviewsFilter == 1) {
                sortKey = "lastShowTime";
            } else if (pageviewsFilter == 2) {
                sortKey = "sales";
            } else if (pageviewsFilter == 3) {
                sortKey = "pv";
            }
            applyFilters();
        }
    }

    public void onEventMainThread(String s) {
        // The parent page drives batch mode with these strings. "刷新已下架" toggles between the normal
        // list and the batch list.
        if (s.equals("刷新已下架")) {
            if (batchModeOff) {
                enterBatchMode();
            } else {
                if (needReloadAfterEmpty) {
                    requestGoods(1);
                    needReloadAfterEmpty = false;
                }
                exitBatchMode();
            }
        } else if (s.equals("已下架批量")) {
            contentView.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            batchModeOff = true;
        } else if (s.equals("刷新已下架批量按钮")) {
            getHomeFragment().getBatchButton().setVisibility(View.INVISIBLE);
        } else if (s.equals("已下架批量为零")) {
            // Leaves batch mode, hides the batch button and reloads page 1 at once. "已下架批量不为零"
            // instead defers that reload to the next exit.
            exitBatchMode();
            getHomeFragment().getBatchButton().setVisibility(View.INVISIBLE);
            requestGoods(1);
        } else if (s.equals("已下架批量不为零")) {
            needReloadAfterEmpty = true;
        } else if (s.equals("已下架点击了批量")) {
            // Check-all turns on only when the checked count equals the list size, for example 5
            // of 5, and turns off for 4 of 5.
            int onClickCount = 0;
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).ischeck) {
                    onClickCount++;
                }
            }
            if (onClickCount == goodsList.size()) {
                checkAllButton.setSelected(true);
            } else {
                checkAllButton.setSelected(false);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("cgs009", "onresume");
        // Reloads only when isHidden() is false and loadState is behind requestSeq. The defaults must
        // match the reset in onHiddenChanged().
        if (!isHidden() && loadState < requestSeq) {
            forceReload = true;
            timeFilter = null;
            typeFilter = null;
            categoryFilter = null;
            categoryIds = "";
            timeParam = "";
            typeParam = "";
            pageviewsFilter = 1;
            sortKey = "lastShowTime";
            sortParam = "desc";
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, EventBus would keep holding the fragment and deliver events to views that
        // are already destroyed.
        EventBus.getDefault().unregister(this);
    }
}
