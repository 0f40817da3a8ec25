/*
 * Reply to the friend-state request, filled by Gson with a result plus a list of UserState entries
 * read from the "state" key. Each entry's getFid returns the value read from that entry's uid key.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @描述： 请求好友状态返回
 * 
 */
public class UserStateResp
{
  @SerializedName("result")
  private int result;
  @SerializedName("state")
  private ArrayList<UserState> states;
  
  public int getResult()
  {
    return result;
  }
  
  public ArrayList<UserState> getStates()
  {
    return states;
  }
  
  public final static class UserState
  {
    @SerializedName("state")
    private boolean state;
    @SerializedName("uid")
    private String uid;
    
    public String getFid()
    {
      return uid;
    }
    
    public boolean isState()
    {
      return state;
    }
  }
}
