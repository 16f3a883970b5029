/*
 * Lays out a cell row and a header above a scrolling area. In the row, widths shrink from
 * pnlcell's width and then chain left to right: lbtesto, then imgstate, then btoptions up to the
 * right edge. imgstate's width and lbtesto's top and height are not set here, so they keep the
 * values the views already have. The header block sizes lbupdate, lbstate and lbalarm from
 * pnlheader's height, and the scrollview takes the space below.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_outputsonofflayout
{
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views ,int width, int height, float scale)
    {
        LayoutBuilder.setScaleRate(0.3);
        // pnlcell
        views.get("pnlcell").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("pnlcell").vw.setWidth((int)((1 *width) * (1d / 1) - (1d / 1) * 0d));
        // lbtesto
        views.get("lbtesto").vw.setLeft((int)((1 * scale) * (10d)));
        // Leaves 80*scale of the cell free after lbtesto. With width 720 and scale 2, lbtesto
        // starts at 20 and is 560 wide.
        views.get("lbtesto").vw.setWidth((int)((1 *views.get("pnlcell").vw.getWidth()) * (1d) - (scale) * (80d)));
        // lbdescription
        views.get("lbdescription").vw.setLeft((int)((1 * scale) * (10d)));
        views.get("lbdescription").vw.setWidth((int)((1 *views.get("pnlcell").vw.getWidth()) * (1d) - (scale) * (120d)));
        // imgstate
        views.get("imgstate").vw.setLeft((int)(views.get("lbtesto").vw.getLeft() + views.get("lbtesto").vw.getWidth() + (scale) * (10d)));
        // btoptions
        views.get("btoptions").vw.setLeft(views.get("imgstate").vw.getLeft() + views.get("imgstate").vw.getWidth());
        // btoptions takes whatever is left between imgstate's right edge and the screen's right
        // edge. If imgstate is 64 wide, the left is 664 and the width is 56.
        views.get("btoptions").vw.setWidth((int)((1 *width) * (1d) - views.get("btoptions").vw.getLeft()));
        views.get("btoptions").vw.setTop((int)((1 *0) * (1d / 1) - (1d / 1) * 0d));
        // The height reaches lbtesto's bottom edge from a top of 0.
        views.get("btoptions").vw.setHeight(views.get("lbtesto").vw.getHeight() + views.get("lbtesto").vw.getTop());
        // pnlheader
        views.get("pnlheader").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("pnlheader").vw.setWidth((int)((1 *width) * (1d / 1) - (1d / 1) * 0d));
        views.get("pnlheader").vw.setTop((int)((1 * ((1d/ 1))) * 0d));
        views.get("pnlheader").vw.setHeight((int)((1 * scale) * (60d)));
        // lbupdate
        views.get("lbupdate").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("lbupdate").vw.setWidth((int)((1 *width) * (1d / 1) - (1d / 1) * 0d));
        views.get("lbupdate").vw.setTop((int)((1 * ((1d/ 1))) * 0d));
        views.get("lbupdate").vw.setHeight(views.get("pnlheader").vw.getHeight());
        // lbstate
        views.get("lbstate").vw.setLeft((int)((1 * scale) * (10d)));
        views.get("lbstate").vw.setWidth((int)((1 *views.get("pnlheader").vw.getWidth()) * (1d / 2) - (scale) * (0d)));
        views.get("lbstate").vw.setTop((int)((1 * ((1d/ 1))) * 0d));
        views.get("lbstate").vw.setHeight(views.get("pnlheader").vw.getHeight());
        // lbalarm
        views.get("lbalarm").vw.setWidth((int)((1 *views.get("pnlheader").vw.getWidth()) * (1d / 2) - (scale) * (0d)));
        // lbalarm is half the header wide with its right edge 10*scale from the screen edge,
        // mirroring lbstate on the left.
        views.get("lbalarm").vw.setLeft((int)((1 *width) * (1d) - (scale) * (10d) - views.get("lbalarm").vw.getWidth()));
        views.get("lbalarm").vw.setTop((int)((1 * ((1d/ 1))) * 0d));
        views.get("lbalarm").vw.setHeight(views.get("pnlheader").vw.getHeight());
        // scrollview
        views.get("scrollview").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("scrollview").vw.setWidth((int)((1 *width) * (1d / 1) - (1d / 1) * 0d));
        views.get("scrollview").vw.setTop((int)(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight() + (1d / 1) * 0d));
        // The height is the full height minus the header, so the scrollview ends at the bottom
        // edge.
        views.get("scrollview").vw.setHeight((int)((1 *height) * (1d) - views.get("pnlheader").vw.getHeight()));
    }
}
