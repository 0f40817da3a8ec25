/*
 * Runs the three-page payment password change: old password, new password, confirmation. setupStep
 * labels each page, attaches its action listener and keeps its EditText in a field. The three
 * static check methods read those fields, show a toast on failure and move stepView forward on
 * success. The final step encodes the old and new passwords with one shared timestamp and sends
 * them through changePayPassword, giving ChangePasswordCallback the new encoder; the title comes
 * from an intent extra.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.os.Bundle;
import android.widget.EditText;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.PasswordEncoder;

/**
 *
 * 手机支付密码修改流程
 */
public class PasswordChangeActivity extends PasswordActivity {

    /**
     * Only a minimum length of 6 is checked here; the old password is not compared with anything
     * until it goes out with the change request.
     */
    static void checkOldPassword(PasswordChangeActivity activity) {
        activity.oldPassword = activity.oldPasswordEdit.getText().toString().trim();
        if (activity.oldPassword.length() < 6) {
            activity.showToast("");
        } else {
            activity.stepView.setCurrentStep(1);
        }
    }

    /**
     * Rules come from validatePassword, then the new password must differ from the old one; for
     * example, repeating the old password toasts and stays on step 1.
     */
    static void checkNewPassword(PasswordChangeActivity activity) {
        activity.newPassword = activity.newPasswordEdit.getText().toString().trim();
        String checkResult = validatePassword(activity.newPassword);
        if (checkResult != null) {
            activity.showToast(checkResult);
        } else if (activity.newPassword.equals(activity.oldPassword)) {
            activity.showToast("新密码和旧密码一样");
        } else {
            activity.stepView.setCurrentStep(2);
        }
    }

    /**
     * The confirmation must equal the new password exactly after trimming; on a match it hides the
     * keyboard, shows the wait dialog and sends the old timestamp with the old and new encoded
     * passwords.
     */
    static void submitNewPassword(PasswordChangeActivity activity) {
        activity.confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
        if (!activity.confirmPassword.equals(activity.newPassword)) {
            activity.showToast("两次输入的密码不一致");
        } else {
            KeyboardUtil.hideKeyboard(activity);
            PasswordEncoder oldEncoder = new PasswordEncoder(activity.oldPassword);
            // 新密码使用与旧密码相同的时间戳编码
            PasswordEncoder newEncoder = new PasswordEncoder(activity.newPassword, oldEncoder.getTimestamp());
            activity.loadingDialog.show();
            activity.api.changePayPassword(oldEncoder.getTimestamp(), oldEncoder.getEncodedPassword(),
                    newEncoder.getEncodedPassword(), new ChangePasswordCallback(activity, newEncoder));
        }
    }

    @Override
    protected final int getStepCount() {
        // Matches setupStep's branches, where any step other than 0 or 1 is treated as the
        // confirmation page.
        return 3;
    }

    @Override
    protected final void setupStep(int step, PageHolder pageHolder) {
        // Each page's EditText must be stored before its action fires, because the static checks
        // read these fields.
        if (step == 0) {
            pageHolder.tipView.setText("请输入旧的手机支付密码。");
            pageHolder.actionView.setText("");
            pageHolder.actionView.setOnClickListener(new PageListener(this));
            oldPasswordEdit = pageHolder.editText;
        } else if (step == 1) {
            pageHolder.tipView.setText("请输入新的手机支付密码。");
            pageHolder.actionView.setText("");
            pageHolder.actionView.setOnClickListener(new UpdateThread(this));
            newPasswordEdit = pageHolder.editText;
        } else {
            pageHolder.tipView.setText("请再次输入新的手机支付密码，以完成修改密码流程。");
            pageHolder.actionView.setText("");
            pageHolder.actionView.setOnClickListener(new AutoGroupCheckListener(this));
            confirmPasswordEdit = pageHolder.editText;
        }
    }

    /**
     * Trimmed values kept across pages; oldPassword from step 0 is read again by the new-password
     * and submit steps.
     */
    String oldPassword;
    String newPassword;
    String confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = getTitleBar();
        String title = getIntent().getStringExtra("param_text_title");
        // A missing title extra leaves the title empty.
        titleBar.setTitle(title != null ? title : "");
    }

    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;
}
