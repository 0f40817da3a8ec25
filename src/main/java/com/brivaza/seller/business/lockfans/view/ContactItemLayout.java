/*
 * Builds a plain vertical column of text rows from a contact list, rebuilding it completely on
 * each call.
 */
package com.brivaza.seller.business.lockfans.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.model.lockfans.SimpleContact;

import java.util.List;

/**
 * A vertical list of contacts, one row each showing name and mobile, used for the entries of one
 * duplicate-contact group.
 */
public class ContactItemLayout extends LinearLayout {

    public ContactItemLayout(Context context) {
        super(context);
        // Both constructors force vertical, overriding any orientation given in XML attributes.
        setOrientation(VERTICAL);
    }

    public ContactItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the rows with one per contact.
     */
    public void setContacts(Context context, List<SimpleContact> contacts) {
        // Old rows go first, so a null list leaves the layout empty.
        removeAllViews();
        if (contacts == null) {
            return;
        }
        for (SimpleContact contact : contacts) {
            TextView row = new TextView(context);
            // Name and mobile are separated by two spaces, e.g. "name  mobile". Rows use the
            // passed context, not getContext.
            row.setText(contact.getName() + "  " + contact.getMobile());
            addView(row);
        }
    }
}
