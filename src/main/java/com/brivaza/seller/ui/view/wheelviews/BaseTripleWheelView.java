/*
 * Generic base for a view of three vertical wheels inflated from one layout, each wheel showing
 * its own item list through a WheelAdapter. Subclasses supply the lists through the set*Items
 * methods, each of which installs a new adapter with the shared text size resource. The reset
 * methods store 0 and pass it to the matching wheel. The index getters read from the wheels
 * themselves, not from the stored index fields.
 */
package com.brivaza.seller.ui.view.wheelviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.WheelVerticalView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.adapter.WheelAdapter;

import java.util.List;

/**
 * 定义3个滚轮数据，支持level选择的视图
 */
public class BaseTripleWheelView<T1, T2, T3> extends LinearLayout {

    protected List<T1> firstItems;
    protected List<T2> secondItems;
    protected List<T3> thirdItems;

    protected WheelVerticalView firstWheel;
    protected WheelVerticalView secondWheel;
    protected WheelVerticalView thirdWheel;

    /**
     * Visible item count that configureWheel passes to every wheel.
     */
    private int visibleItemCount = 5;
    private int firstIndex = 0;
    private int secondIndex = 0;
    private int thirdIndex = 0;
    private boolean firstCyclic = false;
    private boolean secondCyclic = false;
    private boolean thirdCyclic = false;
    /**
     * Dimension resource used for item text in every adapter built here.
     */
    private int textSizeRes = R.dimen.textSize_24;


    /**
     * Calls LinearLayout's two-argument constructor directly, so nothing is inflated and the three
     * wheels stay null. The setters' null checks tolerate this, but the index getters need the
     * wheels.
     */
    public BaseTripleWheelView(Context context) {
        super(context, null);
    }

    public BaseTripleWheelView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with this view as parent, so the three wheels become its children.
        View baserView = inflater.inflate(R.layout.view_triplewheelview, this);
        firstWheel = (WheelVerticalView) baserView.findViewById(R.id.mFristWheelView);
        secondWheel = (WheelVerticalView) baserView.findViewById(R.id.mSecondWheelView);
        thirdWheel = (WheelVerticalView) baserView.findViewById(R.id.mThirdWheelView);
        configureWheel(firstWheel,visibleItemCount);
        configureWheel(secondWheel,visibleItemCount);
        configureWheel(thirdWheel,visibleItemCount);

        if (null != firstItems && null != secondItems && null != thirdItems) {
            firstWheel.a(new WheelAdapter(getContext(), firstItems).setTextSizeRes(textSizeRes));
            secondWheel.a(new WheelAdapter(getContext(), secondItems).setTextSizeRes(textSizeRes));
            thirdWheel.a(new WheelAdapter(getContext(), thirdItems).setTextSizeRes(textSizeRes));
        }
    }

    /**
     * Every wheel receives the same settings here, with the visible count passed in.
     */
    private static void configureWheel(WheelVerticalView wheel,int count){
        wheel.b(0);
        wheel.b(false);//不启用循环
        wheel.a(count);
    }

    /**
     * Replaces the list and builds a fresh adapter on each call, so a later change to the list
     * needs another call; returns this for chaining.
     */
    public final BaseTripleWheelView<T1, T2, T3> setFirstItems(List<T1> items) {
        this.firstItems = items;
        if (null != firstWheel)
            firstWheel.a(new WheelAdapter(getContext(), firstItems).setTextSizeRes(textSizeRes));
        return this;
    }

    /**
     * Stores 0 as the second index and passes it to the second wheel if that wheel exists.
     */
    public final BaseTripleWheelView<T1, T2, T3> resetSecondIndex() {
        this.secondIndex = 0;
        if (null != secondWheel)
            secondWheel.b(secondIndex);
        return this;
    }

    public final BaseTripleWheelView<T1, T2, T3> setSecondItems(List<T2> items) {
        this.secondItems = items;
        if (null != secondWheel)
            secondWheel.a(new WheelAdapter(getContext(), secondItems).setTextSizeRes(textSizeRes));
        return this;
    }

    public final BaseTripleWheelView<T1, T2, T3> resetThirdIndex() {
        this.thirdIndex = 0;
        if (null != thirdWheel)
            thirdWheel.b(thirdIndex);
        return this;
    }

    public final BaseTripleWheelView<T1, T2, T3> setThirdItems(List<T3> items) {
        this.thirdItems = items;
        if (null != thirdWheel)
            thirdWheel.a(new WheelAdapter(getContext(), thirdItems).setTextSizeRes(textSizeRes));
        return this;
    }

    public final WheelVerticalView getFirstWheel() {
        return firstWheel;
    }

    public final WheelVerticalView getSecondWheel() {
        return secondWheel;
    }

    public final WheelVerticalView getThirdWheel() {
        return thirdWheel;
    }

    public final int getFirstIndex() {
        return firstWheel.l();
    }

    public final int getSecondIndex() {
        return secondWheel.l();
    }

    public final int getThirdIndex() {
        return thirdWheel.l();
    }

}
