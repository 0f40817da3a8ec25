/*
 * Represents a price range for one of three seasonal types, keyed "spring", "summer" and "winter",
 * with display labels in PRICENAMES. Gson converts lists to and from JSON, with the bounds under
 * the keys lower and upper. trim filters a list down to valid ranges in the fixed spring, summer,
 * winter order, keeping the first match for each type. getRange and toString format a valid range
 * for display.
 */
package com.brivaza.seller.model.shop;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 价格范围
 */
public class PriceRange implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * LinkedHashMap keeps insertion order, which gives trim its spring, summer, winter output
     * order.
     */
    private static final LinkedHashMap<String, String> PRICENAMES =
            new LinkedHashMap<>();

    static {
        PRICENAMES.put("spring", "春秋装");
        PRICENAMES.put("summer", "夏　装");
        PRICENAMES.put("winter", "冬　装");
    }

    public static ArrayList<PriceRange> jsonToList(String json) {
        ArrayList<PriceRange> result;
        try {
            final TypeToken<ArrayList<PriceRange>> typeToken =
                    new TypeToken<ArrayList<PriceRange>>() {
                    };
            final Gson gson = new Gson();
            // Gson returns null for null or empty input instead of throwing, so the result can be
            // null.
            result = gson.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            // Malformed JSON falls back to an empty list, and the stack trace is printed.
            result = new ArrayList<>();
            e.printStackTrace();
        }
        return result;
    }

    public static String listToJson(ArrayList<PriceRange> pricelist) {
        final Gson gson = new Gson();
        return gson.toJson(pricelist);
    }

    public static PriceRange searchPriceFromList(
            ArrayList<PriceRange> pricelist, String name) {
        if (pricelist != null) {
            for (PriceRange p : pricelist) {
                // Returns the first match, so later entries with the same type are ignored; a null
                // list or name returns null.
                if (p.type != null && p.type.equals(name)) {
                    return p;
                }
            }
        }
        return null;
    }

    public static ArrayList<PriceRange> trim(ArrayList<PriceRange> pricelist) {
        final ArrayList<PriceRange> regionlist = new ArrayList<>();
        // For input [winter 100~200, spring 0~0] the result is [winter] only, because spring fails
        // isValid with maxPrice 0.
        for (final String region : PRICENAMES.keySet()) {
            final PriceRange range = searchPriceFromList(pricelist, region);
            if (range != null && range.isValid()) {
                regionlist.add(range);
            }
        }
        return regionlist;
    }

    private String type;

    @SerializedName("lower")
    private int minPrice = -1;

    /**
     * With these -1 defaults, a range missing either bound fails isValid.
     */
    @SerializedName("upper")
    private int maxPrice = -1;

    public PriceRange() {
    }

    public PriceRange(String type, int min, int max) {
        // Only the three PRICENAMES keys are accepted here; setType and Gson skip this check.
        if (!PRICENAMES.containsKey(type)) {
            throw new RuntimeException("Invalid type.");
        }
        this.type = type;
        this.minPrice = min;
        this.maxPrice = max;
    }

    public String getLabel() {
        // Returns null for a type that is not in PRICENAMES.
        return PRICENAMES.get(this.type);
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public String getRange(int compresssize) {
        String rangestring = "";
        if (isValid()) {
            String rightstring = String.valueOf(minPrice);
            // Equal bounds show one price: min 80 and max 80 give "¥80", while min 50 and max 120
            // give "¥50~120".
            if (maxPrice > minPrice) {
                rightstring += "~" + maxPrice;
            }
            rangestring = "¥" + rightstring;

            // 补空格后截取到指定长度
            if (compresssize > 0) {
                // Pads with 20 spaces and then cuts, so size 6 turns "¥50~120" into "¥50~12".
                // compresssize must not exceed the text length plus 20, or substring throws.
                rangestring = (rangestring + "                    ")
                        .substring(0, compresssize);
            }
        }
        return rangestring;
    }

    public String getType() {
        return type;
    }

    public boolean isValid() {
        // Requires 0 <= min <= max and max > 0. So 0~0 and the -1 defaults are invalid, while 0~10
        // is valid.
        return minPrice >= 0 && maxPrice > 0 && maxPrice >= minPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Invalid ranges print as "". A valid summer 30~30 prints as its label, a colon and "¥30".
        return isValid() ? getLabel() + ":" + getRange(0) : "";
    }
}
