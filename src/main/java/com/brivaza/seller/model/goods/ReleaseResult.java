/*
 * Result of a goods release: goods id, message, share text and link, image URL, and two status
 * strings, all read through getters only.
 */
package com.brivaza.seller.model.goods;

import java.io.Serializable;

public class ReleaseResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private int goodsId;

    private String hasLogisticsTpl;

    private String imageUrl;

    private String msg;

    /**
     * 是否有开店
     */
    private String openStatus;

    private String shareText;

    private String shareUrl;

    public int getGoodsId() {
        return goodsId;
    }

    public String getHasLogisticsTpl() {
        return hasLogisticsTpl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * True only when openStatus is exactly "1"; null, "0" or any other text gives false.
     */
    public boolean isShopOpen() {
        if ("1".equals(openStatus)) {
            return true;
        }
        return false;
    }

}
