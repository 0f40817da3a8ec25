/*
 * Launcher screen whose click handlers each do one thing: log in to the chat service as one of
 * three fixed accounts, each with its own callback; log out; or open ChatActivity with one of
 * those accounts as the peer.
 */
package com.brivaza.easesdk.IM.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivaza.easesdk.LayoutIds;
import com.brivaza.easesdk.sdk.activity.EaseBaseActivity;
import com.hyphenate.chat.EMClient;

public class UserMessageListActivity extends EaseBaseActivity  {

    /**
     * 登陆
     */
    public void enter(View view) {
        EMClient.getInstance().login("q", "1", new FirstLoginCallback(this));
    }

    /**
     * 跳转聊天页面
     */
    public void enter2(View view) {
        Intent intent = new Intent(UserMessageListActivity.this, ChatActivity.class);
        // Only userId is set, so ChatActivity reads no nick, avatar, ids or identity from these
        // extras.
        intent.putExtra("userId", "w");
        startActivity(intent);
    }

    public void enter3(View view) {
        EMClient.getInstance().login("w", "1", new SecondLoginCallback(this));
    }

    public void enter4(View view) {
        Intent intent = new Intent(UserMessageListActivity.this, ChatActivity.class);
        intent.putExtra("userId", "q");
        startActivity(intent);
    }

    public void enter6(View view) {
        EMClient.getInstance().logout(true);
    }
    public void enter7(View view) {
        EMClient.getInstance().login("e", "1", new ThirdLoginCallback(this));
    }
    public void enter8(View view) {
        Intent intent = new Intent(UserMessageListActivity.this, ChatActivity.class);
        intent.putExtra("userId", "e");
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_message_list);
    }

}
