/*
 * A labelled grid of selectable options. The label and the grid come from one inflated layout. XML
 * attributes set the label text, single or multiple selection, and the normal and selected text
 * colours and backgrounds. These settings are kept in fields and pushed into a
 * SelectableListAdapter when setAdapter is called. The views are inflated before the attributes
 * are read because pcv_text writes straight into the label view.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivaza.framework.util.ViewUtil;
import com.brivaza.seller.AppStyleables;
import com.brivaza.seller.R;
import com.brivaza.seller.business.fast_upload.adapter.SelectableListAdapter;
import com.brivaza.sellerbuyer.ui.base.DecoratedView;
import com.brivaza.sellerbuyer.ui.activity.view.MyGridView;

public class PropertiesChooseView extends LinearLayout {
    private DecoratedView decoratedView;
    private MyGridView gridView;
    private boolean multiSelect = false;
    private View rootView;
    /**
     * 0 means "not set from XML"; setAdapter skips a colour that is still 0, so the adapter keeps
     * its own colour.
     */
    private int normalTextColor, selectedTextColor;
    /**
     * null means "not set"; the adapter keeps its own background in that case.
     */
    private Drawable normalBackground, selectedBackground;

    public PropertiesChooseView(Context context) {
        super(context);
        initViews(context);
    }

    public PropertiesChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        readAttributes(context, attrs);
    }

    /**
     * Takes a colour resource id and returns the resolved colour value.
     */
    private int getColorById(int color) {
        return getContext().getResources().getColor(color);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_choose_properties, this);
        gridView = (MyGridView) rootView.findViewById(R.id.mGridView);
        ViewUtil.setup(gridView);
        decoratedView = (DecoratedView) rootView.findViewById(R.id.decorate);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, AppStyleables.PropertiesChooseView);
        final int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = array.getIndex(i);
            switch (attr) {
                case R.styleable.PropertiesChooseView_pcv_text:
                    String text = array.getString(attr);
                    decoratedView.setDecoratedText(text);
                    break;
                case R.styleable.PropertiesChooseView_pcv_multiSelect:
                    multiSelect = array.getBoolean(attr, false);
                    break;
                case R.styleable.PropertiesChooseView_pcv_selectedTextColor:
                    // text_1_color is used only when the XML value cannot be read as a colour.
                    selectedTextColor = array.getColor(attr, getColorById(R.color.text_1_color));
                    break;
                case R.styleable.PropertiesChooseView_pcv_normalTextColor:
                    normalTextColor = array.getColor(attr, getColorById(R.color.text_1_color));
                    break;
                case R.styleable.PropertiesChooseView_pcv_normalBackground:
                    normalBackground = array.getDrawable(attr);
                    break;
                case R.styleable.PropertiesChooseView_pcv_selectedBackground:
                    selectedBackground = array.getDrawable(attr);
                    break;
                default:
                    break;
            }
        }
        array.recycle();
    }

    /**
     * Attributes are already read in the constructor, so calling this afterwards passes them on.
     * multiSelect is always applied; colours and backgrounds are applied only if they were set.
     */
    public void setAdapter(SelectableListAdapter adapter) {
        gridView.setAdapter(adapter);
        adapter.setMultiSelect(multiSelect);
        if (normalTextColor != 0) {
            adapter.setNormalTextColor(normalTextColor);
        }
        if (selectedTextColor != 0) {
            adapter.setSelectedTextColor(selectedTextColor);
        }
        if (normalBackground != null) {
            adapter.setNormalBackground(normalBackground);
        }
        if (selectedBackground != null) {
            adapter.setSelectedBackground(selectedBackground);
        }
    }
}
