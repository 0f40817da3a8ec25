package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.model.shop.ReputationComment;

import java.util.Comparator;

/**
 * Sorts by compareWithTotal unchanged, but breaks ties with the negated compareWithAddTime. Equal
 * totals therefore fall in reverse add-time order.
 */
class TotalThenDateComparator implements Comparator<ReputationComment> {

    final ReputationCommentFragment owner;

    TotalThenDateComparator(ReputationCommentFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int compare(ReputationComment lhs, ReputationComment rhs) {
        int result = lhs.compareWithTotal(rhs);
        if (result == 0) {
            result = lhs.compareWithAddTime(rhs);
            return -1 * result;
        }
        return result;
    }
}
