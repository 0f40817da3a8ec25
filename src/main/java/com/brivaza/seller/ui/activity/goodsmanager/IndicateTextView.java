/*
 * Compound view that inflates a layout holding a title TextView, a bottom line view and a side
 * ImageView, and switches how the title is marked. Every constructor runs init, which reads
 * optional XML attributes by index into text, drawables and a style type. Style type 1 selects the
 * no-indicator state and any other value the image state. init stores that state without applying
 * it to the views; setIndicateState applies a state by showing or hiding the line and side image
 * and setting a right-hand compound drawable on the title.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;

public class IndicateTextView extends LinearLayout {

    // 底线指示
    private final int INDICATE_STATE_BUTTOM_LINE = 2;
    // 右边图片指示
    private final int INDICATE_STATE_IMAGE_DRAWABLE = 3;
    // 没有指示
    private final int INDICATE_STATE_NO = 1;

    private TextView titleView;
    private String text;
    private int indicateState;
    private View bottomLine;
    private ImageView sideLine;
    private Drawable lineDrawable = null;
    private Drawable compoundDrawable = null;
    private Drawable iconDrawable = null;
    private Drawable sideImage = null;
    /**
     * Raw style attribute; -1 when the attribute is absent.
     */
    private int styleType;

    public IndicateTextView(Context context) {
        super(context);
        init(context, null);
    }

    public IndicateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public IndicateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.indicate_textview_layout, this);
        titleView = (TextView) findViewById(R.id.indicate_text);
        bottomLine = (View) findViewById(R.id.indicate_buttom_line);
        sideLine = (ImageView) findViewById(R.id.indicate_buttom_s_line);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.indicate_text);
            // Attributes are read by position in the indicate_text styleable. A missing drawable
            // comes back null and a missing integer as -1.
            styleType = array.getInteger(4, -1);
            text = array.getString(5);
            iconDrawable = array.getDrawable(0);
            compoundDrawable = array.getDrawable(2);
            lineDrawable = array.getDrawable(1);
            sideImage = array.getDrawable(3);

            if (styleType == 1) {
                indicateState = INDICATE_STATE_NO;
            } else {
                indicateState = INDICATE_STATE_IMAGE_DRAWABLE;
            }
            // Clears any drawables the layout gave the title before the attribute text is set.
            titleView.setCompoundDrawables(null, null, null, null);
            titleView.setText((CharSequence) text);
            // Returns the TypedArray to the framework; it must not be read after this.
            array.recycle();
        }
        drawableStateChanged();
    }

    public final int getIndicateState() {
        return indicateState;
    }

    public final void setIndicateState(int i) {
        indicateState = i;
        if (indicateState == INDICATE_STATE_NO) {
            bottomLine.setVisibility(View.GONE);
            titleView.setCompoundDrawables(null, null, null, null);
            sideLine.setVisibility(View.GONE);
        } else if (indicateState == INDICATE_STATE_BUTTOM_LINE) {
            if (lineDrawable != null) {
                // setCompoundDrawables draws nothing without bounds, so the drawable is sized to
                // its minimum width and height first.
                lineDrawable.setBounds(0, 0, lineDrawable.getMinimumWidth(), lineDrawable.getMinimumHeight());
                titleView.setCompoundDrawables(null, null, lineDrawable, null);
                // With a null line drawable, neither the title drawable nor the bottom line is
                // touched in this state, so whatever the previous state showed stays.
                bottomLine.setVisibility(VISIBLE);
            }
            sideLine.setVisibility(View.GONE);
        } else if (indicateState == INDICATE_STATE_IMAGE_DRAWABLE) {
            if (sideImage != null) {
                sideLine.setVisibility(View.VISIBLE);
                sideLine.setImageDrawable(sideImage);
            } else {
                sideLine.setVisibility(View.GONE);
            }
            if (compoundDrawable != null) {
                // Same bounds step as the line state; the bottom line is shown here too.
                compoundDrawable.setBounds(0, 0, compoundDrawable.getMinimumWidth(), compoundDrawable.getMinimumHeight());
                titleView.setCompoundDrawables(null, null, compoundDrawable, null);
                bottomLine.setVisibility(VISIBLE);
            }
        }
    }

    public final void setText(String text) {
        titleView.setText((CharSequence) text);
    }
}
