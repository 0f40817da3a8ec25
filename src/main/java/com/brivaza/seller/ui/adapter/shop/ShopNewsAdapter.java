/*
 * Feeds a pinned-header list of shop news items, each a ShopNews$Dynamic, grouped by day.
 * appendDynamics and clearDynamics change the list and then rebuild the sections: each item gets a
 * 'label|MM-dd' duration, runs of equal durations become sections, and the titles and counts go
 * into a SectionIndexer. getView picks one of five layouts by the item's type string, fills a
 * holder built by reflection and shows the date header on each section's first row. Taps go to
 * onClick, which stores selectedDynamic so that handleActivityResult can update customer flags
 * when a result comes back.
 */
package com.brivaza.seller.ui.adapter.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.lib.util.DateUtils;
import com.brivaza.lib.util.ToastUtil;
import com.brivaza.lib.widget.PinnedHeaderAdapter;
import com.brivaza.lib.widget.SectionIndexer;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.ShopNews$Dynamic;
import com.brivaza.seller.ui.dialog.ActionSheetDialog;
import com.brivaza.seller.ui.activity.dealmanager.OrderDetailActicity;
import com.brivaza.seller.ui.activity.goodsmanager.GoodsEditActivity;
import com.brivaza.seller.ui.activity.shopmanager.RefreshGuard;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class ShopNewsAdapter extends BaseAdapter implements
		View.OnClickListener, PinnedHeaderAdapter {

	/** 要显示在列表中的动态数据列表 */
	private ArrayList<ShopNews$Dynamic> dynamics;

	/** 用于分组的 SectionIndexer */
	private SectionIndexer sectionIndexer;

	/** 分组标题列表的数组 */
	private String[] sectionTitles;

	/** 分组的个数统计数组 */
	private int[] sectionCounts;

	/** 存放当前可视区域的顶部的位置信息 */
	private int pinnedPosition = -1;

	/** 运行这个适配器的 Activity */
	Activity activity;

	/** 点按钮时保护刷新的对象 */
	private RefreshGuard refreshGuard;

	/** 当前选择的动态信息 */
	ShopNews$Dynamic selectedDynamic;

	/**
	 * 创建一个店内动态适配器
	 * 
	 * @param activity
	 *            运行适配器的 Activity
	 * @param refreshGuard
	 *            用于点按钮时保护刷新
	 */
	public ShopNewsAdapter(Activity activity, RefreshGuard refreshGuard) {
		this.activity = activity;
		this.refreshGuard = refreshGuard;
		this.dynamics = new ArrayList<ShopNews$Dynamic>();
	}

	/**
	 * 根据动态类型得到列表项的视图类型
	 */
	private static int viewTypeOf(ShopNews$Dynamic dynamic) {

		// These codes must match the constants in getView and the literals 3 and 5 in onClick; any
		// type string not listed falls back to 1, the browse code.
		final int ORDER = 3;

		final int STORE = 4;

		final int GOODS = 5;

		int viewType = 1;

		// A null type throws a NullPointerException at the first equals call.
		String type = dynamic.getType();

		if (type.equals("collect")) {

			viewType = 0;

		} else if (type.equals("browse")) {

			viewType = 1;

		} else if (type.equals("order")) {

			viewType = ORDER;

		} else if (type.equals("store")) {

			viewType = STORE;

		} else if (type.equals("goods")) {

			viewType = GOODS;
		}

		return viewType;
	}

	/**
	 * Builds the holder through its (View) constructor, so every holder class passed here must
	 * keep that constructor. On any reflection failure it returns null, and getView then returns
	 * null for that row.
	 */
	private View inflateHolder(int layout, Class<? extends ShopNewsAdapter$ViewHolder> holderClass) {

		View view = View.inflate(activity, layout, null);

		ShopNewsAdapter$ViewHolder holder;

		try {
			Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
			holder = (ShopNewsAdapter$ViewHolder) constructor.newInstance(view);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		view.setTag(holder);

		return view;
	}

	/**
	 * STEP 1 得到列表数据后，重新构建分组
	 * 
	 * */
	private void rebuildSections() {
		// 移除 viewType 为 -1，也就是不在列表显示的项，其余项计算分组标题
		for (int i = dynamics.size() - 1; i >= 0; --i) {
			if (getItemViewType(i) == -1) {
				dynamics.remove(i);
			} else {
				ShopNews$Dynamic dynamic = dynamics.get(i);

				Calendar dynamicTime = Calendar.getInstance();
				// addTime is treated as seconds and scaled to milliseconds as a long.
				dynamicTime.setTimeInMillis(dynamic.getAddTime() * 1000L);

				String formatDay = DateUtils.format(dynamic.getAddTime() * 1000L, "MM-dd");
				// The default title is 'year|MM-dd'; the part before the bar is the date label
				// that the row header and the pinned header show.
				String formatTime = dynamicTime.get(Calendar.YEAR) + "|" + formatDay;

				// 今天
				String groupTime;
				Date commitTime = new Date(dynamic.getAddTime() * 1000L);
				Calendar now = Calendar.getInstance();

				Calendar commitCal = Calendar.getInstance();
				commitCal.setTime(commitTime);
				// Today and yesterday are decided only by the day of month within the same year
				// and month. For example, days 15 and 14 give diff 1 and the title '昨天|MM-dd', and
				// because of the absolute value one day ahead also gives 1.
				int diff = Math.abs(now.get(Calendar.DAY_OF_MONTH) - commitCal.get(Calendar.DAY_OF_MONTH));
				if (now.get(Calendar.YEAR) == commitCal.get(Calendar.YEAR) && now.get(Calendar.MONTH) == commitCal.get(Calendar.MONTH)) {
					if (diff == 0) {
						groupTime = "今天";
					} else if (diff == 1) {
						groupTime = "昨天";
					} else {
						groupTime = DateUtils.format(commitTime, "dd");
					}

				} else {
					groupTime = DateUtils.format(commitTime, "dd");
				}
				// 今天|MM-dd
				if ("今天".equals(groupTime) || "昨天".equals(groupTime)) {
					formatTime = groupTime + "|" + formatDay;
				}

				dynamic.setDuration(formatTime);
			}
		}

		// 以 duration 为依据来分组
		ArrayList<String> indices = new ArrayList<String>();
		ArrayList<Integer> counts = new ArrayList<Integer>();
		int count = 0;

		// Sections are runs of consecutive equal durations, so the list must already be in time
		// order. For example, durations A,A,B,A give titles [A,B,A] and counts [2,1,1]: a title is
		// added each time the next item differs, and the last item closes the final count. An
		// empty list leaves both arrays empty.
		for (int i = 0; i < dynamics.size(); i++) {

			ShopNews$Dynamic mac = dynamics.get(i);
			final String place = mac.getDuration();
			count++;

			// 第一次特殊处理
			if (i == 0) {
				indices.add(place);
			}

			// 始终处理下一条
			if (i != dynamics.size() - 1) {

				ShopNews$Dynamic nextMac = dynamics.get(i + 1);

				String nextPlace = nextMac.getDuration();

				// 如果下一条和当前不同，处理上一组
				if (!place.equals(nextPlace)) {
					indices.add(nextPlace);
					counts.add(count);
					count = 0;
				}
			} else {
				counts.add(count);
			}
		}

		sectionTitles = new String[indices.size()];
		sectionCounts = new int[counts.size()];
		for (int j = 0; j < indices.size(); j++) {
			sectionTitles[j] = indices.get(j);
			sectionCounts[j] = counts.get(j);
		}
		// Sections are rebuilt on every append or clear, so sectionIndexer is set before getView
		// can run for a non-empty list.
		sectionIndexer = new SectionIndexer(sectionTitles, sectionCounts);
	}

	/**
	 * STEP 2
	 * 
	 * 告知列表 PinnedHeader 应当显示的状态
	 */
	@Override
	public final int getPinnedHeaderState(int position) {

		// Returns -1 while no sections are built, 0 for a negative position, 2 for the last row
		// before the next section's start position, and 1 otherwise; PinnedHeaderAdapter defines
		// what each code means.
		int state = -1;
		if (sectionIndexer != null) {
			if (position >= 0 && (pinnedPosition == -1 || pinnedPosition != position)) {
				pinnedPosition = -1;
				// 获得项的分组
				int section = sectionIndexer.getSectionForPosition(position);
				int nextSectionPosition = sectionIndexer.getPositionForSection(section + 1);
				if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
					state = 2;
				} else {
					state = 1;
				}
			} else {
				state = 0;
			}
		}
		return state;
	}

	public final long getLastAddTime() {
		// Throws IndexOutOfBoundsException on an empty list, so call it only after data has
		// loaded; it returns the raw seconds value of the last item.
		return dynamics.get(dynamics.size() - 1).getAddTime();
	}

	/**
	 * 处理 Activity 的回调
	 * 
	 * @param requestCode
	 *            请求回调编号
	 * @param resultCode
	 *            回调结果编号
	 * @param data
	 *            返回数据
	 */
	public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// selectedDynamic is set by onClick on a foot or head tap. Without it, or without
		// RESULT_OK and data, the result is ignored.
		if (resultCode == Activity.RESULT_OK && data != null && selectedDynamic != null) {
			if (requestCode == 0) { // 添加客户管理
				int customerId = data.getIntExtra("customerid", 0);
				if (customerId > 0) {
					// Every row with the same user id is updated in place, since one user can
					// appear in several dynamics.
					for (ShopNews$Dynamic mac : dynamics) {
						if (mac.getUserId().equals(selectedDynamic.getUserId())) {
							mac.setIsCustomer(true);
							mac.setCustomerId(customerId);
						}
					}
				}
			} else if (requestCode == 1) { // 删除客户管理
				String editState = data.getStringExtra("edit_state");
				if ("deleted".equals(editState)) {
					for (ShopNews$Dynamic mac : dynamics) {
						if (mac.getUserId().equals(selectedDynamic.getUserId())) {
							mac.setIsCustomer(false);
							mac.setCustomerId(0);
						}
					}
				}
			}
		}
	}

	/**
	 * STEP 5 设置 PinnedView 的内容
	 */
	@Override
	public final void configurePinnedHeader(View pinnedView, int position) {
		int section = sectionIndexer.getSectionForPosition(position);
		if (section != -1) {
			// Section titles have the form 'label|MM-dd', so the split puts the date label at
			// index 0 and the month-day at index 1.
			String[] title = ((String) sectionIndexer.getSections()[section]).split("\\|");
			TextView timeTextView = (TextView) pinnedView.findViewById(R.id.shop_news_item_time_textview);
			timeTextView.setText(title[0]);
			TextView dayTextView = (TextView) pinnedView.findViewById(R.id.pinned_header__title);
			dayTextView.setText(title[1]);
		} else {
			pinnedView.setVisibility(View.GONE);
		}
	}

	/**
	 * 将新数据追加到动态列表
	 * 
	 * @param newDynamics
	 *            新的动态信息数组
	 */
	public final void appendDynamics(ArrayList<ShopNews$Dynamic> newDynamics) {
		dynamics.addAll(newDynamics);
		// Sections are rebuilt before the list is notified, so getView and the pinned header never
		// read an indexer built for older data.
		rebuildSections();
		notifyDataSetChanged();
	}

	/**
	 * 清空已加载的数据
	 */
	public final void clearDynamics() {
		dynamics.clear();
		rebuildSections();
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return dynamics.size();
	}

	@Override
	public final Object getItem(int position) {
		return dynamics.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final int getItemViewType(int position) {
		return viewTypeOf(dynamics.get(position));
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		final int ORDER = 3;

		final int STORE = 4;

		final int GOODS = 5;

		ShopNews$Dynamic dynamic = dynamics.get(position);

		int viewType = viewTypeOf(dynamic);

		// New rows are inflated by type. A recycled convertView comes from the list's pool for
		// this same view type, so its tag holds the holder class that the cast below expects.
		if (convertView == null) {

			switch (viewType) {

				case ORDER:
					convertView = inflateHolder(R.layout.item_shop_news_order, ShopNewsAdapter$ViewHolderOrder.class);
					break;

				case STORE:
					convertView = inflateHolder(R.layout.item_shop_news_comment_store, ShopNewsAdapter$ViewHolderStore.class);
					break;

				case GOODS:
					convertView = inflateHolder(R.layout.item_shop_news_comment_goods, ShopNewsAdapter$ViewHolderInquires.class);
					break;

				case 0:
					convertView = inflateHolder(R.layout.item_shop_news_follow, ShopNewsAdapter$ViewHolder.class);
					break;

				case 1:
					convertView = inflateHolder(R.layout.item_shop_news_visit, ShopNewsAdapter$ViewHolder.class);
					break;

				default:
					break;
			}

			// 如果 convertView 为 null 说明 inflate 出错
			if (convertView == null) {
				return null;
			}
		}

		ShopNewsAdapter$ViewHolder holder = (ShopNewsAdapter$ViewHolder) convertView.getTag();

		switch (viewType) {

			case GOODS:
				ShopNewsAdapter$ViewHolderInquires holderGoods = (ShopNewsAdapter$ViewHolderInquires) holder; // 询单
				holderGoods.contentView.setText(dynamic.getContent());
				ImageLoader2.displayImage(dynamic.getGsImg(), holderGoods.linkImageView);
				holderGoods.linkTextView.setText(dynamic.getGsName());

				holderGoods.footLayout.setTag(dynamic);
				holderGoods.footLayout.setOnClickListener(this);

				break;

			case ORDER:

				ShopNewsAdapter$ViewHolderOrder holderOrder = (ShopNewsAdapter$ViewHolderOrder) holder; // 下单 @see item_shop_news_order.xml
				ImageLoader2.displayImage(dynamic.getGsImg(), holderOrder.linkImageView);
				holderOrder.linkTextView.setText(dynamic.getGsName());

				holderOrder.footLayout.setOnClickListener(this);

				holderOrder.orderView.setOnClickListener(this);
				// The order view carries the order id as its tag, which onClick turns back into an
				// int through toString and parseInt.
				holderOrder.orderView.setTag(dynamic.getOrderId());
				holderOrder.footLayout.setTag(dynamic);

				break;

			case STORE:

				ShopNewsAdapter$ViewHolderStore holderStore = (ShopNewsAdapter$ViewHolderStore) holder; // 留言 @see item_shop_news_comment_store.xml
				holderStore.contentView.setText(dynamic.getContent());

				break;

		}

		ImageLoader2.displayImage(dynamic.getImage(), holder.portraitView);
		holder.timeView.setText(DateUtils.format(dynamic.getAddTime() * 1000L, "HH:mm:ss"));
		holder.usernameView.setText(dynamic.getUserName());
		holder.cityView.setText(dynamic.getRegion());

		// Only the first row of each section shows the date header; other rows use INVISIBLE, so
		// they keep the header's space.
		int section = sectionIndexer.getSectionForPosition(position);
		if (sectionIndexer.getPositionForSection(section) == position) {
			holder.dateView.setVisibility(View.VISIBLE);
			holder.dayView.setVisibility(View.VISIBLE);
			String[] title = dynamic.getDuration().split("\\|");
			holder.dateView.setText(title[0]);
			holder.dayView.setText(title[1]);
		} else {
			holder.dateView.setVisibility(View.INVISIBLE);
			holder.dayView.setVisibility(View.INVISIBLE);
		}
		holder.headLayout.setOnClickListener(this);
		holder.headLayout.setTag(dynamic);

		return convertView;
	}

	@Override
	public final int getViewTypeCount() {
		// Must be greater than 5, the largest code from viewTypeOf, because the list requires
		// getItemViewType to return values from 0 to this count minus one.
		return 6;
	}

	@Override
	public final void onClick(View view) {
		// While refreshGuard is not ready, every tap only shows a toast and no row action runs.
		if (!refreshGuard.isReady()) {
			ToastUtil.show(activity, R.string.general_refreshing);
			return;
		}
		switch (view.getId()) {
			case R.id.shop_news_item_order_textview: {
				int orderId = Integer.parseInt(view.getTag().toString());
				Intent intent = OrderDetailActicity.newIntent(activity, orderId, null);
				activity.startActivity(intent);
				break;
			}
			case R.id.shop_news_item_foot_layout: {
				selectedDynamic = (ShopNews$Dynamic) view.getTag();
				int viewType = viewTypeOf(selectedDynamic);
				// Only order (3) and goods (5) rows open the goods editor; a foot tap on any other
				// type only sets selectedDynamic.
				if (viewType == 3 || viewType == 5) {
					activity.startActivity(GoodsEditActivity.newIntent(activity, selectedDynamic.getGsId()));
				}
				break;
			}
			case R.id.shop_news_item_head_layout: {
				selectedDynamic = (ShopNews$Dynamic) view.getTag();
				// A tap on the header of the current user's own dynamic does nothing. For other
				// users, the action sheet's second item depends on whether that user is already a
				// customer.
				if (!AppSession.getInstance().getCurrentUser().getUid().equals(selectedDynamic.getUserId())) {
					new ActionSheetDialog(activity).setOnItemClickListener(new ContactMenuListener(this))
							.setItems(new String[]{"发送消息", selectedDynamic.getIsCustomer() ? "客户详情" : "添加到客户管理"}).show();
				}
				break;
			}
			default:
				break;
		}
	}

}
