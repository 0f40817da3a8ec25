package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.brivaza.seller.business.customermanager.activity.AddUserTagActivity;
import com.brivaza.seller.business.customermanager.activity.CustomerDetailActivity;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Tags: a new tag is created on the server and listed with its customers; a tag without a name is refused before
 * anything is sent; a tag is renamed and deleted from its own page; a customer's tags are chosen from the customer
 * detail, one taken off and a new one added there (a name over six characters is refused), and the tag page counts the
 * customer in them; with no tag stored locally, the choice offers the store's tags from the server.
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
        // The tag page heard of the new tag while the tag screen was on top, and it pauses again without a fault.
        assertEquals("1人", countOf("批发商"));
        device.step("click customer_manager_all");
        device.step("click 李四");
        device.waitIdle();
        assertEquals(CustomerDetailActivity.class, device.current().getClass());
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

    /** The page of the tag 网店 (its customer 赵六) and its operations menu. */
    private void openTagMenu() throws Exception {
        openCustomerTab();
        device.step("click customer_manager_tag");
        device.waitIdle();
        device.step("click 网店");
        device.waitIdle();
        device.step("click topbar_right_textview");
    }

    @Test
    public void tagIsRenamedOnTheServer() throws Exception {
        openTagMenu();
        device.step("click " + app().getString(com.brivaza.seller.R.string.edit_tag));
        device.step("type add_user_tag_name 网店客户");
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("网店客户", server.state().find("tags", "tagId", "2").get("tagName").getAsString());
    }

    @Test
    public void tagIsDeletedOnTheServer() throws Exception {
        openTagMenu();
        device.step("click " + app().getString(com.brivaza.seller.R.string.del_user_tag));
        device.step("click 确定");
        device.waitIdle();
        assertNull(server.state().find("tags", "tagId", "2"));
        assertEquals(0, server.state().find("customers", "customerId", "40002").getAsJsonArray("tagIds").size());
    }

    @Test
    public void customersTagsAreChosenAndANewOneAddedFromTheDetail() throws Exception {
        openCustomerTab();
        device.step("click customer_manager_tag");
        device.waitIdle();
        device.step("click customer_manager_all");
        device.step("click 李四");
        device.waitIdle();
        device.step("click custom_contact_tag_layout");
        device.waitIdle();
        device.step("click 网店");
        // 老客户, the first tag chosen, is taken off.
        device.step("click selected_usertag_del_img");
        device.step("click 搜索或添加标签");
        device.step("type search_or_add_usertag_content 一二三四五六七");
        device.step("click topbar_right_textview");
        assertEquals("标签名称不能超过6个字符!", ShadowToast.getTextOfLatestToast());
        // A name of its own: the local copy of the tags outlives a test in this process, and a name found there is
        // chosen rather than created.
        device.step("type search_or_add_usertag_content 档口客户");
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("SelectTagActivity", device.current().getClass().getSimpleName());
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("标签设置成功", ShadowToast.getTextOfLatestToast());
        String newTagId = server.state().find("tags", "tagName", "档口客户").get("tagId").getAsString();
        assertEquals("[2," + newTagId + "]", server.state().find("customers", "customerId", "40001").get("tagIds").toString());
        assertEquals("网店 档口客户", ((android.widget.TextView) device.find("customer_detail_tag_container")).getText().toString().trim());
        // The tag page counts the customer in the tags chosen, and no more in the one taken off.
        device.step("back");
        device.step("click customer_manager_tag");
        device.waitIdle();
        assertEquals("1人", countOf("档口客户"));
        assertEquals("0人", countOf("老客户"));
    }

    @Test
    public void aChosenTagUnselectedInAllTagsIsNotSaved() throws Exception {
        openCustomerTab();
        device.step("click customer_manager_all");
        device.step("click 李四");
        device.waitIdle();
        device.step("click custom_contact_tag_layout");
        device.waitIdle();
        // 老客户 shows in the chosen strip and in all tags; the tap in all tags unselects it.
        device.step("click 老客户#2");
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("标签设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", server.state().find("customers", "customerId", "40001").get("tagIds").toString());
    }

    @Test
    public void sellersTagsAreOfferedWhenNoneIsStoredLocally() throws Exception {
        signInToMain();
        // No customer carries a tag, so only the tag list names them; none is stored locally.
        server.state().find("customers", "customerId", "40001").add("tagIds", new JsonArray());
        server.state().find("customers", "customerId", "40002").add("tagIds", new JsonArray());
        for (UserTag tag : SellerDao.getTagsByUser(UserSession.getInstance().getUser().getUid())) {
            SellerDao.deleteUserTagById(tag.getTagId());
        }
        device.open(new Intent(app(), CustomerDetailActivity.class).putExtra("customerid", 40001));
        device.waitIdle();
        device.step("click custom_contact_tag_layout");
        device.waitFor("老客户");
        assertEquals("SelectTagActivity", device.current().getClass().getSimpleName());
        assertNotNull(device.find("老客户"));
    }

    @Test
    public void customersTagsStayChosenWhenTheStoreLoadsFromTheServer() throws Exception {
        signInToMain();
        String uid = UserSession.getInstance().getUser().getUid();
        device.open(new Intent(app(), CustomerDetailActivity.class).putExtra("customerid", 40001));
        device.waitIdle();
        // The detail stores 李四's tags on a thread of its own; then the local store is emptied.
        for (int i = 0; i < 100 && SellerDao.getTagsByUser(uid).isEmpty(); i++) {
            Thread.sleep(100);
        }
        for (UserTag tag : SellerDao.getTagsByUser(uid)) {
            SellerDao.deleteUserTagById(tag.getTagId());
        }
        device.step("click custom_contact_tag_layout");
        device.waitFor("网店");
        // 李四's tag 老客户 is chosen once the store's tags arrive, and saving keeps it.
        assertNotNull(device.find("selected_usertag_name"));
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("[1]", server.state().find("customers", "customerId", "40001").get("tagIds").toString());
    }
}
