/*
 * Row for a goods-card message whose "json" attribute carries title, price, image URL and id.
 * Binding fills the card views from that JSON and keeps it in messageJson. A tap reads the id back
 * and starts an activity chosen by the name of the current process: a page preview built from the
 * id for one process, or a goods screen given the id for the other.
 */
package com.brivaza.easesdk.IM.chatrow;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.easesdk.LayoutIds;
import com.brivaza.easesdk.ViewIdResources;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.hyphenate.chat.EMMessage;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCardRow extends BaseMessageRow {

    private TextView titleView;
    private TextView priceView;
    private ImageView imageView;
    /**
     * Starts as an empty object, not null; before any successful bind, the id lookup in
     * onMessageBound throws JSONException, which is caught and leaves an empty url or goods id.
     */
    JSONObject messageJson = new JSONObject();

    public GoodsCardRow(Context context, ViewGroup parent, EMMessage.Direct direction, BaseAdapter adapter) {
        super(context, parent, adapter, direction);
    }

    /**
     * Returns the name of the running process whose pid matches, or null if none matches; an
     * exception from the application info lookup for that process is swallowed, the loop goes on,
     * and the result is also null.
     */
    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List processes = am.getRunningAppProcesses();
        Iterator iterator = processes.iterator();
        PackageManager pm = context.getPackageManager();

        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (iterator.next());

            try {
                if (info.pid == pid) {
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    return info.processName;
                }
            } catch (Exception e) {
            }

        }

        return null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // Received and sent cards use different layouts, picked by the direction set in the
        // constructor.
        int layoutId = direction == EMMessage.Direct.RECEIVE ? LayoutIds.chat_row_received_custom : LayoutIds.chat_row_sent_custom;
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void bindViews(View rowView) {
        super.bindViews(rowView);

        titleView = (TextView) rowView.findViewById(ViewIdResources.tv_title);
        priceView = (TextView) rowView.findViewById(ViewIdResources.tv_price);
        imageView = (ImageView) rowView.findViewById(ViewIdResources.image);
    }

    @Override
    protected void onMessageBound(EMMessage message) {
        String url = new String();
        // Any process name other than the two checked makes the tap do nothing.
        int pid = android.os.Process.myPid();
        if ("com.brivaza.seller".equals(getProcessName(pid))) {
            //卖家版
            Intent intent = new Intent();
            // Implicit intent by action alone; the URL puts the goods id in the path, so id 123
            // becomes 123.html followed by the from=app query.
            intent.setAction("com.android.activity.MY_ACTION2");

            try {
                url = "http://m.shop.example/goods/" + messageJson.getString("id") + ".html?from=app";
            } catch (JSONException e) {
                e.printStackTrace();
            }

            intent.putExtra("url", url);
            intent.putExtra("title", "商品预览");
            context.startActivity(intent);
        } else if ("com.brivaza.buyer".equals(getProcessName(pid))) {
            //买家版
            Intent intent = new Intent();
            intent.setAction("com.android.activity.MY_ACTION");

            String param_id = "";
            try {
                param_id = messageJson.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("param_goodsid", param_id);
            // setPackage restricts resolution of the action to the buyer package.
            intent.setPackage("com.brivaza.buyer");
            context.startActivity(intent);
        }
    }

    @Override
    public void bindData(EMMessage message, int position) {
        // Base binding runs first, so header, avatar and receipts are set even if the JSON parse
        // below fails.
        super.bindData(message, position);

        EMMessage curMessage = getItem();
        try {
            // A missing attribute or key throws and is caught; views set before the failure keep
            // their new text and the rest keep what they had.
            messageJson = curMessage.getJSONObjectAttribute("json");
            titleView.setText(messageJson.getString("title"));
            priceView.setText(messageJson.getString("price"));
            ImageLoader2.displayImage(messageJson.getString("img_url"), imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void refreshAdapter() {
        super.refreshAdapter();
    }
}
