/*
 * Exercises the snapshot screen against a PanelStandIn whose channels 3 and 4 are renamed and made
 * visible through direct SQL. Tapping a grid cell lists that detector's snapshots for a day. The
 * test reads the list from the screen's _listviewsnapshot items and follows the panel's requests.
 * Tapping a row downloads the image into files/UID/channel, keeping only the latest file, and
 * shows it in imgbig. The tests also cover a new snapshot taken on the panel, sharing through a
 * content URI, picking another day in a date dialog, and a download failure.
 */
package com.FENSARO.Infinite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import anywheresoftware.b4a.BA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import panel.PanelStandIn;

/** Detector snapshots (snapshotview): the grid, the list for a date, download, a new snapshot, sharing. */
@RunWith(RobolectricTestRunner.class)
public class SnapshotsTest {
    private final PanelStandIn panel = new PanelStandIn("1234");
    /**
     * File names and list rows are built from today's date, so each expectation follows the day
     * the test runs.
     */
    private final LocalDate today = LocalDate.now();

    @After
    public void stop() {
        panel.stop();
    }

    /** The system with the panel's two camera detectors (channels 3 and 4) among its channels; the grid open. */
    private Host open() throws Exception {
        Host host = new Host().openSystem(panel.start(0), "1234");
        // Channel 0 is made visible too, yet the grid is expected to hold only two cells, so
        // visibility alone does not put a channel in the grid.
        host.db("UPDATE Canali SET Nome='Garage', Dispositivo=52, Visibile=1 WHERE Sn=3",
                "UPDATE Canali SET Nome='Giardino', Dispositivo=79, Visibile=1 WHERE Sn=4",
                "UPDATE Canali SET Dispositivo=27, Visibile=1 WHERE Sn=0");
        host.tile("Snapshot");
        assertTrue(host.current() instanceof snapshotview);
        return host;
    }

    private static ViewGroup cell(Host host, int i) {
        // The first child of scrollview holds the cells. In each cell, child 0 is the image that
        // takes the tap and child 1 is the channel name.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) host.view("scrollview")).getChildAt(0)).getChildAt(i);
    }

    /** Taps a detector's cell; waits for the list of the day. */
    private static void pick(Host host, int cell, int rows) {
        cell(host, cell).getChildAt(0).performClick();
        // The list is filled after the panel answers, so this polls for up to 10 s until the row
        // count matches.
        assertTrue(host.until(() -> rows(host).size() == rows, 10000));
    }

    private static List<String> rows(Host host) {
        List<String> l = new ArrayList<>();
        ViewGroup items = ((snapshotview) host.current())._listviewsnapshot._items;
        for (int i = 0; i < items.getChildCount(); i++)
            l.add(((TextView) items.getChildAt(i)).getText().toString());
        return l;
    }

    private String name(int h, int m, int s) {
        // Names follow yyMMddHHmmss.png. For example, name(12, 30, 15) is the two-digit year,
        // month and day followed by 123015.png.
        return String.format("%02d%02d%02d%02d%02d%02d.png", today.getYear() - 2000, today.getMonthValue(), today.getDayOfMonth(), h, m, s);
    }

    private static int shownWidth(Host host) {
        // Returns -1 while imgbig holds no bitmap drawable, so the polling loops keep waiting
        // until a download is shown.
        return ((ImageView) host.view("imgbig")).getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) ((ImageView) host.view("imgbig")).getDrawable()).getBitmap().getWidth() : -1;
    }

    private static File folder(int channel) {
        // Downloads are stored under the app's files directory, in a folder for the system UID
        // with one subfolder per channel number.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), starter._centrale.UID + "/" + channel);
    }

    @Test
    public void pickDetectorListTheDayDownloadAndShowBig() throws Exception {
        Host host = open();
        assertEquals("Garage", ((TextView) cell(host, 0).getChildAt(1)).getText().toString());
        assertEquals("Giardino", ((TextView) cell(host, 1).getChildAt(1)).getText().toString());
        assertEquals(2, ((ViewGroup) cell(host, 0).getParent()).getChildCount());
        host.open("setupchoice").back();
        assertEquals("back on the grid, the cells are not added again", 2, ((ViewGroup) cell(host, 0).getParent()).getChildCount());
        pick(host, 0, 2);
        String day = String.format("%02d/%02d/%d", today.getDayOfMonth(), today.getMonthValue(), today.getYear());
        // Rows are listed newest first, as the date, two spaces and the time.
        assertEquals(Arrays.asList(day + "  12:30:15", day + "  08:00:00"), rows(host));
        assertEquals("Garage", host.text("lbselectedchannel"));
        List<PanelStandIn.Request> r = panel.getRequests();
        List<Object> time = r.get(r.size() - 1).fields;
        // The last request is compared by its first eight fields: year minus 2000, month and day
        // of today sit among fixed values.
        assertEquals(Arrays.asList(2, 3, 3, today.getYear() - 2000, today.getMonthValue(), today.getDayOfMonth(), 255, 255).toString(),
                time.subList(0, 8).toString());
        // The third field must be boxed as a Short. An Integer would print the same in the
        // toString comparison above, so this check catches it.
        assertTrue(time.get(2) instanceof Short);
        ((snapshotview) host.current())._listviewsnapshot._items.getChildAt(0).performClick();
        assertTrue(host.until(() -> shownWidth(host) == 64, 10000));
        // Only the tapped snapshot is on disk after the download.
        assertArrayEquals(new String[] {name(12, 30, 15)}, folder(3).list());
    }

    @Test
    public void newSnapshotIsTakenListedAndShown() throws Exception {
        Host host = open();
        pick(host, 0, 2);
        host.click("imgnewsnap");
        // Both conditions are awaited together: the list gains the new snapshot and the folder
        // holds its downloaded file.
        assertTrue(host.until(() -> rows(host).size() == 3 && folder(3).list().length == 1, 15000));
        String taken = panel.getSnapshotNames(3).get(panel.getSnapshotNames(3).size() - 1);
        assertEquals(Arrays.asList(taken), Arrays.asList(folder(3).list()));
        assertEquals(64, shownWidth(host));
        // substring(6, 12) of the file name is HHmmss. The row's date, dd/MM/yyyy, and its two
        // spaces take 12 characters, so substring(12) of the row is the HH:mm:ss time.
        assertEquals(taken.substring(6, 8) + ":" + taken.substring(8, 10) + ":" + taken.substring(10, 12), rows(host).get(0).substring(12));
    }

    @Test
    public void shareSendsTheSharedCopyByContentUri() throws Exception {
        Host host = open();
        pick(host, 1, 2);
        ((snapshotview) host.current())._listviewsnapshot._items.getChildAt(1).performClick();
        assertTrue(host.until(() -> shownWidth(host) == 64, 10000));
        host.click("imgshare");
        // Sharing must leave the app as exactly one intent, recorded in host.outside.
        assertEquals(1, host.outside.size());
        Intent in = host.outside.get(0);
        assertEquals(Intent.ACTION_SEND, in.getAction());
        assertEquals("image/*", in.getType());
        // The flags must be exactly the read grant, with no other bit set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, in.getFlags());
        Uri uri = in.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.FENSARO.Infinite.provider/shared/" + name(8, 0, 0), uri.toString());
        assertEquals(uri, in.getData());
        File shared = new File(starter._provider._sharedfolder, name(8, 0, 0));
        // With a null projection, the provider must still answer with the name in column 0 and the
        // size in column 1, matching the copied file.
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(shared.getName(), c.getString(0));
            assertEquals(shared.length(), c.getLong(1));
        }
        assertEquals(64, android.graphics.BitmapFactory.decodeFile(shared.getPath()).getWidth());
    }

    private static void answerDate(LocalDate d, int button) {
        // The answer is posted before the click, so it runs once the date dialog is up, during the
        // pump or wait that follows.
        BA.handler.postDelayed(() -> {
            AlertDialog dlg = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // DatePicker months count from 0, hence getMonthValue() - 1.
            Host.find(dlg.getWindow().getDecorView(), DatePicker.class).updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
            dlg.getButton(button).performClick();
        }, 50);
    }

    @Test
    public void dateDialogChangesTheDayOnlyWhenConfirmed() throws Exception {
        Host host = open();
        pick(host, 0, 2);
        String shown = host.text("lbtimespan");
        answerDate(today.minusDays(1), AlertDialog.BUTTON_NEGATIVE);
        host.click("lbtimespan").pump(300);
        // Cancelling must leave the shown span and the two rows of today unchanged.
        assertEquals(shown, host.text("lbtimespan"));
        assertEquals(2, rows(host).size());
        answerDate(today.minusDays(1), AlertDialog.BUTTON_POSITIVE);
        host.click("lbtimespan");
        // After confirming, the list is reloaded for yesterday, where the panel has a single
        // snapshot at 18:45:05.
        assertTrue(host.until(() -> rows(host).size() == 1, 10000));
        LocalDate y = today.minusDays(1);
        assertEquals(String.format("%02d/%02d/%d  18:45:05", y.getDayOfMonth(), y.getMonthValue(), y.getYear()), rows(host).get(0));
        assertTrue(host.text("lbtimespan").contains(String.format(" %02d ", y.getDayOfMonth())));
    }

    @Test
    public void onlyTheLastDownloadIsKeptAndShownInTheGridAndAMissingOneIsReported() throws Exception {
        Host host = open();
        pick(host, 0, 2);
        snapshotview s = (snapshotview) host.current();
        s._listviewsnapshot._items.getChildAt(0).performClick();
        assertTrue(host.until(() -> Arrays.asList(folder(3).list()).equals(Arrays.asList(name(12, 30, 15))), 10000));
        s._listviewsnapshot._items.getChildAt(1).performClick();
        // The second download replaces the first, so the folder ends with only the 08:00:00 file,
        // which is 48 pixels high.
        assertTrue(host.until(() -> Arrays.asList(folder(3).list()).equals(Arrays.asList(name(8, 0, 0))), 10000));
        assertEquals(48, android.graphics.BitmapFactory.decodeFile(new File(folder(3), name(8, 0, 0)).getPath()).getHeight());
        final String[] message = new String[1];
        // This re-posts itself every 10 ms until a shown AlertDialog that is not the progress
        // dialog appears. Then it keeps the dialog's message and confirms it.
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                if (d == null || !d.isShowing() || d instanceof android.app.ProgressDialog) {
                    BA.handler.postDelayed(this, 10);
                    return;
                }
                message[0] = shadowOf(d).getMessage().toString();
                d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }, 10);
        // Requests a name the list did not offer. The failure dialog is expected, and the stored
        // file must stay as it was.
        snapshotview._downloadsnapshot((byte) 3, "000000000000.png");
        assertTrue(host.until(() -> message[0] != null, 10000));
        assertEquals("Impossibile scaricare lo snapshot", message[0]);
        host.click("lbclose").back();
        host.tile("Snapshot");
        Bitmap cellImage = ((BitmapDrawable) ((ImageView) cell(host, 0).getChildAt(0)).getDrawable()).getBitmap();
        // On reopening, the grid cell shows the last kept download, which is 64 wide.
        assertEquals(64, cellImage.getWidth());
    }
}
