/*
 * Runs the import of customers into a grade's group and checks the result both on the server and
 * on the grade page. openImport opens the VIP grade's group, checks that it lists 李四 and not 赵六,
 * and opens the import screen from the top-right menu. Each test then commits with or without a
 * customer chosen.
 */
package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A grade's group: it lists the grade's customers; customers of other grades are imported into it on the server, and the grade page counts them;
 * an import with no customer chosen is refused before anything is sent.
 */
public class GroupManagerTest extends CustomersTestBase {

    private void openImport() throws Exception {
        openCustomerTab();
        device.step("click customer_manager_grade");
        device.waitIdle();
        device.step("click VIP客户");
        device.waitIdle();
        assertNotNull(device.find("李四"));
        assertNull(device.find("赵六"));
        device.step("click topbar_right_imageview");
        device.step("click 导入客户");
        device.waitIdle();
    }

    @Test
    public void chosenCustomerIsImportedIntoTheGroup() throws Exception {
        openImport();
        // The select-all box ticks every customer offered, so customer 40002 is among those
        // imported.
        device.step("click item_customer_group_all_checkbox");
        device.step("click commit_add_customer");
        device.waitIdle();
        assertEquals("客户导入成功", ShadowToast.getTextOfLatestToast());
        // Customer 40002 starts in grade 1, as the refusal test shows, and must now be in grade 2.
        assertEquals(2, server.state().find("customers", "customerId", "40002").get("customerLevelId").getAsInt());
        // The grade page counts the customers again.
        device.step("back");
        device.waitIdle();
        // 2人 beside VIP together with 0人 beside the default grade shows the customer moved, not
        // merely that a count grew.
        assertEquals("2人", countOf("VIP客户"));
        assertEquals("0人", countOf("普通客户"));
    }

    @Test
    public void importWithoutCustomerIsRefused() throws Exception {
        openImport();
        device.step("click commit_add_customer");
        device.waitIdle();
        assertEquals("请选择要导入的客户", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state().find("customers", "customerId", "40002").get("customerLevelId").getAsInt());
    }
}
