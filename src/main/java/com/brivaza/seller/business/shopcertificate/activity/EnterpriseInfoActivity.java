/*
 * A static page that sets its title and shows the enterprise certification introduction layout,
 * with no input handling or data loading.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.os.Bundle;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;

/**
 * <p>
 * 企业认证详情
 */
public class EnterpriseInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarHelper().setTitle("企业身份认证详情");
        this.setContentView(R.layout.activity_shop_certify_enterprise_intro);
    }
}
