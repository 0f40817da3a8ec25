package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.model.shop.ReputationComment;

import java.util.Comparator;

/**
 * Sorts by compareWithStartoverNum unchanged, but breaks ties with the negated compareWithAddTime.
 * Equal startover numbers therefore fall in reverse add-time order.
 */
class StartoverThenDateComparator implements Comparator<ReputationComment> {

    final ReputationCommentFragment owner;

    StartoverThenDateComparator(ReputationCommentFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int compare(ReputationComment lhs, ReputationComment rhs) {
        int result = lhs.compareWithStartoverNum(rhs);
        if (result == 0) {
            result = lhs.compareWithAddTime(rhs);
            return -1 * result;
        }
        return result;
    }
}
