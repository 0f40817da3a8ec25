package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class IncomeBillItemClickListener implements AdapterView.OnItemClickListener {
    final IncomeListActivity activity;

    IncomeBillItemClickListener(IncomeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Position indexes activity.bills directly, so rows and bills must stay aligned. The extra
        // requires Bill to be Serializable.
        Intent intent = new Intent(activity, BillDetailActivity.class);
        intent.putExtra("param_bill", activity.bills.get(position));
        activity.startActivity(intent);
    }
}
