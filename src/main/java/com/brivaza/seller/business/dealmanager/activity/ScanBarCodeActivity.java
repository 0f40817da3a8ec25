/*
 * Barcode scanning screen built on CaptureActivity that hands the decoded text back to its caller
 * as RESULT_OK with extra param_scan_result. On create it sets the title, and if the barcode guide
 * has not been marked shown it opens the guide screen and closes itself. A camera failure closes
 * the screen and shows a toast. Pause and resume report the page to analytics.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.business.customermanager.activity.BarCodeGuideActivity;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.PageAnalytics;
import com.umeng.analytics.PageAnalyticsUtil;
import com.zbar.lib.CaptureActivity;

/**
 * 扫描条形码 界面
 *
 */

@PageAnalytics
public class ScanBarCodeActivity extends CaptureActivity {

    /**
     * 如果没有显示过条形码引导页，则跳转
     */
    private void redirectIfNotBound() {
        // Runs after super.onCreate, so the capture setup has already happened before a redirect
        // closes this screen.
        if (!ShopPreferences.isBarcodeGuideShown(this)) {
            startActivity(new Intent(this, BarCodeGuideActivity.class));
            finish();
        }
    }

    @Override
    protected void initTipViews(TextView tipsView, TextView title) {
        tipsView.setText(R.string.scan_tips3);
    }

    @Override
    public void onCameraOpenFailed(Exception e) {
        super.onCameraOpenFailed(e);
        finish();
        ToastUtil.show(this, "打开摄像头失败");
    }

    @Override
    public void onDecoded(String text) {
        super.onDecoded(text);
        // SendGoodsActivity reads this param_scan_result key for its request 444.
        setResult(RESULT_OK, new Intent().putExtra("param_scan_result", text));
        finish();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("扫描快递单号");
        redirectIfNotBound();
    }

    @Override
    protected void onPause() {
        // The page end is recorded before super.onPause and the page start after super.onResume,
        // bracketing the visible period.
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
