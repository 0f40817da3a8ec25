/*
 * Stand-in for android-spinnerwheel's wheel view adapter (AbstractWheelAdapter) under the obfuscated
 * name the callers use: a() = number of items, a(index, convertView, parent) = the view of one item.
 */
package antistatic.spinnerwheel.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    public abstract int a();

    public abstract View a(int index, View convertView, ViewGroup parent);
}
