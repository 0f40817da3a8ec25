package com.brivaza.seller.business.newstatistics.activity;

/**
 * 统计时间段
 */
public enum StatisticPeriod {
    /**
     * 今日
     */
    Today,
    /**
     * 最近7天
     */
    SevenDay,
    /**
     * 最近30天
     */
    ThirtyDay,
    /**
     * 最近3个月
     */
    ThreeMouth,
    /**
     * 最近一年
     */
    OneYear
}
