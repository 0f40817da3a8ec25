/*
 * Response holding an int existed flag, readable only through its getter.
 */
package com.brivaza.seller.model.login;

public class CheckMoblieNum {
	private int existed;

	/**
	 * @return the existed
	 */
	public int getExisted() {
		return existed;
	}
}
