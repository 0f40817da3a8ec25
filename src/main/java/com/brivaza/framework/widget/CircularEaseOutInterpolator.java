/*
 * Eases motion along a quarter circle, so output rises fast at first and flattens to 1 at input 1.
 */
package com.brivaza.framework.widget;

import android.view.animation.Interpolator;

class CircularEaseOutInterpolator
  implements Interpolator
{
  CircularEaseOutInterpolator(VerticalPageLayout layout) {}
  
  @Override
  public float getInterpolation(float input)
  {
    return (float)Math.sqrt(1.0D - Math.pow(input - 1.0F, 2.0D));
  }
}
