/*
 * Lays out a cell row and a header above a scrolling area. Row views are placed right to left:
 * imgstop first, then imgup beside it, then lbdescription takes the width left over. imgstop's and
 * imgup's widths are not set here, so they keep the values the views already have.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_scenariview
{
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views ,int width, int height, float scale)
    {
        LayoutBuilder.setScaleRate(0.3);
        // pnlcell
        views.get("pnlcell").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("pnlcell").vw.setWidth((int)((1 *width) * (1d / 1) - (1d / 1) * 0d));
        // lbtesto
        views.get("lbtesto").vw.setLeft((int)((1 * scale) * (10d)));
        views.get("lbtesto").vw.setWidth((int)((1 *views.get("pnlcell").vw.getWidth()) * (1d) - (scale) * (20d)));
        // imgstop
        views.get("imgstop").vw.setLeft((int)((1 *width) * (1d) - (scale) * (20d) - views.get("imgstop").vw.getWidth()));
        // imgup
        views.get("imgup").vw.setLeft((int)(views.get("imgstop").vw.getLeft() - (scale) * (10d) - views.get("imgup").vw.getWidth()));
        // lbdescription
        views.get("lbdescription").vw.setLeft((int)((1 * scale) * (10d)));
        // With width 720, scale 2 and 64-wide images, imgstop is at 616 and imgup at 532. The
        // width is then 616 - 60 - 64 = 492, so lbdescription ends at 512, 20 before imgup.
        views.get("lbdescription").vw.setWidth((int)(views.get("imgstop").vw.getLeft() - (scale) * (30d)  - views.get("imgup").vw.getWidth()));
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
        // scrollview
        views.get("scrollview").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("scrollview").vw.setWidth((int)((1 *width) * (1d / 1) - (1d / 1) * 0d));
        views.get("scrollview").vw.setTop((int)(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight() + (1d / 1) * 0d));
        // The scrollview fills the height below pnlheader's 60*scale.
        views.get("scrollview").vw.setHeight((int)((1 *height) * (1d) - views.get("pnlheader").vw.getHeight()));
    }
}
