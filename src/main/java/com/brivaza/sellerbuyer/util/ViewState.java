/*
 * The three page states, passed to StateListener; DefaultStatusView uses EMPTY and ERROR to pick
 * which icon field a status view sets.
 */
package com.brivaza.sellerbuyer.util;

public enum  ViewState
  {
    EMPTY,
    ERROR,
    LOADING
  }
