/*
 * Wraps two snapshots of the turnover figures, an earlier one and a current one, each a
 * TurnoverStatisticDetailData holding transaction size and average order value.
 */
package com.brivaza.seller.model.statistics.newStatistics.statisticHome;

import java.io.Serializable;

/**
 * (新)统计首页-交易size tab页， 平均客单价信息;
 */

public class TurnoverStatisticData implements Serializable{
    
    /**
     * A fixed serial version keeps Java serialization of instances stable as long as the field
     * layout stays the same.
     */
    private static final long serialVersionUID = 1L;

    private TurnoverStatisticDetailData beforeData;//统计首页-交易size tab页，之前的客单价信息
    private TurnoverStatisticDetailData nowData;//统计首页-交易size tab页，现在的客单价信息
    
    /**
     * Returns null when the field was never set; callers must check before reading newest or
     * total.
     */
    public TurnoverStatisticDetailData getBeforeData() {
        return beforeData;
    }
    public TurnoverStatisticDetailData getNowData() {
        return nowData;
    }
    public void setBeforeData(TurnoverStatisticDetailData beforeData) {
        this.beforeData = beforeData;
    }
    public void setNowData(TurnoverStatisticDetailData nowData) {
        this.nowData = nowData;
    }
}
