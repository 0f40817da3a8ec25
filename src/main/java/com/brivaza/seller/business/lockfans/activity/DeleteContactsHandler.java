/*
 * Receives the outcome of a background contact deletion and updates the delete-contacts screen on
 * the handler's thread. Message code 256 carries a Boolean in obj. The dialog is dismissed in
 * every case. On success the removed contacts are taken out of the activity's list, and either the
 * empty view or the refreshed list is shown. On failure a toast appears and the list is left as it
 * is.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.os.Handler;
import android.os.Message;

import android.view.View;
import com.brivaza.seller.R;
import com.brivaza.seller.model.lockfans.SimpleContact;

class DeleteContactsHandler extends Handler {
    final DeleteContactsActivity activity;

    DeleteContactsHandler(DeleteContactsActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 256:
                // Dismisses the progress dialog that DeleteConfirmCallback stored before it
                // started the worker thread.
                this.activity.deletingDialog.dismiss();
                // obj must be a non-null Boolean, because it is unboxed here;
                // DeleteContactsRunnable sends the autoboxed result.
                if (((Boolean) message.obj).booleanValue()) {
                    // 从列表中移除已删除的联系人
                    for (SimpleContact contact : this.activity.adapter.getSelectedContacts()) {
                        if (this.activity.contacts.contains(contact))
                            this.activity.contacts.remove(contact);
                    }
                    // When the last contact goes, the list and footer are hidden and the empty
                    // layout is shown; the break skips the success toast and the button reset.
                    if (this.activity.contacts.size() == 0) {
                        this.activity.findViewById(R.id.conatct_list_layout).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.footer_layout).setVisibility(View.GONE);
                        this.activity.emptyDataLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    // The list is rebound and the selection cleared, so no contact is selected;
                    // the select-all box is then unchecked and the delete button disabled and
                    // greyed to match.
                    this.activity.adapter.setContacts(this.activity.contacts);
                    this.activity.adapter.clearSelected();
                    this.activity.showToastResource(R.string.delete_contact_success);
                    this.activity.mergeAllCheckBox.setChecked(false);
                    this.activity.batchMergeButton.setText(this.activity.getString(R.string.general_delete));
                    this.activity.batchMergeButton.setEnabled(false);
                    this.activity.batchMergeButton.setBackgroundResource(R.color.lock_fans_btn_disable_color);
                    break;
                }
                this.activity.showToastResource(R.string.delete_contact_fail);
                break;
            default:
                break;
        }
    }
}
