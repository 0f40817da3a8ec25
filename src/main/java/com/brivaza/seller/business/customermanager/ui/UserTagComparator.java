/*
 * Orders tags by sort key with "@" first and "#" last; all other keys fall between them in
 * String.compareTo order.
 */
package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.seller.model.customermanager.Customer;

import java.util.Comparator;

class UserTagComparator implements Comparator<Customer.UserTag> {
    final UserTagFragment fragment;

    UserTagComparator(UserTagFragment fragment) {
        this.fragment = fragment;
    }

    public int compareTags(Customer.UserTag first, Customer.UserTag second) {
        if (first.getSortKey().equals(second.getSortKey())) {
            return 0;
        }
        // Equal keys return 0 before the special cases, so "@" against "@" is not reported as
        // smaller; for example, keys "B", "@", "#", "A" sort to "@", "A", "B", "#".
        return !first.getSortKey().equals("@") && !second.getSortKey().equals("#") ?
                (!first.getSortKey().equals("#") && !second.getSortKey().equals("@") ?
                        first.getSortKey().compareTo(second.getSortKey()) : 1) : -1;
    }

    @Override
    public int compare(Customer.UserTag first, Customer.UserTag second) {
        return this.compareTags(first, second);
    }
}
