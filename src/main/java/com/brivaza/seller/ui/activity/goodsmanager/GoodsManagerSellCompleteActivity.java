/*
 * Shows the seller a paged, sortable and searchable list of goods with status 3. It loads pages
 * from the server through GoodsOperator when a network is available, and from ChatDatabase
 * otherwise. onCreate builds the screen, wires the sort headers, the category header, search and
 * the list, then loads the first page: online behind a loading dialog, or from offline storage.
 * Sort clicks and category picks reset currentPage to 1 and set refreshing before reloading, which
 * loadLocalGoods uses to clear the list first. loadedIds is shared by every loading path here so
 * that each goods ID enters goodsList once. Item clicks record selectedPosition for the detail
 * screen's result.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.NetworkUtil;
import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.api.GoodsOperator;
import com.brivaza.seller.db.ChatDatabase;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsCategoryList;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.seller.ui.dialog.GoodsActionDialog;
import com.brivaza.seller.ui.dialog.OptimizedGoodsDialog;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.quickreturnheader.QuickReturnHeaderHelper;
import com.brivaza.sellerbuyer.ui.ContentLayout;
import com.brivaza.sellerbuyer.ui.ContentLayoutBuilder;
import com.brivaza.sellerbuyer.ui.RefreshConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品管理-已售完商品界面
 */
public class GoodsManagerSellCompleteActivity extends GoodsBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener, CategoryPickListener, GoodsListCallback
{
    /**
     * 日志打印标记
     */
    private final String TAG = GoodsManagerSellCompleteActivity.class.getSimpleName();

    /**
     * 商品管理的实体类
     */
    private GoodsOperator goodsOperator = null;
    /**
     * 搜索显示文本框
     */
    private TextView keywordView;

    /**
     * 价格排序
     */
    private IndicateTextView priceSortView = null;
    
    /**
     * 销量排序
     */
    private IndicateTextView sellingSortView = null;

    /**
     * 库存排序
     */
    private IndicateTextView storeSortView = null;
    /**
     * 表头按类别
     */
    private IndicateTextView categoryView = null;

    /**
     * 当前页
     */
    int currentPage = 1;
    
    /**
     * Position of the last clicked row, set in onItemClick; onActivityResult uses it for request
     * code 100 to choose which entry of goodsList to update.
     */
    private int selectedPosition;
    
    /**
     * 所有商品列表已加载的ID
     */
    HashMap<Integer, Object> loadedIds;
    
    /**
     * 排序字段
     */
    private String sortKey = null;
    
    /**
     * 降序类型
     */
    private String sortValue = null;
    
    /**
     * 商品所属类别ID
     */
    private int categoryId = 0;
    
    /**
     * 商品信息类别ID
     */
    private int infoId;
    
    /**
     * 加载商品的对话框
     */
    LoadingDialog loadingDialog;
    
    /**
     * 读取商品类别
     */
    ArrayList<GoodsCategoryList> categoryList;

    /**
     * 带搜索头部的内容视图
     */
    private ViewGroup contentView;

    /**
     * 加载状态布局
     */
    ContentLayout contentLayout;
    
    int checkAllId = R.id.goods_check_all_goods;
    
    /**
     * 批量类型
     */
    int sortType = 0;
    
    /**
     * 正在刷新
     */
    boolean refreshing;

    /**
     * 打开商品详情
     */
    static void openGoodsDetail(GoodsManagerSellCompleteActivity activity, GoodsInfoList goods)
    {
        // Request code 100 sends the result to the case in onActivityResult that updates the row
        // at selectedPosition. The goods is passed twice: as its ID string under goods_id and as
        // the whole serializable object under goodsInfo.
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("goods_id", String.valueOf(goods.getId()));
        intent.putExtra("goodsInfo", goods);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * 加载离线数据
     * 
     * @param page
     *            页码
     */
    private void loadOfflineGoods(int page)
    {
        // Passes page - 1, so the first page (currentPage 1 from onCreate) is read as database
        // page 0. The 3 is the same goods status used for online requests and the search fragment.
        ArrayList<GoodsInfoList> list = ChatDatabase.queryGoods(app.getCurrentUser().getUid(), page - 1,
                categoryId, 3, null, sortValue);
        // Only a non-empty result advances currentPage and shows the list; a null or empty result
        // switches contentLayout to its empty state.
        if (list != null && list.size() > 0)
        {
            ++currentPage;
            for (GoodsInfoList goodsInfoList : list)
            {
                // loadedIds acts as a set of IDs (its values are always null); checking it before
                // adding keeps a goods that shows up again from being listed twice.
                if (!loadedIds.containsKey(goodsInfoList.getId()))
                {
                    loadedIds.put(goodsInfoList.getId(), null);
                    goodsList.add(goodsInfoList);
                }
            }
            // Categories are read from the database here as well, so the category panel has
            // entries while offline.
            categoryList = ChatDatabase.queryCategories();
            adapter.notifyDataSetChanged();
            contentLayout.showContent();
            showMessage("您当前浏览的是离线数据");
        }
        else
        {
            contentLayout.showEmpty();
        }
    }

    /**
     * Loads one page from the local database, used offline for sort and category changes. Unlike
     * loadOfflineGoods it passes page unchanged; the callers in this class pass currentPage - 1,
     * so page 1 is read as database page 0.
     */
    final void loadLocalGoods(int page)
    {
        ArrayList<GoodsInfoList> list = ChatDatabase.queryGoods(app.getCurrentUser().getUid(), page,
                categoryId, 3, null, sortValue);
        // When rows come back the page counter advances. With refreshing set, the old rows and IDs
        // are cleared first, so a new sort or category replaces the list instead of appending to
        // it.
        if (list.size() > 0)
        {
            ++currentPage;
            if (refreshing)
            {
                goodsList.clear();
                loadedIds.clear();
            }
            for (GoodsInfoList goodsInfoList : list)
            {
                if (!loadedIds.containsKey(goodsInfoList.getId()))
                {
                    loadedIds.put(goodsInfoList.getId(), null);
                    goodsList.add(goodsInfoList);
                }
            }
            adapter.notifyDataSetChanged();
            showMessage("您当前浏览的是离线数据");
            // After a refresh the list scrolls back to the first row, so the new order is seen
            // from the top.
            if (refreshing)
                listView.setSelection(0);
        }
        // Runs whether or not rows were found: it ends the pull-to-refresh indicator and closes
        // the dialog that the sort clicks opened.
        listView.setRefreshing(false);
        loadingDialog.dismiss();
        // Page size is 10, the same size requested online, so a shorter page means the end was
        // reached. For example, 7 rows disables load-more, while 10 rows keeps it enabled.
        if (list.size() < 10)
            listView.disableLoadMore();
        else
            listView.enableLoadMore();
    }

    /**
     * Requests one page of 10 goods with status 3, using the current sort key, sort order,
     * category, keyword, infoId and sortType. GoodsPageCallback receives the response together
     * with the requested page number.
     */
    final void loadOnlineGoods(int page)
    {
        goodsOperator.getGoodsList(
                new GoodsPageCallback(this, page),
                3,
                sortKey,
                sortValue, 
                categoryId, 
                page, 
                10,
                keyword,
                infoId == 0 ? 0 : infoId,
                sortType
                );
    }
    
    /**
     * Online load used at startup: it shows the dialog with a loading message. Whatever the fields
     * hold, it requests no sort key, no sort order and category 0, and the result goes to
     * LoadingPageCallback.
     */
    final void loadGoodsWithDialog(int page)
    {
        loadingDialog.setMessage("正在加载商品...");
        loadingDialog.show();
        goodsOperator.getGoodsList(
                new LoadingPageCallback(this, page),
                3,
                null,
                null,
                0, 
                page, 
                10,
                keyword,
                infoId == 0 ? 0 : infoId,
                sortType
                );
    }

    /**
     * 打开搜索界面
     */
    private void openSearch()
    {
        // Shows the search panel. When it is a GoodsSearchFragment, it gets this activity as its
        // listener and status 3 so that its results match this list. The title bar stays hidden
        // until onGoodsSearched or the back key restores it.
        showSearch(true);
        if (searchFragment instanceof GoodsSearchFragment)
        {
            GoodsSearchFragment searchFragment = (GoodsSearchFragment) this.searchFragment;
            searchFragment.setCallback((CategoryPickListener) this);
            searchFragment.setGoodsStatus(3);
        }
        titleBar.hide();
    }

    @Override
    public final void onCategorySelected(GoodsCategoryList category)
    {
        // A picked category restarts paging at 1 with refreshing set: online as server page 1,
        // offline as database page 0. The category header goes back to state 1 and shows the
        // category name as its label.
        categoryId = category.getId();
        categoryView.setLabel(category.getName());
        categoryView.setState(1);
        currentPage = 1;
        refreshing = true;
        if (NetworkUtil.isNetworkAvailable(this))
        {
            loadOnlineGoods(currentPage);
        }
        else
            loadLocalGoods(currentPage - 1);
    }
    
    @Override
    public final void onGoodsSearched(ArrayList<GoodsInfoList> list, int total, String keyword)
    {
        // Search results replace the whole list. The title bar comes back, the keyword label
        // updates, and the keyword is kept in its field so later online page requests include it.
        titleBar.show();
        showSearch(false);
        keywordView.setText(keyword);
        this.keyword = keyword;
        listView.setSelectionAfterHeaderView();
        goodsList.clear();
        loadedIds.clear();
        for (GoodsInfoList goodsInfoList : list)
        {
            if (!loadedIds.containsKey(goodsInfoList.getId()))
            {
                loadedIds.put(goodsInfoList.getId(), null);
                goodsList.add(goodsInfoList);
            }
        }
        adapter.notifyDataSetChanged();
        contentLayout.showContent();
        listView.setRefreshing(false);
        currentPage = total;
    }

    @Override
    public final void onPanelDismissed()
    {
        // When the category panel closes, the header resets and RetryRunnable runs 100 ms later
        // through a Handler on the calling thread's looper.
        categoryView.setState(1);
        showSearch(false);
        new Handler().postDelayed(new RetryRunnable(this), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK results are handled. Code 100 comes from openGoodsDetail. Code 101
        // returns a goods to drop from the list; List.remove matches it through
        // GoodsInfoList.equals.
        if (resultCode == Activity.RESULT_OK) 
        {
           switch(requestCode)
           {
               case 100:
               {
                   updateGoodsFromResult(goodsList, selectedPosition, data);
                   break;
               }
               case 101:
               {
                   GoodsInfoList goodsInfo = (GoodsInfoList)data.getSerializableExtra("goodsInfo");
                   goodsList.remove(goodsInfo);
                   adapter.notifyDataSetChanged();
                   break;
               }
           }
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.price_sort:
            {
                // If the category panel is open, this click only closes it and resets the category
                // header, with no reload. Otherwise it shows the dialog, restarts paging with
                // refreshing set, and resets the other sort headers and the category header to
                // state 1.
                IndicateTextView sortView = (IndicateTextView)view;
                if(categoryPanel != null && categoryShown) 
                {
                    categoryView.setState(1);
                    showCategoryPanel(false, categoryList);
                    break;
                }
                loadingDialog.show();
                refreshing = true;
                currentPage = 1;
                sortKey = "price";
                storeSortView.setState(1);
                sellingSortView.setState(1);
                categoryView.setState(1);
                // The order returned for this header becomes sortValue, which both the online and
                // the offline loads pass along with sortKey.
                sortValue = toggleSortOrder(sortView);
                // Offline, the page passed is currentPage - 1, database page 0, matching the
                // convention of loadLocalGoods.
                if (NetworkUtil.isNetworkAvailable(this))
                {
                    loadOnlineGoods(currentPage);
                }
                else
                    loadLocalGoods(currentPage - 1);
                break;
            }
            case R.id.sort_store: // 库存
            {
                // Same flow as the price header, but sorting by stock, and the price and sales
                // headers are the ones reset.
                IndicateTextView sortView = (IndicateTextView)view;
                if(categoryPanel != null && categoryShown) 
                {
                    categoryView.setState(1);
                    showCategoryPanel(false, categoryList);
                    break;
                }
                loadingDialog.show();
                refreshing = true;
                currentPage = 1;
                sortKey = "stock";
                priceSortView.setState(1);
                sellingSortView.setState(1);
                categoryView.setState(1);
                sortValue = toggleSortOrder(sortView);
                if (NetworkUtil.isNetworkAvailable(this))
                {
                    loadOnlineGoods(currentPage);
                }
                else
                    loadLocalGoods(currentPage - 1);
                break;
            }
            case R.id.sort_selling: // 销量
            {
                // Same flow as the price header, but sorting by sales, and the price and stock
                // headers are the ones reset.
                IndicateTextView sortView = (IndicateTextView)view;
                if(categoryPanel != null && categoryShown) 
                {
                    categoryView.setState(1);
                    showCategoryPanel(false, categoryList);
                    break;
                }
                loadingDialog.show();
                refreshing = true;
                currentPage = 1;
                sortKey = "sales";
                priceSortView.setState(1);
                storeSortView.setState(1);
                categoryView.setState(1);
                sortValue = toggleSortOrder(sortView);
                if (NetworkUtil.isNetworkAvailable(this))
                {
                    loadOnlineGoods(currentPage);
                }
                else{
                    loadLocalGoods(currentPage - 1);
                }
                break;
            }
            case R.id.goods_manager_complete_category: // 类别
                // Sets the category header's state and then opens the panel with the current
                // categoryList. Closing the panel without a pick goes through onPanelDismissed.
                categoryView.setState(2);
                if (categoryView.getState() == 3)
                {
                    categoryView.setState(2);
                } else if (categoryView.getState() == 2) {
                    categoryView.setState(3);
                }
                showCategoryPanel(true, categoryList);
                break;
            case R.id.search_imageview:
                openSearch();
            case R.id.searchGoods: // 搜索
                openSearch();
                break;
            default:
                break;
        }
    }

    /**
     * 一进入activity 就加载信息
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The screen is a quick-return view built from the list layout, the search header layout
        // and the list ID. The search layout is appended to it, and contentLayout wraps the result
        // to supply loading, empty and retry states.
        contentLayout = new ContentLayoutBuilder(this).build();
        contentView = (ViewGroup) new QuickReturnHeaderHelper(
                this, 
                R.layout.activity_goods_manager_selling, 
                R.layout.goods_manager_sale_complete_search_header_layout, 
                R.id.goods_selling_listView).createView();
        View searchLayout = (LayoutInflater.from(this)).inflate(R.layout.fragment_goods_search_layout, null);
        contentView.addView(searchLayout);
        // infoId defaults to 0 and is sent with every online goods request from this screen.
        infoId = getIntent().getIntExtra("infoId", 0);
        setContentView(contentLayout.wrap(contentView, true));
        titleBar = getTitleBar();
        titleBar.setTitle(R.string.selledGoods);
        // 商品管理的实体
        goodsOperator = new GoodsOperator(this);
        TextView filterSearchView = (TextView)LayoutInflater.from(this)
                .inflate(R.layout.layout_detail_commit_text, null);
        filterSearchView.setText("筛选");
        titleBar.setRightView(filterSearchView);
        filterSearchView.setOnClickListener(new FilterClickListener(this));
        // loadedIds and loadingDialog must exist before the first load at the end of onCreate,
        // because every load path uses them.
        loadedIds = new HashMap<Integer, Object>();
        loadingDialog = LoadingDialog.create(this, "", "正在搜索商品...");
        listView = (RefreshListView) findViewById(R.id.goods_selling_listView); // listView的适配

        headerImage = (ImageView) findViewById(R.id.search_imageview);
        priceSortView = (IndicateTextView) findViewById(R.id.price_sort); // 价格排序
        storeSortView = (IndicateTextView) findViewById(R.id.sort_store); // 库存排序
        categoryView = (IndicateTextView) findViewById(R.id.goods_manager_complete_category); // 选择类别
        sellingSortView = (IndicateTextView)findViewById(R.id.sort_selling); // 所有商品的销量排序
        contentView.findViewById(R.id.searchGoods).setOnClickListener(this);
         keywordView = (TextView) findViewById(R.id.search_keyword);
        // 有刷新时的切换界面操作
        listView.setOnRefreshListener(RefreshConfig.defaultConfig(), new RefreshListener(this)); 
        contentLayout.setOnRetryListener(new StateListener(this));
        // The adapter shares goodsList, so the loaders only mutate that list and call
        // notifyDataSetChanged.
        adapter = new GoodsListAdapter(this, goodsList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        priceSortView.setOnClickListener(this);
        categoryView.setOnClickListener(this);
        headerImage.setOnClickListener(this);
        storeSortView.setOnClickListener(this);
        sellingSortView.setOnClickListener(this);
        // First load: online page 1 behind the dialog, or, without a network, offline page 1,
        // which is read as database page 0.
        if (NetworkUtil.isNetworkAvailable(this))
        {
            loadGoodsWithDialog(currentPage);
        }
        else
            loadOfflineGoods(currentPage);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // The search IME action opens the search panel; returning false leaves the event to
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            openSearch();
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        selectedPosition = position;
        GoodsInfoList goods = (GoodsInfoList) listView.getItemAtPosition(position);
        // Goods with ifOptimize equal to 1 get only the optimized-goods dialog. Any other row gets
        // the action dialog, whose ItemMenuListener receives the goods.
        if(goods != null && goods.getIfOptimize() == 1) 
        {
            new OptimizedGoodsDialog(this).show();
        }
        else
        {
            GoodsActionDialog dialog = new GoodsActionDialog(this);
            dialog.setOnActionListener(new ItemMenuListener(this, goods));
            dialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean success;
        // Back first closes an open search panel, restores the title bar and consumes the key.
        // Otherwise the key gets the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && searchFragment != null && !searchFragment.isClosed())
        {
            titleBar.show();
            showSearch(false);
            success = true;
        }
        else
        {
            success = super.onKeyDown(keyCode, event);
        }
        return success;
    }
}
