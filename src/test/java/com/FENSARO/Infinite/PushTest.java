/*
 * Checks two push paths. A pushed message must become one notification with the given title and
 * text, channel MyChannelId1 and the notificon drawable, and that notification's content intent
 * must open main. The notification image in setupcentrale must subscribe one topic, built from the
 * UID and push suffix, on its first tap and drop it on the second.
 */
package com.FENSARO.Infinite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import anywheresoftware.b4a.objects.FirebaseNotificationsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages through the messaging stand-in, and the topic subscription from setupcentrale. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void messageIsNotifiedAndOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        Host host = new Host().start(main.class).push("Allarme", "Ingresso 3 aperto");
        // Polls for up to 3000 ms, because the notification may not be posted until the push has
        // been handled.
        assertTrue(host.until(() -> Host.notifications().size() == 1, 3000));
        Notification n = Host.notifications().get(0);
        assertEquals("Allarme", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Ingresso 3 aperto", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("MyChannelId1", n.getChannelId());
        assertEquals(app.getResources().getIdentifier("notificon", "drawable", app.getPackageName()), n.getSmallIcon().getResId());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(main.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void notificationsToggleSubscribesTheSystemTopic() {
        Host host = new Host().start(main.class).click("btlogin").click("btadd");
        host.type("txthostname", "127.0.0.1").type("txtport", "4000").type("txtcode", "1234")
                .type("txtuid", "10,0,0,1,2,3,4,5,6,7,8,9").type("txtpushsuffix", "_casa").click("btsave");
        assertFalse(starter._centrale.Notification);
        // Worked example: the typed UID 10,0,0,1,2,3,4,5,6,7,8,9 has its commas turned into dots,
        // and the suffix _casa is added with no separator.
        String topic = "10.0.0.1.2.3.4.5.6.7.8.9_casa";
        // pump(300) lets the subscription be recorded before topics is read.
        host.click("imgnotifiche").pump(300);
        assertEquals(java.util.Set.of(topic), FirebaseNotificationsService.topics);
        host.click("imgnotifiche").pump(300);
        assertTrue(FirebaseNotificationsService.topics.isEmpty());
    }
}
