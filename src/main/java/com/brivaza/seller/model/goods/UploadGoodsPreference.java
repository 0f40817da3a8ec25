/*
 * Stores goods-upload form state in a private SharedPreferences file, as Gson JSON strings, plain
 * strings and ints, and reads it back. When built with a goods ID above zero, the goods record
 * loaded from SellerDao takes precedence in most getters. Without a record, several getters read
 * the saved upload args when fromWhere is "edite_page"; otherwise each getter reads its own key.
 * Each put writes to preferences and commits at once. A put to a plain key does not change what
 * the getters return while a record is loaded.
 */
package com.brivaza.seller.model.goods;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.db.SellerDao;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class UploadGoodsPreference {

    /**
     * Name of the preferences file that holds every key below.
     */
    private static final String SAVE_NAME = "upload_goods";

    /**
     * 一级分类
     */
    private static final String CATEGEORY_FRIST_POSITION = "category_frist_position";
    /**
     * 二级分类
     */
    private static final String CATEGEORY_SECOND_POSITION = "category_second_position";


    private static final String ALLCUSTOME_COLOR = "all_custome_color";
    private static final String ALLCUSTOME_SIZE = "all_custome_size";

    private static final String STYLECHOOSE = "style_choose";
    private static final String WEIGHT = "upload_goods_weight";

    private static final String PERMISSION = "permission";

    private static final String UPLOADGOODARGS = "upload_goods_args";

    private static final String SELECT_SIZE ="select_size";

    private static final String SELECT_COLOR = "select_color";

    private static final String INPUT_DECIMAL ="input_decimal";

    private static final String LAST_RIGHT_PRICE = "last_right_right";

    private SharedPreferences mSp;

    private SharedPreferences.Editor editor;

    private Gson mGson;

    /**
     * -1 means no goods ID was given; only values above zero trigger a record load.
     */
    private int goodsID = -1;

    private UploadGoods uploadGoods;

    private String fromWhere;



    /**
     * No record is loaded and fromWhere stays null, so every getter falls through to its
     * preference key.
     */
    public UploadGoodsPreference(Context context) {
        iniBasic(context);
    }

    public UploadGoodsPreference(BaseActivity activity, int goodsID) {
        iniBasic(activity);
        this.goodsID = goodsID;
        // IDs of zero or below load nothing, so uploadGoods stays null and the getters use
        // preferences.
        if(this.goodsID > 0){
            uploadGoods = SellerDao.getUploadGoodsById(goodsID);
        }

    }

    public UploadGoodsPreference(BaseActivity activity, int goodsID,String fromwhere) {
        iniBasic(activity);
        this.goodsID = goodsID;
        if(this.goodsID > 0){
            uploadGoods = SellerDao.getUploadGoodsById(goodsID);
        }
        // Only the value "edite_page" changes behaviour: it lets the getters prefer the saved
        // upload args over the individual keys.
        this.fromWhere = fromwhere;
    }

    /**
     * Parses the JSON under key with the given token type. A key never written yields the empty
     * default, which Gson parses to null.
     */
    private ArrayList<String> getArrayList(String key, Type type)
    {
        return mGson.fromJson(mSp.getString(key, ""), type);
    }

    /**
     * Must run first in each constructor, since every getter and put uses mSp, editor and mGson.
     */
    private void iniBasic(Context context)
    {
        mSp = context.getSharedPreferences(SAVE_NAME, Context.MODE_PRIVATE);
        // One editor is reused by every put, and each put calls commit, so a following get in the
        // same flow sees the new value.
        editor = mSp.edit();
        mGson = new Gson();
    }

    public ArrayList<String> getAllCustomeColor()
    {
        // A loaded record wins; otherwise the JSON list under ALLCUSTOME_COLOR is returned, or
        // null if it was never saved.
        return uploadGoods != null ? uploadGoods.getUploadDatabean().getCustom_color() : ((ArrayList)getArrayList(ALLCUSTOME_COLOR, new AllCustomeColorToken(this).getType()));
    }

    public ArrayList<String> getAllCustomeSize()
    {
        return uploadGoods != null ? uploadGoods.getUploadDatabean().getCustom_size() :((ArrayList)getArrayList(ALLCUSTOME_SIZE, new AllCustomeSizeToken(this).getType()));
    }

    /**
     * 分类位置
     */
    public int getFristCategoryPosition(){
        // Falls back to 0 when no record is loaded and no position was ever stored.
        return uploadGoods != null ? uploadGoods.getFristCategoryPosition() : mSp.getInt(CATEGEORY_FRIST_POSITION,0);
    }


    /**
     * Reads only preferences and ignores any loaded record; saveLastPrice writes this same key.
     */
    public ArrayList<UploadFastArgs.Price> getLastPrice(){
        return mGson.fromJson(this.mSp.getString(LAST_RIGHT_PRICE, ""),new LastPriceToken(this).getType());
    }

    public UploadFastArgs.Permission getPermission()
    {
        UploadFastArgs uploadArgs = getUploadArgs();
        // Order of precedence: the loaded record, then the saved upload args when editing, then
        // the separate PERMISSION key. putPermission keeps the last two in step while editing.
        if (uploadGoods != null) {
            return uploadGoods.getUploadDatabean().getPermission();
        } else if(("edite_page".equals(fromWhere)) && (uploadArgs != null)){
            return uploadArgs.getPermission();
        }else {
            return (UploadFastArgs.Permission)this.mGson.fromJson(this.mSp.getString(PERMISSION, ""), UploadFastArgs.Permission.class);
        }

    }

    public ArrayList<UploadFastArgs.Price> getPrice()
    {
        UploadFastArgs uploadArgs = getUploadArgs();
        // INPUT_DECIMAL is written by both putPrice and putInputDecimal, so whichever ran last
        // supplies this fallback.
        return uploadGoods != null ? uploadGoods.getUploadDatabean().getPrice() : uploadArgs!= null && "edite_page".equals(fromWhere) ? uploadArgs.getPrice()
                : (ArrayList<UploadFastArgs.Price>)mGson.fromJson(this.mSp.getString(INPUT_DECIMAL, ""),new PriceToken(this).getType());
    }

    /**
     * 二级分类
     */
    public int getSecondCategoryPosition()
    {
        return uploadGoods != null ? uploadGoods.getSecondCategoryPosition() :mSp.getInt(CATEGEORY_SECOND_POSITION, 0);
    }



    public ArrayList<String> getSelectColor()
    {
        UploadFastArgs uploadArgs = getUploadArgs();
        return uploadGoods != null ? uploadGoods.getUploadDatabean().getSelected_color()
                :uploadArgs != null && "edite_page".equals(fromWhere) ? uploadArgs.getSelected_color()
                : (ArrayList<String>)mGson.fromJson(mSp.getString(SELECT_COLOR, ""), new SelectColorToken(this).getType());

    }

    public ArrayList<String> getSelectColor2(){
        // Unlike getSelectColor, this reads SELECT_COLOR directly, even when a record is loaded or
        // edit args exist.
        return (ArrayList<String>)mGson.fromJson(mSp.getString(SELECT_COLOR, ""), new SelectColor2Token(this).getType());
    }

    public ArrayList<String> getSelectSize()
    {
        UploadFastArgs uploadArgs = getUploadArgs();
        return uploadGoods != null ? uploadGoods.getUploadDatabean().getSelected_size()
                : uploadArgs != null && "edite_page".equals(fromWhere) ? uploadArgs.getSelected_size()
                : (ArrayList<String>)mGson.fromJson(mSp.getString(SELECT_SIZE, ""), new SelectSizeToken(this).getType());
    }

    public ArrayList<String> getSelectSize2(){
        // Unlike getSelectSize, this reads SELECT_SIZE directly, even when a record is loaded or
        // edit args exist.
        return (ArrayList<String>)mGson.fromJson(mSp.getString(SELECT_SIZE, ""), new SelectSize2Token(this).getType());
    }

    public ArrayList<String> getStyle()
    {
        UploadFastArgs uploadArgs = getUploadArgs();
        // Uses the same three-step precedence as getSelectColor, taking the val_ids list from the
        // record or the args, or else the STYLECHOOSE key.
        ArrayList styles = uploadGoods != null ? uploadGoods.getUploadDatabean().getVal_ids()
                : uploadArgs != null && "edite_page".equals(fromWhere) ? uploadArgs.getVal_ids()
                :(ArrayList)this.mGson.fromJson(this.mSp.getString(STYLECHOOSE, ""), new StyleToken(this).getType());
        if (styles != null)
        {
            return styles;
        }
        return null;
    }

    public UploadFastArgs getUploadArgs() {
        // With a record loaded, this returns its data bean and ignores the UPLOADGOODARGS key.
        // Otherwise it parses that key, giving null if it was never saved.
        return uploadGoods != null ? uploadGoods.getUploadDatabean()
                : (UploadFastArgs) this.mGson.fromJson(this.mSp.getString(UPLOADGOODARGS, ""),
                UploadFastArgs.class);
    }

    public String getWeight() {
        // Weight is kept as a string, and the preference default is "0" rather than null.
        return uploadGoods != null ? uploadGoods.getUploadDatabean().getWeight() : mSp.getString(WEIGHT, "0");
    }

    public void putAllCustomeColor(ArrayList<String> list)
    {
        editor.putString(ALLCUSTOME_COLOR, mGson.toJson(list));
        editor.commit();
    }

    public void putAllCustomeSize(ArrayList<String> list)
    {
        editor.putString(ALLCUSTOME_SIZE, mGson.toJson(list));
        editor.commit();
    }


    /**
     * 分类位置
     * @param position
     */
    public void putFristCategoryPosition(int position){
        editor.putInt(CATEGEORY_FRIST_POSITION,position);
        editor.commit();
    }

    public void putInputDecimal(ArrayList<UploadFastArgs.Price> list)
    {
        editor.putString(INPUT_DECIMAL, mGson.toJson(list));
        editor.commit();
    }


    public void putPermission(UploadFastArgs.Permission permission)
    {
        editor.putString(PERMISSION, mGson.toJson(permission));
        editor.commit();
        // When editing with saved args, the permission is also set on those args and re-saved,
        // because getPermission prefers the args over the PERMISSION key in that case.
        UploadFastArgs uploadArgs = getUploadArgs();
        if (("edite_page".equals(fromWhere)) && (uploadArgs != null))
        {
            uploadArgs.setPermission(permission);
            putUploadArgs(uploadArgs);
        }
    }

    public void putPrice(ArrayList<UploadFastArgs.Price> list)
    {
        // Writes the same INPUT_DECIMAL key as putInputDecimal, which is the key getPrice falls
        // back to.
        editor.putString(INPUT_DECIMAL, mGson.toJson(list));
        editor.commit();
    }

    /**
     * 二级分类
     * @param position
     */
    public void putSecondCategoryPosition(int position){
        editor.putInt(CATEGEORY_SECOND_POSITION, position);
        editor.commit();
    }

    public void putSelectColor(ArrayList<String> list)
    {
        // getSelectColor2 sees this value at once. getSelectColor ignores it while a record is
        // loaded, or while editing with saved args.
        editor.putString(SELECT_COLOR, mGson.toJson(list));
        editor.commit();
    }


    public void putSelectSize(ArrayList<String> list)
    {
        editor.putString(SELECT_SIZE, mGson.toJson(list));
        editor.commit();
    }

    public void putStyle(ArrayList<String> list)
    {
        editor.putString(STYLECHOOSE, mGson.toJson(list));
        editor.commit();
    }

    public void putUploadArgs(UploadFastArgs args)
    {
        // Replaces the whole args JSON. When no record is loaded and fromWhere is "edite_page",
        // getPermission, getPrice, getSelectColor, getSelectSize and getStyle read from it.
        editor.putString(UPLOADGOODARGS, mGson.toJson(args));
        editor.commit();
    }

    public void putWeight(String weight)
    {
        // Stored as the raw string rather than as JSON, unlike the list and object setters.
        editor.putString(WEIGHT, weight);
        editor.commit();
    }

    /**
     * 保留最后一次设置的价格
     * @param prices
     */
    public void saveLastPrice(ArrayList<UploadFastArgs.Price> prices){
        // Kept under its own key, separate from INPUT_DECIMAL, so getPrice is not affected by this
        // write.
        editor.putString(LAST_RIGHT_PRICE,mGson.toJson(prices));
        editor.commit();
    }
}
