/*
 * Sends and handles app-wide broadcasts: static helpers post app-start, relogin and push-bind
 * intents, and onReceive routes each action to AppService, the upgrade receiver, the login screen
 * or push start-up. Push-bind info travels as a Serializable extra under broadcast_push_bind_info,
 * which sendPushBind writes and onReceive reads back with a cast. An action string not listed
 * falls through to default and is ignored.
 */
package com.brivaza.seller.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.business.login.activity.LoginActivity;
import com.brivaza.seller.model.push.PushBindInfo;
import com.brivaza.seller.service.AppService;

/**
 * 主广播接收器<br>
 * 相关广播消息的发送也放在此类中
 */
public class MainBroadcastReceiver extends BroadcastReceiver{

    /**
     * 在启动应用时调用
     * @param context 上下文
     */
    public static void sendAppStart(Context context){
        LogUtil.log("MainBoradcastReceiver", "appStart");
        context.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.appstart"));
    }
    
    /**
     * 需要重新登录时调用
     * @param context 上下文
     */
    public static void sendRelogin(Context context){
        LogUtil.log("MainBoradcastReceiver", "relogin");
        context.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.relogin"));
    }
    
    /**
     * 百度推送与用户绑定时调用
     * @param context 上下文
     * @param bindInfo 用户绑定的百度推送信息
     */
    public static void sendPushBind(Context context,PushBindInfo bindInfo){
        LogUtil.log("MainBoradcastReceiver", "pushBind");
        Intent intent = new Intent("com.brivaza.seller.receiver.action.pushbind");
        intent.putExtra("broadcast_push_bind_info", bindInfo);
        context.sendBroadcast(intent);
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.log("MainBoradcastReceiver", "action:"+action);
        // Every intent delivered here must carry an action, since switching on a null String
        // throws a NullPointerException.
        switch(action){
        case "com.brivaza.seller.receiver.action.appstart":
            AppService.startApp(context);
            // App start also triggers an upgrade check through a second broadcast, handled by
            // UpgradeBroadcastReceiver.
            UpgradeBroadcastReceiver.sendUpgradeCheck(context);
            break;
        case "com.brivaza.seller.receiver.action.relogin":
            Intent i=new Intent(context,LoginActivity.class);
            i.putExtra("login_exit_from", true);
            // A receiver's context is not an Activity, so starting an activity from it needs a new
            // task.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            break;
        case "com.brivaza.seller.receiver.action.pushbind":
            AppService.startPushBind(context, (PushBindInfo)intent.getSerializableExtra("broadcast_push_bind_info"));
            break;
        case "com.brivaza.selly.broadcast.login":
            // A login broadcast starts the push service, after which bind and message callbacks
            // can reach PushMessageReceiver.
            PushMessageReceiver.init(context);
            break;
        default:
            break;
        }
    }

}
