/*
 * Builds shareable goods images from a chosen set of goods and hands them to a share dialog.
 * onCreate reads the launch extras into shareType, goodsParams and selectedGoods, then sets up the
 * views and fills the content. Type 0 builds a MultiShareGoodsPresenter from up to nine passed
 * goods, while type 16 fetches ShareGoods through GoodsShareApi and ShareGoodsCallback. The check
 * boxes maintain a set of add* flags, which go into the preview intent or, on submit, into each
 * share item. Submit runs ShareImageLoader; SubmitShareCallback then calls generateShareImages,
 * which saves each bitmap and opens ShareDialog.
 */
package com.brivaza.seller.business.popularize_goods.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.goodsmanager.GoodsShareApi;
import com.brivaza.seller.business.popularize_goods.request.UserShareRequest;
import com.brivaza.seller.business.popularize_goods.provider.ShareItemSource;
import com.brivaza.seller.business.popularize_goods.share.MultiShareGoodsPresenter;
import com.brivaza.seller.business.popularize_goods.view.draggridview.DragGridView;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.dialog.ShareDialog;
import com.brivaza.seller.common.helper.GoodsShareImageBuilder;
import com.brivaza.seller.common.helper.ShareImageLoader;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.seller.model.goods.MutiGoodsShareItem;
import com.brivaza.seller.model.goods.ShareGoods;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.sellerbuyer.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * 生成分享图片界面
 */
public class ShareStylesActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Row of sub-price options; it is visible only in type 16 and is hidden again once all three
     * sub-prices are off.
     */
    private LinearLayout priceLayout;
    private LinearLayout linkContentLayout;
    private CheckBox brokenLotCheckBox;
    private CheckBox takeGoodsCheckBox;
    private CheckBox packagingCheckBox;
    /**
     * Snapshot of the item source's share items, taken on each preview or submit click; the submit
     * flow loads, renders and shares exactly these items.
     */
    private ArrayList<MutiGoodsShareItem> shareItems;
    /**
     * Link that is shown and appended to the description while the link box is checked. It starts
     * as the store's wap URL, and in type 16 it is replaced by the goods copy link once that
     * arrives.
     */
    String storeUrl;
    /**
     * Toast text for an empty selection, set per type in initShareContent.
     */
    private String hintText;
    /**
     * Created in initData, shown again by submitShare and dismissed in showShareDialog, so one
     * dialog serves every submit.
     */
    private CustomProgressDialog loadingDialog;
    private UserShareRequest shareRequest;
    private GoodsShareApi shareLoader;
    private StoreData storeData;
    String storeName;
    /**
     * Item source: a MultiShareGoodsPresenter in type 0, or a ShareGoodsPresenter in type 16 once
     * data arrives; null means there is nothing to share.
     */
    ShareItemSource stylesAdapter;
    private Random random;
    TextView urlTitleView;
    TextView selectTitleView;
    TextView selectHintView;
   private TextView storeNameView;
    private TextView linkContentView;
    //分享类型 默认是多款分享
    private int shareType = 0;
    LoadingView2 loadingView = null;
    private EditText descriptionEdit = null;
    DragGridView dragGridView = null;
    /**
     * These flags go into each share item on submit and into the preview intent; the three
     * sub-price flags reach the share items only in type 16.
     */
    private boolean addShopName = true;
    private boolean addGoodsNumber = true;
    private boolean addQrcode = true;
    private boolean addPrice = true;
    private boolean addBrokenLotPrice = true;
    private boolean addTakeGoodsPrice = true;
    private boolean addPackagingPrice = true;
    private static final String KEY_TYPE_SHARE="key_type_share";
    private static final String KEY_MUTI_GOOD="key_muti_goods";
    private static final String KEY_PARAMS_GOODS="key_params_goods";
    /**
     * Holds at most nine goods from the launch extras; the type 0 presenter reads them.
     */
    private ArrayList<GoodsInfoList> selectedGoods = new ArrayList<GoodsInfoList>();
    /**
     * Set by ShareGoodsCallback; stays null in type 0.
     */
    ShareGoods shareGoods = null;
    private ShareDialog shareDialog = null;
    /**
     * Query passed to loadShareGoods in type 16; null when the extra is absent.
     */
    private String goodsParams = null;


    /**
     * Base intent; the type chooses both the title and how the content is loaded.
     */
    public static Intent createIntent(Context context,int shareType){
        Intent intent =new Intent(context,ShareStylesActivity.class);
        intent.putExtra(KEY_TYPE_SHARE,shareType);
        return intent;
    }

    /**
     * Image-share mode: type 16 plus the query string that initShareContent later passes to
     * loadShareGoods.
     */
    public static Intent createIntentWithGoodsParams(Context context,String goodsParams){
        Intent intent=createIntent(context,16);
        intent.putExtra(KEY_PARAMS_GOODS,goodsParams);
        return intent;
    }

    /**
     * Multi-goods mode: type 0 with the list sent as a Serializable extra; initData keeps only the
     * first nine entries.
     */
    public static Intent createIntentWithGoodsList(Context context,ArrayList<GoodsInfoList> list){
        Intent intent=createIntent(context,0);
        intent.putExtra(KEY_MUTI_GOOD,list);
        return intent;
    }

    /**
     * Unchecking also clears the link text, because getDescription appends this view's text and
     * would otherwise still carry the link.
     */
    private void updateLinkContent(boolean isVisible) {
        if (isVisible) {
            linkContentView.setText(storeUrl);
            linkContentLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the row keeps its space in the layout.
            linkContentLayout.setVisibility(View.INVISIBLE);
            linkContentView.setText("");
        }
    }

    /**
     * Must run first in onCreate: it sets the content view that initViews searches, and it reads
     * shareType, which initTitle and initShareContent branch on.
     */
    private void initData() {

        loadingView = new PageLayoutBuilder(this).build();
        setContentView(loadingView.createContentView(R.layout.activity_share_styles));
        // A reload from the error state re-runs initShareContent through InitCallback.
        loadingView.setReloadListener(new InitCallback(this));
        random = new Random();
        shareRequest = new UserShareRequest(this);
        shareLoader = new GoodsShareApi(this);
        // Without stored shop data, storeName and storeUrl stay null.
        storeData = ShopPreferences.getStoreData(this);
        if (storeData != null) {
            storeName = storeData.getStoreName();
            storeUrl = storeData.getWapStoreUrl();
        }

        Intent intent = getIntent();
        if (intent.hasExtra(KEY_TYPE_SHARE)) {
            shareType = intent.getIntExtra(KEY_TYPE_SHARE, 0);
        }
        if (intent.hasExtra(KEY_PARAMS_GOODS)) {
            goodsParams = intent.getStringExtra(KEY_PARAMS_GOODS);
        }
        // Each element is cast to GoodsInfoList; for example, a list of 12 keeps indices 0 to 8,
        // and a list of 5 keeps all five.
        if (intent.hasExtra(KEY_MUTI_GOOD)) {
            ArrayList goodList = (ArrayList) intent.getSerializableExtra(KEY_MUTI_GOOD);
            if (goodList != null) {
                int index = 0;
                // 最多取前9款商品
                while (index < goodList.size()) {
                    if (index == 9) {
                        break;
                    }
                    selectedGoods.add((GoodsInfoList) goodList.get(index));
                    index++;
                }
            }
        }
        loadingDialog = CustomProgressDialog.show(this, "", this.getString(R.string.general_wait));
    }

    private void initTitle() {
        TopBarHelper topBarHelper = getTopBarHelper();
        // Any type other than 0 or 16 keeps the default title.
        if (shareType == 0) {
            topBarHelper.setTitle("多款分享");
        } else if (shareType == 16) {
            topBarHelper.setTitle("多图分享");
        }
    }

    /**
     * The link, shop-name, goods-number, QR-code and price boxes are only wired to this listener.
     * The three sub-price boxes are kept in fields because onClick toggles them.
     */
    private void initViews() {
        descriptionEdit = (EditText) findViewById(R.id.share_description_msg);
        dragGridView = (DragGridView) findViewById(R.id.share_dragGridView);
        urlTitleView = (TextView) findViewById(R.id.share_url_title);
        selectTitleView = (TextView) findViewById(R.id.share_select_title);
        selectHintView = (TextView) findViewById(R.id.share_select_hint_title);
        storeNameView = (TextView) findViewById(R.id.share_store_name);
        linkContentView = (TextView) findViewById(R.id.share_link_content);
        linkContentLayout = (LinearLayout) findViewById(R.id.share_link_content_layout);
        priceLayout = (LinearLayout) findViewById(R.id.share_price_layout);
        CheckBox linkCheckBox = (CheckBox) findViewById(R.id.share_goodslink_cb);
        linkCheckBox.setOnCheckedChangeListener(this);
        CheckBox shopNameCheckBox = (CheckBox) findViewById(R.id.share_shop_name_cb);
        shopNameCheckBox.setOnCheckedChangeListener(this);
        CheckBox goodsNumberCheckBox = (CheckBox) findViewById(R.id.share_goodsnumber_cb);
        goodsNumberCheckBox.setOnCheckedChangeListener(this);
        CheckBox qrcodeCheckBox = (CheckBox) findViewById(R.id.share_qrCode_cb);
        qrcodeCheckBox.setOnCheckedChangeListener(this);
        CheckBox priceCheckBox = (CheckBox) findViewById(R.id.share_price_cb);
        priceCheckBox.setOnCheckedChangeListener(this);
        brokenLotCheckBox = (CheckBox) findViewById(R.id.share_price_brokenLot);
        takeGoodsCheckBox = (CheckBox) findViewById(R.id.share_price_takeGoods);
        packagingCheckBox = (CheckBox) findViewById(R.id.share_price_packaging);
        findViewById(R.id.share_preview).setOnClickListener(this);
        findViewById(R.id.share_submit).setOnClickListener(this);
        // Tapping a sub-price row toggles its check box, which in turn runs onCheckedChanged.
        findViewById(R.id.share_price_brokenLot_layout).setOnClickListener(this);
        findViewById(R.id.share_price_takeGoods_layout).setOnClickListener(this);
        findViewById(R.id.share_price_packaging_layout).setOnClickListener(this);
        brokenLotCheckBox.setOnCheckedChangeListener(this);
        takeGoodsCheckBox.setOnCheckedChangeListener(this);
        packagingCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Package-visible so that InitCallback can re-run it. Type 16 only starts the request here,
     * and ShareGoodsCallback sets the titles and shows the content later. Type 0 already has its
     * data, so it shows the content at once.
     */
    final void initShareContent() {
        storeNameView.setText(storeName);
        if (shareType == 16) {
            hintText = "请先选中需要分享的图片";
            priceLayout.setVisibility(View.VISIBLE);
            shareLoader.loadShareGoods(goodsParams, new ShareGoodsCallback(this));
        } else if (shareType == 0) {
            // The presenter receives the same selectedGoods list that initData filled.
            stylesAdapter = new MultiShareGoodsPresenter(this, selectedGoods, dragGridView, storeName);
            priceLayout.setVisibility(View.GONE);
            urlTitleView.setText("加入店铺链接");
            selectTitleView.setText("添加商品");
            selectHintView.setText("（一次最多添加9款商品）");
            hintText = "请先添加需要推广的商品";
            loadingView.showContent();
        }
    }

    /**
     * Blocks the screen with a non-cancelable dialog while ShareImageLoader loads images for
     * shareItems. Completion arrives through SubmitShareCallback, which calls generateShareImages.
     */
    private void submitShare() {
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        BitmapUtils.createDirectory("brivaza/");
        ShareImageLoader shareImageLoader = new ShareImageLoader(this, shareItems, new SubmitShareCallback(this));
        shareImageLoader.loadImages();
    }

    /**
     * Package-visible so that SubmitShareCallback can call it after loading. For each share item,
     * it applies the current option flags, renders a bitmap with GoodsShareImageBuilder and saves
     * it at quality 100 to that item's save path.
     */
    final void generateShareImages() {
        for (MutiGoodsShareItem goodsItem : shareItems) {
            goodsItem.setAddPrice(addPrice);
            goodsItem.setAddQrcode(addQrcode);
            goodsItem.setAddShopName(addShopName);
            goodsItem.setAddGoodsNumber(addGoodsNumber);
            goodsItem.setShopName(storeName);
            // Type 0 items are not given the sub-price flags here.
            if (shareType == 16) {
                goodsItem.setIsAddBrokenLotPrice(addBrokenLotPrice);
                goodsItem.setIsAddTakeGoodsPrice(addTakeGoodsPrice);
                goodsItem.setIsAddPackagingPrice(addPackagingPrice);
            }
            GoodsShareImageBuilder goodsShareImageBuilder = new GoodsShareImageBuilder(this, goodsItem);
            Bitmap bitmap = goodsShareImageBuilder.createShareImage();
            try {
                BitmapUtils.saveBitmap(this, goodsItem.savePath(), bitmap, 100);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        showShareDialog();
    }

    /**
     * Dismisses the progress dialog from submitShare, then shows the items with the current
     * description. shareRequest receives the dialog's share events.
     */
    private void showShareDialog() {
        loadingDialog.dismiss();
        shareDialog = new ShareDialog(this, 1);
        shareDialog.setText(getDescription());
        shareDialog.setItems(shareItems);
        shareDialog.setShareType(this.shareType);
        shareDialog.setListener(shareRequest);
        shareDialog.show();
    }

    /**
     * When all three sub-prices are off, the whole price option turns off. Unchecking the main box
     * fires its onCheckedChanged case, which in type 16 clears the flags again and unchecks the
     * sub boxes, which are already unchecked and so fire nothing more.
     */
    private void updatePriceVisibility() {
        if (!addBrokenLotPrice && !addTakeGoodsPrice && !addPackagingPrice) {
            priceLayout.setVisibility(View.GONE);
            CheckBox priceCheckBox = (CheckBox) findViewById(R.id.share_price_cb);
            priceCheckBox.setChecked(false);
            addPrice = false;
        }
    }

    /**
     * Joins the trimmed description and the trimmed link text with no separator; for example,
     * "abc" and "xyz" give "abcxyz", and empty link text adds nothing.
     */
    private String getDescription() {
        return descriptionEdit.getText().toString().trim() + linkContentView.getText().toString().trim();
    }


    /**
     * Random.nextInt(n) returns 0 to n-1, so x falls in minTagX..374 and y in minTagY..499. For
     * example, a minTagX of 30 gives x in 30..374. minTagX must stay below 375 and minTagY below
     * 500, or nextInt throws.
     */
    public int[] randomTagPoint() {
        int[] point = new int[2];
        int minx = ShareGoodsPreviewActivity.minTagX + random.nextInt(375 - ShareGoodsPreviewActivity.minTagX);
        point[0] = minx;
        int miny = ShareGoodsPreviewActivity.minTagY + random.nextInt(500 - ShareGoodsPreviewActivity.minTagY);
        point[1] = miny;
        return point;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // The link box changes only the shown link text and sets no flag.
            case R.id.share_goodslink_cb:
                updateLinkContent(isChecked);
                break;
            case R.id.share_shop_name_cb:
                // Also clears the shown store name so that the screen matches the option.
                addShopName = isChecked;
                if (addShopName) {
                    storeNameView.setText(storeName);
                } else {
                    storeNameView.setText("");
                }
                break;
            case R.id.share_goodsnumber_cb:
                addGoodsNumber = isChecked;
                break;
            case R.id.share_qrCode_cb:
                addQrcode = isChecked;
                break;
            // In type 16 the main price box drives all three sub-prices: the flags are set first,
            // then each sub box is checked or unchecked, which fires its own case below.
            // Unchecking ends with updatePriceVisibility finding all three off.
            case R.id.share_price_cb:
                addPrice = isChecked;
                if (shareType == 16) {
                    addBrokenLotPrice = isChecked;
                    addTakeGoodsPrice = isChecked;
                    addPackagingPrice = isChecked;
                    priceLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    CheckBox brokenLotCb = (CheckBox) findViewById(R.id.share_price_brokenLot);
                    brokenLotCb.setChecked(isChecked);
                    CheckBox takeGoodsCb = (CheckBox) findViewById(R.id.share_price_takeGoods);
                    takeGoodsCb.setChecked(isChecked);
                    CheckBox packagingCb = (CheckBox) findViewById(R.id.share_price_packaging);
                    packagingCb.setChecked(isChecked);
                }
                break;
            // Any sub-price change can turn the main price option off if it was the last sub-price
            // still on.
            case R.id.share_price_brokenLot:
                addBrokenLotPrice = isChecked;
                updatePriceVisibility();
                break;
            case R.id.share_price_takeGoods:
                addTakeGoodsPrice = isChecked;
                updatePriceVisibility();
                break;
            case R.id.share_price_packaging:
                addPackagingPrice = isChecked;
                updatePriceVisibility();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_price_brokenLot_layout:
                brokenLotCheckBox.setChecked(!brokenLotCheckBox.isChecked());
                break;
            case R.id.share_price_takeGoods_layout:
                takeGoodsCheckBox.setChecked(!takeGoodsCheckBox.isChecked());
                break;
            case R.id.share_price_packaging_layout:
                packagingCheckBox.setChecked(!packagingCheckBox.isChecked());
                break;
            // Preview requires an item source and at least one item; it then passes every option,
            // the description, the type and the items to ShareGoodsPreviewActivity as extras.
            case R.id.share_preview: {
                if (stylesAdapter == null) {
                    showToast("没有可以分享的图片", 2000);
                    return;
                }
                shareItems = stylesAdapter.getShareItems();
                if (shareItems == null || shareItems.size() <= 0) {
                    showToast(hintText, 2000);
                    return;
                }
                Intent intent = new Intent(this, ShareGoodsPreviewActivity.class);
                intent.putExtra("isAddShopName", addShopName);
                intent.putExtra("isAddGoodsNumber", addGoodsNumber);
                intent.putExtra("isAddQrcode", addQrcode);
                intent.putExtra("isAddPrice", addPrice);
                intent.putExtra("isAddBrokenLotPrice", addBrokenLotPrice);
                intent.putExtra("isAddTakeGoodsPrice", addTakeGoodsPrice);
                intent.putExtra("isAddPackagingPrice", addPackagingPrice);
                intent.putExtra("descrption", getDescription());
                intent.putExtra(KEY_TYPE_SHARE, shareType);
                intent.putExtra("goodsList", shareItems);
                startActivity(intent);
            }
            break;
            // Submit applies the same checks as preview, then starts the image-generation flow in
            // submitShare.
            case R.id.share_submit: {
                if (stylesAdapter == null) {
                    showToast("没有可以分享的图片", 2000);
                    return;
                }
                shareItems = stylesAdapter.getShareItems();
                if (shareItems != null && shareItems.size() > 0) {
                    submitShare();
                } else {
                    showToast(hintText, 2000);
                }
            }
            break;
        }
    }

    /**
     * The order matters: the content view before the view lookups, shareType before the title and
     * content, and the views before initShareContent uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initTitle();
        initViews();
        initShareContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both helpers are created in initData, so they exist here whenever onCreate has
        // completed.
        shareLoader.cancelAll();
        shareRequest.cancelAll();
    }

}
