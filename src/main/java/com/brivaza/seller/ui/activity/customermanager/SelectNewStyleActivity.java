/*
 * Lets the user pick up to four goods from a paged, sortable and category-filtered list, then
 * returns the picks to the caller under the "goodsList" extra. Picks passed in through the intent
 * seed selectedGoods. Each loaded page is matched against selectedGoods by markSelectedGoods,
 * which also builds the thumbnails in the horizontal strip. The restoring flag makes the first
 * successful load add every passed-in pick to the strip once. Row taps go through onGoodsToggled
 * when type is "1", which first opens a number dialog limited to 1 to 9, and through
 * onGoodsChecked otherwise. pageNo is shared by refresh, load-more, sort and category changes, and
 * only advances when the server reports more pages.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.AbstractApiResponseHandler;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.api.ShopStatusApi;
import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.seller.model.customermanager.GoodsList;
import com.brivaza.seller.model.goods.GoodsCategoryListResponse;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsCategoryList;
import com.brivaza.seller.model.shop.ShopStatus;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.goodsmanager.CategorySelectListener;
import com.brivaza.seller.ui.activity.goodsmanager.GoodsAddActivity;
import com.brivaza.seller.ui.activity.goodsmanager.GoodsCategoryFragment;
import com.brivaza.seller.ui.dialog.NumberInputDialog;
import com.brivaza.seller.ui.view.IndicateTextView;
import com.brivaza.sellerbuyer.ui.ChatRefreshHeader;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.RetryLoadingListener;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 会员管理->选择推送的新款
 */
public class SelectNewStyleActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, CategorySelectListener {
	private CustomerApi customerApi = null;

	RefreshListView listView = null;
	SelectStyleAdapter goodsAdapter = null;
	List<Goods> goodsList = null;
	Button confirmButton = null;
	PageLayout pageLayout = null;
	private Button addGoodsButton = null;
	HorizontalScrollView scrollView = null;
	/**
	 * Read from the "type" extra in onCreate. "1" routes taps through the quantity dialog, and "2"
	 * shows the count tip.
	 */
	String type = "";
	/**
	 * Next page to request. Set back to 1 on pull-to-refresh, sort and category changes, and
	 * incremented after a page that reports more data.
	 */
	int pageNo = 1;
	private final int pageSize = 10;
	/**
	 * onSortClick sets this to 2 when the tapped header moves to state 2 and to 1 when it moves to
	 * state 3. It goes straight into getGoodsList.
	 */
	private int sortOrder = 1; // 排序方式
	private int sortField = 1; // 排序字段，1按最新商品,2按商品售价
	/**
	 * Stays 0 until onCategorySelected sets it, and is sent with every goods request.
	 */
	private int categoryId;// 商品分类ID
	// 按分类
	private IndicateTextView categoryView = null;
	private IndicateTextView timeSortView = null;
	// 按售价
	private IndicateTextView priceSortView = null;
	// app session
	AppSession appSession;
	private Fragment categoryFragment = null;
	List<GoodsCategoryList> categoryLists = null;
	/**
	 * Goods picked so far, in pick order. onGoodsChecked caps it at four, it is matched against
	 * loaded rows with equals, and it is returned as the result.
	 */
	List<Goods> selectedGoods = null;
	private NumberInputDialog numberInputDialog = null;
	LinearLayout showGoodsLayout ;
	/**
	 * True from onCreate until the first successful load. While it is true, markSelectedGoods
	 * skips per-row thumbnail adds and instead adds one for every passed-in pick.
	 */
	boolean restoring = false;

	private ShopStatusApi shopStatusApi = null;

    /**
     * 加载商品列表
     * @param pageNo
     * @param isRefresh
     */
	private void loadGoods(int pageNo, final boolean isRefresh) {
		// On success with isRefresh the list is cleared first, so page 1 replaces the rows instead
		// of being appended. onFinish ends the load-more state.
		customerApi.getGoodsList(type, sortOrder, sortField, pageNo,
				categoryId, new AbstractApiResponseHandler<GoodsList>(this) {

					@Override
					public void onSuccess(GoodsList response) {
						if(isRefresh){
							goodsList.clear();
							listView.onRefreshComplete();
						}
						// A null list from the server counts as empty, so addAll and
						// markSelectedGoods still run.
						List<Goods> loaded = response.getGoodsInfoList() == null ? Collections.<Goods>emptyList() : response.getGoodsInfoList();
						goodsList.addAll(loaded);
						// Rows are marked before the adapter refresh so earlier picks show as
						// checked with their quantity. restoring is cleared afterwards, so only
						// the first load adds all thumbnails.
						markSelectedGoods(loaded);
						restoring = false;
						goodsAdapter.refresh();
						if (response.getMore() == 1) {
							listView.setCanLoadMore(true);
							// Qualified because the pageNo parameter shadows the field. For
							// example, after page 1 reports more == 1 the field becomes 2, and the
							// next onLoadMore requests page 2.
							SelectNewStyleActivity.this.pageNo++;
						} else {
							listView.setCanLoadMore(false);
						}
					}

					@Override
					public void onFinish() {
						listView.completeLoadMore();
					}
				});
	}

    /**
     * 添加选中显示view
     * @param goods
     */
	private void addSelectedGoodsView(Goods goods){
		View itemView = View.inflate(this, R.layout.item_select_style_show_goods, null);
		// The goods id tag is what removeGoodsView and markSelectedGoods use to find this
		// thumbnail later.
		itemView.setTag(goods.getGoodsId());
		ImageView imageView = (ImageView) itemView.findViewById(R.id.item_select_style_show_goods);
		ImageLoader2.displayImage(goods.getPortrait(), imageView);
		// Inserted just before the current last child, so that child stays at the end. With three
		// children, the new view goes to index 2.
		showGoodsLayout.addView(itemView, showGoodsLayout.getChildCount() - 1);
		
		// The scroll is delayed so it runs after the new child has been laid out and the strip's
		// full width includes it.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			}
		}, 100);
	}

    /**
     * 商品选中事件监听
     * @param goods  商品对象
     * @param isChecked 是否选中
     * @param goodsView 当前item view
     */
	private void onGoodsChecked(Goods goods, boolean isChecked,
			View goodsView) {
		GoodsViewHolder holder = findHolder(goodsView);
		// Only when the passed view is the row layout is its box synced here. Other views passed
		// in are left as they are.
		if (goodsView instanceof LinearLayout) {
			holder.checkBox.setChecked(isChecked);
		}
		// A fifth pick is refused: the goods and its box are unchecked and the method returns
		// before the strip or the button text change.
		if (selectedGoods.size()==4&&isChecked) {
			showToast("最多只能推送4款商品~");
			goods.setSelected(false);
			holder.checkBox.setChecked(false);
			return;
		}
		
		if (isChecked) {
			selectedGoods.add(goods);
			addSelectedGoodsView(goods);
		}else{
			selectedGoods.remove(goods);
			removeGoodsView(goods.getGoodsId());
		}

		// The button shows the count through a format string, for example with 3 picks the string
		// is filled with "3". With no picks the text is blank.
		int selectedCount = selectedGoods.size();
		String confirmText = "";
		if (selectedCount > 0) {
			confirmText = getString(R.string.edit_purchase_record_cirfirm,
					String.valueOf(selectedCount));
		}
		confirmButton.setText(confirmText);
	}

	/**
	 * 根据已选商品设置列表中商品的选中状态和数量，并补上缺少的选中显示view
	 * @param goods 新加载的商品
	 */
	private void markSelectedGoods(List<Goods> goods) {
		// Each loaded row is compared with every pick by equals. A match gets the selected flag
		// and the pick's quantity, so rows reloaded by paging or refresh keep their state.
		int size = goods.size();
		if (size > 0) {
			int selectedCount = selectedGoods.size();
			for (int i = 0; i < size; i++) {
				Goods item = goods.get(i);
				for (int j = 0; j < selectedCount; j++) {
					Goods selected = selectedGoods.get(j);
					View selectedView = showGoodsLayout.findViewWithTag(item.getGoodsId());
					if (item.equals(selected)) {
						item.setSelected(true);
						item.setGoodsNum(String.valueOf(selected.getGoodsNum()));
						// A thumbnail is added only if the strip has none for that id and this is
						// not the first load, which the block below covers.
						if (selectedView == null && !restoring) {
							addSelectedGoodsView(selected);
						}
					}
				}
			}
			confirmButton.setText(selectedCount > 0
					? getString(R.string.edit_purchase_record_cirfirm, String.valueOf(selectedCount)) : "");
		}
		// 首次加载时显示传入的全部已选商品
		if (restoring && !selectedGoods.isEmpty()) {
			int selectedCount = selectedGoods.size();
			for (int i = 0; i < selectedCount; i++) {
				addSelectedGoodsView(selectedGoods.get(i));
			}
		}
	}

    /**
     * 移除已选中显示view
     * @param goodsId
     */
	private void removeGoodsView(int goodsId){
		// Removes only the first child whose tag equals goodsId. Children without a tag are
		// skipped.
		int childCount = showGoodsLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = showGoodsLayout.getChildAt(i);
			Object object = childView.getTag();
			if (object!=null&&(int)object == goodsId) {
				showGoodsLayout.removeView(childView);
				return;
			}
		}
	}

    /**
     * 点击最新、售价排序监听
     * @param textView
     * @param field
     */
	private void onSortClick(IndicateTextView textView, int field) {
		// 另一个排序标题重置为普通状态
		if (field == 2) {
			// Only one sort header shows an active state. The other one is put back to state 1.
			timeSortView.setState(1);
		} else {
			priceSortView.setState(1);
		}
		if (categoryFragment != null && categoryFragment.j()) {
			showCategoryFragment();
		} else {
			pageNo = 1;
			sortField = field;
			// State cycle: 1 goes to 2 with order 2, 2 goes to 3 with order 1, and 3 goes to 2
			// with order 2. For example, a first tap on price sets field 2 and order 2, then
			// reloads page 1.
			if (textView.getState() == 1) {
				textView.setState(2);
				sortOrder = 2;
			} else if (textView.getState() == 2) {
				textView.setState(3);
				sortOrder = 1;
			} else if (textView.getState() == 3) {
				textView.setState(2);
				sortOrder = 2;
			}
			loadGoods(pageNo, true);
		}
	}
	
	/**
	 * Climbs parent views until one has a tag and casts that tag to GoodsViewHolder, so the first
	 * tagged ancestor of any row view must hold the holder.
	 */
	private static GoodsViewHolder findHolder(View v){
		for (;;) {
			if (v.getTag() == null) {
				v = (View) v.getParent();
			} else {
				return (GoodsViewHolder)v.getTag();
			}
		}
	}

   

	/**
	 * 根据商品新增、编辑按钮点击状态，改变选中、显示、隐藏
	 * @param goods
	 * @param isChecked
	 * @param goodsView
	 *            当前item view
	 */
	final void onGoodsToggled(final Goods goods, boolean isChecked, View goodsView) {
		GoodsViewHolder holder = findHolder(goodsView);
		if (goodsView instanceof LinearLayout) {
			holder.checkBox.setChecked(isChecked);
		}
		// 如果是删除按钮状态，点击后，取消选中，删除显示选中的view，然后显示编辑按钮
		if (!(isChecked) && goodsView.getId() != R.id.select_style_add_goods) {
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.numberView.setVisibility(View.GONE);
			selectedGoods.remove(goods);
			removeGoodsView(goods.getGoodsId());
			goods.setSelected(false);
			
			int selectedCount = selectedGoods.size();
			String confirmText = "";
			if (selectedCount > 0) {
				confirmText = getString(R.string.edit_purchase_record_cirfirm,
						String.valueOf(selectedCount));
			}
			confirmButton.setText(confirmText);
		} else {//编辑状态，点击后，选中，弹出输入框，确认后，添加选中的view，然后显示删除按钮
			final GoodsViewHolder holder2 = findHolder(goodsView);
			// When deleteView is showing, the box is cleared first and only checked again inside
			// the dialog callback.
			if (holder2.deleteView.getVisibility() == View.VISIBLE) {
				holder2.checkBox.setChecked(false);
			}
			numberInputDialog = new NumberInputDialog(this);
			numberInputDialog
					.setCallback(new NumberInputDialog.NumberInputDialogCallback() {
						@Override
						public void OnClick(int number) {
							goods.setGoodsNum(String.valueOf(number));
							holder2.checkBox.setChecked(true);
							holder2.deleteView.setVisibility(View.GONE);
							holder2.numberView.setVisibility(View.VISIBLE);
							// Routing through onGoodsChecked applies the four-goods cap, the
							// thumbnail and the count text. Passing the check box, which is not a
							// LinearLayout, skips the row sync there.
							onGoodsChecked(goods, true, holder2.checkBox);
						}
					});
			numberInputDialog.setTitle("");
			numberInputDialog.setMessage("");
			numberInputDialog.enableNumberInput();
			numberInputDialog.setMinValue(1);
			numberInputDialog.setMaxValue(9);
			numberInputDialog.applyRange();
			numberInputDialog.show();
		}
	}
	
	/**
	 * 重新加载数据，刷新页面
	 */
	final void reloadGoods(){
		// Used for the first load and for retry. It always clears the rows and requests the
		// current pageNo, not page 1, and it has no onFinish step.
		customerApi.getGoodsList(type, sortOrder, sortField, pageNo,
				categoryId, new AbstractApiResponseHandler<GoodsList>(this) {

					@Override
					public void onSuccess(GoodsList response) {
						goodsList.clear();
						listView.onRefreshComplete();
						
						List<Goods> loaded = response.getGoodsInfoList() == null ? Collections.<Goods>emptyList() : response.getGoodsInfoList();
						goodsList.addAll(loaded);
						markSelectedGoods(loaded);
						restoring = false;
						
						goodsAdapter.refresh();
						if (response.getMore() == 1) {
							pageNo++;
							listView.setCanLoadMore(true);
						} else {
							listView.setCanLoadMore(false);
						}
					}
				});
	}
	

    /**
     * 显示或隐藏分类fragment
     */
	private void showCategoryFragment() {
		android.support.v4.app.v fm = c().a();
		// The fragment is created on the first call only. Later calls reuse the same instance.
		if (categoryFragment == null) {
			categoryFragment = Fragment.a(this,
					GoodsCategoryFragment.class.getName());
			fm.a();
			fm.a(R.id.select_style_category_framelayout,
					categoryFragment,
					GoodsCategoryFragment.class.getName());
			Bundle args = new Bundle();
			// Categories go into the new fragment's arguments only if getGoodsCategories has
			// already filled categoryLists. An empty list adds no "categoryLists" argument.
			if (!this.categoryLists.isEmpty()) {
				args.putSerializable("categoryLists",
						(Serializable) this.categoryLists);
			}
			categoryFragment.a(args);
			fm.b(categoryFragment);
		} else {
			if (categoryFragment.k()) {
				fm.a();
				fm.b(categoryFragment);
			} else {
				fm.a(categoryFragment);
			}
		}
		fm.d();
	}
	
	@Override
	public final void onCategorySelected(GoodsCategoryList categoryList) {
		categoryId = categoryList.getId();
		String text = categoryList.getName();
		if (text != null) {
			categoryView.setLabel(text);
		}
		// A new category restarts paging and replaces the rows.
		pageNo = 1;
		loadGoods(pageNo, true);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_style_category:
			 showCategoryFragment();
			 break;
		case R.id.select_style_time_sort:
			 onSortClick((IndicateTextView)v, 1);
			 break;
		case R.id.select_style_price_sort:
			onSortClick((IndicateTextView)v , 2);
			break;
		case R.id.select_style_confirm:
			 if (selectedGoods.isEmpty()) {
				showToast("请选择要推送商品!");
			 }else{
				 Intent data = new Intent();
				 // Picks are returned as a Serializable list under "goodsList". Tapping with no
				 // picks only shows a toast.
				 data.putExtra("goodsList", (Serializable) selectedGoods);
				 setResult(RESULT_OK, data);
				 
				 finish();
			 }
			 break;
		case R.id.select_style_add_goods:
			// A verified session opens GoodsAddActivity directly. Otherwise the shop status is
			// fetched, and a verified result is stored in the session so later taps skip the
			// request.
			if (appSession.isShopVerified()) {
				startActivity(GoodsAddActivity.newIntent(this, null));
			}else {
				shopStatusApi.getShopStatus(new AbstractApiResponseHandler<ShopStatus>(this) {
					@Override
					public void onSuccess(ShopStatus response) {
						if (response.isVerify()) {
							appSession.setShopVerified(true);
							startActivity(GoodsAddActivity.newIntent(SelectNewStyleActivity.this, null));
						}else {
							showToast("开店未通过认证~");
						}
					}
				});
			}
			
			break;
		default:
			break;
		}
	}
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appSession = AppSession.getInstance();
		pageLayout = new PageLayoutBuilder(this).build();
		setContentView(pageLayout.inflateContent(R.layout.activity_select_newstyle));
		pageLayout.setRetryListener(new RetryLoadingListener() {
			
			@Override
			public void onRetry() {
				reloadGoods();
			}
		});
		// Set before reloadGoods so the first successful load adds thumbnails for every passed-in
		// pick.
		restoring = true;
		customerApi = new CustomerApi(this);
		shopStatusApi = new ShopStatusApi(this);
		
		goodsList = new ArrayList<Goods>();
		categoryLists = new ArrayList<GoodsCategoryList>();
		
		
		Intent intent = getIntent();
		selectedGoods = new ArrayList<Goods>();
		// The passed list is added into a fresh selectedGoods. A missing extra leaves it empty.
		List<Goods> selected = (List<Goods>) intent.getSerializableExtra("goodsList");
		if (selected != null) {
			selectedGoods.addAll(selected);
		}
		type = intent.getStringExtra("type");
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle(type.equals("2") ? "选择推送的新款" : "");
		findViewById(R.id.select_style_count_tip).setVisibility(type.equals("2") ? View.VISIBLE : View.GONE);
		
		
		scrollView = (HorizontalScrollView) findViewById(R.id.horizontalscrollview);
		showGoodsLayout = (LinearLayout) findViewById(R.id.select_show_goods_layout);
		confirmButton = (Button) findViewById(R.id.select_style_confirm);
		confirmButton.setOnClickListener(this);
		
		addGoodsButton = (Button) findViewById(R.id.select_style_add_goods);
		addGoodsButton.setOnClickListener(this);
		
		listView = (RefreshListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);

		categoryView = (IndicateTextView) findViewById(R.id.select_style_category);
		categoryView.setOnClickListener(this);

		timeSortView = (IndicateTextView) findViewById(R.id.select_style_time_sort);
		timeSortView.setOnClickListener(this);
		priceSortView = (IndicateTextView) findViewById(R.id.select_style_price_sort);
		priceSortView.setOnClickListener(this);
		
		// Pull-to-refresh restarts at page 1. Load-more uses pageNo as already advanced by the
		// last page.
		listView.setRefreshListener(ChatRefreshHeader.create(), new RefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						pageNo = 1;
						loadGoods(pageNo,true);
					}

					@Override
					public void onLoadMore() {
						loadGoods(pageNo,false);
					}
				});
		goodsAdapter = new SelectStyleAdapter(this, type,
				goodsList, new SelectStyleAdapter.ButtonClickCallBack() {
					@Override
					public void onClick(Goods goods, boolean isChecked,View goodsView) {
						//点击编辑时，选中；点击删除时，取消选中；
						if (type.equals("1")) {
							// The callback passes the inverse of the box's current state, so each
							// tap toggles.
							onGoodsToggled(goods, !(findHolder(goodsView).checkBox.isChecked()), goodsView);	
						}else {
							onGoodsChecked(goods, !(findHolder(goodsView).checkBox
									.isChecked()),goodsView);	
						}
					}
				});
		listView.setAdapter(goodsAdapter);
		// 加载页面数据
		reloadGoods();
		
		// 获取分类
		customerApi.getGoodsCategories(new AbstractApiResponseHandler<GoodsCategoryListResponse>(this) {

					@Override
					public void onSuccess(GoodsCategoryListResponse response) {
						categoryLists.clear();
						categoryLists
								.addAll(response.getGoodsCategoryList() == null ? Collections.<GoodsCategoryList>emptyList()
										: response.getGoodsCategoryList());
					}
				});
		
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests from both APIs are cancelled when the screen goes away.
        customerApi.cancelRequests();
        shopStatusApi.cancelRequests();
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Goods goods = goodsList.get(position);
		if (goods != null) {
			GoodsViewHolder holder = findHolder(view);
			if (type.equals("1")) {
				onGoodsToggled(goods, !(holder.checkBox.isChecked()), view);	
			}else {
				// The selected flag is set before onGoodsChecked, which sets it back to false when
				// the four-goods cap is hit.
				goods.setSelected(!holder.checkBox.isChecked());
				onGoodsChecked(goods, !(holder.checkBox.isChecked()), view);	
			}
			
		}
	}
}
