/*
 * Collects a seller's corporate identity details and one ID photo, validates them and uploads them
 * as a CorporateCertificate. onCreate fills in the seller and store names, wires the clickable
 * fields, and creates the empty certificate and the loading dialog. Picker results come back
 * through callback objects that are given this activity. Package-private fields such as
 * expireYear, bankCards and selectedBankIndex are read here and can be reached from other classes
 * in this package. The submit branch of onClick checks every field in order, writes the values
 * into certificate and starts the upload with submitListener. onSubmitSucceeded then moves on to
 * ShopCertificateSubmitActivity, and onDestroy stops whatever is still running.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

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

import com.brivaza.lib.util.DateUtils;
import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.RegexInputFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CertificateUploader;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.model.login.Store;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.shop.certificate.BankCard;
import com.brivaza.seller.model.shop.certificate.CorporateCertificate;
import com.brivaza.seller.ui.dialog.ExpireDatePickerDialog;
import com.brivaza.seller.ui.dialog.AreaPickerDialog;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.dialog.OptionPickerDialog;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.brivaza.seller.ui.activity.shopmanager.ShopInfoActivity;
import com.brivaza.seller.ui.state.ShopState;
import com.brivaza.sellerbuyer.task.ImageUploadTask;
import com.brivaza.sellerbuyer.task.StoreSettingCallback;
import com.umeng.analytics.PageAnalytics;

import java.io.File;
import java.util.ArrayList;

@PageAnalytics
public class IdentityCorporateApplyActivity extends PictureHolderActivity implements OnClickListener {
    private EditText enterpriseNameEdit;
    private EditText registerNoEdit;
    TextView expireTimeView;
    TextView bankNameView;
    TextView bankAddressView;
    private EditText subBankNameEdit;
    private EditText bankAccountEdit;

    private CertificateUploader certificateService;
    /**
     * Kept so onDestroy can cancel an upload that has not finished.
     */
    private ImageUploadTask submitTask;
    LoadingDialog loadingDialog;
    CorporateCertificate certificate;

    /**
     * -1 means no bank chosen yet; showBankPicker only preselects a row when this is 0 or more.
     */
    int selectedBankIndex = -1;
    /**
     * Null or empty until loaded. The bank click loads the list first when it is missing and
     * otherwise opens the picker straight away.
     */
    ArrayList<BankCard> bankCards;
    /**
     * Both start at 0 and are passed to the area picker as its initial selection.
     */
    int provinceIndex = 0;
    int cityIndex = 0;

    /**
     * All three are -1 until a date is set. Submit tests only expireYear < 0 to demand a date, and
     * the three are passed to the picker as its starting date.
     */
    int expireYear = -1;
    int expireMonth = -1;
    int expireDay = -1;

    // 提交成功后跳转到提交结果页
    static void onSubmitSucceeded(IdentityCorporateApplyActivity activity) {
        // Records the change, then marks the certificate as under review and gives it an apply
        // time in seconds before handing it on in "certify_data". For example, 12,345,678 ms
        // becomes 12,345 s. The form is finished so Back does not return to it.
        ShopState.markChanged();
        ShopInfoActivity.updateCertificateStatus(activity.certificate.getType());
        activity.certificate.setStatusAuditing();
        activity.certificate.setApplyTime(System.currentTimeMillis() / 1000L);
        Intent intent = new Intent(activity, ShopCertificateSubmitActivity.class);
        intent.putExtra("certify_type", 1);
        intent.putExtra("certify_data", activity.certificate);
        intent.putExtra("certify_tip", "示例商城需要1-2个工作日进行审核，请耐心等待");
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onPictureSelected(boolean isCameraImage, File srcFile, String path, ImageView iv) {
        // The scale type is set after super, so it is the last one applied here to the chosen
        // image view.
        super.onPictureSelected(isCameraImage, srcFile, path, iv);
        iv.setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The expiry picker allows a long-term choice, is limited to future dates and opens on the
        // date already chosen; its result goes to ArbitrationSubmitCallback.
        case R.id.corporate_identity_apply_expiretime_edittext:
            (new ExpireDatePickerDialog(this, new ArbitrationSubmitCallback(this))).enableLongTerm().limitToFuture()
                    .setDate(expireYear, expireMonth, expireDay).show();
            break;
        case R.id.corporate_identity_apply_bankname_edittext: // 选择银行
            // The bank list is fetched only when missing. In that case the service is created on
            // first use, the loading dialog is shown and the reply goes to
            // CertificateImageAdapter. Once a list exists, the picker opens at once.
            if (bankCards == null || bankCards.isEmpty()) {
                if (certificateService == null) {
                    certificateService = new CertificateUploader(this);
                }
                loadingDialog.show();
                certificateService.loadBankList(new CertificateImageAdapter(this));
            } else {
                showBankPicker();
            }
            break;
        // The area picker reopens on the last province and city indices.
        case R.id.corporate_identity_apply_bankaddress_textview: // 选择地区
            new AreaPickerDialog(this).setOnAreaSelectedListener(new BankAreaSelectListener(this))
                    .setSelection(provinceIndex, cityIndex).withTitle("选择开户行所在地")
                    .show();
            break;
        case R.id.corporate_identity_apply_submit_button: // 提交
            // Checks run in order, and the first failure shows a toast and returns, so nothing is
            // written to certificate or uploaded. The name must be 5 to 30 characters after
            // trimming, so a 4-character name is rejected.
            String enterpriseName = enterpriseNameEdit.getText().toString().trim();
            if (enterpriseName.length() < 5 || enterpriseName.length() > 30) {
                showToast("企业名称长度在5～30之间");
                return;
            }
            String registerNo = registerNoEdit.getText().toString().trim();
            // Must be 10 to 20 digits. The input filter set in onCreate caps typing at 20 digits,
            // and this check adds the minimum of 10, so a 9-digit number is rejected here.
            if (!registerNo.matches("^[0-9]{10,20}$")) {
                showToast("营业执照为10-20位的数字组成");
                return;
            }
            // Only the year is tested; month and day are not checked separately.
            if (expireYear < 0) {
                showToast("请选择营业执照期限");
                return;
            }
            String bankName = bankNameView.getText().toString().trim();
            // Fewer than 2 characters, empty included, counts as no bank chosen.
            if (bankName.length() < 2) {
                showToast("请选择银行");
                return;
            }
            String bankAddress = bankAddressView.getText().toString().trim();
            if (bankAddress.length() == 0) {
                showToast("请选择开户行所在地");
                return;
            }
            String subBankName = subBankNameEdit.getText().toString().trim();
            if (subBankName.length() < 2) {
                showToast("请填写银行支行名称");
                return;
            }
            String bankAccount = bankAccountEdit.getText().toString().trim();
            // Same 10–20 digit rule as the registration number, but this field has no input
            // filter, so other characters are caught only here.
            if (!bankAccount.matches("^[0-9]{10,20}$")) {
                showToast("请填写正确对公账号");
                return;
            }

            // 证件照
            ArrayList<PictureItem> pics = getIdPicHolders();
            // At least one selected picture is required; only the first one is used below.
            if (pics.isEmpty()) {
                showToast("请选择证件照片");
                return;
            }

            // 隐藏键盘
            KeyboardUtil.hideKeyboard(this);

            // 设置数据
            certificate.setEnterpriseName(enterpriseName);
            certificate.setRegisterNo(registerNo);
            // Stored in seconds: DateUtils.toMillis gives milliseconds, which are divided by 1000.
            certificate.setExpireTime(DateUtils.toMillis(expireYear, expireMonth, expireDay) / 1000);
            certificate.setBankName(bankName);
            certificate.setSubBankName(subBankName);
            certificate.setBankAccount(bankAccount);
            // Takes the first path from collectPaths for the same list whose first file is
            // uploaded below.
            certificate.setLicenseImage(collectPaths(pics).get(0));

            // 提交
            loadingDialog.show();
            // The loading dialog is shown first. The task is kept in submitTask for onDestroy, and
            // its result goes to submitListener, a field created when the activity object is
            // constructed, so it already exists here.
            submitTask = CertificateUploader.uploadCorporateCertificate(this,
                    certificate,
                    pics.get(0).file,
                    submitListener);
            break;
        default:
            break;
        }
    }

    /**
     * Opens the bank picker; bankCards must already be loaded, which the bank click ensures before
     * calling this.
     */
    final void showBankPicker() {
        // Shows five rows at a time and reports the choice to BankSelectListener, which also
        // receives the dialog.
        OptionPickerDialog<BankCard> dialog = new OptionPickerDialog<BankCard>(this);
        dialog.withTitle("选择银行").setItems(bankCards).setVisibleItems(5)
                .setOnItemSelectedListener(new BankSelectListener(this, dialog));
        // Preselects the previous bank only when one has been chosen.
        if (selectedBankIndex >= 0) {
            dialog.setSelection(selectedBankIndex);
        }
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the form opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getTopBar().setTitle("实名认证");
        setContentView(R.layout.activity_shop_certify_identity_corporate_apply);

        // The session user must be present, since its name is read directly.
        User user = AppSession.getInstance().getUser(); // 卖家
        // 卖家信息
        ((TextView) findViewById(R.id.corporate_identity_apply_username_textview)).setText(user.getUserName());
        Store store = user.getStore();
        String storeName = null;
        if (store != null) {
            storeName = store.getStoreName();
        }
        // Falls back to the store data cached by BankCardManager when the session store is missing
        // or its name is empty; if that is missing too, the name stays null.
        if (storeName == null || storeName.length() == 0) {
            StoreData offline = BankCardManager.getCachedStoreData(this);
            if (offline != null) {
                storeName = offline.getStoreName();
            }
        }
        ((TextView) findViewById(R.id.corporate_identity_apply_shopname_textview)).setText(storeName);

        // 输入信息
        enterpriseNameEdit = (EditText) findViewById(R.id.corporate_identity_apply_corpname_edittext);
        registerNoEdit = (EditText) findViewById(R.id.corporate_identity_apply_registerno_edittext);
        expireTimeView = (TextView) findViewById(R.id.corporate_identity_apply_expiretime_edittext);
        bankNameView = (TextView) findViewById(R.id.corporate_identity_apply_bankname_edittext);
        bankAddressView = (TextView) findViewById(R.id.corporate_identity_apply_bankaddress_textview);
        subBankNameEdit = (EditText) findViewById(R.id.corporate_identity_apply_subbankname_edittext);
        bankAccountEdit = (EditText) findViewById(R.id.corporate_identity_apply_bankaccount_edittext);
        // Limits typing to at most 20 digits; the submit check still requires at least 10.
        EditTextUtils.addFilter(registerNoEdit, new RegexInputFilter("[0-9]{0,20}"));

        // 监听
        expireTimeView.setOnClickListener(this);
        bankNameView.setOnClickListener(this);
        bankAddressView.setOnClickListener(this);

        // 提交按钮
        View submitBtn = findViewById(R.id.corporate_identity_apply_submit_button);
        submitBtn.setOnClickListener(this);

        // 证件照
        addSinglePicHolder(R.id.corporate_identity_apply_pic_imageview);

        // 等待对话框
        loadingDialog = LoadingDialog.newInstance(this, "", getString(R.string.general_wait));

        // 数据类
        certificate = new CorporateCertificate();
    }

    @Override
    protected void onDestroy() {
        // The service exists only if the bank list was ever requested; this stops the requests it
        // started.
        if (certificateService != null) {
            certificateService.cancelAll();
        }
        // Cancels the upload with interruption only when it has not finished, so a completed task
        // is left alone.
        if (submitTask != null && !submitTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            submitTask.cancel(true);
        }
        super.onDestroy();
    }

    // 证件上传回调
    private StoreSettingCallback submitListener = new CorporateUploadCallback(this);
}
