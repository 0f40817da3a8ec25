/*
 * Timer step while recording: under 60000 ms it posts message 1 and refreshes recordDuration from
 * the player; otherwise it posts message 2.
 */
package com.brivaza.sellerbuyer.common;

import java.util.TimerTask;

class VoiceTimerTask extends TimerTask {

	final LongPressListener owner;

	VoiceTimerTask(LongPressListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		if (owner.editor.recordDuration < 60 * 1000) {
			owner.editor.uiHandler.sendEmptyMessage(1);
			owner.editor.recordDuration = owner.editor.voicePlayer.getDuration();
		} else {
			owner.editor.uiHandler.sendEmptyMessage(2);
		}
	}
}
