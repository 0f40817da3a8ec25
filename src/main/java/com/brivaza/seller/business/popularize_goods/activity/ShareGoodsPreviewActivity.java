/*
 * Builds a swipeable preview of the goods chosen for sharing, one page per item, and on submit
 * renders and saves a share image for each item before opening a share dialog. The options arrive
 * as intent extras: four display flags default to false, three price flags default to true, and
 * the extras also carry a description, a share type and the "goodsList" items. Each page gets a
 * price tag at a random point inside the half-screen area; that point is then scaled and stored on
 * the item. One bottom overlay (QR code, goods number, shop name) serves all pages and is refilled
 * by showItem whenever a page is selected. onCreate calls initTopBar, initViews and
 * initScreenMetrics before initData, because initData uses the indicator, the views, random and
 * scale.
 */
package com.brivaza.seller.business.popularize_goods.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.popularize_goods.request.UserShareRequest;
import com.brivaza.seller.business.popularize_goods.share.ShareViewPagerAdapter;
import com.brivaza.seller.business.popularize_goods.view.TagImageView;
import com.brivaza.seller.common.helper.GoodsShareImageBuilder;
import com.brivaza.seller.common.helper.ShareImageLoader;
import com.brivaza.seller.common.dialog.ShareDialog;
import com.brivaza.seller.model.goods.MutiGoodsShareItem;
import com.brivaza.sellerbuyer.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.QrCodeUtil;
import com.google.zxing.WriterException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 分享商品预览
 */
public class ShareGoodsPreviewActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, OnClickListener, OnLongClickListener {

    private ViewPager viewPager;
    private List<View> pageViews = null;
    private ShareViewPagerAdapter pagerAdapter;
    private int itemCount;

    private RelativeLayout tagBottomLayout;
    private TextView pageIndicator;
    /**
     * Static start values that initScreenMetrics replaces with half the display size; being
     * static, they are shared by every instance.
     */
    private static int halfScreenWidth = 700;
    private static int halfScreenHeight = 800;
    /**
     * Maps screen pixels to a space 375 units wide; for example, a display 1080px wide gives a
     * half width of 540 and a scale of about 0.694.
     */
    private float scale;
    private Button submitButton;
    private Random random;
    private ArrayList<MutiGoodsShareItem> goodsItems;
    /**
     * Lower bounds for tag points. Each must stay below the matching half size, or randomTagPoint
     * passes a bound of zero or less to nextInt, which throws.
     */
    public static int minTagX = 200;
    public static int minTagY = 250;
    private UserShareRequest shareHelper;
    private CustomProgressDialog loadingDialog;

    private ImageView qrCodeImageView;// 二维码
    private ImageView qrHintImageView;// 扫一扫提示
    private TextView goodsNumberView;// 商品编号
    private TextView shopNameView;// 店铺名称

    /**
     * These defaults are overwritten in initData from the intent extras.
     */
    private boolean addShopName = true;
    private boolean addGoodsNumber = true;
    private boolean addQrcode = true;
    private boolean addPrice = true;
    private boolean addBrokenLotPrice = true; // 散批价
    private boolean addTakeGoodsPrice = true; // 拿货价
    private boolean addPackagingPrice = true; // 打包价
    private int shareType;
    private String description;
    private ShareDialog shareDialog = null;
    /**
     * Holds the most recent QR bitmap made by showItem; onDestroy recycles it.
     */
    private Bitmap previewBitmap = null;

    /**
     * 设置商品信息
     */
    private void showItem(final MutiGoodsShareItem goodsItem) {
        // Does nothing for a null item or while the overlay is hidden.
        if (goodsItem != null && this.tagBottomLayout.getVisibility() == View.VISIBLE) {
            try {
                if (goodsItem.getGoodsUrl() != null
                        && !goodsItem.getGoodsUrl().isEmpty()
                        && this.addQrcode) {// 初始化二维码
                    // A new 128x128 code is encoded on every call and replaces the previous
                    // reference.
                    this.previewBitmap = QrCodeUtil.encodeQrCode(
                            goodsItem.getGoodsUrl(), 128, 128);
                    this.qrCodeImageView.setVisibility(View.VISIBLE);
                    this.qrHintImageView.setVisibility(View.VISIBLE);
                    this.qrCodeImageView.setImageBitmap(this.previewBitmap);
                } else {
                    this.qrCodeImageView.setVisibility(View.GONE);
                    this.qrHintImageView.setVisibility(View.GONE);
                }
            } catch (final WriterException e) {
                e.printStackTrace();
            }
            if (goodsItem.getGoodsNumber() != null
                    && !goodsItem.getGoodsNumber().isEmpty()
                    && this.addGoodsNumber) {
                this.goodsNumberView.setVisibility(View.VISIBLE);
                this.goodsNumberView.setText(goodsItem.getGoodsNumber());// 商品编号
            } else {
                this.goodsNumberView.setVisibility(View.GONE);
            }
            if (goodsItem.getShopName() != null
                    && !goodsItem.getShopName().isEmpty() && this.addShopName) {
                this.shopNameView.setVisibility(View.VISIBLE);
                this.shopNameView.setText(goodsItem.getShopName());// 店铺名字
            } else {
                this.shopNameView.setVisibility(View.GONE);
            }
        }
    }

    private void initTopBar() {
        final TopBarHelper topBarHelper = this.getTopBarHelper();
        topBarHelper.setTitle("分享预览");
        this.pageIndicator = (TextView) LayoutInflater.from(this).inflate(
                R.layout.layout_shop_setting_topbar_tvbtn, null);
        topBarHelper.setRightView(this.pageIndicator);
    }

    private void initScreenMetrics() {
        final DisplayMetrics metric = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metric);
        halfScreenWidth = metric.widthPixels / 2;
        halfScreenHeight = metric.heightPixels / 2;
        this.scale = 375f / halfScreenWidth;
        // randomTagPoint needs this object, so this method must run before initData.
        this.random = new Random();
    }

    private void initData() {
        this.shareHelper = new UserShareRequest(this);

        // The dialog made here is reused by submitShare and dismissed in showShareDialog.
        this.loadingDialog = CustomProgressDialog.show(this, "",
                this.getString(R.string.general_wait));
        this.goodsItems = new ArrayList<MutiGoodsShareItem>();
        final Intent intent = this.getIntent();
        this.addShopName = intent.getBooleanExtra("isAddShopName", false);
        this.addGoodsNumber = intent.getBooleanExtra("isAddGoodsNumber", false);
        this.addQrcode = intent.getBooleanExtra("isAddQrcode", false);
        this.addPrice = intent.getBooleanExtra("isAddPrice", false);
        // The three price flags default to true, so a caller that sends only isAddPrice gets all
        // three prices.
        this.addBrokenLotPrice = intent.getBooleanExtra("isAddBrokenLotPrice",
                true);
        this.addTakeGoodsPrice = intent.getBooleanExtra("isAddTakeGoodsPrice",
                true);
        this.addPackagingPrice = intent.getBooleanExtra("isAddPackagingPrice",
                true);
        this.description = intent.getStringExtra("descrption");
        this.shareType = intent.getIntExtra("key_type_share", 0);
        final ArrayList<MutiGoodsShareItem> getItems = (ArrayList<MutiGoodsShareItem>) intent
                .getSerializableExtra("goodsList");

        if (getItems != null && getItems.size() > 0) {
            this.goodsItems.addAll(getItems);
        }
        this.itemCount = this.goodsItems.size();
        // The indicator starts at "1/N"; with no items it reads "1/0".
        this.pageIndicator.setText("1/" + this.itemCount);

        if (this.goodsItems.size() > 0) {
            // This runs before the overlay may be hidden below, so while the layout is still
            // visible it fills the overlay for the first item.
            this.showItem(this.goodsItems.get(0));
        }

        this.pageViews = new ArrayList<View>();
        // The whole overlay is hidden only when none of its four parts is wanted.
        if (!this.addShopName && !this.addGoodsNumber && !this.addQrcode
                && !this.addPrice) {
            this.tagBottomLayout.setVisibility(View.GONE);
        }

        // These hides also apply when there are no items, because in that case showItem never ran.
        if (!this.addQrcode) {
            this.qrCodeImageView.setVisibility(View.GONE);
            this.qrHintImageView.setVisibility(View.GONE);
        }
        if (!this.addGoodsNumber) {
            this.goodsNumberView.setVisibility(View.GONE);
        }
        if (!this.addShopName) {
            this.shopNameView.setVisibility(View.GONE);
        }

        for (int i = 0; i < this.goodsItems.size(); i++) {
            final MutiGoodsShareItem goodsItem = this.goodsItems.get(i);
            final View view = LayoutInflater.from(this).inflate(
                    R.layout.item_share_preview_pager, null);
            final TagImageView tagImageView = (TagImageView) view
                    .findViewById(R.id.share_tag_imageview);
            final ImageView filterImageView = (ImageView) view
                    .findViewById(R.id.share_img_filter);
            // 初始化标签
            if (this.addPrice) {
                // Builds one line per price that is present and enabled, each line ending in a
                // newline; for example, a broken-lot price and a packaging price give two lines.
                final StringBuffer sb = new StringBuffer();
                if (goodsItem.getBrokenLotPrice() != null
                        && !goodsItem.getBrokenLotPrice().isEmpty()
                        && this.addBrokenLotPrice) {
                    sb.append("散批 \u00A5" + goodsItem.getBrokenLotPrice() + "\n");
                }
                if (goodsItem.getTakeGoodsPrice() != null
                        && !goodsItem.getTakeGoodsPrice().isEmpty()
                        && this.addTakeGoodsPrice) {
                    sb.append("拿货 \u00A5" + goodsItem.getTakeGoodsPrice() + "\n");
                }
                if (goodsItem.getPackagingPrice() != null
                        && !goodsItem.getPackagingPrice().isEmpty()
                        && this.addPackagingPrice) {
                    sb.append("打包 \u00A5" + goodsItem.getPackagingPrice() + "\n");
                }
                // A tag is added only when at least one line exists, and substring cuts off the
                // final newline.
                if (sb.length() > 0) {
                    final int[] axisPoint = this.randomTagPoint();
                    tagImageView.addPriceTag(
                            sb.substring(0, sb.length() - 1), axisPoint[0],
                            axisPoint[1]);
                    // Stores the scaled point on the item; for example, x = 400 at a scale of
                    // 0.694 gives 277.
                    goodsItem.setTagPointX((int) (axisPoint[0] * this.scale));
                    goodsItem.setTagPointY((int) (axisPoint[1] * this.scale));
                }
            }

            ImageLoader2.displayImage(goodsItem.getImgUrl(), filterImageView,
                    R.drawable.icon_photo_default);
            this.pageViews.add(view);
        }
        // All page views are built up front, one per item, before the adapter gets them.
        this.pagerAdapter = new ShareViewPagerAdapter(this.pageViews);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);
    }

    private void initViews() {
        this.viewPager = (ViewPager) this.findViewById(R.id.share_viewpager);
        this.tagBottomLayout = (RelativeLayout) this
                .findViewById(R.id.share_tag_bottom_layout);
        this.qrCodeImageView = (ImageView) this
                .findViewById(R.id.item_share_qrCode);
        this.goodsNumberView = (TextView) this
                .findViewById(R.id.item_share_goodsnumber);
        this.shopNameView = (TextView) this
                .findViewById(R.id.item_share_shop_name);
        this.qrHintImageView = (ImageView) this
                .findViewById(R.id.item_share_qrCode_hint);
        this.submitButton = (Button) this.findViewById(R.id.share_preview_submit);
        this.submitButton.setOnClickListener(this);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // Positions are 0-based, so 1 is added for display.
        this.pageIndicator.setText((position + 1) + "/" + this.itemCount);
        this.showItem(this.goodsItems.get(position));
    }

    /**
     * 创建随机坐标
     */
    private int[] randomTagPoint() {
        // nextInt(bound) returns 0 to bound − 1, so x falls in [minTagX, halfScreenWidth − 1]; for
        // example, a half width of 540 gives x from 200 to 539, and y works the same way with 250
        // and the half height.
        final int randomX = this.random.nextInt(halfScreenWidth - minTagX)
                + minTagX;
        final int randomY = this.random.nextInt(halfScreenHeight - minTagY)
                + minTagY;
        return new int[] { randomX, randomY };
    }

    private void submitShare() {
        // Cancelling is blocked while images load.
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.show();
        // The directory is created before any image is saved into it.
        BitmapUtils.createDirectory("brivaza/");
        new ShareImageLoader(this, this.goodsItems, new PreviewShareCallback(this))
                .loadImages();
    }

    /**
     * Copies all seven flags onto each item before GoodsShareImageBuilder renders it, then saves
     * the image at the item's savePath with quality 90. A failed save only prints a trace, the
     * loop goes on, and the dialog is shown regardless.
     */
    final void saveAllImages() {
        for (final MutiGoodsShareItem cloudSaveItem : this.goodsItems) {
            cloudSaveItem.setAddPrice(this.addPrice);
            cloudSaveItem.setAddQrcode(this.addQrcode);
            cloudSaveItem.setAddShopName(this.addShopName);
            cloudSaveItem.setAddGoodsNumber(this.addGoodsNumber);
            cloudSaveItem.setIsAddBrokenLotPrice(this.addBrokenLotPrice);
            cloudSaveItem.setIsAddTakeGoodsPrice(this.addTakeGoodsPrice);
            cloudSaveItem.setIsAddPackagingPrice(this.addPackagingPrice);
            final Bitmap bitmap = new GoodsShareImageBuilder(this, cloudSaveItem)
                    .createShareImage();
            try {
                BitmapUtils.saveBitmap(this, cloudSaveItem.savePath(), bitmap, 90);
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        this.showShareDialog();
    }

    private void showShareDialog() {
        this.loadingDialog.dismiss();
        this.shareDialog = new ShareDialog(this, 2);
        this.shareDialog.setText(this.description);
        this.shareDialog.setItems(this.goodsItems);
        this.shareDialog.setShareType(this.shareType);
        // The dialog reports to shareHelper, the same UserShareRequest whose requests are
        // cancelled in onDestroy.
        this.shareDialog.setListener(this.shareHelper);
        this.shareDialog.show();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.share_preview_submit:
            // With an empty list, submit does nothing.
            if (this.goodsItems.size() > 0) {
                this.submitShare();
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_share_goods_preview);

        this.initTopBar();
        this.initViews();
        this.initScreenMetrics();
        this.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last QR bitmap is recycled before the collection hint.
        if (this.previewBitmap != null) {
            this.previewBitmap.recycle();
            System.gc();
        }
        this.shareHelper.cancelAll();
    }

    @Override
    public boolean onLongClick(final View v) {
        // Returns false, so the long press is not consumed.
        final MutiGoodsShareItem item = (MutiGoodsShareItem) v.getTag();
        return false;
    }
}
