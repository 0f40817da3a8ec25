/*
 * Orders Customer objects by sort key for the group management screen. Keys equal to "@" come
 * first, keys equal to "#" come last, and other keys follow String order; GroupManagerDataListener
 * sorts the shown customers with it.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Customer;

import java.util.Comparator;

/**
 * 用户排序
 * @class CustomerSortComparator
 */
class CustomerSortComparator implements Comparator {

    /**
     * 分组管理.
     */
    final GroupManagerActivity activity;

    /**
     * 构造函数.
     *
     * @param activity 分组管理.
     */
    CustomerSortComparator(final GroupManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(final Object left, final Object right) {
        return compareSortKey((Customer) left, (Customer) right);
    }

    /**
     * 按排序键比较客户, "@" 排最前, "#" 排最后.
     * @param left 左边
     * @param right 右边
     * @return 小于返回负数；等于返回0；大于返回正数
     */
    public int compareSortKey(final Customer left, final Customer right) {
        // Both sort keys must be non-null, since equals is called on each. Example: "A" vs "#"
        // hits the second branch and returns -1, "#" vs "@" hits the third and returns 1, and "B"
        // vs "C" falls through to compareTo, which gives a negative value.
        if (left.getSortKey().equals(right.getSortKey())) {
            return 0;
        } else if (left.getSortKey().equals("@") || right.getSortKey().equals("#")) {
            return -1;
        } else if (left.getSortKey().equals("#") || right.getSortKey().equals("@")) {
            return 1;
        } else {
            return left.getSortKey().compareTo(right.getSortKey());
        }
    }
}
