package com.brivaza.seller.business.customermanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.QrCodeUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.PageAnalytics;
import com.umeng.analytics.PageAnalyticsUtil;
import com.zbar.lib.CaptureActivity;

@PageAnalytics
public class ScanQRCodeActivity extends CaptureActivity {

    /**
     * 相册请求码
     */
    static final int ALBUM_REQUEST_CODE = ("ACTION_GET_PIC_FROM_ALBUM").hashCode() & 0xffff;

    
    private void decodeQrFromFile(final String filePath) {
        try {
            // The first decode reads only the image bounds, so a large photo is never fully
            // loaded.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int w = options.outWidth;
            int h = options.outHeight;
            int inSimpleSize = 1;
            // Both sides are halved until the image fits 600 x 960, doubling the sample size each
            // time. A 2400 x 3200 image goes to 1200 x 1600 and then 600 x 800, so the sample size
            // is 4.
            while (w > 600 || h > 960) {
                w = w >> 1;
                h = h >> 1;
                inSimpleSize = inSimpleSize << 1;
            }
            options.inSampleSize = inSimpleSize;
            options.inJustDecodeBounds = false;
            Bitmap barcode = BitmapFactory.decodeFile(filePath, options);
            // A decoded result goes through onDecoded, the same path as a camera scan. Any
            // exception only shows a toast.
            String content = QrCodeUtil.decodeQrCode(barcode);
            if (content != null) {
                onDecoded(content);
            } else {
                ToastUtil.show(this, R.string.mecard_invalid_card);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, "读取文件失败");
        }
    }

    private void openCustomerForUser(int userId) {
        // If the scanned user is already one of this seller's customers, that customer's detail
        // opens. Otherwise the add-contact screen opens with the user id.
        Customer customer = SellerDao.getCustomerByUserId(userId, UserSession
                .getInstance().getUser().getUid());
        if (customer != null) {
            Intent intent = new Intent(ScanQRCodeActivity.this,
                    CustomerDetailActivity.class);
            intent.putExtra("customerid", customer.getCustomerId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, CustomAddContactActivity.class);
            intent.putExtra("addtype", "4");
            intent.putExtra("user_id", userId);
            intent.putExtra("customer_source", 5);
            startActivity(intent);
        }
    }

    /**
     * 检查使用指南是否已经显示，如果没有显示使用指南
     *
     */
    private void checkGuideShown() {
        // On first use the guide is shown and the scanner closes. The guide marks itself as shown,
        // so later launches stay here.
        if (!ShopPreferences.isQrcodeGuideShown(this)) {
            startActivity(new Intent(this, ScanQRCodeGuideActivity.class));
            finish();
        }
    }
    
    @Override
    protected void initTipViews(TextView tipView, TextView rightTextView) {
        tipView.setText(R.string.zxing_capture_tip2);
        rightTextView.setText(R.string.scan_tips4);
        rightTextView.setOnClickListener(new ScanQRCodeGuideClickListener(this));
    }

    @Override
    public void onCameraOpenFailed(Exception cause) {
        super.onCameraOpenFailed(cause);
        finish();
        ToastUtil.show(this, "打开摄像头失败");
    }

    @Override
    public void onDecoded(String content) {
        super.onDecoded(content);
        int userId = QrCodeUtil.parseUserId(content);
        // A positive user id opens a customer. Text starting with "http" opens through
        // ACTION_VIEW. Anything else only shows a toast. The scanner closes in every case.
        if (userId > 0) {
            openCustomerForUser(userId);
        } else if (content != null && content.startsWith("http")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(content));
            startActivity(intent);
        } else{
            Toast.makeText(this, R.string.mecard_invalid_card, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored after the superclass has seen them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == ALBUM_REQUEST_CODE) {
            // 处理相册
            if (data != null && data.getData() != null) {
                Uri pictureUri = data.getData();
                String filePath = BitmapUtils.getPathFromUri(this, pictureUri);
                // If the picture path cannot be resolved, nothing happens and no message is shown.
                if (filePath != null) {
                    decodeQrFromFile(filePath);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopBarHelper topBarHelper = getTopBarHelper();
        topBarHelper.setTitle("扫描二维码");
        TextView rightTextView = new TextView(this);
        rightTextView.setText("相册读取");
        rightTextView.setTextAppearance(this, R.style.TopBar_Menu);
        rightTextView.setGravity(Gravity.CENTER);
        topBarHelper.setRightView(rightTextView);

        rightTextView.setTextAppearance(this, R.style.TopBar_Menu);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setOnClickListener(new ScanQRCodeClickListener(this));

        checkGuideShown();
    }

    @Override
    protected void onPause() {
        // Page analytics are ended here in onPause and started again in onResume, so every visit
        // is counted as a start/end pair.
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
