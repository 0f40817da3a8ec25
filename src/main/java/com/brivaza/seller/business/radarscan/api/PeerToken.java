/*
 * Gson type token for RadarScanPeer; PeerCallback creates one for each parse and passes it to
 * fromJson.
 */
package com.brivaza.seller.business.radarscan.api;

import com.brivaza.seller.model.radarscan.RadarScanPeer;
import com.google.gson.reflect.TypeToken;

/**
 * 同行店铺信息的类型
 */
class PeerToken extends TypeToken<RadarScanPeer>{

    final PeerCallback callback;

    PeerToken(PeerCallback callback) {
        this.callback = callback;
    }
}
