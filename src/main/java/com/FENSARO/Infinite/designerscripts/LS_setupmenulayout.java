/*
 * After setting the LayoutBuilder scale rate, stretches the single listview over the whole given
 * width and height, starting at the top-left corner.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_setupmenulayout  {
public static void LS_general  (java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,int width,int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("listview").vw.setLeft((int)(0d));
views.get("listview").vw.setWidth((int)((1d*width) - (0) - (0)));
views.get("listview").vw.setTop((int)(0d));
views.get("listview").vw.setHeight((int)((1d*height) - (0) - (0)));

}
}
