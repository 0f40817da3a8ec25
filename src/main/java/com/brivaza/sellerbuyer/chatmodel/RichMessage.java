/*
 * Builds a rich-text message from a parsed message object, with the BaseMessage constructor
 * supplying content. When that content is a JSON object, its "msg" array becomes the section list
 * and its "tags" object becomes the tag map. getClass maps type 10000 to this class.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * tags是可变的对象
 * 
 *
 */
public class RichMessage extends BaseMessage {
	private static final long serialVersionUID = 1L;
	public static final String FIELD_SECTIONS = "msg";//$NON-NLS-1$
	public static final String FIELD_TAGS = "tags";//$NON-NLS-1$
	public static final int MSG_TYPE = 10000;
	
	/**
	 * Only the constructor fills this field; Expose lets Gson write it but not read it when Gson
	 * honours Expose.
	 */
	@Expose(serialize = true, deserialize = false)
	protected ArrayList<String> sections;
	
	@Expose(serialize = true, deserialize = false)
	protected HashMap<String, String> tags;
	
	public RichMessage(JsonObject msgObject, Gson gson) throws IllegalAccessException {
		super(msgObject, gson);
		
		// Non-object content leaves sections and tags null; the else branch reads content as a
		// string and keeps nothing.
		if(content.isJsonObject()){
			JsonObject contentObj = content.getAsJsonObject();
			sections = gson.fromJson(contentObj.get(FIELD_SECTIONS), new TypeToken<ArrayList<String>>(){}.getType());
			tags = gson.fromJson(contentObj.get(FIELD_TAGS), new TypeToken<HashMap<String, String>>(){}.getType());
		}else{
			content.getAsString();
		}
	}
	
	/**
	 * Returns null for every type other than 10000.
	 */
	public static Class<? extends BaseMessage> getClass(int type){
		Class<? extends BaseMessage> messageClass = null;
		if(type == MSG_TYPE){
			messageClass = RichMessage.class;
		}
		return messageClass;
	}
	
	public ArrayList<String> getSections() {
		return sections;
	}
	
	public HashMap<String, String> getTags() {
		return tags;
	}
	
	@Override
	public String toString() {
		return "<富文本消息>";
	}

	/**
	 * Empty, so content is never rebuilt from sections or tags.
	 */
	@Override
	protected void setContent(Gson gson) {
	}
}
