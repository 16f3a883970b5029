/*
 * Sets the position and size of named views from the screen width and height in pixels and a
 * density `scale`. Each method looks up views by lowercase key in the `views` map and writes left,
 * top, width and height onto each view's `vw`. Many later statements read geometry written by
 * earlier ones, so the statement order inside a method is a dependency chain. Fixed sizes are
 * multiples of `scale`. Proportional positions are fractions of `width` or `height`. Every result
 * is cast to int, which truncates toward zero: 10 * 1.33 gives 13.
 */
package com.FENSARO.Infinite.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_infolayout {
/**
 * Builds a header band of `pnlcentrale`, `panel1` and `imagebg` with `scrollviewmenu` filling the
 * space below it, plus a full-screen warning overlay. A key absent from `views` makes `get` return
 * null, and the following `.vw` then throws a NullPointerException.
 */
public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// `320d / 320 * width` is the full width, so this band spans edge to edge. Its height is a fixed
// 140 * scale, for example 280 px at scale 2.
views.get("pnlcentrale").vw.setLeft((int)((0d / 320 * width)));
views.get("pnlcentrale").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));
views.get("pnlcentrale").vw.setTop((int)((0d / 480 * height)));
views.get("pnlcentrale").vw.setHeight((int)((0d + 140d * scale)));

views.get("imagebg").vw.setLeft((int)((0d / 320 * width)));
views.get("imagebg").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));
// `imagebg` is a width-by-width square, and its height is written before its top because the top
// expression reads it back.
views.get("imagebg").vw.setHeight((int)(320d / 320 * width));
// Centers the square vertically on `pnlcentrale`, so it can start above the screen. With width 720
// and scale 2, the panel center is 0 + 280 / 2 = 140, and the top is 140 - 720 / 2 = -220.
views.get("imagebg").vw.setTop((int)(
(views.get("pnlcentrale").vw.getTop() + views.get("pnlcentrale").vw.getHeight() / 2) - (views.get("imagebg").vw.getHeight() / 2)));

// `panel1` gets exactly the same rectangle as `pnlcentrale`.
views.get("panel1").vw.setLeft((int)((0d / 320 * width)));
views.get("panel1").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));
views.get("panel1").vw.setTop((int)((0d / 480 * height)));
views.get("panel1").vw.setHeight((int)((0d + 140d * scale)));

views.get("scrollviewmenu").vw.setLeft((int)((0d / 320 * width)));
views.get("scrollviewmenu").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));
// Starts directly under `pnlcentrale`, so `pnlcentrale` must already be placed.
views.get("scrollviewmenu").vw.setTop((int)((views.get("pnlcentrale").vw.getTop() + views.get("pnlcentrale").vw.getHeight())));
// Height is the screen height minus the header height. With height 1280 and a 280 px header, the
// result is 1000, which reaches exactly to the bottom edge.
views.get("scrollviewmenu").vw.setHeight((int)((0d / 480 * height) - views.get("pnlcentrale").vw.getHeight() + (480d / 480 * height)));

views.get("scrollviewmenu").vw.setLeft((int)((0d / 320 * width)));
views.get("scrollviewmenu").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));
views.get("scrollviewmenu").vw.setTop((int)((views.get("pnlcentrale").vw.getTop() + views.get("pnlcentrale").vw.getHeight())));
views.get("scrollviewmenu").vw.setHeight((int)((0d / 480 * height) - views.get("pnlcentrale").vw.getHeight() + (480d / 480 * height)));

// The header labels use fixed `scale`-based offsets rather than screen fractions.
views.get("lbcentrale").vw.setTop((int)((0d + 10d * scale)));
views.get("lbcentrale").vw.setLeft((int)((0d + 10d * scale)));
views.get("lbcentrale").vw.setHeight((int)((0d + 40d * scale)));
// `lbcentrale` leaves 100 * scale on the right of the panel width for `lbfirmware`.
views.get("lbcentrale").vw.setWidth((int)((views.get("pnlcentrale").vw.getWidth()) - (0d + 100d * scale)));

views.get("lbfirmware").vw.setTop((int)((0d + 10d * scale)));
// Placed 10 * scale right of `lbcentrale`. With a 720 px panel at scale 2, `lbcentrale` spans 20
// to 540, so `lbfirmware` starts at 560. Its 160 px width then ends exactly at 720.
views.get("lbfirmware").vw.setLeft((int)((views.get("lbcentrale").vw.getLeft() + views.get("lbcentrale").vw.getWidth()) + (0d + 10d * scale)));
views.get("lbfirmware").vw.setHeight((int)((0d + 40d * scale)));
views.get("lbfirmware").vw.setWidth((int)((0d + 80d * scale)));

// `imgconnection`, `imgsectorstate` and `lbsystemstate` form one row 10 * scale below
// `lbcentrale`. Each starts 10 * scale after the previous one's right edge, which at scale 2 gives
// lefts of 20, 168 and 316.
views.get("imgconnection").vw.setTop((int)((views.get("lbcentrale").vw.getTop() + views.get("lbcentrale").vw.getHeight()) + (0d + 10d * scale)));
views.get("imgconnection").vw.setLeft((int)((0d + 10d * scale)));
views.get("imgconnection").vw.setHeight((int)((0d + 64d * scale)));
views.get("imgconnection").vw.setWidth((int)((0d + 64d * scale)));

views.get("imgsectorstate").vw.setTop((int)((views.get("lbcentrale").vw.getTop() + views.get("lbcentrale").vw.getHeight()) + (0d + 10d * scale)));
views.get("imgsectorstate").vw.setLeft((int)((views.get("imgconnection").vw.getLeft() + views.get("imgconnection").vw.getWidth()) + (0d + 10d * scale)));
views.get("imgsectorstate").vw.setHeight((int)((0d + 64d * scale)));
views.get("imgsectorstate").vw.setWidth((int)((0d + 64d * scale)));

views.get("lbsystemstate").vw.setTop((int)((views.get("lbcentrale").vw.getTop() + views.get("lbcentrale").vw.getHeight()) + (0d + 10d * scale)));
views.get("lbsystemstate").vw.setLeft((int)((views.get("imgsectorstate").vw.getLeft() + views.get("imgsectorstate").vw.getWidth()) + (0d + 10d * scale)));
views.get("lbsystemstate").vw.setHeight((int)((0d + 64d * scale)));
views.get("lbsystemstate").vw.setWidth((int)((0d + 120d * scale)));

views.get("btquicksetup").vw.setTop((int)((views.get("lbcentrale").vw.getTop() + views.get("lbcentrale").vw.getHeight()) + (0d + 10d * scale)));
views.get("btquicksetup").vw.setLeft((int)((views.get("pnlcentrale").vw.getWidth()) - (0d + 10d * scale) - (views.get("btquicksetup").vw.getWidth())));
views.get("btquicksetup").vw.setHeight((int)((0d + 64d * scale)));
views.get("btquicksetup").vw.setWidth((int)((0d + 64d * scale)));

// `pnlwarning` covers the whole screen.
views.get("pnlwarning").vw.setLeft((int)((0d / 320 * width)));
views.get("pnlwarning").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));
views.get("pnlwarning").vw.setTop((int)((0d / 480 * height)));
views.get("pnlwarning").vw.setHeight((int)((480d / 480 * height) - (0d / 480 * height)));

views.get("imgwarning").vw.setTop((int)((0d + 10d * scale)));
views.get("imgwarning").vw.setLeft((int)((views.get("pnlwarning").vw.getLeft() + views.get("pnlwarning").vw.getWidth() / 2) - (views.get("imgwarning").vw.getWidth() / 2)));
views.get("imgwarning").vw.setHeight((int)((0d + 80d * scale)));
views.get("imgwarning").vw.setWidth((int)((0d + 80d * scale)));

views.get("lbwarningtimer").vw.setTop((int)((0d + 10d * scale)));
views.get("lbwarningtimer").vw.setLeft((int)((320d / 320 * width) - (0d + 10d * scale) - (views.get("lbwarningtimer").vw.getWidth())));
views.get("lbwarningtimer").vw.setHeight((int)((0d + 80d * scale)));
views.get("lbwarningtimer").vw.setWidth((int)((0d + 80d * scale)));

views.get("pnlwarningbuttons").vw.setLeft((int)((0d / 320 * width)));
views.get("pnlwarningbuttons").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));
views.get("pnlwarningbuttons").vw.setHeight((int)((0d + 80d * scale)));
// The height is set first because the top reads it back, pinning the panel's bottom edge to the
// screen bottom.
views.get("pnlwarningbuttons").vw.setTop((int)((480d / 480 * height) - (views.get("pnlwarningbuttons").vw.getHeight())));

views.get("btwarningcancel").vw.setLeft((int)((0d / 320 * width)));
// `320d / 2 / 320 * width` is half the width, for example 360 of 720. Cancel takes the left half.
views.get("btwarningcancel").vw.setWidth((int)((320d / 2 / 320 * width) - (0d / 320 * width)));
views.get("btwarningcancel").vw.setTop((int)((0d / 100 * 100)));
views.get("btwarningcancel").vw.setHeight((int)((views.get("pnlwarningbuttons").vw.getHeight())));

// Continue starts at the same half-width point and takes the remainder, so the two buttons tile
// the panel even when width is odd.
views.get("btwarningcontinue").vw.setLeft((int)((320d / 2 / 320 * width)));
views.get("btwarningcontinue").vw.setWidth((int)((320d / 320 * width) - (320d / 2 / 320 * width)));
views.get("btwarningcontinue").vw.setTop((int)((0d / 100 * 100)));
views.get("btwarningcontinue").vw.setHeight((int)((views.get("pnlwarningbuttons").vw.getHeight())));

views.get("customlistviewwarnings").vw.setLeft((int)((0d / 320 * width)));
views.get("customlistviewwarnings").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));
// The list starts 10 * scale under `imgwarning`'s bottom edge.
views.get("customlistviewwarnings").vw.setTop((int)((views.get("imgwarning").vw.getTop() + views.get("imgwarning").vw.getHeight()) + (0d + 10d * scale)));
// Fills down to 10 * scale above the button panel. At scale 2 with height 1280, `imgwarning` ends
// at 180 and the buttons start at 1120, so the height is 1120 - 180 - 20 = 920. The list then runs
// from 200 to 1120.
views.get("customlistviewwarnings").vw.setHeight((int)((views.get("pnlwarningbuttons").vw.getTop()) - (views.get("imgwarning").vw.getTop() + views.get("imgwarning").vw.getHeight()) - (0d + 10d * scale)));

}
/**
 * Uses a side-by-side arrangement. `pnlcentrale` is a fixed-width, full-height column on the left,
 * and `scrollviewmenu` fills the rest of the width on the right.
 */
public static void LS_480x320_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("lbupdate").vw.setLeft((int)((0d / 480 * width)));
views.get("lbupdate").vw.setWidth((int)((0d + 350d * scale)));
views.get("lbupdate").vw.setTop((int)((0d / 320 * height)));
views.get("lbupdate").vw.setHeight((int)((0d + 80d * scale)));

views.get("pnlcentrale").vw.setLeft((int)((0d / 480 * width)));
// The column width comes from `scale` alone, not from `width`, so a narrow screen can leave little
// or no room for the menu.
views.get("pnlcentrale").vw.setWidth((int)((0d + 350d * scale)));
views.get("pnlcentrale").vw.setTop((int)((0d / 320 * height)));
views.get("pnlcentrale").vw.setHeight((int)((320d / 320 * height) - (0d / 320 * height)));

// Starts at the column's right edge and takes width minus the column width. With width 1280 and
// scale 2, the column is 700 wide and the menu spans 700 to 1280.
views.get("scrollviewmenu").vw.setLeft((int)((views.get("pnlcentrale").vw.getLeft() + views.get("pnlcentrale").vw.getWidth())));
views.get("scrollviewmenu").vw.setWidth((int)((480d / 480 * width) - (views.get("pnlcentrale").vw.getWidth())));
views.get("scrollviewmenu").vw.setTop((int)((0d / 320 * height)));
views.get("scrollviewmenu").vw.setHeight((int)((320d / 320 * height) - (0d / 320 * height)));

views.get("lbcentrale").vw.setTop((int)((0d + 10d * scale)));
views.get("lbcentrale").vw.setLeft((int)((0d + 10d * scale)));
views.get("lbcentrale").vw.setHeight((int)((0d + 30d * scale)));
// Reserves 80 * scale on the right. `lbfirmware` then starts at panel width - 60 * scale and is 40
// * scale wide, ending 20 * scale before the panel's right edge.
views.get("lbcentrale").vw.setWidth((int)((views.get("pnlcentrale").vw.getWidth()) - (0d + 80d * scale)));

views.get("lbfirmware").vw.setTop((int)((0d + 10d * scale)));
views.get("lbfirmware").vw.setLeft((int)((views.get("lbcentrale").vw.getLeft() + views.get("lbcentrale").vw.getWidth()) + (0d + 10d * scale)));
views.get("lbfirmware").vw.setHeight((int)((0d + 30d * scale)));
views.get("lbfirmware").vw.setWidth((int)((0d + 40d * scale)));

// Size is set before position here, because the left and top expressions read the button's own
// width and height.
views.get("btquicksetup").vw.setHeight((int)((0d + 50d * scale)));
views.get("btquicksetup").vw.setWidth((int)((0d + 50d * scale)));
views.get("btquicksetup").vw.setLeft((int)((views.get("pnlcentrale").vw.getWidth()) - (0d + 10d * scale) - (views.get("btquicksetup").vw.getWidth())));
// Puts the button in the bottom-right corner of `pnlcentrale` with a 10 * scale margin. At scale 2
// with a 700 px column, left is 700 - 20 - 100 = 580.
views.get("btquicksetup").vw.setTop((int)((views.get("pnlcentrale").vw.getHeight()) - (0d + 10d * scale) - (views.get("btquicksetup").vw.getHeight())));

views.get("imgconnection").vw.setTop((int)((views.get("lbcentrale").vw.getTop() + views.get("lbcentrale").vw.getHeight()) + (0d + 10d * scale)));
views.get("imgconnection").vw.setLeft((int)((0d + 10d * scale)));
views.get("imgconnection").vw.setHeight((int)((0d + 50d * scale)));
views.get("imgconnection").vw.setWidth((int)((0d + 50d * scale)));

views.get("imgsectorstate").vw.setTop((int)((views.get("lbcentrale").vw.getTop() + views.get("lbcentrale").vw.getHeight()) + (0d + 10d * scale)));
views.get("imgsectorstate").vw.setLeft((int)((views.get("imgconnection").vw.getLeft() + views.get("imgconnection").vw.getWidth()) + (0d + 10d * scale)));
views.get("imgsectorstate").vw.setHeight((int)((0d + 50d * scale)));
views.get("imgsectorstate").vw.setWidth((int)((0d + 50d * scale)));

views.get("lbsystemstate").vw.setTop((int)((views.get("lbcentrale").vw.getTop() + views.get("lbcentrale").vw.getHeight()) + (0d + 10d * scale)));
views.get("lbsystemstate").vw.setLeft((int)((views.get("imgsectorstate").vw.getLeft() + views.get("imgsectorstate").vw.getWidth()) + (0d + 10d * scale)));
// `lbsystemstate` is 80 * scale tall while the two images beside it are 50 * scale.
views.get("lbsystemstate").vw.setHeight((int)((0d + 80d * scale)));
views.get("lbsystemstate").vw.setWidth((int)((0d + 120d * scale)));

}
/**
 * Lays out the `pnlhelp` box and its close button, checkbox and text label. The positions inside
 * the box are measured from `pnlhelp`'s own width and height.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// designer script variable assignments; the results are not used
BA.NumberToString(Double.parseDouble(BA.NumberToString((0d + 10d * scale))) + (0d + 60d * scale));
BA.NumberToString((320d / 320 * width));
views.get("pnlhelp").vw.setLeft((int)((0d + 10d * scale)));
// Leaves a 10 * scale margin on each side: width minus 20 * scale, starting at 10 * scale.
views.get("pnlhelp").vw.setWidth((int)((320d / 320 * width) - (0d + 20d * scale)));
views.get("pnlhelp").vw.setTop((int)((0d + 50d * scale)));
views.get("pnlhelp").vw.setHeight((int)((0d + 300d * scale)));

views.get("btclosehelp").vw.setTop((int)((0d / 100 * 100)));
views.get("btclosehelp").vw.setWidth((int)((0d + 40d * scale)));
views.get("btclosehelp").vw.setHeight((int)((0d + 40d * scale)));
// Width is set just above so this right-aligns the close button 10 * scale inside the help panel's
// width. At a 680 px panel and scale 2, left is 680 - 20 - 80 = 580.
views.get("btclosehelp").vw.setLeft((int)((views.get("pnlhelp").vw.getWidth()) - (0d + 10d * scale) - (views.get("btclosehelp").vw.getWidth())));

views.get("checkboxhelp").vw.setLeft((int)((0d + 10d * scale)));
views.get("checkboxhelp").vw.setWidth((int)((views.get("pnlhelp").vw.getWidth()) - (0d + 20d * scale)));
views.get("checkboxhelp").vw.setHeight((int)((0d + 30d * scale)));
// Height is set first so the checkbox's bottom sits 10 * scale above the help panel's height.
views.get("checkboxhelp").vw.setTop((int)((views.get("pnlhelp").vw.getHeight()) - (0d + 10d * scale) - (views.get("checkboxhelp").vw.getHeight())));

views.get("lbtext").vw.setLeft((int)((0d + 10d * scale)));
views.get("lbtext").vw.setWidth((int)((views.get("pnlhelp").vw.getWidth()) - (0d + 20d * scale)));
views.get("lbtext").vw.setTop((int)((views.get("btclosehelp").vw.getTop() + views.get("btclosehelp").vw.getHeight()) + (0d + 10d * scale)));
views.get("lbtext").vw.setHeight((int)((views.get("checkboxhelp").vw.getTop()) - (views.get("checkboxhelp").vw.getHeight()) - (0d + 20d * scale)));

}
}
