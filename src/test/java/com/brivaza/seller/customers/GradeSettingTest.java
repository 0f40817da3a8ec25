/*
 * Drives the grade page's editor and the single grade's settings screen, and checks the server's
 * record of the grade with customerLevelId 2. openVipRow walks from the customer tab to the editor
 * and returns the VIP grade's row. The tests fill that row or the settings screen and save. Each
 * test checks both the toast and the record, so a refusal is shown by the record keeping its
 * earlier amount.
 */
package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivaza.seller.R;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Grade settings: the grade above the default one gets a new discount and purchase amount on the server; an
 * open grade without a purchase amount is refused before anything is sent. The single grade's settings screen (which
 * no screen of this version opens) saves the same way.
 */
public class GradeSettingTest extends CustomersTestBase {

    private JsonObject vip() {
        // Looked up on every call rather than kept, so each assertion reads the record after the
        // save.
        return server.state().find("grades", "customerLevelId", "2");
    }

    /** The grade page's editor, and the row of the VIP grade in it. */
    private View openVipRow() throws Exception {
        openCustomerTab();
        device.step("click customer_manager_grade");
        device.waitIdle();
        device.step("click topbar_right_textview");
        device.waitIdle();
        View row = device.find("VIP客户");
        // Climbs until the view's parent is a LinearLayout held directly by a ScrollView, which
        // makes the view one grade's whole row. The fields found below are then those of the VIP
        // grade and not another grade's.
        while (!(row.getParent() instanceof LinearLayout && ((View) row.getParent()).getParent() instanceof android.widget.ScrollView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void discountAndPurchaseAmountAreSavedOnTheServer() throws Exception {
        View row = openVipRow();
        ((EditText) row.findViewById(R.id.tag_setting_cost_price)).setText("2000");
        device.step("click 9.0");
        // The wheel is turned from 9.0 (row 10) to 8.5 (row 15), as a finger would.
        ((SingleWheelDialog2<?>) ShadowDialog.getLatestDialog()).getWheelView().setCurrentItem(15);
        // Submitting the wheel puts its value in the row, which is why the saved discount is 8.5.
        device.step("click dialog_single_verticalwheel_submit_textview");
        device.step("click 保存");
        device.waitIdle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("8.5", vip().get("discountGrade").getAsString());
        assertEquals("2000", vip().get("purchaseQuota").getAsString());
    }

    @Test
    public void openGradeWithoutPurchaseAmountIsRefused() throws Exception {
        View row = openVipRow();
        ((EditText) row.findViewById(R.id.tag_setting_cost_price)).setText("0");
        device.step("click 保存");
        device.waitIdle();
        assertEquals("满级交易金额不能为空，并且不能为0!", ShadowToast.getTextOfLatestToast());
        assertEquals("1000", vip().get("purchaseQuota").getAsString());
    }

    @Test
    public void gradeSettingsScreenSavesNameAndAmount() throws Exception {
        openCustomerTab();
        device.step("click customer_manager_grade");
        device.waitIdle();
        // Opened straight by intent with groupid 2, the same id vip() looks up.
        device.open(new android.content.Intent(app(), com.brivaza.seller.business.customermanager.activity.GroupSettingActivity.class)
                .putExtra("groupid", 2));
        assertEquals("9.0折", ((android.widget.TextView) device.find("tag_setting_discount")).getText().toString());
        // Amount 0 is refused here with this screen's own message; the later typing sets both
        // fields before the second save.
        device.step("type tag_setting_cost_price 0");
        device.step("click topbar_right_textview");
        assertEquals("交易金额不能为0", ShadowToast.getTextOfLatestToast());
        device.step("type tag_setting_tagname 金牌客户");
        device.step("type tag_setting_cost_price 3000");
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("金牌客户", vip().get("levelName").getAsString());
        assertEquals("3000", vip().get("purchaseQuota").getAsString());
    }
}
