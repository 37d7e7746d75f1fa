/*
 * Checks that the card-payment screen reached from the Misc tab either loads its payment page in a
 * WebView or, with no active network, shows the no-network layout and loads nothing. Both tests go
 * through openFromMisc. It clicks the card, asserts that the started intent targets
 * PaymentActivity and builds the activity from that same intent, so any extras MainActivity puts
 * on it reach the screen.
 */
package com.quaneria.glia.activities.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import com.quaneria.glia.R;
import com.quaneria.glia.ServerTest;
import com.quaneria.glia.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PaymentActivityTest extends ServerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private PaymentActivity openFromMisc() {
        MainActivity main = openMisc();
        main.findViewById(R.id.cardOnlinePayment).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the visibility and URL
        // checks see the screen as it stands after resuming.
        return Robolectric.buildActivity(PaymentActivity.class, next).setup().get();
    }

    @Test
    public void loadsPaymentPage() {
        PaymentActivity payment = openFromMisc();
        WebView web = payment.findViewById(R.id.textWebView);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, payment.findViewById(R.id.layoutNoNet).getVisibility());
        assertEquals("https://payment.example/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withoutNetworkShowsNoNetLayout() {
        // The null network is set before openFromMisc builds the screen, so the missing connection
        // is already in place when the activity is created.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PaymentActivity payment = openFromMisc();
        WebView web = payment.findViewById(R.id.textWebView);
        assertEquals(View.VISIBLE, payment.findViewById(R.id.layoutNoNet).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertNull(shadowOf(web).getLastLoadedUrl());
    }
}
