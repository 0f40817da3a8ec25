/*
 * Shows two vertical wheels side by side with a title, a center label, and cancel and submit
 * buttons, so the user picks one item from each of two lists. Each fluent setter stores its value
 * and, once createContentView has built the views, also pushes it to them, so configuration can
 * happen before or after the dialog is shown. createContentView needs both lists set and copies
 * the stored index, cyclic flag and visible count into each wheel. The button handlers read the
 * listener and wheels through package-visible fields.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelVerticalView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.adapter.SimpleWheelAdapter;

import java.util.List;

public class DoubleWheelDialog<A, B> extends BaseDialog {
    /**
     * Title and center text start empty rather than null, so createContentView can always pass
     * them to setText.
     */
    private CharSequence center = "";
    private int currentIndex1 = 0;
    private int currentIndex2 = 0;
    private boolean cyclic1 = false;
    private boolean cyclic2 = false;
    private List<A> items1;
    private List<B> items2;
    DoubleWheelListener listener;
    private TextView centerView;
    private TextView titleView;
    private CharSequence title = "";
    private int textIndex1 = 0;
    private int textIndex2 = 0;
    /**
     * Each wheel shows three rows unless setVisibleCount1 or setVisibleCount2 changes it.
     */
    private int visibleCount1 = 3;
    private int visibleCount2 = 3;
    WheelVerticalView wheel1;
    WheelVerticalView wheel2;

    public DoubleWheelDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        // Either list being null aborts view creation, so setItems1 and setItems2 must run before
        // the dialog is first shown; an empty list passes this check.
        if (this.items1 == null || this.items2 == null) {
            throw new RuntimeException("Call setData1() and setData2() first!");
        }
        View contentView = createView();
        this.titleView = (TextView) contentView.findViewById(R.id.dialog_double_verticalwheel_title_textview);
        this.titleView.setText(this.title);
        this.centerView = (TextView) contentView.findViewById(R.id.dialog_double_verticalwheel_center_textview);
        this.centerView.setText(this.center);
        contentView.findViewById(R.id.dialog_double_verticalwheel_cancel_textview).setOnClickListener(new DoubleWheelCancelListener(this));
        contentView.findViewById(R.id.dialog_double_verticalwheel_submit_textview).setOnClickListener(new DoubleWheelSubmitListener(this));
        this.wheel1 = (WheelVerticalView) contentView.findViewById(R.id.dialog_double_verticalwheel_wheel1_view);
        this.wheel2 = (WheelVerticalView) contentView.findViewById(R.id.dialog_double_verticalwheel_wheel2_view);
        // Each wheel gets a fresh adapter over its list with its text-size index; the current item
        // is set after the adapter exists, since the index points into that list.
        this.wheel1.setViewAdapter(new SimpleWheelAdapter<>(getContext(), this.items1).setTextSize(this.textIndex1));
        this.wheel2.setViewAdapter(new SimpleWheelAdapter<>(getContext(), this.items2).setTextSize(this.textIndex2));
        this.wheel1.setCurrentItem(this.currentIndex1);
        this.wheel2.setCurrentItem(this.currentIndex2);
        this.wheel1.setCyclic(this.cyclic1);
        this.wheel2.setCyclic(this.cyclic2);
        this.wheel1.setVisibleItems(this.visibleCount1);
        this.wheel2.setVisibleItems(this.visibleCount2);
        return contentView;
    }

    protected View createView() {
        return getLayoutInflater().inflate(R.layout.dialog_double_verticalwheel, null);
    }

    @Override
    public void setTitle(CharSequence text) {
        this.title = text;
        if (this.titleView != null) {
            this.titleView.setText(text);
        }
    }

    /**
     * Same effect as setTitle, but returns this for chaining.
     */
    public DoubleWheelDialog<A, B> setTitleText(CharSequence text) {
        this.title = text;
        if (this.titleView != null) {
            this.titleView.setText(text);
        }
        return this;
    }

    public DoubleWheelDialog<A, B> setCenterText(CharSequence text) {
        this.center = text;
        if (this.centerView != null) {
            this.centerView.setText(text);
        }
        return this;
    }

    public DoubleWheelDialog<A, B> setVisibleCount1(int visibleItems) {
        this.visibleCount1 = visibleItems;
        if (this.wheel1 != null) {
            this.wheel1.setVisibleItems(visibleItems);
        }
        return this;
    }

    public DoubleWheelDialog<A, B> setVisibleCount2(int visibleItems) {
        this.visibleCount2 = visibleItems;
        if (this.wheel2 != null) {
            this.wheel2.setVisibleItems(visibleItems);
        }
        return this;
    }

    public DoubleWheelDialog<A, B> setCurrentIndex1(int index) {
        this.currentIndex1 = index;
        if (this.wheel1 != null) {
            this.wheel1.setCurrentItem(index);
        }
        return this;
    }

    public DoubleWheelDialog<A, B> setCurrentIndex2(int index) {
        this.currentIndex2 = index;
        if (this.wheel2 != null) {
            this.wheel2.setCurrentItem(index);
        }
        return this;
    }

    /**
     * After the views exist, a new list replaces the wheel's adapter; currentIndex1 is not
     * re-applied.
     */
    public DoubleWheelDialog<A, B> setItems1(List<A> items1) {
        this.items1 = items1;
        if (this.wheel1 != null) {
            this.wheel1.setViewAdapter(new SimpleWheelAdapter<>(getContext(), this.items1).setTextSize(this.textIndex1));
        }
        return this;
    }

    public DoubleWheelDialog<A, B> setItems2(List<B> items2) {
        this.items2 = items2;
        if (this.wheel2 != null) {
            this.wheel2.setViewAdapter(new SimpleWheelAdapter<>(getContext(), this.items2).setTextSize(this.textIndex2));
        }
        return this;
    }

    /**
     * Both wheel getters return null until createContentView has run.
     */
    public WheelVerticalView getWheel1() {
        return this.wheel1;
    }

    public WheelVerticalView getWheel2() {
        return this.wheel2;
    }

    /**
     * The handlers read this at click time, so it may be set or replaced after the dialog is
     * shown.
     */
    public DoubleWheelDialog<A, B> setListener(DoubleWheelListener listener) {
        this.listener = listener;
        return this;
    }
}
