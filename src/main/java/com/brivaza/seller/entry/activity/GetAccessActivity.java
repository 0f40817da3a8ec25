/*
 * Network-error screen that retries setup. onCreate shows the no-network layout with the retry
 * text hidden and sets the title. It then requests the server time with a GetAccessLoginCallback,
 * and a tap on the retry text goes to a GetAccessClickListener. addBackButton loads an access
 * token through a GetAccessTokenCallback.
 */
package com.brivaza.seller.entry.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.basefunction.net.UrlLoadTask;
import com.brivaza.seller.common.config.AppAnalytics;
import com.brivaza.seller.entry.token.AccessManager;

public class GetAccessActivity extends BaseActivity {

    private AccessManager accessManager;

    /**
     * Package-visible, so other classes in this package can reach it; it starts hidden.
     */
    TextView refreshView;
    private UrlLoadTask timeTask;

    final void addBackButton() {
        accessManager.loadToken(new GetAccessTokenCallback(this));
    }


    final void syncServerTime() {
        timeTask = new UrlLoadTask(
                AppAnalytics.getServerUrl(this) + "/api/time",
                new GetAccessLoginCallback(this));
        timeTask.execute();
    }

    //
    // Load
    //
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_no_network);

        refreshView = (TextView) findViewById(R.id.item_refresh_load);
        refreshView.setVisibility(View.GONE);

        accessManager = new AccessManager(this);
        syncServerTime();

        getTopBarHelper().setTitle("网络错误");

        // 点击重试
        refreshView.setOnClickListener(new GetAccessClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeTask was set in onCreate, so it is not null here; the request is cancelled before
        // the manager is released.
        timeTask.cancel(true);
        accessManager.release();
    }
}
