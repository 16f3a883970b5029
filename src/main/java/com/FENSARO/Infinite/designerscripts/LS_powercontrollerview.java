/*
 * Lays out a controller cell. scaleAll is applied to every view first, then the explicit values
 * below overwrite the sides they set. pnlbg and scrollview fill the screen. Inside pnlcell, labels
 * sit in two columns and pnlchart fills the rest, and each step reads positions fixed by the steps
 * before it. Values are truncated to int.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_powercontrollerview
{
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views ,int width, int height, float scale)
    {
        LayoutBuilder.setScaleRate(0.3);
        // Runs before any explicit placement, so sides this method never sets, such as label
        // heights, keep their scaled values.
        LayoutBuilder.scaleAll(views);

        // pnlbg
        views.get("pnlbg").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("pnlbg").vw.setWidth((int)((1 *width) * (1d / 1) - (1d / 1) * 0d));
        views.get("pnlbg").vw.setTop((int)((1 * ((1d/ 1))) * 0d));
        views.get("pnlbg").vw.setHeight((int)((1 *height) * (1d / 1) - (1d / 1) * 0d));
        // scrollview
        views.get("scrollview").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("scrollview").vw.setWidth((int)((1 *width) * (1d / 1) - (1d / 1) * 0d));
        views.get("scrollview").vw.setTop((int)((1 * ((1d/ 1))) * 0d));
        views.get("scrollview").vw.setHeight((int)((1 *height) * (1d / 1) - (1d / 1) * 0d));
        // pnlcell
        views.get("pnlcell").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("pnlcell").vw.setWidth((int)((1 *width) * (1d / 1) - (1d / 1) * 0d));
        // The height is the width divided by 1.75. With width 720 this gives 411.4, which
        // truncates to 411.
        views.get("pnlcell").vw.setHeight((int)((1 *views.get("pnlcell").vw.getWidth()) / 1.75));
        // lbcontroller
        views.get("lbcontroller").vw.setLeft((int)((1 * scale) * (5d)));
        views.get("lbcontroller").vw.setTop((int)((1 * scale) * (5d)));
        views.get("lbcontroller").vw.setWidth((int)((1 * scale) * (250d)));
        // lbconsumo
        views.get("lbconsumo").vw.setLeft(views.get("lbcontroller").vw.getLeft() + views.get("lbcontroller").vw.getWidth());
        views.get("lbconsumo").vw.setTop((int)((1 * scale) * (5d)));
        // lbconsumo stretches from lbcontroller's right edge to 5*scale short of pnlcell's right
        // edge.
        views.get("lbconsumo").vw.setWidth((int)((1 *views.get("pnlcell").vw.getWidth()) * (1d) - views.get("lbconsumo").vw.getLeft() - (scale) * (5d)));
        // lbstato
        views.get("lbstato").vw.setLeft((int)((1 * scale) * (5d)));
        views.get("lbstato").vw.setTop(views.get("lbcontroller").vw.getTop() + views.get("lbcontroller").vw.getHeight());
        views.get("lbstato").vw.setWidth((int)((1 * scale) * (250d)));
        // imgstato
        views.get("imgstato").vw.setTop(views.get("lbconsumo").vw.getTop() + views.get("lbconsumo").vw.getHeight());
        // The left uses imgstato's width as it stands before the two lines below change it.
        views.get("imgstato").vw.setLeft(views.get("lbconsumo").vw.getLeft() + views.get("lbconsumo").vw.getWidth() - views.get("imgstato").vw.getWidth());
        views.get("imgstato").vw.setHeight(views.get("lbstato").vw.getHeight());
        // The width is copied from the height just set, making imgstato square at lbstato's
        // height.
        views.get("imgstato").vw.setWidth(views.get("imgstato").vw.getHeight());
        // pnlchart
        views.get("pnlchart").vw.setLeft((int)((1 * scale) * (5d)));
        views.get("pnlchart").vw.setTop((int)(views.get("imgstato").vw.getTop() + views.get("imgstato").vw.getHeight() + (scale) * (5d)));
        views.get("pnlchart").vw.setWidth((int)((1 *views.get("pnlcell").vw.getWidth()) * (1d) - (scale) * (10d)));
        // The height runs from pnlchart's top to 5*scale above pnlcell's bottom, so pnlchart must
        // be placed after imgstato.
        views.get("pnlchart").vw.setHeight((int)(views.get("pnlcell").vw.getHeight() - views.get("pnlchart").vw.getTop() - (scale) * (5d)));
    }
}
