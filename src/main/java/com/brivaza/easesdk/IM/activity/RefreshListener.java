/*
 * On pull to refresh, schedules LoadMoreMessagesRunnable to run after 600 ms on a Handler bound to
 * the calling thread's looper.
 */
package com.brivaza.easesdk.IM.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener  {
      final ChatActivity activity;

      RefreshListener(ChatActivity activity) {
          this.activity = activity;
      }

      @Override
      public void onRefresh() {
          (new Handler()).postDelayed(new LoadMoreMessagesRunnable(this),
                  600L);
      }
  }
