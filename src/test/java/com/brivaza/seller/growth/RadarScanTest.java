package com.brivaza.seller.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivaza.seller.business.radarscan.activity.RadarFirstPageActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RadarScanTest extends GrowthTestBase {

    private int toolCustomers() {
        int count = 0;
        for (JsonElement c : server.state().list("customers")) {
            count += c.getAsJsonObject().get("customerSource").getAsInt() == 3 ? 1 : 0;
        }
        return count;
    }

    @Test
    public void withPowerTheWorktableTileOpensTheRadar() throws Exception {
        // One process runs every test: a fresh start has not seen the radar intro yet.
        RadarFirstPageActivity.scanStarted = false;
        signInWithStore("leiDaPower");
        device.open(new android.content.Intent().setClassName(app(), "com.brivaza.seller.entry.activity.MainActivity"));
        device.waitIdle();
        clickItem("雷达扫客");
        assertEquals("RadarFirstPageActivity", device.current().getClass().getSimpleName());
    }

    @Test
    public void scanFindsBuyersAndAddsThemAsCustomers() throws Exception {
        signInWithStore("leiDaPower", "suoFenPower");
        open("radarscan.activity.RadarFirstPageActivity");
        device.step("click tvOpenRadar");
        device.waitIdle();
        // Five adds left of today's quota: the app warns before it scans.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        device.step("click 我知道了");
        device.waitIdle();
        // One scan logged; the seed holds three buyers who are not yet customers.
        assertEquals(1, server.state().list("radarLog").size());
        device.step("click llAllSelect");
        device.step("click tvAddCustomer");
        device.waitIdle();
        assertEquals(3, toolCustomers());
        // The added customers go on to the lock fans screen to be saved into the phone's contacts.
        assertEquals("LockFansActivity", device.current().getClass().getSimpleName());
    }

    @Test
    public void scanIsRefusedOnceTodaysQuotaIsUsed() throws Exception {
        server.state().setStoreField(SELLER, "radarQuota", 0);
        signInWithStore("leiDaPower");
        open("radarscan.activity.RadarFirstPageActivity");
        device.step("click tvOpenRadar");
        device.waitIdle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, server.state().list("radarLog").size());
    }

    @Test
    public void radarWithoutPowerGetsNoConditions() throws Exception {
        signInWithStore();
        open("radarscan.activity.RadarFirstPageActivity");
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(((android.widget.GridView) device.find("gvCondition")).getAdapter());
    }
}
