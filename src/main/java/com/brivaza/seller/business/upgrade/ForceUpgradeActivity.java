/*
 * Holds the app behind a mandatory update. onCreate reads the VersionUpdate passed as
 * "upgrade_info" and shows an update dialog whose confirm starts downloading its update path. The
 * download runs in an ApkDownloadTask, shows progress in a dialog that cannot be dismissed, and
 * reports back through DownloadCallback. That callback either installs the file or offers a retry
 * dialog that downloads again. Exit and install both go through cancelAndGoHome, which stops the
 * task and finishes this screen.
 */
package com.brivaza.seller.business.upgrade;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.framework.util.CacheDirs;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.dialog.UpdateDialog;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.model.setting.VersionUpdate;
import com.brivaza.sellerbuyer.net.ApkDownloadTask;
import com.umeng.analytics.PageAnalytics;

import java.io.File;

/**
 * 强制更新页面
 *
 */
@PageAnalytics
public class ForceUpgradeActivity extends BaseActivity {

    /**
     * Kept so cancelAndGoHome can cancel a running download. It stays null until the user confirms
     * the update.
     */
    private ApkDownloadTask downloadTask;
    /**
     * Package-visible so the confirm and retry listeners can read the update path; it is null
     * until onCreate reads the intent extra.
     */
    VersionUpdate versionUpdate;

    private void showUpgradeDialog() {
        UpdateDialog updateDialog = new UpdateDialog(this, 1,
                versionUpdate.getTitle(),
                versionUpdate.getUpdateTips(),
                new UpdateConfirmListener(this));
        updateDialog.show();
    }

    final void showRetryDialog() {
        AlertDialog retryDialog = new AlertDialog.Builder(this)
                .setTitle("重试").setMessage("下载失败,请重试!")
                .setNegativeButton("退出", new ExitClickListener(this))
                .setPositiveButton("重试", new RetryClickListener(this)).create();
        // Neither back nor an outside touch closes it, so the user must pick exit or retry.
        retryDialog.setCanceledOnTouchOutside(false);
        retryDialog.setCancelable(false);
        retryDialog.show();
    }

    /**
     * 安装APK
     * @param localFile 物理路径
     */
    public void installApk(File localFile) {
        // finish only takes effect after this method returns, so starting the installer afterwards
        // still works from this activity.
        cancelAndGoHome();
        startActivity(ApkIntents.getInstallIntent(localFile));
    }

    /**
     * 开始下载新版本
     * @param url 下载地址
     */
    public void startDownload(String url) {
        if (CacheDirs.isStorageAvailable()) {
            Uri uri = Uri.parse(url);
            // The local file is named after the URL's last path segment; a path ending in
            // /app/seller.apk gives seller.apk, which is handed to CacheDirs.getFile.
            String lastSegment = uri.getLastPathSegment();
            File localFile = CacheDirs.getFile(lastSegment);
            LogUtil.log("ForceUpgradeActivity", localFile.toString());
            ProgressDialog progressDialog = new ProgressDialog(ForceUpgradeActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setTitle("新版本下载中");
            // The dialog can only be left through its exit button, which cancels the task and
            // leaves the screen.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "退出", new DownloadCancelClickListener(this));
            progressDialog.show();
            // Kept in the field so cancelAndGoHome can stop it; a retry replaces it with a new
            // task.
            downloadTask = new ApkDownloadTask(url, localFile, new DownloadCallback(this, progressDialog, localFile));
            downloadTask.execute();
        } else {
            Toast.makeText(ForceUpgradeActivity.this, "无法下载文件,请检查存储卡是否正常!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 取消下载并回到主页
     */
    public void cancelAndGoHome() {
        // Skips cancelling when no download has started or it is already cancelled, so exit also
        // works before any download.
        if (downloadTask != null && !downloadTask.isCancelled()) {
            downloadTask.cancel(true);
        }
        startActivity(MainActivity.createExitIntent(this));
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarHelper().hideActionBar();
        versionUpdate = (VersionUpdate) getIntent().getSerializableExtra(
                "upgrade_info");
        showUpgradeDialog();
    }
}
