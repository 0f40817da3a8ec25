/*
 * Handles upgrade broadcasts: sendUpgradeCheck posts a check action that onReceive turns into
 * AppService.startUpgradeCheck, while a .new action carrying a VersionUpdate opens
 * ForceUpgradeActivity only when that update is forced.
 */
package com.brivaza.seller.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.business.upgrade.ForceUpgradeActivity;
import com.brivaza.seller.model.setting.VersionUpdate;
import com.brivaza.seller.service.AppService;

/**
 * 升级广播接收器
 */
public class UpgradeBroadcastReceiver extends BroadcastReceiver {
    
    /**
     * 开始升级检查
     * @param context 上下文
     */
    public static void sendUpgradeCheck(Context context) {
        LogUtil.log("UpgradeBroadcastReceiver", "upgrade");
        Intent i = new Intent("com.brivaza.seller.receiver.action.app.upgrade.check");
        context.sendBroadcast(i);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.log("UpgradeBroadcastReceiver", "action:"+action);
        // The intent must carry an action, since a null String in a switch throws.
        switch(action){
        case "com.brivaza.seller.receiver.action.app.upgrade.check":
            AppService.startUpgradeCheck(context);
            break;
        case "com.brivaza.seller.receiver.action.app.upgrade.check.new":
            // The .new intent must carry upgrade_info; a non-forced update is received but nothing
            // is shown here.
            VersionUpdate upgradeInfo = (VersionUpdate)intent.getSerializableExtra("upgrade_info");
            if (upgradeInfo.isForced()) {
                Intent i=new Intent(context,ForceUpgradeActivity.class);
                i.putExtra("upgrade_info", upgradeInfo);
                // Starting an activity from a receiver context requires a new task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
            break;
        default:
            break;
        }
    }
}
