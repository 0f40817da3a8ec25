/*
 * Generic holder that ties one list item to its inflated view. inflate() gets the view from the
 * subclass, tags the view with this holder, and binds child views. setItem() then stores item and
 * position and calls bindData. inflate must run before setItem so the child views exist when data
 * is bound.
 */
package com.brivaza.easesdk.IM.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseRow<T> {

    protected ViewGroup parent;
    protected BaseAdapter adapter;
    protected int position;
    protected LayoutInflater inflater;
    protected Context context;
    protected View rowView;

    protected T item;

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindViews(View rowView);

    protected abstract void bindData(T item, int position);

    public BaseRow(Context context, ViewGroup parent, BaseAdapter adapter) {
        this.context = context;
        this.parent = parent;
        this.adapter = adapter;
    }

    /**
     * Fields are assigned before bindData so subclasses can read item and position from them
     * during the bind.
     */
    public void setItem(T item, int position) {
        this.item = item;
        this.position = position;
        bindData(item, position);
    }

    public T getItem() {
        return item;
    }

    public void inflate() {

        inflater = LayoutInflater.from(context);
        rowView = createView(inflater, parent);
        // The tag lets an adapter get this row back from a recycled convertView.
        rowView.setTag(this);

        bindViews(rowView);
    }

    public View getView() {
        return rowView;
    }
}
