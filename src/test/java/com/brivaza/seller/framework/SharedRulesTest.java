/*
 * Calls the shared helpers directly, not through a screen: input filters on bare EditTexts, date
 * and amount formatters, the region lookups, the PermissionChecker singleton and the LoadingView2
 * page around the freight list layout. Each check pairs a concrete input with the output the
 * helper must give. The permission test first resets the singleton by reflection, so its results
 * don't depend on earlier tests. The two page tests move the main looper's clock by hand, to place
 * the content reply before or after the loading bee starts.
 */
package com.brivaza.seller.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.brivaza.framework.util.CharsetInputFilter;
import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.MathUtil;
import com.brivaza.framework.util.NumericRegexFilter;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.framework.util.TextLengthUtil;
import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The shared rules the jobs rest on: text filters, formatters, the region database, the store permission rule and a page's loading state. */
public class SharedRulesTest extends AppTestBase {

    /**
     * Clearing then appending runs the filters over the new text as if typed; the return value is
     * what they kept.
     */
    private static String typed(EditText field, String text) {
        field.setText("");
        field.append(text);
        return field.getText().toString();
    }

    @Test
    public void textFiltersKeepOnlyWhatTheirRuleAllows() {
        EditText field = new EditText(app());
        // The pattern is tested per character: "a-b 1中2" keeps a, b, 1 and 2.
        InputFilterHelper.addFilter(field, new RegexInputFilter("[0-9a-zA-Z]"));
        assertEquals("ab12", typed(field, "a-b 1中2"));
        // A filter added later runs after the one already there.
        InputFilterHelper.addFilter(field, new CharsetInputFilter("0123456789"));
        assertEquals(2, field.getFilters().length);
        // The regex lets all of "a1b2" through, and the digit set then drops the letters, leaving
        // 12.
        assertEquals("12", typed(field, "a1b2"));

        EditText price = new EditText(app());
        // Up to five whole digits and up to two decimals: "12.3" and then 4 fit, but the 5 would
        // make three decimals and is dropped.
        price.setFilters(new android.text.InputFilter[]{new NumericRegexFilter("\\d{1,5}(\\.\\d{0,2})?")});
        price.append("12.3");
        price.append("4");
        price.append("5");
        assertEquals("12.34", price.getText().toString());

        EditText limited = new EditText(app());
        // Cut at four characters, so abcdef becomes abcd.
        TextLengthUtil.limitLength(limited, app(), 4);
        assertEquals("abcd", typed(limited, "abcdef"));
        // The expected counts for "中文ab1" are 2 and 3.
        assertTrue(Arrays.equals(new int[]{2, 3}, TextLengthUtil.countChars("中文ab1")));
    }

    @Test
    public void formattersGiveTheDayAndAmountAsWritten() {
        // The month is zero-based here: 2 gives March.
        assertEquals("2024-03-05", DateFormatUtil.formatDate(2024, 2, 5));
        // The weekday comes with a leading space.
        assertEquals(" 星期二", DateFormatUtil.getDateSuffix(2024, 2, 5));
        Date now = new Date();
        // Start of today minus one second, which is 23:59:59 yesterday; Date's getYear counts from
        // 1900, hence the addition.
        Date yesterday = new Date(DateFormatUtil.toMillis(1900 + now.getYear(), now.getMonth(), now.getDate()) - 1000);
        assertEquals("今天", DateFormatUtil.getRelativeDay(now));
        assertEquals("昨天", DateFormatUtil.getRelativeDay(yesterday));
        assertEquals("昨天 23:59", DateFormatUtil.formatChatTime(yesterday));
        // A date in an earlier year is shown by its year alone.
        assertEquals("2019", DateFormatUtil.getRelativeDay(new Date(DateFormatUtil.toMillis(2019, 0, 1))));
        // A delta of 0 asks for exactly the double 9.9.
        assertEquals(9.9, MathUtil.subtract(10.1f, 0.2f), 0);
    }

    @Test
    public void theRegionDatabaseGivesProvincesAndTheirSubRegions() {
        List<String> provinces = names(RegionLocation.getProvinces());
        assertTrue(provinces.containsAll(Arrays.asList("广东省", "浙江省", "北京市")));
        // The cities of 440000, in order.
        ArrayList<RegionLocation> cities = RegionLocation.getSubRegion(440000);
        assertEquals(Arrays.asList("广州市", "深圳市"), names(cities));
        RegionLocation guangzhou = RegionLocation.searchRegion(cities, 440100);
        // searchRegion picks 440100 from the list, and its zip code is 510000.
        assertEquals(510000, guangzhou.getZipCode());
        assertEquals(Arrays.asList("荔湾区"), names(RegionLocation.getSubRegion(guangzhou.getRegionId())));
        // A district has no sub-regions, so the list is empty, not null.
        assertTrue(RegionLocation.getSubRegion(440103).isEmpty());
    }

    private static List<String> names(List<RegionLocation> regions) {
        List<String> names = new ArrayList<>();
        for (RegionLocation region : regions) {
            names.add(region.getRegionName());
        }
        return names;
    }

    @Test
    public void thePermissionRuleBlocksByStoreState() throws Exception {
        // The singleton is cleared by reflection so this test gets a fresh checker whatever ran
        // before.
        Field instance = PermissionChecker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PermissionChecker checker = PermissionChecker.getInstance(app());
        int[] told = new int[1];
        // Keeps the last state the checker reported.
        checker.addStoreStateListener((data, state) -> told[0] = state);

        // No store data yet (15): nothing blocked.
        assertFalse(checker.isDenied(PermissionChecker.LEVEL_WORKTABLE));
        // State 1 stays 1 and blocks nothing; the listener is told 1.
        assertEquals(1, blockedAfter(checker, 1, 0));
        assertEquals(1, told[0]);
        // Closed: all blocked, and the reason is told.
        assertEquals(2, blockedAfter(checker, 2, 0));
        // The context form of isDenied reports a block for the deal level while the store is
        // closed.
        assertTrue(checker.isDenied(app(), -1, PermissionChecker.LEVEL_DEAL));
        // Pending or expired: only the deals stay open.
        assertEquals(3, blockedAfter(checker, 3, 0));
        // State 3 leaves deals open while the worktable is blocked.
        assertFalse(checker.isDenied(PermissionChecker.LEVEL_DEAL));
        assertTrue(checker.isDenied(PermissionChecker.LEVEL_WORKTABLE));
        // A user with no store: all blocked, whatever the state says.
        assertEquals(14, blockedAfter(checker, 1, 1));
        assertTrue(checker.isDenied(PermissionChecker.LEVEL_DEAL));
        // Data without a state takes the fallback.
        StoreData unknown = new StoreData();
        // StoreData with no state set: the given fallback 4 becomes the state, and it blocks
        // nothing.
        checker.saveStoreData(unknown, 4);
        assertEquals(4, checker.getStoreState());
        assertFalse(checker.isDenied(app()));
    }

    /** Updates the checker with a store in the given state; answers the state and checks only 2, 3, 14 block work. */
    private static int blockedAfter(PermissionChecker checker, int storeState, int noStoreUser) {
        StoreData data = new StoreData();
        data.setStoreState(storeState);
        data.setIsNoStoreUser(noStoreUser);
        checker.update(data);
        int state = checker.getStoreState();
        // The one rule behind every call: the worktable is blocked exactly for states 2, 3 and 14.
        assertEquals(state == 2 || state == 3 || state == 14, checker.isDenied(PermissionChecker.LEVEL_WORKTABLE));
        return state;
    }

    /** Sets the freight list's layout, inside a loading page, as the activity's content. */
    private static LoadingView2 freightListPage(Activity activity) {
        // The builder's loading page wraps the freight list layout; the returned page switches
        // between loading and content.
        LoadingView2 page = new PageLayoutBuilder(activity).build();
        activity.setContentView(page.createContentView(com.brivaza.seller.R.layout.activity_select_transport_way_list));
        return page;
    }

    /** A page that loads twice (as the freight list does) shows its content when the second reply comes after the loading bee has flown off. */
    @Test
    public void aPageShowsItsContentForAReplyAfterTheBeeHasGone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingView2 page = freightListPage(activity);
        android.view.View list = activity.findViewById(com.brivaza.seller.R.id.activity_select_transport_way_list);
        page.showLoading();
        // Two seconds on the fake clock let the delayed bee start before the first reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.showContent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(list.isShown());
        // A second reply after the bee has gone must still leave the list shown.
        page.showContent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(list.isShown());
    }

    /** A page whose reply comes before the loading bee's delayed start shows its content, on its first load and on a reload. */
    @Test
    public void aPageShowsItsContentForAReplyBeforeTheBeeHasStarted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingView2 page = freightListPage(activity);
        android.view.View list = activity.findViewById(com.brivaza.seller.R.id.activity_select_transport_way_list);
        // Runs twice, to cover the first load and a reload on the same page.
        for (int load = 0; load < 2; load++) {
            page.showLoading();
            // The reply comes at once, before the bee's delayed start.
            page.showContent();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(list.isShown());
        }
    }
}
