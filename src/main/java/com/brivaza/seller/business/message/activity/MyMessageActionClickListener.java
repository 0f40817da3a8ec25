/*
 * Click listener bound to one list position that closes the activity's dialog and then deletes the
 * conversation at that position.
 */
package com.brivaza.seller.business.message.activity;

import android.view.View;

class MyMessageActionClickListener implements View.OnClickListener {

    final MyMessageActivity activity;
    final int position;

    MyMessageActionClickListener(MyMessageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when dismiss failed, because that exception is caught above.
        activity.deleteConversation(position);
    }
}
