/*
 * Lays out the groups screen: a short header, a scroll area below it, a row cell with a status
 * image at its right, a variation panel holding one wide button, and a full-screen warning panel.
 * The warning panel holds an icon, a timer label, a list and a two-button bar at the bottom. Each
 * statement may read sizes set by earlier ones, so their order carries the layout's dependencies.
 * Properties never assigned here, such as the cell's height, keep whatever value they already had.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_gruppilayout {

public static void LS_general(LinkedHashMap<String, 
        LayoutBuilder.ViewWrapperAndAnchor> views, 
        int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("pnlheader").vw.setLeft((int)(0d));
views.get("pnlheader").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("pnlheader").vw.setTop((int)(0d));
views.get("pnlheader").vw.setHeight((int)((60d * scale) - (0d)));
views.get("lbupdate").vw.setLeft((int)(0d));
views.get("lbupdate").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("lbupdate").vw.setTop((int)(0d));
views.get("lbupdate").vw.setHeight((int)(views.get("pnlheader").vw.getHeight()));
views.get("lbstate").vw.setLeft((int)(10d * scale));
// lbstate takes half the header's width, e.g. 540 at width 1080, starting 10*scale in from the
// left.
views.get("lbstate").vw.setWidth((int)((views.get("pnlheader").vw.getWidth())/(double)2));
views.get("lbstate").vw.setTop((int)(0d));
views.get("lbstate").vw.setHeight((int)(views.get("pnlheader").vw.getHeight()));
views.get("scrollview").vw.setLeft((int)(0d));
views.get("scrollview").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("scrollview").vw.setTop((int)((views.get("pnlheader").vw.getTop())+(views.get("pnlheader").vw.getHeight())));
// The scroll area runs from the header's bottom to the screen's bottom: height 1920 at scale 2
// gives top 120 and height 1800.
views.get("scrollview").vw.setHeight((int)((100d / 100 * height) - ((views.get("pnlheader").vw.getTop())+(views.get("pnlheader").vw.getHeight()))));
views.get("pnlcell").vw.setLeft((int)(0d));
views.get("pnlcell").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("lbtesto").vw.setLeft((int)(10d * scale));
views.get("lbtesto").vw.setWidth((int)((100d / 100 * width) - (60d * scale)));
views.get("imgstato").vw.setHeight((int)(40d * scale));
views.get("imgstato").vw.setWidth((int)(40d * scale));
// The image is sized before left and top are computed because both read its width and height; cell
// width 1080 at scale 2 gives 1080 - 80 - 20 = 980.
views.get("imgstato").vw.setLeft((int)(views.get("pnlcell").vw.getWidth()-views.get("imgstato").vw.getWidth()-10d * scale));
// Centers vertically on pnlcell's current height, which this method does not assign.
views.get("imgstato").vw.setTop((int)(views.get("pnlcell").vw.getHeight()/(double)2-views.get("imgstato").vw.getHeight()/(double)2));
views.get("pnlvariation").vw.setLeft((int)(0d));
views.get("pnlvariation").vw.setWidth((int)(100d / 100 * width));
// The panel's top is the scroll area's bottom edge, so scrollview must be laid out first.
views.get("pnlvariation").vw.setTop((int)((views.get("scrollview").vw.getTop())+(views.get("scrollview").vw.getHeight())));
views.get("pnlvariation").vw.setHeight((int)(60d * scale));
views.get("btvariazione").vw.setTop((int)(0d * scale));
views.get("btvariazione").vw.setLeft((int)(10d * scale));
// The button spans the panel minus 10*scale on each side.
views.get("btvariazione").vw.setWidth((int)(views.get("pnlvariation").vw.getWidth()-20d * scale));
views.get("btvariazione").vw.setHeight((int)(60d * scale));
views.get("pnlwarning").vw.setLeft((int)(0d));
views.get("pnlwarning").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("pnlwarning").vw.setTop((int)(0d));
views.get("pnlwarning").vw.setHeight((int)((100d / 100 * height) - (0d)));
views.get("imgwarning").vw.setTop((int)(10d * scale));
views.get("imgwarning").vw.setLeft((int)(views.get("pnlwarning").vw.getLeft()+views.get("pnlwarning").vw.getWidth()/2-views.get("imgwarning").vw.getWidth()/2));
views.get("imgwarning").vw.setHeight((int)(80d * scale));
views.get("imgwarning").vw.setWidth((int)(80d * scale));
views.get("lbwarningtimer").vw.setTop((int)(10d * scale));
views.get("lbwarningtimer").vw.setLeft((int)((100d / 100 * width)-10d * scale-views.get("lbwarningtimer").vw.getWidth()));
views.get("lbwarningtimer").vw.setHeight((int)(80d * scale));
views.get("lbwarningtimer").vw.setWidth((int)(80d * scale));
views.get("pnlwarningbuttons").vw.setLeft((int)(0d));
views.get("pnlwarningbuttons").vw.setWidth((int)((100d / 100 * width) - (0d)));
views.get("pnlwarningbuttons").vw.setHeight((int)(80d * scale));
// Height is set first so the bar sits flush with the bottom: height 1920 at scale 2 gives height
// 160 and top 1760.
views.get("pnlwarningbuttons").vw.setTop((int)((100d / 100 * height)-views.get("pnlwarningbuttons").vw.getHeight()));
views.get("btwarningcancel").vw.setLeft((int)(0d));
views.get("btwarningcancel").vw.setWidth((int)((50d / 100 * width) - (0d)));
views.get("btwarningcancel").vw.setTop((int)(0d));
views.get("btwarningcancel").vw.setHeight((int)(views.get("pnlwarningbuttons").vw.getHeight()));
// The two buttons split the bar at width/2: at width 1080, cancel covers 0 to 540 and continue 540
// to 1080.
views.get("btwarningcontinue").vw.setLeft((int)(50d / 100 * width));
views.get("btwarningcontinue").vw.setWidth((int)((100d / 100 * width) - (50d / 100 * width)));
views.get("btwarningcontinue").vw.setTop((int)(0d));
views.get("btwarningcontinue").vw.setHeight((int)(views.get("pnlwarningbuttons").vw.getHeight()));
views.get("customlistviewwarnings").vw.setLeft((int)(0d));
views.get("customlistviewwarnings").vw.setWidth((int)((100d / 100 * width) - (0d)));
// The list starts 10*scale below the icon and ends at the bar's top; at scale 2 the icon ends at
// 180, so the list spans 200 to 1760, height 1560.
views.get("customlistviewwarnings").vw.setTop((int)((views.get("imgwarning").vw.getTop())+(views.get("imgwarning").vw.getHeight())+10d * scale));
views.get("customlistviewwarnings").vw.setHeight((int)((views.get("pnlwarningbuttons").vw.getTop())-((views.get("imgwarning").vw.getTop())+(views.get("imgwarning").vw.getHeight()))-10d * scale));
}
}
