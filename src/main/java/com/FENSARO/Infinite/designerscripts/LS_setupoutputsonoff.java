/*
 * Sizes and places a fixed set of named views in pixels, with one static method per layout
 * variant: one stacks a panel of 200*scale height above a list that fills the rest of the screen,
 * and the other puts the panel in the left 40% of the width with the list filling the right side.
 * Each method reads views from the map by lowercase key and sets left, top, width and height from
 * the available width and height and the scale factor. Many values are read back through getters
 * from views already placed, so the statements must keep their order. A key missing from the map
 * makes get return null, and the next call then throws a NullPointerException.
 */
package com.FENSARO.Infinite.designerscripts;

public class LS_setupoutputsonoff {
	/**
	 * Variant with full-width stacked rows. Each double result is cast to int, which drops the
	 * fraction, so with scale 1.5 a 10d * scale margin becomes 15 and 25d * scale would become 37.
	 */
	public static void LS_320x480_1(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("pnlselected").vw.setLeft((int)((0)));
// 100% of width minus 0 is the full width: with width 320 the panel is 320 wide.
views.get("pnlselected").vw.setWidth((int)((((100d) / 100 * width) - (0))));
views.get("pnlselected").vw.setTop((int)((0)));
views.get("pnlselected").vw.setHeight((int)((200d * scale)));
views.get("lbupdate").vw.setLeft((int)((0)));
views.get("lbupdate").vw.setWidth((int)((((100d) / 100 * width) - (0))));
views.get("lbupdate").vw.setTop((int)((0)));
views.get("lbupdate").vw.setHeight((int)((60d * scale)));
views.get("lbcmd").vw.setTop((int)((10d * scale)));
views.get("lbcmd").vw.setLeft((int)((10d * scale)));
// A 10*scale margin on each side: with width 320 and scale 1 this gives left 10 and width 300.
views.get("lbcmd").vw.setWidth((int)((((100d) / 100 * width) - (20d * scale))));
views.get("lbcmd").vw.setHeight((int)((60d * scale)));
// This row starts 10*scale below lbcmd's bottom edge, so lbcmd must be placed first: with scale 1
// that is 10 + 60 + 10 = 80.
views.get("lbcmdname").vw.setTop((int)((((views.get("lbcmd").vw.getTop()) + (views.get("lbcmd").vw.getHeight())) + (10d * scale))));
views.get("lbcmdname").vw.setLeft((int)((10d * scale)));
views.get("lbcmdname").vw.setWidth((int)((((50d) / 100 * width) - (10d * scale))));
views.get("lbcmdname").vw.setHeight((int)((40d * scale)));
views.get("txtcmdname").vw.setTop((int)((((views.get("lbcmd").vw.getTop()) + (views.get("lbcmd").vw.getHeight())) + (10d * scale))));
// The text box starts at half the width, so it sits on the same row as lbcmdname, to its right.
views.get("txtcmdname").vw.setLeft((int)((((50d) / 100 * width) + (0))));
views.get("txtcmdname").vw.setWidth((int)((((50d) / 100 * width) - (10d * scale))));
views.get("txtcmdname").vw.setHeight((int)((40d * scale)));
views.get("lbcmdvisible").vw.setTop((int)((((views.get("lbcmdname").vw.getTop()) + (views.get("lbcmdname").vw.getHeight())) + (10d * scale))));
views.get("lbcmdvisible").vw.setLeft((int)((10d * scale)));
views.get("lbcmdvisible").vw.setWidth((int)((((50d) / 100 * width) - (10d * scale))));
views.get("lbcmdvisible").vw.setHeight((int)((40d * scale)));
views.get("imgvisible").vw.setHeight((int)((30d * scale)));
views.get("imgvisible").vw.setWidth((int)((60d * scale)));
// Centres the image vertically on lbcmdvisible, which is why the image height is set before its
// top. With scale 1, lbcmdvisible has top 130 and height 40, and the image has height 30, so the
// top is 130 + 20 - 15 = 135.
views.get("imgvisible").vw.setTop((int)(((views.get("lbcmdvisible").vw.getTop()) + (((views.get("lbcmdvisible").vw.getHeight()) / 2d) - ((views.get("imgvisible").vw.getHeight()) / 2d)))));
views.get("imgvisible").vw.setLeft((int)((((50d) / 100 * width) + (0))));
views.get("btcmdsave").vw.setWidth((int)((50d * scale)));
views.get("btcmdsave").vw.setHeight((int)((50d * scale)));
// Anchors the button 10*scale in from the panel's right and bottom edges, using the panel's size
// set above. With width 320 and scale 1 this gives left 320 - 50 - 10 = 260 and top 200 - 50 - 10
// = 140.
views.get("btcmdsave").vw.setLeft((int)((((views.get("pnlselected").vw.getWidth()) - (views.get("btcmdsave").vw.getWidth())) - (10d * scale))));
views.get("btcmdsave").vw.setTop((int)((((views.get("pnlselected").vw.getHeight()) - (views.get("btcmdsave").vw.getHeight())) - (10d * scale))));
views.get("listview").vw.setTop((int)(((views.get("pnlselected").vw.getTop()) + (views.get("pnlselected").vw.getHeight()))));
// Fills from the list's own top, set just before, down to the bottom: with height 480 and scale 1
// this gives 480 - 200 = 280.
views.get("listview").vw.setHeight((int)((((100d) / 100 * height) - views.get("listview").vw.getTop())));
views.get("listview").vw.setLeft((int)((0)));
views.get("listview").vw.setWidth((int)((((100d) / 100 * width))));
	}
/**
 * Side-by-side variant, where the controls stack in one column inside the left panel.
 */
public static void LS_480x320_1(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("pnlselected").vw.setLeft((int)((0)));
// 40% of the width: with width 480 the panel is 192 wide, and it spans the full height.
views.get("pnlselected").vw.setWidth((int)((((40d) / 100 * width) - (0))));
views.get("pnlselected").vw.setTop((int)((0)));
views.get("pnlselected").vw.setHeight((int)((((100d) / 100 * height))));
views.get("lbupdate").vw.setLeft((int)((0)));
views.get("lbupdate").vw.setWidth((int)((((40d) / 100 * width) - (0))));
views.get("lbupdate").vw.setTop((int)((0)));
views.get("lbupdate").vw.setHeight((int)((60d * scale)));
views.get("lbcmd").vw.setTop((int)((10d * scale)));
views.get("lbcmd").vw.setLeft((int)((10d * scale)));
// Widths here come from the panel's width rather than the screen's, keeping the margins inside the
// left column.
views.get("lbcmd").vw.setWidth((int)(((views.get("pnlselected").vw.getWidth()) - (20d * scale))));
views.get("lbcmd").vw.setHeight((int)((60d * scale)));
views.get("lbcmdname").vw.setTop((int)((((views.get("lbcmd").vw.getTop()) + (views.get("lbcmd").vw.getHeight())) + (10d * scale))));
views.get("lbcmdname").vw.setLeft((int)((10d * scale)));
views.get("lbcmdname").vw.setWidth((int)(((views.get("pnlselected").vw.getWidth()) - (20d * scale))));
views.get("lbcmdname").vw.setHeight((int)((40d * scale)));
// No gap here, so the text box sits directly below its label in the narrow column.
views.get("txtcmdname").vw.setTop((int)(((views.get("lbcmdname").vw.getTop()) + (views.get("lbcmdname").vw.getHeight()))));
views.get("txtcmdname").vw.setLeft((int)((10d * scale)));
views.get("txtcmdname").vw.setWidth((int)(((views.get("pnlselected").vw.getWidth()) - (20d * scale))));
views.get("txtcmdname").vw.setHeight((int)((40d * scale)));
views.get("lbcmdvisible").vw.setTop((int)((((views.get("txtcmdname").vw.getTop()) + (views.get("txtcmdname").vw.getHeight())) + (10d * scale))));
views.get("lbcmdvisible").vw.setLeft((int)((10d * scale)));
// 80*scale is taken off the width to leave room for the 60*scale image placed to the right of this
// label. With panel width 192 and scale 1 the label is 112 wide, and the image spans 122 to 182,
// leaving 10 free at the panel edge.
views.get("lbcmdvisible").vw.setWidth((int)(((views.get("pnlselected").vw.getWidth()) - (80d * scale))));
views.get("lbcmdvisible").vw.setHeight((int)((40d * scale)));
views.get("imgvisible").vw.setHeight((int)((30d * scale)));
views.get("imgvisible").vw.setWidth((int)((60d * scale)));
views.get("imgvisible").vw.setTop((int)(((views.get("lbcmdvisible").vw.getTop()) + (((views.get("lbcmdvisible").vw.getHeight()) / 2d) - ((views.get("imgvisible").vw.getHeight()) / 2d)))));
views.get("imgvisible").vw.setLeft((int)(((views.get("lbcmdvisible").vw.getLeft()) + (views.get("lbcmdvisible").vw.getWidth()))));
views.get("btcmdsave").vw.setWidth((int)((50d * scale)));
views.get("btcmdsave").vw.setHeight((int)((50d * scale)));
views.get("btcmdsave").vw.setLeft((int)((((views.get("pnlselected").vw.getWidth()) - (views.get("btcmdsave").vw.getWidth())) - (10d * scale))));
views.get("btcmdsave").vw.setTop((int)((((views.get("pnlselected").vw.getHeight()) - (views.get("btcmdsave").vw.getHeight())) - (10d * scale))));
views.get("listview").vw.setTop((int)((0)));
views.get("listview").vw.setHeight((int)((((100d) / 100 * height))));
views.get("listview").vw.setLeft((int)(((views.get("pnlselected").vw.getLeft()) + (views.get("pnlselected").vw.getWidth()))));
// The list starts at the panel's right edge and takes the rest of the width: with width 480 this
// gives left 192 and width 288.
views.get("listview").vw.setWidth((int)((((100d) / 100 * width) - ((views.get("pnlselected").vw.getLeft()) + (views.get("pnlselected").vw.getWidth())))));
	}

}
