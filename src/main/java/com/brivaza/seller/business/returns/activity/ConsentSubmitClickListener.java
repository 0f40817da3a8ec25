/*
 * Click handler for the consent screen's submit action; the view is ignored, and confirmConsent on
 * the activity does the work.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

class ConsentSubmitClickListener implements View.OnClickListener {
  final ReturnsConsentActivity activity;

  ConsentSubmitClickListener(ReturnsConsentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.confirmConsent();
  }
}
