/*
 * Holds the four per-slot series (flow, customers, order amount, order count) that
 * StoreStaByDayModel's series getters read through its timeData field.
 */
package com.brivaza.seller.model.statistics.newStatistics.statisticHome;

import java.io.Serializable;
import java.util.List;

/**
 * Package-private, so only code in this package can name it. Its getters return the stored lists
 * as they are, or null when a list was never set.
 */
class StoreStaTimeData implements Serializable {
    private List<Integer> flow;
    private List<Integer> keHu;
    private List<Float> orderAmount;
    private List<Integer> orderToal;

    public List<Integer> getFlow() {
        return this.flow;
    }

    public List<Integer> getKeHu() {
        return this.keHu;
    }

    public List<Float> getOrderAmount() {
        return this.orderAmount;
    }

    public List<Integer> getOrderToal() {
        return this.orderToal;
    }

    public void setFlow(List<Integer> flow) {
        this.flow = flow;
    }

    public void setKeHu(List<Integer> keHu) {
        this.keHu = keHu;
    }

    public void setOrderAmount(List<Float> orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderToal(List<Integer> orderToal) {
        this.orderToal = orderToal;
    }
}
