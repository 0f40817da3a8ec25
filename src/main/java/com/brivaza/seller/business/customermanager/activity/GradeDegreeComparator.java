package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Grade;

import java.util.Comparator;

/**
 * 等级排序比较器.
 * @class GradeDegreeComparator
 */
class GradeDegreeComparator implements Comparator {

    /**
     * 自定义等级管理器.
     */
    final CustomerGradeActivity activity;

    /**
     * 构造方法.
     * @param activity 自定义等级管理器
     */
    GradeDegreeComparator(final CustomerGradeActivity activity) {
        this.activity = activity;
    }

    /**
     * Both objects must be Grade instances, or the casts throw ClassCastException.
     */
    @Override
    public int compare(final Object left, final Object right) {
        return compareDegree((Grade) left, (Grade) right);
    }

    /**
     * 比较等级大小.
     * @param left 左边
     * @param right 右边
     * @return 小于返回负数；等于返回0；大于返回正数
     */
    public int compareDegree(final Grade left, final Grade right) {
        // Sorts by ascending degree and returns exactly -1, 0 or 1, e.g. degrees 3 and 5 give -1.
        return (left.getDegree() < right.getDegree() ? -1 : (left.getDegree() > right.getDegree() ? 1 : 0));
    }
}
