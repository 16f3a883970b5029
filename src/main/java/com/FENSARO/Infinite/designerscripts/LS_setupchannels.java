/*
 * Lays out an editing panel for channels together with a list, for a given width, height and
 * scale, in two variants. One variant puts a panel 250*scale tall above a list that fills the
 * remaining height. The other puts a full-height panel 40% wide on the left and the list to its
 * right. Both variants use 60*scale rows for the name and visibility lines and a 60*scale square
 * save button. Each row's top is derived from the row above it, and the list's bounds from
 * pnlselected, so a view must be set before any later line reads its position or size.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Holds two static layout methods and no fields. Nothing carries over from one call to the next.
 */
public class LS_setupchannels{

/**
 * Stacks the rows inside a full-width pnlselected. Labels take the left half, ending 10*scale
 * short of 50%x, and txtchannelname and imgvisible start at 50%x. With scale 2, lbchannel is at
 * top 20 with height 120, lbchannelname and txtchannelname at 160 with height 120, and
 * lbchannelvisible at 160 + 120 + 20 = 300. imgvisible is 60 tall, so centring gives 300 + (120/2
 * - 60/2) = 330. Its height must therefore be set before its top. With height 1280, pnlselected is
 * 500 tall, so the list starts at 500 and is 1280 - 500 = 780 high. The list's height reads back
 * the top it was just given.
 */
public static void LS_320x480_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The scale rate is set before any size is computed. btchannelsave's size is set before its
// position, because the left and top subtract the button's own width and height. With width 720
// and scale 2 it lands at left 720 - 120 - 20 = 580 and top 500 - 120 - 20 = 360, measured against
// pnlselected's width and height.
LayoutBuilder.setScaleRate(0.3);
//BA.debugLine="pnlselected.Left = 0%x";
views.get("pnlselected").vw.setLeft((int)((0)/(double)100 * width));
//BA.debugLine="pnlselected.Width = 100%x - 0%x";
views.get("pnlselected").vw.setWidth((int)(((100)/(double)100 * width) - (0)/(double)100 * width));
//BA.debugLine="pnlselected.Top = 0%y";
views.get("pnlselected").vw.setTop((int)((0)/(double)100 * height));
//BA.debugLine="pnlselected.Height = 250 * scale";
views.get("pnlselected").vw.setHeight((int)((250.0) * scale));
//BA.debugLine="lbupdate.Left = 0%x";
views.get("lbupdate").vw.setLeft((int)((0)/(double)100 * width));
//BA.debugLine="lbupdate.Width = 100%x - 0%x";
views.get("lbupdate").vw.setWidth((int)(((100)/(double)100 * width) - (0)/(double)100 * width));
//BA.debugLine="lbupdate.Top = 0%y";
views.get("lbupdate").vw.setTop((int)((0)/(double)100 * height));
//BA.debugLine="lbupdate.Height = 80 * scale";
views.get("lbupdate").vw.setHeight((int)((80.0) * scale));
//BA.debugLine="lbchannel.Top = 10 * scale";
views.get("lbchannel").vw.setTop((int)((10.0) * scale));
//BA.debugLine="lbchannel.Left = 10 * scale";
views.get("lbchannel").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="lbchannel.Width = 100%x - 20 * scale";
views.get("lbchannel").vw.setWidth((int)(((100)/(double)100 * width) - 20.0 * scale));
//BA.debugLine="lbchannel.Height = 60 * scale";
views.get("lbchannel").vw.setHeight((int)((60.0) * scale));
//BA.debugLine="lbchannelname.Top = lbchannel.Top + lbchannel.Heig";
views.get("lbchannelname").vw.setTop((int)((views.get("lbchannel").vw.getTop()) + (views.get("lbchannel").vw.getHeight()) + 10.0 * scale));
//BA.debugLine="lbchannelname.Left = 10 * scale";
views.get("lbchannelname").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="lbchannelname.Width = 50%x - 10 * scale";
views.get("lbchannelname").vw.setWidth((int)(((50)/(double)100 * width) - 10.0 * scale));
//BA.debugLine="lbchannelname.Height = 60 * scale";
views.get("lbchannelname").vw.setHeight((int)((60.0) * scale));
//BA.debugLine="txtchannelname.Top = lbchannel.Top + lbchannel.Hei";
views.get("txtchannelname").vw.setTop((int)((views.get("lbchannel").vw.getTop()) + (views.get("lbchannel").vw.getHeight()) + 10.0 * scale));
//BA.debugLine="txtchannelname.Left = 50%x";
views.get("txtchannelname").vw.setLeft((int)((50)/(double)100 * width));
//BA.debugLine="txtchannelname.Width = 50%x - 10 * scale";
views.get("txtchannelname").vw.setWidth((int)(((50)/(double)100 * width) - 10.0 * scale));
//BA.debugLine="txtchannelname.Height = 60 * scale";
views.get("txtchannelname").vw.setHeight((int)((60.0) * scale));
//BA.debugLine="lbchannelvisible.Top = lbchannelname.Top + lbchann";
views.get("lbchannelvisible").vw.setTop((int)((views.get("lbchannelname").vw.getTop()) + (views.get("lbchannelname").vw.getHeight()) + 10.0 * scale));
//BA.debugLine="lbchannelvisible.Left = 10 * scale";
views.get("lbchannelvisible").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="lbchannelvisible.Width = 50%x - 10 * scale";
views.get("lbchannelvisible").vw.setWidth((int)(((50)/(double)100 * width) - 10.0 * scale));
//BA.debugLine="lbchannelvisible.Height = 60 * scale";
views.get("lbchannelvisible").vw.setHeight((int)((60.0) * scale));
//BA.debugLine="imgvisible.Height = 30 * scale";
views.get("imgvisible").vw.setHeight((int)((30.0) * scale));
//BA.debugLine="imgvisible.Width = 60 * scale";
views.get("imgvisible").vw.setWidth((int)((60.0) * scale));
//BA.debugLine="imgvisible.Top = (lbchannelvisible.Top + (lbchanne";
views.get("imgvisible").vw.setTop((int)((views.get("lbchannelvisible").vw.getTop()) + ((views.get("lbchannelvisible").vw.getHeight()) / (double)2 - (views.get("imgvisible").vw.getHeight()) / (double)2)));
//BA.debugLine="imgvisible.Left = 50%x";
views.get("imgvisible").vw.setLeft((int)((50)/(double)100 * width));
//BA.debugLine="btchannelsave.Width = 60 * scale";
views.get("btchannelsave").vw.setWidth((int)((60.0) * scale));
//BA.debugLine="btchannelsave.Height = 60 * scale";
views.get("btchannelsave").vw.setHeight((int)((60.0) * scale));
//BA.debugLine="btchannelsave.Left = pnlselected.Width - btchannel";
views.get("btchannelsave").vw.setLeft((int)((views.get("pnlselected").vw.getWidth()) - (views.get("btchannelsave").vw.getWidth()) - 10.0 * scale));
//BA.debugLine="btchannelsave.Top = pnlselected.Height - btchannel";
views.get("btchannelsave").vw.setTop((int)((views.get("pnlselected").vw.getHeight()) - (views.get("btchannelsave").vw.getHeight()) - 10.0 * scale));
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
 * Puts a full-height pnlselected 40% of the width on the left and fits the list into the rest. For
 * width 1280 the list starts at 512 and is 768 wide. The panel's rows are pnlselected.Width -
 * 20*scale wide, and txtchannelname is placed directly under lbchannelname with no gap. With scale
 * 2 the rows fall at tops 20, 160, 280 and 280 + 120 + 20 = 420. imgvisible is centred on that
 * last row at 420 + (60 - 30) = 450. lbchannelvisible is 80*scale narrower than the column, so the
 * 60*scale image placed at its right edge ends 10*scale inside the column: 20 + 352 + 120 = 492 of
 * 512.
 */
public static void LS_480x320_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The scale rate is set first. pnlselected's width is read by most lines below, so it has to be
// assigned ahead of every view placed inside the column.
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
//BA.debugLine="lbchannel.Top = 10 * scale";
views.get("lbchannel").vw.setTop((int)((10.0) * scale));
//BA.debugLine="lbchannel.Left = 10 * scale";
views.get("lbchannel").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="lbchannel.Width = pnlselected.Width - 20 * scale";
views.get("lbchannel").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - 20.0 * scale));
//BA.debugLine="lbchannel.Height = 60 * scale";
views.get("lbchannel").vw.setHeight((int)((60.0) * scale));
//BA.debugLine="lbchannelname.Top = lbchannel.Top + lbchannel.Heig";
views.get("lbchannelname").vw.setTop((int)((views.get("lbchannel").vw.getTop()) + (views.get("lbchannel").vw.getHeight()) + 10.0 * scale));
//BA.debugLine="lbchannelname.Left = 10 * scale";
views.get("lbchannelname").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="lbchannelname.Width = pnlselected.Width - 20 * sca";
views.get("lbchannelname").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - 20.0 * scale));
//BA.debugLine="lbchannelname.Height = 60 * scale";
views.get("lbchannelname").vw.setHeight((int)((60.0) * scale));
//BA.debugLine="txtchannelname.Top = lbchannelname.Top + lbchannel";
views.get("txtchannelname").vw.setTop((int)((views.get("lbchannelname").vw.getTop()) + (views.get("lbchannelname").vw.getHeight())));
//BA.debugLine="txtchannelname.Left = 10 * scale";
views.get("txtchannelname").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="txtchannelname.Width = pnlselected.Width - 20 * sc";
views.get("txtchannelname").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - 20.0 * scale));
//BA.debugLine="txtchannelname.Height = 60 * scale";
views.get("txtchannelname").vw.setHeight((int)((60.0) * scale));
//BA.debugLine="lbchannelvisible.Top = txtchannelname.Top + txtcha";
views.get("lbchannelvisible").vw.setTop((int)((views.get("txtchannelname").vw.getTop()) + (views.get("txtchannelname").vw.getHeight()) + 10.0 * scale));
//BA.debugLine="lbchannelvisible.Left = 10 * scale";
views.get("lbchannelvisible").vw.setLeft((int)((10.0) * scale));
//BA.debugLine="lbchannelvisible.Width = pnlselected.Width - 80 * ";
views.get("lbchannelvisible").vw.setWidth((int)((views.get("pnlselected").vw.getWidth()) - 80.0 * scale));
//BA.debugLine="lbchannelvisible.Height = 60 * scale";
views.get("lbchannelvisible").vw.setHeight((int)((60.0) * scale));
//BA.debugLine="imgvisible.Height = 30 * scale";
views.get("imgvisible").vw.setHeight((int)((30.0) * scale));
//BA.debugLine="imgvisible.Width = 60 * scale";
views.get("imgvisible").vw.setWidth((int)((60.0) * scale));
//BA.debugLine="imgvisible.Top = (lbchannelvisible.Top + (lbchanne";
views.get("imgvisible").vw.setTop((int)((views.get("lbchannelvisible").vw.getTop()) + ((views.get("lbchannelvisible").vw.getHeight()) / (double)2 - (views.get("imgvisible").vw.getHeight()) / (double)2)));
//BA.debugLine="imgvisible.Left = lbchannelvisible.Left + lbchanne";
views.get("imgvisible").vw.setLeft((int)((views.get("lbchannelvisible").vw.getLeft()) + (views.get("lbchannelvisible").vw.getWidth())));
//BA.debugLine="btchannelsave.Width = 60 * scale";
views.get("btchannelsave").vw.setWidth((int)((60.0) * scale));
//BA.debugLine="btchannelsave.Height = 60 * scale";
views.get("btchannelsave").vw.setHeight((int)((60.0) * scale));
//BA.debugLine="btchannelsave.Left = pnlselected.Width - btchannel";
views.get("btchannelsave").vw.setLeft((int)((views.get("pnlselected").vw.getWidth()) - (views.get("btchannelsave").vw.getWidth()) - 10.0 * scale));
//BA.debugLine="btchannelsave.Top = pnlselected.Height - btchannel";
views.get("btchannelsave").vw.setTop((int)((views.get("pnlselected").vw.getHeight()) - (views.get("btchannelsave").vw.getHeight()) - 10.0 * scale));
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
