/*
 * Declares the button-adding steps that OrderButtonBuilder implements. Each returns the builder so
 * calls can be chained, and each requestCode is passed on to startActivityForResult.
 */
package com.brivaza.seller.business.dealmanager.operate;

public interface OrderActionBuilder {

    /**
     * 添加物流按钮
     */
    OrderActionBuilder addLogistics() ;

    OrderActionBuilder addModifyPrice(int requestCode) ;

    OrderActionBuilder addReturnGoodsDetail(boolean isFromRefundlist,int requestCode);

    /**
     * 查看物流
     */
    OrderActionBuilder addFormerLogistics();

    OrderActionBuilder addReturnMoneyDetail(boolean isFromRefundlist,int requestCode);

    /**
     * 买家退货物流
     */
    OrderActionBuilder addReturnGoodsLogistics();
}
