/*
 * Holds one transaction notice that Gson fills from JSON; it has no database mapping. Its getters
 * turn the raw fields into display text: titles with braces removed, content with braces turned
 * into square brackets, date and time from seconds, a read or unread label, and a price line with
 * freight. Two notices are equal when their infoId values match.
 */
package com.brivaza.seller.model.message;

import android.text.Spanned;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.TextColorUtil;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 交易通知消息
 * 
 */
public class TransactionMessage {
	/**
	 * 消息未读
	 */
	public final static int STATUS_NOT_READ = 10;
	/**
	 * 消息已读
	 */
	public final static int STATUS_READ = 20;
	
	/**
	 * 消息未读
	 */
	public final static String STATUS_STR_NOT_READ = "未读";
	/**
	 * 消息已读
	 */
	public final static String STATUS_STR_READ = "已读";

	/**
	 * 通知ID
	 */
	@SerializedName("infoId")
	private int infoId;

	/**
	 * 标题
	 */
	@SerializedName("title")
	private String title;

	/**
	 * 内容
	 */
	@SerializedName("content")
	private String content;

	/**
	 * 消息状态 消息未读--STATUS_NOT_READ 消息已读--STATUS_READ
	 */
	@SerializedName("status")
	private int status;

	/**
	 * 创建时间
	 */
	@SerializedName("created")
	private long time;

	/**
	 * 是否是账户交易
	 */
	public static final String ACCOUNT = "account";

	public final static String ORDERINFO = "orderInfo";

	public final static String SHIPMENTS = "shipments";

	/**
	 * 类型（自定义）
	 */
	@SerializedName("type")
	private String type;

	/**
	 * 订单ID
	 */
	@SerializedName("orderId")
	private int orderId;
	
	/**
	 * 在采购市场下的交易类型
	 */
	@SerializedName("returnType")
	private String returnType;

	/**
	 * 商品图片
	 */
	@SerializedName("goodsImage")
	private String image;

	/**
	 * 款数
	 */
	@SerializedName("styleNum")
	private int styleNum;

	/**
	 * 商品件数
	 */
	@SerializedName("goodsNum")
	private String goodsNum;

	/**
	 * 商品总金额
	 */
	@SerializedName("totalAmount")
	private String goodsPrice;

	/**
	 * 运费
	 */
	@SerializedName("freight")
	private String goodsFreight;

	@SerializedName("orderNumber")//订单号
	private String orderNumber;
	
	public int getInfoId() {
		return infoId;
	}

	public String getCreated() {
	  // The stored time is in seconds, so it is multiplied by 1000 before it becomes a Date.
	  return DateFormatUtil.toDateString(new Date(time * 1000L));
	}
	
	public String getTitle() {
		// Writes the result back to the field, so repeated calls return the same text; for
		// example, "{A}B" becomes "AB".
		title = title.replace("{", "");
		title = title.replace("}", "");
		return title;
	}

	public String getContent() {
		// A null value returns "" without storing it.
		if (content == null)
			return "";
		else {
			// The result replaces the field, so "{x}" becomes "[x]" on the first call and stays
			// that way.
			content = content.replace("{", "[");
			content = content.replace("}", "]");
			return content;
		}
	}

	public String getHourAndMin() {
		return DateFormatUtil.format(time * 1000L, "HH:mm");
	}

	public boolean isHidden() {
		// The price line is hidden when either the freight or the total amount was missing from
		// the JSON.
		if (goodsFreight == null || goodsPrice == null)
			return true;
		return false;
	}

	/**
	 * 消息状态 消息未读--STATUS_NOT_READ 消息已读--STATUS_READ
	 * 
	 * @return
	 */
	public String getStatus() {
		// Any value other than STATUS_READ, including 0, gives the unread label.
		if (status == STATUS_READ) {
			return STATUS_STR_READ;
		} else if (status == STATUS_NOT_READ) {
			return STATUS_STR_NOT_READ;
		} else {
			return STATUS_STR_NOT_READ;
		}
	}
	public int getStatusInt() {
		return status;
	}

	public void setStatus(int status){
		this.status = status;
	}
	
	public String getReturnType() {
	  return returnType;
	}
	 
	public String getImage() {
		return image;
	}

	public String getBuyerGoods() {
		// goodsNum is text and is inserted as it is; for example, 3 styles and "10" give "共 3 款，10
		// 件商品".
		return "共 " + styleNum + " 款，" + goodsNum + " 件商品";
	}

	public String getGoodsFreight() {
		// The freight text is used unchanged; for example, "8" gives "运费:¥8".
		return "运费:¥" + goodsFreight;
	}

	public Spanned getGoodsPrice() {
		// The amount and freight are inserted as they came, with no decimal formatting; for
		// example, "20" and "5" give "¥20 [(运费¥5)]".
		return TextColorUtil.colorize("¥" + goodsPrice + " [(运费¥" + goodsFreight + ")]",
				new String[] { "#aeb4b7" });
	}

	public int getOrderId() {
		return orderId;
	}
	public String getType() {
		return type;
	}
	
	
  public String getTime() {
    // Returns the raw seconds count as text, not formatted time.
    return "" + time;
  }

  @Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TransactionMessage other = (TransactionMessage) obj;
		if (infoId != other.infoId)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Matches equals by depending only on infoId.
		return 31 + infoId;
	}
}
