/*
 * ORMLite table row that pairs a goods ID string with an image count; the database generates the
 * id column on insert.
 */
package com.brivaza.seller.model.goods;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class UploadImageCount
{

  @DatabaseField
  private String goodIds;

  @DatabaseField(generatedId = true)
  private int id;

  @DatabaseField
  private int imageCount;

  /**
   * ORMLite needs a no-argument constructor to build rows from query results.
   */
  public UploadImageCount() {

  }

  public UploadImageCount(String goodIds, int imageCount) {
    super();
    this.goodIds = goodIds;
    this.imageCount = imageCount;
  }

  public String getGoodIds() {
    return goodIds;
  }

  public int getId() {
    return id;
  }

  /**
   * Returns the count as a decimal string, for example 3 becomes "3", although the setter takes an
   * int.
   */
  public String getImageCount() {
    return imageCount + "";
  }

  public void setGoodIds(String goodIds) {
    this.goodIds = goodIds;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImageCount(int imageCount) {
    this.imageCount = imageCount;
  }
}
