/*
 * Shows a goods item's picture, name, price and a QR code for its link, and saves a QR image to
 * external storage on request. All data comes from the GoodsInfoList passed as "qr_goods_info";
 * with none, the screen stays blank. onCreate sizes the QR view as a square and draws the code
 * into it. The save button builds the file path from the goods ID and hands the work to
 * QrCodeHelper.saveQrCode with an UpdateThread.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.ViewUtils;
import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.QrCodeHelper;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.google.zxing.WriterException;
import com.umeng.analytics.PageAnalytics;

/**
 * 商品链接二维码
 */
@PageAnalytics
public class GoodsQRCodeActivity extends BaseActivity implements OnClickListener {

    private ImageView qrImage, goodsImage, shopLogoView;
    private Button saveButton;
    private TextView priceView,titleView;
    private GoodsInfoList goodsInfo;
    private Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_qr);
        TitleBar titleBar = getTitleBar();
        titleBar.setTitle("");
        goodsInfo = (GoodsInfoList) getIntent().getSerializableExtra("qr_goods_info");
        goodsImage = (ImageView) findViewById(R.id.goods_image);
        qrImage = (ImageView) findViewById(R.id.goods_qr);
        titleView = (TextView) findViewById(R.id.goods_title);
        priceView = (TextView) findViewById(R.id.goods_money);
        shopLogoView= (ImageView) findViewById(R.id.shop_qrcode_slogo_imageview);
        saveButton = (Button) findViewById(R.id.save_image);
        saveButton.setOnClickListener(this);
        if (goodsInfo != null) {
            //图片加载
            ImageLoader2.display(goodsInfo.getImage(), goodsImage);
            titleView.setText(goodsInfo.getName());
            priceView.setText(goodsInfo.getGoodsPrice());
            try {
                // The QR image is square, with its side equal to the screen width minus 128dp; for
                // example, on a 1080px-wide screen at density 3, that is 1080 − 384 = 696px.
                int reqWidth = getResources().getDisplayMetrics().widthPixels - ViewUtils.dpToPx(GoodsQRCodeActivity.this, 128);
                ViewGroup.LayoutParams layoutParams = qrImage.getLayoutParams();
                layoutParams.width = reqWidth;
                layoutParams.height = reqWidth;
                qrBitmap = QrCodeHelper.createQrCode(goodsInfo.getCopyGoodsLink(),reqWidth,reqWidth);
                qrImage.setLayoutParams(layoutParams);
                qrImage.setImageBitmap(qrBitmap);
                // The goods image is also loaded into the logo view on the QR card.
                ImageLoader2.display(goodsInfo.getImage(),shopLogoView);
                findViewById(R.id.qr_view).invalidate();
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {


        // The saved image is sized to the screen width minus 68dp, so it is larger than the code
        // shown on screen.
        int reqWidth = getResources().getDisplayMetrics().widthPixels - ViewUtils.dpToPx(GoodsQRCodeActivity.this, 68);
        String shoplogo=goodsInfo.getImage();
        // The file is <external storage>/sellerapp/<goods id>.png, so saving the same goods again
        // reuses the same path.
        String fileName=Environment.getExternalStorageDirectory() +"/sellerapp/"+goodsInfo.getId()+".png";
        String qrCodePath=goodsInfo.getCopyGoodsLink();
        // The file name goes both to UpdateThread and to saveQrCode.
        QrCodeHelper.saveQrCode(qrCodePath, reqWidth, shoplogo, new UpdateThread(GoodsQRCodeActivity.this,fileName), fileName);
    }
}
