/*
 * Lays out a full-width cell row and a header band above a scroll view, using the screen width,
 * height and density `scale`. `lbtesto`, `lbdescription` and `imgstate` get only horizontal
 * placement here, and `imga` only a left edge. Their other dimensions come from whatever the views
 * already hold. `btoptions` reads `lbtesto`'s left and width after they are set, so those
 * statements must come first.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_ingressilayout {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("pnlcell").vw.setLeft((int)((0d / 320 * width)));
views.get("pnlcell").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));

views.get("lbtesto").vw.setLeft((int)((0d + 10d * scale)));
// Both labels stop 60 * scale short of the cell's right edge, leaving room for `btoptions`.
views.get("lbtesto").vw.setWidth((int)((views.get("pnlcell").vw.getWidth()) - (0d + 60d * scale)));

views.get("lbdescription").vw.setLeft((int)((0d + 10d * scale)));
views.get("lbdescription").vw.setWidth((int)((views.get("pnlcell").vw.getWidth()) - (0d + 60d * scale)));

// `btoptions` runs from `lbtesto`'s right edge to the screen edge. With width 720 and scale 2,
// that is 20 + 600 = 620 to 720, a 100 px width.
views.get("btoptions").vw.setLeft((int)((views.get("lbtesto").vw.getLeft() + views.get("lbtesto").vw.getWidth())));
views.get("btoptions").vw.setWidth((int)((320d / 320 * width) - (views.get("btoptions").vw.getLeft())));
views.get("btoptions").vw.setTop((int)((0d / 100 * 100)));
// Height reaches `lbtesto`'s bottom edge. This method never sets that label's top or height, so
// the existing values are used.
views.get("btoptions").vw.setHeight((int)((views.get("lbtesto").vw.getTop() + views.get("lbtesto").vw.getHeight())));

views.get("imgstate").vw.setLeft((int)((0d + 10d * scale)));

// Right-aligns `imga` 10 * scale from the screen edge using its existing width.
views.get("imga").vw.setLeft((int)((320d / 320 * width) - (0d + 10d * scale) - (views.get("imga").vw.getWidth())));

views.get("pnlheader").vw.setLeft((int)((0d / 320 * width)));
views.get("pnlheader").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));
views.get("pnlheader").vw.setTop((int)((0d / 480 * height)));
views.get("pnlheader").vw.setHeight((int)((0d + 60d * scale)));

views.get("lbupdate").vw.setLeft((int)((0d / 320 * width)));
views.get("lbupdate").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));
views.get("lbupdate").vw.setTop((int)((0d / 480 * height)));
views.get("lbupdate").vw.setHeight((int)((views.get("pnlheader").vw.getHeight())));

views.get("lbstate").vw.setLeft((int)((0d + 10d * scale)));
views.get("lbstate").vw.setWidth((int)((views.get("pnlheader").vw.getWidth() / 2)));
views.get("lbstate").vw.setTop((int)((0d / 480 * height)));
views.get("lbstate").vw.setHeight((int)((views.get("pnlheader").vw.getHeight())));

views.get("lbalarm").vw.setWidth((int)((views.get("pnlheader").vw.getWidth() / 2)));
// Width is set first, then the label is right-aligned with a 10 * scale margin. At width 720 and
// scale 2, it spans 340 to 700.
views.get("lbalarm").vw.setLeft((int)((320d / 320 * width) - (0d + 10d * scale) - (views.get("lbalarm").vw.getWidth())));
views.get("lbalarm").vw.setTop((int)((0d / 480 * height)));
views.get("lbalarm").vw.setHeight((int)((views.get("pnlheader").vw.getHeight())));

views.get("scrollview").vw.setLeft((int)((0d / 320 * width)));
views.get("scrollview").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));
views.get("scrollview").vw.setTop((int)((views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight())));
// The scroll view starts under the 60 * scale header and fills the remaining height to the bottom
// edge.
views.get("scrollview").vw.setHeight((int)((480d / 480 * height) - (views.get("pnlheader").vw.getHeight())));

}
}
