/*
 * Outer holder for the nested customer message type, whose fields Gson fills from the userId,
 * name, image and time keys.
 */
package com.brivaza.seller.model.message;

import com.brivaza.framework.util.DateFormatUtil;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 客户消息
 */
public class Comstomer {

    /**
     * 一条客户消息：关注店铺的用户
     */
    public static class ComstomerContent {

        @SerializedName("userId")
        private int userId;

        @SerializedName("name")
        private String name;

        @SerializedName("image")
        private String image;

        @SerializedName("time")
        private long time;

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public long getTime() {
            return time;
        }

        public String getAddTime() {
            // time is in seconds; multiplying by 1000 as a long gives milliseconds without int
            // overflow, and DateFormatUtil turns the Date into text.
            return DateFormatUtil.toDateString(new Date(time * 1000));
        }
    }
}
