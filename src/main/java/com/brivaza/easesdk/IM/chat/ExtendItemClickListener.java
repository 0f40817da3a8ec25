/*
 * On a tap of an extras icon, posts the holder's current ExtendItem as an event to the shared
 * BusManager instance rather than calling a listener directly.
 */
package com.brivaza.easesdk.IM.chat;

import android.view.View;

import app.event.bus.BusManager;

class ExtendItemClickListener implements View.OnClickListener {

    final ExtendItemHolder holder;

    ExtendItemClickListener(ExtendItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ExtendItem item = holder.getItem();
        BusManager.getInstance().post(item);
    }

}
