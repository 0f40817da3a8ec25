package com.brivaza.seller.mainui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.init.UserSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's jobs: tabs, the worktable's figures, settings (push switch, log out). */
public class MainScreenTest extends AppTestBase {

    private void open(String activity) throws Exception {
        signIn();
        device.open(new Intent().setClassName(app(), activity));
        device.waitIdle();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void worktableShowsTheStoreFiguresAndTabsSwitch() throws Exception {
        open("com.brivaza.seller.entry.activity.MainActivity");
        assertEquals(String.valueOf(server.state().list("fans").size()), text("worktable_focus_count_textview"));
        assertEquals(String.valueOf(server.state().list("visits").size()), text("worktable_visit_count_textview"));
        assertEquals("小明服饰批发", text("worktable_head_store_name_textview"));

        device.step("click shop");
        device.waitIdle();
        FragmentActivity main = (FragmentActivity) device.current();
        assertTrue(main.getSupportFragmentManager()
                .findFragmentByTag("com.brivaza.seller.business.shopmanager.home.ShopHomeFragment").isVisible());
        assertTrue(main.getSupportFragmentManager()
                .findFragmentByTag("com.brivaza.seller.business.worktable.WorkTableFragment2").isHidden());
    }

    @Test
    public void pushSwitchIsSavedOnTheServer() throws Exception {
        open("com.brivaza.seller.business.setting.activity.SettingActivity");
        device.step("click setting_brower_checkbox");
        device.waitIdle();
        assertEquals(2, server.state().findAccount("seller01").get("pushStatus").getAsInt());
        device.step("click setting_brower_checkbox");
        device.waitIdle();
        assertEquals(1, server.state().findAccount("seller01").get("pushStatus").getAsInt());
    }

    @Test
    public void logOutGoesBackToLoginAndEndsTheSession() throws Exception {
        open("com.brivaza.seller.business.setting.activity.SettingActivity");
        device.step("click setting_exit_button");
        device.step("click login_exit");
        device.waitIdle();
        assertEquals("LoginActivity", device.current().getClass().getSimpleName());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    /** Taps the worktable tile that shows the title, as a finger on the grid does. */
    private void tapTile(String title) {
        AdapterView<?> grid = (AdapterView<?>) device.find("dragGridView");
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            TextView titleView = (TextView) tile.findViewById(tile.getResources().getIdentifier("title_tv", "id", "com.brivaza.seller"));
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("MainActivity", device.current().getClass().getSimpleName());
        dialog.dismiss();
        tapTile("锁粉神器");
        device.waitIdle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("MainActivity", device.current().getClass().getSimpleName());
    }

    @Test
    public void statisticsOpenFromTheWorktableWithTheServersFigures() throws Exception {
        open("com.brivaza.seller.entry.activity.MainActivity");
        tapTile("数据统计");
        device.waitIdle();
        assertEquals("StatisticHomeActivity", device.current().getClass().getSimpleName());
        assertTrue(text("tv_data_browse").matches("\\d+"));
        assertTrue(text("tv_order").matches("\\d+"));
    }
}
