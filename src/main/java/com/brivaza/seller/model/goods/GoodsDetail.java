/*
 * Holds one product's detail as Gson maps it from the JSON keys in the @SerializedName
 * annotations, including price tiers (BookGoods), images (ImageList) and style specs. Several
 * getters normalize values: null text becomes "", numbers become text, int flags become booleans
 * and the unit code becomes a zero-based index. Color, size and stock data can arrive two ways:
 * the colors list mapped from goodsSpec, or a raw JSONArray passed to setGoodsSpexJSONArray.
 * getColorSizeModels parses that array into new ColorSizeModel and SizeStock objects on every
 * call.
 */
package com.brivaza.seller.model.goods;

import android.text.TextUtils;

import com.brivaza.seller.model.quickrelease.ColorSizeModel;
import com.brivaza.seller.model.quickrelease.SizeStock;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：商品详情数据类
 */
public class GoodsDetail {
    @SerializedName("goodsId")
    private int id;

    @SerializedName("goodsName")
    private String goodsTitle;

    /**
     * Price tiers keyed goodsPrice in JSON. The field stays null when the key is absent, and
     * getBooks returns it unchanged.
     */
    @SerializedName("goodsPrice")
    private ArrayList<GoodsDetail$BookGoods> books;

    @SerializedName("goodsNumber")
    private String goodsNum;


    @SerializedName("cateName")
    private String classification;  // 商品分类。


    @SerializedName("stock")
    private int stock;


    @SerializedName("weight")
    private String weight;  //重量

    @SerializedName("unitName")
    private String unitName;  //单位名称

    @SerializedName("unit")
    private String unit;  //单位

    @SerializedName("ifShow")
    private int status;  //商品状态  1=下架 2=上架

    @SerializedName("cateId")
    private int cateId;  //查看商品需要的所属分类ID

    @SerializedName("firstCateId")
    private int firstCateId;  //编辑商品需要的一级ID

    @SerializedName("twoCateId")
    private int twoCateId;  //编辑商品需要的二级ID

    @SerializedName("ImageLists")
    private ArrayList<GoodsDetail$ImageList> images;  //图片信息

    @SerializedName("defaultImage")
    private String defaultImage;  //首选图片地址

    @SerializedName("goodsSpec")
    private ArrayList<ColorSizeModel> colors;  // 款式

    @SerializedName("styleName")
    private String styleName;  //款式值

    @SerializedName("ifMobile")
    private int ifMobile;

    private int imageLegth;

    @SerializedName("closed")
    private int isRecommend;   //0：不是专供商品 1：为专供商品

    @SerializedName("shareGoods")
    private String          shareGoods;

    @SerializedName("waitShowTime")
    private long            waitShowTime;          // 在该时间段之后自动上架

    @SerializedName("copyGoodsLink")
    private String          copyGoodsLink;         // 复制商品详情 URL

    @SerializedName("onShelvesTime")
    private String onShelvesTime;                  // 距离上架时间

    @SerializedName("offShelvesTime")
    private String offShelvesTime;                 // 距离下架时间

    @SerializedName("offShelvesTimestamp")
    private int offShelvesTimestamp;

    /** 以下三个字段在高级提报中存在*/
    @SerializedName("highFunc")
    private int             highFunc;

    private int             qutoeType;

    @SerializedName("price")
    private float price;

    /**
     * Raw color-size-stock array passed in by setGoodsSpexJSONArray and parsed again on each
     * getColorSizeModels call. It is kept apart from colors, which Gson fills from goodsSpec.
     */
    private JSONArray mGoodsSpec;

    public ArrayList<GoodsDetail$BookGoods> getBooks() {
        return books;
    }


    public int getCateId() {
        return cateId;
    }

    public String getClassification() {
        // Null becomes an empty string so callers can show or compare the category without a null
        // check; getGoodsTitle does the same for the title.
        return null == classification ? "" : classification;
    }

    /**
     * 返回颜色尺码的对应关系的数据模型
     * @return 颜色尺码对应关系
     */
    public ArrayList<ColorSizeModel> getColorSizeModels(){
        // The list starts empty, so a failure below still returns a list and never null.
        ArrayList<ColorSizeModel> colorModels = new ArrayList<ColorSizeModel>();
        try {
            ColorSizeModel colorModel ;
            JSONArray sizeStockArr ;
            // If setGoodsSpexJSONArray was never called, mGoodsSpec is null. The resulting
            // exception is caught below and an empty list is returned.
            int colorLength = mGoodsSpec.length();

            for (int i = 0; i < colorLength; i++) {
                 colorModel = new ColorSizeModel();
                 JSONObject infoObj = mGoodsSpec.getJSONObject(i);
                 // getString throws JSONException on a missing key. The catch then ends both
                 // loops, so the result holds only the colors completed before the failing entry.
                 colorModel.setColorName(infoObj.getString("colorName"));
                 colorModel.setColorRGB(infoObj.getString("colorRgb"));
                 colorModel.setColorId(infoObj.getString("colorId"));
                //尺码和库存
                 sizeStockArr = infoObj.getJSONArray("list");
                 if (sizeStockArr != null) {
                     ArrayList<SizeStock> stockArrayList = new ArrayList<SizeStock>();
                     SizeStock stock ;
                     int length = sizeStockArr.length();
                     for (int j = 0; j < length; j++) {
                         stock = new SizeStock();
                         JSONObject sizeObj = sizeStockArr.getJSONObject(j);
                         stock.setSpecId(sizeObj.getString("specId"));
                         stock.setStock(sizeObj.getString("stock"));
                         stock.setName(sizeObj.getString("size"));
                         // Each size entry must carry specId, stock, size and an integer sizeId;
                         // stock is kept as text.
                         stock.setId(sizeObj.getInt("sizeId"));
                         stockArrayList.add(stock);
                     }
                     colorModel.setColorStockList(stockArrayList);
                 }
                colorModels.add(colorModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return colorModels;
    }

    public ArrayList<ColorSizeModel> getColors() {
        // When colors is null, a new empty list is built on each call and is not stored. Items
        // added to it do not reach this object; use setColors for that.
        return null == colors ? new ArrayList<ColorSizeModel>() : colors;
    }

    public String getCopyGoodsLink() {
        return copyGoodsLink;
    }

    /**
     * 获取默认图片地址
     *
     * @return 获取默认图片地址
     */
    public String getDefaultImage() {
        return defaultImage;
    }

    public int getFirstCateId() {
        return firstCateId;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public int getGoodsStatus() {
        return status;
    }

    public String getGoodsTitle() {
        return null == goodsTitle ? "" : goodsTitle;
    }

    public int getId() {
        return id;
    }

    public int getImageLegth() {
        return imageLegth;
    }

    public ArrayList<GoodsDetail$ImageList> getImages() {
        return images;
    }

    /**
     * An empty or null time returns null. A value of 1 adds the off-shelf label to offShelvesTime
     * and 2 adds the on-shelf label to onShelvesTime. Any other value returns the bare
     * offShelvesTime text.
     */
    public String getOffShelvesTime(int sellerSkip) {
        // Mode 2 reads onShelvesTime rather than offShelvesTime, so an empty offShelvesTime must
        // not end that call early. Mode 2 makes its own empty check in its branch.
        if (sellerSkip != 2 && TextUtils.isEmpty(offShelvesTime)) {
            return null;
        }

        if (sellerSkip == 1) {
            return "距离下架时间：" + offShelvesTime;
        } else if (sellerSkip == 2) {
            return TextUtils.isEmpty(onShelvesTime) ? null : "距离上架时间：" + onShelvesTime;
        }
        return offShelvesTime;
    }

    public int getOffShelvesTimestamp() {
        return offShelvesTimestamp;
    }

    public String getOnShelvesTime() {
        return onShelvesTime;
    }

    public String getPrice() {
        // String.valueOf on a float keeps a decimal point: 10f gives "10.0" and 12.5f gives
        // "12.5". A price absent from the JSON reads as "0.0".
        return String.valueOf(price);
    }

    public int getQutoeType() {
        return qutoeType;
    }

    public String getShareGoods() {
        return shareGoods;
    }

    public String getStock() {
        return String.valueOf(stock);
    }

    public int getTwoCateId() {
        return twoCateId;
    }

    /**
     * 根据单位ID，获取单位
     */
    public int getUnit() {
        // 12 is the result when unit is null, empty or "0". Otherwise the code is parsed and
        // decremented, so "3" gives 2 and "1" gives 0. Text that is not an integer makes
        // Integer.valueOf throw NumberFormatException.
        int indexUnit = 12;
        if (!TextUtils.isEmpty(unit) && !unit.equals("0")) {
            indexUnit = Integer.valueOf(unit);
            indexUnit--;
        }
        return indexUnit;
    }

    /**
     * 获取name名称
     */
    public String getUnitName() {
        return unitName;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isAddGoods() {
        return 1 == status;
    }

    /**
     * 是否为一键制单商品
     */
    public boolean isMobile() {
        return ifMobile == 2;
    }

    /**
     * 是否为高级提报
     */
    public boolean isOpenHigh() {
        return 1 == highFunc;
    }

    /**
     * 返回商品是否为专供商品
     */
    public boolean isRecommend() {
        // Any non-zero closed value counts as special supply, not only 1.
        if (0 == isRecommend) {
            return false;
        }
        return true;
    }

    public void setBooks(ArrayList<GoodsDetail$BookGoods> books) {
        this.books = books;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setColorNull() {
        // After this call, getColors returns new empty lists until setColors is called.
        colors = null;
    }

    public void setColors(ArrayList<ColorSizeModel> colors) {
        this.colors = colors;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsSpexJSONArray(JSONArray goodsSpex){
        // Must be called before getColorSizeModels, or that method returns no colors.
        mGoodsSpec = goodsSpex;
    }
    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setImageLegth(int imageLegth) {
        this.imageLegth = imageLegth;
    }
}
