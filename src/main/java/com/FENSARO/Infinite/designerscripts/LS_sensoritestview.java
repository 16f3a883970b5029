/*
 * Lays out a sensor cell, a channel row, a header and a scrolling area below it. scaleAll runs
 * first, then explicit values override it side by side. Unset sides, such as the widths of imga
 * and imgchalarm and the left of imgrssi, keep their scaled values. The channel row reads
 * lbchtesto's position, and the header reads pnlheader's size and lbcycle's left, so the order of
 * the blocks matters.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_sensoritestview
{
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views ,int width, int height, float scale)
    {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        // pnlcell
        views.get("pnlcell").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("pnlcell").vw.setWidth((int)((1 *width) * (1d / 1) - (1d / 1) * 0d));
        // lbtesto
        views.get("lbtesto").vw.setLeft((int)((1 * scale) * (10d)));
        // Leaves 60*scale of the cell's width free on the right.
        views.get("lbtesto").vw.setWidth((int)((1 *views.get("pnlcell").vw.getWidth()) * (1d) - (scale) * (60d)));
        // lbdescription
        views.get("lbdescription").vw.setLeft((int)((1 * scale) * (10d)));
        views.get("lbdescription").vw.setWidth((int)((1 *views.get("pnlcell").vw.getWidth()) * (1d) - (scale) * (60d)));
        // imga
        views.get("imga").vw.setLeft((int)((1 *width) * (1d) - (scale) * (10d) - views.get("imga").vw.getWidth()));
        // pnlch
        views.get("pnlch").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("pnlch").vw.setWidth((int)((1 *width) * (1d / 1) - (1d / 1) * 0d));
        // lbchtesto
        views.get("lbchtesto").vw.setLeft((int)((1 * scale) * (10d)));
        // lbchtesto's width is taken from pnlcell, not pnlch. Both are full-width here.
        views.get("lbchtesto").vw.setWidth((int)((1 *views.get("pnlcell").vw.getWidth()) * (1d) - (scale) * (60d)));
        // imgchalarm
        views.get("imgchalarm").vw.setLeft((int)((1 *width) * (1d) - (scale) * (10d) - views.get("imgchalarm").vw.getWidth()));
        // imgrssi
        views.get("imgrssi").vw.setTop((int)(views.get("lbchtesto").vw.getTop() + views.get("lbchtesto").vw.getHeight()));
        views.get("imgrssi").vw.setHeight((int)((1 * scale) * (32d)));
        views.get("imgrssi").vw.setWidth((int)((1 * scale) * (32d)));
        // imgchbattery
        views.get("imgchbattery").vw.setLeft((int)(views.get("imgrssi").vw.getLeft() + views.get("imgrssi").vw.getWidth() + (scale) * (10d)));
        views.get("imgchbattery").vw.setTop((int)(views.get("lbchtesto").vw.getTop() + views.get("lbchtesto").vw.getHeight()));
        views.get("imgchbattery").vw.setHeight((int)((1 * scale) * (32d)));
        views.get("imgchbattery").vw.setWidth((int)((1 * scale) * (32d)));
        // pnlheader
        views.get("pnlheader").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("pnlheader").vw.setWidth((int)((1 *width) * (1d / 1) - (1d / 1) * 0d));
        views.get("pnlheader").vw.setTop((int)((1 * ((1d/ 1))) * 0d));
        views.get("pnlheader").vw.setHeight((int)((1 * scale) * (40d)));
        // progressbar
        views.get("progressbar").vw.setLeft((int)((1 * scale) * (10d)));
        views.get("progressbar").vw.setTop((int)((1 * ((1d/ 1))) * 0d));
        views.get("progressbar").vw.setHeight((int)((1 * scale) * (40d)));
        views.get("progressbar").vw.setWidth((int)((1 * scale) * (40d)));
        // lbcycle
        views.get("lbcycle").vw.setWidth((int)((1 *scale) * (40d) - (1d / 1) * 0d));
        // lbcycle is pinned to the right edge. With width 720 and scale 2, it is 80 wide at left
        // 640.
        views.get("lbcycle").vw.setLeft((int)((1 *width) * (1d) - (1d / 1) * 0d - views.get("lbcycle").vw.getWidth()));
        views.get("lbcycle").vw.setTop((int)((1 * ((1d/ 1))) * 0d));
        views.get("lbcycle").vw.setHeight(views.get("pnlheader").vw.getHeight());
        // lbalarm
        views.get("lbalarm").vw.setWidth((int)((1 *views.get("pnlheader").vw.getWidth()) * (1d / 2) - (1d / 1) * 0d));
        // lbalarm ends where lbcycle begins. Being half the header wide, in the example above it
        // spans 280 to 640.
        views.get("lbalarm").vw.setLeft((int)(views.get("lbcycle").vw.getLeft() - views.get("lbalarm").vw.getWidth() - (1d / 1) * 0d));
        views.get("lbalarm").vw.setTop((int)((1 * ((1d/ 1))) * 0d));
        views.get("lbalarm").vw.setHeight(views.get("pnlheader").vw.getHeight());
        // scrollview
        views.get("scrollview").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("scrollview").vw.setWidth((int)((1 *width) * (1d / 1) - (1d / 1) * 0d));
        views.get("scrollview").vw.setTop((int)(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight() + (1d / 1) * 0d));
        // The scrollview starts under the 40*scale header and fills the remaining height.
        views.get("scrollview").vw.setHeight((int)((1 *height) * (1d) - views.get("pnlheader").vw.getHeight()));
    }
}
