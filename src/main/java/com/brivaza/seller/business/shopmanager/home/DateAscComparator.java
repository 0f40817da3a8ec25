package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.model.shop.ReputationComment;

import java.util.Comparator;

/**
 * Orders reputation comments by add time, returning compareWithAddTime's result unchanged. The
 * fragment passes it to the date tab as the ascending comparator.
 */
class DateAscComparator implements Comparator<ReputationComment> {

    final ReputationCommentFragment owner;

    DateAscComparator(ReputationCommentFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int compare(ReputationComment lhs, ReputationComment rhs) {
        return lhs.compareWithAddTime(rhs);
    }
}
