/*
 * Checks user codes against a PanelStandIn that each test starts and opens as a system. On the
 * Codici utente screen, a row is found by its tag, which equals the user number. Tapping the row
 * opens the options panel, and Invia sends name, code and groups after a confirmation dialog. The
 * test then reads the panel's raw user record as little-endian 32-bit fields. In setuputenti, the
 * tests cover default rows, downloads started by a pull-down gesture or by the menu, renaming and
 * hiding. The download must also bring back every column that was sent.
 */
package com.FENSARO.Infinite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** User codes: their list and options panel (gestioneutenti), their setup and download (setuputenti). */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {
    private panel.PanelStandIn p;
    private Host host;

    @Before
    public void open() throws Exception {
        p = new panel.PanelStandIn("1234");
        // Every test begins on the opened system's home screen.
        host = new Host().openSystem(p.start(0), "1234");
    }

    @After
    public void close() {
        p.stop();
    }

    private void openCodes() {
        host.tile("Codici utente").pump(200);
    }

    private void openSetup() {
        // Row 3 of the setupchoice list opens setuputenti.
        host.click("btquicksetup").item("listview", 3);
    }

    private void download() {
        host.menu("Download da centrale");
    }

    private static String db(String column, int user) {
        // IdUtente counts from 0 while names count from 1, so user 1 is named "Utente 2".
        return Host.query("SELECT " + column + " FROM Utenti WHERE IdUtente=?", String.valueOf(user));
    }

    private ViewGroup row(int user) {
        ViewGroup cells = (ViewGroup) ((ViewGroup) host.view("scrollview")).getChildAt(0);
        for (int i = 0; i < cells.getChildCount(); i++)
            if (Integer.valueOf(user).equals(cells.getChildAt(i).getTag()))
                return (ViewGroup) cells.getChildAt(i);
        return null;
    }

    private String rowText(int user, int child) {
        return ((TextView) row(user).getChildAt(child)).getText().toString();
    }

    private static Bitmap bitmap(View v) {
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
    }

    /** Opens a user's options, types name and code, taps the group boxes in order and taps Invia. */
    private void edit(int user, String name, String code, int... groups) {
        row(user).getChildAt(0).performClick();
        host.pump(200).type("txtcodename", name).type("txtnewcode", code);
        for (int g : groups) {
            // Each group checkbox is found by its number as label text and flipped, so listing a
            // group twice leaves it as it was.
            CheckBox c = (CheckBox) Host.withText(host.view("pnloptions"), String.valueOf(g));
            c.setChecked(!c.isChecked());
        }
        host.click("btcodeaction");
    }

    /** Waits for the dialog with that message and taps its positive button. */
    private void answer(String message) {
        // Polls for up to 5 s because the dialog may only appear after a round trip with the
        // panel.
        assertTrue(message, host.until(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
        }, 5000));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.pump(300);
    }

    private static int le32(byte[] b, int o) {
        // Reads the 4 bytes at offset o as a little-endian int. For example, the bytes 56 34 12 FF
        // give 0xFF123456.
        return ByteBuffer.wrap(b, o, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    @Test
    public void codesScreenSendsNameCodeAndGroupsAndDeletesACode() {
        openCodes();
        // A dash means the user has no code yet.
        assertEquals("-", rowText(2, 2));
        edit(2, "Mario", "123456", 1, 3);
        answer("Vuoi inviare la modifica alla centrale?");
        assertTrue(host.until(() -> "123456".equals(p.getUserCodeOf(2)), 10000));
        byte[] r = p.getUserRecord(2);
        assertEquals("Mario", new String(r, 0, 5));
        assertEquals("digits in the low nibbles, F in front", 0xFF123456, le32(r, 24));
        assertEquals(1, le32(r, 32));
        // Group n sets bit n-1, so groups 1 and 3 give 1 + 4 = 5.
        assertEquals("groups 1 and 3", 5, le32(r, 36));
        assertTrue(host.until(() -> "Mario".equals(rowText(2, 1)), 5000));
        assertEquals("Codice numerico", rowText(2, 2));
        // The row must show the very bitmap object of imgcodenumeric, not just an equal image.
        assertSame(bitmap(host.view("imgcodenumeric")), bitmap(row(2).getChildAt(3)));
        assertEquals("Mario", db("Nome", 2));

        row(1).getChildAt(0).performClick();
        host.pump(200).click("btdelete");
        answer("Vuoi cancellare il codice?");
        assertTrue(host.until(() -> p.getUserCodeOf(1) == null && "-".equals(rowText(1, 2)), 10000));
        // Deleting removes only the code. The row keeps the user's name.
        assertEquals("Utente 2", rowText(1, 1));
        assertSame(bitmap(host.view("imgcodenone")), bitmap(row(1).getChildAt(3)));
        assertEquals("-1", db("Codice", 1));
    }

    @Test
    public void setupMakesDefaultRowsDownloadsRenamesAndHides() throws Exception {
        host.db("DELETE FROM Utenti");
        openSetup();
        // Opening setup recreates all 512 default rows when the table is empty.
        assertEquals("512", Host.query("SELECT COUNT(*) FROM Utenti"));
        assertEquals(512, ((android.widget.ListView) host.view("listview")).getCount());
        // Names are stored padded with spaces, so runs of spaces are collapsed before comparing.
        assertEquals("Utente 1", db("Nome", 0).replaceAll(" +", " "));
        View pnl = host.view("pnlselected");
        // A touch that moves down from y=10 to y=200 on pnlselected is the pull-down that starts
        // reading users from the panel.
        pnl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        pnl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 200, 0));
        assertTrue("pull-down reads the users", host.until(() -> "Utente 2".equals(db("Nome", 1)), 10000));
        assertEquals(0xFFFF4321, Integer.parseInt(db("Codice", 1)));
        assertEquals("3", db("Gruppi", 1));

        // The tap on imgvisible turns row 2 hidden before saving, so Visibile becomes 0.
        host.item("listview", 2).type("txtcmdname", "Cantina").click("imgvisible").click("btcmdsave");
        assertEquals("Cantina", db("Nome", 2));
        assertEquals("0", db("Visibile", 2));
        android.widget.ListView list = (android.widget.ListView) host.view("listview");
        assertSame(starter._bmp_eye_off.getObject(), bitmap(((ViewGroup) list.getAdapter().getView(2, null, list)).getChildAt(0)));
        download();
        assertTrue("menu download", host.until(() -> "Utente 3".equals(db("Nome", 2)), 10000));
        assertEquals("the download keeps the visibility", "0", db("Visibile", 2));
        host.back();
        host.back();
        openCodes();
        assertEquals(null, row(2));
        assertEquals("Utente 2", rowText(1, 1));
    }

    @Test
    public void userRecordGoesToThePanelAndComesBackWhole() throws Exception {
        host.db("UPDATE Utenti SET Abilitazioni=16909060, Gruppi=-2147483647, Gruppi_p1=7, Gruppi_p2=-1, Attivo_da=4660,"
                + " Attivo_a=-2, Giorni_blocco=1, Giorni_permesso=2, Out_template=3, Access0=4, Access1=5, Access2=6,"
                + " Reactivation_time=7, Virtual_user=-128 WHERE IdUtente=5");
        openCodes();
        // The first two sends are refused before any request: an empty name with a valid code,
        // then a 3-digit code.
        edit(5, "", "1234");
        answer("Nome non valido");
        edit(5, "Anna", "123");
        answer("Codice non valido");
        edit(5, "Anna", "12345678");
        answer("Vuoi inviare la modifica alla centrale?");
        assertTrue(host.until(() -> "12345678".equals(p.getUserCodeOf(5)), 10000));
        byte[] r = p.getUserRecord(5);
        // The name is followed by a NUL, and byte 23 is a space, so the name field is padded with
        // spaces after its terminator.
        assertEquals("Anna\0", new String(r, 0, 5));
        assertEquals(' ', r[23]);
        // An 8-digit code fills all eight nibbles with no F in front, unlike the 6-digit code in
        // the first test.
        assertEquals(0x12345678, le32(r, 24));
        assertEquals(16909060, le32(r, 28));
        assertEquals(-2147483647, le32(r, 36));
        assertEquals(-1, le32(r, 44));
        // Two 16-bit values share this word: Attivo_da 4660 (0x1234) in the low half and Attivo_a
        // -2 (0xFFFE) in the high half.
        assertEquals(0xFFFE1234, le32(r, 48));
        assertEquals(-128, r[59]);
        assertEquals(0, le32(r, 60));

        host.back();
        openSetup();
        download();
        assertTrue(host.until(() -> db("Nome", 5).startsWith("Anna "), 10000));
        assertEquals("Anna", db("Nome", 5).trim());
        // 305419896 is 0x12345678. Every column set before sending must come back unchanged
        // through the download, and Flags is read as 1.
        assertEquals("305419896|16909060|1|-2147483647|7|-1|4660|-2|1|2|3|4|5|6|7|-128", Host.query(
                "SELECT Codice||'|'||Abilitazioni||'|'||Flags||'|'||Gruppi||'|'||Gruppi_p1||'|'||Gruppi_p2||'|'||Attivo_da||'|'||"
                + "Attivo_a||'|'||Giorni_blocco||'|'||Giorni_permesso||'|'||Out_template||'|'||Access0||'|'||Access1||'|'||"
                + "Access2||'|'||Reactivation_time||'|'||Virtual_user FROM Utenti WHERE IdUtente=5"));
    }

    @Test
    public void groupBoxesSetAndClearOneBitEach() {
        openCodes();
        // 17 and 9 are flipped twice and end as they started, leaving groups 1, 10 and 32 set.
        edit(3, "Luca", "4711", 1, 17, 32, 9, 10, 17, 9);
        answer("Vuoi inviare la modifica alla centrale?");
        assertTrue(host.until(() -> "4711".equals(p.getUserCodeOf(3)), 10000));
        // Bits 0, 9 and 31 give 0x1 + 0x200 + 0x80000000 = 0x80000201.
        assertEquals("groups 1, 10 and 32", 0x80000201, le32(p.getUserRecord(3), 36));
    }

    @Test
    public void codeTypeFollowsFlagsAndHiddenUsersAreNotListed() throws Exception {
        // Users 2, 4, 6 and 8 get a code and Flags equal to their own number. User 1 gets Flags 1
        // but keeps no code, and user 3 is hidden.
        host.db("UPDATE Utenti SET Codice=5, Flags=IdUtente WHERE IdUtente IN (2,4,6,8)",
                "UPDATE Utenti SET Flags=1 WHERE IdUtente=1", "UPDATE Utenti SET Visibile=0 WHERE IdUtente=3");
        openCodes();
        int[] users = {1, 2, 4, 6, 8};
        // The expected type per user: no code shows "-" and Flags 8 shows "?". Both use the
        // imgcodenone image, as listed in img.
        String[] text = {"-", "Chiave proxy", "Radiocomando crypto", "Chiave proxy", "?"};
        String[] img = {"none", "proxy", "crypto", "proxy", "none"};
        for (int i = 0; i < users.length; i++) {
            assertEquals("user " + users[i], text[i], rowText(users[i], 2));
            assertSame("user " + users[i], bitmap(host.view("imgcode" + img[i])), bitmap(row(users[i]).getChildAt(3)));
        }
        assertEquals(null, row(3));
        // The options panel stays hidden until a row is tapped.
        assertFalse(host.view("pnloptions").isShown());
    }
}
