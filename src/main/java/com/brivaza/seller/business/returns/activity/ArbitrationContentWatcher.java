/*
 * Keeps the arbitration screen's character counter in step with its content field; all three
 * callbacks log their arguments under the tag "test", and only afterTextChanged updates the UI.
 */
package com.brivaza.seller.business.returns.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivaza.framework.util.LogUtil;

class ArbitrationContentWatcher implements TextWatcher {
  final ReturnsArbitrationActivity activity;

  ArbitrationContentWatcher(ReturnsArbitrationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s) {
    LogUtil.log("test", "afterTextChanged s:" + s);
    // Shows the full current length, not the change: after typing "abc" the counter reads "3".
    activity.mContentLengthView.setText(String.valueOf(s.length()));
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
    LogUtil.log("test", "beforeTextChanged s:" + s + " start:" + start + " count:"
        + count + " after:" + after);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    LogUtil.log("test", "onTextChanged s:" + s + " start:" + start + " before:"
        + before + " count:" + count);
  }
}
