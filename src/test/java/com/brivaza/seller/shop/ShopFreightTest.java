/*
 * Exercises freight templates against the test server. Tests open the freight-type list, or, for
 * screens no other screen starts, open the screen directly with the intent extras its code reads.
 * They then type fees, pick provinces for special-area schemes and save. rows() flattens the
 * server's first stored template into one string per delivery type, so a single assertion covers
 * base fees, over fees and every scheme's provinces in stored order.
 */
package com.brivaza.seller.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.model.template.FreightTemplateHome;
import com.brivaza.seller.model.template.Province;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Freight templates from the shop tab's list: a type's fees, collect on delivery and its special-area
 * schemes (provinces with their own fees), as the server stores them.
 */
public class ShopFreightTest extends AppTestBase {

    /**
     * The $ names a nested class of ShowInfoCheck, which is how Intent.setClassName expects a
     * nested activity to be written.
     */
    private void openFreightList() throws Exception {
        device.open(new Intent().setClassName(app(),
                "com.brivaza.seller.business.shopmanager.activity.ShowInfoCheck$ShopFreightClassifyActivity"));
        device.waitIdle();
    }

    /** The server's rows of one shipping type, as "province:base/over" in stored order. */
    private String rows(String type) {
        // Only the first template in the server's shippings list is read; rows of other delivery
        // types are skipped, and an empty string means the type has none.
        StringBuilder rows = new StringBuilder();
        JsonObject template = server.state().list("shippings").get(0).getAsJsonObject();
        for (JsonElement element : template.getAsJsonArray("rows")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("expressType").getAsString().equals(type)) {
                // A space goes in only once something has been appended, so one row gives "0:10/5"
                // with no leading space, and a default row plus a scheme gives "0:10/5
                // 440000,:8/3".
                rows.append(rows.length() > 0 ? " " : "").append(row.get("provinceId").getAsString()).append(':')
                        .append(row.get("baseFee").getAsString()).append('/').append(row.get("overFee").getAsString());
            }
        }
        return rows.toString();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void templateIsCreatedWithASpecialArea() throws Exception {
        signIn();
        openFreightList();
        // Seeing a type name means the list of types has arrived from the server.
        device.waitFor("货运");
        device.step("click 货运");
        device.waitIdle();
        device.step("type template_firstweight_edittext 10");
        device.step("type template_nextweight_edittext 5");
        // Opens the special-area editor, which reuses the fee field ids with its own values, so
        // the typed 8 and 3 belong to the scheme and not the default row.
        device.step("click template_textview_special_layout");
        device.waitFor("广东省");
        device.step("click 广东省");
        device.step("type template_firstweight_edittext 8");
        device.step("type template_secondweight_edittext 3");
        device.step("click delivery_area_save_textview");
        device.waitIdle();
        // Back returns to the template editor, whose summary row then counts the schemes added.
        device.step("back");
        assertEquals("已添加1个特区方案", text("template_text_special"));
        device.step("click 保存");
        device.waitIdle();
        // Fees come back from the server as decimals such as 10.0, so ".0" is stripped; the comma
        // after 440000 is part of the stored province list.
        assertEquals("0:10/5 440000,:8/3", rows("freight").replace(".0", ""));
        assertEquals("已设置", text("activity_select_way_two"));
    }

    @Test
    public void templateIsEditedWithItsSchemeMovedToMoreProvinces() throws Exception {
        signIn();
        openFreightList();
        device.waitFor("货运");
        device.step("click 快递");
        device.waitIdle();
        // The seeded express template's first fee is loaded into the editor before anything is
        // typed.
        assertEquals("10", text("template_firstweight_edittext"));
        device.step("type template_firstweight_edittext 12");
        device.step("click template_textview_special_layout");
        device.waitIdle();
        // The scheme editor shows the stored fee with two decimals.
        assertEquals("6.00", text("special_delievery_firstweight"));
        assertEquals("广东省", text("activity_special_delivery_scheme_province_message"));
        device.step("click special_delievery_edittext");
        device.waitFor("浙江省");
        device.step("click 浙江省");
        device.step("click delivery_area_save_textview");
        device.waitIdle();
        device.step("back");
        device.step("click 保存");
        device.waitIdle();
        // The moved scheme now lists both province ids in pick order and keeps its 6/2 fees, while
        // only the default base fee changed to 12.
        assertEquals("0:12/5 440000,330000,:6/2", rows("express").replace(".0", ""));
    }

    /** The older editor of all types at once, which no screen starts, with the intent its code reads. */
    @Test
    public void allTypesEditorSavesTheTemplate() throws Exception {
        signIn();
        // The object passed as edit_key holds only a name, so the fee of 10 asserted next must be
        // loaded from the server.
        FreightTemplateHome named = new FreightTemplateHome();
        named.setName("默认运费模板");
        device.open(new Intent().setClassName(app(),
                "com.brivaza.seller.business.shopmanager.activity.ShowInfoCheck$ShopFreightTemplateEditActivity")
                .putExtra("action", 2).putExtra("is_edit", true).putExtra("edit_key", named));
        device.waitFor("广东省");
        assertEquals("10", text("template_firstweight_edittext"));
        // A type step with no text clears the field, so the blank name is refused by toast before
        // any save.
        device.step("type template_edit_name_edittext");
        device.step("click 保存");
        assertEquals("请输入模板名称", ShadowToast.getTextOfLatestToast());
        device.step("type template_edit_name_edittext 默认运费模板");
        device.step("type template_firstweight_edittext 12");
        device.step("click 保存");
        device.waitIdle();
        // All types are saved in one request: express keeps its one-province scheme, EMS keeps its
        // default row, and freight stays empty because it was never set.
        assertEquals("0:12/5 440000:6/2", rows("express").replace(".0", ""));
        assertEquals("0:20/8", rows("EMS").replace(".0", ""));
        assertEquals("", rows("freight"));
    }

    @Test
    public void templateWithoutFeesIsRefused() throws Exception {
        signIn();
        openFreightList();
        device.waitFor("货运");
        device.step("click 货运");
        device.waitIdle();
        device.step("type template_firstweight_edittext 10");
        device.step("click 保存");
        device.waitIdle();
        // Only the first weight was typed, so the template is refused and nothing is stored for
        // freight.
        assertEquals("首重和续重不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("", rows("freight"));
    }

    /** The province picker, which no screen starts, opened for a new area while another area holds 广东省. */
    @Test
    public void provinceOfAnotherAreaIsNotTakenForANewArea() throws Exception {
        signIn();
        // Gson's lenient parsing accepts the unquoted keys and single-quoted values.
        Province held = new Gson().fromJson("{provinceId:'440000',provinceName:'广东省'}", Province.class);
        // all_choose is a list of lists, one inner list of provinces per area already set; here
        // one area holding one province.
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.shopmanager.activity.DeliveryAreaActivity")
                .putExtra("all_choose", new ArrayList<>(Collections.singletonList(new ArrayList<>(Collections.singletonList(held))))));
        device.waitFor("浙江省");
        // Kept before submitting because the picker finishes and device.current() may then return
        // another screen; its result intent is read from this reference.
        Activity picker = device.current();
        // The province already held by another area is not selectable, so only the second click
        // adds a province.
        device.step("click 广东省");
        device.step("click 浙江省");
        device.step("click delivery_area_submit_textview");
        // The unchecked cast holds because the picker returns an ArrayList of Province under
        // last_choose_key.
        assertEquals("[浙江省]", names((ArrayList<Province>) shadowOf(picker).getResultIntent().getSerializableExtra("last_choose_key")));
    }

    private static String names(ArrayList<Province> provinces) {
        ArrayList<String> names = new ArrayList<>();
        for (Province province : provinces) {
            names.add(province.getName());
        }
        return names.toString();
    }
}
