/*
 * Drives the home tile menu and the app settings against a PanelStandIn started fresh for each
 * test. In setupmenu, each tap on a function row switches whether it is on the home screen. The
 * test checks the list text, the MenuFunctions column and the tile labels, then checks that a
 * restart through main and the systems list shows the same tiles. In setupapp, the test checks
 * that the login code and its options reach InitTable and take effect on the next start, and that
 * codes shorter than four digits are refused.
 */
package com.FENSARO.Infinite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home tiles (setupmenu) and app settings (setupapp). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private panel.PanelStandIn panel;
    private int port;

    @Before
    public void panelUp() throws Exception {
        panel = new panel.PanelStandIn("1234");
        // Port 0 lets the panel pick a free port, and the returned port is the one every
        // openSystem call connects to.
        port = panel.start(0);
    }

    @After
    public void panelDown() {
        panel.stop();
    }

    /** Labels of the home tiles, in order. */
    private static List<TextView> tiles(Host host) {
        List<TextView> out = new ArrayList<>();
        // The first child of scrollviewmenu holds one view per tile, in screen order. From each
        // tile, the TextView that Host.find returns is taken as its label.
        ViewGroup menu = (ViewGroup) ((ViewGroup) host.view("scrollviewmenu")).getChildAt(0);
        for (int i = 0; i < menu.getChildCount(); i++)
            out.add(Host.find(menu.getChildAt(i), TextView.class));
        return out;
    }

    private static String labels(Host host) {
        StringBuilder sb = new StringBuilder();
        for (TextView t : tiles(host))
            sb.append(t.getText()).append(',');
        // Each label is followed by a comma, including the last, so the expected strings in the
        // tests also end with a comma.
        return sb.toString();
    }

    private static Host tapTile(Host host, String label) {
        for (TextView t : tiles(host))
            if (t.getText().toString().equals(label)) {
                ((View) t.getParent()).performClick();
                return host.pump(300);
            }
        throw new AssertionError("no tile " + label);
    }

    private static String rowText(Host host, int row, int line) {
        ListView list = (ListView) host.view("listview");
        // The row is built through the adapter rather than read from the screen, so rows scrolled
        // out of view can be read too. line picks the child of the row: 1 is the function name and
        // 2 is its menu state.
        return ((TextView) ((ViewGroup) list.getAdapter().getView(row, null, list)).getChildAt(line)).getText().toString();
    }

    @Test
    public void choosingFunctionsChangesTheHomeTilesAndIsKept() {
        Host host = new Host().openSystem(port, "1234");
        tapTile(host, "Nuova funzione");
        assertTrue(host.current() instanceof setupmenu);
        assertEquals(15, ((ListView) host.view("listview")).getCount());
        assertEquals("Gruppi", rowText(host, 0, 1));
        assertEquals("Presente nel menù", rowText(host, 0, 2));
        // A single tap on row 0 takes Gruppi off the menu, which is why it is missing from the
        // home labels below.
        host.item("listview", 0);
        assertEquals("Non presente nel menù", rowText(host, 0, 2));
        assertEquals("Scenari", rowText(host, 12, 1));
        // Two taps take Scenari out and put it back. The expected home order has Scenari after
        // Consumi and just before Nuova funzione.
        host.item("listview", 12).item("listview", 12);
        String stored = "2,3,4,5,6,8,11,12,13,14,15,20,21,16,255";
        assertEquals(stored, Host.query("SELECT MenuFunctions FROM TbCentrali"));
        host.back();
        String home = "Test rilevatori,Esclusione rilevatori,Comandi,Memoria storica,Tacitazione allarme,Codici utente,Clima,"
                + "Irrigazione,Automazioni,Attivazione rapida,Disattivazione rapida,Snapshot,Consumi,Scenari,Nuova funzione,";
        assertEquals(home, labels(host));
        tapTile(host, "Scenari");
        assertTrue(host.current() instanceof scenari);
        // A new Host started through main, login and the first system reads the menu again from
        // the database. Matching labels there prove that the choice was stored, not just kept in
        // memory.
        host = new Host().start(main.class).click("btlogin").item("listviewimpianti", 0);
        assertEquals(home, labels(host));
    }

    private Host setupApp() {
        // Row 10 of the setupchoice list opens setupapp, the last of the eleven screens in
        // SystemsTest's list.
        return new Host().openSystem(port, "1234").click("btquicksetup").item("listview", 10);
    }

    private static String init(String key) {
        return Host.query("SELECT InitVal FROM InitTable WHERE InitText=?", key);
    }

    @Test
    public void savedLoginCodeIsAskedOnTheNextStart() {
        Host host = setupApp();
        assertTrue(host.current() instanceof setupapp);
        host.type("txtcode", "4711");
        ((CheckBox) host.view("chkcoderequest")).setChecked(true);
        ((CheckBox) host.view("chkbiometrics")).setChecked(true);
        ((CheckBox) host.view("checkboxhelp")).setChecked(false);
        host.click("btsave");
        // The four InitTable values are expected in this order: the code, then the code request,
        // biometrics and help flags as 1 or 0.
        assertEquals("4711|1|1|0", init("Password") + "|" + init("GetPassword") + "|" + init("UseFingerprint") + "|" + init("Tutorial"));
        assertTrue(starter._appsettings.LoginRequired);
        host = new Host().start(main.class);
        // With a code required, the login button carries the lock text, and the help panel stays
        // hidden because help was switched off.
        assertEquals(host.text("btlock"), host.text("btlogin"));
        assertFalse(host.view("pnlhelp").isShown());
        // This queues 4711 as the answer to the code prompt that the login click raises, so the
        // click can go on to listaimpianti.
        Host.answerInput("4711");
        host.click("btlogin");
        assertTrue(host.current() instanceof listaimpianti);
    }

    @Test
    public void codeShorterThanFourDigitsIsRefused() {
        Host host = setupApp();
        // Each case is a code and whether a code is requested. "123" and "" are refused when
        // requested, and "12" is refused even when not requested, so a typed code of one to three
        // digits is always checked.
        String[][] cases = { { "123", "true" }, { "", "true" }, { "12", "false" } };
        for (String[] c : cases) {
            host.type("txtcode", c[0]);
            ((CheckBox) host.view("chkcoderequest")).setChecked(Boolean.parseBoolean(c[1]));
            host.click("btsave");
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Il codice di accesso deve avere almeno 4 cifre", shadowOf(d).getMessage().toString());
            d.dismiss();
            assertEquals("0", init("GetPassword"));
        }
        host.type("txtcode", "").click("btsave");
        // After the loop, the latest dialog is the one dismissed there unless a new one appeared.
        // Not showing means an empty code with no request is accepted.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
