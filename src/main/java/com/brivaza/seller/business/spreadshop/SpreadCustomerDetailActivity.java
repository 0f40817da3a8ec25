/*
 * Shows a store's spread customers split into day, week and month periods, each period in its own
 * SpreadCustomerFragment under a row of tabs. onCreate reads the starting tab from the saved state
 * or the launching intent, then loads the store id and a load time. After that, initViews clicks
 * the matching tab, which runs through onClick to switchFragment and selectTab. Each period's
 * fragment is created once, tagged by class name plus period, and afterwards only hidden or shown.
 * Public methods let callers set the page state, total count, loading dialog and load time. The
 * broadcast receiver and the SpreadShopService loader are released in onDestroy.
 */
package com.brivaza.seller.business.spreadshop;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.helper.BundleUtils;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.statistics.FissionData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class SpreadCustomerDetailActivity extends BaseActivity implements OnClickListener {


    /**
     * Tab to open first: -1 or 1 means today, 2 means week, 3 means month. Any other value leaves
     * every tab unclicked, so no fragment is shown.
     */
    private int position = -1;
    /**
     * Seconds since the epoch, first taken in onCreate. It is read back through getLoadTime and
     * replaced through setLoadTime.
     */
    private long loadTime;

    LoadingView2 stateView;
    private SpreadShopService loader;
    private CustomerRefreshReceiver fansReceiver;
    private View selectedTab;

    private TextView weekTab;

    private TextView monthTab;
    private TextView todayTab;
    private TextView totalNumTv;

    private CustomProgressDialog loadingDialog;
    /**
     * Passed to every fragment when it is created. It must be filled before the first tab is
     * clicked, so onCreate sets it before calling initViews.
     */
    private String storeId = "";
    private boolean showDetail = true;


    /**
     * A tag with no fragment behind it is ignored, so tabs that were never opened are skipped.
     */
    private void hideFragmentByTag(FragmentManager fragmentManager, FragmentTransaction ts, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            ts.hide(fragment);
        }
    }

    SpreadCustomerFragment currentFragment;

    /**
     * Tags join the class name and the period, for example the class name followed by "week". A
     * period's fragment is therefore added on its first visit and reused on every later visit,
     * keeping its state.
     */
    private void switchFragment(Class<? extends SpreadCustomerFragment> fragmentClass, String filter) {
        String fragClassName = fragmentClass.getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ts = fragmentManager.beginTransaction();
        // Hide the previous fragment
        if (currentFragment != null) {
            ts.hide(currentFragment);
        }
        // Hide the other fragments of same class
        if ("day".equals(filter)) {
            hideFragmentByTag(fragmentManager, ts, fragClassName + "week");
            hideFragmentByTag(fragmentManager, ts, fragClassName + "month");
        } else if ("week".equals(filter)) {
            hideFragmentByTag(fragmentManager, ts, fragClassName + "day");
            hideFragmentByTag(fragmentManager, ts, fragClassName + "month");
        } else if ("month".equals(filter)) {
            hideFragmentByTag(fragmentManager, ts, fragClassName + "day");
            hideFragmentByTag(fragmentManager, ts, fragClassName + "week");
        }

        String tagId = fragClassName + filter;
        // Show current fragment if found in fragment manager, otherwise create and add it.
        Fragment curFragment = fragmentManager.findFragmentByTag(tagId);
        if (curFragment == null) {
            // The "type" argument carries the period and "storeId" carries the store, both fixed
            // when the fragment is created.
            Bundle args = new Bundle();
            args.putString("type", filter);
            args.putString("storeId", storeId);
            curFragment = Fragment.instantiate(this, fragClassName, args);
            ts.add(R.id.spread_customer_content_v, curFragment, tagId);
        } else {
            ts.show(curFragment);
        }

        currentFragment = (SpreadCustomerFragment) curFragment;
        // If the state has already been saved, this commit does not throw. The transaction may be
        // lost instead.
        ts.commitAllowingStateLoss();
    }

    private void selectTabById(int id) {
        switch (id) {
            case R.id.spread_customer_tab_today_tv:
                switchFragment(SpreadCustomerFragment.class, "day");
                break;
            case R.id.spread_customer_tab_week_tv:
                switchFragment(SpreadCustomerFragment.class, "week");
                break;
            case R.id.spread_customer_tab_month_tv:
                switchFragment(SpreadCustomerFragment.class, "month");
                break;
        }
    }

    /**
     * Moves the highlight so that exactly one tab is selected at a time.
     */
    private void selectTab(View selectedTab) {
        if (this.selectedTab != null) {
            this.selectedTab.setSelected(false);
        }
        this.selectedTab = selectedTab;
        this.selectedTab.setSelected(true);
    }


    private void initViews() {
        TopBarHelper topBarHelper = getTopBarHelper();
        topBarHelper.setTitle(getString(R.string.spread_shop_title));
        topBarHelper.setLeftVisible(true);

        // initViews must run after setContentView, because every view lookup here reads that
        // layout.
        totalNumTv = (TextView) findViewById(R.id.spread_customer_total_num_tv);

        todayTab = (TextView) findViewById(R.id.spread_customer_tab_today_tv);
        weekTab = (TextView) findViewById(R.id.spread_customer_tab_week_tv);
        monthTab = (TextView) findViewById(R.id.spread_customer_tab_month_tv);
        todayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        // performClick goes through onClick, so the first tab gets both its fragment and its
        // highlight. Because selectedTab starts as null, the click is never skipped.
        switch (position) {
            case -1:
            case 1:
                todayTab.performClick();
                break;
            case 2:
                weekTab.performClick();
                break;
            case 3:
                monthTab.performClick();
                break;
        }
    }

    public void setTotalCount(int count) {
        if (totalNumTv != null) {
            totalNumTv.setText(getString(R.string.spread_customer_total_num_str, count));
        }
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }


    /**
     * A null result changes nothing. With no connection, the page shows the no-network message.
     * Any other result shows the content, and an API error also raises a toast with the server's
     * message.
     */
    public void onDataResult(ApiResult<FissionData> result) {
        if (result != null) {
            if (result.isNoConnection()) {
                if (stateView != null) {
                    stateView.showMessage(getString(R.string.no_net_tip), R.drawable.pic_img_nonetwork);
                }
            } else {
                if (result.isApiError()) {
                    showLongToast(result.getErrorMessage());
                }
                if (stateView != null) {
                    stateView.showContent();
                }
            }
        }
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    /**
     * The dialog is built once and reused. Any exception from creating or showing it is swallowed,
     * so the page keeps running without it.
     */
    public void showLoadingDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = CustomProgressDialog.create(this, "", getString(R.string.general_loading_data_tip));
            }
            loadingDialog.show();
        } catch (Exception e) {
        }

    }

    public void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Unlike the other state methods there is no null check here, so this may only be called after
     * onCreate has built stateView.
     */
    public void showLoading() {
        stateView.showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fansReceiver = new CustomerRefreshReceiver(this);
        // The receiver is registered before any view exists. It must stay paired with the
        // unregister in onDestroy.
        registerReceiver(fansReceiver, new IntentFilter("com.brivaza.seller.action.lock.fans"));
        stateView = new PageLayoutBuilder(this).build();
        stateView.setReloadListener(new DetailActivityListener(this));
        // The loading and empty states cover the list of the period, not its tabs.
        setContentView(R.layout.activity_spread_customer);
        stateView.bindContentView(findViewById(R.id.spread_customer_content_v), false);
        // The value is read from the saved state or the intent, with -1 when neither has it. That
        // -1 opens today.
        position = BundleUtils.getInt(savedInstanceState, getIntent(), "position", -1);
        // Init loader
        loader = new SpreadShopService(this);
        StoreData store = ShopPreferences.getStoreData(this);
        if (null != store) {
            storeId = store.getStoreId();
        }
        // Initial load time in seconds, taken from the local clock
        loadTime = System.currentTimeMillis() / 1000;
        initViews();
    }

    @Override
    public void onClick(View v) {
        // A click on the tab that is already selected is ignored, so the visible fragment is not
        // switched again.
        if (v != selectedTab) {
            selectTabById(v.getId());
            selectTab(v);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            loader.cancelAll();
        }
        if (fansReceiver != null) {
            unregisterReceiver(fansReceiver);
            // The field is cleared after unregistering so the receiver is never unregistered
            // twice.
            fansReceiver = null;
        }
    }


    public SpreadShopService getLoader() {
        return loader;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void showContentState() {
        if (stateView != null) {
            stateView.showContent();
        }
    }

    public void showEmptyState() {
        if (stateView != null) {
            stateView.showMessage(getString(R.string.no_data_tip2), R.drawable.pic_img_nocustomers);
        }
    }

    public boolean getShowDetail() {
        return showDetail;
    }

}
