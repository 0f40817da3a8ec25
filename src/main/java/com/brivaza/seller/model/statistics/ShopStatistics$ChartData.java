/*
 * Holds one chart series mapped by Gson: X labels, Y values as strings, and three running totals.
 * Axis bounds are worked out again on every call by parsing and sorting copies of the lists. Each
 * of those calls throws if a label or value does not parse or if the list is empty. The totals
 * become two-part colored text through TextColorUtil. changeXY and changeXY2 pair label i with
 * value i, so data must be at least as long as dateLable.
 */
package com.brivaza.seller.model.statistics;

import android.text.Spanned;

import com.brivaza.framework.util.TextColorUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class ShopStatistics$ChartData {
    public static final int TYPE_FLOWER = 1;//流量
    public static final int TYPE_ORDER = 2;//订单量
    public static final int TYPE_MONEY = 3;//订单额

    @SerializedName("X")
    private ArrayList<String> dateLable; //X轴的点
    /**
     * Has no SerializedName, so Gson matches it by its field name.
     */
    private ArrayList<Integer> dateX; //X轴
    @SerializedName("Y")
    private ArrayList<String> data;  //Y轴
    @SerializedName("today")
    private String today; //今日累计
    @SerializedName("yesterday")
    private String yesterday; //昨日累计
    @SerializedName("recently")
    private String recently; //最近七日累计

    // 获取x轴
    private int getX(String x) {
        // Parses the text after the first "-", so "06-15" gives 15; with no "-", indexOf is -1 and
        // the whole label is parsed.
        return Integer.parseInt(x.substring(x.indexOf("-") + 1, x.length()));
    }
    //获取最小X值
    public int getMinX() {
        return (Integer) sortX()[0];
    }

    //获取最小Y值
    public double getMinY() {
        Object[] result = sortY();
        double y1 = (double) result[0];
        double y2 = (double) result[result.length - 1];
        // Returns a negative margin of one tenth of the range, not the smallest value: values 2 to
        // 12 give -1.0.
        return -((y2 - y1)/10);
    }

    //获取最大X值
    public int getMaxX() {
        Object[] result = sortX();
        return (Integer) result[result.length - 1];
    }

    //获取最大Y值 比较值+(取最大值)
    public double getMaxY() {
        Object[] result = sortY();
        double y1 = (double) result[0];
        double y2 = (double) result[result.length - 1];
        // Adds a third of the range above the top value: 2 to 12 gives 12 + 10/3 ≈ 15.33.
        double maxY = (y2 - y1) / 3 + y2;
        // When all values are equal the range is 0, so 1 is added to keep the axis span above
        // zero; all values of 5 give 6.
        if (maxY <= y2) {
            maxY += 1;
        }
        return maxY;
    }

    public ArrayList<Integer> getDateX() {
        return dateX;
    }

    public ArrayList<String> getDateLable() {
        return dateLable;
    }

    public ArrayList<String> getData() {
        return data;
    }

    private Object[] sortX() {
        ArrayList<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < dateLable.size(); i++)
            numbers.add(getX(dateLable.get(i)));
        Object[] temp = numbers.toArray();
        // Sorts Integer objects by natural order, so the first element is the smallest and the
        // last is the largest.
        Arrays.sort(temp);
        return temp;
    }

    private Object[] sortY() {
        ArrayList<Double> numbers = new ArrayList<>();
        for (int i = 0; i < data.size(); i++)
            numbers.add(Double.parseDouble(data.get(i)));
        Object[] temp = numbers.toArray();
        Arrays.sort(temp);
        return temp;
    }

    // 最近七日累计
    public Spanned getRecently(int type) {
        // A type other than the three constants falls through every branch and returns null.
        Spanned resultSpanned = null;
        if (type == TYPE_FLOWER)
            resultSpanned = TextColorUtil.colorize("[最近7天流量] [" + recently + "]", new String[]{"#adadad", "#f5931d"});
        else if (type == TYPE_ORDER)
            resultSpanned = TextColorUtil.colorize("[最近7天订单] [" + recently + "]", new String[]{"#adadad", "#f5931d"});
        else if (type == TYPE_MONEY)
            resultSpanned = TextColorUtil.colorize("[最近7天金额] [" + recently + "]", new String[]{"#adadad", "#f5931d"});
        return resultSpanned;
    }
    // 今日累计
    public Spanned getToday() {
        return TextColorUtil.colorize("[今日] [" + today + "]", new String[]{"#adadad", "#f5931d"});
    }
    // 昨日累计
    public Spanned getYesterday() {
        return TextColorUtil.colorize("[昨日] [" + yesterday + "]", new String[]{"#adadad", "#f5931d"});
    }
    //转换
    public ArrayList<ShopStatistics$XY> changeXY() {
        ArrayList<ShopStatistics$XY> xys = new ArrayList<>();
        // Loops over the labels; if data is shorter, this throws IndexOutOfBoundsException.
        for (int i = 0; i < dateLable.size(); i++) {
            ShopStatistics$XY xy = new ShopStatistics$XY();
            xy.setX(dateLable.get(i));
            xy.setY(data.get(i));
            xys.add(xy);
        }
        return xys;
    }
    //转换
    public HashMap<Integer, ShopStatistics$XY> changeXY2() {
        // Keys are list positions 0 to n-1 and follow label order.
        HashMap<Integer, ShopStatistics$XY> xys = new HashMap<>();
        for (int i = 0; i < dateLable.size(); i++) {
            ShopStatistics$XY xy = new ShopStatistics$XY();
            xy.setX(dateLable.get(i));
            xy.setY(data.get(i));
            xys.put(i, xy);
        }
        return xys;
    }
}
