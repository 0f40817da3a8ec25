/*
 * Forwards a tapped search row to the host activity through the CustomerSelectListener captured in
 * SearchResultFragment.onAttach.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brivaza.seller.model.customermanager.Customer;

class SearchItemClickListener implements OnItemClickListener {
    final SearchResultFragment fragment;

    SearchItemClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // position indexes fragment.customers directly, so no header rows may be added to this
        // list.
        fragment.selectionListener.onCustomerSelected(fragment.customers.get(position));
    }
}
