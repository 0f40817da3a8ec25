/*
 * Media message whose content string packs a file name, a URL and extra data joined by "@@@". The
 * constructor splits that string into the three fields, and setContent joins them back. The media
 * type comes from the numeric message type through MediaType, and getClass accepts any type that
 * MediaType maps to a non-null value.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

/**
 * @类型：{@link MediaType#MessageVoice}<br>
 *              {@link MediaType#Image}<br> 
 *              {@link MediaType#File}等
 * @描述：URL消息
 * 
 */
public class UrlMessage extends BaseMessage
{
  private static final long serialVersionUID = 1L;
  private static final String URL_SEPARATOR = "@@@";
  
  /**
   * 编码规则<li>fileName@@@url@@@ext0
   * <li>section[0]：文件名<li>section[1]：文件url地址<li>section[2]：文件附属数据
   */
  @Expose(serialize = true, deserialize = false)
  protected String fileName;
  @Expose(serialize = true, deserialize = false)
  protected MediaType mediaType;
  @Expose(serialize = true, deserialize = false)
  protected String url;
  @Expose(serialize = true, deserialize = false)
  protected String ext0;
  
  public UrlMessage(JsonObject msgObject, Gson gson) throws IllegalAccessException
  {
    super(msgObject, gson);
    // Uses the type that the BaseMessage constructor has already filled in.
    mediaType = MediaType.getMediaType(type);
    
    // Empty content leaves all three parts null; the getters then return "".
    String sectionContent = content.getAsString();
    if (sectionContent == null || sectionContent.length() == 0)
    {
      return;
    }
    // split takes a regex, and "@@@" has no special characters, so it matches literally.
    // "f@@@u@@@e" gives fileName f, url u and ext0 e. Trailing empty parts are dropped, so
    // "f@@@u@@@" leaves ext0 null.
    String[] sections = sectionContent.split(URL_SEPARATOR);
    if (sections != null)
    {
      if (sections.length > 0)
      {
        this.fileName = sections[0];
      }
      if (sections.length > 1)
      {
        this.url = sections[1];
      }
      if (sections.length > 2)
      {
        this.ext0 = sections[2];
      }
    }
  }
  
  public static Class<? extends BaseMessage> getClass(int type)
  {
    Class<? extends BaseMessage> messageClass = null;
    // The set of accepted types is exactly the set that MediaType maps to non-null.
    if (MediaType.getMediaType(type) != null)
    {
      messageClass = UrlMessage.class;
    }
    return messageClass;
  }
  
  public String getExt0()
  {
    return ext0 == null ? "" : ext0;
  }
  
  public String getFileName()
  {
    return fileName == null ? "" : fileName;
  }
  
  public MediaType getMediaType()
  {
    return mediaType;
  }
  
  public String getUrl()
  {
    return url == null ? "" : url;
  }
  
  @Override
  public String toString()
  {
    return this.mediaType.getGeneralString();
  }
  
  @Override
  protected void setContent(Gson gson)
  {
    // Null parts are written as "" through the getters, so a message with only a name becomes
    // "name@@@@@@". Parsing that back gives fileName "name" and leaves url and ext0 null, which
    // the getters again show as "".
    StringBuilder sb = new StringBuilder();
    sb.append(this.getFileName());
    sb.append(URL_SEPARATOR);
    sb.append(this.getUrl());
    sb.append(URL_SEPARATOR);
    sb.append(this.getExt0());
    content = gson.toJsonTree(sb.toString());
  }
}
