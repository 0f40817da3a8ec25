/*
 * Wheel-picker adapter that turns a list into single-TextView rows. A row shows
 * LabelProvider.getLabel() when the item supports it, otherwise toString(). The text size can be
 * overridden with a dimension resource.
 */
package com.brivaza.seller.basefunction.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivaza.seller.R;

import java.util.List;

/**
 * 通用的轮选器Adapter
 * 
 */
public class SimpleWheelAdapter<T> extends antistatic.spinnerwheel.adapters.AbstractWheelAdapter
{
	private Context context;
	private List<T> items;
	/**
	 * 设置资源中的文本字段的字号
	 */
	private int textSize = 0; // 尺寸资源ID
	
	/**
	 * 构造函数
	 * @param context 上下文实例
	 * @param items 列表数据
	 */
	public SimpleWheelAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}
	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = cachedView;
		if (cachedView == null)
		{
			view = View.inflate(context, R.layout.item_simple_wheel, null);
		}
		
		// The cast assumes item_simple_wheel's root view is a TextView.
		TextView tv = (TextView)view;
		if (textSize > 0)
		{
			// getDimension already returns pixels, so COMPLEX_UNIT_PX applies the value without
			// scaling it a second time.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textSize));
		}
		T item = items.get(index);
		if (item instanceof LabelProvider)
		{
			tv.setText(((LabelProvider) item).getLabel());
		}
		else
		{
			tv.setText(item.toString());
		}
		return view;
	}
	
	
	/**
	 * 动态设置View中，字体大小
	 * @param resId R.dimen中的值
	 * @return 当前Adapter：方便使用链式调用		
	 */
	public SimpleWheelAdapter<T> setTextSize(int resId)
	{
		textSize = resId;
		return this;
	}
}
