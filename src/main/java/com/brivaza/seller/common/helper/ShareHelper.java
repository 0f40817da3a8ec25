/*
 * Static entry points for social sharing built on ShareSDK's OnekeyShare. shareLink and
 * shareLinkWithImage open the OnekeyShare panel, which adds a copy-link entry and per-platform
 * statistics. shareToPlatform and shareDirect skip the panel and share straight to a named
 * platform. showShareDialog, createShareDialog and attachShareDialog use the app's own
 * ShareDialogFragment instead. initShareSdk and stopShareSdk wrap the SDK's start and stop.
 */
package com.brivaza.seller.common.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.ShareDialogFragment;
import com.brivaza.seller.basefunction.fragment.ShareCallback;
import com.brivaza.seller.basefunction.fragment.ShareContent;

import java.io.File;

public class ShareHelper {
    public static void attachShareDialog(Activity mActivity, ShareDialogFragment shareFragment){
        // Hosts that are not a FragmentActivity are ignored, because showing the dialog needs the
        // support fragment manager.
        if (mActivity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) mActivity;
            shareFragment.show(fragmentActivity.getSupportFragmentManager(), "ShareUtil");
        }
    }
    /**
     * 分享url
     * @param mContext 上下文
     * @param pageId 页面Id，用于分享计数统计
     * @param title 标题，如果为null或空字符串则使用应用名
     * @param content 分享的文本内容
     * @param url 分享网页url
     * @param imageUrl 分享的图片url
     */
    public static void shareLink(Activity mContext, final String pageId,final String title, final String content, final String url, final String imageUrl) {
        // Same as shareLinkWithImage with no local file, so the image always comes from imageUrl.
        shareLinkWithImage(mContext, pageId,title, content, url, imageUrl, null);
    }

    /**
     * taskId is the statistics key for both platform shares and the copy-link entry. A null or
     * empty title falls back to the app name, which also fills the site field. url serves as the
     * title link, the site link and the share link.
     */
    public static void shareLinkWithImage(Activity mContext, final String taskId,final String title, final String content, final String url, final String imageUrl, final File imageFile) {

        LogUtil.log("ShareUtil", "url:" + url + " content:" + content + " img:" + imageUrl);
        OnekeyShare oks = new OnekeyShare(mContext);
        oks.disableSSOWhenAuthorize();
        // 应用名，用作默认标题和网站名称
        String defaultTitle = DensityUtil2.getAppName(mContext);
        // title标题
        oks.setTitle(title==null || title.length()<=0?defaultTitle:title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(content);
        // site是分享此内容的网站名称
        oks.setSite(defaultTitle);
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);

        // 图片
        if(imageFile!=null && imageFile.exists()) {
            // An existing local file takes priority; otherwise imageUrl is passed as given.
            oks.setImagePath(imageFile.getAbsolutePath());
        }else{
            oks.setImageUrl(imageUrl);
        }

        // 分享链接
        oks.setUrl(url);


        // Records one event for each platform the user picks in the panel.
        oks.setShareContentCustomizeCallback(new ShareContentCallback(mContext,taskId));
        // Adds a 复制链接 entry with the logo_link icon. Its listener receives this same oks so it can
        // close the panel after copying.
        oks.setCustomerLogo(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_link), "复制链接",new CopyLinkClickListener(mContext, url, taskId,oks));
// 启动分享GUI
        oks.show();
    }

    /**
     * Builds a ShareDialogFragment from the share fields, sets the listener and shows it. Nothing
     * happens for a host that is not a FragmentActivity.
     */
    public static void showShareDialog(Activity mActivity,final String pageId,final String title, final String content, final String url, final String imageUrl, final File imageFile,ShareCallback listener) {
        if (mActivity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) mActivity;
            ShareDialogFragment shareFragment = ShareDialogFragment.newInstance(new ShareContent(pageId, title,content,url,imageUrl,imageFile));
            shareFragment.setListener(listener);
            shareFragment.show(fragmentActivity.getSupportFragmentManager(), "ShareUtil");
        }
    }

    /**
     * Shares straight to the platform named by platform without showing a panel. The fields are
     * set up as in shareLinkWithImage, but there is no copy-link entry or content callback.
     */
    public static void shareToPlatform(final Activity mContext,final String taskId,final String platform,final String title, final String content, final String url, final String imageUrl, final File imageFile){
        OnekeyShare oks = new OnekeyShare(mContext);
        oks.disableSSOWhenAuthorize();
        // 应用名，用作默认标题和网站名称
        String defaultTitle = DensityUtil2.getAppName(mContext);
        // title标题
        oks.setTitle(title==null || title.length()<=0?defaultTitle:title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(content);
        // site是分享此内容的网站名称
        oks.setSite(defaultTitle);
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);

        // 图片
        if(imageFile!=null && imageFile.exists()) {
            oks.setImagePath(imageFile.getAbsolutePath());
        }else{
            oks.setImageUrl(imageUrl);
        }

        // 分享链接
        oks.setUrl(url);
        oks.share(platform);

        // The event is sent right after share is called; nothing here waits for or checks the
        // outcome.
        StatisticsHelper.sendEvent(mContext, taskId, platform);
    }

    /**
     * 初始化分享SDK
     * @param mContext
     */
    public static void initShareSdk(Context mContext){
        // 初始化分享SDK
        ShareSDK.initSDK(mContext);
    }

    /**
     * Returns null when mActivity is not a FragmentActivity. Otherwise it returns a dialog with
     * its listener set but not yet shown, which the caller can pass to attachShareDialog.
     */
    public static ShareDialogFragment createShareDialog(Activity mActivity,
            String shareId, String title, String content, String url, String imageUrl, File imageFile, ShareCallback listener) {
        ShareDialogFragment shareFragment = null;
        if (mActivity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) mActivity;
            shareFragment = ShareDialogFragment.newInstance(new ShareContent(shareId, title,content,url,imageUrl,imageFile));
            shareFragment.setListener(listener);
        }
        return shareFragment;
    }

    /**
     * Same as shareToPlatform but records no statistics event.
     */
    public static void shareDirect(Activity mContext,final String platform,final String title, final String content, final String url, final String imageUrl, final File imageFile){
        OnekeyShare oks = new OnekeyShare(mContext);
        oks.disableSSOWhenAuthorize();
        // 应用名，用作默认标题和网站名称
        String defaultTitle = DensityUtil2.getAppName(mContext);
        // title标题
        oks.setTitle(title==null || title.length()<=0?defaultTitle:title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(content);
        // site是分享此内容的网站名称
        oks.setSite(defaultTitle);
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);

        // 图片
        if(imageFile!=null && imageFile.exists()) {
            oks.setImagePath(imageFile.getAbsolutePath());
        }else{
            oks.setImageUrl(imageUrl);
        }

        // 分享链接
        oks.setUrl(url);
        oks.share(platform);
    }

    /**
     * 停止分享SDK
     * @param mContext
     */
    public static void stopShareSdk(Context mContext){
        ShareSDK.stopSDK(mContext);
    }
}
