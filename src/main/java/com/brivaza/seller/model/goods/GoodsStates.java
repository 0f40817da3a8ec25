package com.brivaza.seller.model.goods;

import java.util.ArrayList;

/**
 * 类描述：商品状态
 */
public class GoodsStates {
    /**
     * All lists start empty, so the getters never return null until a setter stores null.
     */
    public ArrayList<String> category = new ArrayList<String>(); // 1 审核失败 2 信息改进 3 申请下架 4 从未上架  5等待上架 6强制不计程 20申请上架
    public int pageviews;
    public int sequence; // 浏览报价 (0-2 暂无浏览 都有数据不成立)
    public ArrayList<String> time = new ArrayList<String>(); // 如果有申请下架显示下架时间
    public ArrayList<String> type = new ArrayList<String>(); // 申请下架 申请上架 从未上架 保证金不足  // IF_TOP = 1置顶 activity_status 显示上新的活动为：新品入市

    /**
     * 返回商品列表
     * @return category 集合
     */
    public ArrayList<String> getCategory() {
        return category;
    }

    /**
     * 返回商品列表
     * @return pageviews 浏览量
     */
    public int getPageviews() {
        return pageviews;
    }

    /**
     * 返回商品列表
     * @return sequence 销量
     */
    public int getSequence() {
        return sequence;
    }

    /**
     * 返回商品列表
     * @return time 时间集合
     */
    public ArrayList<String> getTime() {
        return time;
    }

    /**
     * 返回商品列表
     * @return type
     */
    public ArrayList<String> getType() {
        return type;
    }

    /**
     * 获取分类集合
     * @param category  category
     */
    public void setCategory(ArrayList<String> category) {
        // Stores the given list itself, not a copy, so later changes by the caller show through
        // here.
        this.category = category;
    }

    /**
     * 获取浏览量
     * @param pageviews  pageviews
     */
    public void setPageviews(int pageviews) {
        this.pageviews = pageviews;
    }

    /**
     * sequence 销量
     */
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * 获取是否申请下架和上下架时间
     * @param time   time
     */
    public void setTime(ArrayList<String> time) {
        // Stores the list reference as given, as setCategory does.
        this.time = time;
    }

    /**
     * 获取子分类和是否上新标示
     */
    public void setType(ArrayList<String> type) {
        this.type = type;
    }

}
