/*
 * Backs a list of contacts where each row has a checkbox and an alphabetical section header, used
 * to pick contacts to delete. getView binds each SimpleContact to a recycled row and calls
 * updateSectionHeader, which shows or hides the header by comparing the row's sort key with the
 * previous row's. It also attaches a ContactCheckListener that changes selectedContacts and the
 * delete button directly. setSelectAll sets every contact's checked flag and rebuilds
 * selectedContacts in the same pass. Together this class and the listener keep the contacts' flags
 * and the selected list in step.
 */
package com.brivaza.seller.business.lockfans.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.lockfans.SimpleContact;

import java.util.ArrayList;
import java.util.List;

public class BatchDeleteContactAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater = null;
	/**
	 * Package-private so ContactCheckListener can enable it, recolor it and set its count text.
	 */
	Button deleteButton;
	CheckBox selectAllBox;
	List<SimpleContact> contacts = null;
	/**
	 * Holds the checked contacts in click order. getSelectedContacts returns this same list and
	 * ContactCheckListener adds to and removes from it, so callers see live changes.
	 */
	List<SimpleContact> selectedContacts = null;
	private boolean selectAllFlag = false;

	public BatchDeleteContactAdapter(Context context, CheckBox selectAllBox,
			Button deleteButton, List<SimpleContact> contacts) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selectAllBox = selectAllBox;
		this.deleteButton = deleteButton;
		this.contacts = contacts;
		this.selectedContacts = new ArrayList<SimpleContact>();
	}

	/**
	 * Shows the letter header only on the first row of a run of contacts whose sort keys share an
	 * uppercased first character. For example, keys "Anna" then "adam" both give 'A', so the
	 * second row hides its label layout and top line and shows the bottom line instead of the
	 * middle one. An empty sort key returns before any view is changed.
	 */
	private void updateSectionHeader(BatchDeleteViewHolder holder,
			SimpleContact simpleContact, int position) {
		String tag = simpleContact.getSortKey();
		if (tag.equals("")) {
			return;
		}
		char firstWord = tag.toUpperCase().charAt(0);
		holder.labelView.setText(tag);
		// Row 0 has no previous row to compare with, so it keeps its header and shows the middle
		// line.
		if (position == 0) {
			holder.bottomLine.setVisibility(View.GONE);
			holder.middleLine.setVisibility(View.VISIBLE);
		}
		if (position != 0) {
			SimpleContact lastContact = this.contacts.get(position - 1);
			String lastTag = lastContact.getSortKey();
			if (!lastTag.equals("")
					&& firstWord == lastTag.toUpperCase().charAt(0)) {
				holder.bottomLine.setVisibility(View.VISIBLE);
				holder.middleLine.setVisibility(View.GONE);
				holder.topLine.setVisibility(View.GONE);
				holder.labelLayout.setVisibility(View.GONE);
			} else {
				holder.bottomLine.setVisibility(View.GONE);
				holder.middleLine.setVisibility(View.VISIBLE);
				holder.topLine.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Scans from the top and returns the index of the first contact whose uppercased sort key
	 * starts with the character code section, e.g. 'B' (66) matches "bob". Returns -1 when no row
	 * matches, including on an empty list.
	 */
	public int getSectionPosition(int section) {
		for (int i = 0; i < this.getCount(); i++) {
			String tag = this.contacts.get(i).getSortKey();
			if (!tag.equals("") && tag.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;

	}

	public List<SimpleContact> getSelectedContacts() {
		return this.selectedContacts;
	}

	/**
	 * Replaces the list by reference and redraws without touching selectedContacts, which keeps
	 * whatever contacts it already holds.
	 */
	public void setContacts(List<SimpleContact> selContacts) {
		this.contacts = selContacts;
		notifyDataSetChanged();
	}

	/**
	 * Sets every contact's checked flag, then rebuilds selectedContacts from scratch so it holds
	 * either all contacts or none. Updates the count in the delete button text before redrawing.
	 */
	public void setSelectAll(boolean selectAll) {
		this.selectAllFlag = selectAll;
		for (SimpleContact simpleContact : this.contacts) {
			if (this.selectAllFlag) {
				simpleContact.setIsChecked(true);
			} else {
				simpleContact.setIsChecked(false);
			}
		}
		this.selectedContacts.clear();
		if (this.selectAllFlag) {
			this.selectedContacts.addAll(this.contacts);
		}
		this.deleteButton.setText(context.getString(
				R.string.select_delete_contact,
				this.selectedContacts.size()));
		notifyDataSetChanged();
	}

	/**
	 * Only empties the selected list; the contacts' own checked flags stay as they are.
	 */
	public void clearSelected() {
		if (this.selectedContacts != null) {
			this.selectedContacts.clear();
		}
	}

	@Override
	public int getCount() {
		if (this.contacts != null) {
			return this.contacts.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (this.contacts != null) {
			return this.contacts.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BatchDeleteViewHolder holder;
		// Inflates the row and caches its views once; recycled rows reuse the holder stored in the
		// view tag.
		if (convertView == null) {
			holder = new BatchDeleteViewHolder();
			convertView = inflater.inflate(R.layout.item_batch_delete_contact,
					null);
			holder.topLine = convertView.findViewById(R.id.customer_line);
			holder.bottomLine = convertView
					.findViewById(R.id.customer_bot_line);
			holder.labelView = (TextView) convertView
					.findViewById(R.id.item_customer_contact_label);
			holder.labelLayout = (LinearLayout) convertView
					.findViewById(R.id.item_customer_contact_label_layout);
			holder.middleLine = convertView
					.findViewById(R.id.customer_top_line);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.item_delete_contact_checkbox);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_delete_contact_name);
			holder.mobileView = (TextView) convertView
					.findViewById(R.id.item_delete_contact_mobie);
			convertView.setTag(holder);
		} else {
			holder = (BatchDeleteViewHolder) convertView.getTag();
		}
		SimpleContact simpleContact = this.contacts.get(position);
		if (simpleContact != null) {
			String name = simpleContact.getName();
			holder.nameView.setText(name);
			String mobile = simpleContact.getMobile();
			if (!TextUtils.isEmpty(mobile)) {
				holder.mobileView.setText(mobile);
			} else {
				holder.mobileView.setText("");
			}
			// Set back to visible first because a recycled row may have had its header hidden by
			// updateSectionHeader for a different position.
			holder.labelLayout.setVisibility(View.VISIBLE);
			updateSectionHeader(holder, simpleContact, position);
			holder.checkBox.setChecked(simpleContact.isChecked());
			// A new listener on each bind ties the checkbox to the contact now shown, so a
			// recycled row never toggles the contact it showed before.
			holder.checkBox.setOnClickListener(new ContactCheckListener(this,
					simpleContact));
		}
		return convertView;
	}

}
