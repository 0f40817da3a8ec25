/*
 * Shows the seller's income bills in a pull-to-refresh list, limited to today or covering all time
 * according to the launching intent. onCreate builds the list view in code, wires its refresh,
 * item and menu listeners, creates the dialog, api and bill list, and then runs the first forced
 * load. loadBills turns todayOnly and maxId into the request parameters and passes them, with the
 * force flag, to BillsCallback. Listener classes start quiet reloads and the title-bar menu
 * through the static helpers, and onDestroy cancels pending requests.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.api.FinanceApi;
import com.brivaza.seller.model.shop.finance.Bill;
import com.brivaza.seller.model.shop.finance.Bill.ApiParams;
import com.brivaza.seller.ui.dialog.ActionMenuDialog;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.view.CustomerListDivider;
import com.brivaza.sellerbuyer.ui.ChatRefreshHeader;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 收入列表
 *
 */
@PageAnalytics
public class IncomeListActivity extends BaseActivity {

    RefreshListView listView;
    BillAdapter adapter;
    private FinanceApi api;

    /**
     * Defaults to true; onCreate clears it only when the income_type extra is 2.
     */
    boolean todayOnly = true;
    LoadingDialog loadingDialog;
    /**
     * Copied into every request's params as the paging cursor; it starts at 0 for the first load.
     */
    int maxId = 0;

    ArrayList<Bill> bills;

    /**
     * Requests "income" bills with scope "today" or "all" and the current maxId; only a forced
     * load shows the blocking dialog, so pull-to-refresh and quiet reloads leave the list visible.
     * BillsCallback gets the flag and the same params object.
     */
    private void loadBills(boolean forceRefresh) {
        ApiParams params = new ApiParams("income", todayOnly ? "today" : "all");
        params.maxId = maxId;
        if (forceRefresh) {
            loadingDialog.show();
        }
        api.getBills(params, 0, new BillsCallback(this, forceRefresh, params));
    }

    /**
     * Opens a one-item action menu whose pick is handled by MoreMenuListener.
     */
    static void showMoreMenu(IncomeListActivity activity) {
        new ActionMenuDialog(activity).setItems(new String[]{""})
                .setOnItemClickListener(new MoreMenuListener(activity)).show();
    }

    /**
     * Gives listener classes a way to run a non-forced load, since loadBills is private.
     */
    static void loadBillsQuietly(IncomeListActivity activity) {
        activity.loadBills(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1为今日收入，2为全部收入
        Intent intent = getIntent();
        int incomeType = intent.getIntExtra("income_type", 1);
        // For example, income_type 2 gives all income; 1, a missing extra or any other value gives
        // today's.
        todayOnly = (incomeType != 2);

        TitleBar titleBar = getTitleBar();
        titleBar.setTitle(todayOnly ? "" : "");

        ImageView rightImageView = new ImageView(this);
        rightImageView.setImageResource(R.drawable.icon_more_white);
        rightImageView.setOnClickListener(new MoreClickListener(this));
        titleBar.addRightView(rightImageView);

        listView = new RefreshListView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(params);
        listView.setBackgroundColor(getResources().getColor(R.color.white));
        listView.setDivider(new CustomerListDivider(this, 50));
        listView.setDividerHeight(1);
        adapter = new BillAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(ChatRefreshHeader.create(), new RefreshListener(this));
        listView.setPullToRefreshEnabled(true);
        listView.setOnItemClickListener(new ItemClickListener(this));
        setContentView(listView);

        // The dialog, api and list must all exist before loadBills(true), which shows the dialog
        // and calls the api.
        loadingDialog = LoadingDialog.create(this, "", getString(R.string.general_wait));
        api = new FinanceApi(this);
        bills = new ArrayList<Bill>();
        loadBills(true);
    }

    @Override
    protected void onDestroy() {
        // Pending bill requests are cancelled before the activity is torn down.
        api.cancelRequests();
        super.onDestroy();
    }
}
