/*
 * Handles the Next button of AnotherFindPwd using the PersonInfo loaded earlier. It copies the
 * nickname onto the activity, then either opens CompleteInfo with that nickname and closes this
 * screen, or hands off to the activity's goToResetPassword. If no info has arrived yet, it only
 * shows a "system busy" toast.
 */
package com.brivaza.seller.business.login.activity;

import android.content.Intent;
import android.view.View;

import com.brivaza.framework.util.ToastUtil;

class AnotherFindPwdNextClickListener implements View.OnClickListener {

    private Intent intent;
    final AnotherFindPwd activity;

    AnotherFindPwdNextClickListener(AnotherFindPwd anotherFindPwd) {
        this.activity = anotherFindPwd;
    }

    @Override
    public void onClick(View v) {

        if (activity.personInfo != null) {
            activity.nickName = activity.personInfo.getNickname();
            // Only the exact string "yes" takes the CompleteInfo route, and any other value, null
            // included, goes to password reset.
            if ("yes".equals(activity.personInfo.getIsNicknameEditable())) {
                intent = new Intent(activity, CompleteInfo.class);
                intent.putExtra("nickName", activity.nickName);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.goToResetPassword();
            }
        } else {
            ToastUtil.show(activity, "系统繁忙");
        }
    }
}
