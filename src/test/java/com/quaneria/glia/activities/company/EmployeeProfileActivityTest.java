/*
 * Checks the employee side of login. With an employee session written straight into Preferences,
 * the Misc tab's login card must open EmployeeProfileActivity, which loads that employee from the
 * fake server. One test takes a known employee through the profile fields, the QR screen and
 * logout. The other uses an id the server does not know and expects the server's message and a QR
 * image that does nothing.
 */
package com.quaneria.glia.activities.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quaneria.glia.R;
import com.quaneria.glia.ServerTest;
import com.quaneria.glia.activities.MainActivity;
import com.quaneria.glia.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EmployeeProfileActivityTest extends ServerTest {

    /**
     * Application context whose Preferences hold the session these tests write and then check
     * after logout.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The session MiscFragment.getEmployeeData stores, then the Misc tab's login card. */
    private EmployeeProfileActivity openProfileAsEmployee(String empId) {
        Preferences.setBooleanPreference(app, "IS_LOGIN", true);
        // ID and MEMBER_ID both carry the employee id.
        Preferences.setStringPreference(app, "ID", empId);
        Preferences.setStringPreference(app, "MEMBER_ID", empId);
        Preferences.setBooleanPreference(app, "IS_NOTIFICATION", true);
        Preferences.setStringPreference(app, "START_TIME", "12:00 AM");
        Preferences.setStringPreference(app, "END_TIME", "11:59 PM");
        // With this user type the login card must lead to EmployeeProfileActivity, which the
        // assertion below checks.
        Preferences.setStringPreference(app, "END_USER_TYPE", "employee");
        MainActivity main = openMisc();
        main.findViewById(R.id.cardLogin).performClick();
        // Waits until the start is queued. getNextStartedActivity then takes the intent off the
        // queue.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EmployeeProfileActivity.class.getName(), next.getComponent().getClassName());
        // Built from the queued intent so that any extras the Misc tab attached reach the profile.
        return Robolectric.buildActivity(EmployeeProfileActivity.class, next).setup().get();
    }

    @Test
    public void employeeSeesProfileOpensQrAndLogsOut() {
        EmployeeProfileActivity profile = openProfileAsEmployee("501");
        // The progress circle is hidden once the profile request has finished.
        waitUntil(() -> profile.findViewById(R.id.progressCircular).getVisibility() == View.GONE);
        assertEquals("Suresh Patel", text(profile, R.id.name));
        assertEquals("Acme Chemicals Pvt Ltd", text(profile, R.id.compnay));
        assertEquals("Supervisor", text(profile, R.id.textCategoryName));
        assertEquals("suresh@acme-chem.example", text(profile, R.id.textEmail));
        assertEquals("9123456780", text(profile, R.id.textPhone));
        // trim lets the address match even if the view adds whitespace around it.
        assertEquals("12 Ring Road, Surat", text(profile, R.id.textAddress).trim());

        profile.findViewById(R.id.qr_image).performClick();
        Intent qr = shadowOf(profile).getNextStartedActivity();
        assertEquals(QRActivity.class.getName(), qr.getComponent().getClassName());
        // The QR address is the server's base URL plus the stored file path.
        assertEquals(server.baseUrl() + "files/qr-emp-501.png", qr.getStringExtra("qrImage"));
        assertEquals("Suresh Patel", qr.getStringExtra("name"));
        // QRActivity built from the same intent must show the employee's name as its title.
        QRActivity qrActivity = Robolectric.buildActivity(QRActivity.class, qr).setup().get();
        assertEquals("Suresh Patel", text(qrActivity, R.id.textTitle));

        profile.findViewById(R.id.logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm click posted to the main looper before the preferences are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Preferences.getBooleanPreference(app, "IS_LOGIN"));
        assertEquals("N/A", Preferences.getStringPreference(app, "MEMBER_ID"));
        // An employee logout also resets END_USER_TYPE, on top of the flag and id cleared for
        // members.
        assertEquals("N/A", Preferences.getStringPreference(app, "END_USER_TYPE"));
        Intent main = shadowOf(profile).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void unknownEmployeeShowsServerMessageAndNoQr() {
        EmployeeProfileActivity profile = openProfileAsEmployee("999");
        waitUntil(() -> profile.findViewById(R.id.progressCircular).getVisibility() == View.GONE);
        // For an unknown id, the server's message is shown as a toast and the name stays empty.
        assertEquals("Employee not found", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(profile, R.id.name));
        profile.findViewById(R.id.qr_image).performClick();
        // With no employee loaded, tapping the QR image starts nothing.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }
}
