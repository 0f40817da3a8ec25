/*
 * Carries one share action: a type code, a label, an optional platform and content, and the
 * callback to run. The platform constructor copies that platform's label, while the name
 * constructor leaves platform and content null until setContent is called.
 */
package com.brivaza.seller.basefunction.fragment;

import java.io.Serializable;

public class ShareTask implements Serializable {
	int type = 0x0;

	String displayName;
	SharePlatform platform;
	ShareContent content;
	ShareCallback callback;

	public ShareTask(SharePlatform platform, ShareContent content, int type,
			ShareCallback callback) {
		super();
		this.type = type;
		this.displayName=platform.displayName;
		this.platform = platform;
		this.content = content;
		this.callback = callback;
	}

	public ShareTask(String name, int type, ShareCallback callback) {
		super();
		this.displayName = name;
		this.type = type;
		this.callback = callback;
	}

	public SharePlatform getPlatform() {
		return platform;
	}

	public void setContent(ShareContent content) {
		this.content = content;
	}

}
