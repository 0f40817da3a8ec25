/*
 * Process-wide singleton that tracks the store's overall state and decides whether a module is
 * blocked. It starts from the store data cached in ShopPreferences. update, saveStoreData,
 * loadStoreData and check all go through setState, which stores the data and notifies registered
 * StoreStateListeners only when the state number changes. isDenied(level) holds the rules; the
 * Context overloads add a toast explaining the block, and showUpgradeDialog is a separate prompt
 * for features the store level lacks.
 */
package com.brivaza.seller.common.helper;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.brivaza.seller.R;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.view.SimpleDialog;
import com.brivaza.seller.model.openshop.StoreData;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺权限检查
 * <p>按店铺总状态（StoreData.getTotalStoreState）和功能模块判断操作是否被禁止，返回 true 表示被禁止。</p>
 * <p>模块：1 工作台，2 客户管理，3 交易管理，4 商品管理，5 店铺管理。</p>
 * <ul>
 * <li>14 未开店用户：所有模块禁止</li>
 * <li>2 店铺已关闭：所有模块禁止</li>
 * <li>3 店铺待审核/已过期：除交易管理外的模块禁止</li>
 * <li>其它状态（1 营业中，4 暂停营业，15/-1 无数据）：不禁止</li>
 * </ul>
 */
public class PermissionChecker {

    /** 工作台 */
    public static final int LEVEL_WORKTABLE = 1;
    /** 交易管理 */
    public static final int LEVEL_DEAL = 3;

    /**
     * Created on the first getInstance call; a context passed to later calls is ignored.
     */
    private static PermissionChecker instance;

    private final Context context;
    private StoreData storeData;
    /**
     * Replaced in the constructor by the state of the cached store data.
     */
    private int storeState = 15;
    private final List<StoreStateListener> listeners = new ArrayList<>();

    private PermissionChecker(Context context) {
        // Keeps the application context when there is one, so the singleton holds no Activity
        // passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        storeData = ShopPreferences.getStoreData(this.context);
        storeState = StoreData.getTotalStoreState(storeData);
    }

    public static synchronized PermissionChecker getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionChecker(context);
        }
        return instance;
    }

    /** 店铺是否营业中 */
    public static boolean isStoreOpen(int storeState) {
        return storeState == 1;
    }

    /** 当前店铺总状态 */
    public int getStoreState() {
        return storeState;
    }

    public void addStoreStateListener(StoreStateListener listener) {
        // A repeated registration is ignored, so each listener is called once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeStoreStateListener(StoreStateListener listener) {
        listeners.remove(listener);
    }

    /** 用最新的店铺数据更新状态，状态改变时通知监听者 */
    public void update(StoreData data) {
        setState(data, StoreData.getTotalStoreState(data));
    }

    /**
     * 记录店铺数据
     *
     * @param fallbackState 店铺数据没有状态（-1）时使用的状态
     */
    public void saveStoreData(StoreData data, int fallbackState) {
        int state = StoreData.getTotalStoreState(data);
        // For example, data without a state (-1) and fallbackState 3 records state 3, which denies
        // every module except trade management.
        setState(data, state == -1 ? fallbackState : state);
    }

    /** 用缓存的店铺数据填充 data */
    public void loadStoreData(StoreData data) {
        StoreData cached = ShopPreferences.getStoreData(context);
        if (cached == null || data == null) {
            return;
        }
        // Copies every non-static, non-final field declared in StoreData from the cache into data
        // by reflection; fields inherited from a superclass are not copied.
        for (java.lang.reflect.Field field : StoreData.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (java.lang.reflect.Modifier.isStatic(modifiers) || java.lang.reflect.Modifier.isFinal(modifiers)) {
                continue;
            }
            try {
                field.setAccessible(true);
                // A field that cannot be accessed is skipped silently and keeps its old value in
                // data.
                field.set(data, field.get(cached));
            } catch (IllegalAccessException ignored) {
            }
        }
        // After the copy, data itself, not the cached object, becomes the tracked store data.
        update(data);
    }

    /** 重新读取缓存的店铺数据并通知状态变化 */
    public void check() {
        StoreData cached = ShopPreferences.getStoreData(context);
        if (cached != null) {
            update(cached);
        }
    }

    private void setState(StoreData data, int state) {
        // The data is replaced even when the state is unchanged, and listeners hear nothing in
        // that case.
        storeData = data;
        if (state != storeState) {
            storeState = state;
            // Iterates over a copy, so a listener may add or remove listeners during its callback
            // without a ConcurrentModificationException.
            for (StoreStateListener listener : new ArrayList<>(listeners)) {
                listener.onStoreStateChanged(data, state);
            }
        }
    }

    /** 模块 level 是否被禁止（不提示） */
    public boolean isDenied(int level) {
        switch (storeState) {
            case 14:
            case 2:
                return true;
            case 3:
                // For example, state 3 with LEVEL_DEAL returns false, and with LEVEL_WORKTABLE
                // returns true.
                return level != LEVEL_DEAL;
            default:
                return false;
        }
    }

    /**
     * 检查点击 viewId 的操作在模块 level 中是否被禁止，禁止时提示原因
     *
     * @return true 被禁止
     */
    public boolean isDenied(Context context, int viewId, int level) {
        if (!isDenied(level)) {
            return false;
        }
        // A null context still reports the denial, only without the toast.
        if (context != null) {
            int tipRes;
            switch (storeState) {
                case 2:
                    tipRes = R.string.worktable_close_shop_tip;
                    break;
                case 3:
                    tipRes = R.string.worktable_pending_shop_tip;
                    break;
                default:
                    // Among the denied states only 14 reaches here, the no-store case.
                    tipRes = R.string.no_store_data_tip;
                    break;
            }
            Toast.makeText(context, tipRes, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /** 检查店铺本身（工作台级别）是否被禁止，禁止时提示原因 */
    public boolean isDenied(Context context) {
        // With LEVEL_WORKTABLE, states 14, 2 and 3 all count as denied.
        return isDenied(context, -1, LEVEL_WORKTABLE);
    }

    /** 当前店铺等级没有该功能时，提示升级店铺 */
    public void showUpgradeDialog(FragmentActivity activity) {
        // Does nothing when the activity is null or finishing, since a dialog could not be shown
        // on it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SimpleDialog dialog = new SimpleDialog(activity, 0);
        dialog.setTitleText("升级提示")
                .setMessageText("您的店铺等级暂未开通此功能，请升级店铺后使用")
                .setCancelText("知道了")
                .setCancelListener(new UpgradeDialogCloseListener(dialog));
        dialog.show();
    }
}
