/*
 * Opens the footprint screen after sign-in, triggers the catch action, and counts customers per
 * user id in server state before and after. The counts show that catching adds each visitor who
 * was not a customer exactly once and does not duplicate a visitor who already was.
 */
package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.brivaza.seller.business.customerfootprint.CustomerFootprintActivity;
import com.brivaza.seller.business.lockfans.activity.LockFansActivity;
import com.google.gson.JsonElement;

import org.junit.Test;

/**
 * Customer footprint: the store's visitors as the server captured them; catching them makes the visitors who
 * are not customers yet customers of the store.
 */
public class CustomerFootprintTest extends CustomersTestBase {

    /**
     * Counts server customers whose uid, read as text, equals the given id: 0 means not a customer
     * and 1 means exactly one record.
     */
    private int customersOfUser(String userId) {
        int count = 0;
        for (JsonElement element : server.state().list("customers")) {
            count += element.getAsJsonObject().get("uid").getAsString().equals(userId) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void visitorsAreListedAndCaughtAsCustomers() throws Exception {
        signInToMain();
        device.open(new Intent(app(), CustomerFootprintActivity.class));
        device.waitIdle();
        assertNotNull(device.find("李四"));
        assertEquals(0, customersOfUser("50003"));
        device.step("click customer_footprint_catch_btn");
        device.waitIdle();
        // Catching moves the app to LockFansActivity.
        assertEquals(LockFansActivity.class, device.current().getClass());
        assertEquals(1, customersOfUser("50003"));
        // The user who was already a customer still has a single record.
        assertEquals(1, customersOfUser("50001"));
    }
}
