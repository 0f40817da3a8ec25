/*
 * Tests the radar scan tool. It covers opening the tool from the work table, a scan within the
 * daily quota, a refusal once the quota is used, a refusal without leiDaPower, and the report's
 * day and month charts built from the server's radarLog. Each test sets store fields or log
 * entries in server.state() before signing in. Results are read back from the server state
 * (radarLog, customers) and from the screens' views and chart data.
 */
package com.brivaza.seller.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivaza.seller.business.radarscan.activity.RadarFirstPageActivity;
import com.google.gson.JsonElement;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RadarScanTest extends GrowthTestBase {

    /**
     * Counts the server's customers whose customerSource is 3, as in LockFansTest.
     */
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
        // The work table's tiles sit in a grid, so clickItem finds the tile's cell and clicks it
        // as a grid item.
        clickItem("雷达扫客");
        assertEquals("RadarFirstPageActivity", device.current().getClass().getSimpleName());
    }

    @Test
    public void scanFindsBuyersAndAddsThemAsCustomers() throws Exception {
        // Both powers are on because after the add the app goes on to the lock fans screen, which
        // the test checks at the end.
        signInWithStore("leiDaPower", "suoFenPower");
        open("radarscan.activity.RadarFirstPageActivity");
        device.step("click tvOpenRadar");
        device.waitIdle();
        // Five adds left of today's quota: the app warns before it scans.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Taps the warning dialog's button by its text, which lets the scan go ahead.
        device.step("click 我知道了");
        device.waitIdle();
        // One scan logged; the seed holds three buyers who are not yet customers.
        assertEquals(1, server.state().list("radarLog").size());
        // Selects every buyer the scan found, so all three are added in one tap.
        device.step("click llAllSelect");
        device.step("click tvAddCustomer");
        device.waitIdle();
        assertEquals(3, toolCustomers());
        // The added customers go on to the lock fans screen to be saved into the phone's contacts.
        assertEquals("LockFansActivity", device.current().getClass().getSimpleName());
    }

    @Test
    public void scanIsRefusedOnceTodaysQuotaIsUsed() throws Exception {
        // The quota is set to 0 on the server before the tap, so the app shows its dialog and no
        // scan is written to radarLog.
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
        // No powers are set: the conditions request fails, a failure toast shows and the condition
        // grid keeps no adapter.
        signInWithStore();
        open("radarscan.activity.RadarFirstPageActivity");
        assertEquals("加载失败,按个姿势再试试", ShadowToast.getTextOfLatestToast());
        assertNull(((android.widget.GridView) device.find("gvCondition")).getAdapter());
    }

    @Test
    public void theReportChartsTheScansAndAddsOfTheLastFiveDays() throws Exception {
        // Yesterday the store added two buyers from the radar.
        long yesterday = java.time.LocalDate.now().minusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond() + 60;
        // Seeds two add entries one minute after the start of yesterday in local time, for storeId
        // 20001; the extra 60 seconds keeps them clearly inside yesterday.
        for (int i = 0; i < 2; i++) {
            server.state().list("radarLog").add(com.google.gson.JsonParser.parseString(
                    "{\"storeId\":\"20001\",\"kind\":\"add\",\"time\":" + yesterday + "}"));
        }
        signInWithStore("leiDaPower");
        open("radarscan.activity.RadarFirstPageActivity");
        device.step("click tvOpenRadar");
        device.waitIdle();
        device.step("click 我知道了");
        device.waitIdle();
        device.step("click tvLookReport");
        device.waitIdle();
        assertEquals("RadarReportActivity", device.current().getClass().getSimpleName());
        // After one scan today and the two seeded adds yesterday, today reads "1/0" and yesterday
        // "0/2": the first number counts scans, the second adds.
        assertEquals("1/0", text("today_scan_data_TView"));
        assertEquals("0/2", text("yesterday_scan_data_TView"));

        LineChartData chart = ((LineChartView) device.find("chart")).getLineChartData();
        // Line 0 holds the adds, line 1 the scans, one point a day, today last.
        assertEquals("[0.0, 0.0, 0.0, 2.0, 0.0]", values(chart.getLines().get(0)));
        assertEquals("[0.0, 0.0, 0.0, 0.0, 1.0]", values(chart.getLines().get(1)));
        // Locale.ROOT keeps the MM-dd label format independent of the test machine's locale; index
        // 4 is the last, newest point.
        String today = new java.text.SimpleDateFormat("MM-dd", java.util.Locale.ROOT).format(new java.util.Date());
        assertEquals(today, new String(chart.getAxisXBottom().getValues().get(4).getLabelAsChars()));
        // The y axis reaches the highest day rounded up to ten.
        assertEquals(10f, ((LineChartView) device.find("chart")).getMaximumViewport().top, 0f);

        // The months: this month's scan and yesterday's adds (in this month or the last).
        device.step("click trend_label_month");
        // The chart data is read again because switching to the month view replaces it.
        chart = ((LineChartView) device.find("chart")).getLineChartData();
        assertEquals(1f, chart.getLines().get(1).getValues().get(4).getY(), 0f);
        // Yesterday may fall in the previous month or in this one, so the sum of the last two
        // month points is checked instead of a single point.
        assertEquals(2f, chart.getLines().get(0).getValues().get(3).getY() + chart.getLines().get(0).getValues().get(4).getY(), 0f);
        assertEquals((java.time.LocalDate.now().getMonthValue()) + "月",
                new String(chart.getAxisXBottom().getValues().get(4).getLabelAsChars()));
    }

    /**
     * Joins each point's y value into a list string such as "[0.0, 0.0, 0.0, 2.0, 0.0]", so a
     * whole line is compared in one assertion.
     */
    private static String values(Line line) {
        java.util.List<Float> values = new java.util.ArrayList<Float>();
        for (PointValue value : line.getValues()) {
            values.add(value.getY());
        }
        return values.toString();
    }
}
