/*
 * Middle row type for messages with transfer progress. It adds the percentage view to the base
 * views and maps the message's send status onto the progress bar, the percentage text and the
 * failure icon. updateStatusViews also registers the send callback, whose later updates refresh
 * the adapter and make this mapping run again.
 */
package com.brivaza.easesdk.IM.chatrow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.easesdk.ViewIdResources;
import com.hyphenate.chat.EMMessage;

public abstract class ProgressMessageRow extends BaseMessageRow {

    public ProgressMessageRow(Context context, ViewGroup parent, BaseAdapter adapter, EMMessage.Direct direction) {
        super(context, parent, adapter, direction);
    }

    @Override
    public void bindViews(View rowView) {
        super.bindViews(rowView);
        percentView = (TextView) rowView.findViewById(ViewIdResources.percentage);
    }

    // Shows the progress bar, percentage and failure icon for the current send status.
    protected void updateStatusViews() {
        // Each call attaches this row's callback to the message it currently shows.
        registerSendCallback();
        EMMessage sentMessage = getItem();

        // SUCCESS hides all three, FAIL shows only the retry icon, and INPROGRESS or any other
        // status shows bar and percentage, e.g. progress 40 reads "40%".
        switch (sentMessage.status()) {
            case SUCCESS:
                progressBar.setVisibility(View.INVISIBLE);
                if (percentView != null)
                    percentView.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.INVISIBLE);
                break;
            case FAIL:
                progressBar.setVisibility(View.INVISIBLE);
                if (percentView != null)
                    percentView.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                progressBar.setVisibility(View.VISIBLE);
                if (percentView != null) {
                    percentView.setVisibility(View.VISIBLE);
                    percentView.setText(sentMessage.progress() + "%");
                }
                statusView.setVisibility(View.INVISIBLE);
                break;
            default:
                progressBar.setVisibility(View.VISIBLE);
                if (percentView != null) {
                    percentView.setVisibility(View.VISIBLE);
                    percentView.setText(sentMessage.progress() + "%");
                }
                statusView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
