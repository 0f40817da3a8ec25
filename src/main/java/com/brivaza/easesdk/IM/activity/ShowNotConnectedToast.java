package com.brivaza.easesdk.IM.activity;

import android.widget.Toast;

/**
 * Posted as a Runnable so the toast can be shown from whichever thread runs it.
 */
class ShowNotConnectedToast implements Runnable {
    final ChatHost host;

    ShowNotConnectedToast(ChatHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        String error = host.context.getResources().getString(
                com.brivaza.easesdk.EaseStrings.Is_not_yet_connected_to_the_server);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(host.context, error, 0).show();
    }
}
