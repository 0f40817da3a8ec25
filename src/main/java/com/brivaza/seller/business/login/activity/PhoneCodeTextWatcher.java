/*
 * Watches the verification-code field of PhoneCodeActivity. Every edit clears the error text, and
 * submit is enabled only when exactly six characters are present.
 */
package com.brivaza.seller.business.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneCodeTextWatcher implements TextWatcher {
    final PhoneCodeActivity activity;

    PhoneCodeTextWatcher(PhoneCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String text = s.toString();
        activity.errorView.setText("");
        // Only the count is checked, not which characters were typed: five characters disable
        // submit, six enable it, and a seventh disables it again.
        if (text.length() == 6) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }
}
