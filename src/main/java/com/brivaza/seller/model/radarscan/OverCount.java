/*
 * Read-only counters all and num: nothing in the class sets them, so both read 0 until filled from
 * outside.
 */
package com.brivaza.seller.model.radarscan;

/**
 * 雷达加客额度：已加客总数 all 与剩余名额 num
 */
public class OverCount {

    private int all;
    private int num;

    public int getAll() {
        return all;
    }

    public int getNum() {
        return num;
    }
}
