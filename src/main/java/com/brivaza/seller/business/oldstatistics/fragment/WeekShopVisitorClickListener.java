/*
 * Opens ShopVisitorActivity when the week visitor chart is tapped, using the fragment's host
 * activity as both the intent context and the launcher. The fragment must still be attached,
 * because getActivity returns null otherwise.
 */
package com.brivaza.seller.business.oldstatistics.fragment;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.business.oldstatistics.activity.ShopVisitorActivity;

class WeekShopVisitorClickListener implements
        View.OnClickListener {
    final WeekStatisticsFragment fragment;

    WeekShopVisitorClickListener(WeekStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ShopVisitorActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
