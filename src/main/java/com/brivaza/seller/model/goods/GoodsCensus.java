package com.brivaza.seller.model.goods;

import com.brivaza.framework.util.DateFormatUtil;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 模块：商家中心-商品
 * 说明：仓库动销
 */
public class GoodsCensus {

    @SerializedName("sell")
    private int selling;                 // 累计在售

    @SerializedName("sellout")
    private int sellout;                 // 累计售罄

    @SerializedName("warehouse")
    private int warehouse;                 // 仓库存

    /**
     * The setter stores raw seconds, but the getter returns a formatted text, so the number cannot
     * be read back through the getter.
     */
    @SerializedName("time")
    private long syncLastTime;                // 同步时间

    /**
     * 取得 累计在售
     *
     * @return  累计在售
     */
    public int getSelling() {
        return selling;
    }

    /**
     * 取得 累计售罄
     *
     * @return  累计售罄
     */
    public int getSellout() {
        return sellout;
    }

    /**
     * 取出格式化的时间字符串
     *
     * @return  时间字符串
     */
    public String getSyncLastTime() {
        // syncLastTime holds seconds and Date takes milliseconds, hence the factor of 1000; for
        // example 1500000000 becomes 1500000000000 ms. The product is a long, so it cannot
        // overflow int. An unset value of 0 formats as the epoch, not as an empty string.
        Date date = new Date(syncLastTime * 1000);
        return DateFormatUtil.format(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 取得 仓库存
     *
     * @return  仓库存
     */
    public int getWarehouse() {
        return warehouse;
    }

    /**
     * 设置 累计在售
     *
     * @param selling   累计在售
     */
    public void setSelling(int selling) {
        this.selling = selling;
    }

    /**
     * 设置 累计售罄
     *
     * @param sellout   累计售罄
     */
    public void setSellout(int sellout) {
        this.sellout = sellout;
    }

    /**
     * 设置 时间
     *
     * @param time 时间
     */
    public void setSyncLastTime(long time) {
        this.syncLastTime = time;
    }

    /**
     * 设置 仓库存
     *
     * @param warehouse 仓库存
     */
    public void setWarehouse(int warehouse) {
        this.warehouse = warehouse;
    }
}
