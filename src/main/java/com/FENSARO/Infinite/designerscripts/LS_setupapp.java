/*
 * Lays out a settings screen for a given width, height and scale. A label and a text field share
 * the top row, three full-width rows are stacked beneath them, and a square button sits in the
 * bottom-right corner. Each view is found by name in the passed map and its top, left, width and
 * height are set one at a time. Later rows read back the top and height already written to the row
 * above, so the statements must keep their order.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Holds only the single static layout method and keeps no state between calls.
 */
public class LS_setupapp{

/**
 * Every name used here must be a key in views, because LinkedHashMap.get returns null for a
 * missing key and the following .vw then throws a NullPointerException. A percentage p of the
 * width or height is computed in double as p/100 of that size and then truncated by the int cast.
 * For width 720 and scale 2, lblogincode gets left 20 and width 340, and txtcode starts at 360
 * with width 340, ending 20 pixels short of the right edge. btsave's height is set before its top
 * because the top reads it back: for height 1280 the top is 1280 - 20 - 100 = 1160.
 */
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Runs before any size is computed, so every value below is set after this scale rate is in place.
LayoutBuilder.setScaleRate(0.3);
//BA.debugLine="lblogincode.Top = 10 * scale";
views.get("lblogincode").vw.setTop((int)((10.0) * scale));
//BA.debugLine="lblogincode.Height = 50 * scale";
views.get("lblogincode").vw.setHeight((int)((50.0) * scale));
//BA.debugLine="lblogincode.Left = 10 * scale";
views.get("lblogincode").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="lblogincode.Width = 50%x - 10 * scale";
views.get("lblogincode").vw.setWidth((int)(((50)/(double)100 * width) - 10.0 * scale));
//BA.debugLine="txtcode.Top = 10 * scale";
views.get("txtcode").vw.setTop((int)((10.0) * scale));
//BA.debugLine="txtcode.Height = 50 * scale";
views.get("txtcode").vw.setHeight((int)((50.0) * scale));
//BA.debugLine="txtcode.Left = 50%x";
views.get("txtcode").vw.setLeft((int)((50)/(double)100 * width));
//BA.debugLine="txtcode.Width = 50%x - 10 * scale";
views.get("txtcode").vw.setWidth((int)(((50)/(double)100 * width) - 10.0 * scale));
//BA.debugLine="chkcoderequest.Top = lblogincode.Top + lblogincode.Height + 10 * scale";
views.get("chkcoderequest").vw.setTop((int)((views.get("lblogincode").vw.getTop()) + (views.get("lblogincode").vw.getHeight()) + 10.0 * scale));
//BA.debugLine="chkcoderequest.Height = 40 * scale";
views.get("chkcoderequest").vw.setHeight((int)((40.0) * scale));
//BA.debugLine="chkcoderequest.Left = 10 * scale";
views.get("chkcoderequest").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="chkcoderequest.Width = 100%x - 20 * scale";
views.get("chkcoderequest").vw.setWidth((int)(((100)/(double)100 * width) - 20.0 * scale));
//BA.debugLine="chkbiometrics.Top = chkcoderequest.Top + chkcoderequest.Height + 10 * scale";
views.get("chkbiometrics").vw.setTop((int)((views.get("chkcoderequest").vw.getTop()) + (views.get("chkcoderequest").vw.getHeight()) + 10.0 * scale));
//BA.debugLine="chkbiometrics.Height = 40 * scale";
views.get("chkbiometrics").vw.setHeight((int)((40.0) * scale));
//BA.debugLine="chkbiometrics.Left = 10 * scale";
views.get("chkbiometrics").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="chkbiometrics.Width = 100%x - 20 * scale";
views.get("chkbiometrics").vw.setWidth((int)(((100)/(double)100 * width) - 20.0 * scale));
//BA.debugLine="checkboxhelp.Top = chkbiometrics.Top + chkbiometrics.Height + 30 * scale";
views.get("checkboxhelp").vw.setTop((int)((views.get("chkbiometrics").vw.getTop()) + (views.get("chkbiometrics").vw.getHeight()) + 30.0 * scale));
//BA.debugLine="checkboxhelp.Height = 40 * scale";
views.get("checkboxhelp").vw.setHeight((int)((40.0) * scale));
//BA.debugLine="checkboxhelp.Left = 10 * scale";
views.get("checkboxhelp").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="checkboxhelp.Width = 100%x - 20 * scale";
views.get("checkboxhelp").vw.setWidth((int)(((100)/(double)100 * width) - 20.0 * scale));
//BA.debugLine="btsave.Height = 50 * scale";
views.get("btsave").vw.setHeight((int)((50.0) * scale));
//BA.debugLine="btsave.Width = 50 * scale";
views.get("btsave").vw.setWidth((int)((50.0) * scale));
//BA.debugLine="btsave.Top = 100%y - 10 * scale - btsave.Height";
views.get("btsave").vw.setTop((int)(((100)/(double)100 * height) - 10.0 * scale - views.get("btsave").vw.getHeight()));
//BA.debugLine="btsave.Left = 100%x - 10 * scale - btsave.Width";
views.get("btsave").vw.setLeft((int)(((100)/(double)100 * width) - 10.0 * scale - views.get("btsave").vw.getWidth()));
}
}
