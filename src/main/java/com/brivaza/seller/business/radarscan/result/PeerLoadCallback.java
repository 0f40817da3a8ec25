/*
 * Receives the peer-store data for the peer tab. On success it replaces the fragment's peerData;
 * on error it toasts the message and keeps the previous peerData. Either way refreshPeers runs and
 * redraws from whatever the fragment holds.
 */
package com.brivaza.seller.business.radarscan.result;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.radarscan.RadarScanPeer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class PeerLoadCallback implements ResponseCallback<RadarScanPeer> {
    /**
     * 同行数据加载的回调
     */

    final ScanResultFragment fragment;

    PeerLoadCallback(ScanResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<RadarScanPeer> response) {
        if (response.hasError()) {
            ToastUtil.show(fragment.getContext(), response.getErrorMessage());
        } else {
            fragment.peerData = response.getData();
        }
        fragment.refreshPeers();
    }
}
