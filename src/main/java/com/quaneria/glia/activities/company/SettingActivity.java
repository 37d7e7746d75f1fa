/*
 * Loads three stored settings into the switch and the two time labels, and writes each change back
 * through Preferences as it happens, with no save step. Both time labels share pickTime, which
 * parses and formats with the single timeFormat, so stored values keep the text form that is read
 * back later.
 */
package com.quaneria.glia.activities.company;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.quaneria.glia.R;
import com.quaneria.glia.databinding.ActivitySettingBinding;
import com.quaneria.glia.utils.Constants;
import com.quaneria.glia.utils.Preferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Edits what MyFirebaseMessagingService reads: the notification switch and the daily window,
 * START_TIME and END_TIME in the "hh:mm aa" form. Every change is stored at once.
 */
public class SettingActivity extends AppCompatActivity {
    ActivitySettingBinding settingBinding;
    /**
     * Locale.ENGLISH keeps the AM/PM marker and digits in English whatever the device locale, so
     * stored strings parse the same way on every device.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);

        settingBinding.textTitle.setText("Setting");
        settingBinding.imageBack.setOnClickListener(v -> finish());

        settingBinding.switchNotification.setChecked(Preferences.getBooleanPreference(this, Constants.KEY_IS_NOTIFICATION));
        settingBinding.switchNotification.setOnCheckedChangeListener((buttonView, isChecked) ->
                Preferences.setBooleanPreference(this, Constants.KEY_IS_NOTIFICATION, isChecked));

        settingBinding.textStartTime.setText(Preferences.getStringPreference(this, Constants.KEY_START_TIME));
        settingBinding.textEndTime.setText(Preferences.getStringPreference(this, Constants.KEY_END_TIME));
        settingBinding.textStartTime.setOnClickListener(v -> pickTime(settingBinding.textStartTime, Constants.KEY_START_TIME));
        settingBinding.textEndTime.setOnClickListener(v -> pickTime(settingBinding.textEndTime, Constants.KEY_END_TIME));
    }

    /**
     * Opens the picker at the stored time (now, if the stored value does not parse) and stores
     * the picked time under key.
     */
    private void pickTime(TextView target, String key) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Only HOUR_OF_DAY and MINUTE of this calendar are read afterwards, so the date part
            // that the parsed value carries does not matter.
            calendar.setTime(timeFormat.parse(Preferences.getStringPreference(this, key)));
        } catch (ParseException ignored) {
        }
        // The picker returns a 24-hour hour, so 14 and 5 become "02:05 PM" before storing; the
        // final false shows the dialog in 12-hour mode to match that form.
        new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            String time = timeFormat.format(calendar.getTime());
            Preferences.setStringPreference(this, key, time);
            target.setText(time);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }
}
