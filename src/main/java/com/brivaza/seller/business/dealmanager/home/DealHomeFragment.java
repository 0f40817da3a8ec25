/*
 * Runs a seller's order screen: a horizontally scrolling strip of eight status tabs, a full-screen
 * popup holding a second copy of those tabs, per-status count labels, and a child DealListFragment
 * swapped into the list container for the chosen status. onCreateView builds the views, requests
 * counts, builds the popup and shows the default list. The popup must exist before any tab click,
 * because selectTab reads categoryPopup and categoryPopupView. Clicks from either tab copy pass
 * through onClick into selectTab, which keeps both copies' selection in step and replaces the list
 * only on a real change. Store state is read from cached store data on resume and pushed by
 * PermissionChecker while resumed. The helper callbacks in this package write results back through
 * the package-private fields.
 */
package com.brivaza.seller.business.dealmanager.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.business.dealmanager.activity.OrderSearchActivity;
import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.business.fast_upload.dialog.PictureSelectDialog;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.business.shopmanager.home.ShopHomeFragment;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.common.helper.StoreStateListener;
import com.brivaza.seller.model.dealmanage.OrderType;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.umeng.analytics.PageAnalytics;

/**
 * 交易首页
 *
 */
@PageAnalytics(label = "交易管理")
public class DealHomeFragment extends BaseFragment implements View.OnClickListener, StoreStateListener {

    /**
     * Status whose list is currently shown. showOrderList compares against it so the same type is
     * not loaded twice, and it stays null until the first list replaces.
     */
    private OrderType orderType;
    /**
     * View id of the selected tab. The strip and the popup use the same ids, so one id finds the
     * tab in either layout.
     */
    private int selectedTabId;
    private int screenWidth;
    /**
     * One quarter of the screen width, so four tabs are visible at a time and the other four are
     * reached by scrolling.
     */
    private int tabWidth;

    private HorizontalScrollView tabScrollView;
    private TextView categoryLabelView;
    private ImageButton categoryPopButton;
    private View categoryPopupView;
    private PopupWindow categoryPopup;
    /**
     * Package-private so CategoryDismissListener can reset its background on dismiss.
     */
    View categoryBlankView;

    private ImageButton topRightButton;
    private DealListFragment orderListFragment;
    /**
     * Package-private because OrderCountsCallback switches between this container and
     * emptyStateLayout depending on the total order count.
     */
    FrameLayout listContainer;
    View emptyStateLayout;

    /**
     * Filled by OrderCountsCallback with formatCount text, one label per status tab except "all".
     */
    TextView acceptedCountView;
    TextView shippedCountView;
    TextView rejectedCountView;
    TextView pendingCountView;
    TextView evaluaCountView;
    TextView finishedCountView;
    TextView canceledCountView;

    /**
     * Static, so its value is shared by every instance. isDataStale measures the 60-second window
     * from it.
     */
    public static long lastVisitTime;

    private OrderApi orderCountLoader;
    private ShopManagerApi shopLoader;
    private TopBarHelper actionBarHelper;

    private View rootView;

    private PictureSelectDialog fastUploadDialog;
    /**
     * Last value passed to onHiddenChanged. onActivityResult forwards to the upload dialog only
     * while this is false.
     */
    private boolean hidden;
    private StoreData storeData;
    /**
     * Written by StoreStateCallback from the store-state response, together with promiseState.
     */
    String authResult;
    String promiseState;
    private View customerContainer;
    private View permissionContainer;
    private ImageView permissionTipIcon;
    private TextView permissionTipText;
    /**
     * Replaced by loadStoreState on each resume. onStoreStateChanged acts only when a pushed value
     * differs from this one.
     */
    private int storeState = 15;

    /**
     * setup the top bar
     */
    private void setupActionBar() {
        // Reset and rebuilt on every call, because onHiddenChanged calls this again each time the
        // fragment is shown.
        actionBarHelper = getTopBarHelper();
        actionBarHelper.resetToDefault();
        actionBarHelper.setLeftVisible(false);
        actionBarHelper.setTitle("交易管理");
        // The right-hand view is inflated fresh each time, and its clicks are routed to onClick
        // like every other control here.
        topRightButton = (ImageButton) View.inflate(getActivity(),
                R.layout.view_deal_manager_top_right, null);
        topRightButton.setOnClickListener(this);
        actionBarHelper.setRightView(topRightButton);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        tabScrollView = (HorizontalScrollView) rootView
                .findViewById(R.id.deal_manager_tab_scrollview);
        categoryLabelView = (TextView) rootView
                .findViewById(R.id.deal_manager_tab_category_tv);
        categoryPopButton = (ImageButton) rootView
                .findViewById(R.id.deal_manager_category_pop_btn);

        acceptedCountView = (TextView) rootView
                .findViewById(R.id.deal_manager_count_accepted_tv);
        shippedCountView = (TextView) rootView
                .findViewById(R.id.deal_manager_count_shipped_tv);
        rejectedCountView = (TextView) rootView
                .findViewById(R.id.deal_manager_count_rejected_tv);
        pendingCountView = (TextView) rootView
                .findViewById(R.id.deal_manager_count_pending_tv);
        evaluaCountView = (TextView) rootView
                .findViewById(R.id.deal_manager_count_evalua_tv);
        finishedCountView = (TextView) rootView
                .findViewById(R.id.deal_manager_count_finished_tv);
        canceledCountView = (TextView) rootView
                .findViewById(R.id.deal_manager_canceled_tv);
        listContainer = (FrameLayout) rootView
                .findViewById(R.id.deal_manager_list_container);
        // The "all" tab starts selected in the strip. setupCategoryPopup marks the popup copy from
        // the same id.
        selectedTabId = R.id.deal_manager_tab_all;
        rootView.findViewById(selectedTabId).setSelected(true);
        // The category label is shown only while the popup is open, in place of the strip (see
        // toggleCategoryPopup).
        categoryLabelView.setVisibility(View.GONE);
        emptyStateLayout = rootView.findViewById(R.id.sale_test_layout);
        bindEmptyClicks(emptyStateLayout);

        // The screen width must be measured before setTabWidths, which divides it.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        setTabWidths();
        customerContainer = rootView.findViewById(R.id.customer_content_container_v);
        permissionContainer = rootView.findViewById(R.id.permission_container_v);
        permissionTipIcon = (ImageView) rootView.findViewById(R.id.permission_tip_iv);
        permissionTipText = (TextView) rootView.findViewById(R.id.permission_tip_tv);
    }


    private void bindEmptyClicks(View view) {
        view.findViewById(R.id.empty_certification).setOnClickListener(this);
        view.findViewById(R.id.empty_qucik_upload).setOnClickListener(this);
        view.findViewById(R.id.empty_share).setOnClickListener(this);
    }

    private void setTabWidth(int id) {
        // Assumes the tab already has layout params, which it gets from being inflated inside
        // rootView.
        View view = rootView.findViewById(id);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = tabWidth;
        view.setLayoutParams(params);
    }

    private void setupCategoryPopup() {
        // The popup layout carries its own eight tab views with the same ids as the strip, wired
        // to the same onClick.
        categoryPopupView = View.inflate(getActivity(), R.layout.popupwindow_deal_manager_category, null);

        bindTabClicks(categoryPopupView);
        categoryPopupView.findViewById(selectedTabId).setSelected(true);
        categoryBlankView = (View) categoryPopupView
                .findViewById(R.id.deal_manager_category_blank_view);
        categoryBlankView.setOnClickListener(this);

        // MATCH_PARENT in both directions lets the blank view cover the rest of the screen as a
        // mask. Clicking it dismisses the popup through onClick.
        categoryPopup = new PopupWindow(categoryPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置popWindow的背景为透明色
        categoryPopup.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.transparent)));

        categoryPopupView.setFocusableInTouchMode(true);
        // A focusable popup takes input itself instead of passing it to the window behind.
        categoryPopup.setFocusable(true);
        categoryPopup.setAnimationStyle(R.style.GoodsManagerCategoryPop);
        // Every dismissal, whether from selectTab, the mask or onHiddenChanged, runs this
        // listener, which restores the strip.
        categoryPopup.setOnDismissListener(new CategoryDismissListener(this));
    }

    private void setTabWidths() {
        // Integer division. For example, a 1080 px screen gives 270 px per tab, so the eight tabs
        // make a 2160 px strip inside the scroll view.
        tabWidth = screenWidth / 4;
        setTabWidth(R.id.deal_manager_tab_all);
        setTabWidth(R.id.deal_manager_tab_accepted);
        setTabWidth(R.id.deal_manager_tab_shipped);
        setTabWidth(R.id.deal_manager_tab_rejected);
        setTabWidth(R.id.deal_manager_tab_pending);
        setTabWidth(R.id.deal_manager_tab_evalua);
        setTabWidth(R.id.deal_manager_tab_finished);
        setTabWidth(R.id.deal_manager_tab_canceled);
    }

    private int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. At density 3.0, 0.5 dp gives 1.5 + 0.5 = 2.0, which is 2
        // px; at density 2.0 it gives 1.5, which truncates to 1 px.
        return (int) (dp * scale + 0.5f);
    }

    private void scrollToTab(int index) {
        // 标签之间的间隔
        final int pageMargin = dpToPx(0.5f);
        // Scrolls so that the tab before the chosen one sits at the left edge. With tabWidth 270
        // and a 2 px gap, index 3 gives 2 × 272 = 544. Index 0 gives a negative target, which the
        // scroll view clamps to the start.
        int target = (index - 1) * (tabWidth + pageMargin);
        tabScrollView.smoothScrollTo(target, 0);
    }

    private void selectTab(int tabId, OrderType type, int index) {
        // Dismissing first also runs CategoryDismissListener, so the strip becomes visible again
        // before it scrolls.
        if (categoryPopup.isShowing()) {
            categoryPopup.dismiss();
        }
        // The old selection is cleared in both copies before the new one is set, so re-clicking
        // the current tab leaves it selected. The casts require TextView tabs in the popup layout
        // and LinearLayout tabs in the strip.
        scrollToTab(index);

        ((TextView) categoryPopupView.findViewById(selectedTabId)).setSelected(false);
        ((LinearLayout) rootView.findViewById(selectedTabId)).setSelected(false);
        ((TextView) categoryPopupView.findViewById(tabId)).setSelected(true);
        ((LinearLayout) rootView.findViewById(tabId)).setSelected(true);
        // The list is replaced only when the tab actually changes.
        if (selectedTabId != tabId) {
            selectedTabId = tabId;
            showOrderList(type);
        }
    }

    /**
     * 为标签绑定点击事件
     *
     * @param view 要绑定的View
     */
    private void bindTabClicks(View view) {
        view.findViewById(R.id.deal_manager_tab_all).setOnClickListener(this);
        view.findViewById(R.id.deal_manager_tab_accepted).setOnClickListener(this);
        view.findViewById(R.id.deal_manager_tab_shipped).setOnClickListener(this);
        view.findViewById(R.id.deal_manager_tab_rejected).setOnClickListener(this);
        view.findViewById(R.id.deal_manager_tab_pending).setOnClickListener(this);
        view.findViewById(R.id.deal_manager_tab_evalua).setOnClickListener(this);
        view.findViewById(R.id.deal_manager_tab_finished).setOnClickListener(this);
        view.findViewById(R.id.deal_manager_tab_canceled).setOnClickListener(this);
    }

    /**
     * 根据标签显示数据列表
     */
    private void showOrderList(OrderType orderType) {
        //不允许拒绝的值进行访问
        if (!PermissionChecker.getInstance(getContext()).isDenied(3) && this.orderType != orderType) {
            // This runs only when PermissionChecker does not report denial for code 3 and the
            // requested type differs from the shown one. A repeat call with the same type
            // therefore does nothing.
            DealListFragment fragment = new DealListFragment();
            Bundle bundle = new Bundle();
            // The child list reads its status from the "type" argument key.
            bundle.putSerializable("type", orderType);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // replace removes whatever list fragment was in the container. The commit runs
            // asynchronously, but orderListFragment points at the new instance straight away.
            transaction.replace(R.id.deal_manager_list_container, fragment);
            transaction.commit();
            this.orderType = orderType;
            orderListFragment = fragment;
        }
    }

    void toggleCategoryPopup(boolean show) {
        if (show) {
            // Opening swaps the strip for the label, flips the arrow up, tints the mask and fades
            // it in over 200 ms.
            categoryPopup.showAsDropDown(categoryPopButton);
            categoryLabelView.setVisibility(View.VISIBLE);
            tabScrollView.setVisibility(View.GONE);
            categoryPopButton.setImageDrawable(getActivity().getResources().getDrawable(
                    R.drawable.icon_deal_tab_up));
            categoryBlankView.setBackgroundResource(R.color.transparent_chat);

            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(200);
            categoryBlankView.startAnimation(animation);
        } else {
            // This branch only restores the header. It does not dismiss the popup: callers dismiss
            // it, and the dismiss listener clears the mask tint before calling here.
            categoryLabelView.setVisibility(View.GONE);
            tabScrollView.setVisibility(View.VISIBLE);
            categoryPopButton.setImageDrawable(getActivity().getResources().getDrawable(
                    R.drawable.icon_deal_tab_down));
        }
    }

    /**
     * 格式化显示的订单数量
     *
     * @param count 订单数量
     */
    String formatCount(int count) {
        // For example, 0 gives "", 5 gives "(5)", and 100 gives "(99+)", so an empty label shows
        // for statuses with no orders.
        if (count > 99) {
            return "(99+)";
        }
        return count == 0 ? "" : String.format("(%d)", count);
    }

    /**
     * 请求订单状态数量数据
     */
    private void loadOrderCounts() {
        // The response arrives later in OrderCountsCallback, which updates the count labels and
        // the list/empty switch.
        orderCountLoader.getOrderTypeCounts(new OrderCountsCallback(this));
    }

    /**
     * 判断上次刷新数据到现在是否已经超过60秒
     *
     * @return 上次刷新时间到现在是否超过60秒
     */
    private boolean isDataStale() {
        // True only when a list exists and more than 60 000 ms have passed since lastVisitTime.
        return (orderListFragment != null && System.currentTimeMillis()
                - lastVisitTime > 60 * 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_deal_home2, container, false);
        orderCountLoader = new OrderApi(getActivity());
        shopLoader = new ShopManagerApi(getActivity());
        setupActionBar();
        initViews();
        bindClickListeners();

        // Counts are requested before the popup exists. The popup is only needed by tab clicks,
        // and the first of those can come from restoreSavedTab below.
        loadOrderCounts();
        setupCategoryPopup();
        showOrderList(OrderType.getDefaultOrderType());

        // Runs last, because it may click a tab, which needs the popup and the default list
        // already in place.
        restoreSavedTab();
        return rootView;
    }

    /**
     * 绑定事件
     */
    private void bindClickListeners() {
        categoryPopButton.setOnClickListener(this);
        bindTabClicks(rootView);
    }

    /**
     * 还原上次点击的订单状态
     */
    private boolean restoreSavedTab() {
        boolean result = false;
        // The first pending argument is expected to hold a tab's view id as text. That id is
        // parsed and passed to onClick, which follows the same path as a tap.
        Object[] args = takePendingArgs();

        if (args != null) {
            try {
                onClick(rootView.findViewById(Integer.parseInt(args[0].toString())));
                result = true;
            } catch (Exception e) {
            }
        }
        // True only if the click went through. Any exception, such as a non-numeric value or an id
        // with no matching view, leaves it false.
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the upload dialog only while the fragment is visible, and the dialog is
        // created if needed.
        if (!hidden) {
            fastUploadDialog = getFastUploadDialog();
            fastUploadDialog.handleActivityResult(requestCode, resultCode, data);
        }
        // The list's rows start their screens through the activity, whose results come here.
        if (orderListFragment != null) {
            orderListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStoreStateChanged(StoreData data, int storeState) {
        LogUtil.e("test", "dealFragment: storeState=" + storeState);
        // Only a change of state counts. Unlike loadStoreState, it passes true, so an open store
        // can also reload the list.
        if (this.storeState != storeState) {
            this.storeState = storeState;
            updateShopState(true);
        }
    }

    public PictureSelectDialog getFastUploadDialog() {
        // Created lazily once, then reused by onClick and onActivityResult.
        if (fastUploadDialog == null) {
            fastUploadDialog = new PictureSelectDialog(getActivity());
        }
        return fastUploadDialog;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            setupActionBar();
            // When no pending tab was restored and the data is stale, the current list's
            // stopRefresh is called.
            if (!restoreSavedTab() && isDataStale()) {
                orderListFragment.stopRefresh();
            }
        } else if (categoryPopup.isShowing()) {
            // Hiding the fragment dismisses an open popup so it does not stay over other screens.
            categoryPopup.dismiss();
        }
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        // Every click first passes PermissionChecker with its view id and code 3. When that
        // reports denial, the click is dropped entirely.
        if (PermissionChecker.getInstance((Context) getActivity()).isDenied(getActivity(), viewId, 3)) {
            return;
        }

        switch (viewId) {
            //分类按钮
            case R.id.deal_manager_category_pop_btn:
                toggleCategoryPopup(true);
                break;

            case R.id.deal_manager_tab_all:
                // The third argument is the tab's position in the strip, 0 to 7, which scrollToTab
                // uses.
                selectTab(viewId, OrderType.getDefaultOrderType(), 0);
                break;

            case R.id.deal_manager_tab_accepted:
                selectTab(viewId, OrderType.getAcceptedOrderType(), 1);
                break;

            case R.id.deal_manager_tab_shipped:
                selectTab(viewId, OrderType.getShippedType(), 2);
                break;

            case R.id.deal_manager_tab_rejected:
                selectTab(viewId, OrderType.getRejectedOrderType(), 3);
                break;

            case R.id.deal_manager_tab_pending:
                selectTab(viewId, OrderType.getPendingType(), 4);
                break;

            case R.id.deal_manager_tab_evalua:
                selectTab(viewId, OrderType.getEvaluaType(), 5);
                break;

            case R.id.deal_manager_tab_finished:
                selectTab(viewId, OrderType.getFinishedType(), 6);
                break;

            case R.id.deal_manager_tab_canceled:
                selectTab(viewId, OrderType.getCancelType(), 7);
                break;

            //蒙板图层
            case R.id.deal_manager_category_blank_view:
                categoryPopup.dismiss();
                break;

            //搜索
            case R.id.deal_manager_top_search_btn:
                Intent intent = new Intent(getActivity(), OrderSearchActivity.class);
                startActivity(intent);
                break;

            //快速上传
            case R.id.empty_qucik_upload:
                fastUploadDialog = getFastUploadDialog();
                fastUploadDialog.show();
                break;

            //去分享
            case R.id.empty_share:
                // 2 selects sharing and 1 selects certification in StoreStateCallback, once the
                // store state has been fetched.
                requestStoreState(2);
                break;

            //实体认证
            case R.id.empty_certification:
                requestStoreState(1);
                break;
            default:
                break;
        }
    }

    final void shareStore() {
        // Reads cached store data. When none is cached, sharing silently does nothing.
        storeData = ShopPreferences.getStoreData(getActivity());
        if (storeData != null) {
            ShopHomeFragment.shareShop(getActivity(),
                    storeData.getStoreName(),
                    storeData.getWapStoreUrl(),
                    storeData.getStoreLogo());
        }
    }

    private void requestStoreState(int type) {
        StringBuffer buffer = new StringBuffer("");
        // The buffer holds the action name used in StoreStateCallback's toast. Type 1 gets the
        // certification wording, and any other type gets the sharing wording.
        if (type == 1) {
            buffer.append("实体认证");
        } else {
            buffer.append("分享店铺");
        }
        shopLoader.getStoreStateInfo(new StoreStateCallback(this, type, buffer));
    }

    @Override
    public void onResume() {
        super.onResume();
        // When isDataLoaded reports false, counts are requested again and the current type is
        // offered to showOrderList.
        if (!isDataLoaded()) {
            loadOrderCounts();
            showOrderList(orderType);
        }
        // Registers for store-state pushes on every resume. onPause removes the listener, so
        // pushes arrive only while the fragment is resumed.
        loadStoreState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: both loaders are cancelled and the listener added in loadStoreState
        // is removed.
        orderCountLoader.cancelAll();
        shopLoader.cancelAll();
        PermissionChecker.getInstance(getContext()).removeStoreStateListener(this);
    }

    /**
     * 获取店铺信息状态
     */
    private void loadStoreState() {
        PermissionChecker.getInstance(getContext()).addStoreStateListener(this);
        // The state comes from cached store data. Passing false updates the panels without
        // reloading the list.
        storeState = StoreData.getTotalStoreState(ShopPreferences.getStoreData(getActivity()));
        updateShopState(false);
    }

    /**
     * 处理店铺状态异化逻辑
     */
    private void updateShopState(boolean isReload) {
        String errorMsg = "";
        // backgroundId is used only when errorMsg is set, which happens only for state 2.
        int backgroundId = -1;

        // 店铺已关闭
        if (storeState == 2) {
            errorMsg = getString(R.string.worktable_close_shop_tip);
            backgroundId = R.drawable.img_shopclose;
        }

        // Both containers are null until initViews has run, and the whole update is skipped in
        // that case.
        if (customerContainer != null && permissionContainer != null) {
            if (TextUtils.isEmpty(errorMsg)) {
                permissionContainer.setVisibility(View.GONE);
                customerContainer.setVisibility(View.VISIBLE);
                // On reload the current type, or the default when none is set yet, goes to
                // showOrderList, which still skips a type already shown.
                if (isReload)
                    showOrderList(orderType != null ? orderType : OrderType.getDefaultOrderType());
            } else {
                // The tip panel replaces the whole content area, so tabs and list are hidden
                // together.
                permissionTipIcon.setImageResource(backgroundId);
                permissionTipText.setText(errorMsg);

                permissionContainer.setVisibility(View.VISIBLE);
                customerContainer.setVisibility(View.GONE);
            }
        }
    }
}
