/*
 * Holds one system message that Gson fills from JSON. ORMLite maps only infoId and status to table
 * e_system_message, so the database keeps each message's read state by id. The static helpers use
 * that table: getSystemMessage loads one row, saveSystemMessage inserts or overwrites a list, and
 * updateSystemMessage writes back one object. The creation time arrives in seconds and is turned
 * into date and time text.
 */
package com.brivaza.seller.model.message;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.seller.init.AppManager;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

@DatabaseTable(tableName = "e_system_message")
public class SystemMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 消息未读
	 */
	public final static int STATUS_NOT_READ = 10;
	/**
	 * 消息已读
	 */
	public final static int STATUS_READ = 20;
  /**
   * 系统消息
   */
  public final static String MESSAGEINFO = "messageInfo";
  
  /**
   * Holds the same text as the JSON key of the returnType field.
   */
  public final static String RETURNTYPE = "returnType";
	/**
	 * 消息标题
	 */
	@SerializedName("title")
	private String title;

	/**
	 * 消息内容
	 */
	@SerializedName("content")
	private String content;

	/**
	 * 消息ID
	 */
	@SerializedName("infoId")
	@DatabaseField(id = true)
	private int infoId;

	
	/**
	 * 创建时间
	 */
	@SerializedName("created")
	private long created;

	/**
	 * 消息状态
	 */
	@SerializedName("status")
	@DatabaseField
	private int status;
	
	@SerializedName("returnType")
	private String returnType;

	public int getInfoId() {
		return infoId;
	}

	/**
	 * 系统信息的创建时间
	 * 
	 * @return
	 */
	public long getCreated() {
		return created;
	}

  /**
   * 系统信息的创建时间
   * 
   * @return
   */
  public String getTime() {
    // created is in seconds, so it is multiplied by 1000 to get milliseconds.
    return DateFormatUtil.format(created * 1000L, "HH:mm");
  }
	
	/**
	 * 系统信息的创建时间
	 * 
	 * @return
	 */
	public String getDate() {
	  return DateFormatUtil.toDateString(new Date(created * 1000L));
	}

	/**
	 * 消息标题
	 * 
	 * @return
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 消息内容
	 * 
	 * @return
	 */
	public String getContent() {
		// A null value is replaced and stored, so later calls return the same empty string without
		// checking again.
		if(content == null)
			content = "";
		return content;
	}

	/**
	 * 消息状态 消息未读--STATUS_NOT_READ 消息已读--STATUS_READ
	 * 
	 * @return
	 */
	public int getStatus() {
		return status;
	}

	public String getReturnType() {
		return returnType;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SystemMessage other = (SystemMessage) obj;
		if (infoId != other.infoId)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Matches equals by depending only on infoId; for example, infoId 7 gives 38.
		return 31 + infoId;
	}

	public static SystemMessage getSystemMessage(int infoId) {
		try {
			@SuppressWarnings("unchecked")
			Dao dao = AppManager.getDatabaseHelper().getDao(SystemMessage.class);
			// Returns null both when no row has this id and when the query fails.
			return (SystemMessage) dao.queryForId(infoId);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void saveSystemMessage(ArrayList<SystemMessage> systemMessages) {
		try {
			@SuppressWarnings("unchecked")
			Dao dao = AppManager.getDatabaseHelper().getDao(SystemMessage.class);
			int len = systemMessages.size();
			// Each item is inserted or overwritten by its infoId. Any exception, such as a null
			// list, is caught and logged, and items after the failing one are skipped.
			for (int i = 0; i < len; i++) {
				SystemMessage systemMessage = systemMessages.get(i);
				dao.createOrUpdate(systemMessage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void updateSystemMessage(SystemMessage systemMessage){
		try {
			@SuppressWarnings("unchecked")
			Dao dao = AppManager.getDatabaseHelper().getDao(SystemMessage.class);
			// Updates the row whose id equals this message's infoId; if no such row exists,
			// nothing is written.
			dao.update(systemMessage);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Changes only the object in memory; call updateSystemMessage or saveSystemMessage to store
	 * it.
	 */
	public void setSatatus(int status){
	   this.status = status;
	}
}
