package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.seller.model.customermanager.Customer;

import java.util.Comparator;

class SortKeyComparator implements Comparator<Customer> {
  final AllCustomerFragment owner;

  SortKeyComparator(final AllCustomerFragment owner) {
    this.owner = owner;
  }

  /**
   * Compares sort keys, putting "@" first and "#" last.
   *
   * @param c1 An element to be compared
   * @param c2 Another element to be compared
   *
   * @return less than 0, equal to 0 or more than 0
   */
  public int compareSortKey(final Customer c1, final Customer c2) {
    // c1 is tested first. Example: "@" vs "A" gives -1, "A" vs "#" gives -1. A null sort key
    // throws NullPointerException here.
    if (c1.getSortKey().equals(c2.getSortKey())) {
      return 0;
    } else if (c1.getSortKey().equals("@") || c2.getSortKey().equals("#")) {
      return -1;
    } else if (c2.getSortKey().equals("@") || c1.getSortKey().equals("#")) {
      return 1;
    } else {
      // Other keys use String.compareTo, so "A" vs "B" is negative.
      return c1.getSortKey().compareTo(c2.getSortKey());
    }
  }

  @Override
  public int compare(Customer c1, Customer c2) {
    return compareSortKey(c1, c2);
  }
}
