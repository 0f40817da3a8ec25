/*
 * Collects a seller's personal real-name certification. The page shows the account and shop name,
 * then takes the real name, ID number, an optional expiry date, a bank, a card number, and front
 * and back ID photos through the two picture slots inherited from PictureHolderActivity. Clicks on
 * the expiry field, the bank field and the submit button all go to onClick, which opens the date
 * picker, opens the bank picker (loading the bank list first when none is cached) or runs
 * submitApply. submitApply validates in a fixed order, fills the shared PersonalCertificate and
 * starts an upload task. onSubmitSuccess then marks the certificate as auditing and hands it to
 * the submit page. onCreate creates certificateService, certificate and progressDialog before
 * initViews wires up the listeners.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.FileUriHelper;
import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.NumericRegexFilter;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.business.shopcertificate.auth.CertificateApi;
import com.brivaza.seller.business.shopinfomation.ShopInfoActivity;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.business.shopmanager.home.ShopHomeFragment;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.DatePickerDialog2;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.login.Store;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.shop.certificate.BankCard;
import com.brivaza.seller.model.shop.certificate.PersonalCertificate;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.umeng.analytics.PageAnalytics;

import java.io.File;
import java.util.ArrayList;

/**
 * 认证申请 - 个人申请页面
 */
@PageAnalytics
public class IdentityPersonalApplyActivity extends PictureHolderActivity implements View.OnClickListener {

    /**
     * Upload started by submitApply; it is kept so onDestroy can cancel it while it is still
     * running.
     */
    private UploadTask submitTask;
    private EditText realNameEdit;
    private EditText idCardEdit;
    TextView expireTimeView;
    /**
     * Expiry date chosen in the date picker; -1 in each field means nothing has been chosen yet,
     * and these values are passed back into the picker to preselect the last choice.
     */
    int expireYear = -1, expireMonth = -1, expireDay = -1;
    /**
     * Position of the chosen bank in bankCards, or -1 when none has been picked; showBankPicker
     * uses it to reopen the wheel on the same bank.
     */
    int bankIndex = -1;
    /**
     * Single certificate object filled on this page and sent on submit; after success it is also
     * put into the intent for the submit page.
     */
    PersonalCertificate certificate;
    /**
     * Bank list kept after the first load, so later taps on the bank field open the picker without
     * another request.
     */
    ArrayList<BankCard> bankCards;
    TextView bankView;
    private EditText bankNumEdit;
    private CertificateApi certificateService;
    /**
     * One dialog shared by the bank-list load and the image upload; it is created in onCreate.
     */
    CustomProgressDialog progressDialog;

    /*
     * 初始化View
     */
    private void initViews() {
        // The shop name comes from the logged-in user's store, falling back to the cached
        // StoreData when the store is missing or its name is empty.
        User user = UserSession.getInstance().getUser();
        TextView tv = (TextView)findViewById(R.id.personal_identity_apply_username_textview);
        tv.setText(user.getUserName());
        String shopName = null;
        Store store = user.getStore();
        if(store != null){
            shopName = store.getStoreName();
        }
        if(shopName==null || shopName.length()==0 ){
            StoreData storeData = ShopPreferences.getStoreData(this);
            if(storeData!=null){
                shopName = storeData.getStoreName();
            }
        }
        tv = (TextView)findViewById(R.id.personal_identity_apply_shopname_textview);
        tv.setText(shopName);

        realNameEdit = (EditText)findViewById(R.id.personal_identity_apply_realname_edittext);
        // 姓名允许中文、字母（含全角）、空格及点
        idCardEdit = (EditText)findViewById(R.id.personal_identity_apply_idcardno_edittext);
        expireTimeView = (TextView)findViewById(R.id.personal_identity_apply_expiretime_edittext);
        bankView = (TextView)findViewById(R.id.personal_identity_apply_bank_edittext);
        bankNumEdit = (EditText)findViewById(R.id.personal_identity_apply_banknum_edittext);
        // The ID and card patterns also accept partial numbers (1 to 18 digits and 1 to 20
        // digits), so submitApply still checks the complete value.
        InputFilterHelper.addFilter(realNameEdit, new RegexInputFilter("[a-zA-Z\\u4e00-\\u9fa5\\uff21-\\uff5a\\x20\\u3000\\xb7\\uFE52\\.]*"));
        InputFilterHelper.addFilter(idCardEdit, new NumericRegexFilter("[1-9][0-9]{0,17}|[1-9][0-9]{0,16}(?:x|X)"));
        InputFilterHelper.addFilter(bankNumEdit, new NumericRegexFilter("[1-9][0-9]{0,19}"));
        expireTimeView.setOnClickListener(this);
        bankView.setOnClickListener(this);

        findViewById(R.id.personal_identity_apply_submit_button).setOnClickListener(this);

        // Two slots under key 0 in registration order: the first is the ID front and the second
        // the back, which is why submitApply reads files.get(0) and files.get(1).
        addPicture(R.id.personal_identity_apply_pic1_imageview);
        addPicture(R.id.personal_identity_apply_pic2_imageview);
    }

    /*
     * 显示有效期选择器
     */
    private void showExpireDatePicker(){
        // The listener receives the picked date; the picker starts from the current expire fields
        // and is bounded by the min and max dates passed here.
        DatePickerDialog2 picker = new DatePickerDialog2(this,new IdentityPersonalDateListener(this));
        picker.setMinDate(2010,0,1)
            .setMaxDate(2030, 11, 31)
            .setDate(expireYear, expireMonth, expireDay)
            .show();
    }

    private RequestCallback taskCallback = new IdentityPersonalApplyCallback(this);

    /*
     * 提交验证
     */
    private void submitApply(){
        // Checks run in order: name, ID number, photos, bank, card number. The first failure sets
        // tip and falls through to the single toast at the end, while the success path returns
        // before reaching it.
        String tip;
        String val = realNameEdit.getText().toString().trim();
        // Length is counted after trimming, so surrounding spaces do not count toward the 2 to 30
        // limit.
        if(val.length()<2 || val.length()>30){
            tip = "姓名只能含汉字、字母、符号中的空格与点，长度在2～30字符之间";
        }else{
            val = idCardEdit.getText().toString().trim();
            // matches() requires the whole string to match, so this accepts 15 digits, or 17
            // digits followed by a digit or x/X, neither starting with 0; a 16-digit value fails
            // both branches.
            if(!val.matches("^[1-9][0-9]{14}|[1-9][0-9]{16}[0-9xX]$")){
                tip = "请输入正确的身份证号码";
            }else{
                if(expireYear<0){
                    // 未选择有效期时不拦截
                }
                // getPictures returns only slots whose file exists on disk, so the size is 2 only
                // when both photos were taken.
                ArrayList<PictureItem> files = getPictures();
                if(files.size()!=2){
                    tip = "请选择身份证的正面和反面照片";
                }else{
                    val = bankView.getText().toString().trim();
                    if(TextUtils.isEmpty(val)){
                        tip = "请输入开户银行";
                    }else{
                        // From here val holds the card number, which is what setBankAccount
                        // receives below.
                        val = bankNumEdit.getText().toString().trim();
                        if(TextUtils.isEmpty(val)){
                            tip = "请输入开户卡号";
                        }else{
                            DensityUtil2.hideSoftInput(this);

                            File frontFile = files.get(0).file;
                            File backFile = files.get(1).file;

                            certificate.setRealName(realNameEdit.getText().toString().trim());
                            certificate.setIdCard(idCardEdit.getText().toString().trim());
                            certificate.setBankAccount(val);
                            // Stored in seconds: the millisecond value from toMillis divided by
                            // 1000.
                            certificate.setExpireTime(DateFormatUtil.toMillis(expireYear, expireMonth, expireDay)/1000);
                            certificate.setFrontImage(FileUriHelper.toUriString(frontFile));
                            certificate.setBackImage(FileUriHelper.toUriString(backFile));

                            if(progressDialog==null){
                                progressDialog = CustomProgressDialog.create(this, "", "上传图片需要一段时间，" +
                                        getString(R.string.general_wait));
                                progressDialog.setCancelable(false);
                            }
                            progressDialog.show();
                            // The returned task is kept so onDestroy can cancel an unfinished
                            // upload; the result goes to taskCallback.
                            submitTask = CertificateApi.buildPersonalAuth(this,certificate, frontFile, backFile, taskCallback);

                            return;
                        }
                    }
                }
            }
        }
        showLongToast(tip);
    }

    /**
     * Runs after a successful upload. It flags the certificate screen and shop home to refresh and
     * records the pending identity type for the shop info page. It then marks the local copy as
     * auditing with the current time in seconds, opens the submit page with type 0 and this
     * certificate, and closes this page.
     */
    final void onSubmitSuccess(){
        ShopCertificateActivity.requestRefresh();
        ShopHomeFragment.requestRefresh();
        ShopInfoActivity.setPendingIdentityId(certificate.getType());
        certificate.setStatusAuditing();
        certificate.setApplyTime(System.currentTimeMillis()/1000);
        Intent intent = new Intent(this, ShopCertificateSubmitActivity.class);
        intent.putExtra("certify_type", 0);
        intent.putExtra("certify_data", certificate);
        intent.putExtra("certify_tip", "云衫需要1-2个工作日进行审核，请耐心等待");
        startActivity(intent);
        finish();
    }

    /*
     * 当点击开户银行时被调用
     */
    private void onBankFieldClick(){
        // A null or empty list triggers a request through BankListCallback; otherwise the cached
        // list is shown at once.
        if(bankCards==null || bankCards.isEmpty()){
            loadBankCards();
        }else{
            showBankPicker();
        }
    }

    /*
     * 执行加载银行卡操作
     */
    private void loadBankCards(){
        if(certificateService==null){
            certificateService = new CertificateApi(this);
        }
        // Uses the progressDialog created in onCreate.
        progressDialog.show();

        certificateService.getBankCards(new BankListCallback(this));
    }

    final void showBankPicker(){
        ArrayList<BankCard> bankList = bankCards;
        SingleWheelDialog2<BankCard> wheel = new SingleWheelDialog2<BankCard>(this);
        wheel.setTitleText("选择银行")
            .setItems(bankList)
            .setVisibleItems(5)
            .setCallback(new BankPickListener(this, wheel));
        // Reopens on the previously chosen bank; with -1 the wheel keeps its own starting
        // position.
        if(bankIndex>=0){
            wheel.setCurrentItem(bankIndex);
        }
        wheel.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the keyboard hidden when the page opens, even though the form has editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getTopBarHelper().setTitle("实名认证");
        setContentView(R.layout.activity_shop_certify_identity_personal_apply);

        certificateService = new CertificateApi(this);
        certificate = new PersonalCertificate();
        String tip = "正在加载数据，请稍后..." + getString(R.string.general_wait);
        progressDialog = CustomProgressDialog.create(this,"", tip);
        // initViews runs after setContentView so findViewById can find the form views, and after
        // certificate and progressDialog exist.
        initViews();
    }

    @Override
    public void onPictureReady(boolean success, File destinationFile, String path, ImageView holder) {
        super.onPictureReady(success, destinationFile, path, holder);
        // The base class records the file; FIT_CENTER then shows the whole photo inside its slot.
        holder.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void onClick(View v) {
        // The bank field is matched by id and the expiry field by reference; any other view
        // reaching this listener is treated as submit, and initViews gives this listener only to
        // those two fields and the submit button.
        if(v.getId()==R.id.personal_identity_apply_bank_edittext){
            onBankFieldClick();
        }else if(v == expireTimeView){
            showExpireDatePicker();
        }else{
            submitApply();
        }

    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts an upload that is still pending or running; a finished task is
        // left alone.
        if(submitTask!=null && !submitTask.getStatus().equals(AsyncTask.Status.FINISHED)){
            submitTask.cancel(true);
        }
        super.onDestroy();
    }
}
