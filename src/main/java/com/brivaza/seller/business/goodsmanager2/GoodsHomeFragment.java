/*
 * Hosts three goods-list child fragments behind a tab bar in the shared top bar and swaps them
 * with hide/show, so each is created once and reused by its class-name tag. Tab clicks pass a
 * permission check, update the batch button and post EventBus strings for the child pages. The
 * batch button toggles its label and posts a refresh event for the visible tab. Store state, read
 * from cached preferences and pushed by PermissionChecker callbacks, decides whether a shop notice
 * replaces the content. Pending arguments can preselect a tab and a scroll position; they are
 * applied when the view is created and whenever the fragment is shown again.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.fast_upload.dialog.PictureSelectDialog;
import com.brivaza.seller.business.fast_upload.queue.UploadPrefsStore;
import com.brivaza.seller.business.goodsmanager.GoodsRequest;
import com.brivaza.seller.business.shopmanager.activity.GoodsMixNumActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.QuickReleaseDialog;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.common.helper.StoreStateListener;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

public class GoodsHomeFragment extends BaseFragment implements View.OnClickListener, StoreStateListener {

    private View rootView;

    private TextView batchButton;
    private TopBarHelper topBar;

    private View topCenterView;
    private View topRightView;

    private CheckBox sellingTabCheckBox;
    /**
     * Holds the checked tab; selectTab compares ids against it to uncheck the previous tab.
     */
    private CheckBox currentTabCheckBox;

    private TextView sellingTabText;
    private TextView notShelfTabText;
    private TextView offShelfTabText;

    private ImageView permissionTipIcon;
    private TextView permissionTipText;

    private View permissionContainer;
    private View customerContentContainer;

    /**
     * Read by ShopSettingClickListener to build a per-user preferences file name.
     */
    String uid;
    /**
     * Package-visible so the dialog's click listeners can dismiss it.
     */
    QuickReleaseDialog mixBatchPopup;
    private CustomProgressDialog loadingDialog;
    private GoodsRequest goodsDataLoader;
    private ShopManagerApi shopManagerApi;
    private UploadPrefsStore fastUploadHelper;


    /**
     * 跳转至选中的商品位置
     */
    private int pendingPosition;


    /**
     * Its tag (the class name) is what onClick and postRefreshEvent compare to find the visible
     * tab.
     */
    private BaseGoodsManagerFragment currentFragment = null;
    private ImageButton topLeftButton;
    private PictureSelectDialog fastUploadDialog;
    /**
     * Mirrors the last onHiddenChanged value and gates the upload-dialog branch of
     * onActivityResult.
     */
    private boolean hidden;
    /**
     * The initial value is neither 2 nor 3, so refreshPermissionTip shows the content until real
     * state is loaded.
     */
    private int storeState = 15;


    /**
     * The views are built only on the first call; later calls reset the bar and reattach the same
     * views, which is why onHiddenChanged can call it on every show.
     */
    private void setupTabBar() {
        if (topBar == null) {
            topBar = getTopBarHelper();

            initTopCenterView();
            initTopRightView();
        }

        topBar.resetToDefault();
        topBar.setLeftVisible(true);
        topBar.setCenterView(topCenterView);
        topBar.setRightView(topRightView);
        // The batch button is created in initTopRightView but placed in the left slot.
        topBar.setLeftView(batchButton);

    }

    /** 批量按钮 */
    final TextView getBatchButton() {
        return batchButton;
    }

    /** 子页面打开搜索时隐藏标题栏 */
    final void enterSearchMode() {
        topBar.hideActionBar();
    }

    /** 子页面关闭搜索时恢复标题栏 */
    final void exitSearchMode() {
        topBar.showActionBar();
    }

    private void initTopCenterView() {
        topCenterView = View.inflate(getActivity(), R.layout.view_goods_manager_top_center, null);

        sellingTabCheckBox = (CheckBox) topCenterView.findViewById(R.id.goods_manager_tab_selling_cb);
        sellingTabText = (TextView) topCenterView.findViewById(R.id.goods_manager_tab_selling_tv);
        notShelfTabText = (TextView) topCenterView.findViewById(R.id.goods_manager_tab_notshelf_tv);
        offShelfTabText = (TextView) topCenterView.findViewById(R.id.goods_manager_tab_offshelf_tv);

        // Starts on the selling tab to match the GoodsSellingFragment that onCreateView shows
        // first.
        currentTabCheckBox = sellingTabCheckBox;

        sellingTabCheckBox.setOnClickListener(this);
        topCenterView.findViewById(R.id.goods_manager_tab_notshelf_cb).setOnClickListener(this);
        topCenterView.findViewById(R.id.goods_manager_tab_offshelf_cb).setOnClickListener(this);
    }

    private void initTopRightView() {
        topRightView = LayoutInflater.from(getContext()).inflate(R.layout.view_goods_manager_top_right, null, false);


        topLeftButton = (ImageButton) topRightView.findViewById(R.id.goods_manager_top_left_btn);
        topLeftButton.setOnClickListener(this);

        // onClick's R.id.tv_batch branch toggles this label; it is reached through this view only
        // if the inflated root carries that id.
        batchButton = (TextView) View.inflate(getActivity(), R.layout.view_goods_manage_left, null);
        batchButton.setOnClickListener(this);

    }

    /**
     * Pending args are [tab view id, scroll position], both as strings. For example {id, "5"} sets
     * pendingPosition to 5 and then simulates a click on that tab, whose showFragment consumes the
     * position. If the tab is already current, selectTab skips showFragment and the position waits
     * for a later switch. Any parse or lookup exception is swallowed and false is returned.
     */
    private boolean handleArguments() {
        Object[] pendingArgs = takePendingArgs();
        if (pendingArgs != null) {
            try {
                if (pendingArgs.length > 1) {
                    // Parsed before the click so that showFragment, reached through onClick, can
                    // see it.
                    pendingPosition = Integer.parseInt(pendingArgs[1].toString());
                }

                if (pendingArgs.length > 0) {
                    onClick(topCenterView.findViewById(Integer.parseInt(pendingArgs[0].toString())));
                }

                return true;
            } catch (Exception ignore) {
            }
        }

        return false;
    }

    private void initMixBatchDialog() {
        mixBatchPopup = new QuickReleaseDialog(getActivity());
        mixBatchPopup.getSubmitButton().setOnClickListener(new MixBatchClickListener(this));
        mixBatchPopup.setTip("设置混批条件\n降低下单门槛，提高成交几率。");
        mixBatchPopup.setSubmitText("混批设置");
        mixBatchPopup.getCancelView().setOnClickListener(new ShopSettingClickListener(this));
    }

    /**
     * 打开混批设置页面.
     */
    final void openMixNumActivity() {
        Intent intent = new Intent(getActivity(), GoodsMixNumActivity.class);
        startActivity(intent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_home, container, false);

        goodsDataLoader = new GoodsRequest(getActivity());
        fastUploadHelper = new UploadPrefsStore(getActivity());


        setupTabBar();
        // The default tab is added before handleArguments, which may then switch to another one.
        showFragment(GoodsSellingFragment.class);
        initMixBatchDialog();

        customerContentContainer = rootView.findViewById(R.id.customer_content_container_v);
        permissionContainer = rootView.findViewById(R.id.permission_container_v);

        permissionTipIcon = (ImageView) rootView.findViewById(R.id.permission_tip_iv);
        permissionTipText = (TextView) rootView.findViewById(R.id.permission_tip_tv);

        handleArguments();
        return rootView;
    }


    /**
     * 刷新顶部权限提示
     */
    private void refreshPermissionTip() {
        String tip = "";
        int permissionTipIconId = -1;

        // Only states 2 and 3 produce a notice; any other state leaves tip empty, so the content
        // is shown.
        switch (storeState) {
            case 2:
                tip = getString(R.string.worktable_close_shop_tip);
                permissionTipIconId = R.drawable.img_shopclose;
                break;
            case 3:
                tip = getString(R.string.worktable_pending_shop_tip);
                permissionTipIconId = R.drawable.img_shopexpire;
                break;
            default:
                break;
        }

        // The containers are null until onCreateView has run; in that case only storeState
        // changes.
        if (permissionContainer == null || customerContentContainer == null) {
            return;
        }

        if (TextUtils.isEmpty(tip)) {
            permissionContainer.setVisibility(View.GONE);
            customerContentContainer.setVisibility(View.VISIBLE);
        } else {
            permissionTipIcon.setImageResource(permissionTipIconId);
            permissionTipText.setText(tip);
            permissionContainer.setVisibility(View.VISIBLE);
            customerContentContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Checks the clicked box every time but swaps fragments only when it differs from the current
     * tab, so clicking the current tab again keeps it checked without a transaction. Views that
     * are not CheckBoxes are ignored.
     */
    private void selectTab(View v, Class<? extends BaseGoodsManagerFragment> fragmentClass) {
        if (v instanceof CheckBox) {
            CheckBox cb = (CheckBox) v;
            cb.setChecked(true);

            if (v.getId() != currentTabCheckBox.getId()) {
                currentTabCheckBox.setChecked(false);
                currentTabCheckBox = cb;

                showFragment(fragmentClass);
            }
        }
    }

    private void showFragment(Class<? extends BaseGoodsManagerFragment> fragmentClass) {
        // When permission 4 is denied nothing changes, and the current fragment stays visible.
        if (PermissionChecker.getInstance(getContext()).isDenied(4)) {
            return;
        }

        final String fragmentName = fragmentClass.getName();

        final FragmentManager fm = getChildFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        // Lookup by class-name tag finds a child that was already added, so revisiting a tab shows
        // the same instance instead of creating a new one.
        Fragment newFragment = fm.findFragmentByTag(fragmentName);
        if (newFragment == null) {
            newFragment = Fragment.instantiate(getActivity(), fragmentName);
            transaction.add(R.id.goods_manager_list_container, newFragment, fragmentName);
        } else {
            transaction.show(newFragment);
        }

        currentFragment = (BaseGoodsManagerFragment) newFragment;

        // The position is used once and reset to 0, so later tab switches do not scroll again.
        if (pendingPosition > 0) {
            currentFragment.scrollToPosition(pendingPosition);
            pendingPosition = 0;
        }

        // Allows the commit even after state has been saved; such a commit can be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Registers for store-state changes, then takes the initial value from the cached store data
     * and applies it.
     */
    private void initStoreState() {
        PermissionChecker.getInstance(getContext()).addStoreStateListener(this);
        StoreData storeData = ShopPreferences.getStoreData(getActivity());
        storeState = StoreData.getTotalStoreState(storeData);
        refreshPermissionTip();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picture-selection results (requests 8 and 7) go to the upload dialog only while this
        // fragment is visible.
        if (!hidden && (8 == requestCode || 7 == requestCode)) {
            fastUploadDialog = getFastUploadDialog();
            fastUploadDialog.handleActivityResult(requestCode, resultCode, data);
        } else if (!hidden && 10 == requestCode || 10 == requestCode) {
            final FragmentManager fm = getChildFragmentManager();
            if (fm != null) {
                Fragment sellingFragment = fm.findFragmentByTag(GoodsSellingFragment.class.getName());
                if (sellingFragment != null) {
                    sellingFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = UserSession.getInstance().getUser().getUid();
        goodsDataLoader = new GoodsRequest(getActivity());
        shopManagerApi = new ShopManagerApi(getActivity());
        fastUploadHelper = new UploadPrefsStore(getActivity());
        loadingDialog = CustomProgressDialog.create(getActivity(), "", "数据正在同步中...");
    }




    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is stored before the show branch so onActivityResult sees the current
        // visibility.
        this.hidden = hidden;
        if (!hidden) {
            // When shown again, the top bar is rebuilt and any new pending arguments are applied.
            setupTabBar();
            handleArguments();
        }
    }

    @Override
    public void onClick(View v) {
        // A denied click also unchecks a clicked CheckBox so the tab does not look selected; the
        // upload and batch buttons are blocked as well.
        if (PermissionChecker.getInstance(getContext()).isDenied(getActivity(), -1, 4)) {
            if (v instanceof CheckBox) {
                ((CheckBox) v).setChecked(false);
            }
            return;
        }

        switch (v.getId()) {
            case R.id.goods_manager_top_left_btn:
                fastUploadDialog = getFastUploadDialog();
                fastUploadDialog.show();
                break;
            case R.id.goods_manager_tab_selling_cb: // 出售中
                // The batch button is reset only when switching to another tab (or from none),
                // and it is hidden on the not-yet-shelved tab.
                if (currentFragment == null || !currentFragment.getTag().equals(GoodsSellingFragment.class.getName())) {
                    de.greenrobot.event.EventBus.getDefault().post("出售中批量");
                    batchButton.setText("批量");
                    batchButton.setVisibility(View.VISIBLE);
                }
                selectTab(v, GoodsSellingFragment.class);
                break;
            case R.id.goods_manager_tab_notshelf_cb: // 待上架
                // Switching to this tab hides the batch button, and the event is posted only when
                // coming from another tab or from none.
                if (currentFragment == null || !currentFragment.getTag().equals(GoodsNotShelfFragment.class.getName())) {
                        de.greenrobot.event.EventBus.getDefault().post("待上架批量");
                        batchButton.setVisibility(View.GONE);
                }
                selectTab(v, GoodsNotShelfFragment.class);
                break;
            case R.id.goods_manager_tab_offshelf_cb: // 已下架
                // Like the selling tab, this restores the label and makes the button visible again
                // after the not-yet-shelved tab hid it.
                if (currentFragment == null || !currentFragment.getTag().equals(OffShelfGoodsFragment.class.getName())) {
                        de.greenrobot.event.EventBus.getDefault().post("已下架批量");
                        batchButton.setText("批量");
                        batchButton.setVisibility(View.VISIBLE);
                }
                selectTab(v, OffShelfGoodsFragment.class);
                break;
            // Toggles between the two labels and posts a refresh for the visible tab each time;
            // any other label text does nothing.
            case R.id.tv_batch:
                if (batchButton.getText().equals("批量")) {
                    batchButton.setText("取消");
                    postRefreshEvent();
                } else if (batchButton.getText().equals("取消")) {
                    batchButton.setText("批量");
                    postRefreshEvent();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onDestroyView(), so the listener stays paired across these two calls.
        initStoreState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels outstanding requests and drops the store-state listener added in onResume.
        goodsDataLoader.cancelAll();
        shopManagerApi.cancelAll();
        PermissionChecker.getInstance(getContext()).removeStoreStateListener(this);
    }

    /**
     * Lazily creates a single dialog that is reused by the top button and by onActivityResult.
     */
    public PictureSelectDialog getFastUploadDialog() {
        if (fastUploadDialog == null) {
            fastUploadDialog = new PictureSelectDialog(getActivity());
        }
        return fastUploadDialog;
    }

    /**
     * 按当前页签发送刷新事件
     */
    public void postRefreshEvent() {
        if (currentFragment.getTag().equals(GoodsSellingFragment.class.getName())) {
            de.greenrobot.event.EventBus.getDefault().post("刷新出售中");
        }else if (currentFragment.getTag().equals(OffShelfGoodsFragment.class.getName())) {
            de.greenrobot.event.EventBus.getDefault().post("刷新已下架");
        }else if (currentFragment.getTag().equals(GoodsNotShelfFragment.class.getName())) {
            de.greenrobot.event.EventBus.getDefault().post("仓库");
        }
    }

    @Override
    public void onStoreStateChanged(StoreData storeData, int currentState) {
        LogUtil.e("test", "goodsFragment: storeState=" + currentState);

        storeState = currentState;
        refreshPermissionTip();
    }

}
