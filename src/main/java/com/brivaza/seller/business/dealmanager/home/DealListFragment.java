/*
 * Shows one tab of seller orders in a pull-to-refresh list, filtered by the OrderType passed in
 * the "type" argument. Pulling down calls reload, which clears the list and fetches through
 * OrderApi into RefreshCallback. Reaching the footer calls loadMore, which sends a time taken from
 * the last loaded order and appends the result through LoadMoreCallback. Item buttons and clicks
 * are bound by OrderItemClickHandler. When a screen started with request code 160 returns OK with
 * order_sn and order_position, onActivityResult fetches that one order and replaces its row. The
 * shared field request holds the latest call, so reload and refreshOrderAt can cancel it before
 * starting another.
 */
package com.brivaza.seller.business.dealmanager.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.framework.widget.FooterCallback;
import com.brivaza.framework.widget.PullRefreshHeader;
import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.dealmanager.adapter.OrderListAdapter;
import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.business.dealmanager.operate.OrderOperationBase;
import com.brivaza.seller.business.returns.activity.ReturnsDetailActivity;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.model.dealmanage.OrderData;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.seller.model.dealmanage.OrderType;
import com.brivaza.sellerbuyer.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;

import java.util.ArrayList;

/**
 * 交易订单的Fragment
 */
public class DealListFragment extends BaseFragment {

	/**
	 * 订单的数据
	 */
	OrderData orderData;

	/**
	 * 当前的类型
	 */
	OrderType orderType;

	/**
	 * 列表视图
	 */
	RefreshListView listView = null;

	/**
	 * 列表的适配器
	 */
	OrderListAdapter adapter = null;

	/**
	 * 数据
	 */
	ArrayList<OrderList> orders = new ArrayList<OrderList>();

	/**
	 * 根view
	 */
	private View rootView;

	/**
	 * 空数据的页面
	 */
	private View emptyLayout;

	/**
	 * 没有网络的页面
	 */
	private View noNetworkLayout;

	/**
	 * 当前的页数
	 */
	private int pageNum;

	/**
	 * 交易管理的Api接口
	 */
	private OrderApi orderApi;

	/**
	 * 请求
	 */
	private ApiRequest<?> request;

	/**
	 * Passed to OrderItemClickHandler, which hands it to the pay-reminder button so it can be
	 * shown while the reminder request runs.
	 */
	private CustomProgressDialog loadingDialog;

	/**
	 * OrderApi and the dialog are created before initViews because initViews passes both to
	 * OrderItemClickHandler.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_deal_list, container, false);
		orderApi = new OrderApi(getActivity());
		loadingDialog = CustomProgressDialog.show(getActivity(), "", "正在为您催付款...");
		initViews();
		return rootView;
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// The header gets ReloadListener and the footer LoadMoreListener, so pulling down leads to
		// reload and reaching the footer leads to loadMore. The adapter is given the orders list,
		// and every callback below changes that list and then calls notifyDataSetChanged.
		emptyLayout = rootView.findViewById(R.id.deal_manage_empty_layout);
		noNetworkLayout = rootView.findViewById(R.id.no_network_layout);
		listView = (RefreshListView) rootView.findViewById(R.id.deal_manage_list_view);
		PullRefreshHeader header = ListItemFactory.createHeader();
		header.setBackgroundRes(R.color.transparent);
		listView.attachHeader(header, new ReloadListener(this), true);
		header.getView().setBackgroundResource(R.color.transparent);
		listView.attachFooter(ListItemFactory.createFooter(), new LoadMoreListener(this));
		adapter = new OrderListAdapter(orders, getActivity());
		adapter.setListener(new OrderItemClickHandler(this, orderApi, loadingDialog, this));
		listView.setAdapter(adapter);
	}

	/**
	 * Acts only on an OK result for request code 160 that carries data. order_position defaults to
	 * -1, so a missing position or a missing order_sn skips the refresh. For example, order_sn
	 * present with order_position 4 refetches that order and replaces row 4.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode && 160 == requestCode && null != data) {
			Bundle b = data.getExtras();
			String orderSn = b.getString("order_sn");
			int orderPosition = b.getInt("order_position", -1);
			if (null != orderSn && orderPosition >= 0) {
				refreshOrderAt(orderSn, orderPosition);
			}
		}
	}

	/**
	 * 重新刷新指定订单
	 *
	 * @param orderSn
	 * @param position
	 */
	private void refreshOrderAt(String orderSn, int position) {
		// Cancels the pending request held in request, which may be a list load, before the
		// single-order fetch becomes the pending request.
		if (null != request) {
			request.cancel();
		}
		request = orderApi.getOrderBySn(orderSn, new ItemRefreshCallback(this, position));
	}

	/**
	 * 刷新单个订单的回调
	 */
	class ItemRefreshCallback implements ResponseCallback<OrderData> {

		/**
		 * 所属Fragment
		 */
		final DealListFragment fragment;

		/**
		 * 初始化
		 *
		 * @param tabFragment 所属Fragment
		 */
		ItemRefreshCallback(DealListFragment tabFragment, int pos) {
			// position is the row index that will be overwritten; it is captured when the request
			// starts and used unchanged when the result arrives.
			fragment = tabFragment;
			position = pos;
		}

		final int position;

		@Override
		public void onResult(ApiResult<OrderData> result) {
			// An error switches to the no-network page. On success only the first order of the
			// returned list is used, and null data, a null or empty list, or a null first entry
			// leave the row unchanged.
			if (result.hasError()) {
				fragment.showNoNetworkState(true);
			} else {
				OrderData orderData = result.getData();
				if (null != orderData) {
					ArrayList<OrderList> orderList = orderData.getOrderList();
					if (null != orderList && orderList.size() > 0) {
						OrderList refreshOrder = orderList.get(0);
						if (null != refreshOrder) {
							fragment.orders.set(position, refreshOrder);
							fragment.adapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}

	// 从参数中读取订单类型
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments must hold a serializable OrderType under "type", because reload, loadMore,
		// the return-click binders and isRefundList all read orderType.
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		if (b.containsKey("type")) {
			orderType = (OrderType) b.getSerializable("type");
		}
	}

	/**
	 * 绑定退货的点击事件
	 *
	 * @param view
	 * @param orderId
	 * @param position
	 */
	private void bindReturnGoodsClick(View view, int orderId, int position) {
		// Builds extras for ReturnsDetailActivity with applyType 2 for returned goods;
		// is_from_refundlist is true only on the rejected-orders tab. The screen is started for
		// result with code 160, so its OK result can refresh this row.
		Bundle data = new Bundle();
		data.putInt("orderid", orderId);
		data.putInt("order_position", position);
		data.putInt("applyType", 2);
		data.putBoolean("is_from_refundlist", orderType.getOrderTypeCode() == OrderType.TYPE_REJECTED_INDEX);
		setLaunchClick(view, data, ReturnsDetailActivity.class, true);
	}

	/**
	 * 绑定退款的点击事件
	 *
	 * @param view
	 * @param orderId
	 * @param position
	 */
	private void bindReturnMoneyClick(View view, int orderId, int position) {
		// Same as the returned-goods binder, but with applyType 3 for refund orders.
		Bundle data = new Bundle();
		data.putInt("orderid", orderId);
		data.putInt("order_position", position);
		data.putInt("applyType", 3);
		data.putBoolean("is_from_refundlist", orderType.getOrderTypeCode() == OrderType.TYPE_REJECTED_INDEX);
		setLaunchClick(view, data, ReturnsDetailActivity.class, true);
	}

	/**
	 * 绑定启动Activity的点击事件
	 *
	 * @param view        被点击的view
	 * @param bundle      启动Activity所携带的参数
	 * @param cls         需要启动的Activity
	 * @param forceReload 是否需要返回结果
	 */
	private void setLaunchClick(View view, Bundle bundle, Class<?> cls, boolean forceReload) {
		// A new listener is built on each call, so the bundle and target class are fixed at bind
		// time. forceReload chooses between startActivityForResult with code 160 and
		// startActivity.
		view.setOnClickListener(new ActivityLauncher(this, cls, bundle, forceReload));
	}

	/**
	 * 绑定订单的点击事件
	 * 列表动态改变点击事件
	 */
	private void bindOrderClick(final View view, final OrderList order, final int position) {
		// getIsRejected 2 binds the returned-goods detail and 3 binds the refund detail; any other
		// value binds nothing here.
		if (order.getIsRejected() == 2) {//退货
			bindReturnGoodsClick(view, order.getOrderId(), position);
		} else if (order.getIsRejected() == 3) {//退款
			bindReturnMoneyClick(view, order.getOrderId(), position);
		}
	}

	/**
	 * 显示空的数据
	 */
	final void showEmptyHint() {
		// The toast appears only when the host is MainActivity and it reports DealHomeFragment as
		// showing, so a tab that is not on screen stays silent.
		if (getActivity() instanceof MainActivity) {
			MainActivity mainActivity = (MainActivity) getActivity();
			if (mainActivity.isShowing(DealHomeFragment.class)) {
				showToast("没有任何订单信息");
			}
		}
	}

	public void stopRefresh() {
		if (null != listView) {
			listView.startRefreshIfNeeded();
		}
	}

	// 取消未完成的请求
	@Override
	public void onDestroyView() {
		// Cancels all requests made through orderApi once the views are gone, since every callback
		// here touches listView, the adapter or the state layouts.
		super.onDestroyView();
		orderApi.cancelAll();
	}

	/**
	 * 下拉刷新的回调
	 */
	class ReloadListener implements com.brivaza.framework.widget.RefreshCallback {

		/**
		 * 所属Fragment
		 */
		final DealListFragment fragment;

		/**
		 * 初始化
		 *
		 * @param tabFragment 所属Fragment
		 */
		ReloadListener(DealListFragment tabFragment) {
			fragment = tabFragment;
		}

		@Override
		public void onRefresh() {
			fragment.reload();

		}
	}

	/**
	 * Cancels the pending request, then clears orders and redraws before fetching, so the list is
	 * empty while loading. Unlike loadMore, it passes no last-order time.
	 */
	final void reload() {
		if (null != request) {
			request.cancel();
		}
		orders.clear();
		adapter.notifyDataSetChanged();
		request = orderApi.listOrders(orderType.getOrderType(), null, pageNum, new RefreshCallback(this));
	}

	/**
	 * 初始化的回调
	 */
	class RefreshCallback implements ResponseCallback<OrderData> {

		/**
		 * 所属Fragment
		 */
		final DealListFragment fragment;

		/**
		 * 初始化
		 *
		 * @param tabFragment 所属Fragment
		 */
		RefreshCallback(DealListFragment tabFragment) {
			fragment = tabFragment;
		}

		@Override
		public void onResult(ApiResult<OrderData> result) {
			// Hides the empty page first. Both state helpers also set the list's visibility, so
			// the last one called decides whether the list shows. On error the footer's loading
			// state is resumed and the no-network page hides the list.
			fragment.showEmptyState(false);
			if (result.hasError()) {
				fragment.listView.resumeLoading();
				fragment.showNoNetworkState(true);
			} else {
				fragment.showNoNetworkState(false);
				fragment.orderData = result.getData();
				if (null != fragment.orderData) {
					// When the result reports cache use, orders is cleared before adding, so this
					// delivery replaces rows added earlier instead of appending to them.
					if (result.isCacheUsed()) {
						fragment.orders.clear();
					}
					// A null list, an empty list and null data all lead to the same empty page and
					// hint.
					if (null == fragment.orderData.getOrderList()) {//空数据
						fragment.showEmptyState(true);
						fragment.showEmptyHint();
					} else {
						if (fragment.orderData.getOrderList().size() > 0) {
							fragment.orders.addAll(fragment.orderData.getOrderList());
							// A total below 10 marks the end of paging. For example, 7 orders sets
							// no-more, while 10 leaves the footer able to call loadMore.
							fragment.listView.setNoMore(fragment.orders.size() < 10);
							fragment.adapter.notifyDataSetChanged();
						} else {
							fragment.showEmptyState(true);
							fragment.showEmptyHint();
						}
					}
				} else {
					fragment.showEmptyState(true);
					fragment.showEmptyHint();
				}
				// The pull-down animation is finished only for a result not served from cache, so
				// a cached delivery leaves it running.
				if (!result.isFromCache()) {
					fragment.listView.finishRefresh();
				}
				// Stamped on every successful load, both here and in LoadMoreCallback. The value
				// is a static field on DealHomeFragment, shared by all tabs.
				DealHomeFragment.lastVisitTime = System.currentTimeMillis();
			}

		}
	}

	/**
	 * 切换空数据页面与列表的显示
	 */
	private void showEmptyState(boolean show) {
		if (show) {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 切换没有网络页面与列表的显示
	 */
	private void showNoNetworkState(boolean show) {
		if (show) {
			noNetworkLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			noNetworkLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 加载更多的回调
	 */
	class LoadMoreListener implements FooterCallback {

		/**
		 * 所属Fragment
		 */
		final DealListFragment fragment;

		/**
		 * 初始化
		 *
		 * @param tabFragment 所属Fragment
		 */
		LoadMoreListener(DealListFragment tabFragment) {
			fragment = tabFragment;
		}

		@Override
		public void onLoadMore() {
			fragment.loadMore();
		}
	}

	/**
	 * 加载更多
	 */
	final void loadMore() {
		// Paging needs the last loaded order as its anchor, so an empty list starts no request.
		if (null == orders || orders.size() <= 0) {
			return;
		}
		// 按订单类型取最后一条订单的时间作为分页依据
		String lastOrderTime = null;
		// For example, on tab code 3 the ship time of the last row is sent, while on code 4, 6 or
		// 7 its finished time is sent. Codes outside 0 to 7 send null.
		switch (orderType.getOrderTypeCode()) {
			case 0:
				lastOrderTime = orders.get((orders.size() - 1)).getAddTime();
				break;
			case 1:
				lastOrderTime = orders.get((orders.size() - 1)).getAddTime();
				break;
			case 2:
				lastOrderTime = orders.get((orders.size() - 1)).getPayTime();
				break;
			case 3:
				lastOrderTime = orders.get((orders.size() - 1)).getShipTime();
				break;
			case 4:
				lastOrderTime = orders.get((orders.size() - 1)).getFinishedTime();
				break;
			case 5:
				lastOrderTime = orders.get((orders.size() - 1)).getApplyTime();
				break;
			case 6:
				lastOrderTime = orders.get((orders.size() - 1)).getFinishedTime();
				break;
			case 7:
				lastOrderTime = orders.get((orders.size() - 1)).getFinishedTime();
				break;
			default:
				break;
		}
		// The result goes to LoadMoreCallback, which appends to orders instead of clearing it.
		request = orderApi.listOrders(orderType.getOrderType(), lastOrderTime, pageNum, new LoadMoreCallback(this));
	}

	/**
	 * 加载更多的回调
	 */
	class LoadMoreCallback implements ResponseCallback<OrderData> {

		/**
		 * 所属Fragment
		 */
		final DealListFragment fragment;

		/**
		 * 初始化
		 *
		 * @param tabFragment 所属Fragment
		 */
		LoadMoreCallback(DealListFragment tabFragment) {
			fragment = tabFragment;
		}

		/**
		 * Orders are appended. A non-null result with no orders ends paging without changing the
		 * list. Null data ends paging and shows the toast.
		 */
		@Override
		public void onResult(ApiResult<OrderData> result) {
			// On error the footer's loading state is resumed and the no-network page replaces the
			// list.
			if (result.hasError()) {
				fragment.listView.resumeLoading();
				fragment.showNoNetworkState(true);
			} else {
				OrderData moreData = result.getData();
				if (null != moreData) {
					ArrayList<OrderList> moreOrders = moreData.getOrderList();
					if (null != moreOrders && moreOrders.size() > 0) {
						fragment.orders.addAll(moreOrders);
						fragment.adapter.notifyDataSetChanged();
					} else {
						fragment.listView.setNoMore(true);
					}
				} else {
					fragment.listView.setNoMore(true);
					fragment.showToast("没有更多了");
				}
				// Unlike RefreshCallback, finishRefresh runs for every successful result here,
				// whether cached or not.
				fragment.listView.finishRefresh();
				DealHomeFragment.lastVisitTime = System.currentTimeMillis();
			}

		}
	}

	/**
	 * 启动列表的监听者
	 */
	@SuppressWarnings("rawtypes")
	class ActivityLauncher implements View.OnClickListener {

		/**
		 * 交易管理的父Fragment
		 */
		final DealListFragment fragment;

		/**
		 * 需要打开的Activity
		 */
		final Class activityClass;

		/**
		 * 需要打开的Activity所携带的参数
		 */
		final Bundle bundle;

		/**
		 * 是否需要返回结果
		 */
		final boolean forResult;

		/**
		 * 初始化
		 *
		 * @param tabFragment   父Fragment
		 * @param cls           需要打开的Activity
		 * @param bd            需要打开的Activity所携带的参数
		 * @param forceReload   是否需要返回结果
		 */
		ActivityLauncher(DealListFragment tabFragment, Class cls, Bundle bd, boolean forceReload) {
			fragment = tabFragment;
			activityClass = cls;
			bundle = bd;
			forResult = forceReload;
		}

		/**
		 * If PermissionChecker reports a denial, the click ends with nothing started. Otherwise
		 * the host activity starts the screen, with code 160 when forResult is set, which is the
		 * code onActivityResult checks.
		 */
		@Override
		public void onClick(View v) {
			if (PermissionChecker.getInstance(fragment.getContext()).isDenied(fragment.getActivity(), -1, 3)) {
				return;
			}
			Intent intent = new Intent(fragment.getActivity(), activityClass);
			intent.putExtras(bundle);
			if (forResult) {
				fragment.getActivity().startActivityForResult(intent, 160);
			} else {
				fragment.getActivity().startActivity(intent);
			}
		}
	}

	/**
	 * 订单操作的点击事件
	 */
	class OrderItemClickHandler extends OrderOperationBase {

		/**
		 * 父Fragment
		 */
		final DealListFragment dealListFragment;

		/**
		 * 初始化
		 *
		 * @param fragment      交易管理的Fragment
		 * @param orderApi      交易管理的远程接口
		 * @param loadingDialog 加载等待框
		 * @param ownerFragment 所属Fragment
		 */
		public OrderItemClickHandler(DealListFragment fragment, OrderApi orderApi, Dialog loadingDialog, Fragment ownerFragment) {
			super(orderApi, loadingDialog, ownerFragment);
			this.dealListFragment = fragment;
		}

		/**
		 * Returns true on the rejected-orders tab. OrderOperationBase passes this flag to every
		 * return and refund button.
		 */
		@Override
		public boolean isRefundList() {
			return dealListFragment.orderType.getOrderTypeCode() == OrderType.TYPE_REJECTED_INDEX;
		}

		/**
		 * Orders whose goDetail is true open cls for result, with the order id under "order_data"
		 * and the row position. Other orders fall back to bindOrderClick, which depends on the
		 * rejection type.
		 */
		@Override
		public void openOrderDetail(View view, OrderList order, Class<?> cls, int position) {
			if (order.goDetail()) {
				Bundle bundle = new Bundle();
				bundle.putInt("order_data", order.getOrderId());
				bundle.putInt("order_position", position);
				dealListFragment.setLaunchClick(view, bundle, cls, true);
			} else {
				dealListFragment.bindOrderClick(view, order, position);
			}
		}
	}
}
