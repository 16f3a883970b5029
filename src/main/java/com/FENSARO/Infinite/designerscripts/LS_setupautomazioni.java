/*
 * Lays out an editing panel and a list for a given width, height and scale, in two variants. One
 * variant stacks a fixed-height panel above a list that fills the rest of the height. The other
 * puts a panel 40% wide on the left and the list in the remaining width on the right. Both methods
 * place a heading, a name label and field, a visibility label with an image beside it, and a save
 * button. Many rows take their top from the bottom of the row above, and the list takes its bounds
 * from pnlselected, so each method must set a view before any later line reads it.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Holds two static layout methods that share no fields. Each call depends only on its arguments
 * and on the views in the map.
 */
public class LS_setupautomazioni{

/**
 * Stacks the rows vertically inside a full-width pnlselected that is 200*scale tall, with labels
 * on the left half and their field or image starting at 50%x. With scale 2, lbcmd is at top 20
 * with height 120, so lbcmdname and txtcmdname sit at 20 + 120 + 20 = 160 with height 80. That
 * puts lbcmdvisible at 160 + 80 + 20 = 260. imgvisible's height of 60 is set before its top,
 * because the top centres it on lbcmdvisible: 260 + (80/2 - 60/2) = 270. The halves stay in double
 * until the cast, so odd heights lose at most one pixel. The list's top is pnlselected's bottom
 * (400), and its height is 100%y minus the top just written, e.g. 1280 - 400 = 880.
 */
public static void LS_320x480_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The scale rate is set before any size is computed. btcmdsave's width and height must be set
// before its left and top, because those read them back. The button is placed against
// pnlselected's width and height, not its left and top, so it lands 10*scale in from the
// bottom-right of a box that size. With width 720 and scale 2 this gives left 720 - 100 - 20 = 600
// and top 400 - 100 - 20 = 280.
LayoutBuilder.setScaleRate(0.3);
//BA.debugLine="pnlselected.Left = 0%x";
views.get("pnlselected").vw.setLeft((int)((0)/(double)100 * width));
//BA.debugLine="pnlselected.Width = 100%x - 0%x";
views.get("pnlselected").vw.setWidth((int)(((100)/(double)100 * width) - (0)/(double)100 * width));
//BA.debugLine="pnlselected.Top = 0%y";
views.get("pnlselected").vw.setTop((int)((0)/(double)100 * height));
//BA.debugLine="pnlselected.Height = 200 * scale";
views.get("pnlselected").vw.setHeight((int)((200.0) * scale));
//BA.debugLine="lbupdate.Left = 0%x";
views.get("lbupdate").vw.setLeft((int)((0)/(double)100 * width));
//BA.debugLine="lbupdate.Width = 100%x - 0%x";
views.get("lbupdate").vw.setWidth((int)(((100)/(double)100 * width) - (0)/(double)100 * width));
//BA.debugLine="lbupdate.Top = 0%y";
views.get("lbupdate").vw.setTop((int)((0)/(double)100 * height));
//BA.debugLine="lbupdate.Height = 60 * scale";
views.get("lbupdate").vw.setHeight((int)((60.0) * scale));
//BA.debugLine="lbcmd.Top = 10 * scale";
views.get("lbcmd").vw.setTop((int)((10.0) * scale));
//BA.debugLine="lbcmd.Left = 10 * scale";
views.get("lbcmd").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="lbcmd.Width = 100%x - 20 * scale";
views.get("lbcmd").vw.setWidth((int)(((100)/(double)100 * width) - 20.0 * scale));
//BA.debugLine="lbcmd.Height = 60 * scale";
views.get("lbcmd").vw.setHeight((int)((60.0) * scale));
//BA.debugLine="lbcmdname.Top = lbcmd.Top + lbcmd.Height + 10 * scale";
views.get("lbcmdname").vw.setTop((int)((views.get("lbcmd").vw.getTop()) + (views.get("lbcmd").vw.getHeight()) + 10.0 * scale));
//BA.debugLine="lbcmdname.Left = 10 * scale";
views.get("lbcmdname").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="lbcmdname.Width = 50%x - 10 * scale";
views.get("lbcmdname").vw.setWidth((int)(((50)/(double)100 * width) - 10.0 * scale));
//BA.debugLine="lbcmdname.Height = 40 * scale";
views.get("lbcmdname").vw.setHeight((int)((40.0) * scale));
//BA.debugLine="txtcmdname.Top = lbcmd.Top + lbcmd.Height + 10 * scale";
views.get("txtcmdname").vw.setTop((int)((views.get("lbcmd").vw.getTop()) + (views.get("lbcmd").vw.getHeight()) + 10.0 * scale));
//BA.debugLine="txtcmdname.Left = 50%x";
views.get("txtcmdname").vw.setLeft((int)((50)/(double)100 * width));
//BA.debugLine="txtcmdname.Width = 50%x - 10 * scale";
views.get("txtcmdname").vw.setWidth((int)(((50)/(double)100 * width) - 10.0 * scale));
//BA.debugLine="txtcmdname.Height = 40 * scale";
views.get("txtcmdname").vw.setHeight((int)((40.0) * scale));
//BA.debugLine="lbcmdvisible.Top = lbcmdname.Top + lbcmdname.Height + 10 * scale";
views.get("lbcmdvisible").vw.setTop((int)((views.get("lbcmdname").vw.getTop()) + (views.get("lbcmdname").vw.getHeight()) + 10.0 * scale));
//BA.debugLine="lbcmdvisible.Left = 10 * scale";
views.get("lbcmdvisible").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="lbcmdvisible.Width = 50%x - 10 * scale";
views.get("lbcmdvisible").vw.setWidth((int)(((50)/(double)100 * width) - 10.0 * scale));
//BA.debugLine="lbcmdvisible.Height = 40 * scale";
views.get("lbcmdvisible").vw.setHeight((int)((40.0) * scale));
//BA.debugLine="imgvisible.Height = 30 * scale";
views.get("imgvisible").vw.setHeight((int)((30.0) * scale));
//BA.debugLine="imgvisible.Width = 60 * scale";
views.get("imgvisible").vw.setWidth((int)((60.0) * scale));
//BA.debugLine="imgvisible.Top = (lbcmdvisible.Top + (lbcmdvisible.Height / 2 - imgvisible.Height / 2))";
views.get("imgvisible").vw.setTop((int)((views.get("lbcmdvisible").vw.getTop()) + ((views.get("lbcmdvisible").vw.getHeight()) / (double)2 - (views.get("imgvisible").vw.getHeight()) / (double)2)));
//BA.debugLine="imgvisible.Left = 50%x";
views.get("imgvisible").vw.setLeft((int)((50)/(double)100 * width));
//BA.debugLine="btcmdsave.Width = 50 * scale";
views.get("btcmdsave").vw.setWidth((int)((50.0) * scale));
//BA.debugLine="btcmdsave.Height = 50 * scale";
views.get("btcmdsave").vw.setHeight((int)((50.0) * scale));
//BA.debugLine="btcmdsave.Left = pnlselected.Width - btcmdsave.Width - 10 * scale";
views.get("btcmdsave").vw.setLeft((int)((views.get("pnlselected").vw.getWidth()) - (views.get("btcmdsave").vw.getWidth()) - 10.0 * scale));
//BA.debugLine="btcmdsave.Top = pnlselected.Height - btcmdsave.Height - 10 * scale";
views.get("btcmdsave").vw.setTop((int)((views.get("pnlselected").vw.getHeight()) - (views.get("btcmdsave").vw.getHeight()) - 10.0 * scale));
//BA.debugLine="listview.Top = pnlselected.Top + pnlselected.Heig";
views.get("listview").vw.setTop((int)((views.get("pnlselected").vw.getTop()) + (views.get("pnlselected").vw.getHeight())));
//BA.debugLine="listview.Height = 100%y - listview.Top";
views.get("listview").vw.setHeight((int)(((100)/(double)100 * height) - (views.get("listview").vw.getTop())));
//BA.debugLine="listview.Left = 0%x";
views.get("listview").vw.setLeft((int)((0)/(double)100 * width));
//BA.debugLine="listview.Width = 100%x";
views.get("listview").vw.setWidth((int)((100)/(double)100 * width));
}
/**
 * Places pnlselected as a full-height column 40% of the width, and places the list from that
 * column's right edge to the screen's right edge. With width 1280 the column is 512 wide, so the
 * list starts at 512 and is 1280 - 512 = 768 wide. Its widths come from pnlselected.Width, so
 * pnlselected must be set first. txtcmdname sits directly under lbcmdname with no gap.
 * lbcmdvisible is narrowed by 80*scale so imgvisible, 60*scale wide, fits at its right edge. With
 * scale 2 the label runs from 20 to 372, and the image runs from 372 to 492, leaving 20 before the
 * column's edge at 512.
 */
public static void LS_480x320_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The scale rate is set first, as in the other variant. imgvisible takes its left from
// lbcmdvisible's left and width, so those must be set before it.
LayoutBuilder.setScaleRate(0.3);
//BA.debugLine="pnlselected.Left = 0%x";
views.get("pnlselected").vw.setLeft((int)((0)/(double)100 * width));
//BA.debugLine="pnlselected.Width = 40%x - 0%x";
views.get("pnlselected").vw.setWidth((int)(((40)/(double)100 * width) - (0)/(double)100 * width));
//BA.debugLine="pnlselected.Top = 0%y";
views.get("pnlselected").vw.setTop((int)((0)/(double)100 * height));
//BA.debugLine="pnlselected.Height = 100%y";
views.get("pnlselected").vw.setHeight((int)((100)/(double)100 * height));
//BA.debugLine="lbupdate.Left = 0%x";
views.get("lbupdate").vw.setLeft((int)((0)/(double)100 * width));
//BA.debugLine="lbupdate.Width = 40%x - 0%x";
views.get("lbupdate").vw.setWidth((int)(((40)/(double)100 * width) - (0)/(double)100 * width));
//BA.debugLine="lbupdate.Top = 0%y";
views.get("lbupdate").vw.setTop((int)((0)/(double)100 * height));
//BA.debugLine="lbupdate.Height = 60 * scale";
views.get("lbupdate").vw.setHeight((int)((60.0) * scale));
//BA.debugLine="lbcmd.Top = 10 * scale";
views.get("lbcmd").vw.setTop((int)((10.0) * scale));
//BA.debugLine="lbcmd.Left = 10 * scale";
views.get("lbcmd").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="lbcmd.Width = pnlselected.Width - 20 * scale";
views.get("lbcmd").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - 20.0 * scale));
//BA.debugLine="lbcmd.Height = 60 * scale";
views.get("lbcmd").vw.setHeight((int)((60.0) * scale));
//BA.debugLine="lbcmdname.Top = lbcmd.Top + lbcmd.Height + 10 * scale";
views.get("lbcmdname").vw.setTop((int)((views.get("lbcmd").vw.getTop()) + (views.get("lbcmd").vw.getHeight()) + 10.0 * scale));
//BA.debugLine="lbcmdname.Left = 10 * scale";
views.get("lbcmdname").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="lbcmdname.Width = pnlselected.Width - 20 * scale";
views.get("lbcmdname").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - 20.0 * scale));
//BA.debugLine="lbcmdname.Height = 40 * scale";
views.get("lbcmdname").vw.setHeight((int)((40.0) * scale));
//BA.debugLine="txtcmdname.Top = lbcmdname.Top + lbcmdname.Height";
views.get("txtcmdname").vw.setTop((int)((views.get("lbcmdname").vw.getTop()) + (views.get("lbcmdname").vw.getHeight())));
//BA.debugLine="txtcmdname.Left = 10 * scale";
views.get("txtcmdname").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="txtcmdname.Width = pnlselected.Width - 20 * scale";
views.get("txtcmdname").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - 20.0 * scale));
//BA.debugLine="txtcmdname.Height = 40 * scale";
views.get("txtcmdname").vw.setHeight((int)((40.0) * scale));
//BA.debugLine="lbcmdvisible.Top = txtcmdname.Top + txtcmdname.Hei";
views.get("lbcmdvisible").vw.setTop((int)((views.get("txtcmdname").vw.getTop()) + (views.get("txtcmdname").vw.getHeight()) + 10.0 * scale));
//BA.debugLine="lbcmdvisible.Left = 10 * scale";
views.get("lbcmdvisible").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="lbcmdvisible.Width = pnlselected.Width - 80 * scal";
views.get("lbcmdvisible").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - 80.0 * scale));
//BA.debugLine="lbcmdvisible.Height = 40 * scale";
views.get("lbcmdvisible").vw.setHeight((int)((40.0) * scale));
//BA.debugLine="imgvisible.Height = 30 * scale";
views.get("imgvisible").vw.setHeight((int)((30.0) * scale));
//BA.debugLine="imgvisible.Width = 60 * scale";
views.get("imgvisible").vw.setWidth((int)((60.0) * scale));
//BA.debugLine="imgvisible.Top = (lbcmdvisible.Top + (lbcmdvisible";
views.get("imgvisible").vw.setTop((int)((views.get("lbcmdvisible").vw.getTop()) + ((views.get("lbcmdvisible").vw.getHeight()) / (double)2 - (views.get("imgvisible").vw.getHeight()) / (double)2)));
//BA.debugLine="imgvisible.Left = lbcmdvisible.Left + lbcmdvisible";
views.get("imgvisible").vw.setLeft((int)((views.get("lbcmdvisible").vw.getLeft()) + (views.get("lbcmdvisible").vw.getWidth())));
//BA.debugLine="btcmdsave.Width = 50 * scale";
views.get("btcmdsave").vw.setWidth((int)((50.0) * scale));
//BA.debugLine="btcmdsave.Height = 50 * scale";
views.get("btcmdsave").vw.setHeight((int)((50.0) * scale));
//BA.debugLine="btcmdsave.Left = pnlselected.Width - btcmdsave.Wid";
views.get("btcmdsave").vw.setLeft((int)((views.get("pnlselected").vw.getWidth()) - (views.get("btcmdsave").vw.getWidth()) - 10.0 * scale));
//BA.debugLine="btcmdsave.Top = pnlselected.Height - btcmdsave.Hei";
views.get("btcmdsave").vw.setTop((int)((views.get("pnlselected").vw.getHeight()) - (views.get("btcmdsave").vw.getHeight()) - 10.0 * scale));
//BA.debugLine="listview.Top = 0%y";
views.get("listview").vw.setTop((int)((0)/(double)100 * height));
//BA.debugLine="listview.Height = 100%y";
views.get("listview").vw.setHeight((int)((100)/(double)100 * height));
//BA.debugLine="listview.Left = pnlselected.Left + pnlselected.Wid";
views.get("listview").vw.setLeft((int)((views.get("pnlselected").vw.getLeft()) + (views.get("pnlselected").vw.getWidth())));
//BA.debugLine="listview.Width = 100%x - (pnlselected.Left + pnlse";
views.get("listview").vw.setWidth((int)(((100)/(double)100 * width) - ((views.get("pnlselected").vw.getLeft()) + (views.get("pnlselected").vw.getWidth()))));
}
}
