/*
 * Robolectric tests that start the main login activity through the Host helper and check its
 * views, its screen changes and the InitTable settings it leaves behind. Statements passed to
 * Host.db are run on the database before start, so each test can set up a code, fingerprint use or
 * an old structure. Host.pump and Host.until let queued timers and callbacks run before the
 * checks.
 */
package com.FENSARO.Infinite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The start: starter, the login screen and its unlock modes, the help panel, the structure upgrade. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A fresh database has no access code and no fingerprint use set, so the login button shows
     * the plain unlock label, and its Tutorial value of 1 shows the help panel.
     */
    @Test
    public void startLoadsDatabaseBitmapsAndLoginWithHelp() {
        Host host = new Host().start(main.class);
        assertTrue(host.current() instanceof main);
        assertTrue(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "core.db").exists());
        assertNotNull(starter._bmp_eye_on.getObject());
        assertTrue(host.view("btlogin").isShown());
        assertTrue("Tutorial is 1 in a new database", host.view("pnlhelp").isShown());
        assertEquals(host.text("btunlock"), host.text("btlogin"));
    }

    /**
     * The qualifier sets a German locale, which has no translations, so the Italian text comes
     * back with a trailing space added: "Salva" becomes "Salva ".
     */
    @Test
    @Config(qualifiers = "de")
    public void aLanguageWithoutTranslationsKeepsTheItalianTexts() throws Exception {
        new Host().start(main.class);
        assertEquals("Salva ", language._traduzione(null, "Salva"));
    }

    /**
     * "Annulla" has a French entry and becomes "Annuler ". "Ultimi eventi" has none, so it comes
     * back in Italian with the same trailing space.
     */
    @Test
    @Config(qualifiers = "fr")
    public void frenchTranslatesCancelAndKeepsTextsItLacksInItalian() throws Exception {
        new Host().start(main.class);
        assertEquals("Annuler ", language._traduzione(null, "Annulla"));
        assertEquals("Ultimi eventi ", language._traduzione(null, "Ultimi eventi"));
    }

    /**
     * With no code required, one click leaves the login screen for the systems list.
     */
    @Test
    public void loginWithoutCodeOpensSystems() {
        Host host = new Host().start(main.class);
        host.click("btlogin");
        assertTrue(host.current() instanceof listaimpianti);
    }

    /**
     * A sensor is present but UseFingerprint is not set, so after the 300 ms pump no finger
     * request has been started. The wrong code "1234" keeps main open and shows an alert, which is
     * dismissed before "4711" is tried.
     */
    @Test
    public void loginWithCodeAcceptsTheRightOneOnly() throws Exception {
        Host.fingerprintSensor();
        Host host = new Host().db("UPDATE InitTable SET InitVal='1' WHERE InitText='GetPassword'",
                "UPDATE InitTable SET InitVal='4711' WHERE InitText='Password'").start(main.class);
        assertEquals(host.text("btlock"), host.text("btlogin"));
        host.pump(300);
        assertNull("fingerprint access is off: no finger can pass the code", main._finger._cancel);
        Host.answerInput("1234");
        host.click("btlogin");
        assertTrue(host.current() instanceof main);
        assertEquals("Codice di accesso errato", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        Host.answerInput("4711");
        host.click("btlogin");
        assertTrue(host.current() instanceof listaimpianti);
    }

    /**
     * The shadow sensor reports hardware and one enrolled fingerprint. Host.until polls for up to
     * 2000 ms until the finger timer has set the cancel handle, so the success is only sent once a
     * request exists.
     */
    @Test
    public void fingerprintUnlocksWhenEnrolled() throws Exception {
        FingerprintManager fm = (FingerprintManager) RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager sensor = Shadow.extract(fm);
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        Host host = new Host().db("UPDATE InitTable SET InitVal='1' WHERE InitText='UseFingerprint'").start(main.class);
        assertEquals(host.text("btfingerprint"), host.text("btlogin"));
        assertTrue("the finger timer starts the request", host.until(() -> main._finger._cancel != null, 2000));
        sensor.authenticationSucceeds();
        host.pump(300);
        assertTrue(host.current() instanceof listaimpianti);
    }

    /**
     * No shadow sensor is set up, so FingerprintAccess stays false even with UseFingerprint at 1,
     * and the label falls back to unlock.
     */
    @Test
    public void fingerprintWithoutHardwareFallsBackToPlainLogin() throws Exception {
        Host host = new Host().db("UPDATE InitTable SET InitVal='1' WHERE InitText='UseFingerprint'").start(main.class);
        assertFalse(starter._appsettings.FingerprintAccess);
        assertEquals(host.text("btunlock"), host.text("btlogin"));
    }

    /**
     * The checkbox starts unchecked, so closing the panel stores Tutorial as "0".
     */
    @Test
    public void closingHelpUncheckedTurnsTutorialOff() {
        Host host = new Host().start(main.class);
        assertFalse(((CheckBox) host.view("checkboxhelp")).isChecked());
        host.click("btclosehelp");
        assertFalse(host.view("pnlhelp").isShown());
        assertEquals("0", mdlsqlValue("Tutorial"));
    }

    /**
     * Checking the box first keeps Tutorial at "1". The panel is still hidden for this session.
     */
    @Test
    public void closingHelpCheckedOnlyHidesIt() {
        Host host = new Host().start(main.class);
        ((CheckBox) host.view("checkboxhelp")).setChecked(true);
        host.click("btclosehelp");
        assertFalse(host.view("pnlhelp").isShown());
        assertEquals("1", mdlsqlValue("Tutorial"));
    }

    /**
     * Builds an old structure: no Scenari or Clima tables, MenuFunction rows above 15 deleted, and
     * OutputsOnOff holding the value in a column named Output. Start must carry 12 into Uscita,
     * create both tables empty, restore menu rows 16 and 21, and give row 3 its current text.
     */
    @Test
    public void startUpgradesAnOldDatabase() throws Exception {
        new Host().db("DROP TABLE Scenari", "DROP TABLE Clima", "DELETE FROM MenuFunction WHERE IdRecord>15",
                "DROP TABLE OutputsOnOff",
                "CREATE TABLE OutputsOnOff (IdRecord INTEGER PRIMARY KEY, IdCentrale INTEGER, Nome TEXT, Output INTEGER, Visibile INTEGER)",
                "INSERT INTO OutputsOnOff VALUES (1, 7, 'Luce', 12, 1)").start(main.class);
        assertEquals("12", Host.query("SELECT Uscita FROM OutputsOnOff WHERE IdCentrale=7 AND Nome='Luce'"));
        assertEquals("0", Host.query("SELECT COUNT(*) FROM Scenari"));
        assertEquals("0", Host.query("SELECT COUNT(*) FROM Clima"));
        assertEquals("Scenari", Host.query("SELECT IT FROM MenuFunction WHERE IdRecord=16"));
        assertEquals("Consumi", Host.query("SELECT IT FROM MenuFunction WHERE IdRecord=21"));
        assertEquals("Esclusione rilevatori", Host.query("SELECT IT FROM MenuFunction WHERE IdRecord=3"));
    }

    /**
     * Binds the name as a query parameter and returns InitVal as text, for example "0" for
     * Tutorial after the help panel is closed unchecked.
     */
    private static String mdlsqlValue(String name) {
        return Host.query("SELECT InitVal FROM InitTable WHERE InitText=?", name);
    }
}
