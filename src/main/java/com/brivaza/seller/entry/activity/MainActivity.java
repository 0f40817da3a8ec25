package com.brivaza.seller.entry.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brivaza.easesdk.IM.manager.CallReceiver;
import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.easesdk.sdk.db.DatabaseManager;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.customermanager.ui.CustomerManagerFragment;
import com.brivaza.seller.business.dealmanager.home.DealHomeFragment;
import com.brivaza.seller.business.goodsmanager2.GoodsHomeFragment;
import com.brivaza.seller.business.login.api.ImUserApi;
import com.brivaza.seller.business.shopmanager.home.ShopHomeFragment;
import com.brivaza.seller.business.worktable.WorkTableFragment2;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.UpdateDialog;
import com.brivaza.seller.init.AppManager;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.setting.VersionUpdate;
import com.brivaza.seller.receiver.MainBroadcastReceiver;
import com.brivaza.seller.receiver.PushMessageReceiver;
import com.brivaza.seller.service.UploadGoodsService2;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Hosts the five bottom tabs as fragments tagged with their class names and routes intents from
 * other screens to a tab. Tab fragments are created once and then only hidden and shown.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private View selectedTab;
    private BaseFragment currentFragment;
    private ImUserApi loginManager;
    String fragmentTag;
    String pendingTag;
    /**
     * Set from the Boolean event in onEventMainThread.
     */
    public boolean inForeground = false;
    UserSession session;
    private long lastBackPressTime;
    SharedPreferences preferences;
    private CustomProgressDialog loadingDialog = null;

    public static boolean active = false;

    private CallReceiver callReceiver;
    // 防止下线通知重复弹出
    boolean accountConflictShowing = false;
    private IntentFilter callFilter;
    private MainConnectionListener connectionListener;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra is removed before finishing so a reused intent does not finish the activity
        // again.
        if (intent.hasExtra("param_exit") && intent.getBooleanExtra("param_exit", false)) {
            intent.removeExtra("param_exit");
            finish();
        } else if (intent.hasExtra("param_restart") && intent.getBooleanExtra("param_restart", false)) {
            restartActivity();
            intent.removeExtra("param_restart");
        } else {
            // 0 means no tab was requested, so the worktable is shown.
            int fragmentId = intent.getIntExtra("param_fragment_id", 0);
            if (fragmentId > 0) {
                // Opening the deal tab clears the saved push-deal count and the notifications.
                if (fragmentId == R.id.deal) {
                    session.savePushDealMessage(0);
                    session.cancelNotifications();
                }
                Object extra = null;
                // With the bundle flag, the whole intent becomes the tab's pending args. Otherwise
                // the args are the serialized array from createFragmentIntent.
                if (intent.getBooleanExtra("param_fragment_bundle", false)) {
                    extra = intent;
                } else if (intent.hasExtra("param_fragment_serializable")) {
                    extra = intent.getSerializableExtra("param_fragment_serializable");
                }
                showFragmentById(fragmentId, extra);
                // The tab view must exist here, because styleBackButton dereferences it.
                View tab = findViewById(fragmentId);
                styleBackButton(tab);
            } else {
                this.onClick(findViewById(R.id.worktable));
                if (intent.getBooleanExtra("account_conflict", false)) {
                    showAccountConflict();
                }
            }
        }
    }

    /**
     * Stored count starts at 1 and grows by one per launch, so the dialog shows only on the fifth
     * launch. That launch reads 5 and writes 6. commit() writes synchronously.
     */
    private void recordStartCount() {
        int count = preferences.getInt("key_start_count", 1);
        if(count == 5)
            showEvaluateDialog();
        preferences.edit().putInt("key_start_count", ++count).commit();

    }

    private void showEvaluateDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_evaluate, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(contentView);
        AlertDialog dialog = builder.show();
        EvaluateDialogClickListener clickListener =  new EvaluateDialogClickListener(this, dialog);
        contentView.findViewById(R.id.good_evaluate).setOnClickListener(clickListener);
        contentView.findViewById(R.id.roast).setOnClickListener(clickListener);
        contentView.findViewById(R.id.next_show).setOnClickListener(clickListener);
        // Width must be set after show(), once the dialog window exists. 300 dp is converted to
        // pixels for the screen density.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = DensityUtil2.dip2px(this,300.0F);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The upload service is started before any layout or session work.
        startUploadService();
        // 表名此窗口和键盘是分离的, 如果不设置为分离, 会导致 activity 被键盘压缩
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        session = UserSession.getInstance();
        setContentView(R.layout.activity_main);
        preferences = getSharedPreferences("check_updata_config", Context.MODE_PRIVATE);
        recordStartCount();
        loadingDialog = CustomProgressDialog.create(this, "温馨提示", "数据加载中,请稍候...");
        loginManager = new ImUserApi(getApplicationContext());
        AppManager.init3(this);
        //activity启动广播
        MainBroadcastReceiver.sendAppStartBroadcast(this);
        /*回app更新的广播*/
        registerUpgradeReceiver();
        this.findViewById(R.id.worktable).setOnClickListener(this);
        this.findViewById(R.id.customer).setOnClickListener(this);
        this.findViewById(R.id.deal).setOnClickListener(this);
        this.findViewById(R.id.goods).setOnClickListener(this);
        this.findViewById(R.id.shop).setOnClickListener(this);
        PushMessageReceiver.initPush(this);
        PushMessageReceiver.setOnBindHandler(new PushBindCallback(getApplicationContext()));
        // Selects the worktable by default. This must run after the tab listeners and session are
        // set, because onClick reads them.
        this.onClick(findViewById(R.id.worktable));
        EventBus.getDefault().register(this);
        autoLogin();
        registerCallListeners();
        // An extra "goods" value of 3 opens the goods tab instead.
        if (getIntent().getIntExtra("goods", 0) == 3) {
            findViewById(R.id.goods).performClick();
        }
    }

    /**
     * Finds a tab fragment by its class-name tag. Fragments not yet created are skipped.
     */
    private void dispatchActivityResult(int requestCode, int resultCode, Intent data,
                                        FragmentManager manager, Class clazz) {
        Fragment fragment = manager.findFragmentByTag(clazz.getName());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            // Only these three tabs receive activity results.
            dispatchActivityResult(requestCode, resultCode, data, manager, WorkTableFragment2.class);
            dispatchActivityResult(requestCode, resultCode, data, manager, GoodsHomeFragment.class);
            dispatchActivityResult(requestCode, resultCode, data, manager, DealHomeFragment.class);
        }
    }

    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the toast. For example,
        // presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms show the toast
        // twice.
        long now = System.currentTimeMillis();
        long difference = now - lastBackPressTime;
        if (difference > 2000) {
            showLongToast("再按一次返回键退出应用");
            lastBackPressTime = now;
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the selected tab again does nothing.
        if (view == selectedTab) {
            return;
        }
        int id = view.getId();
        // When the switch is refused, neither the fragment nor the tab highlight changes.
        if (canSwitchTab(id)) {
            showFragmentById(id, null);
            styleBackButton(view);
        }
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().removeConnectionListener(connectionListener);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(upgradeReceiver);
        unregisterReceiver(callReceiver);
        getAppManager().destroy();
        super.onDestroy();
    }

    @SuppressWarnings("Unused")
    public void onEventMainThread(Boolean start) {
        inForeground = start;
    }

    @SuppressWarnings("Unused")
    public void onEventMainThread(ArrayList<String> params) {
        // params needs at least two entries, read from index 0 and 1.
        loginManager.fetchChatCallback(params.get(0), params.get(1), new PushMessageCallback(this));
    }

    /**
     * Ids other than the five tabs are ignored.
     */
    private void showFragmentById(int id, Object object) {
        switch (id) {
            case R.id.worktable:
                showFragment(WorkTableFragment2.class, object);
                break;
            case R.id.customer:
                showFragment(CustomerManagerFragment.class, object);
                break;
            case R.id.deal:
                showFragment(DealHomeFragment.class, object);
                break;
            case R.id.goods:
                showFragment(GoodsHomeFragment.class, object);
                break;
            case R.id.shop:
                showFragment(ShopHomeFragment.class, object);
                break;
            default:
                break;
        }
    }

    private void hideFragment(FragmentManager manager, FragmentTransaction transaction, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    void showUpdateDialog(VersionUpdate update) {
        new UpdateDialog(this, 0, update.getTitle(), update.getUpdateTips(), new UpdateConfirmListener(this, update)).show();
    }

    /**
     * Hides the current fragment and every other known tab by tag, so at most one tab is visible.
     * Goods has no hide branch; it is hidden only as currentFragment.
     */
    private void showFragment(Class<? extends BaseFragment> clazz, Object object) {
        String className = clazz.getName();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        String workTableTag = WorkTableFragment2.class.getName();
        String customerTag = CustomerManagerFragment.class.getName();
        String dealTag = DealHomeFragment.class.getName();
        String shopTag = ShopHomeFragment.class.getName();
        if (workTableTag.equals(className)) {
            hideFragment(manager, transaction, customerTag);
            hideFragment(manager, transaction, dealTag);
            hideFragment(manager, transaction, shopTag);
        } else if (customerTag.equals(className)) {
            hideFragment(manager, transaction, workTableTag);
            hideFragment(manager, transaction, dealTag);
            hideFragment(manager, transaction, shopTag);
        } else if (dealTag.equals(className)) {
            hideFragment(manager, transaction, workTableTag);
            hideFragment(manager, transaction, customerTag);
            hideFragment(manager, transaction, shopTag);
        } else if (shopTag.equals(className)) {
            hideFragment(manager, transaction, workTableTag);
            hideFragment(manager, transaction, customerTag);
            hideFragment(manager, transaction, dealTag);
        }
        // Reuses an existing fragment by tag, so each tab is added once.
        Fragment fragment = manager.findFragmentByTag(className);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, className);
            transaction.add(R.id.fragment_content, fragment, className);
        } else {
            transaction.show(fragment);
        }
        currentFragment = (BaseFragment) fragment;
        // Pending args are replaced on every show. A tab click passes null.
        currentFragment.setPendingArgs(object);
        transaction.commit();
    }

    private void loadUserInfo(String uid) {
        loginManager.fetchUserInfo(uid, ChatConstants.appKey, new ChatUserInfoCallback(this));
    }

    /**
     * The switch is refused when the worktable's checkStorePermission returns true. If the
     * worktable fragment does not exist yet, switching is always allowed.
     */
    private boolean canSwitchTab(int id) {
        boolean canSwitch = true;
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(WorkTableFragment2.class.getName());
        if (fragment instanceof WorkTableFragment2) {
            WorkTableFragment2 workTable = (WorkTableFragment2) fragment;
            if (workTable.checkStorePermission(id)) {
                canSwitch = false;
            }
        }
        return canSwitch;
    }

    /**
     * Runs only for a logged-in session. currentUserId is set before the user-info requests start.
     */
    private void autoLogin() {
        if (session.isLoggedIn()) {
            ChatConstants.currentUserId = session.getUser().getUid();
            loadUserInfo(session.getUser().getUid());
            loadUserProfile();
            // Chat login is attempted immediately with the stored credentials, and again by
            // MainUserInfoCallback with the fetched ones.
            if (!EMClient.getInstance().isLoggedInBefore()) {
                loginManager.fetchUserInfo(session.getUser().getUid(), ChatConstants.appKey, new MainUserInfoCallback(this));
                session.login2(session.getUser().getEasemobUserName(), session.getUser().getEasemobPassWord());
            }
        }
    }

    private void loadUserProfile() {
        loginManager.fetchUserInfo(session.getUser().getUid(), ChatConstants.appKey, new UserInfoSyncCallback(this));
    }

    /**
     * Keeps exactly one tab view selected. tab must be non-null.
     */
    private void styleBackButton(View tab) {
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        selectedTab = tab;
        selectedTab.setSelected(true);
    }

    private void registerCallListeners() {
        connectionListener = new MainConnectionListener(this);
        EMClient.getInstance().addConnectionListener(connectionListener);
        callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        // The existing receiver is reused if one is already set. onDestroy unregisters it once.
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }
        registerReceiver(callReceiver, callFilter);
    }

    private void startUploadService() {
        Intent intent = new Intent(MainActivity.this, UploadGoodsService2.class);
        Bundle bundle = new Bundle();

        // Starts the service with an empty image list and null upload args.
        bundle.putStringArrayList("image_lists", new ArrayList<String>());
        bundle.putSerializable("upload_args", null);
        intent.putExtras(bundle);
        startService(intent);
    }

    private void showAccountConflict() {
        AccountConflictClickListener clickListener = new AccountConflictClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("下线通知");
        builder.setMessage("同一帐号已在其他设备登录");
        builder.setPositiveButton("确定", clickListener);
        // Not cancelable, so only the confirm button closes it.
        builder.setCancelable(false);
        // The flag blocks a second dialog. It is cleared after 2000 ms whether or not the dialog
        // was dismissed, so a call more than 2 s later shows another dialog.
        if (!accountConflictShowing) {
            accountConflictShowing = true;
            builder.show();
        }
        new Handler().postDelayed(new AccountConflictResetTask(this), 2000);
    }

    final void logoutAndClear() {
        EMClient.getInstance().logout(true);
        DatabaseManager.getInstance().release();
    }

    /**
     * Handled by onNewIntent, which finishes the activity.
     */
    public static Intent createExitIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("param_exit", true);
        return intent;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TASK exists only from API 11.
     */
    @TargetApi(11)
    public static Intent createRestartIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("param_restart", true);
        return intent;
    }

    @TargetApi(11)
    private void restartActivity() {
        // recreate() exists only from API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            recreate();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
            startActivity(intent);
        }
    }

    /**
     * Arrays implement Serializable, so unless args is a single Bundle, the whole array, even when
     * empty, is stored under param_fragment_serializable.
     */
    private static Intent createFragmentIntent(Context context, int fragmentId, Object... args) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("param_fragment_id", fragmentId);
        if (args != null) {
            if (args.length == 1 && args[0] instanceof Bundle) {
                intent.putExtras((Bundle) args[0]);
                intent.putExtra("param_fragment_bundle", true);
            } else if (args instanceof Serializable) {
                intent.putExtra("param_fragment_serializable", args);
            }
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    public static Intent createWorktableIntent(Context context, Object... args) {
        return createFragmentIntent(context, R.id.worktable, args);
    }

    public static Intent createDealIntent(Context context, Object... args) {
        return createFragmentIntent(context, R.id.deal, args);
    }

    public static Intent createCustomerIntent(Context context, Object... args) {
        return createFragmentIntent(context, R.id.customer, args);
    }

    public static Intent createGoodsIntent(Context context, Object... args) {
        return createFragmentIntent(context, R.id.goods, args);
    }

    public static Intent createShopIntent(Context context, Object... args) {
        return createFragmentIntent(context, R.id.shop, args);
    }

    /*回app更新的广播*/
    private void registerUpgradeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.brivaza.seller.receiver.action.app.upgrade.check.new");
        registerReceiver(upgradeReceiver, intentFilter);
    }

    /**
     * Field initializers run before onCreate, so the receiver exists when registerUpgradeReceiver
     * runs.
     */
    private BroadcastReceiver upgradeReceiver = new UpgradeReceiver(this);

    /**
     * Called on every resume, not only the first one.
     */
    private void refreshWorktable() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                WorkTableFragment2.class.getName());
        if (fragment instanceof WorkTableFragment2) {
            WorkTableFragment2 workTable = (WorkTableFragment2) fragment;
            workTable.loadOnFirstShow();
        }
    }

    private EMMessageListener messageListener = new MainMessageListener(this);

    @Override
    protected void onResume() {
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        super.onResume();
        // The current chat id is reset every time this screen resumes.
        ChatConstants.currentChatId = "0";
        refreshWorktable();
    }

    // 不保存实例状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Requires an exact class match. Subclasses do not count.
     */
    public boolean isShowing(Class<? extends BaseFragment> clazz) {
        return currentFragment != null && clazz == currentFragment.getClass();
    }

    public CustomProgressDialog getLoadingDialog() {
        return loadingDialog;
    }

}
