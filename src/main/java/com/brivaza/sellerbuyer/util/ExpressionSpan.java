/*
 * ImageSpan subtype that marks expression images so ExpressionUtil can find them by class.
 */
package com.brivaza.sellerbuyer.util;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

class ExpressionSpan extends ImageSpan
{
  ExpressionSpan(Drawable d)
  {
    super(d);
  }
}
