package com.brivaza.seller.model.goods;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 模块：商品模块
 * 说明：商品详细图片数据模型
 */
public class GoodsImage implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose(serialize = false)
    private int imageId;  // 图片ID

    /**
     * Held as an int here, while GoodsDetail$ImageList keeps fileId as a String.
     */
    private int fileId; // 上传商品图片的file_id

    private String imageUrl;// 图片的完整路径

    @Expose(serialize = false)
    @SerializedName("thumbNail")
    private String thumbnail;     // 图片的缩略图

    /**
     * 设置图片ID
     *
     * @param imageId 图片ID
     */
    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    /**
     * 设置图片ID
     *
     * @param fileId 图片ID
     */
    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    /**
     * 设置图片url
     *
     * @param imageUrl 图片url
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 设置图片缩略图
     *
     * @param thumbnail 图片缩略图
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * 图片ID
     *
     * @return 图片ID
     */
    public int getImageId() {
        return imageId;
    }

    /**
     * 图片ID
     *
     * @return 图片ID
     */
    public int getFileId() {
        return fileId;
    }

    /**
     * 图片url
     *
     * @return 图片url
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 缩略图
     *
     * @return 缩略图
     */
    public String getThumbnail() {
        return thumbnail;
    }

    @Expose(serialize = false)
    private String surfaceImage;

    /**
     * 设置为封面
     * @param covered true:封面，false:非封面
     */
    public void setCover(boolean covered) {
        // The flag is stored as the text "1" or "0".
        surfaceImage = covered ? "1" : "0";
    }

    /**
     * 是否为封面图
     */
    public boolean isCover() {
        // Only the exact text "1" counts, so null or any other value is not a cover.
        return "1".equals(surfaceImage);
    }


}
