/*
 * Generic ListView adapter that leaves row creation to subclasses through createItemView and
 * reuses rows through the tag of each recycled view. getView builds and inflates a new BaseRow
 * when there is no convertView, otherwise it takes the BaseRow from the tag, then binds the item
 * and position.
 */
package com.brivaza.easesdk.IM.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivaza.easesdk.IM.chatrow.BaseRow;

import java.util.List;

/**列表adapter，适用于ListView*/
public abstract class BaseListAdapter<T> extends BaseAdapter{

    protected Context context;
    public List<T> items;

    public BaseListAdapter(Context context,List<T> data){
        this.context =  context;
        // Keeps the caller's list reference without copying it, so later changes to that list show
        // up after notifyDataSetChanged.
        items = data;
    }

    abstract protected BaseRow createItemView(ViewGroup parent,T item);

    public void setData(List<T> data){
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty; getItem has no such check.
        return items == null?0:items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseRow view;
        T data = getItem(position);
        if(convertView == null){
            view = createItemView(parent,data);
            view.inflate();
        }else{
            // The cast expects every recycled view to carry its BaseRow as its tag.
            view = (BaseRow) convertView.getTag();
        }
        view.setItem(data,position);
        return view.getView();
    }

}
