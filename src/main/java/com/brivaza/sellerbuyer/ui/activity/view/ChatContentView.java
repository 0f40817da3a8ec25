/*
 * A chat compose bar that inflates its own layout and ties together a text input, an emoji button,
 * an option button and a send button. Emoji picks from the owned EmojiView come back through
 * onEmojiSelected and onEmojiDelete, which edit the input at the cursor. The emoji and option
 * buttons hide the soft keyboard, clear keyBoardShow and post a runnable after 200 ms. Send trims
 * the input, hands it to the OnTextListener and clears the field. Tool callbacks and phone
 * visibility are passed straight to the owned ChatToolView.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.sellerbuyer.DrawableRes;
import com.brivaza.sellerbuyer.LayoutRes;
import com.brivaza.sellerbuyer.ViewIds;
import com.brivaza.sellerbuyer.util.ExpressionUtil;

public class ChatContentView extends LinearLayout implements View.OnClickListener,OnEmojiSelectListener{

	Button voiceButton;
	private OnTextListener listener;
	private ImageView emojiButton;
	private ImageView optionView;
	LinearLayout optionLayout;
	/**
	 * Starts true, so initView hides optionLayout. The emoji and option clicks set it false, and
	 * setKeyBoradShow is the only way to set it back.
	 */
	boolean keyBoardShow = true;
	/**
	 * Field initializers run after the super constructor returns, so getContext() is already set
	 * here, and both child views exist before initView wires up the emoji listener.
	 */
	EmojiView emojiView = new EmojiView(getContext());
	ChatToolView toolView = new ChatToolView(getContext());
	/**
	 * A no-argument Handler binds to the Looper of the thread that builds the view, so the delayed
	 * runnables in onClick run on that thread.
	 */
	private Handler handler = new Handler();
    EditText contentInput;
	boolean inputEnabled = true;
	Button sendButton;
	
	public ChatContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ChatContentView(Context context) {
        super(context);
        
        initView(context);
    }
	
	private void initView(Context context){
		LayoutInflater.from(context).inflate(LayoutRes.layout_chat_content_view, this);
		emojiButton = (ImageView) this.findViewById(ViewIds.emoji_view);
		sendButton = (Button)this.findViewById(ViewIds.button_send);
		voiceButton = (Button)this.findViewById(ViewIds.btn_voice);
		sendButton.setOnClickListener(this);
		emojiButton.setOnClickListener(this);
		emojiView.setEmojiListener(this);
		optionLayout = (LinearLayout)this.findViewById(ViewIds.option_layout);
		if(keyBoardShow){
			optionLayout.setVisibility(View.GONE);
		}
		contentInput = (EditText)this.findViewById(ViewIds.content_view);
		contentInput.setText(" ");
		contentInput.addTextChangedListener(new InputWatcher(this));
		contentInput.setOnClickListener(new ChatHideClickListener(this));
		updateSendButton(contentInput.getText().toString());
		optionView = (ImageView)this.findViewById(ViewIds.option_view);
		optionView.setOnClickListener(this);
	}

	void updateSendButton(String text){
		sendButton.setBackgroundResource(DrawableRes.bg_send_button);
	}
	
	@Override
	public void onEmojiSelected(String key) {
		// Replaces the selected span with the expanded expression; with no selection, start equals
		// end and the text is inserted at the cursor. The key arrives as an asset file name
		// wrapped in braces by EmojiView.
		Editable edit = contentInput.getText();
        int start = contentInput.getSelectionStart();
        int end = contentInput.getSelectionEnd();
        edit.replace(start, end, ExpressionUtil.replaceExpressions(getContext(), key));
	}

	public boolean isKeyboardShown(){
		return keyBoardShow;
	}

	@Override
	public void onEmojiDelete() {
		Editable text = contentInput.getText();
        ExpressionUtil.deleteExpressionBeforeCursor(text);
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == ViewIds.emoji_view){
			DensityUtil2.hideSoftInput(getContext());
			keyBoardShow = false;
			// The 200 ms delay gives the keyboard time to close before the runnable toggles the
			// panel.
			handler.postDelayed(new ChatToggleRunnable(this), 200);
		}else if(view.getId() == ViewIds.option_view){
			DensityUtil2.hideSoftInput(getContext());
			keyBoardShow = false;
			handler.postDelayed(new ChatSwitchRunnable(this), 200);
		}else if(view.getId()==ViewIds.button_send){
			DensityUtil2.hideSoftInput(getContext());
			// Blank input still reaches the listener as an empty string. The field is cleared even
			// when no listener is set.
			String content=contentInput.getText().toString().trim();
			if (listener!=null) {
				listener.onTextSent(content);
			}
			contentInput.setText("");
			updateSendButton(contentInput.getText().toString());
		}
	}
	
	public void setKeyBoradShow(boolean show){
		this.keyBoardShow = show;
	}

	public void setListener(OnTextListener listener){
		this.listener=listener;
	}
	public void setOnToolListener(ChatToolListener listener){
		this.toolView.setToolListener(listener);
	}

	public void setPhoneVisible(boolean visible){
		this.toolView.setPhoneVisible(visible);
	}
}
