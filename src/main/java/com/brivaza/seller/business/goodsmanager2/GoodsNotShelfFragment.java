/*
 * Shows the seller's goods waiting to be listed, read from the local SellerDao store as two lists:
 * drafts (queryUploadGoods with false) and uploads (with true). Two tabs switch between them.
 * loadGoodsCounts re-queries both lists and writes the counts into the tab labels.
 * bindAdaptersAndReceivers then attaches the lists to their ListViews and registers the
 * sync-progress and connectivity receivers. That pair runs on every resume and whenever the
 * fragment becomes visible, and onPause unregisters the receivers again. Search results arrive
 * through the GoodsSelectHost callback onGoodsLoaded, and EventBus string events refresh or switch
 * the lists.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.easesdk.IM.view.CustomSwipeListView;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.NetworkUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.business.goods.adapter.EmptyGoodsAdapter;
import com.brivaza.seller.business.goods.adapter.UploadGoodsAdapter;
import com.brivaza.seller.business.goods.adapter.WarehouseGoodsAdapter;
import com.brivaza.seller.business.goodsmanager.GoodsRequest;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.common.view.IndicateTextView;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsCategoryList;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.seller.model.goods.UploadGoods;
import com.brivaza.sellerbuyer.quickreturnheader.QuickReturnHeader;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment for the not-yet-listed page; it acts as its own click, editor-action and search-host
 * listener, so all tab, search and result callbacks end up in the methods below.
 */
@PageAnalytics(label = "商品管理-待上架")
public class GoodsNotShelfFragment extends BaseGoodsManagerFragment
		implements View.OnClickListener, TextView.OnEditorActionListener, GoodsSelectHost {
	/**
	 * Exactly one of these two layouts is visible at a time; onClick and the list-switch event
	 * toggle them together.
	 */
	private RelativeLayout draftsLayout, notShelfListLayout;
	private IndicateTextView priceTab = null;
	private IndicateTextView categoryTab = null;
	private IndicateTextView storeNumTab = null;
	private IndicateTextView sellingTab = null;
	private LoadingView2 pageHelper;
	private ViewGroup contentContainer;
	private View rootView;
	/**
	 * One-based page counter; the offline path passes pageNumber - 1, so page 1 becomes index 0.
	 */
	private int pageNumber = 1;
	private CustomSwipeListView swipeListView;
	private WarehouseGoodsAdapter swipeAdapter;
	/**
	 * A non-null value doubles as the "receivers are registered" flag checked in
	 * bindAdaptersAndReceivers and cleared in onPause.
	 */
	private SyncProgressReceiver syncReceiver;
	ListView normalListView;
	UploadGoodsAdapter normalAdapter;
	/**
	 * Tab indicator pairs: the *1 views belong to the drafts tab and the *2 views to the upload
	 * tab, each showing either its normal or its selected look.
	 */
	private View normalView1, normalView2, selectView1, selectView2;
	/**
	 * Rows queried with true; also read directly by both broadcast receivers.
	 */
	ArrayList<UploadGoods> uploadGoods;
	/**
	 * Written only by SyncProgressReceiver, which falls back to 100 and 3 when the broadcast lacks
	 * these extras.
	 */
	int uploadProgress, uploadState;
	private ArrayList<UploadGoods> draftGoods;
	long releaseTime;
	TextView networkTipView;
	private ArrayList<GoodsCategoryList> goodsCategories;
	private String sortKeyword;
	private String sortType;
	CustomProgressDialog waitDialog;
	/**
	 * Used as a set of goods ids for de-duplication in onGoodsLoaded; every stored value is null.
	 */
	private HashMap<Integer, Object> goodsIdMap;
	TextView searchHintView;
	TopBarHelper topBarHelper;
	private NetworkChangeReceiver networkReceiver;

	/**
	 * Requires rootView, so it can run only after onCreateView has wrapped the content container.
	 */
	private void initViews() {
		draftsLayout = (RelativeLayout) rootView.findViewById(R.id.goods_notshelf_drafts);
		notShelfListLayout = (RelativeLayout) rootView.findViewById(R.id.goods_notshelf_list);
		priceTab = (IndicateTextView) rootView.findViewById(R.id.goods_store_price);
		priceTab.setOnClickListener(this);
		swipeListView = (CustomSwipeListView) rootView.findViewById(R.id.lv_sw);
		normalListView = (ListView) rootView.findViewById(R.id.lv_nomal);

		normalView1 = rootView.findViewById(R.id.v_nomal1);
		normalView2 = rootView.findViewById(R.id.v_nomal2);
		selectView1 = rootView.findViewById(R.id.v_select1);
		selectView2 = rootView.findViewById(R.id.v_select2);
		storeNumTab = (IndicateTextView) rootView.findViewById(R.id.goods_store_storeNum);
		storeNumTab.setOnClickListener(this);
	}

	/**
	 * Puts the category tab in status 3 and the other tabs back to status 1, then opens the
	 * category popup.
	 */
	private void resetCategoryFilter() {
		categoryTab.setStatus(3);
		priceTab.setStatus(1);
		storeNumTab.setStatus(1);
		sellingTab.setStatus(1);
		showCategoryPopup(true, goodsCategories, categoryTab);
	}

	/**
	 * 执行快速搜索
	 */
	private void performSearch() {
		topBarHelper.hideActionBar();
		toggleSearchFragment(true);
		if (searchFragment instanceof GoodsSearchFragment) {
			GoodsSearchFragment search = (GoodsSearchFragment) searchFragment;
			search.setHost(this);
			search.setPage(2);
		}
	}

	/**
	 * 与相关的adapter绑定
	 */
	private void bindAdaptersAndReceivers() {
		// Uses the labels built by the last loadGoodsCounts, so that method must run first.
		priceTab.setText(draftCountText);
		storeNumTab.setText(uploadCountText);

		// The drafts adapter is rebuilt on each bind, while the upload adapter is kept because
		// SyncProgressReceiver updates this same instance through setGoodsWithState.
		swipeAdapter = new WarehouseGoodsAdapter(getContext(), draftGoods);
		if (normalAdapter == null) {
			normalAdapter = new UploadGoodsAdapter(getContext(), uploadGoods);
		} else {
			normalAdapter.setGoods(uploadGoods);
		}
		// A null or empty list gets a placeholder EmptyGoodsAdapter instead of the real adapter.
		if (draftGoods == null || draftGoods.isEmpty()) {
			swipeListView.setAdapter(new EmptyGoodsAdapter(getActivity()));
		} else {
			swipeListView.setAdapter(swipeAdapter);
		}

		if (uploadGoods == null || uploadGoods.isEmpty()) {
			normalListView.setAdapter(new EmptyGoodsAdapter(getActivity()));
		} else {
			normalListView.setAdapter(normalAdapter);
		}

		// onPause() unregisters whichever instances these fields hold last, so registration and
		// unregistration stay paired through these fields.
		if (syncReceiver == null) {
			syncReceiver = new SyncProgressReceiver(this);
			networkReceiver = new NetworkChangeReceiver(this);
			getContext().registerReceiver(syncReceiver,
					new IntentFilter("com.example.administrator.syncprogress"));

			// 动态注册网络变化的广播接收器
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			getContext().registerReceiver(networkReceiver, intentFilter);
		}
		// Both lists are local, so the page leaves its loading state once they are bound.
		pageHelper.showContent();
	}

	/**
	 * When the search list is showing, this only closes the category popup. Otherwise it restarts
	 * at page 1 with sort type "sales", resets the other tabs and flips the clicked tab's order.
	 * It then loads online or, without a connection, from local index 0.
	 */
	private void onSortClick(View view) {
		final IndicateTextView tab = (IndicateTextView) view;
		if (listFragment != null && searchShown) {
			showCategoryPopup(false, goodsCategories, categoryTab);
			categoryTab.setStatus(1);
		} else {
			waitDialog.show();
			refreshing = true;
			pageNumber = 1;
			sortType = "sales";
			priceTab.setStatus(1);
			storeNumTab.setStatus(1);
			categoryTab.setStatus(1);
			sortKeyword = toggleSortOrder(tab);
			if (NetworkUtil.isConnected(getActivity())) {
				requestPage(pageNumber);
			} else {
				loadLocalPage(pageNumber - 1);
			}
		}
	}

	String draftCountText = "";
	String uploadCountText = "";

	/**
	 * Both lists are re-read from the database on every call. A null or empty list is shown as
	 * "0"; for example, 3 drafts format the draft string with "3". priceTab and storeNumTab must
	 * already exist, so initViews has to have run.
	 */
	final void loadGoodsCounts() {
		draftGoods = SellerDao.queryUploadGoods("isInteger", false);
		uploadGoods = SellerDao.queryUploadGoods("isInteger", true);
		if (draftGoods == null || draftGoods.size() == 0) {
			draftCountText = String.format(getResources().getString(R.string.today_state_string), 0 + "");
		} else {
			draftCountText = String.format(getResources().getString(R.string.today_state_string),
					draftGoods.size() + "");
		}
		if (uploadGoods == null || uploadGoods.size() == 0) {
			uploadCountText = String.format(getResources().getString(R.string.today_state_string2), 0 + "");
		} else {
			uploadCountText = String.format(getResources().getString(R.string.today_state_string2),
					uploadGoods.size() + "");
		}

		priceTab.setText(draftCountText);// 信息显示
		storeNumTab.setText(uploadCountText);// 信息显示
	}

	/**
	 * Called from onCreate, before any fragment view exists, to give the page builder its
	 * empty-state view.
	 */
	protected PullToRefreshView createEmptyView() {
		PullToRefreshView ptr = (PullToRefreshView) View.inflate(getActivity(),
				R.layout.view_goods_manager_empty_view, null);
		TextView view = (TextView) ptr.findViewById(R.id.goods_manager_empty_tv);
		view.setText("没有待上架商品");
		return ptr;
	}

	@Override
	protected void requestPage(int pageNumber) {
	}

	@Override
	protected void loadLocalPage(int pageNumber) {
	}

	/**
	 * Restores the normal page after leaving search, then schedules ReloadRunnable 100 ms later to
	 * reload page 1.
	 */
	@Override
	public void onBack() {
		topBarHelper.showActionBar();
		toggleSearchFragment(false);
		new Handler().postDelayed(new ReloadRunnable(this), 100);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// pageHelper and contentContainer are built in onCreate(), which must already have run.
		this.rootView = this.pageHelper.wrap(contentContainer, true);
		// The outer layout hosts the wrapped content inside fl_content.
		View layout = View.inflate(getContext(), com.brivaza.seller.R.layout.fragment_goodsmanage_notshelf, null);

		FrameLayout fl = (FrameLayout) layout.findViewById(R.id.fl_content);
		fl.addView(rootView);
		networkTipView = new TextView(getContext());
		networkTipView.setBackgroundColor(getResources().getColor(R.color.red2));
		networkTipView.setTextSize(DensityUtil2.sp2px(getContext(), 6));
		networkTipView.setTextColor(getResources().getColor(R.color.white));
		networkTipView.setText("网速被狗吃了么，好慢啊。换wifi或者4G吧");
		networkTipView.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(getContext(), 44));
		networkTipView.setLayoutParams(lp);
		// Added after the content, so the FrameLayout draws the tip on top of the list.
		fl.addView(networkTipView);
		
		// Stays hidden until NetworkChangeReceiver decides to show it.
		networkTipView.setVisibility(View.GONE);

		initViews();
		// onCreate has already registered this fragment, so registering again is skipped here.
		if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
			de.greenrobot.event.EventBus.getDefault().register(this);
		}

		return layout;
	}

	/**
	 * Builds the page helper and the quick-return content container that onCreateView wraps; the
	 * header is 40 dp tall.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.pageHelper = new PageLayoutBuilder(getActivity())
				.setEmptyView(createEmptyView())
				.build();
		contentContainer = (ViewGroup) new QuickReturnHeader(getActivity(), R.layout.fragment_goodsmanage_content,
				R.layout.goods_manager_store_search_header_layout, R.id.goods_selling_listView)
				.createView(DensityUtil2.dip2px(getActivity(), 40f));
		topBarHelper = getTopBarHelper();
		// Paired with the matching unregister(this) call in onDestroyView().
		de.greenrobot.event.EventBus.getDefault().register(this);

		goodsRequest = new GoodsRequest(getActivity());
		goodsIdMap = new HashMap<>();
		// Shared dialog; ReloadRunnable changes its message before showing it.
		waitDialog = CustomProgressDialog.create(getActivity(), "", "正在搜索商品...");
	}

	@Override
	protected void onFilterDismissed() {
		// Status 1 is the idle state used for tabs whose filter or sort is inactive.
		categoryTab.setStatus(1);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		LogUtil.log("devlog01", hidden + "notonhdden");
		// Reloads only when the fragment becomes visible and loadState (from the base class) is
		// behind requestSeq.
		if (!hidden && loadState < requestSeq) {
			loadGoodsCounts();
			bindAdaptersAndReceivers();
		}
	}

	@Override
	public void onClick(View v) {
		// Every click is ignored while this permission check reports denial.
		if (PermissionChecker.getInstance(getContext()).isDenied(getActivity(), -1, 4)) {
			return;
		}
		switch (v.getId()) {
		case R.id.goods_store_price:
			normalView1.setVisibility(View.GONE);
			selectView1.setVisibility(View.VISIBLE);
			normalView2.setVisibility(View.VISIBLE);
			selectView2.setVisibility(View.GONE);
			draftsLayout.setVisibility(View.VISIBLE);
			notShelfListLayout.setVisibility(View.GONE);
			// The real adapter is not set here; only an empty list gets its placeholder refreshed.
			if (draftGoods == null || draftGoods.isEmpty()) {
				swipeListView.setAdapter(new EmptyGoodsAdapter(getContext()));
			}
			break;
		case R.id.goods_store_storeNum:
			normalView1.setVisibility(View.VISIBLE);
			selectView1.setVisibility(View.GONE);
			normalView2.setVisibility(View.GONE);
			selectView2.setVisibility(View.VISIBLE);
			draftsLayout.setVisibility(View.GONE);
			notShelfListLayout.setVisibility(View.VISIBLE);
			// Same as the drafts tab, mirrored for the upload list.
			if (uploadGoods == null || uploadGoods.isEmpty()) {
				normalListView.setAdapter(new EmptyGoodsAdapter(getContext()));
			}
			break;
		case R.id.goods_stroe_sort_selling:
			onSortClick(v);
			break;
		case R.id.cateory:
			resetCategoryFilter();
			break;
		case R.id.searchGoods:
			performSearch();
			break;
		case R.id.search_imageview:
			performSearch();
			performSearch();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH)
			performSearch();
		// Returning false leaves the key event unconsumed, so default editor handling still runs.
		return false;
	}

	/**
	 * EventBus delivers String events here on the main thread. The first string reloads the
	 * counts, and the second switches to the upload list like the second tab. The third reloads
	 * the lists and pushes the new drafts into swipeAdapter, which exists only after
	 * bindAdaptersAndReceivers has run.
	 */
	public void onEventMainThread(String statue) {
		if("刷新仓库".equals(statue)) {
			loadGoodsCounts();
		} else if("跳到上传列表".equals(statue)) {
			normalView1.setVisibility(View.VISIBLE);
			selectView1.setVisibility(View.GONE);
			normalView2.setVisibility(View.GONE);
			selectView2.setVisibility(View.VISIBLE);
			draftsLayout.setVisibility(View.GONE);
			notShelfListLayout.setVisibility(View.VISIBLE);
		} else if("刷新草稿页".equals(statue)) {
			loadGoodsCounts();
			swipeAdapter.setGoodsList(draftGoods);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.log("devlog01", "onresumenotonhdden");
		// Each resume re-reads the database and rebinds; because onPause cleared the receiver
		// fields, the receivers are registered again.
		loadGoodsCounts();
		bindAdaptersAndReceivers();
	}

	@Override
	public void onPause() {
		super.onPause();
		getContext().unregisterReceiver(syncReceiver);
		getContext().unregisterReceiver(networkReceiver);
		// Nulling the fields lets the next bind register new receiver instances.
		syncReceiver = null;
		networkReceiver = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	/**
	 * Result callback from the search fragment. It closes search, shows the keyword, and rebuilds
	 * goodsList keeping the first occurrence of each id; for example, ids 5, 7, 5 give the list 5,
	 * 7.
	 */
	@Override
	public void onGoodsLoaded(ArrayList<GoodsInfoList> offLineGoods, int pageNumber, String keyWord) {
		topBarHelper.showActionBar();
		toggleSearchFragment(false);
		searchHintView.setText(keyWord);
		keyword = keyWord;
		goodsList.clear();
		goodsIdMap.clear();
		for (GoodsInfoList item : offLineGoods) {
			if (!goodsIdMap.containsKey(item.getId())) {
				goodsIdMap.put(item.getId(), null);
				goodsList.add(item);
			}
		}
		swipeAdapter.notifyDataSetChanged();
		pageHelper.showContent();
		this.pageNumber = pageNumber;
	}
}
