package com.brivaza.seller.business.customerfootprint;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivaza.easesdk.IM.view.ChatProgressDialog;
import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.activity.CustomAddContactActivity;
import com.brivaza.seller.business.login.api.ImUserApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.common.helper.BundleUtils;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Visitor;
import com.brivaza.seller.model.login.User;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

/**
 * 客户管理足迹页
 * 
 */
@PageAnalytics
public class CustomerFootprintActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Package-private fields are read and changed by the listener and callback classes in this
   * package.
   */
  RefreshListView         listView;

  LoadingView2            loadingView;

  private View            headerView;

  private View            catchButton;

  private TextView        todayDayText;
  private TextView        todayWeekText;
  private TextView        visitorCountText;

  /**
   * 访客总数
   */
  TextView                totalVisitorCountText;

  /**
   * 关注数增量
   */
  TextView                focusCountText;

  CustomerFootprintAdapter adapter;
  private CustomProgressDialog loadingDialog;
  String uid;
  private CustomerFootprintApi footprintManager;
  private ImUserApi chatConnector;
  private FootprintUpdateReceiver footprintReceiver;
  /**
   * -1 means no value was supplied. The header shows "0" for anything not above zero.
   */
  private int newFansCount = -1;
  private long lastVisitTime = -1l;

  /**
   * Next page to request. Refresh, the lock-fans broadcast and an added contact reset it to 1.
   * FootprintListCallback advances it only after a non-empty page.
   */
  int pageIndex = 1;
  /**
   * Stays false until the first non-cached result arrives. That result clears the adapter, so
   * cached rows are replaced rather than kept.
   */
  boolean hasLoaded = false;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.i("ScienTag", "asfasdfasdfadsf");
    loadingView = new PageLayoutBuilder(this).build();
    loadingView.setReloadListener(new FootprintReloadListener(this));
    setContentView(loadingView.createContentView(R.layout.activity_customer_footprint));
    // Reads the "count" and "time" keys that onSaveInstanceState writes, with -1 as the default.
    newFansCount = BundleUtils.getInt(savedInstanceState, getIntent(), "count", -1);
    lastVisitTime = BundleUtils.getLong(savedInstanceState, getIntent(), "time", -1l);
    User user = UserSession.getInstance().getUser();
    // With no logged-in user, uid is empty, and that empty string becomes the cache key for the
    // focus count.
    uid = user != null ? user.getUid() : "";
    footprintManager = new CustomerFootprintApi(this);
    chatConnector = new ImUserApi(getBaseContext());
    footprintReceiver = new FootprintUpdateReceiver(this);
    // Registered here and unregistered in onDestroy. The receiver reloads page 1 after fans are
    // locked.
    registerReceiver(footprintReceiver, new IntentFilter("com.brivaza.seller.action.lock.fans"));
    addBackButton();
  }

  /**
   * Sets up the top bar, the catch button, the list with its header and the adapter, then starts
   * the first load.
   */
  private void addBackButton() {
    TopBarHelper topbar = getTopBarHelper();
    topbar.setTitle(getString(R.string.customer_footprint_title));
    topbar.setLeftVisible(true);
    topbar.setBackgroundRes(R.drawable.shape_background_blue);

    catchButton = findViewById(R.id.customer_footprint_catch_btn);
    catchButton.setOnClickListener(this);

    listView = (RefreshListView) findViewById(R.id.customer_footprint_listview);
    // The list is passed only for layout params; the view is not attached here. It is added
    // through addHeaderView below.
    headerView = LayoutInflater.from(this).inflate(R.layout.layout_customer_footprint_header, listView, false);

    todayDayText = (TextView) headerView.findViewById(R.id.footprint_today_day_tv);
    todayWeekText = (TextView) headerView.findViewById(R.id.footprint_today_week_tv);
    visitorCountText = (TextView) headerView.findViewById(R.id.footprint_visitor_count_tv);
    totalVisitorCountText = (TextView) headerView
        .findViewById(R.id.footprint_total_visitor_count_tv);
    focusCountText = (TextView) headerView.findViewById(R.id.footprint_focus_count_tv);

    listView.attachFooter(ListItemFactory.createFooter(), new FootprintLoadMoreListener(this));
    listView.attachHeader(ListItemFactory.createHeader(), new FootprintPullRefreshListener(this));

    // Keep the header added before setAdapter, which older ListView versions require.
    listView.addHeaderView(headerView);

    adapter = new CustomerFootprintAdapter(this, null);
    listView.setAdapter(adapter);
    listView.setNoMore(false);
    listView.setDivider(null);
    ImageLoader2.pauseOnScroll(listView);

    // Today's date and the new fans count show at once. The total and focus counts are filled in
    // when page 1 arrives.
    updateHeader();

    loadFootprints(true);

  }

  /**
   * swipe=true shows the full-page loading view. Pull-refresh and load-more pass false because the
   * list shows its own indicator.
   */
  void loadFootprints(boolean swipe) {
    if (swipe && loadingView != null) {
      loadingView.showLoading();
    }
    footprintManager
        .getFootprints(lastVisitTime, pageIndex, new FootprintListCallback(this));
  }

  private void updateHeader() {
    // Unpadded day of month, for example "7".
    todayDayText.setText("" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    todayWeekText.setText(DateFormatUtil.getWeekDay());
    // For example, 3 shows "+3", while 0 or -1 shows "0".
    visitorCountText.setText(newFansCount > 0 ? "+" + newFansCount : "0");
  }

  /**
   * The dialog is created once and reused. Any exception is swallowed so the lock request after
   * this call still runs.
   */
  private void showLoading() {
    try {
      if (loadingDialog == null) {
        loadingDialog = CustomProgressDialog.create(this, "", getString(R.string.general_loading_data_tip));
      }
      loadingDialog.show();
    } catch (Exception e) {
      // ignore
    }
  }

  /**
   * Package-visible so LockFansCallback can close the dialog on every result.
   */
  final void dismissLoading() {
    try {
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
    } catch (Exception e) {
      // ignore
    }
  }

  /**
   * 足迹锁粉
   */
  private void lockVisitors() {
    if (adapter != null) {
      ArrayList<Visitor> visitors = adapter.getVisitors();
      if (visitors != null && visitors.size() >= 1) {
        // A set, so a user appearing in several rows is locked only once.
        HashSet<Long> visitorSet = new HashSet<Long>();
        for (Visitor visitor : visitors) {
          // Only rows where both isVisitor() and isRelated() are false are sent for locking.
          if (visitor != null && !visitor.isVisitor() && !visitor.isRelated()) {
            visitorSet.add(Long.parseLong(visitor.getUserId()));
          }
        }
        // If the filter leaves nobody, the same tip appears as for an empty list.
        if (visitorSet.size() < 1) {
          this.showToast(getString(R.string.customer_footprint_no_customer_tip));
        } else {
          showLoading();
          footprintManager.lockFans(visitorSet, new LockFansCallback(this));
        }
      } else {
        this.showToast(getString(R.string.customer_footprint_no_customer_tip));
      }
    } else {
      this.showToastResource(R.string.customer_footprint_no_customer_tip);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
    super.onActivityResult(requestCode, resultCode, dataIntent);
    // Request 1 is the add-contact screen. A positive customerid reloads from page 1.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 1:
          int customerId = dataIntent.getIntExtra("customerid", 0);
          if (customerId > 0) {
            pageIndex = 1;
            loadFootprints(true);
          }
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Leaving by back always reports RESULT_OK to the caller.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.customer_footprint_catch_btn:
        // When the checker reports blocked, the tap does nothing here.
        if (!PermissionChecker.getInstance((Context) this).isBlocked(this)) {
          lockVisitors();
        }
        break;
      case R.id.footprint_add_iv: {
        Object tag = view.getTag();
        // Taps whose tag is not a FootprintViewHolder are ignored.
        if (tag instanceof FootprintViewHolder) {
          FootprintViewHolder viewHolder = (FootprintViewHolder) tag;
          if (adapter != null) {
            Visitor visitor = (Visitor) adapter.getItem(viewHolder.position);
            if (visitor != null) {
              String userId = visitor.getUserId();
              // An empty id or "0", after trimming, is treated as no user and ignored.
              if (!TextUtils.isEmpty(userId) && !"0".equals(userId.trim())) {
                Intent intent = new Intent(this, CustomAddContactActivity.class);
                intent.putExtra("user_id", Integer.parseInt(userId));
                intent.putExtra("addtype", "4");
                intent.putExtra("customer_source", 1);
                // Request code 1 matches the reload branch in onActivityResult.
                startActivityForResult(intent, 1);
              }
            }
          }
        }
      }
        break;
      case R.id.footprint_msg_iv: {
        Object tag = view.getTag();
        if (tag instanceof FootprintViewHolder) {
          FootprintViewHolder viewHolder = (FootprintViewHolder) tag;
          if (adapter != null) {
            Visitor visitor = (Visitor) adapter.getItem(viewHolder.position);
            if (visitor != null) {
              String userId = visitor.getUserId();
              if (!TextUtils.isEmpty(userId) && !"0".equals(userId.trim())) {
                ChatProgressDialog dialog = new ChatProgressDialog(this);
                dialog.setMode(0);
                // The user cannot dismiss the dialog. ChatStartCallback closes it on any result.
                dialog.setDismissible(false);
                dialog.setMessage("连接客户中...");
                dialog.showDialog();
                // userId goes to the callback so it can store the contact under userId plus
                // APP_SUFFIX.
                chatConnector.fetchUserInfo(userId, ChatConstants.APP_SUFFIX, new ChatStartCallback(
                    this, dialog, userId));
              }
            }
          }
        }
      }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (footprintManager != null) {
      footprintManager.cancelAll();
    }
    if (chatConnector != null) {
      chatConnector.cancelAll();
    }
    if (footprintReceiver != null) {
      unregisterReceiver(footprintReceiver);
      // Nulling the field ensures the receiver is unregistered only once.
      footprintReceiver = null;
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Keys must match those read in onCreate.
    outState.putInt("count", newFansCount);
    outState.putLong("time", lastVisitTime);
  }
}
