/*
 * Shows one goods item's image, name, price and a QR code of its copy link, and saves a QR image
 * to external storage when the save button is tapped. onCreate reads the item from the
 * "qr_goods_info" extra, looks up the views, and binds them only when the item is present; onClick
 * likewise returns at once without it. The on-screen code is encoded synchronously, while the
 * saved image is built through QrCodeUtil.createQrAsync with a QrCodeSaveCallback.
 */
package com.brivaza.seller.business.popularize_goods.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.QrCodeUtil;
import com.google.zxing.WriterException;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class GoodsQRCodeActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageView goodsImageView;
    private ImageView qrImageView;
    private TextView titleTextView;
    private TextView priceTextView;
    private GoodsInfoList goodsInfo;
    private Button saveButton;
    private ImageView shopLogoImageView;
    private Bitmap qrBitmap;

    private void findViews() {
        this.goodsImageView = (ImageView) this.findViewById(R.id.goods_image);
        this.qrImageView = (ImageView) this.findViewById(R.id.goods_qr);
        this.titleTextView = (TextView) this.findViewById(R.id.goods_title);
        this.priceTextView = (TextView) this.findViewById(R.id.goods_money);
        this.shopLogoImageView = (ImageView) this
                .findViewById(R.id.shop_qrcode_slogo_imageview);
        this.saveButton = (Button) this.findViewById(R.id.save_image);
        this.saveButton.setOnClickListener(this);
    }

    private void bindGoodsInfo() {

        ImageLoader2.displayImage(this.goodsInfo.getImage(), this.goodsImageView);
        this.titleTextView.setText(this.goodsInfo.getName());
        this.priceTextView.setText(this.goodsInfo.getGoodsPrice());
        try {
            // The QR view is a square whose side is the screen width minus 128dp; if 128dp comes
            // to 384px, a 1080px screen gets 1080 − 384 = 696px.
            final int width = this.getResources().getDisplayMetrics().widthPixels
                    - DensityUtil2.dip2px(this, 128.0f);
            final ViewGroup.LayoutParams qrParams = this.qrImageView
                    .getLayoutParams();
            qrParams.width = width;
            qrParams.height = width;
            // The bitmap is encoded at the same pixel size the view is given.
            this.qrBitmap = QrCodeUtil.encodeQrCode(
                    this.goodsInfo.getCopyGoodsLink(), width, width);
            this.qrImageView.setLayoutParams(qrParams);
            this.qrImageView.setImageBitmap(this.qrBitmap);
            ImageLoader2.displayImage(this.goodsInfo.getImage(), this.shopLogoImageView);

            this.findViewById(R.id.qr_view).invalidate();
        } catch (final WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(final View v) {
        if (this.goodsInfo == null) {
            return;
        }
        // The saved image uses a 68dp margin rather than the 128dp used on screen, so it comes out
        // wider than the displayed code.
        final int width = this.getResources().getDisplayMetrics().widthPixels
                - DensityUtil2.dip2px(this, 68.0f);
        // The file name is built from the goods id under a "brivaza" folder on external storage,
        // so each id always maps to the same path.
        final String savePath = Environment.getExternalStorageDirectory()
                + "/brivaza/" + this.goodsInfo.getId() + ".png";
        // Generation and saving are handed off asynchronously, and the same path goes both to the
        // callback and to the call itself.
        QrCodeUtil.createQrAsync(this.goodsInfo.getCopyGoodsLink(), width,
                this.goodsInfo.getImage(), new QrCodeSaveCallback(this, savePath), savePath);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_goods_qr);
        this.getTopBarHelper().setTitle("商品二维码");
        this.goodsInfo = (GoodsInfoList) this.getIntent().getSerializableExtra(
                "qr_goods_info");
        this.findViews();
        if (this.goodsInfo != null) {
            this.bindGoodsInfo();
        }
    }
}
