/*
 * Opens SettingActivity from the Misc tab card and checks two things: the notification switch and
 * the start and end times it edits are written to Preferences under IS_NOTIFICATION, START_TIME
 * and END_TIME as "hh:mm AM/PM" text, and the times are shown back in the two TextViews. The
 * helper pick opens a time's TimePickerDialog, asserts that it starts at the stored time, then
 * confirms a new one. The notification service test sets these same keys to decide whether a
 * message is posted.
 */
package com.quaneria.glia.activities.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quaneria.glia.R;
import com.quaneria.glia.ServerTest;
import com.quaneria.glia.activities.MainActivity;
import com.quaneria.glia.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;

public class SettingActivityTest extends ServerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Taps the time, checks the picker opens at the stored time, picks a new one and clicks OK. */
    private static void pick(SettingActivity setting, int textId, int oldHour, int oldMinute, int hour, int minute) {
        setting.findViewById(textId).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        ShadowTimePickerDialog shadow = shadowOf(dialog);
        assertEquals(oldHour, shadow.getHourOfDay());
        assertEquals(oldMinute, shadow.getMinute());
        // updateTime only moves the dialog's clock, and the positive-button click is what hands
        // the time to the activity's listener, so without that click nothing would be stored.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void switchAndTimeWindowAreStoredForNotifications() {
        MainActivity main = openMisc();
        main.findViewById(R.id.cardSetting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();

        // Logged out: notifications off, and the Misc tab has set the full-day window.
        CompoundButton toggle = setting.findViewById(R.id.switchNotification);
        TextView start = setting.findViewById(R.id.textStartTime);
        TextView end = setting.findViewById(R.id.textEndTime);
        assertFalse(toggle.isChecked());
        assertEquals("12:00 AM", start.getText().toString());
        assertEquals("11:59 PM", end.getText().toString());

        // Each click flips the switch and its new state is already in Preferences on the next
        // line, with no save step or leaving the screen.
        toggle.performClick();
        assertTrue(Preferences.getBooleanPreference(app, "IS_NOTIFICATION"));

        // Worked example: the start picker opens at 0:00 because "12:00 AM" reads back as hour 0,
        // and 9:30 becomes "09:30 AM". The end picker opens at 23:59 from "11:59 PM", and 18:05 is
        // stored as "06:05 PM".
        pick(setting, R.id.textStartTime, 0, 0, 9, 30);
        assertEquals("09:30 AM", Preferences.getStringPreference(app, "START_TIME"));
        assertEquals("09:30 AM", start.getText().toString());
        pick(setting, R.id.textEndTime, 23, 59, 18, 5);
        assertEquals("06:05 PM", Preferences.getStringPreference(app, "END_TIME"));
        assertEquals("06:05 PM", end.getText().toString());

        toggle.performClick();
        assertFalse(Preferences.getBooleanPreference(app, "IS_NOTIFICATION"));
    }
}
