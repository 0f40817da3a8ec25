/*
 * Shows a one-field text input dialog with a title and with cancel and submit buttons. Setters
 * store hint, text, input type, line count and filters, and also apply them to the field once it
 * exists. createContentView applies the stored ones, but only when a listener was set before the
 * view was built. Button clicks go to helper listeners that read the listener and field through
 * package-visible fields and never dismiss the dialog themselves.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;

import java.util.ArrayList;

public class EditTextDialog extends BaseDialog {
    EditText editText;
    private LinearLayout contentView;
    EditTextDialogListener listener;
    private String title;
    private TextView titleView;
    /**
     * 0 and 1 act as not set: createContentView leaves the field's own input type and line count
     * alone while these keep their defaults.
     */
    private int inputType = 0;
    private int lines = 1;
    private String hint;
    private boolean focusOnShow = false;
    private ArrayList<InputFilter> filters;
    private String text;

    public EditTextDialog(Context context) {
        super(context);
        // Touches outside the dialog don't cancel it.
        setCanceledOnTouchOutside(false);
        this.filters = new ArrayList<>();
    }

    /**
     * An empty list leaves the field's filters untouched. Otherwise the whole list replaces the
     * field's current filter array, so filters set directly on the field are dropped.
     */
    private void applyFilters() {
        if (this.filters.size() != 0) {
            InputFilter[] filters = new InputFilter[this.filters.size()];
            this.filters.toArray(filters);
            this.editText.setFilters(filters);
        }
    }

    @Override
    protected View createContentView() {
        this.contentView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_shop_id_layout, null);
        // The views are only wired up when a listener has been set beforehand
        if (this.listener != null) {
            this.titleView = (TextView) this.contentView.findViewById(R.id.edit_title_textview);
            if (this.title != null) {
                this.titleView.setText(this.title);
            }
            this.editText = (EditText) this.contentView.findViewById(R.id.edit_input_edittext);
            if (this.hint != null) {
                this.editText.setHint(this.hint);
            }
            if (this.inputType != 0) {
                this.editText.setInputType(this.inputType);
            }
            if (this.lines != 1) {
                this.editText.setLines(this.lines);
            }
            if (this.text != null) {
                this.editText.setText(this.text);
            }
            if (this.focusOnShow) {
                this.editText.requestFocus();
                // Asks for the keyboard to open with the dialog.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            applyFilters();
            this.contentView.findViewById(R.id.edit_cancel_textview).setOnClickListener(new EditCancelListener(this));
            this.contentView.findViewById(R.id.edit_submit_textview).setOnClickListener(new EditSubmitListener(this));
        }
        return this.contentView;
    }

    public void setTitleText(String title) {
        this.title = title;
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    public void setInputType(int type) {
        this.inputType = type;
        if (this.editText != null) {
            this.editText.setInputType(type);
        }
    }

    public void setLines(int lines) {
        this.lines = lines;
        if (this.editText != null) {
            this.editText.setLines(lines);
        }
    }

    public void setListener(EditTextDialogListener listener) {
        this.listener = listener;
    }

    public void setHint(String hint) {
        this.hint = hint;
        if (this.editText != null) {
            this.editText.setHint(hint);
        }
    }

    public void setText(String text) {
        this.text = text;
        if (this.editText != null) {
            this.editText.setText(text);
        }
    }

    /**
     * focusOnShow is read only in createContentView, so calling this after the view is built has
     * no effect.
     */
    public void enableFocusOnShow() {
        this.focusOnShow = true;
    }

    /**
     * Does nothing before createContentView has built the field, so it must be called after the
     * view exists; once wired, every later focus gain moves the cursor to the end.
     */
    public void moveCursorToEndOnFocus() {
        if (this.editText != null) {
            this.editText.setOnFocusChangeListener(new EditFocusListener(this));
        }
    }

    /**
     * Filters accumulate, and each call re-applies the whole list. Two length filters both apply,
     * so setMaxLength(10) then setMaxLength(5) limits input to 5.
     */
    public void addFilter(InputFilter filter) {
        this.filters.add(filter);
        if (this.editText != null) {
            applyFilters();
        }
    }

    /**
     * Zero or negative lengths are ignored rather than added.
     */
    public void setMaxLength(int len) {
        if (len > 0) {
            addFilter(new InputFilter.LengthFilter(len));
        }
    }
}
