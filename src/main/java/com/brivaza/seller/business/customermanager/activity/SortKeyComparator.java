/*
 * Orders customers by sort key, keeping "@" keys first and "#" keys last, with plain string order
 * in between.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Customer;

import java.util.Comparator;

class SortKeyComparator implements Comparator<Object> {
	
	final SelectCustomerActivity activity;
	
	SortKeyComparator(SelectCustomerActivity activity) {
		this.activity = activity;
	}
	
	public int compareBySortKey(Customer c1, Customer c2) {
		if (c1.getSortKey().equals(c2.getSortKey())) {
			return 0;
		} else if (c1.getSortKey().equals("@") || c2.getSortKey().equals("#")) {
			return -1;
		} else if (c1.getSortKey().equals("#")
				|| c2.getSortKey().equals("@")) {
			return 1;
		}
		return c1.getSortKey().compareTo(c2.getSortKey());
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Objects that are not Customers throw ClassCastException.
		Customer c1 = (Customer) o1;
		Customer c2 = (Customer) o2;
		return compareBySortKey(c1, c2);
	}

	
}
