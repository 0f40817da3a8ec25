/*
 * Resets the payment password after phone verification, across three pages of a
 * MobileBindFlowLayout: captcha, new password and confirmation. createStepView inflates each page
 * and stores its views in fields; building page 0 loads the cached mobile binding and runs
 * prepareCaptchaStep, which sends a code to the bound phone, fetches the binding through
 * ShopService, or ends the screen. onClick handles the captcha button, the next button that
 * verifies the code, and the submit button shared by the two password pages, whose meaning depends
 * on the current step. Network callbacks are given the activity, and onDestroy cancels requests on
 * both service objects.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.FinanceApi;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.shop.MobileBinding;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.brivaza.seller.ui.activity.shopmanager.CaptchaActivity;
import com.brivaza.sellerbuyer.util.PasswordEncoder;

/**
 *
 * 重置支付密码：验证手机后填写新密码
 */
public class PasswordResetActivity extends CaptchaActivity implements OnClickListener {

    /**
     * Sized 3 in onCreate, one slot per page.
     */
    ViewGroup[] stepViews;
    MobileBindFlowLayout stepView;
    LoadingDialog loadingDialog;
    private FinanceApi api;
    /**
     * null means the binding is unknown; it is loaded from the BankCardManager cache when page 0
     * is built and cleared when the binding has no number.
     */
    MobileBinding mobileBinding;
    /**
     * Created on the first fetch; once set, it also marks that a fetch has happened, which
     * prepareCaptchaStep uses to choose between fetching again and giving up.
     */
    private ShopService bindingApi;

    /**
     * Step 0 builds the captcha page, 1 the new-password page and any other step the confirmation
     * page; the last two share one layout and submit id, so onClick tells them apart by the
     * current step. Building page 0 starts the captcha flow at once.
     */
    static ViewGroup createStepView(PasswordResetActivity activity, int step) {
        ViewGroup group;
        if (step == 0) {
            group = (ViewGroup) View.inflate(activity, R.layout.activity_shop_info_mobile_captcha, null);
            activity.tipTextView = (TextView) group.findViewById(R.id.shop_info_mobile_captcha_tip);
            activity.tipTextView.setText("发送验证码至手机");
            activity.captchaEdit = (EditText) group.findViewById(R.id.shop_info_mobile_captcha_edittext);
            activity.captchaButton = (Button) group.findViewById(R.id.shop_info_mobile_captcha_button);
            activity.captchaButton.setOnClickListener(activity);
            Button nextButton = (Button) group.findViewById(R.id.shop_info_mobile_button2);
            nextButton.setText("");
            nextButton.setOnClickListener(activity);
            // Must be loaded before prepareCaptchaStep, which branches on it.
            activity.mobileBinding = BankCardManager.loadMobileBinding(activity);
            activity.prepareCaptchaStep();
        } else if (step == 1) {
            group = (ViewGroup) View.inflate(activity, R.layout.view_shop_finance_password_input, null);
            ((TextView) group.findViewById(R.id.shop_finance_paypassword_intro_textview))
                    .setText("");
            activity.passwordEdit = (EditText) group.findViewById(R.id.shop_finance_paypassword_password_edittext);
            Button submitButton = (Button) group.findViewById(R.id.shop_finance_paypassword_submit_button);
            submitButton.setText("");
            submitButton.setOnClickListener(activity);
        } else {
            group = (ViewGroup) View.inflate(activity, R.layout.view_shop_finance_password_input, null);
            ((TextView) group.findViewById(R.id.shop_finance_paypassword_intro_textview))
                    .setText("");
            activity.confirmEdit = (EditText) group.findViewById(R.id.shop_finance_paypassword_password_edittext);
            Button submitButton = (Button) group.findViewById(R.id.shop_finance_paypassword_submit_button);
            submitButton.setText("");
            submitButton.setOnClickListener(activity);
        }
        return group;
    }

    /**
     * Unlocks the next button on page 0; nothing here sets it back to false.
     */
    static void markCaptchaSent(PasswordResetActivity activity) {
        activity.captchaSent = true;
    }

    /**
     * With no binding it fetches; a bound binding with a number shows the masked number and sends
     * a code; a bound binding with an empty number is cleared from memory and cache. In the
     * remaining cases it fetches if no fetch has been made yet, and otherwise toasts and finishes.
     */
    final void prepareCaptchaStep() {
        if (mobileBinding == null) {
            fetchMobileBinding();
        } else {
            if (mobileBinding.isBind()) {
                String mobile = mobileBinding.getMobile();
                if (mobile.length() != 0) {
                    tipTextView.setText(String.format("发送验证码至手机：%s",
                            maskMobile(mobileBinding.getMobile())));
                    sendCaptcha();
                    return;
                }
                mobileBinding = null;
                BankCardManager.saveMobileBinding(this, mobileBinding);
            }
            if (bindingApi == null) {
                fetchMobileBinding();
            } else {
                showToast("您还没有绑定手机，不能重置密码");
                finish();
            }
        }
    }

    /**
     * Shows the wait dialog, creates ShopService on first use and passes the activity to
     * LoadCallback.
     */
    private void fetchMobileBinding() {
        loadingDialog.show();
        if (bindingApi == null) {
            bindingApi = new ShopService(this);
        }
        bindingApi.getMobileBinding(new LoadCallback(this));
    }

    @Override
    protected final void showCountdown(int countdown) {
        // A positive countdown is shown in parentheses, so 30 gives "(30)"; zero or below shows
        // the idle label.
        String text = countdown > 0 ?
                "" + "(" + countdown + ")"
                : "";
        captchaButton.setText(text);
    }

    @Override
    protected final void addLeftBackButton() {
        super.addLeftBackButton();
        // Besides the base behavior, this disables the captcha button; stopCountdown enables it
        // again.
        captchaButton.setEnabled(false);
    }

    @Override
    protected final void stopCountdown() {
        super.stopCountdown();
        // Re-enabled so the user can request another code.
        captchaButton.setEnabled(true);
    }

    TextView tipTextView;
    EditText captchaEdit;
    Button captchaButton;
    boolean captchaSent = false;

    /**
     * Needs a non-null mobileBinding; the "resetPayPassword" purpose matches the one verifyCode
     * sends.
     */
    private void sendCaptcha() {
        captchaButton.setText("");
        loadingDialog.show();
        api.sendVerifyCode(mobileBinding.getMobile(),
                "resetPayPassword",
                new PhoneCallListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page, and on the first page closes the screen.
        if (stepView.getCurrentStep() > 0) {
            stepView.setCurrentStep(stepView.getCurrentStep() - 1);
        } else {
            finish();
        }
    }

    /**
     * Holds the new password accepted on page 1 so the confirmation page can compare against it.
     */
    private String payPassword;



    EditText passwordEdit;
    EditText confirmEdit;

    @Override
	public void onClick(View v) {
        switch (v.getId()) {
        case R.id.shop_info_mobile_captcha_button:
            sendCaptcha();
            break;
        case R.id.shop_info_mobile_button2:
            // Verifying is refused until a send has been marked, and the break leaves the switch
            // without a request.
            if (!captchaSent) {
                showToast("尚未发送验证码。");
                break;
            }
            String captcha = captchaEdit.getText().toString().trim();
            if (captcha.length() == 0) {
                showToast("");
                break;
            }
            KeyboardUtil.hideKeyboard(this);
            loadingDialog.show();
            api.verifyCode(mobileBinding.getMobile(), captcha,
                    "resetPayPassword",
                    new PhoneMessageListener(this));
            break;
        case R.id.shop_finance_paypassword_submit_button:
            // Page 1 validates and advances; any other step reaching this case is the confirmation
            // page.
            if (stepView.getCurrentStep() == 1) {
                payPassword = passwordEdit.getText().toString().trim();
                String checkResult = PasswordActivity.validatePassword(payPassword);
                if (checkResult != null) {
                    showToast(checkResult);
                    break;
                }
                stepView.setCurrentStep(2);
                break;
            }
            String confirm = confirmEdit.getText().toString().trim();
            if (!confirm.equals(payPassword)) {
                showToast("两次输入的密码不一致");
                break;
            }
            KeyboardUtil.hideKeyboard(this);
            // The encoder picks its own timestamp, and both the timestamp and the encoded password
            // are sent.
            PasswordEncoder passwordEncoder = new PasswordEncoder(payPassword);
            loadingDialog.show();
            api.resetPayPassword(passwordEncoder.getTimestamp(),
                    passwordEncoder.getEncodedPassword(),
                    new ResetPasswordCallback(this));
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new FinanceApi(this);
        loadingDialog = LoadingDialog.create(this, null,
                getString(R.string.general_wait));
        getTitleBar().setTitle("");

        // Three slots, matching the three branches of createStepView.
        stepViews = new ViewGroup[3];

        stepView = new MobileBindFlowLayout(this);
        stepView.setStepChangeListener(new PageChangeListener(this));
        setContentView(stepView);
    }


    @Override
    protected void onDestroy() {
        api.cancelRequests();
        // bindingApi exists only if a binding fetch was made.
        if (bindingApi != null) {
            bindingApi.cancelRequests();
        }
        super.onDestroy();
    }
}
