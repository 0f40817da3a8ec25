/*
 * Collects a new store's name, owner name, phone and a code during registration, checks them, and
 * sends them through ShopManagerApi. onCreate creates the service, session and IM binder, then
 * calls initViews, initDialogs and bindListeners in that order, because listeners and dialogs use
 * the views bound first. submit either uploads the picked owner image with uploadCallback or posts
 * the form directly with submitCallback. onSubmitSuccess marks the session user as having a store,
 * binds the IM account and opens the success screen. Touching an input checks the field before it,
 * and Back logs the user out.
 */
package com.brivaza.seller.business.login.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.FileUriHelper;
import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.picture.activity.GetPictureActivity;
import com.brivaza.seller.business.chat.util.IMBinder;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.dialog.AlertDialog2;
import com.brivaza.seller.common.helper.RegionPicker;
import com.brivaza.seller.common.helper.RegionSelectCallback;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.File;

/**
 * 填写店铺信息(注册过程)
 */
public class EditStoreInfoActivity extends GetPictureActivity implements View.OnClickListener,
        View.OnTouchListener, RegionSelectCallback {

    private EditText storeNameInput, ownerInput, phoneInput, codeInput;

    private ImageView iconView;

    private Button submitButton;

    ShopManagerApi shopService;

    private int regionId = 0;

    private String regionName = "";

    private UserSession userSession;

    private ProgressDialog progressDialog;

    ProgressDialog submitDialog;

    private int regionIndex = 0;

    /**
     * Set from the picker result in onImagePicked; it stays null until then.
     */
    private File imageFile = null;

    /**
     * These text fields hold the trimmed values read by the last submit call and remain on the
     * instance after submit returns.
     */
    String storeNameText = "";

    ShopAddress csAddress;

    private RegionPicker regionPicker;

    String phoneText = "";

    String ownerNameText = "";

    String codeText = "";

    String addressText = "";

    private AlertDialog2 tipDialog;

    private boolean submitSucceeded = false;

    /**
     * Set by onImagePicked; in submit it chooses between uploading imageFile and posting the form
     * fields directly.
     */
    private boolean hasImage = false;

    private IMBinder imBinder;

    private String storeName;

    /**
     * Built during field initialisation with this activity, before onCreate runs; it handles the
     * image-upload path in submit.
     */
    private RequestCallback uploadCallback = new StoreInfoUploadCallback(this);

    public static Intent newIntent(Context context, String mobilePhone) {
        Intent intent = new Intent(context, EditStoreInfoActivity.class);
        intent.putExtra("phone", mobilePhone);
        return intent;
    }

    /**
     * Returns true when the whole string parses as a double: "8888" and " 12 " both count, since
     * parseDouble ignores surrounding whitespace, while "店8" does not. Any exception, including
     * one from null, counts as not numeric. It is used to reject store and owner names made only
     * of digits.
     */
    private boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 选择店主图标后返回结果
     */
    private void onImagePicked(Intent data) {
        imageFile = (File) data.getSerializableExtra("image_file");
        // The round preview is drawn only when the file exists, using 75 dp converted to pixels
        // and the default head drawable.
        if (imageFile != null && imageFile.exists()) {
            ImageLoader2.displayRoundImage(FileUriHelper.toUriString(imageFile), iconView,
                    DensityUtil2.dip2px(this, 75), R.drawable.icon_edit_store_default_head);
        }
        hasImage = true;
    }

    /**
     * 跳转到创建成功页面
     */
    private void checkCameraAvailable() {
        // Opens StoreCreateSuccee and finishes this form, so Back on the success screen does not
        // return here.
        startActivity(new Intent(EditStoreInfoActivity.this, StoreCreateSuccee.class));
        finish();
    }

    /**
     * 跳转到注册失败窗
     */
    final void goToFail() {
        // Starts StoreCreateFail without finishing, so the filled-in form stays underneath it.
        startActivity(new Intent(EditStoreInfoActivity.this, StoreCreateFail.class));
    }

    /**
     * 打开头像选择窗口
     */
    private void openImagePicker() {
        pickImageWithCallback(new StoreImagePickCallback(EditStoreInfoActivity.this));
    }

    /**
     * 提交表单
     */
    private void submit() {
        storeNameText = storeNameInput.getText().toString().trim();
        phoneText = phoneInput.getText().toString().trim();
        ownerNameText = ownerInput.getText().toString().trim();
        codeText = codeInput.getText().toString().trim();
        storeName = storeNameText;
        // Store name, owner and phone must be non-empty, otherwise tipDialog is shown; the code is
        // never validated. The format checks run in order and only the first failure is reported.
        // For example, store name "123" shows the numeric-name toast even when the phone is also
        // invalid.
        if (!TextUtils.isEmpty(storeNameText) && !TextUtils.isEmpty(ownerNameText)
                && !TextUtils.isEmpty(phoneText)) {
            if (isNumeric(storeNameText)) {
                Toast.makeText(this, "店铺名称不能纯数字、纯符号，请检查", Toast.LENGTH_SHORT).show();
            } else if (!InputValidator.isValidMobile(phoneText)) {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            } else if (isNumeric(ownerNameText)) {
                Toast.makeText(this, "店主姓名不能纯数字、纯符号，请检查", Toast.LENGTH_SHORT).show();
            } else {
                // The wait dialog is shown before the request and is not dismissed anywhere in
                // this method.
                submitDialog.show();
                if (hasImage) {
                    // On the image path only the file goes out here; the form values stay in the
                    // fields set above.
                    shopService.uploadFile(imageFile, uploadCallback);
                } else {
                    shopService.commitStoreNews(storeNameText, ownerNameText, phoneText,
                            addressText, codeText, submitCallback);
                }
            }
        } else {
            tipDialog.show();
        }
    }

    RequestCallback submitCallback = new StoreInfoSubmitCallback(EditStoreInfoActivity.this);

    /**
     * 提交成功回调
     */
    final void onSubmitSuccess() {
        // storeName is copied in submit, so this block only runs after a submit with a non-empty
        // store name. It sets store vision and entity status to 1, saves the user and binds IM to
        // the user's uid. The success screen opens either way.
        if (storeName != null && storeName.length() > 0) {
            User user = userSession.getUser();
            user.getStore().setStoreVision(1);
            user.setEntityStatus(1);
            userSession.saveUserInfo(user);
            imBinder.bindUser(user.getUid());
        }
        checkCameraAvailable();
    }

    private void initDialogs() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("提交");
        progressDialog.setMessage("正在为您提交店铺设置，请稍候...");
        progressDialog.setCanceledOnTouchOutside(false);

        TextView view = new TextView(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setText("注册成功!");
        view.setTextSize(40);
        view.setTextColor(getResources().getColor(R.color.white));
        view.setGravity(Gravity.CENTER);

        submitDialog = new ProgressDialog(this);
        submitDialog.setTitle("提交");
        submitDialog.setCanceledOnTouchOutside(false);
        submitDialog.setMessage("请稍等...");

        // tipDialog is the prompt that submit shows when a required field is empty.
        tipDialog = new AlertDialog2(this);
        tipDialog.setConfirmText("继续填写");
        tipDialog.setMessage("检查是否有信息未填写");
    }

    private void bindListeners() {
        iconView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Only the four text inputs get the touch listener; onTouch validates the field that comes
        // before the one touched.
        storeNameInput.setOnTouchListener(this);
        ownerInput.setOnTouchListener(this);
        phoneInput.setOnTouchListener(this);
        codeInput.setOnTouchListener(this);
    }

    private void initViews() {
        // 输入法的显示状态：隐藏
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        iconView = (ImageView) findViewById(R.id.edit_store_icon_imageview);
        ownerInput = (EditText) findViewById(R.id.txtOwnerName);
        storeNameInput = (EditText) findViewById(R.id.txtStoreName);
        // Each name filter uses a pattern matching one Latin letter, digit or CJK ideograph in the
        // U+4E00 to U+9FA5 range.
        InputFilterHelper.addFilter(this.ownerInput, new RegexInputFilter("[a-zA-Z]|\\d|[\\u4E00-\\u9FA5]"));
        InputFilterHelper.addFilter(this.storeNameInput, new RegexInputFilter(
                "[a-zA-Z]|\\d|[\\u4E00-\\u9FA5]"));
        phoneInput = (EditText) findViewById(R.id.txtPhone);
        // The phone filter pattern matches digits only, and a phone extra from the caller is
        // pre-filled into the input.
        InputFilterHelper.addFilter(this.phoneInput, new RegexInputFilter("[0-9]"));
        if (getIntent().hasExtra("phone")) {
            phoneInput.setText(getIntent().getStringExtra("phone"));
        }
        submitButton = (Button) findViewById(R.id.edit_store_submit_button);
        codeInput = (EditText) findViewById(R.id.code);

        // Province, city and county ids start at 0 before the address object is handed to the
        // region picker.
        csAddress = new ShopAddress();
        csAddress.setProvinceId(0);
        csAddress.setCityId(0);
        csAddress.setCountyId(0);
        regionPicker = new RegionPicker(this, this);
        regionPicker.bindAddress(csAddress, null, null);
    }

    @Override
    public void onProvinceSelected(RegionLocation province) {

    }

    @Override
    public void onCitySelected(RegionLocation city, RegionLocation province) {

    }

    @Override
    public void onAddressSelected(RegionLocation region, RegionLocation township,
            RegionLocation borough, String address) {


        String textRegion = region.toString() + " " + township.toString();

        if (borough != null) {
            textRegion += " " + borough.toString();
            // regionId is the borough's; without a borough it is reset to 0.
            regionId = borough.getRegionId();
        } else {
            regionId = 0;
        }
        textRegion += " " + address;
        // regionName keeps only the detail text, not the province, city or district names.
        regionName = address;
        Log.v("省市区ID", csAddress.getProvinceId() + "," + csAddress.getCityId() + ","
                + csAddress.getCountyId());
    }


    /**
     * 响应打开头像与拍照请求
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, request 1 delivers the picked image and request 3 opens the success
        // screen. A result code of 1 reopens the picker whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 获得店主头像
                    onImagePicked(data);
                    break;
                case 3:
                    // 跳转到创建成功页面
                    checkCameraAvailable();
                    break;
            }
        } else if (resultCode == 1) {
            // 打开头像选择窗口
            openImagePicker();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving this form logs the user out and goes to login; super is not called because the
        // activity finishes itself.
        userSession.logout2();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_store_icon_imageview:
                // 获得店主头像
                openImagePicker();
                break;
            case R.id.edit_store_submit_button:
                // 提交
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_edit_store_info);
        this.shopService = new ShopManagerApi(this);
        userSession = UserSession.getInstance();
        imBinder = new IMBinder(this);
        getTopBarHelper().setTitle("创建店铺");
        initViews();
        initDialogs();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the service to cancel its requests once the activity is destroyed.
        shopService.cancelAll();
    }

    /**
     * Runs for every touch event (down, move and up), so one tap may show a toast more than once.
     * For example, touching the phone input while the owner name is blank warns about the owner.
     * Touching the store name input matches no case and checks nothing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        String inputN = storeNameInput.getText().toString().trim();
        String inputOwn = ownerInput.getText().toString().trim();
        String inputPhone = phoneInput.getText().toString().trim();

        switch (v.getId()) {
            case R.id.txtOwnerName:
                if (TextUtils.isEmpty(inputN)) {
                    showLongToast("请输入店铺名");
                } else if (isNumeric(storeNameInput.getText().toString().trim())) {
                    showLongToast("店铺名称不能纯数字、纯符号，请检查");
                }
                break;
            case R.id.txtPhone:
                if (TextUtils.isEmpty(inputOwn)) {
                    showLongToast("店主姓名不能为空");
                }
                break;
            case R.id.code:
                if (TextUtils.isEmpty(inputPhone)) {
                    showLongToast("请输入手机号码");
                } else if (!InputValidator.isValidMobile(inputPhone)) {
                    showLongToast("请填写正确的手机号码");
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the touch and
        // takes focus.
        return false;
    }
}
