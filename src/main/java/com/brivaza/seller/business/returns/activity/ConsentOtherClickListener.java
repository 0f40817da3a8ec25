/*
 * Click handler for the consent screen that ignores the clicked view and opens the address page
 * through the activity.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

class ConsentOtherClickListener implements View.OnClickListener {
  final ReturnsConsentActivity activity;

  ConsentOtherClickListener(ReturnsConsentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.openAddressPage();
  }
}
