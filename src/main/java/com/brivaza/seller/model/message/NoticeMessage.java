/*
 * System message or announcement with title, content and creation time in seconds, read through
 * getters only. No setters are declared, so the fields are filled by field-level binding such as
 * Gson's, using the @SerializedName keys.
 */
package com.brivaza.seller.model.message;

import com.brivaza.framework.util.DateFormatUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 系统消息和公告实体
 *
 */
public class NoticeMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    private String content;

    @SerializedName("created")
    private long created;

    @SerializedName("title")
    private String title;

    /**
     * @return content
     */
    public String getContent() {
        return content;
    }

    /**
     * @return created
     */
    public long getCreated() {
        return created;
    }

    /**
     * 获取格式化的时间
     *
     */
    public String getDate() {
        // Multiplies the seconds by 1000 as a long, giving the milliseconds a Date expects.
        return DateFormatUtil.toDateString(new Date(created * 1000));
    }

    /**
     * @return title
     */
    public String getTitle() {
        return title;
    }

}
