package com.brivaza.seller.model.goods;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

/**
 * ORMLite table row for one upload: generated id, user id, state, category positions, release
 * time, an integer flag and several text columns. Lists and the UploadFastArgs bundle are stored
 * as JSON text. Setters encode them with the shared Gson, and getters decode them again on every
 * call, returning a fresh object each time. A returned list can therefore be changed without
 * touching the row until it is passed back to its setter.
 */
@DatabaseTable
public class UploadGoods {

    /**
     * ORMLite assigns the id when the row is inserted.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String userID;

    @DatabaseField
    private String unCommitImages;

    @DatabaseField
    private String uploadSuccessImages;

    @DatabaseField
    private String uploadSuccessInterImages;

    @DatabaseField
    private String uploadData;

    transient Gson gson = new Gson();

    /**
     * Kept as text; the int overload of setUploadState writes the decimal form, so 2 is stored as
     * "2".
     */
    @DatabaseField
    private String uploadState;

    // 第几个分类的索引
    @DatabaseField
    private int fristCategoryPosition;

    @DatabaseField
    private int secondCategoryPosition;

    @DatabaseField
    private String allLocalImage;

    @DatabaseField
    private String releaseTime;

    @DatabaseField
    private boolean isInteger = false;

    public boolean isInteger() {
        return isInteger;
    }

    public void setIsInteger(boolean isInteger) {
        this.isInteger = isInteger;
    }

    /**
     * Decodes the JSON text again on each call. A null column gives null, and so does a stored
     * "null": setAllLocalImage(null) writes "null", which reads back as null.
     */
    public ArrayList<String> getAllLocalImage() {
        return gson.fromJson(allLocalImage, new TypeToken<ArrayList<String>>() {

        }.getType());
    }

    public int getFristCategoryPosition() {
        return fristCategoryPosition;
    }

    public int getId() {
        return id;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    /**
     * 二级索引为负数时返回0
     */
    public int getSecondCategoryPosition() {
        // Only the getter clamps: the setter stores a negative value unchanged, so a stored -1
        // stays -1 in the column but reads back as 0.
        if (secondCategoryPosition < 0) {
            return 0;
        }
        return secondCategoryPosition;
    }

    public ArrayList<String> getUnCommitImages() {
        return gson.fromJson(unCommitImages, new TypeToken<ArrayList<String>>() {

        }.getType());
    }

    public String getUploadData() {
        return uploadData;
    }

    /**
     * getUploadData returns the raw JSON, while this method decodes it into a new UploadFastArgs
     * on every call. Edits to that object persist only after they are passed back through
     * setUploadData.
     */
    public UploadFastArgs getUploadDatabean() {
        return gson.fromJson(this.uploadData, UploadFastArgs.class);
    }

    public String getUploadState() {
        return uploadState;
    }

    /**
     * Same decoding as the other list getters: each call parses the column text into a new list,
     * and null gives null.
     */
    public ArrayList<String> getUploadSuccessImages() {

        return gson.fromJson(uploadSuccessImages, new TypeToken<ArrayList<String>>() {

        }.getType());
    }

    public ArrayList<String> getUploadSuccessInterImages() {

        return gson.fromJson(uploadSuccessInterImages,
                new TypeToken<ArrayList<String>>() {

                }.getType());
    }

    public String getUserID() {
        return userID;
    }

    public void setAllLocalImage(ArrayList<String> allLocalImage) {
        this.allLocalImage = gson.toJson(allLocalImage);
    }

    public void setFristCategoryPosition(int fristCategoryPosition) {
        this.fristCategoryPosition = fristCategoryPosition;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setSecondCategoryPosition(int secondCategoryPosition) {
        this.secondCategoryPosition = secondCategoryPosition;
    }

    public void setUnCommitImages(ArrayList<String> unCommitImages) {
        this.unCommitImages = gson.toJson(unCommitImages);
    }

    public void setUploadData(UploadFastArgs uploadData) {
        this.uploadData = gson.toJson(uploadData);
    }

    /**
     * Overload for numeric states; it stores String.valueOf(state) in the same text column as the
     * String setter.
     */
    public void setUploadState(int state) {
        this.uploadState = String.valueOf(state);
    }

    public void setUploadState(String uploadState) {
        this.uploadState = uploadState;
    }

    public void setUploadSuccessImages(ArrayList<String> uploadSuccessImages) {
        this.uploadSuccessImages = gson.toJson(uploadSuccessImages);
    }

    public void setUploadSuccessInterImages(ArrayList<String> uploadSuccessInterImages) {
        this.uploadSuccessInterImages = gson.toJson(uploadSuccessInterImages);
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

}
