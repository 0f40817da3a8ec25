/*
 * Collects a goods listing (pictures, description, category, three prices, colors, sizes, weight,
 * item number and customer visibility) and either stores it as a local draft through SellerDao or
 * hands it to UploadGoodsService2 for release. onCreate reads the intent and builds the shared
 * state, binds views, restores saved values from UploadGoodsPreference into the shared
 * UploadFastArgs and the views, and then starts FastUploadApi requests whose callbacks receive
 * this activity. Every input path writes into uploadArgs, which is what gets saved to the
 * preference, attached to the draft record or sent for release. Dialogs are built lazily and
 * cached in fields. Most check helpers return true when a field fails, while checkWeight returns
 * true when it passes.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivaza.framework.util.TextLengthUtil;
import com.brivaza.framework.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.fast_upload.api.FastUploadApi;
import com.brivaza.seller.business.fast_upload.dialog.CategoryChooserDialog;
import com.brivaza.seller.business.fast_upload.dialog.DecimalPriceDialog;
import com.brivaza.seller.business.fast_upload.dialog.SettingPriceDialog;
import com.brivaza.seller.business.fast_upload.dialog.StyleChooseDialog;
import com.brivaza.seller.business.fast_upload.view.DragGridAddPictureView;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.init.AppManager;
import com.brivaza.seller.model.goods.AllColorAndSize.Default.Color;
import com.brivaza.seller.model.goods.UploadFastArgs;
import com.brivaza.seller.model.goods.UploadFastArgs.Permission;
import com.brivaza.seller.model.goods.UploadFastArgs.Price;
import com.brivaza.seller.model.goods.UploadGoods;
import com.brivaza.seller.model.goods.UploadGoodsPreference;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.service.UploadGoodsService2;
import com.brivaza.sellerbuyer.ui.com.kyleduo.switchbutton.SwitchButton;
import com.umeng.analytics.PageAnalytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 极速上传
 */
@PageAnalytics
public class GoodsFastUploadActivity extends MineBaseActvity implements View.OnClickListener {

    /**
     * 个人权限设置
     */
    private static final int SETTING_VISIBLE = 54;
    /**
     * 极速上传图片选择器
     */
    DragGridAddPictureView pictureGrid;
    /**
     * 描述输入框
     */
    private EditText descriptionInput;

    /**
     * Stays -1 when the intent has no "ware_house_id"; only a positive id triggers the database
     * lookup in initFromIntent. The same value is passed to the preference and to the color, size
     * and visibility screens.
     */
    private int warehouseId = -1;
    /**
     * Restored from the stored upload arguments; checkCategory treats an empty value or "0" as no
     * category chosen.
     */
    String categoryId;
    String defaultCount = "1";
    /**
     * Upper bound for checkWeight, parsed as a float. While it holds "0.00", any positive weight
     * fails the check; for example "1.5" gives 1.5 > 0.0, so the over-limit toast is shown.
     */
    String maxWeight = "0.00";// 类目最大的重量默认是0
    /**
     * Holds the last weight checkWeight accepted or rejected, reformatted to at most two decimals.
     */
    public String weight = "0";
    FastUploadApi uploadApi;
    /**
     * Created once, but getCategoryDialog replaces its button listener on every call.
     */
    SettingPriceDialog categoryDialog;
    CategoryChooserDialog categoryPicker;
    DecimalPriceDialog priceDialog;
    StyleChooseDialog propertiesDialog;
    ScrollView scrollView;

    /**
     * 保存一些数据
     */
    UploadGoodsPreference preference;
    /**
     * 进度提示窗
     */
    CustomProgressDialog loadingDialog;
    /**
     * Created in initFromIntent before any restore step runs, so the init methods, validators and
     * result handlers can all write into it without a null check.
     */
    UploadFastArgs uploadArgs;
    /**
     * 保存草稿弹窗
     */
    SettingPriceDialog saveDraftDialog;
    /**
     * 商品数量上限弹窗
     */
    SettingPriceDialog limitDialog;
    /**
     * 放弃上传弹窗
     */
    SettingPriceDialog giveUpDialog;
    /**
     * 默认颜色列表
     */
    ArrayList<Color> colorList;
    /**
     * 自定义 颜色（缓存）
     */
    ArrayList<String> customColors;
    /**
     * 默认尺码
     */
    ArrayList<String> defaultSizes;
    /**
     * 自定义 尺码（缓存）
     */
    ArrayList<String> customSizes;
    /**
     * 选中的颜色
     */
    private ArrayList<String> selectedColors = new ArrayList<String>();
    /**
     * 选中的尺码
     */
    private ArrayList<String> selectedSizes = new ArrayList<String>();
    /**
     * 仓库中的待上传商品
     */
    UploadGoods goods;

    /**
     * Set to true by showMoreLayout, and set from the stored permission in initPermission.
     */
    boolean hasPermission = false;
    boolean firstLoad = true;
    private View moreLayout;
    private SwitchButton useSwitch;
    EditText weightInput;
    private EditText goodsNumberInput;
    LinearLayout visibilityLayout;
    private RadioButton partVisibleRadio;
    private RadioButton allVisibleRadio;

    /**
     * 从哪个界面发起的待上传商品
     */
    private String fromWhere;
    /**
     * Self reference assigned in initFromIntent and used as the context for dialogs, intents and
     * animations; it is null before that method runs.
     */
    GoodsFastUploadActivity activity;

    /**
     * Never calls super, so back never closes the screen directly; it always shows one of the two
     * confirmation dialogs.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Chooses the give-up dialog only when the form is empty, meaning no selected pictures and a
     * blank trimmed description. Otherwise it offers to save a draft; for example, one picture
     * with an empty description shows the draft dialog.
     */
    final void confirmExit() {
        if (pictureGrid.getSelectCount() == 0 && TextUtils.isEmpty(descriptionInput.getText().toString().trim())) {
            this.giveUpDialog = this.getGiveUpDialog();
            this.giveUpDialog.show();
        } else {
            this.saveDraftDialog = this.getDraftDialog();
            this.saveDraftDialog.show();
        }

    }

    /**
     * 保存草稿提示窗
     * 
     * @return
     */
    public SettingPriceDialog getDraftDialog() {
        // Built on first use; later calls return the same dialog with the same listener.
        if (saveDraftDialog == null) {
            saveDraftDialog = new SettingPriceDialog(activity);
            saveDraftDialog.setDialogTexts(R.string.upload_save_drafts, R.string.upload_empty,
                    R.string.upload_single_no, R.string.upload_single_yes);
            saveDraftDialog.setOnButtonClickListener(new DraftDialogListener(this));
        }
        return saveDraftDialog;
    }

    /**
     * 放弃上传提示窗
     * 
     * @return
     */
    public SettingPriceDialog getGiveUpDialog() {
        if (giveUpDialog == null) {
            giveUpDialog = new SettingPriceDialog(activity);
            giveUpDialog.setDialogTexts(R.string.upload_give_up_upload, R.string.upload_empty, R.string.upload_cancle, R.string.upload_give_up);
            giveUpDialog.setOnButtonClickListener(new GiveUpDialogListener(this));
        }
        return giveUpDialog;
    }

    /**
     * 商品数量上限弹窗
     */
    public SettingPriceDialog getLimitDialog() {
        // Shown by saveToWarehouse when the local draft count has reached 100.
        if (limitDialog == null) {
            limitDialog = new SettingPriceDialog(activity);
            limitDialog.setDialogTexts(R.string.upload_drafts_surpass_one_hudreds, R.string.upload_delete_or_release_goods, R.string.upload_goto_drafts,
                    R.string.upload_continue_edite);
            limitDialog.setOnButtonClickListener(new LimitDialogListener(this));
        }
        return limitDialog;
    }

    /**
     * 初始化属性 对话框
     * 
     * @return
     */
    public StyleChooseDialog getPropertiesDialog() {
        if (propertiesDialog == null) {
            propertiesDialog = new StyleChooseDialog(activity);
            propertiesDialog.setListener(new PropertiesSelectListener(this));
        }
        return propertiesDialog;
    }

    public CustomProgressDialog getLoadingDialog() {
        // Built lazily with its message set once. onCreate assigns the result before initViewState
        // because several methods call loadingDialog.show() directly on the field.
        if (loadingDialog == null) {
            loadingDialog = new CustomProgressDialog(activity);
            loadingDialog.setMessage(getResString(R.string.upload_good_loading));
        }
        return loadingDialog;
    }

    /**
     * Unlike the other getters, this one installs a fresh listener on each call, so the buttons
     * act on the category ids passed in the latest call.
     */
    public SettingPriceDialog getCategoryDialog(final String... categoryIds) {
        if (categoryDialog == null) {
            categoryDialog = new SettingPriceDialog(activity);
        }
        categoryDialog.setOnButtonClickListener(new CategoryDialogListener(this, categoryIds));
        return categoryDialog;
    }

    /**
     * 获取所有的类目数据
     */
    void refreshCategories(final boolean reCheckFlag) {
        // True when the user taps the category row and the picker has nothing to show, so a
        // loading dialog covers the request. The startup call passes false and shows nothing;
        // CategoriesCallback receives the flag as well.
        if (reCheckFlag) {
            loadingDialog.show();
        }
        uploadApi.requestAddGoodsCategoryData(new CategoriesCallback(this, reCheckFlag));
        // Reassigned on every refresh, so the picker always holds a listener bound to this
        // activity.
        categoryPicker.setListener(new CategoryPickedListener(this));
    }

    /**
     * 读取颜色或者尺码
     */
    public void loadCategoryItems() {
        // checkCategory returns true and shows a toast when no category is set; colors and sizes
        // are requested only for a chosen category.
        if (!checkCategory()) {
            loadingDialog.show();
            uploadApi.requestAllColorAndSize(categoryId, new ColorSizeCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: it sets the content view that bindViews searches, and it creates
        // uploadArgs, the preference, goods and the activity reference that later steps use.
        initFromIntent();
        bindViews();
        // The picker and the loading dialog must exist before initViewState: a stored permission
        // turns the switch on there, and its listener runs refreshCategories.
        categoryPicker = new CategoryChooserDialog(this);
        loadingDialog = getLoadingDialog();
        initViewState();
        initPickers();

    }

    private void initViewState() {
        // Caps the description input at 40 through TextLengthUtil; checkGoodsName applies its own
        // weighted limit of 80 on release or save.
        TextLengthUtil.limitLength(descriptionInput, activity, 40);
        // Runs before bindListeners, so the weight and item-number texts it writes are already in
        // place when the input listeners are attached.
        restoreUploadArgs();
        restoreImages();
        bindListeners();
        initPictures();
        initSizes();
        initColors();
        // Bound before initPermission, so the setChecked call made from a stored permission goes
        // through PermissionSwitchListener.
        bindSwitchListener();
        initPermission();
        // Shows the selected picture count over a maximum of ten; three pictures show "3/10".
        // onActivityResult refreshes the same text.
        setViewText(R.id.tv_fast_select_count, pictureGrid.getSelectCount() + "/10");
    }

    private void initPickers() {
        // 获取所有的类目数据
        refreshCategories(false);
        // Runs after the category request is sent. loadCategoryData then asks for the category's
        // maximum weight with whatever categoryId was restored, even an empty one.
        initPrice();
        tryLoadStyle();
        loadCategoryData();

    }

    private void tryLoadStyle() {
        // Acts only for screens opened with a "from_where" value and a non-empty stored style. It
        // expands the extra section and requests category data and properties, so
        // requestCateMaxWeight can be sent twice during startup.
        if (!TextUtils.isEmpty(fromWhere)) {
            ArrayList<String> style = preference.getStyle();
            if (style != null && !style.isEmpty()) {
                showMoreLayout();
                loadCategoryData();
                fetchProperties(false);
            }
        }
    }

    private void restoreImages() {
        // The edit page takes its images from the stored upload arguments, and the warehouse entry
        // takes them from the database record, passing both image lists one after the other. With
        // no "from_where" value neither branch runs, and pictures can only come from the intent
        // extra read in initPictures.
        if ("edite_page".equals(fromWhere)) {
            UploadFastArgs args = preference.getUploadArgs();
            if (args != null)
                pictureGrid.setUrls(args.getImgs());
        } else if ("ware_house".equals(fromWhere)) {
            pictureGrid.setUrls(goods.getUploadSuccessInterImages());
            pictureGrid.setUrls(goods.getUnCommitImages());
        }
    }

    private void initPrice() {
        priceDialog = new DecimalPriceDialog(activity);
        // Stored prices fill the dialog and uploadArgs, and the summary text is drawn only when at
        // least three entries exist. With no stored prices, an empty list is handed to
        // PriceCallback along with the quantity request.
        final ArrayList<Price> price = preference.getPrice();
        if (price != null) {
            priceDialog.setPrices(price);
            uploadArgs.setPrice(price);
            if (price != null && price.size() >= 3) {
                showPriceSummary(price.get(0), price.get(1), price.get(2));
            }
        } else {
            final ArrayList<Price> prices = new ArrayList<Price>();
            uploadApi.requestAppQuantity(new PriceCallback(this, prices));
        }
        // Set in both branches, so submitting the dialog works whether prices came from storage or
        // from the server.
        priceDialog.setOnSubmitListener(new PriceSubmitListener(this));
    }

    private void restoreUploadArgs() {
        // The category id is always restored, while the description and item number are restored
        // only when the screen was opened with a "from_where" value.
        UploadFastArgs args = preference.getUploadArgs();
        if (args != null) {
            if (!TextUtils.isEmpty(fromWhere))
                descriptionInput.setText(args.getGoods_name());
            categoryId = args.getCate_id();
            if (!TextUtils.isEmpty(fromWhere))
                setViewText(R.id.ev_fast_goods_number, args.getGoods_number());
            try {
                // Only a weight that parses to a positive float is applied. "2.5" is copied, shown
                // and expands the extra section, "0" is ignored, and a non-numeric value is caught
                // so the later copies still run.
                if (!TextUtils.isEmpty(args.getWeight()) && Float.parseFloat(args.getWeight()) > 0) {
                    uploadArgs.setWeight(args.getWeight());
                    weightInput.setText(args.getWeight());
                    showMoreLayout();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            uploadArgs.setCate_id(categoryId);
            uploadArgs.setGoods_name(args.getGoods_name());
            uploadArgs.setGoods_number(args.getGoods_number());
        }
    }

    final void showMoreLayout() {
        // Marks the extra section as in use as well as revealing it, which is why restoring a
        // positive weight also sets hasPermission.
        hasPermission = true;
        animateView(moreLayout, View.VISIBLE, R.anim.begin_int_animation);
    }

    private void bindViews() {
        // Registers this activity as the click handler for the ten listed views; onClick
        // dispatches on these ids.
        viewHelper.setOnClickListeners(this, new int[] { R.id.tv_fast_category, R.id.tv_fast_price, R.id.tv_fast_color, R.id.tv_fast_size, R.id.lly_more_choose,
                R.id.rly_all_visible, R.id.rly_part_visible, R.id.tv_save_warehouse, R.id.tv_release, R.id.tv_fast_properties });
        moreLayout = findView(R.id.lly_more_layout);
        useSwitch = (SwitchButton) findViewById(R.id.sb_use_toggle);
        weightInput = (EditText) findViewById(R.id.ev_input_weight);
        goodsNumberInput = (EditText) findViewById(R.id.ev_fast_goods_number);
        visibilityLayout = (LinearLayout) findViewById(R.id.lly_choose_visibility);
        partVisibleRadio = (RadioButton) findViewById(R.id.cb_part_visible);
        descriptionInput = (EditText) findViewById(R.id.ev_fast_description);
        allVisibleRadio = (RadioButton) findViewById(R.id.cb_all_visible);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        pictureGrid = (DragGridAddPictureView) findViewById(R.id.gv_fast_upload);
        ViewUtil.setup(pictureGrid);

    }

    private void initPermission() {
        Permission permission = preference.getPermission();
        // The switch is on when is_permission is neither empty nor "0". An all_customer value of
        // "0" selects partial visibility and reveals the extra section, and any other value,
        // including null, selects all customers. The permission is copied into uploadArgs even
        // when it is null.
        if (permission != null) {
            boolean hasPermission = !"0".equals(permission.getIs_permission()) && !TextUtils.isEmpty(permission.getIs_permission());
            useSwitch.setChecked(hasPermission);
            this.hasPermission = hasPermission;
            if ("0".equals(permission.getAll_customer())) {
                setAllVisible(false);
                animateView(moreLayout, View.VISIBLE, R.anim.begin_int_animation);
            } else {
                setAllVisible(true);
            }
        }
        uploadArgs.setPermission(permission);
    }

    private void initColors() {
        uploadArgs.setCustom_color(preference.getAllCustomeColor());
        // Replaces the field with the preference's list. joinWithComma returns "" for null or
        // empty lists, so the label is cleared in that case.
        selectedColors = preference.getSelectColor();
        uploadArgs.setSelected_color(selectedColors);
        setViewText(R.id.tv_fast_color, joinWithComma(selectedColors));
    }

    private void initSizes() {
        // Clears the old list before the reference is replaced with the preference's list.
        selectedSizes.clear();
        uploadArgs.setCustom_size(preference.getAllCustomeSize());
        selectedSizes = preference.getSelectSize();
        setViewText(R.id.tv_fast_size, joinWithComma(selectedSizes));
        uploadArgs.setSelected_size(selectedSizes);
    }

    private void initPictures() {
        // Pictures passed in the "dialog_picture" extra are loaded only when the list is
        // non-empty.
        ArrayList<String> pictures = getIntent().getStringArrayListExtra("dialog_picture");
        if (null != pictures && !pictures.isEmpty()) {
            pictureGrid.setUrls(pictures);
        }
        pictureGrid.setActionListener(new SelectCountListener(this));
    }

    private void bindListeners() {
        viewHelper.watchInput(weightInput, new UploadTextCallback(this));
        TextLengthUtil.addWatcher(goodsNumberInput, new TitleLengthWatcher(this));
        goodsNumberInput.setOnFocusChangeListener(new FocusHintListener(this));
    }

    private void bindSwitchListener() {
        useSwitch.setOnCheckedChangeListener(new PermissionSwitchListener(this));
    }

    private void initFromIntent() {
        uploadArgs = new UploadFastArgs();
        uploadApi = new FastUploadApi(this);
        activity = this;
        // "from_where" selects the restore path: "edite_page", "ware_house", or empty for a fresh
        // upload.
        fromWhere = getIntent().getStringExtra("from_where");
        warehouseId = getIntent().getIntExtra("ware_house_id", -1);
        preference = new UploadGoodsPreference(this, warehouseId, getIntent().getStringExtra("from_where"));
        if (warehouseId > 0) {
            goods = SellerDao.getUploadGoodsById(warehouseId);
        }
        // After this point goods is never null: it is the stored record for a positive id when one
        // is found, and otherwise a new UploadGoods.
        if (goods == null) {
            goods = new UploadGoods();
        }
        // The layout is set here, so every findViewById in bindViews depends on this method
        // running first.
        setContentView(R.layout.activity_good_fast_upload);
        setHeaderTitle(R.string.upload_fast_upload);
        setupTipView();
        bindHeaderAction();
        bindKeyboardHide();
    }

    private void bindHeaderAction() {
        getTitleBar().getActionView().setOnClickListener(new SubmitClickListener(this));
    }

    private void bindKeyboardHide() {
        viewHelper.setKeyboardListener(new KeyboardListener(this));
    }

    /**
     * Joins the items with commas and no spaces; ["red","blue"] gives "red,blue", and null or an
     * empty list gives "".
     */
    private String joinWithComma(final ArrayList<String> items) {
        StringBuilder builder = new StringBuilder();
        if (items != null && !items.isEmpty()) {
            for (int index = 0; index < items.size(); index++) {
                if (index == items.size() - 1) {
                    builder.append(items.get(index));
                } else {
                    builder.append(items.get(index)).append(",");
                }
            }
            return builder.toString();
        }
        return "";
    }

    private void setupTipView() {
        ImageView submit = createTitleImage(R.drawable.upload_tip);
        submit.setOnClickListener(new TipClickListener(this));
        getTitleBar().addRightView(submit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding FastUploadApi requests when the screen is destroyed.
        uploadApi.cancelAll();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        case R.id.tv_fast_category: {
            // When no categories have been loaded, the tap reloads them behind the loading dialog
            // instead of opening an empty picker.
            if (this.categoryPicker.isCategoriesEmpty()) {
                refreshCategories(true);
                break;
            }
            this.categoryPicker.show();
            break;
        }
        case R.id.tv_fast_price: {
            this.priceDialog.show();
            break;
        }
        case R.id.tv_fast_color: {
            if (!checkCategory()) {
                // The color and size screens need a category. Their request codes 2116 and 2117
                // are matched in onActivityResult.
                startActivityForResult(ChooseColorActivity.createIntent(fromWhere, activity, warehouseId, colorList,
                        customColors), 2116);
            }
            break;
        }
        case R.id.tv_fast_size: {
            if (!checkCategory()) {
                startActivityForResult(ChooseSizeActivity.createIntent(fromWhere, activity, warehouseId, defaultSizes,
                        customSizes), 2117);
            }
            break;
        }
        case R.id.lly_more_choose: {
            if (!checkCategory())
                expandMore(view);
            break;
        }
        case R.id.tv_fast_properties: {
            // While the properties dialog does not exist, a tap fetches properties with the
            // category check turned on.
            if (propertiesDialog != null)
                propertiesDialog.show();
            else
                fetchProperties(true);

            break;
        }
        case R.id.rly_all_visible: {
            setAllVisible(true);
            // Choosing all customers stores a new empty Permission both in the preference and in
            // uploadArgs.
            Permission permission = new Permission();
            preference.putPermission(permission);
            uploadArgs.setPermission(permission);
            break;
        }
        case R.id.rly_part_visible: {
            setAllVisible(false);
            // The visibility screen's result returns under SETTING_VISIBLE and is applied by
            // restorePermission.
            startActivityForResult(CustomerVisibleSettingActivity.createIntent(warehouseId, fromWhere, activity),
                    SETTING_VISIBLE);
            break;
        }
        case R.id.tv_save_warehouse: {
            // The checks return true on failure, so the draft is kept when either the description
            // or the pictures are present. For example, pictures with an empty description give
            // !true || !false, which is true. Only when both are missing is the toast shown. In
            // this mode the empty-field toasts are suppressed, but the scroll still happens.
            if (!checkGoodsName(true) || !checkPictures(true)) {
                if (checkWeight(getInputText(weightInput))) {
                    if (!checkNumberLength(getTrimmedText(goodsNumberInput), "货号"))
                        saveToWarehouse();
                }
            } else {
                showToastResource(R.string.upload_the_thing_before_save_warehouse);
            }
            break;
        }
        case R.id.tv_release: {
            // validateForRelease returns false only when every check passes.
            if (!validateForRelease()) {
                releaseGoods();
            }
            break;
        }
        default:
            break;
        }
    }

    private void releaseGoods() {
        long currentTime = System.currentTimeMillis();
        String goodsRelease = goods.getReleaseTime();
        // An empty or "null" stored release time becomes 0 and is then replaced by the current
        // time. A draft saved earlier keeps the timestamp that saveToWarehouse wrote.
        long releaseTime = Long.parseLong(TextUtils.isEmpty(goodsRelease) || "null".equals(goodsRelease) ? "0" : goodsRelease);
        releaseTime = releaseTime <= 0 ? currentTime : releaseTime;
        // 准备发布
        UploadGoodsService2.sendUploadBroadcast(activity, releaseTime, pictureGrid.getUrls(), uploadArgs);
        // 跳转到发布完成界面
        startActivityForResult(GoodsFastFinishActivity.createIntent(activity, releaseTime), 917);
    }

    /**
     * 保存至仓库
     */
    final void saveToWarehouse() {
        // Copies the item number, category and stored goods id into uploadArgs, then fills the
        // draft record with the current time, the user id if a session user exists, the same
        // picture list for both image fields, and the arguments.
        uploadArgs.setGoods_number(getViewText(R.id.ev_fast_goods_number));
        uploadArgs.setCate_id(categoryId);
        UploadFastArgs preferenceBundle = preference.getUploadArgs();
        if (null != preferenceBundle) {
            uploadArgs.setGoods_id(preferenceBundle.getGoods_id());
        }
        goods.setIsInteger(false);
        goods.setReleaseTime(String.valueOf(System.currentTimeMillis()));
        User user = AppManager.getSession().getUser();
        if (user != null)
            goods.setUserID(user.getUid());
        goods.setUnCommitImages(pictureGrid.getUrls());
        goods.setAllLocalImage(pictureGrid.getUrls());
        goods.setUploadData(uploadArgs);
        // 保存上次上传的数据到preference
        preference.putUploadArgs(uploadArgs);
        // 超过100个则提示用户不能再保存
        if (SellerDao.countUploadGoods() >= 100) {
            // 弹出提示框
            getLimitDialog().show();
        } else {
            SellerDao.saveUploadGoods(goods);
            // 成功保存至仓库
            showToastResource(R.string.upload_success_add_warehouse);
            // 跳到待上架界面
            startActivity(MainActivity.createGoodsIntent(activity, R.id.goods_manager_tab_notshelf_cb));
        }
    }

    private boolean validateForRelease() {
        // Short-circuit order (name, pictures, category label, price label) means only the first
        // missing field shows its toast and scroll.
        if (!checkGoodsName(false) && !checkPictures(false) && !scrollToEmptyField(R.string.upload_choose_category, R.id.tv_fast_category, R.id.rly_choose_category)
                && !scrollToEmptyField(R.string.upload_fill_price, R.id.tv_fast_price, R.id.rly_fill_price)) {
            // Empty color or size labels get a single default entry in uploadArgs, and the stored
            // selection is set to null. This runs before the item-number and weight checks, so it
            // happens even if those checks fail.
            fillDefaultOption(0, R.id.tv_fast_color);
            fillDefaultOption(1, R.id.tv_fast_size);
            if (!checkNumberLength(getTrimmedText(goodsNumberInput), "货号") && checkWeight(getInputText(weightInput))) {
                uploadArgs.setGoods_number(getViewText(R.id.ev_fast_goods_number));
                uploadArgs.setCate_id(categoryId);
                // The goods id is copied from the stored upload arguments only when the screen was
                // opened with a "from_where" value and stored arguments exist.
                if (!TextUtils.isEmpty(fromWhere) && preference.getUploadArgs() != null)
                    uploadArgs.setGoods_id(preference.getUploadArgs().getGoods_id());
                // The arguments are stored only when every check has passed.
                preference.putUploadArgs(uploadArgs);
                return false;
            }
        }
        return true;
    }

    /**
     *  重量不能大于类目最大重量
     */
    boolean checkWeight(String weight) {

        // Empty input or a lone "." counts as "0". If maxWeight is empty the method returns true
        // without storing anything.
        if (TextUtils.isEmpty(weight) || ".".equals(weight)) {
            weight = "0";
        }
        if (!TextUtils.isEmpty(maxWeight) && !TextUtils.isEmpty(weight)) {
            // Uses US symbols so the decimal separator is always "." whatever the device locale.
            // The default rounding turns "1.256" into "1.26" and "2.50" into "2.5".
            DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
            this.weight = df.format(Double.parseDouble(weight));
            float defaultWeight = Float.parseFloat(maxWeight);
            // A weight above the category maximum is rejected and left out of uploadArgs; an
            // accepted weight is written to both uploadArgs and the preference.
            if (Float.parseFloat(this.weight) > defaultWeight) {
                showToastResource(R.string.upload_weight_surpass);
                return false;
            }
            uploadArgs.setWeight(this.weight);
            preference.putWeight(this.weight);
        }
        return true;
    }

    boolean checkNumberLength(CharSequence charSequence, String isbn/* 货号 */) {
        if (!TextUtils.isEmpty(charSequence)) {
            // Counts with TextLengthUtil.countChars: the first count is weighted twice and the
            // second once, against a limit of 30. Counts {10, 12} give 20 + 12 = 32, which shows
            // the toast and returns true. Empty input returns false.
            int[] ints = TextLengthUtil.countChars(charSequence.toString().trim());
            int chineseLength = 2 * ints[0];
            int engishLength = ints[1];
            int goodsProtectLengthLimit = 30;
            if (chineseLength + engishLength > goodsProtectLengthLimit) {
                showToast(isbn + getResString(R.string.upload_input_surpass));
                return true;
            }
        }
        return false;
    }

    /**
     * 如果颜色标题为空，选中默认
     * 
     * @param type 0:颜色 1:尺寸
     * @param resId 颜色 尺寸id
     */
    private boolean fillDefaultOption(final int type, final int resId) {
        boolean shouldReturn = false;
        // Acts only when the label identified by resId is empty; returns true when it wrote a
        // default.
        if (TextUtils.isEmpty(getViewText(resId))) {
            if (type == 0) {
                ArrayList<String> strings = new ArrayList<String>();
                strings.add("如图色");
                uploadArgs.setSelected_color(strings);
                preference.putSelectColor(null);
            } else {
                ArrayList<String> string = new ArrayList<String>();
                string.add("均码");
                uploadArgs.setSelected_size(string);
                preference.putSelectSize(null);
            }
            shouldReturn = true;
        }
        return shouldReturn;
    }

    private boolean checkCategory() {
        // Returns true, after a toast, when either the id is missing or "0" or the category label
        // is blank, so both the id and the label must be set for it to pass.
        if (TextUtils.isEmpty(categoryId) || "0".equals(categoryId) || TextUtils.isEmpty(getViewText(R.id.tv_fast_category))) {
            showToastResource(R.string.upload_choose_category);
            return true;
        }
        return false;
    }

    /**
     * 如果empty 则showToast、滚动到需要填写的布局，返回true
     * 
     * @param toastInfo 提示信息
     * @param editTextId 正在编辑的EditText的ID
     * @param scrollToContentLayout 需要滚动到的布局ID
     */
    private boolean scrollToEmptyField(final int toastInfo, final int editTextId, final int scrollToContentLayout) {
        boolean shouldReturn = false;
        if (TextUtils.isEmpty(getViewText(editTextId))) {
            showToastResource(toastInfo);
            shouldReturn = true;
            // Scrolls to the top of the containing row, not to the field itself.
            scrollView.smoothScrollTo(0, findView(scrollToContentLayout).getTop());
        }
        return shouldReturn;
    }

    /**
     * 读取返回的权限、颜色和尺寸并重新填充界面
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (pictureGrid != null) {
            // Every result goes to the picture grid first, whatever the request code, and the
            // count label is refreshed afterwards.
            pictureGrid.handleActivityResult(requestCode, resultCode, intent);
            setViewText(R.id.tv_fast_select_count, pictureGrid.getSelectCount() + "/10");
        }
        // The finish screen's return closes this screen, but the remaining result handling still
        // runs.
        if (requestCode == 917) {
            finish();
        }
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            switch (requestCode) {
            case SETTING_VISIBLE:
                restorePermission(bundle);
                break;
            case 2116:
                restoreColors(bundle);
                break;
            case 2117:
                restoreSizes(bundle);
                break;
            default:
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * @param bundle
     */
    private void restorePermission(final Bundle bundle) {
        // Unlike the all-customers branch in onClick, this writes the returned permission only to
        // uploadArgs, not to the preference.
        Permission permission = (Permission) bundle.getSerializable("custome_permission");
        uploadArgs.setPermission(permission);
    }

    /**
     * @param bundle
     */
    private void restoreSizes(final Bundle bundle) {
        // Replaces both cached size lists with the returned ones and mirrors them into the label
        // and uploadArgs.
        customSizes = bundle.getStringArrayList("customer_size");
        selectedSizes = bundle.getStringArrayList("select_size");
        setViewText(R.id.tv_fast_size, joinWithComma(selectedSizes));
        uploadArgs.setCustom_size(customSizes);
        uploadArgs.setSelected_size(selectedSizes);
    }

    private void restoreColors(final Bundle bundle) {
        // Colors come back as serializable extras and are cast to string lists, while sizes are
        // read with getStringArrayList.
        customColors = (ArrayList<String>) bundle.getSerializable("customer_color");
        selectedColors = (ArrayList<String>) bundle.getSerializable("select_color");
        setViewText(R.id.tv_fast_color, joinWithComma(selectedColors));
        uploadArgs.setSelected_color(selectedColors);
        uploadArgs.setCustom_color(customColors);
    }

    private void expandMore(View view) {
        // The caller has already checked the category, so properties are fetched without a second
        // check. The view is then made unclickable, so the section expands only once.
        loadCategoryData();
        fetchProperties(false);
        showMoreLayout();
        view.setClickable(false);
    }

    void animateView(final View view, final int toWhere, final int animationId) {
        // The visibility is set before the animation starts, so the view is shown even if the
        // animation does not run.
        view.setVisibility(toWhere);
        Animation animation = AnimationUtils.loadAnimation(activity, animationId);
        view.setAnimation(animation);
        animation.start();
        this.setTouchAnimationListener(animation);
    }

    private void setTouchAnimationListener(Animation animation) {
        // Animations started before the first touch, such as those run while restoring state in
        // onCreate, get no AnimationEndListener.
        if (userTouched) {
            animation.setAnimationListener(new AnimationEndListener(this));
        }
    }

    private void setAllVisible(final boolean hasPermission) {
        // Keeps the two radio buttons opposite to each other.
        allVisibleRadio.setChecked(hasPermission);
        partVisibleRadio.setChecked(!hasPermission);
    }

    /**
     * 获取类目属性
     * 
     * @param dirty 是否需要先检查类目
     */
    private void fetchProperties(final boolean dirty) {
        // With dirty false the category check is skipped, as at startup and in expandMore; with
        // true, checkCategory shows its toast and blocks the request when no category is set.
        if (!dirty || !checkCategory()) {
            loadingDialog.show();
            uploadApi.requestPropKeyValInfo(categoryId, new PropertiesCallback(this));
        }
    }

    /**
     * 类目名称显示
     * 
     * @param categoryName
     */
    final void setCategoryName(String categoryName) {
        // Falls back to the picker's selected name when the given name is empty, then requests the
        // colors and sizes for the current categoryId.
        setViewText(R.id.tv_fast_category, TextUtils.isEmpty(categoryName) ? categoryPicker.getSelectedCategoryName() : categoryName);
        loadCategoryItems();
    }

    /**
     * 保存价格至preference
     */
    final void savePrices(Price firstPrice, Price secondPrice, Price thirdPrice) {
        // Keeps the order first, second, third, which initPrice relies on when it reads entries 0
        // to 2 for the summary.
        ArrayList<Price> prices = new ArrayList<Price>();
        prices.add(firstPrice);
        prices.add(secondPrice);
        prices.add(thirdPrice);
        preference.putPrice(prices);
        uploadArgs.setPrice(prices);
        preference.saveLastPrice(prices);
    }

    final void loadPrices(final Price firstPrice, final Price secondPrice, final Price thirdPrice) {
        loadingDialog = getLoadingDialog();
        loadingDialog.show();
        // The three prices travel with PriceSaveCallback while the quantity request is pending
        // behind the loading dialog.
        uploadApi.requestAppQuantity(new PriceSaveCallback(this, firstPrice, secondPrice, thirdPrice));
    }

    /**
     * 显示价格摘要
     */
    final void showPriceSummary(Price firstPrice, Price SecondPrice, Price thirdPrice) {
        StringBuilder builder = new StringBuilder();
        String firstPriceStr = firstPrice.getPrice();
        String secondPriceStr = SecondPrice.getPrice();
        String MinPriceStr = thirdPrice.getPrice();
        // Each non-empty price is appended after its label. A comma follows the first price only
        // if the second is non-empty, and follows the second only if the third is non-empty. With
        // "10", "12" and an empty third, the result is label1 10, label2 12.
        if (!TextUtils.isEmpty(firstPriceStr)) {
            builder.append(getResString(R.string.upload_good_broken_price) + firstPriceStr);
            if (hasPrice(SecondPrice, SecondPrice)) {
                builder.append(",");
            }
        }
        if (!TextUtils.isEmpty(secondPriceStr)) {
            builder.append(getResString(R.string.upload_good_getgoods_price) + secondPriceStr);
            if (hasPrice(SecondPrice, thirdPrice)) {
                builder.append(",");
            }
        }
        if (!TextUtils.isEmpty(MinPriceStr)) {
            builder.append(getResString(R.string.upload_good_pack_price) + MinPriceStr);
        }
        setViewText(R.id.tv_fast_price, builder.toString());
    }

    private boolean hasPrice(final Price SecondPrice, final Price MinPrice) {
        // Reads only its second parameter; the first is ignored.
        String secondPriceStr = MinPrice.getPrice();
        return !TextUtils.isEmpty(secondPriceStr);
    }

    private boolean checkPictures(final boolean warehouse) {
        // The toast appears only outside warehouse mode, but the scroll to the grid always
        // happens.
        if (pictureGrid.getSelectCount() == 0) {
            if (!warehouse)
                showToastResource(R.string.upload_please_add_picture);
            scrollView.smoothScrollTo(0, pictureGrid.getTop());
            return true;
        }
        return false;
    }

    /**
     * 检查商品说明
     * 
     * @param isInWarehouseMode
     * @return
     */
    private boolean checkGoodsName(final boolean isInWarehouseMode) {
        String goodsName = descriptionInput.getText().toString().trim();
        // The trimmed name is written to uploadArgs before it is checked, so even a rejected name
        // is stored there.
        uploadArgs.setGoods_name(goodsName);
        if (TextUtils.isEmpty(goodsName)) {
            if (!isInWarehouseMode)
                showToastResource(R.string.upload_fill_goods_description);
            scrollView.smoothScrollTo(0, descriptionInput.getTop());
            return true;
        }
        // Same weighting as checkNumberLength with a limit of 80: counts {30, 25} give 60 + 25 =
        // 85, which is rejected. The over-length toast is shown in both modes.
        int[] ints = TextLengthUtil.countChars(goodsName);
        int chineseLength = 2 * ints[0];
        int engishLength = ints[1];
        int goodNameLengthLimit = 80;
        if (chineseLength + engishLength > goodNameLengthLimit) {
            showToastResource(R.string.upload_goods_description_surpass);
            scrollView.smoothScrollTo(0, descriptionInput.getTop());
            return true;
        }
        return false;
    }

    private String getTrimmedText(final TextView editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 获取类目配置数据
     */
    final void loadCategoryData() {
        loadingDialog = getLoadingDialog();
        loadingDialog.show();
        // The maximum-weight request goes out with the current categoryId, and CategoryCallback
        // receives the result.
        uploadApi.requestCateMaxWeight(categoryId, new CategoryCallback(this));
    }

    /**
     * Becomes true on the first touch-down and is never reset.
     */
    private boolean userTouched = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN sets the flag; the event is always passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            userTouched = true;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opens the screen on a stored draft: a positive id loads the record, and "ware_house" makes
     * restoreImages read that record's images.
     */
    public static Intent createWarehouseIntent(int id, BaseActivity from) {
        Intent intent = new Intent(from, GoodsFastUploadActivity.class);
        intent.putExtra("ware_house_id", id);
        intent.putExtra("from_where", "ware_house");
        return intent;
    }

    /**
     * Same extras as createWarehouseIntent but with "edite_page", so images come from the stored
     * upload arguments. The parameter order is reversed relative to createWarehouseIntent.
     */
    public static Intent createEditIntent(BaseActivity from, int id) {
        Intent intent = new Intent(from, GoodsFastUploadActivity.class);
        intent.putExtra("ware_house_id", id);
        intent.putExtra("from_where", "edite_page");
        return intent;
    }
}
