/*
 * Shows the shop's QR code and lets the seller save a QR image. onCreate needs store data from
 * BankCardManager, draws a QR code of the store's wap URL, and asks ShopService for card info
 * through QrcodeLoadCallback. showCardInfo fills the name, region and portrait views from the
 * cardInfo field. onClick saves a QR image with the portrait only once cardInfo is set.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.fragment.PortraitHelper;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.QrCodeHelper;
import com.brivaza.sellerbuyer.util.RoundedDisplayer;
import com.google.zxing.WriterException;
import com.umeng.analytics.PageAnalytics;

/**
 * 店铺二维码
 */
@PageAnalytics
public class ShopQrcodeActivity extends BaseActivity implements OnClickListener {

	private ShopService shopRequest;
	private StoreData storeData;
	private Button saveButton;
	CardInfo cardInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without store data there is no URL to encode, so the page shows a wait message and
		// closes before any layout is set.
		storeData = BankCardManager.getStoreData(this);
		if (storeData == null) {
			showToast("请等待数据加载完成...");
			finish();
			return;
		}
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("店铺二维码");
		setContentView(R.layout.activity_shop_qrcode);
		try {
			ImageView qrcodeView = (ImageView) findViewById(R.id.shop_qrcode_qrcode_imageview);
			String url = storeData.getWapStoreUrl();
			// The QR side is the screen width less 128dp in pixels. If dpToPx yields 384 on a
			// 1080-pixel-wide screen, the side is 696, used for both width and height.
			int imageSize = getResources().getDisplayMetrics().widthPixels - KeyboardUtil.dpToPx(this, 128.0F);
			Bitmap bitmap = QrCodeHelper.createQrCode(url, imageSize, imageSize);
			qrcodeView.setImageBitmap(bitmap);
			findViewById(R.id.shop_qr_view).invalidate();
		} catch (WriterException e) {
			e.printStackTrace();
		}
		shopRequest = new ShopService(this);
		shopRequest.loadCardInfo(new QrcodeLoadCallback(this));
		saveButton = (Button) findViewById(R.id.save_image);
		saveButton.setOnClickListener(this);

	}
    @Override
    public void onClick(View v) {
        // The saved image uses screen width less 68dp, a larger side than the 128dp margin used on
        // screen.
        int imageSize = getResources().getDisplayMetrics().widthPixels - KeyboardUtil.dpToPx(this, 68.0F);
        // The file is named after the store id inside an brivaza folder on external storage, so each
        // store overwrites its own earlier file.
        String bitmapFilePath = Environment.getExternalStorageDirectory() + "/brivaza/" + storeData.getStoreId() + ".png";
        // cardInfo starts null and saving needs its portrait, so a click before it is set only
        // shows the wait message.
        if (cardInfo == null) {
            showToast("请等待数据加载完成...");
            return;
        }
        QrCodeHelper.saveQrCode(storeData.getWapStoreUrl(), imageSize, cardInfo.getPortrait(), new QrcodeSaveCallback(this, bitmapFilePath), bitmapFilePath);
	}
	@Override
	protected void onDestroy() {
		// shopRequest is still null when onCreate returned early for missing store data, hence the
		// check.
		if (shopRequest != null) {
			shopRequest.cancelRequests();
		}
		super.onDestroy();
	}

	/**
	 * 显示店铺名片信息
	 */
	static void showCardInfo(ShopQrcodeActivity activity) {
		activity.findViewById(R.id.shop_qrcode_info_layout).setVisibility(View.VISIBLE);
		PortraitHelper.loadPortrait(activity, (ImageView) activity.findViewById(R.id.shop_qrcode_logo_imageview),
				activity.cardInfo.getPortrait());
		ImageView logoView = (ImageView) activity.findViewById(R.id.shop_qrcode_slogo_imageview);
		if (activity.cardInfo.getPortrait().startsWith("http://")) {
			logoView.setVisibility(View.VISIBLE);
			ImageLoader2.displayImage(activity.cardInfo.getPortrait(), logoView,
					new RoundedDisplayer(KeyboardUtil.dpToPx(activity, 8.0F)));
		} else {
			logoView.setVisibility(View.GONE);
		}
		((TextView) activity.findViewById(R.id.shop_qrcode_shopname_textview)).setText(activity.cardInfo.getStoreName());
		((TextView) activity.findViewById(R.id.shop_qrcode_region_textview)).setText(activity.cardInfo.getRegionName());
	}
}
