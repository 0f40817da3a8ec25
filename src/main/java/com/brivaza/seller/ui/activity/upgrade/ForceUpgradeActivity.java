/*
 * Blocks use of the app until the user upgrades. onCreate hides the top bar, reads the
 * VersionUpdate extra and shows a dialog that closes only through its exit or update button.
 * downloadApk saves the file named by the URL's last path segment to external storage and shows a
 * locked progress dialog while a DownloadTask runs with a DownloadCallback. addLeftBackButton
 * cancels that task and leaves through MainActivity's exit intent, and installApk calls it before
 * starting the install intent.
 */
package com.brivaza.seller.ui.activity.upgrade;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.brivaza.lib.util.ApkInstaller;
import com.brivaza.lib.util.Logger;
import com.brivaza.seller.model.setting.VersionUpdate;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.MainActivity;
import com.brivaza.sellerbuyer.download.DownloadTask;
import com.umeng.analytics.PageAnalytics;

import java.io.File;

@PageAnalytics
public class ForceUpgradeActivity extends BaseActivity {
    
    
    VersionUpdate versionUpdate; 
    
    private DownloadTask downloadTask;
    
	/**
	 * 下载失败时提示重试或退出
	 */
	static void showRetryDialog(ForceUpgradeActivity activity) {
	    AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("重试")
	            .setMessage("下载失败,请重试!")
	            .setNegativeButton("退出", new RetryExitListener(activity))
	            .setPositiveButton("重试", new RetryListener(activity))
	            .create();
	    // Back presses and outside taps are both disabled, so the dialog closes only through the
	    // exit or retry button.
	    dialog.setCanceledOnTouchOutside(false);
	    dialog.setCancelable(false);
	    dialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().hide();

        versionUpdate = (VersionUpdate) getIntent().getSerializableExtra("upgrade_info");
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("检测到新版本");
        builder.setMessage("当前使用版本太旧,必须更新到最新版本才能正常使用!");
        
        builder.setNegativeButton("退出", new ExitListener(this))
               .setPositiveButton("更新", new UpdateListener(this));
        
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
	    
	}
	

	public final void installApk(File file) {
	
	    // Runs first, so a running download task is cancelled and this activity is finished before
	    // the installer intent is started.
	    addLeftBackButton();

	    Intent intent = ApkInstaller.getInstallIntent(file);
        startActivity(intent);
    }
	
	
	/**
	 * 下载apk文件
	 * 
	 * @param url Apk文件下载地址
	 */
	public final void downloadApk(String url) {
	    
	    // Without mounted external storage nothing is downloaded: only a long toast is shown, and
	    // no dialog or task is created.
	    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            
            Toast.makeText(this, "无法下载文件,请检查存储卡是否正常!", Toast.LENGTH_LONG).show();
            return;
        }
	    
	    // The local file name is taken from the URL's last path segment, so the URL must have a
	    // path for a name to exist.
	    String fileName = Uri.parse(url).getLastPathSegment();
	    File file = new File(Environment.getExternalStorageDirectory().getPath(), fileName);
        Logger.log("ForceUpgradeActivity", file.toString());
        
        //提示框显示进度
        ProgressDialog progessDialog = new ProgressDialog(this); 
        progessDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progessDialog.setMax(100); // 最大值100
        progessDialog.setTitle("新版本下载中");
        progessDialog.setCancelable(false); //不能使用返回键取消对话框
        progessDialog.setCanceledOnTouchOutside(false); //不能点击外围区域取消对话框
        progessDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "退出", new CancelDownloadListener(this));
        progessDialog.show();
         //采取AsyncTask异步下载文件
         downloadTask = new DownloadTask(url, file, new DownloadCallback(this, progessDialog, file));
         downloadTask.execute();
        
	}
	
	
	/**
	 * 结束下载apk操作并返回主页面
	 */
	public final void addLeftBackButton() {
	    
	    // cancel(true) is skipped when downloadApk never created a task or when the task is
	    // already cancelled.
	    if (downloadTask != null && !downloadTask.isCancelled()) {
            downloadTask.cancel(true);
        }
	    
	    Intent intent = MainActivity.createExitIntent(this);
	    startActivity(intent);
        finish();
	}
}
