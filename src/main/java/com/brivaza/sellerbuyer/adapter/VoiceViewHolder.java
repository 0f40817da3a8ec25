/*
 * Row holder for voice messages: the clickable bubble layout, the animated icon and the length
 * label. getView tags the layout with this holder so VoiceClickListener can read it back.
 */
package com.brivaza.sellerbuyer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.sellerbuyer.ViewIds;

class VoiceViewHolder extends ViewHolder {
	ImageView voiceImageView;
	TextView voiceLengthView;
	ViewGroup voiceLayout;

	public VoiceViewHolder(View view) {
		super(view);
		voiceLayout = (ViewGroup) view.findViewById(ViewIds.chat_voice_layout);
		voiceImageView = (ImageView) view.findViewById(ViewIds.chat_voice_anim);
		voiceLengthView = (TextView) view.findViewById(ViewIds.chat_voice_length);
	}
}
