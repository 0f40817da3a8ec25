/*
 * Builds share-report requests for the remote member service. Each public share method wraps its
 * arguments in a UserShare and passes it to sendUserShare. sendUserShare serializes the UserShare
 * with Gson as the request parameters and attaches the JSON converter and response callback from
 * this package.
 */
package com.brivaza.seller.business.popularize_goods.request;

import android.content.Context;

import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.seller.model.share.UserShare;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;

public class UserShareRequest extends AppResourceReleaser {

	private  Gson gson ;
	public UserShareRequest(Context context) {
		super(context);
		gson=new Gson();
	}

	public RequestBuilder<?> sendUserShare(UserShare userShare) {
		RequestBuilder<String> builder=createRequest(new ShareResponseCallback(this));
		builder.setService("Member\\Service\\MemberService");
		builder.setMethod("usersShareCallback");
		builder.setModule("Mall");
		builder.setParams(gson.toJson(userShare));
		return builder.setConverter(new ShareJsonCallback(this));
	}
	
	
	public void shareText(int type, String id, String path) {
		UserShare userShare = new UserShare(type, id, path);
		sendUserShare(userShare);
	}
	public void shareTextList(int type, String id, ArrayList<String> urlList) {
		UserShare userShare = new UserShare(type, id, urlList);
		sendUserShare(userShare);
	}
	/**
	 * 单个图片分享
	 */
	public void shareSingleText(int type, String id, String path) {
		// Wraps the one path in a one-element list so the list form of UserShare is used, unlike
		// shareText, which passes the path itself.
		ArrayList<String> urlList = new ArrayList<String>();
		urlList.add(path);
		UserShare userShare = new UserShare(type, id, urlList);
		sendUserShare(userShare);
	}

}
