/*
 * Checks the feedback text before sending it through FeedBackActivity's settingManager, with
 * FeedBackSendCallback handling the reply.
 */
package com.brivaza.seller.business.setting.activity;

import android.view.View;

import com.brivaza.seller.R;

class FeedBackSubmitListener implements View.OnClickListener {

	final FeedBackActivity activity;

	FeedBackSubmitListener(FeedBackActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View v) {
		// 发送意见反馈
		String content = activity.opinionEditText.getText().toString().trim();
		if (content == null || content.equals("")) {
			activity.showLongToastResource(R.string.setting_feedback_empty_tip);
		} else if (content.length() < 10) {
			activity.showLongToast("请输入10-200字的意见反馈！");
		} else {
			activity.settingManager.submitSuggestion(content,
					new FeedBackSendCallback(this));
		}
	}

}
