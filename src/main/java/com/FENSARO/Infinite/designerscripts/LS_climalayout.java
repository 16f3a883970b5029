/*
 * Lays out the views of one designer layout for the given width, height and scale, in an order
 * where later views read edges already written to earlier ones. Text labels in the cell are sized
 * from the cell width, and a column of icons is placed just to their right. Value labels sit
 * partly over that column, and an options button fills the rest of the row. A 50*scale header and
 * a scroll view filling the height below it complete the layout.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_climalayout {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("pnlcell").vw.setLeft(0);
views.get("pnlcell").vw.setWidth((int)((1d * width) - 0d));
views.get("lbtesto").vw.setLeft((int)(10d*scale));
// lbtesto, lbdescription and lbdescription2 leave 80*scale on the right, while lbdescription3 to
// lbdescription6 leave 150*scale: with width 1080 and scale 3 that gives widths of 840 and 630.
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
// The icon column starts 5*scale after lbtesto's right edge; in the example above that is
// 30+840+15 = 885. imgset and imgtype take the same left, so lbtesto must be sized first.
views.get("imgstate").vw.setLeft((int)((views.get("lbtesto").vw.getLeft()) + views.get("lbtesto").vw.getWidth() + 5d*scale));
views.get("imgset").vw.setLeft((int)(views.get("imgstate").vw.getLeft()));
views.get("imgtype").vw.setLeft((int)(views.get("imgstate").vw.getLeft()));
// The four value labels start 80*scale left of the icon column and are three icon widths wide:
// with 60-pixel icons they start at 645 and are 180 wide.
views.get("lbtemperature").vw.setLeft((int)((views.get("imgstate").vw.getLeft()) - 80d*scale));
views.get("lbtemperature").vw.setWidth((int)(3*views.get("imgstate").vw.getWidth()));
views.get("lbumidita").vw.setLeft((int)((views.get("imgstate").vw.getLeft()) - 80d*scale));
views.get("lbumidita").vw.setWidth((int)(3*views.get("imgstate").vw.getWidth()));
views.get("lbpressione").vw.setLeft((int)((views.get("imgstate").vw.getLeft()) - 80d*scale));
views.get("lbpressione").vw.setWidth((int)(3*views.get("imgstate").vw.getWidth()));
views.get("lbluminosita").vw.setLeft((int)((views.get("imgstate").vw.getLeft()) - 80d*scale));
views.get("lbluminosita").vw.setWidth((int)(3*views.get("imgstate").vw.getWidth()));
// The button runs from imgset's right edge to the screen edge, left 945 and width 135 with the
// numbers above. Its height reaches lbtesto's bottom.
views.get("btoptions").vw.setLeft((int)((views.get("imgset").vw.getLeft()) + views.get("imgset").vw.getWidth()));
views.get("btoptions").vw.setWidth((int)((1d * width) - views.get("btoptions").vw.getLeft()));
views.get("btoptions").vw.setTop(0);
views.get("btoptions").vw.setHeight((int)((views.get("lbtesto").vw.getTop()) + views.get("lbtesto").vw.getHeight()));
views.get("pnlheader").vw.setLeft(0);
views.get("pnlheader").vw.setWidth((int)((1d * width) - 0d));
views.get("pnlheader").vw.setTop(0);
// This header is 50*scale tall, so the scroll view below it starts at 150 with scale 3.
views.get("pnlheader").vw.setHeight((int)(50d*scale));
views.get("lbupdate").vw.setLeft(0);
views.get("lbupdate").vw.setWidth((int)((1d * width) - 0d));
views.get("lbupdate").vw.setTop(0);
views.get("lbupdate").vw.setHeight(views.get("pnlheader").vw.getHeight());
views.get("scrollview").vw.setLeft(0);
views.get("scrollview").vw.setWidth((int)((1d * width) - 0d));
views.get("scrollview").vw.setTop(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight());
views.get("scrollview").vw.setHeight((int)((1d * height) - views.get("pnlheader").vw.getHeight()));
}
}
