/*
 * Runs the single-item actions picked in GoodsItemDialog. Each action wraps the one item in a new
 * list so the fragment's batch methods can be reused for it.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;

import java.util.ArrayList;

class GoodsItemActions implements GoodsItemListener {

    /**
     * 当前操作的商品
     */
    final GoodsInfoList goodsInfo;

    /**
     * 处理商品操作的页面
     */
    final GoodsSellingFragment fragment;

    GoodsItemActions(GoodsSellingFragment that, GoodsInfoList info) {
        goodsInfo = info;
        fragment = that;
    }

    /**
     * 切换可见状态
     */
    @Override
    public void onPermissionsClick() {
        // A null item does nothing.
        if (goodsInfo != null) {
            // Flips visibility: "0" sends state "1", and "1" sends state "2". Any other value
            // sends nothing.
            if (goodsInfo.getIsPublic().equals("0")) {
                ArrayList<GoodsInfoList> list = new ArrayList<GoodsInfoList>();
                list.add(goodsInfo);
                fragment.updateGoodsState(fragment.getContext(), "1", list);
            } else if (goodsInfo.getIsPublic().equals("1")) {
                ArrayList<GoodsInfoList> list = new ArrayList<GoodsInfoList>();
                list.add(goodsInfo);
                fragment.updateGoodsState(fragment.getContext(), "2", list);
            }
        }
    }

    /**
     * 设置条形码与货号
     */
    @Override
    public void onCodeClick() {
        fragment.openQrCode(goodsInfo);
    }

    /**
     * 下架商品
     */
    @Override
    public void onOffShelfClick() {
        ArrayList<GoodsInfoList> list = new ArrayList<GoodsInfoList>();
        list.add(goodsInfo);
        // Sends status "0" with type 1 for this one item.
        fragment.submitGoodsStatus(fragment.getContext(), "0", list, 1);
    }

    /**
     * 删除商品
     */
    @Override
    public void onDeleteClick() {
        ArrayList<GoodsInfoList> list = new ArrayList<GoodsInfoList>();
        list.add(goodsInfo);
        // Deletion waits for the confirm dialog; type 1 is passed on to its listener.
        fragment.showDeleteConfirm(fragment.getContext(), list, 1);
    }
}
