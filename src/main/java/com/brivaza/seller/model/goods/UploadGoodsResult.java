/*
 * Holds the JSON reply to a goods upload: Gson fills goods_id, result and goods_url by their field
 * names and maps img_url onto goodsImageUrl.
 */
package com.brivaza.seller.model.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品信息上传 返回json
 */
public class UploadGoodsResult implements Serializable {

  private String goods_id;
  private String result;
  private String goods_url;

  /**
   * The JSON key img_url fills this field, while the other fields use their own names as keys.
   */
  @SerializedName("img_url")
  private String goodsImageUrl;

  public String getGoodsImageUrl() {
    return goodsImageUrl;
  }

  public String getGoods_id() {
    return this.goods_id;
  }

  public String getGoods_url() {
    return this.goods_url;
  }

  public String getResult() {
    return this.result;
  }

  public void setGoodsImageUrl(String goodsImageUrl) {
    this.goodsImageUrl = goodsImageUrl;
  }

  public void setGoods_id(String goods_id) {
    this.goods_id = goods_id;
  }

  public void setGoods_url(String goods_url) {
    this.goods_url = goods_url;
  }

  public void setResult(String result) {
    this.result = result;
  }
}
