/*
 * Lays out a screen from width, height and scale, with strips at the top and bottom and a centred
 * button near the bottom. It also builds a help block sized from pnlhelp. imagelogo is placed last
 * because it fills the gap between imgcsi and btlogin, so both must already be positioned. Values
 * are truncated to int.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_login
{
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views ,int width, int height, float scale)
    {
        LayoutBuilder.setScaleRate(0.3);
        // panel1
        views.get("panel1").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("panel1").vw.setWidth((int)((1 *width) * (5d / 10) - (1d / 1) * 0d));
        views.get("panel1").vw.setHeight((int)((1 * scale) * (30d)));
        views.get("panel1").vw.setTop((int)((1 * ((1d/ 1))) * 0d));
        // panel2
        views.get("panel2").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("panel2").vw.setWidth((int)((1 *width) * (1d / 1) - (1d / 1) * 0d));
        views.get("panel2").vw.setHeight((int)((1 * scale) * (40d)));
        // The top is 30*scale above the bottom edge while the height is 40*scale, so the panel's
        // box ends 10*scale below the given height.
        views.get("panel2").vw.setTop((int)((1 *height) * (1d / 1) - (scale) * (30d)));
        // lbversione
        views.get("lbversione").vw.setLeft((int)((1 * ((0d/ 1))) * 0d));
        views.get("lbversione").vw.setWidth((int)((1 *width) * (7d / 10) - (0d / 1) * 0d));
        // imgcsi
        views.get("imgcsi").vw.setLeft((int)((1 * scale) * (5d)));
        views.get("imgcsi").vw.setWidth((int)((1 *width) * (5d / 10) - (scale) * (5d)));
        views.get("imgcsi").vw.setTop((int)((1 * scale) * (35d)));
        // The height is one sixth of the width just set. With width 720 and scale 2, the width is
        // 360 - 10 = 350 and the height truncates to 58.
        views.get("imgcsi").vw.setHeight((int)((1 *views.get("imgcsi").vw.getWidth()) / 6d));
        // btlogin
        views.get("btlogin").vw.setWidth((int)((1 * scale) * (70d)));
        views.get("btlogin").vw.setHeight((int)((1 * scale) * (70d)));
        // Subtracting half of the 70*scale size centres the button horizontally. The top puts its
        // bottom edge at 90% of the height.
        views.get("btlogin").vw.setLeft((int)((1 *width) * (5d / 10) - (scale) * (35d)));
        views.get("btlogin").vw.setTop((int)((1 *height) * (9d / 10) - views.get("btlogin").vw.getHeight()));
        // pnlhelp
        views.get("pnlhelp").vw.setLeft((int)((1 * scale) * (10d)));
        views.get("pnlhelp").vw.setWidth((int)((1 *width) * (1d) - (scale) * (20d)));
        views.get("pnlhelp").vw.setTop((int)((1 * scale) * (100d)));
        views.get("pnlhelp").vw.setHeight((int)((1 *scale) * (250d)));
        // btclosehelp
        views.get("btclosehelp").vw.setTop((int)((1 *0) * (1d / 1) - (1d / 1) * 0d));
        views.get("btclosehelp").vw.setWidth((int)((1 *scale) * (40d) - (1d / 1) * 0d));
        views.get("btclosehelp").vw.setHeight((int)((1 *scale) * (40d) - (1d / 1) * 0d));
        // The left is taken from pnlhelp's width, so pnlhelp must be sized before this block.
        views.get("btclosehelp").vw.setLeft((int)((1 *views.get("pnlhelp").vw.getWidth()) * (1d) - (scale) * (10d) - views.get("btclosehelp").vw.getWidth()));
        // checkboxhelp
        views.get("checkboxhelp").vw.setLeft((int)((1 * scale) * (10d)));
        views.get("checkboxhelp").vw.setWidth((int)((1 *views.get("pnlhelp").vw.getWidth()) * (1d) - (scale) * (20d)));
        views.get("checkboxhelp").vw.setHeight((int)((1 * scale) * (30d)));
        views.get("checkboxhelp").vw.setTop((int)((1 *views.get("pnlhelp").vw.getHeight()) * (1d) - (scale) * (10d) - views.get("checkboxhelp").vw.getHeight()));
        // lbtext
        views.get("lbtext").vw.setLeft((int)((1 * scale) * (10d)));
        views.get("lbtext").vw.setWidth((int)((1 *views.get("pnlhelp").vw.getWidth()) * (1d) - (scale) * (20d)));
        views.get("lbtext").vw.setTop((int)(views.get("btclosehelp").vw.getTop() + views.get("btclosehelp").vw.getHeight() + (scale) * (10d)));
        // The height runs from 10*scale below btclosehelp down to checkboxhelp's top minus its
        // height and 20*scale.
        views.get("lbtext").vw.setHeight((int)(views.get("checkboxhelp").vw.getTop() - views.get("checkboxhelp").vw.getHeight() - (scale) * (20d)));
        // imagelogo
        views.get("imagelogo").vw.setHeight((int)((views.get("btlogin").vw.getTop() - (views.get("imgcsi").vw.getHeight() + views.get("imgcsi").vw.getTop())) * 0.6));
        views.get("imagelogo").vw.setWidth(views.get("imagelogo").vw.getHeight());
        views.get("imagelogo").vw.setTop(views.get("imgcsi").vw.getHeight() + views.get("imgcsi").vw.getTop());
        // The logo is square and its left centres it. In the example above, the left is 360 - 265
        // = 95.
        views.get("imagelogo").vw.setLeft((int)((1 * width) * (0.5d) - views.get("imagelogo").vw.getWidth() / 2.0));
    }
}
