/*
 * Parses the peer store response into a RadarScanPeer with the api's shared Gson and a new
 * PeerToken. Unlike CustomerCallback, it gives an empty array no special handling.
 */
package com.brivaza.seller.business.radarscan.api;

import com.brivaza.seller.model.radarscan.RadarScanPeer;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * 解析同行店铺信息
 */
class PeerCallback implements JsonConverter {

    final RadarScanApi api;

    PeerCallback(RadarScanApi api) {
        this.api = api;
    }

    public RadarScanPeer parsePeer(JsonElement jsonElement){
        return api.gson.fromJson(jsonElement,new PeerToken(this).getType());
    }

    @Override
    public Object convert(JsonElement element) {
        return parsePeer(element);
    }
}
