/*
 * Loads an older page of messages after a pull to refresh. The activity's loaded flag guards
 * against overlapping loads, and autoScroll records whether more pages may exist.
 */
package com.brivaza.easesdk.IM.activity;

import com.brivaza.framework.util.ToastUtil;
import com.hyphenate.chat.EMMessage;

import java.util.List;

class LoadMoreMessagesRunnable implements Runnable {
                final RefreshListener listener;

                LoadMoreMessagesRunnable(RefreshListener listener) {
                    this.listener = listener;
                }

                @Override
                public void run() {
                    // While a load is already running, or once an earlier page came back short,
                    // only the no-more-messages toast is shown.
                    if (!listener.activity.loaded && listener.activity.autoScroll) {
                        listener.activity.loaded = true;
                        List<EMMessage> list;
                        try {
                            // Pages backward from the oldest shown message, which is adapter item
                            // 0, asking for pageSize messages.
                            list = listener.activity.conversation.loadMoreMsgFromDB(listener.activity.messageAdapter
                                    .getItem(0).getMsgId(), listener.activity.pageSize);
                        } catch (Exception e) {
                            listener.activity.refreshLayout.setRefreshing(false);
                            return;
                        }
                        if (list.size() > 0) {
                            listener.activity.refreshConversation();
                            listener.activity.messageAdapter.updateMessages(listener.activity.messages);
                            // A short page means the start of history was reached, e.g. with
                            // pageSize 20 and 12 returned, later pulls only show the toast.
                            if (list.size() != listener.activity.pageSize) {
                                listener.activity.autoScroll = false;
                            }
                        } else {
                            listener.activity.autoScroll = false;
                            ToastUtil.show(listener.activity.context, "没有更多的消息了");
                        }
                        listener.activity.loaded = false;
                    } else {
                        ToastUtil.show(listener.activity.context, "没有更多的消息了");
                    }
                    listener.activity.refreshLayout.setRefreshing(false);
                }
            }
