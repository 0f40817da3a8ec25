/*
 * Filters a TextArrayAdapter: performFiltering runs on the Filter's worker thread against a copy
 * of the full list, kept once in originalValues, and publishResults swaps the adapter's shown
 * objects for the matches. Every copy is taken under the adapter's lock, while the matching itself
 * runs outside it.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按前缀过滤TextArrayAdapter的数据：对象的文字或其中某个以空格分开的词以输入内容开头即保留(不区分大小写)
 */
class ArrayFilter<T> extends Filter {

    final TextArrayAdapter<T> adapter;

    ArrayFilter(TextArrayAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();
        // The first run freezes the current objects as originalValues; later runs filter that
        // copy, never an already filtered list.
        if (adapter.originalValues == null) {
            synchronized (adapter.lock) {
                adapter.originalValues = new ArrayList<T>(adapter.objects);
            }
        }
        if (prefix == null || prefix.length() == 0) {
            ArrayList<T> list;
            synchronized (adapter.lock) {
                list = new ArrayList<T>(adapter.originalValues);
            }
            results.values = list;
            results.count = list.size();
        } else {
            // Lowercasing uses the default locale; e.g. "Anna Lee" misses "le" as a whole but
            // matches through its second word "lee".
            String prefixString = prefix.toString().toLowerCase();
            ArrayList<T> values;
            synchronized (adapter.lock) {
                values = new ArrayList<T>(adapter.originalValues);
            }
            ArrayList<T> newValues = new ArrayList<T>();
            for (T value : values) {
                String valueText = value.toString().toLowerCase();
                if (valueText.startsWith(prefixString)) {
                    newValues.add(value);
                } else {
                    // Splits on single spaces only, so a double space yields an empty word, which
                    // matches no non-empty prefix.
                    for (String word : valueText.split(" ")) {
                        if (word.startsWith(prefixString)) {
                            newValues.add(value);
                            break;
                        }
                    }
                }
            }
            results.values = newValues;
            results.count = newValues.size();
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.objects = (List<T>) results.values;
        // An empty result invalidates the adapter instead of notifying a change.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
