/*
 * Handles the result of a QR scan, or of a QR image picked from the photo album. Decoded text goes
 * through c: a user QR opens either that customer's detail page or the add-contact form, an http
 * link opens in a viewer, and anything else shows an invalid-card toast. The screen finishes after
 * each result. onCreate adds an album button to the title bar and sends first-time users to the
 * guide screen, whose onCreate sets the flag read here. Analytics page tracking is paired between
 * onResume and onPause.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.lib.util.BitmapUtils;
import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.QrCodeHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.PageAnalytics;
import com.umeng.analytics.PageAnalyticsUtil;
import com.zbar.lib.CaptureActivity;

/**
 * 扫一扫
 *
 */
@PageAnalytics
public class ScanQRCodeActivity extends CaptureActivity{
	/** 从相册获取 **/
	static final int albumRequestCode = "ACTION_GET_PIC_FROM_ALBUM".hashCode() & 0xffff;
	/**
	 * Sets the capture screen's two tip texts and makes the info text clickable through
	 * ScanTipListener.
	 */
	@Override
	protected final void a(TextView textView, TextView infoView) {
		textView.setText(R.string.zxing_capture_tip2);
		infoView.setText(R.string.scan_tips4);
		infoView.setOnClickListener(new ScanTipListener(this));
	}

	/**
	 * After the base handling of the camera error, the screen closes and a toast says the camera
	 * could not be opened.
	 */
	@Override
	public final void a(Exception e) {
		super.a(e);
		finish();
		ToastUtil.show(this, "打开摄像头失败");
	}

	/**
	 * Also called from onActivityResult with text decoded from an album image, so both paths share
	 * this routing. A positive parsed user ID marks a user QR; the lookup is scoped to the
	 * logged-in seller, and a hit means the user is already a customer.
	 */
	@Override
	public final void c(String text) {
		super.c(text);
		int userId = QrCodeHelper.parseUserId(text);
		if (userId > 0) {
			//用户的二维码
			Customer customer = CustomerDao.findCustomer(userId, AppSession.getInstance().getLoginUser().getUid());
			if(customer!=null){
				//该客户是好友，直接进入客户详情界面
				Intent intent = new Intent(this, CustomerDetailActivity.class);
				intent.putExtra("customerid", customer.getCustomerId());
				startActivity(intent);
			}else{
				Intent intent = new Intent(ScanQRCodeActivity.this, CustomAddContactActivity.class);
				// Unlike the online search, which passes source 4, a scanned user is added with
				// source 5 and add type "4".
				intent.putExtra("addtype", "4");
				intent.putExtra("user_id", userId);
				intent.putExtra("customer_source", 5);
				startActivity(intent);
			}
		} else {
			// Text that parses to no user is opened only if it is non-null and starts with "http",
			// through the system view action.
			if (text != null && text.startsWith("http")) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(text));
				startActivity(intent);
			} else {
				Toast.makeText(this, R.string.mecard_invalid_card, Toast.LENGTH_SHORT)
						.show();
			}
			
		}
		// Every branch ends here, so the scanner closes after one result, including the
		// invalid-card case.
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored before the request code is checked.
		if(resultCode!=RESULT_OK) return;
		if(requestCode==albumRequestCode){
			//从相册读取图片识别
			if(data==null) return;
			Uri uri = data.getData();
			if(uri==null) return;
			String  imagePath = BitmapUtils.getPathFromUri(this, uri);
			if(imagePath!=null){
				try {
					//采取合适的采样率加载文件
					BitmapFactory.Options opt = new BitmapFactory.Options();
					// The first decode reads only the dimensions, so the sample size can be chosen
					// before any pixels are loaded.
					opt.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(imagePath, opt);
					int width = opt.outWidth;
					int height = opt.outHeight;
					final int maxWidth = 600;
					final int maxHeight = 960;
					int scale = 1;
					// Halves both sides until they fit 600 by 960 and doubles the sample size each
					// time; e.g. 2400x3000 becomes 1200x1500 (scale 2), then 600x750 (scale 4),
					// which fits, so the image is decoded at a quarter of each side.
					while(width>maxWidth||height>maxHeight){
						width>>=1;
						height>>=1;
						scale<<=1;
					}
					opt.inSampleSize = scale;
					opt.inJustDecodeBounds = false;
					Bitmap bitmap = BitmapFactory.decodeFile(imagePath, opt);
					String res = QrCodeHelper.decodeFromBitmap(bitmap);
					// A decoded result is routed exactly like a camera scan, which also finishes
					// this screen.
					if(res!=null) c(res);
					else ToastUtil.show(this, R.string.mecard_invalid_card);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.show(this, "读取文件失败");
				}				
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("扫描二维码");
		TextView rightButton = new TextView(this);
		rightButton.setText("相册读取");
		rightButton.setTextAppearance(this, R.style.TopBar_Menu);
		rightButton.setGravity(Gravity.CENTER);
		titleBar.addRightView(rightButton);
		rightButton.setTextAppearance(this, R.style.TopBar_Menu);
		rightButton.setGravity(Gravity.CENTER);
		rightButton.setOnClickListener(new AlbumClickListener(this));
		// The guide is shown once: while its flag is unset, this screen hands over to the guide
		// and closes.
		if (!BankCardManager.isScanGuideShown(this)) {
			startActivity(new Intent(this, ScanQRCodeGuideActivity.class));
			finish();
		}
	}

	/**
	 * Page tracking ends before the base onPause, mirroring onResume, where it starts after the
	 * base call.
	 */
	@Override
	protected void onPause() {
		PageAnalyticsUtil.onPageEnd(this);
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageAnalyticsUtil.onPageStart(this);
		MobclickAgent.onResume(this);
	}
}
