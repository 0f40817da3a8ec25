/*
 * Handles a tap in the store state dialog. The dialog is dismissed, then states 2 and 3 run the
 * permission check while 1 and 4 toggle the store state; other states do nothing.
 */
package com.brivaza.seller.business.worktable;

import android.view.View;

import com.brivaza.seller.common.helper.PermissionChecker;

class StoreStateClickListener implements View.OnClickListener {

    final WorkTableFragment2 fragment;

    StoreStateClickListener(WorkTableFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Dismiss errors are only printed, so the state handling below still runs.
        try {
            fragment.storeStateDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int state = fragment.storeData.getStoreState();
        switch (state) {
        case 2:
        case 3:
            PermissionChecker.getInstance(fragment.getContext()).check();
            break;
        case 1:
        case 4:
            fragment.toggleStoreState();
            break;
        default:
            break;
        }
    }
}
