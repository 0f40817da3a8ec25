/*
 * Builds the not-connected-to-server message from the host context's resources and displays it as
 * a short toast when run.
 */
package com.brivaza.easesdk.IM.activity;

import android.widget.Toast;

class ShowNotConnectedToastAlt implements Runnable {
    final ChatHost host;

    ShowNotConnectedToastAlt(ChatHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        String error = host.context.getResources().getString(
                com.brivaza.easesdk.EaseStrings.Is_not_yet_connected_to_the_server);
        Toast.makeText(host.context, error, Toast.LENGTH_SHORT).show();
    }
}
