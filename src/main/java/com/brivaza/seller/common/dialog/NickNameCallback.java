/*
 * Receives the submitted nickname and, on close, the reminder checkbox state.
 */
package com.brivaza.seller.common.dialog;

public interface NickNameCallback {
    void onNickSubmit(String name);

    void onNickDialogClosed(boolean closed);
}
