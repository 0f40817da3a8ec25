/*
 * Shows a list of MenuItem rows as buttons separated by thin dividers, with an optional cancel
 * button, on a transparent window background. createContentView needs a non-empty item list,
 * builds one view per item and tags it with its index. onClick turns the tag back into an index
 * and treats a negative one as cancel. For an enabled row it dismisses by default, then notifies
 * the listener. The setItems variants replace the whole list and return this for chaining.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;

import java.util.ArrayList;
import java.util.Iterator;

public class MenuDialog extends BaseDialog implements View.OnClickListener {
    private boolean dismissOnSelect = true;
    private ArrayList<MenuItem> items;
    private MenuItemListener listener;
    private boolean showCancel = true;

    public MenuDialog(Context context) {
        super(context, true);
    }

    @Override
    protected View createContentView() {
        // A null or empty list aborts view creation, so one of the setItems variants must run with
        // at least one entry before the dialog is shown.
        if (this.items == null || this.items.size() == 0) {
            throw new RuntimeException("Set menu data first!");
        }
        LinearLayout dialogView = (LinearLayout) View.inflate(getContext(), R.layout.dialog_menu, null);
        LinearLayout listLayout = (LinearLayout) dialogView.findViewById(R.id.menu_list_layout);
        // Rows are 44dp high and dividers 0.5dp.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(getContext(), 44.0f));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(getContext(), 0.5f));
        // Rows and dividers interleave: row i goes to child index 2i and its divider to 2i+1. With
        // 3 items, rows sit at 0, 2 and 4 and dividers at 1 and 3; the last row gets none.
        for (int i = 0; i < this.items.size(); i++) {
            View view = this.items.get(i).createView(getContext());
            // onClick parses this tag back into the index, so it must stay an Integer or a numeric
            // string.
            view.setTag(Integer.valueOf(i));
            view.setOnClickListener(this);
            listLayout.addView(view, i * 2, rowParams);
            View line = new View(getContext());
            line.setBackgroundColor(getContext().getResources().getColor(R.color.line_color));
            if (i != this.items.size() - 1) {
                listLayout.addView(line, (i * 2) + 1, dividerParams);
            }
        }
        View cancelButton = dialogView.findViewById(R.id.menu_cancel_button);
        if (this.showCancel) {
            // A negative tag marks the cancel button in onClick
            cancelButton.setTag(Integer.valueOf(-1));
            cancelButton.setOnClickListener(this);
        } else {
            // Gone, so the space is removed as well.
            cancelButton.setVisibility(View.GONE);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        return dialogView;
    }

    public MenuDialog setItems(ArrayList<MenuItem> items) {
        this.items = items;
        return this;
    }

    public MenuDialog setListener(MenuItemListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A null list clears the items and an empty one leaves an empty list; both make
     * createContentView throw.
     */
    public MenuDialog setItemsFromList(ArrayList<String> list) {
        if (list == null) {
            this.items = null;
        } else {
            this.items = new ArrayList<>();
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                this.items.add(new MenuItem(it.next()));
            }
        }
        return this;
    }

    public MenuDialog setItemsFromStrings(String... itemsString) {
        if (itemsString == null) {
            this.items = null;
        } else {
            this.items = new ArrayList<>();
            for (String string : itemsString) {
                this.items.add(new MenuItem(string));
            }
        }
        return this;
    }

    public MenuDialog setItemsFromResources(int... strIds) {
        if (strIds == null) {
            this.items = null;
        } else {
            this.items = new ArrayList<>();
            for (int strId : strIds) {
                this.items.add(new MenuItem(getContext().getString(strId)));
            }
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int index = Integer.parseInt(v.getTag().toString());
        if (index < 0) {
            cancel();
        } else if (this.items.get(index).enabled) {
            if (this.dismissOnSelect) {
                dismiss();
            }
            if (this.listener != null) {
                this.listener.onMenuItemClick(this, index);
            }
        }
    }
}
