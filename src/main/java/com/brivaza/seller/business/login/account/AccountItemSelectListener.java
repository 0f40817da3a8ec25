/*
 * Click handler for a whole row: on click it looks up the account at its stored position in the
 * adapter's list and passes it to the adapter's listener.
 */
package com.brivaza.seller.business.login.account;

import android.view.View;

class AccountItemSelectListener implements View.OnClickListener {

    final AccountSelectAdapter adapter;
    final int position;

    AccountItemSelectListener(AccountSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAccountSelected(adapter.accounts.get(position));
    }
}
