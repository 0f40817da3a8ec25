/*
 * Shows the enterprise certification introduction layout with a title set on the title bar.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.os.Bundle;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;

/**
 * 企业认证介绍界面
 * 
 */
public class EnterpriseInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getTitleBar().setTitle("");
        setContentView(R.layout.activity_shop_certify_enterprise_intro);
    }
}
