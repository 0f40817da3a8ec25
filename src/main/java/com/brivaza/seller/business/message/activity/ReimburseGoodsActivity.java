/*
 * Shows return and refund messages in a list with pull-to-refresh and load-more. Every load goes
 * through loadReimburseGoods, which takes a search type and a timestamp and passes both to
 * MessageApi with a ReimburseListCallback bound to this activity. onCreate clears the user's
 * "returnMsgGoods" counter, shows the loading state and makes the first load with "before" and 0.
 * onItemClick reads the shared reimburses list, marks the tapped entry read and opens a return
 * detail or an order detail with request code 2. A RESULT_OK reply to that code redraws the list.
 */
package com.brivaza.seller.business.message.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.dealmanager.activity.OrderDetailActicity;
import com.brivaza.seller.business.dealmanager.activity.TrackLogisticsActivity;
import com.brivaza.seller.business.message.fetch.MessageApi;
import com.brivaza.seller.business.returns.activity.ReturnsDetailActivity;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.message.Reimburse;
import com.brivaza.sellerbuyer.common.MessageCounter;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 退货退款页面
 *
 */
@PageAnalytics
public class ReimburseGoodsActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    LoadingView2 pageController;
    RefreshListView listView;
    ReimburseGoodsAdapter adapter;
    ArrayList<Reimburse> reimburses;
    Resources resources;
    private MessageApi messageService;
    private UserSession session = UserSession.getInstance();

    /**
     * Each call builds a new callback that carries search_type along with this activity, so the
     * callback knows which kind of load it answers. The first load from onCreate uses "before"
     * with timestamp 0.
     */
    void loadReimburseGoods(final String search_type, long timeStamp) {
        messageService.getReimburseMessages(search_type, timeStamp,
                new ReimburseListCallback(this, search_type));
    }

    private void initListView() {
        listView = (RefreshListView) findViewById(R.id.listView);
        listView.attachHeader(ListItemFactory.createHeader(),
                new ReimburseRefreshListener(this), false);
        // The header gets a refresh listener and the footer a load-more listener, both bound to
        // this activity.
        listView.attachFooter(ListItemFactory.createFooter(),
                new ReimburseLoadMoreListener(this));
        listView.setOnItemClickListener(this);
        adapter = new ReimburseGoodsAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void finish() {
        // Any close that goes through finish, including the default back handling, reports result
        // code 2 to the caller.
        setResult(2);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request code 2 triggers a redraw. Code 2 is the one every
        // startActivityForResult in onItemClick uses, so the redraw shows changes such as the read
        // status set there.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_reimburse_logistics:
                // The clicked view's tag must hold a Reimburse. Its order id string is parsed with
                // Integer.valueOf, which throws NumberFormatException if it is not numeric.
                Reimburse reimburse = (Reimburse) v.getTag();
                Intent intent = new Intent(ReimburseGoodsActivity.this, TrackLogisticsActivity.class);
                intent.putExtra("order_data", Integer.valueOf(reimburse.getOrderId()));
                intent.putExtra("order_sn", reimburse.getOrderNumber());
                intent.putExtra("logistics_type", 2);
                startActivity(intent);
            default:
                break;
        }
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageController = new PageLayoutBuilder(this).build();
        setContentView(pageController.createContentView(R.layout.activity_reimburse_money_goods));
        getTopBarHelper().setTitle("退货退款消息");
        messageService = new MessageApi(this);
        reimburses = new ArrayList<Reimburse>();
        pageController.setReloadListener(new ReimburseRetryListener(this));
        initListView();
        resources = getResources();
        // The reset is skipped when no user is logged in, because the counter is keyed by the
        // user's uid.
        if (session.getUser() != null) {
            MessageCounter.getInstance(this, session.getUser().getUid()).setCount("returnMsgGoods", 0);
        }
        pageController.showLoading();
        loadReimburseGoods("before", 0L);
    }

    @Override
    protected void onDestroy() {
        messageService.cancelAll();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 because the refresh header occupies list position 0.
        Reimburse reimburse = reimburses.get(position - 1);
        // The entry is marked read before any check, so even an entry for a missing order ends up
        // read.
        reimburse.setStatus(Reimburse.STATUS_READ);
        // For example, an entry with getOrderIdInt() of 0 only shows the toast and opens nothing.
        if (reimburse.isOrderDeleted() || reimburse.getOrderIdInt() == 0) {
            showLongToast("订单不存在或者被删除");
            return;
        }

        // getReturnType must not be null because equals is called on it. The checks are separate
        // ifs, but the strings differ, so at most one matches. "refundInfo" passes 3 and
        // "salesReturnInfo" passes 2 as the fifth argument, and both are skipped when isShow is
        // true.
        if (reimburse.getReturnType().equals("refundInfo")
                && !reimburse.isShow()) {
            startActivityForResult(ReturnsDetailActivity.newIntent(this,
                    reimburse.getOrderIdInt(), Integer.valueOf(reimburse.getId()), -1,
                    3, false), 2);
        }

        // getId must be numeric for Integer.valueOf, here and in the order branch.
        if (reimburse.getReturnType().equals("salesReturnInfo") && !reimburse.isShow()) {
            startActivityForResult(ReturnsDetailActivity.newIntent(this, reimburse.getOrderIdInt(),
                    Integer.valueOf(reimburse.getId()), -1, 2, false), 2);
        }
        // Unlike the two return types, "orderInfo" opens the order detail whatever isShow returns.
        if (reimburse.getReturnType().equals("orderInfo")) {
            startActivityForResult(OrderDetailActicity.newIntent(this,
                    reimburse.getOrderIdInt(), (Integer.valueOf(reimburse.getId())), null), 2);
        }
    }

}
