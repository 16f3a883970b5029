/*
 * Lays out a full-screen list with a help panel drawn over it, for a given width, height and
 * scale. The panel is inset 10*scale from each side and starts 100*scale from the top. Inside the
 * panel, a close button is pinned to the top-right, a checkbox to the bottom, and a text label
 * fills the space between them. The label is sized from both of those views, so it is placed last.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Holds a single static layout method and no state.
 */
public class LS_setupchoice{

/**
 * The close button and checkbox are positioned from pnlhelp's width and height, so pnlhelp must be
 * set first. With scale 2, pnlhelp is 500 tall and the checkbox is 60 tall at 500 - 20 - 60 = 420.
 * lbtext's top is 0 + 80 + 20 = 100. Its height is 420 - 60 - 40 = 320, so it ends at 420, exactly
 * where the checkbox begins.
 */
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Sets the scale rate before any view is sized.
LayoutBuilder.setScaleRate(0.3);
//BA.debugLine="listview.Left = 0%x";
views.get("listview").vw.setLeft((int)((0)/(double)100 * width));
//BA.debugLine="listview.Width = 100%x - 0";
views.get("listview").vw.setWidth((int)(((100)/(double)100 * width) - 0));
//BA.debugLine="listview.Top = 0%y";
views.get("listview").vw.setTop((int)((0)/(double)100 * height));
//BA.debugLine="listview.Height = 100%y - 0";
views.get("listview").vw.setHeight((int)(((100)/(double)100 * height) - 0));
//BA.debugLine="pnlhelp.Left = (10 * scale)";
views.get("pnlhelp").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="pnlhelp.Width = 100%x - (20 * scale)";
views.get("pnlhelp").vw.setWidth((int)(((100)/(double)100 * width) - (20.0 * scale)));
//BA.debugLine="pnlhelp.Top = 100 * scale";
views.get("pnlhelp").vw.setTop((int)((100.0) * scale));
//BA.debugLine="pnlhelp.Height = 250 * scale";
views.get("pnlhelp").vw.setHeight((int)((250.0) * scale));
//BA.debugLine="btclosehelp.Top = (0)";
views.get("btclosehelp").vw.setTop((int)((0)));
//BA.debugLine="btclosehelp.Width = 40 * scale";
views.get("btclosehelp").vw.setWidth((int)((40.0) * scale));
//BA.debugLine="btclosehelp.Height = 40 * scale";
views.get("btclosehelp").vw.setHeight((int)((40.0) * scale));
//BA.debugLine="btclosehelp.Left = pnlhelp.Width - 10 * scale - bt";
views.get("btclosehelp").vw.setLeft((int)((views.get("pnlhelp").vw.getWidth()) - 10.0 * scale - (views.get("btclosehelp").vw.getWidth())));
//BA.debugLine="checkboxhelp.Left = 10 * scale";
views.get("checkboxhelp").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="checkboxhelp.Width = pnlhelp.Width - 20 * scale";
views.get("checkboxhelp").vw.setWidth((int)((views.get("pnlhelp").vw.getWidth()) - 20.0 * scale));
//BA.debugLine="checkboxhelp.Height = 30 * scale";
views.get("checkboxhelp").vw.setHeight((int)((30.0) * scale));
//BA.debugLine="checkboxhelp.Top = pnlhelp.Height - 10 * scale - c";
views.get("checkboxhelp").vw.setTop((int)((views.get("pnlhelp").vw.getHeight()) - 10.0 * scale - (views.get("checkboxhelp").vw.getHeight())));
//BA.debugLine="lbtext.Left = 10 * scale";
views.get("lbtext").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="lbtext.Width = pnlhelp.Width - 20 * scale";
views.get("lbtext").vw.setWidth((int)((views.get("pnlhelp").vw.getWidth()) - 20.0 * scale));
//BA.debugLine="lbtext.Top = btclosehelp.Top + btclosehelp.Height";
views.get("lbtext").vw.setTop((int)((views.get("btclosehelp").vw.getTop()) + (views.get("btclosehelp").vw.getHeight()) + 10.0 * scale));
//BA.debugLine="lbtext.Height = checkboxhelp.Top - checkboxhelp.He";
views.get("lbtext").vw.setHeight((int)((views.get("checkboxhelp").vw.getTop()) - (views.get("checkboxhelp").vw.getHeight()) - 20.0 * scale));
}
}
