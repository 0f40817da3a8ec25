/*
 * Handles the server reply to a contact lookup. On success, the activity matches the returned
 * contacts against the list given at construction. On an error, only API errors are toasted, and
 * the loading dialog is dismissed in both cases.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Contact;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

class ContactsLoadCallback implements ResponseCallback<List<Contact>> {
	final ContactsActivity activity;
	final List list;

	@SuppressWarnings("rawtypes")
	ContactsLoadCallback(final ContactsActivity activity,
			final List list) {
		this.activity=activity;
		this.list=list;
	}

    @Override
    public void onResult(ApiResult<List<Contact>> result) {
        if ( result.hasError() ) {
        	// Other kinds of error pass without any message.
        	if(result.isApiError())
        		activity.showLongToast(result.getErrorMessage());
        } else {
        	List<Contact> phoneList = result.getData();
        	activity.matchContacts(phoneList, list);
        }
        // Placed after both branches so the dialog closes whichever branch ran.
        activity.loadingDialog.dismiss();
    }
}
