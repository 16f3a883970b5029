/*
 * Lays out the views of one designer layout for a given screen width and height, with scale
 * multiplying every fixed margin and height. Statements run in dependency order: later views read
 * the left, width or height already written to earlier ones, so the order cannot be changed
 * freely. A cell row of text labels and three icons is placed, then a header strip and a scroll
 * view below it.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_automazioni {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Each lookup expects its key to be in the map; a missing key makes get return null and the
// following .vw access throw.
views.get("pnlcell").vw.setLeft(0);
views.get("pnlcell").vw.setWidth((int)((1d * width) - 0d));
views.get("lbtesto").vw.setLeft((int)(10d*scale));
views.get("lbtesto").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 20d*scale));
// The icons are stacked right to left from the screen edge, and only their lefts change: with
// width 1080, scale 3 and 60-pixel icons, imgdown starts at 960, imgstop at 870 and imgup at 780.
views.get("imgdown").vw.setLeft((int)((1d * width) - 20d*scale - views.get("imgdown").vw.getWidth()));
views.get("imgstop").vw.setLeft((int)((views.get("imgdown").vw.getLeft()) - 10d*scale - views.get("imgstop").vw.getWidth()));
views.get("imgup").vw.setLeft((int)((views.get("imgstop").vw.getLeft()) - 10d*scale - views.get("imgup").vw.getWidth()));
views.get("lbdescription").vw.setLeft((int)(10d*scale));
views.get("lbdescription").vw.setWidth((int)((views.get("imgstop").vw.getLeft()) - 30d*scale - views.get("imgup").vw.getWidth()));
views.get("pnlheader").vw.setLeft(0);
views.get("pnlheader").vw.setWidth((int)((1d * width) - 0d));
views.get("pnlheader").vw.setTop(0);
views.get("pnlheader").vw.setHeight((int)(60d*scale));
views.get("lbupdate").vw.setLeft(0);
views.get("lbupdate").vw.setWidth((int)((1d * width) - 0d));
views.get("lbupdate").vw.setTop(0);
views.get("lbupdate").vw.setHeight(views.get("pnlheader").vw.getHeight());
views.get("scrollview").vw.setLeft(0);
views.get("scrollview").vw.setWidth((int)((1d * width) - 0d));
// The scroll view starts right under the header and takes the rest of the height: with height 1920
// and scale 3 it starts at 180 and is 1740 tall.
views.get("scrollview").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight());
views.get("scrollview").vw.setHeight((int)((1d * height) - views.get("pnlheader").vw.getHeight()));
}
}
