package com.brivaza.seller.business.shopmanager.home;

import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.ReputationComment;

import java.util.Collections;
import java.util.Comparator;

/**
 * Handler of comment sort header.
 */
class CommentSortHeader implements View.OnClickListener {

    /**
     * Sort comment tab item label.
     */
    TextView label;

    /**
     * Sort comment tab item container.
     */
    View container;

    /**
     * Sort comment tab item index.
     */
    int index;

    /**
     * State of tab item 0 - none, 1 - ascending, 2 - descending.
     */
    int sortState;

    /**
     * Ascending comparator.
     */
    Comparator<ReputationComment> ascendingComparator;

    /**
     * Descending comparator.
     */
    Comparator<ReputationComment> descendingComparator;

    /**
     * Sort icons.
     */
    int[] sortIcons = new int[]{0, R.drawable.icon_sort_up, R.drawable.icon_sort_down};

    final ReputationCommentFragment fragment;

    /**
     * Constructor.
     *
     * @param labelId normal label id
     * @param init tab item index
     * @param descComparator descending comparator
     */
    CommentSortHeader(ReputationCommentFragment reputationCommentFragment,
                      View view,
                      int labelId, int init,
                      Comparator<ReputationComment> ascComparator,
                      Comparator<ReputationComment> descComparator) {
        this.fragment = reputationCommentFragment;
        label = (TextView) view.findViewById(labelId);
        container = (View) label.getParent();
        index = init;
        sortState = 0;
        ascendingComparator = ascComparator;
        descendingComparator = descComparator;
        // The listener is on the container, so click() runs onClick through performClick.
        container.setOnClickListener(this);
    }

    /**
     * Perform a click.
     */
    void click() {
        container.performClick();
    }

    /**
     * Change tab item sorting state.
     *
     * @param state sorting state
     */
    void setState(int state) {
        container.setBackgroundResource(state > 0 ? R.drawable.bg_tablight : R.drawable.bg_customer_tab);
        // sortIcons is indexed by state, so state must be 0, 1 or 2; state 0 shows no icon.
        label.setCompoundDrawablesWithIntrinsicBounds(0, 0, sortIcons[state], 0);
        sortState = state;
    }

    @Override
    public void onClick(View v) {
        // Other headers are reset so only one tab shows a sort state.
        for (CommentSortHeader header : fragment.tabs) {
            if (header != this) {
                header.setState(0);
            }
        }
        // The first click sorts descending (2); later clicks toggle with 3 - s, so 1 becomes 2 and
        // 2 becomes 1.
        setState(sortState == 0 ? 2 : 3 - sortState);
        // Sorting in memory is only done when the total is known (not -1) and all comments are
        // loaded. Otherwise the list is cleared and reloaded with this tab as current, because a
        // partial list would sort wrongly.
        if (fragment.comments.size() >= fragment.summaryCount && fragment.summaryCount >= 0) {
            Collections.sort(fragment.comments, sortState == 1
                    ? ascendingComparator : descendingComparator);
            fragment.commentAdapter.setComments(fragment.comments);
            fragment.commentList.setSelection(0);
        } else {
            fragment.currentTab = this;
            fragment.comments.clear();
            fragment.loadComments(true);
        }
    }

}
