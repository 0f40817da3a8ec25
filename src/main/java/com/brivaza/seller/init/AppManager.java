/*
 * Application entry point that sets up the app's shared services once per process. onCreate stores
 * the application as appContext and, when DensityUtil2 allows it, calls init3, which opens both
 * databases, configures image loading, restores the user session, starts location, socket and
 * share services, records version data, and calls the chat and push setup. destroy releases
 * databases and services and sets a flag so the next init3 call only restarts the socket service,
 * while the database getters reopen their stores lazily.
 */
package com.brivaza.seller.init;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.multidex.MultiDex;

import com.brivaza.easesdk.IM.init.ImInitializer;
import com.brivaza.easesdk.sdk.constant.UiHelper;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.common.config.AppAnalytics;
import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.seller.common.helper.ShareHelper;
import com.brivaza.seller.db.DatabaseHelper;
import com.brivaza.seller.common.db.RegionDatabaseManager;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.seller.service.SocketService;
import com.brivaza.sellerbuyer.util.ExifImageDecoder;
import com.brivaza.sellerbuyer.util.ImageDownloader;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class AppManager extends Application {

	/**
	 * Set by destroy and cleared by onRestart; init3 consults it only after the first
	 * initialisation.
	 */
	private static boolean destroyed = false;
	/**
	 * Guards init3 so the full setup runs at most once per process, however often init3 is called.
	 */
	private static boolean initialized = false;

	private static DatabaseHelper dbHelper;
	private static RegionDatabaseManager appDatabase;
	private static Context appContext;

	private static UserSession session;

	public static void init3(Context ctx) {
		LogUtil.log("AppManager", "isAppInit:" + initialized + " isDestory:"
				+ destroyed);
		if (!initialized) {
			initialized = true;
			Context context = ctx.getApplicationContext();
			LogUtil.setDebug(LogUtil.debugEnabled);
			LogUtil.log("AppManager", "onCreate");
			AppAnalytics.init();

			MobclickAgent.updateOnlineConfig(context);
			MobclickAgent.setDebugMode(false);
			MobclickAgent.setCatchUncaughtExceptions(true); // 友盟
			// 禁止默认的页面统计方式
			MobclickAgent.openActivityDurationTrack(false);// 友盟

			openDatabase(context);
			initImageLoader(context);

			session = UserSession.init(context);

			ShareHelper.initShareSdk(context);

			LocationService.ensureStarted(context);

			SocketService.startSocketService(context);

			AppConstants.appTitle = context.getPackageName();
			// Reads the package's own PackageInfo: versionCode goes to appCode and versionName to
			// appChannel, and a lookup failure is only printed, leaving both unchanged.
			try {
				PackageInfo pi = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				AppConstants.appCode = pi.versionCode;
				AppConstants.appChannel = pi.versionName;

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Unlike the calls above, these use the static appContext, so onCreate must have
			// assigned it before init3 runs.
			UiHelper.init(appContext);
			ImInitializer.getInstance().init();
			if (isMainProcess()) {
				MiPushClient.registerPush(appContext, "YOUR_MIPUSH_APP_ID",
						"YOUR_MIPUSH_APP_KEY"); // 注册push服务
			}
		} else if (destroyed) {
			onRestart(ctx);
		}
	}

	/**
	 * Synchronized lazy getter: reopens the ORMLite helper through OpenHelperManager whenever it
	 * is missing or closed, e.g. after destroy released it.
	 */
	public static synchronized DatabaseHelper getDatabaseHelper() {
		if (dbHelper == null || !dbHelper.isOpen()) {
			dbHelper = OpenHelperManager.getHelper(appContext,
					DatabaseHelper.class);
		}
		return dbHelper;
	}

	/**
	 * Called from init3 after destroy; it restarts only the socket service and does not rerun the
	 * rest of the setup, leaving the databases to the lazy getters.
	 */
	private static void onRestart(Context context) {
		LogUtil.log("AppManager", "onRestart");
		destroyed = false;
		SocketService.startSocketService(context);
	}

	/**
	 * Recreates the region database from appContext when it is missing or closed, e.g. after
	 * releaseDatabase closed it.
	 */
	public static RegionDatabaseManager getAppDatabase() {
		if (appDatabase == null || !appDatabase.isOpen()) {
			appDatabase = new RegionDatabaseManager(appContext);
		}
		return appDatabase;
	}

	private static void openDatabase(Context context) {
		LogUtil.log("AppManager", "openDatabase");
		dbHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
		appDatabase = new RegionDatabaseManager(context);
	}

	public static UserSession getSession() {
		return session;
	}

	/**
	 * Builds the global ImageLoader configuration and default display options; ImageLoader must be
	 * initialised before ImageLoader2 receives its instance. Tasks run at priority 3
	 * (NORM_PRIORITY 5 minus 2), newest request first (LIFO), with one cached size per image in
	 * memory and MD5-named disc files.
	 */
	private static void initImageLoader(Context context) {
		ImageLoaderConfiguration imageCfg = new ImageLoaderConfiguration.Builder(
				context)
		// 线程优先级
		.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				// 图片处理顺序
				.tasksProcessingOrder(QueueProcessingType.LIFO).
				// 图片下载器
				imageDownloader(new ImageDownloader(context.getApplicationContext()))
				.imageDecoder(new ExifImageDecoder(false))
				.build();
		DisplayImageOptions imageOp = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_empty)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_error) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.build();
		ImageLoader.getInstance().init(imageCfg);

		ImageLoader2.init(ImageLoader.getInstance(), imageOp);
	}

	/**
	 * Returns true only when a running process entry has this process's pid and a name equal to
	 * the package name; secondary processes and an empty list give false.
	 */
	private static boolean isMainProcess() {
		ActivityManager am = ((ActivityManager) appContext
				.getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = appContext.getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	private static void releaseDatabase() {
		LogUtil.log("AppManager", "releaseDatabase");
		OpenHelperManager.releaseHelper();
		appDatabase.close();
	}

	/**
	 * Sets destroyed first so that a later init3 call takes the restart path; the steps after it
	 * release what init3 opened.
	 */
	public void destroy() {
		LogUtil.log("AppManager", "destory");
		destroyed = true;
		releaseDatabase();
		AppResourceReleaser.release();
		SocketService.stopSocketService(appContext);
		ShareHelper.stopShareSdk(appContext);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed here, before onCreate, so that classes in secondary dex files
		// can load.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;

		if (DensityUtil2.isInitAllowed(this)) {
			init3(this);
		}
	}

}
