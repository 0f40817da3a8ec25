/*
 * Describes one menu row, with its text, colour, size and enabled flag, and builds the Button that
 * MenuDialog shows for it.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.brivaza.seller.R;

public class MenuItem {
    public boolean enabled = true;
    public String text = "";
    public int textColor = -14581257;
    public float textSize = 20.0f;
    /**
     * The default size is 20sp.
     */
    public int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    /**
     * When set, createView returns this view as-is, so text, size and colour are not applied to
     * it.
     */
    public View view;

    public MenuItem() {
    }

    public MenuItem(String text) {
        this.text = text;
    }

    /**
     * Without a preset view, each call inflates and styles a new Button; the result is not stored
     * in view.
     */
    public View createView(Context context) {
        if (this.view != null) {
            return this.view;
        }
        Button view = (Button) View.inflate(context, R.layout.view_button_width_white, null);
        view.setText(this.text);
        view.setTextSize(this.textSizeUnit, this.textSize);
        view.setTextColor(this.textColor);
        view.setBackgroundResource(R.drawable.bg_white_radius_no_stroke);
        return view;
    }
}
