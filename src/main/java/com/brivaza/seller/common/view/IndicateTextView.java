/*
 * Combines a text label, a left icon and a bottom line into one indicator. init reads styled
 * attributes once, and setStatus then switches the look among status codes 1, 2 and 3. Attribute
 * index 4 chooses the style: style 1 starts in status 1, and any other value, including the -1
 * default when it is absent, starts in status 3. init only applies the text and the normal icon.
 * The line, colors and other icons for a status are applied only when setStatus is called.
 */
package com.brivaza.seller.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.AppStyleables;
import com.brivaza.seller.R;

/**
 * 文字控件 Activity标识控件
 *
 */
public class IndicateTextView extends LinearLayout{
    
    private TextView titleView;
    
    private View bottomLine;
    
    private ImageView bottomSLine;
    
    private ImageView leftIcon;
    
    private String text;
    
    
    private Drawable normalIcon = null;
    private Drawable activeIcon = null;
    private Drawable selectedIcon = null;
    /**
     * 当前的选择状态
     * 1: 未被选择
     * 2：选中  
     * 3：激活选择态
     */
    private int status;
    
    /**
     * 决定样式类型
     */
    private int styleType;
    
    private Drawable activeLine = null;

    @TargetApi(11)
    public IndicateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    public IndicateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public IndicateTextView(Context context) {
        super(context);
        init(context,null);
    }
    
    private void init(Context context,AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.indicate_textview_layout, this);   
        titleView=(TextView)findViewById(R.id.indicate_text);
        bottomLine=findViewById(R.id.indicate_buttom_line);
        bottomSLine=(ImageView)findViewById(R.id.indicate_buttom_s_line);
        leftIcon = (ImageView)findViewById(R.id.indicate_left_view);
        // With the one-argument constructor, attrs is null, so no text, icons or style are read
        // and status stays 0.
        if (attrs!= null) {
            TypedArray a = context.obtainStyledAttributes(attrs,AppStyleables.GoodsIndicateText);
            // The indices refer to entries of AppStyleables.GoodsIndicateText. Index 4 defaults to
            // -1 when the attribute is not set.
            styleType= a.getInteger(4,-1);
            text = a.getString(5);
            normalIcon = a.getDrawable(0);
            activeIcon = a.getDrawable(2);
            selectedIcon = a.getDrawable(1);
            activeLine = a.getDrawable(3);
            if (styleType == 1) {
                status = 1;
            }else{
                status = 3;
            }
            if (normalIcon != null) {
                // Each icon's bounds are set to its minimum width and height before it is shown.
                normalIcon.setBounds(0, 0, normalIcon.getMinimumWidth(),normalIcon.getMinimumHeight());
                leftIcon.setImageDrawable(normalIcon);
            }else{
                // Without a normal icon, the icon slot is removed from the layout.
                leftIcon.setVisibility(View.GONE);
            }
            titleView.setText(text);
            a.recycle();
        }
        // Called directly so the drawable state is refreshed once inflation is done.
        this.drawableStateChanged();
    }

    public void setStatus(int status){
        this.status = status;
        if (this.status == 1) {
            // 未选择状态
            if (normalIcon != null) {
                // Status 1 sets the normal icon but does not change its visibility, so it stays as
                // the previous status left it.
                leftIcon.setImageDrawable(normalIcon);
            }else {
                leftIcon.setVisibility(View.GONE);
            }
            bottomSLine.setVisibility(View.GONE);
            titleView.setTextColor(Color.parseColor("#5E6673"));
        }else if(this.status == 2){
            // The text color changes only when a selected icon exists. Without one, the label
            // keeps its previous color.
            if (selectedIcon != null) {
                selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(),selectedIcon.getMinimumHeight());
                leftIcon.setImageDrawable(selectedIcon);
                leftIcon.setVisibility(View.VISIBLE);
                titleView.setTextColor(Color.parseColor("#4f94f1"));
            }
            bottomSLine.setVisibility(View.GONE);
        }else if(this.status == 3){
            // Status 3 shows the active line only when one was supplied, and switches the icon and
            // color only when an active icon exists.
            if (activeLine != null) {
                bottomSLine.setImageDrawable(activeLine);
                bottomSLine.setVisibility(View.VISIBLE);
            }else{
                bottomSLine.setVisibility(View.GONE);
            }
            if (activeIcon != null) {
                activeIcon.setBounds(0, 0, activeIcon.getMinimumWidth(),activeIcon.getMinimumHeight());
                leftIcon.setImageDrawable(activeIcon);
                leftIcon.setVisibility(View.VISIBLE);
                titleView.setTextColor(Color.parseColor("#4f94f1"));
            }
        }
    }
    
    public int getStatus(){
        // Returns the last stored status. Values other than 1 to 3 are accepted but change no
        // views.
        return status;
    }
    
    public void setText(String text){
        // Only the displayed label changes. The text field read from attributes is left as it was.
        titleView.setText(text);
    }
    
    public void setTextColor(int color){
        titleView.setTextColor(color);
    }
}
