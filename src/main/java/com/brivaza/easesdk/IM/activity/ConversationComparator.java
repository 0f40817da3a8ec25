/*
 * Orders conversation pairs by their Long key in descending order, so pairs with larger keys sort
 * first.
 */
package com.brivaza.easesdk.IM.activity;

import android.support.v4.util.Pair;

import com.hyphenate.chat.EMConversation;

import java.util.Comparator;

class ConversationComparator implements Comparator<Pair<Long, EMConversation>> {
        final ChatActivity activity;

        ConversationComparator(ChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public int compare(Pair<Long, EMConversation> pair1, Pair<Long, EMConversation> pair2) {
            // Equal keys give 0; otherwise the smaller key sorts later, e.g. keys 5 and 9 compare
            // as 1, placing 9 before 5.
            if (pair1.first == pair2.first
                    || (pair1.first != null && pair1.first.equals(pair2.first))) {
                return 0;
            } else {
                if (pair1.first < pair2.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
        }
    }
