/*
 * A single form row showing a label and a value, shown either as read-only text or as an editable
 * field. setEditMode swaps between the two and copies the text across. XML attributes, read by
 * position from FormFieldStyleables.SHOP_FORM_FIELD, plus android:inputType set the label,
 * content, hint, dividers, single-line mode, length limit, allowed characters and starting mode. A
 * remark line and leading or trailing icons can be added after construction. Focus changes on the
 * edit field go to ContentFocusListener.
 */
package com.brivaza.seller.ui.view.shop;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.util.CharacterInputFilter;
import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.FormFieldStyleables;
import com.brivaza.seller.R;

import java.util.ArrayList;

public class ShopFormFieldLayout extends LinearLayout {
    /**
     * Decides which of contentView and editView is visible and which one getContentView and
     * getValue read.
     */
    private boolean editMode = false;
    private TextView labelView;
    private TextView contentView;
    EditText editView;
    private TextView remarkView;
    private ImageView arrowView;

    public ShopFormFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index, so each index must stay in step with the order of entries
        // in the styleable array.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, FormFieldStyleables.SHOP_FORM_FIELD, 0, 0);
        String labelText = ta.getString(0);
        String contentText = ta.getString(1);
        String hint = ta.getString(2);
        // Without the attributes, there is no top divider and the bottom divider is 1 pixel thick.
        int topDivider = (int) ta.getDimension(3, 0);
        int bottomDivider = (int) ta.getDimension(4, 1);
        boolean singleLine = ta.getBoolean(5, false);
        // A value of -1 means no length filter is added below.
        int maxLength = ta.getInt(6, -1);
        editMode = ta.getBoolean(7, false);
        String characters = ta.getString(8);
        ta.recycle();
        
        int inputType = -1;
        int[] sets = new int[]{
        		android.R.attr.inputType,
        };
        TypedArray ta2 = getContext().obtainStyledAttributes(attrs, sets);
        // Read by a separate call because it is a platform attribute. A value of -1 means unset
        // and leaves the layout's own input type.
        inputType = ta2.getInt(0, -1);
        ta2.recycle();

        setOrientation(LinearLayout.VERTICAL);
        setClickable(true);
        
        if (topDivider > 0) {
            View view = new View(getContext());
            view.setBackgroundColor(context.getResources().getColor(R.color.line_color));
            LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
                    topDivider);
            addView(view, lp);
        }

        // Inflating with this view as the root attaches the row directly. The top divider was
        // added first, so it sits above the row, and the bottom divider follows it.
        View view = inflate(getContext(), R.layout.item_shop_form_field, this);

        if (bottomDivider > 0) {
            View view2 = new View(getContext());
            view2.setBackgroundColor(context.getResources().getColor(R.color.line_color));
            LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
                    bottomDivider);
            addView(view2, lp);
        }

        // In the layout editor preview, the child lookups and all setup below are skipped.
        if (!isInEditMode()) {
            labelView = (TextView) view.findViewById(R.id.shop_form_field_label_textview);
            contentView = (TextView) view.findViewById(R.id.shop_form_field_content_textview);
            editView = (EditText)view.findViewById(R.id.shop_form_field_content_edittext);
            arrowView = (ImageView)view.findViewById(R.id.shop_form_field_arrow_imageview);
            if (labelText != null) {
                labelView.setText(labelText);
            }
            if (contentText != null) {
                contentView.setText(contentText);
            }
            if (hint != null) {
                contentView.setHint(hint);
                editView.setHint(hint);
            }
            if (singleLine) {
                contentView.setSingleLine();
                editView.setSingleLine();
            }

            // 切换到编辑模式
            if (editMode) {
                // Reset first so that setEditMode sees a change; otherwise its guard would return
                // without swapping the views.
                editMode = false;
                setEditMode(true);
            }
            if (inputType >= 0) {
            	editView.setInputType(inputType);
            }
            
            // Length filter first, then character filter. One array is shared by both views, so
            // the limits hold in either mode.
            ArrayList<InputFilter> fList = new ArrayList<InputFilter>();
            if (maxLength >= 0) {
            	fList.add(new InputFilter.LengthFilter(maxLength));
            }
            if (characters != null && characters.length() > 0) {
            	fList.add(new CharacterInputFilter(characters));
            }
            if (fList.size() > 0) {
            	InputFilter[] inputFilters = new InputFilter[fList.size()];
            	fList.toArray(inputFilters);
            	contentView.setFilters(inputFilters);
            	editView.setFilters(inputFilters);
            }
            
            editView.setOnFocusChangeListener(new ContentFocusListener(this));
        }
    }

    private ImageView createIcon(float size) {
        ImageView view = new ImageView(getContext());
        // A negative size means the default of 34 dp. The size is in dp, converted to pixels for a
        // square view, so createIcon(80) gives an 80 dp square.
        if (size < 0) {
        	size = 34;
        }
        size = KeyboardUtil.dipToPx(getContext(), size);
        view.setLayoutParams(new LayoutParams((int) size, (int) size));
        return view;
    }

    public final String getValue() {
        // Follows the current mode and returns the text untrimmed.
        return getContentView().getText().toString();
    }

    public final void setLabel(CharSequence text) {
        labelView.setText(text);
    }

    public final void setEditMode(boolean edit) {
        // Does nothing if the mode is unchanged. Each switch copies the text into the view being
        // shown. The arrow is hidden on entering edit mode and stays hidden after leaving it.
        if (edit != editMode) {
            editMode = edit;
            if (edit) {
                contentView.setVisibility(GONE);
                editView.setVisibility(VISIBLE);
                editView.setText(contentView.getText());
                arrowView.setVisibility(GONE);
            }
            else {
                editView.setVisibility(GONE);
                contentView.setVisibility(VISIBLE);
                contentView.setText(editView.getText());
            }
        }
    }

    public final TextView getLabelView() {
        return labelView;
    }

    public final void setContent(CharSequence text) {
        // Writes only to the current mode's view; the other view gets the text at the next mode
        // switch.
        if (editMode) {
            editView.setText(text);
        }
        else {
            contentView.setText(text);
        }
    }

    public final TextView getContentView() {
        return editMode ? editView : contentView;
    }

    public final void setRemark(CharSequence text) {
        // Created once, on the first call, and appended after the bottom divider. It has 16 dp of
        // horizontal padding and one eighth of that vertically. A null text hides it but keeps it
        // for reuse.
        if (remarkView == null) {
            remarkView = new TextView(getContext());
            remarkView.setTextAppearance(getContext(), R.style.ShopField1Remark);
            int padding = KeyboardUtil.dipToPx(getContext(), 16);
            remarkView.setPadding(padding, padding / 8, padding, padding / 8);
            addView(remarkView, new LayoutParams(-1, -2));
        }
        if (text == null) {
            remarkView.setVisibility(GONE);
        }
        else {
            remarkView.setVisibility(VISIBLE);
            remarkView.setText(text);
        }
    }

    public final void hideArrow() {
        arrowView.setVisibility(GONE);
    }

    public final void requestEditFocus() {
        // Does nothing outside edit mode.
        if (editMode) {
            editView.requestFocus();
            KeyboardUtil.showSoftInput(editView);
        }
    }

    public final ImageView addLeadingIcon() {
        ImageView iView = createIcon(-1);

        // The cast holds because createIcon set LinearLayout params. Index 0 places the icon
        // before the label, with an 8 dp gap.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iView.getLayoutParams();
        lp.rightMargin = KeyboardUtil.dipToPx(getContext(), 8);
        ((LinearLayout) labelView.getParent()).addView(iView, 0);
        return iView;
    }

    public final ImageView addTrailingIcon() {
        // Inserted at child index 3 of the label's parent, so that parent needs at least three
        // children. Both value views are hidden and the label gets weight 1 to fill the width left
        // beside the icon.
        ImageView iView = createIcon(80);
        ((LinearLayout) labelView.getParent()).addView(iView, 3);
        
        contentView.setVisibility(GONE);
        editView.setVisibility(GONE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) labelView.getLayoutParams();
        lp.weight = 1;
        return iView;
    }
}
