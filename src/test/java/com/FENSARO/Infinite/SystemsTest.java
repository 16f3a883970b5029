/*
 * Covers choosing and configuring systems. It checks the database rows that opening a system
 * creates and the systems list after returning to it. It checks deletion across six tables behind
 * a confirmation dialog, and the input checks of setupcentrale with the message for each refused
 * value. The QR import is fed through a PNG written to disk and named in the qrreader.image system
 * property. Last, it checks that every setupchoice row opens its screen. Database state is read
 * through Host.query, keyed by the current starter._centrale.SystemId.
 */
package com.FENSARO.Infinite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.FirebaseNotificationsService;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Choosing and setting up a system: listaimpianti, setupcentrale (with the QR import), setupchoice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemsTest {

    private static String count(String table) {
        // Counts the rows of a table that belong to the system open now, so rows of other systems
        // do not affect the result.
        return Host.query("SELECT COUNT(*) FROM " + table + " WHERE IdCentrale=?", String.valueOf(starter._centrale.SystemId));
    }

    /** Title and message of the dialog on top, which is then closed. */
    private static String dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String s = shadowOf(d).getTitle() + ": " + shadowOf(d).getMessage();
        // The dialog is dismissed so the next call in a loop reads the dialog raised by the next
        // save, not this one.
        d.dismiss();
        return s;
    }

    /** The systems list after login and a tap on +, which opens setupcentrale for the new system. */
    private static Host newSystem() {
        // This passes through main and login and taps + on the systems list, so setupcentrale
        // opens with a new row already in TbCentrali.
        return new Host().start(main.class).click("btlogin").click("btadd");
    }

    @Test
    public void addedSystemIsListedAndPickingItOpensItsHome() throws Exception {
        panel.PanelStandIn p = new panel.PanelStandIn("1234");
        int port = p.start(0);
        try {
            Host host = new Host().openSystem(port, "1234");
            assertTrue(host.current() instanceof infoactivity);
            assertEquals("127.0.0.1", starter._centrale.Hostname);
            assertEquals(port, starter._centrale.Port);
            assertEquals("1234", starter._centrale.Code);
            // Opening a new system is expected to create 32 Settori, 256 Canali and 512 Utenti
            // rows. It also sets the sixteenth menu entry to 255.
            assertEquals(255, starter._centrale.MenuFunctions[15]);
            assertEquals("32", count("Settori"));
            assertEquals("256", count("Canali"));
            assertEquals("512", count("Utenti"));
            // The system data request is checked by its command and by the code 1234 it carries.
            assertTrue(host.until(() -> p.getRequests().stream().anyMatch(r -> r.command == panel.PanelStandIn.SYSTEM_DATA_REQUEST
                    && r.code.equals("1234")), 5000));
            host.back();
            ListView list = (ListView) host.view("listviewimpianti");
            assertEquals(1, list.getCount());
            android.view.ViewGroup row = (android.view.ViewGroup) list.getAdapter().getView(0, null, list);
            // In each list row, child 1 is the system name and child 2 is hostname:port.
            assertEquals("New system", ((TextView) row.getChildAt(1)).getText().toString());
            assertEquals("127.0.0.1:" + port, ((TextView) row.getChildAt(2)).getText().toString());
        } finally {
            p.stop();
        }
    }

    @Test
    public void systemIsDeletedWithItsRowsOnlyAfterConfirmation() {
        Host host = newSystem();
        int id = starter._centrale.SystemId;
        host.back().menu("Cancella impianto").item("listviewimpianti", 0);
        assertEquals("Cancella impianto: Vuoi cancellare l'impianto selezionato?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() + ": " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The negative button must leave the system and its list row in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.pump(300);
        assertEquals(1, ((ListView) host.view("listviewimpianti")).getCount());
        host.menu("Cancella impianto").item("listviewimpianti", 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.pump(300);
        assertEquals(0, ((ListView) host.view("listviewimpianti")).getCount());
        // The positive button must remove the system's rows from every one of these tables, not
        // only from TbCentrali.
        for (String t : new String[] { "TbCentrali", "Settori", "Porte", "Canali", "OutputsOnOff", "Utenti" })
            assertEquals(t, "0", Host.query("SELECT COUNT(*) FROM " + t + " WHERE IdCentrale=?", String.valueOf(id)));
    }

    @Test
    public void setupRefusesBadInputWithItsMessageAndSavesGoodInput() {
        Host host = newSystem();
        // Each case is code, name, hostname, port and the expected "title: message". Codes of 3
        // and 9 digits fail, while 12345678 passes below, so 4 to 8 digits are allowed. An empty
        // port fails the same way as 65536.
        String[][] bad = { { "123", "Casa", "10.0.0.1", "80", "Codice: Lunghezza tra 4 e 8 cifre" },
                { "123456789", "Casa", "10.0.0.1", "80", "Codice: Lunghezza tra 4 e 8 cifre" },
                { "1234", "", "10.0.0.1", "80", "Nome sistema: Inserire un nome sistema" },
                { "1234", "Casa", "", "80", "Hostname: Inserire un Hostname valido" },
                { "1234", "Casa", "10.0.0.1", "", "Porta: Disponibili fino a 65535" },
                { "1234", "Casa", "10.0.0.1", "65536", "Porta: Disponibili fino a 65535" } };
        for (String[] b : bad) {
            host.type("txtcode", b[0]).type("txtsystemname", b[1]).type("txthostname", b[2]).type("txtport", b[3]).click("btsave");
            assertEquals(b[4], dialog());
        }
        String id = String.valueOf(starter._centrale.SystemId);
        // After every refusal the stored hostname is still empty, so nothing was written.
        assertEquals("", Host.query("SELECT Hostname FROM TbCentrali WHERE IdCentrale=?", id));
        // The expected CloudON value of 1 in the saved row follows from this tap.
        host.click("imgtipoconnessione");
        host.type("txtcode", "12345678").type("txtsystemname", "Casa").type("txthostname", "10.0.0.1").type("txtport", "65535").click("btsave");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Casa|12345678|10.0.0.1|65535|1", Host.query("SELECT Nome||'|'||Codice||'|'||Hostname||'|'||Porta||'|'||CloudON"
                + " FROM TbCentrali WHERE IdCentrale=?", id));
        // The saved port is also loaded into starter._centrale, not only into the table.
        assertEquals(65535, starter._centrale.Port);
    }

    /** A PNG of a QR code holding text, as the stand-in camera's frame. */
    private static void showQr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] px = new int[240 * 240];
        for (int i = 0; i < px.length; i++)
            px[i] = m.get(i % 240, i / 240) ? 0xFF000000 : 0xFFFFFFFF;
        File f = File.createTempFile("qrcode", ".png");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(px, 240, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The scanner reads its frame from the file this property names, so the property must be
        // set before the frame is read.
        System.setProperty("qrreader.image", f.getPath());
    }

    @Test
    public void scannedCodeFillsUidNameAndPasswordAndSubscribes() throws Exception {
        // Clearing first makes the scanner open with no code to find, so its view can be checked
        // while it is still showing.
        System.clearProperty("qrreader.image");
        Host host = newSystem().click("btscan").pump(500);
        assertTrue(host.view("newqrcodescanner").isShown());
        // The fields are joined with no separators: UID=, NAM=, PSW= and KEY= each start a value
        // that runs until the next key.
        showQr("UID=1.2.3.4.5.6.7.8.9.10.11.12NAM=CasaPSW=segretoKEY=abc");
        assertTrue(host.until(() -> host.text("txtuid").equals("1.2.3.4.5.6.7.8.9.10.11.12"), 3000));
        assertEquals("Casa", host.text("txtsystemname"));
        assertEquals("segreto", host.text("txtcheckpassword"));
        assertEquals("abc", host.text("txtpushsuffix"));
        assertFalse(host.view("newqrcodescanner").isShown());
        assertTrue(host.view("btsave").isShown());
        // Notifica is set to 1 by the import itself, with no tap on the notification image.
        assertEquals("Casa|1.2.3.4.5.6.7.8.9.10.11.12|segreto|1", Host.query("SELECT Nome||'|'||ReqId||'|'||CheckPassword||'|'||Notifica"
                + " FROM TbCentrali WHERE IdCentrale=?", String.valueOf(starter._centrale.SystemId)));
        // The topic is the UID followed directly by the KEY value abc.
        assertTrue(host.until(() -> FirebaseNotificationsService.topics.contains("1.2.3.4.5.6.7.8.9.10.11.12abc"), 3000));
    }

    @Test
    public void codeOfAnotherShapeIsRefusedAndChangesNothing() throws Exception {
        Host host = newSystem();
        // The cases are plain text, a UID with only three parts, and a twelve-part UID with a
        // non-digit part. Each must be refused.
        for (String code : new String[] { "hello", "UID=1.2.3NAM=CasaPSW=x", "UID=1.2.3.4.5.6.7.8.9.10.11.aNAM=CasaPSW=x" }) {
            showQr(code);
            host.click("btscan");
            assertTrue(code, host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 3000));
            assertEquals("Errore: QRCode non riconosciuto", dialog());
            // The form keeps its defaults, so a refused code leaves no partial fill.
            assertEquals("New system", host.text("txtsystemname"));
            assertEquals("0.0.0.0.0.0.0.0.0.0.0.0", host.text("txtuid"));
            assertTrue(host.view("btsave").isShown());
        }
    }

    @Test
    public void setupChoiceOpensEverySetupScreen() throws Exception {
        panel.PanelStandIn p = new panel.PanelStandIn("1234");
        int port = p.start(0);
        try {
            Host host = new Host().openSystem(port, "1234").click("btquicksetup");
            // The order matches setupchoice's list rows 0 to 10.
            Class<?>[] screens = { setupcentrale.class, setupiocentrale.class, setupchannels.class, setuputenti.class,
                    setupgruppi.class, setupclima.class, setupcomandionoff.class, setupautomazioni.class,
                    setupirrigazione.class, setupscenari.class, setupapp.class };
            for (int i = 0; i < screens.length; i++) {
                host.item("listview", i);
                assertEquals(screens[i], host.current().getClass());
                // back() from each screen must return to setupchoice, or the next row index would
                // be tapped on the wrong list.
                host.back();
                assertTrue(host.current() instanceof setupchoice);
            }
        } finally {
            p.stop();
        }
    }
}
