/*
 * Shows one vertical wheel and a confirm button so the user can pick one item from a list. Fluent
 * setters store the index, visible count and items, and push them to the wheel once it exists.
 * createContentView needs the list set first and copies the stored values into the wheel. The
 * confirm handler reads the listener and wheel through package-visible fields.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.view.View;

import antistatic.spinnerwheel.WheelVerticalView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.adapter.SimpleWheelAdapter;

import java.util.List;

public class SingleWheelDialog<A> extends BaseDialog {
    private boolean cyclic = false;
    private Context context;
    private int currentIndex = 0;
    private List<A> items;
    SingleWheelListener listener;
    private int textIndex = 0;
    WheelVerticalView wheel;
    /**
     * Five rows are shown unless setVisibleCount changes it.
     */
    private int visibleCount = 5;

    public SingleWheelDialog(Context context) {
        super(context);
        this.context = context;
    }

    private View inflateLayout() {
        return getLayoutInflater().inflate(R.layout.layout_select_bussiness, null);
    }

    @Override
    protected View createContentView() {
        // A null list aborts view creation, so setItems must run before the dialog is first shown.
        if (this.items == null) {
            throw new RuntimeException("Call setData1()  first!");
        }
        View contentView = inflateLayout();
        contentView.findViewById(R.id.btnCreate).setOnClickListener(new SingleWheelConfirmListener(this));
        this.wheel = (WheelVerticalView) contentView.findViewById(R.id.sel_bussinesss);
        this.wheel.setViewAdapter(new SimpleWheelAdapter<>(getContext(), this.items).setTextSize(this.textIndex));
        this.wheel.setCurrentItem(this.currentIndex);
        this.wheel.setCyclic(this.cyclic);
        this.wheel.setVisibleItems(this.visibleCount);
        return contentView;
    }

    public SingleWheelDialog<A> setVisibleCount(int visibleItems) {
        this.visibleCount = visibleItems;
        if (this.wheel != null) {
            this.wheel.setVisibleItems(visibleItems);
        }
        return this;
    }

    public SingleWheelDialog<A> setCurrentIndex(int index) {
        this.currentIndex = index;
        if (this.wheel != null) {
            this.wheel.setCurrentItem(index);
        }
        return this;
    }

    /**
     * After the view exists, a new list replaces the adapter, but currentIndex is not re-applied.
     */
    public SingleWheelDialog<A> setItems(List<A> items) {
        this.items = items;
        if (this.wheel != null) {
            this.wheel.setViewAdapter(new SimpleWheelAdapter<>(getContext(), this.items).setTextSize(this.textIndex));
        }
        return this;
    }

    public SingleWheelDialog<A> setListener(SingleWheelListener listener) {
        this.listener = listener;
        return this;
    }
}
