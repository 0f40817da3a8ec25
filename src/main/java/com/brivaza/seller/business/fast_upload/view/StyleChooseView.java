/*
 * A property picker: a title label above a grid of property values. setStyleValues fills the grid
 * through a StyleAdapter with the full list of values and the already selected ones. Selection
 * mode defaults to multiple and can be changed in XML or through setIsMultiSelect. createStyleView
 * builds one centred white text cell, 30 dp tall with 5 dp side padding. The views are bound
 * before attributes are read because scv_text writes into the title view.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.AppStyleables;
import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.PropKeyValInfo;
import com.brivaza.sellerbuyer.ui.activity.view.MyGridView;

import java.util.ArrayList;

/**
 * 属性选择器
 * 可以自定义选择属性名称
 * 
 */
public class StyleChooseView extends LinearLayout {
    private TextView styleNameView;
    private MyGridView styleGrid;
    /**
     * Defaults to true when the attribute is absent; an XML value or setIsMultiSelect overrides
     * it.
     */
    boolean multiSelect = true;
    /**
     * Drawable resource ids for the normal and selected states of a value cell.
     */
    int normalBackground = R.drawable.bg_style_choose_normal;
    int selectedBackground = R.drawable.bg_style_choose_select;

    StyleActionListener actionListener;

    public StyleChooseView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.view_style_choose, this);
        bindViews(root);
    }

    public StyleChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.view_style_choose, this);
        bindViews(root);
        // Must run after bindViews, since scv_text sets text on styleNameView.
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.StyleChooseView);
        final int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.StyleChooseView_scv_text:
                    CharSequence text = ta.getText(attr);
                    styleNameView.setText(text);
                    break;
                case R.styleable.StyleChooseView_scv_multiSelect:
                    // The false default applies only if the XML value cannot be read as a boolean.
                    multiSelect = ta.getBoolean(attr, false);
                    break;
                default:
                    break;
            }
        }
    }

    private void bindViews(View root) {
        styleNameView = (TextView) root.findViewById(R.id.tv_style_name);
        styleGrid = (MyGridView) root.findViewById(R.id.gv_style);
    }

    public TextView createStyleView(String text) {
        TextView tView = new TextView(getContext());
        // AbsListView.LayoutParams suits a cell placed in the grid; the height is fixed at 30 dp,
        // converted to pixels.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtil2.dip2px(getContext(), 30));
        tView.setText(text);
        int padding = DensityUtil2.dip2px(getContext(), 5);
        tView.setPadding(padding, 0, padding, 0);
        tView.setTextColor(Color.WHITE);
        tView.setGravity(Gravity.CENTER);
        tView.setLayoutParams(params);
        return tView;
    }

    /**
     * Each call builds a new StyleAdapter from the full value list and the selected subset,
     * replacing the previous one.
     */
    public void setStyleValues(ArrayList<PropKeyValInfo.Prop_vals> list, ArrayList<PropKeyValInfo.Prop_vals> selected) {
        StyleAdapter adatper = new StyleAdapter(this, list, selected, getContext());
        styleGrid.setAdapter(adatper);
    }

    public void setIsMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setOnActionListener(StyleActionListener l) {
        this.actionListener = l;
    }

    public void setStyleName(String name) {
        styleNameView.setText(name);
    }

}
