/*
 * Runs a one-to-one chat between the logged-in user and the friend whose fid arrives in the
 * intent. onCreate rejects a missing login, an empty fid or a chat with oneself, loads or creates
 * the local message box, and only then builds the ChatController, adapter and views. History is
 * paged from the local database twenty messages at a time relative to lastMessageTime into the
 * shared messages list, with ChatController.loadRemoteHistory as the fallback when a first load
 * finds nothing locally. The ChatMessageListener callbacks add messages, mark failed sends,
 * refresh the list and fetch older pages, while onResume and finish reset the conversation's
 * unread count to zero.
 */
package com.brivaza.seller.ui.activity.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.AppManager;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ChatService;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.adapter.TestChatAdapter;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.common.ChatMessageListener;
import com.brivaza.sellerbuyer.common.PageTracker;
import com.brivaza.sellerbuyer.ui.activity.view.ChatContentView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@PageAnalytics
public class ChatOneToOneActivity extends BaseActivity implements View.OnTouchListener, ChatMessageListener {
    /**
     * 不可变状态，在初始化就确定的
     */
    private String ownUid;
    private String friendFid;

    private PullToRefreshListView refreshListView;
    private ListView listView;


    private ChatService chatService;
    /**
     * Only the fid extra is set, so chatTel is null when launched this way and the link control
     * stays hidden.
     */
    public static Intent createIntent(Context context, String fid) {

        Intent intent = new Intent(context, ChatOneToOneActivity.class);
        intent.putExtra("chat_fid", fid);

        return intent;
    }
    /**
     * Orders messages after every merge; the first element after sorting supplies the next history
     * cursor.
     */
    private Comparator<MessageContent> timeComparator = new MessageTimeComparator(this);
    /**
     * Handed to the adapter in onCreate; every change to it below is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<MessageContent> messages = new ArrayList<MessageContent>();
    TestChatAdapter chatAdapter;
    FriendMessageItem friendMessage;
    /**
     * 上次的返回的最小时间，初始为0
     */
    private long lastMessageTime = 0;
    /**
     * Records the mode of the latest loadHistory call.
     */
    private boolean isLoadingMore = false;

    private ChatContentView inputView;
    private ChatController chatController;

    /**
     * 加载历史记录
     *
     * @param isLoadMore 是否加载更多，这里有更多是指更早消息
     * @param isFirst    本地没有记录时是否从服务器加载
     */
    private void loadHistory(boolean isLoadMore, boolean isFirst) {
        this.isLoadingMore = isLoadMore;
        // Asks the database for at most 20 messages of this user pair relative to lastMessageTime,
        // which is 0 before any page has been read.
        List<MessageContent> list = MessageContent.findBeforeTime(AppManager.getDatabaseHelper(), ownUid, friendFid, lastMessageTime, 20L);
        if (list != null && !list.isEmpty()) {
            int oldSize = messages.size();
            for (MessageContent messageContent : list) {
                // Messages already present by equality are skipped, so overlapping pages add no
                // duplicate rows.
                if (!messages.contains(messageContent)) {
                    messages.add(messageContent);
                }
            }
            int newSize = messages.size();
            Collections.sort(messages, timeComparator);
            // The first message after sorting becomes the cursor for the next page.
            lastMessageTime = messages.get(0).getTime();
            if (isLoadMore) {
                refreshListView.o();
                chatAdapter.notifyDataSetChanged();
                // Transcript scrolling is turned off so the list does not jump to the bottom, and
                // the selection keeps the reader's place: with 20 rows shown and 15 added, row 15
                // is selected, where the old first row lands when the new ones sort ahead of it.
                listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                listView.setSelection(newSize - oldSize);
            } else {
                // chatAdapter is still null when onCreate loads history before creating it.
                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // The remote request starts from the first loaded message's time, or from 0 when the
            // list is empty.
            if (isFirst) {
                //本地没有记录时从服务器加载
                if (messages.size() > 0) {
                    lastMessageTime = messages.get(0).getTime();
                } else {
                    lastMessageTime = 0;
                }
                chatController.loadRemoteHistory(lastMessageTime);
            } else if (refreshListView != null) {
                refreshListView.o();
            }
        }


    }

    private RelativeLayout linkLayout;

    /**
     * Passes the intent's chat_tel to the controller and shows the link control only when it is
     * non-empty.
     */
    final void refreshLinkBar() {
        chatController.setChatTel(chatTel);
        inputView.setLinkVisible(!TextUtils.isEmpty(chatTel));
    }

    /**
     * 添加新的消息
     *
     * @param content 消息
     */
    @Override
    public final void onMessageAdded(MessageContent content) {
        // Duplicates by equality are ignored; only a newly added message switches the list to
        // always scroll to the bottom, but the adapter is refreshed either way.
        if (!messages.contains(content)) {
            messages.add(content);
            listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        }
        chatAdapter.notifyDataSetChanged();
    }
    /**
     * 标记错误
     */
    @Override
    public final void markSendFailed(String tempId) {
        // Stops at the first message whose id equals the temporary id and refreshes only when its
        // status actually changes; no match leaves everything as is.
        for (MessageContent messageContent : messages) {
            if (!messageContent.getMsgId().equals(tempId)) {
                continue;
            }
            // 6: 发送失败
            if (messageContent.getSendStatus() != 6) {
                messageContent.setSendStatus(6);
                chatAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    /**
     * 退出时清零未读消息数
     */
    @Override
    public void finish() {
        FriendMessageItem.updateMessageNum(AppManager.getDatabaseHelper(), ownUid, friendFid, 0);
        super.finish();
    }

    @Override
    public final void notifyMessagesChanged() {
        // Transcript scrolling is turned off so the refresh keeps the current scroll position.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public final void loadMoreHistory() {
        // Older pages come only from the local database; isFirst is false, so an empty page ends
        // the refresh instead of going remote.
        loadHistory(true, false);
    }

    String chatTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isInit becomes true only when every check passes; otherwise finish() has been called and
        // the views, adapter and controller stay unset.
        boolean isInit = false;
        setContentView(R.layout.test_chat_one_to_one_activity);
        friendFid = getIntent().getStringExtra("chat_fid");
        chatTel = getIntent().getStringExtra("chat_tel");
        AppSession session = AppSession.getInstance();

        if (!session.isLogin()) {
            showToast("未登录");
            finish();
        } else if (TextUtils.isEmpty(friendFid)) {
            showToast("参数错误");
            finish();
        } else {
            ownUid = session.getUser().getUid();
            if (ownUid.equals(friendFid)) {
                showToast("不能和自己聊天");
                finish();
            } else {
                // An existing message box is followed by a local history load; a missing one is
                // created, saved and not loaded from.
                friendMessage = FriendMessageItem.getMessageBox(AppManager.getDatabaseHelper(), ownUid, friendFid);
                if (friendMessage == null) {
                    friendMessage = new FriendMessageItem();
                    friendMessage.setFid(friendFid);
                    friendMessage.setDate(System.currentTimeMillis());
                    friendMessage.setUid(ownUid);
                    friendMessage.saveOrUpdate(AppManager.getDatabaseHelper(), false);
                } else {
                    //始化的时候加载历史记录
                    loadHistory(false, false);
                }
                // The controller is built from the message box, and the adapter receives the same
                // messages list and the controller.
                chatController = new ChatController(this, friendMessage, this);
                chatAdapter = new TestChatAdapter(this, messages, chatController);
                //设置 我的头像和 friend的头像
                chatAdapter.setMyPortrait(session.getUser().getPortrait());
                chatAdapter.setFriendPortrait(friendMessage.getImgUrl());
                isInit = true;
                chatService = new ChatService(this);
            }

        }
        if (isInit) {
            inputView = (ChatContentView) findViewById(R.id.input_content_view);
            //消息输入监听
            inputView.setInputListener(chatController);
            //发送成功回调
            inputView.setSendCallback(chatController);
            refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
            // The inner ListView is the one used for transcript mode, selection and touch handling
            // below.
            listView = (ListView) refreshListView.i();
            listView.setOnTouchListener(this);
            refreshListView.setAdapter(chatAdapter);
            //上拉刷新进行历史记录的加载
            refreshListView.a(new HistoryLoadListener(this));

            linkLayout = (RelativeLayout) findViewById(R.id.link_layout);
            linkLayout.setVisibility(View.GONE);


            //进来的时候设置 fid 和 入驻tel
            chatService.loadFriendInfo(friendFid, new ChatSendCallback(this));
            //刷新右上角
            refreshLinkBar();

            chatAdapter.notifyDataSetChanged();
            // Starts in always-scroll mode so the conversation opens at the bottom.
            listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        }

    }

    @Override
    protected void onDestroy() {
        // chatService is null when onCreate exited early.
        if (chatService != null)
            chatService.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zeroes the unread count each time the chat becomes visible, as finish does on leaving.
        FriendMessageItem.updateMessageNum(AppManager.getDatabaseHelper(), ownUid, friendFid, 0);
        PageTracker.getInstance(this).record(PageTracker.TYPE_CHAT);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            //隐藏所有的，包括选择图片，还有键盘
            case MotionEvent.ACTION_DOWN: {
                if (inputView.isPanelShowing()) {
                    KeyboardUtil.hideKeyboard(this);
                    inputView.hidePanel();
                }
                break;
            }
            default:
                break;
        }
        // Returning false leaves the touch to the ListView, so scrolling and clicks still work
        // after the panel is hidden.
        return false;
    }


}
