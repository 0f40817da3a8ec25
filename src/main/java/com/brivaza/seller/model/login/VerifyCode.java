package com.brivaza.seller.model.login;

/**
 * @Description: 获取验证码返回BEAN类
 */
public class VerifyCode {
	/**
	 * No setter exists. The value stays 0 unless written reflectively, for example by JSON
	 * mapping.
	 */
	private int success;

	/**
	 * @return the success
	 */
	public int getSuccess() {
		return success;
	}
}
