/*
 * Animates a VerticalPageLayout's divider from its current Y to a target Y with a circular
 * ease-out, reposting itself each frame through postOnAnimationCompat. The first run only records
 * the start time; later runs call scrollToY with the eased position. Reaching the target, or a run
 * that finds running cleared, calls the settle callback and stop, which removes pending runs.
 */
package com.brivaza.framework.widget;

import android.view.animation.Interpolator;

class PageScroller
  implements Runnable
{
  final VerticalPageLayout layout;
  private PageSettleCallback callback;
  private int currentY;
  private Interpolator interpolator;
  private boolean running;
  private long duration;
  private int startY;
  private long startTime;
  private int targetY;
  boolean animating;
  
  public PageScroller(VerticalPageLayout verticalPageLayout, int targetY, long duration, PageSettleCallback callback)
  {
    this.layout = verticalPageLayout;
    this.currentY = -1;
    this.startTime = -1L;
    this.running = true;
    this.targetY = targetY;
    this.duration = duration;
    this.callback = callback;
    this.running = true;
    this.interpolator = new CircularEaseOutInterpolator(verticalPageLayout);
    this.startY = verticalPageLayout.getDividerY();
    this.animating = true;
  }
  
  public void stop()
  {
    this.running = false;
    this.layout.removeCallbacks(this);
    this.animating = false;
  }
  
  public void run()
  {
    if (this.startTime == -1L) {
      this.startTime = System.currentTimeMillis();
    } else {
      // Elapsed time is scaled to 0..1000: 200 ms of 400 gives 500, which eases to about 0.866, so
      // a 100 px distance moves 87 px.
      long elapsed = Math.max(Math.min((System.currentTimeMillis() - this.startTime) * 1000L / this.duration, 1000L), 0L);
      float distance = this.targetY - this.startY;
      float progress = this.interpolator.getInterpolation((float)elapsed / 1000.0F) * distance;
      this.currentY = (Math.round(progress) + this.startY);
      this.layout.scrollToY(this.currentY);
    }
    if ((!this.running) || (this.currentY == this.targetY))
    {
      this.callback.onSettled();
      stop();
    }
    else
    {
      this.layout.postOnAnimationCompat(this);
    }
  }
}
