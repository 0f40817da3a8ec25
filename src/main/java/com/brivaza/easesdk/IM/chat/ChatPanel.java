/*
 * Builds the chat input bar from an inflated layout and wires each button and the text field to
 * small listener classes. Those listeners call back into this panel's package fields and toggle
 * methods. A text field, a hold-to-record voice button, an emoji pager and an extras grid sit
 * together, and each toggle method hides the other panel before showing its own. Touches on the
 * voice button pass through primaryMenuListener, which by default forwards them to
 * inputMenuListener. Taps on send hand the trimmed text to messageSendListener. Emoji image spans
 * are built with the activity given to setActivity.
 */
package com.brivaza.easesdk.IM.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brivaza.easesdk.DrawableResources;
import com.brivaza.easesdk.LayoutIds;
import com.brivaza.easesdk.ViewIdResources;
import com.brivaza.easesdk.IM.activity.BigExpressionBean;
import com.brivaza.easesdk.IM.activity.ChatActivity;
import com.brivaza.easesdk.IM.common.EmojiBean;
import com.brivaza.easesdk.IM.common.EmojiData;
import com.brivaza.easesdk.sdk.constant.UiHelper;

/**
 * 聊天对话框
 * <p/>
 */
public class ChatPanel extends LinearLayout {

    /**
     * Told of what the input panel sends: text, a big expression or a recorded voice.
     */
    public interface OnMessageSendCallBack {
        void onTextMessageSend(String content);

        void onBigExpressionMessageSend(BigExpressionBean expressionBean);

        void onVoiceMessageSend(String filePath, int voiceTimeLength);
    }

    /**
     * Told of the input panel's actions: typing, sending, a big expression or an extend item.
     */
    public interface ChatInputMenuListener {
        void onTyping(CharSequence s, int start, int before, int count);

        void onSendMessage(String content);

        void onBigExpressionClicked(Object obj);

        void onExtendMenuItemClick(ExtendItem item);
    }

    private LinearLayout mainBar;
    /**
     * These are package-visible so the listener classes in this package can read and change these
     * views directly.
     */
    EditText inputEdit;
    Button sendButton;
    private Button leftButton;
    private Button voiceButton;
    Button extendButton;
    private Button emojiButton;

    /**
     * This is the text field row; after each toggleVoiceInput call, exactly one of this row and
     * the voice button is visible.
     */
    private View inputLayout;

    private EmojiLayout emojiLayout;
    private ChatExtendLayout extendLayout;

    /**
     * Shown and hidden together with whichever panel is opened or closed.
     */
    FrameLayout container;

    private EmojiSelectListener emojiItemListener = new EmojiSelectForwarder(this);

    public ChatActivity activity;

    /**
     * Reached only through the default PrimaryMenuTouchForwarder; replacing primaryMenuListener
     * cuts it off from voice-button touches.
     */
    InputMenuListener inputMenuListener;

    PrimaryMenuListener primaryMenuListener;

    MessageSendListener messageSendListener;

    public ChatPanel(Context context) {
        super(context);
        initViews();
    }

    public ChatPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Trimmed, so surrounding spaces are never sent; an all-space field yields an empty string.
     */
    final String getUserInput() {
        return inputEdit.getText().toString().trim();
    }

    //初始化子view
    private void initViews() {
        // Inflates with UiHelper.context rather than the constructor's context and attaches the
        // result to this panel, so every later findViewById searches that inflated tree.
        LayoutInflater.from(UiHelper.context).inflate(LayoutIds.chat_panel, this);

        container = (FrameLayout) findViewById(ViewIdResources.layout_container);

        emojiLayout = (EmojiLayout) findViewById(ViewIdResources.layout_emoji);
        extendLayout = (ChatExtendLayout) findViewById(ViewIdResources.layout_chat_extend);

        inputLayout = findViewById(ViewIdResources.rl_input_layout);
        mainBar = (LinearLayout) findViewById(ViewIdResources.ll_main_bar);

        inputEdit = (EditText) findViewById(ViewIdResources.et_chatting_input);

        sendButton = (Button) findViewById(ViewIdResources.btn_send);
        leftButton = (Button) findViewById(ViewIdResources.btn_left);
        voiceButton = (Button) findViewById(ViewIdResources.btn_record_voice);
        extendButton = (Button) findViewById(ViewIdResources.btn_chat_extend);
        emojiButton = (Button) findViewById(ViewIdResources.btn_emoji);

        inputEdit.setCursorVisible(true);

        voiceButton.setOnTouchListener(new ChatPanelTouchListener(this));

        inputEdit.setOnFocusChangeListener(new InputFocusListener(this));

        inputEdit.setOnClickListener(new InputClickListener(this));

        inputEdit.addTextChangedListener(new InputTextWatcher(this));

        sendButton.setOnClickListener(new SendClickListener(this));
        extendButton.setOnClickListener(new ExtendToggleClickListener(this));
        leftButton.setOnClickListener(new VoiceToggleClickListener(this));
        emojiButton.setOnClickListener(new EmojiToggleClickListener(this));

        emojiLayout.setDatas(EmojiData.emojis);
        emojiLayout.setOnEmojiItemClickListener(emojiItemListener);

        // Runs last and installs the default primaryMenuListener; a listener passed to
        // setChatPrimaryMenuListener afterwards replaces it.
        initListeners();
    }

    /**
     * Deletes the character before the cursor, or a whole bracketed emoji code. With "hi[smile]"
     * and the cursor at 9, the text up to the cursor ends in ']' and the last '[' is at 2, so 2..9
     * is removed, leaving "hi". A ']' with no '[' before it removes one character; a cursor at 0
     * removes nothing.
     */
    public void deleteLastChar() {
        int selection = inputEdit.getSelectionStart();
        if (selection > 0) {
            String text = inputEdit.getText().toString().substring(0, selection);
            if (text.endsWith("]")) {
                int start = text.lastIndexOf("[");
                if (start < 0) {
                    start = selection - 1;
                }
                inputEdit.getText().delete(start, selection);
            } else {
                inputEdit.getText().delete(selection - 1, selection);
            }
        }
    }

    public void appendEmoji(EmojiBean em) {
        // Scales the icon to a 20 dp square whatever its shape: a 60x40 bitmap with 20 dp = 40 px
        // gets factors 0.667 and 1.0 and becomes 40x40.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), em.iconRes);
        if (bitmap != null) {
            int size = UiHelper.dpToPx(20);
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            Matrix matrix = new Matrix();
            float scaleWidht = ((float) size) / width;
            float scaleHeight = ((float) size) / height;
            matrix.postScale(scaleWidht, scaleHeight);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            ImageSpan imageSpan = new ImageSpan(activity, bitmap);

            String text = em.text;
            SpannableString spannableString = new SpannableString(text);
            // The image covers em.text from its first '[' through its first ']', so the code text
            // must contain both in that order. The code text stays underneath the span, which lets
            // deleteLastChar find its brackets.
            spannableString.setSpan(imageSpan, text.indexOf('['),
                    text.indexOf(']') + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputEdit.getText().insert(inputEdit.getSelectionStart(), spannableString);
        }
    }

    public void clearInput() {
        inputEdit.setText("");
    }

    public void hideEmojiPanel() {
        emojiLayout.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        emojiButton.setBackgroundResource(DrawableResources.chatting_biaoqing_btn_normal);
    }

    public void showEmojiPanel() {
        emojiLayout.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        emojiButton.setBackgroundResource(DrawableResources.chatting_biaoqing_btn_enable);
    }

    public void setActivity(ChatActivity activity) {
        this.activity = activity;
    }

    protected void initListeners() {
        primaryMenuListener = new PrimaryMenuTouchForwarder(this);
    }

    public void setChatPrimaryMenuListener(PrimaryMenuListener listener) {
        this.primaryMenuListener = listener;
    }

    public void setChatInputMenuListener(InputMenuListener listener) {
        this.inputMenuListener = listener;
    }

    public void setOnMessageSendListener(MessageSendListener listener) {
        this.messageSendListener = listener;
    }

    /**
     * Closes the keyboard and both panels first, then swaps. If the voice button was hidden, it is
     * shown and the text row and emoji button go; otherwise the text row and emoji button return.
     */
    public void toggleVoiceInput() {
        UiHelper.hideSoftInput(inputEdit);
        container.setVisibility(GONE);
        extendLayout.setVisibility(GONE);

        emojiLayout.setVisibility(GONE);

        if (voiceButton.getVisibility() == View.GONE) {
            voiceButton.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
            emojiButton.setVisibility(GONE);

        } else {
            inputLayout.setVisibility(View.VISIBLE);
            voiceButton.setVisibility(View.GONE);
            emojiButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Opening shows the pager and container at once and hides the keyboard; the emoji button's
     * background switches only when ShowEmojiPanelTask runs 100 ms later. Closing restores the
     * normal background and reopens the keyboard.
     */
    public void toggleEmojiPanel() {

        extendLayout.setVisibility(GONE);

        if (emojiLayout.getVisibility() == View.VISIBLE) {
            emojiLayout.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            emojiButton.setBackgroundResource(DrawableResources.chatting_biaoqing_btn_normal);

            container.setVisibility(View.GONE);
            UiHelper.showSoftInput(inputEdit);
        } else {
            emojiLayout.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
            UiHelper.getMainHandler().postDelayed(new ShowEmojiPanelTask(this), 100);
            UiHelper.hideSoftInput(inputEdit);
        }
    }

    /**
     * Keyed on the extras grid alone: the emoji pager is always hidden and the container follows
     * the grid, so opening extras while emojis were up keeps the container visible.
     */
    public void toggleExtendPanel() {
        UiHelper.hideSoftInput(inputEdit);

        emojiLayout.setVisibility(GONE);

        if (extendLayout.getVisibility() == GONE) {
            extendLayout.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        } else {
            extendLayout.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }
    }

}
