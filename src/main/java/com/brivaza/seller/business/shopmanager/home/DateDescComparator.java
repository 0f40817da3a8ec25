package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.model.shop.ReputationComment;

import java.util.Comparator;

/**
 * Negates compareWithAddTime, so a list sorted with it runs in the reverse order of
 * DateAscComparator. The fragment gives it to the date tab as the descending comparator.
 */
class DateDescComparator implements Comparator<ReputationComment> {

    final ReputationCommentFragment owner;

    DateDescComparator(ReputationCommentFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int compare(ReputationComment lhs, ReputationComment rhs) {
        int result = lhs.compareWithAddTime(rhs);
        return -1 * result;
    }
}
