/*
 * Orders Customer objects by sort key. Keys equal to "@" sort first, keys equal to "#" sort last,
 * and all other keys are compared as strings.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Customer;

import java.util.Comparator;

/**
 * 客户分类比较器
 */
class CustomerSortComparator2 implements Comparator {
    public int compareSortKey(Customer customer1, Customer customer2) {
        if (customer1.getSortKey().equals(customer2.getSortKey())) {
            return 0;
        }
        // Example: keys "A" and "#" return -1, so "A" goes before "#"; keys "@" and "B" also
        // return -1.
        if (customer1.getSortKey().equals("@") ||
                customer2.getSortKey().equals("#")) {
            return -1; // 把"#"排到最后面
        } else if (customer1.getSortKey().equals("#") ||
                customer2.getSortKey().equals("@")) {
            return 1;  // 把"#"排到最后面
        } else {
            return customer1.getSortKey().compareTo(customer2.getSortKey());
        }
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        // The comparator is raw, so any element that is not a Customer throws ClassCastException
        // here.
        return compareSortKey((Customer)lhs, (Customer)rhs);
    }
}
