/*
 * Screen shown to a logged-in user who still needs a store. The create button opens
 * ShopInfoActivity for a result, and a successful result closes this screen with RESULT_OK. Going
 * back instead logs the session out and returns to LoginActivity. A broadcast receiver registered
 * in onCreate for a finish action is unregistered in onDestroy.
 */
package com.brivaza.seller.business.login.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopinfomation.ShopInfoActivity;
import com.brivaza.seller.init.UserSession;

public class AddStoreInfoActivity extends BaseActivity implements View.OnClickListener {
    private Button createButton;
    private TextView titleView;
    private TextView resultView;
    private TextView storeNameView;
    private ImageView iconView;
    private UserSession sessionManager;

    /**
     * Created with a reference to this activity; it is registered in onCreate and released in
     * onDestroy.
     */
    private BroadcastReceiver finishReceiver = new AddStoreFinishReceiver(this);

    private void addBackButton() {
        titleView = (TextView) findViewById(R.id.lblTitle);
        resultView = (TextView) findViewById(R.id.lblResult);
        createButton = (Button) findViewById(R.id.btnCreate);
        iconView = (ImageView) findViewById(R.id.img_icon);
        storeNameView = (TextView) findViewById(R.id.create_store_name_tv);
        createButton.setOnClickListener(this);
    }

    /**
     * Calls logout2 on the shared session before starting the login screen and finishing this one.
     */
    private void logoutAndFinish() {
        sessionManager.logout2();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used when opening ShopInfoActivity, so only that screen's
        // success closes this one.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        logoutAndFinish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnCreate:
            Intent intent = new Intent(this, ShopInfoActivity.class);
            // Sets the param_is_edit extra to true for the opened screen.
            intent.putExtra("param_is_edit", true);
            startActivityForResult(intent, 1);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_store_info);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivaza.seller.finish.action");
        registerReceiver(finishReceiver, filter);
        sessionManager = UserSession.getInstance();
        addBackButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering keeps the same receiver from being unregistered
        // again.
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
    }
}
