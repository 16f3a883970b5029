package com.FENSARO.Infinite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Plays the Android system for the app under Robolectric: runs the main looper in step with real time
 * (replies from the panel arrive on other threads), creates the services and activities the app starts,
 * keeps the back stack, and finds, taps and prints views by their B4A names.
 */
public class Host {
    /**
     * Top of the deque is the shown activity; the ones below are paused and stopped.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * One controller per service class: a second start reuses it and only calls onStartCommand
     * again.
     */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /** Intents the app started for other apps (no component of its own, e.g. a share): kept, not launched. */
    public final java.util.List<Intent> outside = new java.util.ArrayList<>();

    public Host() {
        newProcess();
    }

    /** Robolectric keeps static fields from test to test: give every module the state of a new process. */
    private static void newProcess() {
        // Needs the compiled classes in target/classes. listFiles returns null when that directory
        // is absent, and the loop then throws.
        java.io.File[] classes = new java.io.File("target/classes/com/FENSARO/Infinite").listFiles();
        for (java.io.File f : classes) {
            String name = f.getName();
            // Only top-level classes: names with "$" are inner or anonymous classes, not modules.
            if (name.endsWith(".class") && !name.contains("$"))
                try {
                    reset(Class.forName("com.FENSARO.Infinite." + name.replace(".class", "")));
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
        }
        try {
            reset(Class.forName("anywheresoftware.b4a.objects.ServiceHelper$StarterHelper"));
            // BA keeps its waiters in a static list; items left there would carry over into the
            // next test.
            Field waiters = Class.forName("anywheresoftware.b4a.BA").getDeclaredField("waiters");
            waiters.setAccessible(true);
            ((java.util.List<?>) waiters.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        anywheresoftware.b4a.objects.FirebaseNotificationsService.topics.clear();
    }

    private static void reset(Class<?> cls) {
        for (Field f : cls.getDeclaredFields()) {
            // Only non-final statics can be set. Final ones and instance fields are skipped.
            if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || java.lang.reflect.Modifier.isFinal(f.getModifiers()))
                continue;
            String n = f.getName();
            try {
                f.setAccessible(true);
                boolean component = Activity.class.isAssignableFrom(cls) || Service.class.isAssignableFrom(cls);
                // A screen or service with these nulled builds its process state again when it
                // next starts, as on a fresh launch.
                if (component && (n.equals("processBA") || n.equals("mostCurrent") || n.equals("previousOne")))
                    f.set(null, null);
                else if (n.equals("isFirst"))
                    f.set(null, true);
                else if (n.equals("processGlobalsRun") || n.equals("afterFirstLayout") || n.startsWith("starter"))
                    f.set(null, false);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public Host start(Class<? extends Activity> launcher) {
        launch(new Intent(RuntimeEnvironment.getApplication(), launcher));
        return pump(300);
    }

    /** Copies core.db where the app keeps it (as its first run does) and runs SQL on it before the start. */
    public Host db(String... statements) throws java.io.IOException {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "core.db");
        // Copied only once, so later calls run their SQL on the same file and keep earlier
        // changes.
        if (!f.exists())
            java.nio.file.Files.copy(new java.io.File("src/main/assets/core.db").toPath(), f.toPath());
        // Flags 0 opens read-write without creating, so the file must exist; the copy above sees
        // to that.
        android.database.sqlite.SQLiteDatabase sql = android.database.sqlite.SQLiteDatabase.openDatabase(f.getPath(), null, 0);
        for (String s : statements)
            sql.execSQL(s);
        sql.close();
        return this;
    }

    /** The first column of the first row that a query on the app's core.db finds. */
    public static String query(String sql, String... args) {
        // Like db() but with no copy: core.db must already exist, or opening fails. Returns null
        // when no row matches.
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "core.db");
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(f.getPath(), null, 0);
                android.database.Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Real time up to which the looper has run: it is kept in step with the wall clock. */
    private long clock = System.currentTimeMillis();

    /** Runs the looper and the host's duties for about ms milliseconds of real (and looper) time. */
    public Host pump(long ms) {
        // Advances the looper by the real time passed since the last call. Delayed messages then
        // fire no sooner than on a phone, and replies from other threads have time to land.
        long end = System.currentTimeMillis() + ms;
        // do/while runs at least one round even for ms 0.
        do {
            long now = System.currentTimeMillis();
            // Math.max keeps the step from going negative if the wall clock moves back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - clock)));
            clock = now;
            duties();
            try {
                // Gives the panel's threads time to answer between rounds.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        return this;
    }

    /** Pumps until the condition holds or ms run out; returns whether it holds. */
    public boolean until(java.util.function.BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        // The condition is checked before any pump, so a condition that already holds costs no
        // time.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                return false;
            pump(20);
        }
        return true;
    }

    private void duties() {
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        Intent in;
        // Services first: an activity the app starts may expect its service to be running.
        while ((in = app.getNextStartedService()) != null)
            startService(in);
        while ((in = app.getNextStartedActivity()) != null)
            if (in.getComponent() == null)
                outside.add(in);
            else
                launch(in);
        ActivityController<? extends Activity> top = stack.peek();
        // Only the top is checked, one screen per call; a second finishing screen below is handled
        // on the next round.
        if (top != null && top.get().isFinishing()) {
            stack.pop();
            top.pause().stop().destroy();
            ActivityController<? extends Activity> below = stack.peek();
            if (below != null)
                below.restart().resume().visible();
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent in) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(in.getComponent().getClassName());
            ServiceController<? extends Service> sc = services.get(cls);
            if (sc == null) {
                sc = Robolectric.buildService(cls, in).create();
                services.put(cls, sc);
            }
            // startId is always 1, whichever start this is.
            sc.get().onStartCommand(in, 0, 1);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent in) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(in.getComponent().getClassName());
            ActivityController<? extends Activity> top = stack.peek();
            // The old top is paused and stopped before the new one's setup, in the order the
            // system uses.
            if (top != null)
                top.pause().stop();
            stack.push(Robolectric.buildActivity(cls, in).setup());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    public Service service(Class<? extends Service> cls) {
        ServiceController<? extends Service> sc = services.get(cls);
        return sc == null ? null : sc.get();
    }

    /** Presses and releases the back key on the current activity, as the window would dispatch it. */
    public Host back() {
        android.view.KeyEvent down = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        // The key-up goes only to an activity that asked to track the key-down
        // (FLAG_START_TRACKING), as the window's dispatch does.
        current().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, down);
        pump(50);
        if ((down.getFlags() & android.view.KeyEvent.FLAG_START_TRACKING) != 0)
            current().onKeyUp(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, 0, android.view.KeyEvent.ACTION_UP,
                    android.view.KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, android.view.KeyEvent.FLAG_TRACKING));
        return pump(200);
    }

    /** The view bound to the current activity's field _name. */
    public View view(String name) {
        Activity a = current();
        try {
            // B4A binds each view to a public field "_" + lower-case name; a missing field fails
            // the test with the activity's name.
            Field f = a.getClass().getField("_" + name.toLowerCase());
            return (View) ((AbsObjectWrapper<?>) f.get(a)).getObject();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("no view " + name + " on " + a.getClass().getSimpleName(), e);
        }
    }

    public Host click(String name) {
        press(view(name), name);
        return pump(300);
    }

    /** Clicks v; a check box toggles without a click listener of its own; a disabled view ignores it, as on a phone. */
    private static void press(View v, String what) {
        if (!v.isEnabled())
            return;
        // performClick returns false when no listener takes it. A CompoundButton still toggles, so
        // that is not a failure.
        if (!v.performClick() && !(v instanceof android.widget.CompoundButton))
            throw new AssertionError(what + " did not take the click");
    }

    private static boolean takesClicks(View v) {
        return v.hasOnClickListeners() || v instanceof android.widget.CompoundButton;
    }

    /** Taps row position of the ListView or Spinner bound to name. */
    public Host item(String name, int position) {
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view(name);
        // A Spinner is not clicked; selecting the position raises its item-selected event. For a
        // list the row id passed is the position.
        if (list instanceof android.widget.Spinner)
            ((android.widget.Spinner) list).setSelection(position);
        else
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return pump(300);
    }

    public Host type(String name, String text) {
        ((TextView) view(name)).setText(text);
        return this;
    }

    /** Unlocks the app and adds a system pointed at the panel stand-in on port, then opens its home screen. */
    public Host openSystem(int port, String code) {
        start(main.class).click("btlogin").click("btadd");
        type("txthostname", "127.0.0.1").type("txtport", String.valueOf(port)).type("txtcode", code);
        click("btsave").back();
        android.widget.ListView list = (android.widget.ListView) view("listviewimpianti");
        // The system just saved is the list's last row.
        return item("listviewimpianti", list.getCount() - 1).pump(500);
    }

    public String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    /** The B4A names of the current activity's bound views. */
    private Map<View, String> names() {
        Map<View, String> names = new HashMap<>();
        Activity a = current();
        for (Field f : a.getClass().getFields()) {
            try {
                Object w = f.get(a);
                // getObjectOrNull, so an unset wrapper is skipped instead of throwing.
                if (w instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) w).getObjectOrNull() instanceof View)
                    names.put((View) ((AbsObjectWrapper<?>) w).getObjectOrNull(), f.getName().substring(1));
            } catch (ReflectiveOperationException | RuntimeException e) {
                // a field that is not a view wrapper
            }
        }
        return names;
    }

    /** The visible screen as a tree: type, name, text, visible. */
    public String tree() {
        StringBuilder sb = new StringBuilder(current().getClass().getSimpleName()).append('\n');
        tree(current().getWindow().getDecorView().findViewById(android.R.id.content), names(), "", sb);
        return sb.toString();
    }

    private void tree(View v, Map<View, String> names, String indent, StringBuilder sb) {
        sb.append(indent).append(v.getClass().getSimpleName());
        String name = names.get(v);
        if (name != null)
            sb.append(" name=").append(name).append(" size=").append(v.getWidth()).append('x').append(v.getHeight());
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        if (v instanceof android.widget.CompoundButton)
            sb.append(" checked=").append(((android.widget.CompoundButton) v).isChecked());
        if (v instanceof android.widget.SeekBar)
            sb.append(" value=").append(((android.widget.SeekBar) v).getProgress());
        if (takesClicks(v))
            sb.append(" clickable");
        if (!v.isEnabled())
            sb.append(" enabled=false");
        sb.append(" visible=").append(v.isShown()).append('\n');
        // Children of a view that is not VISIBLE are left out; the view itself is still printed.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                tree(((ViewGroup) v).getChildAt(i), names, indent + "  ", sb);
    }

    /**
     * Toasts already printed by an earlier call to around(), so each toast prints once.
     */
    private int toastsSeen;

    /** What shows beside the screen: open dialogs, toasts since the last call, notifications, intents for other apps. */
    public String around() {
        StringBuilder sb = new StringBuilder();
        for (AlertDialog d : dialogs()) {
            org.robolectric.shadows.ShadowAlertDialog a = Shadow.extract(d);
            sb.append("dialog title=\"").append(a.getTitle()).append("\" message=\"").append(a.getMessage()).append('"');
            for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE }) {
                android.widget.Button b = d.getButton(which);
                if (b != null && b.getVisibility() == View.VISIBLE)
                    sb.append(" [").append(b.getText()).append(']');
            }
            android.widget.EditText field = find(d.getWindow().getDecorView(), android.widget.EditText.class);
            if (field != null)
                sb.append(" field=\"").append(field.getText()).append('"');
            android.widget.DatePicker picker = find(d.getWindow().getDecorView(), android.widget.DatePicker.class);
            if (picker != null)
                sb.append(String.format(" date=%d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
            sb.append('\n');
        }
        java.util.List<android.widget.Toast> toasts = shadowOf((Application) RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++)
            sb.append("toast \"").append((Object) org.robolectric.util.ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text")).append("\"\n");
        for (android.app.Notification n : notifications())
            sb.append("notification title=\"").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)).append("\" text=\"")
                    .append(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).append("\" channel=").append(n.getChannelId()).append('\n');
        for (Intent in : outside)
            sb.append("intent for another app: ").append(in).append(" extras=").append(in.getExtras()).append('\n');
        return sb.toString();
    }

    /** The first view of that class in a view tree. */
    public static <V extends View> V find(View v, Class<V> cls) {
        if (cls.isInstance(v))
            return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Saves what the current activity shows as a PNG. */
    public void png(String path) throws java.io.IOException {
        View root = current().getWindow().getDecorView();
        // Before layout the root can be 0 wide or high, and createBitmap refuses 0; 1 keeps the
        // call valid.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the shown view with that text, or the nearest ancestor of it that takes clicks. */
    public Host tap(String text) {
        View v = shown(text);
        // Climbs until a view that takes clicks, or stops at the root and presses that.
        while (!takesClicks(v) && v.getParent() instanceof View)
            v = (View) v.getParent();
        press(v, text);
        return pump(300);
    }

    private View shown(String text) {
        View v = withText(current().getWindow().getDecorView(), text);
        if (v == null)
            throw new AssertionError("nothing shows " + text);
        return v;
    }

    /** Taps the n-th view that takes clicks (from 0, in the tree's order) of the list row that shows text. */
    public Host row(String text, int n) {
        View row = shown(text);
        // A list row is the view whose parent's parent is a ScrollView (scrollview, its inner
        // panel, then the rows), as in GroupsTest.cell.
        while (!(row.getParent() instanceof View && ((View) row.getParent()).getParent() instanceof android.widget.ScrollView))
            if (row.getParent() instanceof View)
                row = (View) row.getParent();
            else
                throw new AssertionError(text + " is not in a list row");
        java.util.List<View> clickable = new java.util.ArrayList<>();
        clickable(row, clickable);
        if (n >= clickable.size())
            throw new AssertionError("the row of " + text + " has " + clickable.size() + " views that take clicks");
        press(clickable.get(n), text);
        return pump(300);
    }

    private static void clickable(View v, java.util.List<View> found) {
        // Hidden views and all their children are skipped, so n counts only views that can be
        // seen.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (takesClicks(v))
            found.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                clickable(((ViewGroup) v).getChildAt(i), found);
    }

    /** Long-presses the shown view with that text, or the nearest ancestor of it that takes long presses. */
    public Host longPress(String text) {
        View v = shown(text);
        while (!v.isLongClickable() && v.getParent() instanceof View)
            v = (View) v.getParent();
        if (!v.performLongClick())
            throw new AssertionError(text + " did not take the long press");
        return pump(300);
    }

    /** A short tap at x,y (the view's own pixels). */
    public Host touch(String name, float x, float y) {
        View v = view(name);
        touch(v, android.view.MotionEvent.ACTION_DOWN, x, y);
        touch(v, android.view.MotionEvent.ACTION_UP, x, y);
        return pump(300);
    }

    /** Presses at x1,y1, holds, moves the finger to x2,y2 in small steps and lifts it (a pull-down, a drag). */
    public Host drag(String name, float x1, float y1, float x2, float y2) {
        View v = view(name);
        touch(v, android.view.MotionEvent.ACTION_DOWN, x1, y1);
        // Holding 400 ms first lets a long-press or pull-down handler arm before the move starts.
        pump(400);
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps: from y 10 to 100 the finger moves 9 px each time.
            touch(v, android.view.MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
            pump(20);
        }
        touch(v, android.view.MotionEvent.ACTION_UP, x2, y2);
        return pump(300);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, y, 0));
    }

    public Host seek(String name, int value) {
        ((android.widget.SeekBar) view(name)).setProgress(value);
        return pump(300);
    }

    /** Starts a screen of the app by its module name, as an intent from outside the app would. */
    public Host open(String module) {
        try {
            launch(new Intent(RuntimeEnvironment.getApplication(), Class.forName("com.FENSARO.Infinite." + module)));
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no module " + module);
        }
        return pump(300);
    }

    /** Closes the app (its screens, services and pending messages) and starts it again from main on the same files. */
    public Host restart() {
        // Order matters: screens, then services, then pending messages, then statics. Otherwise a
        // message left from the old run could run against the reset state. Files on disk are kept.
        while (!stack.isEmpty())
            stack.pop().pause().stop().destroy();
        for (ServiceController<? extends Service> sc : services.values())
            sc.destroy();
        services.clear();
        anywheresoftware.b4a.BA.handler.removeCallbacksAndMessages(null);
        newProcess();
        return start(main.class);
    }

    /** The phone's fingerprint sensor, with one enrolled finger (Robolectric's shadow plays it). */
    public static ShadowFingerprintManager fingerprintSensor() {
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        return sensor;
    }

    /** Touches the sensor with the enrolled finger (right) or another one, once main's request waits for it. */
    public Host finger(boolean right) {
        // Waits up to 3 s for main's request, then touches the sensor anyway.
        until(() -> main._finger != null && main._finger._cancel != null, 3000);
        if (right)
            fingerprintSensor().authenticationSucceeds();
        else
            fingerprintSensor().authenticationFails();
        return pump(300);
    }

    /** Delivers a push message (its "title" and "body") to firebasemessaging through the messaging stand-in. */
    public Host push(String title, String body) {
        Application app = RuntimeEnvironment.getApplication();
        app.startService(new Intent(app, firebasemessaging.class).setAction(anywheresoftware.b4a.objects.FirebaseNotificationsService.ACTION_MESSAGE)
                .putExtra("title", title).putExtra("body", body));
        return pump(300);
    }

    public static java.util.List<android.app.Notification> notifications() {
        return shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    /** Taps the n-th posted notification (from 0). */
    public Host notification(int n) throws android.app.PendingIntent.CanceledException {
        // The send starts the notification's intent; the pump's duties pick it up and launch the
        // screen.
        notifications().get(n).contentIntent.send();
        return pump(300);
    }

    /** The first visible view under v that shows that text. */
    public static View withText(View v, String text) {
        // Depth-first and matching the whole text exactly. Anything inside a view that is not
        // VISIBLE is never found.
        if (v.getVisibility() != View.VISIBLE)
            return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Dialogs an earlier answer pressed: a pressed box closes through a posted message, so it may still show. */
    private static final java.util.Set<AlertDialog> answered = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /**
     * Answers the newest open dialog that answer takes (it returns false for one it does not fit), once one
     * shows. Set before the step that opens a blocking box: the box's own message loop runs the check.
     */
    private static void onDialog(java.util.function.Predicate<AlertDialog> answer) {
        // Posted on B4A's handler so it runs inside a blocking box's own message loop. It polls
        // every 10 ms until a dialog fits; restart() removes it with the other pending messages.
        anywheresoftware.b4a.BA.handler.postDelayed(new Runnable() {
            public void run() {
                java.util.List<AlertDialog> open = dialogs();
                // Newest first, so a box opened over another is answered before it.
                for (int i = open.size() - 1; i >= 0; i--)
                    if (!answered.contains(open.get(i)) && answer.test(open.get(i))) {
                        answered.add(open.get(i));
                        return;
                    }
                anywheresoftware.b4a.BA.handler.postDelayed(this, 10);
            }
        }, 10);
    }

    /** The dialogs open over the current screen, oldest first (those of a closed screen went with its window). */
    public static java.util.List<AlertDialog> dialogs() {
        java.util.List<AlertDialog> open = new java.util.ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            // Unwraps context wrappers to reach the owning Activity, if there is one.
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity))
                c = ((android.content.ContextWrapper) c).getBaseContext();
            if (d.isShowing() && d instanceof AlertDialog && !(c instanceof Activity && ((Activity) c).isDestroyed()))
                open.add((AlertDialog) d);
        }
        return open;
    }

    /** Presses the button with that text in the next dialog that has one. */
    public static void answerButton(String label) {
        onDialog(d -> {
            for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE }) {
                android.widget.Button b = d.getButton(which);
                if (b != null && b.getVisibility() == View.VISIBLE && b.getText().toString().equals(label))
                    return b.performClick();
            }
            return false;
        });
    }

    /** Types text into the next input dialog (applicationcustom._getinputnumber) and confirms it. */
    public static void answerInput(String text) {
        onDialog(d -> {
            android.widget.EditText field = find(d.getWindow().getDecorView(), android.widget.EditText.class);
            if (field != null)
                field.setText(text);
            // Returns false when the dialog has no field, so the poll keeps looking for one that
            // does.
            return field != null && d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
    }

    /** Sets the date (yyyy-mm-dd) of the next date dialog (snapshotview's) and confirms it. */
    public static void answerDate(String date) {
        String[] ymd = date.split("-");
        onDialog(d -> {
            android.widget.DatePicker picker = find(d.getWindow().getDecorView(), android.widget.DatePicker.class);
            if (picker != null)
                picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
            return picker != null && d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
    }

    /** Taps the home screen's tile with that label (tiles are built by clsmenuitem and have no name). */
    public Host tile(String label) {
        ViewGroup tiles = (ViewGroup) ((ViewGroup) view("scrollviewmenu")).getChildAt(0);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View t = tiles.getChildAt(i);
            // The first TextView of a tile is taken as its label.
            if (find(t, TextView.class).getText().toString().equals(label)) {
                t.performClick();
                return pump(300);
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** Taps the current activity's options-menu item with that title. */
    public Host menu(String title) {
        // A new menu is built from onCreateOptionsMenu on every call, so items added or removed
        // since then are seen.
        org.robolectric.fakes.RoboMenu m = new org.robolectric.fakes.RoboMenu(current());
        current().onCreateOptionsMenu(m);
        for (int i = 0; i < m.size(); i++)
            if (m.getItem(i).getTitle().toString().equals(title)) {
                ((org.robolectric.fakes.RoboMenuItem) m.getItem(i)).click();
                return pump(300);
            }
        throw new AssertionError("no menu item " + title);
    }
}
