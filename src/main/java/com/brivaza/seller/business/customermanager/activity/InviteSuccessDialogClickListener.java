/*
 * Button handler for the invite-success dialog. It opens ShowCustomerInfoActivity with the trimmed
 * grade label and the activity's customer, then returns the invited customer's id to the caller as
 * RESULT_OK and finishes.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.brivaza.seller.model.customermanager.Customer;

class InviteSuccessDialogClickListener implements DialogInterface.OnClickListener {
    final InviteCustomerCallback outer;
    final Customer customer;
    InviteSuccessDialogClickListener(InviteCustomerCallback outer, Customer customer) {
        this.outer = outer;
        this.customer = customer;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(outer.activity, ShowCustomerInfoActivity.class);
        intent.putExtra("grade_name", outer.activity.gradeText.getText().toString().trim());
        intent.putExtra("customer", outer.activity.customer);
        outer.activity.startActivity(intent);
        Intent resultIntent = new Intent();
        // The id comes from the reply customer, the same id InviteCustomerSaveTask copies onto the
        // activity's customer.
        resultIntent.putExtra("customerid", customer.getCustomerId());
        outer.activity.setResult(Activity.RESULT_OK, resultIntent);
        outer.activity.finish();
    }
}
