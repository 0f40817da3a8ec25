/*
 * Checks that the shared dialogs report the user's choice through their listeners. Each test opens
 * a dialog on an activity built by Robolectric and presses its buttons through device steps. It
 * then asserts what the listeners appended to one list. The list gathers results in call order
 * across a whole test, so each asserted position depends on every earlier step. The region part
 * also writes a row to the app database and deletes it again.
 */
package com.brivaza.seller.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.widget.EditText;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;
import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.seller.common.dialog.DateRangePickerDialog;
import com.brivaza.seller.common.dialog.EditTextDialog;
import com.brivaza.seller.common.dialog.EditTextDialogListener;
import com.brivaza.seller.common.dialog.RegionPickerCallback;
import com.brivaza.seller.common.dialog.RegionPickerDialog;
import com.brivaza.seller.common.dialog.SingleWheelDialog;
import com.brivaza.seller.common.dialog.TimeRangePickerListener;
import com.brivaza.seller.init.AppManager;
import com.brivaza.seller.model.openshop.RegionLocation;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The common dialogs hand back what the user chose. */
public class CommonDialogsTest extends AppTestBase {

    private FragmentActivity host;
    /**
     * Results in the order the listeners fired; each test instance has its own list, and the
     * positions asserted below count every entry added earlier in the same test.
     */
    private final List<String> told = new ArrayList<>();

    @Before
    public void openHost() {
        host = Robolectric.setupActivity(FragmentActivity.class);
    }

    @Test
    public void confirmAndNumberInputReportTheAnswer() throws Exception {
        ConfirmDialog confirm = new ConfirmDialog(host, "删除该商品？");
        confirm.setListener(new ConfirmListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {
                told.add("confirm");
            }

            @Override
            public void onCancel() {
                told.add("cancel");
            }
        });
        confirm.show();
        // Cancel first, then confirm on the same dialog shown again, so the expected order is
        // cancel then confirm.
        device.step("click 取消");
        confirm.show();
        device.step("click 确定");
        assertEquals(Arrays.asList("cancel", "confirm"), told);

        EditTextDialog number = new EditTextDialog(host);
        number.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Five digits are appended but only the first three are expected back, so the length limit
        // must cut the typed text.
        number.setMaxLength(3);
        number.setListener(new EditTextDialogListener() {
            @Override
            public void onCancel(EditTextDialog dialog) {
            }

            @Override
            public void onSubmit(EditTextDialog dialog, EditText editText) {
                told.add(editText.getText().toString());
                // The listener dismisses the dialog itself, and the isShowing check below relies
                // on this call.
                dialog.dismiss();
            }
        });
        number.show();
        ((EditText) device.find("edit_input_edittext")).append("12345");
        device.step("click 确定");
        // Index 2 because the confirm dialog already added two entries.
        assertEquals("123", told.get(2));
        assertFalse(number.isShowing());
    }

    @Test
    public void pickersReportTheChosenOptionAndRegion() throws Exception {
        SingleWheelDialog<String> options = new SingleWheelDialog<>(host);
        // Confirming without scrolling reports the index set here, so the wheel must start on item
        // 2.
        options.setItems(Arrays.asList("女装", "男装", "童装")).setCurrentIndex(2)
                .setListener(index -> told.add("option " + index));
        options.show();
        device.step("click 确定");
        assertEquals("option 2", told.get(0));

        // The region picker over the local region database: a city id it doesn't hold falls back to the first city.
        RegionPickerDialog regions = new RegionPickerDialog(host);
        regions.setRegion(440000, 440300).setCallback(new RegionPickerCallback() {
            @Override
            public void onRegionCancel() {
                told.add("cancel");
            }

            @Override
            public void onRegionSelected(RegionPickerDialog dialog, RegionLocation province, RegionLocation city) {
                told.add(province.getRegionName() + " " + city.getRegionName());
            }
        });
        regions.show();
        device.step("click 确定");
        // The same dialog instance is reused, so a setRegion call after a show must replace the
        // earlier pair.
        regions.setRegion(330000, 999999);
        regions.show();
        device.step("click 确定");
        assertEquals(Arrays.asList("option 2", "广东省 深圳市", "浙江省 杭州市"), told);
        // A province the database holds without cities, chosen again (its city id 0): the city is the empty placeholder.
        SQLiteDatabase regionDb = AppManager.getAppDatabase().getWritableDatabase();
        // The new row has no children in the table, so this province has no cities; the finally
        // block deletes it so the table is as before for other tests.
        regionDb.execSQL("insert into region (gb_code, area_name, zip_code, parent_code) values (500000, '重庆市', 400000, 1)");
        try {
            regions = new RegionPickerDialog(host);
            regions.setRegion(500000, 0).setCallback(new RegionPickerCallback() {
                @Override
                public void onRegionCancel() {
                }

                @Override
                public void onRegionSelected(RegionPickerDialog dialog, RegionLocation province, RegionLocation city) {
                    // The id is appended as well, so an empty name with id 0 gives 重庆市 0.
                    told.add(province.getRegionName() + " " + city.getRegionName() + city.getRegionId());
                }
            });
            regions.show();
            device.step("click 确定");
        } finally {
            regionDb.execSQL("delete from region where gb_code = 500000");
        }
        // remove rather than get, so the list is back to three entries and the date range result
        // lands at index 3.
        assertEquals("重庆市 0", told.remove(3));

        // The month argument counts from zero: month 2 comes back as 2024-03 in the assertion
        // below.
        long start = DateFormatUtil.toMillis(2024, 2, 1);
        long end = DateFormatUtil.toMillis(2024, 2, 5);
        new DateRangePickerDialog(host).setSelectedRange(start, end).setCallback(new TimeRangePickerListener() {
            @Override
            public void onCancel(DateRangePickerDialog dialog) {
            }

            @Override
            public void onSubmit(DateRangePickerDialog dialog, long startTime, long endTime) {
                told.add(DateFormatUtil.toDateString(new Date(startTime)) + "~"
                        + DateFormatUtil.toDateString(new Date(endTime)));
            }
        }).show();
        device.step("click 确定");
        assertEquals("2024-03-01~2024-03-05", told.get(3));
    }
}
