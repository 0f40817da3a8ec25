/*
 * Sets up the goods tests that start from the main screen's goods tab. Before each test, the app's
 * static singletons are reset by reflection and AppManager is initialised again. The helpers sign
 * in and open the tab, poll until background uploads reach the server, and find and click only
 * views that are visible.
 */
package com.brivaza.seller.goods;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.init.AppManager;
import com.brivaza.seller.init.UserSession;

import org.junit.Before;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayDeque;

/** The goods tests that start from the main screen's goods tab. */
abstract class GoodsTabTestBase extends AppTestBase {

    /**
     * The app's singletons live once per process, as on a device; each test here is a new start of
     * the app, so those of earlier tests in this JVM (bus, store state, session, database) go first.
     */
    @Before
    public void freshProcessSingletons() throws Exception {
        // Every field listed is static, so set(null, ...) clears it for the whole JVM.
        for (Field field : new Field[]{EventBus.class.getDeclaredField("defaultInstance"),
                PermissionChecker.class.getDeclaredField("instance"),
                UserSession.class.getDeclaredField("instance"), UserSession.class.getDeclaredField("prefs"),
                AppManager.class.getDeclaredField("dbHelper"), AppManager.class.getDeclaredField("session"),
                AppManager.class.getDeclaredField("initialized")}) {
            field.setAccessible(true);
            // boolean fields are set to false and every other field to null.
            field.set(null, field.getType() == boolean.class ? Boolean.FALSE : null);
        }
        // Runs after all the fields are cleared, so the app starts from empty state.
        AppManager.init3(app());
    }

    void openGoodsTab() throws Exception {
        signIn();
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.entry.activity.MainActivity"));
        device.waitIdle();
        device.step("click goods");
        device.step("wait");
    }

    /** Lets the background upload run until the server holds the item. */
    void waitFor(String list, String field, String value) throws Exception {
        // Polls at most 30 rounds and returns without failing if the item never arrives, leaving
        // the check to the caller's assert.
        for (int i = 0; i < 30 && server.state().find(list, field, value) == null; i++) {
            device.waitIdle();
        }
        // One more round lets the app handle the server's reply after the item appears.
        device.waitIdle();
    }

    /** The first view with the id that is on screen (the hidden tab pages hold the same ids). */
    View shown(String id) {
        return shown(device.current().getWindow().getDecorView(), id);
    }

    View shown(View root, String id) {
        // getIdentifier gives 0 for an unknown name, and views without an id hold -1, so an
        // unknown name matches no view and the search returns null.
        int viewId = app().getResources().getIdentifier(id, "id", app().getPackageName());
        ArrayDeque<View> views = new ArrayDeque<View>();
        views.add(root);
        // Breadth-first, so the shallowest visible match wins.
        while (!views.isEmpty()) {
            View view = views.poll();
            // A hidden view's whole subtree is skipped, since its children are never queued.
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (view.getId() == viewId) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    void tap(String id) throws Exception {
        // Throws NullPointerException when no visible view has the id.
        shown(id).performClick();
        device.waitIdle();
    }
}
