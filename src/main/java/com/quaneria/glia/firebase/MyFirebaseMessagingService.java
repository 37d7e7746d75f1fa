/*
 * Receives push messages and turns their data payload into a notification that opens the
 * announcement screen when tapped. onMessageReceived shows anything only when notifications are
 * enabled in Preferences and the current clock time falls inside the stored start and end times.
 * It then uses the channel-based builder on Android 8.0 and higher, or the older builder below
 * that. Both builders copy the payload's title, date, description, id and image into the intent
 * extras and show the description converted from HTML to plain text.
 */
package com.quaneria.glia.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quaneria.glia.R;
import com.quaneria.glia.activities.company.AnnounceActivity;
import com.quaneria.glia.utils.Preferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The window check parses START_TIME and END_TIME with the hh:mm aa pattern used below, so
        // the stored strings must match it. If parsing fails the check returns false and nothing
        // is shown.
        if (Preferences.getBooleanPreference(getApplicationContext(), "IS_NOTIFICATION") && isTimeBetweenTwoTime(Preferences.getStringPreference(getApplicationContext(), "START_TIME"),
                Preferences.getStringPreference(getApplicationContext(), "END_TIME"))) {
            // Messages flagged "1" are shown only to a logged-in user; all others, unflagged ones
            // included, are shown regardless of login.
            if ("1".equals(remoteMessage.getData().get("for_notification"))) {
                // This if has no braces, so it governs only the version switch below it. A flagged
                // message that arrives while logged out shows nothing.
                if (Preferences.getBooleanPreference(getApplicationContext(), "IS_LOGIN"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        showNotificationForOreoAndHigh(remoteMessage);
                    } else {
                        showNotificationForGeneralDevices(remoteMessage);
                    }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    showNotificationForOreoAndHigh(remoteMessage);
                } else {
                    showNotificationForGeneralDevices(remoteMessage);
                }
            }
        }

    }

    @Override
    public void onNewToken(@NonNull String token) {
        // Only defers to the superclass; the token is not stored or sent anywhere here.
        super.onNewToken(token);
    }

    private void showNotificationForOreoAndHigh(RemoteMessage remoteMessage) {

        String channelId = "glia";
        // An id from 0 to 99 serves as both the notification id and the PendingIntent request
        // code. A later message that draws the same number replaces the earlier notification.
        int notificationId = new Random().nextInt(100);
        Intent intent = new Intent(getApplicationContext(), AnnounceActivity.class)
                .putExtra("title", remoteMessage.getData().get("title"))
                .putExtra("date", remoteMessage.getData().get("date"))
                .putExtra("description", remoteMessage.getData().get("description"))
                .putExtra("id", remoteMessage.getData().get("id"))
                .putExtra("image", remoteMessage.getData().get("image"));
        String title = remoteMessage.getData().get("title");
        String description = remoteMessage.getData().get("description");
        // A missing description becomes empty, so Html.fromHtml below always gets a string.
        String desc = description == null ? "" : description;
        NotificationChannel channel = new NotificationChannel(channelId, "notification_glia", NotificationManager.IMPORTANCE_HIGH);
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        channel.enableVibration(true);
        channel.enableLights(true);
        Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.logo);
        // On this path a notification is posted only when type is circular; any other type, or
        // none, shows nothing.
        if (remoteMessage.getData().get("type") != null) {
            if (remoteMessage.getData().get("type").equals("circular")) {
                // FLAG_UPDATE_CURRENT overwrites the extras of a pending intent that already has
                // this request code. A tap then opens the latest message that drew that id.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                Notification.Builder builder = new Notification.Builder(this, channelId);
                String mDesc = String.valueOf(Html.fromHtml(desc));
                builder.setStyle(new Notification.BigTextStyle(builder).bigText(mDesc).setBigContentTitle(title))
                        .setContentTitle(title)
                        .setContentText(mDesc)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setChannelId(channelId)
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(R.drawable.logo);

                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (manager != null) {
                    // The channel is created before notify because the notification is built for
                    // channelId and needs that channel to exist on these versions.
                    manager.createNotificationChannel(channel);
                    manager.notify(notificationId, builder.build());
                }
            }
        }
    }

    private void showNotificationForGeneralDevices(RemoteMessage remoteMessage) {
        int notificationId = new Random().nextInt(100);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent = null;
        // Unlike the channel path, any non-null type is shown here, not only circular.
        if (remoteMessage.getData().get("type") != null) {
            intent = new Intent(getApplicationContext(), AnnounceActivity.class)
                    .putExtra("title", remoteMessage.getData().get("title"))
                    .putExtra("date", remoteMessage.getData().get("date"))
                    .putExtra("id", remoteMessage.getData().get("id"))
                    .putExtra("description", remoteMessage.getData().get("description"))
                    .putExtra("image", remoteMessage.getData().get("image"));
            String title = remoteMessage.getData().get("title");
            String description = remoteMessage.getData().get("description");
            String desc = description == null ? "" : description;
            Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.logo);
            String bigMsg = String.valueOf(Html.fromHtml(desc));
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Below Android 8.0 there are no channels, so sound and vibration are set on the
            // builder itself.
            Notification.Builder builder = new Notification.Builder(this);
            builder.setStyle(new Notification.BigTextStyle(builder).bigText(bigMsg).setBigContentTitle(title))
                    .setContentTitle(title)
                    .setContentText(bigMsg)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setSound(defaultUri)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(R.drawable.logo);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (manager != null) {
                manager.notify(notificationId, builder.build());
            }
        }
    }

    /**
     * Returns true only when the current time, cut to the minute, lies strictly between start and
     * end; a time equal to either bound counts as outside. Example: start 10:00 PM, end 06:00 AM,
     * now 02:00 AM. End is before start, so end moves a day later; now is before start, so it
     * moves too. 02:00 on the next day lies between 10:00 PM and 06:00 on the next day, so the
     * result is true.
     */
    public static boolean isTimeBetweenTwoTime(String argStartTime,
                                               String argEndTime) {

        try {
            Date reference = new Date();

            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");

            // Formatting now and parsing it back drops the date and seconds, so current lands on
            // the same base day as the parsed start and end.
            String currentTime = sdf.format(reference);


            Date start = sdf.parse(argStartTime);
            Date end = sdf.parse(argEndTime);
            Date current = sdf.parse(currentTime);

            if (end.before(start)) {

                // The range crosses midnight, so the end time belongs to the next day.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(end);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                end.setTime(calendar.getTimeInMillis());
                // A current time after midnight also belongs to the next day.
                if (current.before(start)) {
                    calendar.setTime(current);
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    current.setTime(calendar.getTimeInMillis());
                }
            }
            Log.d("curTime", current.toString());
            Log.d("start", start.toString());
            Log.d("end", end.toString());
            // When start equals end, no time passes both strict checks, so the result is false.
            if (current.after(start) && current.before(end)) {


                Log.d("result", " between start and end , go to screen 1 ");

                return true;
            } else {
                Log.d("result", "does not  between start and end , go to screen 2 ");
                return false;
            }

        } catch (ParseException e) {

        }
        // Reached only after a ParseException, which is swallowed.
        return false;
    }
}
