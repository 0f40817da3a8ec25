/*
 * Dialog with three vertical wheels for province, city and area plus a detail-address field,
 * generic over the item type of each wheel's list. Configuration setters store a value and, once
 * the wheels exist, apply it at once. createContentView runs on first show and builds the wheels
 * from all stored values. The create button is handled by AreaConfirmClickListener, which reads
 * the wheels, the address field and the listener directly through package-private fields.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import antistatic.spinnerwheel.WheelVerticalView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.adapter.SimpleWheelAdapter;

import java.util.List;

public class AreaSelectDialog<A, B, C> extends BaseDialog {
    /**
     * Package-private, like the wheels and the address field, so AreaConfirmClickListener can read
     * the selection; without a listener the create button does nothing.
     */
    AreaSelectListener listener;

    WheelVerticalView provinceWheel;

    WheelVerticalView cityWheel;

    WheelVerticalView areaWheel;

    EditText addressEdit;

    private List<A> provinces;
    private List<B> cities;
    private List<C> areas;

    /**
     * Passed to SimpleWheelAdapter.setTextSize; 0 is the starting value for all three wheels.
     */
    private int provinceTextStyle = 0;
    private int cityTextStyle = 0;
    private int areaTextStyle = 0;

    /**
     * Number of rows each wheel shows; the default is 3.
     */
    private int provinceVisibleItems = 3;
    private int cityVisibleItems = 3;
    private int areaVisibleItems = 3;

    /**
     * Selected indices applied when the wheels are created. These fields are not updated when the
     * user scrolls, so read getCurrentItem on the wheels for the live choice.
     */
    private int provinceCurrent = 0;
    private int cityCurrent = 0;
    private int areaCurrent = 0;

    private boolean provinceCyclic = false;
    private boolean cityCyclic = false;
    private boolean areaCyclic = false;

    /**
     * Kept for the validation toast in AreaConfirmClickListener.
     */
    Context context;

    public AreaSelectDialog(Context context) {
        super(context);
        this.context = context;
    }

    private View createView() {
        return getLayoutInflater().inflate(R.layout.layout_select_area, null);
    }

    @Override
    protected View createContentView() {
        // Province and city data must be set before show(), otherwise this throws.
        if (provinces == null || cities == null) {
            throw new RuntimeException("Call setData1() and setData2() first!");
        }
        View view = createView();
        view.findViewById(R.id.btnCreate).setOnClickListener(new AreaConfirmClickListener(this));
        addressEdit = (EditText) view.findViewById(R.id.txtAddress);
        provinceWheel = (WheelVerticalView) view.findViewById(R.id.sel_province);
        cityWheel = (WheelVerticalView) view.findViewById(R.id.sel_city);
        areaWheel = (WheelVerticalView) view.findViewById(R.id.sel_area);
        // Each wheel gets a fresh adapter over its list with the stored text size; the set...Data
        // methods repeat this same construction.
        provinceWheel.setViewAdapter(new SimpleWheelAdapter<A>(getContext(), provinces).setTextSize(provinceTextStyle));
        cityWheel.setViewAdapter(new SimpleWheelAdapter<B>(getContext(), cities).setTextSize(cityTextStyle));
        areaWheel.setViewAdapter(new SimpleWheelAdapter<C>(getContext(), areas).setTextSize(areaTextStyle));
        // The current item, cyclic flag and visible row count are applied after the adapters are
        // bound.
        provinceWheel.setCurrentItem(provinceCurrent);
        cityWheel.setCurrentItem(cityCurrent);
        areaWheel.setCurrentItem(areaCurrent);
        provinceWheel.setCyclic(provinceCyclic);
        cityWheel.setCyclic(cityCyclic);
        areaWheel.setCyclic(areaCyclic);
        provinceWheel.setVisibleItems(provinceVisibleItems);
        cityWheel.setVisibleItems(cityVisibleItems);
        areaWheel.setVisibleItems(areaVisibleItems);
        return view;
    }

    public AreaSelectDialog<A, B, C> setProvinceVisibleItems(int provinceVisibleItems) {
        this.provinceVisibleItems = provinceVisibleItems;
        if (provinceWheel != null) {
            provinceWheel.setVisibleItems(this.provinceVisibleItems);
        }
        return this;
    }

    public AreaSelectDialog<A, B, C> setListener(AreaSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * When the wheels exist, this replaces the whole adapter; this method does not reset the
     * wheel's current index.
     */
    public AreaSelectDialog<A, B, C> setProvinceData(List<A> provinces) {
        this.provinces = provinces;
        if (provinceWheel != null) {
            provinceWheel.setViewAdapter(new SimpleWheelAdapter<A>(getContext(), this.provinces).setTextSize(provinceTextStyle));
        }
        return this;
    }

    /**
     * Returns null until the content view has been created on first show.
     */
    public WheelVerticalView getProvinceWheel() {
        return provinceWheel;
    }

    public AreaSelectDialog<A, B, C> setCityVisibleItems(int cityVisibleItems) {
        this.cityVisibleItems = cityVisibleItems;
        if (cityWheel != null) {
            cityWheel.setVisibleItems(this.cityVisibleItems);
        }
        return this;
    }

    public AreaSelectDialog<A, B, C> setCityData(List<B> cities) {
        this.cities = cities;
        if (cityWheel != null) {
            cityWheel.setViewAdapter(new SimpleWheelAdapter<B>(getContext(), this.cities).setTextSize(cityTextStyle));
        }
        return this;
    }

    public WheelVerticalView getCityWheel() {
        return cityWheel;
    }

    public AreaSelectDialog<A, B, C> setAreaVisibleItems(int areaVisibleItems) {
        this.areaVisibleItems = areaVisibleItems;
        if (areaWheel != null) {
            areaWheel.setVisibleItems(this.areaVisibleItems);
        }
        return this;
    }

    public AreaSelectDialog<A, B, C> setAreaData(List<C> areas) {
        this.areas = areas;
        if (areaWheel != null) {
            areaWheel.setViewAdapter(new SimpleWheelAdapter<C>(getContext(), this.areas).setTextSize(areaTextStyle));
        }
        return this;
    }

    /**
     * Stores the index used at creation and moves the live wheel too if it already exists.
     */
    public AreaSelectDialog<A, B, C> setProvinceCurrentItem(int provinceCurrent) {
        this.provinceCurrent = provinceCurrent;
        if (provinceWheel != null) {
            provinceWheel.setCurrentItem(this.provinceCurrent);
        }
        return this;
    }

    public AreaSelectDialog<A, B, C> setCityCurrentItem(int cityCurrent) {
        this.cityCurrent = cityCurrent;
        if (cityWheel != null) {
            cityWheel.setCurrentItem(this.cityCurrent);
        }
        return this;
    }

    public AreaSelectDialog<A, B, C> setAreaCurrentItem(int areaCurrent) {
        this.areaCurrent = areaCurrent;
        if (areaWheel != null) {
            areaWheel.setCurrentItem(this.areaCurrent);
        }
        return this;
    }
}
