/*
 * Stand-in for android-spinnerwheel's wheel view adapter, antistatic.spinnerwheel.adapters.AbstractWheelAdapter
 * (served nowhere): getItemsCount() = number of items, getItem(index, convertView, parent) = the view of one item.
 */
package antistatic.spinnerwheel.adapters;

import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractWheelAdapter {
    public abstract int getItemsCount();

    public abstract View getItem(int index, View convertView, ViewGroup parent);
}
