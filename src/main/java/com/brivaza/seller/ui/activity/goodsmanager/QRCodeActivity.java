/*
 * Goods QR page that reads a serialized goods item from the intent and shows its image, name and
 * price. It also draws a square QR code of the item's copy link, sized from the screen width. The
 * save button renders the QR again at a larger size, together with the goods image, into a PNG on
 * external storage and reports through SaveQRImageListener. If the intent carries no goods item,
 * the page stays unfilled.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.UiUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.util.ImageLoadUtil;
import com.brivaza.sellerbuyer.util.QRCodeUtil;

/**
 * 商品二维码页
 */
public class QRCodeActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView goodsImage;
	private ImageView qrImage;
	private TextView titleView;
	private TextView priceView;
	private Button saveButton;
	private GoodsInfo.GoodsInfoList goodsInfo;
	private ImageView shopLogo;
	private Bitmap qrBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_qr);
		getActionBarHelper().setTitle("");
		goodsInfo = (GoodsInfo.GoodsInfoList) getIntent().getSerializableExtra("qr_goods_info");
		goodsImage = (ImageView) findViewById(R.id.goods_image);
		qrImage = (ImageView) findViewById(R.id.goods_qr);
		titleView = (TextView) findViewById(R.id.goods_title);
		priceView = (TextView) findViewById(R.id.goods_money);
		shopLogo = (ImageView) findViewById(R.id.shop_qrcode_slogo_imageview);
		saveButton = (Button) findViewById(R.id.save_image);
		saveButton.setOnClickListener(this);
		
		if (goodsInfo != null) {
			ImageLoadUtil.displayImage(goodsInfo.getImage(), goodsImage);
			titleView.setText(goodsInfo.getName());
			priceView.setText(goodsInfo.getGoodsPrice());
			try {
				// Square side in pixels is the screen width less dipToPx of 128. For example, a
				// 1080-pixel screen where that returns 384 gives a 696 by 696 code.
				int width = getResources().getDisplayMetrics().widthPixels- UiUtil.dipToPx(this, 128);
				ViewGroup.LayoutParams params = qrImage.getLayoutParams();
				params.width = width;
				params.height = width;
				qrBitmap = QRCodeUtil.createQRCode(goodsInfo.getCopyGoodsLink(), width, width);
				qrImage.setLayoutParams(params);
				qrImage.setImageBitmap(qrBitmap);
				ImageLoadUtil.displayImage(goodsInfo.getImage(), shopLogo);
				// Redraws the container so the new size and bitmap show.
				findViewById(R.id.qr_view).invalidate();
			} catch (com.google.a.u_2 e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// The saved image uses a 68 dip margin, so it is wider than the on-screen code.
		int width = getResources().getDisplayMetrics().widthPixels- UiUtil.dipToPx(this, 68);
		
		//保存图片
		final String picturePath = Environment.getExternalStorageDirectory()+"/brivaza/"+goodsInfo.getId()+".png";
		QRCodeUtil.saveQRCodeImage(goodsInfo.getCopyGoodsLink(), width, 
				goodsInfo.getImage(), new SaveQRImageListener(this, picturePath), picturePath);
	}
}
