package com.brivaza.sellerbuyer.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter that addresses items both by flat position and by a group position plus a child position
 * within that group.
 */
public interface ItemAdapter {

    /**
     * How many items are in the data set represented by this Adapter.
     * 
     * @return Count of items.
     */
    public int getCount();

    /**
     * Get a View that displays the data at the specified position in the data set. You can either create a View manually or inflate it from an XML layout file. When you
     * inflate a View from a XML file you will only need to supply the convertView
     * and parent
     * arguments.
     * 
     * @param groupPosition The position of the group that contains the item.
     * @param childPosition The position of the item within the group.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view is non-null and of an appropriate type before using. If it is not possible to
     *            convert this view to display the correct data, this method can create a new view.
     * @param parent The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    public View getView(int groupPosition, int childPosition, View convertView,
            ViewGroup parent);

    /**
     * Get a View that displays a dropdown view at the specified position in the data set. You can either create a View manually or inflate it from an XML layout file. When you
     * inflate a View from a XML file you will only need to supply the convertView
     * and parent
     * arguments.
     * 
     * @param position The position of the item within the adapter's data set of the item whose view we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view is non-null and of an appropriate type before using. If it is not possible to
     *            convert this view to display the correct data, this method can create a new view.
     * @param parent The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    public View getDropDownView(int position, View convertView, ViewGroup parent);

    /**
     * Get the data item associated with the specified position in the data set.
     * 
     * @param position Position of the item whose data we want within the adapter's data set.
     * @return The data at the specified position.
     */
    public Object getItem(int position);

    /**
     * Get the row id associated with the specified position in the list.
     * 
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    public long getItemId(int position);

    /**
     * Get the type of View that will be created for the specified item.
     * 
     * @return An integer representing the type of View.
     */
    public int getItemViewType(int position);

    /**
     * Returns the data for the child at childPosition inside the group at groupPosition.
     */
    public Object getChild(int groupPosition, int childPosition);

    /**
     * Row id of the child at childPosition inside the group at groupPosition.
     */
    public long getChildId(int groupPosition, int childPosition);

}
