/*
 * Lays out the events screen from the screen's width, height and scale. A header band spans the
 * top, with a status label inset in its lower part and a row of buttons aligned to that label's
 * edges. Four list views fill the same area below the header. Statements run in order so each view
 * can read coordinates already given to earlier ones, and every looked-up name must be in the map,
 * since a missing key yields null and the call throws.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_eventslayout {

public static void LS_general(LinkedHashMap<String, 
        LayoutBuilder.ViewWrapperAndAnchor> views, 
        int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("pnlheader").vw.setLeft((int)(0d));
views.get("pnlheader").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("pnlheader").vw.setTop((int)(0d));
// The header is 120*scale tall, e.g. 240 pixels at scale 2; several views below derive their
// position from this value.
views.get("pnlheader").vw.setHeight((int)((120d * scale) - (0d)));
views.get("lbupdate").vw.setLeft((int)(0d));
views.get("lbupdate").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("lbupdate").vw.setTop((int)(0d));
// lbupdate copies the header's bounds exactly, so the header must be sized first.
views.get("lbupdate").vw.setHeight((int)(views.get("pnlheader").vw.getHeight()));
views.get("lbstate").vw.setLeft((int)(10d * scale));
views.get("lbstate").vw.setWidth((int)((100d / 100 * width) - (20d * scale)));
views.get("lbstate").vw.setTop((int)(80d * scale));
// This gives a label of 30*scale running from 80*scale to 110*scale, leaving 10*scale above the
// header's bottom; at scale 2, top 160 and height 60.
views.get("lbstate").vw.setHeight((int)((views.get("pnlheader").vw.getHeight()) - (90d * scale)));
// Button widths are never set here, so placement uses the widths the buttons already have.
views.get("bttutti").vw.setLeft((int)(views.get("lbstate").vw.getLeft()));
views.get("lbtutti").vw.setLeft((int)(views.get("lbstate").vw.getLeft()));
// Right-aligns btvario with lbstate: lbstate left 20, width 1040 and btvario width 200 give left
// 860.
views.get("btvario").vw.setLeft((int)((views.get("lbstate").vw.getLeft())+(views.get("lbstate").vw.getWidth())-(views.get("btvario").vw.getWidth())));
views.get("lbvario").vw.setLeft((int)((views.get("lbstate").vw.getLeft())+(views.get("lbstate").vw.getWidth())-(views.get("lbvario").vw.getWidth())));
// Buttons chain leftward with 10*scale gaps, so btvario must be placed before btstato and btstato
// before btallarmi; continuing, a 200-wide btstato lands at 640.
views.get("btstato").vw.setLeft((int)((views.get("btvario").vw.getLeft())-(10d * scale)-(views.get("btstato").vw.getWidth())));
views.get("lbstato").vw.setLeft((int)(views.get("btstato").vw.getLeft()));
views.get("btallarmi").vw.setLeft((int)((views.get("btstato").vw.getLeft())-(10d * scale)-(views.get("btallarmi").vw.getWidth())));
views.get("lballarmi").vw.setLeft((int)(views.get("btallarmi").vw.getLeft()));
// All four list views get the same rectangle below the header: height 1920 at scale 2 gives top
// 240, height 1680.
views.get("customlistviewallarmi").vw.setLeft((int)(0d));
views.get("customlistviewallarmi").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("customlistviewallarmi").vw.setTop((int)((views.get("pnlheader").vw.getTop())+(views.get("pnlheader").vw.getHeight())));
views.get("customlistviewallarmi").vw.setHeight((int)((100d / 100 * height) - ((views.get("pnlheader").vw.getTop())+(views.get("pnlheader").vw.getHeight()))));
views.get("customlistviewstato").vw.setLeft((int)(0d));
views.get("customlistviewstato").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("customlistviewstato").vw.setTop((int)((views.get("pnlheader").vw.getTop())+(views.get("pnlheader").vw.getHeight())));
views.get("customlistviewstato").vw.setHeight((int)((100d / 100 * height) - ((views.get("pnlheader").vw.getTop())+(views.get("pnlheader").vw.getHeight()))));
views.get("customlistviewaltro").vw.setLeft((int)(0d));
views.get("customlistviewaltro").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("customlistviewaltro").vw.setTop((int)((views.get("pnlheader").vw.getTop())+(views.get("pnlheader").vw.getHeight())));
views.get("customlistviewaltro").vw.setHeight((int)((100d / 100 * height) - ((views.get("pnlheader").vw.getTop())+(views.get("pnlheader").vw.getHeight()))));
views.get("customlistviewtutti").vw.setLeft((int)(0d));
views.get("customlistviewtutti").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("customlistviewtutti").vw.setTop((int)((views.get("pnlheader").vw.getTop())+(views.get("pnlheader").vw.getHeight())));
views.get("customlistviewtutti").vw.setHeight((int)((100d / 100 * height) - ((views.get("pnlheader").vw.getTop())+(views.get("pnlheader").vw.getHeight()))));
}
}
