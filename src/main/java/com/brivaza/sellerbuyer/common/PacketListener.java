/*
 * Callback that takes an event name and its payload object.
 */
package com.brivaza.sellerbuyer.common;

public interface PacketListener {

    public void onPacket(String event, Object data);

}
