/*
 * Shows the store's QR code and card and saves a QR image to external storage. onCreate reads
 * StoreData from ShopPreferences and closes the screen if it is missing. Otherwise it draws the QR
 * for the store's wap URL at once, then requests card info through ShopQrcodeLoadCallback.
 * cardInfo feeds showShopInfo and the save click, so a save is refused until it is set.
 */
package com.brivaza.seller.business.shopinfomation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.business.shopmanager.home.ShopHomeFragment;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.QrCodeUtil;
import com.brivaza.sellerbuyer.util.ScaledImageListener;
import com.google.zxing.WriterException;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class ShopQrcodeActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Web Service
	 */
	private ShopManagerApi	shopManager ;
	/**
	 * UI
	 */
	private Button saveButton ;
	/**
	 * 业务
	 */
	private StoreData		storeData ;
	
	/**
	 * Null until the card request fills it; onClick checks it before saving.
	 */
	CardInfo cardInfo;
	
	/**
	 * 加载店铺名片信息
	 */
	private void loadCardInfo(){
		shopManager.getStoreCardInfo(new ShopQrcodeLoadCallback(this));
	}
	
	/**
	 * 显示店铺信息
	 */
	final void showShopInfo()
    {
	    findViewById(R.id.shop_qrcode_info_layout).setVisibility(View.VISIBLE);
	    String fName = cardInfo.getPortrait() ;
	    ImageView logoView = (ImageView) findViewById(R.id.shop_qrcode_logo_imageview);
	    ShopHomeFragment.loadStoreLogo(this, logoView, fName, 12);

	    ImageView slogoimageview = (ImageView) findViewById(R.id.shop_qrcode_slogo_imageview);
	    if( fName.startsWith("http://")){
	        slogoimageview.setVisibility(View.VISIBLE);
	        ImageLoader2.displayImage(fName, slogoimageview, new ScaledImageListener(DensityUtil2.dip2px(this, 8.0F))) ;
	    }else{
	        slogoimageview.setVisibility(View.GONE);
	    }

	    ((TextView)findViewById(R.id.shop_qrcode_shopname_textview)).setText(cardInfo.getStoreName());
	    ((TextView)findViewById(R.id.shop_qrcode_region_textview)).setText(cardInfo.getRegionName());
    }
	
	
	/**
	 * 显示二维码
	 */
	private void showQrCode()
	{
		ImageView qrcode_imageview = (ImageView) findViewById(R.id.shop_qrcode_qrcode_imageview) ;
		try
		{
			String shopUrl = storeData.getWapStoreUrl() ;
			// Example: on a 1080px-wide screen where 128dp is 384px, the QR is 696px square.
			int qrWidth = getResources().getDisplayMetrics().widthPixels - DensityUtil2.dip2px(this, 128.0F) ;
			Bitmap bitmap = QrCodeUtil.encodeQrCode(shopUrl, qrWidth, qrWidth) ;
			qrcode_imageview.setImageBitmap(bitmap) ;
			View qrView = findViewById(R.id.shop_qr_view) ;
			qrView.invalidate() ;
		} catch (WriterException e)
		{
			// 生成二维码异常
			e.printStackTrace() ;
		}
	}
	
	@Override
    public void onClick(View v) {
        if (cardInfo == null)
        {
            showLongToast("请等待数据加载完成...") ;
            return ;
        }
        // The saved image is the screen width minus 68dp, which is wider than the 128dp margin
        // used on screen.
        int imageWidth = getResources().getDisplayMetrics().widthPixels - DensityUtil2.dip2px(this, 68.0F) ;
        // The file is named after the store id under "brivaza" on external storage, so each save for
        // the same store overwrites it.
        String path = Environment.getExternalStorageDirectory() + "/brivaza/" + storeData.getStoreId() + ".png" ;
        QrCodeUtil.createQrAsync(storeData.getWapStoreUrl(),
                imageWidth, cardInfo.getPortrait(),
                new QrcodeSaveCallback(this,path),path) ;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		storeData = ShopPreferences.getStoreData(this) ;
		// On this path shopManager is never created, which is why onDestroy checks it for null.
		if (storeData == null)
		{
			showLongToast("请等待数据加载完成...") ;
			finish() ;
		}
		else
		{
			this.getTopBarHelper().setTitle("店铺二维码") ;
			this.setContentView(R.layout.activity_shop_qrcode) ;
			
			showQrCode() ;
			shopManager = new ShopManagerApi(this) ;
			loadCardInfo() ;
			saveButton = (Button) findViewById(R.id.save_image) ;
			saveButton.setOnClickListener(this) ;
		}
	}
	
	@Override
	protected void onDestroy()
	{
		if(shopManager != null){
		    shopManager.cancelAll() ;
		}
		super.onDestroy() ;
	}
}
