/*
 * Lays out a cell panel pnlcell holding two labels, a button and an image, and a screen made of a
 * 60*scale header above a scroll view that fills the rest. The label and button widths come from
 * pnlcell, so pnlcell is sized first.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_utentilayout {


public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3d);
		views.get("pnlcell").vw.setLeft((int)(0d + 0));
		views.get("pnlcell").vw.setWidth((int)(1d * width - 0));
		views.get("lbtesto").vw.setLeft((int)(10d * scale));
		// Reserves 60*scale on the right: 10 of margin plus the 50 that btoptions fills.
		views.get("lbtesto").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 60d * scale));
		views.get("lbdescription").vw.setLeft((int)(10d * scale));
		views.get("lbdescription").vw.setWidth((int)(views.get("pnlcell").vw.getWidth() - 60d * scale));
		views.get("btoptions").vw.setLeft((int)(views.get("lbtesto").vw.getLeft() + views.get("lbtesto").vw.getWidth()));
		// btoptions starts at the labels' right edge and runs to the screen edge: width 320 and
		// scale 1 give left 270 and width 50.
		views.get("btoptions").vw.setWidth((int)(1d * width - views.get("btoptions").vw.getLeft()));
		views.get("btoptions").vw.setTop((int)(0d + 0));
		// Its height reaches the bottom of lbtesto, using lbtesto's top and height as they already
		// stand.
		views.get("btoptions").vw.setHeight((int)(views.get("lbtesto").vw.getTop() + views.get("lbtesto").vw.getHeight()));
		views.get("imgstate").vw.setLeft((int)(10d * scale));
		views.get("pnlheader").vw.setLeft((int)(0d + 0));
		views.get("pnlheader").vw.setWidth((int)(1d * width - 0));
		views.get("pnlheader").vw.setTop((int)(0d + 0));
		views.get("pnlheader").vw.setHeight((int)(60d * scale));
		views.get("lbupdate").vw.setLeft((int)(0d + 0));
		views.get("lbupdate").vw.setWidth((int)(1d * width - 0));
		views.get("lbupdate").vw.setTop((int)(0d + 0));
		views.get("lbupdate").vw.setHeight((int)(views.get("pnlheader").vw.getHeight()));
		views.get("scrollview").vw.setLeft((int)(0d + 0));
		views.get("scrollview").vw.setWidth((int)(1d * width - 0));
		views.get("scrollview").vw.setTop((int)(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight()));
		// The height is the screen minus the header, so the scroll view ends exactly at the
		// bottom.
		views.get("scrollview").vw.setHeight((int)(1d * height - views.get("pnlheader").vw.getHeight()));
}
}
