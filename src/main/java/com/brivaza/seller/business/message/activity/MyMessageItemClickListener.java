/*
 * Item click listener for the message list that maps the clicked row to a record in the adapter
 * and asks the activity to open it.
 */
package com.brivaza.seller.business.message.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.seller.model.message.MessageRecord;

/**
 * 消息记录单击监听器
 */
class MyMessageItemClickListener implements AdapterView.OnItemClickListener {

    final MyMessageActivity activity;

    MyMessageItemClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        int headerViewsCount = activity.messageListView.getHeaderViewsCount();
        // Taps on header rows, or before the adapter exists, are ignored.
        if (activity.adapter == null || position < headerViewsCount)
            return;

        // Adapter indexes exclude headers: with one header, list position 3 reads record 2, while
        // openRecord still gets the raw position 3.
        MessageRecord record = activity.adapter.getRecord(position - headerViewsCount);
        activity.openRecord(position, record);

    }
}
