/*
 * Lays out a full-width cell row with two right-aligned images, then a 60 * scale header band and
 * a scroll view that fills the height beneath it. The images keep their existing widths. Only
 * their lefts are set, stacked right to left, and `lbdescription`'s width is then derived from
 * them.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_irrigazione {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("pnlcell").vw.setLeft((int)((0d / 320 * width)));
views.get("pnlcell").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));

views.get("lbtesto").vw.setLeft((int)((0d + 10d * scale)));
views.get("lbtesto").vw.setWidth((int)((views.get("pnlcell").vw.getWidth()) - (0d + 20d * scale)));

// Right-aligns `imgstop` 20 * scale from the screen edge, and `imgup` sits 10 * scale to its left.
views.get("imgstop").vw.setLeft((int)((320d / 320 * width) - (0d + 20d * scale) - (views.get("imgstop").vw.getWidth())));

views.get("imgup").vw.setLeft((int)((views.get("imgstop").vw.getLeft()) - (0d + 10d * scale) - (views.get("imgup").vw.getWidth())));

views.get("lbdescription").vw.setLeft((int)((0d + 10d * scale)));
// Ends 10 * scale before `imgup`. With width 720, scale 2 and 80 px images, `imgstop` is at 600
// and `imgup` at 500. The label is then 600 - 60 - 80 = 460 wide, spanning 20 to 480.
views.get("lbdescription").vw.setWidth((int)((views.get("imgstop").vw.getLeft()) - (0d + 30d * scale) - (views.get("imgup").vw.getWidth())));

views.get("pnlheader").vw.setLeft((int)((0d / 320 * width)));
views.get("pnlheader").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));
views.get("pnlheader").vw.setTop((int)((0d / 480 * height)));
views.get("pnlheader").vw.setHeight((int)((0d + 60d * scale)));

views.get("lbupdate").vw.setLeft((int)((0d / 320 * width)));
views.get("lbupdate").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));
views.get("lbupdate").vw.setTop((int)((0d / 480 * height)));
views.get("lbupdate").vw.setHeight((int)((views.get("pnlheader").vw.getHeight())));

views.get("scrollview").vw.setLeft((int)((0d / 320 * width)));
views.get("scrollview").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));
views.get("scrollview").vw.setTop((int)((views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight())));
views.get("scrollview").vw.setHeight((int)((480d / 480 * height) - (views.get("pnlheader").vw.getHeight())));

}
}
