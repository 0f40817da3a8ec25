/*
 * Handles the reply to a store state change request. Success needs a JSON object whose "result"
 * member is true. An error, a missing object, a missing member or a false result leaves the store
 * unchanged; API errors show their message and the other failures show the change-failed tip. On
 * success the recorded state moves between 1 and 4, is saved, pushed to PermissionChecker and
 * mirrored on the open-shop switch.
 */
package com.brivaza.seller.business.worktable;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class StoreStateChangeCallback implements ResponseCallback<JsonObject> {

    final WorkTableFragment2 fragment;
    /**
     * Selects the outcome: 4 records state 1 and checks the switch, 1 records state 4 and unchecks
     * it, and other values change nothing.
     */
    final int targetState;

    StoreStateChangeCallback(WorkTableFragment2 fragment, int targetState) {
        this.fragment = fragment;
        this.targetState = targetState;
    }

    @Override
    public void onResult(ApiResult<JsonObject> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                fragment.showTaskTip(result.getErrorMessage());
            }
            return;
        }
        JsonObject jo = result.getData();
        if (jo == null) {
            fragment.showTaskTip(fragment.getString(R.string.worktable_change_store_state_fail));
            return;
        }
        JsonElement resultElement = jo.get("result");
        if (resultElement == null) {
            fragment.showTaskTip(fragment.getString(R.string.worktable_change_store_state_fail));
            return;
        }
        boolean isOk = resultElement.getAsBoolean();
        LogUtil.e("test", "result =" + isOk);
        if (!isOk) {
            fragment.showTaskTip(fragment.getString(R.string.worktable_change_store_state_fail));
            return;
        }
        // Local data, saved preferences, permission checks and the switch are updated together so
        // they all agree on the new state.
        if (targetState == 4) {
            fragment.storeData.setStoreState(1);
            ShopPreferences.saveStoreData(fragment.getActivity(), fragment.storeData);
            PermissionChecker.getInstance(fragment.getContext()).update(fragment.storeData);
            fragment.openShopSwitch.setState(1);
            fragment.openShopSwitch.setChecked(true);
        } else if (targetState == 1) {
            fragment.storeData.setStoreState(4);
            ShopPreferences.saveStoreData(fragment.getActivity(), fragment.storeData);
            PermissionChecker.getInstance(fragment.getContext()).update(fragment.storeData);
            fragment.openShopSwitch.setState(4);
            fragment.openShopSwitch.setChecked(false);
        }
    }
}
