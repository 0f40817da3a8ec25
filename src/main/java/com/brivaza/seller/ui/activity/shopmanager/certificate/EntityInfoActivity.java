/*
 * Shows a titled screen whose whole content comes from the entity certification intro layout, with
 * no further logic.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.os.Bundle;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;

public class EntityInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitle("实体认证详情");
        setContentView(R.layout.activity_shop_certify_entity_intro);
    }
    
}
