/*
 * Shows the barcode scanning guide and records in ShopPreferences, as soon as the page is created,
 * that it has been shown. A "试一试" text in the top bar passes taps to ScanBarCodeClickListener.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

/**
 * 条形码引导页面
 */
public class BarCodeGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guideview_bar_code);
        // Recorded before the views are built, so a guide that is closed at once still counts as
        // shown.
        ShopPreferences.markBarcodeGuideShown(this);

        titleBar = getTopBarHelper();
        titleBar.setTitle("扫描条形码");
        TextView textView = new TextView(this);
        textView.setText("试一试");
        textView.setTextAppearance(this, R.style.TopBar_Menu);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        getTopBarHelper().setRightView(textView);
        // The listener is attached after the view has been placed in the top bar.
        textView.setOnClickListener(new ScanBarCodeClickListener(this));
    }

    private TopBarHelper titleBar;

}
