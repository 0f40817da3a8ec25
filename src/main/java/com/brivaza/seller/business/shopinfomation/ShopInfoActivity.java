/*
 * Shows and edits a seller's shop profile. It loads the store info through ShopManagerApi, fills a
 * list of ShopFormFieldLayoutNew rows from the returned ShopInfo, and routes row taps to
 * sub-screens, pickers and dialogs. Sub-screens are started with startActivityForResult, and
 * onActivityResult dispatches their results by request code into shopInfo and the matching row;
 * address, portrait and price-range results are also saved to the server at once. Portrait and
 * signboard images are picked through the GetPictureActivity base and uploaded with one shared
 * RequestCallback. Several openers wait for dataLoaded, and the static pendingIdentityId lets
 * another screen mark a new identity certificate as auditing on the next onResume.
 */
package com.brivaza.seller.business.shopinfomation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.FileUriHelper;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.picture.activity.GetPictureActivity;
import com.brivaza.seller.business.returns.activity.ReturnsAddressActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.business.shopmanager.home.ShopHomeFragment;
import com.brivaza.seller.business.shopmanager.view.ShopFormFieldLayoutNew;
import com.brivaza.seller.common.dialog.BusinessModelDialog;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.NickNameCallback;
import com.brivaza.seller.common.dialog.NickNameDialog;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.login.Store;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.shop.BusinessModel;
import com.brivaza.seller.model.shop.PriceRange;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.model.shop.ShopCategory;
import com.brivaza.seller.model.shop.ShopInfo;
import com.brivaza.seller.model.shop.certificate.BaseCertificate;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.ScaledImageListener;
import com.umeng.analytics.PageAnalytics;

import java.io.File;
import java.util.ArrayList;

/**
 * 卖家店铺信息完善界面
 *   - 卖家头像上传
 *   - 店铺招牌照上传
 */
@SuppressWarnings("ConstantConditions")
@PageAnalytics
public class ShopInfoActivity extends GetPictureActivity implements View.OnClickListener, NickNameCallback {

    /**
     * Request codes for the sub-screens and pickers. onActivityResult switches on these values, so
     * each must stay distinct from every other code in this class.
     */
    final static int REQUEST_CODE_PICK_PORTRAIT = 1;
    final static int REQUEST_CODE_PICK_SIGNBOARD = 9;
    final static int REQUEST_CODE_MOBILE_BIND = 3;
    final static int REQUEST_CODE_ADDRESS_SETUP = 4;
    final static int REQUEST_CODE_PROFILE_SETUP = 5;
    final static int REQUEST_CODE_REFUND_ADDRESS = 6;
    final static int REQUEST_CODE_PRICE_RANGE_SETUP = 8;

    /**
     * Codes for the generic single-field editor started by startFieldEditor; each one tells
     * onActivityResult which row receives the returned "setNum" extra.
     */
    final static int REQUEST_CODE_EDIT_OWNERNEMA = 294;
    final static int REQUEST_CODE_EDIT_SHOPNAME = 295;
    final static int REQUEST_CODE_EDIT_EMAIL = 293;
    final static int REQUEST_CODE_EDIT_QQ = 292;
    final static int REQUEST_CODE_EDIT_WECHAT = 291;

    /**
     * Read from the launching intent in onCreate.
     */
    private boolean firstLogin;
    private boolean editMode;
    /**
     * When true, onBackPressed lets the user leave even though the store name is empty.
     */
    boolean allowEmptyStoreName = false;
    private boolean identityVerified;
    /**
     * True only when the shop has not failed review and already has an entity address. It locks
     * the address row, and it makes every upload send a null address.
     */
    private boolean entityAddressSet;
    /**
     * Derived in bindShopInfo from a non-empty mobile; a bound mobile cannot be rebound from this
     * screen.
     */
    private boolean mobileBound;

    private ImageView signboardImage;
    private TextView lookSignboardText;
    private PopupWindow signboardPopup;
    private File signboardFile;
    /**
     * Every row registered by bindFields; findFormField searches this list.
     */
    private ArrayList<ShopFormFieldLayoutNew> formFields;

    LoadingView2 pageController;
    private ImageView portraitImage;
    private ImageView portraitView;
    private TextView addressText;
    private TextView checkText;
    private TextView uncheckText;
    private TextView myPhoneText;
    private ImageView checkedLogo;

    /**
     * Filled before showBusinessModelDialog runs and used to build the business model dialog.
     */
    ArrayList<BusinessModel> businessModels;
    /**
     * Filled before showMainCategoryDialog runs. selectCurrentCategory also reads it when the
     * cached dialog is reused.
     */
    ArrayList<ShopCategory> categories;
    /**
     * The shop address sent with each save while entityAddressSet is false; replaced by the
     * address editor result.
     */
    private ShopAddress shopAddress;

    private BaseCertificate certificate;
    /**
     * The loaded store data. Most handlers dereference it directly, so they depend on the load
     * having completed.
     */
    ShopInfo shopInfo;

    ShopManagerApi shopService;
    /**
     * Non-null means a new portrait is waiting to be uploaded, and uploadShopInfo then takes the
     * logo-upload path.
     */
    File portraitFile;

    /**
     * Holds the latest logo or signboard upload so onDestroy can cancel it if it has not finished.
     */
    private UploadTask uploadTask;
    NickNameDialog nicknameDialog;

    /**
     * Set in bindShopInfo when the server's nickname-editable flag equals "0"; gates the
     * owner-name editor.
     */
    boolean nicknameEditable;
    /**
     * Until this is true, several editors only show a refreshing toast instead of opening.
     */
    boolean dataLoaded = false;

    private boolean openShopFailed = false; //开店审核未通过时不能编辑退货地址
    /**
     * Both pickers are built lazily after their lists are fetched, then reused on later taps.
     */
    SingleWheelDialog2<ShopCategory> mainCategoryDialog;
    BusinessModelDialog businessModelDialog;

    /**
     * Created in initViews and non-cancelable. It is shown before each server request so the user
     * cannot interact meanwhile.
     */
    CustomProgressDialog loadingDialog;


    /**
     * Static, so it is shared by every instance and outlives this screen. Zero means no pending
     * certificate; onResume consumes any other value once and resets it to 0.
     */
    private static int pendingIdentityId = 0;
    public static void setPendingIdentityId(int pendingIdentityId) {
        ShopInfoActivity.pendingIdentityId = pendingIdentityId;
    }

    /**
     * One callback serves both the logo upload in uploadShopInfo and the signboard upload.
     */
    private RequestCallback uploadListener = new ShopInfoUploadCallback2(this);
    /**
     * Set to true when a signboard upload starts.
     */
    boolean uploading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before loadShopInfo, because loadShopInfo shows loadingDialog, which
        // initViews creates.
        super.onCreate(savedInstanceState);

        firstLogin = getIntent().getBooleanExtra("param_first_login", false);
        editMode = getIntent().getBooleanExtra("param_is_edit", false);//是否是编辑界面

        shopService = new ShopManagerApi(this);
        // The page controller wraps the activity layout with loading and reload states; the retry
        // listener is set before the view exists.
        pageController = new PageLayoutBuilder(this).build();
        pageController.setReloadListener(new ShopInfoRetryListener(this));//设置重新加载监听

        setContentView(pageController.createContentView(R.layout.activity_shop_info));
        pageController.showLoading();

        initViews();
        loadShopInfo();

    }

    /**
     * 启动店主地址编辑界面
     * @see ShopInfoAddressActivity
     */
    private void openAddressEditor() {
        // The current address is passed in as the starting value. The result returns under
        // REQUEST_CODE_ADDRESS_SETUP and is saved at once by applyAddressResult.
        Intent intent = new Intent(this, ShopInfoAddressActivity.class);
        intent.putExtra("param_address", shopAddress);
        startActivityForResult(intent, REQUEST_CODE_ADDRESS_SETUP);
    }

    @SuppressWarnings("ConstantConditions")
    private void initViews() {
        // Looks up the fixed views. The casts and listener calls assume every id exists in
        // activity_shop_info.
        getTopBarHelper().setTitleRes(R.string.shop_info_title);
        myPhoneText = (TextView) findViewById(R.id.shop_myphone_num);
        portraitImage = (ImageView) findViewById(R.id.shop_main_portrait_imageview);
        portraitImage.setOnClickListener(this);
        addressText = (TextView) findViewById(R.id.text_shop_address);
        checkText = (TextView) findViewById(R.id.shop_check);
        checkedLogo = (ImageView) findViewById(R.id.addres_logo);
        uncheckText = (TextView) findViewById(R.id.tv_shop_un_check);
        if (!firstLogin) {
        }

        formFields = new ArrayList<ShopFormFieldLayoutNew>();
        // Each id must refer to a ShopFormFieldLayoutNew in the layout, because registerFormField
        // casts it and attaches this activity as its click listener.
        bindFields(
                R.id.shop_info_shopname_layout,
                R.id.shop_info_shopowner_layout,
                R.id.shop_info_identity_layout,
                R.id.shop_info_portrait_layout,
                R.id.shop_info_ownernema_layout,
                R.id.shop_info_mobile_layout,
                R.id.shop_info_address_layout,
                R.id.shop_info_refund_layout,
                R.id.shop_info_profile_layout,
                R.id.shop_info_maincategory_layout,
                R.id.shop_info_mode_layout,
                R.id.shop_info_prices_layout,
                R.id.shop_info_meail_layout,
                R.id.shop_info_qq_layout,
                R.id.shop_info_weixin_layout
        );

        findFormField(R.id.shop_info_shopname_layout).setArrowVisible(true);

        // Stretches the portrait row's label to the full row height so it lines up with the
        // 80-unit icon that replaces the row content.
        findFormField(R.id.shop_info_portrait_layout)
                .getLabelView()
                .getLayoutParams()
                .height = ViewGroup.LayoutParams.MATCH_PARENT;

        portraitView = findFormField(R.id.shop_info_portrait_layout)
                .addIconReplacingContent(80.0F, false);
        portraitView.setScaleType(ImageView.ScaleType.FIT_XY);
        portraitView.setScaleType(ImageView.ScaleType.CENTER_CROP); //对图像进行比例缩放，裁剪
        portraitView.setImageResource(R.drawable.icon_user);

        // Makes the portrait icon take the initial focus in touch mode, so no other focusable view
        // on the page starts focused.
        portraitView.setFocusableInTouchMode(true);
        portraitView.requestFocus();

        ((LinearLayout.LayoutParams)findFormField(R.id.shop_info_prices_layout)
                .getLabelView()
                .getLayoutParams())
                .leftMargin = DensityUtil2.dip2px(this, 4.0F);

        loadingDialog = CustomProgressDialog.create(this, null, getString(R.string.general_wait));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // Email and mobile rows get grey text and no arrow. They still receive clicks, and onClick
        // decides what a tap does.
        markFieldReadOnly(R.id.shop_info_meail_layout);
        markFieldReadOnly(R.id.shop_info_mobile_layout);

        signboardImage = (ImageView) findViewById(R.id.iv_add_signboard);
        lookSignboardText = (TextView) findViewById(R.id.tv_look_signboard);
        signboardImage.setOnClickListener(this);
        lookSignboardText.setOnClickListener(this);
    }

    /**
     * 使字段只读
     * @param id    字段id
     */
    private void markFieldReadOnly(int id) {
        // Assumes the row is registered, since findFormField returns null for an unknown id.
        ShopFormFieldLayoutNew formField = findFormField(id);
        TextView contentView = (TextView) formField.findViewById(R.id.shop_form_field_content_textview);
        contentView.setTextColor(Color.parseColor("#adadad"));
        formField.findViewById(R.id.shop_form_field_arrow_imageview).setVisibility(View.GONE);
    }

    /* 加入列表用于托管字段 */
    private void bindFields(int... ids) {
        // Order does not matter, because lookups search the whole list by view id.
        for (int id : ids) registerFormField(id);
    }

    /**
     * 打开店主电话编辑界面
     */
    private void openMobileEditor() {
        // Guarded by dataLoaded. Opening is only reached from onClick while no mobile is bound.
        if (!dataLoaded) {
            showLongToastResource(R.string.general_refreshing);
            return;
        }
        Intent intent = new Intent(this, ShopInfoMobileActivity.class);
        startActivityForResult(intent, REQUEST_CODE_MOBILE_BIND);
    }

    /**
     * 打开店主简介编辑界面
     * @see com.brivaza.seller.business.shopinfomation.ShopInfoProfileActivity
     */
    private void openProfileEditor() {
        if (!dataLoaded) {
            showLongToastResource(R.string.general_refreshing);
            return;
        }
        Intent intent = new Intent(this, ShopInfoProfileActivity.class);
        // Passes the current description; applyProfileResult reads the edited text back under the
        // same "param_profile" key.
        intent.putExtra("param_profile", shopInfo.getStoreDescription());
        startActivityForResult(intent, REQUEST_CODE_PROFILE_SETUP);
    }

    /**
     * 打开退货地址编辑界面
     */
    private void openRefundAddressEditor() {
        if (!dataLoaded) {
            showLongToastResource(R.string.general_refreshing);
            return;
        }

        // The refund address cannot be edited while the shop has failed review; otherwise the
        // bound mobile is passed to the returns screen.
        if (openShopFailed) {
            showLongToast("您的店铺还没有通过审核！");
        } else {
            Intent intent = new Intent(this, ReturnsAddressActivity.class);
            intent.putExtra("return_moblie", shopInfo.getMobile());
            startActivityForResult(intent, REQUEST_CODE_REFUND_ADDRESS);
        }
    }

    /**
     * 打开(商品)价格设置界面
     */
    private void openPriceRangeEditor() {
        // Serializes the current ranges to JSON under "price_range". applyPriceRangesResult parses
        // the same key when the editor returns.
        Intent intent = new Intent(this, ShopInfoPricesActivity.class);
        intent.putExtra("price_range", PriceRange.listToJson(shopInfo.getPriceRanges()));
        startActivityForResult(intent, REQUEST_CODE_PRICE_RANGE_SETUP);
    }

    /**
     * 加载店铺信息到视图
     * @see ShopInfoLoadCallback2
     */
    final void loadShopInfo() {
        // The load callback receives this activity and takes over once the request finishes.
        loadingDialog.show();
        shopService.getStoreInfo(new ShopInfoLoadCallback2(this));
    }

    /* 打开经营模式选择对话框 */
    private void openBusinessModelPicker() {
        if (!dataLoaded) {
            showLongToastResource(R.string.general_refreshing);
            return;
        }

        // The first tap fetches the model list and the callback builds the dialog. Later taps
        // reuse the dialog and its existing selection.
        if (businessModelDialog == null) {
            loadingDialog.show();
            shopService.getBusinessModel(new BusinessListLoadCallback(this));
        } else {
            businessModelDialog.show();
        }
    }

    /**
     * 显示经营模式对话框
     * @see BusinessListLoadCallback
     */
    final void showBusinessModelDialog() {

        // If the list is empty the dialog is not created, so the next tap fetches the list again.
        if (businessModels == null || businessModels.size() == 0) {
            showLongToast("经营模式数据错误");
            return;
        }

        // 标记店铺当前的经营模式
        String[] currentIds = shopInfo.getModelId().split("\\,");
        // Marks each model whose id appears in the comma-separated modelId. For example, "3,,7"
        // splits into "3", "", "7": the empty part is skipped and models 3 and 7 are selected. A
        // non-numeric part is skipped, and each id selects at most the first model that matches
        // it.
        for (int i = 0; i < currentIds.length; i++) {
            if (currentIds[i] == null || currentIds[i].length() == 0) continue;
            int id;
            try {
                id = Integer.parseInt(currentIds[i]);
            } catch (NumberFormatException e) {
                continue;
            }
            for (BusinessModel bm : businessModels) {
                if (bm.getModelId() != id) continue;
                bm.setSelected(true);
                break;
            }
        }
        businessModelDialog = new BusinessModelDialog(this);
        businessModelDialog.setAdapter(new BusinessPickerAdapter(this));
        businessModelDialog.setListener(new ModelSelectCallback(this));
        businessModelDialog.show();
    }

    private void openMainCategoryPicker() {
        if (!dataLoaded) {
            showLongToastResource(R.string.general_refreshing);
            return;
        }

        // Same lazy pattern as the business model picker: fetch the first time, then reopen the
        // built dialog positioned on the current category.
        if (mainCategoryDialog == null) {
            loadingDialog.show();
            shopService.getMainCategory(new CategoryListCallback(this));
        } else {
            selectCurrentCategory();
        }
    }

    /* 初始化并显示主营类别对话框 */
    final void showMainCategoryDialog() {
        // On an empty list mainCategoryDialog stays null, so the next tap fetches again instead of
        // calling selectCurrentCategory on a null dialog.
        if (categories == null || categories.size() == 0) {
            showLongToast("主营类别数据错误");
            return;
        }
        mainCategoryDialog = new SingleWheelDialog2<ShopCategory>(this);
        mainCategoryDialog.setItems(categories);
        mainCategoryDialog.setCallback(new CategorySelectCallback(this));
        mainCategoryDialog.setTitle(R.string.shop_info_maincate_title);
        selectCurrentCategory();
    }

    /* 设置当前主营类别 */
    private void selectCurrentCategory() {
        // Falls back to index 0 when no category id matches. For example, with ids ["10","20"] and
        // shop cateId "20" the wheel opens at index 1; with "30" it opens at index 0.
        int currentCateIndex = 0;
        for (int i = 0; i < categories.size(); i++){
            if (categories.get(i).getCateId().equals(shopInfo.getCateId())){
                currentCateIndex = i;
                break;
            }
        }
        mainCategoryDialog.setCurrentItem(currentCateIndex);
        mainCategoryDialog.show();
    }

    /**
     * 上传店铺信息
     */
    private void uploadShopInfo() {
        // Without a new portrait, only the info is saved. With one, the logo is uploaded (alone);
        // once it is saved, its callback clears portraitFile. The address is sent only while
        // entityAddressSet is false, so a locked address is never resent.
        DensityUtil2.hideSoftInput(this);
        // The dialog shown here is not hidden in this class, so the save or upload callback is
        // expected to dismiss it.
        loadingDialog.show();
        if (portraitFile == null) {
            shopService.setStoreInfo(shopInfo, entityAddressSet ? null : shopAddress,
                    new ShopInfoSaveCallback(this));
        } else {
            uploadTask = shopService.uploadStoreLogo(shopInfo,
                    entityAddressSet ? null : shopAddress, portraitFile, getCacheDir(), uploadListener);
        }
    }

    /**
     * 启动字段编辑界面
     * @param field        编辑的字段
     * @param requestCode   处理请求
     * @param value         默认值
     */
    private void startFieldEditor(String field, int requestCode, String value){
        // The field key tells ShopBindNum which field is edited. The value is pre-filled, and the
        // result comes back as "setNum" under the given code.
        startActivityForResult(ShopBindNum.createIntent(this, field, value), requestCode);
    }

    final void bindShopInfo() {
        // Copies shopInfo into every row and derives the screen flags. It runs after a successful
        // load, and the flags must be set before any click handler reads them.
        openShopFailed = shopInfo.isOpenShopFailed();
        TextView remarkText = (TextView) findViewById(R.id.shop_info_remark_textview);
        remarkText.setText(shopInfo.getEntityFailReason());
        // The failure reason is shown only when the shop failed review and the reason is not an
        // empty string.
        if (openShopFailed && !"".equals(shopInfo.getEntityFailReason())) {
            remarkText.setVisibility(View.VISIBLE);
        } else {
            remarkText.setVisibility(View.GONE);
        }
        ShopHomeFragment.loadStoreLogo(this, portraitImage, shopInfo.getStoreLogo(), 12);
        loadImage(this, signboardImage, shopInfo.getStorePhoto(), 0);
        String sn = shopInfo.getStoreName();
        // A null or blank store name leaves the row content unchanged. The row is never directly
        // editable, and taps go through onClick instead.
        if (!TextUtils.isEmpty(sn) && !sn.trim().equals("")) {
            findFormField(R.id.shop_info_shopname_layout).setContent(sn);
        }
        findFormField(R.id.shop_info_shopname_layout).setEditable(false);
        nicknameEditable = "0".equals(shopInfo.getIsNicknameEditable());
        findFormField(R.id.shop_info_ownernema_layout).setContent(shopInfo.getNickName());

        certificate = shopInfo.getCertificate();
        refreshIdentity();

        // Calls length() on the mobile, so a null mobile would throw here; an empty one counts as
        // unbound.
        mobileBound = shopInfo.getMobile().length() > 0;
        if (mobileBound) {
            findFormField(R.id.shop_info_mobile_layout).setLabel("已绑定手机");
            findFormField(R.id.shop_info_mobile_layout).setContent(shopInfo.getMobile());
        } else {
            findFormField(R.id.shop_info_mobile_layout).setLabel("绑定手机");
        }

        // A shop that failed review keeps its address editable even if one was stored.
        entityAddressSet = !openShopFailed && shopInfo.getEntityAddress().length() > 0;
        addressText.setText(shopInfo.getEntityAddress());

        identityVerified = certificate.isStatusSuccess();
        // The verified or pending label depends only on entityStatus "1". identityVerified is
        // taken from the certificate instead.
        if ("1".equals(shopInfo.getEntityStatus())) {
            checkText.setText("已认证");
            checkedLogo.setVisibility(View.VISIBLE);
            uncheckText.setVisibility(View.GONE);
        } else {
            checkText.setText("待认证");
            checkedLogo.setVisibility(View.GONE);
            uncheckText.setVisibility(View.VISIBLE);
            checkText.setVisibility(View.GONE);
        }




        // 设置仅显示一行
        TextView profileView = (TextView) findFormField(R.id.shop_info_profile_layout)
                .findViewById(R.id.shop_form_field_content_textview);
        // The profile and refund rows are limited to one line ending in an ellipsis, so long text
        // does not grow the rows.
        profileView.setSingleLine();
        profileView.setEllipsize(TextUtils.TruncateAt.END);
        // 设置仅显示一行
        TextView refundAddressView = (TextView) findFormField(R.id.shop_info_refund_layout)
                .findViewById(R.id.shop_form_field_content_textview);
        refundAddressView.setSingleLine();
        refundAddressView.setEllipsize(TextUtils.TruncateAt.END);

        findFormField(R.id.shop_info_address_layout).setContent(shopInfo.getEntityAddress());
        findFormField(R.id.shop_info_refund_layout).setContent(shopInfo.getReturnAddress());

        refreshProfileView();

        findFormField(R.id.shop_info_maincategory_layout).setContent(shopInfo.getCateName());
        findFormField(R.id.shop_info_mode_layout).setContent(shopInfo.getModelName());

        // The loaded ranges are trimmed and stored back before refreshPriceRanges draws them.
        ArrayList<PriceRange> priceRanges = shopInfo.getPriceRanges();
        shopInfo.setPriceRanges(PriceRange.trim(priceRanges));

        findFormField(R.id.shop_info_qq_layout).setContent(shopInfo.getQqNumber());
        findFormField(R.id.shop_info_meail_layout).setContent(shopInfo.getEmail());
        shopInfo.getWxNumber();
        findFormField(R.id.shop_info_weixin_layout).setContent(shopInfo.getWxNumber());

        refreshPriceRanges();

        // Runs last, so the dialog appears over a fully bound screen.
        maybeShowNicknameDialog();
    }

    /* 弹出昵称编辑对话框 */
    private void maybeShowNicknameDialog() {
        // The prompt appears only when the nickname is still editable (flag "0") and the user has
        // not chosen to stop reminders through onNickDialogClosed.
        boolean notAlert = ShopPreferences.isNickNotRemind(this);
        if (!"0".equals(shopInfo.getIsNicknameEditable()) || notAlert) return;
        showNicknameDialog();
    }

    private void showNicknameDialog() {
        // A new dialog is built each time; its submit and close events come back to this activity
        // as the NickNameCallback.
        nicknameDialog = new NickNameDialog(this);
        nicknameDialog.setNickName(shopInfo.getNickName());
        nicknameDialog.setCallback(this);
        nicknameDialog.show();
    }

    /** The form field row with the given id, for the picker callbacks of this screen. */
    static ShopFormFieldLayoutNew getRowItem(ShopInfoActivity activity, int id) {
        return activity.findFormField(id);
    }

    ShopFormFieldLayoutNew findFormField(int id) {
        // Linear search by view id; returns null when the id was never registered, and callers
        // here use the result without a null check.
        for (ShopFormFieldLayoutNew ff : formFields) {
            if (ff.getId() != id) continue;
            return ff;
        }
        return null;
    }

    /* 实名认证 */
    private void startIdentityAuth() {
        BaseCertificate cert = certificate;
        // With no certificate yet and no bound mobile, the user must bind a phone first. Any other
        // state opens the screen the certificate supplies.
        if (cert.isStatusNone() && shopInfo.getMobile().length() == 0) {
            showLongToast("请先绑定手机，然后才能实名认证。");
        } else {
            startActivity(cert.getIntent(this));
        }
    }

    private void refreshIdentity() {
        BaseCertificate cert = certificate;
        // The row shows "name(status)", or null content when no certificate exists. The
        // certificate is then persisted to ShopPreferences each time the row is refreshed.
        SpannableStringBuilder content =
            cert.isStatusNone() ? null : new SpannableStringBuilder()
                .append(cert.getName(this)).append("(")
                .append(cert.getStatusName(this)).append(")");
        findFormField(R.id.shop_info_identity_layout).setContent(content);
        ShopPreferences.saveIdentityCertificate(this, certificate);
    }

    private void refreshProfileView() {
        String profileStr = shopInfo.getStoreDescription();
        // Collapses every whitespace run, newlines included, to one space and then trims it: "
        // a\n\n b " becomes " a b " and then "a b".
        profileStr = profileStr.replaceAll("\\s+", " ");
        profileStr = profileStr.trim();
        findFormField(R.id.shop_info_profile_layout).setContent(profileStr);
    }

    /**
     * @see  #onActivityResult(int,int,android.content.Intent)
     */
    private void applyProfileResult(Intent data) {
        String profileString = data.getStringExtra("param_profile");
        // A missing extra is stored as an empty description, so refreshProfileView never receives
        // null from this path.
        if (profileString == null) profileString = "";
        shopInfo.setStoreDescription(profileString);
        refreshProfileView();
    }

    /**
     * 店名设置
     */
    private void applyStoreNameResult(Intent data) {
        String storeName = data.getStringExtra("setNum");
        // Updates the model only if it was loaded, but always shows the name in the row.
        if (shopInfo != null) {
            shopInfo.setStoreName(storeName);
        }
        findFormField(R.id.shop_info_shopname_layout).setContent(storeName);
    }

    /**
     * @see  #onActivityResult(int,int,android.content.Intent)
     */
    private void applySignboardResult(Intent data) {
        signboardFile = (File) data.getSerializableExtra("image_file");
        // Previews the local file only if it exists; the upload is started in either case.
        if (signboardFile != null && signboardFile.exists()) {
            loadImage(this, signboardImage, FileUriHelper.toUriString(signboardFile), 0);
        }
        uploadSignboard();
    }

    private void loadImage(Context context, ImageView view, String url, int roundRadius) {
        // Only http, https and file URLs are loaded. Null or any other scheme shows the
        // add-signboard placeholder, which also serves as the placeholder while the image loads.
        if (url == null || (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://"))) {
            view.setImageResource(R.drawable.add_signboard_image);
            return;
        }
        // 显示
        ImageLoader2.displayImage(url, view, R.drawable.add_signboard_image,
               new ScaledImageListener(DensityUtil2.dip2px(context, roundRadius)));
    }

    private void applyMobileResult(Intent data) {
        String mobile = data.getStringExtra("param_mobile");
        // Stores the new mobile in the model and the row. mobileBound is not updated here.
        shopInfo.setMobile(mobile);
        findFormField(R.id.shop_info_mobile_layout).setContent(mobile);
    }

    private void applyAddressResult(Intent data) {
        // This path is reached only while entityAddressSet is false, so the new address is
        // included in the save that follows immediately.
        shopAddress = (ShopAddress)data.getSerializableExtra("param_address");
        findFormField(R.id.shop_info_address_layout).setContent(shopAddress.getAddress());
        uploadShopInfo();
    }

    /**
     * @see  #onActivityResult(int,int,android.content.Intent)
     */
    private void applyPortraitResult(Intent data) {
        // Sets portraitFile so uploadShopInfo takes the logo-upload path; the local preview is
        // shown only when the file exists.
        portraitFile = (File) data.getSerializableExtra("image_file");
        // 设置图片
        if (portraitFile != null && portraitFile.exists()) {
            ShopHomeFragment.loadStoreLogo(this, portraitImage,
                      FileUriHelper.toUriString(portraitFile), 12);
        }
        uploadShopInfo();
    }


    /**
     * 应用价格区间设置结果
     * @see  com.brivaza.seller.business.shopinfomation.ShopInfoActivity#onActivityResult
     */
    private void applyPriceRangesResult(Intent data) {
        String priceRangeString = data.getStringExtra("price_range");
        // Parses the editor's JSON, trims the list, redraws it, and saves it to the server right
        // away.
        ArrayList<PriceRange> intervals = PriceRange.jsonToList(priceRangeString);
        shopInfo.setPriceRanges(PriceRange.trim(intervals));
        refreshPriceRanges();
        uploadShopInfo();
    }

    /* 更新退货地址 */
    private void applyReturnAddressResult(Intent data) {
        String content = data.getStringExtra("param_return_address");
        // Only the row text changes here; nothing is sent, and a missing extra leaves the row
        // unchanged.
        if (content == null) return;
        findFormField(R.id.shop_info_refund_layout).setContent(content);
    }

    /**
     * 将编辑结果填入对应字段
     */
    private void applyFieldResult(int fieldId, Intent data) {
        // Only the row is updated; the matching shopInfo field is left unchanged.
        String num = data.getStringExtra("setNum");
        findFormField(fieldId).setContent(num);
    }

    /**
     * @see  #initViews
     */
    private void registerFormField(int id) {
        // The cast requires every registered id to be a ShopFormFieldLayoutNew.
        ShopFormFieldLayoutNew formField = (ShopFormFieldLayoutNew)findViewById(id);
        formField.setOnClickListener(this);
        formFields.add(formField);
    }

    /**
     * 刷新价格区间显示
     */
    private void refreshPriceRanges() {
        LinearLayout priceRangeLayout = findFormField(R.id.shop_info_prices_layout);
        // Removes every child except index 0, counting down so each removal leaves the lower
        // indices valid. This clears rows added by an earlier call.
        for (int i = priceRangeLayout.getChildCount() - 1; i > 0; --i) {
            priceRangeLayout.removeViewAt(i);
        }
        ArrayList<PriceRange> priceRanges = shopInfo.getPriceRanges();
        if (priceRanges == null || priceRanges.isEmpty()) return;

        // 初始化布局控件
        int leftMargin = DensityUtil2.dip2px(this, 100.0F);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Adds a 1-pixel divider and a label/range row for each range; the first divider is inset
        // 12dp and the rest 100dp. For example, 3 ranges add 6 children, leaving 7 in total.
        for (int i = 0, p = priceRanges.size(); i < p; ++i) {
            View priceRangeView;
            priceRangeView = new View(this);
            priceRangeView.setBackgroundColor(getResources().getColor(R.color.line_color));
            // The height is 1 pixel.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = i == 0 ? DensityUtil2.dip2px(this, 12.0F) : leftMargin;
            priceRangeLayout.addView(priceRangeView, lp);
            priceRangeView = inflater.inflate(R.layout.view_shop_pricerange, priceRangeLayout, false);
            priceRangeLayout.addView(priceRangeView);
            // 价格档次
            TextView priceTextView = (TextView) priceRangeView.findViewById(R.id.shop_info_price_label_textview);
            priceTextView.setText(priceRanges.get(i).getLabel());
            // 价格区间
            priceTextView = (TextView) priceRangeView.findViewById(R.id.shop_info_price_range_textview);
            // Each row shows the range text produced by getRange(0) next to its label.
            priceTextView.setText(priceRanges.get(i).getRange(0));
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
        // 绑定手机
        case R.id.shop_info_mobile_layout:
            // A bound mobile cannot be changed here; only an unbound one opens the binding screen.
            if (mobileBound) {
                showLongToast("已绑定手机");
            } else {
                openMobileEditor();
            }
            break;
        // 头像
        case R.id.shop_info_portrait_layout:
        case R.id.shop_main_portrait_imageview:
            pickPortrait();
            break;
        // 店铺名称
        case R.id.shop_info_shopname_layout:
            // The name editor opens only when the name is missing or blank. Once a name exists, a
            // tap only shows a tip.
            final boolean storeNameEmpty = shopInfo == null || shopInfo.getStoreName() == null || TextUtils.isEmpty(shopInfo.getStoreName().trim());
            if (storeNameEmpty) {
                startFieldEditor("shop_name", REQUEST_CODE_EDIT_SHOPNAME, shopInfo == null ? null : shopInfo.getStoreName());
            } else {
                showLongToastResource(R.string.shop_info_shopname_tip);
            }
            break;
        case R.id.shop_info_ownernema_layout:
            // Owner-name editing depends on the flag set in bindShopInfo.
            if (nicknameEditable) {
                startFieldEditor("ownerName", REQUEST_CODE_EDIT_OWNERNEMA, shopInfo.getNickName());
            } else {
                showLongToast("昵称只能修改一次");
            }
            break;
        case R.id.shop_info_meail_layout:
            // An existing email only shows a toast; the editor opens only when no email is set.
            if (shopInfo != null && shopInfo.getEmail().length() > 0) {
                ToastUtil.show(this, "需要修改邮箱可到示例网操作 shop.example");
                return;
            }
            startFieldEditor("email", REQUEST_CODE_EDIT_EMAIL, shopInfo == null ? null : shopInfo.getEmail());
            break;
        case R.id.shop_info_qq_layout:
            startFieldEditor("qq", REQUEST_CODE_EDIT_QQ, shopInfo.getQqNumber());
            break;
        case R.id.shop_info_weixin_layout:
            startFieldEditor("weixin", REQUEST_CODE_EDIT_WECHAT, shopInfo.getWxNumber());
            break;
        // 店铺简介
        case R.id.shop_info_profile_layout:
            openProfileEditor();
            break;
        // 经营模式
        case R.id.shop_info_mode_layout:
            openBusinessModelPicker();
            break;
        // 价格区间
        case R.id.shop_info_prices_layout:
            openPriceRangeEditor();
            break;
        // 店铺地址
        case R.id.shop_info_address_layout:
            // Once entityAddressSet is true the address is locked and a tap only shows a tip.
            if (entityAddressSet) {
                showLongToastResource(R.string.shop_info_address_tip);
            } else {
                openAddressEditor();
            }
            break;
        // 退货地址
        case R.id.shop_info_refund_layout:
            openRefundAddressEditor();
            break;
        // 主营类别
        case R.id.shop_info_maincategory_layout:
            openMainCategoryPicker();
            break;
        // 实名认证
        case R.id.shop_info_identity_layout:
            startIdentityAuth();
            break;
        // 店铺招牌照
        case R.id.iv_add_signboard:
            pickSignboard();
            break;
        case R.id.tv_look_signboard:
            showSignboardDemo();
            break;
        }
    }

    /**
     * 开始选取招牌照
     */
    private void pickSignboard() {
        // The listener receives the picked image for the signboard flow.
        pickImageWithCallback(new ShopSignBoardPictureListener(this));
    }

    /**
     * 上传招牌照
     */
    private void uploadSignboard() {
        uploading = true;
        // Shares uploadListener with the logo upload and omits the address once it is locked.
        uploadTask = shopService.uploadStorePhoto(shopInfo,
                entityAddressSet ? null : shopAddress,
                signboardFile,
                getCacheDir(),
                uploadListener
                , ShopInfoActivity.this);
    }

    @SuppressWarnings("deprecation") private PopupWindow createSignboardPopup() {
        // The popup is built once and cached by showSignboardDemo.
        View conentView = ((LayoutInflater)getSystemService("layout_inflater"))
                .inflate(R.layout.popw_show_signboard_demo, null);
        PopupWindow popw = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT,
                                                       ViewGroup.LayoutParams.WRAP_CONTENT);
        // 使用这个属性可以很方便控制键的事件处理
        popw.setFocusable(true);
        View contentView = conentView.findViewById(R.id.pw_contentView);
            // Tapping the content area dismisses the popup.
            contentView.setOnClickListener(new PopupDismissClickListener(this, popw));
        // 使用自定义背景后点击屏幕外焦距正常消失
        popw.setBackgroundDrawable(new ColorDrawable(0x99000000));
        // 加入动画效果
        popw.setAnimationStyle(R.style.popwin_signboard_anim_style);
        popw.setOnDismissListener(new PopupDismissListener(this));
        return popw;
    }

    private void showSignboardDemo() {
        if (signboardPopup == null) {
            signboardPopup = createSignboardPopup();
        }
        // Reuses the cached popup and anchors it at the bottom of the content root.
        signboardPopup.showAtLocation(getContentRoot(), Gravity.BOTTOM, 0, 0);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Only RESULT_OK applies a result. RESULT_FIRST_USER from an image pick reopens the same
         // picker, and any other result is ignored.
         if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // 头像图片
            case REQUEST_CODE_PICK_PORTRAIT:
                applyPortraitResult(data);
                break;
            case REQUEST_CODE_MOBILE_BIND:
                applyMobileResult(data);
                break;
            // 店铺编辑地址
            case REQUEST_CODE_ADDRESS_SETUP:
                applyAddressResult(data);
                break;
            // 设置店铺描述
            case REQUEST_CODE_PROFILE_SETUP:
                applyProfileResult(data);
                break;
            // 设置商品价格区间
            case REQUEST_CODE_PRICE_RANGE_SETUP:
                applyPriceRangesResult(data);
                break;
            // 店铺退货地址
            case REQUEST_CODE_REFUND_ADDRESS:
                applyReturnAddressResult(data);
                break;
            // 招牌照图片
            case REQUEST_CODE_PICK_SIGNBOARD:
                applySignboardResult(data);
                break;
            // 昵称输入
            case REQUEST_CODE_EDIT_OWNERNEMA:
                applyFieldResult(R.id.shop_info_ownernema_layout, data);
                break;
            // 店铺名称输入
            case REQUEST_CODE_EDIT_SHOPNAME:
                applyStoreNameResult(data);
                break;
            // 邮箱输入
            case REQUEST_CODE_EDIT_EMAIL:
                applyFieldResult(R.id.shop_info_meail_layout, data);
                break;
            // QQ输入
            case REQUEST_CODE_EDIT_QQ:
                applyFieldResult(R.id.shop_info_qq_layout, data);
                break;
            // 微信输入
            case REQUEST_CODE_EDIT_WECHAT:
                applyFieldResult(R.id.shop_info_weixin_layout, data);
                break;
            }
        } else if (resultCode == RESULT_FIRST_USER) {
            // The pick is restarted with the same listener, as on the first tap.
            switch (requestCode) {
            case REQUEST_CODE_PICK_PORTRAIT:
                pickPortrait();
                break;
            case REQUEST_CODE_PICK_SIGNBOARD:
                pickSignboard();
                break;
            }
        }
    }

    @Override public void onNickSubmit(String nick) {
        if (TextUtils.isEmpty(nick)) {
            showLongToast("请输入昵称");
            return;
        }
        // Only empty input and a minimum of 5 characters are checked here. For example, "abcd" is
        // rejected and "abcde" is sent.
        if (nick.length() < 5) {
            showLongToast("请输入5-15个字符");
            return;
        }
        loadingDialog.show();
        shopService.modifyNickname(nick, new ShopOwnerNameSaveCallback(this, nick));
    }

    @Override
    public void onNickDialogClosed(boolean notAlert) {
        // When chosen, the flag is persisted so maybeShowNicknameDialog no longer prompts on later
        // loads.
        if (notAlert) {
            ShopPreferences.markNickNotRemind(this);
        }
    }

    private void pickPortrait() {
        pickImageWithCallback(new ShopInfoPictureListener(this));
    }

    final void onSaveSuccess() {
        // After a failed review the session's store name is also updated from the saved name;
        // RESULT_OK is always set for the caller.
        showLongToastResource(R.string.shop_info_save_success);
        if (openShopFailed) {
            AppConstants.deviceModel = shopInfo.getStoreName();
            User user = UserSession.getInstance().getUser();
            if (user != null) {
                Store store = user.getStore();
                if (store != null) {
                    store.setStoreName(shopInfo.getStoreName());
                }
            }
        }
        setResult(RESULT_OK);
    }

    @Override protected void onDestroy() {
        // Cancels pending service calls and any upload still running, so no callback reaches this
        // activity after it is destroyed.
        shopService.cancelAll();
        if (uploadTask != null && !uploadTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            uploadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override protected void onResume() {
        super.onResume();
        // A non-zero id replaces the certificate with an auditing identity certificate, refreshes
        // and persists the row, then resets to 0 so it is applied only once.
        if (pendingIdentityId == 0) return;
        certificate = BaseCertificate.newIdentityCertificate(pendingIdentityId);
        certificate.setStatusAuditing();
        refreshIdentity();
        pendingIdentityId = 0;
    }

    @Override public void onBackPressed() {
        // Before the info loads, back behaves normally. After loading, an empty name blocks
        // leaving unless allowEmptyStoreName is set; otherwise a finish broadcast is sent,
        // RESULT_OK is set and the screen closes.
        if (shopInfo != null) {
            if (TextUtils.isEmpty(shopInfo.getStoreName()) && !allowEmptyStoreName) {
                showLongToast("请先设置店铺名称");
            } else {
                LogUtil.e("test", "shopinfo :FINISH_ACTION");
                sendBroadcast(new Intent("com.brivaza.seller.finish.action"));
                setResult(RESULT_OK);
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }
}
