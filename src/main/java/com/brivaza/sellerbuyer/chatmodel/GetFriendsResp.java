/*
 * Gson-mapped friends response with a result code and two Friend lists read from the be_friend and
 * auth_friend keys; each Friend holds a uid and the text under content.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFriendsResp implements Serializable
{
    private static final long serialVersionUID = 1L;

    public static class Friend implements Serializable
    {
        private static final long serialVersionUID = 1L;

        /**
         * The JSON key content maps to authMessage here.
         */
        @SerializedName("content")
        protected String authMessage;

        protected String uid;

        public String getAuthMessage()
        {
            return authMessage;
        }

        public String getUid()
        {
            return uid;
        }

    }

    /**
     * Gson leaves this null when be_friend is absent, and likewise authFriends for auth_friend.
     */
    @SerializedName("be_friend")
    private ArrayList<Friend> friends;

    @SerializedName("auth_friend")
    private ArrayList<Friend> authFriends;

    private int result;

    public ArrayList<Friend> getAuthFriends()
    {
        return authFriends;
    }

    public ArrayList<Friend> getFriends()
    {
        return friends;
    }

    public int getResult()
    {
        return result;
    }

}
