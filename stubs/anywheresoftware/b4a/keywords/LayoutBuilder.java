// Replacement of the B4A runtime's LayoutBuilder, written from its callers in this app (the
// designer scripts and ActivityWrapper.LoadLayout). Layouts are plain JSON assets
// (<layout name lower case>.json, see the README): the loader creates each view through its
// wrapper, binds it to the loading module's `_<name>` field, then runs the designer script
// designerscripts.LS_<name> (LS_general, then the portrait or landscape variant when present).
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Builds a layout by reading the "views" array of the JSON asset in order, creating each entry's
 * wrapper from the TYPES table, or from the module field's own wrapper type when that field is a
 * ViewWrapper subclass, and adding it to the root or to a container named by an earlier entry's
 * "parent" (a later-declared parent falls back to the root). A CustomListView entry is instead
 * built as a Panel base plus a Label carrying the entry's text properties, both handed with the
 * raw keys to the custom class's _designercreateview. Each created object is set into the module's
 * "_name" field only when that field's type accepts it, and every view goes into the ordered map
 * passed to the designer script. Checked exceptions are rethrown unchecked, unwrapping the cause
 * of reflective call failures. The script picks LS_320x480_1 when height is at least width, else
 * LS_480x320_1, so it chooses between only these two variant names.
 */
public class LayoutBuilder {
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/** The designer scripts' auto-scale rate: unused, as scaleAll moves nothing. */
	public static void setScaleRate(double rate) {
	}

	/** Auto-scale: the layouts are made for the 320-dip-wide screen the app runs on, so nothing moves. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
	}

	private static final HashMap<String, String> TYPES = new HashMap<String, String>();
	static {
		String o = "anywheresoftware.b4a.objects.";
		TYPES.put("Panel", o + "PanelWrapper");
		TYPES.put("Label", o + "LabelWrapper");
		TYPES.put("Button", o + "ButtonWrapper");
		TYPES.put("EditText", o + "EditTextWrapper");
		TYPES.put("ImageView", o + "ImageViewWrapper");
		TYPES.put("ScrollView", o + "ScrollViewWrapper");
		TYPES.put("HorizontalScrollView", o + "HorizontalScrollViewWrapper");
		TYPES.put("ListView", o + "ListViewWrapper");
		TYPES.put("SeekBar", o + "SeekBarWrapper");
		TYPES.put("CheckBox", o + "CompoundButtonWrapper$CheckBoxWrapper");
		TYPES.put("Spinner", o + "SpinnerWrapper");
		TYPES.put("ProgressBar", o + "ProgressBarWrapper");
		TYPES.put("QRCodeReader", "newqrcodereaderviewwrapper.newqrcodereaderviewWrapper");
		TYPES.put("CustomListView", "b4a.example3.customlistview");
	}

	/**
	 * Loads assets/<layoutName lower case>.json into parent (a ViewGroup of widthPx x heightPx), binds
	 * the views to the fields of the loading module (ba.eventsTarget for a class, else ba.activity)
	 * and runs the layout's designer script.
	 */
	public static void loadLayout(String layoutName, BA ba, ViewGroup parent, int widthPx, int heightPx) {
		String name = layoutName.toLowerCase(BA.cul);
		Context ctx = ba.context;
		float density = ctx.getResources().getDisplayMetrics().density;
		if (widthPx <= 0)
			widthPx = parent.getWidth() > 0 ? parent.getWidth() : ctx.getResources().getDisplayMetrics().widthPixels;
		if (heightPx <= 0)
			heightPx = parent.getHeight() > 0 ? parent.getHeight() : ctx.getResources().getDisplayMetrics().heightPixels;
		Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		HashMap<String, ViewGroup> containers = new HashMap<String, ViewGroup>();
		try {
			JSONArray arr = new JSONObject(new String(readAsset(ctx, name + ".json"), StandardCharsets.UTF_8))
					.getJSONArray("views");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject o = arr.getJSONObject(i);
				String vname = o.getString("name").toLowerCase(BA.cul);
				String type = o.optString("type", "Panel");
				String event = o.optString("event", vname).toLowerCase(BA.cul);
				ViewGroup into = containers.get(o.optString("parent", "").toLowerCase(BA.cul));
				if (into == null)
					into = parent;
				BALayout.LayoutParams lp = new BALayout.LayoutParams(dip(o, "left", 0, density), dip(o, "top", 0, density),
						dip(o, "width", 100, density), dip(o, "height", 100, density));
				Field field = findField(target, "_" + vname);
				Class<?> ft = field == null ? null : field.getType();
				if (!TYPES.containsKey(type)) {
					BA.LogInfo("layout " + name + ": unknown view type " + type + " of " + vname);
					continue;
				}
				ViewWrapper<?> vw;
				Object bound;
				if (type.equals("CustomListView")) {
					// a PanelWrapper base inside which the custom view builds itself
					vw = newWrapper(Class.forName(TYPES.get("Panel")), ba, "");
					into.addView((View) vw.getObject(), lp);
					Class<?> cc = ft != null && !ViewWrapper.class.isAssignableFrom(ft) ? ft : Class.forName(TYPES.get(type));
					bound = cc.getDeclaredConstructor().newInstance();
					method(cc, "_initialize", 3).invoke(bound, ba, ba.activity != null ? ba.activity.getClass() : target, event);
					ViewWrapper<?> lbl = newWrapper(Class.forName(TYPES.get("Label")), ba, "");
					applyProps(ctx, o, lbl, (View) lbl.getObject());
					anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
					props.Initialize();
					for (Iterator<String> it = o.keys(); it.hasNext();) {
						String k = it.next();
						props.Put(k, o.get(k));
					}
					method(cc, "_designercreateview", 3).invoke(bound, vw, lbl, props);
				} else {
					Class<?> wc = ft != null && ViewWrapper.class.isAssignableFrom(ft) && ft != ViewWrapper.class ? ft
							: Class.forName(TYPES.get(type));
					vw = newWrapper(wc, ba, event);
					bound = vw;
					View v = (View) vw.getObject();
					into.addView(v, lp);
					applyProps(ctx, o, vw, v);
					if (type.endsWith("ScrollView"))
						containers.put(vname, (ViewGroup) ((AbsObjectWrapper<?>) wc.getMethod("getPanel").invoke(vw)).getObject());
					else if (v instanceof ViewGroup)
						containers.put(vname, (ViewGroup) v);
				}
				if (field != null && field.getType().isInstance(bound))
					field.set(target, bound);
				views.put(vname, new ViewWrapperAndAnchor(vw));
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException("layout " + name + ": " + e, e instanceof InvocationTargetException ? e.getCause() : e);
		}
		runScript(ba, name, views, widthPx, heightPx, density);
	}

	private static void runScript(BA ba, String name, LinkedHashMap<String, ViewWrapperAndAnchor> views, int w, int h,
			float density) {
		String cls = ba.className != null && ba.className.contains(".")
				? ba.className.substring(0, ba.className.lastIndexOf('.')) : BA.applicationContext.getPackageName();
		Class<?> ls;
		try {
			ls = Class.forName(cls + ".designerscripts.LS_" + name);
		} catch (ClassNotFoundException e) {
			return;
		}
		for (String m : new String[] { "LS_general", h >= w ? "LS_320x480_1" : "LS_480x320_1" }) {
			Method sm;
			try {
				sm = ls.getMethod(m, LinkedHashMap.class, int.class, int.class, float.class);
			} catch (NoSuchMethodException e) {
				continue;
			}
			try {
				sm.invoke(null, views, w, h, density);
			} catch (InvocationTargetException e) {
				throw new RuntimeException("designer script LS_" + name + "." + m + " failed: " + e.getCause(), e.getCause());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static ViewWrapper<?> newWrapper(Class<?> wc, BA ba, String event) throws Exception {
		ViewWrapper<?> vw = (ViewWrapper<?>) wc.getDeclaredConstructor().newInstance();
		wc.getMethod("Initialize", BA.class, String.class).invoke(vw, ba, event);
		return vw;
	}

	private static Method method(Class<?> c, String name, int params) throws NoSuchMethodException {
		for (Method m : c.getMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == params)
				return m;
		throw new NoSuchMethodException(c.getName() + "." + name);
	}

	private static Field findField(Object target, String name) {
		for (Class<?> c = target == null ? null : target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// try the superclass
			}
		}
		return null;
	}

	private static int dip(JSONObject o, String key, int def, float density) {
		return (int) (o.optDouble(key, def) * density);
	}

	private static byte[] readAsset(Context ctx, String file) throws IOException {
		InputStream in;
		try {
			in = ctx.getAssets().open(file);
		} catch (IOException e) {
			in = ctx.getAssets().open(file.toLowerCase(BA.cul));
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static int color(Object c) {
		return c instanceof Number ? (int) ((Number) c).longValue() : Color.parseColor(String.valueOf(c));
	}

	/** The optional keys of a layout view, applied to the android view (and the image wrapper). */
	private static void applyProps(Context ctx, JSONObject o, ViewWrapper<?> vw, View v) throws Exception {
		if (o.has("color"))
			v.setBackgroundColor(color(o.get("color")));
		if (o.has("bitmap")) {
			byte[] data = readAsset(ctx, o.getString("bitmap"));
			Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (vw instanceof ImageViewWrapper)
				((ImageViewWrapper) vw).setBitmap(bmp);
			else if (v instanceof ImageView)
				((ImageView) v).setImageBitmap(bmp);
			else
				v.setBackground(new BitmapDrawable(ctx.getResources(), bmp));
		}
		if (o.has("visible"))
			v.setVisibility(o.getBoolean("visible") ? View.VISIBLE : View.GONE);
		if (o.has("enabled"))
			v.setEnabled(o.getBoolean("enabled"));
		if (o.has("gravity") && vw instanceof ImageViewWrapper)
			((ImageViewWrapper) vw).setGravity(o.getInt("gravity"));
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			if (o.has("inputType"))
				tv.setInputType(o.getString("inputType").equals("NUMBERS") ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
			if (o.has("singleLine"))
				tv.setSingleLine(o.getBoolean("singleLine"));
			if (o.optBoolean("password", false))
				tv.setTransformationMethod(PasswordTransformationMethod.getInstance());
			if (o.has("text"))
				tv.setText(o.getString("text"));
			if (o.has("hint"))
				tv.setHint(o.getString("hint"));
			if (o.has("textSize"))
				tv.setTextSize((float) o.getDouble("textSize"));
			if (o.has("textColor"))
				tv.setTextColor(color(o.get("textColor")));
			if (o.has("gravity"))
				tv.setGravity(o.getInt("gravity"));
		}
		if (o.has("checked") && v instanceof CompoundButton)
			((CompoundButton) v).setChecked(o.getBoolean("checked"));
		if (o.has("max") && v instanceof ProgressBar)
			((ProgressBar) v).setMax(o.getInt("max"));
	}
}
