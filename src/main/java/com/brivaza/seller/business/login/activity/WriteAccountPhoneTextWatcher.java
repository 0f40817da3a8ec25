/*
 * Formats and validates WriteAccountActivity's phone field while the user types. The clear button
 * is shown only for non-empty input. Submit is enabled only when the digits, with dashes removed,
 * pass InputValidator.isValidMobile and number exactly 11. A dash is inserted after the third and
 * eighth characters to give 138-1234-5678, and a trailing dash is removed when deletion leaves
 * one.
 */
package com.brivaza.seller.business.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brivaza.seller.business.login.util.InputValidator;

class WriteAccountPhoneTextWatcher implements TextWatcher {

    final WriteAccountActivity activity;

    WriteAccountPhoneTextWatcher(WriteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String phoneText = s.toString();
        if (phoneText.length() == 0) {
            activity.clearButton.setVisibility(View.GONE);
        } else if (phoneText.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        }

        // Validation ignores dashes, so "138-1234-5678" is checked as the 11 digits "13812345678".
        String newText = phoneText.replace("-", "");
        if (InputValidator.isValidMobile(newText.toString()) && newText.length() == 11) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }

        // At length 4, either a dash was left at the end by deletion, so "138-" becomes "138", or
        // a fourth digit was typed, so "1381" becomes "138-1".
        if (phoneText.length() == 4) {
            final String substring = phoneText.substring(3);
            final String dash = new String("-");
            if (substring.equals(dash)) {
                final String text = phoneText.substring(0, 3);
                // setText calls this watcher again with length 3 or 5, which matches neither
                // formatting branch, so no loop follows.
                activity.phoneEditText.setText(text);
                activity.phoneEditText.setSelection(text.length());
            } else {
                final String text = phoneText.substring(0, 3) + "-" + phoneText.substring(3);
                activity.phoneEditText.setText(text);
                activity.phoneEditText.setSelection(text.length());
            }
        }
        // The same rule applies at the second dash: "138-1234-" becomes "138-1234" and "138-12345"
        // becomes "138-1234-5". Only the exact lengths 4 and 9 trigger formatting.
        if (phoneText.length() == 9) {
            String substring = phoneText.substring(8);
            String dash = new String("-");
            if (substring.equals(dash)) {
                String text = phoneText.substring(0, 8);
                activity.phoneEditText.setText(text);
                activity.phoneEditText.setSelection(text.length());
            } else {
                String text = phoneText.substring(0, 8) + "-" + phoneText.substring(8);
                activity.phoneEditText.setText(text);
                activity.phoneEditText.setSelection(text.length());
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
