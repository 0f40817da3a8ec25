/*
 * Shows the QR-scanning usage guide under the same title as the scanner, with a "试一试" button
 * handled by ScanQRCodeBackClickListener.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

public class ScanQRCodeGuideActivity extends BaseActivity {
    
    /**
     * 标题栏
     */
    private TopBarHelper titleBar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_guideview_qr_code);
        
        // The guide is marked shown as soon as it opens, so ScanQRCodeActivity will not redirect
        // here again even if the user leaves without pressing the button.
        ShopPreferences.markQrcodeGuideShown(this);
        
        titleBar = getTopBarHelper();
        titleBar.setTitle("扫描二维码");
        TextView rightTextView = new TextView(this);
        rightTextView.setText("试一试");
        rightTextView.setTextAppearance(this, R.style.TopBar_Menu);
        rightTextView.setGravity(Gravity.CENTER_VERTICAL);
        getTopBarHelper().setRightView(rightTextView);
        rightTextView.setOnClickListener(new ScanQRCodeBackClickListener(this));
    }
    
}
