/*
 * Robolectric tests drive the detector screens against a PanelStandIn whose channels and wired
 * lines are set before the app opens. The test cycle, exclusion list, canali and porteio screens
 * are covered, together with the setup screens that download channel and input names from the
 * panel into the Canali and Porte tables. Most tests first run download so the cells have names.
 * They find each cell by its shown text, then assert its text lines, its icons by bitmap identity,
 * the panel's resulting channel or line state, and the database rows read through Host.query.
 */
package com.FENSARO.Infinite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import panel.PanelStandIn;

/** Detectors: test cycle, exclusion, canali and porteio by intent, channel and input setup. */
@RunWith(RobolectricTestRunner.class)
public class DetectorsTest {
    /**
     * A new panel per test instance; it is started in open and stopped after each test.
     */
    private final PanelStandIn panel = new PanelStandIn("1234");

    @After
    public void stopPanel() {
        panel.stop();
    }

    private Host open() throws Exception {
        return new Host().openSystem(panel.start(0), "1234");
    }

    /** The cell of the scroll list that shows this name, or null. */
    private static ViewGroup cell(Host h, String name) {
        // Cells are found by searching the scroll view for a view with that text; the cell is that
        // view's parent.
        View l = Host.withText(h.view("scrollview"), name);
        return l == null ? null : (ViewGroup) l.getParent();
    }

    private static String line(ViewGroup cell, int child) {
        return ((TextView) cell.getChildAt(child)).getText().toString();
    }

    private static Object icon(ViewGroup cell, int child) {
        return ((BitmapDrawable) ((ImageView) cell.getChildAt(child)).getDrawable()).getBitmap();
    }

    /** Setup, then the channels (row 2) or inputs (row 1) screen and its download; back home. */
    private static void download(Host h, int row) {
        h.click("btquicksetup").item("listview", row);
        h.menu("Download da centrale");
        // The wait ends when the first name field holds a default name starting "Ingresso",
        // meaning the download has filled the list; two backs then return home.
        String name = row == 2 ? "txtchannelname" : "txtioname";
        assertTrue(h.until(() -> h.text(name).startsWith("Ingresso"), 8000));
        h.back().back();
    }

    /** No progress dialog showing: the screen's request chain has ended. */
    private static boolean idle() {
        // No dialog ever shown counts as idle too.
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }

    private static String db(String sql, String... args) {
        return Host.query(sql, args);
    }

    private static String system() {
        // The current system id as text, for the IdCentrale argument of queries.
        return String.valueOf(starter._centrale.SystemId);
    }

    @Test
    public void testCycleShowsAlarmsStopsAndRefusesBackWhileRunning() throws Exception {
        // Channel 1, named Soggiorno, is set open with tamper, which the test cycle shows as "
        // Allarme - Tamper ".
        panel.setChannelFlags(1, PanelStandIn.CH_OPEN | PanelStandIn.CH_TAMPER);
        Host h = open();
        download(h, 2);
        h.tile("Test rilevatori");
        assertTrue(h.until(() -> cell(h, "Soggiorno") != null, 5000));
        assertEquals(" Allarme - Tamper ", line(cell(h, "Soggiorno"), 1));
        // While the reading runs, back stays on the screen and shows a toast.
        h.back();
        assertTrue(h.current() instanceof sensoritestview);
        assertEquals("Fermare la lettura per uscire", ShadowToast.getTextOfLatestToast());
        // After Stop and a short pump, the request list is cleared and a new state is set; 1.5
        // seconds with no request proves that polling has ended.
        h.menu("Stop");
        h.pump(700);
        panel.clearRequests();
        panel.setChannelFlags(3, PanelStandIn.CH_C1);
        h.pump(1500);
        assertTrue("no reading after Stop", panel.getRequests().isEmpty());
        // Start resumes polling, which picks up channel 3, named Garage, with its C1 flag.
        h.menu("Start");
        assertTrue(h.until(() -> cell(h, "Garage") != null, 5000));
        assertEquals(" C1 ", line(cell(h, "Garage"), 1));
        h.menu("Stop");
        h.pump(700);
        // Once stopped, back leaves the screen.
        h.back();
        assertTrue(h.current() instanceof infoactivity);
    }

    @Test
    public void exclusionLongPressTogglesAndAggiornaRefreshes() throws Exception {
        Host h = open();
        download(h, 2);
        // Channel 4, named Giardino, is put in test state before the list opens, so it shows the
        // test icon.
        panel.setChannelState(4, PanelStandIn.STATE_TEST);
        h.tile("Esclusione rilevatori");
        assertTrue(h.until(() -> cell(h, "Cucina") != null, 5000));
        assertSame(starter._bmp_stato_prova.getObject(), icon(cell(h, "Giardino"), 1));
        // A long press on Cucina, channel 2, excludes it; a second long press restores it.
        cell(h, "Cucina").performLongClick();
        assertTrue(h.until(() -> panel.getChannelState(2) == PanelStandIn.STATE_EXCLUDED, 5000));
        assertTrue(h.until(() -> icon(cell(h, "Cucina"), 1) == starter._bmp_stato_escluso.getObject(), 3000));
        cell(h, "Cucina").performLongClick();
        assertTrue(h.until(() -> panel.getChannelState(2) == PanelStandIn.STATE_ACTIVE, 5000));
        cell(h, "Giardino").performLongClick();
        // A long press on a channel in test state makes it active, not excluded.
        assertTrue("a channel under test is restored", h.until(() -> panel.getChannelState(4) == PanelStandIn.STATE_ACTIVE, 5000));
        cell(h, "Input 2").performLongClick();
        assertTrue(h.until(() -> panel.getLineState(-1, 1) == PanelStandIn.STATE_EXCLUDED, 5000));
        // The state is changed on the panel only; Aggiorna must reread it for Garage's icon to
        // change.
        panel.setChannelState(3, PanelStandIn.STATE_EXCLUDED);
        h.menu("Aggiorna");
        assertTrue(h.until(() -> icon(cell(h, "Garage"), 1) == starter._bmp_stato_escluso.getObject(), 5000));
    }

    @Test
    public void canaliStartedByIntentShowsChannelsAndExcludesRestores() throws Exception {
        panel.setChannelFlags(1, PanelStandIn.CH_OPEN | PanelStandIn.CH_TAMPER);
        Host h = open();
        download(h, 2);
        h.open("canali");
        // Waiting for idle as well ensures the screen's request chain has ended before its cells
        // are checked or tapped.
        assertTrue(h.until(() -> h.current() instanceof canali && line(cell(h, "Soggiorno"), 2).equals("Allarme - Tamper") && idle(), 5000));
        assertEquals("Batteria bassa", line(cell(h, "Camera"), 2));
        assertSame("signal -76 dBm", starter._bmp_power_3.getObject(), icon(cell(h, "Cucina"), 5));
        // Each pass opens Cucina's options through its button, then excludes on the first pass and
        // restores on the second, checking the panel's state for channel 2.
        for (int state : new int[] {PanelStandIn.STATE_EXCLUDED, PanelStandIn.STATE_ACTIVE}) {
            Host.find(cell(h, "Cucina"), Button.class).performClick();
            h.pump(300);
            assertEquals("Cucina", h.text("lbchanneloptions"));
            h.click(state == PanelStandIn.STATE_EXCLUDED ? "imgesclusione" : "imgripristino");
            assertTrue(h.until(() -> panel.getChannelState(2) == state && idle(), 5000));
        }
    }

    @Test
    public void porteioStartedByIntentExcludesRestoresWiredInputs() throws Exception {
        panel.setLineAlarm(-1, 2, 1);
        Host h = open();
        download(h, 1);
        h.open("porteio");
        assertTrue(h.until(() -> h.current() instanceof porteio && line(cell(h, "IPLUS 1 ingresso 1"), 2).length() > 1 && idle(), 5000));
        assertEquals(" Attivo - Allarme", line(cell(h, "Ingresso 3"), 2));
        String[] names = {"Ingresso 2", "Ingresso 2", "IPLUS 1 ingresso 1"};
        String[] buttons = {"imgesclusione", "imgripristino", "imgesclusione"};
        int[] wanted = {PanelStandIn.STATE_EXCLUDED, PanelStandIn.STATE_ACTIVE, PanelStandIn.STATE_EXCLUDED};
        for (int k = 0; k < 3; k++) {
            int module = k < 2 ? -1 : 0, w = wanted[k];
            Host.find(cell(h, names[k]), Button.class).performClick();
            h.pump(300);
            assertEquals(names[k], h.text("lbiooptions"));
            h.click(buttons[k]);
            assertTrue(h.until(() -> panel.getLineState(module, module < 0 ? 1 : 0) == w && idle(), 5000));
        }
        assertEquals(" Escluso - No allarme", line(cell(h, "IPLUS 1 ingresso 1"), 2));
    }

    @Test
    public void setupChannelsDownloadsRenamesAndHides() throws Exception {
        // Channel 200 with device 6 and groups 0x08 must be stored as "Cantina|6|8|1".
        panel.setChannel(200, "Cantina", 6, 0x08);
        Host h = open();
        h.click("btquicksetup").item("listview", 2);
        h.menu("Download da centrale");
        assertTrue(h.until(() -> h.text("txtchannelname").startsWith("Ingresso"), 8000));
        assertEquals("Cantina|6|8|1", db("SELECT Nome||'|'||Dispositivo||'|'||Gruppi||'|'||Visibile FROM Canali WHERE IdCentrale=? AND Sn=200", system()));
        // Channel 10 is stored hidden.
        assertEquals("0", db("SELECT Visibile FROM Canali WHERE IdCentrale=? AND Sn=10", system()));
        // List row 1 is channel Sn 1 and row 2 is Sn 2; the first is hidden, the second renamed.
        h.item("listview", 1).click("imgvisible").click("btchannelsave");
        h.item("listview", 2).type("txtchannelname", "Salotto").click("btchannelsave");
        assertEquals("Soggiorno|0", db("SELECT Nome||'|'||Visibile FROM Canali WHERE IdCentrale=? AND Sn=1", system()));
        assertEquals("Salotto|1", db("SELECT Nome||'|'||Visibile FROM Canali WHERE IdCentrale=? AND Sn=2", system()));
        h.back().back();
        h.tile("Esclusione rilevatori");
        assertTrue(h.until(() -> cell(h, "Salotto") != null, 5000));
        // The hidden channel is left out of the exclusion list, while a downloaded channel such as
        // Cantina is listed.
        assertNull(cell(h, "Soggiorno"));
        assertTrue(cell(h, "Cantina") != null);
    }

    @Test
    public void setupInputsPullDownDownloadsPanelAndIplusThenRenamesAndHides() throws Exception {
        panel.setIplusCount(2);
        Host h = open();
        // The IPLUS count is read from the system data when the system opens.
        assertEquals("IPLUS count from the system data", 2, clscentrale._iplusnumber);
        h.click("btquicksetup").item("listview", 1);
        // Dragging pnlselected down about 290 pixels starts the download, as the menu does
        // elsewhere.
        h.drag("pnlselected", 10, 10, 10, 300);
        assertTrue(h.until(() -> h.text("txtioname").equals("Ingresso 1"), 8000));
        // With two IPLUS units the Porte table holds 108 rows, the last IPLUS name being "IPLUS 2
        // ingresso 4".
        assertEquals("108", db("SELECT count(*) FROM Porte WHERE IdCentrale=?", system()));
        assertEquals("IPLUS 2 ingresso 4", db("SELECT Nome FROM Porte WHERE IdCentrale=? AND Nome LIKE 'IPLUS 2%' ORDER BY Nome DESC", system()));
        assertEquals("3|1", db("SELECT Tipo||'|'||Visibile FROM Porte WHERE IdCentrale=? AND Nome='Ingresso 3'", system()));
        h.item("listview", 2).type("txtioname", "Cantina").click("imgvisible").click("btiosave");
        assertEquals("3|0", db("SELECT Tipo||'|'||Visibile FROM Porte WHERE IdCentrale=? AND Nome='Cantina'", system()));
        // Changing the panel's code makes the next download fail with the wrong-code alert, and
        // the stored inputs stay as they were.
        panel.setUserCode("4321");
        h.menu("Download da centrale");
        assertTrue(h.until(() -> "Il codice inserito è errato.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 5000));
        assertEquals("a refused download keeps the inputs", "108", db("SELECT count(*) FROM Porte WHERE IdCentrale=?", system()));
        // Reopening the inputs list shows the rows kept in the table.
        h.back().item("listview", 1);
        assertEquals("Ingresso 1", h.text("txtioname"));
    }

    /** The all-lines check block: 164 bytes per unit (panel, each IPLUS), then the channels; codes by input type. */
    @Test
    public void lineCheckBlockDecodesByInputTypeAndIplusCount() throws Exception {
        panel.setIplusCount(2);
        panel.setLineAlarm(-1, 0, 2);
        panel.setLineAlarm(-1, 1, 1);
        panel.setLineAlarm(-1, 2, 6);
        panel.setLineAlarm(1, 0, 1);
        panel.setChannelFlags(5, PanelStandIn.CH_OPEN);
        Host h = open();
        // Both downloads are needed so that the channel cells and the input cells have names to
        // find.
        download(h, 2);
        download(h, 1);
        h.tile("Test rilevatori");
        assertTrue(h.until(() -> cell(h, "Camera") != null, 5000));
        assertNull("a normally open input shows code 1 only", cell(h, "Ingresso 1"));
        // Code 1 shows "Allarme", and code 6 shows "Allarme Cortocircuito".
        assertEquals("Allarme", line(cell(h, "Ingresso 2"), 1));
        assertEquals("Allarme Cortocircuito", line(cell(h, "Ingresso 3"), 1));
        // Module 1 is the second IPLUS, shown as "IPLUS 2".
        assertEquals("Allarme", line(cell(h, "IPLUS 2 ingresso 1"), 1));
        assertEquals(" Allarme ", line(cell(h, "Camera"), 1));
        // Soggiorno has no flags set here, so the test cycle leaves it out.
        assertFalse(cell(h, "Soggiorno") != null);
    }
}
