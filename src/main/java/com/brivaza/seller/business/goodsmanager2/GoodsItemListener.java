package com.brivaza.seller.business.goodsmanager2;

/**
 * 商品编辑项操作
 */
public interface GoodsItemListener {
    /**
     * 切换可见状态
     */
    public void onPermissionsClick();
    /**
     * 设置条形码与货号
     */
    public void onCodeClick();
    /**
     * 下架商品
     */
    public void onOffShelfClick();
    /**
     * 删除商品
     */
    public void onDeleteClick();
}
