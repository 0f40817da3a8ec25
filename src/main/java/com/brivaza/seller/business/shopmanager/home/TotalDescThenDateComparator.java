package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.model.shop.ReputationComment;

import java.util.Comparator;

/**
 * Sorts in the reverse of compareWithTotal, and breaks ties in the reverse of compareWithAddTime.
 * The fragment passes it to the rating tab as the descending comparator.
 */
class TotalDescThenDateComparator implements Comparator<ReputationComment> {

    final ReputationCommentFragment owner;

    TotalDescThenDateComparator(ReputationCommentFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int compare(ReputationComment lhs, ReputationComment rhs) {
        int result = lhs.compareWithTotal(rhs);
        result = -1 * result;
        if (result == 0) {
            result = lhs.compareWithAddTime(rhs);
            result = -1 * result;
        }
        return result;
    }
}
