/*
 * Sends a group message from the VIP grade's menu and checks two places: the mass message record
 * on the server and the chat message meant for each online customer. socketMessageTo searches the
 * server's chat messages for one addressed to a given id, letting the app run idle between looks.
 */
package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A group's message: from a grade's customers, the message is recorded by the server and goes to each online
 * customer through the chat socket; an empty message is refused before anything is sent.
 */
public class GroupMessageTest extends CustomersTestBase {

    private void openGroupMessage() throws Exception {
        openCustomerTab();
        device.step("click customer_manager_grade");
        device.waitIdle();
        device.step("click VIP客户");
        device.waitIdle();
        device.step("click topbar_right_imageview");
        device.step("click 群发消息");
        device.waitIdle();
    }

    private JsonObject socketMessageTo(String userId) throws Exception {
        // Up to 20 rounds of idling; returns the first chat message whose fid is the id, or null,
        // which makes the caller's next get fail.
        for (int i = 0; i < 20; i++) {
            device.waitIdle();
            for (JsonElement element : server.state().list("chatMessages")) {
                if (userId.equals(element.getAsJsonObject().get("fid").getAsString())) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    @Test
    public void messageGoesToTheGroupsCustomersThroughTheSocket() throws Exception {
        openGroupMessage();
        device.step("type group_message 新款到了，欢迎来看");
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertNotNull(device.find("消息已发送给分组中的线上客户"));
        JsonObject record = server.state().list("massMessages").get(0).getAsJsonObject();
        assertEquals("新款到了，欢迎来看", record.get("message").getAsString());
        // The recorded customer 50001 is also the fid the socket message is looked up by.
        assertEquals("50001", record.getAsJsonArray("customerIds").get(0).getAsString());
        JsonObject sent = socketMessageTo("50001");
        assertEquals("10001", sent.get("uid").getAsString());
        assertEquals("新款到了，欢迎来看", sent.get("content").getAsString());
    }

    @Test
    public void emptyMessageIsRefused() throws Exception {
        openGroupMessage();
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("请填写要群发的消息!", ShadowToast.getTextOfLatestToast());
        // No record at all proves the refusal came before anything was sent.
        assertEquals(0, server.state().list("massMessages").size());
    }
}
