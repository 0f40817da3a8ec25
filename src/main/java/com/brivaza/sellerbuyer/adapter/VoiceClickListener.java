/*
 * On a tap on a voice bubble, toggles the adapter's shared animation using the incoming or
 * outgoing drawable. It then asks the listener to play the message, passing the callback that
 * stops the animation when playback ends.
 */
package com.brivaza.sellerbuyer.adapter;

import android.view.View;

import com.brivaza.sellerbuyer.DrawableRes;

class VoiceClickListener implements View.OnClickListener {
	final TestChatAdapter adapter;

	VoiceClickListener(TestChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		VoiceViewHolder holder = (VoiceViewHolder) v.getTag();
		adapter.playVoiceAnimation(holder.voiceImageView,
				holder.message.isReceive() ? DrawableRes.revice_voice_anim : DrawableRes.voice_anim);
		adapter.listener.playVoice(holder.message, adapter.playbackCallback);
	}
}
