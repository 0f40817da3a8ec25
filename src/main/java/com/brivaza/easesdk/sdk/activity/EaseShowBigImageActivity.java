/*
 * Shows one image full screen, choosing its source from the launching intent's extras: an existing
 * local file, a remote download, or a default drawable. A local file comes from ImageCache, or on
 * a cache miss is decoded off the main thread by BigImageLoadTask. A remote file is downloaded by
 * the chat SDK into a temp file beside localPath. DownloadCallback and the helper tasks read and
 * write this activity's package-visible fields: pd, photoView, bitmap, localPath, defaultImageRes
 * and hasLocalImage. A tap on the image or Back closes the screen, and RESULT_OK is reported only
 * when hasLocalImage has been set.
 */
package com.brivaza.easesdk.sdk.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import com.brivaza.easesdk.DrawableResources;
import com.brivaza.easesdk.LayoutIds;
import com.brivaza.easesdk.EaseStrings;
import com.brivaza.easesdk.ViewIdResources;
import com.brivaza.easesdk.sdk.chat.EasePhotoView;
import com.brivaza.easesdk.sdk.cache.ImageCache;
import com.brivaza.easesdk.sdk.task.BigImageLoadTask;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EaseShowBigImageActivity extends EaseBaseActivity  {

	/**
	 * Created only in downloadImage, so it stays null when a local file or the default image is
	 * shown.
	 */
	ProgressDialog pd;
	EasePhotoView photoView;

	/**
	 * Set true by ImageLoadTask once a downloaded image decodes; onBackPressed turns it into
	 * RESULT_OK.
	 */
	boolean hasLocalImage;
	Bitmap bitmap;
	String localPath;

	private ProgressBar loadLocalPb;
	int defaultImageRes = DrawableResources.ease_default_image;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(LayoutIds.ease_activity_show_big_image);
		super.onCreate(savedInstanceState);
		photoView = (EasePhotoView)findViewById(ViewIdResources.image);
		loadLocalPb = (ProgressBar) findViewById(ViewIdResources.pb_load_local);
		// Without the extra the fallback is the default avatar, not the ease_default_image the
		// field starts with.
		defaultImageRes = getIntent().getIntExtra("default_image", DrawableResources.ease_default_avatar);
		Uri uri = getIntent().getParcelableExtra("uri");
		// These lookups call getExtras() directly, so the intent must carry an extras bundle.
		String remotePath = getIntent().getExtras().getString("remotepath");
		// A download is moved to this path when it finishes; downloadImage needs it non-null to
		// build the temp path.
		localPath = getIntent().getExtras().getString("localUrl");
		String secret = getIntent().getExtras().getString("secret");
		EMLog.d("ShowBigImage", "show big image uri:" + uri + " remotepath:" + remotePath);

		ActionBar actionBar = getActionBar();
		actionBar.hide();
		
		
		// 本地存在，直接显示本地的图片
		if (uri != null && new File(uri.getPath()).exists()) {
			EMLog.d("ShowBigImage", "showbigimage file exists. directly show it");
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			bitmap = ImageCache.getInstance().get(uri.getPath());
			if (bitmap == null){
				// Cache miss: the file is decoded by BigImageLoadTask, given the arguments 640 and
				// 960.
				BigImageLoadTask task = new BigImageLoadTask(this, uri.getPath(), photoView,loadLocalPb, 640, 960);
				// From API 11 on, the thread pool executor lets this load run alongside other
				// AsyncTasks instead of waiting on the serial default executor.
				if (android.os.Build.VERSION.SDK_INT > 10) {
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
				} else {
					task.execute();
				}
			}else {
				photoView.setImageBitmap(bitmap);
			}

		} else if (remotePath != null) { // 去服务器下载图片
			EMLog.d("ShowBigImage", "download remote image");
			Map<String, String> maps = new HashMap<String, String>();
			// The share-secret header is added only for a non-empty secret.
			if (!TextUtils.isEmpty(secret)) {
				maps.put("share-secret", secret);
			}
			downloadImage(remotePath, maps);
		} else {
			photoView.setImageResource(defaultImageRes);
		}

		photoView.setOnClickListener(new ImageClickListener(this));
	}

	/**
	 * 从服务器获取图片
	 */
	private void downloadImage(final String remoteFilePath, Map<String, String> maps) {
		String message = getResources().getString(EaseStrings.Download_the_pictures);
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage(message);
		pd.show();

		final File temp = new File(localPath);
		// Example: localPath /sdcard/a/b.jpg gives /sdcard/a/temp_b.jpg, which ImageLoadTask later
		// renames to localPath.
		final String tempPath = temp.getParent() + "/" + "temp_" + temp.getName();
		final DownloadCallback callback = new DownloadCallback(this, tempPath);


		EMClient.getInstance().chatManager().downloadFile(remoteFilePath, tempPath, maps, callback);
	}

	@Override
	public void onBackPressed() {
		if (hasLocalImage){
			setResult(RESULT_OK);
		}
		finish();
	}
}
