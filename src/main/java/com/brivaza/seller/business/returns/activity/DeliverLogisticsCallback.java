/*
 * Fills the deliver screen's logistics spinner from the list of strings the server returns.
 */
package com.brivaza.seller.business.returns.activity;

import android.widget.ArrayAdapter;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class DeliverLogisticsCallback implements ResponseCallback<ArrayList<String>> {
  final DeliverActivity activity;

  DeliverLogisticsCallback(DeliverActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ApiResult<ArrayList<String>> result) {
    if (result.hasError()) {
      // Any error, API or network, switches the page to its error state.
      activity.loadingPage.showError();
    } else {
      // Uses R.layout.spinner for the closed spinner and spinner_item for the drop-down rows; the
      // loading page shows content only after the adapter is set.
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner, result.getData());
      adapter.setDropDownViewResource(R.layout.spinner_item);
      activity.mLogisticsView.setAdapter(adapter);
      activity.loadingPage.showContent();

    }
  }
}
