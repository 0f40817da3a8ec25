/*
 * Three-level province, city and district picker built on BaseTripleWheelView and fed from
 * RegionLocation lists. Each level's list is loaded from the region chosen one level up, so
 * whenever one level changes, provinces, cities and areas must be rebuilt in that order.
 * setSelectedAddress resolves a district id up through its parents with CustomerDao and schedules
 * the three wheel settings on a delayed handler. notifyAddressSelected reports the selection back
 * to the listener, with each wheel's value clamped to its current list.
 */
package com.brivaza.seller.ui.view.wheelviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import antistatic.spinnerwheel.AbstractWheel;

import com.brivaza.lib.util.Logger;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.openshop.RegionLocation;

import java.util.ArrayList;

/**
 * 联动地址选择组件
 */
public class AddressWheelView extends BaseTripleWheelView<RegionLocation, RegionLocation, RegionLocation> {
    Handler handler = new Handler();
    /**
     * 内地省份列表
     */
    ArrayList<RegionLocation> provinces;
    /**
     * 当前选中在内地省份列表中的索引
     */
    int provinceIndex;
    /**
     * 城市列表
     */
    ArrayList<RegionLocation> cities;
    /**
     * 当前选中的城市的索引
     */
    int cityIndex;
    /**
     * 区/县列表
     */
    ArrayList<RegionLocation> areas;
    /**
     * 当前选中的区域的索引
     */
    int areaIndex;

    /**
     * Created lazily by getChangeListener and reused afterwards.
     */
    WheelChangeListener changeListener;

    /**
     * May stay null; notifyAddressSelected does nothing until setListener is called.
     */
    AddressSelectListener listener;

    /**
     * 选中城市时用延时执行线程
     */
    private SelectCityRunnable selectCityRunnable;
    /**
     * 选中区域时用延时执行线程
     */
    private SelectAreaRunnable selectAreaRunnable;
    /**
     * A no-argument Handler is bound to the looper of the thread that builds the view, so delayed
     * selections run on that thread.
     */
    private Handler delayHandler = new Handler();
    /**
     * 选中的省市区域
     */
    private RegionLocation province, city, area;

    public final RegionLocation getArea() {
        return area;
    }

    /**
     * Despite their names, these hold list positions produced by indexOf or passed to
     * selectAddress, not region ids.
     */
    int provinceId, cityId, areaId;

    /**
     * This path loads no region lists, so provinces, cities and areas stay null.
     */
    public AddressWheelView(Context context) {
        super(context, null);
    }

    public AddressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        provinces = RegionLocation.getInlandProvinces();
        // Clamps the wheel's value to the last province; for example, with 34 provinces a value of
        // 40 becomes 33, while 5 stays 5.
        provinceIndex = getFirstIndex() >= provinces.size() - 1 ? provinces.size() - 1 : getFirstIndex();
        if (!provinces.isEmpty() && provinces != null) {
            setFirstItems(provinces);
            // Cities come from the province just picked, and the areas below come from that city,
            // so each list matches its parent.
            cities = RegionLocation.getSubRegion(provinces.get(provinceIndex).getRegionId());
            province = provinces.get(provinceIndex);
        }
        cityIndex = getSecondIndex() >= cities.size() - 1 ? cities.size() - 1 : getSecondIndex();
        if (!cities.isEmpty() && cities != null) {
            setSecondItems(cities);
            city = cities.get(cityIndex);
            areas = RegionLocation.getSubRegion(cities.get(cityIndex).getRegionId());
        }
        if (!areas.isEmpty() && areas != null) {
            setThirdItems(areas);
            areaIndex = getThirdIndex() >= areas.size() - 1 ? areas.size() - 1 : getThirdIndex();
            area = areas.get(areaIndex);
        }
        // Each wheel gets its own listener object that holds this view.
        getFirstWheel().a(new FirstWheelListener(this));
        getSecondWheel().a(new SecondWheelListener(this));
        getThirdWheel().a(new ThirdWheelListener(this));
    }

    /**
     * Matches on region name rather than id and returns 0 when nothing matches, so an unknown
     * region falls back to the first entry.
     */
    private static int indexOf(RegionLocation p, ArrayList<RegionLocation> list) {
        int pId = 0;
        for (int i = 0; i < list.size(); i++) {
            if (p.getRegionName().equals(list.get(i).getRegionName())) {
                pId = i;
                break;
            }
        }
        return pId;
    }

    /**
     * 把三个滚轮当前选中的省市区回调给监听者
     */
    void notifyAddressSelected() {
        if (listener != null) {
            int first = getFirstWheel().l();
            int second = getSecondWheel().l();
            int third = getThirdWheel().l();
            // A wheel value past the end of a list that has just shrunk maps to its last item; for
            // example, 12 with 8 cities gives 7. An empty area list gives -1 and so a null area.
            int provincePos = provinces.size() <= first ? provinces.size() - 1 : first;
            int cityPos = cities.size() <= second ? cities.size() - 1 : second;
            int areaPos = areas.size() <= third ? areas.size() - 1 : third;
            AddressSelectListener selectListener = listener;
            int selectedProvince = provinceIndex;
            int selectedCity = cityIndex;
            int selectedArea = areaIndex;
            // onSelectionChanged always fires before onAddressSelected on the same listener.
            selectListener.onSelectionChanged();
            listener.onAddressSelected(provinces.get(provincePos), cities.get(cityPos), areaPos < 0 ? null : areas.get(areaPos));
        }
    }

    /**
     * 按索引选中省市区并刷新各级滚轮
     */
    void selectAddress(int provinceId, int cityId, int areaId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
        Logger.log("mine", "为什么不跳转到我指定的哪里");
        // Each level is refilled from the parent chosen just above it before the child's value is
        // passed to its wheel, so the child list already matches at that point.
        getFirstWheel().b(provinceId);
        if (!provinces.isEmpty() && provinces != null) {
            setFirstItems(provinces);
            cities = RegionLocation.getSubRegion(provinces.get(getFirstWheel().l()).getRegionId());
        }
        if (!cities.isEmpty() && cities != null) {
            setSecondItems(cities);
            getSecondWheel().b(this.cityId);
            areas = RegionLocation.getSubRegion(cities.get(getSecondWheel().l()).getRegionId());
        }
        if (!areas.isEmpty() && areas != null) {
            setThirdItems(areas);
            getThirdWheel().b(this.areaId);
        }
    }

    void postWheelUpdate(AbstractWheel wheel) {
        // View.post runs the runnable later on the UI thread, not inside the current call.
        wheel.post(new WheelUpdateRunnable(this));
    }

    void setWheelsFocusable(boolean focusable) {
        getFirstWheel().setFocusable(focusable);
        getSecondWheel().setFocusable(focusable);
        getThirdWheel().setFocusable(focusable);
    }

    WheelChangeListener getChangeListener() {
        if (changeListener == null) {
            changeListener = new WheelChangeListener(this);
        }
        return changeListener;
    }

    void postWheelRefresh(AbstractWheel wheel) {
        wheel.post(new WheelRefreshRunnable(this));
    }

    void updateWheels() {
        getFirstWheel().e();
        getSecondWheel().e();
        getThirdWheel().e();
    }

    public final void setListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    //选择了市
    public final void selectAreaDelayed(int index) {
        // One runnable object is reused: setIndex changes the index of a copy already queued, so
        // two calls within 300 ms both run with the latest index.
        if (null == selectAreaRunnable)
            selectAreaRunnable = new SelectAreaRunnable(this, index);
        selectAreaRunnable.setIndex(index);
        delayHandler.postDelayed(selectAreaRunnable, 300);
    }


    /**
     * 初始化默认的选中的地址
     *
     * @param regionId 地址id
     */
    public final void setSelectedAddress(int regionId) {
        Logger.log("mine", "在setSelectedAddress方法中了");
        try {
            // Walks up from the district: its parentId gives the city, and the city's parentId
            // gives the province.
            area = CustomerDao.findRegion(String.valueOf(regionId));
            Logger.log("mine", "如果是特别行政区的话就有出现空指针异常,try catch之后就不会" + regionId);
            if (area != null) {
                Logger.log("mine", "mAreaLocation确实不为空");
                city = CustomerDao.findRegion(String.valueOf(area.getParentId()));
            }
            if (city != null) {
                province = CustomerDao.findRegion(String.valueOf(city.getParentId()));
                Logger.log("mine", "mCityLocation确实不为空");
            }
            if (province != null) {
                Logger.log("mine", "mProvinceLocation确实不为空");
                // Positions are found by name in the province list and in the child lists freshly
                // loaded here, which also replace cities and areas.
                provinceId = indexOf(province, provinces);
                Logger.log("mine", provinceId + ":mProvinceId");
                cities = RegionLocation.getSubRegion(province.getRegionId());
                if (!cities.isEmpty() && cities != null) {
                    cityId = indexOf(city, cities);
                    Logger.log("mine", cityId + ":mCityId");
                    areas = RegionLocation.getSubRegion(city.getRegionId());
                    if (!areas.isEmpty() && areas != null) {
                        areaId = indexOf(area, areas);
                    }
                }
                Logger.log("mine", cityId + ":mCityId--" + provinceId + ":mProvinceId--" + areaId + ":mAreaId");

                int pId = provinceId;
                int cId = cityId;
                int aiId = areaId;
                if (null == selectCityRunnable)
                    selectCityRunnable = new SelectCityRunnable(this);
                selectCityRunnable.setSelection(pId, cId, aiId);
                // The three positions are applied after 100 ms by SelectCityRunnable, not
                // immediately, and the same runnable object is reused across calls.
                delayHandler.postDelayed(selectCityRunnable, 100);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
