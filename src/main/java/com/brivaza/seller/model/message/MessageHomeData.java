/*
 * Home-screen message summary with four categories (goods, refunds, system, transaction), each
 * holding a count and one Info with content, creation time and user name. The getters turn these
 * into display values: creation times become yyyy-MM-dd text, counts become strings, null text
 * becomes "", and a zero count maps to View.GONE. Only getGoodsTotal checks its category for null.
 * Every other getter assumes the category and its info are present.
 */
package com.brivaza.seller.model.message;

import android.text.TextUtils;
import android.view.View;

import com.brivaza.framework.util.DateFormatUtil;
import com.google.gson.annotations.SerializedName;

/**
 * 首页消息数据
 *
 */
public class MessageHomeData {

    @SerializedName("goods")
    private MessageData goods;

    @SerializedName("refunds")
    private MessageData refunds;

    @SerializedName("system")
    private MessageData system;

    @SerializedName("transaction")
    private MessageData transaction;

    /**
     * @return goodsTime
     */
    public String getGoodsTime() {
        // created holds whole seconds as decimal text. It is parsed, multiplied by 1000 into
        // milliseconds and formatted, the same steps as the other three time getters. Null or ""
        // yields "". Non-numeric text makes Long.parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(goods.info.created)) {
            return DateFormatUtil.format(Long.parseLong(goods.info.created) * 1000, "yyyy-MM-dd");
        }
        return "";
    }

    /**
     * @return goodsTotal
     */
    public String getGoodsTotal() {
        // The one null check on a category: a missing goods block gives "" here, while the other
        // goods getters would throw NullPointerException.
        return (goods == null) ? "" : String.valueOf(goods.getTotal());
    }

    /**
     * @return goodsUserName
     */
    public String getGoodsUserName() {
        final String GoodsUserName = goods.info.userName;
        // A null name becomes "", but a null goods or info still throws before this check.
        return (GoodsUserName == null) ? "" : GoodsUserName;
    }

    /**
     * @return refundsContent
     */
    public String getRefundsContent() {
        final String refundsContent = refunds.info.content;
        return (refundsContent == null) ? "" : refundsContent;
    }

    public String getRefundsNum() {
        // Reads the field directly, which gives the same value as refunds.getTotal().
        return String.valueOf(refunds.total);
    }

    /**
     * @return refundsTime
     */
    public String getRefundsTime() {
        if (!TextUtils.isEmpty(refunds.info.created)) {
            return DateFormatUtil.format(Long.parseLong(refunds.info.created) * 1000, "yyyy-MM-dd");
        }
        return "";
    }

    /**
     * @return systemContent
     */
    public String getSystemContent() {
        final String systemContent = system.info.content;
        return (systemContent == null) ? "" : systemContent;
    }

    /**
     * @return systemTime
     */
    public String getSystemTime() {
        if (!TextUtils.isEmpty(system.info.created)) {
            return DateFormatUtil.format(Long.parseLong(system.info.created) * 1000, "yyyy-MM-dd");
        }
        return "";
    }

    public String getSystemTotal() {
        return String.valueOf(system.total);
    }

    /**
     * @return transactionContent
     */
    public String getTransactionContent() {
        final String transactionContent = transaction.info.content;
        return (transactionContent == null) ? "" : transactionContent;
    }

    /**
     * @return transactionTime
     */
    public String getTransactionTime() {
        if (!TextUtils.isEmpty(transaction.info.created)) {
            return DateFormatUtil.format(Long.parseLong(transaction.info.created) * 1000, "yyyy-MM-dd");
        }
        return "";
    }

    /**
     * @return transactionTotal
     */
    public String getTransactionTotal() {
        return String.valueOf(transaction.total);
    }

    /**
     * 商品消息数目的可见性
     *
     */
    public int isShowGoodsNum() {
        // Only exactly 0 hides the count. Any other total, negative included, gives View.VISIBLE.
        return (goods.getTotal() == 0) ? View.GONE : View.VISIBLE;
    }

    public int isShowRefundsNum() {
        return (refunds.getTotal() == 0) ? View.GONE : View.VISIBLE;
    }

    public int isShowSystemNum() {
        return (system.getTotal() == 0) ? View.GONE : View.VISIBLE;
    }

    public int isShowTransaction() {
        return (transaction.getTotal() == 0) ? View.GONE : View.VISIBLE;
    }

    /**
     * 消息首页列表实体
     *
     */
    public static class Info {

        @SerializedName("content")
        public String content;

        /**
         * Held as text, and the outer time getters parse it as whole seconds.
         */
        @SerializedName("created")
        public String created;

        @SerializedName("userName")
        public String userName;
    }

    /**
     * 首页消息分类实体
     *
     */
    public static class MessageData {

        /**
         * Package-private. The outer class's getters read info and total directly instead of
         * through the getters below.
         */
        @SerializedName("info")
        Info info;

        @SerializedName("total")
        int total;

        /**
         * @return info
         */
        public Info getInfo() {
            return info;
        }

        public int getTotal() {
            return total;
        }
    }
}
