/*
 * One product image as mapped by Gson, with identity taken from fileId alone. equals and hashCode
 * read only that field, so copies that differ in URL or imageId still count as duplicates in lists
 * and sets. getImageUrl can prefix a file scheme for images flagged as local.
 */
package com.brivaza.seller.model.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品图片
 */
public final class GoodsDetail$ImageList implements Serializable, Cloneable {
    private static final long serialVersionUID = 7512873316448843138L;

    @SerializedName("fileId")
    private String fileId;

    @SerializedName("imageId")
    private int imageId;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("thumbNail")
    private String thumbNail;

    private String surfaceImage;

    private boolean isLocalImage;


    @Override
    public Object clone() {
        GoodsDetail$ImageList imageList = null;
        try{
            // Object.clone copies every field into a new instance; because the class implements
            // Cloneable this call does not throw, so a copy is returned.
            imageList = (GoodsDetail$ImageList)super.clone();
        }catch(CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return imageList;
    }

    /**
     * 根据图片ID判断是否重复
     */
    @Override
    public boolean equals(Object object) {

        if (object != null && object instanceof GoodsDetail$ImageList) {
            GoodsDetail$ImageList tempImageList = (GoodsDetail$ImageList) object;
            // Two images that both lack a fileId are equal, which matches hashCode giving 31 * 1 +
            // 0 = 31 for a null fileId.
            if (fileId == null) {
                return tempImageList.getFileId() == null;
            }
            return fileId.equals(tempImageList.getFileId());
        }

        return false;

    }

    /**
     * 根据图片ID获取hashCode值
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((fileId == null) ? 0 : fileId.hashCode());
        return result;
    }

    public String getFileId() {
        return fileId;
    }

    public int getImageId() {
        return imageId;
    }
    public String getImageUrl(boolean toPrefix) {
        return isLocalImage && toPrefix ? "file:///" + imageUrl : imageUrl;
    }

    public String getSurfaceImage() {
        return surfaceImage;
    }

    public String getThumbNail() {
        return thumbNail;
    }

    public boolean isLocalImage() {
        return isLocalImage;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLocalImage(boolean isLocalImage) {
        this.isLocalImage = isLocalImage;
    }

    public void setThumbNail(String thumbNail) {
        this.thumbNail = thumbNail;
    }
}
