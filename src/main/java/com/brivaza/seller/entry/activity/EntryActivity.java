/*
 * Startup screen that decides where the user goes after launch. onCreate builds the access manager
 * and requests the server time, handing this activity to an EntryLoginCallback. loadAccess asks
 * the access manager for a token through an EntryTokenCallback. Each onResume schedules an
 * EntryCompleteRunnable one second later. navigateNext ignores its first call; on a later call it
 * picks the guide, login, store-creation or main screen from the shared user session, then
 * finishes this activity.
 */
package com.brivaza.seller.entry.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.net.UrlLoadTask;
import com.brivaza.seller.business.login.activity.CreateStoreActivity;
import com.brivaza.seller.business.login.activity.LoginActivity;
import com.brivaza.seller.common.config.AppAnalytics;
import com.brivaza.seller.entry.token.AccessManager;
import com.brivaza.easesdk.sdk.constant.UiHelper;
import com.brivaza.seller.init.UserSession;

/**
 * 应用启动页面
 */

public class EntryActivity extends Activity {

    /**
     * Shared session singleton, read only in navigateNext for login state and the user's store
     * status.
     */
    private UserSession sessionManager;
    private AccessManager accessManager;
    /**
     * Kept so onDestroy can cancel the request; it is set in onCreate, so it is not null by then.
     */
    private UrlLoadTask timeTask;
    /**
     * Gate for navigateNext: navigation waits for the second call.
     */
    private boolean firstResumeDone = false;

    /**
     * 请求服务器时间.
     */
    private void requestServerTime(){
        // The URL is the configured server base plus /api/time.
        timeTask = new UrlLoadTask(
                AppAnalytics.getServerUrl(this) + "/api/time",
                new EntryLoginCallback(this));
        timeTask.execute();
    }

    /**
     * 加载 app 端 API 权限认证时的令牌.
     */
    final void loadAccess() {
        accessManager.loadToken(new EntryTokenCallback(this));
    }


    /**
     * 根据当前的用户状态决定跳转的页面, 首次调用时只做标记.
     */
    final void navigateNext() {
        // Two separate calls must arrive before the user is moved on; the first only flips the
        // flag and returns.
        if (!firstResumeDone) {
            firstResumeDone = true;
            return;
        }

        if (sessionManager.isLoggedIn()) {
            final String reasons = sessionManager.getUser().getReasons();
            final int entityStatus = sessionManager.getUser().getEntityStatus();

            final String realName = sessionManager.getUser().getRealName();
            Intent intent;

            // 已登陆: 2 为未创建店铺, 3 为审核未通过, 其余进入主界面
            if (entityStatus == 2) {
                // With no real name the uid is shown instead; both branches otherwise pass the
                // same title, button label, mobile number and icon.
                if (realName != null) {
                    intent = CreateStoreActivity.newIntent(this,
                            "您需要创建一个店铺",
                            "用户 <font color='#537dcb'>" + realName + "</font> 已完成注册，30秒快速开店吧!",
                            "立即创建店铺",
                            sessionManager.getUser().getMobile(),
                            R.drawable.icon_shop);
                } else {
                    intent = CreateStoreActivity.newIntent(this,
                            "您需要创建一个店铺",
                            "用户 <font color='#537dcb'>" + sessionManager.getUser().getUid() + "</font> 已完成注册，30秒快速开店吧!",
                            "立即创建店铺",
                            sessionManager.getUser().getMobile(),
                            R.drawable.icon_shop);
                }
            } else if (entityStatus == 3) {
                if (realName != null) {
                    intent = CreateStoreActivity.newIntent(this,
                            "审核未通过",
                            "用户 <font color='#537dcb'>" + realName + "</font> 审核未通过，原因如下:<br/><ul><li>"
                                    + reasons + "</li></ul>",
                            "重新创建店铺",
                            sessionManager.getUser().getMobile(),
                            R.drawable.icon_certify_fail);
                } else {
                    // Example: status 3, realName null and reasons "X" give text naming the uid,
                    // followed by a one-item HTML list containing X.
                    intent = CreateStoreActivity.newIntent(this,
                            "审核未通过",
                            "用户 <font color='#537dcb'>" + sessionManager.getUser().getUid() + "</font> 审核未通过，原因如下:<br/><ul><li>"
                                    + reasons + "</li></ul>",
                            "重新创建店铺",
                            sessionManager.getUser().getMobile(),
                            R.drawable.icon_certify_fail);
                }
            } else {
                // Any other status, such as 0 or 1, goes straight to the main screen.
                intent = new Intent(this, MainActivity.class);
            }
            startActivity(intent);
        } else {
            // 未登陆, GuideActivity
            Intent intent;
            // A user who has not seen the current guide version sees the guide first; otherwise
            // login opens with an empty request source.
            if (!GuideActivity.isGuideShown(this)) {
                intent = new Intent(this, GuideActivity.class);
            } else {
                intent = new Intent(this, LoginActivity.class);
                intent.putExtra("login_request_from", "");
            }
            startActivity(intent);
        }
        // Runs on every navigating path, so Back cannot return to this screen.
        finish();
    }

    //
    // Entry
    //
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);

        // 初始化第三方 SDK
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());

        UiHelper.addActivity(this);
        sessionManager = UserSession.getInstance();

        accessManager = new AccessManager(this);

        // Started only after accessManager exists, because loadAccess relies on it.
        requestServerTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        accessManager.release();

        timeTask.cancel(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume, including a return from the background, posts another run to the main
        // thread after 1000 ms.
        new Handler().postDelayed(new EntryCompleteRunnable(this), 1000);
    }

}
