/*
 * Completes a tag submission for one customer. On success, it toasts the server's message,
 * replaces the stored customer's tags, broadcasts a tag-data update and returns the tags to the
 * caller as RESULT_OK before closing. On failure, only API errors show a toast, and the screen
 * stays open.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.io.Serializable;
import java.util.List;

class SelectTagSubmitCallback implements ResponseCallback<String> {
	final SelectTagActivity activity;
	final List tags;
	SelectTagSubmitCallback(final SelectTagActivity activity,
			final List tags) {
		this.activity=activity;
		this.tags=tags;
	}

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.hasError() ) {
        	if(result.isApiError())
        		activity.showLongToast(result.getErrorMessage());
        } else {
        	String msgString = result.getData();
        	activity.showLongToast(msgString);
			// The local copy takes the new tags, and the tag list is told to count again.
			Customer customer = SellerDao.getCustomerById(activity.getIntent().getIntExtra("mCustomerId", 0));
			customer.setTagList(tags);
			// The customer's existing tag rows are deleted before saving, so the saved customer
			// carries only the new tags.
			SellerDao.deleteCustomerTagsByCustomer(customer.getCustomerId());
			SellerDao.saveCustomer(null, customer);
			activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.usertag.data"));
        	Intent backData = new Intent();
			// The list is cast to Serializable for putExtra, so the runtime list type must really
			// be Serializable or the cast throws.
			backData.putExtra("taglist", (Serializable) tags);
			activity.setResult(Activity.RESULT_OK, backData);
			activity.finish();
        }
    }
}
