/*
 * Shows a picker dialog with one vertical wheel over a list of values. Title, items, start index
 * and visible count are kept in fields until createContentView builds the wheel. Each setter also
 * pushes its value to the wheel once it exists, so the setters work both before and after the
 * build. Submit and cancel clicks go to SingleWheelSubmitListener and SingleWheelCancelListener,
 * which report to the shared callback.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelVerticalView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.adapter.SimpleWheelAdapter;

import java.util.List;

public class SingleWheelDialog2<T> extends BaseDialog {
	WheelVerticalView wheelView;
	SingleWheelCallback callback;
	private int visibleItems = 3;
	private int currentIndex = 0;
	private List<T> items;
	private CharSequence title = "";
	/**
	 * Applied only when the wheel is built.
	 */
	private boolean cyclic = false;
	private TextView titleView;
	private int itemLayout = 0;

	public SingleWheelDialog2(Context context) {
		super(context);
	}

	@Override
	protected View createContentView() {
		// An empty list passes this check; only null items stop the build.
		if (items == null) {
			throw new RuntimeException("Call setData() first!");
		}
		View rootView = getLayoutInflater().inflate(
				R.layout.dialog_single_verticalwheel, null);
		titleView = (TextView) rootView
				.findViewById(R.id.dialog_single_verticalwheel_title_textview);
		titleView.setText(title);
		rootView.findViewById(R.id.dialog_single_verticalwheel_cancel_textview)
				.setOnClickListener(new SingleWheelCancelListener(this));
		rootView.findViewById(R.id.dialog_single_verticalwheel_submit_textview)
				.setOnClickListener(new SingleWheelSubmitListener(this));

		wheelView = (WheelVerticalView) rootView
				.findViewById(R.id.dialog_single_verticalwheel_wheel_view);
		// itemLayout goes to the adapter's setTextSize each time an adapter is made, both here and
		// in setItems.
		wheelView.setViewAdapter(new SimpleWheelAdapter<T>(getContext(), items)
				.setTextSize(itemLayout));
		wheelView.setCurrentItem(currentIndex);
		wheelView.setCyclic(cyclic);
		wheelView.setVisibleItems(visibleItems);
		return rootView;
	}

	/**
	 * Set the visible item count of the wheel
	 * 
	 * @param count
	 *            1,3,5,etc.
	 * @return
	 */
	public SingleWheelDialog2<T> setVisibleItems(int count) {
		visibleItems = count;
		if (wheelView != null) {
			wheelView.setVisibleItems(count);
		}
		return this;
	}

	public SingleWheelDialog2<T> setCallback(SingleWheelCallback callback) {
		this.callback = callback;
		return this;
	}

	public SingleWheelDialog2<T> setTitleText(CharSequence text) {
		title = text;
		if (titleView != null) {
			titleView.setText(title);
		}
		return this;
	}

	public SingleWheelDialog2<T> setItems(List<T> items) {
		this.items = items;
		if (wheelView != null) {
			wheelView.setViewAdapter(new SimpleWheelAdapter<T>(getContext(),
					this.items).setTextSize(itemLayout));
		}

		return this;
	}

	/**
	 * Null until createContentView has run.
	 */
	public WheelVerticalView getWheelView() {
		return wheelView;
	}

	/**
	 * Set the initial index of items, navigate to the item when wheel view is
	 * created.
	 * 
	 * @param index
	 * @return
	 */
	public SingleWheelDialog2<T> setCurrentItem(int index) {
		currentIndex = index;
		if (wheelView != null) {
			wheelView.setCurrentItem(index);
		}
		return this;
	}

	public TextView getTitleView() {
		return titleView;
	}

	@Override
	public void setTitle(CharSequence title) {
		// setTitle and setTitleText write the same field, so whichever is called last wins.
		this.title = title;
		if (titleView != null)
			titleView.setText(title);
	}
}
