/*
 * Receives a group's customers and shows them on the group management screen. The list is sorted
 * in place with CustomerSortComparator, and the header shows its size as a head count. A new
 * CustomerAdapter2 built on that same list is then set on the list view.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.business.customermanager.adapter.CustomerAdapter2;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.CustomerManager.ShowGroupViewDataListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 显示本地区客户数据回调.
 * @class GroupManagerDataListener
 */
class GroupManagerDataListener implements ShowGroupViewDataListener {

    /**
     * 分组管理.
     */
    final GroupManagerActivity activity;

    /**
     * 构造函数.
     *
     * @param activity 分组管理.
     */
    GroupManagerDataListener(final GroupManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadGroupViewData(final List<Customer> customers, final String regionName, final int noUse) {
        activity.groupTask = new CustomerSortComparator(activity);
        activity.customers = new ArrayList<Customer>();
        activity.customers = customers;
        // Sorting here also reorders the caller's list, since activity.customers now refers to
        // that same object.
        Collections.sort(activity.customers, activity.groupTask);
        activity.peopleNumView.setText(activity.getString(R.string.customer_manager_peoplenum, String.valueOf(activity.customers.size())));
        activity.customerAdapter = new CustomerAdapter2(activity, activity.customers,
                "1", null, null);
        activity.listView.setAdapter(activity.customerAdapter);
    }
}
