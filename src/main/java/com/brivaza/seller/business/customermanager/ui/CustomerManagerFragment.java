/*
 * Runs the customer manager screen, which has a top bar with an import-count badge, today and week
 * new-customer counts, four tabs that swap child fragments in the content area, and an underline
 * that slides under the active tab. onCreateView builds the views, selects the all-customers tab,
 * creates the request objects and registers the refresh receiver. onResume attaches the
 * store-state listener and reapplies the store tip, and onDestroyView cancels requests and
 * detaches both. Store state chooses between the content and a permission tip panel, and tab
 * clicks do nothing while the permission check denies access.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.business.lockfans.api.SuofenApi;
import com.brivaza.seller.business.newstatistics.activity.NewCustomStatisticActivity;
import com.brivaza.seller.business.newstatistics.activity.StatisticPeriod;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.common.helper.StoreStateListener;
import com.brivaza.seller.model.customermanager.CustomerNum;
import com.brivaza.seller.model.lockfans.NewCustomer;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.sellerbuyer.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.List;

/**
 * 客户管理页面，包含全部、等级、标签、地区四个子页面.
 */
public class CustomerManagerFragment extends BaseFragment implements View.OnClickListener,
                                                                          StoreStateListener {
    /**
     * 当前正在显示的Fragment.
     */
    private Fragment currentFragment = null;

    /**
     * 当前正在显示的Fragment的名称.
     */
    private String currentFragmentName = null;

    private View bottomLine;

    private CustomerRequests customerRequests = null;

    private TopBarHelper topBarHelper = null;

    /**
     * Underline position read at the start of each tab click, so a new slide starts where the line
     * is now, even in the middle of an earlier animation.
     */
    private float lineTranslationX;

    /**
     * Width of one tab's underline in pixels, set in initViews; tab n slides to n * tabWidth + n
     * dp.
     */
    private float tabWidth;

    private CustomProgressDialog loadingDialog;

    private ObjectAnimator lineAnimator;

    /**
     * 新装锁粉服务对象.
     */
    private SuofenApi suofenApi = null;

    /**
     * 粉丝信息.
     */
    private NewCustomer newCustomer = new NewCustomer();

    private View contentContainer;

    private View permissionContainer;

    private ImageView permissionTipImage;

    private TextView permissionTipText;

    /**
     * Cached counts, reloaded from ShopPreferences each time setupTopBar runs;
     * refreshCustomerCount writes them to the count views only when they are non-null.
     */
    private CustomerNum customerNum;

    private RadioButton allRadio;

    private TextView addCountTodayText;

    private TextView addCountWeekText;

    /**
     * Set to the host activity in onCreateView and passed to both request objects and the progress
     * dialog.
     */
    Context context;

    private int screenWidth;

    private TextView topLeftText;

    RelativeLayout topMessageLayout;

    private TextView messagePointText;

    /**
     * Tab restored by onHiddenChanged; only the four tab clicks change it, not the statistics
     * rows.
     */
    private int selectedTabId = R.id.customer_manager_all;

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so each view lifecycle adds
     * and removes it once.
     */
    private BroadcastReceiver updateReceiver =
            new CustomerRefreshReceiver(this);

    // 商铺状态
    private int storeState = 15;

    /**
     * Runs from onResume(): adds this as a store-state listener, which onDestroyView() removes, then reloads the
     * saved state so the tip matches it.
     */
    private void refreshStoreState() {
        PermissionChecker.getInstance(getContext()).addStoreStateListener(this);
        // 商铺状态
        storeState =
                StoreData.getTotalStoreState(ShopPreferences.getStoreData(getActivity()));
        // Reapplies the tip at once instead of waiting for a state-change callback, so a state
        // saved while paused shows on return.
        updatePermissionTip();
    }

    private void registerUpdateReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with exactly this action reach updateReceiver; onDestroyView() unregisters it, so
        // the two calls must stay paired.
        filter.addAction("com.brivaza.seller.receiver.action.update.customer.data");
        getActivity().registerReceiver(updateReceiver, filter);
    }

    /**
     * Shows the cached today and week counts first, then requests the customer list, whose result
     * goes to CustomerLoadCallback.
     */
    final void refreshCustomerCount() {
        if (customerNum != null) {
            addCountTodayText.setText(customerNum.getNowAdd() + "");
            addCountWeekText.setText(customerNum.getWeekAdd() + "");
        }
        customerRequests.getCustomers(new CustomerLoadCallback(this));
    }

    /**
     * 刷新顶部权限提示
     */
    private void updatePermissionTip() {
        String tipString = "";
        // The icon is applied only when a tip string was chosen, so this -1 is never passed to
        // setImageResource.
        int tipIcon = -1;
        // State 2 shows the closed-shop tip and 3 the pending tip; any other value, including the
        // initial 15, leaves the tip empty.
        switch (storeState) {
            case 2:
                tipString = getString(R.string.worktable_close_shop_tip);
                tipIcon = R.drawable.img_shopclose;
                break;
            case 3:
                tipString = getString(R.string.worktable_pending_shop_tip);
                tipIcon = R.drawable.img_shopexpire;
                break;
            default:
                break;
        }

        // 刷新权限提示
        if (permissionContainer != null && contentContainer != null) {
            // An empty tip hides the tip panel and shows the content, and a non-empty tip does the
            // reverse; nothing changes until both containers exist.
            if (TextUtils.isEmpty(tipString)) {
                permissionContainer.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
            } else {
                permissionTipImage.setImageResource(tipIcon);
                permissionTipText.setText(tipString);
                permissionContainer.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Animate the line to the specified location.
     *
     * @param fromX The starting value for the translation of the underline in the X
     * @param toX   The end value for the translation of the underline in the X
     */
    @SuppressLint("NewApi")
    private void animateLine(float fromX, float toX) {
        // A new animator is built on each call and slides the view's translationX from fromX to
        // toX over 300 ms.
        lineAnimator =
                ObjectAnimator.ofFloat(this.bottomLine, "translationX", fromX, toX);
        lineAnimator.setDuration(300);
        lineAnimator.start();
    }

    /**
     * Initialize Views.
     *
     * @param view The fragment view
     */
    @SuppressLint("NewApi")
    private void initViews(View view) {
        addCountTodayText = (TextView) view.findViewById(R.id.customer_add_count_today);
        addCountWeekText = (TextView) view.findViewById(R.id.customer_add_count_week);
        allRadio = (RadioButton) view.findViewById(R.id.customer_manager_all);

        view.findViewById(R.id.customer_manager_all).setOnClickListener(this);
        view.findViewById(R.id.customer_manager_grade).setOnClickListener(this);
        view.findViewById(R.id.customer_manager_tag).setOnClickListener(this);
        view.findViewById(R.id.customer_manager_region).setOnClickListener(this);
        view.findViewById(R.id.customer_add_count_today_layout).setOnClickListener(this);
        view.findViewById(R.id.customer_add_count_week_layout).setOnClickListener(this);

        bottomLine = view.findViewById(R.id.bottom_line);

        // For example, with a 1080-px width and 3 dp = 9 px, each quarter is (1080 − 9) / 4 ≈ 267
        // px; the 3 dp leaves room for the 1, 2 and 3 dp offsets that onClick adds to later tabs.
        int metricsWidth =
                getActivity().getWindowManager().getDefaultDisplay().getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
        // The line's width and tabWidth use the same formula, so the drawn line and its slide
        // targets stay aligned.
        layoutParams.width = (metricsWidth - DensityUtil2.dip2px(getActivity(), 3.0F)) / 4;
        tabWidth = (metricsWidth - DensityUtil2.dip2px(getActivity(), 3.0F)) / 4;
        bottomLine.setLayoutParams(layoutParams);

        // 权限容器初始化
        contentContainer = view.findViewById(R.id.customer_content_container_v);
        permissionContainer = view.findViewById(R.id.permission_container_v);
        permissionTipImage = (ImageView) view.findViewById(R.id.permission_tip_iv);
        permissionTipText = (TextView) view.findViewById(R.id.permission_tip_tv);
    }

    /**
     * 切换显示的Fragment
     * <p>根据传入的Class来切换</p>
     *
     * @param fClass Fragment的Class
     */
    private void switchFragment(final Class<?> fClass) {
        // When access is denied, the previous child stays visible and currentFragmentName is left
        // unchanged.
        if (PermissionChecker.getInstance(getContext()).isDenied(2)) {
            return;
        }
        // The class name serves as both the tag and the lookup key, so switching only adds a child
        // the first time its class is shown.
        String fName = fClass.getName();
        currentFragmentName = fName;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hidden instead of removed, so a child keeps its views and state when the user switches
        // back.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        Fragment f = fm.findFragmentByTag(fName);
        if (f == null) {
            f = Fragment.instantiate(getActivity(), fName);
            ft.add(R.id.content, f, fName);
        } else {
            ft.show(f);
        }
        currentFragment = f;
        // Commits even after the state has been saved, and the change can be lost if the activity
        // is later restored.
        ft.commitAllowingStateLoss();
    }

    // 新装锁粉相关方法
    final void addLoadingItem(List<NewCustomer> response) {
        // 表示为刷新状态
        newCustomer.setTitleType(0);
        // Fills the shared newCustomer field as a loading row; each call re-adds that same object
        // with both names set to the loading text.
        newCustomer.setCustomerName(getString(R.string.lock_fans_loading_more));
        newCustomer.setInputName(getString(R.string.lock_fans_loading_more));
        response.add(newCustomer);
    }

    private void initTopMessageViews() {
        topMessageLayout =
                (RelativeLayout) topBarHelper
                        .inflateLayout(R.layout.view_customer_top_message_imageview);
        topLeftText = (TextView) topMessageLayout.findViewById(R.id.customer_top_left_imageview);
        messagePointText =
                (TextView) topMessageLayout.findViewById(R.id.customer_top_message_point_imageview);
    }

    /**
     * 设置初始顶部栏
     */
    private void setupTopBar() {
        // The helper and its badge layout are created once; later calls only reset the bar and
        // reattach the layout.
        if (topBarHelper == null) {
            topBarHelper = getTopBarHelper();
            initTopMessageViews();
        }
        topBarHelper.resetToDefault();
        topMessageLayout.setOnClickListener(new CustomerMainClickListener(this));
        topBarHelper.setLeftView(topMessageLayout);

        // Badge text is capped, so an import count of 150 shows 99+, 5 shows 5 and 0 hides the
        // whole left view; a null cache leaves visibility as it was.
        customerNum = ShopPreferences.getCustomerNum(getActivity());
        // 获取customerNum
        if (customerNum != null) {
            if (customerNum.getImportCount() > 0) {
                if (customerNum.getImportCount() > 99) {
                    messagePointText.setText("99+");
                } else {
                    messagePointText.setText(customerNum.getImportCount() + "");
                }

                topMessageLayout.setVisibility(View.VISIBLE);
            } else {
                topMessageLayout.setVisibility(View.GONE);
            }
        }
    }

    final void loadCustomers() {
        loadingDialog = CustomProgressDialog.show(context, "", getString(R.string.general_wait));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        suofenApi.requestMyCustomerInfo(1, new MyCustomerCallback(this));
        loadingDialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout_ parameters are not applied against
        // container.
        View view = inflater.inflate(R.layout.fragment_customer_manager, null);
        context = getActivity();
        initViews(view);
        setupTopBar();
        // Shows the all-customers child first, which matches the initial selectedTabId.
        switchFragment(AllCustomerFragment.class);

        // 请求服务初始化
        customerRequests = new CustomerRequests(context);
        suofenApi = new SuofenApi(context);
        // Paired with unregisterReceiver in onDestroyView().
        registerUpdateReceiver();

        return view;
    }

    // =============================================================
    // 权限相关回调函数

    @Override
    public void onStoreStateChanged(StoreData storeData, int newStoreState) {
        LogUtil.e("test", "customerFragment: storeState=" + newStoreState);
        storeState = newStoreState;
        // Called by PermissionChecker while this is registered; it stores the new state and
        // reapplies the tip.
        updatePermissionTip();
    }

    /**
     * Fragment显示状态改变
     *
     * @param hidden false = 重新显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On being shown again, the top bar is reset to default, so it is rebuilt and given the
        // selected tab's title. The selected child is switched to again, and for the current class
        // that hides and re-shows it in one transaction.
        if (!hidden) {
            // 重新设置TopBar
            setupTopBar();
            // 重新显示当前子页面的标题
            switch (selectedTabId) {
                case R.id.customer_manager_all:
                    // 设置TopBar标题
                    topBarHelper.setTitleRes(R.string.customer_manager_title);
                    switchFragment(AllCustomerFragment.class);
                    break;
                case R.id.customer_manager_grade:
                    topBarHelper.setTitleRes(R.string.customer_manager_grade_title);
                    switchFragment(GradeFragment.class);
                    break;
                case R.id.customer_manager_tag:
                    topBarHelper.setTitleRes(R.string.customer_manager_tag);
                    switchFragment(UserTagFragment.class);
                    break;
                case R.id.customer_manager_region:
                    topBarHelper.setTitleRes(R.string.customer_manager_region);
                    switchFragment(RegionFragment.class);
                    break;
                default:
                    break;
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        // 无权限
        if (PermissionChecker.getInstance(getContext())
                .isDenied(getActivity(), -1, 2)) {
            return;
        }

        // Read before the switch, so the slide starts from the line's real position.
        lineTranslationX = this.bottomLine.getTranslationX();

        switch (view.getId()) {
            case R.id.customer_manager_all:
                // 切换子页面
                selectedTabId = R.id.customer_manager_all;
                switchFragment(AllCustomerFragment.class);
                // 动画 移动底部横线
                animateLine(lineTranslationX, 0);
                break;
            // Slide targets are 0 for all, tabWidth + 1 dp for grade, 2·tabWidth + 2 dp for tag
            // and 3·tabWidth + 3 dp for region; with tabWidth 267 px and 1 dp = 3 px, grade lands
            // at 270 px.
            case R.id.customer_manager_grade:
                // 切换子页面
                selectedTabId = R.id.customer_manager_grade;
                switchFragment(GradeFragment.class);
                // 动画 移动底部横线
                animateLine(lineTranslationX,
                        tabWidth + DensityUtil2.dip2px(getActivity(), 1.0F));
                break;
            case R.id.customer_manager_tag:
                selectedTabId = R.id.customer_manager_tag;
                switchFragment(UserTagFragment.class);
                animateLine(lineTranslationX,
                        2 * tabWidth + DensityUtil2.dip2px(getActivity(), 2.0F));
                break;
            case R.id.customer_manager_region:
                selectedTabId = R.id.customer_manager_region;
                switchFragment(RegionFragment.class);
                animateLine(lineTranslationX,
                        3 * tabWidth + DensityUtil2.dip2px(getActivity(), 3.0F));
                break;
            // The two count rows open the statistics screen for today or seven days, and they
            // neither change the tab nor move the line.
            case R.id.customer_add_count_today_layout:
                NewCustomStatisticActivity.start(getActivity(), StatisticPeriod.Today);
                break;
            case R.id.customer_add_count_week_layout:
                NewCustomStatisticActivity.start(getActivity(), StatisticPeriod.SevenDay);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStoreState();
    }

    @Override
    public void onDestroyView() {
        // Undoes onCreateView and onResume: pending requests are cancelled, the receiver is
        // unregistered and the store listener is removed. This requires that customerRequests and
        // suofenApi were created.
        super.onDestroyView();
        customerRequests.cancelAll();
        suofenApi.cancelAll();
        getActivity().unregisterReceiver(updateReceiver);
        PermissionChecker.getInstance(getContext()).removeStoreStateListener(this);
    }
}
