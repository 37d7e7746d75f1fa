/*
 * Delivers data messages straight to MyFirebaseMessagingService.onMessageReceived and checks,
 * through the shadow NotificationManager, whether a notification was posted. posted writes the
 * preferences SettingActivity stores, clears earlier notifications and then delivers one message,
 * so each call judges exactly one message against the switch, the login flag, the message type and
 * the start–end window. Window bounds come from the current clock through now, so each window is
 * set relative to the moment the test runs rather than to fixed times.
 */
package com.quaneria.glia.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.quaneria.glia.R;
import com.quaneria.glia.ServerTest;
import com.quaneria.glia.activities.company.AnnounceActivity;
import com.quaneria.glia.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyFirebaseMessagingServiceTest extends ServerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Builds a data-only message with no notification payload, carrying type, members-only flag,
     * target id, title, HTML description and date. As the tests below show, forNotification "1"
     * marks it as members-only.
     */
    private static RemoteMessage circular(String forNotification, String type) {
        return new RemoteMessage.Builder("glia@fcm")
                .addData("type", type)
                .addData("for_notification", forNotification)
                .addData("id", "2")
                .addData("title", "Annual general meeting")
                .addData("description", "<p>Agenda and venue of the AGM.</p>")
                .addData("date", "20 Jun 2024")
                .build();
    }

    /** Settings as SettingActivity stores them; then one message; true if it was posted. */
    private boolean posted(boolean on, String start, String end, RemoteMessage message) {
        Preferences.setBooleanPreference(app, "IS_NOTIFICATION", on);
        Preferences.setStringPreference(app, "START_TIME", start);
        Preferences.setStringPreference(app, "END_TIME", end);
        // cancelAll empties the shadow's notification list first, so the emptiness check after
        // delivery sees only this message's result.
        manager.cancelAll();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        return !shadowOf(manager).getAllNotifications().isEmpty();
    }

    /** The current time moved by some minutes, in the "hh:mm aa" form the settings use. */
    private static String now(int minutes) {
        // Worked example: at 14:20, now(-60) gives "01:20 PM" and now(60) gives "03:20 PM". The
        // 60000L literal makes the offset a long before it is added to the millisecond clock.
        return new SimpleDateFormat("hh:mm aa").format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    @Test
    public void circularNotificationOpensItsCirculars() {
        assertTrue(posted(true, now(-60), now(60), circular("0", "circular")));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Annual general meeting", notification.extras.getString(Notification.EXTRA_TITLE));
        // The description arrives as HTML, and the test expects the posted text without the
        // paragraph tags, trimmed.
        assertEquals("Agenda and venue of the AGM.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().trim());

        // getSavedIntent returns the intent wrapped by the PendingIntent, so the tap target and
        // its id extra are checked without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AnnounceActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("2", tap.getStringExtra("id"));
        AnnounceActivity circulars = Robolectric.buildActivity(AnnounceActivity.class, tap).setup().get();
        // The list is read only once the progress circle is gone, and it must then hold exactly
        // one circular.
        waitUntil(() -> circulars.findViewById(R.id.progressCircular).getVisibility() == View.GONE);
        RecyclerView list = circulars.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void switchLoginAndTypeDecide() {
        String start = now(-60), end = now(60);
        assertFalse(posted(false, start, end, circular("0", "circular")));
        // On Android 8+ (the test's SDK) only type "circular" is posted.
        assertFalse(posted(true, start, end, circular("0", "event")));
        // Members-only messages need a login.
        assertFalse(posted(true, start, end, circular("1", "circular")));
        // A message without the flag is shown to everyone.
        assertTrue(posted(true, start, end, new RemoteMessage.Builder("glia@fcm").addData("type", "circular")
                .addData("title", "Office closed on Friday").build()));
        // posted never resets IS_LOGIN, so the flag stays true for the rest of this test.
        Preferences.setBooleanPreference(app, "IS_LOGIN", true);
        assertTrue(posted(true, start, end, circular("1", "circular")));
    }

    @Test
    public void timeWindowBoundsAreExclusiveAndMayCrossMidnight() throws InterruptedException {
        // Stay clear of a minute change between the test's clock reading and the service's.
        while (System.currentTimeMillis() % 60000 > 55000) {
            Thread.sleep(200);
        }
        RemoteMessage message = circular("0", "circular");
        // Both bounds are strict. A window opening or closing at this very minute fails, and so
        // does a window that opens five minutes from now.
        assertTrue(posted(true, now(-10), now(10), message));
        assertFalse(posted(true, now(0), now(10), message));
        assertFalse(posted(true, now(-10), now(0), message));
        assertFalse(posted(true, now(5), now(10), message));
        // End before start: the window runs from start through midnight to end.
        assertTrue(posted(true, now(2), now(1), message));
        // This window also crosses midnight, but it runs from one minute ahead round to one minute
        // ago, which leaves out the present minute, so nothing is posted.
        assertFalse(posted(true, now(1), now(-1), message));
        // A start value that is not a time posts nothing, even with the switch on and the end at
        // the last minute of the day.
        assertFalse(posted(true, "N/A", "11:59 PM", message));
    }
}
