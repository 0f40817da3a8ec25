/*
 * Collects an enterprise certification application: type, name, scope, registered capital,
 * register number, validity period, legal person, phone numbers, address and ID card, plus two
 * ID-card photos and a license photo. validateAndSubmit checks the fields one by one, writes them
 * and the encoded photos into an EnterpriseCertificate, and starts the upload through
 * CertificateUploader. The address comes from EnterpriseAddressActivity, started with request code
 * 1, and the type and validity period come from dialogs with helper listeners. ApplyUploadCallback
 * reports the outcome. On success the static onUploadSuccess marks the certificate pending and
 * moves on to EnterprisePhotoActivity. onDestroy cancels an upload that is still running.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.CharacterInputFilter;
import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.ImageEncoder;
import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.RegexInputFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CertificateUploader;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.model.shop.certificate.EnterpriseCertificate;
import com.brivaza.seller.ui.dialog.ActionSheetDialog;
import com.brivaza.seller.ui.dialog.DateRangeDialog;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.view.TextImageView;
import com.brivaza.sellerbuyer.task.ImageUploadTask;
import com.brivaza.sellerbuyer.task.StoreSettingCallback;
import com.umeng.analytics.PageAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 企业认证申请界面
 * 
 */
@PageAnalytics
public class EnterpriseApplyActivity extends PictureHolderActivity implements
        View.OnClickListener {

    /**
     * Last address returned by EnterpriseAddressActivity. It is sent back to that screen each
     * time, so earlier picks are restored.
     */
    private ShopAddress address;
    /**
     * certificate, enttypeView and expireTimeView are package-private, so other classes in this
     * package can reach them directly.
     */
    EnterpriseCertificate certificate;
    TextView enttypeView;
    private EditText entNameEdit;
    private EditText registerNoEdit;
    private EditText legalPersonEdit;
    private EditText telephoneEdit;
    private EditText idCardEdit;
    TextView expireTimeView;
    private TextView addressView;
    private EditText capitalEdit;
    private EditText scopeEdit;

    private ImageUploadTask uploadTask;
    /**
     * Built when the activity is constructed and holds a reference to it.
     */
    private StoreSettingCallback uploadCallback = new ApplyUploadCallback(this);

    /**
     * Created on the first submit and reused for later ones.
     */
    LoadingDialog progressDialog;

    /**
     * 提交成功后标记为待上传照片，并进入企业照片界面
     */
    static void onUploadSuccess(EnterpriseApplyActivity activity) {
        // Runs after a successful upload. The apply time is stored in seconds, for example
        // 12345678 ms becomes 12345 s. The status must be set to pending before the certificate is
        // sent, because EnterprisePhotoActivity closes itself for a certificate that is not
        // pending. "param_is_subsequent" set to true makes that screen show its result block and
        // skip button.
        ShopCertificateActivity.notifyCertificateChanged();
        activity.certificate.setStatusPending();
        activity.certificate.setApplyTime(System.currentTimeMillis() / 1000L);
        Intent intent = new Intent(activity, EnterprisePhotoActivity.class);
        intent.putExtra("param_is_subsequent", true);
        intent.putExtra("certify_data", activity.certificate);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 表单校验并提交
     */
    private void validateAndSubmit() {
        // The first failing field shows a toast and stops. Nothing is written into certificate
        // until every check has passed, so a failed attempt leaves it unchanged.
        String entName = entNameEdit.getText().toString().trim();
        if (entName.length() == 0) {
            showToast("企业名称不能为空");
            return;
        }
        String enttype = enttypeView.getText().toString().trim();
        if (enttype.length() == 0) {
            showToast("");
            return;
        }
        String scope = scopeEdit.getText().toString().trim();
        if (scope.length() == 0) {
            showToast("");
            return;
        }
        String capital = capitalEdit.getText().toString().trim();
        if (capital.length() == 0) {
            showToast("");
            return;
        }
        // A capital value starting with "." is rejected before Float.parseFloat parses it further
        // down.
        if (capital.startsWith(".")) {
            showToast("");
            return;
        }
        String registerNo = registerNoEdit.getText().toString().trim();
        if (registerNo.length() == 0) {
            showToast("工商号注册号不能为空");
            return;
        }
        String expireTime = expireTimeView.getText().toString().trim();
        if (expireTime.length() == 0) {
            showToast("");
            return;
        }
        String legalPerson = legalPersonEdit.getText().toString().trim();
        if (legalPerson.length() == 0) {
            showToast("企业法人姓名不能为空");
            return;
        }
        String telephone = telephoneEdit.getText().toString().trim();
        if (telephone.length() == 0) {
            showToast("联系电话不能为空");
            return;
        } else {
            // Each comma-separated number must have at least 5 characters and fully match pt. For
            // example, "12345,678" fails on "678". String.split drops trailing empty pieces, so
            // "12345," is checked as just "12345".
            String[] phoneStringArray = telephone.split(",");
            Pattern pt = Pattern.compile("");
            for (int i = 0; i < phoneStringArray.length; i++) {
                if (phoneStringArray[i].length() < 5 || !pt.matcher(phoneStringArray[i]).matches()) {
                    showToast("");
                    return;
                }
            }
        }
        // This local variable hides the address field. Only the displayed text is checked here;
        // the ids were copied into certificate in onActivityResult.
        String address = addressView.getText().toString().trim();
        if (address.length() == 0) {
            showToast("请填写常用地址");
            return;
        }

        String idCard = idCardEdit.getText().toString().trim();
        // String.matches requires the whole trimmed input to match the expression.
        if (!idCard.matches("") ) {
            showToast("");
            return;
        }
        // Group 0 must hold exactly two valid pictures, front then back. Group 1 is the license
        // group: it needs at least one, and only the first is used.
        ArrayList<PictureItem> personPictureList = getValidPicHolders(0);
        if (personPictureList.size() != 2) {
            showToast("请选择身份证的正面和反面照片");
            return;
        }
        ArrayList<PictureItem> licensePictureList = getValidPicHolders(1);
        if (licensePictureList.isEmpty()) {
            showToast("");
            return;
        }

        // Hides the keyboard before the loading dialog covers the form.
        KeyboardUtil.hideSoftInput(this);

        certificate.setEntName(entName);
        certificate.setBusinessScope(scope);
        certificate.setRegisterCapital(Float.parseFloat(capital));
        certificate.setRegisterNo(registerNo);
        certificate.setLegalPerson(legalPerson);
        certificate.setTelephone(telephone);
        certificate.setIdCard(idCard);
        // The photos are stored in the certificate as encoded strings and are also sent as raw
        // files. Both follow the order front, back, license.
        String pic1 = ImageEncoder.encode(personPictureList.get(0).file);
        String pic2 = ImageEncoder.encode(personPictureList.get(1).file);
        String pic3 = ImageEncoder.encode(licensePictureList.get(0).file);
        certificate.setFrontImage(pic1);
        certificate.setBackImage(pic2);
        certificate.setLicenseImage(pic3);

        ArrayList<File> files = new ArrayList<File>();
        files.add(personPictureList.get(0).file);
        files.add(personPictureList.get(1).file);
        files.add(licensePictureList.get(0).file);
        // The dialog cannot be cancelled, so it stays up until the callback finishes the upload.
        if (progressDialog == null) {
            progressDialog = LoadingDialog.create(this, "",
                    "上传图片需要一段时间，" + getString(R.string.general_wait));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        // The task is kept so onDestroy can cancel it.
        uploadTask = CertificateUploader.submitEnterpriseCertificate(this, certificate, files, uploadCallback);
    }

    /**
     * After the base handling, the picture is fit-centered. For the two ID-card holders the
     * TextImageView label is replaced; findViewById returns the same view that was passed in as
     * imageView.
     */
    @Override
    public final void onPictureSelected(boolean isTaken, File file,
            String fileName, ImageView imageView) {
        super.onPictureSelected(isTaken, file, fileName, imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (imageView.getId() == R.id.enterprise_apply_personpic1_imageview) {
            TextImageView tiv = (TextImageView) findViewById(R.id.enterprise_apply_personpic1_imageview);
            tiv.setLabel("");
        } else if (imageView.getId() == R.id.enterprise_apply_personpic2_imageview) {
            TextImageView tiv = (TextImageView) findViewById(R.id.enterprise_apply_personpic2_imageview);
            tiv.setLabel("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the address screen (request 1, RESULT_OK) is handled. A null display
        // string leaves the old text in place. The county id is stored as the certificate's area
        // id.
        if (resultCode == RESULT_OK && requestCode == 1) {
            address = (ShopAddress) data
                    .getSerializableExtra("param_address");
            String result = data.getStringExtra("param_address_string");
            if (result != null) {
                addressView.setText(result);
            }
            certificate.setProvinceId(address.getProvinceId());
            certificate.setCityId(address.getCityId());
            certificate.setAreaId(address.getCountyId());
            certificate.setStreet(address.getStreet());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // EntTypeSelectListener receives the same array the sheet shows, so a selected item can be
        // mapped back to its text.
        case R.id.enterprise_apply_enttype_edittext:
            String[] enttypeList = getResources().getStringArray(R.array.enterprise_types);
            ActionSheetDialog typeDialog = new ActionSheetDialog(this).setItems(enttypeList);
            typeDialog.setOnItemSelectedListener(new EntTypeSelectListener(this, enttypeList));
            typeDialog.show();
            break;
        case R.id.enterprise_apply_expiretime_edittext:
            // The certificate stores its start and end times in seconds, and the dialog takes
            // milliseconds, so 1500 s is passed as 1500000 ms.
            new DateRangeDialog(this).setTitle("")
                    .setOnDateRangeSetListener(new DeliverLogisticsCallback(this)).enableStartDate().enableEndDate()
                    .setDateRange(certificate.getStartTime() * 1000L, certificate.getEndTime() * 1000L)
                    .show();
            break;
        case R.id.enterprise_apply_address_edittext:
            // Passing the current address lets the address screen reopen with the previous
            // selection.
            Intent intent = new Intent(this, EnterpriseAddressActivity.class);
            intent.putExtra("param_address", address);
            startActivityForResult(intent, 1);
            break;
        case R.id.enterprise_apply_submit_button:
            validateAndSubmit();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the form first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getTitleBar().setTitle("");
        setContentView(R.layout.activity_shop_certify_enterprise_apply);

        enttypeView = (TextView) findViewById(R.id.enterprise_apply_enttype_edittext);
        entNameEdit = (EditText) findViewById(R.id.enterprise_apply_entname_edittext);
        registerNoEdit = (EditText) findViewById(R.id.enterprise_apply_registerno_edittext);
        legalPersonEdit = (EditText) findViewById(R.id.enterprise_apply_legalperson_edittext);
        telephoneEdit = (EditText) findViewById(R.id.enterprise_apply_telephone_edittext);
        idCardEdit = (EditText) findViewById(R.id.enterprise_apply_idcard_edittext);
        expireTimeView = (TextView) findViewById(R.id.enterprise_apply_expiretime_edittext);
        addressView = (TextView) findViewById(R.id.enterprise_apply_address_edittext);
        capitalEdit = (EditText) findViewById(R.id.enterprise_apply_capital_edittext);
        scopeEdit = (EditText) findViewById(R.id.enterprise_apply_scope_edittext);
        
        // The phone field accepts only digits, '-' and ','. The commas are what the split in
        // validateAndSubmit relies on.
        EditTextUtils.setInputFilter(telephoneEdit, new CharacterInputFilter("0123456789-,"));
        EditTextUtils.setInputFilter(idCardEdit, new RegexInputFilter(""));

        enttypeView.setOnClickListener(this);
        addressView.setOnClickListener(this);
        expireTimeView.setOnClickListener(this);
        findViewById(R.id.enterprise_apply_submit_button).setOnClickListener(this);

        // Group 0 holds the two ID-card views. getLicensePicHolder is called for its effect, and
        // group 1 is read back as the license group when submitting.
        addPicHolders(
                0,
                new int[] { R.id.enterprise_apply_personpic1_imageview,
                        R.id.enterprise_apply_personpic2_imageview });
        getLicensePicHolder();
        // Each new instance starts with an empty certificate and an empty address.
        certificate = new EnterpriseCertificate();
        address = new ShopAddress();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) is applied to any task not yet FINISHED, before the base teardown runs.
        if (uploadTask != null && !uploadTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            uploadTask.cancel(true);
        }
        super.onDestroy();
    }
}
