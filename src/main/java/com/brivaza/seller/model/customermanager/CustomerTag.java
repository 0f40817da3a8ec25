/*
 * Maps one row of the e_customer_tag join table, linking a Customer to a UserTag. ORMLite stores
 * each side as a foreign id column, and uniqueCombo on both columns allows each customer-tag pair
 * only once.
 */
package com.brivaza.seller.model.customermanager;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 中间表，表示客户和自定义标签的关系
 */
@DatabaseTable(tableName = "e_customer_tag")
public class CustomerTag {

	public final static String CUSTOMER_ID_FIELD_NAME = "customer_id";
	public final static String TAG_ID_FIELD_NAME = "tag_id";

	/**
	 * Surrogate key that the database assigns on insert.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = CUSTOMER_ID_FIELD_NAME, foreign = true, uniqueCombo = true)
	private Customer customer = null;

	@DatabaseField(columnName = TAG_ID_FIELD_NAME, foreign = true, uniqueCombo = true)
	private Customer.UserTag userTag = null;

	/**
	 * No-argument constructor that ORMLite needs to build the objects it reads.
	 */
	public CustomerTag() {
	}

	public CustomerTag(Customer customer, Customer.UserTag userTag) {
		this.customer = customer;
		this.userTag = userTag;
	}

	public Customer getCustomer() {
		return customer;
	}

	public Customer.UserTag getUserTag() {
		return userTag;
	}
}
