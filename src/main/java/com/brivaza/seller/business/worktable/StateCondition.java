package com.brivaza.seller.business.worktable;

/**
 * 与店铺状态有关的信息
 *
 */
public interface StateCondition {
	
	/**
	 * 判断是否可以经营
	 */
	abstract boolean isAvailable();
}
