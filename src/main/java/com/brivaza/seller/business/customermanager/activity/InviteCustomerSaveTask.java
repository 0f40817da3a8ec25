/*
 * Background task started by InviteCustomerCallback. It copies the id from the returned customer
 * onto the activity's own customer, sets that customer's source to 3 and saves it through
 * SellerDao.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.j256.ormlite.dao.Dao;

/**
 * 保存客户数据
 *
 */
class InviteCustomerSaveTask implements Runnable {
    final InviteCustomerCallback outer;
    final Customer customer;
    InviteCustomerSaveTask(InviteCustomerCallback outer, Customer customer) {
        this.outer = outer;
        this.customer = customer;
    }

    @Override
    public void run() {
        outer.activity.customer.setCustomerId(customer.getCustomerId());
        outer.activity.customer.setCustomerSource(3);
        SellerDao.saveCustomer((Dao) null, outer.activity.customer);
    }
}
