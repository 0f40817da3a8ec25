/*
 * Describes one person who came to the store, with int flags for binding, favouriting, sharing and
 * browsing, plus lists of the product ids involved. isRelated turns the binding flag into a
 * boolean by comparing it with TYPE_RELATED. isVisitor treats a missing or zero userId as a
 * visitor rather than a registered user. The lists are handed out and replaced as the same
 * references, with no copying.
 */
package com.brivaza.seller.model.customermanager;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Visitor implements Serializable {
	/** 已绑定客户 */
	public static final int TYPE_RELATED = 1;
	private static final long serialVersionUID = 1L;
	/** 绑定状态 1:已绑定 */
	private int isRelated;
	/** 1:收藏 */
	private int isCorncernStore;
	/** 1:已分享 */
	private int isShareStore;
	/** 1:已浏览 */
	private int isScanStore;
	private String info;
	private String name;
	private long time;
	/** 头像地址 */
	private String portrait;
	private String userId;
	/** 已分享的商品id */
	private ArrayList<String> sharedGoods;
	/** 已浏览的商品id */
	private ArrayList<String> skimedGoods;
	/** 已收藏的商品id */
	private ArrayList<String> storedGoods;

	public Visitor() {
	}

	public String getInfo() {
		return info;
	}

	public int getIsCorncernStore() {
		return isCorncernStore;
	}

	public int getIsRelated() {
		return isRelated;
	}

	public int getIsScanStore() {
		return isScanStore;
	}

	public int getIsShareStore() {
		return isShareStore;
	}

	public String getName() {
		return name;
	}

	public String getPortrait() {
		return portrait;
	}

	/**
	 * Returns the held list itself, which is null until setSharedGoods is called; the other two
	 * list getters behave the same way.
	 */
	public ArrayList<String> getSharedGoods() {
		return sharedGoods;
	}

	public ArrayList<String> getSkimedGoods() {
		return skimedGoods;
	}

	public ArrayList<String> getStoredGoods() {
		return storedGoods;
	}

	public long getTime() {
		return time;
	}

	public String getUserId() {
		return userId;
	}

	/** 是否已绑定客户 */
	public boolean isRelated() {
		// Any value other than 1, including the default 0, counts as not bound.
		return isRelated == TYPE_RELATED;
	}

	/** 是否是访客 */
	public boolean isVisitor() {
		// Null, empty, or "0" after trimming counts as a visitor, so " 0 " gives true and "105"
		// gives false. TextUtils.isEmpty runs first, so trim is never called on null.
		return TextUtils.isEmpty(userId) || "0".equals(userId.trim());
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setIsCorncernStore(int isCorncernStore) {
		this.isCorncernStore = isCorncernStore;
	}

	public void setIsRelated(int isRelated) {
		this.isRelated = isRelated;
	}

	public void setIsScanStore(int isScanStore) {
		this.isScanStore = isScanStore;
	}

	public void setIsShareStore(int isShareStore) {
		this.isShareStore = isShareStore;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setSharedGoods(ArrayList<String> sharedGoods) {
		this.sharedGoods = sharedGoods;
	}

	public void setSkimedGoods(ArrayList<String> skimedGoods) {
		this.skimedGoods = skimedGoods;
	}

	public void setStoredGoods(ArrayList<String> storedGoods) {
		this.storedGoods = storedGoods;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
