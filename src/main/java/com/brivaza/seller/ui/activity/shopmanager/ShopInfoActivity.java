/*
 * Shows and edits a seller's shop profile. onCreate binds the form rows into formLayouts and calls
 * loadShopInfo; bindShopInfo then fills the rows from shopInfo and sets the flags openShopFailed,
 * addressLocked, hasMobile and nicknameEditable. onClick dispatches each row tap by view id: it
 * refuses with a toast while infoLoaded is false or a flag forbids the edit, and otherwise opens a
 * sub-screen with a request code or a dialog. onActivityResult matches those request codes and
 * writes the returned values into shopInfo or the row. Request code 1 saves the whole shop,
 * uploading the picked logo file first when there is one.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.util.FileUtil;
import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.AccountManager;
import com.brivaza.seller.GlobalData;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.login.Store;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.shop.BusinessModel;
import com.brivaza.seller.model.shop.PriceRange;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.model.shop.ShopCategory;
import com.brivaza.seller.model.shop.ShopInfo;
import com.brivaza.seller.model.shop.certificate.BaseCertificate;
import com.brivaza.seller.ui.activity.GetPictureActivity;
import com.brivaza.seller.ui.activity.returns.ReturnsAddressActivity;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.dialog.ModelPickerDialog;
import com.brivaza.seller.ui.dialog.NicknameDialogListener;
import com.brivaza.seller.ui.dialog.NicknameEditDialog;
import com.brivaza.seller.ui.dialog.OptionPickerDialog;
import com.brivaza.seller.ui.helper.ShopAuditHelper;
import com.brivaza.seller.ui.view.shop.ShopFormFieldLayout;
import com.brivaza.sellerbuyer.task.ImageUploadTask;
import com.brivaza.sellerbuyer.task.StoreSettingCallback;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.umeng.analytics.PageAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The avatar picker comes from GetPictureActivity through pickImage. Every row click arrives at
 * onClick because this class registers itself as the rows' click listener.
 */
@PageAnalytics
public class ShopInfoActivity extends GetPictureActivity
        implements View.OnClickListener, NicknameDialogListener {
    /**
     * Static, so it is shared by every instance of this activity. Zero means no certificate is
     * pending; onResume consumes any other value and resets it to zero.
     */
    private static int pendingCertificateId;
    ArrayList<BusinessModel> businessModels;
    BaseCertificate certificate;
    ArrayList<ShopCategory> categories;
    ModelPickerDialog modelDialog;
    LoadingDialog loadingDialog;
    NicknameEditDialog nicknameDialog;
    OptionPickerDialog<ShopCategory> categoryDialog;
    ShopService shopService;
    /**
     * True when the shop already has an address and its application has not failed. While true,
     * the address row refuses edits and saves pass null instead of shopAddress.
     */
    boolean addressLocked;
    boolean hasMobile;
    boolean identityVerified;
    boolean nicknameEditable;
    PageLayout pageLayout;
    ShopInfo shopInfo;
    ImageView logoView;
    TextView shopNameView;
    TextView addressView;
    TextView checkStatusView;
    ImageView checkIconView;
    File pickedFile;
    /**
     * Remains false until markInfoLoaded sets it. While false, the refund, category, profile, mode
     * and mobile rows refuse to open.
     */
    boolean infoLoaded;
    private TextView phoneNumView;
    private ArrayList<ShopFormFieldLayout> formLayouts;
    private ImageView portraitView;
    /**
     * Assigned only from the address screen's result (request code 4). It is sent with saves
     * unless addressLocked is set.
     */
    private ShopAddress shopAddress;
    /**
     * Kept so that onDestroy can cancel an upload that is still running.
     */
    private ImageUploadTask uploadTask;
    /**
     * Copied from shopInfo in bindShopInfo. It controls shop-name editing, the refund row and
     * whether a save updates the cached store name.
     */
    boolean openShopFailed = false;
    private StoreSettingCallback storeSettingCallback;
    private boolean firstLogin;

    /**
     * The LoadCallback is created once here and is passed to every logo upload that
     * onActivityResult starts.
     */
    public ShopInfoActivity() {
        infoLoaded = false;
        storeSettingCallback = new LoadCallback(this);
    }

    /**
     * Copies the "setNum" extra returned by a bind screen into the given row. Request codes 291 to
     * 294 use this.
     */
    private void applyResultText(int row, Intent resultIntent) {
        String result = resultIntent.getStringExtra("setNum");
        findFormLayout(row).setContent(result);
    }

    /**
     * findFormLayout searches only formLayouts, so every row that is looked up later must pass
     * through here first. Each row also gets this activity as its click listener, which lets
     * onClick dispatch on the row's id.
     */
    private void bindLayouts(int[] rows) {
        ShopFormFieldLayout layout;
        for (int row : rows) {
            layout = (ShopFormFieldLayout)findViewById(row);
            layout.setOnClickListener(this);
            formLayouts.add(layout);
        }
    }

    public static void setPendingCertificateId(int certificateId) {
        pendingCertificateId = certificateId;
    }

    /**
     * Runs after a successful save. The store name is copied to GlobalData and to the logged-in
     * user's Store only while openShopFailed is true, the only state in which the name row is
     * editable. The user and the store are each null-checked. The activity then returns RESULT_OK
     * and finishes.
     */
    static void onShopInfoSaved(ShopInfoActivity activity) {
        activity.showToastById(R.string.shop_info_save_success);
        if (activity.openShopFailed) {
            GlobalData.storeName = activity.shopInfo.getStoreName();
            User user = AccountManager.getInstance().getUser();
            if (user != null) {
                Store store = user.getStore();
                if (store != null) {
                    store.setStoreName(activity.shopInfo.getStoreName());
                }
            }
        }
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    /**
     * Dims the row's content text and removes its arrow, so the row looks read-only while it still
     * receives clicks.
     */
    private void grayOutField(int row) {
        ShopFormFieldLayout field = findFormLayout(row);
        ((TextView) field.findViewById(R.id.shop_form_field_content_textview))
                .setTextColor(Color.parseColor("#adadad"));
        field.findViewById(R.id.shop_form_field_arrow_imageview).setVisibility(View.GONE);
    }

    /**
     * Searches formLayouts linearly by view id. It returns null for an id never passed to
     * bindLayouts, so callers that dereference the result must use a bound id.
     */
    final ShopFormFieldLayout findFormLayout(int row) {
        for (ShopFormFieldLayout formLayout : formLayouts) {
            if (formLayout.getId() == row) {
                return formLayout;
            }
        }
        return null;
    }

    /**
     * Fills the screen after shopInfo has been loaded and sets the flags that onClick and the save
     * path read. The price ranges are trimmed before updatePrices draws them. The nickname dialog
     * may open at the end.
     */
    static void bindShopInfo(ShopInfoActivity activity) {
        activity.openShopFailed = activity.shopInfo.isOpenShopFailed();
        TextView remarkView = (TextView) activity.findViewById(R.id.shop_info_remark_textview);
        remarkView.setText(activity.shopInfo.getEntityFailReason());
        // The failure reason is shown only when the application failed and the reason is not the
        // empty string. In every other case the remark is hidden.
        if (activity.openShopFailed && !"".equals(activity.shopInfo.getEntityFailReason())) {
            remarkView.setVisibility(View.VISIBLE);
        } else {
            remarkView.setVisibility(View.GONE);
        }
        ShopAuditHelper.displayImage(activity, activity.logoView, activity.shopInfo.getStoreLogo());
        activity.shopNameView.setText(activity.shopInfo.getStoreName());
        activity.findFormLayout(R.id.shop_info_shopname_layout).setContent(activity.shopInfo.getStoreName());
        // the shop name can only be edited while the shop application has been rejected
        activity.findFormLayout(R.id.shop_info_shopname_layout).setEditable(activity.openShopFailed);
        // A flag value of "0" means the nickname can still be changed. Any other value, including
        // null, leaves nicknameEditable false.
        activity.nicknameEditable = "0".equals(activity.shopInfo.getIsNicknameEditable());
        activity.findFormLayout(R.id.shop_info_ownernema_layout).setContent(activity.shopInfo.getNickName());
        activity.certificate = activity.shopInfo.getCertificate();
        activity.updateIdentity();
        // The mobile row's label depends on whether a number is already bound. Its content is set
        // only when a number exists.
        activity.hasMobile = activity.shopInfo.getMobile().length() > 0;
        if (activity.hasMobile) {
            activity.findFormLayout(R.id.shop_info_mobile_layout).setLabel("已绑定手机");
            activity.findFormLayout(R.id.shop_info_mobile_layout).setContent(activity.shopInfo.getMobile());
        } else {
            activity.findFormLayout(R.id.shop_info_mobile_layout).setLabel("绑定手机");
        }
        // Example: an approved shop with the address "X" gives true, which locks the row. A failed
        // application, or an empty address, gives false.
        activity.addressLocked = !activity.openShopFailed && activity.shopInfo.getEntityAddress().length() > 0;
        activity.addressView.setText(activity.shopInfo.getEntityAddress());
        activity.identityVerified = activity.certificate.isStatusSuccess();
        // Only the status "1" shows the verified text and the check icon. Every other value shows
        // the pending text and hides the icon.
        if ("1".equals(activity.shopInfo.getEntityStatus())) {
            activity.checkStatusView.setText("已认证");
            activity.checkIconView.setVisibility(View.VISIBLE);
        } else {
            activity.checkStatusView.setText("待认证");
            activity.checkIconView.setVisibility(View.GONE);
        }
        // Limits the profile and refund rows to one line with a trailing ellipsis, because their
        // texts can be long.
        TextView profileView = (TextView) activity.findFormLayout(R.id.shop_info_profile_layout)
                .findViewById(R.id.shop_form_field_content_textview);
        profileView.setSingleLine();
        profileView.setEllipsize(TextUtils.TruncateAt.END);
        TextView refundView = (TextView) activity.findFormLayout(R.id.shop_info_refund_layout)
                .findViewById(R.id.shop_form_field_content_textview);
        refundView.setSingleLine();
        refundView.setEllipsize(TextUtils.TruncateAt.END);
        activity.findFormLayout(R.id.shop_info_address_layout).setContent(activity.shopInfo.getEntityAddress());
        activity.findFormLayout(R.id.shop_info_refund_layout).setContent(activity.shopInfo.getReturnAddress());
        activity.updateProfileText();
        activity.findFormLayout(R.id.shop_info_maincategory_layout).setContent(activity.shopInfo.getCateName());
        activity.findFormLayout(R.id.shop_info_mode_layout).setContent(activity.shopInfo.getModelName());
        // The trimmed list is written back into shopInfo so that later saves and the prices screen
        // use the same ranges that are displayed.
        activity.shopInfo.setPriceRanges(PriceRange.trim(activity.shopInfo.getPriceRanges()));
        activity.findFormLayout(R.id.shop_info_qq_layout).setContent(activity.shopInfo.getQqNumber());
        activity.findFormLayout(R.id.shop_info_meail_layout).setContent(activity.shopInfo.getEmail());
        activity.shopInfo.getWxNumber();
        activity.findFormLayout(R.id.shop_info_weixin_layout).setContent(activity.shopInfo.getWxNumber());
        activity.updatePrices();
        boolean promptDisabled = BankCardManager.isNicknamePromptDisabled(activity);
        // The nickname dialog opens only while the nickname is editable and the prompt has not
        // been turned off. onPromptClosed turns it off when the user agrees.
        if ("0".equals(activity.shopInfo.getIsNicknameEditable()) && !promptDisabled) {
            activity.nicknameDialog = new NicknameEditDialog(activity);
            activity.nicknameDialog.setNickname(activity.shopInfo.getNickName());
            activity.nicknameDialog.setListener(activity);
            activity.nicknameDialog.show();
        }
    }

    /**
     * Sets the flag that opens the rows gated in onClick.
     */
    static void markInfoLoaded(ShopInfoActivity activity) {
        activity.infoLoaded = true;
    }

    /**
     * After this, tapping the nickname row shows the change-once toast instead of opening the bind
     * screen.
     */
    static void disableNicknameEdit(ShopInfoActivity activity) {
        activity.nicknameEditable = false;
    }

    /**
     * The loading dialog appears before the request is sent. ShopInfoLoadCallback receives the
     * response.
     */
    final void loadShopInfo() {
        loadingDialog.show();
        shopService.loadShopInfo(new ShopInfoLoadCallback(this));
    }

    /**
     * resultCode is used as the request code. The value passed here (291 to 294) is what
     * onActivityResult switches on to pick the row to update.
     */
    private void openBindActivity(String bindType, int resultCode, String numString) {
        Intent intent = ShopBindNum.newIntent(this, bindType, numString);
        startActivityForResult(intent, resultCode);
    }

    private void pickAvatar() {
        pickImage(new GradeChangeCallback(this));
    }

    /**
     * Marks the models already stored for the shop as selected before the dialog opens. Example: a
     * model id of "3,,x,7" selects the models 3 and 7; the empty piece and the non-numeric "x" are
     * skipped. A null or empty model list shows an error toast instead.
     */
    static void showModelDialog(ShopInfoActivity activity) {
        if (activity.businessModels != null && activity.businessModels.size() != 0) {
            // preselect the models already stored for the shop (comma separated ids)
            String[] modelIds = activity.shopInfo.getModelId().split("\\,");
            for (String modelId : modelIds) {
                if (modelId != null && modelId.length() != 0) {
                    int id;
                    try {
                        id = Integer.parseInt(modelId);
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    for (BusinessModel model : activity.businessModels) {
                        if (model.getModelId() == id) {
                            model.setSelected(true);
                            break;
                        }
                    }
                }
            }
            activity.modelDialog = new ModelPickerDialog(activity);
            activity.modelDialog.setOnItemClickListener(new ModelSelectListener(activity));
            activity.modelDialog.setOnConfirmListener(new ModelConfirmListener(activity));
            activity.modelDialog.show();
            return;
        }
        activity.showToast("经营模式数据错误");
    }

    /**
     * A certificate with status none shows no text; any other shows name(status). The certificate
     * is saved through BankCardManager on every call, including the one from onResume.
     */
    final void updateIdentity() {
        SpannableStringBuilder builder = null;
        if (!certificate.isStatusNone()) {
            builder = new SpannableStringBuilder()
                    .append(certificate.getName(this)).append("(")
                    .append(certificate.getStatusName(this)).append(")");
        }
        findFormLayout(R.id.shop_info_identity_layout).setContent(builder);
        BankCardManager.saveCertificate(this, certificate);
    }

    /**
     * Collapses each run of whitespace to one space and trims the ends. Example: "a\n\n b "
     * becomes "a b".
     */
    final void updateProfileText() {
        String words = shopInfo.getStoreDescription().replaceAll("\\s+", " ")
                .trim();
        findFormLayout(R.id.shop_info_profile_layout).setContent(words);
    }

    /**
     * The dialog is built from the loaded categories, and selectCategory then preselects the
     * shop's current category and shows it. An empty or null list gives an error toast.
     */
    static void showCategoryDialog(ShopInfoActivity activity) {
        if (activity.categories != null && activity.categories.size() != 0) {
            activity.categoryDialog = new OptionPickerDialog<ShopCategory>(activity);
            activity.categoryDialog.setOptions(activity.categories);
            activity.categoryDialog.setOnOptionSelectedListener(new CategorySelectListener(activity));
            activity.categoryDialog.setTitle(R.string.shop_info_maincate_title);
            activity.selectCategory();
        } else {
            activity.showToast("主营类别数据错误");
        }
    }

    /**
     * Rebuilds the price rows under the prices row. For each range it adds a 1-pixel separator
     * followed by an inflated label-and-range row. Example: three ranges add six views, so the
     * layout then has seven children.
     */
    final void updatePrices() {
        LinearLayout layout = (LinearLayout)findFormLayout(R.id.shop_info_prices_layout);
        // Removes children from the end down to index 1, so the first child, the row's own label,
        // is kept. Repeated calls therefore do not add duplicates.
        for (int size = layout.getChildCount() - 1; size > 0; size--) {
            layout.removeViewAt(size);
        }
        ArrayList<PriceRange> ranges = shopInfo.getPriceRanges();
        if (ranges != null && !ranges.isEmpty()) {
            int lineIndent = KeyboardUtil.dip2px(this, 100.0f);
            LayoutInflater inflater = LayoutInflater.from(this);
            int index = 0;
            Iterator rangeIterator = ranges.iterator();
            while (rangeIterator.hasNext()) {
                View separator;
                ViewGroup v;
                PriceRange range = (PriceRange)rangeIterator.next();
                separator = new View(this);
                separator.setBackgroundColor(getResources().getColor(
                        R.color.line_color));
                android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // The first separator starts at 12dp; later separators are indented 100dp.
                params.leftMargin = index == 0 ? KeyboardUtil.dip2px(this, 12.0f) : lineIndent;
                layout.addView(separator, params);
                v = (ViewGroup)inflater.inflate(R.layout.view_shop_pricerange,
                        layout, false);
                layout.addView(v);
                ((TextView)v.findViewById(R.id.shop_info_price_label_textview)).setText(range
                        .getLabel());
                ((TextView)v.findViewById(R.id.shop_info_price_range_textview)).setText(range
                        .getRange(0));

                index++;
            }
        }
    }

    /**
     * Preselects the category whose id matches the shop's category id. The first entry is used
     * when none matches.
     */
    final void selectCategory() {
        int position = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (((ShopCategory)categories.get(i)).getCateId().equals(
                    shopInfo.getCateId())) {
                position = i;
                break;
            }
        }
        categoryDialog.setSelection(position);
        categoryDialog.show();
    }

    /**
     * Agreeing in the nickname prompt turns it off, so bindShopInfo does not show it on later
     * loads.
     */
    @Override
    public final void onPromptClosed(boolean agreed) {
        if (agreed) {
            BankCardManager.disableNicknamePrompt(this);
        }
    }

    /**
     * Rejects empty names and names shorter than five characters; "abcd", for example, gets the
     * length toast. Other names are sent with the loading dialog shown. No upper bound is checked
     * here.
     */
    @Override
    public final void onNicknameSubmit(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            showToast("请输入昵称");
        } else if (nickname.length() < 5) {
            showToast("请输入5-15个字符");
        } else {
            loadingDialog.show();
            shopService.updateNickname(nickname, new GradeSelectListener(this, nickname));
        }
    }

    /**
     * Per the Android signature, the first parameter carries the request code and code carries the
     * result code. Each case matches a request code started from this activity.
     */
    @Override
    protected void onActivityResult(int resultCode, int code, Intent resultIntent) {
        String result;
        super.onActivityResult(resultCode, code, resultIntent);
        if (code == RESULT_OK) {
            String mobile;
            ArrayList<PriceRange> priceRanges;
            switch (resultCode) {
                // Request code 1 previews the picked logo and then saves the whole shop.
                case 1:
                    pickedFile = (File)resultIntent.getSerializableExtra("image_file");
                    if (pickedFile != null && pickedFile.exists()) {
                        ShopAuditHelper.displayImage(this, logoView,
                                FileUtil.toUrl(pickedFile));
                    }
                    KeyboardUtil.hideKeyboard(this);
                    loadingDialog.show();
                    // With no picked file, only the shop info is saved. Otherwise it is uploaded
                    // together with the image, and the returned task is kept so that onDestroy can
                    // cancel it.
                    if (pickedFile == null) {
                        shopService.saveShopInfo(shopInfo,
                                addressLocked ? null : shopAddress,
                                new PhoneCallListener(this));
                    } else {
                        uploadTask = shopService.uploadShopInfo(shopInfo,
                                addressLocked ? null : shopAddress, pickedFile,
                                getCacheDir(), storeSettingCallback);
                    }
                    break;
                case 3:
                    mobile = resultIntent.getStringExtra("param_mobile");
                    shopInfo.setMobile(mobile);
                    findFormLayout(R.id.shop_info_mobile_layout).setContent(mobile);
                    break;
                // The address is stored for the next save as well as shown; it is not written into
                // shopInfo.
                case 4:
                    shopAddress = (ShopAddress)resultIntent
                            .getSerializableExtra("param_address");
                    findFormLayout(R.id.shop_info_address_layout)
                            .setContent(shopAddress.getAddress());
                    break;
                case 5:
                    String profile = resultIntent.getStringExtra("param_profile");
                    // A missing extra becomes "" so that updateProfileText never receives a null
                    // description.
                    if (profile == null) {
                        profile = "";
                    }
                    shopInfo.setStoreDescription(profile);
                    updateProfileText();
                    break;
                // Only the row text changes; shopInfo keeps its old return address.
                case 6:
                    result = resultIntent.getStringExtra("param_return_address");
                    if (result != null) {
                        ((ShopFormFieldLayout)findFormLayout(R.id.shop_info_refund_layout))
                                .setContent(result);
                    }
                    break;
                // The prices screen returns JSON. It is converted to a list, trimmed, stored in
                // shopInfo and redrawn.
                case 8:
                    String priceJson = resultIntent.getStringExtra("price_range");
                    priceRanges = PriceRange
                            .trim(PriceRange.jsonToList(priceJson));
                    shopInfo.setPriceRanges(priceRanges);
                    updatePrices();
                    break;
                case 291:
                    applyResultText(R.id.shop_info_weixin_layout, resultIntent);
                    break;
                case 292:
                    applyResultText(R.id.shop_info_qq_layout, resultIntent);
                    break;
                case 293:
                    applyResultText(R.id.shop_info_meail_layout, resultIntent);
                    break;
                case 294:
                    applyResultText(R.id.shop_info_ownernema_layout, resultIntent);
                    break;
            }

        } else if (code == 1) {
            pickAvatar();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.shop_main_portrait_imageview:
            case R.id.shop_info_portrait_layout:
                pickAvatar();
                break;
            // The shop name can only be typed while the application has failed; otherwise a hint
            // toast appears.
            case R.id.shop_info_shopname_layout:
                if (openShopFailed)
                    findFormLayout(R.id.shop_info_shopname_layout).requestEditFocus();
                else
                    showToastById(R.string.shop_info_shopname_tip);

                break;
            case R.id.shop_info_address_layout:
                if (!addressLocked) {
                    Intent intent = new Intent(this,
                            ShopInfoAddressActivity.class);
                    intent.putExtra("param_address", shopAddress);
                    startActivityForResult(intent, 4);
                } else {
                    showToastById(R.string.shop_info_address_tip);
                }
                break;
            // The refund address requires loaded info and a shop that has not failed. The bound
            // mobile is passed to the returns screen.
            case R.id.shop_info_refund_layout:
                if (!infoLoaded) {
                    showToastById(R.string.general_refreshing);
                } else if (openShopFailed) {
                    showToast("您的店铺还没有通过审核！");
                } else {
                    Intent intent = new Intent(this, ReturnsAddressActivity.class);
                    intent.putExtra("return_moblie", shopInfo.getMobile());
                    startActivityForResult(intent, 6);
                }
                break;
            case R.id.shop_info_maincategory_layout:
                if (!infoLoaded) {
                    showToastById(R.string.general_refreshing);
                    return;
                }

                // Categories are fetched once, when the dialog does not exist yet. Later taps
                // reuse the dialog and reselect the current category.
                if (categoryDialog == null) {
                    loadingDialog.show();
                    shopService.loadCategories(new CategoryLoadCallback(this));
                } else {
                    selectCategory();
                }
                break;
            case R.id.shop_info_profile_layout:
                if (!infoLoaded) {
                    showToastById(R.string.general_refreshing);
                    return;
                }

                Intent intent = new Intent(this, ShopInfoProfileActivity.class);
                intent.putExtra("param_profile", shopInfo.getStoreDescription());
                startActivityForResult(intent, 5);
                break;
            case R.id.shop_info_mode_layout:
                if (!infoLoaded) {
                    showToastById(R.string.general_refreshing);
                    return;
                }

                // Business models are fetched once in the same way. Later taps reopen the existing
                // dialog, which keeps its selections.
                if (modelDialog == null) {
                    loadingDialog.show();
                    shopService.loadBusinessModels(new ModelLoadCallback(this));
                } else {
                    modelDialog.show();
                }
                break;
            // Unlike the other detail rows, the prices row does not check infoLoaded.
            case R.id.shop_info_prices_layout:
                intent = new Intent(this, ShopInfoPricesActivity.class);
                intent.putExtra("price_range",
                        PriceRange.listToJson(shopInfo.getPriceRanges()));
                startActivityForResult(intent, 8);
                break;

            case R.id.shop_info_ownernema_layout: //昵称
                if (nicknameEditable) {
                    openBindActivity("ownerName", 294, shopInfo.getNickName());
                } else {
                    showToast("昵称只能修改一次");
                }
                break;
            // Once an email is set, only a toast appears. Otherwise the bind screen opens with
            // request code 293.
            case R.id.shop_info_meail_layout: //邮箱
                if (shopInfo != null && shopInfo.getEmail().length() > 0) {
                    ToastUtil.show(this, "需要修改邮箱可到示例网操作 example-mall.example");
                } else {
                    openBindActivity("email", 293, shopInfo.getEmail());
                }
                break;
            case R.id.shop_info_qq_layout: //QQ
                openBindActivity("qq", 292, shopInfo.getQqNumber());
                break;
            case R.id.shop_info_weixin_layout: //微信
                openBindActivity("weixin", 291, shopInfo.getWxNumber());
                break;
            // hasMobile is checked before infoLoaded, so a bound number always gives the toast.
            case R.id.shop_info_mobile_layout:
                if (hasMobile) {
                    showToast("已绑定手机");
                } else if (!infoLoaded) {
                    showToastById(R.string.general_refreshing);
                } else {
                    startActivityForResult(new Intent(this,
                            ShopInfoMobileActivity.class), 3);
                }
                break;
            // Starting verification for the first time requires a bound mobile number.
            // Certificates with any other status open their own screen.
            case R.id.shop_info_identity_layout:
                if (certificate.isStatusNone() && shopInfo.getMobile().length() == 0) {
                    showToast("请先绑定手机，然后才能实名认证。");
                } else {
                    startActivity(certificate.getIntent(this));
                }
                break;
        }
    }

    /**
     * Order matters: the content view must be set before findViewById, bindLayouts must run before
     * any findFormLayout, and loadShopInfo runs last, once all views and the loading dialog exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLogin = getIntent().getBooleanExtra("param_first_login", false);
        shopService = new ShopService(this);
        pageLayout = new PageLayoutBuilder(this).build();
        pageLayout.setRetryListener(new RetryListener(this));
        setContentView(pageLayout.wrapContent(R.layout.activity_shop_info));
        pageLayout.showLoading();
        getTopBar().setTitle(R.string.shop_info_title);
        phoneNumView = new TextView(this);
        phoneNumView = (TextView)findViewById(R.id.shop_myphone_num);
        logoView = (ImageView)findViewById(R.id.shop_main_portrait_imageview);
        logoView.setOnClickListener(this);
        shopNameView = (TextView)findViewById(R.id.shop_main_name_textview);
        addressView = (TextView)findViewById(R.id.text_shop_address);
        checkStatusView = (TextView)findViewById(R.id.shop_check);
        checkIconView = (ImageView)findViewById(R.id.addres_logo);
        // Created before bindLayouts fills it; findFormLayout returns null for any row missing
        // from resourceIds.
        formLayouts = new ArrayList<ShopFormFieldLayout>();
        int[] resourceIds = new int[] {
                R.id.shop_info_shopname_layout, R.id.shop_info_shopowner_layout,
                R.id.shop_info_identity_layout,
                R.id.shop_info_portrait_layout,
                R.id.shop_info_ownernema_layout, R.id.shop_info_mobile_layout,
                R.id.shop_info_address_layout, R.id.shop_info_refund_layout,
                R.id.shop_info_profile_layout,
                R.id.shop_info_maincategory_layout, R.id.shop_info_mode_layout,
                R.id.shop_info_prices_layout, R.id.shop_info_meail_layout,
                R.id.shop_info_qq_layout, R.id.shop_info_weixin_layout
        };
        bindLayouts(resourceIds);
        findFormLayout(R.id.shop_info_shopname_layout).hideArrow();
        ShopFormFieldLayout portraitLayout = findFormLayout(R.id.shop_info_portrait_layout);
        // The portrait row's label is stretched to the row height, and an icon added at the end
        // shows a default user picture.
        portraitLayout.getLabelView().getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
        portraitView = portraitLayout.addTrailingIcon();
        portraitView.setScaleType(ImageView.ScaleType.FIT_XY);
        portraitView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        portraitView.setImageResource(R.drawable.icon_user);
        portraitView.setFocusableInTouchMode(true);
        portraitView.requestFocus();
        // The prices row's label is given a small 4dp left margin.
        LinearLayout layout = findFormLayout(R.id.shop_info_prices_layout);
        android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams)((ShopFormFieldLayout)layout).getLabelView()
                .getLayoutParams();
        layoutParams.leftMargin = KeyboardUtil.dip2px(this, 4.0f);
        loadingDialog = LoadingDialog.create(this, null,
                getString(R.string.general_wait));
        // The loading dialog cannot be dismissed by touch or back, so the user waits for each
        // request that shows it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        // The email and mobile rows are dimmed because their clicks mostly lead to toasts once the
        // value is set.
        grayOutField(R.id.shop_info_meail_layout);
        grayOutField(R.id.shop_info_mobile_layout);
        loadShopInfo();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending service requests and any upload that has not finished before the
        // activity goes away.
        shopService.cancelRequests();
        if (uploadTask != null
                && !uploadTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            uploadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending certificate id set through setPendingCertificateId is shown as being audited.
        // It is then cleared, so the update happens only once.
        if (pendingCertificateId != 0) {
            certificate = BaseCertificate.newIdentityCertificate(pendingCertificateId);
            certificate.setStatusAuditing();
            updateIdentity();
            pendingCertificateId = 0;
        }
    }
}
