/*
 * Pairs a "newest" figure with a "total" figure, both TurnoverStatisticDetailModel.
 * TurnoverStatisticData uses this type for its before and now snapshots.
 */
package com.brivaza.seller.model.statistics.newStatistics.statisticHome;

import java.io.Serializable;

public class TurnoverStatisticDetailData implements Serializable{

    private static final long serialVersionUID = 1L;

    private TurnoverStatisticDetailModel newest;//最新数据信息
    private TurnoverStatisticDetailModel total;// 统计数据信息
    
    /**
     * Either getter returns null when that part was never set.
     */
    public TurnoverStatisticDetailModel getNewest() {
        return newest;
    }
    public TurnoverStatisticDetailModel getTotal() {
        return total;
    }
    public void setNewest(TurnoverStatisticDetailModel newest) {
        this.newest = newest;
    }
    public void setTotal(TurnoverStatisticDetailModel total) {
        this.total = total;
    }
    
}
