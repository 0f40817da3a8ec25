/*
 * Covers the add-customer screens that reach people outside the customer list. openInvite opens
 * the invitation screen straight, with a contact made in the test and customer_source 3. The tests
 * type a message, pick an address or share, then check the new customer, the outgoing text message
 * or the recorded share. The share test opens AddUserActivity instead and reads
 * OnekeyShare.SHARED.
 */
package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brivaza.seller.business.customermanager.activity.AddUserActivity;
import com.brivaza.seller.business.customermanager.activity.InviteCustomerActivity;
import com.brivaza.seller.model.customermanager.Contact;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Inviting customers: a contact who is not on the platform is added and invited by a text message; the store's
 * invitation link is shared to WeChat; an invitation without a message is refused before anything is sent; the
 * address picked for the contact is saved with it.
 */
public class InviteCustomerTest extends CustomersTestBase {

    private void openInvite() throws Exception {
        signInToMain();
        // The mobile number is how the tests find both the new customer and its text message on
        // the server.
        Contact contact = new Contact();
        contact.setName("小张");
        contact.setMobile("13700000000");
        contact.setKey(1);
        device.open(new Intent(app(), InviteCustomerActivity.class).putExtra("customer_source", 3).putExtra("contact", contact));
        device.waitIdle();
    }

    @Test
    public void contactIsAddedAndInvitedByTextMessage() throws Exception {
        openInvite();
        device.step("type invite_customer_message 我是小明服饰的王小明");
        device.step("click invite_customer_add");
        device.waitIdle();
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        JsonObject customer = server.state().find("customers", "mobile", "13700000000");
        assertEquals("小张", customer.get("customerName").getAsString());
        JsonObject sms = server.state().find("smsOut", "mobile", "13700000000");
        assertEquals("我是小明服饰的王小明", sms.get("content").getAsString());
    }

    @Test
    public void invitationWithoutMessageIsRefused() throws Exception {
        openInvite();
        // Counted before the tap, so the check holds whatever the seed holds.
        int customers = server.state().list("customers").size();
        // A type step with no text, leaving the message empty.
        device.step("type invite_customer_message");
        device.step("click invite_customer_add");
        device.waitIdle();
        assertEquals("请输入验证信息,以便客户能辨认出你来!", ShadowToast.getTextOfLatestToast());
        assertEquals(customers, server.state().list("customers").size());
    }

    @Test
    public void invitationLinkIsSharedToWechat() throws Exception {
        signInToMain();
        // SHARED is static and outlives a test in the process, so it is cleared to make the count
        // of one hold.
        OnekeyShare.SHARED.clear();
        device.open(new Intent(app(), AddUserActivity.class));
        device.step("click 微信邀请");
        device.waitIdle();
        assertEquals(1, OnekeyShare.SHARED.size());
        assertEquals("Wechat", OnekeyShare.SHARED.get(0).platform);
        // Only the path end is checked: the store id 20001 that the seller's records also carry.
        assertTrue(OnekeyShare.SHARED.get(0).url.endsWith("/store/20001"));
    }

    @Test
    public void addressPickedForTheContactIsSavedWithIt() throws Exception {
        openInvite();
        device.step("click invite_customer_address_layout");
        device.step("click edit_address_province");
        // The wheels are submitted on the entries they open with, so the region id asserted below
        // follows from those first entries.
        device.step("click dialog_single_verticalwheel_submit_textview");
        device.step("click edit_address_city");
        device.step("click dialog_double_verticalwheel_submit_textview");
        device.step("type edit_address_street 站前路 8 号");
        device.step("click edit_address_submit");
        device.step("type invite_customer_message 我是小明服饰的王小明");
        device.step("click invite_customer_add");
        device.waitIdle();
        JsonObject customer = server.state().find("customers", "mobile", "13700000000");
        // Region and street reach the server with the customer, through the same add tap as the
        // plain invite.
        assertEquals("110101", customer.get("regionId").getAsString());
        assertEquals("站前路 8 号", customer.get("address").getAsString());
    }
}
