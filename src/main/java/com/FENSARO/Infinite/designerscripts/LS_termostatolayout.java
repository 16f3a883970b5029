/*
 * Lays out a screen with a chart panel pnlgrafica, an options button and two spinners, using one
 * method per screen variant plus LS_general. Only LS_general places the button and spinners.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_termostatolayout {


/**
 * Only the left, width and top of pnlgrafica are set here; its height stays as it was, unlike in
 * the wide variant.
 */
public static void LS_320x480_1 (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3d);
		views.get("pnlgrafica").vw.setLeft((int)(0d + 0));
		views.get("pnlgrafica").vw.setWidth((int)(1d * width - 0));
		views.get("pnlgrafica").vw.setTop((int)(0d + 0));
}
public static void LS_480x320_1 (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3d);
		views.get("pnlgrafica").vw.setLeft((int)(0d + 0));
		views.get("pnlgrafica").vw.setWidth((int)(width * 1d - 0));
		views.get("pnlgrafica").vw.setTop((int)(0d + 0));
		views.get("pnlgrafica").vw.setHeight((int)(height * 1d - 0));
}


public static void LS_general (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3d);
	LayoutBuilder.scaleAll(views);
		views.get("btoptions").vw.setTop((int)(0d + 0));
		views.get("btoptions").vw.setHeight((int)(40d * scale));
		views.get("btoptions").vw.setWidth((int)(40d * scale));
		// Right-aligns a square button, 40*scale wide, at the top edge.
		views.get("btoptions").vw.setLeft((int)(1d * width - views.get("btoptions").vw.getWidth()));
		views.get("pnlgrafica").vw.setLeft((int)(0d + 0));
		views.get("pnlgrafica").vw.setWidth((int)(1d * width - 0));
		// Leaves a 40*scale strip at the bottom, which the two spinners occupy.
		views.get("pnlgrafica").vw.setHeight((int)(1d * height - 40d * scale));
		views.get("spinnerseason").vw.setTop((int)(1d * height - 40d * scale));
		views.get("spinnerseason").vw.setHeight((int)(40d * scale));
		views.get("spinnerseason").vw.setLeft((int)(5d * scale));
		views.get("spinnerseason").vw.setWidth((int)(0.45d * width));
		views.get("spinnerday").vw.setTop((int)(1d * height - 40d * scale));
		views.get("spinnerday").vw.setHeight((int)(40d * scale));
		// spinnerday follows spinnerseason, and each is 45% of the width: width 400 and scale 1
		// place them at 5..185 and 185..365.
		views.get("spinnerday").vw.setLeft((int)(views.get("spinnerseason").vw.getLeft() + views.get("spinnerseason").vw.getWidth()));
		views.get("spinnerday").vw.setWidth((int)(0.45d * width));
}
}
