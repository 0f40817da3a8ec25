/*
 * Opens CustomAddContactActivity to complete the customer shown on ShowCustomerInfoActivity,
 * passing the customer, its id, the completion flag and add type "1", then closes the info screen.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.view.View;

class CustomerInfoEditClickListener implements View.OnClickListener {
    final ShowCustomerInfoActivity activity;
    CustomerInfoEditClickListener(final ShowCustomerInfoActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                CustomAddContactActivity.class);
        intent.putExtra("improve_customer_info_ornot", true);// 是否完善客户信息
        intent.putExtra("customerid", activity.customer.getCustomerId());
        // The whole customer object goes into the intent, so its class must be Serializable or
        // Parcelable for putExtra to accept it.
        intent.putExtra("customer", activity.customer);
        intent.putExtra("addtype", "1");
        activity.startActivity(intent);
        // Because the info screen is finished, Back from the edit screen does not return to it.
        activity.finish();
    }
    
}
