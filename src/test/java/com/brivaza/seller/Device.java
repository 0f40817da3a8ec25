package com.brivaza.seller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * What a person does on the device, for AppRun and the tests: follows the activities the app starts and
 * runs typed steps (show, click ID|TEXT, type ID TEXT, swipe, back, wait, shot NAME, notification, restart) on the
 * current screen.
 */
public class Device {

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private boolean servicesBound;
    private boolean runsServices;

    public Device() {
        remakeReceivers();
    }

    /** A tap on a view that does not take clicks, as a finger does: the nearest ancestor that takes them, else the list hears of its row. */
    private static void clickRow(View target) {
        View row = target;
        while (row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
            if (row.hasOnClickListeners()) {
                row.performClick();
                return;
            }
        }
        if (row.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else if (!target.isClickable()) {
            // a word drawn over the view that takes the tap (a colour's name on its tile): the finger's touch reaches that view
            int[] at = new int[2];
            target.getLocationInWindow(at);
            long now = android.os.SystemClock.uptimeMillis();
            for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                android.view.MotionEvent touch = android.view.MotionEvent.obtain(now, now, action,
                        at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0);
                target.getRootView().dispatchTouchEvent(touch);
                touch.recycle();
            }
        }
    }

    /** Runs one typed step against the current screen. */
    public void step(String step) throws Exception {
        String[] words = step.split(" ", 3);
        switch (words[0]) {
            case "show":
                show();
                break;
            case "click":
                View target = find(step.substring(6).trim());
                if (target == null) {
                    System.out.println("  no view: " + step.substring(6));
                } else {
                    android.graphics.Rect seen = new android.graphics.Rect();
                    if (!target.getGlobalVisibleRect(seen) || seen.height() < target.getHeight()) {
                        // a finger scrolls a view out of sight into it first
                        target.requestRectangleOnScreen(new android.graphics.Rect(0, 0, target.getWidth(), target.getHeight()), true);
                    }
                    if (!target.performClick()) {
                        clickRow(target);
                    }
                }
                settle();
                break;
            case "type":
                View field = find(words[1]);
                if (field instanceof EditText) {
                    ((EditText) field).setText(words.length > 2 ? words[2] : "");
                } else {
                    System.out.println("  no text field: " + words[1]);
                }
                settle();
                break;
            case "enter":
                // the keyboard's action key on a text field: the action the field asks for (search, done...)
                EditText input = (EditText) find(words[1]);
                input.onEditorAction(input.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                settle();
                break;
            case "back":
                if (shownPopup() != null) {
                    shownPopup().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    shownPopup().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (shownDialog() != null) {
                    shownDialog().onBackPressed();
                } else {
                    current().onBackPressed();
                }
                settle();
                break;
            case "swipe":
                swipe();
                settle();
                break;
            case "wait":
                waitIdle();
                break;
            case "shot":
                shot(words.length > 1 ? words[1] : "screen");
                break;
            case "notification":
                openNotification();
                settle();
                break;
            case "restart":
                // the app's task is closed and started again from the home screen; the process and its session live on
                closeAll();
                launch();
                settle();
                break;
            default:
                System.out.println("  unknown step: " + step);
        }
    }

    public Activity current() {
        return screens.peek().get();
    }

    public void open(Intent intent) {
        if (!servicesBound) {
            bindServices();
        }
        if (reuse(intent)) {
            return;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("  start " + cls.getName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            if (!screens.isEmpty() && !current().isFinishing()) {
                // the screen underneath is paused, as on a device; it resumes when this one finishes
                screens.peek().pause();
            }
            screens.push(controller);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes the screens still open, as the end of the app's process does: their timers and threads stop with them. */
    public void closeAll() {
        while (!screens.isEmpty()) {
            try {
                screens.pop().pause().stop().destroy();
            } catch (RuntimeException e) {
                System.out.println("  screen not closed: " + e);
            }
        }
    }

    /** A singleTask screen already open (or a singleTop one on top) gets the new intent, as the system hands it on. */
    private boolean reuse(Intent intent) {
        int mode;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        for (ActivityController<? extends Activity> open : screens) {
            if (open.get().getClass().getName().equals(intent.getComponent().getClassName())
                    && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_TOP && open == screens.peek())) {
                System.out.println("  new intent " + intent.getComponent().getClassName());
                while (screens.peek() != open) {
                    screens.pop().pause().stop().destroy();
                }
                open.newIntent(intent).resume();
                return true;
            }
        }
        return false;
    }

    /** Lets bindService reach the app's own services, as on a device: each one of the manifest that binds. */
    private void bindServices() {
        servicesBound = true;
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ServiceInfo service : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_SERVICES).services) {
                Intent intent = new Intent().setClassName(app, service.name);
                IBinder binder = Robolectric.buildService(Class.forName(service.name).asSubclass(Service.class), intent)
                        .create().get().onBind(intent);
                if (binder != null) {
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
                }
            }
        } catch (Exception e) {
            System.out.println("  services not bound: " + e);
        }
    }

    /**
     * A device makes a manifest receiver when its broadcast comes, after the Application's onCreate; Robolectric
     * made each one before that (a field read from the app's state then stays null): each is made again now.
     */
    private void remakeReceivers() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            List<String> declared = new ArrayList<>();
            for (ActivityInfo receiver : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_RECEIVERS).receivers) {
                declared.add(receiver.name);
            }
            for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
                if (declared.contains(wrapper.broadcastReceiver.getClass().getName())) {
                    app.unregisterReceiver(wrapper.broadcastReceiver);
                    app.registerReceiver(wrapper.broadcastReceiver.getClass().getDeclaredConstructor().newInstance(),
                            wrapper.intentFilter, wrapper.flags);
                }
            }
        } catch (Exception e) {
            System.out.println("  receivers not made again: " + e);
        }
    }

    /** Runs the main looper briefly and follows started or finished activities, as a device would. */
    private void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            android.content.pm.ResolveInfo own = next.getComponent() == null
                    ? RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0) : null;
            if (own != null && own.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                // an action one of the app's own screens declares
                next.setClassName(own.activityInfo.packageName, own.activityInfo.name);
            }
            if (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("  (intent outside the app: " + next + ")");
                continue;
            }
            open(next);
        }
        while (screens.size() > 1 && current().isFinishing()) {
            ActivityController<? extends Activity> done = screens.pop();
            done.pause().stop().destroy();
            handBack(done.get(), current());
            if (!current().isFinishing()) {
                // a finished screen underneath (the launcher, the guide) is not shown again
                screens.peek().resume();
            }
        }
    }

    /** From now on runs the services the app starts whenever time passes, as a device does (AppRun). */
    public void runServices() {
        runsServices = true;
    }

    /** Runs the services the app has started since the last call, each once; says whether there were any. */
    public boolean startServices() throws Exception {
        Intent intent;
        boolean ran = false;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                continue;
            }
            System.out.println("  service " + intent.getComponent().getClassName());
            Service service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Service.class), intent).create().get();
            if (service instanceof IntentService) {
                java.lang.reflect.Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(service, intent);
            } else {
                service.onStartCommand(intent, 0, 1);
            }
            ran = true;
        }
        return ran;
    }

    /** Hands a finished screen's result to the screen that started it for one, as the system does. */
    private static void handBack(Activity done, Activity caller) {
        try {
            shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without asking for a result
        }
    }

    /** Lets time pass and runs the main looper until no request has been answered for a while. */
    public void waitIdle() throws InterruptedException {
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 10; i++) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            if (runsServices) {
                try {
                    startServices();
                } catch (Exception e) {
                    System.out.println("  service failed: " + e);
                }
            }
            Thread.sleep(50);
            quiet = idle ? quiet + 1 : 0;
        }
    }

    private View root() {
        Dialog dialog = shownDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** The latest dialog still showing over the current screen (a loading dialog closed over another leaves that one). */
    private Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null && onCurrent(dialog.getContext())) {
                return dialog;
            }
        }
        return null;
    }

    /** The latest popup window (a menu dropped from a view) still showing over the current screen. */
    private View shownPopup() {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i);
            if (view.getClass().getName().startsWith("android.widget.PopupWindow") && view.isShown()
                    && onCurrent(view.getContext())) {
                return view;
            }
        }
        return null;
    }

    /** Whether a dialog or popup stands over the current screen (one left showing under a started screen does not). */
    private boolean onCurrent(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || screens.isEmpty() || context == current();
    }

    /** Swipes the first page view on the screen to its next page, as a finger would. */
    private void swipe() {
        List<View> all = new ArrayList<>();
        collect(root(), all);
        for (View view : all) {
            if (view instanceof android.support.v4.view.ViewPager) {
                android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view;
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                return;
            }
        }
        System.out.println("  nothing to swipe");
    }

    /** Waits until the screen shows the view (filled by a reply; slower on a loaded machine). */
    public void waitFor(String key) throws InterruptedException {
        for (int i = 0; i < 20 && find(key) == null; i++) {
            waitIdle();
        }
    }

    /** Waits until the latest toast shows the text (its reply is slower on a loaded machine). */
    public void waitForToast(String text) throws InterruptedException {
        for (int i = 0; i < 20 && !text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) {
            waitIdle();
        }
    }

    /** A finger pulls the list up past its end (scrolled to its last row, the footer below it); the reply is not waited for. */
    public void pullUp(android.widget.ListView list) throws InterruptedException {
        list.setSelection(list.getCount() - 2);
        waitIdle();
        long time = android.os.SystemClock.uptimeMillis();
        int[][] moves = {{android.view.MotionEvent.ACTION_DOWN, 400}, {android.view.MotionEvent.ACTION_MOVE, 250},
                {android.view.MotionEvent.ACTION_MOVE, 100}, {android.view.MotionEvent.ACTION_UP, 100}};
        for (int[] move : moves) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, move[0], 100, move[1], 0));
        }
    }

    public View find(String key) {
        View popup = shownPopup();
        View found = popup != null ? find(popup, key) : null;
        return found != null ? found : find(root(), key);
    }

    private static View find(View root, String key) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(key, "id", "com.brivaza.seller");
        if (id != 0 && root.findViewById(id) != null) {
            return root.findViewById(id);
        }
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View view : all) {
            if (view instanceof TextView && key.contentEquals(((TextView) view).getText()) && view.isShown()) {
                return view;
            }
        }
        for (View view : all) {
            // an empty field shows its hint
            if (view instanceof TextView && ((TextView) view).length() == 0 && key.contentEquals(String.valueOf(((TextView) view).getHint()))
                    && view.isShown()) {
                return view;
            }
        }
        for (View view : all) {
            // a word drawn with spaces around it (the province tags)
            if (view instanceof TextView && key.equals(((TextView) view).getText().toString().trim()) && view.isShown()) {
                return view;
            }
        }
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d)").matcher(key);
        if (nth.matches()) {
            // TEXT#N: the N-th of several views that show the same text
            int n = Integer.parseInt(nth.group(2));
            for (View view : all) {
                if (view instanceof TextView && nth.group(1).contentEquals(((TextView) view).getText()) && view.isShown() && --n == 0) {
                    return view;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private void show() {
        System.out.println("  screen: " + current().getClass().getName());
        print("  ", current().getWindow().getDecorView());
        Dialog dialog = shownDialog();
        if (dialog != null) {
            System.out.println("  dialog:");
            print("    ", dialog.getWindow().getDecorView());
        }
        if (shownPopup() != null) {
            System.out.println("  popup:");
            print("    ", shownPopup());
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("  toast: " + toast);
        }
    }

    private static void print(String indent, View root) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View view : all) {
            if (!(view instanceof TextView) || !view.isShown()) {
                continue;
            }
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() == 0 && (hint == null || hint.length() == 0)) {
                continue;
            }
            String name = view.getId() == View.NO_ID ? "-" : idName(view);
            System.out.println(indent + name + ": " + (text.length() > 0 ? text : "[" + hint + "]"));
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + view.getId();
        }
    }

    private void shot(String name) throws Exception {
        View view = root();
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        View popup = shownPopup();
        if (popup != null) {
            WindowManager.LayoutParams place = (WindowManager.LayoutParams) popup.getLayoutParams();
            canvas.translate(place.x, place.y);
            popup.draw(canvas);
        }
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  shot " + out.getPath() + " (" + width + "x" + height + ")");
    }

    /** Taps the newest notification: its intent is sent, and one that cancels itself on a tap goes. */
    private void openNotification() throws PendingIntent.CanceledException {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        StatusBarNotification newest = null;
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            if (posted.getNotification().contentIntent != null && (newest == null || posted.getPostTime() >= newest.getPostTime())) {
                newest = posted;
            }
        }
        if (newest == null) {
            System.out.println("  no notification");
            return;
        }
        Notification notification = newest.getNotification();
        CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        System.out.println("  notification: " + (text != null ? text : notification.tickerText));
        notification.contentIntent.send();
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            manager.cancel(newest.getTag(), newest.getId());
        }
    }

    /** Launches the manifest's launcher activity, as the home screen does. */
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }
}
