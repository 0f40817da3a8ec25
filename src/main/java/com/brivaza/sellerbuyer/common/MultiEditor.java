/*
 * Chat input bar that switches between a text field and a hold-to-talk voice button. While
 * recording, moving the finger highlights the first or third operation label. Lifting the finger
 * stops recording and turns the highlight into the voiceState that onRecordEnd acts on: send,
 * preview or cancel. During a preview the three labels act as send, play/stop and cancel. Finished
 * text and voice go to the EditorListener.
 */
package com.brivaza.sellerbuyer.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.sellerbuyer.ViewIds;

import java.io.File;
import java.util.Timer;

public class MultiEditor extends LinearLayout implements View.OnClickListener, View.OnKeyListener,
		View.OnTouchListener {
	private Button speakerButton;
	private Button keyboardButton;
	private EditText contentEdit;
	Button voiceButton;
	TextView voiceOp2;
	VoiceState voiceState;
	View voiceOpsLayout;
	private TextView voiceOp1;

	private TextView voiceOp3;
	private Button faceButton;
	private Button sendButton;
	private EditorListener editorListener;
	File voiceFile;
	/**
	 * Recording length in milliseconds. VoiceTimerTask updates it from the player, and it is shown
	 * as seconds with one decimal.
	 */
	long recordDuration;
	VoicePlayer voicePlayer;
	/**
	 * Built in a field initializer, which runs after the superclass constructor, so getContext()
	 * is already valid here.
	 */
	GestureDetector gestureDetector = new GestureDetector(getContext(), new LongPressListener(MultiEditor.this));

	Timer touchTimer;
	private RecordCallback recordCallback = new RecordCallbackImpl(this);
	private PlaybackCallback previewCallback = new PreviewCallbackImpl(this);
	private PlaybackCallback playbackCallback = new PlaybackCallbackImpl(this);
	private boolean voiceMode = false;

	private boolean sendEnabled = false;

	private boolean faceVisible = false;

	PlaybackCallback voiceCallback;

	VoiceRecorder voiceRecorder;

	int recordCount = 0;

	Handler uiHandler = new Handler(new UiHandlerCallback(this));

	public MultiEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void resetVoiceOps() {
		voiceButton.setText("按住说话");
		voiceButton.setSelected(false);
		// Releasing the finger defaults to sending. A highlighted first label turns this into a
		// preview, and a highlighted third label into a cancel; the third label wins because it is
		// checked last.
		voiceState = VoiceState.SEND;
		if (voiceOp1.isSelected()) {
			voiceOp1.setSelected(false);
			voiceState = VoiceState.PREVIEW;
		}

		if (voiceOp3.isSelected()) {
			voiceOp3.setSelected(false);
			voiceState = VoiceState.CANCELED;
			voiceOpsLayout.setVisibility(View.GONE);
		}
	}

	final void showPlayState(boolean started) {
		voiceOp1.setText("点击发送");
		voiceOp3.setText("点击取消");
		if (started) {
			voiceOp2.setText("播放中");
			voiceState = VoiceState.PLAYING;
			voicePlayer.startPlaying(voiceFile, previewCallback);
		} else {
			// Integer division, then a decimal divide, gives tenths of a second: 12345 ms becomes
			// 123, then 12.3, shown as "12.3s".
			voiceOp2.setText("点击播放\n" + (Math.floor(recordDuration / 100)) / 10 + "s");
		}
	}

	private boolean isTouchInside(View view, MotionEvent event) {
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		// Raw screen coordinates are used because the events belong to the voice button, whose
		// local coordinates differ from the label's. Points on the edges count as inside.
		if (loc[0] <= event.getRawX() && event.getRawX() <= (loc[0] + view.getWidth())
				&& loc[1] <= event.getRawY() && event.getRawY() <= (loc[1] + view.getHeight())) {
			return true;
		}
		return false;
	}

	private void showVoiceMode() {
		voiceMode = true;

		speakerButton.setVisibility(View.GONE);
		contentEdit.setVisibility(View.GONE);
		keyboardButton.setVisibility(View.VISIBLE);
		voiceButton.setVisibility(View.VISIBLE);
		faceButton.setVisibility(View.GONE);
		sendButton.setVisibility(View.GONE);

		DensityUtil2.getScreenHeight(getContext());
	}

	private void showTextMode() {
		voiceMode = false;

		speakerButton.setVisibility(View.VISIBLE);
		contentEdit.setVisibility(View.VISIBLE);
		keyboardButton.setVisibility(View.GONE);
		voiceButton.setVisibility(View.GONE);
		faceButton.setVisibility(faceVisible ? View.VISIBLE : View.GONE);
		sendButton.setVisibility(sendEnabled ? View.VISIBLE : View.GONE);
		// Leaving voice mode during a preview stops it through onOp3Clicked, which leaves the
		// state CANCELED.
		if (voiceState == VoiceState.PLAYING) {
			onOp3Clicked();
		}
		voiceOpsLayout.setVisibility(View.GONE);
	}

	private void sendContent() {
		// Without a listener this does nothing; the listener receives the EditText itself.
		if (null != editorListener) {
			editorListener.attachInput(contentEdit);
		}
	}

	private void resetRecordingText() {
		voiceOp1.setText("移动至此试听");
		voiceOp2.setText("正在录音");
		voiceOp3.setText("移动至此取消");
		voiceOp1.setSelected(false);
		voiceOp3.setSelected(false);
	}

	final void startRecording() {
		// An earlier preview is discarded first, unless a recording or send is in progress.
		// voiceFile is cleared before the new recording starts.
		cancelVoiceState();
		resetRecordingText();

		if (voicePlayer == null) {
			voicePlayer = new VoicePlayer(getContext());
		}

		voicePlayer.setRecording(true);
		voiceFile = null;
		voicePlayer.startRecording(recordCallback);

	}

	final void stopRecording() {
		if (voicePlayer != null) {
			voicePlayer.stopRecording();
		}
	}

	private void onOp1Clicked() {
		// In preview, the first label sends. During playback it only stops playback and sets the
		// state to SEND.
		if (voiceState == VoiceState.PREVIEW) {

			sendVoice();
		} else if (voiceState == VoiceState.PLAYING) {
			voiceState = VoiceState.SEND;
			voicePlayer.stopPlaying();
		}
	}

	final void onRecordEnd() {

		voiceOp2.setText("点击播放\n" + (Math.floor(recordDuration / 100)) / 10 + "s");

		// SEND sends at once, CANCELED hides the labels and resets to NONE, and any other state
		// becomes PREVIEW with the labels still shown.
		if (voiceState == VoiceState.SEND) {
			sendVoice();
		} else if (voiceState == VoiceState.CANCELED) {
			voiceOpsLayout.setVisibility(View.GONE);
			voiceState = VoiceState.NONE;
		} else {
			voiceState = VoiceState.PREVIEW;
		}
	}

	private void onOp2Clicked() {
		if (voiceState == VoiceState.PREVIEW) {
			voiceOp2.setText("播放中");
			voiceState = VoiceState.PLAYING;
			voicePlayer.startPlaying(voiceFile, previewCallback);
		} else if (voiceState == VoiceState.PLAYING) {
			voiceState = VoiceState.PREVIEW;
			voicePlayer.stopPlaying();
		}
	}

	private void onOp3Clicked() {
		// During playback, cancel only stops playback and marks CANCELED, keeping the labels
		// shown. In any other state the labels are hidden and the state becomes NONE.
		if (voiceState == VoiceState.PLAYING) {
			voiceState = VoiceState.CANCELED;
			voicePlayer.stopPlaying();
		} else {
			voiceOpsLayout.setVisibility(View.GONE);
			voiceState = VoiceState.NONE;
		}
	}

	final void sendVoice() {
		if (null != editorListener) {
			// The state becomes SENDING only when a listener takes the file. While the state is
			// SENDING, cancelVoiceState changes nothing.
			voiceState = VoiceState.SENDING;
			editorListener.onVoiceRecorded(voiceFile, recordDuration);
		}
	}
 
	private boolean cancelVoiceState() {
		boolean ret = false;
		// Returns false and changes nothing while recording or sending. Otherwise it cancels the
		// preview, stops playback if recordCount is positive, resets recordCount to 0 and returns
		// true.
		if (voiceState == VoiceState.RECORDING || voiceState == VoiceState.SENDING) {
			return ret;
		}

		ret = true;

		onOp3Clicked();

		if (recordCount > 0) {
			if (null != voicePlayer) {
				voicePlayer.stopPlaying();
			}
		}

		if (null != voicePlayer) {
		}

		recordCount = 0;

		return ret;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.btn_speaker) {
			showVoiceMode();
		} else if (id == ViewIds.btn_keyboard) {
			showTextMode();
		} else if (id == ViewIds.btn_face) {
		} else if (id == ViewIds.btn_send) {
			sendContent();
		} else if (id == ViewIds.txt_voice_op1) {
			onOp1Clicked();
		} else if (id == ViewIds.txt_voice_op2) {
			onOp2Clicked();
		} else if (id == ViewIds.txt_voice_op3) {
			onOp3Clicked();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (null != voicePlayer) {
			if (voicePlayer.isRecording()) {
				voicePlayer.cancelRecording();
			}
			if (voicePlayer.isPlaying()) {
				voicePlayer.cancelPlaying();
			}

			voicePlayer.releaseEncoder();
			// Loops, logging, until the player reports neither recording nor playing, so the
			// reference is dropped only after both have stopped.
			while (voicePlayer.isRecording() || voicePlayer.isPlaying()) {
				LogUtil.info("MultiEditor", "waiting for MyVoice stop");
			}
			voicePlayer = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Skipped in the layout editor, where isInEditMode is true.
		if (!isInEditMode()) {
			speakerButton = (Button) findViewById(ViewIds.btn_speaker);
			keyboardButton = (Button) findViewById(ViewIds.btn_keyboard);
			voiceButton = (Button) findViewById(ViewIds.btn_voice);

			faceButton = (Button) findViewById(ViewIds.btn_face);
			sendButton = (Button) findViewById(ViewIds.btn_send);

			contentEdit = (EditText) findViewById(ViewIds.txt_content);

			voiceOpsLayout = findViewById(ViewIds.ll_voice_ops);
			voiceOp1 = (TextView) findViewById(ViewIds.txt_voice_op1);
			voiceOp2 = (TextView) findViewById(ViewIds.txt_voice_op2);
			voiceOp3 = (TextView) findViewById(ViewIds.txt_voice_op3);

			speakerButton.setOnClickListener(this);
			keyboardButton.setOnClickListener(this);
			faceButton.setOnClickListener(this);
			sendButton.setOnClickListener(this);

			contentEdit.setOnKeyListener(this);
 
			// The voice button takes a touch listener rather than a click listener, because
			// recording follows the press, the moves and the release.
			voiceButton.setOnTouchListener(this);

			voiceOp1.setOnClickListener(this);
			voiceOp2.setOnClickListener(this);
			voiceOp3.setOnClickListener(this);

			// Only characters matching these ranges can be typed into the text field.
			InputFilterHelper.addFilter(contentEdit, new RegexInputFilter(
					"[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
		}

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Only Enter key-down events are consumed and send the text; all other key events reach
		// the EditText normally.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			
			sendContent();
			consumed = true;
		}
		return consumed;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event goes to the gesture detector first. Returning true keeps this view receiving
		// the rest of the gesture, including MOVE and UP.
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP) {
			// On release, the duration timer is cancelled if set, recording stops, and the
			// highlighted label becomes the next state.
			if (null != touchTimer) {
				touchTimer.cancel();
				touchTimer = null;
			}

			stopRecording();
			resetVoiceOps();
		} else if (action == MotionEvent.ACTION_MOVE) {
			voiceOp1.setSelected(isTouchInside(voiceOp1, event));
			voiceOp3.setSelected(isTouchInside(voiceOp3, event));
		}

		return true;
	}

	public void setEditorListener(EditorListener listener) {
		this.editorListener = listener;
	}
}
