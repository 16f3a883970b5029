/*
 * Lays out one screen from the given width, height and scale by writing left, top, width and
 * height into the views map. Later views read sizes set earlier: imagebg reads label1, and lbtext
 * reads btclosehelp and checkboxhelp, which both read pnlhelp. Moving these blocks would make them
 * read values not yet set. Each result is cast to int, so fractions are truncated.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_listaimpianti
{
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views ,int width, int height, float scale)
    {
        LayoutBuilder.setScaleRate(0.3);
        // pnlmain
        views.get("pnlmain").vw.setLeft((int)((1 * ((1d/ 1))) * 0d));
        views.get("pnlmain").vw.setWidth((int)((1 *width) * (1d / 1) - (1d / 1) * 0d));
        views.get("pnlmain").vw.setTop((int)((1 * ((1d/ 1))) * 0d));
        views.get("pnlmain").vw.setHeight((int)((1 *height) * (1d / 1) - (1d / 1) * 0d));
        // label
        views.get("label1").vw.setLeft((int)((1 * ((3d/ 100))) * width));
        views.get("label1").vw.setWidth((int)((1 *width) * (97d / 100) - (3d / 100) * width));
        // The top is 60*scale minus half the view's current height, which centres the label on y =
        // 60*scale. getHeight() returns an int, so the half rounds down.
        views.get("label1").vw.setTop((int)((1 * scale) * (60d) - views.get("label1").vw.getHeight() / 2));
        // imagebg
        views.get("imagebg").vw.setLeft((int)((1 * ((0d/ 1))) * 0d));
        views.get("imagebg").vw.setWidth((int)((1 *width) * (1d / 1) - (0d / 1) * 0d));
        // The height equals the full width, so imagebg is square. The next line centres it on
        // label1's centre, so label1 must already be placed.
        views.get("imagebg").vw.setHeight((int)((1 *width) * (1d)));
        views.get("imagebg").vw.setTop((int)(views.get("label1").vw.getTop() + views.get("label1").vw.getHeight() / 2 - views.get("imagebg").vw.getHeight() / 2));
        // listviewimpianti
        views.get("listviewimpianti").vw.setLeft((int)((1 * ((0d/ 1))) * 0d));
        views.get("listviewimpianti").vw.setWidth((int)((1 *width) * (1d / 1) - (0d / 1) * 0d));
        views.get("listviewimpianti").vw.setTop((int)((1 * scale) * (120d)));
        views.get("listviewimpianti").vw.setHeight((int)((1 *height) * (1d) - (scale) * (120d)));
        // btadd
        views.get("btadd").vw.setWidth((int)((1 * scale) * (70d)));
        views.get("btadd").vw.setHeight((int)((1 * scale) * (70d)));
        // Left and top reuse the size set just above. With width 720, height 1280 and scale 2, the
        // button is 140 square at left 510 and top 1070, which is 70 from the right and bottom
        // edges.
        views.get("btadd").vw.setLeft((int)((1 *width) * (1d) - (scale) * (35d) - views.get("btadd").vw.getWidth()));
        views.get("btadd").vw.setTop((int)((1 *height) * (1d) - (scale) * (35d) - views.get("btadd").vw.getHeight()));
        // pnlhelp
        views.get("pnlhelp").vw.setLeft((int)((1 * scale) * (10d)));
        views.get("pnlhelp").vw.setWidth((int)((1 *width) * (1d) - (scale) * (20d)));
        views.get("pnlhelp").vw.setTop((int)((1 * scale) * (100d)));
        views.get("pnlhelp").vw.setHeight((int)((1 *scale) * (250d)));
        // btclosehelp
        views.get("btclosehelp").vw.setTop((int)((1 *0) * (1d / 1) - (1d / 1) * 0d));
        views.get("btclosehelp").vw.setWidth((int)((1 *scale) * (40d) - (1d / 1) * 0d));
        views.get("btclosehelp").vw.setHeight((int)((1 *scale) * (40d) - (1d / 1) * 0d));
        // The left is measured against pnlhelp's width, not the screen's, leaving 10*scale from
        // pnlhelp's right edge.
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
        // lbtext fills the space below btclosehelp. With scale 2, checkboxhelp's top is 500-20-60
        // = 420, lbtext's top is 80+20 = 100, and its height is 420-60-40 = 320.
        views.get("lbtext").vw.setHeight((int)(views.get("checkboxhelp").vw.getTop() - views.get("checkboxhelp").vw.getHeight() - (scale) * (20d)));
    }
}
