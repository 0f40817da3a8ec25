/*
 * Takes the merge result that MergeRunnable posts and updates the screen. For code 256 with true,
 * it removes the selected pairs from duplicatePairs, resets the adapter, unchecks select-all,
 * disables and greys out the batch button, and shows a success toast. False shows a failure toast.
 * In both cases the progress dialog is dismissed.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.os.Handler;
import android.os.Message;

import com.brivaza.seller.R;
import com.brivaza.seller.model.lockfans.NameContactPair;

/**
 * 合并联系人后的Handler.更新数据
 */
class MergeHandler extends Handler {

  final MergeDuplicateContactsActivity activity;

  MergeHandler(MergeDuplicateContactsActivity activity) {
    this.activity = activity;
  }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 256:
				// msg.obj must hold a Boolean; MergeRunnable boxes the merge result into it.
				boolean flag = (Boolean) msg.obj;
				if (flag) {
          for (NameContactPair pair : activity.contactAdapter.getSelectedPairs()) {
            if (activity.duplicatePairs.contains(pair)) {
              activity.duplicatePairs.remove(pair);
            }
          }
          activity.contactAdapter.setPairs(activity.duplicatePairs);
          activity.selectAllCheckBox.setChecked(false);
          activity.batchMergeButton.setEnabled(false);
          activity.showLongToastResource(R.string.merge_contact_success);
          activity.batchMergeButton
              .setBackgroundResource(R.color.lock_fans_btn_disable_color);
				} else {
          activity.showLongToastResource(R.string.merge_contact_failed);
				}
        activity.progressDialog.dismiss();
				break;
		}
	}
}
