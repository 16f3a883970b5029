/*
 * Robolectric tests cover the groups screen (gruppi), the group setup screen (setupgruppi) and the
 * home state they change, against a fresh PanelStandIn for each test. Taps on row icons only
 * toggle what is shown; a variation panel slides up once the shown state differs from the panel's.
 * btvariazione then sends a system state command, and the test waits until the panel's armed mask
 * and the shown mask agree. Helpers read rows from the scroll view, compare icons with imgon's
 * bitmap by identity, build an 8-row shown mask, and find the newest recorded request for a
 * command. Warning tests check the countdown panel raised when arming meets an open zone.
 */
package com.FENSARO.Infinite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelStandIn;

/** Groups: arm and disarm them (gruppi), name and hide them (setupgruppi). */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    private PanelStandIn panel;
    private Host host;

    @Before
    public void setUp() throws Exception {
        panel = new PanelStandIn("1234");
        host = new Host().openSystem(panel.start(0), "1234");
    }

    @After
    public void tearDown() {
        panel.stop();
    }

    /** The view showing that text in the current screen. */
    private View shown(String text) {
        // Searches the whole window of the current activity, so a match may come from any panel,
        // not only the list.
        return Host.withText(host.current().getWindow().getDecorView(), text);
    }

    /** Taps the home tile "Gruppi" and waits for the groups' state from the panel. */
    private void openGroups() {
        ((View) shown("Gruppi").getParent()).performClick();
        // Row 0's icon shows only once the groups' state has arrived from the panel.
        assertTrue(host.until(() -> host.current() instanceof gruppi && icon(0).isShown(), 10000));
    }

    private ViewGroup cell(int row) {
        // The scroll view's single child holds one ViewGroup per shown group, with the icon as
        // child 0 and the name as child 1.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) host.view("scrollview")).getChildAt(0)).getChildAt(row);
    }

    private ImageView icon(int row) {
        return (ImageView) cell(row).getChildAt(0);
    }

    /** Whether row shows the armed icon. */
    private boolean on(int row) {
        // The armed look is judged by identity with the bitmap of the imgon view.
        return bitmap(icon(row)) == bitmap((ImageView) host.view("imgon"));
    }

    private static Bitmap bitmap(ImageView v) {
        return ((android.graphics.drawable.BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private void tap(int... rows) {
        for (int r : rows)
            icon(r).performClick();
        // The 400 ms pump lets the variation panel's slide finish before it is checked.
        host.pump(400);
    }

    /** Rows 0..7 as shown: bit i set when row i shows armed. */
    private int shownMask() {
        // For example, rows 0 and 1 armed give 3; rows beyond 7 never count.
        int m = 0;
        for (int r = 0; r < 8; r++)
            m |= on(r) ? 1 << r : 0;
        return m;
    }

    private void variazione(int armedAfter, int shownAfter) {
        host.click("btvariazione");
        // Both masks must match, because the panel's state and the redrawn icons both arrive after
        // the send.
        assertTrue(host.until(() -> panel.getArmedMask() == armedAfter && shownMask() == shownAfter, 10000));
    }

    private List<Object> lastCommand(int command) {
        // Scans from the newest request back, so a repeated command returns its latest fields;
        // null if it was never sent.
        List<PanelStandIn.Request> rs = panel.getRequests();
        for (int i = rs.size() - 1; i >= 0; i--)
            if (rs.get(i).command == command)
                return rs.get(i).fields;
        return null;
    }

    @Test
    public void setupgruppiRenamesAndHidesWhatGruppiShows() {
        // Quick setup, list row 4, opens setupgruppi, where list row n edits IdSettore n, shown as
        // "Gruppo n+1".
        host.click("btquicksetup").item("listview", 4);
        assertTrue(host.current() instanceof setupgruppi);
        host.item("listview", 1);
        assertEquals("Gruppo 2", host.text("lbgruppo"));
        host.type("txtgrupponame", "Garage");
        shown("Salva").performClick();
        host.pump(300).item("listview", 2).click("imgvisible");
        shown("Salva").performClick();
        host.pump(300);
        // Row 2 of the setup list now shows the eye-off icon for the hidden group.
        View eye = ((ViewGroup) host.view("listview")).getChildAt(2);
        assertTrue(bitmap(Host.find(eye, ImageView.class)) == starter._bmp_eye_off.getObject());
        assertEquals("Garage", Host.query("SELECT NomeSettore FROM Settori WHERE IdSettore=1"));
        assertEquals("0", Host.query("SELECT Visibile FROM Settori WHERE IdSettore=2"));
        assertNotNull("the list shows the new name", shown("Garage"));
        // The hidden group's name is read before leaving, so its absence from gruppi can be
        // checked.
        String hidden = Host.query("SELECT NomeSettore FROM Settori WHERE IdSettore=2");
        host.back().back();
        openGroups();
        assertEquals("Garage", ((TextView) cell(1).getChildAt(1)).getText().toString());
        assertNull(shown(hidden));
        // One of the groups is hidden, leaving 31 rows.
        assertEquals(31, ((ViewGroup) ((ViewGroup) host.view("scrollview")).getChildAt(0)).getChildCount());
    }

    private boolean variationShown() {
        // The variation panel counts as shown when its top has slid above the scroll view's
        // bottom.
        return host.view("pnlvariation").getTop() < host.view("scrollview").getBottom();
    }

    @Test
    public void gruppiArmsTwoGroupsHomeShowsThemThenDisarmsOne() {
        assertEquals("Spento", host.text("lbsystemstate"));
        openGroups();
        assertEquals(0, shownMask());
        assertFalse(variationShown());
        tap(0, 1);
        assertTrue(variationShown());
        // Arming groups 1 and 2 gives mask 3 on both the panel and the rows, and home then reads
        // "Parziale".
        variazione(3, 3);
        assertFalse(variationShown());
        host.back();
        assertTrue(host.until(() -> "Parziale".equals(host.text("lbsystemstate")), 10000));
        openGroups();
        assertEquals(3, shownMask());
        // Untapping row 1 leaves mask 1, disarming group 2 only.
        tap(1);
        variazione(1, 1);
    }

    @Test
    public void pullingTheHeaderDownReadsTheStateAgain() {
        openGroups();
        // The panel's state is changed behind the app, so only a fresh read can show mask 5.
        panel.setArmedMask(5);
        View header = host.view("pnlheader");
        long t = SystemClock.uptimeMillis();
        header.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        header.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        host.pump(100);
        // The header follows the finger: a move from y 10 to y 100 puts its top at 90, and release
        // puts it back at 0.
        assertEquals(90, header.getTop());
        header.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 200, 0));
        host.pump(100);
        assertEquals(0, header.getTop());
        assertTrue(host.until(() -> shownMask() == 5, 10000));
    }

    /** Changed = rows toggled away from the panel's last state: not a row tapped twice, nor a hidden group. */
    @Test
    public void onlyGroupsToggledAwayFromThePanelStateAreSent() throws Exception {
        panel.setGroupCount(32);
        // Groups 1, 17 and 20 start armed, and group 20 (IdSettore 19) is hidden before the screen
        // opens.
        panel.setArmedMask(1 | 1 << 16 | 1 << 19);
        host.db("UPDATE Settori SET Visibile=0 WHERE IdSettore=19");
        openGroups();
        // Tapping row 1 twice returns it to the panel's state, so no variation is offered.
        tap(1, 1);
        assertFalse(variationShown());
        // Row 16 is disarmed and row 2 armed: changed mask 1 << 2 | 1 << 16, sent after a leading
        // 0 as the low-first bytes 4, 0, 1, 0.
        tap(16, 2);
        assertTrue(variationShown());
        host.click("btvariazione");
        assertTrue(host.until(() -> lastCommand(PanelStandIn.SYSTEM_STATE_COMMAND) != null, 10000));
        assertEquals("groups 3 and 17 only", java.util.Arrays.asList((Object) (byte) 0, (byte) 4, (byte) 0, (byte) 1, (byte) 0),
                lastCommand(PanelStandIn.SYSTEM_STATE_COMMAND));
        assertTrue(host.until(() -> on(0) && on(2) && !on(16), 10000));
        // Group 3 armed, group 17 disarmed, and the hidden group 20 keeps its armed bit.
        assertEquals(1 | 1 << 2 | 1 << 19, panel.getArmedMask());
    }

    /** Arming group 1 with its zone "Ingresso" open: the panel answers with a warning. */
    private void armWithWarning() {
        // Channel 0 open makes the arm request come back with a warning, so the mask stays 0 while
        // the 25-second countdown shows.
        panel.setChannelFlags(0, PanelStandIn.CH_OPEN);
        openGroups();
        tap(0);
        host.click("btvariazione");
        assertTrue(host.until(() -> host.view("pnlwarning").isShown(), 10000));
        assertEquals("25", host.text("lbwarningtimer"));
        assertNotNull(shown("Zona aperta: Ingresso"));
        assertEquals(0, panel.getArmedMask());
    }

    @Test
    public void warningContinueArmsAnyway() {
        armWithWarning();
        // Continua hides the warning and arms group 1 despite the open zone.
        shown("Continua").performClick();
        host.pump(300);
        assertFalse(host.view("pnlwarning").isShown());
        assertTrue(host.until(() -> panel.getArmedMask() == 1 && on(0), 10000));
    }

    @Test
    public void warningCountdownEndsInCancelThatReachesThePanel() {
        armWithWarning();
        // After 10 seconds the timer reads 15; 16 more seconds pass the 25-second limit, so the
        // panel hides and KEY_NO is sent as the warning response.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("15", host.text("lbwarningtimer"));
        assertTrue(host.view("pnlwarning").isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(host.view("pnlwarning").isShown());
        assertTrue(host.until(() -> lastCommand(PanelStandIn.WARNING_RESPONSE) != null, 10000));
        assertEquals((byte) PanelStandIn.KEY_NO, lastCommand(PanelStandIn.WARNING_RESPONSE).get(0));
        // The short pump gives a late arm a chance to show before the mask is checked as still 0.
        host.pump(500);
        assertEquals(0, panel.getArmedMask());
    }
}
