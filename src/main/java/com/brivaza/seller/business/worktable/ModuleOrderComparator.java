/*
 * Orders work-table items by ascending sortOrder; the fragment reference is kept but takes no part
 * in the comparison.
 */
package com.brivaza.seller.business.worktable;

import java.util.Comparator;

/**
 * 按模块的排列序号升序排列
 */
class ModuleOrderComparator implements Comparator<WorkTableItem> {

    final WorkTableFragment2 fragment;

    ModuleOrderComparator(WorkTableFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(WorkTableItem left, WorkTableItem right) {
        // Negative puts left first; for example, 2 - 5 = -3 sorts left before right.
        return left.sortOrder - right.sortOrder;
    }
}
