/*
 * Lists the share targets, each pairing a ShareSDK platform NAME, or the plain key copyLink, with
 * a label shown to the user.
 */
package com.brivaza.seller.basefunction.fragment;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public enum SharePlatform {
	WEIXIN_CIRCLE(WechatMoments.NAME,"朋友圈"), WEIXIN_FRIEND(Wechat.NAME,"微信好友"), WEIXIN_FAVORITE(
			WechatFavorite.NAME,"微信收藏"), QQ_FRIEND(QQ.NAME,"QQ好友"), TENCENT_WEIBO(TencentWeibo.NAME,"腾讯微博"), QQ_ZONE(
			QZone.NAME,"QQ空间"), SINA_WEIBO(SinaWeibo.NAME,"新浪微博") ,SHORT_MESSAGE(ShortMessage.NAME,"短信"), COPY_LINK("copyLink","复制链接");

	private String platformName = "";
	/**
	 * Package-visible so ShareTask can copy the label.
	 */
	String displayName = "";

	SharePlatform(String platformName,String displayName) {
		this.platformName = platformName;
		this.displayName=displayName;
	}

	public String getPlatformName() {
		return platformName;
	}

	/**
	 * Returns the platform key, not the label, so string concatenation and logging yield the SDK
	 * name.
	 */
	@Override
	public String toString() {
		return platformName;
	}
}
