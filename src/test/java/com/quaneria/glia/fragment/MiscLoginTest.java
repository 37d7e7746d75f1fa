/*
 * Robolectric tests of the Company Login dialog on MainActivity, run against the test server from
 * ServerTest. enterNumber opens the dialog, types a number and sends it; logIn then waits for the
 * login to restart MainActivity, checks the restart intent and builds the new activity from it.
 * The tests check the preferences a successful login stores, the cards shown after login as a
 * member or as an employee, and the messages for bad numbers and codes. runUntilCodeSent steps the
 * main looper by hand so a typed code can be tried before the automatic SMS delivery runs.
 */
package com.quaneria.glia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.PhoneAuthProvider;
import com.quaneria.glia.R;
import com.quaneria.glia.ServerTest;
import com.quaneria.glia.activities.MainActivity;
import com.quaneria.glia.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MiscLoginTest extends ServerTest {

    /**
     * Application context used to read the preferences the login writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Taps the Company Login card, types the number into its dialog and taps Send OTP. */
    private static AlertDialog enterNumber(MainActivity main, String number) {
        main.findViewById(R.id.cardLogin).performClick();
        // The dialog may not exist yet right after the tap, so the wait comes before it is read.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.mobile)).setText(number);
        dialog.findViewById(R.id.btn_yes).performClick();
        return dialog;
    }

    /** Logs in through the dialog and starts the MainActivity that the login restarts. */
    private static MainActivity logIn(String number) {
        MainActivity main = openMisc();
        enterNumber(main, number);
        // Peeks without consuming, so the next line still takes the same intent.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The restart carries the flag extra "1".
        assertEquals("1", started.getStringExtra("flag"));
        // The activity is built from the started intent so it sees the same extras a real restart
        // would pass.
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    private String loginCard(MainActivity main) {
        return ((TextView) main.findViewById(R.id.login_msg)).getText().toString();
    }

    @Test
    public void memberLogsInWithTheSmsCode() {
        MainActivity main = logIn("9876543210");
        assertTrue(Preferences.getBooleanPreference(app, "IS_LOGIN"));
        assertEquals("101", Preferences.getStringPreference(app, "ID"));
        assertEquals("1", Preferences.getStringPreference(app, "MEMBER_ID"));
        assertEquals("Acme Chemicals Pvt Ltd", Preferences.getStringPreference(app, "COMPANY_NAME"));
        assertEquals("member", Preferences.getStringPreference(app, "END_USER_TYPE"));
        // A member sees the employee card and no longer the register card.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cardEmployee).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cardRegister).getVisibility());
        assertEquals(app.getString(R.string.view_profile), loginCard(main));
    }

    @Test
    public void employeeLogsInWithTheSmsCode() {
        MainActivity main = logIn("9123456780");
        assertTrue(Preferences.getBooleanPreference(app, "IS_LOGIN"));
        assertEquals("501", Preferences.getStringPreference(app, "ID"));
        assertEquals("employee", Preferences.getStringPreference(app, "END_USER_TYPE"));
        // For an employee the employee card stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.cardEmployee).getVisibility());
        assertEquals(app.getString(R.string.view_profile), loginCard(main));
    }

    @Test
    public void numberIsCheckedBeforeAnyCodeIsSent() {
        MainActivity main = openMisc();
        // An empty number is refused at once, with a toast.
        AlertDialog dialog = enterNumber(main, "");
        assertEquals("Please enter mobile number", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.mobile)).setText("98765");
        dialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("Enter valid mobile", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.mobile)).setText("9000000001");
        dialog.findViewById(R.id.btn_yes).performClick();
        waitUntil(() -> "Mobile number is not registered".equals(ShadowToast.getTextOfLatestToast()));
        // The code field stays hidden, the dialog stays open, nothing is stored and no restart is
        // started.
        assertEquals(View.GONE, dialog.findViewById(R.id.otp).getVisibility());
        assertTrue(dialog.isShowing());
        assertFalse(Preferences.getBooleanPreference(app, "IS_LOGIN"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The stand-in posts onCodeSent and then the automatic SMS delivery to the main thread, one
     * right after the other. This runs the main looper one task at a time, as the server's answer
     * arrives, up to and including onCodeSent, and leaves the SMS delivery queued.
     */
    private static void runUntilCodeSent() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Gives up after 15 seconds of wall time and fails the test.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                // An idle looper means no answer has been posted yet, so the thread sleeps briefly
                // and checks again.
                Thread.sleep(10);
                continue;
            }
            // Reads the head of the main message queue, the next message to run, by reflection.
            Message next = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
            // A callback whose class name starts with PhoneAuthProvider's name is taken as the
            // onCodeSent task.
            boolean codeSent = next != null && next.getCallback() != null
                    && next.getCallback().getClass().getName().startsWith(PhoneAuthProvider.class.getName());
            // The task is run before returning, so when codeSent is true onCodeSent has already
            // run.
            looper.runOneTask();
            if (codeSent) {
                return;
            }
        }
        fail("code not sent in time");
    }

    /**
     * A user who types before the SMS is read: an empty, a short and a wrong 6-digit code are
     * refused, and the SMS that arrives afterwards still logs in.
     */
    @Test
    public void typedCodeIsCheckedUntilTheSmsArrives() throws InterruptedException {
        MainActivity main = openMisc();
        AlertDialog dialog = enterNumber(main, "9876543210");
        EditText otp = dialog.findViewById(R.id.otp);
        runUntilCodeSent();
        // After onCodeSent the code field is shown, still empty.
        assertEquals(View.VISIBLE, otp.getVisibility());
        assertEquals("", otp.getText().toString());

        dialog.findViewById(R.id.btn_verify).performClick();
        // An empty code is refused with a toast.
        assertEquals("Please enter OTP", ShadowToast.getTextOfLatestToast());
        otp.setText("123");
        dialog.findViewById(R.id.btn_verify).performClick();
        // A code shorter than six digits sets an error on the field.
        assertEquals("Enter valid code", otp.getError().toString());
        otp.setText("000000");
        // Six digits pass the local checks, so this code goes to verification.
        dialog.findViewById(R.id.btn_verify).performClick();

        // The wrong code is refused with this toast.
        waitUntil(() -> ShadowToast.showedToast("Invalid code entered..."));
        // The queued SMS delivery still completes the login and restarts MainActivity.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(Preferences.getBooleanPreference(app, "IS_LOGIN"));
    }
}
