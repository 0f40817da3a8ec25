package com.brivaza.seller.mainui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.init.UserSession;

import org.junit.Test;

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
}
