/*
 * Sizes the views of a setup screen built from a panel with lbgruppo, a name field, a visibility
 * image and btgrupposave, plus a list, in a portrait 320x480 method and a landscape 480x320
 * method. Each method receives the view map, the pixel width and height and a density scale. Fixed
 * sizes are multiplied by the scale, while percentages are taken of the width or height. Later
 * views read positions back from earlier ones, so the statement order must stay as it is. The
 * portrait method puts the panel across the top with the list underneath; the landscape method
 * makes the panel a left column 40% wide and gives the rest to the list.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_setupgruppi {

// Portrait variant: selection panel on top, list below it.
public static void LS_320x480_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The rate is handed to the framework's LayoutBuilder first; none of the positions below read it.
LayoutBuilder.setScaleRate(0.3);
// A fixed 200*scale tall panel across the full width; at scale 2 it is 400 px, and the list below
// begins there.
views.get("pnlselected").vw.setLeft((int)(0d));views.get("pnlselected").vw.setWidth((int)((100d / 100 * width) - (0d)));views.get("pnlselected").vw.setTop((int)(0));views.get("pnlselected").vw.setHeight((int)((200d)*scale));
// The update label shares the panel's top-left corner and is 60*scale tall across the full width.
views.get("lbupdate").vw.setLeft((int)(0d));views.get("lbupdate").vw.setWidth((int)((100d / 100 * width) - (0d)));views.get("lbupdate").vw.setTop((int)(0));views.get("lbupdate").vw.setHeight((int)((60d)*scale));
views.get("lbgruppo").vw.setTop((int)((10d)*scale));views.get("lbgruppo").vw.setLeft((int)((10d)*scale));views.get("lbgruppo").vw.setWidth((int)((100d / 100 * width) - (20d)*scale));views.get("lbgruppo").vw.setHeight((int)((60d)*scale));
// Rows chain downward: top is lbgruppo's bottom plus 10*scale, e.g. 10+60+10 = 80 at scale 1, so
// lbgruppo has to be placed first.
views.get("lbgrupponame").vw.setTop((int)(views.get("lbgruppo").vw.getTop()+views.get("lbgruppo").vw.getHeight()+(10d)*scale));views.get("lbgrupponame").vw.setLeft((int)((10d)*scale));views.get("lbgrupponame").vw.setWidth((int)((50d / 100 * width) - (10d)*scale));views.get("lbgrupponame").vw.setHeight((int)((40d)*scale));
// Starts at the horizontal midpoint; at width 320 and scale 1 it is left 160 and width 150,
// leaving a 10 px right margin.
views.get("txtgrupponame").vw.setTop((int)(views.get("lbgruppo").vw.getTop()+views.get("lbgruppo").vw.getHeight()+(10d)*scale));views.get("txtgrupponame").vw.setLeft((int)(50d / 100 * width));views.get("txtgrupponame").vw.setWidth((int)((50d / 100 * width) - (10d)*scale));views.get("txtgrupponame").vw.setHeight((int)((40d)*scale));
views.get("lbgruppovisible").vw.setTop((int)(views.get("lbgrupponame").vw.getTop()+views.get("lbgrupponame").vw.getHeight()+(10d)*scale));views.get("lbgruppovisible").vw.setLeft((int)((10d)*scale));views.get("lbgruppovisible").vw.setWidth((int)((50d / 100 * width) - (10d)*scale));views.get("lbgruppovisible").vw.setHeight((int)((40d)*scale));
// Image vertically centred on the "visible" label
views.get("imgvisible").vw.setHeight((int)((30d)*scale));views.get("imgvisible").vw.setWidth((int)((60d)*scale));views.get("imgvisible").vw.setTop((int)(views.get("lbgruppovisible").vw.getTop()+(views.get("lbgruppovisible").vw.getHeight()/2.0d-(views.get("imgvisible").vw.getHeight()/2.0d))));views.get("imgvisible").vw.setLeft((int)(50d / 100 * width));
// Size first, then position from it: with the panel at (0,0) the button ends 10*scale inside the
// panel's bottom-right corner, e.g. left 260 and top 140 at width 320, scale 1.
views.get("btgrupposave").vw.setWidth((int)((50d)*scale));views.get("btgrupposave").vw.setHeight((int)((50d)*scale));views.get("btgrupposave").vw.setLeft((int)(views.get("pnlselected").vw.getWidth()-views.get("btgrupposave").vw.getWidth()-(10d)*scale));views.get("btgrupposave").vw.setTop((int)(views.get("pnlselected").vw.getHeight()-views.get("btgrupposave").vw.getHeight()-(10d)*scale));
// The list's top equals the panel's bottom and must be set before its height, which is the screen
// height minus that top; height 640 at scale 1 gives 440.
views.get("listview").vw.setTop((int)(views.get("pnlselected").vw.getTop()+views.get("pnlselected").vw.getHeight()));views.get("listview").vw.setHeight((int)((100d / 100 * height) - (views.get("listview").vw.getTop())));views.get("listview").vw.setLeft((int)(0d));views.get("listview").vw.setWidth((int)(100d / 100 * width));
}
// Landscape variant: selection panel on the left, list to its right.
public static void LS_480x320_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// The panel becomes a full-height left column, 40% of the width, e.g. 256 px at width 640.
views.get("pnlselected").vw.setLeft((int)(0d));views.get("pnlselected").vw.setWidth((int)((40d / 100 * width) - (0d)));views.get("pnlselected").vw.setTop((int)(0));views.get("pnlselected").vw.setHeight((int)((100d / 100 * height) - (0d)));
views.get("lbupdate").vw.setLeft((int)(0d));views.get("lbupdate").vw.setWidth((int)((40d / 100 * width) - (0d)));views.get("lbupdate").vw.setTop((int)(0));views.get("lbupdate").vw.setHeight((int)((60d)*scale));
// From here on, inner widths are the column width minus margins rather than screen percentages.
views.get("lbgruppo").vw.setTop((int)((10d)*scale));views.get("lbgruppo").vw.setLeft((int)((10d)*scale));views.get("lbgruppo").vw.setWidth((int)((views.get("pnlselected").vw.getWidth())-(20d)*scale));views.get("lbgruppo").vw.setHeight((int)((60d)*scale));
views.get("lbgrupponame").vw.setTop((int)(views.get("lbgruppo").vw.getTop()+views.get("lbgruppo").vw.getHeight()+(10d)*scale));views.get("lbgrupponame").vw.setLeft((int)((10d)*scale));views.get("lbgrupponame").vw.setWidth((int)((views.get("pnlselected").vw.getWidth())-(20d)*scale));views.get("lbgrupponame").vw.setHeight((int)((40d)*scale));
// The name field is stacked directly under its label with no gap, whereas portrait places them
// side by side.
views.get("txtgrupponame").vw.setTop((int)(views.get("lbgrupponame").vw.getTop()+views.get("lbgrupponame").vw.getHeight()));views.get("txtgrupponame").vw.setLeft((int)((10d)*scale));views.get("txtgrupponame").vw.setWidth((int)((views.get("pnlselected").vw.getWidth())-(20d)*scale));views.get("txtgrupponame").vw.setHeight((int)((40d)*scale));
// Narrower by 80*scale so the 60*scale image fits on its right; at width 640 and scale 1 the
// column is 256, the label ends at 186 and the image at 246.
views.get("lbgruppovisible").vw.setTop((int)(views.get("txtgrupponame").vw.getTop()+views.get("txtgrupponame").vw.getHeight()+(10d)*scale));views.get("lbgruppovisible").vw.setLeft((int)((10d)*scale));views.get("lbgruppovisible").vw.setWidth((int)((views.get("pnlselected").vw.getWidth())-(80d)*scale));views.get("lbgruppovisible").vw.setHeight((int)((40d)*scale));
// Image vertically centred on the "visible" label, placed right of it
views.get("imgvisible").vw.setHeight((int)((30d)*scale));views.get("imgvisible").vw.setWidth((int)((60d)*scale));views.get("imgvisible").vw.setTop((int)(views.get("lbgruppovisible").vw.getTop()+(views.get("lbgruppovisible").vw.getHeight()/2.0d-(views.get("imgvisible").vw.getHeight()/2.0d))));views.get("imgvisible").vw.setLeft((int)(views.get("lbgruppovisible").vw.getLeft()+views.get("lbgruppovisible").vw.getWidth()));
// Same corner formula as portrait; because the panel now spans the full height, the button ends up
// at the bottom of the screen.
views.get("btgrupposave").vw.setWidth((int)((50d)*scale));views.get("btgrupposave").vw.setHeight((int)((50d)*scale));views.get("btgrupposave").vw.setLeft((int)(views.get("pnlselected").vw.getWidth()-views.get("btgrupposave").vw.getWidth()-(10d)*scale));views.get("btgrupposave").vw.setTop((int)(views.get("pnlselected").vw.getHeight()-views.get("btgrupposave").vw.getHeight()-(10d)*scale));
// Full-height list placed at the panel's right edge taking the remaining width: at width 640 it is
// left 256 and width 384.
views.get("listview").vw.setTop((int)(0d));views.get("listview").vw.setHeight((int)((100d / 100 * height) - (0d)));views.get("listview").vw.setLeft((int)(views.get("pnlselected").vw.getLeft()+views.get("pnlselected").vw.getWidth()));views.get("listview").vw.setWidth((int)((100d / 100 * width) - (views.get("pnlselected").vw.getLeft()+views.get("pnlselected").vw.getWidth())));
}
}
