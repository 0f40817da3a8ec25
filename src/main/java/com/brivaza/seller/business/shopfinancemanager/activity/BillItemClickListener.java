/*
 * Opens the bill detail screen for a tapped row. The bill at that position is passed under the
 * extra key param_bill.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class BillItemClickListener implements AdapterView.OnItemClickListener{
    final BillListActivity activity;

    BillItemClickListener(BillListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, BillDetailActivity.class);
        // The position indexes bills directly. Bill must be Serializable.
        intent.putExtra("param_bill", activity.bills.get(position));
        // The list activity is not finished, so going back from the detail screen returns to the
        // list.
        activity.startActivity(intent);
    }
}
