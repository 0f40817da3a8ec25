/*
 * Peer radar data: a head block of daily figures and a list of peer shops. getMember falls back to
 * a new empty list, but headData has no default and no guard, so getHeadData returns null when it
 * was never set and callers must check it. HeadData keeps its counts as strings and Peer keeps
 * grade and rates as strings too, so any arithmetic on them needs parsing first.
 */
package com.brivaza.seller.model.radarscan;

import java.util.ArrayList;
import java.util.List;

/**
 * 同行雷达数据：头部统计与同行店铺列表
 */
public class RadarScanPeer {

    private HeadData headData;
    private List<Peer> member = new ArrayList<Peer>();

    public HeadData getHeadData() {
        return headData;
    }

    public List<Peer> getMember() {
        return member == null ? new ArrayList<Peer>() : member;
    }

    /**
     * 昨日、今日扫描人数与今日加客数
     */
    public static class HeadData {

        private String yesterday = "";
        private String today = "";
        private String todayAddNum = "";

        public String getYesterday() {
            return yesterday;
        }

        public String getToday() {
            return today;
        }

        public String getTodayAddNum() {
            return todayAddNum;
        }
    }

    /**
     * One peer shop; every field starts as an empty string, which holds only as long as nothing
     * writes null into it.
     */
    public static class Peer {

        private String storeName = "";
        private String storeLogo = "";
        private String city = "";
        private String marketName = "";
        private String grade = "";
        private String addRate = "";
        private String increaseRate = "";

        public String getStoreName() {
            return storeName;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public String getCity() {
            return city;
        }

        public String getMarketName() {
            return marketName;
        }

        public String getGrade() {
            return grade;
        }

        public String getAddRate() {
            return addRate;
        }

        public String getIncreaseRate() {
            return increaseRate;
        }
    }
}
