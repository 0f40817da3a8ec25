/*
 * Shows the negotiation log entries for one order in a pull-to-refresh list. onCreate reads the
 * order id, creates the ReturnsApi, attaches a transparent refresh header bound to
 * ReturnsLogRefreshCallback, and backs the list with an adapter built over logList. loadLogs asks
 * the ReturnsApi for the logs of orderId and hands the reply to a ReturnsLogLoadCallback.
 * onDestroy releases the ReturnsApi before the superclass teardown.
 */
package com.brivaza.seller.ui.activity.returns;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.brivaza.lib.inject.ViewInject;
import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.widget.RefreshHeader;
import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ReturnsApi;
import com.brivaza.seller.model.returns.ReturnsLog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.ChatRefreshHeader;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.List;

@PageAnalytics
public class ReturnsLogActivity extends BaseActivity {

    @ViewInject(id = R.id.returns_log_list_view)
    RefreshListView mListView;

    ReturnsApi returnsService;
    int orderId;
    /**
     * logAdapter is created over this exact list instance in onCreate, so the two share the same
     * data.
     */
    List<ReturnsLog> logList;
    ReturnsLogAdapter logAdapter;

    /**
     * 加载协商记录
     */
    static void loadLogs(ReturnsLogActivity activity) {
        // Sends the orderId read in onCreate, which is -1 when the extra was missing.
        activity.returnsService.loadReturnsLogs(activity.orderId, new ReturnsLogLoadCallback(activity));
    }

    /**
     * 绘制页面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returns_log);
        getTopBar().setTitle("协商记录");
        orderId = getIntent().getIntExtra("param_orderid",
                -1);
        returnsService = new ReturnsApi(this);

        RefreshHeader header = ChatRefreshHeader.create();
        header.setColorResource(R.color.transparent);
        // The header's color is made transparent before it is attached with the refresh callback,
        // and its view background is made transparent after.
        mListView.setRefreshHeader(header, new ReturnsLogRefreshCallback(this), true);
        header.getView().setBackgroundResource(R.color.transparent);

        logList = new ArrayList<ReturnsLog>();
        logAdapter = new ReturnsLogAdapter(logList);
        mListView.setAdapter(logAdapter);

        // A blank footer 20dp tall, converted to pixels by KeyboardUtil.dip2px, adds space below
        // the last log entry.
        View footerView = new View(this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                KeyboardUtil.dip2px(this, 20.0F));
        footerView.setLayoutParams(layoutParams);
        mListView.addFooterView(footerView);
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // Here the API is released before super.onDestroy runs.
        returnsService.release();
        super.onDestroy();
    }
}
