/*
 * Compound tab-like view with a title, a left icon and a bottom image, whose look is switched by
 * an integer state. When attributes are given, initView reads the FormFieldStyleables.indicate_tv
 * array by index: 0 normal icon, 1 tab icon, 2 active icon, 3 bottom icon, 4 type, 5 text. The
 * type sets the starting state (type 1 gives state 1, any other type gives 3), but initView shows
 * only the normal icon and the text; the state-specific icons and colors appear once setState is
 * called.
 */
package com.brivaza.seller.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.FormFieldStyleables;
import com.brivaza.seller.R;

public class IndicateTextView extends LinearLayout {
    
    
    public IndicateTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public IndicateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public IndicateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * The fields are declared after the constructors, but their initializers run after super() and
     * before initView, so the explicit null values do not overwrite what initView reads.
     */
    private TextView titleView;
    
    private View bottomLine;
    
    private ImageView bottomSideLine;
    
    private ImageView leftView;
    
    private int type;
    
    private int state;
    
    private String text;
    
    private Drawable tabIcon = null;
    
    private Drawable activeIcon = null;
    
    private Drawable normalIcon = null;
    
    private Drawable bottomIcon = null;
    
    private void initView(Context context, AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.indicate_textview_layout, this);
        titleView = (TextView) findViewById(R.id.indicate_text);
        // Three views are looked up: the title, the left icon and a bottom image line.
        bottomLine = (View) findViewById(R.id.indicate_buttom_line);
        bottomSideLine = (ImageView) findViewById(R.id.indicate_buttom_s_line);
        leftView = (ImageView) findViewById(R.id.indicate_left_view);
        
        if(null != attrs){
            // Attributes are read by position, so the order of the styleable array must stay 0
            // normal, 1 tab, 2 active, 3 bottom, 4 type, 5 text.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, FormFieldStyleables.indicate_tv);
            // type defaults to -1 when unset, which gives starting state 3.
            type = typedArray.getInteger(4, -1);
            text = typedArray.getString(5);
            
            normalIcon = typedArray.getDrawable(0);
            activeIcon = typedArray.getDrawable(2);
            tabIcon = typedArray.getDrawable(1);
            bottomIcon = typedArray.getDrawable(3);
            
            if (type == 1) {
                state = 1;
            } else {
                state = 3;
            }
            
            // Without a normal icon the left image is hidden from the start.
            if (normalIcon != null) {
                normalIcon.setBounds(0, 0, normalIcon.getMinimumWidth(), normalIcon.getMinimumHeight());
                leftView.setImageDrawable(normalIcon);
            } else {
                leftView.setVisibility(View.GONE);
            }
            titleView.setText(text);
            // The TypedArray is recycled only after every value has been read from it.
            typedArray.recycle();
        }
        
        drawableStateChanged();
        
    }
    
    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        this.state = state;
        // State 1 shows the normal icon, hides the bottom image and sets a fixed title color.
        if (this.state == 1) {
            if (normalIcon != null){
                leftView.setImageDrawable(normalIcon);
            } else {
                leftView.setVisibility(View.GONE);
            }
            
            bottomSideLine.setVisibility(View.GONE);
            titleView.setTextColor(Color.parseColor("#808080"));
        } else if (this.state == 2) {
            // State 2 changes the icon and title color only when a tab icon exists; otherwise both
            // keep their previous look.
            if (tabIcon != null) {
                tabIcon.setBounds(0, 0, tabIcon.getMinimumWidth(), tabIcon.getMinimumHeight());
                leftView.setImageDrawable(tabIcon);
                leftView.setVisibility(View.VISIBLE);
                titleView.setTextColor(Color.parseColor("#4f94f1"));
            }
            
            bottomSideLine.setVisibility(View.GONE);
        } else if (this.state == 3) {
            // State 3 shows the bottom image when one is configured and, when present, the active
            // icon with the highlight title color; states other than 1 to 3 are stored without any
            // visual change.
            if (bottomIcon != null) {
                bottomSideLine.setImageDrawable(bottomIcon);
                bottomSideLine.setVisibility(View.VISIBLE);
            } else {
                bottomSideLine.setVisibility(View.GONE);
            }
            
            if (activeIcon != null) {
                activeIcon.setBounds(0, 0, activeIcon.getMinimumWidth(), activeIcon.getMinimumHeight());
                leftView.setImageDrawable(activeIcon);
                leftView.setVisibility(View.VISIBLE);
                titleView.setTextColor(Color.parseColor("#4f94f1"));
            }
        }
    }
    
    public final void setText(String string) {
        titleView.setText(string);
    }
}
