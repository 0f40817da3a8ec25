/*
 * Product notice for a list: title, text, timestamp, read status, and a list of products of which
 * only the first three show until expanded. getInfoSize derives the row count from isShowAll and
 * the list length. isShowMoreBtn tells whether there are more products than fit collapsed.
 * showMoreButton keeps the state set by setShowType. Notices are equal when their infoId matches
 * and products when their goodsId matches, so duplicates are found by id alone.
 */
package com.brivaza.seller.model.message;

import com.brivaza.framework.util.DateFormatUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * 汇总显示的商品消息 包含通知图片和文本描述
 *
 */
public class GoodsMessage {

    /**
     * 显示商品数字 只显示 列表中的 前3个 商品
     */
    private final static int SHOW_GOODS_NUMBER = 3;

    public static final int STATUS_NOT_READ = 10;
    public static final int STATUS_READ = 20;

    public static final int TYPE_HIDDEN = 2;

    public static final int TYPE_SHOW = 1;

    @SerializedName("goodsInfo")
    private ArrayList<GoodsInfo> goodsInfos;

    @SerializedName("infoId")
    private int id;

    @SerializedName("content")
    private String inform;

    @SerializedName("returnType")
    private String returnType;

    @SerializedName("status")
    private int status;

    @SerializedName("storeId")
    private int storeId;
    /**
     * Seconds since the epoch. Each date getter multiplies it by 1000 in long arithmetic to get
     * milliseconds, so the product cannot overflow an int.
     */
    @SerializedName("created")
    private long time;

    @SerializedName("title")
    private String title;

    /**
     * 是否全部显示
     */
    private boolean isShowAll = false;

    /**
     * 显示的类型 控制显示更多 收起按钮
     */
    private int showMoreButton = TYPE_HIDDEN;

    @Override
    public boolean equals(final Object obj) {
        boolean result = true;
        if (this == obj) {
            result = true;
        } else if (obj == null) {
            result = false;
        } else if (getClass() != obj.getClass()) {
            result = false;
        } else {
            final GoodsMessage other = (GoodsMessage) obj;
            // Only id is compared, which matches hashCode's 31 + id, so equal notices always share
            // a hash code.
            if (id != other.id) {
                result = false;
            }
        }
        return result;
    }

    public String getDate() {
        return DateFormatUtil.toDateString(new Date(time * 1000));
    }

    public ArrayList<GoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }

    public String getHourAndMin() {
        return DateFormatUtil.format(time * 1000, "HH:mm");
    }

    public int getId() {
        return id;
    }

    /**
     * 获取显示的大小
     *
     */
    public int getInfoSize() {
        // Example: 5 products give 3 when collapsed and 5 when expanded, and 2 products give 2
        // either way. goodsInfos must be non-null here, unlike in isShowMoreBtn.
        int size = SHOW_GOODS_NUMBER;
        if (isShowAll) {
            size = goodsInfos.size();
        } else if (goodsInfos.size() <= SHOW_GOODS_NUMBER) {
            size = goodsInfos.size();
        }

        return size;
    }

    public String getInform() {
        // Removes every { and } and stores the result back, so the field itself changes on the
        // first read. For example, "{abc}" becomes "abc". A null inform throws
        // NullPointerException.
        inform = inform.replace("{", "");
        inform = inform.replace("}", "");
        return inform;
    }

    public String getReturnType() {
        return returnType;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public String getTimeString() {
        return DateFormatUtil.format(new Date(time * 1000), "mm:ss");
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return 31 + id;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public boolean isShowMoreBtn() {
        // Null-safe. It is true from 4 products up, that is, whenever the list is longer than the
        // three rows shown collapsed.
        return goodsInfos != null && goodsInfos.size() >= 4;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setReturnType(final String returnType) {
        this.returnType = returnType;
    }

    public void setShowAll(final boolean isShowAll) {
        // Only changes the count getInfoSize reports. showMoreButton is updated separately through
        // setShowType.
        this.isShowAll = isShowAll;
    }

    public void setShowType(final int showType) {
        showMoreButton = showType;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public int showType() {
        return showMoreButton;
    }

    /**
     * 消息中的商品信息
     *
     */
    public static class GoodsInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("colorCount")
        private String colorCount;

        @SerializedName("goodsId")
        private int goodsId;

        @SerializedName("goodsImage")
        private String goodsImage;

        @SerializedName("goodsName")
        private String goodsName;

        @SerializedName("sizeCount")
        private String sizeCount;

        @Override
        public boolean equals(final Object obj) {
            boolean result = true;
            if (this == obj) {
                result = true;
            } else if (obj == null) {
                result = false;
            } else if (getClass() != obj.getClass()) {
                result = false;
            } else {
                final GoodsInfo other = (GoodsInfo) obj;
                if (goodsId != other.goodsId) {
                    result = false;
                }
            }
            return result;
        }

        public String getColorAndSize() {
            // String concatenation turns a null count into the text "null". For example,
            // colorCount "3" with sizeCount null gives 共3种颜色,null个码数.
            return "共" + colorCount + "种颜色," + sizeCount + "个码数";
        }

        public String getColorCount() {
            return colorCount;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getGoodsName() {
            // Returns "" for null without storing it, unlike the write-back getters in
            // ConsultMessage.
            return goodsName == null ? "" : goodsName;
        }

        public String getSizeCount() {
            return sizeCount;
        }

        @Override
        public int hashCode() {
            return 31 + goodsId;
        }
    }

}
