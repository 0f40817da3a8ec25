/*
 * Inflates a layout with three vertical wheels and lets a subclass fill each one through
 * setFirstItems, setSecondItems and setThirdItems, each building a fresh SimpleWheelAdapter at the
 * shared text size. Wheels start at item 0, do not wrap and show five rows. Positions are read
 * with the get…ItemId methods and moved with setSecondItemId and setThirdItemId. Nothing here ties
 * one wheel's list to another's.
 */
package com.brivaza.seller.common.view.wheelviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.WheelVerticalView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.adapter.SimpleWheelAdapter;

import java.util.List;

//带有三个轮滑控件的基础View
public class BaseTripleWheelView<T1, T2, T3> extends LinearLayout
{
    protected WheelVerticalView firstWheel;//第一个轮子控件
    protected WheelVerticalView secondWheel;//第二个轮子控件
    protected WheelVerticalView thirdWheel;//第三个轮子控件

    protected List<T1> firstItems;//第一个数据集合
    protected List<T2> secondItems;//第二个数据集合
    protected List<T3> thirdItems;//第三个数据集合
    /**
     * Applied to every wheel once, in initViews.
     */
    private int visibleItemCount = 5;//可见项数量
    /**
     * Start positions applied in initViews; only the second and third are later changed, through
     * setSecondItemId and setThirdItemId.
     */
    private int firstItemIndex = 0;//第一个item的位置索引
    private int secondItemIndex = 0;//第二个item的位置索引
    private int thirdItemIndex = 0;//第三个item的位置索引
    /**
     * Applied once in initViews; false keeps each wheel from wrapping past its ends.
     */
    private boolean firstCyclic = false;//是否循环
    private boolean secondCyclic = false;
    private boolean thirdCyclic = false;
    private int textSizeRes = R.dimen.textSize_24;//item显示字体大小


    public BaseTripleWheelView(Context context)
    {
        this(context, null);
    }

    public BaseTripleWheelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    /**
     * 数据载入
     */
    private void updateAdapters()
    {
        // Adapters are set only when all three lists exist; during construction they are all still
        // null, so nothing is set until the setters run.
        if ((firstItems != null) && (secondItems != null) && (thirdItems != null))
        {
            firstWheel.setViewAdapter(new SimpleWheelAdapter<>(getContext(), firstItems).setTextSize
                    (textSizeRes));
            secondWheel.setViewAdapter(new SimpleWheelAdapter<>(getContext(), secondItems).setTextSize
                    (textSizeRes));
            thirdWheel.setViewAdapter(new SimpleWheelAdapter<>(getContext(), thirdItems).setTextSize
                    (textSizeRes));
        }
    }

    /**
     * 初始化View
     */
    private void initViews(Context context)
    {
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // wheels are found on the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_triplewheelview, this);
        firstWheel = (WheelVerticalView) view.findViewById(R.id.mFristWheelView);
        secondWheel = (WheelVerticalView) view.findViewById(R.id.mSecondWheelView);
        thirdWheel = (WheelVerticalView) view.findViewById(R.id.mThirdWheelView);
        configureWheel(firstWheel, firstItemIndex, firstCyclic, visibleItemCount);
        configureWheel(secondWheel, secondItemIndex, secondCyclic, visibleItemCount);
        configureWheel(thirdWheel, thirdItemIndex, thirdCyclic, visibleItemCount);
        updateAdapters();
    }

    /**
     * 设置轮子位置和循环属性
     */
    public void configureWheel(WheelVerticalView wvv, int currentItem, boolean isCyclic, int
            visibleItem)
    {
        wvv.setCurrentItem(currentItem);
        wvv.setCyclic(isCyclic);
        wvv.setVisibleItems(visibleItem);
    }

    /**
     * Each returns the wheel's current position, not a region id; AddressWheelView clamps these
     * against its list sizes.
     */
    public int getFristItemId()
    {
        return firstWheel.getCurrentItem();//获取当前已经选择好的item索引值
    }

    public int getSecondItemId()
    {
        return secondWheel.getCurrentItem();
    }

    public int getThridItemId()
    {
        return thirdWheel.getCurrentItem();
    }

    public WheelVerticalView getWheelView1()
    {
        return firstWheel;
    }

    public WheelVerticalView getWheelView2()
    {
        return secondWheel;

    }

    public WheelVerticalView getWheelView3()
    {
        return thirdWheel;
    }

    public BaseTripleWheelView<T1, T2, T3> setFirstItems(List<T1> list)
    {
        this.firstItems = list;
        // Every call replaces the wheel's adapter with a new one for the given list.
        if (firstWheel != null)
        {
            firstWheel.setViewAdapter(new SimpleWheelAdapter<>(getContext(), firstItems).setTextSize
                    (textSizeRes));
        }
        return this;
    }

    public BaseTripleWheelView<T1, T2, T3> setSecondItems(List<T2> list)
    {
        this.secondItems = list;
        if (secondWheel != null)
        {
            secondWheel.setViewAdapter(new SimpleWheelAdapter<>(getContext(), secondItems).setTextSize
                    (textSizeRes));
        }
        return this;
    }

    public BaseTripleWheelView<T1, T2, T3> setThirdItems(List<T3> list)
    {
        this.thirdItems = list;
        if (thirdWheel != null)
        {
            thirdWheel.setViewAdapter(new SimpleWheelAdapter<>(getContext(), thirdItems).setTextSize
                    (textSizeRes));
        }
        return this;
    }

    /**
     * Stores the index and moves the wheel; the stored index is not read again after initViews.
     */
    public BaseTripleWheelView<T1, T2, T3> setSecondItemId(int id)
    {
        this.secondItemIndex = id;
        if (secondWheel != null)
        {
            secondWheel.setCurrentItem(secondItemIndex);
        }
        return this;
    }

    public BaseTripleWheelView<T1, T2, T3> setThirdItemId(int id)
    {
        this.thirdItemIndex = id;
        if (thirdWheel != null)
        {
            thirdWheel.setCurrentItem(thirdItemIndex);
        }
        return this;
    }

}
