/*
 * Checks the customer tab against the seeded customers: the sync into the local database, the
 * grade, tag and region pages, the customer list for one province, and search by phone. Each test
 * starts from openCustomerTab in the shared base class and drives the screens through device
 * steps.
 */
package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The customer tab: the customers synced from the server into the local database, and the pages by
 * grade, by tag and by region; searching the customers by name or phone.
 */
public class CustomerListTest extends CustomersTestBase {

    @Test
    public void allCustomersAreSyncedIntoTheLocalDatabaseAndListed() throws Exception {
        openCustomerTab();
        // Both seeded customers must be stored in the local database after the tab opens, not only
        // shown on screen.
        assertEquals(2, localCustomers().size());
        assertNotNull(device.find("李四"));
    }

    @Test
    public void gradeTagAndRegionPagesShowTheirGroups() throws Exception {
        openCustomerTab();
        device.step("click customer_manager_grade");
        device.waitIdle();
        device.step("show");
        assertNotNull(device.find("VIP客户"));
        device.step("click customer_manager_tag");
        device.waitIdle();
        device.step("show");
        assertNotNull(device.find("老客户"));
        device.step("click customer_manager_region");
        device.waitIdle();
        device.step("show");
        // Once the region page is shown, the grade page's entries must no longer be found.
        assertNull(device.find("VIP客户"));
        assertNotNull(device.find("浙江省"));
        // Shown again, the grade page puts back its own top bar: its title and its edit button.
        device.step("click customer_manager_grade");
        device.waitIdle();
        assertNotNull(device.find("客户等级"));
        assertNotNull(device.find("编辑"));
    }

    @Test
    public void regionPageListsTheCustomersOfAProvince() throws Exception {
        openCustomerTab();
        device.step("click customer_manager_region");
        device.waitIdle();
        device.step("click 广东省");
        device.waitIdle();
        assertEquals("GroupManagerActivity", device.current().getClass().getSimpleName());
        assertNotNull(device.find("李四"));
        // Only the customers of the chosen province are listed; the other seeded customer must not
        // appear.
        assertNull(device.find("赵六"));
    }

    @Test
    public void searchFindsACustomerByPhoneAndOpensTheDetail() throws Exception {
        openCustomerTab();
        device.step("click 搜索客户名称或手机号");
        device.waitIdle();
        assertEquals("SearchCustomerActivity", device.current().getClass().getSimpleName());
        device.step("type search_customer_input 13900000003");
        device.waitIdle();
        assertNotNull(device.find("赵六"));
        assertNull(device.find("李四"));
        device.step("click 赵六");
        device.waitIdle();
        assertEquals("CustomerDetailActivity", device.current().getClass().getSimpleName());
        // The detail screen must be opened with the found customer's id, 40002.
        assertEquals(40002, device.current().getIntent().getIntExtra("customerid", 0));
    }

    @Test
    public void searchShowsMatchesAfterAKeywordThatMatchedNone() throws Exception {
        openCustomerTab();
        device.step("click 搜索客户名称或手机号");
        device.waitIdle();
        device.step("type search_customer_input 无此人");
        device.waitIdle();
        // A second keyword, typed after one that matched nobody, must still bring up results, so
        // an empty result does not stick.
        device.step("type search_customer_input 13900000003");
        device.waitFor("赵六");
        assertNotNull(device.find("赵六"));
    }
}
