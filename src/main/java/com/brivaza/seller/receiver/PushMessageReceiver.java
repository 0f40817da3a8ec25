/*
 * Receives push callbacks for the seller app: init starts the push service, onBind forwards a
 * first successful bind to the registered OnBindHandler, and onMessage parses each JSON payload
 * into PushData and notifies only when its uid matches the logged-in user. Type 1 messages update
 * one transaction notification with a running count kept in UserSession; other types get separate
 * notifications with ids from a static counter. Each notification also broadcasts a message-count
 * update and bumps a per-user MessageCounter key. The static handler must be set before a bind
 * arrives, and a successful unbind clears it with the session's bind info.
 */
package com.brivaza.seller.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushManager;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.business.message.activity.SystemMessageActivity;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.push.PushBindInfo;
import com.brivaza.seller.model.push.PushData;
import com.brivaza.sellerbuyer.common.MessageCounter;
import com.brivaza.sellerbuyer.common.NotificationHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends com.baidu.android.pushservice.PushMessageReceiver {

    public static final String TAG = PushMessageReceiver.class.getSimpleName();

    /**
     * Used only to map push payloads onto PushData.
     */
    protected Gson gson = new GsonBuilder().create();

    protected UserSession session = UserSession.getInstance();
    
    /**
     * Static so a handler set once through setOnBindHandler is seen by every receiver instance;
     * onUnbind resets it to null.
     */
    private static OnBindHandler bindHandler;

    /**
     * 初始化
     * @param context 上下文
     */
    public static void init(Context context) {
        LogUtil.log(TAG, "init");
        // The application context is passed so init works whichever context the caller holds.
        PushManager.startWork(context.getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
    }

    /**
     * 发送广播消息，通知消息数量有更新
     * @param context   上下文
     * @param messageType 消息类型
     */
    private void broadcastMessageCount(Context context, int messageType) {
        Intent intent = new Intent("com.brivaza.seller.receiver.message.count");
        intent.putExtra("message_type", messageType);
        context.sendBroadcast(intent);
    }

    public static void setOnBindHandler(OnBindHandler handler) {
        LogUtil.log(TAG, "addOnBindHandler");
        bindHandler = handler;
    }


    public void showPushNotification(Context context, PushData data) {
        Intent intent = new Intent();
        intent.setClass(context, SystemMessageActivity.class);
        String title = "";
        // Push type 3 maps to goods and broadcast type 2, type 2 to shop and broadcast type 3, and
        // any other non-transaction type, such as 0 or 4, to system and broadcast type 4; type 1
        // never reaches here.
        if (data.getType() == 3) {
            title = "商品通知";
            broadcastMessageCount(context, 2);
            // Counters are kept per uid, so nothing is counted while the session has no user.
            if (session.getUser() != null) {
                MessageCounter.getInstance(context, session.getUser().getUid()).increment("goods");
            }
        } else if (data.getType() == 2) {
            title = "店铺通知";
            broadcastMessageCount(context, 3);
            if (session.getUser() != null) {
                MessageCounter.getInstance(context, session.getUser().getUid()).increment("returnMsgGoods");
            }
        } else {
            title = "系统通知";
            broadcastMessageCount(context, 4);
            if (session.getUser() != null) {
                MessageCounter.getInstance(context, session.getUser().getUid()).increment("systemMsgCount");
            }
        }
        String content = data.getMessage();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setContentTitle(title).setContentText(content).setSmallIcon(R.drawable.ic_launcher);
        builder.setAutoCancel(true);
        // Using notificationId as the request code gives each notification its own PendingIntent
        // instead of updating one shared intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        NotificationHelper.getInstance(context).showNotification(notificationId, builder.build());
        // Incremented after showing so the next push gets a new id, 1000 then 1001, and earlier
        // notifications stay visible.
        notificationId++;
    }

    public void showTransactionNotification(Context context) {
        broadcastMessageCount(context, 1);
        // The count builds on the value saved in UserSession: with 2 stored, the next transaction
        // shows 3 and saves 3.
        int count = session.getPushDealMessage() + 1;
        String content = String.format(context.getString(R.string.push_deal_message), count + "");
        session.savePushDealMessage(count);
        Intent intent = MainActivity.createDealIntent(context);
        transactionBuilder = new NotificationCompat.Builder(context).setContentTitle("交易通知").setContentText(content).setSmallIcon(R.drawable.ic_launcher);
        transactionBuilder.setAutoCancel(true);
        // The fixed LIMIT_ID makes each transaction replace the previous notification, so only the
        // running total is shown.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NotificationHelper.LIMIT_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        transactionBuilder.setContentIntent(contentIntent);
        NotificationHelper.getInstance(context).showNotification(NotificationHelper.LIMIT_ID, transactionBuilder.build());
        if (session.getUser() != null) {
            MessageCounter.getInstance(context, session.getUser().getUid()).increment("transaction");
        }
    }

    @Override
    public void onBind(Context context, int errorCode, String appid,
            String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        LogUtil.log(TAG, responseString);
        // Only the first successful bind is forwarded; once the session holds bind info, or when
        // errorCode is non-zero, the callback just logs. setOnBindHandler must have been called
        // before this point.
        if (session.getBindInfo() == null && errorCode == 0) {
            PushBindInfo pushBindInfo = new PushBindInfo();
            pushBindInfo.setErrorCode(errorCode);
            pushBindInfo.setAppid(appid);
            pushBindInfo.setChannelId(channelId);
            pushBindInfo.setRequestId(requestId);
            pushBindInfo.setUserId(userId);
            bindHandler.handleBind(pushBindInfo);
        }
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> successTags,
            List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode + " sucessTags="
                + successTags + " failTags=" + failTags + " requestId="
                + requestId;
        LogUtil.log(TAG, responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
            String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
        LogUtil.log(TAG, responseString);
    }

    @Override
    public void onMessage(final Context context, String message, String customContentString) {
        String messageString = "推送消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        LogUtil.log(TAG, messageString);
        // Any parse or display exception is swallowed, so a malformed payload simply produces no
        // notification.
        try {
            if (message != null) {
                JsonParser jParser = new JsonParser();
                JsonElement jElement = jParser.parse(message);
                PushData data = gson.fromJson(jElement, PushData.class);
                User user = session.getUser();
                // Pushes addressed to another uid, or arriving with no logged-in user, are dropped
                // without counting.
                if (user != null && user.getUid().equals(data.getUId())) {
                    // Type 1 is the transaction channel; every other type goes through the title
                    // mapping in showPushNotification.
                    if (data.getType() == 1) {
                        showTransactionNotification(context);
                    } else {
                       showPushNotification(context, data);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onNotificationArrived(Context context, String title,
            String description, String customContentString) {
        
    }

    // 通知 ID 在各个接收器实例之间递增
    private static int notificationId = 1000;
    /**
     * Rebuilt on every transaction notification; only the latest builder is kept.
     */
    private NotificationCompat.Builder transactionBuilder;
    @Override
    public void onNotificationClicked(Context context, String title,
            String description, String customContent) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContent;
        LogUtil.log(TAG, notifyString);

        // 自定义内容
        if (!TextUtils.isEmpty(customContent)) {
            // Only a customContent JSON with a non-null mykey produces a toast; text that isn't
            // JSON is printed as a stack trace and otherwise ignored.
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContent);
                String myvalue = null;
                if (!customJson.isNull("mykey")) {
                    myvalue = customJson.getString("mykey");
                    ToastUtil.show(context, myvalue);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags,
            List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode + " sucessTags="
                + sucessTags + " failTags=" + failTags + " requestId="
                + requestId;
        LogUtil.log(TAG, responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        LogUtil.log(TAG, responseString);
        // A failed unbind keeps both the stored bind info and the handler, so later binds stay
        // gated as before.
        if (errorCode == 0) {
            UserSession.getInstance().clearBindInfo();
            bindHandler = null;
        }
    }
}
