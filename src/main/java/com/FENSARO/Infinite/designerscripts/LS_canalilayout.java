/*
 * Lays out the views of one designer layout for the given width, height and scale, writing each
 * view's position in dependency order so that later views can read edges already set on earlier
 * ones. A cell row holds two text labels, an options button filling the space to their right, and
 * two rows of icons anchored to the left and right edges. A header with a full-width label, two
 * half-width labels and a scroll view below it follows.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_canalilayout {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("pnlcell").vw.setLeft(0);
views.get("pnlcell").vw.setWidth((int)((1d * width) - 0d));
views.get("lbtesto").vw.setLeft((int)(10d*scale));
// Both text labels leave 60*scale free on the right: with width 1080 and scale 3 they are 900
// wide, starting at 30 and ending at 930.
views.get("lbtesto").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 60d*scale));
views.get("lbdescription").vw.setLeft((int)(10d*scale));
views.get("lbdescription").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 60d*scale));
// The button fills from the right edge of lbtesto to the screen edge, 150 pixels in the example
// above. Its height reaches the bottom of lbtesto, whose top and height come from the layout
// itself.
views.get("btoptions").vw.setLeft((int)((views.get("lbtesto").vw.getLeft()) + views.get("lbtesto").vw.getWidth()));
views.get("btoptions").vw.setWidth((int)((1d * width) - views.get("btoptions").vw.getLeft()));
views.get("btoptions").vw.setTop(0);
views.get("btoptions").vw.setHeight((int)((views.get("lbtesto").vw.getTop()) + views.get("lbtesto").vw.getHeight()));
// These three icons run left to right, 10*scale apart, each reading the left and width of the one
// before; their widths stay as the layout gives them.
views.get("imgstate").vw.setLeft((int)(10d*scale));
views.get("imgbatt").vw.setLeft((int)((views.get("imgstate").vw.getLeft()) + views.get("imgstate").vw.getWidth() + 10d*scale));
views.get("imgpower").vw.setLeft((int)((views.get("imgbatt").vw.getLeft()) + views.get("imgbatt").vw.getWidth() + 10d*scale));
// The second icon group mirrors the first from the right edge, so each left depends on the icon
// placed just before it.
views.get("imgt").vw.setLeft((int)((1d * width) - 10d*scale - views.get("imgt").vw.getWidth()));
views.get("imgc2").vw.setLeft((int)((views.get("imgt").vw.getLeft()) - 10d*scale - views.get("imgc2").vw.getWidth()));
views.get("imgc1").vw.setLeft((int)((views.get("imgc2").vw.getLeft()) - 10d*scale - views.get("imgc1").vw.getWidth()));
views.get("imga").vw.setLeft((int)((views.get("imgc1").vw.getLeft()) - 10d*scale - views.get("imga").vw.getWidth()));
views.get("pnlheader").vw.setLeft(0);
views.get("pnlheader").vw.setWidth((int)((1d * width) - 0d));
views.get("pnlheader").vw.setTop(0);
views.get("pnlheader").vw.setHeight((int)(60d*scale));
views.get("lbupdate").vw.setLeft(0);
views.get("lbupdate").vw.setWidth((int)((1d * width) - 0d));
views.get("lbupdate").vw.setTop(0);
views.get("lbupdate").vw.setHeight(views.get("pnlheader").vw.getHeight());
views.get("lbstate").vw.setLeft((int)(10d*scale));
// Both header labels are half the header width, 540 for a 1080-wide screen. lbstate starts at
// 10*scale, and lbalarm is right-aligned 10*scale from the edge, at 510 with scale 3. lbalarm's
// width must be set before its left, which reads it.
views.get("lbstate").vw.setWidth((int)(views.get("pnlheader").vw.getWidth() / (double)2));
views.get("lbstate").vw.setTop(0);
views.get("lbstate").vw.setHeight(views.get("pnlheader").vw.getHeight());
views.get("lbalarm").vw.setWidth((int)(views.get("pnlheader").vw.getWidth() / (double)2));
views.get("lbalarm").vw.setLeft((int)((1d * width) - 10d*scale - views.get("lbalarm").vw.getWidth()));
views.get("lbalarm").vw.setTop(0);
views.get("lbalarm").vw.setHeight(views.get("pnlheader").vw.getHeight());
// The scroll view takes the height left under the header.
views.get("scrollview").vw.setLeft(0);
views.get("scrollview").vw.setWidth((int)((1d * width) - 0d));
views.get("scrollview").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight());
views.get("scrollview").vw.setHeight((int)((1d * height) - views.get("pnlheader").vw.getHeight()));
}
}
