/*
 * Draws a fixed column of letters in equal-height slots and turns touches into letter picks: while
 * the finger is down, entering a new slot calls the listener, shows the letter in the hint view
 * and highlights it. Lifting or cancelling clears the highlight and hides the hint. All touch
 * handling is in dispatchTouchEvent, which always returns true, so this view keeps the whole
 * gesture.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条：按下或滑过字母时回调该字母，并在提示视图中显示它
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private StringInputListener listener;
    private TextView hintView;
    /**
     * Index into LETTERS of the highlighted letter; -1 means none.
     */
    private int choose = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 显示当前字母的提示视图 */
    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    public void setOnTouchingLetterChangedListener(StringInputListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each letter gets an equal slot; a 540-pixel-high bar has 27 slots of 20 px.
        float singleHeight = (float) height / LETTERS.length;
        paint.setAntiAlias(true);
        // The text size is 70% of the slot height, capped at 80% of the width so letters fit a
        // narrow bar.
        paint.setTextSize(Math.min(singleHeight * 0.7f, width * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // The bottom edge of slot i is used as the text baseline.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Maps y to a slot as drawing does; y 105 on a 540-pixel bar gives 105 / 540 * 27 = 5.25,
        // truncated to 5, the letter F. Below the bar the index reaches 27 or more and is ignored,
        // while a touch less than one slot above the top truncates to 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Only a change of slot fires the listener, so sliding within one letter calls it
                // once.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onInput(LETTERS[index]);
                    }
                    if (hintView != null) {
                        hintView.setText(LETTERS[index]);
                        hintView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        return true;
    }
}
