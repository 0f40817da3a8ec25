/*
 * Three-level province, city and area picker built on BaseTripleWheelView, with region lists
 * loaded through RegionLocation and SellerDao. The two-argument constructor loads all inland
 * provinces, fills the wheels from their current positions and binds one scroll listener per
 * wheel. Those listener classes write provinceIndex, cityIndex, areaIndex and the three lists
 * directly, so these package fields are state shared with them. After each scroll they post resets
 * and a reused FinishSelectTask, which calls notifySelection to report indexes and regions to the
 * OnFinishSelectListener. A saved area is restored through setDefaultItem, which after 300 ms
 * looks up the area, its city and its province, then posts their positions via postSelectedItems.
 */
package com.brivaza.seller.common.view.wheelviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import antistatic.spinnerwheel.AbstractWheel;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.openshop.RegionLocation;

import java.util.ArrayList;

//地址界面的轮子控件选择器
public class AddressWheelView extends BaseTripleWheelView<RegionLocation, RegionLocation, RegionLocation>
{
    /**
     * Runs the shared FinishSelectTask that the scroll listeners post after a scroll ends.
     */
    Handler uiHandler = new Handler();
    ArrayList<RegionLocation> provinceLocations;//国内所有省份的RegionLocation对象组成的集合
    ArrayList<RegionLocation> cityLocations;
    ArrayList<RegionLocation> areaLocations;
    /**
     * Created lazily by getSingleTask and reused by all three listeners.
     */
    FinishSelectTask singleTask;
    private OnFinishSelectListener finishSelectListener;

    /**
     * Indexes passed to onIndexesSelected, written by loadInitialData and by the scroll listeners,
     * each clamped to its list size.
     */
    int provinceIndex;
    int cityIndex;
    int areaIndex;
    private LastSelectedAddressTask defaultItemTask;
    private int provinceItemId;//获取要选中的位置的省份id
    private int cityItemId;//获取要选中的位置的城市id
    private int areaItemId;//获取要选中的位置的地区id
    private AddressSelectTask addressSelectTask;
    /**
     * Runs the delayed default-address and position tasks, separately from uiHandler.
     */
    private Handler delayHandler = new Handler();
    private RegionLocation areaLocation;//获取默认地址的地区RegionLocation对象
    private RegionLocation cityLocation;//获取默认地址的城市RegionLocation对象
    private RegionLocation provinceLocation;//获取默认地址的省份RegionLocation对象


    /**
     * Only the two-argument constructor loads the lists and binds listeners; with this one
     * provinceLocations and the other lists stay null.
     */
    public AddressWheelView(Context context)
    {
        super(context, null);
    }


    public AddressWheelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Provinces must exist before loadInitialData indexes into them, and listeners are bound
        // last, once the lists they read are set.
        provinceLocations = RegionLocation.getInlandProvinces();
        loadInitialData();
        bindWheelListeners();
    }

    /**
     * 获取要选中的RegionLocation对象在该省或城市的集合中的位置
     *
     * @param defaultLocation 在获取默认地址时，该省市区县对应的对象
     * @param addressArray    在获取默认地址时，该省或城市所在的地址集合
     */
    private int indexOfRegion(RegionLocation defaultLocation, ArrayList<RegionLocation> addressArray)
    {
        // Matches by region name, not id, and returns 0 when no name matches, so an unknown region
        // falls back to the first entry.
        for (int i = 0; i < addressArray.size(); i++)
        {
            if (defaultLocation.getRegionName().equals(addressArray.get(i).getRegionName()))
            {
                return i;
            }
        }
        return 0;
    }

    /**
     * 发送消息重置区县地址数据
     */
    void postAreaReset(final AbstractWheel wheel)
    {
        // View.post queues the reset on the UI thread, so it runs after the current scroll
        // callback returns.
        wheel.post(new AreaResetTask(this));
    }

    /**
     * 加载默认选择的数据
     */
    private void loadInitialData()
    {
        //加载省份地址
        provinceIndex = getFristItemId() >= provinceLocations.size() - 1 ? provinceLocations
                .size() - 1 : getFristItemId();
        // configureWheel has just put every wheel at item 0, so construction picks the first
        // province, its first city and that city's first area; a position past the end is clamped
        // to the last index, e.g. 40 with 34 provinces gives 33.
        if (!provinceLocations.isEmpty() && provinceLocations != null)
        {
            setFirstItems(provinceLocations);
            cityLocations = RegionLocation.getSubRegion(provinceLocations.get
                    (provinceIndex).getRegionId());
            provinceLocation = provinceLocations.get(provinceIndex);
        }
        //加载城市地址
        cityIndex = getSecondItemId() >= cityLocations.size() - 1 ? cityLocations
                .size() - 1 : getSecondItemId();
        if (!cityLocations.isEmpty() && cityLocations != null)
        {
            setSecondItems(cityLocations);
            cityLocation = cityLocations.get(cityIndex);
            areaLocations = RegionLocation.getSubRegion(cityLocations.get(cityIndex).getRegionId
                    ());
        }
        //加载区县地址
        if (!areaLocations.isEmpty() && areaLocations != null)
        {
            // Unlike the province and city indexes, areaIndex and areaLocation are set only when
            // the city has areas; otherwise they stay 0 and null.
            setThirdItems(areaLocations);
            areaIndex = getThridItemId() >= areaLocations.size() - 1 ? areaLocations.size() - 1 :
                    getThridItemId();
            areaLocation = areaLocations.get(areaIndex);
        }
    }

    /**
     * 设置默认的省市区位置
     *
     * @param provinceLoc 默认省份位置
     * @param cityLoc     默认城市位置
     * @param areaLoc     默认地区位置
     */
    final void selectItems(int provinceLoc, int cityLoc, int areaLoc)
    {
        // Stored so refreshSelection can position wheels 2 and 3 after their lists are rebuilt.
        provinceItemId = provinceLoc;
        cityItemId = cityLoc;
        areaItemId = areaLoc;
        LogUtil.log("mine", "为什么不跳转到我指定的哪里");
        getWheelView1().setCurrentItem(provinceLoc);//要在这之前先将第一个滑轮的数据源替换完成,否则不能设置当前item
        // refreshSelection derives the cities from wheel 1's current item, so it must run after
        // setCurrentItem.
        refreshSelection();
    }

    /**
     * 发送消息重置城市地址数据
     */
    void postCityReset(final AbstractWheel wheel)
    {
        wheel.post(new CityResetTask(this));
    }

    /**
     * 为各个滑轮数据添加监听器
     */
    private void bindWheelListeners()
    {
        getWheelView1().addScrollingListener(new ProvinceWheelListener(this));
        getWheelView2().addScrollingListener(new CityWheelListener(this));
        getWheelView3().addScrollingListener(new AreaWheelListener(this));
    }

    /**
     * 滑轮滑动中
     */
    final void stopAllWheels()
    {
        // Called from every listener's onScrollingStarted, so a new scroll halts any motion still
        // running on all three wheels.
        getWheelView1().stopScrolling();
        getWheelView2().stopScrolling();
        getWheelView3().stopScrolling();
    }

    /**
     * 要变更的数据重置完成，通知界面完成对数据的变更
     */
    final void notifySelection()
    {
        if (finishSelectListener != null)
        {
            // onIndexesSelected gets the stored index fields, while the regions come from the
            // wheels' current items clamped to each list; e.g. with 5 areas and area item 7,
            // areaPosition becomes 4.
            int provinceItem = getWheelView1().getCurrentItem();
            int cityItem = getWheelView2().getCurrentItem();
            int areaItem = getWheelView3().getCurrentItem();
            int provincePosition = provinceLocations.size() <= provinceItem ? provinceLocations.size() - 1 :
                    provinceItem;
            int cityPosition = cityLocations.size() <= cityItem ? cityLocations.size() - 1 : cityItem;
            // With an empty area list, the size is 0 and areaPosition becomes -1, so null is
            // passed as the area.
            int areaPosition = areaLocations.size() <= areaItem ? areaLocations.size() - 1 : areaItem;
            finishSelectListener.onIndexesSelected(provinceIndex, cityIndex, areaIndex);//调用接口方法
            finishSelectListener.onRegionsSelected(
                    provinceLocations.get(provincePosition),
                    cityLocations.get(cityPosition),
                    areaPosition < 0 ? null : areaLocations.get(areaPosition));//将变化后的地址数据返回给界面,变化后的数据从三个滑轮的当前位置获取
        }
    }

    /**
     * 获取通知选择结果的任务
     */
    final FinishSelectTask getSingleTask()
    {
        // A single lazy instance means every listener posts the same runnable.
        if (singleTask == null)
        {
            singleTask = new FinishSelectTask(this);
        }
        return singleTask;
    }

    /**
     * 设置滑轮的焦点转移
     */
    final void setChildFoucusable(boolean canFoucusable)
    {
        // Turned off by each listener when scrolling starts and back on when it finishes.
        getWheelView1().setFocusable(canFoucusable);
        getWheelView2().setFocusable(canFoucusable);
        getWheelView3().setFocusable(canFoucusable);
    }

    /**
     * 根据当前选中的省份刷新城市和区县数据，并选中指定的位置
     */
    public void refreshSelection()
    {
        if (!provinceLocations.isEmpty() && provinceLocations != null)
        {
            // Cities follow wheel 1's current item; then cityItemId and areaItemId, set by
            // selectItems or setLastSelectedAddress, position wheels 2 and 3 once their new lists
            // are in place.
            setFirstItems(provinceLocations);
            cityLocations = RegionLocation.getSubRegion(provinceLocations.get
                    (getWheelView1().getCurrentItem()).getRegionId());
        }
        if (!cityLocations.isEmpty() && cityLocations != null)
        {
            setSecondItems(cityLocations);
            getWheelView2().setCurrentItem(cityItemId);
            areaLocations = RegionLocation.getSubRegion(cityLocations.get(getWheelView2()
                    .getCurrentItem()).getRegionId());
        }
        if (!areaLocations.isEmpty() && areaLocations != null)
        {
            setThirdItems(areaLocations);
            getWheelView3().setCurrentItem(areaItemId);
        }
    }

    /**
     * 发送消息使回复选中的位置选项
     */
    public void postSelectedItems(final int pLoc,final int cLoc,final int aLoc)
    {
        // One AddressSelectTask is reused, and setPositions overwrites its positions, so every
        // queued run uses the latest values.
        if (addressSelectTask == null)
        {
            addressSelectTask = new AddressSelectTask(this,pLoc,cLoc,aLoc);
        }
        addressSelectTask.setPositions(pLoc,cLoc,aLoc);
        delayHandler.postDelayed(addressSelectTask, 100);
    }

    //在选择的监听事件中调用该方法，返回选中的地址的RegionLocation对象
    public RegionLocation getAreaRegionLocation(){
        // Set by loadInitialData and setLastSelectedAddress; the scroll listeners do not change
        // these three.
        return areaLocation;
    }
    public RegionLocation getCityRegionLocation(){
        return cityLocation;
    }
    public RegionLocation getProvinceRegionLocation(){
        return provinceLocation;
    }

    /**
     * 调用该方法设置(曾)选中的地址
     * @param areaId 当前选中地址所对应的id
     */
    public void setDefaultItem(int areaId){
        // One LastSelectedAddressTask is reused, and setRegionId overwrites its id, so every
        // queued run uses the latest id.
        if(defaultItemTask==null){
            defaultItemTask = new LastSelectedAddressTask(this,areaId);
        }
        defaultItemTask.setRegionId(areaId);
        delayHandler.postDelayed(defaultItemTask,300);
    }

    /**
     * 获取 最后选中的地址 在数据库查询该省市区数据后，获取该省市区在对应集合中的索引，
     * 然后发送设置选中位置的任务
     * @param areaId 就是需要选中的地址数据的真实id
     */
    public void setLastSelectedAddress(int areaId)
    {
        LogUtil.log("mine","在setSelectedAddress方法中了");
        try
        {
            // Walks up from the area: its parentId gives the city, and the city's parentId gives
            // the province.
            areaLocation = SellerDao.getRegionLocation(areaId);//获取默认选中的地区对象
            LogUtil.log("mine", "如果是特别行政区的话就有出现空指针异常,try catch之后就不会"+areaId);
            if (areaLocation != null)
            {
                LogUtil.log("mine","mAreaLocation确实不为空");
                cityLocation = SellerDao.getRegionLocation(areaLocation.getParentId());//获取对应的城市对象
            }
            if (cityLocation != null)
            {
                provinceLocation = SellerDao.getRegionLocation(cityLocation.getParentId());//获取对应的省份对象
                LogUtil.log("mine","mCityLocation确实不为空");
            }

            if (provinceLocation != null)
            {
                LogUtil.log("mine","mProvinceLocation确实不为空");
                // Positions are found by name in freshly loaded lists; a name not found yields 0.
                provinceItemId = indexOfRegion(provinceLocation, provinceLocations);//获取要选中的省份地址中的位置
                LogUtil.log("mine", provinceItemId+":mProvinceId");
                // The shared lists are replaced with the restored province's cities and the city's
                // areas, which the listeners and notifySelection then read.
                cityLocations = RegionLocation.getSubRegion(provinceLocation.getRegionId());//更新一次城市集合
                if (!cityLocations.isEmpty() && cityLocations != null)
                {
                    cityItemId = indexOfRegion(cityLocation, cityLocations);//获取要选中的城市地址中的位置
                    LogUtil.log("mine",cityItemId+":mCityId");
                    areaLocations = RegionLocation.getSubRegion(cityLocation.getRegionId());//更新一次区县集合
                    if (!areaLocations.isEmpty() && areaLocations != null)
                    {
                        areaItemId = indexOfRegion(areaLocation, areaLocations);//获取要选中的地区地址中的位置
                    }
                }
                LogUtil.log("mine",cityItemId+":mCityId--"+provinceItemId+":mProvinceId--"+areaItemId+":mAreaId");
                // Posted only when the province was resolved; an exception before this point is
                // caught and printed, and nothing is posted.
                postSelectedItems(provinceItemId, cityItemId, areaItemId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Without a listener, notifySelection does nothing.
     */
    public void setOnFinishSelectListener(OnFinishSelectListener onFinishSelectListener)
    {
        this.finishSelectListener = onFinishSelectListener;
    }
}
