/*
 * Sets pixel bounds for a group of named views, with one static method per layout variant. In one
 * variant a panel of 200*scale height sits above a list that takes the remaining height. In the
 * other, the panel takes the left 40% of the width at full height and the list fills the space to
 * its right. Each method looks up views by lowercase key in the passed map and computes positions
 * from width, height and scale. Many lines read back the bounds of views set earlier, so moving a
 * statement above the one it depends on would read stale values. A key absent from the map causes
 * a NullPointerException at the get call's result.
 */
package com.FENSARO.Infinite.designerscripts;

public class LS_setupscenari {

/**
 * Stacked variant, in which the rows span the screen width. Casting to int truncates, so with
 * scale 0.75 a 10d * scale margin becomes 7.
 */
public static void LS_320x480_1(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("pnlselected").vw.setLeft((int)((0)));
views.get("pnlselected").vw.setWidth((int)((((100d) / 100 * width) - (0))));
views.get("pnlselected").vw.setTop((int)((0)));
// The panel height is fixed in scaled units, not a share of the screen: with scale 2 it is 400
// pixels.
views.get("pnlselected").vw.setHeight((int)((200d * scale)));
views.get("lbupdate").vw.setLeft((int)((0)));
views.get("lbupdate").vw.setWidth((int)((((100d) / 100 * width) - (0))));
views.get("lbupdate").vw.setTop((int)((0)));
views.get("lbupdate").vw.setHeight((int)((60d * scale)));
views.get("lbcmd").vw.setTop((int)((10d * scale)));
views.get("lbcmd").vw.setLeft((int)((10d * scale)));
// Leaves 10*scale on each side: with width 480 and scale 2 this gives left 20 and width 440.
views.get("lbcmd").vw.setWidth((int)((((100d) / 100 * width) - (20d * scale))));
views.get("lbcmd").vw.setHeight((int)((60d * scale)));
// Placed 10*scale below lbcmd, using lbcmd's bounds set just above: with scale 2 that is 20 + 120
// + 20 = 160.
views.get("lbcmdname").vw.setTop((int)((((views.get("lbcmd").vw.getTop()) + (views.get("lbcmd").vw.getHeight())) + (10d * scale))));
views.get("lbcmdname").vw.setLeft((int)((10d * scale)));
views.get("lbcmdname").vw.setWidth((int)((((50d) / 100 * width) - (10d * scale))));
views.get("lbcmdname").vw.setHeight((int)((40d * scale)));
views.get("txtcmdname").vw.setTop((int)((((views.get("lbcmd").vw.getTop()) + (views.get("lbcmd").vw.getHeight())) + (10d * scale))));
// Starts at mid-width so the name field shares a row with its label.
views.get("txtcmdname").vw.setLeft((int)((((50d) / 100 * width) + (0))));
views.get("txtcmdname").vw.setWidth((int)((((50d) / 100 * width) - (10d * scale))));
views.get("txtcmdname").vw.setHeight((int)((40d * scale)));
views.get("lbcmdvisible").vw.setTop((int)((((views.get("lbcmdname").vw.getTop()) + (views.get("lbcmdname").vw.getHeight())) + (10d * scale))));
views.get("lbcmdvisible").vw.setLeft((int)((10d * scale)));
views.get("lbcmdvisible").vw.setWidth((int)((((50d) / 100 * width) - (10d * scale))));
views.get("lbcmdvisible").vw.setHeight((int)((40d * scale)));
views.get("imgvisible").vw.setHeight((int)((30d * scale)));
views.get("imgvisible").vw.setWidth((int)((60d * scale)));
// Vertically centres the 30*scale image within the 40*scale label row, using the image height set
// first. With scale 2 the label top is 300, so the image top is 300 + 40 - 30 = 310.
views.get("imgvisible").vw.setTop((int)(((views.get("lbcmdvisible").vw.getTop()) + (((views.get("lbcmdvisible").vw.getHeight()) / 2d) - ((views.get("imgvisible").vw.getHeight()) / 2d)))));
views.get("imgvisible").vw.setLeft((int)((((50d) / 100 * width) + (0))));
views.get("btcmdsave").vw.setWidth((int)((50d * scale)));
views.get("btcmdsave").vw.setHeight((int)((50d * scale)));
// Keeps the save button 10*scale from the panel's right and bottom edges: with width 480 and scale
// 2 this gives left 480 - 100 - 20 = 360 and top 400 - 100 - 20 = 280.
views.get("btcmdsave").vw.setLeft((int)((((views.get("pnlselected").vw.getWidth()) - (views.get("btcmdsave").vw.getWidth())) - (10d * scale))));
views.get("btcmdsave").vw.setTop((int)((((views.get("pnlselected").vw.getHeight()) - (views.get("btcmdsave").vw.getHeight())) - (10d * scale))));
views.get("listview").vw.setTop((int)(((views.get("pnlselected").vw.getTop()) + (views.get("pnlselected").vw.getHeight()))));
// The list height is the screen height minus the list's top, set on the line above: with height
// 800 and scale 2 this gives 800 - 400 = 400.
views.get("listview").vw.setHeight((int)((((100d) / 100 * height) - views.get("listview").vw.getTop())));
views.get("listview").vw.setLeft((int)((0)));
views.get("listview").vw.setWidth((int)((((100d) / 100 * width))));
	}
/**
 * Side-by-side variant, with the controls in a single column inside the left panel.
 */
public static void LS_480x320_1(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("pnlselected").vw.setLeft((int)((0)));
views.get("pnlselected").vw.setWidth((int)((((40d) / 100 * width) - (0))));
views.get("pnlselected").vw.setTop((int)((0)));
// The panel spans the full height, so its bottom edge, which the save button uses, is the screen's
// bottom.
views.get("pnlselected").vw.setHeight((int)((((100d) / 100 * height))));
views.get("lbupdate").vw.setLeft((int)((0)));
views.get("lbupdate").vw.setWidth((int)((((40d) / 100 * width) - (0))));
views.get("lbupdate").vw.setTop((int)((0)));
views.get("lbupdate").vw.setHeight((int)((60d * scale)));
views.get("lbcmd").vw.setTop((int)((10d * scale)));
views.get("lbcmd").vw.setLeft((int)((10d * scale)));
views.get("lbcmd").vw.setWidth((int)(((views.get("pnlselected").vw.getWidth()) - (20d * scale))));
views.get("lbcmd").vw.setHeight((int)((60d * scale)));
views.get("lbcmdname").vw.setTop((int)((((views.get("lbcmd").vw.getTop()) + (views.get("lbcmd").vw.getHeight())) + (10d * scale))));
views.get("lbcmdname").vw.setLeft((int)((10d * scale)));
views.get("lbcmdname").vw.setWidth((int)(((views.get("pnlselected").vw.getWidth()) - (20d * scale))));
views.get("lbcmdname").vw.setHeight((int)((40d * scale)));
// No 10*scale gap here, so the field is placed directly under its label.
views.get("txtcmdname").vw.setTop((int)(((views.get("lbcmdname").vw.getTop()) + (views.get("lbcmdname").vw.getHeight()))));
views.get("txtcmdname").vw.setLeft((int)((10d * scale)));
views.get("txtcmdname").vw.setWidth((int)(((views.get("pnlselected").vw.getWidth()) - (20d * scale))));
views.get("txtcmdname").vw.setHeight((int)((40d * scale)));
views.get("lbcmdvisible").vw.setTop((int)((((views.get("txtcmdname").vw.getTop()) + (views.get("txtcmdname").vw.getHeight())) + (10d * scale))));
views.get("lbcmdvisible").vw.setLeft((int)((10d * scale)));
// Reserves 80*scale at the right of the row, made up of the 60*scale image and 10*scale margins on
// both sides of it. With panel width 320 and scale 2 the label is 160 wide.
views.get("lbcmdvisible").vw.setWidth((int)(((views.get("pnlselected").vw.getWidth()) - (80d * scale))));
views.get("lbcmdvisible").vw.setHeight((int)((40d * scale)));
views.get("imgvisible").vw.setHeight((int)((30d * scale)));
views.get("imgvisible").vw.setWidth((int)((60d * scale)));
views.get("imgvisible").vw.setTop((int)(((views.get("lbcmdvisible").vw.getTop()) + (((views.get("lbcmdvisible").vw.getHeight()) / 2d) - ((views.get("imgvisible").vw.getHeight()) / 2d)))));
// The image starts where the label ends: continuing that example it spans 180 to 300 inside a
// 320-wide panel.
views.get("imgvisible").vw.setLeft((int)(((views.get("lbcmdvisible").vw.getLeft()) + (views.get("lbcmdvisible").vw.getWidth()))));
views.get("btcmdsave").vw.setWidth((int)((50d * scale)));
views.get("btcmdsave").vw.setHeight((int)((50d * scale)));
views.get("btcmdsave").vw.setLeft((int)((((views.get("pnlselected").vw.getWidth()) - (views.get("btcmdsave").vw.getWidth())) - (10d * scale))));
views.get("btcmdsave").vw.setTop((int)((((views.get("pnlselected").vw.getHeight()) - (views.get("btcmdsave").vw.getHeight())) - (10d * scale))));
views.get("listview").vw.setTop((int)((0)));
views.get("listview").vw.setHeight((int)((((100d) / 100 * height))));
views.get("listview").vw.setLeft((int)(((views.get("pnlselected").vw.getLeft()) + (views.get("pnlselected").vw.getWidth()))));
// Fills the width right of the panel: with width 800 the panel is 320, so the list has left 320
// and width 480.
views.get("listview").vw.setWidth((int)((((100d) / 100 * width) - ((views.get("pnlselected").vw.getLeft()) + (views.get("pnlselected").vw.getWidth())))));
	}



}
