/*
 * Click handler for a row's delete icon: on click it looks up the account at its stored position
 * in the adapter's list and passes it to the adapter's listener.
 */
package com.brivaza.seller.business.login.account;

import android.view.View;

class AccountItemDeleteListener implements View.OnClickListener {

    final AccountSelectAdapter adapter;
    final int position;

    AccountItemDeleteListener(AccountSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAccountDeleted(adapter.accounts.get(position));
    }
}
