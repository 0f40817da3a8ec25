/*
 * A grid of share targets. By default it lists eight social and messaging platforms plus a
 * copy-link entry. Tapping an entry runs its own action if it has one; otherwise ShareHelper
 * shares the stored title, content, URL and image to that platform by name. Callers can clear the
 * entries and add custom ones with their own actions. The content must be set through the setters
 * before a tap. The context must be a BaseActivity.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.helper.ShareHelper;
import com.brivaza.sellerbuyer.ui.activity.view.MyGridView;

import java.util.ArrayList;

/**
 * 自定义分享窗口 可添加自定义分享对象 自定义分享对象列表
 * 
 */
public class ShareView extends MyGridView {
    ShareListener shareListener;
    private String shareContent;
    String phoneNumber;
    String copyUrl;
    private String shareTitle;
    private String shareImageUrl;

    private BaseActivity activity;
    /**
     * Entry order here matches grid positions; onItemClick looks entries up by position.
     */
    ArrayList<ShareItem> shareItems = new ArrayList<ShareItem>();

    public ShareView(Context context) {
        super(context);
        initView();
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * <p>
     * 方法功能描述：添加已定义的分享选项
     * </p>
     * @param option 分享选项
     */
    private void addShareOption(int option) {
        // Codes 0 to 7 map to share platforms by their SDK name, 8 is copy-link, and 9 adds the
        // separate SMS item; any other code adds nothing.
        switch (option) {
            case 0:
                shareItems.add(new ShareItem(Wechat.NAME, "微信好友", R.drawable.icon_share_wechat));
                break;
            case 1:
                shareItems.add(new ShareItem(WechatMoments.NAME, "朋友圈", R.drawable.icon_share_moments));
                break;
            case 2:
                shareItems.add(new ShareItem(WechatFavorite.NAME, "微信收藏", R.drawable.logo_wechatfavorite));
                break;
            case 3:
                shareItems.add(new ShareItem(QQ.NAME, "QQ好友", R.drawable.icon_share_qq));
                break;
            case 4:
                shareItems.add(new ShareItem(QZone.NAME, "QQ空间", R.drawable.icon_share_qzone));
                break;
            case 5:
                shareItems.add(new ShareItem(TencentWeibo.NAME, "腾讯微博", R.drawable.icon_share_qqweibo));
                break;
            case 6:
                shareItems.add(new ShareItem(SinaWeibo.NAME, "新浪微博", R.drawable.icon_share_weibo));
                break;
            case 7:
                shareItems.add(new ShareItem(ShortMessage.NAME, "短信", R.drawable.icon_share_message));
                break;
            case 8:
                // A null platform name together with an action makes onItemClick run the action
                // instead of calling ShareHelper.
                shareItems.add(new ShareItem(null, "复制链接", R.drawable.icon_share_link, new ShareCopyListener(this)));
                break;
            case 9:
                addSmsItem();
                break;
        }
    }

    /**
     * <p>
     * 方法功能描述：提示消息
     * </p>
     * @param text 提示消息内容
     */
    private void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * <p>
     * 方法功能描述：初始化
     * </p>
     */
    private void initView() {
        // Throws ClassCastException if the view is hosted by any other kind of context.
        activity = (BaseActivity) getContext();

        // The defaults cover codes 0 to 8, so the code-9 SMS item appears only if a caller adds
        // it.
        addShareOptions(0, 1, 2, 3, 4, 5, 6, 7, 8);
        ShareAdapter adapter = new ShareAdapter(this, shareItems, getContext());
        setAdapter(adapter);
        setItemClickListener();
    }

    /**
     * <p>
     * 方法功能描述：点击事件
     * </p>
     */
    final void onItemClick(int position) {
        // Position comes straight from the grid, so it indexes shareItems directly.
        ShareItem item = shareItems.get(position);
        if (item.action != null) {
            item.action.run();
        } else {
            // Any field not yet set is passed as null; for example, shareTitle stays null if only
            // setShareInfo was called.
            ShareHelper.shareDirect(activity, item.name, shareTitle, shareContent, copyUrl, shareImageUrl, null);
        }
    }

    /**
     * <p>
     * 方法功能描述：设置点击事件
     * </p>
     */
    private void setItemClickListener() {
        this.setOnItemClickListener(new ShareItemClickListener(this));
    }

    /***
     * <p>
     * 方法功能描述：添加短信分享选项
     * </p>
     */
    private void addSmsItem() {
        shareItems.add(new ShareItem(null, "发短信", R.drawable.logo_shortmessage, new ShareSmsListener(this)));
    }

    /**
     * <p>
     * 方法功能描述：清除分享按钮
     * </p>
     */
    public void clearItems() {
        shareItems.clear();
    }

    /**
     * <p>
     * 方法功能描述：添加自定义分享项
     * </p>
     * @param actionName 分享事件名称
     * @param actionText 显示名称
     * @param imgId 显示图片
     * @param action 事件
     */
    public void addItem(String actionName, String actionText, int imgId, Runnable action) {
        // A non-null action makes this entry bypass ShareHelper when tapped.
        shareItems.add(new ShareItem(actionName, actionText, imgId, action));
    }

    /**
     * <p>
     * 方法功能描述：设置分享内容
     * </p>
     * @param shareContent
     * @param copyUrl
     * @param shareImageUrl
     */
    public void setShareInfo(String shareContent, String copyUrl, String shareImageUrl) {
        this.shareContent = shareContent;
        this.copyUrl = copyUrl;
        this.shareImageUrl = shareImageUrl;
    }

    /**
     * <p>
     * 方法功能描述：设置分享标题和内容
     * </p>
     * @param shareTitle
     * @param shareContent
     * @param copyUrl
     * @param shareImageUrl
     */
    public void setShareTitleAndInfo(String shareTitle, String shareContent, String copyUrl, String shareImageUrl) {
        this.shareTitle = shareTitle;
        // Sets the title, then delegates the other three fields to setShareInfo.
        setShareInfo(shareContent, copyUrl, shareImageUrl);
    }

    /**
     * <p>
     * 方法功能描述：添加不同的分享
     * </p>
     * @param options
     */
    public void addShareOptions(int... options) {
        for (int i = 0; i < options.length; i++) {
            addShareOption(options[i]);
        }
    }

    /**
     * <p>
     * 方法功能描述：获取布局
     * </p>
     * @return view
     */
    protected View getLayoutView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so the root layout params from the XML are not applied.
        return inflater.inflate(R.layout.item_shareview, null);
    }

    /**
     * <p>
     * 方法功能描述：设置分享监听
     * </p>
     * @param shareListener
     */
    public void setOnshareListner(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * <p>
     * 方法功能描述：设置手机号码
     * </p>
     * @param phoneNumber
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * <p>
     * 方法功能描述：设置分享地址
     * </p>
     * @param shareUrl
     */
    public void setcopyUrl(String shareUrl) {
        // Writes the same copyUrl field as setShareInfo; whichever is called last wins.
        this.copyUrl = shareUrl;
    }
}
