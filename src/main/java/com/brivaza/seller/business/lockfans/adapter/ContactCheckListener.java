/*
 * Handles a tap on a batch-delete row checkbox by toggling its contact and bringing the adapter's
 * selected list, delete button and select-all box in line.
 */
package com.brivaza.seller.business.lockfans.adapter;

import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.model.lockfans.SimpleContact;

class ContactCheckListener implements View.OnClickListener {
	final BatchDeleteContactAdapter adapter;

	private SimpleContact contact;

	public ContactCheckListener(BatchDeleteContactAdapter adapter,
			SimpleContact _contact) {
		this.adapter = adapter;
		contact = _contact;
	}

	@Override
	public void onClick(View v) {
		// Toggle first so that isChecked reflects the new state, which decides whether the contact
		// is added or removed.
		contact.toggle();
		if (contact.isChecked()) {
			adapter.selectedContacts.add(contact);
		} else {
			adapter.selectedContacts.remove(contact);
		}
		if (adapter.selectedContacts.size() > 0
				&& adapter.selectedContacts != null) {
			adapter.deleteButton.setEnabled(true);
			adapter.deleteButton.setBackgroundResource(R.color.lock_fans_btn_able_color);
		} else {
			adapter.deleteButton.setEnabled(false);
			adapter.deleteButton.setBackgroundResource(R.color.lock_fans_btn_disable_color);
		}
		// Select-all is unchecked as soon as any contact is unselected and checked when the counts
		// match, e.g. 5 of 5.
		if (adapter.selectedContacts.size() < adapter.contacts.size()) {
			adapter.selectAllBox.setChecked(false);
		} else if (adapter.selectedContacts.size() == adapter.contacts.size()) {
			adapter.selectAllBox.setChecked(true);
		}
		adapter.deleteButton.setText(adapter.context.getString(
				R.string.select_delete_contact,
				adapter.selectedContacts.size()));
	}
}
