/*
 * Holds one refund or return notice that Gson fills from JSON, and adds display text and a local
 * read state. ORMLite maps only the id and status fields to table e_reimburse, so the database
 * keeps just a read or unread mark for each notice id. The static helpers share that table: save
 * inserts or overwrites a list, updateStatus changes one row, getStatusBydb reads one row back,
 * and deleteAll clears it. getStatus asks the database on each call and uses the stored value in
 * preference to the status parsed from JSON. The other getters format money, counts and dates for
 * display.
 */
package com.brivaza.seller.model.message;

import android.text.Spanned;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.init.AppManager;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * 退款 退货信息
 * 
 */
@DatabaseTable(tableName = "e_reimburse")
public class Reimburse {
  /**
   * Read-state codes. A stored status of 0 is not one of them; getStatusBydb returns 0 to mean no
   * usable row.
   */
  public static final int STATUS_NOT_READ = 10;
  public static final int STATUS_READ = 20;
  
  @SerializedName("title")
  private String title;

  @SerializedName("content")
  private String content;

  @SerializedName("goodsName")
  private String goodsName;

  @SerializedName("goodsNum")
  private int goodsNum;

  @SerializedName("goodsImage")
  private String image;

  @SerializedName("returnType")
  private String returnType;

  /**
   * The notice id is the table's primary key, and equals and hashCode compare only this value.
   */
  @SerializedName("infoId")
  @DatabaseField(id = true)
  private int id;

  /**
   * Seconds since the epoch; getDate and getHourAndMin multiply it by 1000 to get milliseconds.
   */
  @SerializedName("created")
  private long time;
  
  /**
   * 未读/已读状态 STATUS_READ/STATUS_NOT_READ
   */
  @SerializedName("status")
  @DatabaseField
  private int status;

  @SerializedName("amountRefunded")
  private float amountRefunded;

  @SerializedName("orderId")
  private String orderId;

  @SerializedName("orderNumber")
  private String orderNumber;

  @SerializedName("orderIsDelete")
  private String orderIsDelete;

  @SerializedName("styleNum")
  private int styleNum;

  @SerializedName("totalAmount")
  private float totalAmount;

  /**
   * Kept as text; getGoodsPrice parses it and uses 0 when it is null or not a number.
   */
  @SerializedName("freight")
  private String goodsFreight;

  /**
   * Compared with ISSHIPMENTS_0 in isShow; a value missing from the JSON stays 0.
   */
  @SerializedName("isShipments")
  private int shipments;
  //退货或者订单
  public static final String SALESRETURNINFO="salesReturnInfo"; //退货退款记录
  public static final String REFUNDINFO="refundInfo";//退货发货记录
  public static final String TYPE_ORDER="orderInfo";

  public static final int ISSHIPMENTS_1 = 1;
  public static final int ISSHIPMENTS_0 = 0;
  
  //移除全部说有
  public final static void deleteAll(){
    try {
      // Removes every stored read state, so afterwards getStatus falls back to each object's own
      // status. A SQLException is only logged.
      AppManager.getDatabaseHelper().getDao(Reimburse.class).executeRawNoArgs("DELETE FROM e_reimburse");
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
  
  public final static int getStatusBydb(int id){
    Reimburse r=null;
    try {
      // queryForId yields null when no row has this id.
      r = AppManager.getDatabaseHelper().<Dao<Reimburse, Integer>, Reimburse>getDao(Reimburse.class).queryForId(id);
    } catch (SQLException e) {
      e.printStackTrace();
    }
    // A missing row and a failed query both give 0. Otherwise the stored row's status is returned.
    return r==null?0:r.getStatusInt();
  }
  
  /**
   * The list must not be null, because size() is called on it outside the try block.
   */
  public final static void save(ArrayList<Reimburse> li){
    try {
      final Dao<Reimburse, Integer> dao=AppManager.getDatabaseHelper().getDao(Reimburse.class);
      // createOrUpdate inserts unknown ids and overwrites known ones with each object's current
      // status; a SQLException ends the loop at the failing item.
      for(int i=0;i<li.size();i++)dao.createOrUpdate(li.get(i));
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
 
  
  public final static void updateStatus(int id,int status){
    try {
      // Both values are bound as strings to the placeholders; if no row has the id, nothing
      // changes and no row is created.
      AppManager.getDatabaseHelper().getDao(Reimburse.class).updateRaw("UPDATE e_reimburse SET status = ? WHERE id = ? ", String.valueOf(status),String.valueOf(id));
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    Reimburse other = (Reimburse) obj;
    if (id != other.id)
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals by depending only on id; for example, id 5 gives 36.
    return 31 + id;
  }

  public String getTitle() {
    return title;
  }

  public String getGoodsName() {
    return goodsName;
  }

  public String getDescript() {
    // For example, styleNum 2 and goodsNum 5 give "共2款，5件商品".
    return "共" + styleNum + "款，" + goodsNum + "件商品";
  }

  public String getReturnType() {
    return returnType;
  }

  public long getTime() {
    return time;
  }

  public String getDate() {
    return DateFormatUtil.format(new Date(time * 1000L), "yyyy-MM-dd");
  }

  public String getHourAndMin() {
    return DateFormatUtil.format(new Date(time * 1000L), "HH:mm");
  }

  public String getStatus() {
    // Makes one database query per call. A stored 0, a missing row or a failed query all lead to
    // the JSON status below.
    int statusdb=getStatusBydb(id);
         if(statusdb==0){
           // 数据库中没有记录时使用自身状态
           if(status==STATUS_NOT_READ){
             return "未读";
           }
           if(status==STATUS_READ){
             return "已读";
           }
         }else{
           if(statusdb==STATUS_NOT_READ){
             return "未读";
           }
           if(statusdb==STATUS_READ){
             return "已读";
           }
         }
    // Reached when the chosen status is neither STATUS_NOT_READ nor STATUS_READ.
    return "";
  }

  public String getAmountRefunded() {
    // Uses the float's own text form, so 12.5f gives "退款：¥12.5" without fixed decimals.
    return String.format("退款：¥%s", String.valueOf(amountRefunded));
  }
  
  public int getId(){
    return id;
  }

  public String getContent() {
    return content;
  }
  
  public String getOrderId() {
    return orderId;
  }

  public int getOrderIdInt(){
    int id=0;
    try{
      // A null or non-numeric orderId throws here; the exception is logged and 0 is returned.
      id=Integer.valueOf(orderId);
    }catch(Exception e){
      e.printStackTrace();
    }
    return id;
  }
  
  public String getOrderNumber() {
    return orderNumber;
  }
  
  public String getImage(){
    return image;
  }

  /**
   * 是否已删除
   * @return
   */
  public boolean isOrderDeleted() {
    // Only the exact string "1" counts as deleted; null or any other text means not deleted.
    return "1".equals(orderIsDelete);
  }
  public String getTotalAmount(){
    return String.format("原价：¥%s", String.valueOf(totalAmount));
  }
  public String getGoodsFreight() {
    return goodsFreight;
  }
  public Spanned getGoodsPrice() {
    double freight = 0;
    try{
      // A parse failure is ignored on purpose, and the freight stays 0.
      freight = Double.parseDouble(goodsFreight);
    }catch (Exception e) {
    }
    // Both amounts get two decimals; for example, totalAmount 10 and freight "5" give "¥10.00
    // [(运费¥5.00)]", which is passed to colorize with one colour.
    return TextColorUtil
        .colorize("¥" + String.format("%1$.2f", totalAmount) + " [(运费¥" + String.format("%1$.2f", freight) + ")]",
            new String[] { "#aeb4b7" });
  }
  /**
   * Changes only this object; the stored row changes only through save or updateStatus.
   */
  public void setStatus(int status) {
    this.status = status;
  }
  /**
   * 是否发货，动态显示时使用
   * @return 0表示未发货，隐藏；1表示已发货，显示
   */
  public boolean isShow() {
    // Any value other than 0 counts as shipped, so a value of 2 also shows.
    return shipments != ISSHIPMENTS_0 ? true : false;
  }
  /**
   * The raw code, which getStatusBydb returns for a stored row.
   */
  public int getStatusInt(){
    return status;
  }
}
