/*
 * Lists groups of duplicate contacts, one NameContactPair per row, each with a checkbox to choose
 * which groups to merge. getView draws the pair's contacts through ContactItemLayout. It also
 * attaches a MergeContactClickListener that updates selectedPairs, the confirm button and the
 * select-all box. setPairs and setSelectAll rebuild selectedPairs from the pairs' own checked
 * flags so the two stay in step.
 */
package com.brivaza.seller.business.lockfans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.brivaza.seller.R;
import com.brivaza.seller.business.lockfans.view.ContactItemLayout;
import com.brivaza.seller.model.lockfans.NameContactPair;
import com.brivaza.seller.model.lockfans.SimpleContact;

import java.util.ArrayList;
import java.util.List;

public class MergeDuplicateContactAdapter extends BaseAdapter {

	List<NameContactPair> pairs = null;
	List<NameContactPair> selectedPairs = null;
	Button confirmButton;
	CheckBox selectAllBox;
	/**
	 * Package-private flag, written by MergeContactClickListener and setSelectAll, that mirrors
	 * the select-all box.
	 */
	boolean allSelected = false;
	private Context context;
	private List<String> keys;
	private LayoutInflater inflater = null;

	public MergeDuplicateContactAdapter(Context context, CheckBox selectAllBox,
			Button confirmButton, List<String> keys,
			List<NameContactPair> pairs) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.keys = keys;
		this.pairs = pairs;
		this.selectedPairs = new ArrayList<NameContactPair>();
		this.selectAllBox = selectAllBox;
		this.confirmButton = confirmButton;
	}

	public List<NameContactPair> getSelectedPairs() {
		return this.selectedPairs;
	}

	/**
	 * Rebuilds selectedPairs from the pairs already flagged checked, skipping nulls; a null list
	 * leaves the selection empty.
	 */
	public void setPairs(List<NameContactPair> pairs) {
		this.pairs = pairs;
		this.selectedPairs.clear();
		if (pairs != null) {
			for (NameContactPair pair : pairs) {
				if (pair != null && pair.isChecked()) {
					this.selectedPairs.add(pair);
				}
			}
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Unlike setPairs, this reads pairs without a null check, so a list must be set first. Every
	 * flag is set to match, then selectedPairs is rebuilt to hold all pairs or none.
	 */
	public void setSelectAll(boolean selectAllFlag) {
		allSelected = selectAllFlag;
		for (NameContactPair pair : pairs) {
			if (allSelected) {
				pair.setIsChecked(true);
			} else {
				pair.setIsChecked(false);
			}
		}
		this.selectedPairs.clear();
		if (allSelected) {
			this.selectedPairs.addAll(pairs);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (this.pairs != null) {
			return this.pairs.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (this.pairs != null) {
			return this.pairs.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and bound on every call, ignoring convertView, so the last row's
		// hidden bottom line and divider never carry over to other rows.
		MergeContactViewHolder holder = new MergeContactViewHolder();
		convertView = inflater.inflate(R.layout.item_merge_duplicate_contact,
				null);
		holder.checkBox = (CheckBox) convertView
				.findViewById(R.id.item_merge_duplicate_contact_checkbox);
		holder.verticalLine = convertView.findViewById(R.id.contact_vertical_line);
		holder.contactLayout = (ContactItemLayout) convertView.findViewById(R.id.item_duplicate_contacts_layout);
		holder.bottomLine = convertView.findViewById(R.id.bottom_line);
		holder.dividerLayout = (LinearLayout) convertView.findViewById(R.id.divider_layout);
		convertView.setTag(holder);
		holder.position = position;
		NameContactPair pair = this.pairs.get(position);
		// Only the last row hides its bottom line and divider layout.
		if (position == this.getCount() - 1) {
			holder.bottomLine.setVisibility(View.GONE);
			holder.dividerLayout.setVisibility(View.GONE);

		}
		if (pair != null) {
			List<SimpleContact> contactList = pair.getContactList();
			holder.contactLayout.setContacts(context, contactList);
			holder.checkBox.setChecked(pair.isChecked());
			holder.checkBox
					.setOnClickListener(new MergeContactClickListener(this,
							pair));

		}
		return convertView;
	}

}
