/*
 * Builds a menu of buttons from MenuItem2 entries, separated by thin dividers, with an optional
 * cancel button on a transparent window. setItems must run before the content view is built,
 * because building with no items throws. Each button carries its item index as a tag and sends
 * clicks to one shared handler. That handler cancels on the cancel tag; for an enabled item it
 * dismisses when configured to and reports the index to the MenuItemClickCallback.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;

import java.util.ArrayList;

public class MenuDialog2 extends BaseDialog implements View.OnClickListener {

	private MenuItemClickCallback listener;
	private ArrayList<MenuItem2> items;
	private boolean dismissOnItemClick = true;
	private boolean showCancelButton = true;

	public MenuDialog2(Context context) {
		super(context, true);
	}

	@Override
	protected View createContentView() {
		// Null or empty items stop the build here, including after setItems(null).
		if (items == null || items.size() == 0)
			throw new RuntimeException("Set menu data first!");
		LinearLayout menuWrapperView = (LinearLayout) View.inflate(
				getContext(), R.layout.pic_picker_dialog_menu, null);
		LinearLayout menuListLayout = (LinearLayout) menuWrapperView
				.findViewById(R.id.menu_list_layout);

		LayoutParams itemParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil2.dip2px(getContext(), 44.0F));
		LayoutParams dividerParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(getContext(), 0.5f));
		for (int i = 0; i < items.size(); i++) {
			View buttonView = items.get(i).createView(getContext());
			buttonView.setTag(i);
			buttonView.setOnClickListener(this);
			// Buttons go at even child positions and dividers at the odd ones between them: three
			// items give button, divider, button, divider, button at positions 0 to 4, with no
			// divider after the last.
			menuListLayout.addView(buttonView, i * 2, itemParams);
			View divider = new View(getContext());
			divider.setBackgroundColor(getContext().getResources().getColor(
					R.color.line_color));
			if (i != items.size() - 1) {
				menuListLayout.addView(divider, i * 2 + 1, dividerParams);
			}
		}
		View cancelBtn = menuWrapperView.findViewById(R.id.menu_cancel_button);
		if (showCancelButton) {
			// Tag -1 marks cancel; onClick treats any negative tag as cancel rather than as an
			// item.
			cancelBtn.setTag(-1);
			cancelBtn.setOnClickListener(this);
		} else {
			cancelBtn.setVisibility(View.GONE);
		}
		getWindow().setBackgroundDrawable(
				new ColorDrawable(getContext().getResources().getColor(
						R.color.transparent)));
		return menuWrapperView;
	}

	/**
	 * Be invoked when an enabled menu item is clicked.<br>
	 * The index is base 0; the cancel button only cancels the dialog.
	 * 
	 * @param listener
	 */
	public MenuDialog2 setOnItemClickCallback(MenuItemClickCallback listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Set menu item title in sequence
	 * 
	 * @param titles
	 */
	public MenuDialog2 setItems(String... titles) {
		if (titles == null)
			items = null;
		else {
			items = new ArrayList<MenuItem2>();
			for (String title : titles) {
				items.add(new MenuItem2(title));
			}
		}
		return this;
	}

	@Override
	public void onClick(View v) {
		// Tags are boxed integers read back through their string form; a tap on a disabled item
		// falls through and does nothing.
		int position = Integer.parseInt(v.getTag().toString());
		if (position < 0) {
			cancel();
		} else if (items.get(position).enabled) {
			if (dismissOnItemClick) {
				dismiss();
			}
			if (listener != null) {
				listener.onItemClick(this, position);
			}
		}
	}

}
