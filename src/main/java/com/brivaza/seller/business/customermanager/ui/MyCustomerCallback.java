/*
 * Handles the "my customer" response for CustomerManagerFragment. Each returned NewCustomer gets
 * title type 9, and the list is wrapped in a single SuoFenBean section. LockFansActivity is then
 * opened with that section and the total count. An empty or null list shows a toast and hides the
 * fragment's top message bar instead. API errors are toasted, while other errors and a null
 * payload do nothing.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brivaza.seller.business.lockfans.activity.LockFansActivity;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.model.lockfans.MyCustomerResponseBean;
import com.brivaza.seller.model.lockfans.NewCustomer;
import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

class MyCustomerCallback implements ResponseCallback<MyCustomerResponseBean> {

    final CustomerManagerFragment fragment;

    MyCustomerCallback(CustomerManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<MyCustomerResponseBean> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                this.fragment.showToast(result.getErrorMessage());
            }
        } else {
            if (null != result.getData()) {
                List<NewCustomer> list = result.getData().getMyCustomerData();
                int count = result.getData().getCount();
                if (null != list && list.size() != 0) {
                    // Only a total above 20 hands the list to fragment.addLoadingItem; for
                    // example, count 25 does and count 20 does not.
                    if (count > 20) {
                        this.fragment.addLoadingItem(list);
                    }
                    for (NewCustomer newCustomer : list) {
                        newCustomer.setTitleType(9);
                    }
                    // The page receives exactly one section, and its type 9 matches the type just
                    // set on every item.
                    List<SuoFenBean> suoFenBeanList = new ArrayList<SuoFenBean>();
                    SuoFenBean suoFenBean = new SuoFenBean();
                    suoFenBean.setType(9);
                    suoFenBean.setTitleName("我的客户");
                    suoFenBean.setData(list);
                    suoFenBeanList.add(suoFenBean);
                    // The page opens only when isDenied is false. Otherwise the result is dropped
                    // without notice.
                    if (!PermissionChecker.getInstance((Context) fragment.getActivity()).isDenied(fragment.getActivity())) {
                        Intent intent = LockFansActivity.newIntent(fragment.context, suoFenBeanList, 4, count);
                        this.fragment.startActivity(intent);
                    }
                } else {
                    // Reached for both a null list and a list of size 0.
                    this.fragment.showToast("没有新增的客户！");
                    this.fragment.topMessageLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
