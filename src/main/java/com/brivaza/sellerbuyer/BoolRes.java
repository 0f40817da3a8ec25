/*
 * Two public int constants, copied into every class that reads them.
 */
package com.brivaza.sellerbuyer;

public final class BoolRes {

  public static final int beep = 2131034113;
  public static final int region = 2131034116;
}
