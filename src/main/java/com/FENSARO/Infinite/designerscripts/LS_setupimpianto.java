/*
 * Lays out a single scrolling setup form for every screen size. The form has a full-screen scroll
 * view, a grey header panel, a connection panel and a cloud panel stacked below it, a corner save
 * button and a full-screen scanner view. Widths stretch to the screen or the enclosing panel with
 * 10*scale margins. Some heights come from the current bottom of txtcode or txtport, which this
 * method reads but never sets. Because panelip and pnlcloud read positions written just before
 * them, the statements must keep this order.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_setupimpianto {

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("scrollview").vw.setLeft((int)(0d));views.get("scrollview").vw.setWidth((int)((100d / 100 * width) - (0d)));views.get("scrollview").vw.setTop((int)(0d));views.get("scrollview").vw.setHeight((int)((100d / 100 * height) - (0d)));
// Grey panel ends just below the code field
views.get("panelgrey").vw.setLeft((int)(0d));views.get("panelgrey").vw.setWidth((int)((100d / 100 * width) - (0d)));views.get("panelgrey").vw.setTop((int)(0d));views.get("panelgrey").vw.setHeight((int)((views.get("txtcode").vw.getTop()+views.get("txtcode").vw.getHeight())+(10d)*scale));
// Inner rows keep a 10*scale left margin and end 10*scale before the panel's right edge.
views.get("lbname").vw.setLeft((int)((10d)*scale));views.get("lbname").vw.setWidth((int)((views.get("panelgrey").vw.getWidth())-(20d)*scale));
views.get("txtsystemname").vw.setLeft((int)((10d)*scale));views.get("txtsystemname").vw.setWidth((int)((views.get("panelgrey").vw.getWidth())-(20d)*scale));
views.get("lbtipoconnessione").vw.setLeft((int)((10d)*scale));views.get("lbtipoconnessione").vw.setWidth((int)((views.get("panelgrey").vw.getWidth())-(20d)*scale));
// The 70*scale image ends 20*scale before the panel's right edge, e.g. left 270 and right edge 340
// at width 360, scale 1.
views.get("imgtipoconnessione").vw.setLeft((int)((views.get("panelgrey").vw.getWidth())-(20d)*scale-(70d)*scale));views.get("imgtipoconnessione").vw.setWidth((int)((70d)*scale));
// The top is written before anything reads it; the height is txtport's top plus its height plus
// 10*scale.
views.get("panelip").vw.setTop((int)(views.get("lbtipoconnessione").vw.getTop()+views.get("lbtipoconnessione").vw.getHeight()+(10d)*scale));views.get("panelip").vw.setHeight((int)((views.get("txtport").vw.getTop()+views.get("txtport").vw.getHeight())+(10d)*scale));
views.get("panelip").vw.setLeft((int)(0d));views.get("panelip").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("lbhostname").vw.setLeft((int)((10d)*scale));views.get("lbhostname").vw.setWidth((int)((views.get("panelip").vw.getWidth())-(20d)*scale));
views.get("txthostname").vw.setLeft((int)((10d)*scale));views.get("txthostname").vw.setWidth((int)((views.get("panelip").vw.getWidth())-(20d)*scale));
// Starts 10*scale below panelip's bottom, so panelip must be fully placed first; its height is a
// fixed 500*scale.
views.get("pnlcloud").vw.setTop((int)(views.get("panelip").vw.getTop()+views.get("panelip").vw.getHeight()+(10d)*scale));views.get("pnlcloud").vw.setHeight((int)((500d)*scale));views.get("pnlcloud").vw.setLeft((int)(0d));views.get("pnlcloud").vw.setWidth((int)((100d / 100 * width) - (0d)));
// The UID label ends 90*scale before the panel's right edge, leaving that strip for btscan.
views.get("lbuid").vw.setLeft((int)((10d)*scale));views.get("lbuid").vw.setWidth((int)((views.get("pnlcloud").vw.getWidth())-(100d)*scale));
views.get("txtuid").vw.setLeft((int)((10d)*scale));views.get("txtuid").vw.setWidth((int)((views.get("pnlcloud").vw.getWidth())-(100d)*scale));
// Scan button sits right of the UID label
views.get("btscan").vw.setLeft((int)(views.get("lbuid").vw.getLeft()+views.get("lbuid").vw.getWidth()));
views.get("lbcheckpassword").vw.setLeft((int)((10d)*scale));views.get("lbcheckpassword").vw.setWidth((int)((views.get("pnlcloud").vw.getWidth())-(20d)*scale));
views.get("txtcheckpassword").vw.setLeft((int)((10d)*scale));views.get("txtcheckpassword").vw.setWidth((int)((views.get("pnlcloud").vw.getWidth())-(20d)*scale));
views.get("lbnotifiche").vw.setLeft((int)((10d)*scale));views.get("lbnotifiche").vw.setWidth((int)((views.get("pnlcloud").vw.getWidth())-(20d)*scale));
views.get("imgnotifiche").vw.setLeft((int)((views.get("pnlcloud").vw.getWidth())-(20d)*scale-(70d)*scale));views.get("imgnotifiche").vw.setWidth((int)((70d)*scale));
// Save button anchored to the bottom-right corner
views.get("btsave").vw.setWidth((int)((50d)*scale));views.get("btsave").vw.setHeight((int)((50d)*scale));views.get("btsave").vw.setTop((int)((100d / 100 * height) - (10d)*scale-views.get("btsave").vw.getHeight()));views.get("btsave").vw.setLeft((int)((100d / 100 * width) - (10d)*scale-views.get("btsave").vw.getWidth()));
// The scanner view gets the whole screen, the same rectangle as the scroll view.
views.get("newqrcodescanner").vw.setLeft((int)(0d));views.get("newqrcodescanner").vw.setWidth((int)((100d / 100 * width) - (0d)));views.get("newqrcodescanner").vw.setTop((int)(0d));views.get("newqrcodescanner").vw.setHeight((int)((100d / 100 * height) - (0d)));
}
}
