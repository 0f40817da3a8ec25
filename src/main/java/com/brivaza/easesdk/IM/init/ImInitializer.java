/*
 * Starts the chat SDK only in the app's main process. init finds this process's name from its pid
 * and compares it with the package name. Only on a match does it build EMClient options, start the
 * client in debug mode, then initialize SdkNotifier and ChatManager with the same context. In any
 * other process, or when the name cannot be found, it only logs. The singleton's context is
 * captured when the class loads.
 */
package com.brivaza.easesdk.IM.init;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;

import com.brivaza.easesdk.sdk.manager.ChatManager;
import com.brivaza.easesdk.sdk.core.SdkNotifier;
import com.brivaza.easesdk.sdk.constant.UiHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import java.util.Iterator;
import java.util.List;

/**
 * IM初始化
 * <p/>
 */
public class ImInitializer {
    /**
     * Set by init before configureOptions reads it to pick push settings.
     */
    private String processName;
    private Context context;

    /**
     * Created eagerly when the class loads. The constructor reads UiHelper.context at that
     * moment, so appContext must be set before this class is first touched.
     */
    private static ImInitializer instance = new ImInitializer();

    public static ImInitializer getInstance() {
        return instance;
    }

    private ImInitializer() {
        this.context = UiHelper.context;
    }

    /**
     * Push credentials depend on processName, so init must set that field before this runs. Any
     * other process name gets no MiPush config.
     */
    private EMOptions configureOptions(EMOptions options) {
        // Contact invitations are not auto-accepted, and message and delivery acknowledgements are
        // turned off.
        options.setAcceptInvitationAlways(false);
        options.setRequireAck(false);
        options.setRequireDeliveryAck(false);
        // MiPush配置
        if ("com.example.seller".equals(processName)) {
            options.setMipushConfig("MIPUSH_SELLER_APP_ID", "MIPUSH_SELLER_APP_KEY");
        } else if ("com.example.buyer".equals(processName)) {
            options.setMipushConfig("MIPUSH_BUYER_APP_ID", "MIPUSH_BUYER_APP_KEY");
        }
        return options;
    }

    /**
     * Returns the name of the first running process whose pid matches and whose application info
     * can be read. A lookup that throws is skipped, so even a matching process can yield null.
     */
    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List processes = am.getRunningAppProcesses();
        Iterator iterator = processes.iterator();
        PackageManager pm = context.getPackageManager();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (iterator
                    .next());
            try {
                if (info.pid == pid) {
                    pm.getApplicationLabel(pm
                            .getApplicationInfo(info.processName,
                                    PackageManager.GET_META_DATA));
                    return info.processName;
                }
            } catch (Exception e) {
                // skip processes whose application info cannot be read
            }
        }
        return null;
    }

    public void init() {
        processName = getProcessName(Process.myPid());
        // equalsIgnoreCase tolerates only a case difference; a null name from getProcessName falls
        // to the log branch.
        if (processName != null && processName.equalsIgnoreCase(context.getPackageName())) {
            EMOptions options = new EMOptions();
            EMClient.getInstance().init(context, configureOptions(options));
            EMClient.getInstance().setDebugMode(true);
            SdkNotifier.init(context);
            ChatManager.init(context);
        } else {
            Log.e("IM", "enter the service process!");
        }
    }
}
