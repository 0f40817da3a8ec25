/*
 * Thin access layer for CertifiCateDetails rows. It takes the shared VerifyDataHelper, gets an
 * ORMLite Dao keyed by the integer id, and offers insert, lookup of the current user's row and
 * update, printing any SQLException instead of passing it on.
 */
package com.brivaza.seller.model.shop.new_certificate;

import android.content.Context;

import com.brivaza.seller.init.AppManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class CertifiCateDetailsDao {
	
	private VerifyDataHelper helper;
	private Dao<CertifiCateDetails, Integer> infoDao;
	
	public CertifiCateDetailsDao(Context context) {
		helper = VerifyDataHelper.getInstance(context);
		try {
			infoDao = helper.getDao(CertifiCateDetails.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 添加一条数据
	 * 
	 * @param certifiCateDetails
	 */
	public void add(CertifiCateDetails certifiCateDetails) {
		try {
			infoDao.create(certifiCateDetails);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询当前用户的数据
	 */
	public CertifiCateDetails queryCertifiCateDetails() {
		try {
			// Matches the userId column against the current session's uid. Only the first row
			// comes back when several match, and null comes back when none match or the query
			// fails.
			List<CertifiCateDetails> list = infoDao.queryForEq("userId", AppManager.getSession().getUser().getUid());
			if (list != null && !list.isEmpty()) {
				return list.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 更新数据
	 * 
	 * @param certifiCateDetails
	 */
	public void upDate(CertifiCateDetails certifiCateDetails){
		try {
			 infoDao.update(certifiCateDetails);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
