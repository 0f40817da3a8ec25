/*
 * Data listener for the customer region screen. It hands each loaded group's name, type and
 * customers to the CustomerManager given at construction through forwardPage. The arguments arrive
 * as customers, name, type and are reordered to match that method.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.CustomerManager;
import com.brivaza.seller.model.customermanager.CustomerManager.ShowGroupViewDataListener;

import java.util.List;

/**
 * 分组数据加载完成后转交客户管理器跳转页面.
 * @class GroupViewDataForwarder
 */
class GroupViewDataForwarder implements ShowGroupViewDataListener {

    /**
     * 本地区客户分组.
     */
    final CustomerRegionActivity activity;

    /**
     * 客户管理器.
     */
    final CustomerManager manager;

    /**
     * 构造方法.
     * @param activity 本地区客户分组
     * @param manager 客户管理器
     */
    GroupViewDataForwarder(final CustomerRegionActivity activity, final CustomerManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void loadGroupViewData(final List<Customer> customers, final String name, final int type) {
        manager.forwardPage(name, type, customers);
    }

}
