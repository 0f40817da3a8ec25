package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.business.customermanager.adapter.ContactSelectListener;
import com.brivaza.seller.model.customermanager.Contact;

class ContactItemClickListener implements ContactSelectListener {
	final ContactsActivity activity;
	ContactItemClickListener(final ContactsActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onContactChanged(Contact contact, int position) {
		// Passes the contact and its list position straight through; the activity decides the
		// action.
		activity.openContactAction(contact, position);

	}
}
