/*
 * Computes the positions of a command-editing screen's views from the available width, height and
 * scale, with one method per arrangement. In one arrangement the edit panel sits above a list that
 * fills the rest of the height. In the other, the panel occupies the left 40% at full height and
 * the list fills the right. Lines read earlier results back through getTop, getHeight and
 * getWidth, so the order of the statements matters. Each name passed to views.get has to be in the
 * map, or the call on the null result throws. The examples below use scale 1.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_setupirrigazione  {
public static void LS_320x480_1  (java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height, float scale) {
// Applied before any size is computed, so that every scale-based value in this method uses the
// same LayoutBuilder scale rate.
LayoutBuilder.setScaleRate(0.3);
views.get("pnlselected").vw.setLeft((int)(0d));
views.get("pnlselected").vw.setWidth((int)((1d*width) - (0) - (0)));
views.get("pnlselected").vw.setTop((int)(0d));
views.get("pnlselected").vw.setHeight((int)((200d*scale)));
views.get("lbupdate").vw.setLeft((int)(0d));
views.get("lbupdate").vw.setWidth((int)((1d*width) - (0) - (0)));
views.get("lbupdate").vw.setTop((int)(0d));
views.get("lbupdate").vw.setHeight((int)((60d*scale)));
views.get("lbcmd").vw.setTop((int)((10d*scale)));
views.get("lbcmd").vw.setLeft((int)((10d*scale)));
views.get("lbcmd").vw.setWidth((int)((1d*width) - ((20d*scale)) - ((0d*scale))));
views.get("lbcmd").vw.setHeight((int)((60d*scale)));
// The name row starts 10*scale under lbcmd: 10 + 60 + 10 = 80. The label fills the left half minus
// its margin, and txtcmdname starts at the midpoint.
views.get("lbcmdname").vw.setTop((int)((views.get("lbcmd").vw.getTop() + 0 + 0)+((views.get("lbcmd").vw.getHeight())*1d)+((10d*scale))));
views.get("lbcmdname").vw.setLeft((int)((10d*scale)));
views.get("lbcmdname").vw.setWidth((int)((0.5*width) - ((10d*scale)) - ((0d*scale))));
views.get("lbcmdname").vw.setHeight((int)((40d*scale)));
views.get("txtcmdname").vw.setTop((int)((views.get("lbcmd").vw.getTop() + 0 + 0)+((views.get("lbcmd").vw.getHeight())*1d)+((10d*scale))));
views.get("txtcmdname").vw.setLeft((int)((0.5*width)));
views.get("txtcmdname").vw.setWidth((int)((0.5*width) - ((10d*scale)) - ((0d*scale))));
views.get("txtcmdname").vw.setHeight((int)((40d*scale)));
views.get("lbcmdvisible").vw.setTop((int)((views.get("lbcmdname").vw.getTop() + 0 + 0)+((views.get("lbcmdname").vw.getHeight())*1d)+((10d*scale))));
views.get("lbcmdvisible").vw.setLeft((int)((10d*scale)));
views.get("lbcmdvisible").vw.setWidth((int)((0.5*width) - ((10d*scale)) - ((0d*scale))));
views.get("lbcmdvisible").vw.setHeight((int)((40d*scale)));
views.get("imgvisible").vw.setHeight((int)((30d*scale)));
views.get("imgvisible").vw.setWidth((int)((60d*scale)));
// Vertically centres the 30-high image in the 40-high lbcmdvisible row, 5 below its top. It relies
// on imgvisible's height being assigned just before.
views.get("imgvisible").vw.setTop((int)((views.get("lbcmdvisible").vw.getTop() + 0 + 0d)+(((views.get("lbcmdvisible").vw.getHeight())/2.0 - (views.get("imgvisible").vw.getHeight())/2.0)*1d)));
views.get("imgvisible").vw.setLeft((int)((0.5*width)));
views.get("btcmdsave").vw.setWidth((int)((50d*scale)));
views.get("btcmdsave").vw.setHeight((int)((50d*scale)));
// Measured from the panel's width and height, not the screen's, so the button stays 10*scale
// inside the panel's bottom-right corner. For example, 320 - 50 - 10 = 260 and 200 - 50 - 10 =
// 140.
views.get("btcmdsave").vw.setLeft((int)((views.get("pnlselected").vw.getWidth() + 0 + 0)-((views.get("btcmdsave").vw.getWidth())*1d)-((10d*scale))));
views.get("btcmdsave").vw.setTop((int)((views.get("pnlselected").vw.getHeight() + 0 + 0)-((views.get("btcmdsave").vw.getHeight())*1d)-((10d*scale))));
views.get("listview").vw.setTop((int)((views.get("pnlselected").vw.getTop() + 0 + 0)+((views.get("pnlselected").vw.getHeight())*1d)));
// Uses the top assigned on the previous line, so those two lines cannot be swapped. The list takes
// the remaining 480 - 200 = 280.
views.get("listview").vw.setHeight((int)((1d*height) - (views.get("listview").vw.getTop()) - (0)));
views.get("listview").vw.setLeft((int)(0d));
views.get("listview").vw.setWidth((int)((1d*width) - (0) - (0)));

}
/**
 * The panel is 0.4*width wide and full height. Every field inside it is sized from the panel
 * width, which is why the panel is set first.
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
views.get("lbcmd").vw.setTop((int)((10d*scale)));
views.get("lbcmd").vw.setLeft((int)((10d*scale)));
views.get("lbcmd").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - ((20d*scale)) - ((0d*scale))));
views.get("lbcmd").vw.setHeight((int)((60d*scale)));
views.get("lbcmdname").vw.setTop((int)((views.get("lbcmd").vw.getTop() + 0 + 0)+((views.get("lbcmd").vw.getHeight())*1d)+((10d*scale))));
views.get("lbcmdname").vw.setLeft((int)((10d*scale)));
views.get("lbcmdname").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - ((20d*scale)) - ((0d*scale))));
views.get("lbcmdname").vw.setHeight((int)((40d*scale)));
// No gap is added here, so the text box follows its label immediately at 120. lbcmdvisible then
// adds 10 to reach 170.
views.get("txtcmdname").vw.setTop((int)((views.get("lbcmdname").vw.getTop() + 0 + 0)+((views.get("lbcmdname").vw.getHeight())*1d)));
views.get("txtcmdname").vw.setLeft((int)((10d*scale)));
views.get("txtcmdname").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - ((20d*scale)) - ((0d*scale))));
views.get("txtcmdname").vw.setHeight((int)((40d*scale)));
views.get("lbcmdvisible").vw.setTop((int)((views.get("txtcmdname").vw.getTop() + 0 + 0)+((views.get("txtcmdname").vw.getHeight())*1d)+((10d*scale))));
views.get("lbcmdvisible").vw.setLeft((int)((10d*scale)));
// The 80*scale reduction holds the 60-wide image plus two 10-wide margins. For a 192-wide panel,
// the label ends at 122 and the image spans 122 to 182.
views.get("lbcmdvisible").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - ((80d*scale)) - ((0d*scale))));
views.get("lbcmdvisible").vw.setHeight((int)((40d*scale)));
views.get("imgvisible").vw.setHeight((int)((30d*scale)));
views.get("imgvisible").vw.setWidth((int)((60d*scale)));
views.get("imgvisible").vw.setTop((int)((views.get("lbcmdvisible").vw.getTop() + 0 + 0d)+(((views.get("lbcmdvisible").vw.getHeight())/2.0 - (views.get("imgvisible").vw.getHeight())/2.0)*1d)));
views.get("imgvisible").vw.setLeft((int)((views.get("lbcmdvisible").vw.getLeft() + 0 + 0)+((views.get("lbcmdvisible").vw.getWidth())*1d)));
views.get("btcmdsave").vw.setWidth((int)((50d*scale)));
views.get("btcmdsave").vw.setHeight((int)((50d*scale)));
views.get("btcmdsave").vw.setLeft((int)((views.get("pnlselected").vw.getWidth() + 0 + 0)-((views.get("btcmdsave").vw.getWidth())*1d)-((10d*scale))));
views.get("btcmdsave").vw.setTop((int)((views.get("pnlselected").vw.getHeight() + 0 + 0)-((views.get("btcmdsave").vw.getHeight())*1d)-((10d*scale))));
views.get("listview").vw.setTop((int)(0d));
views.get("listview").vw.setHeight((int)((1d*height) - (0) - (0)));
views.get("listview").vw.setLeft((int)((views.get("pnlselected").vw.getLeft() + 0 + 0)+((views.get("pnlselected").vw.getWidth())*1d)));
// Width is the screen width minus the panel's right edge, so the panel and the list together cover
// the whole width: 480 - 192 = 288.
views.get("listview").vw.setWidth((int)((1d*width) - ((views.get("pnlselected").vw.getLeft() + 0 + 0)+((views.get("pnlselected").vw.getWidth())*1d)) - (0)));

}
}
