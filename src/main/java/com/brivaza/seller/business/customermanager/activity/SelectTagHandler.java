package com.brivaza.seller.business.customermanager.activity;

import android.os.Handler;
import android.os.Message;

import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.init.UserSession;

/**
 * Receives message 291 from CustomerSaveRunnable after the tags are stored, then reloads this
 * user's tags on the handler's thread.
 */
class SelectTagHandler extends Handler {
	final SelectTagActivity activity;
	SelectTagHandler(final SelectTagActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// 291: the tags have been saved locally, reload them
		if (msg.what == 291) {
			activity.onTagsLoaded(SellerDao.getTagsByUser(UserSession
					.getInstance().getUser().getUid()));
		}
		super.handleMessage(msg);
	}
}
