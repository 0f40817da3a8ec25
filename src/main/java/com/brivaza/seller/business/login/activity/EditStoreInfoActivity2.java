/*
 * A second registration form, used when the store prompt's status code is 3. It gathers owner
 * name, store name, phone, an address from a region picker, a main business category and an
 * optional logo, then creates the store in one request. onCreate sets up the service, session and
 * IM binder before initViews, initDialogs and bindListeners. The submit button validates
 * everything in onClick and only then calls submit, which passes the fields, regionId, regionName,
 * categoryId and imageFile to createStoreWithLogo with uploadCallback. onSubmitSuccess updates the
 * saved user, binds IM and restarts MainActivity; Back logs out to LoginActivity.
 */
package com.brivaza.seller.business.login.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brivaza.seller.common.dialog.SingleWheelDialog;
import com.brivaza.seller.common.helper.RegionPicker;
import com.brivaza.seller.common.helper.RegionSelectCallback;
import com.brivaza.seller.common.helper.TextHelper;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.init.LocationService;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.model.shop.ShopCategory;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.File;
import java.util.ArrayList;

/**
 * 填写开店信息(注册过程)
 */
public class EditStoreInfoActivity2 extends GetPictureActivity implements View.OnClickListener,
        RegionSelectCallback {

    private EditText storeNameInput, ownerInput, phoneInput;

    private ImageView iconView;

    private Button submitButton;

    private TextView addressLabel;

    TextView categoryLabel;

    private LinearLayout addressLayout, businessLayout;

    /**
     * categoryId starts at 0 and no method in this class assigns it; the submit check rejects 0,
     * so it must hold a real category id before the form can be sent.
     */
    int categoryId = 0;

    /**
     * Taken from the picked district in onAddressSelected; 0 blocks submit.
     */
    private int regionId = 0;

    /**
     * The detail address typed in the picker; it must be non-blank to submit.
     */
    private String regionName = "";

    private UserSession userSession;

    private ProgressDialog submitDialog;

    ProgressDialog settingDialog;

    /**
     * Stays null until an image is picked, and is passed to createStoreWithLogo as it is, null
     * included.
     */
    private File imageFile = null;

    ShopAddress shopAddress;

    private RegionPicker regionPicker;

    private AlertDialog2 tipDialog;

    private IMBinder imBinder;

    private String storeName;

    private ShopManagerApi shopService;

    SingleWheelDialog<ShopCategory> categoryAdapter;

    ArrayList<ShopCategory> categories;

    public static Intent newIntent(Context context, String mobilePhone) {
        Intent intent = new Intent(context, EditStoreInfoActivity2.class);
        intent.putExtra("phone", mobilePhone);
        return intent;
    }

    /**
     * Uses the same rule as the first form: any string that parses as a double, such as "8888",
     * counts as numeric.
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
     * A StoreInfoSubmitCallback2 built with this activity before onCreate; it receives the result
     * of the single createStoreWithLogo call.
     */
    private RequestCallback uploadCallback = new StoreInfoSubmitCallback2(
            EditStoreInfoActivity2.this);

    /**
     * 选择店主图标后返回结果
     */
    private void onImagePicked(Intent data) {
        imageFile = (File) data.getSerializableExtra("image_file");
        // Unlike the first form, no flag is set here; the image path is decided only by whether
        // imageFile is null.
        if (imageFile != null && imageFile.exists()) {
            ImageLoader2.displayRoundImage(FileUriHelper.toUriString(imageFile), iconView,
                    DensityUtil2.dip2px(this, 75), R.drawable.icon_edit_store_default_head);
        }
    }

    /**
     * 获取主营类别
     */
    private void checkCameraAvailable() {
        // Fetches the main business categories and hands the response to a ShopCategoryCallback
        // built with this activity.
        shopService.getMainCategory(new ShopCategoryCallback(this));
    }

    /**
     * 打开头像选择窗口
     */
    private void openImagePicker() {
        pickImageWithCallback(new StoreImagePickCallback2(EditStoreInfoActivity2.this));
    }

    /**
     * 提交表单
     */
    private void submit() {


        // submit does no checks itself: onClick has already validated the fields, so submit must
        // only be reached through that path.
        String storeNameText = storeNameInput.getText().toString().trim();
        String phoneText = phoneInput.getText().toString().trim();
        String ownerNameText = ownerInput.getText().toString().trim();
        storeName = storeNameText;
        // settingDialog is shown before the request and is not dismissed in this method.
        settingDialog.show();
        shopService.createStoreWithLogo(this, ownerNameText, storeNameText,
                phoneText, categoryId, regionId, regionName, imageFile, uploadCallback);


    }

    /**
     * 提交成功回调
     */
    final void onSubmitSuccess() {
        // Uses the same guard as the first form, but only store vision is set to 1 and the user is
        // stored with saveUser; entity status is left unchanged.
        if (storeName != null && storeName.length() > 0) {
            User user = userSession.getUser();
            user.getStore().setStoreVision(1);
            userSession.saveUser(user);
            imBinder.bindUser(user.getUid());
        }
        goToMain();
    }

    private void goToMain() {
        // Finishing after starting the restart intent drops the registration form from the back
        // stack.
        startActivity(MainActivity.createRestartIntent(this));
        finish();
    }

    private void initDialogs() {

        submitDialog = new ProgressDialog(this);
        submitDialog.setTitle("提交");
        submitDialog.setMessage("正在为您提交店铺设置，请稍候...");
        submitDialog.setCanceledOnTouchOutside(false);

        TextView view = new TextView(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setText("注册成功!");
        view.setTextSize(40);
        view.setTextColor(getResources().getColor(R.color.white));
        view.setGravity(Gravity.CENTER);

        settingDialog = new ProgressDialog(this);
        settingDialog.setTitle("设置中..");
        settingDialog.setCanceledOnTouchOutside(false);
        settingDialog.setMessage("正在为您进行店铺基本设置...");
        tipDialog = new AlertDialog2(this);
        tipDialog.setConfirmText("继续填写");
        // This message lists the fields that the required check in onClick enforces.
        tipDialog.setMessage("店主姓名、店铺名称、店铺地址、手机号、主营类别为必填项");
    }

    private void bindListeners() {
        iconView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The address and category rows are clickable layouts rather than inputs; unlike the first
        // form, no touch-time validation is registered.
        addressLayout.setOnClickListener(this);
        businessLayout.setOnClickListener(this);

    }

    private void initViews() {
        // 输入法的显示状态：隐藏
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        iconView = (ImageView) findViewById(R.id.edit_store_icon_imageview);
        ownerInput = (EditText) findViewById(R.id.txtOwnerName);
        storeNameInput = (EditText) findViewById(R.id.txtStoreName);
        // The name filters use the same pattern as the first form: one Latin letter, digit or CJK
        // ideograph in U+4E00 to U+9FA5.
        InputFilterHelper.addFilter(this.ownerInput, new RegexInputFilter("[a-zA-Z]|\\d|[\\u4E00-\\u9FA5]"));
        InputFilterHelper.addFilter(this.storeNameInput, new RegexInputFilter(
                "[a-zA-Z]|\\d|[\\u4E00-\\u9FA5]"));
        phoneInput = (EditText) findViewById(R.id.txtPhone);
        InputFilterHelper.addFilter(this.phoneInput, new RegexInputFilter("[0-9]"));
        if (getIntent().hasExtra("phone")) {
            phoneInput.setText(getIntent().getStringExtra("phone"));
        }
        submitButton = (Button) findViewById(R.id.edit_store_submit_button);
        addressLabel = (TextView) findViewById(R.id.lblAddress);
        categoryLabel = (TextView) findViewById(R.id.lblCatagory);

        addressLayout = (LinearLayout) findViewById(R.id.layout_address);
        businessLayout = (LinearLayout) findViewById(R.id.layout_bussiness);


        // The province, city and county ids start at 0 and are bound to the region picker;
        // onAddressSelected only logs them.
        shopAddress = new ShopAddress();
        shopAddress.setProvinceId(0);
        shopAddress.setCityId(0);
        shopAddress.setCountyId(0);


        regionPicker = new RegionPicker(this, this);
        regionPicker.bindAddress(shopAddress, null, null);

        // Hints are set as small spanned text built by TextHelper rather than plain strings.
        storeNameInput.setHint(TextHelper.buildSmallSpanned("请填写店铺名称"));
        ownerInput.setHint(TextHelper.buildSmallSpanned("请填写真实姓名"));
        phoneInput.setHint(TextHelper.buildSmallSpanned("请填写本人手机号"));
    }

    @Override
    public void onProvinceSelected(RegionLocation province) {

    }

    @Override
    public void onCitySelected(RegionLocation city, RegionLocation province) {

    }

    @Override
    public void onAddressSelected(RegionLocation province, RegionLocation city,
            RegionLocation district, String detailedAddress) {
        // Label reads "province city district detail"; without a district, regionId is reset to
        // 0 and the submit check rejects the form.
        String address = province.toString() + " " + city.toString();
        if (district != null) {
            address += " " + district.toString();
            regionId = district.getRegionId();
        } else {
            regionId = 0;
        }
        address += " " + detailedAddress;
        addressLabel.setText(address);
        // regionName keeps only the detail part, while the label shows the full joined text.
        regionName = detailedAddress;
        Log.v("省市区ID", shopAddress.getProvinceId() + "," + shopAddress.getCityId() + ","
                + shopAddress.getCountyId());

    }

    /**
     * 响应打开头像与拍照请求
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same dispatch as the first form, except that request 3 opens the main screen instead of
        // a success page.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 1:
                    // 获得店主头像
                    onImagePicked(data);
                    break;

                case 3:
                    // 进入主界面
                    goToMain();
                    break;
            }

        } else if (resultCode == 1) {
            // 打开头像选择窗口
            openImagePicker();
        }
    }

    @Override
    public void onBackPressed() {
        // Back logs the user out and returns to login without calling super.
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
            // Required checks come first and show tipDialog if any fails. The format checks then
            // run in order, and only the first failure produces a toast.
            case R.id.edit_store_submit_button:
                // 提交
                if (phoneInput.getText().toString().trim().length() == 0
                        || storeNameInput.getText().toString().trim().length() == 0
                        || regionId == 0 || regionName.trim().length() == 0 || categoryId == 0
                        || ownerInput.getText().toString().trim().length() == 0) {
                    tipDialog.show();
                } else {
                    // For example, an owner name of "李" with everything else filled passes the
                    // required check but fails here, since its trimmed length is 1.
                    if (ownerInput.getText().toString().trim().length() < 2) {
                        showLongToast("店主姓名不能少于2个字符");
                    } else if (!InputValidator.isValidMobile(phoneInput.getText().toString()
                            .trim())) {
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    } else if (isNumeric(storeNameInput.getText().toString().trim())) {
                        Toast.makeText(this, "店铺名称不能纯数字、纯符号，请检查", Toast.LENGTH_SHORT).show();
                    } else if (isNumeric(ownerInput.getText().toString().trim())) {
                        Toast.makeText(this, "店主姓名不能纯数字、纯符号，请检查", Toast.LENGTH_SHORT).show();
                    } else {
                        submit();
                    }

                }
                break;

            case R.id.layout_address:

                // The current location names from LocationService preset the picker; if
                // getInstance returns null, empty strings are passed instead.
                LocationService mLocationService = LocationService
                        .getInstance(EditStoreInfoActivity2.this);
                String curProvinceName = "", curCityName = "", curDistrict = "";
                if (mLocationService != null) {
                    curProvinceName = mLocationService.getProvince();
                    curCityName = mLocationService.getCity();
                    curDistrict = mLocationService.getDistrict();
                }
                // The user's choice comes back through onAddressSelected, which sets regionId,
                // regionName and the label.
                regionPicker.showPicker(curProvinceName, curCityName, curDistrict);

                break;
            case R.id.layout_bussiness:
                // Tapping the category row fetches the category list from the server.
                checkCameraAvailable();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_edit_store_info2);
        this.shopService = new ShopManagerApi(this);
        userSession = UserSession.getInstance();
        imBinder = new IMBinder(this);
        getTopBarHelper().setTitle("开店信息");
        initViews();
        initDialogs();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the service's outstanding requests when the activity is destroyed.
        shopService.cancelAll();

    }
}
