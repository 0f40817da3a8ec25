/*
 * Adds a log type code to ReturnsOrder. The code defaults to 1, so an entry whose type was never
 * set reports isTypeMessage.
 */
package com.brivaza.seller.model.returns;

public class ReturnsLogDetail extends ReturnsOrder {

    private int logsType = 1; // 1-留言，2-退货申请，3-要求退款

    public boolean isTypeMessage() {
        return logsType == 1;
    }

    public boolean isTypeRefund() {
        return logsType == 3;
    }

    public boolean isTypeReturns() {
        return logsType == 2;
    }

}
