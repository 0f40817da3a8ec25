/*
 * Orders conversation pairs by their Long key in descending order, so a pair with a larger key
 * sorts first and equal keys compare as 0.
 */
package com.brivaza.seller.business.message.activity;

import android.support.v4.util.Pair;

import com.hyphenate.chat.EMConversation;

import java.util.Comparator;

/**
 * 会话排序
 */
class ConversationComparator implements Comparator<Pair<Long, EMConversation>> {

    final MyMessageActivity activity;

    ConversationComparator(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Pair<Long, EMConversation> lhs,
                       Pair<Long, EMConversation> rhs) {
        // The == test catches the same boxed Long and equals catches equal values in separate
        // boxes; e.g. keys 5 and 9 give 1, so 9 sorts before 5.
        return (lhs.first == rhs.first || lhs.first.equals(rhs.first)) ? 0 : ((lhs.first < rhs.first) ? 1 : -1);
    }
}
