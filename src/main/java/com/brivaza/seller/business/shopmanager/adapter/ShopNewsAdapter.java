/*
 * Shows the shop activity feed as a list grouped by day, with a pinned header naming the current
 * group. Entries come in through addDynamics and go out through clear; each call rebuilds the
 * section titles and counts from the entries' add times, then redraws. Each entry's type string
 * picks both the row layout and the holder class, which getView creates by reflection and then
 * fills. Clicks open an order, a goods edit screen or a contact menu, and the clicked entry is
 * kept so that onActivityResult can update every entry of the same user afterward.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.app.NonProguard;
import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.framework.widget.PinnedHeaderAdapter;
import com.brivaza.framework.widget.SimpleSectionIndexer;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.dealmanager.activity.OrderDetailActicity;
import com.brivaza.seller.business.fast_upload.activity.GoodsFastUploadActivity;
import com.brivaza.seller.business.worktable.StateCondition;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.shop.ShopNews.Dynamic;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShopNewsAdapter extends BaseAdapter implements View.OnClickListener, PinnedHeaderAdapter {

	Activity activity;
	/**
	 * This is the gate for clicks: while it reports not available, onClick only shows a refreshing
	 * toast.
	 */
	private StateCondition worktableHelper;

	private ArrayList<Dynamic> dynamics;
	private int headerPosition = -1;
	private SimpleSectionIndexer sectionIndexer;
	/**
	 * These arrays are built in parallel by rebuildSections: sectionTitles[i] is the
	 * "year-or-day|MM-dd" label of group i, and sectionCounts[i] is its number of entries.
	 */
	private String[] sectionTitles;
	private int[] sectionCounts;
	
	/**
	 * This is the entry whose head or foot area was last clicked; onActivityResult matches other
	 * entries to it by user id.
	 */
	Dynamic clickedDynamic;

	public ShopNewsAdapter(Activity activity, StateCondition worktableHelper) {
		this.activity = activity;
		this.worktableHelper = worktableHelper;
		dynamics = new ArrayList<Dynamic>();
	}

	// 静态类，供反射按 (View) 构造
	static class ViewHolder implements NonProguard {
		View headLayout;
		TextView dateView;
		TextView dayView;
		TextView timeView;
		ImageView portraitView;
		TextView usernameView;
		TextView cityView;

		public ViewHolder(View v) {
			headLayout = v.findViewById(R.id.shop_news_item_head_layout);
			dateView = (TextView) v.findViewById(R.id.shop_news_item_time_textview);
			dayView = (TextView) v.findViewById(R.id.shop_news_item_day_textview);
			timeView = (TextView) v.findViewById(R.id.shop_news_item_time);
			portraitView = (ImageView) v.findViewById(R.id.shop_news_item_portrait_imageview);
			usernameView = (TextView) v.findViewById(R.id.shop_news_item_username_textview);
			cityView = (TextView) v.findViewById(R.id.shop_news_item_city_textview);
		}
	}

	/**
	 * Inflates the layout, builds the holder through its (View) constructor and stores the holder
	 * in the view's tag. Any reflection failure is printed and yields null, which getView returns
	 * as is.
	 */
	private View createViewHolder(int layout, Class<? extends ViewHolder> recodeClass) {
		View v = View.inflate(activity, layout, null);
		ViewHolder holder;
		try {
			Constructor<? extends ViewHolder> constructor = recodeClass.getDeclaredConstructor(View.class);
			holder = constructor.newInstance(v);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		v.setTag(holder);  
		return v;
	}

	/**
	 * Holder for store comment rows; it adds the comment text view.
	 */
	static class ViewHolderStore extends ViewHolder {

		
		TextView contentView;
		public ViewHolderStore(View v) {
			super(v);
			contentView = (TextView) v.findViewById(R.id.shop_news_item_content_textview);
		}
	}

	/**
	 * Holder for order rows; it adds the goods link area and the order number view, whose tag
	 * carries the order id.
	 */
	static class ViewHolderOrder extends ViewHolder {
		
		View footLayout;
		TextView orderView;
		ImageView linkImageView;
		TextView linkTextView;
		public ViewHolderOrder(View v) {
			super(v);
			footLayout = v.findViewById(R.id.shop_news_item_foot_layout);
			orderView = (TextView) v.findViewById(R.id.shop_news_item_order_textview);
			linkImageView = (ImageView) v.findViewById(R.id.shop_news_item_link_imageview);
			linkTextView = (TextView) v.findViewById(R.id.shop_news_item_link_textview);
		}
	}

	/**
	 * Holder for goods comment rows; it adds the content text and the goods link area.
	 */
	static class ViewHolderInquires extends ViewHolder {
		View footLayout;
		TextView contentView;
		ImageView linkImageView;
		TextView linkTextView;
		public ViewHolderInquires(View v) {
			super(v);
			footLayout = v.findViewById(R.id.shop_news_item_foot_layout);
			contentView = (TextView) v.findViewById(R.id.shop_news_item_content_textview);
			linkImageView = (ImageView) v.findViewById(R.id.shop_news_item_link_imageview);
			linkTextView = (TextView) v.findViewById(R.id.shop_news_item_link_textview);
		}
	}

	/**
	 * Stamps each entry with a duration label, then groups consecutive equal labels. Entries must
	 * already be in display order, because a label that reappears after a different one starts a
	 * new group.
	 */
	private void rebuildSections() {
		// 重建section
		for (int i = dynamics.size() - 1; i >= 0; i--) {
			if (getItemViewType(i) == -1) {
				dynamics.remove(i);
			} else {
				Dynamic dynamic = dynamics.get(i);

				Calendar calendar = Calendar.getInstance();
				// Add times are in seconds; multiplying by 1000L gives a long millisecond value.
				calendar.setTimeInMillis(dynamic.getAddTime() * 1000L);

				String section = DateFormatUtil.format(dynamic.getAddTime() * 1000L, "MM-dd");
				String day = DateFormatUtil.getRelativeDay(new Date(dynamic.getAddTime() * 1000L));

				// Today and yesterday keep their relative word before the month-day. Older entries
				// use their year instead, so the same month-day in different years lands in
				// different groups.
				if ("今天".equals(day) || "昨天".equals(day)) {
					dynamic.setDuration(day + "|" + section);
				} else {
					dynamic.setDuration(calendar.get(Calendar.YEAR) + "|" + section);
				}
			}
		}

		List<String> sectionTitleList = new ArrayList<String>();
		List<Integer> sectionCountList = new ArrayList<Integer>();
		int sectionCount = 0;

		// Counts run per group, and a group closes when the next label differs or the list ends.
		// With labels A, A, B, the titles become [A, B] and the counts [2, 1]; an empty list gives
		// two empty arrays.
		for (int i = 0; i < dynamics.size(); i++) {
			String section = dynamics.get(i).getDuration();

			sectionCount++;

			if (i == 0) {
				sectionTitleList.add(section);
			}

			if (i != dynamics.size() - 1) {
				String nextSection = dynamics.get(i + 1).getDuration();
				if (!section.equals(nextSection)) {
					sectionTitleList.add(nextSection);
					sectionCountList.add(sectionCount);
					sectionCount = 0;
				}
			} else {
				sectionCountList.add(sectionCount);
			}
		}

		sectionTitles = new String[sectionTitleList.size()];
		sectionCounts = new int[sectionCountList.size()];

		for (int i = 0; i < sectionTitleList.size(); i++) {
			sectionTitles[i] = sectionTitleList.get(i);
			sectionCounts[i] = sectionCountList.get(i);
		}

		sectionIndexer = new SimpleSectionIndexer(sectionTitles, sectionCounts);
	}

	/**
	 * Returns -1 before any sections exist, 0 for a negative position, and 2 when the position is
	 * the last row of its section, one before the next section's start. Otherwise it returns 1; a
	 * next-section position of -1 counts as no next section.
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		int type = -1;
		if (sectionIndexer != null) {
			if ((position < 0) || ((headerPosition != -1) && (headerPosition == position))) {
				type = 0;
			} else {
				headerPosition = -1;
				int section = sectionIndexer.getSectionForPosition(position);
				int pos = sectionIndexer.getPositionForSection(section + 1);
				if ((pos != -1) && (position == (pos - 1))) {
					type = 2;
				} else {
					type = 1;
				}
			}
		}

		return type;
	}

	/**
	 * Maps the type string to a view type: collect 0, browse 1, order 3, store 4 and goods 5. Any
	 * other type shares 1 with browse, and no type maps to 2.
	 */
	public int getDynamicType(Dynamic dynamic) {
		String type = dynamic.getType();
		if (type.equals("collect")) {
			return 0;
		} else if (type.equals("browse")) {
			return 1;
		} else if (type.equals("order")) {
			return 3;
		} else if (type.equals("store")) {
			return 4;
		} else if (type.equals("goods")) {
			return 5;
		} else {
			return 1;
		}

	}

	/**
	 * Returns the add time of the last entry; the list must not be empty, or get(-1) throws.
	 */
	public long getLastAddTime() {
		return dynamics.get(dynamics.size() - 1).getAddTime();
	}

	/**
	 * 活动结果。点后面的操作结果。
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Results are applied only when they are successful, carry data, and follow a known
		// clicked entry.
		if(resultCode == Activity.RESULT_OK && intent != null && clickedDynamic != null) {
			if(requestCode == 0) { //添加到我的客户请求
				int customerId = intent.getIntExtra("customerid", 0);
				if(customerId > 0) {
					// Every entry from the clicked user is updated, not just the clicked row, so
					// all of that user's rows show the same customer state.
					for(Dynamic d : dynamics) {
						if(d.getUserId().equals(clickedDynamic.getUserId())) {
							d.setIsCustomer(true);
							d.setCustomerId(customerId);
						}
					}
				}
			} else if(requestCode == 1) {
				String result = intent.getStringExtra("edit_state");
				// Only an edit_state of "deleted" clears the customer link; any other result
				// leaves the entries unchanged.
				if("deleted".equals(result)) {
					for(Dynamic d : dynamics) {
						if(d.getUserId().equals(clickedDynamic.getUserId())) {
							d.setIsCustomer(false);
							d.setCustomerId(0);
						}
					}
				}
			}
		}
	}
	
	
	
	@Override
	public void configurePinnedHeader(View view, int position, int type) {
		int section = sectionIndexer.getSectionForPosition(position);
		if (section != -1) {
			// The label is split at the bar: the first part (relative day or year) goes to the
			// time view and the month-day goes to the title.
			String[] s = ((String) sectionIndexer.getSections()[section]).split("\\|");
			((TextView) view.findViewById(R.id.shop_news_item_time_textview)).setText(s[0]);
			((TextView) view.findViewById(R.id.pinned_header__title)).setText(s[1]);
			
		} else {
			// The header hides when the position falls in no section.
			view.setVisibility(View.GONE);
		}
	}

	public void addDynamics(ArrayList<Dynamic> newDynamics) {
		// New entries are appended after the current ones, so they must continue the existing
		// order for the grouping to hold.
		dynamics.addAll(newDynamics);
		rebuildSections();
		notifyDataSetChanged();
	}

	public void clear() {
		dynamics.clear();
		rebuildSections();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return dynamics.size();
	}

	@Override
	public Object getItem(int position) {
		return dynamics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		Dynamic dynamic = dynamics.get(position);
		return getDynamicType(dynamic);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		Dynamic dynamic = dynamics.get(position);
		int type = getDynamicType(dynamic);
		// Only fresh rows are built here. A recycled view already carries the holder class for its
		// type, because getItemViewType uses the same getDynamicType mapping.
		if (v == null) {
			switch (type) {
			case 0:
				v = createViewHolder(R.layout.item_shop_news_follow, ViewHolder.class);
				break;
			case 1:
				v = createViewHolder(R.layout.item_shop_news_visit, ViewHolder.class);
				break;
			case 3:
				v = createViewHolder(R.layout.item_shop_news_order, ViewHolderOrder.class);
				break;
			case 4:
				v = createViewHolder(R.layout.item_shop_news_comment_store, ViewHolderStore.class);
				break;
			case 5:
				v = createViewHolder(R.layout.item_shop_news_comment_goods, ViewHolderInquires.class);
				break;
			}
			// If holder creation failed, the bind ends with no view.
			if(v == null) return null;
		}
		
		ViewHolder holder = (ViewHolder) v.getTag();
		switch (type) {
		case 3:
			ViewHolderOrder orderHolder = (ViewHolderOrder) holder;
			ImageLoader2.displayImage(dynamic.getGsImg(), orderHolder.linkImageView);
			orderHolder.linkTextView.setText(dynamic.getGsName());
			orderHolder.footLayout.setOnClickListener(this);
			orderHolder.orderView.setOnClickListener(this);
			// The order id travels in the view's tag and is parsed back to an int in onClick.
			orderHolder.orderView.setTag(dynamic.getOrderId());
			orderHolder.footLayout.setTag(dynamic);
			break;
		case 4:
			ViewHolderStore storeHolder = (ViewHolderStore) holder;
			storeHolder.contentView.setText(dynamic.getContent());
			break;
		case 5:
			ViewHolderInquires inquiresHolder = (ViewHolderInquires) holder;
			inquiresHolder.contentView.setText(dynamic.getContent());
			ImageLoader2.displayImage(dynamic.getGsImg(), inquiresHolder.linkImageView);
			inquiresHolder.linkTextView.setText(dynamic.getGsName());
			inquiresHolder.footLayout.setTag(dynamic);
			inquiresHolder.footLayout.setOnClickListener(this);
			break;
		default:
			break;
		}
		ImageLoader2.displayImage(dynamic.getImage(), holder.portraitView);
		holder.timeView.setText(DateFormatUtil.format(dynamic.getAddTime() * 1000L, "HH:mm:ss"));
		holder.usernameView.setText(dynamic.getUserName());
		holder.cityView.setText(dynamic.getRegion());

		int section = sectionIndexer.getSectionForPosition(position);
		// Only the first row of a section shows the date and day; other rows use INVISIBLE, so
		// they keep the space.
		if (sectionIndexer.getPositionForSection(section) == position) {
			holder.dateView.setVisibility(View.VISIBLE);
			holder.dayView.setVisibility(View.VISIBLE);
			String[] s = dynamic.getDuration().split("\\|");
			holder.dateView.setText(s[0]);
			holder.dayView.setText(s[1]);
		} else {
			holder.dateView.setVisibility(View.INVISIBLE);
			holder.dayView.setVisibility(View.INVISIBLE);
		}

		holder.headLayout.setOnClickListener(this);
		holder.headLayout.setTag(dynamic);
		return v;
	}

	@Override
	public int getViewTypeCount() {
		// View types run from 0 to 5, so six slots cover them, although 2 is never returned.
		return 6;
	}

	@Override
	public void onClick(View view) {
		// While the helper is unavailable, every click only shows the refreshing toast.
		if(!worktableHelper.isAvailable()) {
			ToastUtil.show(activity, R.string.general_refreshing);
		} else {
			switch (view.getId()) {
			case R.id.shop_news_item_order_textview:
				int orderId = Integer.parseInt(view.getTag().toString());
				Intent intent = OrderDetailActicity.newIntent(activity, orderId, null, null);
				activity.startActivity(intent);
				break;
			case R.id.shop_news_item_foot_layout:
				clickedDynamic = (Dynamic) view.getTag();
				int type = getDynamicType(clickedDynamic);
				// Only order and goods comment entries open the goods edit screen, which receives
				// the entry's goods id parsed as an int.
				if (type == 3 || type == 5) {
					activity.startActivity(GoodsFastUploadActivity.createEditIntent((BaseActivity) activity, Integer.parseInt(clickedDynamic.getGsId())));
				}
				break;
			case R.id.shop_news_item_head_layout:
				clickedDynamic = (Dynamic) view.getTag();
				// Clicking the current user's own entry does nothing.
				if (UserSession.getInstance().getUser().getUid().equals(clickedDynamic.getUserId())) {
					return;
				}
				// The second menu item depends on whether the user is already a customer.
				// ContactActionListener receives this adapter, and clickedDynamic is already set
				// before the menu opens.
				new MenuDialog(activity).setListener(new ContactActionListener(this))
						.setItemsFromStrings(new String[] {"发送消息", clickedDynamic.getIsCustomer() ? "客户详情" : "添加到客户管理"}).show();

				break;
			}
		}

	}
}
