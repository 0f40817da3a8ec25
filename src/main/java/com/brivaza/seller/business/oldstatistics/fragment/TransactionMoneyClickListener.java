/*
 * Opens TransactionMoneyActivity when the month amount chart is tapped, using the fragment's host
 * activity as both the intent context and the launcher. The fragment must still be attached,
 * because getActivity returns null otherwise.
 */
package com.brivaza.seller.business.oldstatistics.fragment;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.business.oldstatistics.activity.TransactionMoneyActivity;

class TransactionMoneyClickListener implements View.OnClickListener {
    final MonthStatisticsFragment fragment;

    TransactionMoneyClickListener(MonthStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), TransactionMoneyActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
