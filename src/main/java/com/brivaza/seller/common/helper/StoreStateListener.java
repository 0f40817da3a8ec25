package com.brivaza.seller.common.helper;

import com.brivaza.seller.model.openshop.StoreData;

/**
 * 店铺状态变化监听，由 PermissionChecker 在店铺状态改变时回调
 */
public interface StoreStateListener {

    /**
     * @param storeData  最新的店铺数据
     * @param storeState 店铺总状态（见 StoreData.getTotalStoreState）
     */
    void onStoreStateChanged(StoreData storeData, int storeState);
}
