/*
 * Callback that receives the customer a row asked to delete.
 */
package com.brivaza.seller.business.customermanager.adapter;

import com.brivaza.seller.model.customermanager.Customer;

/**
 * 删除顾客的回调
 */
public interface CustomerDeleteListener {
    void onCustomerDelete(Customer customer);
}
