/*
 * Handles the server reply to a goods-delete request. On success it shows a toast, removes the
 * deleted items from the fragment's goods list and pushes that list to each adapter that exists.
 * It then posts an EventBus string saying whether the list is now empty, chosen by the owner's
 * mode. On failure only API errors are reported.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 删除结果callback
 */
class DeleteCallback implements ResponseCallback<String> {
    final DeleteConfirmListener owner;

    DeleteCallback(DeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        // The loading state is hidden before the branch, so it goes away on success and on every
        // kind of error.
        owner.fragment.hideLoading();
        if (!result.hasError()) {
            ToastUtil.show(owner.context, "删除成功");
            // removeAll drops every element equal to one in the deleted list, so duplicates of a
            // deleted item also disappear.
            owner.fragment.goodsList.removeAll(owner.goodsList);
            owner.fragment.sellingMainAdapter.updateGoods(owner.fragment.goodsList);
            if (owner.fragment.adapter != null) {
                owner.fragment.adapter.notifyDataSetChanged();
            }
            if (owner.fragment.goodsManagerAdapter != null) {
                owner.fragment.goodsManagerAdapter.setGoodsList(owner.fragment.goodsList);
            }
            // The empty check runs on the list after removal; a mode other than 1 or 2 posts no
            // event in either case.
            if (owner.fragment.goodsList.size() == 0) {
                if (owner.mode == 1) {
                    de.greenrobot.event.EventBus.getDefault().post("出售中批量为零");
                } else if (owner.mode == 2) {
                    de.greenrobot.event.EventBus.getDefault().post("已下架批量为零");
                }
            } else {
                if (owner.mode == 1) {
                    de.greenrobot.event.EventBus.getDefault().post("出售中批量不为零");
                } else if (owner.mode == 2) {
                    de.greenrobot.event.EventBus.getDefault().post("已下架批量不为零");
                }
            }
        } else {
            // Errors that are not API errors show no message here.
            if (result.isApiError()) {
                owner.fragment.showToast(result.getErrorMessage());
            }
        }
    }
}
