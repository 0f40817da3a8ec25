package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.business.customermanager.adapter.ContactSelectListener;
import com.brivaza.seller.model.customermanager.Contact;

class ContactItemClickListener implements ContactSelectListener {
	final ContactsActivity activity;
	ContactItemClickListener(final ContactsActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onContactChanged(Contact contact, int actionCode) {
		// Passes the contact and the adapter's action code (0 add, 1 invite, 2 details) straight
		// through; the activity opens the screen for it.
		activity.openContactAction(contact, actionCode);

	}
}
