/*
 * Reads the call's parties from the launching intent and builds a name line, a status line and a
 * hang-up button in code. It then starts the call flow by sending MSG_START to callHandler.
 * Hang-up goes through onBackPressed, so it ends the screen the same way as the back key.
 */
package com.brivaza.easesdk.IM.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.easesdk.EaseStrings;

import java.util.UUID;

/**
 * The video call screen: shows whom the call goes to while it rings, and a hang-up button. The
 * call is recorded in the chat as a video-call message when the screen closes.
 */
public class VideoCallActivity extends CallActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the call starts, so any code that reads callType sees this screen's value.
        callType = 1;
        remoteUsername = getIntent().getStringExtra("username");
        // When the extra is missing the default is false, so the screen counts as an outgoing
        // call.
        isIncoming = getIntent().getBooleanExtra("isComingCall", false);
        nickname = getIntent().getStringExtra("nick");
        avatar = getIntent().getStringExtra("avatar");
        fromId = getIntent().getStringExtra("from_id");
        toId = getIntent().getStringExtra("to_id");
        isSeller = getIntent().getStringExtra("isSeller");
        // A new random id for each screen.
        msgId = UUID.randomUUID().toString();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView nickView = new TextView(this);
        nickView.setText(nickname);
        nickView.setGravity(Gravity.CENTER);
        layout.addView(nickView);
        TextView statusView = new TextView(this);
        statusView.setText(EaseStrings.Are_connected_to_each_other);
        statusView.setGravity(Gravity.CENTER);
        layout.addView(statusView);
        Button hangUpButton = new Button(this);
        hangUpButton.setText(EaseStrings.hang_up);
        hangUpButton.setOnClickListener(this);
        layout.addView(hangUpButton);
        setContentView(layout);

        // Sent last, after every field is set, because ChatHost reads isIncoming while it handles
        // MSG_START.
        callHandler.sendEmptyMessage(MSG_START);
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }
}
