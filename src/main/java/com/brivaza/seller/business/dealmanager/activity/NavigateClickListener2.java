/*
 * Click listener that opens another activity from OrderSortActivity. The target class, extras and
 * launch mode are fixed when the listener is constructed.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class NavigateClickListener2 implements View.OnClickListener {
    final OrderSortActivity activity;
    final Class targetClass;
    final Bundle extras;
    final boolean forResult;

    NavigateClickListener2(OrderSortActivity orderSortActivity, Class cls, Bundle bundle, boolean forResult) {
        this.activity = orderSortActivity;
        this.targetClass = cls;
        this.extras = bundle;
        this.forResult = forResult;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, this.targetClass);
        intent.putExtras(this.extras);
        // When forResult is set, the launch uses request code 160, so the result returns to
        // OrderSortActivity's onActivityResult under that code. Otherwise no result is delivered.
        if (this.forResult) {
            this.activity.startActivityForResult(intent, 160);
        } else {
            this.activity.startActivity(intent);
        }
    }
}
