/*
 * Lays out the views of one designer layout for the given width, height and scale, in an order
 * where later lines read edges already written to earlier ones. After scaleAll runs, the cell
 * labels are sized from the cell width, icons and value labels are aligned on a shared column, and
 * the header's options button is right-aligned. The scroll view covers the full screen. An options
 * panel follows with labels, sliders and two buttons centred on it, each with an icon placed to
 * its left.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_climasingleview {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// scaleAll runs after setScaleRate so that it works with the 0.3 rate, and before the explicit
// lines below, which then overwrite the lefts and widths they set. Sizes not written here keep the
// values scaleAll left them at.
LayoutBuilder.scaleAll(views);
views.get("pnlcell").vw.setLeft(0);
views.get("pnlcell").vw.setWidth((int)((1d * width) - 0d));
views.get("lbtesto").vw.setLeft((int)(10d*scale));
// lbtesto, lbdescription, lbdescription2, lbdescription7 and lbdescription8 leave 80*scale on the
// right, while lbdescription3 to lbdescription6 leave 150*scale: 840 and 630 for width 1080 at
// scale 3.
views.get("lbtesto").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 80d*scale));
views.get("lbdescription").vw.setLeft((int)(10d*scale));
views.get("lbdescription").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 80d*scale));
views.get("lbdescription2").vw.setLeft((int)(10d*scale));
views.get("lbdescription2").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 80d*scale));
views.get("lbdescription3").vw.setLeft((int)(10d*scale));
views.get("lbdescription3").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 150d*scale));
views.get("lbdescription4").vw.setLeft((int)(10d*scale));
views.get("lbdescription4").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 150d*scale));
views.get("lbdescription5").vw.setLeft((int)(10d*scale));
views.get("lbdescription5").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 150d*scale));
views.get("lbdescription6").vw.setLeft((int)(10d*scale));
views.get("lbdescription6").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 150d*scale));
views.get("lbdescription7").vw.setLeft((int)(10d*scale));
views.get("lbdescription7").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 80d*scale));
views.get("lbdescription8").vw.setLeft((int)(10d*scale));
views.get("lbdescription8").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 80d*scale));
// imgstate starts 5*scale past lbtesto's right edge, at 885 in the example. imgset, imgtype,
// imgvalve and imgalarm copy that left to form one column.
views.get("imgstate").vw.setLeft((int)((views.get("lbtesto").vw.getLeft()) + views.get("lbtesto").vw.getWidth() + 5d*scale));
views.get("imgset").vw.setLeft((int)(views.get("imgstate").vw.getLeft()));
views.get("imgtype").vw.setLeft((int)(views.get("imgstate").vw.getLeft()));
views.get("imgvalve").vw.setLeft((int)(views.get("imgstate").vw.getLeft()));
views.get("imgalarm").vw.setLeft((int)(views.get("imgstate").vw.getLeft()));
// The value labels start 80*scale left of the icon column and are three icon widths wide.
views.get("lbtemperature").vw.setLeft((int)((views.get("imgstate").vw.getLeft()) - 80d*scale));
views.get("lbtemperature").vw.setWidth((int)(3*views.get("imgstate").vw.getWidth()));
views.get("lbumidita").vw.setLeft((int)((views.get("imgstate").vw.getLeft()) - 80d*scale));
views.get("lbumidita").vw.setWidth((int)(3*views.get("imgstate").vw.getWidth()));
views.get("lbpressione").vw.setLeft((int)((views.get("imgstate").vw.getLeft()) - 80d*scale));
views.get("lbpressione").vw.setWidth((int)(3*views.get("imgstate").vw.getWidth()));
views.get("lbluminosita").vw.setLeft((int)((views.get("imgstate").vw.getLeft()) - 80d*scale));
views.get("lbluminosita").vw.setWidth((int)(3*views.get("imgstate").vw.getWidth()));
views.get("pnlheader").vw.setLeft(0);
views.get("pnlheader").vw.setWidth((int)((1d * width) - 0d));
views.get("pnlheader").vw.setTop(0);
views.get("pnlheader").vw.setHeight((int)(50d*scale));
// The button keeps its own width and is right-aligned to the header's right edge: for a 1080-wide
// header and a 150-wide button its left is 930. This only works because the header's left and
// width were set above.
views.get("btoptions").vw.setLeft((int)((views.get("pnlheader").vw.getLeft()) + views.get("pnlheader").vw.getWidth() - views.get("btoptions").vw.getWidth()));
views.get("scrollview").vw.setLeft(0);
views.get("scrollview").vw.setWidth((int)((1d * width) - 0d));
// Unlike the header-offset layouts, the scroll view starts at 0 and spans the full height.
views.get("scrollview").vw.setTop(0);
views.get("scrollview").vw.setHeight((int)(1d * height));
views.get("pnloptions").vw.setLeft(0);
views.get("pnloptions").vw.setWidth((int)((1d * width) - 0d));
views.get("lboptions").vw.setLeft((int)(10d*scale));
views.get("lboptions").vw.setWidth((int)((1d * width) - 20d*scale));
// The slider labels and sliders are 100*scale narrower than pnlcell, so pnlcell must already be
// sized. Their lefts here are replaced by the centring further down, which needs these widths.
views.get("lbtempmanual").vw.setLeft((int)(10d*scale));
views.get("lbtempmanual").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 100d*scale));
views.get("seekbartemp").vw.setLeft((int)(10d*scale));
views.get("seekbartemp").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 100d*scale));
views.get("lbminmanual").vw.setLeft((int)(10d*scale));
views.get("lbminmanual").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 100d*scale));
views.get("seekbarmin").vw.setLeft((int)(10d*scale));
views.get("seekbarmin").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 100d*scale));
views.get("pnllight").vw.setLeft(0);
views.get("pnllight").vw.setWidth((int)((1d * width) - 0d));
views.get("lbautomanual").vw.setLeft((int)(10d*scale));
views.get("lbautomanual").vw.setWidth((int)((1d * width) - 20d*scale));
// Centring uses integer division on both halves: for a panel 1080 wide at left 0 and a button 301
// wide, the left is 540 - 150 = 390. Both buttons get the same left and differ only in their
// vertical position from the layout.
views.get("btauto").vw.setLeft((int)((views.get("pnloptions").vw.getLeft()) + views.get("pnloptions").vw.getWidth()/2 - views.get("btauto").vw.getWidth()/2));
views.get("btmanual").vw.setLeft((int)((views.get("pnloptions").vw.getLeft()) + views.get("pnloptions").vw.getWidth()/2 - views.get("btmanual").vw.getWidth()/2));
// Each icon sits 2*scale left of its button, so the button must be placed first.
views.get("imgauto").vw.setLeft((int)((views.get("btauto").vw.getLeft()) - 2d*scale - views.get("imgauto").vw.getWidth()));
views.get("imgmanual").vw.setLeft((int)((views.get("btmanual").vw.getLeft()) - 2d*scale - views.get("imgmanual").vw.getWidth()));
// These four views are centred on pnloptions with the widths set earlier: for a panel width of
// 1080 at scale 3 each is 780 wide and starts at 150.
views.get("lbtempmanual").vw.setLeft((int)((views.get("pnloptions").vw.getLeft()) + views.get("pnloptions").vw.getWidth()/2 - views.get("lbtempmanual").vw.getWidth()/2));
views.get("seekbartemp").vw.setLeft((int)((views.get("pnloptions").vw.getLeft()) + views.get("pnloptions").vw.getWidth()/2 - views.get("seekbartemp").vw.getWidth()/2));
views.get("lbminmanual").vw.setLeft((int)((views.get("pnloptions").vw.getLeft()) + views.get("pnloptions").vw.getWidth()/2 - views.get("lbminmanual").vw.getWidth()/2));
views.get("seekbarmin").vw.setLeft((int)((views.get("pnloptions").vw.getLeft()) + views.get("pnloptions").vw.getWidth()/2 - views.get("seekbarmin").vw.getWidth()/2));
}
}
