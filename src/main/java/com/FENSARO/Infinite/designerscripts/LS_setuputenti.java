/*
 * Positions the views of one screen for two fixed variants, a tall 320x480 layout and a wide
 * 480x320 layout, by writing pixel bounds into the views the map holds under each name. Each
 * statement reads only the arguments or bounds already written earlier in the same method.
 * Statements must therefore keep their order: moving a line above the view it reads would make it
 * use that view's old bounds. Sizes are dips times scale or fractions of width and height,
 * truncated by each int cast.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_setuputenti {


/**
 * Tall variant: pnlselected is a full-width strip 200*scale high at the top, and listview takes
 * all the height below it. If a name is absent from the map, views.get returns null and the .vw
 * access throws NullPointerException.
 */
public static void LS_320x480_1 (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3d);
		views.get("pnlselected").vw.setLeft((int)(0d + 0));
		views.get("pnlselected").vw.setWidth((int)(1d * width - 0));
		views.get("pnlselected").vw.setTop((int)(0d + 0));
		views.get("pnlselected").vw.setHeight((int)(200d * scale));
		views.get("lbupdate").vw.setLeft((int)(0d + 0));
		views.get("lbupdate").vw.setWidth((int)(1d * width - 0));
		views.get("lbupdate").vw.setTop((int)(0d + 0));
		views.get("lbupdate").vw.setHeight((int)(60d * scale));
		views.get("lbcmd").vw.setTop((int)(10d * scale));
		views.get("lbcmd").vw.setLeft((int)(10d * scale));
		// Leaves 10*scale on each side: with width 320 and scale 1 the label spans 10 to 310.
		views.get("lbcmd").vw.setWidth((int)(1d * width - 20d * scale));
		views.get("lbcmd").vw.setHeight((int)(60d * scale));
		// Each row starts 10*scale below the bottom of the row above; lbcmd at top 10 with height
		// 60 and scale 1 gives top 80.
		views.get("lbcmdname").vw.setTop((int)(views.get("lbcmd").vw.getTop() + (views.get("lbcmd").vw.getHeight() + 10d * scale)));
		views.get("lbcmdname").vw.setLeft((int)(10d * scale));
		views.get("lbcmdname").vw.setWidth((int)(0.5d * width - 10d * scale));
		views.get("lbcmdname").vw.setHeight((int)(40d * scale));
		views.get("txtcmdname").vw.setTop((int)(views.get("lbcmd").vw.getTop() + (views.get("lbcmd").vw.getHeight() + 10d * scale)));
		// The name label and text field split the width in half; for width 320 and scale 1 the
		// field runs from 160 to 310, keeping the 10*scale right margin.
		views.get("txtcmdname").vw.setLeft((int)(0.5d * width + 0));
		views.get("txtcmdname").vw.setWidth((int)(0.5d * width - 10d * scale));
		views.get("txtcmdname").vw.setHeight((int)(40d * scale));
		views.get("lbcmdvisible").vw.setTop((int)(views.get("lbcmdname").vw.getTop() + (views.get("lbcmdname").vw.getHeight() + 10d * scale)));
		views.get("lbcmdvisible").vw.setLeft((int)(10d * scale));
		views.get("lbcmdvisible").vw.setWidth((int)(0.5d * width - 10d * scale));
		views.get("lbcmdvisible").vw.setHeight((int)(40d * scale));
		views.get("imgvisible").vw.setHeight((int)(30d * scale));
		views.get("imgvisible").vw.setWidth((int)(60d * scale));
		// Centres imgvisible vertically on its label: (40 - 30) / 2 puts it 5*scale below the
		// label's top. This is why its height must be set first.
		views.get("imgvisible").vw.setTop((int)(views.get("lbcmdvisible").vw.getTop() + (views.get("lbcmdvisible").vw.getHeight() / 2d - views.get("imgvisible").vw.getHeight() / 2d)));
		views.get("imgvisible").vw.setLeft((int)(0.5d * width + 0));
		views.get("btcmdsave").vw.setWidth((int)(50d * scale));
		views.get("btcmdsave").vw.setHeight((int)(50d * scale));
		// Anchors the save button 10*scale inside the bottom-right corner of pnlselected; width
		// 320 and scale 1 give left 260 and top 140.
		views.get("btcmdsave").vw.setLeft((int)(views.get("pnlselected").vw.getWidth() - views.get("btcmdsave").vw.getWidth() - 10d * scale));
		views.get("btcmdsave").vw.setTop((int)(views.get("pnlselected").vw.getHeight() - views.get("btcmdsave").vw.getHeight() - 10d * scale));
		views.get("listview").vw.setTop((int)(views.get("pnlselected").vw.getTop() + views.get("pnlselected").vw.getHeight()));
		views.get("listview").vw.setHeight((int)(1d * height - views.get("listview").vw.getTop()));
		views.get("listview").vw.setLeft((int)(0d + 0));
		views.get("listview").vw.setWidth((int)(1d * width));
}
/**
 * Wide variant: pnlselected takes the left 40% of the width at full height with its rows in one
 * column, and listview fills the right 60%. For width 480 the panel is 192 wide and the list spans
 * 192 to 480.
 */
public static void LS_480x320_1 (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3d);
		views.get("pnlselected").vw.setLeft((int)(0d + 0));
		views.get("pnlselected").vw.setWidth((int)(0.4d * width - 0));
		views.get("pnlselected").vw.setTop((int)(0d + 0));
		views.get("pnlselected").vw.setHeight((int)(1d * height));
		views.get("lbupdate").vw.setLeft((int)(0d + 0));
		views.get("lbupdate").vw.setWidth((int)(0.4d * width - 0));
		views.get("lbupdate").vw.setTop((int)(0d + 0));
		views.get("lbupdate").vw.setHeight((int)(60d * scale));
		views.get("lbcmd").vw.setTop((int)(10d * scale));
		views.get("lbcmd").vw.setLeft((int)(10d * scale));
		views.get("lbcmd").vw.setWidth((int)(views.get("pnlselected").vw.getWidth() - 20d * scale));
		views.get("lbcmd").vw.setHeight((int)(60d * scale));
		views.get("lbcmdname").vw.setTop((int)(views.get("lbcmd").vw.getTop() + (views.get("lbcmd").vw.getHeight() + 10d * scale)));
		views.get("lbcmdname").vw.setLeft((int)(10d * scale));
		views.get("lbcmdname").vw.setWidth((int)(views.get("pnlselected").vw.getWidth() - 20d * scale));
		views.get("lbcmdname").vw.setHeight((int)(40d * scale));
		// No gap here: the text field sits directly under its label, unlike the other rows.
		views.get("txtcmdname").vw.setTop((int)(views.get("lbcmdname").vw.getTop() + (views.get("lbcmdname").vw.getHeight())));
		views.get("txtcmdname").vw.setLeft((int)(10d * scale));
		views.get("txtcmdname").vw.setWidth((int)(views.get("pnlselected").vw.getWidth() - 20d * scale));
		views.get("txtcmdname").vw.setHeight((int)(40d * scale));
		views.get("lbcmdvisible").vw.setTop((int)(views.get("txtcmdname").vw.getTop() + (views.get("txtcmdname").vw.getHeight() + 10d * scale)));
		views.get("lbcmdvisible").vw.setLeft((int)(10d * scale));
		views.get("lbcmdvisible").vw.setWidth((int)(views.get("pnlselected").vw.getWidth() - 80d * scale));
		views.get("lbcmdvisible").vw.setHeight((int)(40d * scale));
		views.get("imgvisible").vw.setHeight((int)(30d * scale));
		views.get("imgvisible").vw.setWidth((int)(60d * scale));
		views.get("imgvisible").vw.setTop((int)(views.get("lbcmdvisible").vw.getTop() + (views.get("lbcmdvisible").vw.getHeight() / 2d - views.get("imgvisible").vw.getHeight() / 2d)));
		// imgvisible starts where its label ends, and the label is 80*scale narrower than the
		// panel. The 60*scale image then ends 10*scale inside the panel's edge: panel 192 and
		// scale 1 give label 10..122 and image 122..182.
		views.get("imgvisible").vw.setLeft((int)(views.get("lbcmdvisible").vw.getLeft() + views.get("lbcmdvisible").vw.getWidth()));
		views.get("btcmdsave").vw.setWidth((int)(50d * scale));
		views.get("btcmdsave").vw.setHeight((int)(50d * scale));
		views.get("btcmdsave").vw.setLeft((int)(views.get("pnlselected").vw.getWidth() - views.get("btcmdsave").vw.getWidth() - 10d * scale));
		views.get("btcmdsave").vw.setTop((int)(views.get("pnlselected").vw.getHeight() - views.get("btcmdsave").vw.getHeight() - 10d * scale));
		views.get("listview").vw.setTop((int)(0 + 0));
		views.get("listview").vw.setHeight((int)(1d * height));
		views.get("listview").vw.setLeft((int)(views.get("pnlselected").vw.getLeft() + views.get("pnlselected").vw.getWidth()));
		views.get("listview").vw.setWidth((int)(1d * width - (views.get("pnlselected").vw.getLeft() + views.get("pnlselected").vw.getWidth())));
}
}
