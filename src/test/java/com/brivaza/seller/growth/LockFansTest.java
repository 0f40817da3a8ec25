package com.brivaza.seller.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LockFansTest extends GrowthTestBase {

    private int toolCustomers() {
        int count = 0;
        for (JsonElement c : server.state().list("customers")) {
            count += c.getAsJsonObject().get("customerSource").getAsInt() == 3 ? 1 : 0;
        }
        return count;
    }

    @Test
    public void fansAreCaughtAndLockedAsTheStoresCustomers() throws Exception {
        signInWithStore("suoFenPower");
        open("lockfans.activity.LockFansTypeActivity");
        clickItem("关注了店铺");
        device.step("click fans_start_catch_btn");
        device.waitIdle();
        assertEquals("LockFansActivity", device.current().getClass().getSimpleName());

        device.step("click magic_tool_start_import_addressbook");
        device.waitIdle();
        // The fans and visitors of the seed who were not yet customers are taken in from the tool.
        assertEquals(3, toolCustomers());
    }

    @Test
    public void startingTheCatchWithNoTypeChosenFindsNoFans() throws Exception {
        signInWithStore("suoFenPower");
        open("lockfans.activity.LockFansTypeActivity");
        device.step("click fans_start_catch_btn");
        device.waitIdle();
        assertTrue(ShadowToast.showedToast(app().getString(com.brivaza.seller.R.string.get_new_customer_failed)));
        assertEquals("LockFansTypeActivity", device.current().getClass().getSimpleName());
        assertEquals(0, toolCustomers());
    }
}
