package com.brivaza.sellerbuyer.util;

/**
 * Receives the field's full text after decimal formatting.
 */
public abstract interface TextChangeListener
{
  public abstract void onTextChanged(String text);
}
