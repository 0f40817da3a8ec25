/*
 * Runs the seller home page: a header with the store's name, logo, rating, opening years and open
 * switch, a row of store figures, a task banner and a drag-sortable grid of feature modules.
 * onCreateView inflates the root, and onActivityCreated binds the views, builds the module list,
 * creates the API loaders and registers two broadcast receivers on the hosting activity. onResume
 * and loadOnFirstShow request store data once through WorkTableApi with a StoreDataCallback, and
 * refreshStoreInfo paints a loaded StoreData into the views. Some values pass from refresh to
 * clicks through view tags: the masked income on its text view, the footprint count on the visit
 * layout and the banner keyword on the task button. Every click passes a store-data and permission
 * check before it navigates, and onDestroyView cancels the loaders and unregisters the receivers
 * added in onActivityCreated.
 */
package com.brivaza.seller.business.worktable;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.basefunction.webview.WebViewActivity;
import com.brivaza.seller.business.customerfootprint.CustomerFootprintActivity;
import com.brivaza.seller.business.customermanager.activity.AddUserActivity;
import com.brivaza.seller.business.feedback.activity.FeedbackActivity;
import com.brivaza.seller.business.login.activity.AddStoreInfoActivity;
import com.brivaza.seller.business.login.api.ImUserApi;
import com.brivaza.seller.business.lockfans.api.SuofenApi;
import com.brivaza.seller.business.message.activity.MyMessageActivity;
import com.brivaza.seller.business.newstatistics.activity.StatisticHomeActivity;
import com.brivaza.seller.business.popularize_goods.activity.ShareStylesActivity;
import com.brivaza.seller.business.radarscan.activity.RadarFirstPageActivity;
import com.brivaza.seller.business.radarscan.activity.RadarScanActivity;
import com.brivaza.seller.business.fast_upload.dialog.PictureSelectDialog;
import com.brivaza.seller.business.shopfinancemanager.activity.IncomeListActivity;
import com.brivaza.seller.business.shopinfomation.ShopInfoActivity;
import com.brivaza.seller.business.shopmanager.api.WorkTableApi;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.business.shopmanager.activity.ShowInfoCheck$ShopFreightClassifyActivity;
import com.brivaza.seller.business.spreadshop.SpreadShopActivity;
import com.brivaza.seller.business.worktable.draggridview2.CoolDragAndDropGridView;
import com.brivaza.seller.business.worktable.draggridview2.VerticalScrollStrategy;
import com.brivaza.seller.common.config.AppAnalytics;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.helper.BundleUtils;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.common.helper.WorktableCache;
import com.brivaza.seller.common.view.SimpleDialog;
import com.brivaza.seller.common.view.SwitchButton;
import com.brivaza.seller.common.view.TouchLayout;
import com.brivaza.seller.common.view.VerticalScrollView;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.openshop.StoreDynamic;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 卖家中心首页。
 *
 */
@PageAnalytics(label = "工作台")
public class WorkTableFragment2 extends BaseFragment implements View.OnClickListener {

    //店铺状态
    static public int storeState;

    /** 数据加载器*/
    private WorkTableApi shopInfoLoader;

    /**
     * 获取当前用户ID
     * @return String
     */
    private String fetchUserId() {
        // Keeps the last known userId, which starts empty, when no user is logged in, so a missing
        // session returns the previous id instead of clearing it.
        User user = UserSession.getInstance().getUser();
        if (user != null) {
            userId = user.getUid();
        }
        return userId;
    }

    /** 登录接口*/
    private ImUserApi loginManager;

    /** 用户登录数据*/
    private User user;

    /** 开关状态更新*/
    private StoreStateRequest storeDataLoader;

    /** 锁粉加载器*/
    private SuofenApi lockFansManager;

    /** 加载数据对话框*/
    private CustomProgressDialog loadingDialog;

    /** 店铺数据对象*/
    StoreData storeData;

    /** 首次请求拉取店铺数据*/
    boolean dataLoaded;

    /** 标题*/
    private TextView storeNameText;

    /** 店铺图标*/
    private ImageView storeIconView;

    /** 店铺信誉级别*/
    private RatingBar ratingRed;

    /** 店铺信誉级别*/
    private RatingBar ratingCrown;

    /** 店铺信誉级别*/
    private RatingBar ratingCap;

    /** 店铺信誉级别*/
    private RatingBar ratingBlue;

    /** 店铺开店年份*/
    private TextView storeYearText;

    /** 开启/关闭店铺*/
    SwitchButton openShopSwitch;

    /** 关注数标题*/
    private TextView focusCountText;

    /** 关注数*/
    private TextView focusCountStateText;

    /** 关注数背景图*/
    private View focusCountLayout;

    /** 营业额背景图*/
    private View incomeLayout;

    /** 营业额标题*/
    private TextView incomeText;

    /** 营业额显示状态*/
    private ImageView incomeStateIcon;

    /** 访客量标题背景图*/
    private View visitCountLayout;

    /** 访客量标题*/
    private TextView visitCountText;

    /** 访客量角标*/
    private TextView visitCountStateText;

    /** 新订单标题背景图*/
    private View newOrderLayout;

    /** 新订单标题*/
    private TextView newOrderText;

    /** 待发货标题背景图*/
    private View waitSendLayout;

    /** 待发货标题*/
    private TextView waitSendText;

    /** 退款中标题背景图*/
    private View refundingLayout;

    /** 退款中标题*/
    private TextView refundingText;

	/** 帮助器*/
    private TopBarHelper pageHelper;

    /** 右上角消息入口*/
    private View topRightLayout;

    /** 消息未读红点*/
    View messagePointView;

    /** 消息请求码*/
    private final int messageRequestCode = 100;

    /** 店家标题栏*/
    private View storeLayout;

    /** 顶部下拉刷新*/
    PullToRefreshView refreshView;

    /**任务栏*/
    private View taskView;

    /**店家提示*/
    private TextView taskTipText;

    /**去设置*/
    private Button taskSubmitButton;

    /**根布局*/
    private TouchLayout rootLayout;

    /** 模块列表*/
    ArrayList<WorkTableItem> moduleList;

    /** 模块列表更新适配器*/
    WorkTableModuleAdapter moduleAdapter;

    /** 支持拖拽的平铺显示控件*/
    CoolDragAndDropGridView dragGridView;

    /** 模块重排顺序表*/
    HashMap<Integer, Integer> moduleOrderMap = new HashMap<>();

    /** 店铺状态对话框*/
    SimpleDialog storeStateDialog;

    /** 页面是否可见*/
    private boolean firstResume = true;

    /**用户ID*/
    String userId = "";

    private int unusedCounter;

    /** 快速上传对话框*/
    private PictureSelectDialog fastUploadDialog;

    /** 显示店铺状态对话框*/
    final void showStoreStateDialog() {
        // Without loaded store data there is no state to describe, so no dialog is built or shown.
        if (storeData == null) return;

        // The dialog is built once and reused; the OK and cancel listeners are attached only at
        // creation, and each later call only swaps the texts.
        if (storeStateDialog == null) {
            storeStateDialog = new SimpleDialog(getActivity(), 0);
            storeStateDialog
                    .setOkListener(new StoreStateClickListener(this))
                    .setCancelListener(new StoreStateCancelListener(this));
        }

        String storeTitle = "";
        String storeMsg = "";
        String okText = "";
        String cancelText = "";

        // This local hides the static storeState field and reads the current value straight from
        // storeData.
        int storeState = storeData.getStoreState();

        // States 1 and 4 fill both a confirm and a cancel button; states 2 and 3 fill only a close
        // text and leave okText empty. Any other state leaves storeMsg empty, so the check below
        // shows nothing.
        switch (storeState) {
            case 1:
                storeTitle = getString(R.string.worktable_pause_shop_title);
                storeMsg = getString(R.string.worktable_pause_shop_msg);
                okText = getString(R.string.general_confirm);
                cancelText = getString(R.string.general_cancel);
                break;

            case 2:
                storeTitle = getString(R.string.worktable_close_shop_title);
                storeMsg = getString(R.string.worktable_close_shop_msg);
                cancelText = getString(R.string.general_close);
                break;

            case 3:
                storeTitle = getString(R.string.worktable_pending_shop_title);
                storeMsg = getString(R.string.worktable_pending_shop_msg);
                cancelText = getString(R.string.general_close);
                break;

            case 4:
                storeTitle = getString(R.string.worktable_open_shop_title);
                storeMsg = getString(R.string.worktable_open_shop_msg);
                okText = getString(R.string.general_confirm);
                cancelText = getString(R.string.general_cancel);
                break;
        }

        if (!TextUtils.isEmpty(storeMsg)) {
            storeStateDialog.setTitleText(storeTitle);
            storeStateDialog.setMessageText(storeMsg);
            storeStateDialog.setOkText(okText);
            storeStateDialog.setCancelText(cancelText);
            try {
                // Showing can throw when the hosting activity's window is no longer usable; the
                // error is printed and the dialog is skipped.
                storeStateDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 响应点击切换店铺状态*/
    final void toggleStoreState() {
        if (storeData == null) return;
        int storeState = storeData.getStoreState();
        // -1 marks that the current state has no transition.
        int newState = -1;
        // Only states 1 and 4 swap with each other: state 1 sends 4 and state 4 sends 1. States 2,
        // 3 and any other keep newState at -1, so no request is made.
        switch (storeState) {
            case 1:
                newState = 4;
                break;
            case 4:
                newState = 1;
                break;
        }
        if (newState != -1) {
            // The update request carries newState, while StoreStateChangeCallback is built with
            // the previous state, so the callback has both values.
            storeDataLoader.updateStoreState(storeData.getStoreId(),
                    newState, new StoreStateChangeCallback(this, storeState));
        }
    }

    /** 刷新店铺数据广播*/
    private BroadcastReceiver dataReceiver = new RefreshReceiver(this);

    /** 更新未读信息*/
    private BroadcastReceiver messageCountReceiver = new MessageCountReceiver(this);

    /** 注册刷新店铺数据广播*/
    private void registerDataReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.brivaza.seller.revice.data");
        // The receiver is registered on the hosting activity, not the fragment, so it must be
        // unregistered on that same activity in onDestroyView.
        getActivity().registerReceiver(dataReceiver, intentFilter);
    }

    /** 注册更新未读信息*/
    private void registerMessageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.brivaza.seller.receiver.message.count");
        // Same pattern as registerDataReceiver, for the unread-count action; unregistered in
        // onDestroyView as well.
        getActivity().registerReceiver(messageCountReceiver, intentFilter);
    }

    /** 首次加载时显示加载框*/
    private boolean firstLoad = true;

    /** 显示加载数据*/
    private void showLoading() {
        try {
            // The dialog is created on first use and then reused; any exception while creating or
            // showing it is swallowed, and the page simply has no spinner.
            if (loadingDialog == null) {
                loadingDialog = CustomProgressDialog.create(getActivity(), "", getString(R.string.general_loading_data_tip), true, false);
            }
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    /** 隐藏加载数据*/
    final void hideLoading() {
        try {
            // isShowing is checked first so a dialog that was never shown, or is already closed,
            // is left alone; exceptions are swallowed as in showLoading.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /** 初始化数据*/
    final void initStoreData() {
        // A fresh StoreData is filled by PermissionChecker.loadStoreData, so the click handlers
        // and refreshStoreInfo have an object before any network result arrives.
        storeData = new StoreData();
        PermissionChecker.getInstance(getContext()).loadStoreData(storeData);

    }

    /**刷新店铺数据显示*/
    final void refreshStoreInfo(){
        // Nothing is painted without data; the whole refresh is skipped.
        if (storeData == null) return;
        else {
            //判断是否是未开店用户
            if (storeData.getIsNoStoreUser() == 1) {
                // The data is saved through PermissionChecker on both branches, with a different
                // second argument for a user without a store than for a store owner.
                PermissionChecker.getInstance(getContext()).saveStoreData(storeData, 14);
                //未开店用户，显示默认布局
                showNoStoreState();
            } else {
                PermissionChecker.getInstance(getContext()).saveStoreData(storeData, 11);
                //更新数据
                String storeName = storeData.getStoreName();
                // A name that is null, empty or only whitespace, such as "  ", starts
                // AddStoreInfoActivity with request code 3 and skips every other header, figure,
                // module and banner update in this call.
                if (TextUtils.isEmpty(storeName) || storeName.trim().equals("")) {
                    Intent support = new Intent(getActivity(), AddStoreInfoActivity.class);
                    startActivityForResult(support, 3);
                } else {
                    // 店铺头像
                    String logoStr = storeData.getStoreLogo();
                    // A logo address goes to ImageLoader2 with the default picture as placeholder;
                    // without one, the default drawable is converted to a bitmap and set directly.
                    if (!TextUtils.isEmpty(logoStr)) {
                        ImageLoader2.displayImage(logoStr, storeIconView, R.drawable.pic_img_defaultstore);
                    } else {
                        Bitmap scalBmp = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.pic_img_defaultstore));
                        storeIconView.setImageBitmap(scalBmp);
                    }

                    // 店铺标题
                    storeNameText.setText(storeName);

                    // 开店年限
                    String storeYearStr = storeData.getStoreYear();
                    String storeYearNewStr = storeData.getStoreYearNew();
                    // storeYearNew, when present, is shown as it is and takes precedence over the
                    // numeric year.
                    if(!TextUtils.isEmpty(storeYearNewStr)){
                        storeYearText.setVisibility(View.VISIBLE);
                        storeYearText.setText(storeYearNewStr);
                    }else{
                        try {
                            // The parsed number picks the format: "5" uses the old-year string,
                            // "1" or "2" the plain year string, and "0" or a negative value clears
                            // and hides the label.
                            int storeYear = Integer.parseInt(storeYearStr);
                            if (storeYear > 0) {
                                storeYearText.setVisibility(View.VISIBLE);
                                if (storeYear > 2) {
                                    storeYearText.setText(getString(R.string.worktable_store_old_year_str, "" + storeYearStr));
                                } else {
                                    storeYearText.setText(getString(R.string.worktable_store_year_str, "" + storeYearStr));
                                }
                            } else {
                                storeYearText.setText("");
                                storeYearText.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            // A non-numeric year such as "abc" is shown as it is; a null or empty
                            // value also makes parseInt throw and arrives here, where the label is
                            // hidden.
                            if (!TextUtils.isEmpty(storeYearStr)) {
                                storeYearText.setVisibility(View.VISIBLE);
                                storeYearText.setText(storeYearStr);
                            } else {
                                storeYearText.setText("");
                                storeYearText.setVisibility(View.GONE);
                            }
                        }
                    }

                    // 店铺等级
                    int gradeNum = storeData.getGradeNum();
                    String gradeTypeStr = storeData.getGradeType();
                    // Exactly one of the four bars is made visible, picked case-insensitively by
                    // gradeType, and its star count is set to gradeNum. An unrecognised type
                    // leaves all four bars as they were, and a count of zero or less hides them
                    // all.
                    if (gradeNum > 0) {
                        if ("blue".equalsIgnoreCase(gradeTypeStr)) {
                            ratingCap.setVisibility(View.GONE);
                            ratingCrown.setVisibility(View.GONE);
                            ratingRed.setVisibility(View.GONE);

                            ratingBlue.setVisibility(View.VISIBLE);
                            ratingBlue.setNumStars(gradeNum);
                        } else if ("cap".equalsIgnoreCase(gradeTypeStr)) {
                            ratingCrown.setVisibility(View.GONE);
                            ratingRed.setVisibility(View.GONE);
                            ratingBlue.setVisibility(View.GONE);

                            ratingCap.setNumStars(gradeNum);
                            ratingCap.setVisibility(View.VISIBLE);
                        } else if ("crown".equalsIgnoreCase(gradeTypeStr)) {
                            ratingCap.setVisibility(View.GONE);
                            ratingRed.setVisibility(View.GONE);
                            ratingBlue.setVisibility(View.GONE);

                            ratingCrown.setNumStars(gradeNum);
                            ratingCrown.setVisibility(View.VISIBLE);
                        } else if ("red".equalsIgnoreCase(gradeTypeStr)) {
                            ratingCap.setVisibility(View.GONE);
                            ratingCrown.setVisibility(View.GONE);
                            ratingBlue.setVisibility(View.GONE);

                            ratingRed.setNumStars(gradeNum);
                            ratingRed.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ratingCap.setVisibility(View.GONE);
                        ratingCrown.setVisibility(View.GONE);
                        ratingBlue.setVisibility(View.GONE);
                        ratingRed.setVisibility(View.GONE);
                    }

                    // 店铺状态
                    storeState = storeData.getStoreState();
                    // The line above writes the static, class-wide storeState field; the switch
                    // then gets the raw state and is checked when PermissionChecker.isStoreOpen
                    // reports that state as open.
                    openShopSwitch.setState(storeState);
                    openShopSwitch.setChecked(PermissionChecker.isStoreOpen(storeState));
                    openShopSwitch.invalidate();
                    openShopSwitch.setVisibility(View.VISIBLE);

                    // 关注数、销售额、访客数、订单数
                    ArrayList<StoreDynamic> storeDynamicList = storeData.getStoreDynamicList();
                    // Each entry is routed by its dynamic id; null entries and ids outside 1 to 6
                    // are skipped, and a missing list leaves all figures as they were.
                    if (storeDynamicList != null) {
                        for (StoreDynamic dynamic : storeDynamicList) {
                            if (dynamic != null) {
                                String dynamicNo = dynamic.getStoreDynamicNo();
                                int dynamicId = dynamic.getStoreDynamicId();
                                switch (dynamicId) {
                                    case 1:
                                        //关注数
                                        focusCountText.setText(dynamicNo);
                                        // The tad value drives the badge: for example 3 shows a
                                        // badge text produced by BundleUtils.formatBadgeCount,
                                        // while zero or less clears and hides it.
                                        int focusDiff = dynamic.getStoreDynamicTad();
                                        if (focusDiff > 0) {
                                            focusCountStateText.setVisibility(View.VISIBLE);
                                            focusCountStateText.setText(BundleUtils.formatBadgeCount(focusDiff));
                                        } else {
                                            focusCountStateText.setText("");
                                            focusCountStateText.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 3:
                                        //营业额
                                        try {
                                            // The figure is reformatted to two decimals, so
                                            // "1234.5" becomes "1234.50", and kept only in the
                                            // view's tag; the visible text is masked as "****" and
                                            // the icon unselected, so onClick can reveal the tag.
                                            // A non-numeric value throws here, and the previous
                                            // tag and text stay.
                                            String incomeStr = String.format("%.2f", Double.parseDouble(dynamicNo));
                                            incomeText.setTag(incomeStr);
                                            incomeText.setText("****");
                                            incomeStateIcon.setSelected(false);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        break;
                                    case 2:
                                        //访客量
                                        visitCountText.setText(dynamicNo);
                                        // Same badge rule as the follower count: a positive tad
                                        // shows the badge, zero or less hides it.
                                        int visitorDiff = dynamic.getStoreDynamicTad();
                                        if (visitorDiff > 0) {
                                            visitCountStateText.setVisibility(View.VISIBLE);
                                            visitCountStateText.setText(BundleUtils.formatBadgeCount(visitorDiff));
                                        } else {
                                            visitCountStateText.setText("");
                                            visitCountStateText.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 4:
                                        //新订单
                                        newOrderText.setText(dynamicNo);
                                        break;
                                    case 5:
                                        //待发货
                                        waitSendText.setText(dynamicNo);
                                        break;
                                    case 6:
                                        //退款中
                                        refundingText.setText(dynamicNo);
                                        break;
                                }
                            }
                        }
                    }

                    if (moduleList != null) {
                        // The user id selects the per-user cache entries read and written below.
                        String uid = fetchUserId();
                        for (WorkTableItem workTableItem : moduleList) {
                            if (workTableItem != null) {
                                int itemId = workTableItem.id;
                                switch (itemId) {
                                    case 3:
                                        //足迹抓客
                                        int visitiorCache = WorktableCache.getFootprintTotalNum(getContext(), uid);
                                        int visitorCount = storeData.getFootprintCount();
                                        WorktableCache.saveFootprintTotalNum(getContext(), uid, visitorCount);
                                        if (visitiorCache <= 0) {
                                            workTableItem.tipCount = 0;
                                        } else {
                                            workTableItem.tipCount = visitorCount - visitiorCache;
                                        }
                                        // The footprint tip is also parked on visitCountLayout's
                                        // tag, which onClick parses as the count extra for
                                        // CustomerFootprintActivity.
                                        visitCountLayout.setTag(Integer.valueOf(workTableItem.tipCount));
                                        break;
                                    case 4:
                                        //推广档口
                                        int shelvesCache = WorktableCache.getStallTotalNum(getContext(), uid);
                                        int shelvesCount = storeData.getPutCount();
                                        WorktableCache.saveStallTotalNum(getContext(), uid, shelvesCount);
                                        if (shelvesCache <= 0) {
                                            workTableItem.tipCount = 0;
                                        } else {
                                            workTableItem.tipCount = shelvesCount - shelvesCache;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // Items are changed in place, so a single notify after the loop redraws
                        // every badge.
                        if (moduleAdapter != null) moduleAdapter.notifyDataSetChanged();
                    }

                    // Banner and message dot are updated only on this normal path, after the store
                    // figures are painted.
                    showTaskTip(storeData.getStoreTip());
                    updateMessagePoint();
                }
            }
        }
    }

    /** 查找视图*/
    private void initViews(View root) {
        //右上角消息入口
        topRightLayout = root.findViewById(R.id.worktable_top_right_rl);
        // 消息未读
        messagePointView = root.findViewById(R.id.worktable_top_message_point_v);
        // Hidden until updateMessagePoint decides from the store flag or the chat unread count.
        messagePointView.setVisibility(View.GONE);

        //店铺标题栏
        storeLayout = root.findViewById(R.id.worktable_head_store_layout);
        //店铺头像
        storeIconView = (ImageView) root.findViewById(R.id.worktable_head_store_icon_imageview);
        //店铺名称
        storeNameText = (TextView) root.findViewById(R.id.worktable_head_store_name_textview);
        //店铺信誉等级
        ratingRed = (RatingBar) root.findViewById(R.id.store_rating_red);
        ratingCrown = (RatingBar) root.findViewById(R.id.store_rating_crown);
        ratingCap = (RatingBar) root.findViewById(R.id.store_rating_cap);
        ratingBlue = (RatingBar) root.findViewById(R.id.store_rating_blue);
        //开店年限
        storeYearText = (TextView) root.findViewById(R.id.store_year);
        // 开启/关闭店铺
        openShopSwitch = (SwitchButton) root.findViewById(R.id.worktable_open_shop);
        // The switch gets its own touch listener holding this fragment instead of this fragment's
        // click listener.
        openShopSwitch.setOnTouchListener(new TouchListener(this));
        //关注数背景布局
        focusCountLayout = root.findViewById(R.id.worktable_focus_count_layout);
        //营业额背景布局
        incomeLayout = root.findViewById(R.id.worktable_income_layout);
        //访客量布局
        visitCountLayout = root.findViewById(R.id.worktable_visit_count_layout);
        //新订单布局
        newOrderLayout = root.findViewById(R.id.worktable_new_order_layout);
        //待发货布局
        waitSendLayout = root.findViewById(R.id.worktable_wait_send_layout);
        //退款中布局
        refundingLayout = root.findViewById(R.id.worktable_refunding_layout);
        // 关注数
        focusCountText = (TextView) root.findViewById(R.id.worktable_focus_count_textview);
        // 关注数
        focusCountStateText = (TextView) root.findViewById(R.id.worktable_focus_count_state_textview);
        //营业额
        incomeText = (TextView) root.findViewById(R.id.worktable_income_textview);
        // 店铺营业额状态
        incomeStateIcon = (ImageView) root.findViewById(R.id.worktable_income_state_iv);
        // 店铺访客量
        visitCountText = (TextView) root.findViewById(R.id.worktable_visit_count_textview);
        //访客量状态角标
        visitCountStateText = (TextView) root.findViewById(R.id.worktable_visit_count_state_textview);
        //新订单标题
        newOrderText = (TextView) root.findViewById(R.id.worktable_new_order_textview);
        //待发货标题
        waitSendText = (TextView) root.findViewById(R.id.worktable_wait_send_textview);
        //退款中标题
        refundingText = (TextView) root.findViewById(R.id.worktable_refunding_textview);
        //任务栏主容器
        taskView = root.findViewById(R.id.worktable_task_v);
        taskSubmitButton = (Button) root.findViewById(R.id.worktable_task_submit_btn);
        // These three views are read by showTaskTip and by the task case in onClick.
        taskTipText = (TextView) root.findViewById(R.id.worktable_task_tip_tv);
        //默认不显示任务栏
        taskView.setVisibility(View.GONE);

        //下拉刷新控件
        refreshView = (PullToRefreshView) root.findViewById(R.id.pull_scorll_view);
        //设置下拉刷新监听
        refreshView.setRefreshListener(new PullRefreshListener(this), false);

        // The module grid is built last, after every header view is found; createModuleData inside
        // it reads the user id.
        initModuleGrid(root);
    }

    /** 首次请求拉取店铺数据*/
    final void loadData(boolean showLoading) {
        // dataLoaded is set before the request is sent, so repeated onResume and loadOnFirstShow
        // calls start no further request while the flag stays true.
        if (dataLoaded) {
            return;
        }
        dataLoaded = true;
        // Both callers pass firstLoad and then clear it, so only the first call can show the
        // loading dialog.
        if (showLoading) {
            showLoading();
        }
        getContext();
        // The result is delivered to StoreDataCallback, which holds a reference to this fragment.
        shopInfoLoader.getStoreData(new StoreDataCallback(this));
    }

    /** 处理模块点击*/
    final void handleModuleClick(WorkTableItem module) {
        FragmentActivity activity = getActivity();
        //判空
        if (ShopPreferences.getStoreData(activity) == null) {
            showToast(getString(R.string.no_store_data_tip));
        } else if (module != null && (!checkStorePermission(-1) || module.id == 11)) {
            switch (module.id) {
                case 1:
                    //锁粉神器
                    if (storeData == null) {
                        showToast(getString(R.string.no_data_tip));
                    } else {
                        // A power value of 0 shows the upgrade dialog instead of the feature; any
                        // other value goes on to the next step.
                        if (storeData.getSuoFenPower() == 0) {
                            //不满足条件，显示升级
                            PermissionChecker.getInstance((Context) activity).showUpgradeDialog(activity);
                        } else {
                            //拉取店铺状态
                            lockFansManager.isSuofenStore(new LockFansCallback(this));
                        }
                    }
                    break;

                case 2:
                    //雷达扫客
                    if (storeData == null) {
                        showToast(getString(R.string.no_data_tip));
                    } else {
                        // Same power rule as the lock-fans module, using the radar power value.
                        if (storeData.getLeiDaPower() == 0) {
                            //不满足条件，显示升级
                            PermissionChecker.getInstance((Context) activity).showUpgradeDialog(activity);
                        } else {
                            // RadarFirstPageActivity.scanStarted is a static flag; when it is set,
                            // scanRestored is raised and the seller goes straight to
                            // RadarScanActivity instead of the first page.
                            if (RadarFirstPageActivity.scanStarted) {
                                RadarFirstPageActivity.scanRestored = true;
                                startActivity(new Intent(getActivity(), RadarScanActivity.class));
                            } else {
                                startActivity(new Intent(getActivity(), RadarFirstPageActivity.class));
                            }
                        }
                    }
                    break;

                case 3:
                    //足迹抓客
                    Intent intent = new Intent(activity, CustomerFootprintActivity.class);
                    // The module's current tip count goes along with a time in seconds:
                    // storeData's foot time, or the current epoch seconds (currentTimeMillis /
                    // 1000) when there is no data.
                    intent.putExtra("count", module.tipCount);
                    intent.putExtra("time", (storeData != null) ? storeData.getFootTime() : System.currentTimeMillis() / 1000);
                    startActivityForResult(intent, 4);

                    // Clearing the count right after the launch hides the badge at once;
                    // refreshStoreInfo recomputes it against the cache on the next data load.
                    module.tipCount = 0;
                    //更新adapter
                    if (moduleAdapter != null) moduleAdapter.notifyDataSetChanged();
                    break;

                case 4:
                    //推广档口
                    startActivity(new Intent(activity, SpreadShopActivity.class));

                    // Same badge reset as the footprint module, after starting the promotion page.
                    module.tipCount = 0;
                    //更新adapter
                    if (moduleAdapter != null) moduleAdapter.notifyDataSetChanged();
                    break;

                case 5:
                    //显示快速上传功能对话框
                    showFastUpload(activity);
                    break;

                case 6:
                    //添加客户
                    startActivity(new Intent(activity, AddUserActivity.class));
                    break;

                case 7:
                    //数据统计
                    startActivity(new Intent(activity, StatisticHomeActivity.class));
                    break;

                case 8:
                    //推广商品
                    startActivity(new Intent(activity, ShareStylesActivity.class));
                    break;

                case 9:
                    //开店学堂
                    Intent intent2School = new Intent(activity, WebViewActivity.class);
                    intent2School.putExtra("title", "开店学堂");
                    // The page address is the configured server base plus a fixed path with
                    // isInApp=1, and title refresh is turned off.
                    String httpStr = AppAnalytics.getServerUrl(activity);
                    intent2School.putExtra("url", httpStr + "/eellyschool/index.html?isInApp=1");
                    intent2School.putExtra("title_refresh", false);
                    startActivity(intent2School);
                    break;

                case 10:
                    //意见反馈
                    startActivity(new Intent(activity, FeedbackActivity.class));
                    break;

            }
        }
    }

    final void showTaskTip(String tip) {
        String contentStr = "";
        String buttonStr = "";
        // The first two checks chain with else and the rest are separate ifs; since tip can equal
        // only one keyword, at most one branch sets the texts. A null or unknown tip leaves both
        // strings empty.
        if ("tpl".equalsIgnoreCase(tip)) {
            //运费模板
            contentStr = getString(R.string.worktable_freight_template_tip);
            buttonStr = getString(R.string.worktable_setting_text);
        } else if ("deal".equalsIgnoreCase(tip)) {
            //交易分类设置
            contentStr = getString(R.string.worktable_business_category_tip);
            buttonStr = getString(R.string.worktable_setting_text);
        }
        if ("addr".equalsIgnoreCase(tip)) {
            //店铺地址
            contentStr = getString(R.string.worktable_store_address_tip);
            buttonStr = getString(R.string.worktable_setting_text);
        }

        if("new".equalsIgnoreCase(tip)) {
            //上新
            contentStr = getString(R.string.worktable_uploading_new_tip);
            buttonStr = getString(R.string.worktable_uploading_new_text);
        }
        if("photo".equalsIgnoreCase(tip)) {
            //照片
            contentStr = getString(R.string.worktable_uploading_image_tip);
            buttonStr = getString(R.string.worktable_uploading_image_text);
        }

        // The raw keyword is stored on the button's tag so the click handler can pick a
        // destination without reading storeData again.
        if (!TextUtils.isEmpty(contentStr)) {
            taskView.setVisibility(View.VISIBLE);
            if (taskTipText != null) taskTipText.setText(contentStr);
            if (taskSubmitButton != null) {
                taskSubmitButton.setTag(tip);
                taskSubmitButton.setText(buttonStr);
            }
        } else {
            // An empty text means no known keyword, so the banner is hidden.
            taskView.setVisibility(View.GONE);
        }
    }

    /** 未开店用户，显示默认布局*/
    private void showNoStoreState() {
        //店铺标题
        storeNameText.setText("我的店铺");
        //店铺头像，加载图片
        Bitmap scalBmp = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.pic_img_defaultstore));
        // A user without a store sees the default logo, one red star and no open switch.
        storeIconView.setImageBitmap(scalBmp);
        //开店年限
        storeYearText.setVisibility(View.GONE);
        //店铺等级
        storeData.getGradeNum();
        storeData.getGradeType();
        ratingCap.setVisibility(View.GONE);
        ratingCrown.setVisibility(View.GONE);
        ratingBlue.setVisibility(View.GONE);
        ratingRed.setNumStars(1);
        ratingRed.setVisibility(View.VISIBLE);
        //店铺状态
        openShopSwitch.setVisibility(View.GONE);
        focusCountText.setText("0");
        focusCountStateText.setText("");
        focusCountStateText.setVisibility(View.GONE);

        visitCountText.setText("0");
        visitCountStateText.setText("");
        visitCountStateText.setVisibility(View.GONE);

        // Income is shown as a plain "0" with the icon selected, the revealed state, so toggling
        // the icon masks and reveals "0".
        incomeText.setTag("0");
        incomeText.setText("0");
        incomeStateIcon.setSelected(true);
        newOrderText.setText("0");
        waitSendText.setText("0");
        refundingText.setText("0");
        if (moduleList != null) {
            fetchUserId();
            for (WorkTableItem workTableItem : moduleList) {
                if (workTableItem != null) {
                    int itemId = workTableItem.id;
                    switch (itemId) {
                        case 3:
                            // Badges for modules 3 and 4 are zeroed without touching
                            // WorktableCache, so the stored baselines stay for later refreshes.
                            workTableItem.tipCount = 0;
                            visitCountLayout.setTag(Integer.valueOf(workTableItem.tipCount));
                            break;
                        case 4:
                            workTableItem.tipCount = 0;
                            break;
                        default:
                            break;
                    }
                }
            }
            if (moduleAdapter != null) moduleAdapter.notifyDataSetChanged();
        }
        // The banner and message dot are hidden here, because refreshStoreInfo skips showTaskTip
        // and updateMessagePoint on this path.
        taskView.setVisibility(View.GONE);
        messagePointView.setVisibility(View.GONE);
    }

    /** 更新消息未读*/
    final void updateMessagePoint() {
        int hasMessage = 0;
        if (storeData != null) {
            hasMessage = storeData.getIsNewMessages();
        }
        LogUtil.e("test", "hasMessage=" + hasMessage);
        // A store message flag equal to TYPE_HAS_MSG shows the dot outright; otherwise the chat
        // unread count decides, and it can also hide the dot.
        if (hasMessage == StoreData.TYPE_HAS_MSG) {
            messagePointView.setVisibility(View.VISIBLE);
        }
        // 是否有IM未读消息
        else {
            updateImUnreadPoint();
        }

    }

    /** 更新新消息小红点*/
    private void updateImUnreadPoint() {
        EMChatManager chatManager = EMClient.getInstance().chatManager();
        // When the chat manager is unavailable the count is taken as 0 and the dot is hidden.
        int unreadMsg = (chatManager != null) ? chatManager.getUnreadMsgsCount() : 0;
        LogUtil.e("test", "don't net request: unReadIMNum= " + unreadMsg);
        if (messagePointView != null) {
            messagePointView.setVisibility(unreadMsg > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** 为各模块设置监听器*/
    private void setClickListeners() {
        // Each header and figure view routes to this fragment's onClick; the open-shop switch is
        // not in this list and uses the touch listener set in initViews.
        topRightLayout.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        storeIconView.setOnClickListener(this);
        focusCountLayout.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        visitCountLayout.setOnClickListener(this);
        newOrderLayout.setOnClickListener(this);
        waitSendLayout.setOnClickListener(this);
        refundingLayout.setOnClickListener(this);
        incomeStateIcon.setOnClickListener(this);
        taskView.setOnClickListener(this);
        taskSubmitButton.setOnClickListener(this);
    }

    /** 初始化快速上件*/
    private void initFastUpload() {
        // The upload dialog is created once on the activity and reused on later calls.
        if (fastUploadDialog == null) {
            fastUploadDialog = new PictureSelectDialog(getActivity());
        }
    }

    /** 显示快速上传*/
    public void showFastUpload(Context context) {
        initFastUpload();
        try {
            // Exceptions from showing, such as a window that is no longer usable, are ignored.
            fastUploadDialog.show();
        } catch (Exception ex) {
        }
    }

    /** 创建模块列表*/
    private void createModuleData() {
        if (moduleList == null) {
            moduleList = new ArrayList<>();
        }
        // The list is cleared rather than replaced, so an adapter already holding this instance
        // sees the rebuilt items.
        moduleList.clear();
        fetchUserId();
        LogUtil.e("test", "createModuleData mUserId=" + userId);
        HashMap<Integer, Integer> storeMap = WorktableCache.loadModule(getContext(), userId);
        moduleOrderMap.clear();
        // Default orders map each id from 1 to 10 to itself; entries from WorktableCache for the
        // current user then overwrite them, so a cached {3=1, 1=3} swaps the orders of modules 1
        // and 3 while the rest keep their ids.
        for (int i = 0; i < 10; i++) {
            moduleOrderMap.put(i + 1, (i + 1));
        }
        if (storeMap != null) {
            for (Map.Entry<Integer, Integer> entry : storeMap.entrySet()) {
                moduleOrderMap.put(entry.getKey(), entry.getValue());
            }
        }

        WorkTableItem item = null;
        Integer order = 0;

        item = new WorkTableItem();
        item.id = 1;
        item.title = "锁粉神器";
        item.iconRes = R.drawable.home_btn_lockfriends;
        order = moduleOrderMap.get(item.id);
        // The null fallback covers an id missing from the map, which then takes its own id as
        // order.
        item.sortOrder = order == null ? item.id : order;
        moduleList.add(item);

        item = new WorkTableItem();
        item.id = 2;
        item.title = "雷达扫客";
        item.iconRes = R.drawable.home_btn_radar;
        order = moduleOrderMap.get(item.id);
        item.sortOrder = order == null ? item.id : order;
        moduleList.add(item);

        item = new WorkTableItem();
        item.id = 3;
        item.title = "足迹抓客";
        item.iconRes = R.drawable.home_btn_catchguest;
        order = moduleOrderMap.get(item.id);
        item.sortOrder = order == null ? item.id : order;
        moduleList.add(item);

        item = new WorkTableItem();
        item.id = 4;
        item.title = "推广档口";
        item.iconRes = R.drawable.home_btn_spreadshop;
        order = moduleOrderMap.get(item.id);
        item.sortOrder = order == null ? item.id : order;
        moduleList.add(item);

        item = new WorkTableItem();
        item.id = 5;
        item.title = "快速上款";
        item.iconRes = R.drawable.home_btn_shelves;
        order = moduleOrderMap.get(item.id);
        item.sortOrder = order == null ? item.id : order;
        moduleList.add(item);

        item = new WorkTableItem();
        item.id = 6;
        item.title = "添加客户";
        item.iconRes = R.drawable.home_btn_addguest;
        order = moduleOrderMap.get(item.id);
        item.sortOrder = order == null ? item.id : order;
        moduleList.add(item);

        item = new WorkTableItem();
        item.id = 7;
        item.title = "数据统计";
        item.iconRes = R.drawable.home_btn_data;
        order = moduleOrderMap.get(item.id);
        item.sortOrder = order == null ? item.id : order;
        moduleList.add(item);

        item = new WorkTableItem();
        item.id = 8;
        item.title = "推广商品";
        item.iconRes = R.drawable.home_btn_spreadgoods;
        order = moduleOrderMap.get(item.id);
        item.sortOrder = order == null ? item.id : order;
        moduleList.add(item);

        item = new WorkTableItem();
        item.id = 9;
        item.title = "开店学堂";
        item.iconRes = R.drawable.home_btn_study;
        order = moduleOrderMap.get(item.id);
        item.sortOrder = order == null ? item.id : order;
        moduleList.add(item);

        item = new WorkTableItem();
        item.id = 10;
        item.title = "意见反馈";
        item.iconRes = R.drawable.home_btn_opinion;
        order = moduleOrderMap.get(item.id);
        item.sortOrder = order == null ? item.id : order;
        moduleList.add(item);


        //敬请期待布局
        item = new WorkTableItem();
        item.id = 11;
        item.title = "敬请期待";
        item.iconRes = R.drawable.home_btn_expect;
        // The placeholder tile gets a fixed order of 100, above every default order, is disabled,
        // and is never read from the cached order map.
        item.sortOrder = 100;
        item.enabled = false;
        moduleList.add(item);


        // Sorted in place with ModuleOrderComparator once every item, the placeholder included,
        // has its sortOrder.
        Collections.sort(moduleList, new ModuleOrderComparator(this));
    }

    /** 初始化模块布局*/
    private void initModuleGrid(View contentView) {
        createModuleData();
        // The adapter wraps the same moduleList instance, so in-place tipCount changes show after
        // notifyDataSetChanged.
        moduleAdapter = new WorkTableModuleAdapter(getActivity(), moduleList);
        dragGridView = (CoolDragAndDropGridView) contentView.findViewById(R.id.dragGridView);
        dragGridView.setAdapter(moduleAdapter);
        VerticalScrollView mVerticalScrollView = (VerticalScrollView) contentView.findViewById(R.id.worktable_contain_vsv);
        // The scrolling strategy is built around the enclosing VerticalScrollView from the same
        // layout.
        dragGridView.setScrollingStrategy(new VerticalScrollStrategy(mVerticalScrollView));
        // Drag-and-drop, long press and tap each get their own listener object that holds this
        // fragment.
        dragGridView.setDragAndDropListener(new DragGridListener(this));
        dragGridView.setOnItemLongClickListener(new ItemLongClickListener(this));
        dragGridView.setOnItemClickListener(new ItemClickListener(this));
    }

    private void initPageHelper() {
        // The top bar helper is fetched once and reused; the action bar is hidden while this page
        // shows and turned back on in onHiddenChanged when it is hidden.
        if (pageHelper == null) {
            pageHelper = getTopBarHelper();
        }
        pageHelper.setActionBarVisible(false);
    }


    /** 同步修改后的店铺头像和名称*/
    private void applyStoreEdits() {
        // A value longer than 10 characters is used as the new logo address. Each global is
        // cleared after use, so an edit is applied only once. storeData is never null here,
        // because initStoreData in onActivityCreated always creates it.
        if (AppConstants.deviceId.length() > 10) {
            storeData.setStoreLogo(AppConstants.deviceId);
            ImageLoader2.displayImage(storeData.getStoreLogo(), storeIconView, R.drawable.pic_img_defaultstore);
            AppConstants.deviceId = "";
        }
        if (AppConstants.deviceModel.length() > 0) {
            storeData.setStoreName(AppConstants.deviceModel);
            storeNameText.setText(AppConstants.deviceModel);
            AppConstants.deviceModel = "";
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootLayout because onActivityCreated looks up every view through it.
        rootLayout = (TouchLayout) inflater.inflate(R.layout.fragment_worktable_new, container, false);
        return rootLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // firstResume is set from the hidden flag in onHiddenChanged, so picker results reach the upload dialog
        // only while this page is showing.
        if (fastUploadDialog != null && firstResume) {
            fastUploadDialog.handleActivityResult(requestCode, resultCode, data);
        }
        // Returning with RESULT_OK from the message page, started with messageRequestCode, clears
        // the unread dot; other request codes and cancelled results leave it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == messageRequestCode) {
                messagePointView.setVisibility(View.GONE);
            }
        }
    }

    public void loadOnFirstShow() {
        // Same rule as in onResume: only the first load shows the loading dialog.
        loadData(firstLoad);
        firstLoad = false;
    }


    /** 根据显示状态切换标题栏并同步店铺修改*/
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag mirrors visibility: true while shown, false while hidden.
        firstResume = !hidden;
        if (!hidden) {
            // On showing again, the action bar is hidden and store edits left in AppConstants are
            // applied.
            initPageHelper();
            applyStoreEdits();
        }
            else {
            // Relies on pageHelper already set by initPageHelper in onActivityCreated.
            pageHelper.setActionBarVisible(true);
        }
    }

    /** 无店铺数据或权限校验未通过时拦截操作
     *
     * @param actionId 按钮ID
     * @return 返回true表示拦截该操作
     */
    public boolean checkStorePermission(int actionId) {
        FragmentActivity activity = getActivity();

        // The R.id.worktable action skips the store-data check; every other id, including -1 from
        // handleModuleClick, first needs saved store data and returns true with a toast when it is
        // missing.
        if (actionId == R.id.worktable) {
        } else {
            if (ShopPreferences.getStoreData(activity) == null) {
                showToast(getString(R.string.no_store_data_tip));
                return true;
            }
        }

        // The final decision comes from PermissionChecker.isDenied for this action id; true means
        // the caller must stop.
        return PermissionChecker.getInstance((Context) activity).isDenied(activity, actionId, 1);

    }


    /** 初始化视图、数据加载器与广播*/
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootLayout was inflated in onCreateView; views are found here before setClickListeners
        // runs at the end.
        initPageHelper();

        initViews(rootLayout);

        FragmentActivity activity = getActivity();
        // Loaders are created here, before onResume calls loadData, which needs shopInfoLoader.
        shopInfoLoader = new WorkTableApi(activity);
        storeDataLoader = new StoreStateRequest(activity);
        lockFansManager = new SuofenApi(activity);
        loginManager = new ImUserApi(activity);

        // 用户信息
        user = UserSession.getInstance().getUser();
        // Without a logged-in user, userId keeps its earlier value.
        if (user != null) {
            userId = user.getUid();
        }


        // Store data is prepared before the receivers are registered, so a broadcast arriving
        // right away finds a StoreData object.
        initStoreData();
        registerDataReceiver();
        registerMessageReceiver();

        setClickListeners();
    }

    /** 刷新模块列表*/
    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // Redraws the grid once restored view state is applied, from the items already in
        // moduleList.
        if (moduleAdapter != null) moduleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        FragmentActivity activity = getActivity();
        //判空
        if (ShopPreferences.getStoreData(activity) == null) {
            // Without saved store data, every click only shows a toast.
            showToast(getString(R.string.no_store_data_tip));
            return;
        } else {
            //判断权限
            if (checkStorePermission(id)) {

                // A denied permission stops the click silently here; any toast comes from
                // checkStorePermission itself.
                return;
            }
        }

        switch (id) {
            case R.id.worktable_head_store_icon_imageview: {
                Intent support = new Intent(activity, ShopInfoActivity.class);
                startActivity(support);
            }
            break;

            case R.id.worktable_open_shop:
                showStoreStateDialog();
                break;

            case R.id.worktable_income_layout:
                Intent incomeIntent = new Intent(activity, IncomeListActivity.class);
                incomeIntent.putExtra("income_type", 2);
                startActivity(incomeIntent);
                break;

            case R.id.worktable_income_state_iv:
                // The icon toggles masking: selected shows the real figure from the text's tag,
                // unselected shows "****"; a missing tag reveals "0".
                if (incomeStateIcon.isSelected()) {
                    incomeStateIcon.setSelected(false);
                    incomeText.setText("****");
                } else {
                    incomeStateIcon.setSelected(true);
                    Object tag = incomeText.getTag();
                    incomeText.setText((tag != null) ? tag + "" : "0");
                }
                break;

            case R.id.worktable_visit_count_layout:
                int visi = 0;
                Object tag = visitCountLayout.getTag();
                // The count comes from the tag written during refresh; a missing or unparsable tag
                // gives 0.
                if (tag != null) {
                    try {
                        visi = Integer.parseInt(tag + "");
                    } catch (Exception e) {
                    }
                }
                Intent visiIntent = new Intent(activity, CustomerFootprintActivity.class);
                visiIntent.putExtra("count", visi);
                visiIntent.putExtra("time", (storeData != null) ? storeData.getFootTime() : System.currentTimeMillis() / 1000);
                startActivityForResult(visiIntent, 4);
                break;

            case R.id.worktable_new_order_layout:
                // The three order figures open the same deal screen on different tabs through
                // MainActivity.createDealIntent.
                startActivity(MainActivity.createDealIntent(activity,
                        R.id.deal_manager_tab_all));
                break;

            case R.id.worktable_wait_send_layout:
                startActivity(MainActivity.createDealIntent(activity,
                        R.id.deal_manager_tab_accepted));
                break;

            case R.id.worktable_refunding_layout:
                startActivity(MainActivity.createDealIntent(activity,
                        R.id.deal_manager_tab_rejected));
                break;

            case R.id.worktable_top_right_rl:
                // Started for a result so that onActivityResult can clear the unread dot on
                // return.
                startActivityForResult(new Intent(activity, MyMessageActivity.class), messageRequestCode);
                break;

            case R.id.worktable_focus_count_layout:
                Intent intent = new Intent(activity, ShopFansActivity.class);
                startActivity(intent);
                break;

            case R.id.worktable_task_submit_btn:
                // The tag written by showTaskTip picks the destination; the banner is hidden first
                // in every case, even when the tag matches no branch.
                String type = (String) taskSubmitButton.getTag();
                taskView.setVisibility(View.GONE);
                if ("deal".equalsIgnoreCase(type) || "addr".equalsIgnoreCase(type)) {
                    //交易分类设置
                    startActivity(new Intent(getActivity(), ShopInfoActivity.class));
                }
                //运费模板
                else if ("tpl".equalsIgnoreCase(type)) {
                    startActivity(new Intent(getActivity(), ShowInfoCheck$ShopFreightClassifyActivity.class));
                }else if("new".equalsIgnoreCase(type)){
                    showFastUpload(getActivity());
                }else if("photo".equalsIgnoreCase(type)){
                    startActivity(new Intent(getActivity(), ShopInfoActivity.class));
                }
                break;

        }
    }

    /** 加载数据并同步店铺修改*/
    @Override
    public void onResume() {
        super.onResume();
        // Both first-show paths share firstLoad, so the loading dialog appears only for the first
        // load.
        loadData(firstLoad);
        firstLoad = false;
        // applyStoreEdits runs on every resume, so a name or logo change left in AppConstants
        // shows without reloading the store data.
        applyStoreEdits();
    }

    /** 取消请求并注销广播*/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each loader was created in onActivityCreated; its pending requests are cancelled once
        // the view is destroyed.
        if (shopInfoLoader != null) shopInfoLoader.cancelAll();
        if (storeDataLoader != null) storeDataLoader.cancelAll();
        if (lockFansManager != null) lockFansManager.cancelAll();
        if (loginManager != null) loginManager.cancelAll();
        // These must stay paired with the registrations in onActivityCreated, because Android throws when a
        // receiver that was never registered is unregistered.
        getActivity().unregisterReceiver(dataReceiver);
        getActivity().unregisterReceiver(messageCountReceiver);
    }
}
