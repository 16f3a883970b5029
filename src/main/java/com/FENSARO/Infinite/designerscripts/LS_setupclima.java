/*
 * Positions the views of a setup screen in one of two methods, one laying it out for a portrait
 * 320x480 shape and one for a landscape 480x320 shape. Each method takes the view map, the
 * available width and height in pixels and a density scale. It multiplies fixed sizes by that
 * scale and writes left, top, width and height straight onto each view. Many values are read back
 * from views placed earlier in the same method, so the order of the statements is part of the
 * layout. In portrait the edit panel spans the top with the list below it; in landscape the panel
 * is the left 40% column with the list to its right.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_setupclima {

// Portrait variant: selection panel on top, list below it.
public static void LS_320x480_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The 0.3 rate goes to the framework's LayoutBuilder before any view is touched; the sizes below
// use only the scale argument.
LayoutBuilder.setScaleRate(0.3);
// The panel spans the full width from the top edge at a fixed 200*scale height, e.g. 300 px at
// scale 1.5; the save button and the list measure from it.
views.get("pnlselected").vw.setLeft((int)(0d));views.get("pnlselected").vw.setWidth((int)((100d / 100 * width) - (0d)));views.get("pnlselected").vw.setTop((int)(0));views.get("pnlselected").vw.setHeight((int)((200d)*scale));
// The update label also starts at (0,0) and covers the panel's first 60*scale pixels across the
// full width.
views.get("lbupdate").vw.setLeft((int)(0d));views.get("lbupdate").vw.setWidth((int)((100d / 100 * width) - (0d)));views.get("lbupdate").vw.setTop((int)(0));views.get("lbupdate").vw.setHeight((int)((60d)*scale));
views.get("lbclima").vw.setTop((int)((10d)*scale));views.get("lbclima").vw.setLeft((int)((10d)*scale));views.get("lbclima").vw.setWidth((int)((100d / 100 * width) - (20d)*scale));views.get("lbclima").vw.setHeight((int)((60d)*scale));
// This row's top is lbclima's bottom plus a 10*scale gap, so lbclima must already be placed; at
// scale 1 that is 10+60+10 = 80.
views.get("lbclimaname").vw.setTop((int)(views.get("lbclima").vw.getTop()+views.get("lbclima").vw.getHeight()+(10d)*scale));views.get("lbclimaname").vw.setLeft((int)((10d)*scale));views.get("lbclimaname").vw.setWidth((int)((50d / 100 * width) - (10d)*scale));views.get("lbclimaname").vw.setHeight((int)((40d)*scale));
// The field takes the right half: at width 480 and scale 1 it starts at 240 and is 230 wide,
// ending 10 px short of the edge.
views.get("txtclimaname").vw.setTop((int)(views.get("lbclima").vw.getTop()+views.get("lbclima").vw.getHeight()+(10d)*scale));views.get("txtclimaname").vw.setLeft((int)(50d / 100 * width));views.get("txtclimaname").vw.setWidth((int)((50d / 100 * width) - (10d)*scale));views.get("txtclimaname").vw.setHeight((int)((40d)*scale));
views.get("lbclimavisible").vw.setTop((int)(views.get("lbclimaname").vw.getTop()+views.get("lbclimaname").vw.getHeight()+(10d)*scale));views.get("lbclimavisible").vw.setLeft((int)((10d)*scale));views.get("lbclimavisible").vw.setWidth((int)((50d / 100 * width) - (10d)*scale));views.get("lbclimavisible").vw.setHeight((int)((40d)*scale));
// Image vertically centred on the "visible" label
views.get("imgvisible").vw.setHeight((int)((30d)*scale));views.get("imgvisible").vw.setWidth((int)((60d)*scale));views.get("imgvisible").vw.setTop((int)(views.get("lbclimavisible").vw.getTop()+(views.get("lbclimavisible").vw.getHeight()/2.0d-(views.get("imgvisible").vw.getHeight()/2.0d))));views.get("imgvisible").vw.setLeft((int)(50d / 100 * width));
// Width and height are set before left and top read them back. The panel sits at (0,0), so the
// button ends 10*scale inside its bottom-right corner; at width 320 and scale 1 that is left 260,
// top 140.
views.get("btsave").vw.setWidth((int)((50d)*scale));views.get("btsave").vw.setHeight((int)((50d)*scale));views.get("btsave").vw.setLeft((int)(views.get("pnlselected").vw.getWidth()-views.get("btsave").vw.getWidth()-(10d)*scale));views.get("btsave").vw.setTop((int)(views.get("pnlselected").vw.getHeight()-views.get("btsave").vw.getHeight()-(10d)*scale));
// The list starts at the panel's bottom, and its top is set before its height reads it back;
// height 800 at scale 1.5 gives top 300 and height 500.
views.get("listview").vw.setTop((int)(views.get("pnlselected").vw.getTop()+views.get("pnlselected").vw.getHeight()));views.get("listview").vw.setHeight((int)((100d / 100 * height) - (views.get("listview").vw.getTop())));views.get("listview").vw.setLeft((int)(0d));views.get("listview").vw.setWidth((int)(100d / 100 * width));
}
// Landscape variant: selection panel on the left, list to its right.
public static void LS_480x320_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Here the panel is a full-height column 40% of the width, e.g. 192 px at width 480, and the inner
// widths below derive from it.
views.get("pnlselected").vw.setLeft((int)(0d));views.get("pnlselected").vw.setWidth((int)((40d / 100 * width) - (0d)));views.get("pnlselected").vw.setTop((int)(0));views.get("pnlselected").vw.setHeight((int)((100d / 100 * height) - (0d)));
views.get("lbupdate").vw.setLeft((int)(0d));views.get("lbupdate").vw.setWidth((int)((40d / 100 * width) - (0d)));views.get("lbupdate").vw.setTop((int)(0));views.get("lbupdate").vw.setHeight((int)((60d)*scale));
views.get("lbclima").vw.setTop((int)((10d)*scale));views.get("lbclima").vw.setLeft((int)((10d)*scale));views.get("lbclima").vw.setWidth((int)((views.get("pnlselected").vw.getWidth())-(20d)*scale));views.get("lbclima").vw.setHeight((int)((60d)*scale));
views.get("lbclimaname").vw.setTop((int)(views.get("lbclima").vw.getTop()+views.get("lbclima").vw.getHeight()+(10d)*scale));views.get("lbclimaname").vw.setLeft((int)((10d)*scale));views.get("lbclimaname").vw.setWidth((int)((views.get("pnlselected").vw.getWidth())-(20d)*scale));views.get("lbclimaname").vw.setHeight((int)((40d)*scale));
// Unlike portrait, the name field sits directly under its label with no gap and spans the column
// width.
views.get("txtclimaname").vw.setTop((int)(views.get("lbclimaname").vw.getTop()+views.get("lbclimaname").vw.getHeight()));views.get("txtclimaname").vw.setLeft((int)((10d)*scale));views.get("txtclimaname").vw.setWidth((int)((views.get("pnlselected").vw.getWidth())-(20d)*scale));views.get("txtclimaname").vw.setHeight((int)((40d)*scale));
// The label is 80*scale narrower than the column so the 60*scale image fits to its right; at width
// 480 and scale 1 the label ends at 122 and the image at 182, 10 px inside the 192 column.
views.get("lbclimavisible").vw.setTop((int)(views.get("txtclimaname").vw.getTop()+views.get("txtclimaname").vw.getHeight()+(10d)*scale));views.get("lbclimavisible").vw.setLeft((int)((10d)*scale));views.get("lbclimavisible").vw.setWidth((int)((views.get("pnlselected").vw.getWidth())-(80d)*scale));views.get("lbclimavisible").vw.setHeight((int)((40d)*scale));
// Image vertically centred on the "visible" label, placed right of it
views.get("imgvisible").vw.setHeight((int)((30d)*scale));views.get("imgvisible").vw.setWidth((int)((60d)*scale));views.get("imgvisible").vw.setTop((int)(views.get("lbclimavisible").vw.getTop()+(views.get("lbclimavisible").vw.getHeight()/2.0d-(views.get("imgvisible").vw.getHeight()/2.0d))));views.get("imgvisible").vw.setLeft((int)(views.get("lbclimavisible").vw.getLeft()+views.get("lbclimavisible").vw.getWidth()));
// Same corner rule as portrait, but the panel is now full height, so the button lands at the
// bottom of the column.
views.get("btsave").vw.setWidth((int)((50d)*scale));views.get("btsave").vw.setHeight((int)((50d)*scale));views.get("btsave").vw.setLeft((int)(views.get("pnlselected").vw.getWidth()-views.get("btsave").vw.getWidth()-(10d)*scale));views.get("btsave").vw.setTop((int)(views.get("pnlselected").vw.getHeight()-views.get("btsave").vw.getHeight()-(10d)*scale));
// The list fills everything right of the panel at full height: at width 480 it starts at 192 and
// is 288 wide.
views.get("listview").vw.setTop((int)(0d));views.get("listview").vw.setHeight((int)((100d / 100 * height) - (0d)));views.get("listview").vw.setLeft((int)(views.get("pnlselected").vw.getLeft()+views.get("pnlselected").vw.getWidth()));views.get("listview").vw.setWidth((int)((100d / 100 * width) - (views.get("pnlselected").vw.getLeft()+views.get("pnlselected").vw.getWidth())));
}
}
