/*
 * Drives an expandable list where each group is a FansType with a checkbox and each child is a
 * NewCustomer from the SuoFenBean at the same index. fansTypes and suoFenBeans are read in
 * parallel by position, so a group with no matching bean shows no children. Selection lives in
 * three places, kept in step by toggleCustomer and GroupCheckClickListener: each customer's
 * selected flag, each group's checked flag, and selectedCustomers, which holds only customers with
 * a mobile number. After each change the header text is refreshed through ContactSyncHelper and
 * the list is redrawn.
 */
package com.brivaza.seller.business.lockfans.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.common.helper.ContactSyncHelper;
import com.brivaza.seller.model.lockfans.FansType;
import com.brivaza.seller.model.lockfans.NewCustomer;
import com.brivaza.seller.model.lockfans.SuoFenBean;

import java.util.ArrayList;
import java.util.List;

public class LockFansExpandableAdapter extends BaseExpandableListAdapter
		implements ExpandableListView.OnChildClickListener {
	Context context;
	List<FansType> fansTypes = new ArrayList<FansType>();
	private List<SuoFenBean> suoFenBeans = new ArrayList<SuoFenBean>();
	/**
	 * Replaced by reference in updateSuoFen and updateAll, so after those calls any toggle changes
	 * the caller's own list.
	 */
	List<NewCustomer> selectedCustomers;
	/**
	 * Shown in the header only when mode is 1.
	 */
	int totalCount = 0;
	int pageIndex = 0;
	TextView headerView = null;
	private int listThreshold;

	/**
	 * Selection mode passed in by the caller. Mode 1 puts totalCount in the header. Mode 1 or 4,
	 * when listThreshold is above 20, lowers the last group's shown child count by one.
	 */
	int mode;
	private OnLoadMoreListener loadMoreListener;

	public LockFansExpandableAdapter(Context context, TextView headView,
			List<FansType> fansTypes, List<SuoFenBean> suoFenBeans,
			int selectionMode, OnLoadMoreListener listener, int listThreshold) {
		this.context = context;
		this.headerView = headView;
		this.fansTypes = fansTypes;
		this.suoFenBeans = suoFenBeans;
		this.mode = selectionMode;
		this.selectedCustomers = new ArrayList<NewCustomer>();
		this.loadMoreListener = listener;
		this.listThreshold = listThreshold;
	}

	/**
	 * Counts the group's customers that have a non-empty mobile; null or empty data gives 0.
	 */
	private int countInGroup(SuoFenBean group) {
		int count = 0;
		if (group != null && group.getData() != null
				&& group.getData().size() != 0) {
			count = countWithMobile(group.getData());
		}
		return count;
	}

	/**
	 * Flips one customer, then recomputes the group checkbox: it is checked only if every customer
	 * with a mobile in that group is selected. A group with no mobile numbers, or with no matching
	 * bean, therefore ends up checked. For example, with three customers who have mobiles and two
	 * already selected, selecting the third gives true.
	 */
	final void toggleCustomer(int groupPosition, int childPosition,
			NewCustomer newCustomer, final ProgressBar progressBar) {
		FansType fansType = this.fansTypes.get(groupPosition);
		if (fansType != null) {
			newCustomer.toggle();
			SuoFenBean suoFenBean = null;
			List<NewCustomer> newCustomers = null;
			if (this.suoFenBeans != null
					&& this.suoFenBeans.size() >= groupPosition + 1) {
				suoFenBean = this.suoFenBeans.get(groupPosition);
				if (suoFenBean != null) {
					newCustomers = suoFenBean.getData();
				}
			}

			boolean sel = true;
			if (newCustomers != null) {
				for (int i = 0; i < newCustomers.size(); i++) {
					NewCustomer tmp = newCustomers.get(i);
					if (!tmp.isSelected() && hasMobile(tmp)) {
						sel = false;
					}
				}
			}
			fansType.setIsChecked(sel);
			// A customer without a mobile is never kept in selectedCustomers, even when its
			// selected flag is set.
			if (newCustomer.isSelected() && hasMobile(newCustomer)) {
				selectedCustomers.add(newCustomer);
			} else {
				selectedCustomers.remove(newCustomer);
			}
			if (mode == 1) {
				ContactSyncHelper.getInstance().setStyledChooseText(context,
						headerView, String.valueOf(totalCount),
						String.valueOf(pageIndex),
						String.valueOf(selectedCustomers.size()));
			} else {
				ContactSyncHelper.getInstance().setStyledChooseText(context,
						headerView, String.valueOf(0),
						String.valueOf(pageIndex),
						String.valueOf(selectedCustomers.size()));
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Counts the items whose mobile is non-empty; a null or empty list returns 0.
	 */
	public int countWithMobile(List<NewCustomer> items) {
		int count = 0;
		if (items == null || items.size() == 0) {
			return count;
		}
		for (NewCustomer nc : items) {
			if (!TextUtils.isEmpty(nc.getMobile())) {
				++count;
			}
		}

		return count;
	}

	public List<NewCustomer> getSelectedCustomers() {
		return this.selectedCustomers;
	}

	/**
	 * Swaps the children, page index and selection list but keeps fansTypes and totalCount, then
	 * redraws.
	 */
	public void updateSuoFen(List<SuoFenBean> list, int curIndex,
			List<NewCustomer> customersList) {
		this.suoFenBeans = list;
		this.pageIndex = curIndex;
		this.selectedCustomers = customersList;
		notifyDataSetChanged();
	}

	public void updateAll(List<FansType> types, List<SuoFenBean> list,
			List<NewCustomer> customersList, int total, int curIndex) {
		this.fansTypes = types;
		this.suoFenBeans = list;
		this.selectedCustomers = customersList;
		this.totalCount = total;
		this.pageIndex = curIndex;
		notifyDataSetChanged();
	}

	public boolean hasMobile(NewCustomer customer) {
		return customer != null && !TextUtils.isEmpty(customer.getMobile());
	}

	/**
	 * Returns null, not an empty list, when the input is null or empty. Otherwise returns a new
	 * list holding the customers that have a mobile.
	 */
	public List<NewCustomer> filterWithMobile(List<NewCustomer> allCustomers) {
		List<NewCustomer> customers = null;
		if (allCustomers != null && allCustomers.size() != 0) {
			customers = new ArrayList<NewCustomer>();
			for (NewCustomer selCustomer : allCustomers) {
				if (!TextUtils.isEmpty(selCustomer.getMobile())) {
					customers.add(selCustomer);
				}
			}
		}
		return customers;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		SuoFenBean suoFenBean = null;
		if (this.suoFenBeans != null
				&& this.suoFenBeans.size() >= groupPosition + 1) {
			suoFenBean = this.suoFenBeans.get(groupPosition);
			if (suoFenBean != null) {
				List<NewCustomer> newCustomers = suoFenBean.getData();
				if (newCustomers != null && newCustomers.size() > 0) {
					return newCustomers.get(childPosition);
				}
			}
		}
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		NewCustomer newCustomer = null;
		SuoFenBean suoFenBean = null;
		if (this.suoFenBeans != null
				&& this.suoFenBeans.size() >= groupPosition + 1) {
			suoFenBean = this.suoFenBeans.get(groupPosition);
		}
		if (suoFenBean != null && suoFenBean.getData() != null) {
			newCustomer = suoFenBean.getData().get(childPosition);
		}

		ChildViewHolder children = null;
		if (convertView == null) {
			children = new ChildViewHolder(this);
			LayoutInflater li = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.item_lock_fans_magic_tool_child,
					null);
			children.nameView = (TextView) convertView
					.findViewById(R.id.lock_fans_customer_name_tv);
			children.phoneView = (TextView) convertView
					.findViewById(R.id.lock_fans_customer_phone_tv);
			children.checkBox = (CheckBox) convertView
					.findViewById(R.id.lock_fans_customer_cb);
			children.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress);
			convertView.setTag(children);
		} else {
			children = (ChildViewHolder) convertView.getTag();
		}

		if (newCustomer != null) {
			// Customers without a mobile get an invisible, unclickable checkbox; INVISIBLE still
			// keeps the checkbox's space in the row.
			children.checkBox
					.setVisibility(TextUtils.isEmpty(newCustomer.getMobile()) ? View.INVISIBLE
							: View.VISIBLE);
			children.checkBox.setClickable(hasMobile(newCustomer));
			children.checkBox.setChecked(false);
			String name = newCustomer.getCustomerName();
			// Falls back to the input name when the customer name is empty.
			if (name.length() <= 0) {
				name = newCustomer.getInputName();
			}
			children.nameView.setText(name);

			children.phoneView.setText(ContactSyncHelper.getInstance()
					.orEmpty(newCustomer.getMobile()));
			children.checkBox.setChecked(newCustomer.isSelected());
			// A new listener on each bind captures the positions and the customer shown now, so
			// recycled rows act on their current customer.
			children.checkBox
					.setOnClickListener(new ChildCheckClickListener(this,
							groupPosition, childPosition, newCustomer, null));

		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		SuoFenBean suoFenBean = null;
		if (this.suoFenBeans != null
				&& this.suoFenBeans.size() >= groupPosition + 1) {
			suoFenBean = this.suoFenBeans.get(groupPosition);
			if (suoFenBean != null) {
				List<NewCustomer> newCustomers = suoFenBean.getData();
				if (newCustomers != null) {
					return newCustomers.size();
				}
			}
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (this.fansTypes != null) {
			return this.fansTypes.get(groupPosition);
		}
		return null;
	}

	@Override
	public int getGroupCount() {
		if (this.fansTypes != null) {
			return this.fansTypes.size();
		}
		return 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, final ViewGroup parent) {
		FansType fansTypes = null;
		if (this.fansTypes != null && this.fansTypes.size() > 0) {
			fansTypes = this.fansTypes.get(groupPosition);
		}

		SuoFenBean suoFenBean = null;
		int allcount = 0;
		int groupcount = 0;
		if (this.suoFenBeans != null
				&& this.suoFenBeans.size() >= groupPosition + 1) {
			suoFenBean = this.suoFenBeans.get(groupPosition);

		}

		// Group rows are recycled, but with no holder cached their views are looked up again on
		// every call.
		if (convertView == null) {
			LayoutInflater children = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = children.inflate(
					R.layout.item_lock_fans_magic_tool_group, null);
		}

		CheckBox parentCheckbox = (CheckBox) convertView
				.findViewById(R.id.parent_checkBox);
		TextView groupText = (TextView) convertView
				.findViewById(R.id.parent_tag_textview);
		TextView numberText = (TextView) convertView
				.findViewById(R.id.parent_number_textview);
		ImageView indicatorImageView = (ImageView) convertView
				.findViewById(R.id.parent_indicator);

		if (suoFenBean != null) {

			if (suoFenBean.getData() != null && suoFenBean.getData().size() > 0) {
				allcount = suoFenBean.getData().size();
			}
			// groupcount counts customers with a mobile and allcount counts all customers, shown
			// as e.g. "(3/5)".
			groupcount = countInGroup(suoFenBean);

			parentCheckbox.setOnClickListener(new GroupCheckClickListener(this,
					groupPosition, suoFenBean));
		}

		if (fansTypes != null) {
			groupText.setText(fansTypes.getTitleName());

			if (suoFenBean != null) {
				parentCheckbox.setChecked(fansTypes.isChecked());
				// On the last group with children, when listThreshold exceeds 20 and mode is 1 or
				// 4, the shown total drops by one; e.g. 25 children display as 24.
				if (groupPosition == this.getGroupCount() - 1 && allcount > 0
						&& this.listThreshold > 20
						&& (this.mode == 1 || this.mode == 4)) {
					allcount -= 1;
				}

			}

			numberText.setText("(" + groupcount + "/" + allcount + ")");
		}
		if (isExpanded) {
			indicatorImageView.setBackgroundResource(R.drawable.group_icon_up);
		} else {
			indicatorImageView
					.setBackgroundResource(R.drawable.group_icon_down);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// A child tap toggles the customer only when it has a mobile. The same tap then asks the
		// load-more listener for more when the tapped child carries the loading-more name at the
		// last index.
		NewCustomer newCustomer = null;
		SuoFenBean suoFenBean = null;
		if (this.suoFenBeans != null
				&& this.suoFenBeans.size() >= groupPosition + 1) {
			suoFenBean = this.suoFenBeans.get(groupPosition);
			List<NewCustomer> newCustomers = null;
			if (suoFenBean != null) {
				newCustomers = suoFenBean.getData();
			}
			if (newCustomers != null && newCustomers.size() > 0) {
				newCustomer = newCustomers.get(childPosition);
			}
		}
		final ProgressBar progressBar = (ProgressBar) v
				.findViewById(R.id.progress);
		if (newCustomer != null && hasMobile(newCustomer)) {
			toggleCustomer(groupPosition, childPosition, newCustomer,
					progressBar);
		}
		// The size of ContactSyncHelper's latest customer list decides which index counts as last;
		// e.g. size 21 makes only childPosition 20 a trigger.
		int sz = ContactSyncHelper.getInstance().getLatestCustomers(
				this.suoFenBeans).size();
		if (newCustomer != null
				&& newCustomer.getCustomerName().equals(context.getString(R.string.lock_fans_loading_more))
				&& childPosition == sz - 1) {

			this.loadMoreListener.onLoadMore(progressBar);
		}
		// Returning true marks the click as handled.
		return true;
	}
}
