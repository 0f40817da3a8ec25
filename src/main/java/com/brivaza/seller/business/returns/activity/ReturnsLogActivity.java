/*
 * Shows the negotiation log entries for one order in a pull-to-refresh list. onCreate sets up the
 * list, a transparent refresh header, an adapter over the shared logs list and a bottom spacer.
 * loadLogs asks ReturnsApi for the order's logs with a callback built on this activity. Pending
 * requests are cancelled in onDestroy.
 */
package com.brivaza.seller.business.returns.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.brivaza.framework.annotation.ViewInject;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.widget.PullRefreshHeader;
import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.returns.adapter.ReturnsLogAdapter;
import com.brivaza.seller.business.returns.api.ReturnsApi;
import com.brivaza.seller.model.returns.ReturnsLog;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * 协商记录.
 */
@PageAnalytics
public class ReturnsLogActivity extends BaseActivity {

    @ViewInject(resId = R.id.returns_log_list_view)
    RefreshListView mListView;
    ReturnsLogAdapter logAdapter;
    /**
     * The same list object the adapter wraps, so entries put here appear once the adapter is
     * notified. It is package-private, so classes in this package can reach it.
     */
    List<ReturnsLog> logs;
    private ReturnsApi returnsManager;
    private int orderId;

    /** 加载协商记录. */
    final void loadLogs() {
        returnsManager.getReturnLogs(orderId, new ReturnsLogListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returns_log);
        getTopBarHelper().setTitle("协商记录");

        // Is -1 when the intent lacks the param_orderid extra.
        orderId = getIntent().getIntExtra("param_orderid", -1);

        returnsManager = new ReturnsApi(this);

        PullRefreshHeader header = ListItemFactory.createHeader();
        // The transparent background is set both through the header and on its view.
        header.setBackgroundRes(R.color.transparent);
        mListView.attachHeader(header, new ReturnsLogRefreshListener(this), true);
        header.getView().setBackgroundResource(R.color.transparent);
        logs = new ArrayList<ReturnsLog>();
        logAdapter = new ReturnsLogAdapter(logs);
        mListView.setAdapter(logAdapter);
        // An empty view 20 dp tall, converted to pixels, is added as a footer to leave blank space
        // below the last row.
        View view = new View(this);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
            DensityUtil2.dip2px(this, 20.0F)));
        mListView.addFooterView(view);
    }

    @Override
    protected void onDestroy() {
        returnsManager.cancelAll();
        super.onDestroy();
    }

}
