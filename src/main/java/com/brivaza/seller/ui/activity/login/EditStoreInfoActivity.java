/*
 * Collects what is needed to open a store (owner name, store name, phone, region with detail
 * address, business category and an optional icon), checks it and sends it through ShopService.
 * onCreate has to run first, because it creates the service, session, chat manager, dialogs and
 * input filters that the click handlers use. Clicks go to the icon picker, the region picker, a
 * category load or the submit check. The region callback fills regionId and detailAddress, which
 * the submit check reads, and a picked image returns through onActivityResult into iconFile, which
 * goes along with the submission. Back logs out and returns to login.
 */
package com.brivaza.seller.ui.activity.login;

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

import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.FileUtil;
import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.SavedAddress;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.common.HintText;
import com.brivaza.seller.common.RegionPicker;
import com.brivaza.seller.common.RegionSelectListener;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.model.shop.ShopCategory;
import com.brivaza.seller.ui.dialog.CategoryPicker;
import com.brivaza.seller.ui.dialog.TipDialog;
import com.brivaza.seller.ui.activity.GetPictureActivity;
import com.brivaza.seller.ui.activity.MainActivity;
import com.brivaza.seller.ui.activity.chat.ChatManager;
import com.brivaza.sellerbuyer.callback.StoreSettingCallback;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.File;
import java.util.ArrayList;

/**
 * 填写开店信息
 * 
 */
public class EditStoreInfoActivity extends GetPictureActivity implements
        View.OnClickListener, RegionSelectListener {
    /**
     * County id from the last region pick; 0 means no county was chosen and makes submit show the
     * tip dialog.
     */
    private int regionId = 0;
    /**
     * Starts empty rather than null so the trim() in the submit check works before any region is
     * picked, and a blank value blocks submission.
     */
    private String detailAddress = "";
    /**
     * Not assigned in this class, so it stays 0, which blocks submission, until set from elsewhere
     * in the package.
     */
    int categoryId = 0;
    private EditText ownerNameEditText;
    private EditText storeNameEditText;
    private EditText phoneEditText;
    private TextView addressLabel;
    TextView categoryLabel;
    private LinearLayout addressLayout;
    private LinearLayout businessLayout;
    private RegionPicker addressPicker;
    CategoryPicker<ShopCategory> categoryPicker;

    private ImageView storeIconView;
    private Button submitButton;
    private ShopService storeService;
    private TipDialog tipDialog;
    /**
     * Stays null until an image comes back in onActivityResult and is passed to submitStoreInfo as
     * is, null included.
     */
    private File iconFile = null;
    /** 提交中对话框 */
    private ProgressDialog submitDialog;
    /** 设置中对话框 */
    ProgressDialog settingDialog;
    /**
     * 店铺名称
     */
    String storeName;
    ArrayList<ShopCategory> categories;

    /**
     * Set to all-zero ids in onCreate and given to the region picker as its starting region; the
     * region callback only reads it for logging.
     */
    ShopAddress shopAddress;
    AppSession userManager;
    ChatManager chatManager;

    /**
     * 判断是否是数字
     * 
     * @param input
     * @return boolean
     */
    private static boolean isNumeric(String input) {
        // Relies on Double.parseDouble throwing for non-numbers: "123" and "1.5" give true, "abc1"
        // gives false. Parsing also accepts forms such as "1e3" or "NaN", so those count as
        // numeric too, and a null input throws and gives false.
        boolean isnumber = false;
        try {
            Double.parseDouble(input);
            isnumber = true;
        } catch (Exception e) {
        }
        return isnumber;
    }

    /** 开店成功 跳到主界面 */
    final void goToMainActivity() {
        startActivity(MainActivity.createRestartIntent(this));
        // Finishing removes this screen, so back from the main screen does not land here again.
        finish();
    }

    /** 开店设置完成后更新本地用户的店铺信息，再跳到主界面 */
    static void onStoreCreated(EditStoreInfoActivity activity) {
        // storeName is only set right before a submission, so when it is empty the user update and
        // chat login are skipped, but the main screen still opens.
        if (activity.storeName != null && activity.storeName.length() > 0) {
            User user = activity.userManager.getUser();
            user.getStore().setStoreVision(1);
            activity.userManager.saveUser(user);
            activity.chatManager.login(user.getUid());
        }
        activity.goToMainActivity();
    }

    /** 选择照片上传 */
    private void pickIcon() {
        pickImage(new IconPickListener(this));
    }

    /** 显示照片上传 */
    private void showIcon(File file) {
        // 显示选中的图片
        if (file != null && file.exists()) {
            // Reached only for an existing file; otherwise the view keeps its current image. The
            // 75dp size is converted to pixels for the loader, and the default store head drawable
            // is passed with it.
            String path = FileUtil.toUri(file);
            int width = KeyboardUtil.dpToPx(this, 75F);
            ImageLoader2.display(
                    path,
                    storeIconView,
                    width,
                    R.drawable.icon_edit_store_default_head);
        }
    }

    /**
     * @param context
     * @param phone
     *            手机号码
     * @return Intent
     */
    public static Intent createIntent(Context context, String phone) {
        Intent intent = new Intent(context, EditStoreInfoActivity.class);
        // The "phone" extra is read back in onCreate to prefill the phone field.
        intent.putExtra("phone", phone);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_edit_store_info);
        // The service, session and chat manager made here are used by the click handlers,
        // onStoreCreated and onDestroy, so none of those may run before onCreate.
        storeService = new ShopService(this);
        userManager = AppSession.getInstance();
        chatManager = new ChatManager(this);
        getTopBar().setTitle("开店信息");
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        storeIconView = (ImageView) findViewById(R.id.edit_store_icon_imageview);
        ownerNameEditText = (EditText) this.findViewById(R.id.txtOwnerName);
        storeNameEditText = (EditText) this.findViewById(R.id.txtStoreName);
        // Both name fields get the same pattern of Latin letters, digits and the CJK range; the
        // phone field gets digits only.
        EditTextUtils.setFilter(ownerNameEditText,
                new RegexInputFilter2("[a-zA-Z]|\\d|[\\u4E00-\\u9FA5]"));
        EditTextUtils.setFilter(storeNameEditText,
                new RegexInputFilter2("[a-zA-Z]|\\d|[\\u4E00-\\u9FA5]"));
        phoneEditText = (EditText) this.findViewById(R.id.txtPhone);
        EditTextUtils.setFilter(phoneEditText, new RegexInputFilter2("[0-9]"));
        // Prefilled only when the extra is present, as createIntent sets it.
        if (this.getIntent().hasExtra("phone")) {
            phoneEditText.setText(this.getIntent().getStringExtra("phone"));
        }
        submitButton = (Button) this
                .findViewById(R.id.edit_store_submit_button);
        addressLabel = (TextView) this.findViewById(R.id.lblAddress);
        categoryLabel = (TextView) this.findViewById(R.id.lblCatagory);
        addressLayout = (LinearLayout) this.findViewById(R.id.layout_address);
        businessLayout = (LinearLayout) this
                .findViewById(R.id.layout_bussiness);
        // 省市区初始值
        shopAddress = new ShopAddress();
        // Zero ids give the region picker an empty starting region.
        shopAddress.setProvinceId(0);
        shopAddress.setCityId(0);
        shopAddress.setCountyId(0);
        addressPicker = new RegionPicker(this, this);
        addressPicker.setRegion(shopAddress, null, null);

        // 设置为提示信息
        storeNameEditText.setHint(HintText.format("请填写店铺名称"));
        ownerNameEditText.setHint(HintText.format("请填写真实姓名"));
        phoneEditText.setHint(HintText.format("请填写本人手机号"));
        submitDialog = new ProgressDialog(this);
        submitDialog.setTitle("提交");
        submitDialog.setMessage("正在为您提交店铺设置，请稍候...");
        submitDialog.setCanceledOnTouchOutside(false);
        TextView entryView = new TextView(this);
        entryView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        entryView.setText("注册成功!");
        entryView.setTextSize(40);
        entryView.setTextColor(getResources().getColor(R.color.white));
        entryView.setGravity(Gravity.CENTER);
        // This is the dialog shown when a submission starts.
        settingDialog = new ProgressDialog(this);
        settingDialog.setTitle("设置中..");
        settingDialog.setCanceledOnTouchOutside(false);
        settingDialog.setMessage("正在为您进行店铺基本设置...");
        tipDialog = new TipDialog(this);
        tipDialog.setButtonText("继续填写");
        // Shown whenever any required field is blank or regionId or categoryId is still 0.
        tipDialog.setMessage("店主姓名、店铺名称、店铺地址、手机号、主营类别为必填项");
        // All four clickable views go through onClick, which switches on the view id.
        storeIconView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        businessLayout.setOnClickListener(this);
    }

    /**
     * 回调,当选择省市区
     */
    @Override
    public final void onRegionSelected(RegionLocation province) {
    }

    /**
     * 回调,当选择省市区
     */
    @Override
    public final void onRegionSelected(RegionLocation province,
            RegionLocation city) {
    }

    /**
     * regionId is set only when county is non-null. Otherwise it is reset to 0, which the submit
     * check refuses.
     */
    @Override
    public final void onRegionSelected(RegionLocation province,
            RegionLocation city, RegionLocation county, String detailAddress) {
        // 更新省市区地址
        String region = province.toString() + " " + city.toString();
        // The label is province, city, optional county and detail joined by spaces: province A,
        // city B, no county and detail "No.5" give "A B No.5".
        if (county != null) {
            region += " " + county.toString();
            regionId = county.getRegionId();
        } else {
            regionId = 0;
        }
        region += " " + detailAddress;
        addressLabel.setText(region);
        // Kept for the submit check and sent as the address detail.
        this.detailAddress = detailAddress;
        Log.v("省市区ID", shopAddress.getProvinceId() + ","
                + shopAddress.getCityId() + "," + shopAddress.getCountyId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns the picked File under "image_file", and code 3 means the store
        // step finished. A result code of 1 (RESULT_FIRST_USER, not RESULT_OK, which is -1)
        // reopens the picker.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 当选择照片上传后
                case 1:
                    iconFile = (File) data
                            .getSerializableExtra("image_file");
                    showIcon(iconFile);
                    break;
                // 当开店信息成功后
                case 3:
                    goToMainActivity();
                    break;
                default:
                    break;
            }
        } else if (resultCode == 1) {
            // 重新选择照片
            pickIcon();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to an earlier screen: it ends the session and opens login, so
        // leaving this step means logging in again.
        userManager.logout();
        this.startActivity(new Intent(this, LoginActivity.class));
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 选择图片
            case R.id.edit_store_icon_imageview:
                // 取图片
                pickIcon();
                break;
            // 选择地址
            case R.id.layout_address:
                // 初始化地址选择
                SavedAddress addr = SavedAddress.get(this);
                // Empty strings are passed when no address has been saved, so the picker opens
                // without a preset.
                String province = "";
                String city = "";
                String county = "";
                // 有保存过的地址
                if (addr != null) {
                    province = addr.getProvince();
                    city = addr.getCity();
                    county = addr.getCounty();
                }
                addressPicker.show(province, city, county);
                break;
            // 选择经营类别
            case R.id.layout_bussiness:
                // Categories are fetched again on every tap of the category row.
                storeService.loadCategories(new BusinessCategoryCallback(this));
                break;
            // Checks run in order and stop at the first failure: a blank required field shows the
            // tip dialog, then a short owner name, a phone PhoneValidator rejects, or a store or
            // owner name that parses as a number each show a toast. Here return and break both end
            // the handler.
            case R.id.edit_store_submit_button:
                // 必填未填
                if ((phoneEditText.getText().toString().trim().length() == 0
                        || storeNameEditText.getText().toString().trim()
                                .length() == 0
                        || regionId == 0
                        || detailAddress.trim().length() == 0 || categoryId == 0 || ownerNameEditText
                        .getText().toString().trim().length() == 0)) {
                    tipDialog.show();
                    return;
                } else {
                    // 店主姓名不少于2个字符
                    if (ownerNameEditText.getText().toString().trim().length() < 2) {
                        // Length counts UTF-16 units, so "王" (1) is refused and "王五" (2) passes.
                        showToast("店主姓名不能少于2个字符");
                        break;
                    }
                    // 手机号码验证
                    if (!PhoneValidator.isMobile(phoneEditText.getText().toString()
                            .trim())) {
                        Toast.makeText(EditStoreInfoActivity.this, "请输入正确的手机号",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (isNumeric(storeNameEditText.getText().toString().trim())) {
                        Toast.makeText(EditStoreInfoActivity.this,
                                "店铺名称不能纯数字、纯符号，请检查",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (isNumeric(ownerNameEditText.getText().toString().trim())) {
                        Toast.makeText(EditStoreInfoActivity.this,
                                "店主姓名不能纯数字、纯符号，请检查",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    String sn = storeNameEditText.getText().toString().trim();
                    String phone = phoneEditText.getText().toString().trim();
                    String name = ownerNameEditText.getText().toString().trim();
                    // Saved before the request so onStoreCreated can tell that a submission set a
                    // store name.
                    storeName = sn;
                    // 提交开店设置
                    settingDialog.show();
                    // The trimmed values are sent, and the result goes to submitCallback.
                    storeService.submitStoreInfo(this, name,
                            sn, phone, categoryId, regionId, detailAddress,
                            iconFile, submitCallback);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A field initializer, so the callback exists from construction, before onCreate, and the same
     * instance serves every submission.
     */
    private StoreSettingCallback submitCallback = new SubmitCallback(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the service's pending work when the screen is destroyed.
        storeService.cancel();
    }
}
