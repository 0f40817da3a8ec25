/*
 * Collects an enterprise certification application (company details, an address, an operating
 * period and three pictures) and uploads it. Clicks on the form open a type menu, a date-range
 * dialog, or EnterpriseAddressActivity under request code 1. The address result is copied into
 * both the address field and the EnterpriseCertificate held by the page. submit checks the fields
 * in order and stops at the first failure with a toast. It then fills the certificate and starts
 * an upload through CertificateApi with the two ID-card pictures and the license picture.
 * onApplySuccess moves on to EnterprisePhotoActivity, and onDestroy cancels an unfinished upload.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.CharsetInputFilter;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.NumericRegexFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.business.shopcertificate.auth.CertificateApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.DateRangePickerDialog;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.view.TextImageView;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.model.shop.certificate.EnterpriseCertificate;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.umeng.analytics.PageAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * <p>
 * 企业认证申请页面
 */
@PageAnalytics
public class EnterpriseApplyActivity extends PictureHolderActivity implements View.OnClickListener{

    TextView typeText;
    private EditText nameEdit;
    private TextView addressText;
    private EditText registerNoEdit;

    private EditText scopeEdit;
    private EditText capitalEdit;

    private EditText idCardEdit;

    private EditText legalPersonEdit;
    private EditText phoneEdit;

    TextView expireText; // 营业期限
    /**
     * Created on the first submit and reused afterwards; it is set not cancelable, so the user
     * can't dismiss it while pictures upload.
     */
    CustomProgressDialog progressDialog;
    /**
     * Built in onCreate; the address result and the picker listeners write into it before submit
     * fills the remaining fields.
     */
    EnterpriseCertificate certificate;
    /**
     * Passed to the address page, so an earlier choice is shown again there.
     */
    private ShopAddress address;
    /**
     * Kept so onDestroy can cancel an upload that is still running.
     */
    private UploadTask uploadTask;

    /**
     * Receives the upload result; it is constructed with this page.
     */
    private RequestCallback uploadCallback = new EnterpriseApplyHttpCallback(this);

    /**
     * 获取从编辑地址返回的地址对象
     * @param intent the result
     */
    private void applyAddressResult(Intent intent){
        // Replaces the held address with the returned one, then copies its province, city, county
        // and street into the certificate, where the county becomes the area id.
        address = (ShopAddress)intent.getSerializableExtra("param_address");
        String text = intent.getStringExtra("param_address_string");
        // The display text is replaced only when the extra is present.
        if(text != null){
            addressText.setText(text);
        }
        certificate.setProvinceId(address.getProvinceId());
        certificate.setCityId(address.getCityId());
        certificate.setAreaId(address.getCountyId());
        certificate.setStreet(address.getStreet());
    }

    private void bindViews(){

        typeText = (TextView)findViewById(R.id.enterprise_apply_enttype_edittext);
        nameEdit = (EditText)findViewById(R.id.enterprise_apply_entname_edittext);

        registerNoEdit = (EditText)findViewById(R.id.enterprise_apply_registerno_edittext);
        legalPersonEdit = (EditText)findViewById(R.id.enterprise_apply_legalperson_edittext);
        phoneEdit = (EditText)findViewById(R.id.enterprise_apply_telephone_edittext);
        idCardEdit = (EditText)findViewById(R.id.enterprise_apply_idcard_edittext);

        expireText = (TextView)findViewById(R.id.enterprise_apply_expiretime_edittext);
        addressText = (TextView)findViewById(R.id.enterprise_apply_address_edittext);

        capitalEdit = (EditText)findViewById(R.id.enterprise_apply_capital_edittext);
        scopeEdit = (EditText)findViewById(R.id.enterprise_apply_scope_edittext);

        // 电话和身份证输入框过滤
        InputFilterHelper.addFilter(phoneEdit, new CharsetInputFilter("0123456789-,"));
        // Lets through only prefixes of an ID number: a nonzero digit followed by up to 17 digits,
        // or by up to 16 digits and a final x or X. The full length is checked in submit.
        InputFilterHelper.addFilter(idCardEdit, new NumericRegexFilter("[1-9][0-9]{0,17}|[1-9][0-9]{0,16}(?:x|X)"));

        typeText.setOnClickListener(this);
        addressText.setOnClickListener(this);
        expireText.setOnClickListener(this);
        findViewById(R.id.enterprise_apply_submit_button).setOnClickListener(this);

        // 添加图片选择器
        this.addPictureSlots(0, new int[]{R.id.enterprise_apply_personpic1_imageview, R.id.enterprise_apply_personpic2_imageview});
        // Key 0 holds the two slots for the ID card's front and back, and key 1 the single license
        // slot. submit reads them back with getPicturesByKey using the same keys.
        this.addPictureSlots(1, R.id.enterprise_apply_licensepic_imageview);
    }

    /**
     * 显示企业类型选择对话框
     */
    private void showTypePicker(){
        // The menu lists the enterprise_types string array, and the listener gets the same array
        // to map a chosen index back to its text.
        String[] types = getResources().getStringArray(R.array.enterprise_types);
        MenuDialog dialog = new MenuDialog(this);
        dialog.setItemsFromStrings(types).setListener(new EnterpriseTypeListener(this, types)).show();
    }

    /**
     * 显示营业期限选择对话框
     */
    private void showExpireDatePicker(){
        DateRangePickerDialog datePickerDialog = new DateRangePickerDialog(this);
        // Certificate times are kept in seconds while the dialog takes milliseconds, so each is
        // multiplied by 1000L in long arithmetic; a stored 86400 becomes 86400000.
        datePickerDialog.setTitleText("营业期限").setCallback(new EnterpriseApplyTimeListener(this))
        .setMinDate(2000,0,1)
        .setMaxDate(2030,11,31)
        .setSelectedRange(certificate.getStartTime()*1000L,certificate.getEndTime()*1000L).show();
    }

    /**
     * 转到地址编辑页面
     */
    private void openAddressPage(){
        Intent intent = new Intent(this, EnterpriseAddressActivity.class);
        intent.putExtra("param_address", address);
        // Request code 1 is the one that onActivityResult sends to applyAddressResult.
        this.startActivityForResult(intent, 1);
    }

    /**
     * 提交企业认证申请
     */
    private void submit(){
        // The checks run top to bottom and return at the first failure, so each attempt shows at
        // most one toast.
        String name = nameEdit.getText().toString().trim();
        if(name.length() == 0){
            showLongToast("企业名称不能为空");
            return;
        }

        if(typeText.getText().toString().trim().length() == 0){
            showLongToast("请选择企业类型");
            return;
        }

        String scope = scopeEdit.getText().toString().trim();
        if(scope.length() == 0){
            showLongToast("请填写营业范围");
            return;
        }

        // Both empty text and text starting with "." count as missing; the remaining text is later
        // parsed with Float.parseFloat.
        String capital = capitalEdit.getText().toString().trim();
        if(capital.length() == 0){
            showLongToast("请填写注册资金"); return;
        } else if (capital.startsWith(".")) {
            showLongToast("请填写注册资金"); return;
        }

        String registerNo = registerNoEdit.getText().toString().trim();
        if(registerNo.length() == 0){
            showLongToast("工商号注册号不能为空");
            return;
        }

        if(expireText.getText().toString().trim().length() == 0){
            showLongToast("请选择营业期限");
            return;
        }

        String legalPerson = legalPersonEdit.getText().toString().trim();
        if(legalPerson.length() == 0){
            showLongToast("企业法人姓名不能为空");
            return;
        }

        String phone = phoneEdit.getText().toString().trim();
        if(phone.length() == 0){
            showLongToast("联系电话不能为空");
            return;
        }else {
            // Several numbers may be entered, separated by commas. Each part must be groups of
            // digits joined by single hyphens and must be at least 5 characters long.
            // "123-45678,98765432" passes, "12-34" fails on length and "1--2345" fails the
            // pattern. String.split drops trailing empty parts, so a trailing comma is accepted.
            String[] phones = phone.split(",");
            String reg = "^(?:\\d+\\-)*\\d+$";
            Pattern pattern = Pattern.compile(reg);
            for(int i=0;i<phones.length;i++){
                boolean isMatcher = pattern.matcher(phones[i]).matches();
                if(phones[i].length() < 5 || !isMatcher){
                    showLongToast("请填写正确的电话号码");
                    return;
                }
            }

        }

        if(addressText.getText().toString().trim().length() == 0){
            showLongToast("请填写常用地址");
            return;
        }

        String idCard = idCardEdit.getText().toString().trim();
        // matches() needs the whole string to match, so this accepts either 15 digits or 18
        // characters (17 digits followed by a digit, x or X), in both cases starting with a
        // nonzero digit.
        if(!idCard.matches("^[1-9][0-9]{14}|[1-9][0-9]{16}[0-9xX]$")){
            showLongToast("请输入正确的身份证号码。");
            return;
        }

        ArrayList<PictureItem> idCardPictures = this.getPicturesByKey(0);
        // Exactly two pictures are required; index 0 becomes the front image and index 1 the back.
        if(idCardPictures.size() != 2){
            showLongToast("请选择身份证的正面和反面照片");
            return;
        }

        ArrayList<PictureItem> licensePictures = this.getPicturesByKey(1);
        if(licensePictures.isEmpty()){
            showLongToast("请上传营业执照原件");
            return;
        }

        // 填写认证对象
        DensityUtil2.hideSoftInput(this);
        // The certificate is filled only after every check passes, so a failed attempt leaves it
        // unchanged.
        certificate.setEntName(name);

        certificate.setBusinessScope(scope);
        certificate.setRegisterCapital(Float.parseFloat(capital));
        certificate.setRegisterNo(registerNo);

        certificate.setLegalPerson(legalPerson);
        certificate.setTelephone(phone);

        certificate.setIdCard(idCard);
        certificate.setFrontImage(idCardPictures.get(0).getPath());
        certificate.setBackImage(idCardPictures.get(1).getPath());
        certificate.setLicenseImage(licensePictures.get(0).getPath());

        // The files are uploaded in the same order as the image fields set above: front, back,
        // then license.
        ArrayList<File> files = new ArrayList<File>();
        files.add(idCardPictures.get(0).file);
        files.add(idCardPictures.get(1).file);
        files.add(licensePictures.get(0).file);

        if(progressDialog == null){
            progressDialog = CustomProgressDialog.create(this, "", "上传图片需要一段时间，"+getString(R.string.general_wait));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        // The task handle is kept for cancellation; the result arrives through uploadCallback.
        uploadTask = CertificateApi.buildEnterpriseAuth(this, certificate, files, uploadCallback);
    }

    /**
     * Marks the local certificate pending, with the apply time in seconds, and asks
     * ShopCertificateActivity to refresh. It then opens the photo page with the certificate and
     * "param_is_subsequent" set to true, and finishes this page so Back doesn't return to the
     * submitted form.
     */
    final void onApplySuccess(){
        ShopCertificateActivity.requestRefresh();
        certificate.setStatusPending();
        certificate.setApplyTime(System.currentTimeMillis()/1000L);
        Intent intent = new Intent(this, EnterprisePhotoActivity.class);
        intent.putExtra("param_is_subsequent", true);
        intent.putExtra("certify_data", certificate);
        startActivity(intent);
        finish();
    }
    @Override
    public void onPictureReady(boolean hasImage, File file, String path,
            ImageView view) {

        super.onPictureReady(hasImage, file, path, view);

        // FIT_CENTER shows the whole chosen picture inside the slot.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // The two ID-card slots are TextImageViews showing hint text, which is cleared once a
        // picture fills them.
        if(view.getId() == R.id.enterprise_apply_personpic1_imageview){
            ((TextImageView)findViewById(R.id.enterprise_apply_personpic1_imageview)).setText("");
        }else if(view.getId() == R.id.enterprise_apply_personpic2_imageview){
            ((TextImageView)findViewById(R.id.enterprise_apply_personpic2_imageview)).setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled address edit is ignored, so the previous address stays.
        if(resultCode == Activity.RESULT_OK){
            switch(requestCode){
            case 1:
                applyAddressResult(data);
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks on views with no case here, such as the picture slots, are ignored.
        switch(view.getId()){
        case R.id.enterprise_apply_enttype_edittext:
            showTypePicker();
            break;
        case R.id.enterprise_apply_expiretime_edittext:
            this.showExpireDatePicker();
            break;
        case R.id.enterprise_apply_address_edittext:
            this.openAddressPage();
            break;
        case R.id.enterprise_apply_submit_button:
            submit();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the page opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getTopBarHelper().setTitle("企业信息");
        setContentView(R.layout.activity_shop_certify_enterprise_apply);
        bindViews();

        // Created before any click can reach the dialogs or submit, all of which read these
        // objects.
        certificate = new EnterpriseCertificate();
        address = new ShopAddress();
    }

    @Override
    protected void onDestroy() {
        // Cancelling an unfinished upload stops its callback from acting on a page that no longer
        // exists.
        if(uploadTask != null && !uploadTask.getStatus().equals(AsyncTask.Status.FINISHED)){
            uploadTask.cancel(true);
        }
        super.onDestroy();
    }
}
