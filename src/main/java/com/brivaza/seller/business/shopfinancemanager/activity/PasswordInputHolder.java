/*
 * Groups the intro text, submit button and password field of one password page, so that
 * PasswordActivity.fillPage can set them up.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class PasswordInputHolder {
    protected PasswordInputHolder() {
    }

    public TextView introView;
    public Button submitButton;
    public EditText passwordInput;
}
