/*
 * A GridView that measures to the full height of its content, so all rows are laid out at once and
 * none scroll inside it.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView{

    public MyGridView(Context context) {
        super(context);  
    }  

    public MyGridView(Context context, AttributeSet attrs) {   
        super(context, attrs);   
    }   

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {   
        super(context, attrs, defStyle);   
    } 

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {   
        // AT_MOST with Integer.MAX_VALUE >> 2 gives a height bound larger than any real content
        // that still fits the MeasureSpec size bits, so the grid takes the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST); 
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
