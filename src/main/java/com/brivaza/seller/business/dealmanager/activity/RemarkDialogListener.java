/*
 * Handles the seller remark dialog on the order detail screen: a remark is sent on only when it is
 * non-empty and differs from the current one, and only then is the dialog closed.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.widget.EditText;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.common.dialog.EditTextDialog;
import com.brivaza.seller.common.dialog.EditTextDialogListener;

/**
 * 订单详情页添加卖家备注回调类
 *
 */
class RemarkDialogListener implements EditTextDialogListener {
    final OrderDetailActicity activity;

    RemarkDialogListener(OrderDetailActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(EditTextDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSubmit(EditTextDialog dialog, EditText editText) {
        // 获取备注信息
        String memo = editText.getText().toString().trim();
        if (memo != null && memo.length() > 0) {
            // An unchanged or blank remark keeps the dialog open with a toast, so the user can
            // keep editing.
            if(memo.equals(activity.sellerMemo)){
                ToastUtil.show(activity, "你还未做任何更改");
            }else {
                activity.updateMemo(memo);
                dialog.dismiss();
            }
        } else {
            ToastUtil.show(activity, "请填写备注");
        }
    }
}
