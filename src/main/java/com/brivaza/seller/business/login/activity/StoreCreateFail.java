/*
 * Screen shown when creating a store fails. It sets the fail layout and title, and its single
 * button closes the screen.
 */
package com.brivaza.seller.business.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;

/**
 * 创建店铺失败
 */
public class StoreCreateFail extends BaseActivity implements View.OnClickListener {

    private TextView createFailButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_store_fail);
        getTopBarHelper().setTitle("创建店铺失败");

        // The cast expects the view with this id to be a TextView. The activity itself is the
        // listener, and onClick dispatches by view id, so any other id falls through to default.
        createFailButton = (TextView) findViewById(R.id.create_store_create_fails);
        createFailButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_store_create_fails:
                // Closing returns to the store form below.
                finish();
                break;
            default:
                break;
        }
    }
}
