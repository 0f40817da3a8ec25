/*
 * Orders UserTag objects by sort key, with "@" first, "#" last and other keys in String order. It
 * uses the same rules as CustomerSortComparator.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Customer.UserTag;

import java.util.Comparator;

/**
 * 标签排序比较器.
 * @class UserTagSortComparator
 */
class UserTagSortComparator implements Comparator {

    /**
     * 客户标签设置.
     */
    final CustomerTagActivity activity;

    /**
     * 构造函数.
     * @param activity 客户标签设置
     */
    UserTagSortComparator(final CustomerTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(final Object left, final Object right) {
        return compareSortKey((UserTag) left, (UserTag) right);
    }

    /**
     * 比较标签大小.
     * @param left 左边
     * @param right 右边
     * @return 小于返回负数；等于返回0；大于返回正数
     */
    public int compareSortKey(final UserTag left, final UserTag right) {
        // Both keys must be non-null, since equals is called on each. Example: "@" vs "K" returns
        // -1 from the second branch, "K" vs "@" returns 1 from the third, and "K" vs "M" gives
        // compareTo's negative result.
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
