/*
 * Callback told which grade's checkbox was clicked and its new checked state.
 */
package com.brivaza.seller.business.customermanager.adapter;

import com.brivaza.seller.model.customermanager.Grade;

/**
 * 分组选择的监听器
 *
 */
public interface GradeSelectListener {
	public void onGradeChecked(Grade grade, boolean checked);
}
