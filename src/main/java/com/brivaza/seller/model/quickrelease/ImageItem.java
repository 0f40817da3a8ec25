package com.brivaza.seller.model.quickrelease;

import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imageId = "";
    /** 缩略图路径，没有时为空 */
    private String thumbnailPath = "";
    /** 图片路径 */
    private String imagePath = "";
    /** 拍摄（添加）时间，定长数字串，可按字符串比较 */
    private String photoDate = "";
    private boolean selected;
    private boolean changed;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPhotoDate() {
        return photoDate;
    }

    public void setPhotoDate(String photoDate) {
        this.photoDate = photoDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** 选中状态是否被用户改变过 */
    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
