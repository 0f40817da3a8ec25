package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.model.shop.ReputationComment;

import java.util.Comparator;

/**
 * Sorts in the reverse of compareWithStartoverNum. Ties are broken in the reverse of
 * compareWithAddTime. The fragment passes it to the customer tab as the descending comparator.
 */
class StartoverDescThenDateComparator implements Comparator<ReputationComment> {

    final ReputationCommentFragment owner;

    StartoverDescThenDateComparator(ReputationCommentFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int compare(ReputationComment lhs, ReputationComment rhs) {
        int result = lhs.compareWithStartoverNum(rhs);
        result = -1 * result;
        if (result == 0) {
            result = lhs.compareWithAddTime(rhs);
            result = -1 * result;
        }
        return result;
    }
}
