/*
 * Application subclass that runs app-wide setup once, in the app's main process, and holds static
 * handles to the database helper, cache manager and session. onCreate stores the application
 * context, then finds this process's name by pid. It calls init2 only when that name matches the
 * application's own process name, so other processes skip setup. The first init2 starts logging,
 * analytics, the ORMLite helper, DbCacheManager, the image loader, ShareSDK, saved addresses and
 * SocketService, and records the package version. After destroy, a later init2 only restarts
 * SocketService.
 */
package com.brivaza.seller;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Process;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.frontia.FrontiaApplication;
import com.brivaza.lib.util.Logger;
import com.brivaza.seller.common.AppInfo;
import com.brivaza.seller.common.AppInitializer;
import com.brivaza.seller.db.DatabaseHelper;
import com.brivaza.seller.db.DbCacheManager;
import com.brivaza.seller.service.SocketService;
import com.brivaza.sellerbuyer.util.AppImageDecoder;
import com.brivaza.sellerbuyer.util.AppImageDownloader;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.List;

public class AppManager extends FrontiaApplication
{
    /**
     * The getters below reopen these lazily through appContext, so onCreate must have set
     * appContext first.
     */
    private static DatabaseHelper databaseHelper = null;
    private static DbCacheManager dbCacheManager = null;
    private static AppSession mainCache;
    private static Context appContext;

    /**
     * Set on the first init2 and never cleared, so the full setup runs at most once per process.
     */
    private static boolean appInitialized = false;

    /**
     * Set by destroy and cleared by the next init2, which also restarts SocketService.
     */
    private static boolean destroyed = false;

    /**
     * Tears down what init2 opened, releasing the ORMLite helper and closing dbCacheManager. It
     * does not reset appInitialized, so a later init2 only restarts the socket service.
     */
    public static void destroy()
    {
        Logger.log("AppManager", "destory");
        destroyed = true;
        Logger.log("AppManager", "releaseDatabase");
        OpenHelperManager.releaseHelper();
        dbCacheManager.close();
        AppInfo.release();
        SocketService.stop(appContext);
        ShareSDK.stopSDK(AppManager.appContext);
    }

    public static void init2(Context context)
    {
        Logger.log("AppManager", "isAppInit:" + appInitialized+ " isDestory:" + destroyed);
        if (appInitialized)
        {
            if ( destroyed )
            {
                Logger.log("AppManager", "onRestart");
                destroyed = false;
                SocketService.start(context);
            }
        }
        else
        {
            appInitialized = true;
            // All setup below uses the application context, so long-lived objects do not hold the
            // caller's context.
            context = context.getApplicationContext();
            Logger.setMode(Logger.DEFAULT_MODE);
            Logger.log("AppManager", "onCreate");

            AppInitializer.init();
            MobclickAgent.updateOnlineConfig(context); //友盟在线参数
            MobclickAgent.setDebugMode(true); //调试模式
            MobclickAgent.setCatchUncaughtExceptions(true);
            MobclickAgent.openActivityDurationTrack(false);

            // 程序开启一些服务
            Logger.log("AppManager", "openDatabase");

            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            dbCacheManager = new DbCacheManager(context);

            // Image loading runs below normal thread priority, names disk cache files by MD5, and
            // serves the newest request first (LIFO).
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
                    // 限制本地缓存不允许缓存多个尺寸的同一图片
                    .denyCacheImageMultipleSizesInMemory()
                    // /设置缓存文件名称
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    // 设置下载图片任务队列排序方式
                    .tasksProcessingOrder(QueueProcessingType.LIFO).imageDownloader(new AppImageDownloader(context.getApplicationContext()))
                    .imageDecoder(new AppImageDecoder()).build();
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
                    .showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisc(true)
                    .considerExifParams(true).build();
            /* 初始化  */
            ImageLoader.getInstance().init(config);
            // ImageLoader2 receives the shared loader with the stub, empty and error placeholders
            // and memory and disk caching enabled.
            ImageLoader2.setup(ImageLoader.getInstance(), options);

            mainCache = AppSession.getInstance(context);

            // 初使化Sharesdk
            ShareSDK.initSDK(context);
            //初使化保存的地址
            SavedAddress.init(context);

            SocketService.start(context);

            UserLevels.packageName = context.getPackageName();
            // If the package lookup fails, the trace is printed and versionCode and versionName
            // keep their earlier values.
            try
            {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                UserLevels.versionCode = packageInfo.versionCode;
                UserLevels.versionName = packageInfo.versionName;
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Synchronized, so concurrent callers share one reopen when the helper is null or closed.
     */
    public static synchronized DatabaseHelper getDatabaseHelper()
    {
        if ( databaseHelper == null || !databaseHelper.isOpen())
        {
            databaseHelper = OpenHelperManager.getHelper(appContext, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    public static DbCacheManager getDbCacheManager()
    {
        // A fresh DbCacheManager is built when the old one is null or reports closed.
        if (dbCacheManager == null || !dbCacheManager.isOpen())
        {
            dbCacheManager = new DbCacheManager(appContext);
        }
        return dbCacheManager;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        appContext = this;
        Context context = this.getApplicationContext();

        // Scans the running processes for this pid. If none matches, procName stays null, the
        // equals below is false and init2 is skipped.
        int p = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> ps = am.getRunningAppProcesses();
        Iterator<RunningAppProcessInfo> i = ps.iterator();
        RunningAppProcessInfo appProcess;
        String procName = null;
        while (i.hasNext())
        {
            appProcess = i.next();
            if (appProcess.pid == p)
            {
                procName = appProcess.processName;
                break;
            }
        }
        if(this.getApplicationInfo().processName.equals(procName))
        {
            init2(this);
        }

    }
}
