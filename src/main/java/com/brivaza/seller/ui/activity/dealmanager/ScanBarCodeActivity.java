/*
 * Scans a logistics number with the camera and returns the scanned text to its caller with
 * RESULT_OK, then closes. A camera failure closes the screen with a toast instead.
 */
package com.brivaza.seller.ui.activity.dealmanager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.customermanager.BarCodeGuideActivity;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.PageAnalytics;
import com.umeng.analytics.PageAnalyticsUtil;
import com.zbar.lib.CaptureActivity;

/**
 * 扫描条形码的界面
 *
 */
@PageAnalytics
public class ScanBarCodeActivity extends CaptureActivity {

    /**
     * 初始化标题栏，未看过扫码引导时先打开引导页
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化标题栏
        n().a("扫描快递单号");

        // Until the guide has been shown, this opens the guide and finishes without setting a
        // result, so the caller receives RESULT_CANCELED and no number.
        if (!BankCardManager.isBarCodeGuideShown(this)) {
            startActivity(new Intent(this, BarCodeGuideActivity.class));
            finish();
        }
    }

    @Override
    protected final void a(TextView topTipView, TextView resultTipView) {
        topTipView.setText(R.string.scan_tips3);
    }

    /**
     * 提示打开摄像头失败
     */
    @Override
    public final void a(Exception ioe) {
        super.a(ioe);
        finish();
        ToastUtil.show(this, "打开摄像头失败");
    }

    @Override
    public final void c(String result) {
        super.c(result);
        // SendGoodsActivity reads this extra under its request code 444 and puts it in the
        // logistics number field.
        setResult(RESULT_OK, new Intent().putExtra("param_scan_result", result));
        finish();
    }

    @Override
    protected void onPause() {
        // The analytics end is recorded before super.onPause, the mirror of onResume, which
        // records the start after super.onResume.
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
