/*
 * Asks whether a vertical page layout may move to the next or previous page.
 */
package com.brivaza.framework.widget;

public interface PageScrollGuard
{
    public abstract boolean canScrollNext(VerticalPageLayout layout);

    public abstract boolean canScrollPrev(VerticalPageLayout layout);
}
