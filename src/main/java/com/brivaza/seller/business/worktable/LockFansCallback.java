/*
 * Decides what follows the lock-fans check. A failed request or a "true" answer opens
 * LockFansTypeActivity, a "false" answer shows the unavailable toast, and any other value does
 * nothing.
 */
package com.brivaza.seller.business.worktable;

import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.business.lockfans.activity.LockFansTypeActivity;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class LockFansCallback implements ResponseCallback<String> {

    final WorkTableFragment2 fragment;

    LockFansCallback(WorkTableFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        // An error still opens the type screen rather than stopping the user here.
        if (result.hasError()) {
            fragment.startActivity(new Intent(fragment.getActivity(),
                    LockFansTypeActivity.class));
        } else {
            String is_yongjin = result.getData();
            if("true".equals(is_yongjin)){
                fragment.startActivity(new Intent(fragment.getActivity(),
                        LockFansTypeActivity.class));
            }else if("false".equals(is_yongjin)){
                ToastUtil.show(fragment.getActivity(), fragment.getActivity().getString(R.string.lock_fans_unable));
            }
        }
    }
}
