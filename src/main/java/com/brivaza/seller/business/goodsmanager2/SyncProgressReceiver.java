/*
 * Handles upload-progress broadcasts by storing progress, release time and state on the fragment.
 * It then re-queries the goods and refreshes the upload list with them.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.business.goods.adapter.EmptyGoodsAdapter;

class SyncProgressReceiver extends BroadcastReceiver {
	private final GoodsNotShelfFragment fragment;

	SyncProgressReceiver(GoodsNotShelfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Reads the Bundle without a null check, so the broadcast must carry extras; missing keys
		// default to 100, 0 and 3.
		fragment.uploadProgress = bundle.getInt("total_gress", 100);
		fragment.releaseTime = bundle.getLong("release_tiem");
		fragment.uploadState = intent.getIntExtra("upload_state", 3);
		LogUtil.log("devlog01", fragment.uploadProgress + "     " + fragment.releaseTime + "      " + fragment.uploadState
			+ "      ");
		fragment.loadGoodsCounts();
		fragment.normalAdapter.setGoodsWithState(fragment.uploadGoods, fragment.uploadState, fragment.uploadProgress,
				fragment.releaseTime + "");
		fragment.normalListView.setAdapter(fragment.normalAdapter);
		// After the upload list is refilled, an empty list is swapped for the placeholder adapter.
		if (fragment.uploadGoods.size() == 0) {
			fragment.normalListView.setAdapter(new EmptyGoodsAdapter(fragment.getContext()));
		}
	}
}
