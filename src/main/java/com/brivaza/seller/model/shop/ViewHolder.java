/*
 * Caches child-view lookups for one list item. Build it once per item view: it sets itself as the
 * view's tag, so an adapter can read it back from a recycled view. findView then looks each id up
 * once and serves later calls from the SparseArray. setText casts the found view to TextView.
 */
package com.brivaza.seller.model.shop;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Item view holder for list adapters: keeps the item's root view, carries itself as the root's tag
 * and remembers the child views it has found.
 */
public class ViewHolder {

    private final View mParentView;
    private final SparseArray<View> views = new SparseArray<View>();

    public ViewHolder(View parentView, Context context) {
        this.mParentView = parentView;
        // setTag replaces any tag the root view already had.
        this.mParentView.setTag(this);
    }

    public ViewHolder(int layoutId, Context context) {
        // Inflating with a null root drops the layout root's layout_ parameters and does not
        // attach the view to any parent.
        this(LayoutInflater.from(context).inflate(layoutId, null), context);
    }

    public View getmParentView() {
        return mParentView;
    }

    public View findView(int id) {
        // A cached null looks the same as no entry, so an id missing from the layout is searched
        // again on every call.
        View view = views.get(id);
        if (view == null) {
            view = mParentView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * Throws ClassCastException when the id is not a TextView and NullPointerException when it is
     * not in the layout.
     */
    public void setText(int id, String text) {
        ((TextView) findView(id)).setText(text);
    }
}
