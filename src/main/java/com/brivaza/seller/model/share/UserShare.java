/*
 * Records one share action: a share type code, the target channel, the shared store or goods ids,
 * and the sharing user's id. The static helpers map a ShareSDK platform NAME to a short channel
 * code, and getShareUrl appends that code to a share link as a query parameter. Each constructor
 * fills the fields and then calls setUserId, which replaces the default "0" with the logged-in
 * user's uid. ShareInfo holds either one store id or a list of goods ids, depending on which
 * constructor built it.
 */
package com.brivaza.seller.model.share;

import android.text.TextUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivaza.seller.init.UserSession;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 记录分享信息
 */
public class UserShare implements Serializable {

    // 分享到 第三方平台
    public static final String SHARE_TO_WX_FRIEND = "wx_friend";

    public static final String SHARE_TO_WX_CRICLE = "wx_cricle";


    public static final String SHARE_TO_QQ_FRIEND = "qq_friend";

    public static final String SHARE_TO_QQ_ZONE = "qq_zone";

    public static final String SHARE_TO_WEIBO = "weibo";

    public static final String SHARE_TO_OTHER = "other";

    // 对应分享信息的类型
    public static final int TYPE_MORMAL_GOODS = 21;

    public static final int TYPE_NORMAL_STORE = 22;

    public static final int TYPE_LIEBIAN_GOODS = 221;

    public static final int TYPE_LIEBIAN_STORE = 222;

    /**
     * @return 获取第三方分享的类型值
     */
    public static String getShareTo(String name) {
        String shareTo = "";
        // The constant is the receiver of equals, so a null name matches nothing and falls through
        // to SHARE_TO_OTHER.
        if (Wechat.NAME.equals(name)) {
            shareTo = SHARE_TO_WX_FRIEND;
        } else if (WechatMoments.NAME.equals(name)) {
            shareTo = SHARE_TO_WX_CRICLE;
        } else if (QQ.NAME.equals(name)) {
            shareTo = SHARE_TO_QQ_FRIEND;
        } else if (QZone.NAME.equals(name)) {
            shareTo = SHARE_TO_QQ_ZONE;
        } else if (SinaWeibo.NAME.equals(name)) {
            shareTo = SHARE_TO_WEIBO;
        } else {
            shareTo = SHARE_TO_OTHER;
        }
        return shareTo;
    }

    /**
     * 获取分享链接地址
     */
    public static String getShareUrl(String url, String shareTo) {
        // A null or empty url returns "" with no parameter added.
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else {
            String from = "";
            // Uses the same mapping as getShareTo. Here shareTo is a platform NAME, not one of the
            // SHARE_TO codes.
            if (Wechat.NAME.equals(shareTo)) {
                from = SHARE_TO_WX_FRIEND;
            } else if (WechatMoments.NAME.equals(shareTo)) {
                from = SHARE_TO_WX_CRICLE;
            } else if (QQ.NAME.equals(shareTo)) {
                from = SHARE_TO_QQ_FRIEND;
            } else if (QZone.NAME.equals(shareTo)) {
                from = SHARE_TO_QQ_ZONE;
            } else if (SinaWeibo.NAME.equals(shareTo)) {
                from = SHARE_TO_WEIBO;
            } else {
                from = SHARE_TO_OTHER;
            }
            // A url that is exactly "?" is returned unchanged.
            if (!url.equals("?")) {
                // Chooses the separator. "/p" becomes "/p?from=app&line_promotion=weibo", while
                // "/p?a=1" gets "&from=app&line_promotion=weibo" appended.
                url += (url.contains("?") ? "&" : "?");
                url += "from=app&line_promotion=" + from;
            }
        }
        return url;
    }

    // 商品/店铺id

    static class ShareInfo implements Serializable {
        /**
         * Each instance sets only one of storeId and goodsId; the other stays null.
         */
        @SerializedName("store_id")
        private String storeId;

        @SerializedName("goods_id")
        private ArrayList<String> goodsId;

        public ShareInfo(String storeId) {
            this.storeId = storeId;
        }

        public ShareInfo(ArrayList<String> goodsId) {
            this.goodsId = goodsId;
        }
    }

    private int shareType;

    /**
     * Stored exactly as passed to the constructor, with no mapping through getShareTo.
     */
    private String shareTo;

    private ShareInfo shareInfo;

    private String userId;


    public UserShare(int shareType, String target, String id) {
        // Default for a guest. setUserId overwrites it only when the session is logged in.
        this.userId = "0";
        this.shareType = shareType;
        this.shareTo = target;
        this.shareInfo = new ShareInfo(id);
        // Must run after userId gets its default, so that a logged-out session leaves "0" in
        // place.
        setUserId();
    }

    public UserShare(int shareType, String target, ArrayList<String> id) {
        this.userId = "0";
        this.shareType = shareType;
        this.shareTo = target;
        this.shareInfo = new ShareInfo(id);
        setUserId();
    }

    private void setUserId() {
        UserSession userSession = UserSession.getInstance();
        if (userSession.isLoggedIn()) {
            this.userId = userSession.getUser().getUid();
        }
    }
}
