package com.brivaza.seller.basefunction.adapter;

/**
 * 提供显示文本的接口，用于列表或轮选器中显示对象
 * 
 */
public interface LabelProvider
{
	/**
	 * 获取要显示的文本。
	 * @return 返回显示文本
	 */
	public CharSequence getLabel();
}
