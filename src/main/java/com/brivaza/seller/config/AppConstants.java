/*
 * Holds process-wide app settings as public static fields. They start as empty strings or zero
 * until assigned. The class also maps a size value to one of eight tiers.
 */
package com.brivaza.seller.config;

import java.util.Arrays;
import java.util.List;

/**
 * 应用程序的全局参数类
 */
public class AppConstants {
    /** app标题 */
    public static String appTitle = "";

    /** app渠道 */
    public static String appChannel = "";

    /** 应用程序code */
    public static int appCode = 0;

    /** 当前安装的App版本名 */
    public static String appVersionName = "";

    /** 构建时间 */
    public static long appBuildTime = 0;

    /** 分档点 */
    public static final List<Integer> sizeSteps = Arrays.asList(new Integer[] { 10, 20, 30, 40, 50, 60, 70, 80, 90,
            100, 120, 150, 180, 200, 250, 300, 400, 500, 600, 700, 800, 900, 1000 });

    /** 设备编号 */
    public static String deviceId = "";

    /** 设备型号 */
    public static String deviceModel = "";

    /** 分辨率 */
    public static int screenDensity = 0;

    /** flag参数名 */
    public static String flagKey = "flag";

    /** flag参数的false值 */
    public static String falseValue = "false";

    /**
     * 根据数值返回所在档位（1-8）
     */
    public static int getSizeTier(int size) {
        // Upper bounds per tier: 50, 200, 400, 700, 1100, 2000, 4000; anything above 4000 is tier
        // 8. For example, 50 gives 1, 51 gives 2, 1100 gives 5 and 4001 gives 8. Zero and negative
        // values stay at tier 1.
        int tier = 1;
        if (size > 50) {
            if (size <= 200) {
                tier = 2;
            } else if (size <= 400) {
                tier = 3;
            } else if (size <= 700) {
                tier = 4;
            } else if (size <= 1100) {
                tier = 5;
            } else if (size <= 2000) {
                tier = 6;
            } else if (size <= 4000) {
                tier = 7;
            } else if (size > 4000) {
                tier = 8;
            }
        }
        return tier;
    }
}
