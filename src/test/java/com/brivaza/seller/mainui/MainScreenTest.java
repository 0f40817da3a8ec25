/*
 * Drives the app's main screen, settings, statistics and fans screens through a simulated device
 * against a replacement server whose state each test reads and edits. Most expected figures are
 * worked out from server.state() at assert time instead of being written in, so they track the
 * seed data. The private helpers carry the shared steps: open signs in and launches an activity by
 * class name, text and click read and tap views by id, since counts dated server entries, drag and
 * tapTile act as a finger would. Tests that touch the IM client log out and re-init it first and
 * log out again at the end, because that client is shared across the process.
 */
package com.brivaza.seller.mainui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.R;
import com.brivaza.seller.business.newstatistics.view.MutiColumnChartView;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.statistics.newStatistics.ColumnChartItemBean;
import com.brivaza.sellerbuyer.util.FileDownloader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMOptions;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/** The main screen's jobs: tabs, the worktable's figures, settings (push switch, log out). */
public class MainScreenTest extends AppTestBase {

    /**
     * Signing in comes first so the launched activity finds a session; the wait lets its first
     * loads answer before any assert reads a view.
     */
    private void open(String activity) throws Exception {
        signIn();
        device.open(new Intent().setClassName(app(), activity));
        device.waitIdle();
    }

    /**
     * The view found for the id must be a TextView, or the cast fails the test.
     */
    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void worktableShowsTheStoreFiguresAndTabsSwitch() throws Exception {
        open("com.brivaza.seller.entry.activity.MainActivity");
        // The expected counts are the sizes of the server's lists, so the worktable must show
        // every fan and visit the server holds.
        assertEquals(String.valueOf(server.state().list("fans").size()), text("worktable_focus_count_textview"));
        assertEquals(String.valueOf(server.state().list("visits").size()), text("worktable_visit_count_textview"));
        assertEquals("小明服饰批发", text("worktable_head_store_name_textview"));

        // A fan of store 20001 stamped with the current second in seconds, so the refreshed count
        // should grow by exactly one.
        JsonObject fan = new JsonObject();
        fan.addProperty("storeId", "20001");
        fan.addProperty("userId", 51000);
        fan.addProperty("time", System.currentTimeMillis() / 1000);
        server.state().list("fans").add(fan);
        // Dragging from 10 to 400 pulls the scroll view down and lets go; the count only changes
        // if that release makes the worktable reload from the server.
        drag(device.find("pull_scorll_view"), 10, 400);
        assertEquals(String.valueOf(server.state().list("fans").size()), text("worktable_focus_count_textview"));

        device.step("click shop");
        device.waitIdle();
        // Tabs are fragments of the same activity, looked up by their class name as tag: one is
        // shown, the other hidden rather than removed.
        FragmentActivity main = (FragmentActivity) device.current();
        assertTrue(main.getSupportFragmentManager()
                .findFragmentByTag("com.brivaza.seller.business.shopmanager.home.ShopHomeFragment").isVisible());
        assertTrue(main.getSupportFragmentManager()
                .findFragmentByTag("com.brivaza.seller.business.worktable.WorkTableFragment2").isHidden());
    }

    @Test
    public void theTaskTipNamesTheStoresUnfinishedTaskAndOpensIt() throws Exception {
        // The store has no freight template yet: the worktable asks for one.
        server.state().list("shippings").remove(0);
        open("com.brivaza.seller.entry.activity.MainActivity");
        assertEquals("您还未设置运费模板", text("worktable_task_tip_tv"));
        // The bar is fetched before leaving, so the same view is checked again after coming back.
        View bar = device.find("worktable_task_v");
        click("去设置");
        assertTrue(device.current().getClass().getName().endsWith("ShowInfoCheck$ShopFreightClassifyActivity"));
        assertEquals(View.GONE, bar.getVisibility());
        // back on the worktable its reload finds the store still without a template: the bar names the task again
        device.step("back");
        // The reload is asynchronous, so the test waits for the tip's text rather than asserting
        // at once.
        device.waitFor("您还未设置运费模板");
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("您还未设置运费模板", text("worktable_task_tip_tv"));
    }

    @Test
    public void anIncomingCallOpensTheCallScreenForTheCaller() throws Exception {
        // Logging out and re-initing binds the process-wide client to this test's Application
        // before the main screen starts.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().init(app(), new EMOptions());
        open("com.brivaza.seller.entry.activity.MainActivity");
        // The broadcast uses the SDK's own incoming-call action with a caller and a video type;
        // the main screen must turn it into the call screen with the caller as username and
        // isComingCall set.
        app().sendBroadcast(new Intent(EMClient.getInstance().callManager().getIncomingCallBroadcastAction())
                .putExtra("from", "buyer50001").putExtra("type", "video"));
        device.waitIdle();
        assertEquals("VideoCallActivity", device.current().getClass().getSimpleName());
        assertEquals("buyer50001", device.current().getIntent().getStringExtra("username"));
        assertTrue(device.current().getIntent().getBooleanExtra("isComingCall", false));
        // Signing out again leaves the shared client clean for the next test.
        EMClient.getInstance().logout(true);
    }

    @Test
    public void waitingForShippingOpensTheDealTabOnItsPageInTheSameMainScreen() throws Exception {
        open("com.brivaza.seller.entry.activity.MainActivity");
        FragmentActivity main = (FragmentActivity) device.current();
        device.step("click 待发货");
        device.waitIdle();
        // The same instance proves the 待发货 shortcut switches tabs inside the open activity instead
        // of launching another one.
        assertTrue(device.current() == main);
        Fragment deal = main.getSupportFragmentManager()
                .findFragmentByTag("com.brivaza.seller.business.dealmanager.home.DealHomeFragment");
        assertTrue(deal.isVisible());
        assertTrue(deal.getView().findViewById(R.id.deal_manager_tab_accepted).isSelected());
    }

    @Test
    public void pushSwitchIsSavedOnTheServer() throws Exception {
        open("com.brivaza.seller.business.setting.activity.SettingActivity");
        device.step("click setting_brower_checkbox");
        device.waitIdle();
        // The box starts checked; one click should store pushStatus 2, and a second click puts it
        // back to 1.
        assertEquals(2, server.state().findAccount("seller01").get("pushStatus").getAsInt());
        device.step("click setting_brower_checkbox");
        device.waitIdle();
        assertEquals(1, server.state().findAccount("seller01").get("pushStatus").getAsInt());
    }

    @Test
    public void pushSwitchTheServerDidNotApplyGoesBack() throws Exception {
        open("com.brivaza.seller.business.setting.activity.SettingActivity");
        android.widget.CheckBox push = (android.widget.CheckBox) device.find("setting_brower_checkbox");
        assertTrue(push.isChecked());
        // With the server gone the save fails; up to 20 idle passes give the screen time to put
        // the box back to checked.
        server.stop();
        device.step("click setting_brower_checkbox");
        for (int i = 0; i < 20 && !push.isChecked(); i++) {
            device.waitIdle();
        }
        assertTrue(push.isChecked());
    }

    @Test
    public void clearCacheDeletesTheCachedFiles() throws Exception {
        File picture = File.createTempFile("picture", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The cache records the copy's path in preferences named after FileDownloader; the next
        // line reads the first stored value, so those preferences are expected to hold just this
        // entry.
        FileDownloader.cacheFile(app(), picture, "http://127.0.0.1/files/picture.jpg");
        File cached = new File(String.valueOf(app().getSharedPreferences(FileDownloader.class.getName(), 0)
                .getAll().values().iterator().next()));
        assertTrue(cached.exists());
        open("com.brivaza.seller.business.setting.activity.SettingActivity");
        click("setting_clearcache_textview");
        // The cached copy must be gone once the click and its idle wait are over.
        assertFalse(cached.exists());
        assertEquals("已清理缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutGoesBackToLoginAndEndsTheSession() throws Exception {
        open("com.brivaza.seller.business.setting.activity.SettingActivity");
        device.step("click setting_exit_button");
        // Logging out needs two steps: the exit button and then login_exit.
        device.step("click login_exit");
        device.waitIdle();
        assertEquals("LoginActivity", device.current().getClass().getSimpleName());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    /** Taps the worktable tile that shows the title, as a finger on the grid does. */
    @Test
    public void theShopSchoolTileOpensTheSchoolsPage() throws Exception {
        open("com.brivaza.seller.entry.activity.MainActivity");
        device.step("click 开店学堂");
        device.waitIdle();
        // The school page is checked twice: the address the WebView loaded, then the page that
        // address serves on the replacement server.
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) device.find("wv_client")).getLastLoadedUrl();
        assertEquals(server.getBaseUrl() + "/eellyschool/index.html?isInApp=1", url);
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<title>开店学堂</title>"));
    }

    /**
     * Only tiles laid out as children of the grid are searched; performItemClick goes through the
     * grid's item click listener as a tap would, and a missing title fails the test by name.
     */
    private void tapTile(String title) {
        AdapterView<?> grid = (AdapterView<?>) device.find("dragGridView");
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            // The title view's id is resolved by name in the app's package, since the tile layout
            // is looked up at run time.
            TextView titleView = (TextView) tile.findViewById(tile.getResources().getIdentifier("title_tv", "id", "com.brivaza.seller"));
            // contentEquals compares the characters of any CharSequence, so styled tile text still
            // matches.
            if (titleView != null && title.contentEquals(titleView.getText())) {
                grid.performItemClick(tile, i, grid.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    @Test
    public void radarAndLockFansShowTheUpgradeDialogWhileTheStoreHasNoPower() throws Exception {
        open("com.brivaza.seller.entry.activity.MainActivity");
        tapTile("雷达扫客");
        device.waitIdle();
        // Without the store's power the tile opens a dialog and stays on MainActivity instead of
        // opening the feature.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("MainActivity", device.current().getClass().getSimpleName());
        // the gate offers 知道了 alone: no 确定 that would do nothing
        assertNull(device.find("确定"));
        device.step("click 知道了");
        assertFalse(dialog.isShowing());
        // The second gated tile must show its own dialog after the first was dismissed.
        tapTile("锁粉神器");
        device.waitIdle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("MainActivity", device.current().getClass().getSimpleName());
    }

    /** The store's entries of a collection since the start of the day daysAgo days back (a range of days). */
    private int since(String collection, int daysAgo, int leastStatus) {
        // Start of the local day daysAgo days back in epoch seconds: 0 means since midnight today,
        // 6 gives seven calendar days including today, 29 gives thirty.
        long from = LocalDate.now().minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        int count = 0;
        for (JsonElement element : server.state().list(collection)) {
            JsonObject entry = element.getAsJsonObject();
            // An entry counts when its time is on or after that start and it has no status or one
            // at least leastStatus; every entry of the list is counted, whatever its store.
            count += entry.get("time").getAsLong() >= from
                    && (!entry.has("status") || entry.get("status").getAsInt() >= leastStatus) ? 1 : 0;
        }
        return count;
    }

    private void click(String id) throws Exception {
        device.step("click " + id);
        device.waitIdle();
    }

    @Test
    public void statisticsShowTheChosenRangesFiguresOnTheHomeAndDetailScreens() throws Exception {
        open("com.brivaza.seller.entry.activity.MainActivity");
        tapTile("数据统计");
        device.waitIdle();
        assertEquals("StatisticHomeActivity", device.current().getClass().getSimpleName());
        // Today's view and order figures should equal the server's entries since midnight.
        assertEquals(String.valueOf(since("visits", 0, 0)), text("tv_data_browse"));
        assertEquals(String.valueOf(since("orders", 0, 0)), text("tv_order"));

        click("tv_type_7day");
        assertEquals(String.valueOf(since("visits", 6, 0)), text("tv_data_browse"));
        assertEquals(String.valueOf(since("orders", 6, 0)), text("tv_order"));
        // the chart: a column of turnover for each of the seven days, adding up to the shown total
        List<ColumnChartItemBean> days = ((MutiColumnChartView) device.find("columnChartViewMain")).getFirstItems();
        assertEquals(7, days.size());
        float turnover = 0;
        for (ColumnChartItemBean day : days) {
            turnover += day.itemValue;
        }
        // Commas are stripped so a shown total like 1,234.50 parses as 1234.5, and the column sum
        // may differ from it by at most 0.01.
        assertEquals(Float.parseFloat(text("tv_transaction").replace(",", "")), turnover, 0.01f);

        click("layout_pv");
        assertEquals("PVStatisticActivity", device.current().getClass().getSimpleName());
        assertEquals(String.valueOf(since("visits", 6, 0)), text("tv_pieChart_total"));
        device.step("back");

        // customers' actions: views, collects and shares, orders placed and orders paid
        click("layout_newcustom");
        assertEquals("NewCustomStatisticActivity", device.current().getClass().getSimpleName());
        // The total is visits, plus orders placed, plus orders with status 2 or more counted a
        // second time as paid.
        assertEquals(String.valueOf(since("visits", 6, 0) + since("orders", 6, 0) + since("orders", 6, 2)),
                text("tv_pieChart_total"));
        device.step("back");

        click("layout_mainChart");
        assertEquals("TurnoverStatisticActivity", device.current().getClass().getSimpleName());
        assertEquals(String.valueOf(since("orders", 6, 0)), text("tvTotalOrder"));
        // Switching the detail screen to today must refetch and show only today's orders.
        click("tv_type_today");
        assertEquals(String.valueOf(since("orders", 0, 0)), text("tvTotalOrder"));
    }

    /** Customers' actions list each source, the orders paid among them. */
    @Test
    public void customStatisticsListTheOrdersPaid() throws Exception {
        open("com.brivaza.seller.entry.activity.MainActivity");
        tapTile("数据统计");
        device.waitIdle();
        click("layout_newcustom");
        assertEquals("NewCustomStatisticActivity", device.current().getClass().getSimpleName());
        device.waitFor("付款");
        assertTrue(device.find("付款") != null);
    }

    /** The older statistics screens, opened as the older worktable opens them. */
    @Test
    public void olderStatisticsShowTheWeeksOrdersAndTheMonthsOrderDetail() throws Exception {
        open("com.brivaza.seller.business.oldstatistics.activity.ShopStatisticsActivity");
        // The older screen prefixes today's order count with 今日 and a space.
        assertEquals("今日 " + since("orders", 0, 0), text("text_today_view"));
        ViewGroup chart = (ViewGroup) device.find("success_oder_data_layout");
        // The first child of the order chart layout is tapped to open the order detail.
        chart.getChildAt(0).performClick();
        device.waitIdle();
        assertEquals("TransactionOrderActivity", device.current().getClass().getSimpleName());
        // The detail covers thirty days, from midnight 29 days ago.
        assertEquals(String.valueOf(since("orders", 29, 0)), text("visitor_browe_all"));
    }

    @Test
    public void statisticsWithoutTheStoresDataCloseWithATip() throws Exception {
        open("com.brivaza.seller.business.newstatistics.activity.StatisticHomeActivity");
        // Opened directly, the statistics home has no store data to show, so it finishes at once
        // and explains why in a toast.
        assertTrue(device.current().isFinishing());
        assertEquals("无法获取店铺信息，请检查", ShadowToast.getTextOfLatestToast());
    }

    /** A finger on the view from one height to another, let go there. */
    private void drag(View view, int fromY, int toY) throws Exception {
        // Every event shares one timestamp; the moves go in steps of 10 pixels, so a drag from 10
        // to 400 sends moves at 10, 20 and so on up to 390 before letting go at 400.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int y = fromY; y != toY; y += fromY < toY ? 10 : -10) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, toY, 0));
        device.waitIdle();
    }

    @Test
    public void shopFansComeFromTheServerTwentyAPage() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Twenty-three extra fans, ten days old and a minute apart, push the store past one page
        // of 20.
        for (int i = 0; i < 23; i++) {
            JsonObject fan = new JsonObject();
            fan.addProperty("id", 100 + i);
            fan.addProperty("storeId", "20001");
            fan.addProperty("userId", 51000 + i);
            fan.addProperty("nickName", "粉丝" + i);
            fan.addProperty("type", 2);
            fan.addProperty("time", now - 86400 * 10 - i * 60);
            server.state().list("fans").add(fan);
        }
        open("com.brivaza.seller.entry.activity.MainActivity");
        click("关注数");
        assertEquals("ShopFansActivity", device.current().getClass().getSimpleName());
        // The summary must count the seed's fans together with the 23 added, 25 in all.
        assertTrue(text("shop_fans_summary_textview").contains("25"));
        ListView list = (ListView) device.find("shop_fans_listview");
        // The adapter's count includes header and footer views, so they are taken off to count
        // data rows alone.
        assertEquals(20, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // Selecting the last data row scrolls the list to its end so that a pull can reach the
        // footer.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        device.waitIdle();
        long time = SystemClock.uptimeMillis();
        // A press at 700 and a 10-pixel move start the pull without passing the footer's height.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 700, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, 690, 0));
        // A short pull: letting go there loads nothing, so the footer asks for more pulling.
        assertEquals("上拉加载更多", text("default_load_footer_tv"));
        // Moving on up to 0 in 10-pixel steps pulls 700 pixels in all, far past the footer's
        // height.
        for (int y = 680; y >= 0; y -= 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Past the footer's height: letting go loads the next page.
        assertEquals("松开加载更多", text("default_load_footer_tv"));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 0, 0));
        device.waitIdle();
        // After the release the next page adds the remaining 5 fans to the first 20.
        assertEquals(25, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void unreadDotFollowsTheServersMessagesAndTheImUnreadCount() throws Exception {
        // The IM client is one per process: this test's Application gets it, signed out, so the
        // main screen signs the seller in to it as after a login.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().init(app(), new EMOptions());
        open("com.brivaza.seller.entry.activity.MainActivity");
        // Right after sign-in the dot shows, from unread server messages or IM conversations.
        assertEquals(View.VISIBLE, device.find("worktable_top_message_point_v").getVisibility());

        // Both sources are marked read: status 1 on every server message and every IM
        // conversation, so neither can keep the dot lit.
        for (JsonElement message : server.state().list("messages")) {
            message.getAsJsonObject().addProperty("status", 1);
        }
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            conversation.markAllMessagesAsRead();
        }
        // Going to another screen and back makes the worktable recount unread items when it
        // returns.
        click("关注数");
        device.step("back");
        device.waitIdle();
        assertEquals(View.GONE, device.find("worktable_top_message_point_v").getVisibility());

        JsonObject body = new JsonObject();
        body.addProperty("message", "这件还有货吗？");
        JsonObject message = new JsonObject();
        message.addProperty("msgId", "badge1");
        message.addProperty("from", "buyer50001");
        message.addProperty("to", "seller10001");
        message.addProperty("type", "TXT");
        message.addProperty("time", System.currentTimeMillis());
        message.add("body", body);
        // The replacement server pushes a text message from a buyer to the seller through the IM
        // channel; the loop allows up to 20 idle passes for it to arrive.
        server.state().imDeliver(message);
        for (int i = 0; i < 20 && EMClient.getInstance().chatManager().getUnreadMsgsCount() == 0; i++) {
            device.waitIdle();
        }
        assertEquals(1, EMClient.getInstance().chatManager().getUnreadMsgsCount());
        click("关注数");
        device.step("back");
        device.waitIdle();
        // With server messages still read, the dot now comes from the IM unread count alone.
        assertEquals(View.VISIBLE, device.find("worktable_top_message_point_v").getVisibility());
        EMClient.getInstance().logout(true);
    }
}
