package com.brivaza.seller.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;

import org.junit.Test;

/**
 * The messages and chat part's jobs, signed in as the seed seller: screens are opened with the intents
 * the app uses and checked against what the replacement server holds.
 */
public class ChatJobsTest extends AppTestBase {

    private static final String MESSAGE_SCREENS = "com.brivaza.seller.business.message.activity.";

    private void openScreen(Intent intent) throws Exception {
        device.open(intent);
        device.waitIdle();
    }

    @Test
    public void messageCentreShowsTheServersMessagesAndOpensTheBoard() throws Exception {
        signIn();
        openScreen(new Intent().setClassName(app(), MESSAGE_SCREENS + "MyMessageActivity"));
        assertTrue(device.find("留言板") instanceof TextView);
        assertTrue(device.find("交易消息") instanceof TextView);
        device.step("click 留言板");
        device.waitIdle();
        assertEquals(MESSAGE_SCREENS + "MessageBoardActivity", device.current().getClass().getName());
        assertEquals("这款有没有 XL？", ((TextView) device.find("message_content")).getText().toString());
    }
}
