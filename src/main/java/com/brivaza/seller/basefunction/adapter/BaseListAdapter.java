package com.brivaza.seller.basefunction.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表Adapter基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter
{
	/**
	 * 数据项
	 */
    protected List<T> items;
    /**
     * Context
     */
    protected Context context;

    /**
     * items may be null. getCount then reports 0, so the list view asks for no positions.
     */
    public BaseListAdapter(List<T> items, Context context)
    {
        this.items = items;
        this.context = context;
    }

    public Context getContext()
    {
        return context;
    }

    /**
     * 创建一个VIEW
     * @param pos
     *            这个view将要填充的结点的位置
     * @param type
     *            view的类型
     * @param context
     *            Context
     * @param parent
     *            父类
     * @return 返回创建的这个view
     */
    public abstract View createView(int pos, int type, Context context,
            ViewGroup parent);

    /**
     * 绑定View的内容
     * @param pos
     *            被绑定的node所在的位置
     * @param type
     *            view的类型
     * @param view
     *            被绑定的view
     * @param item
     *            items中的第position个item
     * @return 被绑定的view
     */
    @SuppressWarnings("unchecked")
    public abstract View bindView(int pos, int type, View view, T item);

    /**
     * 加载显示的View
     * @param resID  view的id
     * @param view  父类
     * @return  找到的View
     */
    @SuppressWarnings("unchecked")
    protected <E> E findView(int resID, View view)
    {
        // Unchecked cast: a mismatched target type fails with ClassCastException where the result
        // is assigned.
        return (E) view.findViewById(resID);
    }

    /**
     * 重置List
     * @param items 数据
     */
    public void setItems(List<T> items)
    {
        // Only swaps the reference. Call notifyDataSetChanged for the list to redraw.
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent)
    {
        int type = getItemViewType(pos) ;
        // createView runs only when there is no recycled view. bindView runs every time and must
        // overwrite whatever the recycled view showed.
        if (view == null)
        {
            view = createView(pos, type, context, parent);
        }

        return bindView(pos, type, view, items.get(pos));
    }
}
