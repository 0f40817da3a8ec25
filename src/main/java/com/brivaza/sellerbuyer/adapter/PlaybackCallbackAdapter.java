package com.brivaza.sellerbuyer.adapter;

import com.brivaza.sellerbuyer.common.PlaybackCallback;

/**
 * Stops the shared voice animation and sets it to frame index 2 when playback ends or stops.
 * Start and error leave it unchanged.
 */
class PlaybackCallbackAdapter implements PlaybackCallback {
	final TestChatAdapter adapter;

	PlaybackCallbackAdapter(TestChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPlayStarted() {
	}

	@Override
	public void onPlayCompleted() {
		if (adapter.playingAnimation != null) {
			adapter.playingAnimation.stop();
			adapter.playingAnimation.selectDrawable(2);
		}
	}

	@Override
	public void onPlayStopped() {
		if (adapter.playingAnimation != null) {
			adapter.playingAnimation.stop();
			adapter.playingAnimation.selectDrawable(2);
		}
	}

	@Override
	public void onPlayError() {
	}

}
