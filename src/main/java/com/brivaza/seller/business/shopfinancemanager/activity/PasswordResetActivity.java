/*
 * Resets the pay password through SMS verification instead of the old password, using its own
 * three-page pager rather than PasswordActivity. createPage builds page 0 and loads the cached
 * mobile binding. When that binding has a number, it sends a verification SMS at once; otherwise
 * it asks the server for the binding. Pages 1 and 2 take and confirm the new password, which is
 * signed and sent with setPassword. All buttons route through onClick. The captcha button's label
 * and enabled state follow the countdown hooks, and onDestroy cancels requests on both APIs.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.business.shopfinancemanager.finance.FinanceApi;
import com.brivaza.seller.business.shopmanager.activity.CaptchaActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.shop.MobileBinding;
import com.brivaza.sellerbuyer.util.RequestSignature;

/**
 * 通过3个页面重置支付密码。
 * <p>页面描述：
 * <br/>1. 输入手机接收到的验证码。
 * <br/>2. 输入新的支付密码。
 * <br/>3. 重复输入新的支付密码。
 */
public class PasswordResetActivity extends CaptchaActivity implements View.OnClickListener {
    ViewGroup[] pageViews;
    NoSwipeViewPager pager;
    TextView tipView;
    EditText captchaEdit;
    private Button captchaButton;
    private EditText payPasswordEdit, confirmPayPasswordEdit;
    /**
     * Created lazily by requestBindStatus; checkMobileBinding treats a non-null value as a sign
     * that the binding has already been requested once.
     */
    private ShopManagerApi shopMobileApi;
    private FinanceApi financePasswordApi;
    private String newPassword;
    CustomProgressDialog loadingDialog;
    MobileBinding mobileBinding;
    /**
     * verifyCaptcha refuses to check a code while this is false.
     */
    boolean captchaSent = false;

    /**
     * 创建指定的页面视图。
     * @param position 索引从0至2
     * @return 布局文件对应的视图
     */
    ViewGroup createPage(int position) {
        // Each position inflates its own layout and stores its widgets in fields. Pages 1 and 2
        // share one layout, so their submit buttons have the same id, and onClick tells them apart
        // by the pager's current item.
        ViewGroup view;
        if (position == 0) {
            view = (ViewGroup) View.inflate(this, R.layout.activity_shop_info_mobile_captcha, null);
            tipView = (TextView) view.findViewById(R.id.shop_info_mobile_captcha_tip);
            tipView.setText("发送验证码至手机");
            captchaEdit = (EditText) view.findViewById(R.id.shop_info_mobile_captcha_edittext);
            captchaButton = (Button) view.findViewById(R.id.shop_info_mobile_captcha_button);
            captchaButton.setOnClickListener(this);
            Button btn = (Button) view.findViewById(R.id.shop_info_mobile_button2);
            btn.setText("下一步");
            btn.setOnClickListener(this);
            // Building page 0 starts the binding lookup, which may show the loading dialog and
            // send an SMS right away.
            loadMobileBinding();
        } else if (position == 1) {
            view = (ViewGroup) View.inflate(this, R.layout.view_shop_finance_password_input, null);
            ((TextView) view.findViewById(R.id.shop_finance_paypassword_intro_textview)).
            setText("请输入新的支付密码。");
            payPasswordEdit = (EditText) view.findViewById(R.id.shop_finance_paypassword_password_edittext);
            Button btn = (Button) view.findViewById(R.id.shop_finance_paypassword_submit_button);
            btn.setText("下一步");
            btn.setOnClickListener(this);
        } else {
            view = (ViewGroup) View.inflate(this, R.layout.view_shop_finance_password_input, null);
            ((TextView) view.findViewById(R.id.shop_finance_paypassword_intro_textview)).
            setText("请再次输入支付密码。");
            confirmPayPasswordEdit = (EditText) view.findViewById(R.id.shop_finance_paypassword_password_edittext);
            Button btn = (Button) view.findViewById(R.id.shop_finance_paypassword_submit_button);
            btn.setText("完成");
            btn.setOnClickListener(this);
        }
        return view;
    }

    /**
     * 加载手机绑定信息。
     */
    private void loadMobileBinding() {
        mobileBinding = ShopPreferences.getMobileBinding(this);
        checkMobileBinding();
    }

    /**
     * 根据绑定信息执行操作。
     */
    final void checkMobileBinding() {
        // Decision table: with no cached binding, ask the server. If bound with a number, show the
        // masked number and send the SMS. If bound with an empty number, clear the cache and fall
        // through. If not bound, ask the server once; when shopMobileApi already exists, meaning a
        // request was made, show an error and close.
        if (mobileBinding == null) {
            // 没有缓存，重新获取
            requestBindStatus();
        } else {
            if (mobileBinding.isBind()) {
                if (mobileBinding.getMobile().length() != 0) {
                    // 已经绑定，开始发送短信
                    tipView.setText(String.format("发送验证码至手机：%s", maskPhone(mobileBinding.getMobile())));
                    sendCaptcha();
                    return;
                } else {
                    // 清除绑定记录，强制重新拉取信息
                    mobileBinding = null;
                    // Saving null clears the cached record, so a later load does not reuse the
                    // empty number.
                    ShopPreferences.saveMobileBinding(this, mobileBinding);
                }
            }
            if (shopMobileApi == null) {
                // 尚未拉取数据，强制重新获取
                requestBindStatus();
            } else {
                // 未绑定，提示错误并退出
                showLongToast("您还没有绑定手机，不能重置密码");
                finish();
            }
        }
    }

    /**
     * 请求绑定信息。
     */
    private void requestBindStatus() {
        // The ShopManagerApi instance is kept, so repeated lookups reuse it and onDestroy can
        // cancel it.
        loadingDialog.show();
        if (shopMobileApi == null) {
            shopMobileApi = new ShopManagerApi(this);
        }
        shopMobileApi.isBindingMobile(new PasswordResetMobileCallback(this));
    }

    /**
     * 请求发送校验短信。
     */
    private void sendCaptcha() {
        captchaButton.setText("正在发送...");
        loadingDialog.show();
        // The scene string "resetPayPassword" is the same one verifyCaptcha passes to
        // checkPhoneCode.
        financePasswordApi.sendVerifySms(mobileBinding.getMobile(), "resetPayPassword", new PasswordResetSendCodeCallback(this));
    }

    /**
     * 验证短信验证码。
     */
    private void verifyCaptcha() {
        if (!captchaSent) {
            showLongToast("尚未发送验证码。");
            return;
        }
        // Only an empty code is rejected locally; its format and length are not checked before the
        // request.
        String code = captchaEdit.getText().toString().trim();
        if (code.length() == 0) {
            showLongToast("请输入验证码。");
            return;
        }
        // 隐藏软键盘
        DensityUtil2.hideSoftInput(this);
        loadingDialog.show();
        financePasswordApi.checkPhoneCode(mobileBinding.getMobile(), code,
                "resetPayPassword", new PasswordResetVerifyCodeCallback(this));
    }

    /**
     * 检查密码，密码合法时进入下一页。
     */
    private void submitNewPassword() {
        newPassword = payPasswordEdit.getText().toString().trim();
        // Uses the same rules as the other password screens; here there is no old password to
        // compare against.
        String check = PasswordActivity.validatePassword(newPassword);
        if (check != null) {
            showLongToast(check);
            return;
        }
        pager.setCurrentItem(2);
    }

    /**
     * 发送请求以提交密码。
     */
    private void submitConfirmPassword() {
        String confirmPassword = confirmPayPasswordEdit.getText().
                toString().trim();
        // newPassword was stored by submitNewPassword on page 1; a mismatch keeps the user on page
        // 2.
        if (!confirmPassword.equals(newPassword)) {
            showLongToast("两次输入的密码不一致");
        } else {
            // 隐藏键盘
            DensityUtil2.hideSoftInput(this);
            // 对新密码签名
            RequestSignature signature = new RequestSignature(newPassword);
            // 发起请求
            loadingDialog.show();
            // Only the new password is signed here, unlike the change flow, which signs the old
            // one as well.
            financePasswordApi.setPassword(signature.getTimestamp(), signature.getSignature(),
                    new PasswordResetCallback(this));
        }
    }

    /**
     * 更新获取验证码按钮的文字。
     * @param seconds 剩余秒数
     */
    @Override
    protected void onCountdownTick(int seconds) {
        // For example, 42 shows the label with "(42)" appended, while 0 or less restores the plain
        // label.
        String label;
        if (seconds > 0) {
            label = "获取验证码(" + seconds + ")";
        } else {
            label = "获取验证码";
        }
        captchaButton.setText(label);
    }

    /**
     * 开启倒计时。
     */
    @Override
    protected void startCountdown() {
        super.startCountdown();
        // The button stays disabled while counting down, so a new SMS cannot be requested early;
        // stopCountdown enables it again.
        captchaButton.setEnabled(false);
    }

    /**
     * 停止倒计时。
     */
    @Override
    protected void stopCountdown() {
        super.stopCountdown();
        captchaButton.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API and dialog are created before the adapter is set, because building page 0 can
        // already reach sendCaptcha or requestBindStatus, which use both.
        financePasswordApi = new FinanceApi(this);
        loadingDialog = CustomProgressDialog.create(this, null, this.getString(R.string.general_wait));
        getTopBarHelper().setTitle("重置支付密码");
        // Fixed at three pages, matching the three branches of createPage.
        pageViews = new ViewGroup[3];
        pager = new NoSwipeViewPager(this);
        pager.setAdapter(new PasswordResetPagerAdapter(this));
        setContentView(pager);
    }

    /**
     * 跳回至前一页面，已在第一页时退出Activity。
     */
    @Override
    public void onBackPressed() {
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } else {
            // Closes directly on page 0 instead of calling super.onBackPressed().
            finish();
        }
    }

    /**
     * 杀掉网络请求。
     */
    @Override
    protected void onDestroy() {
        financePasswordApi.cancelAll();
        // shopMobileApi exists only if a binding request was made, hence the null check.
        if (shopMobileApi != null) {
            shopMobileApi.cancelAll();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.shop_info_mobile_captcha_button:
            sendCaptcha();
            break;
        case R.id.shop_info_mobile_button2:
            verifyCaptcha();
            break;
        case R.id.shop_finance_paypassword_submit_button:
            // Pages 1 and 2 share this button id, so the current item picks the handler: item 1
            // validates the new password, and any other item submits the confirmation.
            if (pager.getCurrentItem() == 1) {
                submitNewPassword();
            } else {
                submitConfirmPassword();
            }
        }
    }
}
