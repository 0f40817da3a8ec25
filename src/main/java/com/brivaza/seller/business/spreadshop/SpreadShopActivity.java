/*
 * Shows a store's promotion page: a QR code of the store link, promotion counts for today, seven
 * days and a month, and a per-platform breakdown for the chosen period. In onCreate, the page
 * builds its state view and views, then refreshQrCode loads the store, and only then does loadData
 * request the promotion data through SpreadShopService. updateCounts fills the three period totals
 * and their change badges, then redraws the breakdown through showPeriod. showPeriod reads the
 * promotionData field and remembers the period in selectedPosition, which the detail button passes
 * on to SpreadCustomerDetailActivity. Clicks also cycle the QR style, save the QR code to a file,
 * or open a share dialog.
 */
package com.brivaza.seller.business.spreadshop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.CacheDirs;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.basefunction.fragment.ShareDialogFragment;
import com.brivaza.seller.basefunction.fragment.ShareTask;
import com.brivaza.seller.basefunction.fragment.SharePlatform;
import com.brivaza.seller.business.popularize_goods.request.UserShareRequest;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.helper.ShareHelper;
import com.brivaza.seller.common.helper.BundleUtils;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.share.UserShare;
import com.brivaza.seller.model.statistics.PromotionData;
import com.brivaza.seller.model.statistics.PromotionDataItem;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;
import com.brivaza.sellerbuyer.util.QrCodeUtil;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.Map;

/**
 * 裂变店铺
 */
@PageAnalytics
public class SpreadShopActivity extends BaseActivity implements OnClickListener {

    /**
     * The state view wraps the page layout and covers the loading and reload states; its reload
     * listener triggers loading again.
     */
    LoadingView2 stateView;
    UserShareRequest shareRequest;
    private SpreadShopService loader;
    /**
     * Refreshed from ShopPreferences by refreshQrCode, saveQrCode and shareShop. loadData uses
     * whichever value was read last.
     */
    StoreData store;
    /**
     * showPeriod draws nothing while this field is null, and clearData sets it back to null.
     */
    PromotionData promotionData;
    PullToRefreshView refreshView;
    private ImageView refreshIv;
    private TextView shopNameTv;
    private ImageView qrcodeIv;
    private LinearLayout saveLayout;
    private LinearLayout shareLayout;
    private View header,dataArrow;
    private View todayView, weekView, monthView;
    private TextView todayCountTv, todayCountStateTv;
    private TextView weekCountTv, weekCountStateTv;
    private TextView monthCountTv, monthCountStateTv;
    private TextView wxCountTv, qqCountTv, otherCountTv;
    private TextView wxCustomerCountTv, qqCustomerCountTv, otherCustomerCountTv;
    private Button detailBtn;

    /**
     * Restored from the saved state or the intent, with -1 as the default, and written back in
     * onSaveInstanceState.
     */
    private int count = -1;
    private long time = -1;
    /**
     * Last period drawn by showPeriod: 1 means today, 2 means seven days, 3 means month. It stays
     * at -1 until data arrives, and -1 is drawn as today.
     */
    private int selectedPosition = -1;

    /**
     * The QR style images are picked by qrStyleIndex. Their five entries limit that index to the
     * range 0 to 4.
     */
    int[] qrStyles = new int[]{
            R.drawable.icon_qr_style1,
            R.drawable.icon_qr_style2,
            R.drawable.icon_qr_style3,
            R.drawable.icon_qr_style4,
            R.drawable.icon_qr_style5
    };
    /**
     * The index starts at -1, so the first successful refreshQrCode advances it to 0.
     */
    int qrStyleIndex = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateView = new PageLayoutBuilder(this).build();
        stateView.setReloadListener(new LoadMoreListener(this));
        // The page layout is wrapped by the state view, so the state view can cover it while
        // loading or showing a message.
        setContentView(stateView.createContentView(R.layout.activity_spread_shop));
        count = BundleUtils.getInt(savedInstanceState, getIntent(), "count", -1);
        time = BundleUtils.getLong(savedInstanceState, getIntent(), "time", -1);
        loader = new SpreadShopService(this);
        shareRequest = new UserShareRequest(this);
        initViews();
        // This must run before loadData, because it is the call that reads store. Without it,
        // loadData would find store null and only show a toast.
        refreshQrCode();
        loadData(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            loader.cancelAll();
        }
        if (shareRequest != null) {
            shareRequest.cancelAll();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("count", count);
        outState.putLong("time", time);

    }

    /**
     * Redraws the breakdown for one period. Position -1 or 1 means today, 2 means seven days, 3
     * means month. Only the chosen period's change badge is made visible, and only when its
     * Boolean tag is true. Every badge must therefore carry a Boolean tag before this runs, and
     * initViews gives each badge false.
     */
    private void showPeriod(int position) {
        Map<String, Integer> platformNumMap = null;
        Map<String, Integer> customersNumMap = null;
        if (promotionData != null) {
            todayCountStateTv.setVisibility(View.GONE);
            weekCountStateTv.setVisibility(View.GONE);
            monthCountStateTv.setVisibility(View.GONE);
            // The arrow points at the chosen period by sliding to the top, center or bottom of its
            // container. For example, position 2 sets its gravity to CENTER.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dataArrow.getLayoutParams();
            switch (position) {
                case -1:
                case 1:
                    if ((Boolean) todayCountStateTv.getTag()) {
                        todayCountStateTv.setVisibility(View.VISIBLE);
                    }
                    params.gravity = Gravity.TOP;
                    dataArrow.setLayoutParams(params);
                    todayView.setSelected(true);
                    weekView.setSelected(false);
                    monthView.setSelected(false);
                    PromotionDataItem today = promotionData.getToday();
                    if (today != null) {
                        platformNumMap = today.getPlatformNum();
                        customersNumMap = today.getCustomersNum();
                    }
                    break;
                case 2:
                    if ((Boolean) weekCountStateTv.getTag()) {
                        weekCountStateTv.setVisibility(View.VISIBLE);
                    }
                    params.gravity = Gravity.CENTER;
                    dataArrow.setLayoutParams(params);
                    todayView.setSelected(false);
                    weekView.setSelected(true);
                    monthView.setSelected(false);
                    PromotionDataItem sevenDays = promotionData.getSevenDays();
                    if (sevenDays != null) {
                        platformNumMap = sevenDays.getPlatformNum();
                        customersNumMap = sevenDays.getCustomersNum();
                    }
                    break;
                case 3:
                    if ((Boolean) monthCountStateTv.getTag()) {
                        monthCountStateTv.setVisibility(View.VISIBLE);
                    }
                    params.gravity = Gravity.BOTTOM;
                    dataArrow.setLayoutParams(params);
                    todayView.setSelected(false);
                    weekView.setSelected(false);
                    monthView.setSelected(true);
                    PromotionDataItem monthDays = promotionData.getMonthDays();
                    if (monthDays != null) {
                        platformNumMap = monthDays.getPlatformNum();
                        customersNumMap = monthDays.getCustomersNum();
                    }
                    break;
            }
            // A period with no item, or with an empty map, shows "0" for all three platforms.
            if (platformNumMap == null || platformNumMap.size() < 1) {
                wxCountTv.setText("0");
                qqCountTv.setText("0");
                otherCountTv.setText("0");
            } else {
                wxCountTv.setText(platformNumMap.get("wx") + "");
                qqCountTv.setText(platformNumMap.get("qq") + "");
                otherCountTv.setText(platformNumMap.get("other") + "");
            }
            if (customersNumMap == null || customersNumMap.size() < 1) {
                wxCustomerCountTv.setText("0");
                qqCustomerCountTv.setText("0");
                otherCustomerCountTv.setText("0");
            } else {
                wxCustomerCountTv.setText(customersNumMap.get("wx") + "");
                qqCustomerCountTv.setText(customersNumMap.get("qq") + "");
                otherCustomerCountTv.setText(customersNumMap.get("other") + "");
            }
            selectedPosition = position;
        }
    }

    /**
     * Each period shows its promotion total and a badge with the size of its change. A positive
     * change selects the badge, and a negative one unselects it and shows the absolute value; for
     * example, -3 gives an unselected badge reading "3". The tag records whether the change is
     * nonzero, which showPeriod checks before showing the badge.
     */
    void updateCounts(PromotionData promotionData) {
        if (promotionData != null) {
            PromotionDataItem today = promotionData.getToday();
            if (today != null) {
                int todayPromotionNum = today.getPromotionNum();
                todayCountTv.setText(todayPromotionNum + "");
                int diff = promotionData.getTodayCount();
                // This tag holds whether the badge has a change to show; showPeriod needs it to
                // decide visibility.
                todayCountStateTv.setTag(0 == diff ? false : true);
                if (diff > 0) {
                    todayCountStateTv.setSelected(true);
                    todayCountStateTv.setText(diff + "");
                } else if (diff < 0) {
                    todayCountStateTv.setSelected(false);
                    todayCountStateTv.setText(Math.abs(diff) + "");
                } else {
                    todayCountStateTv.setVisibility(View.GONE);
                    todayCountStateTv.setText("0");
                }
            } else {
                todayCountStateTv.setTag(false);
                todayCountStateTv.setVisibility(View.GONE);
                todayCountStateTv.setText("0");
            }
            PromotionDataItem sevenDays = promotionData.getSevenDays();
            if (sevenDays != null) {
                int weekPromotionNum = sevenDays.getPromotionNum();
                weekCountTv.setText(weekPromotionNum + "");
                int diff = promotionData.getSevenDaysCount();
                weekCountStateTv.setTag(0 == diff ? false : true);
                if (diff > 0) {
                    weekCountStateTv.setSelected(true);
                    weekCountStateTv.setText(diff + "");
                } else if (diff < 0) {
                    weekCountStateTv.setSelected(false);
                    weekCountStateTv.setText(Math.abs(diff) + "");
                } else {
                    weekCountStateTv.setVisibility(View.GONE);
                    weekCountStateTv.setText("0");
                }
            } else {
                weekCountStateTv.setTag(false);
                weekCountStateTv.setVisibility(View.GONE);
                weekCountStateTv.setText("0");
            }
            PromotionDataItem monthDays = promotionData.getMonthDays();
            if (monthDays != null) {
                int monthPromotionNum = monthDays.getPromotionNum();
                monthCountTv.setText(monthPromotionNum + "");
                int diff = promotionData.getMonthCount();
                monthCountStateTv.setTag(0 == diff ? false : true);
                if (diff > 0) {
                    monthCountStateTv.setSelected(true);
                    monthCountStateTv.setText(diff + "");
                } else if (diff < 0) {
                    monthCountStateTv.setSelected(false);
                    monthCountStateTv.setText(Math.abs(diff) + "");
                } else {
                    monthCountStateTv.setVisibility(View.GONE);
                    monthCountStateTv.setText("0");
                }
            } else {
                monthCountStateTv.setTag(false);
                monthCountStateTv.setVisibility(View.GONE);
                monthCountStateTv.setText("0");
            }
            // showPeriod reads the promotionData field, not this parameter, so the field must
            // already hold the data for the breakdown to be drawn. Passing selectedPosition keeps
            // the period the user chose. Before any choice it is -1, which draws today.
            showPeriod(selectedPosition);

        }
    }


    /**
     * Both a missing store and an empty store id end in the same toast, and nothing is requested.
     * When showLoading is true, the state view covers the page until the callback responds.
     */
    void loadData(boolean showLoading) {
        if (store == null) {
            showToast(getString(R.string.spread_shop_no_store_data_tip));
        } else {
            String storeId = store.getStoreId();
            if (TextUtils.isEmpty(storeId)) {
                showToast(getString(R.string.spread_shop_no_store_data_tip));
            } else {
                if (showLoading) {
                    stateView.showLoading();
                }
                loader.getPromotionData(storeId, new PromotionDataCallback(this));
            }
        }
    }

    private void initViews() {
        TopBarHelper topBarHelper = getTopBarHelper();
        topBarHelper.setTitle(getString(R.string.spread_shop_title));
        topBarHelper.setLeftVisible(true);
        topBarHelper.setBackgroundRes(R.drawable.shape_background_blue);
        refreshView = (PullToRefreshView) findViewById(R.id.pull_scorll_view);
        refreshView.setRefreshListener(new PullRefreshListener(this), false);
        header = findViewById(R.id.spread_shop_header);
        todayView = findViewById(R.id.spread_shop_today_v);
        todayCountTv = (TextView) findViewById(R.id.spread_shop_today_count_tv);
        todayCountStateTv = (TextView) findViewById(R.id.spread_shop_today_count_state_tv);
        weekView = findViewById(R.id.spread_shop_week_v);
        weekCountTv = (TextView) findViewById(R.id.spread_shop_week_count_tv);
        weekCountStateTv = (TextView) findViewById(R.id.spread_shop_week_count_state_tv);
        monthView = findViewById(R.id.spread_shop_month_v);
        monthCountTv = (TextView) findViewById(R.id.spread_shop_month_count_tv);
        monthCountStateTv = (TextView) findViewById(R.id.spread_shop_month_count_state_tv);
        wxCountTv = (TextView) findViewById(R.id.spread_shop_weixin_count_tv);
        wxCustomerCountTv = (TextView) findViewById(R.id.spread_shop_weixin_customer_count_tv);
        qqCountTv = (TextView) findViewById(R.id.spread_shop_qq_count_tv);
        qqCustomerCountTv = (TextView) findViewById(R.id.spread_shop_qq_customer_count_tv);
        otherCountTv = (TextView) findViewById(R.id.spread_shop_other_count_tv);
        otherCustomerCountTv = (TextView) findViewById(R.id.spread_shop_other_customer_count_tv);
        dataArrow = findViewById(R.id.spread_shop_data_arrow_v);

        // A Boolean tag must be present before showPeriod runs, because it unboxes these tags.
        // False keeps every badge hidden until updateCounts sets a real value.
        todayCountStateTv.setTag(false);
        weekCountStateTv.setTag(false);
        monthCountStateTv.setTag(false);
        todayView.setOnClickListener(this);
        weekView.setOnClickListener(this);
        monthView.setOnClickListener(this);

        detailBtn = (Button) findViewById(R.id.spread_shop_detail_btn);
        detailBtn.setOnClickListener(this);

        refreshIv = (ImageView) findViewById(R.id.spread_shop_refresh_iv);
        shopNameTv = (TextView) findViewById(R.id.spread_shop_name_tv);
        qrcodeIv = (ImageView) findViewById(R.id.spread_shop_qrcode_iv);
        saveLayout = (LinearLayout) findViewById(R.id.spread_shop_save_v);
        shareLayout = (LinearLayout) findViewById(R.id.spread_shop_share_v);
        saveLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        refreshIv.setOnClickListener(this);
    }

    /**
     * Each call reloads the store and moves to the next of the five QR styles, wrapping from 4
     * back to 0: -1 gives 0, 2 gives 3, and 4 gives 0. Without a store, nothing changes, including
     * the style index.
     */
    private void refreshQrCode() {
        store = ShopPreferences.getStoreData(this);
        if (store != null) {
            qrStyleIndex = qrStyleIndex >= 4 ? 0 : qrStyleIndex + 1;
            if (qrStyleIndex < 0 || qrStyleIndex > 4) {
                qrStyleIndex = 0;
            }
            shopNameTv.setText(store.getStoreName());
            String shareUrl = UserShare.getShareUrl(store.getWapStoreUrl(),"");
            // The code is as wide as the screen less 128dp. For example, a 1080px screen at
            // density 3 gives 1080 - 384 = 696px.
            final int QRCODE_WIDTH = getResources().getDisplayMetrics().widthPixels - DensityUtil2.dip2px(this, 128.0F);
            try {
                Bitmap qrCodeBmp = QrCodeUtil.encodeInvertedQrCode(shareUrl, QRCODE_WIDTH, QRCODE_WIDTH);
                Bitmap logoBmp = BitmapFactory.decodeResource(getResources(), qrStyles[qrStyleIndex]);
                // The inverted QR code and the chosen style image are combined into one bitmap.
                // Any failure only prints the stack trace and leaves the previous image in place.
                Bitmap mergedBmp = QrCodeUtil.mergeBitmaps(qrCodeBmp, logoBmp);
                qrcodeIv.setImageBitmap(mergedBmp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the page to its no-data look: "--" in every count. The badges are hidden and tagged
     * false, so showPeriod will not show them again. With promotionData null, showPeriod then
     * draws nothing until new data arrives.
     */
    final void clearData() {
        promotionData = null;
        todayCountStateTv.setVisibility(View.GONE);
        weekCountStateTv.setVisibility(View.GONE);
        monthCountStateTv.setVisibility(View.GONE);
        todayCountStateTv.setTag(false);
        weekCountStateTv.setTag(false);
        monthCountStateTv.setTag(false);
        todayCountTv.setText("--");
        weekCountTv.setText("--");
        monthCountTv.setText("--");
        wxCountTv.setText("--");
        qqCountTv.setText("--");
        otherCountTv.setText("--");
        wxCustomerCountTv.setText("--");
        qqCustomerCountTv.setText("--");
        otherCustomerCountTv.setText("--");
    }

    private void saveQrCode() {
        store = ShopPreferences.getStoreData(this);
        if (store != null) {
            String shareUrl = UserShare.getShareUrl(store.getWapStoreUrl(),"");
            // The file lives in the cache directory and is named by the store id, so saving again
            // for the same store targets the same path.
            String fileName = CacheDirs.getCacheDir().getAbsolutePath() + "/" + store.getStoreId() + ".png";
            final int QRCODE_WIDTH = 800;
            // If refreshQrCode never found a store, the index is still -1, so it is clamped to 0
            // before picking a style.
            if (qrStyleIndex < 0 || qrStyleIndex > 4) {
                qrStyleIndex = 0;
            }
            // The QR code is built and written at a fixed 800px in the background. The result goes
            // to SaveQrCodeCallback together with the file name.
            QrCodeUtil.createQrWithLogoAsync(shareUrl, QRCODE_WIDTH, null, BitmapFactory.decodeResource(getResources(), qrStyles[qrStyleIndex]), new SaveQrCodeCallback(this, fileName), fileName);
        } else {
            showToast(getString(R.string.spread_shop_no_store_data_tip));
        }
    }

    /**
     * The shared link is the store's raw WAP URL and the text is the store name. The QR code is
     * different: it encodes the link after UserShare.getShareUrl.
     */
    private void shareShop() {
        store = ShopPreferences.getStoreData(this);
        if (store != null) {
            String title = getString(R.string.share_shop);
            String shareUrl = store.getWapStoreUrl();
            String shareText = store.getStoreName();
            ShareDialogFragment shareDialogFragment = ShareHelper.createShareDialog(this, "share_shop", shareText, title, shareUrl, null, null, new ShareShopCallback(this, shareUrl, shareText, title));
            // If the share dialog cannot be created, it returns null and nothing is shown.
            if (shareDialogFragment != null) {
                // The dialog offers exactly six targets, in this order, with a cancel option.
                ArrayList<ShareTask> shareTasks = new ArrayList<>();
                shareTasks.add(shareDialogFragment.createShareItem(SharePlatform.WEIXIN_FRIEND, null));
                shareTasks.add(shareDialogFragment.createShareItem(SharePlatform.WEIXIN_CIRCLE, null));
                shareTasks.add(shareDialogFragment.createShareItem(SharePlatform.QQ_FRIEND, null));
                shareTasks.add(shareDialogFragment.createShareItem(SharePlatform.QQ_ZONE, null));
                shareTasks.add(shareDialogFragment.createShareItem(SharePlatform.SINA_WEIBO, null));
                shareTasks.add(shareDialogFragment.createShareItem(SharePlatform.COPY_LINK, null));
                shareDialogFragment.setShareItems(shareTasks);
                shareDialogFragment.setShowCancel(true);
                shareDialogFragment.setSkipChannelAction(true);
                ShareHelper.attachShareDialog(SpreadShopActivity.this, shareDialogFragment);
            }
        } else {
            showToast(getString(R.string.spread_shop_no_store_data_tip));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spread_shop_today_v:
                // The period views only redraw the breakdown from data already loaded. They do not
                // request anything.
                showPeriod(1);
                break;
            case R.id.spread_shop_week_v:
                showPeriod(2);
                break;
            case R.id.spread_shop_month_v:
                showPeriod(3);
                break;
            case R.id.spread_shop_detail_btn:
                Intent intent = new Intent(this, SpreadCustomerDetailActivity.class);
                // SpreadCustomerDetailActivity maps -1 and 1 to today, 2 to week and 3 to month.
                // The detail page therefore opens on the period shown here.
                intent.putExtra("position", selectedPosition);
                startActivity(intent);
                break;
            case R.id.spread_shop_refresh_iv:
                refreshQrCode();
                break;
            case R.id.spread_shop_save_v:
                saveQrCode();
                break;
            case R.id.spread_shop_share_v:
                shareShop();
                break;
            default:
                break;
        }
    }

}
