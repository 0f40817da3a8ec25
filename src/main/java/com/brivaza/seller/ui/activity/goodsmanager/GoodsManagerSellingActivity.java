/*
 * Shows the seller's goods that are on sale in a pull-to-refresh list under a quick-return header
 * with sort, category and search controls. onCreate builds the views and loads page 1 either from
 * the network through goodsOperator or, when offline, from ChatDatabase. Sort taps, category picks
 * and search results reset pageIndex and set isRefreshing before reloading, and every load path
 * shares pageIndex, isRefreshing, loadedIds and goodsList with the listener classes. loadedIds
 * holds the ids already in goodsList, so an overlapping page adds no duplicate rows.
 * openGoodsDetail uses request code 100, which onActivityResult matches to update the row at
 * selectedPosition.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.brivaza.seller.SessionManager;
import com.brivaza.seller.db.ChatDatabase;
import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsCategoryList;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.seller.ui.activity.customermanager.PushNewStyleActivity;
import com.brivaza.seller.ui.config.AppConfig;
import com.brivaza.seller.ui.dialog.GoodsActionDialog;
import com.brivaza.seller.ui.dialog.MixBatchDialog;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.quickreturnheader.QuickReturnHeaderBuilder;
import com.brivaza.sellerbuyer.ui.ContentLayout;
import com.brivaza.sellerbuyer.ui.ContentLayoutBuilder;
import com.brivaza.sellerbuyer.ui.RefreshHeaderFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsManagerSellingActivity extends GoodsBaseActivity implements
		View.OnClickListener, android.widget.AdapterView.OnItemClickListener,
		TextView.OnEditorActionListener, CategoryPickListener, GoodsListCallback {

	private final String logTag = "GoodsManagerSellingActivity";
	
	/** 在售商品列表状态布局 */
	ContentLayout stateView;
	
	/** 在售商品列表 */
	RefreshListView listView2;

	/** 导航栏下面的HeadView */
	private ViewGroup headerView;

	/** 顶部搜索栏关键字显示控件 */
	private TextView keywordView;
	
	/**
	 * Sort and category indicators in the header; applySort resets all five to state 1 before
	 * restoring the tapped one.
	 */
	private IndicateTextView priceSortView = null;
	private IndicateTextView lastShowTimeView = null;
	private IndicateTextView categoryView = null;
	private IndicateTextView storeSortView = null;
	private IndicateTextView sellingSortView = null;

	/** 页码，每次刷新会重置 */
	int pageIndex = 1;

	/**
	 * Session used to read the current user's uid for local database queries.
	 */
	private SessionManager userManager2 = null;
	
	/**
	 * Static, so it is shared by every instance; set in onCreate and used to name the
	 * SharedPreferences file read in onAttachedToWindow.
	 */
	public static String userId;

	/** 表示列表项的唯一标识，避免显示重复数据 */
	HashMap<Integer, String> loadedIds = null;
	
	/** 加载框 */
	LoadingDialog loadingDialog;
	
	/**
	 * Produced by toggleSortOrder from the tapped indicator and passed to both network and local
	 * queries.
	 */
	private String sortOrder;
	
	/**
	 * Sort field name ("price", "stock", "sales" or "lastShowTime"); only network loads send it,
	 * and local queries ignore it.
	 */
	private String sortType2;
	
	MixBatchDialog mixBatchDialog;
	int initialCheckedId = R.id.goods_check_all_goods;
	
	/**
	 * Filled from ChatDatabase in the offline first load and handed to the category fragment.
	 */
	ArrayList<GoodsCategoryList> categoryList;
	
	/**
	 * Keyword for local queries only; applySort clears it, while network loads use the inherited
	 * keyword instead.
	 */
	private String searchKeyword;
	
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
	
	/**
	 * Row tapped last, kept so onActivityResult knows which goods entry to overwrite.
	 */
	private int selectedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The state layout wraps the header view, so the whole screen can switch between content,
		// empty and reload states.
		stateView = new ContentLayoutBuilder(this).build();
		final QuickReturnHeaderBuilder headerBuilder = new QuickReturnHeaderBuilder(this,
				R.layout.activity_goods_manager_selling,
				R.layout.goods_manager_selling_search_header_layout,
				R.id.goods_selling_listView);
		headerView = (ViewGroup) headerBuilder.build();
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View searchView = layoutInflater.inflate(R.layout.fragment_goods_search_layout,
				null);
		headerView.addView(searchView);
		headerBuilder.setScrollListener(new HeaderScrollListener(this));
		setContentView(stateView.wrap(headerView, true));

		titleBar.setTitle(R.string.selling_goods);
		
		final TextView filterButton = (TextView) layoutInflater.inflate(
				R.layout.layout_detail_commit_text, null);
		filterButton.setText("筛选");
		titleBar.addRightView(filterButton);
		filterButton.setOnClickListener(new FilterClickListener(this));
		
		loadedIds = new HashMap<Integer, String>();
		userManager2 = SessionManager.getInstance();
		userId = userManager2.getUser().getUid();
		loadingDialog = LoadingDialog.create(this, "", "正在搜索商品...");

		listView2 = (RefreshListView) findViewById(R.id.goods_selling_listView);

		// The sort views live in the header layout, so they are looked up in headerView.
		priceSortView = (IndicateTextView) headerView
				.findViewById(R.id.price_sort);
		lastShowTimeView = (IndicateTextView) headerView
				.findViewById(R.id.endtime);
		categoryView = (IndicateTextView) headerView
				.findViewById(R.id.category);
		storeSortView = (IndicateTextView) headerView
				.findViewById(R.id.sort_store);
		sellingSortView = (IndicateTextView) headerView
				.findViewById(R.id.sort_selling);

		headerImage = (ImageView) headerView
				.findViewById(R.id.search_imageview);
		headerView.findViewById(R.id.searchGoods).setOnClickListener(this);

		keywordView = (TextView) findViewById(R.id.search_keyword);

		listView2.setupRefresh(RefreshHeaderFactory.createHeader(),
				new ListRefreshListener(this));
		stateView.setOnReloadListener(new ContentReloadListener(this));

		// The adapter reads goodsList directly, so every change to that list must be followed by
		// notifyDataSetChanged.
		adapter = new GoodsListAdapter(this, goodsList);
		listView2.setAdapter(adapter);
		listView2.setOnItemClickListener(this);

		priceSortView.setOnClickListener(this);
		lastShowTimeView.setOnClickListener(this);
		categoryView.setOnClickListener(this);
		headerImage.setOnClickListener(this);
		storeSortView.setOnClickListener(this);
		sellingSortView.setOnClickListener(this);
		// The source of the first page is chosen once, from connectivity at startup.
		if (NetworkUtil.isNetworkAvailable(this)) {
			loadNetworkFirstPage(pageIndex);
		} else {
			loadOfflinePage(pageIndex); 
		}
		// Reports RESULT_OK to the launching screen unless later code sets another result.
		setResult(RESULT_OK);
	}

	/**
	 * 推送新款。
	 * 
	 * @param activity 当前界面
	 * @param goodsInfo 要推送的商品
	 */
	static void pushNewStyle(GoodsManagerSellingActivity activity, GoodsInfoList goodsInfo) {
		// Copies id, number, name, price range, stock (converted to a string) and image into a
		// one-element Goods list; the push screen receives it under "goodsList" with
		// "type_push_style" set to 2.
		ArrayList<Goods> pushList = new ArrayList<Goods>();
		Goods goods = new Goods();
		goods.setGoodsId(goodsInfo.getId());
		goods.setGoodsNumber(goodsInfo.getNameNumber());
		goods.setGoodsName(goodsInfo.getName());
		goods.setMinPrice(goodsInfo.getPrice());
		goods.setMaxPrice(goodsInfo.getUpperPrice());
		goods.setGoodsNum(String.valueOf(goodsInfo.getStore()));
		goods.setPortrait(goodsInfo.getImage());
		pushList.add(goods);
		Intent intent = new Intent(activity, PushNewStyleActivity.class);
		intent.putExtra("goodsList", pushList);
		intent.putExtra("type_push_style", 2);
		activity.startActivity(intent);
	}

	/**
	 * 打开商品详情，返回时更新列表项。
	 */
	static void openGoodsDetail(GoodsManagerSellingActivity activity, GoodsInfoList goodsInfo) {
		// Request code 100 is the one onActivityResult checks before writing the edited goods
		// back.
		Intent intent = new Intent(activity, GoodsDetailActivity.class);
		intent.putExtra("goods_id", String.valueOf(goodsInfo.getId()));
		intent.putExtra("goodsInfo", goodsInfo);
		activity.startActivityForResult(intent, 100);
	}

	static void resetRefreshing(GoodsManagerSellingActivity activity) {
		// With the flag cleared, the next local load appends rows instead of replacing the list.
		activity.isRefreshing = false;
	}

	/**
	 * 打开商品二维码。
	 */
	static void openQRCode(GoodsManagerSellingActivity activity, GoodsInfoList goodsInfo) {
		Intent intent = new Intent(activity, QRCodeActivity.class);
		intent.putExtra("qr_goods_info", goodsInfo);
		activity.startActivity(intent);
	}
	
	/**
	 * 加载离线分页数据
	 * 
	 * @param page
	 *            页号
	 */
	private void loadOfflinePage(int page) {

		// Database pages are zero-based, so page 1 is queried as index 0.
		final ArrayList<GoodsInfoList> goodsInfoLists = com.brivaza.seller.db.ChatDatabase
				.queryGoodsPage(userManager2.getUser().getUid(), page - 1, sortType,
						1, searchKeyword, sortOrder); 
		// A null or empty result shows the empty state and leaves pageIndex unchanged.
		if (goodsInfoLists == null || goodsInfoLists.size() <= 0) {
			stateView.showEmpty();
		} else {
			// pageIndex advances only after rows arrive, so the next load asks for the following
			// page.
			pageIndex++;
			for (GoodsInfoList goodsInfoList : goodsInfoLists) {
				if (!loadedIds.containsKey(goodsInfoList.getId())) {
					loadedIds.put(goodsInfoList.getId(), null);
					goodsList.add(goodsInfoList);
				}
			}
			// Categories come from the database, so the category picker also works offline.
			categoryList = ChatDatabase.loadCategories();
			adapter.notifyDataSetChanged();
			stateView.showContent();
			this.showToast("您当前浏览的是离线数据");
		}
	}
	
	/**
	 * 加载本地在售中的商品。
	 * 
	 * <p>对应{@link #loadNetworkPage(int)}</p>。
	 * 
	 * @param page 页码
	 * @see com.brivaza.seller.db.ChatDatabase#queryGoodsPage(String, int, int, int, String, String)
	 */
	final void loadLocalPage(int page) {
		// This local list shadows the field; this.goodsList is the list on screen.
		ArrayList<GoodsInfoList> goodsList = com.brivaza.seller.db.ChatDatabase.queryGoodsPage(userManager2.getUser().getUid(), page - 1, sortType, 1, searchKeyword, sortOrder);
		if(goodsList.size() > 0) {
			pageIndex++;
			// The list is cleared only when the query returned rows, so an empty refresh keeps the
			// old rows visible.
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
			this.showToast("您当前浏览的是离线数据");
			if(isRefreshing) {
				// After a refresh the list scrolls back to the first row.
				listView2.setSelection(0);
			} 
		}

		listView2.setLoading(false);
		// Pages hold 10 rows, so a short page is the last one: 7 rows shows "no more data", while
		// 10 rows re-enables load-more.
		if (goodsList.size() < 10) {
			listView2.showNoMoreData();
			return;
		}else{
			listView2.resetLoadMore();
		}
	}

	/**
	 * 加载首页数据。
	 * 
	 * <p>需要对加载框进行启动操作。</p>
	 * 
	 * @param page 页码
	 * @see #loadNetworkPage(int)
	 */
	final void loadNetworkFirstPage(int page) {
		loadingDialog.setMessage("正在加载数据...");
		loadingDialog.show();
		// The first page is sent with no sort field, no sort order and category 0, so it is
		// unsorted and unfiltered; the dialog shown here stays up until the callback runs.
		goodsOperator.loadGoods(new NetworkFirstPageCallback(this, page), 1, null, null, 0, page, 10, keyword, 0, sourceType);
	}

	/**
	 * 加载网络数据。
	 * 
	 * <p>该方法主要属于在已进行的基础上加载下一页数据，不需要对加载框进行启动操作。</p>
	 * 
	 * <p>会根据sortType2/sortOrder/sortType/keyword加载数据</p>
	 * 
	 * @param page 页码
	 * @see #loadNetworkFirstPage(int)
	 */
	final void loadNetworkPage(int page){
		// Unlike the first page, this load sends the current sort field, order and category
		// (sortType) with the inherited keyword, and shows no dialog.
		goodsOperator.loadGoods(new NetworkPageCallback(this, page), 1, sortType2, sortOrder, sortType, page, 10, keyword, 0, sourceType);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each sort view maps to the field name that applySort stores in sortType2.
		case R.id.price_sort:
			applySort(v, "price");
			break;
		case R.id.sort_store:
			applySort(v, "stock");
			break;
		case R.id.sort_selling:
			applySort(v, "sales");
			break;
		case R.id.endtime:
			applySort(v, "lastShowTime");
			break;
		case R.id.category:
			categoryView.setIndicateState(2);
			if (categoryView.getIndicateState() == 3) {
				categoryView.setIndicateState(2);
			} else if (categoryView.getIndicateState() == 2) {
				categoryView.setIndicateState(3);
			}
			switchCategoryFragment(true, categoryList);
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
	 * 执行点击操作。
	 * 
	 * @param view 点击的文本
	 * @param sortTypeName 点击的名称
	 */
	private void applySort(View view, String sortTypeName) {
		// While the category panel is open, a sort tap only closes it and resets the category
		// indicator, with no reload.
		if (categoryFragment != null && categoryShown) {
			categoryView.setIndicateState(1);
			switchCategoryFragment(false, categoryList);
		} else {
			IndicateTextView indicateTextView = (IndicateTextView) view;
			// The tapped view's state is read before all indicators are reset and then restored,
			// so toggleSortOrder sees the previous state.
			int indicateState = indicateTextView.getIndicateState();
			loadingDialog.show();
			sortType2 = sortTypeName;
			priceSortView.setIndicateState(1);
			storeSortView.setIndicateState(1);
			sellingSortView.setIndicateState(1);
			categoryView.setIndicateState(1);
			lastShowTimeView.setIndicateState(1);
			indicateTextView.setIndicateState(indicateState);
			// Restarts at page 1 in replace mode and drops any local search keyword.
			pageIndex = 1;
			isRefreshing = true;
			searchKeyword = null;
			listView2.resetLoadMore();
			sortOrder = toggleSortOrder(indicateTextView);
			// Online, the dialog stays up for the network callback; offline, the local load runs
			// synchronously, so the dialog and the refresh flag are cleared at once.
			if (NetworkUtil.isNetworkAvailable(GoodsManagerSellingActivity.this)) {
				loadNetworkPage(pageIndex);
			} else {
				loadLocalPage(pageIndex);
				loadingDialog.dismiss();
				isRefreshing = false;
			}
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
		// The position is saved before the connectivity check; offline, a tap shows only a toast.
		selectedPosition = position;
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("网络异常，请检查网络");
		} else {
			GoodsInfoList info = (GoodsInfoList) listView2
					.getItemAtPosition(position);
			GoodsActionDialog goodsActionDialog = new GoodsActionDialog(this);
			goodsActionDialog
					.setOnActionListener(new SellingItemActionListener(this, info));
			goodsActionDialog.show();
		}
	}

	protected final void openMixNumSettings() {
		Intent intent = new Intent(GoodsManagerSellingActivity.this,
				GoodsSetMixNum.class);
		startActivity(intent);
	}
	
	/**
	 * 开启搜索面板。
	 * 
	 * <p>隐藏上方的标题栏</p>
	 */
	private void openSearch() {
		// The title bar is hidden while the search panel is shown; onKeyDown and onGoodsLoaded
		// bring it back.
		titleBar.hideTitleBar();
		switchSearchFragment(true);
		if (searchFragment instanceof GoodsSearchFragment) {
			final GoodsSearchFragment activity = (GoodsSearchFragment) this.searchFragment;
			activity.setCategoryPickListener(this);
			// Source type 1 marks the search for on-sale goods; the store screen passes 2.
			activity.setSourceType(1);
		}
	}

	@Override
	public final void onCategorySelected(GoodsCategoryList info) {
		// The inherited sortType holds the category id and is passed as the category to both
		// loaders.
		sortType = info.getId();
		pageIndex = 1;
		isRefreshing = true;
		categoryView.setIndicateText(info.getName());
		categoryView.setIndicateState(1);
		// Marks the panel closed without calling switchCategoryFragment.
		categoryShown = false;
		if (NetworkUtil.isNetworkAvailable(this)) {
			loadNetworkPage(pageIndex);
		} else {
			loadLocalPage(pageIndex);
		}
	}

	@Override
	public final void onGoodsLoaded(ArrayList<GoodsInfoList> goodsInfoLists, int page, String keyword) {
		titleBar.showTitleBar();
		switchSearchFragment(false);
		keywordView.setText(keyword);
		
		// The search keyword is stored so that later network pages keep the same filter.
		this.keyword = keyword;
		listView2.setSelectionAfterHeaderView();
		// Search results replace the list rather than extending it, and pageIndex takes the page
		// the search reached.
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
		listView2.setLoading(false);
		pageIndex = page;
	}

	@Override
	public final void onLoadFinished() {
		switchSearchFragment(false);
		// Closes the panel, then posts SearchClosedTask 100 ms later on a Handler bound to the
		// calling thread's looper.
		new Handler().postDelayed(new SearchClosedTask(this), 100L);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the detail screen (request 100) updates the row.
		if (resultCode == RESULT_OK && 100 == requestCode) {
			updateGoodsFromIntent(goodsList, selectedPosition, data);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests still pending in goodsOperator when the screen is destroyed.
		goodsOperator.cancelRequests();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back first closes an open search panel and consumes the key; otherwise default handling
		// applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (searchFragment != null && searchFragment.isShowing()) {
				titleBar.showTitleBar();
				switchSearchFragment(false);
				return result;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// The mix-batch dialog is rebuilt every time the window is attached.
		mixBatchDialog = new MixBatchDialog(this);
		mixBatchDialog.getSettingButton().setOnClickListener(new MixSettingListener(this));
		String customStr = "设置混批条件\n降低下单门槛，提高成交几率。";
		mixBatchDialog.setContentText(customStr);
		mixBatchDialog.setTitleText("混批设置");
		mixBatchDialog.getCloseButton().setOnClickListener(new MixBatchOkListener(this));

		// The preference file is per user (userId + "ishunpi"); key "isSet" defaults to false.
		SharedPreferences sharedPreferences = getSharedPreferences(
				userId + "ishunpi", Context.MODE_PRIVATE);
		boolean ishunpi = sharedPreferences.getBoolean("isSet", false);

		// With mixMode 0 the popup is hidden; otherwise it is toggled only while the user has no
		// stored setting.
		if (AppConfig.mixMode == 0) {
			mixBatchDialog.hidePopup();
		} else {
			if (!ishunpi) { 
				if (mixBatchDialog.isShowing()) {
					// 对话框显示就隐藏
					mixBatchDialog.hidePopup();
				} else {
					// 对话框未显示就显示
					mixBatchDialog.showPopup();
				}
			}
		}

	}
}
