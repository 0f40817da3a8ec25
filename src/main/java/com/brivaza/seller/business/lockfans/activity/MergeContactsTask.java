/*
 * Loads contacts off the main thread. onPreExecute shows a progress dialog and creates the contact
 * buffer. doInBackground loads contacts through ContactSyncHelper and asks the activity for
 * duplicate pairs. onPostExecute dismisses the dialog and either fills the adapter or hides the
 * list and footer and shows the empty view. AsyncTask runs these three steps in that order.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.os.AsyncTask;
import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.common.helper.ContactSyncHelper;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.lockfans.NameContactPair;
import com.brivaza.seller.model.lockfans.SimpleContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the contacts and finds the duplicate name pairs.
 */
class MergeContactsTask extends
		AsyncTask<Void, Void, List<NameContactPair>> {

  final MergeDuplicateContactsActivity activity;

  MergeContactsTask(MergeDuplicateContactsActivity activity) {
    this.activity = activity;
  }

	/**
	 * Created in onPreExecute, which AsyncTask runs before doInBackground, so it is non-null by
	 * the time the background step uses it.
	 */
	private List<SimpleContact> contacts;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected List<NameContactPair> doInBackground(Void... params) {
		List<SimpleContact> simpleContacts = ContactSyncHelper
				.getInstance().loadContacts(activity);
		// If loading returns null or nothing, the buffer stays empty and findDuplicatePairs
		// receives an empty list rather than null.
		if (simpleContacts != null && simpleContacts.size() > 0) {
			contacts.clear();
			contacts.addAll(simpleContacts);
		}
		return activity.findDuplicatePairs(contacts);
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onPostExecute(List<NameContactPair> simpleContacts) {
		super.onPostExecute(simpleContacts);
    activity.progressDialog.dismiss();
		if (simpleContacts != null && simpleContacts.size() > 0) {
      activity.contactAdapter.setPairs(simpleContacts);
		} else {
      activity.contactListView.setVisibility(View.GONE);
      activity.findViewById(R.id.footer_layout).setVisibility(View.GONE);
      activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

  /**
   * {@inheritDoc}
   */
  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    activity.progressDialog = CustomProgressDialog.create(activity, activity.getString(R.string.
        lock_fans_warm_prompt), activity.getString(R.string.lock_fans_loading_data));
    activity.progressDialog.show();
    contacts = new ArrayList<>();
  }
}
