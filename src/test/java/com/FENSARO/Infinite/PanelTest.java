package com.FENSARO.Infinite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import panel.PanelStandIn;

/** The home screen (infoactivity) with the panel stand-in: state, tiles, quick arm/disarm, silence, warnings, errors. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {
    private final PanelStandIn panel = new PanelStandIn("1234");

    @After
    public void stop() {
        panel.stop();
        System.clearProperty("infinite.cloud.port");
    }

    private Host home(String code) throws Exception {
        return new Host().openSystem(panel.start(0), code);
    }

    private static boolean shows(Host host, String name, String text) {
        return host.until(() -> host.text(name).equals(text), 5000);
    }

    /** Taps the child of cells that shows text. */
    private static void tap(Host host, ViewGroup cells, String text) {
        // Clicks every cell whose first TextView matches, then pumps once so the clicks' work
        // runs.
        for (int i = 0; i < cells.getChildCount(); i++)
            if (((TextView) Host.find(cells.getChildAt(i), TextView.class)).getText().toString().equals(text))
                cells.getChildAt(i).performClick();
        host.pump(300);
    }

    private static ViewGroup buttons(Host host) {
        // The buttons' container is found as the parent of the first Button inside the warning
        // panel.
        return (ViewGroup) Host.find(host.view("pnlwarning"), android.widget.Button.class).getParent();
    }

    private static Object bitmap(Host host, String name) {
        return ((BitmapDrawable) ((ImageView) host.view(name)).getDrawable()).getBitmap();
    }

    /** The message of the dialog the screen shows (not the progress dialog). */
    private static String dialog(Host host) {
        // A ProgressDialog is itself an AlertDialog, so the wait passes it by until the screen's
        // own message box is the latest one. After 5 s it reads whatever dialog is latest.
        host.until(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog), 5000);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static int closedPort() throws java.io.IOException {
        // Port 0 lets the system pick a free port. The socket is closed on return, so nothing in
        // this test listens on that port.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    public void openShowsNameFirmwareConnectionStateAndCounters() throws Exception {
        panel.setName("Casa Rossi");
        panel.setFirmware(3, 7);
        panel.setArmedMask(0x01);
        Host host = home("1234");
        assertTrue(shows(host, "lbcentrale", "Casa Rossi"));
        // Firmware 3, 7 prints as "3.07", with the minor part in two digits.
        assertEquals("3.07", host.text("lbfirmware"));
        // The connection image is the very same bitmap object as the success image.
        assertSame(bitmap(host, "imgsuccess"), bitmap(host, "imgconnection"));
        // Mask 0x01, with one bit armed, reads "Parziale". The other tests show -1 as "Acceso" and
        // 0 as "Spento".
        assertEquals("Parziale", host.text("lbsystemstate"));
        assertSame(starter._bmp_system_partial.getObject(), bitmap(host, "imgsectorstate"));
        assertEquals(1, clscentrale._iplusnumber);
        assertEquals(4, clscentrale._powercontrollernumber);
    }

    @Test
    public void tilesOpenTheirScreensAndResumeAsksAgain() throws Exception {
        Host host = home("1234");
        assertTrue(shows(host, "lbsystemstate", "Spento"));
        Object[] tiles = {"Gruppi", gruppi.class, "Test rilevatori", sensoritestview.class, "Esclusione rilevatori", sensoristateview.class,
                "Comandi", comandiuscita.class, "Memoria storica", memoriastorica.class, "Codici utente", gestioneutenti.class,
                "Clima", climaviewplus.class, "Irrigazione", irrigazione.class, "Automazioni", automazioni.class, "Scenari", scenari.class,
                "Consumi", powercontrollerview.class, "Nuova funzione", setupmenu.class};
        for (int i = 0; i < tiles.length; i += 2) {
            host.tile((String) tiles[i]);
            assertEquals(tiles[i + 1], host.current().getClass());
            // Clearing first means the system-data request found below was sent when the home
            // screen came back, not when it first opened.
            panel.clearRequests();
            host.current().finish();
            assertTrue(host.until(() -> host.current() instanceof infoactivity
                    && panel.getRequests().stream().anyMatch(r -> r.command == PanelStandIn.SYSTEM_DATA_REQUEST), 5000));
        }
    }

    @Test
    public void quickArmDisarmAndSilence() throws Exception {
        Host host = home("1234");
        assertTrue(shows(host, "lbsystemstate", "Spento"));
        host.tile("Attivazione rapida");
        assertTrue(shows(host, "lbsystemstate", "Acceso"));
        // Quick arm sets every bit of the mask.
        assertEquals(-1, panel.getArmedMask());
        panel.triggerAlarm(0);
        host.tile("Tacitazione allarme");
        assertTrue(host.until(() -> "Tacitazione allarme".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse("no box is left open", ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(panel.isSirenOn());
        host.tile("Disattivazione rapida");
        assertTrue(shows(host, "lbsystemstate", "Spento"));
        assertEquals(0, panel.getArmedMask());
    }

    @Test
    public void warningsCountDownAndAreAnswered() throws Exception {
        // Channel 0 flagged open makes arming stop for a warning that names it "Ingresso".
        panel.setChannelFlags(0, PanelStandIn.CH_OPEN);
        Host host = home("1234");
        assertTrue(shows(host, "lbsystemstate", "Spento"));
        host.tile("Attivazione rapida");
        assertTrue(host.until(() -> host.view("pnlwarning").isShown(), 5000));
        assertEquals("Zona aperta: Ingresso", Host.find(infoactivity.mostCurrent._customlistviewwarnings._mbase, TextView.class).getText().toString());
        assertTrue(shows(host, "lbwarningtimer", "24"));
        tap(host, buttons(host), "Annulla");
        assertFalse(host.view("pnlwarning").isShown());
        // Annulla hides the panel and sends a warning response, and the mask stays 0.
        assertTrue(host.until(() -> panel.getRequests().get(panel.getRequests().size() - 1).command == PanelStandIn.WARNING_RESPONSE, 5000));
        assertEquals(0, panel.getArmedMask());
        host.tile("Attivazione rapida");
        assertTrue(host.until(() -> host.view("pnlwarning").isShown(), 5000));
        // Continua on the same warning goes on and arms everything.
        tap(host, buttons(host), "Continua");
        assertTrue(shows(host, "lbsystemstate", "Acceso"));
        assertEquals(-1, panel.getArmedMask());
    }

    @Test
    public void pullDownRefreshesHelpClosesQuickSetupOpens() throws Exception {
        Host host = home("1234");
        assertTrue(shows(host, "lbsystemstate", "Spento"));
        panel.setName("Villa");
        panel.setArmedMask(-1);
        // Dragging the panel down from y 10 to y 200 refreshes, so the name and mask changed after
        // opening are shown.
        host.drag("pnlcentrale", 50, 10, 50, 200);
        assertTrue(shows(host, "lbcentrale", "Villa"));
        assertTrue(shows(host, "lbsystemstate", "Acceso"));
        assertTrue(host.view("pnlhelp").isShown());
        host.click("btclosehelp");
        assertFalse(host.view("pnlhelp").isShown());
        // Closing the help stores 0 for the Tutorial row.
        assertEquals("0", Host.query("SELECT InitVal FROM InitTable WHERE InitText='Tutorial'"));
        host.click("btquicksetup");
        assertTrue(host.current() instanceof setupchoice);
    }

    @Test
    public void wrongCodeAndStoppedPanelShowTheirErrors() throws Exception {
        Host host = home("9999");
        assertEquals("Il codice inserito è errato.", dialog(host));
        assertSame(bitmap(host, "imgfailure"), bitmap(host, "imgconnection"));
        // The reset drops the first message box, so dialog() waits for the new one.
        ShadowAlertDialog.reset();
        panel.stop();
        host.back().item("listviewimpianti", 0);
        assertEquals("Impossibile collegarsi al server", dialog(host));
    }

    @Test
    public void cloudRelayChecksTheUid() throws Exception {
        System.setProperty("infinite.cloud.port", String.valueOf(panel.start(0)));
        Host host = new Host().start(main.class).click("btlogin").click("btadd").click("imgtipoconnessione");
        host.type("txthostname", "127.0.0.1").type("txtport", String.valueOf(closedPort()));
        host.type("txtuid", panel.getUid()).type("txtcode", "1234").click("btsave").back().item("listviewimpianti", 0);
        assertTrue(shows(host, "lbcentrale", "Infinite Demo"));
        assertEquals(panel.getUid(), panel.getRequests().get(0).uid);
        panel.setUid("1.2.3.4.5.6.7.8.9.10.11.12");
        host.back().item("listviewimpianti", 0);
        assertEquals("CSI Cloud: impianto non registrato", dialog(host));
    }
}
