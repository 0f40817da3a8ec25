/*
 * Callbacks a host receives when a listed account is picked or removed.
 */
package com.brivaza.seller.business.login.account;

/**
 * 账号选择监听器
 *
 */
public interface AccountActionListener {

    public void onAccountSelected(String account);

    public void onAccountDeleted(String account);
}
