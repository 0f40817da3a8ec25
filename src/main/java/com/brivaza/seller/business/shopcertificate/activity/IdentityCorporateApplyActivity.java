/*
 * Corporate real-name certification form: the seller enters company name, licence number, licence
 * expiry date, bank, bank region, branch and account, and picks a licence photo. Clicks on the
 * date, bank and region fields open picker dialogs whose listeners receive this activity. The bank
 * list is fetched through CertificateApi and kept in bankCards. submitForm validates in a fixed
 * order, copies the values into certificate and starts an upload through
 * CertificateApi.buildCorporateAuth, sharing waitDialog with the bank-list load. openSubmitResult
 * is the success step, and onDestroy cancels the pending bank-list request and any unfinished
 * upload.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.NumericRegexFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.business.shopcertificate.auth.CertificateApi;
import com.brivaza.seller.business.shopinfomation.ShopInfoActivity;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.business.shopmanager.home.ShopHomeFragment;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.DatePickerDialog2;
import com.brivaza.seller.common.dialog.RegionPickerDialog;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.login.Store;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.shop.certificate.BankCard;
import com.brivaza.seller.model.shop.certificate.CorporateCertificate;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.umeng.analytics.PageAnalytics;

import java.io.File;
import java.util.ArrayList;

/**
 * 企业实名认证申请资料表单页面
 */
@PageAnalytics
public class IdentityCorporateApplyActivity extends PictureHolderActivity implements OnClickListener {

    private EditText corpNameEdit;
    private EditText registerNoEdit;
    private EditText bankAccountEdit;
    /**
     * Not private, so same-package classes can set it. At submit, its trimmed text must be at
     * least 2 characters to count as a chosen bank.
     */
    TextView bankNameView;
    private EditText subBankNameEdit;
    /**
     * At submit, any non-empty trimmed text here counts as a chosen region.
     */
    TextView bankAddressView;

    /**
     * Clicking it opens the date picker. Submit checks expireYear, not this text, to decide
     * whether a date was chosen.
     */
    TextView expireTimeView;

    /**
     * Created once in initViews and shared by the bank-list load and the form submit.
     */
    CustomProgressDialog waitDialog;

    /**
     * Created in onCreate after initViews. submitForm fills it only once every check passes, and
     * openSubmitResult then updates it and puts it in the Intent.
     */
    CorporateCertificate certificate;

    private CertificateApi certifyService;

    /**
     * 选择银行列表
     */
    ArrayList<BankCard> bankCards;

    /**
     * 最后一次选择的银行索引
     */
    int bankIndex = -1;

    /**
     * 当前选中的开户省份索引
     */
    int provinceIndex = 0;

    /**
     * 当前选中的开户城市索引
     */
    int cityIndex = 0;

    // 最后选择的认证到期年份
    int expireYear = -1;
    /**
     * Uses the picker's month convention, in which setMaxDate uses 11 for December. Together with
     * expireDay it stays -1 until something sets a date.
     */
    int expireMonth = -1;
    int expireDay = -1;

    /**
     * 上传数据时需要取消的时候使用
     */
    private UploadTask submitTask;

    /**
     * 提交认证的回调侦听器
     */
    private RequestCallback submitListener = new IdentityCorporateHttpCallback(this);

    /**
     * 打开公司认证提交成功页面<br>
     * 由监听器回调
     */
    void openSubmitResult() {
        // The certificate is marked as auditing and stamped with the apply time locally before it
        // is handed to the submit-result page.
        ShopHomeFragment.requestRefresh();
        ShopInfoActivity.setPendingIdentityId(certificate.getType());

        certificate.setStatusAuditing();
        // Stored in seconds, like the expire time set in submitForm.
        certificate.setApplyTime(System.currentTimeMillis() / 1000);
        Intent intent = new Intent(this, ShopCertificateSubmitActivity.class);
        intent.putExtra("certify_type", 1);
        intent.putExtra("certify_data", certificate);
        intent.putExtra("certify_tip", "云裳需要1-2个工作日进行审核，请耐心等待");
        startActivity(intent);
        // Finishing right after startActivity takes the filled form off the back stack, so going
        // back from the result page does not reopen it.
        finish();
    }

    /**
     * Must run after setContentView because every view is looked up by id. onCreate keeps that
     * order.
     */
    private void initViews() {
        // Needs a logged-in session: the user is dereferenced at once for the name and the store.
        User user = UserSession.getInstance().getUser();

        ((TextView) findViewById(R.id.corporate_identity_apply_username_textview)).setText(user.getUserName());

        Store store = user.getStore();
        String shopName = null;
        if (store != null) {
            shopName = store.getStoreName();
        }
        // Falls back to the cached store data when the session's store is missing or has an empty
        // name.
        if (shopName == null || shopName.length() == 0) {
            StoreData storeData = ShopPreferences.getStoreData(this);
            if (storeData != null) {
                shopName = storeData.getStoreName();
            }
        }
        ((TextView) findViewById(R.id.corporate_identity_apply_shopname_textview)).setText(shopName);

        corpNameEdit = (EditText) findViewById(R.id.corporate_identity_apply_corpname_edittext);
        registerNoEdit = (EditText) findViewById(R.id.corporate_identity_apply_registerno_edittext);
        expireTimeView = (TextView) findViewById(R.id.corporate_identity_apply_expiretime_edittext);
        bankNameView = (TextView) findViewById(R.id.corporate_identity_apply_bankname_edittext);
        bankAddressView = (TextView) findViewById(R.id.corporate_identity_apply_bankaddress_textview);
        subBankNameEdit = (EditText) findViewById(R.id.corporate_identity_apply_subbankname_edittext);
        bankAccountEdit = (EditText) findViewById(R.id.corporate_identity_apply_bankaccount_edittext);

        // 添加输入过滤
        InputFilterHelper.addFilter(registerNoEdit, new NumericRegexFilter("[0-9]{0,20}"));

        // 点击事件
        expireTimeView.setOnClickListener(this);
        bankNameView.setOnClickListener(this);
        bankAddressView.setOnClickListener(this);
        findViewById(R.id.corporate_identity_apply_submit_button).setOnClickListener(this);

        // 添加图片支持
        addPicture(R.id.corporate_identity_apply_pic_imageview);

        // 创建等待框
        waitDialog = CustomProgressDialog.create(this, "", getString(R.string.general_wait));
    }

    /**
     * 显示认证期限日期选择器
     */
    private void showExpiryPicker() {
        // Dates are limited to 2010-01-01 through 2030-12-31.
        new DatePickerDialog2(this, new IdentityCorporateDateListener(this))
                .setMinDate(2010, 0, 1)
                .setMaxDate(2030, 11, 31)
                .setDate(expireYear, expireMonth, expireDay)
                .show();
    }

    /**
     * 选择银行<br>
     *
     * <ol>
     * <li>先获取银行列表，再显示选择对话框
     * <li>如果银行列表已经存在，则直接显示选择对话框
     * </ol>
     */
    private void chooseBank() {
        // The bank list is fetched only once. Later clicks reuse it, but a null or empty list is
        // fetched again.
        if (bankCards == null || bankCards.isEmpty()) {
            // 获取银行列表
            loadBankCards();
        } else {
            // 显示选择银行对话框
            showBankDialog();
        }
    }

    /**
     * certifyService is created only here, which is why onDestroy checks it for null.
     */
    private void loadBankCards() {
        if (certifyService == null) {
            certifyService = new CertificateApi(this);
        }
        // 显示等待框
        waitDialog.show();

        // 获取可选择的银行列表
        certifyService.getBankCards(new IdentityCorporateBankCardsCallback(this));
    }

    /**
     * 显示选择银行对话框<br>
     * 由获取到银行列表之后的监听器执行<br>
     *
     * 也可能会直接显示之前已经获取的银行列表
     */
    void showBankDialog() {
        // A new dialog is built on every call, so bankIndex is the only thing carried over between
        // openings.
        final SingleWheelDialog2<BankCard> dialog = new SingleWheelDialog2<>(this);
        dialog.setTitleText("选择银行").setItems(bankCards).setVisibleItems(5)
                .setCallback(new IdentityCorporateBankSelectListener(this,dialog));
        // bankIndex starts at -1, so unless something has set it, the wheel keeps its default
        // position.
        if (bankIndex >= 0) {
            dialog.setCurrentItem(bankIndex);
        }
        dialog.show();
    }

    /**
     * 显示开户行省份和城市选择
     */
    private void showAddressPicker() {
        // Opens at provinceIndex and cityIndex. Both start at 0, so the first opening shows index
        // 0 of each list.
        new RegionPickerDialog(this)
                .setCallback(new IdentityCorporateRegionListener(this))
                .setRegion(provinceIndex, cityIndex)
                .setTitleText("选择开户行所在地")
                .show();
    }

    /**
     * Checks run in order and stop at the first failure with a single toast. Nothing is written to
     * certificate or sent until every check passes.
     */
    private void submitForm() {
        // 1.检查企业名称的长度
        String corpName = corpNameEdit.getText().toString().trim();
        // The length is counted after trimming, so padding spaces do not count toward 5..30.
        if (corpName.length() < 5 || corpName.length() > 30) {
            // For example, "  Acme  " trims to 4 characters and is rejected, and a 31-character
            // name is rejected too.
            showLongToast("企业名称长度在5～30之间");
            return;
        }

        // 2.检查营业执照号必须是10-20位的数字
        String registerNo = registerNoEdit.getText().toString().trim();
        // The input filter only caps typing at 20 digits. This check adds the lower bound:
        // "123456789" gets through the filter but fails here.
        if (!registerNo.matches("^[0-9]{10,20}$")) {
            showLongToast("营业执照为10-20位的数字组成");
            return;
        }

        // 3.检查是否选择了有效的营业执照期限
        if (expireYear < 0) {
            showLongToast("请选择营业执照期限");
            return;
        }

        // 4.检查是否选择了银行
        String bankName = bankNameView.getText().toString().trim();
        // A text shorter than 2 characters is treated as no bank chosen.
        if (bankName.length() < 2) {
            showLongToast("请选择银行");
            return;
        }

        // 5.选择开户行的所在地（省市）
        String bankAddress = bankAddressView.getText().toString().trim();
        if (bankAddress.length() == 0) {
            showLongToast("请选择开户行所在地");
            return;
        }

        // 6.检查支行名称
        String subBankName = subBankNameEdit.getText().toString().trim();
        // Same 2-character minimum as the bank name, but here it is counted on typed text.
        if (subBankName.length() < 2) {
            showLongToast("请填写银行支行名称");
            return;
        }

        // 7.检查银行对公账号的有效性
        String bankAccount = bankAccountEdit.getText().toString().trim();
        // No input filter guards this field, so letters or a 21-digit account are caught only
        // here. Surrounding spaces are dropped by the trim.
        if (!bankAccount.matches("^[0-9]{10,20}$")) {
            showLongToast("请填写正确对公账号");
            return;
        }

        // 8.检查是否选中了至少一张照片
        ArrayList<PictureItem> picList = getPictures();
        // At least one picture is required. Any pictures beyond the first are ignored further
        // down.
        if (picList.isEmpty()) {
            showLongToast("请选择证件照片");
            return;
        }

        // 表单检查通过，先隐藏软键盘
        DensityUtil2.hideSoftInput(this);

        // 设置证件的内容
        certificate.setEnterpriseName(corpName);
        certificate.setRegisterNo(registerNo);
        // The zero-based date is converted to milliseconds, then to seconds for the server.
        certificate.setExpireTime(DateFormatUtil.toMillis(expireYear, expireMonth, expireDay) / 1000);
        // The bank name saved is the displayed text, not an entry taken from bankCards.
        certificate.setBankName(bankName);
        certificate.setSubBankName(subBankName);
        certificate.setBankAccount(bankAccount);
        // Only the first selected picture becomes the licence image and the uploaded file.
        certificate.setLicenseImage(getPaths(picList).get(0));

        // 显示等待框
        waitDialog.show();

        // 提交表单到后台
        submitTask = CertificateApi.buildCorporateAuth(this, certificate, picList.get(0).file, submitListener);
    }

    @Override
    public void onPictureReady(boolean isDeleting, File file, String filePath, ImageView container) {
        super.onPictureReady(isDeleting, file, filePath, container);
        // Runs after the base class has handled the picture, whether it was added or deleted, so
        // the container always ends up FIT_CENTER.
        container.setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id fall through the switch with no action.
        switch (v.getId()) {
            case R.id.corporate_identity_apply_expiretime_edittext:
                showExpiryPicker();
                break;

            case R.id.corporate_identity_apply_bankname_edittext:
                chooseBank();
                break;

            case R.id.corporate_identity_apply_bankaddress_textview:
                showAddressPicker();
                break;

            case R.id.corporate_identity_apply_submit_button:
                submitForm();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the page opens, even though the first field is an
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getTopBarHelper().setTitle("实名认证");
        setContentView(R.layout.activity_shop_certify_identity_corporate_apply);
        initViews();

        // initViews does not touch certificate, so creating it afterwards is enough.
        certificate = new CorporateCertificate();
    }

    @Override
    protected void onDestroy() {
        if (certifyService != null) {
            certifyService.cancelAll();
        }
        // Only an unfinished upload is cancelled. true lets its running thread be interrupted.
        if (submitTask != null && !submitTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            submitTask.cancel(true);
        }
        super.onDestroy();
    }
}
