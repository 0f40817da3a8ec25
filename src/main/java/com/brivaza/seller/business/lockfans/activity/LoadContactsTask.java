/*
 * Loads the device contacts for the delete-contacts screen as an AsyncTask. onPreExecute shows a
 * loading dialog. doInBackground delegates to loadContacts, which assigns sort keys and sorts the
 * list. onPostExecute delegates to showContacts, which dismisses the dialog and either shows the
 * empty layout or fills the adapter and the activity's contact list.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.os.AsyncTask;

import android.view.View;
import com.brivaza.seller.R;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.helper.ContactSyncHelper;
import com.brivaza.seller.model.lockfans.SimpleContact;

import java.util.Collections;
import java.util.List;

class LoadContactsTask extends AsyncTask<Void, Void, List<SimpleContact>> {
    final DeleteContactsActivity activity;

    LoadContactsTask(DeleteContactsActivity activity) {
        this.activity = activity;
    }

    protected List<SimpleContact> loadContacts(Void[] params) {
        List<SimpleContact> contacts = ContactSyncHelper.getInstance().loadContacts(this.activity);
        // A null or empty result is returned unchanged and unsorted; showContacts treats both as
        // "no data".
        if ((contacts != null) && (contacts.size() > 0)) {
            for (SimpleContact contact : contacts) {
                // Every contact gets its sort key from the first letter of its name before
                // sorting, so the activity's comparator has a key to read on each element.
                contact.setSortKey(SellerDao.getFirstLetter(contact.getName()));
            }
            Collections.sort(contacts, this.activity.loader);
        }
        return contacts;
    }

    protected void showContacts(List<SimpleContact> contacts) {
        // Calls the base onPostExecute here because onPostExecute itself only forwards to this
        // method.
        super.onPostExecute(contacts);
        this.activity.loadingDialog.dismiss();
        if ((contacts == null) || (contacts.size() <= 0)) {
            this.activity.findViewById(R.id.conatct_list_layout).setVisibility(View.GONE);
            this.activity.findViewById(R.id.footer_layout).setVisibility(View.GONE);
            this.activity.emptyDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        // The activity's own list receives a copy of the elements. DeleteContactsHandler later
        // removes deleted contacts from it and rebinds the adapter to it.
        this.activity.contacts.addAll(contacts);
        this.activity.adapter.setContacts(contacts);
    }

    @Override
    protected List<SimpleContact> doInBackground(Void... params) {
        return loadContacts(params);
    }

    @Override
    protected void onPostExecute(List<SimpleContact> contacts) {
        showContacts(contacts);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.loadingDialog = CustomProgressDialog.create(this.activity, this.activity.getString(R.string.lock_fans_warm_prompt),
                this.activity.getString(R.string.lock_fans_loading_data));
        this.activity.loadingDialog.show();
    }
}
