/*
 * A list adapter implements both methods: one reports the pinned-header state for a position, the
 * other fills the header view for that position with a given alpha.
 */
package com.brivaza.framework.widget;

import android.view.View;

/**
 * Adapter of a PinnedHeaderListView: tells how the pinned section header shows over a position
 * and fills it.
 */
public interface PinnedHeaderAdapter {

    /**
     * @return 0 no header, 1 header pinned at the top, 2 header pushed up by the next section
     */
    int getPinnedHeaderState(int position);

    void configurePinnedHeader(View header, int position, int alpha);
}
