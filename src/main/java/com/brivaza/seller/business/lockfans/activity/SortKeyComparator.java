/*
 * Orders contacts by sort key, with "@" first, "#" last and everything else in natural String
 * order. A contact's sort key must be set before comparing; LoadContactsTask sets the key before
 * it sorts.
 */
package com.brivaza.seller.business.lockfans.activity;

import com.brivaza.seller.model.lockfans.SimpleContact;

import java.util.Comparator;

class SortKeyComparator implements Comparator<SimpleContact> {
    final DeleteContactsActivity activity;

    SortKeyComparator(DeleteContactsActivity activity) {
        this.activity = activity;
    }

    /**
     * "@"排在最前，"#"排在最后，其余按排序键比较
     */
    public int compareSortKeys(SimpleContact contact1, SimpleContact contact2) {
        // Equal keys are checked first, so "@" against "@" or "#" against "#" gives 0 instead of
        // reaching the special cases.
        if (contact1.getSortKey().equals(contact2.getSortKey())) {
            return 0;
        }
        // The "@" and "#" checks come before compareTo. "@" against "#" returns -1 here, and "#"
        // against "@" returns 1 on the next check.
        if ((contact1.getSortKey().equals("@")) || (contact2.getSortKey().equals("#"))) {
            return -1;
        }
        if ((contact1.getSortKey().equals("#")) || (contact2.getSortKey().equals("@"))) {
            return 1;
        }
        // For example, "B" against "A" gives a positive value, so A sorts before B.
        return contact1.getSortKey().compareTo(contact2.getSortKey());
    }

    @Override
    public int compare(SimpleContact contact1, SimpleContact contact2) {
        return compareSortKeys(contact1, contact2);
    }
}
