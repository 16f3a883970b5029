/*
 * Lays out one screen's views from the given width, height and scale, in two arrangements. One
 * stacks a selection panel above a full-width list; the other puts the panel in the left 40% with
 * the list beside it. Each method reads back sizes it has already set on the views, so a view is
 * placed only after the views it depends on. Every key looked up must be present in the map,
 * because a missing one returns null and the chained call throws. The worked numbers below assume
 * scale 1.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_setupiocentrale  {
/**
 * Stacked arrangement: the panel spans the full width and is 200*scale tall, and the list fills
 * everything below it.
 */
public static void LS_320x480_1  (java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("pnlselected").vw.setLeft((int)(0d));
views.get("pnlselected").vw.setWidth((int)((1d*width) - (0) - (0)));
views.get("pnlselected").vw.setTop((int)(0d));
views.get("pnlselected").vw.setHeight((int)((200d*scale)));
views.get("lbupdate").vw.setLeft((int)(0d));
views.get("lbupdate").vw.setWidth((int)((1d*width) - (0) - (0)));
views.get("lbupdate").vw.setTop((int)(0d));
views.get("lbupdate").vw.setHeight((int)((60d*scale)));
views.get("lbio").vw.setTop((int)((10d*scale)));
views.get("lbio").vw.setLeft((int)((10d*scale)));
views.get("lbio").vw.setWidth((int)((1d*width) - ((20d*scale)) - ((0d*scale))));
views.get("lbio").vw.setHeight((int)((60d*scale)));
// Placed 10*scale below lbio: with lbio at 10 and 60 tall this gives 80. txtioname takes the same
// top so that it sits on the same row in the right half.
views.get("lbioname").vw.setTop((int)((views.get("lbio").vw.getTop() + 0 + 0)+((views.get("lbio").vw.getHeight())*1d)+((10d*scale))));
views.get("lbioname").vw.setLeft((int)((10d*scale)));
views.get("lbioname").vw.setWidth((int)((0.5*width) - ((10d*scale)) - ((0d*scale))));
views.get("lbioname").vw.setHeight((int)((40d*scale)));
views.get("txtioname").vw.setTop((int)((views.get("lbio").vw.getTop() + 0 + 0)+((views.get("lbio").vw.getHeight())*1d)+((10d*scale))));
views.get("txtioname").vw.setLeft((int)((0.5*width)));
views.get("txtioname").vw.setWidth((int)((0.5*width) - ((10d*scale)) - ((0d*scale))));
views.get("txtioname").vw.setHeight((int)((40d*scale)));
views.get("lbiovisible").vw.setTop((int)((views.get("lbioname").vw.getTop() + 0 + 0)+((views.get("lbioname").vw.getHeight())*1d)+((10d*scale))));
views.get("lbiovisible").vw.setLeft((int)((10d*scale)));
views.get("lbiovisible").vw.setWidth((int)((0.5*width) - ((10d*scale)) - ((0d*scale))));
views.get("lbiovisible").vw.setHeight((int)((40d*scale)));
views.get("imgvisible").vw.setHeight((int)((30d*scale)));
views.get("imgvisible").vw.setWidth((int)((60d*scale)));
// Centres the image vertically on lbiovisible, using the image height set two lines up: 130 + (40
// - 30) / 2 = 135.
views.get("imgvisible").vw.setTop((int)((views.get("lbiovisible").vw.getTop() + 0 + 0d)+(((views.get("lbiovisible").vw.getHeight())/2.0 - (views.get("imgvisible").vw.getHeight())/2.0)*1d)));
views.get("imgvisible").vw.setLeft((int)((0.5*width)));
views.get("btiosave").vw.setWidth((int)((50d*scale)));
views.get("btiosave").vw.setHeight((int)((50d*scale)));
// Anchors the button 10*scale in from the panel's right and bottom edges, so its width and height
// must already be set. With width 320 and panel height 200 this gives left 260 and top 140.
views.get("btiosave").vw.setLeft((int)((views.get("pnlselected").vw.getWidth() + 0 + 0)-((views.get("btiosave").vw.getWidth())*1d)-((10d*scale))));
views.get("btiosave").vw.setTop((int)((views.get("pnlselected").vw.getHeight() + 0 + 0)-((views.get("btiosave").vw.getHeight())*1d)-((10d*scale))));
views.get("listview").vw.setTop((int)((views.get("pnlselected").vw.getTop() + 0 + 0)+((views.get("pnlselected").vw.getHeight())*1d)));
// Height is whatever lies below the top just set: 480 - 200 = 280 for a 480-high area.
views.get("listview").vw.setHeight((int)((1d*height) - (views.get("listview").vw.getTop()) - (0)));
views.get("listview").vw.setLeft((int)(0d));
views.get("listview").vw.setWidth((int)((1d*width) - (0) - (0)));

}
/**
 * Side-by-side arrangement: the panel takes 40% of the width and the full height, and its fields
 * stack in one column. The (int) casts truncate, so a width of 481 still gives a 192-wide panel.
 */
public static void LS_480x320_1  (java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("pnlselected").vw.setLeft((int)(0d));
views.get("pnlselected").vw.setWidth((int)((0.4*width) - (0) - (0)));
views.get("pnlselected").vw.setTop((int)(0d));
views.get("pnlselected").vw.setHeight((int)((1d*height) - (0) - (0)));
views.get("lbupdate").vw.setLeft((int)(0d));
views.get("lbupdate").vw.setWidth((int)((0.4*width) - (0) - (0)));
views.get("lbupdate").vw.setTop((int)(0d));
views.get("lbupdate").vw.setHeight((int)((60d*scale)));
views.get("lbio").vw.setTop((int)((10d*scale)));
views.get("lbio").vw.setLeft((int)((10d*scale)));
views.get("lbio").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - ((20d*scale)) - ((0d*scale))));
views.get("lbio").vw.setHeight((int)((60d*scale)));
views.get("lbioname").vw.setTop((int)((views.get("lbio").vw.getTop() + 0 + 0)+((views.get("lbio").vw.getHeight())*1d)+((10d*scale))));
views.get("lbioname").vw.setLeft((int)((10d*scale)));
views.get("lbioname").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - ((20d*scale)) - ((0d*scale))));
views.get("lbioname").vw.setHeight((int)((40d*scale)));
// The text box sits directly under its label with no gap: 80 + 40 = 120.
views.get("txtioname").vw.setTop((int)((views.get("lbioname").vw.getTop() + 0 + 0)+((views.get("lbioname").vw.getHeight())*1d)));
views.get("txtioname").vw.setLeft((int)((10d*scale)));
views.get("txtioname").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - ((20d*scale)) - ((0d*scale))));
views.get("txtioname").vw.setHeight((int)((40d*scale)));
views.get("lbiovisible").vw.setTop((int)((views.get("txtioname").vw.getTop() + 0 + 0)+((views.get("txtioname").vw.getHeight())*1d)+((10d*scale))));
views.get("lbiovisible").vw.setLeft((int)((10d*scale)));
// Subtracting 80*scale leaves room for the 60-wide image with 10 on each side. A 192-wide panel
// gives a label 112 wide ending at 122, and the image placed there ends at 182, 10 short of the
// panel edge.
views.get("lbiovisible").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - ((80d*scale)) - ((0d*scale))));
views.get("lbiovisible").vw.setHeight((int)((40d*scale)));
views.get("imgvisible").vw.setHeight((int)((30d*scale)));
views.get("imgvisible").vw.setWidth((int)((60d*scale)));
views.get("imgvisible").vw.setTop((int)((views.get("lbiovisible").vw.getTop() + 0 + 0d)+(((views.get("lbiovisible").vw.getHeight())/2.0 - (views.get("imgvisible").vw.getHeight())/2.0)*1d)));
views.get("imgvisible").vw.setLeft((int)((views.get("lbiovisible").vw.getLeft() + 0 + 0)+((views.get("lbiovisible").vw.getWidth())*1d)));
views.get("btiosave").vw.setWidth((int)((50d*scale)));
views.get("btiosave").vw.setHeight((int)((50d*scale)));
views.get("btiosave").vw.setLeft((int)((views.get("pnlselected").vw.getWidth() + 0 + 0)-((views.get("btiosave").vw.getWidth())*1d)-((10d*scale))));
views.get("btiosave").vw.setTop((int)((views.get("pnlselected").vw.getHeight() + 0 + 0)-((views.get("btiosave").vw.getHeight())*1d)-((10d*scale))));
views.get("listview").vw.setTop((int)(0d));
views.get("listview").vw.setHeight((int)((1d*height) - (0) - (0)));
views.get("listview").vw.setLeft((int)((views.get("pnlselected").vw.getLeft() + 0 + 0)+((views.get("pnlselected").vw.getWidth())*1d)));
// The list starts at the panel's right edge and takes the remaining width: 480 - 192 = 288.
views.get("listview").vw.setWidth((int)((1d*width) - ((views.get("pnlselected").vw.getLeft() + 0 + 0)+((views.get("pnlselected").vw.getWidth())*1d)) - (0)));

}
}
