/*
 * Runs a three-step phone binding flow: enter a mobile number, enter the captcha sent to it, then
 * see a result. createStepView builds the view for each step and stores its widgets on the
 * activity, while MobileBindFlowLayout switches steps through a MobileFlowListener. Sending and
 * checking the captcha go through ShopService with SendCaptchaListener and VerifyCaptchaListener,
 * and waitDialog shows while each runs. Countdown hooks inherited from CaptchaActivity keep the
 * two send buttons disabled and labelled alike. mobileNumber is set in step one and reused by
 * resend and verify.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.ui.activity.login.PhoneValidator;
import com.brivaza.seller.ui.activity.shopmanager.finance.MobileBindFlowLayout;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

/**
 * Title: 绑定手机号码Activity
 */
@PageAnalytics
public class ShopInfoMobileActivity extends CaptchaActivity implements OnClickListener {
    private ShopService requestManager; // 请求管理器
    LoadingDialog waitDialog;// 等待对话框
    MobileBindFlowLayout flowLayout;    // 流布局
    /**
     * Sized to three in onCreate, one slot per step.
     */
    ViewGroup[] stepViews;              // 步骤视图
    EditText mobileEdit;
    Button mobileButton;
    EditText captchaEdit;
    Button captchaButton;
    TextView captchaTip;
    TextView resultTip;

    String fromManager;         // 来源管理页面标识
    String mobileNumber;        // 手机号
    private String captchaCode; // 用户输入的验证码

    /**
     * 创建指定步骤的视图
     * @param activity  当前Activity
     * @param step      步骤：0为填写手机号，1为填写验证码，其它为结果
     * @return 步骤视图
     */
    static ViewGroup createStepView(ShopInfoMobileActivity activity, int step) {
        ViewGroup group;
        // Step 0 is the number form, step 1 the captcha form, and any other value the result page.
        // Each branch points the activity's fields at the new widgets and makes the activity their
        // click handler.
        if (step == 0) {
            group = (ViewGroup) View.inflate(activity, R.layout.activity_shop_info_mobile_number, null);
            activity.mobileEdit = (EditText) group.findViewById(R.id.shop_info_mobile_number_edittext);
            activity.mobileButton = (Button) group.findViewById(R.id.shop_info_mobile_button1);
            activity.mobileButton.setOnClickListener(activity);
        } else if (step == 1) {
            group = (ViewGroup) View.inflate(activity, R.layout.activity_shop_info_mobile_captcha, null);
            activity.captchaTip = (TextView) group.findViewById(R.id.shop_info_mobile_captcha_tip);
            activity.captchaEdit = (EditText) group.findViewById(R.id.shop_info_mobile_captcha_edittext);
            activity.captchaButton = (Button) group.findViewById(R.id.shop_info_mobile_captcha_button);
            activity.captchaButton.setOnClickListener(activity);
            group.findViewById(R.id.shop_info_mobile_button2).setOnClickListener(activity);
        } else {
            group = (ViewGroup) View.inflate(activity, R.layout.activity_shop_info_mobile_result, null);
            activity.resultTip = (TextView) group.findViewById(R.id.shop_info_mobile_result_tip);
            group.findViewById(R.id.shop_info_mobile_button3).setOnClickListener(activity);
        }
        return group;
    }

    /**
     * 发送获取验证码请求
     * @param firstSend    是否从填写手机号一步首次发送
     */
    private void sendBindRequest(boolean firstSend) {
        // Both send buttons are relabelled because the number step and the captcha step each have
        // one, so both must already be built.
        mobileButton.setText("正在发送...");
        captchaButton.setText("正在发送...");

        // 启动等待提示
        waitDialog.show();

        // 发送获取验证码请求
        requestManager.sendCaptcha(mobileNumber, "boundMobile",
                new SendCaptchaListener(this, firstSend));
    }

    @Override
    protected final void showCountdown(int second) {
        // With 45 seconds left, both buttons read "获取验证码(45)". At zero or below, the count is
        // dropped from the label.
        String text = "获取验证码";
        if (second > 0) {
            text += ("(" + second + ")");
        }
        captchaButton.setText(text);
        mobileButton.setText(text);
    }

    /**
     * 开始倒计时，禁用获取验证码按钮
     */
    @Override
    protected final void startCountdown() {
        // The parent call runs first, then both buttons are disabled together so that neither step
        // can resend during the countdown.
        super.startCountdown();
        mobileButton.setEnabled(false);
        captchaButton.setEnabled(false);
    }
    /**
     * 倒计时结束，恢复获取验证码按钮
     */
    @Override
    protected final void stopCountdown() {
        super.stopCountdown();
        mobileButton.setEnabled(true);
        captchaButton.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Back from the captcha step returns to the number step. From the number or result step it
        // closes the screen.
        if (flowLayout.getStep() == 1) {
            flowLayout.setStep(0);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.shop_info_mobile_button1: // 第一步：校验手机号并获取验证码
            mobileNumber = mobileEdit.getText().toString().trim();
            // The trimmed number must be exactly 11 characters and pass PhoneValidator. The length
            // test runs first.
            if (mobileNumber.length() != 11 || !PhoneValidator.isValid(mobileNumber)) {
                showToast("请输入正确的手机号码。");
                break;
            }

            // 隐藏软键盘，发送验证码
            KeyboardUtil.hideKeyboard(this);
            sendBindRequest(true);
            break;

        case R.id.shop_info_mobile_captcha_button: // 重新获取验证码
            // Resend passes false so that the listener can tell it apart from the first send.
            sendBindRequest(false);
            break;

        case R.id.shop_info_mobile_button2:
            captchaCode = captchaEdit.getText().toString().trim();
            // Only an empty code is rejected here, and verifyCaptcha decides everything else.
            if (captchaCode.length() == 0) {
                showToast("请输入验证码。");
                break;
            }

            // 隐藏软键盘
            KeyboardUtil.hideKeyboard(this);

            // 显示加载框
            waitDialog.show();

            // 发送请求
            requestManager.verifyCaptcha(mobileNumber, captchaCode, new VerifyCaptchaListener(this));
            break;

        // The result step's button only closes the screen.
        case R.id.shop_info_mobile_button3:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化请求与提示框
        requestManager = new ShopService(this);
        // The dialog is created once and reused by every send and verify.
        waitDialog = LoadingDialog.create(this, null, getString(R.string.general_wait));

        // 自定义Topbar
        TitleBar topBar = getTitleBar();
        View leftView = getLayoutInflater().inflate(R.layout.topbar_left_view, null);
        leftView.setOnClickListener(new BackClickListener(this));
        topBar.setLeftView(leftView);
        topBar.setTitle("绑定手机");

        // 页面名称
        getTitleBar().setTitle("绑定手机号码");

        // 初始化分步布局
        stepViews = new ViewGroup[3];
        flowLayout = new MobileBindFlowLayout(this);
        flowLayout.setListener(new MobileFlowListener(this));
        // The flow layout becomes the whole content view, and no step view is inflated here.
        setContentView(flowLayout);

        // 解析传递过来的数据
        fromManager = getIntent().getStringExtra("fromManager");
    }

    @Override
    protected void onDestroy() {
        // Outstanding captcha requests are cancelled before teardown.
        requestManager.cancelRequests();
        super.onDestroy();
    }
}
