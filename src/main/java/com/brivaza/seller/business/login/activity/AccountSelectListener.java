/*
 * Fills the login form from a saved account picked in the account popup, and refreshes the popup's
 * list after an account is deleted, working directly on LoginActivity's fields.
 */
package com.brivaza.seller.business.login.activity;

import com.brivaza.seller.business.login.account.AccountActionListener;
import com.brivaza.seller.model.login.LocalAccount;

import java.util.ArrayList;

class AccountSelectListener implements AccountActionListener {
    final LoginActivity activity;

    AccountSelectListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountSelected(String selectted) {
        // A null result leaves the form untouched, but the popup is still closed below.
        LocalAccount localAcc = activity.loadAccount(selectted);
        if (localAcc != null) {
            activity.usernameInput.setText(localAcc.getUserName());
            String dpwd = activity.decodePassword(localAcc.getPassWord());
            activity.passwordInput.setText(dpwd);
            activity.rememberPasswordCheckBox.setChecked(localAcc.isRememberPassWord());
        }
        activity.showAccountPopup(false);
    }

    @Override
    public void onAccountDeleted(String account) {
        activity.removeAccount(account);
        // The names are copied into a new list, so the adapter does not get the activity's own
        // collection.
        ArrayList names = new ArrayList(activity.accountNames);
        activity.accountAdapter.setAccounts(names);
    }
}
