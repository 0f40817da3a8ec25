/*
 * Collects a seller's real name, ID card number and expiry, two ID photos and a bank account, then
 * submits them as a personal certificate. onCreate wires the fields, the input filters and two
 * photo slots in group 0 (front, then back), which are inherited from the picture holder base.
 * onClick handles three kinds of click: the bank field loads the bank list once and opens a
 * picker, the expiry field opens a date picker, and the submit button validates the form, fills
 * the shared certificate object and starts an upload task. The upload callback dismisses the
 * loading dialog, and on success it marks the certificate as auditing and moves to the submit
 * result screen.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.DateUtils;
import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.FileUtils;
import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.PatternInputFilter;
import com.brivaza.lib.util.RegexInputFilter;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CertificateUploader;
import com.brivaza.seller.model.login.Store;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.shop.certificate.BankCard;
import com.brivaza.seller.model.shop.certificate.PersonalCertificate;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.brivaza.seller.ui.activity.shopmanager.ShopInfoActivity;
import com.brivaza.seller.ui.common.ShopStatus;
import com.brivaza.seller.ui.dialog.ExpireDatePickerDialog;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.dialog.OptionPickerDialog;
import com.brivaza.sellerbuyer.net.CallBack;
import com.brivaza.sellerbuyer.net.ImageUploadTask;
import com.brivaza.sellerbuyer.net.StoreSettingCallback;
import com.umeng.analytics.PageAnalytics;

import java.io.File;
import java.util.ArrayList;

/**
 *  个人身份证类型申请界面
 *
 */
@PageAnalytics
public class IdentityPersonalApplyActivity extends PictureHolderActivity implements View.OnClickListener {
    /**
     * Created in onCreate; onClick creates a new one only if this is null.
     */
    private CertificateUploader bankCardLoader;
    /**
     * Bank list cache: null or empty until the first successful load, so a failed load is tried
     * again on the next tap.
     */
    ArrayList<BankCard> bankCards;
    /**
     * Shared by the bank-list load and the submit; every callback path dismisses it.
     */
    LoadingDialog loadingDialog;
    
    private EditText realNameEdit, idCardEdit;
    TextView expireTimeView, bankNameView;
    private EditText bankNumEdit;
    /**
     * Position of the chosen bank in bankCards, -1 until one is picked; it is restored as the
     * picker's selection.
     */
    int selectedBankIndex = -1;
    /**
     * Expiry fields stay -1 until a date is picked; month uses the picker's zero-based numbering,
     * as the +1 when it is displayed shows.
     */
    int expireYear = -1;
    int expireMonth = -1;
    int expireDay = -1;
    
    /**
     * Kept so onDestroy can cancel an upload that has not finished.
     */
    private ImageUploadTask submitTask;
    /**
     * Result of the certificate upload; each branch dismisses the loading dialog, and only onOk
     * moves on.
     */
    private StoreSettingCallback submitCallback = new StoreSettingCallback() {
        
        @Override
        public void onResultFailure(int rspCode, String status) {
            loadingDialog.dismiss();
            // A server-side rejection: the returned status text is appended to the message.
            showToast("申请失败，请重新申请或联系客服处理。\n"+status);

        }
        
        @Override
        public void onOk(String msg) {
            loadingDialog.dismiss();
            onSubmitSuccess();
        }
        
        @Override
        public void onHttpFailure(int httpCode, String status) {
            showToast("网络错误，请重新申请或联系客服处理。\n"+httpCode+" "+status);
            loadingDialog.dismiss();
        }
        
    };
    
    /**
     * Built empty in onCreate and filled field by field: bank name and code in the picker, the
     * rest at submit. It is also passed on to the next screen.
     */
    PersonalCertificate certificate;
    
    /**
     * 提交成功后更新认证状态并跳转到提交结果界面
     */
    private void onSubmitSuccess() {
        // Flags the certificate list and the shop status for refresh before leaving, so screens
        // resumed later show the new state.
        ShopCertificateActivity.markNeedRefresh();
        ShopStatus.onCertificateApplied();
        ShopInfoActivity.updateCertificateType(certificate.getType());
        // The local copy is set to auditing, with an apply time in epoch seconds, so the submit
        // screen can show it without reloading.
        certificate.setStatusAuditing();
        certificate.setApplyTime(System.currentTimeMillis() / 1000L);
        Intent intent = new Intent(this, ShopCertificateSubmitActivity.class);
        // 0 is the type passed for this personal form; the certificate object travels as a
        // serializable extra.
        intent.putExtra("certify_type", 0);
        intent.putExtra("certify_data", certificate);
        intent.putExtra("certify_tip", "云铺需要1-2个工作日进行审核，请耐心等待");
        startActivity(intent);
        // Finishing takes the form off the back stack, so Back does not return to a form that was
        // already submitted.
        finish();
    }
    
    @Override
    protected void onDestroy() {
        // Cancels only a task that is still pending or running; cancel(true) may interrupt the
        // upload thread.
        if(null != submitTask && !submitTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            submitTask.cancel(true);
        }
        super.onDestroy();
    }

    
    @Override
    public final void onPictureSelected(boolean isRequestAlbum, File file, String path, ImageView imageView) {
        super.onPictureSelected(isRequestAlbum, file, path, imageView);
        // The base class stored the file. The slot was switched to CENTER_CROP when it was tapped
        // and is set to FIT_CENTER once a picture arrives.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    
    @Override
    public void onClick(View view) {
        // The bank view is matched by id and the expiry view by reference. Any other click is
        // treated as the submit button, the only other view registered with this listener in
        // onCreate.
        if(view.getId() == R.id.personal_identity_apply_bank_edittext) {
            // 选择银行
            if(bankCards == null || bankCards.isEmpty()) {
                if(null == bankCardLoader) {
                    bankCardLoader = new CertificateUploader(this);
                }
                // The dialog stays up until one of the three callbacks dismisses it.
                loadingDialog.show();
                bankCardLoader.loadBankList(new CallBack.CallbackT<ArrayList<BankCard>>() {

                    @Override
                    public void onResult(ArrayList<BankCard> data) {
                        // Caches the list so later taps open the picker at once.
                        bankCards = data;
                        loadingDialog.dismiss();
                        showBankPicker();
                    }

                    @Override
                    public void onResultFailure(int rspCode, String status) {
                        loadingDialog.dismiss();
                        showToast(status);
                    }

                    @Override
                    public void onHttpFailure(int httpCode, String status) {
                        loadingDialog.dismiss();
                        showToast(status);

                    }
                });
            } else {
                showBankPicker();
            }
        } else if(view == expireTimeView) {
            // 失效时间
            new ExpireDatePickerDialog(this, new ExpireDatePickerDialog.OnDateTimePicker() {

                        @Override
                        public void onDateTimePiked(int year, int month, int day) {
                            // Only a changed date updates the fields and the label; for example,
                            // month 0 is shown as 1.
                            if (expireYear != year || expireMonth != month || expireDay != day) {
                                expireYear = year;
                                expireMonth = month;
                                expireDay = day;
                                expireTimeView.setText(year + "/" + (month + 1) + "/" + day);
                            }
                        }
                    })
                    .dateOnly().allowLongTerm()
                    .setDate(expireYear, expireMonth, expireDay)
                    .show();
        } else {
            // 姓名
            String realName = realNameEdit.getText().toString().trim();
            // Length is counted after trimming, so a single character or 31 characters is
            // rejected; the allowed characters are enforced by the input filter.
            int len = realName.length();
            if(len < 2 || len > 30){
                showToast("姓名只能含汉字、字母、符号中的空格与点，长度在2～30字符之间");
                return;
            }
            // 验证身份证
            String idCardNo = idCardEdit.getText().toString().trim();
            // matches() needs the whole string to match: either 15 digits starting 1-9, or 18
            // characters whose last may be x or X. A 17-digit number fails both.
            if(!idCardNo.matches("^[1-9][0-9]{14}|[1-9][0-9]{16}[0-9xX]$")) {
                showToast("请输入正确的身份证号码");
                return;
            }
            // 验证照片文件
            ArrayList<PictureItem> pics = getIdPicHolders();
            // Only slots whose file exists are returned, so a size of 2 means both the front and
            // the back photo were chosen.
            if(pics.size() != 2) {
                showToast("请选择身份证的正面和反面照片");
                return;
            }
            // 验证开户银行
            if(TextUtils.isEmpty(bankNameView.getText().toString().trim())) {
                showToast("请输入开户银行");
                return;
            }
            // 验证银行卡号
            String bankNum = bankNumEdit.getText().toString().trim();
            if(TextUtils.isEmpty(bankNum)) {
                showToast("请输入开户卡号");
                return;
            }
            
            // 提交申请
            KeyboardUtil.hideSoftInput(this);
            // Slots were added front first in onCreate, so index 0 is the front photo and index 1
            // the back.
            File front = pics.get(0).file;
            File back = pics.get(1).file;
            certificate.setRealName(realName);
            certificate.setIdCard(idCardNo);
            certificate.setBankAccount(bankNum);
            // Stored in epoch seconds, matching the apply time.
            certificate.setExpireTime(DateUtils.toMillis(expireYear, expireMonth, expireDay) / 1000);
            certificate.setFrontImage(FileUtils.getPath(front));
            certificate.setBackImage(FileUtils.getPath(back));
            
            if(loadingDialog == null) {
                loadingDialog = LoadingDialog.create(this, "", 
                        "上传图片需要一段时间，" + getString(R.string.general_wait));
                loadingDialog.setCancelable(false);
            }
            loadingDialog.show();

            // Runs asynchronously; the result arrives in submitCallback.
            submitTask = CertificateUploader.submitPersonalCertificate(IdentityPersonalApplyActivity.this, certificate, front, back, submitCallback);
        }
    }

    /**
     * 选择银行对话框
     */
    final void showBankPicker() {
        OptionPickerDialog<BankCard> picker = new OptionPickerDialog<BankCard>(this);
        picker.withTitle("选择银行")
            .withItems(bankCards)
            .withVisibleCount(5)
            .withItemClickListener(new OptionPickerDialog.OnEntityClickListener<BankCard>() {
            
            @Override
            public void onItemClick(int position, BankCard bankCard, View v) {
                // Picking the same bank again leaves the certificate untouched; the bank name
                // (bankDic) is both shown and stored.
                if(selectedBankIndex != position) {
                    selectedBankIndex = position;
                    certificate.setBankDic(bankCard.getBankDic());
                    certificate.setBankCode(bankCard.getBankCode());
                    bankNameView.setText(bankCard.getBankDic());
                }
                picker.dismiss();
            }
        });
        // Reopening the picker starts at the bank chosen last time.
        if(selectedBankIndex >= 0) {
            picker.setSelectedIndex(selectedBankIndex);
        }
        picker.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard closed when the form opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getTopBar().setTitle("实名认证");
        setContentView(R.layout.activity_shop_certify_identity_personal_apply);
        
        bankCardLoader = new CertificateUploader(this);
        certificate = new PersonalCertificate();

        // Created with the loading text for the bank list; submit reuses this instance, since it
        // is already non-null by then.
        loadingDialog = LoadingDialog.create(this, "", 
                "正在加载数据，请稍后..." + getString(R.string.general_wait));


        User user = AppSession.getInstance().getUser();
        ((TextView)findViewById(R.id.personal_identity_apply_username_textview)).setText(user.getUserName());
        Store store = user.getStore();
        // Falls back to locally saved store data when the session user has no store or an empty
        // store name; the label may still receive null.
        String storeName = store != null ? store.getStoreName() : null;
        if(storeName == null || storeName.length() == 0) {
            StoreData data = BankCardManager.getStoreData(this);
            if(data != null) {
                storeName = data.getStoreName();
            }
        }
        ((TextView)findViewById(R.id.personal_identity_apply_shopname_textview)).setText(storeName);
        realNameEdit = (EditText)findViewById(R.id.personal_identity_apply_realname_edittext);
        idCardEdit = (EditText)findViewById(R.id.personal_identity_apply_idcardno_edittext);
        expireTimeView= ((TextView)findViewById(R.id.personal_identity_apply_expiretime_edittext));
        bankNameView = ((TextView)findViewById(R.id.personal_identity_apply_bank_edittext));
        bankNumEdit = (EditText)findViewById(R.id.personal_identity_apply_banknum_edittext);
        
        // Allows only Latin letters, CJK ideographs, full-width letters, ASCII and ideographic
        // spaces, middle dots and periods.
        EditTextUtils.addInputFilter(realNameEdit, new PatternInputFilter("[a-zA-Z\\u4e00-\\u9fa5\\uff21-\\uff5a\\x20\\u3000\\xb7\\uFE52\\.]*"));
        // Accepts up to 18 digits with no leading zero, or up to 17 digits followed by x or X.
        EditTextUtils.addInputFilter(idCardEdit, new RegexInputFilter("[1-9][0-9]{0,17}|[1-9][0-9]{0,16}(?:x|X)"));
        // Card number: up to 20 digits, and the first digit is not zero.
        EditTextUtils.addInputFilter(bankNumEdit, new RegexInputFilter("[1-9][0-9]{0,19}"));
        
        expireTimeView.setOnClickListener(this);
        bankNameView.setOnClickListener(this);
        
        // The submit button reaches the final else branch of onClick.
        findViewById(R.id.personal_identity_apply_submit_button).setOnClickListener(this);
        
        // Both slots go into group 0 in this order; the submit step relies on that order to tell
        // front from back.
        addSinglePicHolder(R.id.personal_identity_apply_pic1_imageview);
        addSinglePicHolder(R.id.personal_identity_apply_pic2_imageview);
    }
}
