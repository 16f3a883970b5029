/*
 * Lays out the views of one designer layout for the given width, height and scale, reading edges
 * already written to earlier views. A text label sized from the cell width anchors a chain of
 * icons placed on both sides of its right edge, plus a temperature label that fills from that edge
 * to the screen margin. A 50*scale header with a full-width label and a scroll view below it
 * follow.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_climaviewplus {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("pnlcell").vw.setLeft(0);
views.get("pnlcell").vw.setWidth((int)((1d * width) - 0d));
views.get("lbtesto").vw.setLeft((int)(10d*scale));
views.get("lbtesto").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 90d*scale));
// imgtype starts at lbtesto's right edge and imgstate follows it. imgvalveactive and
// imgalarmtemperature extend leftward from imgtype: with width 1080, scale 3 and 60-pixel icons,
// lbtesto ends at 840, so the icons start at 840, 900, 780 and 720.
views.get("imgtype").vw.setLeft((int)((views.get("lbtesto").vw.getLeft()) + views.get("lbtesto").vw.getWidth()));
views.get("imgstate").vw.setLeft((int)((views.get("imgtype").vw.getLeft()) + views.get("imgtype").vw.getWidth()));
views.get("imgvalveactive").vw.setLeft((int)((views.get("imgtype").vw.getLeft()) - views.get("imgvalveactive").vw.getWidth()));
views.get("imgalarmtemperature").vw.setLeft((int)((views.get("imgvalveactive").vw.getLeft()) - views.get("imgalarmtemperature").vw.getWidth()));
views.get("lbtemperature").vw.setLeft((int)((views.get("lbtesto").vw.getLeft()) + views.get("lbtesto").vw.getWidth()));
// The temperature label spans from lbtesto's right edge to 10*scale before the screen edge, 1080 -
// 840 - 30 = 210 in the example above.
views.get("lbtemperature").vw.setWidth((int)((1d * width) - ((views.get("lbtesto").vw.getLeft()) + views.get("lbtesto").vw.getWidth()) - 10d*scale));
views.get("pnlheader").vw.setLeft(0);
views.get("pnlheader").vw.setWidth((int)((1d * width) - 0d));
views.get("pnlheader").vw.setTop(0);
views.get("pnlheader").vw.setHeight((int)(50d*scale));
views.get("lbupdate").vw.setLeft(0);
views.get("lbupdate").vw.setWidth((int)((1d * width) - 0d));
views.get("lbupdate").vw.setTop(0);
views.get("lbupdate").vw.setHeight(views.get("pnlheader").vw.getHeight());
views.get("scrollview").vw.setLeft(0);
views.get("scrollview").vw.setWidth((int)((1d * width) - 0d));
// The scroll view starts below the 50*scale header and takes the remaining height.
views.get("scrollview").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight());
views.get("scrollview").vw.setHeight((int)((1d * height) - views.get("pnlheader").vw.getHeight()));
}
}
