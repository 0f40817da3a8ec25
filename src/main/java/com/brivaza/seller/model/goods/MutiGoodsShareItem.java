/*
 * Describes one product in a multi-product share: its ids and link, a remote image URL and a local
 * image path, three price texts, a shop name, a selection flag, seven flags for the details drawn
 * on the shared picture, and a tag point. equals and hashCode cover every field except the two tag
 * coordinates. savePath builds a cache file path from goodsUrl and hashCode, so the path changes
 * whenever a hashed field changes. Every overlay flag starts true, so a new item shows all details
 * until a setter turns one off.
 */
package com.brivaza.seller.model.goods;

import android.os.Environment;

import com.brivaza.framework.util.TextColorUtil;

import java.io.Serializable;

/**
 * 模块：商品模块
 * 说明：多商品分享条目数据模型
 */
public class MutiGoodsShareItem implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized items readable after compatible edits to this
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String goodsId;                    // 商品id

    private String goodsUrl;                   // 商品详情URL

    private String imgUrl;                     // 商品图片

    /**
     * Part of equals and hashCode, so setting it after savePath was read gives a different path on
     * the next call.
     */
    private String imgPath;                    // 本地图片存储id

    private String brokenLotPrice;            // 拆批价

    private String takeGoodsPrice;             // 取货价

    private String packagingPrice;             // 包装费

    private String shopName;

    /**
     * Not drawn on the picture, but still part of equality and the hash, so selecting or
     * deselecting an item changes both.
     */
    private boolean isSelected;

    private boolean isAddPrice           = true;       // 是否添加到图片中

    private boolean isAddQrcode          = true;

    private boolean isAddShopName        = true;

    private boolean isAddGoodsNumber     = true;

    private boolean isAddBrokenLotPrice  = true;

    private boolean isAddTakeGoodsPrice  = true;

    private boolean isAddPackagingPrice  = true;

    /**
     * The tag point is left out of equals and hashCode, so moving it never changes equality or
     * savePath.
     */
    private int tagPointX;                    // 标注点的x坐标

    private int tagPointY;                    // 标注点的y坐标

    private String goodsNumber;


    /**
     * 是否添加店铺名称到图片上
     *
     * @return true 添加，false 不添加
     */
    public boolean isAddStopName() {
        return isAddShopName;
    }

    /**
     * 是否添加店铺名称到图片上
     * @param isAddShopName true 添加，false 不添加
     */
    public void setAddShopName(boolean isAddShopName) {
        this.isAddShopName = isAddShopName;
    }

    /**
     * 是否添加二维码到图片上
     * @return true 添加，false 不添加
     */
    public boolean isAddQrcode() {
        return isAddQrcode;
    }

    /**
     * 是否添加二维码到图片上
     * @param isAddQrcode true 添加，false 不添加
     */
    public void setAddQrcode(boolean isAddQrcode) {
        this.isAddQrcode = isAddQrcode;
    }

    /**
     * 是否添加价格到图片中
     *
     * @return true 添加，false 不添加
     */
    public boolean isAddPrice() {
        return isAddPrice;
    }

    /**
     * 是否添加价格到图片中
     * @param isAddPrice true 添加，false 不添加
     */
    public void setAddPrice(boolean isAddPrice) {
        this.isAddPrice = isAddPrice;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // plain MutiGoodsShareItem.
        if (getClass() != obj.getClass())
            return false;
        MutiGoodsShareItem other = (MutiGoodsShareItem) obj;
        // Each string field is compared null-safely: two nulls match, while a null against a value
        // does not.
        if (goodsId == null) {
            if (other.goodsId != null)
                return false;
        } else if (!goodsId.equals(other.goodsId))
            return false;
        if (goodsNumber == null) {
            if (other.goodsNumber != null)
                return false;
        } else if (!goodsNumber.equals(other.goodsNumber))
            return false;
        if (goodsUrl == null) {
            if (other.goodsUrl != null)
                return false;
        } else if (!goodsUrl.equals(other.goodsUrl))
            return false;
        if (imgPath == null) {
            if (other.imgPath != null)
                return false;
        } else if (!imgPath.equals(other.imgPath))
            return false;
        if (imgUrl == null) {
            if (other.imgUrl != null)
                return false;
        } else if (!imgUrl.equals(other.imgUrl))
            return false;
        // The selection flag and all seven overlay flags must match exactly, and the first
        // difference returns false.
        if (isSelected != other.isSelected) {
            return false;
        } else if (isAddPrice != other.isAddPrice) {
            return false;
        } else if (isAddQrcode != other.isAddQrcode) {
            return false;
        } else if (isAddShopName != other.isAddShopName){
            return false;
        } else if (isAddGoodsNumber  != other.isAddGoodsNumber) {
            return false;
        } else if (isAddBrokenLotPrice  != other.isAddBrokenLotPrice) {
            return false;
        } else if (isAddTakeGoodsPrice  != other.isAddTakeGoodsPrice) {
            return false;
        } else if (isAddPackagingPrice  != other.isAddPackagingPrice) {
            return false;
        }

        // The three price texts and the shop name are compared as text, so "10" and "10.0" count
        // as different.
        if (brokenLotPrice == null) {
            if (other.brokenLotPrice != null)
                return false;
        } else if (!brokenLotPrice.equals(other.brokenLotPrice))
            return false;

        if (takeGoodsPrice == null) {
            if (other.takeGoodsPrice != null)
                return false;
        } else if (!takeGoodsPrice.equals(other.takeGoodsPrice))
            return false;

        if (packagingPrice == null) {
            if (other.packagingPrice != null)
                return false;
        } else if (!packagingPrice.equals(other.packagingPrice)) {
            return false;
        }

        if (shopName == null) {
            if (other.shopName != null)
                return false;
        } else if (!shopName.equals(other.shopName)) {
            return false;
        }

        return true;
    }

    /**
     * 获取商品id
     * @return 商品id
     */
    public String getGoodsId() {
        return goodsId;
    }

    /**
     * 获取商品详情URL
     * @return 商品详情URL
     */
    public String getGoodsUrl() {
        return goodsUrl;
    }

    /**
     * 获取商品图片
     * @return  商品图片
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public String getBrokenLotPrice() {
        return brokenLotPrice;
    }

    public String getTakeGoodsPrice() {
        return takeGoodsPrice;
    }

    public String getPackagingPrice() {
        return packagingPrice;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * 获取本地图片路径
     * @return  本地图片路径
     */
    public String getImgPath() {
        return imgPath;
    }

    /**
     * 获取本地缓存图片路径
     */
    public String savePath () {
        // The hashed input is goodsUrl followed by the decimal hashCode, so "u" with a hash of 42
        // gives "u42", and a null goodsUrl becomes the text "null". Equal items therefore share
        // one path, and a change to any hashed field points to a new file.
        return Environment.getExternalStorageDirectory()
                + "/brivaza/" + TextColorUtil.hash(goodsUrl + hashCode());
    }

    public int getTagPointX() {
        return tagPointX;
    }

    public int getTagPointY() {
        return tagPointY;
    }

    /**
     * 由各字段计算hashCode值
     */
    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal items always have equal hashes. An item must
        // not be changed while it sits in a HashSet or serves as a HashMap key, because the stored
        // hash would no longer match.
        final int prime = 31;
        int result = 1;
        // A null string adds 0, so after a null goodsId the running result is 31 * 1 + 0 = 31.
        result = prime * result + ((goodsId == null) ? 0 : goodsId.hashCode());
        result = prime * result + ((goodsNumber == null) ? 0 : goodsNumber.hashCode());
        result = prime * result + ((goodsUrl == null) ? 0 : goodsUrl.hashCode());
        result = prime * result + ((imgPath == null) ? 0 : imgPath.hashCode());
        result = prime * result + ((imgUrl == null) ? 0 : imgUrl.hashCode());
        result = prime * result + ((shopName == null) ? 0 : shopName.hashCode());

        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so each flag
        // moves the hash differently.
        result = prime * result + (isSelected ? 1231 : 1237);
        result = prime * result + (isAddPrice ? 1231 : 1237);
        result = prime * result + (isAddQrcode? 1231 : 1237);
        result = prime * result + (isAddShopName ? 1231 : 1237);
        result = prime * result + (isAddGoodsNumber  ? 1231 : 1237);
        result = prime * result + (isAddBrokenLotPrice  ? 1231 : 1237);
        result = prime * result + (isAddTakeGoodsPrice  ? 1231 : 1237);
        result = prime * result + (isAddPackagingPrice  ? 1231 : 1237);
        result = prime * result + ((brokenLotPrice == null) ? 0 : brokenLotPrice.hashCode());
        result = prime * result + ((takeGoodsPrice == null) ? 0 : takeGoodsPrice.hashCode());
        result = prime * result + ((packagingPrice == null) ? 0 : packagingPrice.hashCode());


        return result;
    }

    /**
     * 设置商品id
     *
     * @param goodsId 商品id
     */
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * 设置商品编号
     *
     * @param goodsNumber 商品编号
     */
    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    /**
     * 取得商品编号
     * @return 商品编号
     */
    public String getGoodsNumber() {
        return goodsNumber;
    }

    /**
     * 获取商品详情URL
     *
     * @param goodsUrl 商品详情URL
     */
    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    /**
     * 获取商品图片
     *
     * @param imgUrl 商品图片
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * 获取生产后的图片文件路径(图片路径放入此项)
     *
     * @param imgPath 本地图片路径
     */
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setBrokenLotPrice(String brokenLotPrice) {
        this.brokenLotPrice = brokenLotPrice;
    }

    public void setTakeGoodsPrice(String takeGoodsPrice) {
        this.takeGoodsPrice = takeGoodsPrice;
    }

    public void setPackagingPrice(String packagingPrice) {
        this.packagingPrice = packagingPrice;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * 是否被选中
     * @return  被选中标识
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 选中后将使该图片参与生成分享图的过程
     * @param isSelected  被选中标识
     */
    public void setIsSelected(boolean isSelected) {
        // Changing the selection also changes hashCode and savePath.
        this.isSelected = isSelected;
    }

    /**
     * 是否添加商品编号到图片上
     * @return  true 添加，false 不添加
     */
    public boolean isAddGoodsNumber() {
        return isAddGoodsNumber;
    }

    /**
     * 是否添加商品编号到图片上
     * @param addGoodsNumber    是否显示商品编号
     */
    public void setAddGoodsNumber(boolean addGoodsNumber) {
        this.isAddGoodsNumber = addGoodsNumber;
    }
    /**
     * 是否添加拆批价到图片上
     * @return  true 添加，false 不添加
     */
    public boolean isAddBrokenLotPrice() {
        return isAddBrokenLotPrice;
    }

    public void setIsAddBrokenLotPrice(boolean isAddBrokenLotPrice) {
        this.isAddBrokenLotPrice = isAddBrokenLotPrice;
    }

    /**
     * 是否添加取货价到图片上
     * @return  true 添加，false 不添加
     */
    public boolean isAddTakeGoodsPrice() {
        return isAddTakeGoodsPrice;
    }

    public void setIsAddTakeGoodsPrice(boolean isAddTakeGoodsPrice) {
        this.isAddTakeGoodsPrice = isAddTakeGoodsPrice;
    }

    /**
     * 是否添加包装费到图片上
     * @return  true 添加，false 不添加
     */
    public boolean isAddPackagingPrice() {
        return isAddPackagingPrice;
    }

    public void setIsAddPackagingPrice(boolean isAddPackagingPrice) {
        this.isAddPackagingPrice = isAddPackagingPrice;
    }

    public void setTagPointX(int tagPointX) {
        this.tagPointX = tagPointX;
    }

    public void setTagPointY(int tagPointY) {
        this.tagPointY = tagPointY;
    }

}
