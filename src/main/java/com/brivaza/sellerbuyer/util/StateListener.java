/*
 * Callback interface that takes the new ViewState when a state changes.
 */
package com.brivaza.sellerbuyer.util;

public interface StateListener
  {
    public abstract void onStateChanged(ViewState state);
  }
