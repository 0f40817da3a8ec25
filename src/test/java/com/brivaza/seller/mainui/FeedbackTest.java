package com.brivaza.seller.mainui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brivaza.seller.AppTestBase;

import org.junit.Test;

/** Feedback: the text is sent to and stored by the server; an empty text is refused by the app. */
public class FeedbackTest extends AppTestBase {

    @Test
    public void emptyTextIsRefusedAndTextIsStored() throws Exception {
        signIn();
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.feedback.activity.FeedbackActivity"));
        device.waitIdle();

        device.step("click feedback_send_btn");
        device.waitIdle();
        assertEquals(0, server.state().list("feedback").size());

        device.step("type feedback_content_et 工作台的数字刷新太慢");
        device.step("click feedback_send_btn");
        device.waitIdle();
        assertEquals(1, server.state().list("feedback").size());
        assertEquals("工作台的数字刷新太慢",
                server.state().list("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }
}
