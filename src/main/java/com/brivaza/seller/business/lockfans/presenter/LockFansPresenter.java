/*
 * Wraps SuofenApi for the lock-fans screen, forwarding each call and its callback unchanged and
 * cancelling outstanding work on release. One api instance is built per presenter and shared by
 * all calls.
 */
package com.brivaza.seller.business.lockfans.presenter;

import android.content.Context;

import com.brivaza.seller.business.lockfans.api.SuofenApi;
import com.brivaza.seller.model.lockfans.MyCustomerResponseBean;
import com.brivaza.seller.model.lockfans.NewCustomer;
import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

/**
 * The lock-fans screen's requests: importing the picked customers and paging its customer list.
 */
public class LockFansPresenter {

    /**
     * Made once from the screen's context; release cancels through this same instance.
     */
    private final SuofenApi api;

    public LockFansPresenter(Context context) {
        api = new SuofenApi(context);
    }

    /**
     * Marks the customers as imported from the given source type.
     */
    public void importCustomers(int statusType, List<NewCustomer> customers, ResponseCallback<String> callback) {
        api.setImportStatus(statusType, customers, callback);
    }

    /**
     * Loads the given page of the seller's customers among the users of suoFenBeans.
     */
    public void loadMoreCustomers(int page, List<SuoFenBean> suoFenBeans,
            ResponseCallback<MyCustomerResponseBean> callback) {
        // The page number and the SuoFenBean list pass through untouched; paging rules belong to
        // the api.
        api.requestMyCustomers(page, suoFenBeans, callback);
    }

    /**
     * Cancels the requests still pending.
     */
    public void release() {
        api.cancelAll();
    }
}
