/*
 * Shows a static page explaining physical-stall certification; it only sets the title and inflates
 * the intro layout, with no state or callbacks.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.os.Bundle;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;

/**
 * 实体认证详细介绍页面
 * */
public class EntityInfoActivity extends BaseActivity {

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarHelper().setTitle("实体认证详情");
        setContentView(R.layout.activity_shop_certify_entity_intro);

    }

}
