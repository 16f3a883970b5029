/*
 * Lays out a screen where scrollview and pnloptions both cover the whole screen. A snapshot panel
 * keeps a 1.76 width-to-height ratio, and pnloptions holds a header row, a large image with two
 * icons on its lower-right corner, and a list that fills the rest. setScaleRate and scaleAll run
 * before any bound is set, and later lines read bounds written earlier, so the order matters.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_snapview {


public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3d);
	LayoutBuilder.scaleAll(views);
		views.get("scrollview").vw.setLeft((int)(0d + 0));
		views.get("scrollview").vw.setWidth((int)(1d * width - 0));
		views.get("scrollview").vw.setTop((int)(0d + 0));
		views.get("scrollview").vw.setHeight((int)(1d * height - 0));
		views.get("pnlsnap").vw.setWidth((int)(1d * width));
		// Height follows from width: width 352 gives height 200, and the cast truncates any
		// fraction.
		views.get("pnlsnap").vw.setHeight((int)(views.get("pnlsnap").vw.getWidth() / 1.76d));
		views.get("imgsnap").vw.setWidth((int)(views.get("pnlsnap").vw.getWidth()));
		views.get("imgsnap").vw.setHeight((int)(views.get("pnlsnap").vw.getHeight()));
		views.get("lbsnap").vw.setWidth((int)(views.get("pnlsnap").vw.getWidth()));
		// Puts lbsnap at the bottom of pnlsnap using lbsnap's height as it already stands, since
		// this method never sets that height.
		views.get("lbsnap").vw.setTop((int)((views.get("pnlsnap").vw.getHeight()) - views.get("lbsnap").vw.getHeight()));
		views.get("pnloptions").vw.setLeft((int)(0d + 0));
		views.get("pnloptions").vw.setWidth((int)(1d * width - 0));
		views.get("pnloptions").vw.setTop((int)(0d + 0));
		views.get("pnloptions").vw.setHeight((int)(1d * height - 0));
		views.get("lbselectedchannel").vw.setLeft((int)(0.02d * width + 0));
		views.get("lbselectedchannel").vw.setWidth((int)(0.9d * width - 0.02d * width));
		views.get("lbselectedchannel").vw.setHeight((int)(50d * scale));
		// lbselectedchannel ends at 0.9 of the width, so lbclose takes the last tenth: width 400
		// gives left 360 and width 40.
		views.get("lbclose").vw.setLeft((int)(views.get("lbselectedchannel").vw.getLeft() + views.get("lbselectedchannel").vw.getWidth()));
		views.get("lbclose").vw.setWidth((int)(1d * width - views.get("lbclose").vw.getLeft()));
		views.get("lbclose").vw.setHeight((int)(50d * scale));
		views.get("lbtimespan").vw.setLeft((int)(0.02d * width + 0));
		views.get("lbtimespan").vw.setWidth((int)(0.98d * width - 0.02d * width));
		views.get("lbtimespan").vw.setHeight((int)(50d * scale));
		views.get("lbtimespan").vw.setTop((int)(views.get("lbselectedchannel").vw.getTop() + views.get("lbselectedchannel").vw.getHeight()));
		views.get("imgbig").vw.setLeft((int)(0.02d * width + 0));
		views.get("imgbig").vw.setWidth((int)(0.96d * width));
		views.get("imgbig").vw.setTop((int)(views.get("lbtimespan").vw.getTop() + views.get("lbtimespan").vw.getHeight() + 10d * scale));
		views.get("imgbig").vw.setHeight((int)(views.get("imgbig").vw.getWidth() / 1.76d));
		// Both icons sit on a 50*scale grid inside imgbig's lower-right corner, imgshare in the
		// corner and imgsave one step to its left. Their own sizes are not set here.
		views.get("imgshare").vw.setTop((int)((views.get("imgbig").vw.getTop() + views.get("imgbig").vw.getHeight()) - 50d * scale));
		views.get("imgshare").vw.setLeft((int)((views.get("imgbig").vw.getLeft() + views.get("imgbig").vw.getWidth()) - 50d * scale));
		views.get("imgsave").vw.setTop((int)(views.get("imgshare").vw.getTop()));
		views.get("imgsave").vw.setLeft((int)(views.get("imgshare").vw.getLeft() - 50d * scale));
		views.get("imgnewsnap").vw.setTop((int)(views.get("imgbig").vw.getTop() + views.get("imgbig").vw.getHeight() + 20d * scale));
		views.get("imgnewsnap").vw.setLeft((int)(0.02d * width + 0));
		views.get("listviewsnapshot").vw.setLeft((int)(0d + 0));
		views.get("listviewsnapshot").vw.setWidth((int)(1d * width - 0));
		views.get("listviewsnapshot").vw.setTop((int)(views.get("imgnewsnap").vw.getTop() + views.get("imgnewsnap").vw.getHeight()));
		// Fills the space from below imgnewsnap to the screen bottom.
		views.get("listviewsnapshot").vw.setHeight((int)(1d * height - (views.get("imgnewsnap").vw.getTop() + views.get("imgnewsnap").vw.getHeight())));
}
}
