package com.FENSARO.Infinite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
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
import org.robolectric.shadows.ShadowApplication;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Plays the Android system for the app under Robolectric: runs the main looper in step with real time
 * (replies from the panel arrive on other threads), creates the services and activities the app starts,
 * keeps the back stack, and finds, taps and prints views by their B4A names.
 */
public class Host {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /** Intents the app started for other apps (no component of its own, e.g. a share): kept, not launched. */
    public final java.util.List<Intent> outside = new java.util.ArrayList<>();

    /** Robolectric keeps static fields from test to test: give every module the state of a new process. */
    public Host() {
        java.io.File[] classes = new java.io.File("target/classes/com/FENSARO/Infinite").listFiles();
        for (java.io.File f : classes) {
            String name = f.getName();
            if (name.endsWith(".class") && !name.contains("$"))
                try {
                    reset(Class.forName("com.FENSARO.Infinite." + name.replace(".class", "")));
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
        }
        try {
            reset(Class.forName("anywheresoftware.b4a.objects.ServiceHelper$StarterHelper"));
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
            if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || java.lang.reflect.Modifier.isFinal(f.getModifiers()))
                continue;
            String n = f.getName();
            try {
                f.setAccessible(true);
                boolean component = Activity.class.isAssignableFrom(cls) || Service.class.isAssignableFrom(cls);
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
        if (!f.exists())
            java.nio.file.Files.copy(new java.io.File("src/main/assets/core.db").toPath(), f.toPath());
        android.database.sqlite.SQLiteDatabase sql = android.database.sqlite.SQLiteDatabase.openDatabase(f.getPath(), null, 0);
        for (String s : statements)
            sql.execSQL(s);
        sql.close();
        return this;
    }

    /** The first column of the first row that a query on the app's core.db finds. */
    public static String query(String sql, String... args) {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "core.db");
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(f.getPath(), null, 0);
                android.database.Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Runs the looper and the host's duties for about ms milliseconds of real (and looper) time. */
    public Host pump(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            duties();
            try {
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
        while ((in = app.getNextStartedService()) != null)
            startService(in);
        while ((in = app.getNextStartedActivity()) != null)
            if (in.getComponent() == null)
                outside.add(in);
            else
                launch(in);
        ActivityController<? extends Activity> top = stack.peek();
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
            Field f = a.getClass().getField("_" + name.toLowerCase());
            return (View) ((AbsObjectWrapper<?>) f.get(a)).getObject();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("no view " + name + " on " + a.getClass().getSimpleName(), e);
        }
    }

    public Host click(String name) {
        View v = view(name);
        if (!v.performClick())
            throw new AssertionError(name + " did not take the click");
        return pump(300);
    }

    /** Taps row position of the ListView or Spinner bound to name. */
    public Host item(String name, int position) {
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view(name);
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
            sb.append(" name=").append(name);
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        sb.append(" visible=").append(v.isShown()).append('\n');
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                tree(((ViewGroup) v).getChildAt(i), names, indent + "  ", sb);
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
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the shown view with that text, or the nearest ancestor of it that takes clicks. */
    public Host tap(String text) {
        View v = withText(current().getWindow().getDecorView(), text);
        if (v == null)
            throw new AssertionError("nothing shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performClick();
        return pump(300);
    }

    /** The first visible view under v that shows that text. */
    public static View withText(View v, String text) {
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

    /** Answers the next modal input dialog (applicationcustom._getinputnumber) with text once it shows. */
    public static void answerInput(String text) {
        anywheresoftware.b4a.BA.handler.postDelayed(new Runnable() {
            public void run() {
                android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
                android.widget.EditText field = d == null || !d.isShowing() ? null : find(d.getWindow().getDecorView(), android.widget.EditText.class);
                if (field == null) {
                    anywheresoftware.b4a.BA.handler.postDelayed(this, 10);
                    return;
                }
                field.setText(text);
                d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }, 10);
    }

    /** Taps the home screen's tile with that label (tiles are built by clsmenuitem and have no name). */
    public Host tile(String label) {
        ViewGroup tiles = (ViewGroup) ((ViewGroup) view("scrollviewmenu")).getChildAt(0);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View t = tiles.getChildAt(i);
            if (find(t, TextView.class).getText().toString().equals(label)) {
                t.performClick();
                return pump(300);
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** Taps the current activity's options-menu item with that title. */
    public Host menu(String title) {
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
