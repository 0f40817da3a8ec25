/*
 * Drives the chat conversation ListView. Each row's view type packs the direction into bit 0 and
 * the message type into the higher bits. getView picks a left or right layout for each type,
 * builds the matching holder by reflection, and then fills in the time, avatar, send status and
 * content. Click and long-click listeners are single shared instances that read their state from
 * view tags and call back into the ChatActionListener. All voice rows share one AnimationDrawable,
 * which is started and stopped here and by the playback callback.
 */
package com.brivaza.sellerbuyer.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.FileUriHelper;
import com.brivaza.sellerbuyer.AnimRes;
import com.brivaza.sellerbuyer.DrawableRes;
import com.brivaza.sellerbuyer.LayoutRes;
import com.brivaza.sellerbuyer.chatmodel.BaseMessage;
import com.brivaza.sellerbuyer.chatmodel.GoodsMessage;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.common.PlaybackCallback;
import com.brivaza.sellerbuyer.util.ExpressionUtil;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;

public class TestChatAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so later changes to it appear after
     * notifyDataSetChanged; null makes the count zero.
     */
    private ArrayList<MessageContent> messages;
	private Context context;
	private Animation sendingAnimation;
	private LayoutInflater inflater;
	/**
	 * Package-private so the listener classes can reach it; the constructor guarantees it is
	 * non-null.
	 */
	ChatActionListener listener;
	private View.OnClickListener voiceClickListener = new VoiceClickListener(this);
	private View.OnClickListener imageClickListener = new ImageClickListener(this);
	private View.OnClickListener goodsClickListener = new GoodsClickListener(this);
	private View.OnLongClickListener longClickListener = new MessageLongClickListener(this);
	private String selfHeadUrl;
	private String friendHeadUrl;
	/**
	 * The voice animation that is playing or was last played. A tap while it runs only stops it
	 * rather than starting another row.
	 */
	AnimationDrawable playingAnimation;
	/**
	 * Passed to the listener with each playVoice call; on completion or stop it stops
	 * playingAnimation and shows frame 2.
	 */
	PlaybackCallback playbackCallback = new PlaybackCallbackAdapter(this);



	public TestChatAdapter(Context context, ArrayList<MessageContent> messages, ChatActionListener listener) {
		// The context and listener are required, but messages may be null.
		if (context == null || listener == null) {
			throw new IllegalArgumentException("Null arguments.");
		}
		this.context = context;
		this.messages = messages;
		this.listener = listener;
		inflater = LayoutInflater.from(context);
		// One rotation Animation is reused for every sending indicator, and the linear
		// interpolator keeps the spin at a constant speed.
		sendingAnimation = AnimationUtils.loadAnimation(this.context, AnimRes.char_send_message_loading);
		sendingAnimation.setInterpolator(new LinearInterpolator());

	}

	/**
	 * Inflates the layout without a parent, creates the holder through its (View) constructor and
	 * stores the holder as the tag. It returns null if reflection fails, for example when the
	 * class lacks that constructor.
	 */
	private View createViewHolder(int layoutId, Class<? extends ViewHolder> clazz) {
		View view = inflater.inflate(layoutId, null);
		try {
			Constructor<? extends ViewHolder> constructor = clazz.getDeclaredConstructor(View.class);
			ViewHolder viewHolder = constructor.newInstance(view);
			view.setTag(viewHolder);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return view;
	}

	/**
	 * Toggles the animation. If the shared animation is running, it stops on frame 2; otherwise
	 * the resource is set on the view and started. The resource must be an AnimationDrawable or
	 * the cast throws.
	 */
	void playVoiceAnimation(ImageView imageView, int res) {
		if (playingAnimation != null && playingAnimation.isRunning()) {
			playingAnimation.stop();
			playingAnimation.selectDrawable(2);
		} else {
			imageView.setImageResource(res);
			playingAnimation = (AnimationDrawable) imageView.getDrawable();
			playingAnimation.start();
		}
	}

	/**
	 * A value that is not a number shows as 0. The width is 35 dp plus one dp per second, so "12"
	 * gives 47 dp.
	 */
	private void setVoiceLength(TextView tv, String len) {
		int seconds = 0;
		try {
			seconds = Integer.parseInt(len);
		} catch (NumberFormatException e) {
		}
		tv.setText(seconds + " \"");
		tv.setWidth(DensityUtil2.dip2px(context, 35 + seconds));
	}

	private void updateSendStatus(MessageContent message, ViewHolder holder) {
		// 4: sending, 5: send failed
		if (message.getSendStatus() == MessageContent.SEND_MESSAGE_STATUS_SENDING) {
			holder.sendStatusView.setVisibility(View.VISIBLE);
			holder.sendStatusView.setImageResource(DrawableRes.amin_brivaza_progress);
			// Every sending row attaches the same Animation object; getView clears it before each
			// rebind.
			holder.sendStatusView.setAnimation(sendingAnimation);
		} else if (message.getSendStatus() == MessageContent.SEND_MESSAGE_STATUS_SERVER_ERROR) {
			holder.sendStatusView.setVisibility(View.VISIBLE);
			holder.sendStatusView.setImageResource(DrawableRes.error_ico);
		} else {
			// Any other status hides the indicator.
			holder.sendStatusView.setVisibility(View.GONE);
		}
	}


	public void setSelfHeadUrl(String url) {
		this.selfHeadUrl = url;
	}

	public void setFriendHeadUrl(String url) {
		this.friendHeadUrl = url;
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		int type = messages.get(position).getMessageType();
		// 1: text, 2: voice, 3: image, 4: goods; anything else is shown as unknown (0)
		switch (type) {
		case MessageContent.MESSAGE_TYPE_TEXT:
		case MessageContent.MESSAGE_TYPE_BIG_VOICE:
		case MessageContent.MESSAGE_TYPE_IMAGE:
		case MessageContent.MESSAGE_TYPE_URL:
			break;
		default:
			type = MessageContent.MESSAGE_TYPE_UNKNOWN;
			break;
		}
		// Bit 0 is 1 for received messages, and the type is shifted left by one. A received image
		// (3) gives 1 | 6 = 7. Types 0 to 4 give values 0 to 9.
		return ((messages.get(position).isReceive() ? 1 : 0) | (type << 1));
	}

	@Override
	public int getViewTypeCount() {
		// Must stay above the largest packed value from getItemViewType, which is 9.
		return 10;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageContent message = messages.get(position);
		// Shifting right drops the direction bit and leaves the normalised message type.
		int messageType = getItemViewType(position) >> 1;
		boolean isReceive = message.isReceive();
		ViewHolder holder;
		// Only new rows choose a layout. A recycled row comes back with the same view type, so its
		// holder class already matches.
		if (convertView == null) {
			switch (messageType) {
			case MessageContent.MESSAGE_TYPE_BIG_VOICE:
				convertView = createViewHolder(isReceive ? LayoutRes.item_chat_view_type_voice_left : LayoutRes.item_chat_view_type_voice_right, VoiceViewHolder.class);
				break;
			case MessageContent.MESSAGE_TYPE_IMAGE:
				convertView = createViewHolder(isReceive ? LayoutRes.item_chat_view_type_image_left : LayoutRes.item_chat_view_type_image_right, ImageViewHolder.class);
				break;
			// Text, goods and unknown types share the text layout and TextViewHolder.
			default:
				convertView = createViewHolder(isReceive ? LayoutRes.item_chat_view_type_text_left : LayoutRes.item_chat_view_type_text_right, TextViewHolder.class);
				break;
			}
			if (convertView == null) {
				return null;
			}
			// The long-click listener stays with the row across reuse, so it is set only once.
			convertView.setOnLongClickListener(longClickListener);
		}
		holder = (ViewHolder) convertView.getTag();
		// Refreshed on every bind so that the shared listeners act on the message currently shown.
		holder.message = message;

		long currentTime = message.getTime();
		// A time of zero or less skips this block and leaves the time view as the previous bind
		// left it.
		if (currentTime > 0) {
			String timeStr = DateFormatUtil.formatChatTime(new Date(currentTime));
			// The first row always shows its time. Later rows hide it when their time formats to
			// the same string as the previous message's time.
			if (position == 0) {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(timeStr);
			} else {
				long lastTime = messages.get(position - 1).getTime();
				String last = DateFormatUtil.formatChatTime(new Date(lastTime));
				if (timeStr.equals(last)) {
					holder.timeView.setVisibility(View.GONE);
				} else {
					holder.timeView.setVisibility(View.VISIBLE);
				}
				holder.timeView.setText(timeStr);
			}

		}

		int defaultHeadRes = DrawableRes.icon_default;
		String headUrl = isReceive ? friendHeadUrl : selfHeadUrl;
		// Received rows use the friend's URL and sent rows the user's own. The view's layout width
		// and a default icon resource are passed to displayRoundImage.
		ImageLoader2.displayRoundImage(headUrl, holder.headView, holder.headView.getLayoutParams().width,defaultHeadRes);
		
		if (!isReceive) {
			// Clears a spinner left from an earlier bind before updateSendStatus may attach it
			// again; received rows skip send status entirely.
			holder.sendStatusView.clearAnimation();
			updateSendStatus(message, holder);
		}
		if (messageType == MessageContent.MESSAGE_TYPE_TEXT || messageType == MessageContent.MESSAGE_TYPE_URL || messageType == MessageContent.MESSAGE_TYPE_UNKNOWN) {
			TextViewHolder textHolder = (TextViewHolder) holder;
			if (messageType == MessageContent.MESSAGE_TYPE_TEXT) {
				// Only text messages are passed through ExpressionUtil; goods messages show the
				// raw message string.
				SpannableStringBuilder spannableString = ExpressionUtil.replaceExpressions(context, message.getMessage());
				textHolder.textView.setText(spannableString);
			} else if (messageType == MessageContent.MESSAGE_TYPE_URL) {
				textHolder.textView.setText(message.getMessage());
			} else {
				textHolder.textView.setText("<未知消息>");
			}
			if (messageType == MessageContent.MESSAGE_TYPE_URL) {
				// GoodsClickListener reads the GoodsMessage from this tag. A parse failure is
				// logged and leaves the row without a tag or click handler.
				try {
					GoodsMessage goodsMessage = (GoodsMessage) BaseMessage.parse(message.getJson(), new Gson());
					textHolder.textView.setTag(goodsMessage);
					textHolder.textView.setOnClickListener(goodsClickListener);
				} catch (Exception e) {
					e.printStackTrace();
					textHolder.textView.setTag(null);
					textHolder.textView.setOnClickListener(null);
				}
			} else {
				// Rows that are not goods drop any goods click handler left over from a recycled
				// row.
				textHolder.textView.setOnClickListener(null);
			}
		}
		if (messageType == MessageContent.MESSAGE_TYPE_BIG_VOICE) {
			VoiceViewHolder voiceHolder = (VoiceViewHolder) holder;
			voiceHolder.voiceLayout.setOnClickListener(voiceClickListener);
			// The layout carries its own holder so VoiceClickListener can reach the icon and the
			// message.
			voiceHolder.voiceLayout.setTag(voiceHolder);
			// ext0 is read as the length in seconds.
			setVoiceLength(voiceHolder.voiceLengthView, message.getExt0());
		}
		if (messageType == MessageContent.MESSAGE_TYPE_IMAGE) {
			ImageViewHolder imageHolder = (ImageViewHolder) holder;
			String url = message.getFilePath();
			// A local file path that exists is shown as a file URI; otherwise the message text is
			// used as the URL. The same string becomes the tag that ImageClickListener passes on.
			if (TextUtils.isEmpty(url) || !new File(url).exists()) {
				url = message.getMessage();
			} else {
				url = FileUriHelper.toUriString(new File(url));
			}
			ImageLoader2.displayImage(url, imageHolder.imageView);
			imageHolder.imageView.setTag(url);
			imageHolder.imageView.setOnClickListener(imageClickListener);
		}

		return convertView;
	}

}
