/*
 * Builds request signatures from the class salt, the data and a timestamp, using
 * TextColorUtil.hash at each step.
 */
package com.brivaza.sellerbuyer.util;

import com.brivaza.framework.util.TextColorUtil;

public class RequestSignature {

	private String signature;
	private long timestamp;
	private static String signSalt = "<SIGN_SALT>";

	/**
	 * The app salt defaults to "001" and the timestamp to the current time in whole seconds.
	 */
	public RequestSignature(String data) {
		this(data, "001");
	}

	public RequestSignature(String data, String appSalt) {
		this(data, System.currentTimeMillis() / 1000, appSalt);
	}

	public RequestSignature(String data, long timestamp) {
		this(data, timestamp, "001");
	}

	public RequestSignature(String data, long timestamp, String appSalt) {
		this.timestamp = timestamp;
		// The signature is hash(appSalt + hash(salt + data) + hash(salt + timestamp)), where the
		// timestamp is added as decimal text.
		this.signature = TextColorUtil.hash(appSalt + TextColorUtil.hash(signSalt + data) + TextColorUtil.hash(signSalt + timestamp));
	}

	/**
	 * Returns null for a null or empty token array. Each token is followed by the next salt
	 * character, wrapping back to the start of the salt. For example, tokens a, b, c with a
	 * two-character salt s0 s1 produce a s0 b s1 c s0 before hashing.
	 */
	public static String sign(String... tokens) {
		String result = null;
		if (tokens != null && tokens.length != 0) {
			int iterationLength = signSalt.length();
			StringBuilder sb = new StringBuilder();
			// each token is followed by the next salt character, cycling through the salt
			for (int i = 0, j = 0; i < tokens.length; i++, j++) {
				if (j >= iterationLength) j = 0;
				sb.append(tokens[i]).append(signSalt.charAt(j));
			}
			result = TextColorUtil.hash(sb.toString());
		}
		return result;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getSignature() {
		return signature;
	}
}
