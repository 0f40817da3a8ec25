/*
 * Lists the goods in the seller's store, with price, stock and sales sorting, category filtering
 * and search; every network and local query here passes 2 where the on-sale screen passes 1.
 * onCreate builds the views, then posts DelayedInitTask 300 ms later, and loadInitialPage fetches
 * page 1 from goodsApi or, offline, from ChatDatabase. Sort taps and category picks reset
 * pageIndex and set isRefreshing before loadFilteredPage or loadLocalPage reloads, and loadedIds
 * removes duplicate ids across pages. Tapping a row opens GoodsMenuDialog, and a detail screen
 * opened with request code 100 updates the row at selectedPosition when it returns OK.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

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
import com.brivaza.seller.ui.dialog.GoodsLoadingDialog;
import com.brivaza.seller.ui.dialog.GoodsMenuDialog;
import com.brivaza.sellerbuyer.quickreturnheader.QuickReturnHeaderBuilder;
import com.brivaza.sellerbuyer.ui.ContentLayout;
import com.brivaza.sellerbuyer.ui.ContentLayoutBuilder;
import com.brivaza.sellerbuyer.ui.RefreshHeaderFactory;
import com.brivaza.sellerbuyer.ui.activity.TopBarHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 店铺分类-店铺商品
 * 
 */
public class GoodsManagerStoreActivity extends GoodsBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, CategoryPickListener, GoodsListCallback {

	private final String logTag = "GoodsManagerStoreActivity";

	/**
	 * Title bar created in onCreate; it is hidden while searching and shown again afterwards.
	 */
	TopBarHelper actionBar;
	/** 店内商品列表状态布局 */
	ContentLayout stateView;
	
	/** 导航栏下面的HeadView */
	private ViewGroup headerView;
	
	/** 顶部搜索栏关键字显示控件 */
	private TextView keywordView;
	
	private int selectedPosition;
	
	/**
	 * Only the keys matter: ids already in goodsList; every value is null.
	 */
	HashMap<Integer, Object> loadedIds;
	
	GoodsLoadingDialog loadingDialog2;
	
	/**
	 * Filled from ChatDatabase in the offline first load and passed to the category fragment.
	 */
	ArrayList<GoodsCategoryList> categoryList;
	
	/**
	 * Created with the activity, so it posts to the looper of the thread that builds the activity.
	 */
	private Handler handler = new Handler();
 
	/**
	 * 当前商品分类（对应于categoryId，其中categoryId为“0”表示所有商品）
	 */
	int categoryId;
	
	/**
	 * Next page to request, 1-based; local loads advance it only when rows arrive.
	 */
	int pageIndex = 1;
	
	/**
	 * This screen's own GoodsOperator, created in onCreate and used for all of its network loads.
	 */
	private GoodsOperator goodsApi = null;
	private IndicateTextView priceSortView = null;
	private IndicateTextView categoryView = null;
	private IndicateTextView storeNumView = null;
	private IndicateTextView sellingSortView = null;
	
	int initialCheckedId = R.id.goods_check_all_goods;
	
	/**
	 * Sort field name ("price", "stock" or "sales"), sent only with network loads.
	 */
	private String sortType3;
	
	/**
	 * Set by toggleSortOrder and used by both network and local queries.
	 */
	String sortOrder;
	
	/**
	 * 是否刷新中。
	 * 
	 * <p>刷新状态指的是从数据库中重置加载第一页的数据，而不是在原有页码上加载下一页。</p>
	 */
	boolean isRefreshing;
	
	/**
	 * 商品来源。
	 */
	int sourceType = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		stateView = new ContentLayoutBuilder(this).build();	
		final QuickReturnHeaderBuilder headerBuilder = new QuickReturnHeaderBuilder(this,
				R.layout.activity_goods_manager_selling,
				R.layout.goods_manager_store_search_header_layout,
				R.id.goods_selling_listView);
		headerView = (ViewGroup) headerBuilder.build();
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View searchView = layoutInflater.inflate(R.layout.fragment_goods_search_layout,
				null);
		headerView.addView(searchView);
		// The state layout wraps the header view, so the screen can switch between content and
		// empty states.
		setContentView(stateView.wrap(headerView, true));
		actionBar = createTitleBar();
		actionBar.setTitle(R.string.selling_goods_store_in);
		final TextView filterButton = (TextView) layoutInflater.inflate(
				R.layout.layout_detail_commit_text, null);
		filterButton.setText("筛选");
		actionBar.addRightView(filterButton);
		filterButton.setOnClickListener(new StoreFilterClickListener(this));
		 
		goodsApi = new GoodsOperator(this);
		loadedIds = new HashMap<Integer, Object>();
		loadingDialog2 = GoodsLoadingDialog.create(this, "", "正在搜索商品...");
		
		// initilize views component
		listView = (RefreshListView) findViewById(R.id.goods_selling_listView);
		headerImage = (ImageView) findViewById(R.id.search_imageview);

		priceSortView = (IndicateTextView) findViewById(R.id.goods_store_price);
		storeNumView = (IndicateTextView) findViewById(R.id.goods_store_storeNum);
		sellingSortView = (IndicateTextView) findViewById(R.id.goods_stroe_sort_selling);
		categoryView = (IndicateTextView) findViewById(R.id.cateory);

		headerView.findViewById(R.id.searchGoods).setOnClickListener(this);
		keywordView = (TextView) findViewById(R.id.search_keyword);

		// Pull-to-refresh and reload are delegated to helper listener classes that hold this
		// activity.
		listView.setupRefresh(RefreshHeaderFactory.createHeader(), new StoreRefreshListener(this));
		stateView.setOnReloadListener(new StoreContentReloadListener(this));

		// The adapter reads goodsList directly, so list changes need notifyDataSetChanged.
		adapter = new GoodsListAdapter(this, goodsList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		
		priceSortView.setOnClickListener(this);
		categoryView.setOnClickListener(this);
		headerImage.setOnClickListener(this);
		storeNumView.setOnClickListener(this);
		sellingSortView.setOnClickListener(this);
		
		// The first load is deferred by 300 ms through DelayedInitTask instead of running inside
		// onCreate.
		handler.postDelayed(new DelayedInitTask(this), 300L);
		
		// Reports RESULT_OK to the caller unless later code sets another result.
		setResult(RESULT_OK);

	}

	/**
	 * 打开商品详情，返回时更新列表项。
	 */
	static void openGoodsDetail(GoodsManagerStoreActivity activity, GoodsInfoList goodsInfo) {
		Intent intent = new Intent(activity, GoodsDetailActivity.class);
		intent.putExtra("goods_id", String.valueOf(goodsInfo.getId()));
		intent.putExtra("goodsInfo", goodsInfo);
		// Request code 100 is matched in onActivityResult to write the edited goods back.
		activity.startActivityForResult(intent, 100);
	}

	/**
	 * 加载首页数据，无网络时加载离线数据。
	 */
	static void loadInitialPage(GoodsManagerStoreActivity activity) {
		// Online, the first page goes through loadAllPage; offline, the database is queried at the
		// zero-based index page - 1, with the current category and no keyword.
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.loadAllPage(activity.pageIndex);
		} else {
			int page = activity.pageIndex;
			ArrayList<GoodsInfoList> goodsInfoLists = ChatDatabase.queryGoodsPage(activity.userManager.getUser().getUid(), page - 1,
					activity.categoryId, 2, null, activity.sortOrder);
			// On rows, pageIndex advances, ids are deduplicated, categories are loaded and content
			// is shown; a null or empty result falls through to the empty state.
			if (goodsInfoLists != null && goodsInfoLists.size() > 0) {
				activity.pageIndex++;
				for (GoodsInfoList goodsInfoList : goodsInfoLists) {
					if (!activity.loadedIds.containsKey(goodsInfoList.getId())) {
						activity.loadedIds.put(goodsInfoList.getId(), null);
						activity.goodsList.add(goodsInfoList);
					}
				}
				activity.categoryList = ChatDatabase.loadCategories();
				activity.adapter.notifyDataSetChanged();
				activity.stateView.showContent();
				activity.showToast("您当前浏览的是离线数据");
				return;
			}
			activity.stateView.showEmpty();
		}
	}

	static void resetRefreshing(GoodsManagerStoreActivity activity) {
		// With the flag cleared, later local loads append instead of replacing the list.
		activity.isRefreshing = false;
	}

	static void loadLocalPageFor(GoodsManagerStoreActivity activity, int page) {
		// Static bridge that gives helper classes access to the private loadLocalPage.
		activity.loadLocalPage(page);
	}
	
	/**
	 * 加载本地商品信息。
	 * 
	 * <p>对应于{@link #loadFilteredPage(int)}。</p>
	 * 
	 * @param page
	 *            页码
	 * @see com.brivaza.seller.db.ChatDatabase#queryGoodsPage(String, int, int, int, String, String)
	 * */
	private void loadLocalPage(int page) {
		// The local list shadows the field, and the keyword is null, so a search keyword has no
		// effect on offline loads.
		ArrayList<GoodsInfoList> goodsList = com.brivaza.seller.db.ChatDatabase.queryGoodsPage(userManager.getUser().getUid(), page - 1, categoryId, 2, null, sortOrder);

		if (goodsList.size() > 0) { 
			pageIndex++;
			// The list is cleared only when rows came back, so an empty refresh leaves the old
			// rows on screen.
			if(isRefreshing) {
				this.goodsList.clear();
				loadedIds.clear();
			}
			for (GoodsInfoList goodsInfoList : goodsList) {
				if (!loadedIds.containsKey(goodsInfoList.getId())){
					loadedIds.put(goodsInfoList.getId(), null);
					this.goodsList.add(goodsInfoList);
				}
			}
			adapter.notifyDataSetChanged();
			if(isRefreshing) {
				listView.setSelection(0);
			}

		}
		// Pages hold 10 rows; a short page stops the loading indicator and shows a toast, and
		// load-more is reset in both cases.
		if (goodsList.size() < 10) {
			listView.setLoading(false);
			this.showToast("没有更多本地数据");
		}
		listView.resetLoadMore();  
	}
   
	final void loadAllPage(int page) {
		loadingDialog2.setMessage("正在加载商品...");
		loadingDialog2.show();
		// Sends no sort field or order and category 0, so page 1 is unsorted and unfiltered; the
		// dialog shown here waits for the callback.
		goodsApi.loadGoods(new AllPageCallback(this, page), 2, null, null, 0, page, 10, keyword, 0, sourceType);
	}
	
	/**
	 * 加载商品。
	 * 
	 * <p>加载的范围由sortType3、sortOrder、categoryId、keyword限定。</p>
	 * 
	 * @param page 页码
	 * @see #loadAllPage(int)
	 */
	final void loadFilteredPage(final int page) {
		// The network query is limited by the sort field, order, categoryId and keyword currently
		// set.
		goodsApi.loadGoods(new FilteredPageCallback(this, page), 2, sortType3, sortOrder, categoryId, page, 10, keyword, 0, sourceType);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_store_price:
			IndicateTextView indicateTextView = (IndicateTextView) v;
			// While the category panel is open, a sort tap only closes it, with no reload.
			if (categoryFragment != null&& categoryShown) {
				switchCategoryFragment(false,categoryList);
				categoryView.setIndicateState(1);
			} else {
				loadingDialog2.show();
				isRefreshing = true;
				pageIndex = 1;
				sortType3 = "price";
				// The tapped indicator is not reset, so toggleSortOrder reads its current state to
				// choose the new order.
				storeNumView.setIndicateState(1); 
				sellingSortView.setIndicateState(1); 
				categoryView.setIndicateState(1);
				sortOrder = toggleSortOrder(indicateTextView);
				// Offline, the local load is synchronous, so the dialog and the refresh flag are
				// cleared right after it.
				if (NetworkUtil.isNetworkAvailable(this)) {
					loadFilteredPage(pageIndex);
				} else {
					loadLocalPage(pageIndex);
					loadingDialog2.dismiss();
					isRefreshing = false;
				}
			}
			break;
		
		case R.id.goods_store_storeNum:
			indicateTextView = (IndicateTextView) v;
			if (categoryFragment != null&& categoryShown) { 
				categoryView.setIndicateState(1);
				switchCategoryFragment(false,categoryList);
			}else {
				loadingDialog2.show();
				isRefreshing = true;
				pageIndex = 1;
				sortType3 = "stock";
				priceSortView.setIndicateState(1); 
				sellingSortView.setIndicateState(1); 
				categoryView.setIndicateState(1);
				sortOrder = toggleSortOrder(indicateTextView);
				if (NetworkUtil.isNetworkAvailable(this)) {
					loadFilteredPage(pageIndex);
				} else {
					loadLocalPage(pageIndex);
					loadingDialog2.dismiss();
					isRefreshing = false;
				}
			}
			break; 
		case R.id.goods_stroe_sort_selling:
			indicateTextView = (IndicateTextView) v;
			if (categoryFragment != null&& categoryShown) {
				switchCategoryFragment(false,categoryList);
				categoryView.setIndicateState(1);
			}else {
				loadingDialog2.show();
				isRefreshing = true;
				pageIndex = 1;
				sortType3 = "sales";
				priceSortView.setIndicateState(1);
				storeNumView.setIndicateState(1); 
				categoryView.setIndicateState(1);
				sortOrder = toggleSortOrder(indicateTextView);
				if (NetworkUtil.isNetworkAvailable(this)) {
					loadFilteredPage(pageIndex);
				} else {
					loadLocalPage(pageIndex);
					loadingDialog2.dismiss();
					isRefreshing = false;
				}
			}
			break; 
		case R.id.cateory:
			categoryView.setIndicateState(2);
			if (categoryView.getIndicateState() == 3) {
				categoryView.setIndicateState(2);
			} else if (categoryView.getIndicateState() == 2) {
				categoryView.setIndicateState(3);
			}
			switchCategoryFragment(true,categoryList); 
			break;
		case R.id.search_imageview:
			openSearch();
		case R.id.searchGoods:
			openSearch();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 开启搜索面板。
	 */
	private void openSearch() {
		// Hides the title bar and opens the search panel; source type 2 marks store goods.
		actionBar.hideTitleBar();
		switchSearchFragment(true);
		if (searchFragment instanceof GoodsSearchFragment) {
		     final GoodsSearchFragment activity = (GoodsSearchFragment) this.searchFragment;
			activity.setCategoryPickListener(this);
			activity.setSourceType(2);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		openSearch();
		}
		// Returns false, so the editor action is not consumed.
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			// Saves the position for onActivityResult, then opens the menu for the tapped goods
			// whether or not the network is available.
			selectedPosition = position;
			GoodsInfoList info = (GoodsInfoList) listView
					.getItemAtPosition(position);
			GoodsMenuDialog goodsMenuDialog = new GoodsMenuDialog(this); 
			goodsMenuDialog
					.setOnActionListener(new StoreItemActionListener(this,info));
			goodsMenuDialog.show();

	}

	@Override
	public final void onCategorySelected(GoodsCategoryList info) {
		// Stores the chosen category id, which both loaders use, and restarts at page 1 in replace
		// mode.
		categoryId = info.getId();
		categoryView.setIndicateState(1);
		categoryView.setIndicateText(info.getName());
		pageIndex = 1;
		isRefreshing = true;
		if (NetworkUtil.isNetworkAvailable(this)) {
			loadFilteredPage(pageIndex); 
		} else {
			loadLocalPage(pageIndex - 1);
		}
	}
	
	@Override
	public final void onGoodsLoaded(ArrayList<GoodsInfoList> goodsInfoLists, int page, String keyword) {
		actionBar.showTitleBar();
		switchSearchFragment(false);
		keywordView.setText(keyword);

		// The search keyword is kept so that later network pages stay filtered by it.
		this.keyword = keyword;
		listView.setSelectionAfterHeaderView();
		// Search results replace the list, and pageIndex takes the page the search reached.
		goodsList.clear();
		loadedIds.clear();
		for (GoodsInfoList goodsInfoList : goodsInfoLists) {
			if (!loadedIds.containsKey(goodsInfoList.getId())) {
				loadedIds.put(goodsInfoList.getId(), null);
				goodsList.add(goodsInfoList);
			}
		}
		adapter.notifyDataSetChanged();
		stateView.showContent();
		listView.setLoading(false);
		pageIndex = page;
	}

	@Override
	public final void onLoadFinished() {
		switchSearchFragment(false);
		// Closes the panel, then runs StoreSearchClosedTask 100 ms later.
		new Handler().postDelayed(new StoreSearchClosedTask(this), 100l);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores cancelled results; only request 100 updates the selected row.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (100 == requestCode) {
			updateGoodsFromIntent(goodsList, selectedPosition, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back first closes an open search panel and consumes the key; otherwise default handling
		// applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (searchFragment != null && searchFragment.isShowing()) {
				actionBar.showTitleBar();
				switchSearchFragment(false);
				return result;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
