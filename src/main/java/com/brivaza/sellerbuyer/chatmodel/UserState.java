/*
 * Gson models for a user-state query and its reply. UserState sends a uid, a fid_list and device,
 * and the nested State carries a result code plus a list of StateList entries, each pairing a uid
 * with a boolean state.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserState
{
	@SerializedName("fid_list")
	private ArrayList<String> fid_list;
	@SerializedName("uid")
	private String uid;
	/**
	 * Defaults to 3 and has no setter, so a serialized request carries 3 unless another value was
	 * deserialized into it.
	 */
	@SerializedName("device")
	private int device = 3;

	public int getDevice()
	{
		return device;
	}

	public ArrayList<String> getFidList()
	{
		return fid_list;
	}

	public String getUid()
	{
		return uid;
	}

	public void setFidList(ArrayList<String> fidList)
	{
		fid_list = fidList;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public static final class State
	{
		@SerializedName("result")
		private int result;
		@SerializedName("state")
		private ArrayList<UserState.StateList> states;

		public final int getResult()
		{
			return result;
		}

		public final ArrayList<UserState.StateList> getStates()
		{
			return states;
		}
	}

	public static final class StateList
	{
		@SerializedName("state")
		private boolean state;
		@SerializedName("uid")
		private String uid;

		/**
		 * Returns the value parsed from the JSON key uid.
		 */
		public final String getFid()
		{
			return uid;
		}

		public final boolean isState()
		{
			return state;
		}
	}
}
