package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.brivaza.seller.business.customermanager.activity.AddUserTagActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Tags: a new tag is created on the server; a tag without a name is refused before anything is sent.
 */
public class UserTagTest extends CustomersTestBase {

    private void openAddTag() throws Exception {
        openCustomerTab();
        device.step("click customer_manager_tag");
        device.step("click topbar_right_textview");
        device.waitIdle();
        // A new tag first offers the customers to put in it; 李四 is chosen.
        device.step("click 李四");
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals(AddUserTagActivity.class, device.current().getClass());
    }

    @Test
    public void newTagIsCreatedOnTheServer() throws Exception {
        openAddTag();
        device.step("type add_user_tag_name 批发商");
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.state().find("tags", "tagName", "批发商"));
    }

    @Test
    public void tagWithoutNameIsRefused() throws Exception {
        openAddTag();
        int tags = server.state().list("tags").size();
        device.step("type add_user_tag_name");
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("请输入标签名称！", ShadowToast.getTextOfLatestToast());
        assertEquals(tags, server.state().list("tags").size());
    }
}
