/*
 * Robolectric tests of the home screen of MainActivity against the test server set up by
 * ServerTest. openHome starts the activity and waits until every pager and list in SECTIONS has an
 * adapter and the welcome text is filled. The helpers item, rowText and pageLink lay out a list or
 * swipe a pager so a row or page exists, then read its text or tap it and read the VIEW intent it
 * starts. The tests cover section counts and contents, tap targets and their links, helpline calls
 * with and without permissions, refresh, the top-banner rotation, and the no-network dialog.
 */
package com.quaneria.glia.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaneria.glia.R;
import com.quaneria.glia.ServerTest;
import com.quaneria.glia.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;


public class HomeFragmentTest extends ServerTest {

    /**
     * Ids of the eleven pagers and lists whose adapters are set only once their data has loaded;
     * allLoaded, the refresh test and the offline test all check this same set.
     */
    private static final int[] SECTIONS = {R.id.viewPagerTopPrime, R.id.recyclerViewCategories, R.id.viewPagerFixPrime1,
            R.id.viewPagerFixPrime2, R.id.viewPagerFixPrime3, R.id.viewPagerFixPrime4, R.id.viewPagerStripBanner,
            R.id.recyclerViewWebsite, R.id.viewPagerVisitingCard1, R.id.viewPagerVisitingCard2, R.id.recyclerViewHelpline};

    /**
     * Extra under which a permission request intent carries the permission names;
     * answerPermissionRequest copies it back into the answer.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /**
     * Set by openHome or by a test itself; every helper reads its views from this activity.
     */
    private MainActivity activity;

    private void openHome() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // The activity is returned before its data loads, so the assertions must not run until
        // allLoaded holds.
        waitUntil(this::allLoaded);
    }

    private boolean allLoaded() {
        for (int id : SECTIONS) {
            if (adapter(id) == null) {
                return false;
            }
        }
        // Adapters alone are not taken as a full load; the welcome text must be non-empty too.
        return text(R.id.textWelcomeMessage).length() > 0;
    }

    private RecyclerView.Adapter<?> adapter(int id) {
        View v = activity.findViewById(id);
        // Any view that is not a ViewPager2 is cast to RecyclerView, so each id passed in must be
        // one of the two kinds or this throws ClassCastException.
        return v instanceof ViewPager2 ? ((ViewPager2) v).getAdapter() : ((RecyclerView) v).getAdapter();
    }

    private int count(int id) {
        // Throws NullPointerException if the section has no adapter yet, so call it only after a
        // load has been waited for.
        return adapter(id).getItemCount();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    /** The item view at a position of a list, or the page of a pager after swiping to it. */
    private View item(int id, int position) {
        View v = activity.findViewById(id);
        RecyclerView rv;
        if (v instanceof ViewPager2) {
            ((ViewPager2) v).setCurrentItem(position, false);
            // ViewPager2 holds its pages in an inner RecyclerView, its first child, and that view
            // is measured and laid out here instead of the pager.
            rv = (RecyclerView) ((ViewPager2) v).getChildAt(0);
            // A page gets an exact 1080 by 300 size; setCurrentItem without smooth scroll makes
            // the chosen position the one laid out.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        } else {
            rv = (RecyclerView) v;
            // Unspecified height lets the list grow as tall as all its rows, so every position,
            // not only the first few, gets a view holder.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, and
        // this line would then throw.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int listId, int position, int textId) {
        return ((TextView) item(listId, position).findViewById(textId)).getText().toString();
    }

    /** Taps the view and returns the address of the ACTION_VIEW it starts. */
    private String linkOpenedBy(View view) {
        view.performClick();
        // Takes the intent off the recorded queue; if the tap started nothing it is null and the
        // next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private String pageLink(int pagerId, int position) {
        return linkOpenedBy(item(pagerId, position).findViewById(R.id.imageAds));
    }

    @Test
    public void homeShowsEverySection() {
        openHome();
        // Each count is the adapter's item count, i.e. the number of rows or pages in that
        // section.
        assertEquals(2, count(R.id.viewPagerTopPrime));
        // seven categories on the server, the first six shown
        assertEquals(6, count(R.id.recyclerViewCategories));
        // Expected titles in row order, positions 0 to 5.
        String[] categories = {"Chemicals", "Engineering", "Textiles", "Plastics", "Pharmaceuticals", "Food Processing"};
        for (int i = 0; i < categories.length; i++) {
            assertEquals(categories[i], rowText(R.id.recyclerViewCategories, i, R.id.titleName));
        }
        // the first four fixed-prime ads, one per pager: the ad, then its sublist
        assertEquals(2, count(R.id.viewPagerFixPrime1));
        // This pager has three pages, and the link checked below is on its last page, position 2.
        assertEquals(3, count(R.id.viewPagerFixPrime2));
        assertEquals(2, count(R.id.viewPagerFixPrime3));
        assertEquals(2, count(R.id.viewPagerFixPrime4));
        // Each pager's link is read from its ad image on the given page; the same sites reappear
        // below in the visiting-card pagers.
        assertEquals("http://www.acme-chem.example", pageLink(R.id.viewPagerFixPrime1, 0));
        assertEquals("http://bharat-eng.example", pageLink(R.id.viewPagerFixPrime2, 2));
        assertEquals("http://coastal.example", pageLink(R.id.viewPagerFixPrime3, 0));
        assertEquals("https://delta-dyes.example", pageLink(R.id.viewPagerFixPrime4, 1));
        assertEquals("Welcome to the Industries Association", text(R.id.textWelcomeMessage));
        assertEquals("The association brings together the manufacturers of the industrial estate.", text(R.id.textAbout));
        assertEquals(2, count(R.id.viewPagerStripBanner));
        assertEquals(2, count(R.id.recyclerViewWebsite));
        assertEquals("Ministry of MSME", rowText(R.id.recyclerViewWebsite, 0, R.id.textTitle));
        assertEquals("Pollution Control Board", rowText(R.id.recyclerViewWebsite, 1, R.id.textTitle));
        // cards 30..33: even ones in the first pager, odd ones in the second
        assertEquals(2, count(R.id.viewPagerVisitingCard1));
        assertEquals(2, count(R.id.viewPagerVisitingCard2));
        assertEquals("http://www.acme-chem.example", pageLink(R.id.viewPagerVisitingCard1, 0));
        assertEquals("http://coastal.example", pageLink(R.id.viewPagerVisitingCard1, 1));
        assertEquals("http://bharat-eng.example", pageLink(R.id.viewPagerVisitingCard2, 0));
        assertEquals("https://delta-dyes.example", pageLink(R.id.viewPagerVisitingCard2, 1));
        assertEquals(3, count(R.id.recyclerViewHelpline));
        assertEquals("Police 100", rowText(R.id.recyclerViewHelpline, 0, R.id.textTitle));
        assertEquals("Fire 101", rowText(R.id.recyclerViewHelpline, 1, R.id.textTitle));
        assertEquals("Ambulance 108", rowText(R.id.recyclerViewHelpline, 2, R.id.textTitle));
    }

    @Test
    public void pullToRefreshReloadsEverySection() throws Exception {
        openHome();
        // Adapter objects from the first load are kept so the wait below can tell, by identity,
        // that the refresh replaced each one.
        RecyclerView.Adapter<?>[] before = new RecyclerView.Adapter<?>[SECTIONS.length];
        for (int i = 0; i < SECTIONS.length; i++) {
            before[i] = adapter(SECTIONS[i]);
        }
        ((TextView) activity.findViewById(R.id.textWelcomeMessage)).setText("");
        pullToRefresh(activity);
        waitUntil(() -> {
            for (int i = 0; i < SECTIONS.length; i++) {
                if (adapter(SECTIONS[i]) == before[i]) {
                    return false;
                }
            }
            return text(R.id.textWelcomeMessage).length() > 0;
        });
        assertEquals("Welcome to the Industries Association", text(R.id.textWelcomeMessage));
        assertEquals(6, count(R.id.recyclerViewCategories));
        assertEquals(3, count(R.id.recyclerViewHelpline));
        // The refresh spinner must be stopped once the reload has finished.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipeToRefresh)).isRefreshing());
    }

    @Test
    public void bannerAndWebsiteTapsOpenTheirLinks() {
        openHome();
        assertEquals("http://bharat-eng.example", pageLink(R.id.viewPagerTopPrime, 0));
        assertEquals("http://coastal.example", pageLink(R.id.viewPagerTopPrime, 1));
        assertEquals("https://expo.example", pageLink(R.id.viewPagerStripBanner, 0));
        // A website row opens its link both from its title and, as the next lines show, from its
        // browse image.
        assertEquals("https://msme.example", linkOpenedBy(item(R.id.recyclerViewWebsite, 0).findViewById(R.id.textTitle)));
        assertEquals("http://pcb.example", linkOpenedBy(item(R.id.recyclerViewWebsite, 1).findViewById(R.id.textTitle)));
        assertEquals("http://pcb.example", linkOpenedBy(item(R.id.recyclerViewWebsite, 1).findViewById(R.id.browseImage)));
    }

    @Test
    public void helpLineDialsWhenCallAndStorageAreGranted() {
        // Both permissions are granted before the screen opens, so a tap on the call image dials
        // without showing a request screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openHome();
        item(R.id.recyclerViewHelpline, 2).findViewById(R.id.callImage).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:108", call.getDataString());
        // Only the call was started, with no permission request before or after it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Answers the permission screen's request as the system does. */
    private void answerPermissionRequest(Intent request, int... results) {
        // Names are copied from the request and the results follow the same order, so the first
        // result answers CALL_PHONE and the second WRITE_EXTERNAL_STORAGE.
        Intent answer = new Intent().putExtra(PERMISSION_NAMES, request.getStringArrayExtra(PERMISSION_NAMES))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Delivered as the result of the request activity, the way the request screen hands back
        // its answer.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
    }

    @Test
    public void helpLineAsksForPermissionsThenDialsTheRememberedNumber() {
        openHome();
        // Row 1 is the "Fire 101" entry, so its number is the one the later call must dial.
        item(R.id.recyclerViewHelpline, 1).findViewById(R.id.callImage).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.getStringArrayExtra(PERMISSION_NAMES));
        // While the request is open no call has been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The call permission is refused here, so the app shows a toast and dials nothing.
        answerPermissionRequest(request, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        assertEquals("Permission Denied, You cannot call", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the call alone is granted, storage is not: the remembered number is dialled all the same
        item(R.id.recyclerViewHelpline, 1).findViewById(R.id.callImage).performClick();
        request = shadowOf(activity).getNextStartedActivity();
        // The app's permission state is updated to match the granted result about to be delivered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        answerPermissionRequest(request, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        // The number dialled is 101, from the row tapped before the request, not one read afresh.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:101", call.getDataString());
        item(R.id.recyclerViewHelpline, 0).findViewById(R.id.callImage).performClick();
        // With CALL_PHONE now held, a tap on row 0 dials at once, even though storage is still not
        // granted.
        assertEquals("tel:100", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void topBannersTurnOneAtATimeAcrossARefreshAndStopWhenTheTabIsLeft() throws Exception {
        openHome();
        ViewPager2 pager = activity.findViewById(R.id.viewPagerTopPrime);
        // With two pages the top pager wraps from 1 back to 0, so four turns give 0, 1, 0, 1.
        assertEquals(Arrays.asList(0, 1, 0, 1), turns(pager, 5000, 4));
        RecyclerView.Adapter<?> before = pager.getAdapter();
        pullToRefresh(activity);
        // The refresh is done once the pager holds a new adapter object.
        waitUntil(() -> pager.getAdapter() != before);
        // The same sequence after the refresh shows the pager still moves exactly one page per
        // turn.
        assertEquals(Arrays.asList(0, 1, 0, 1), turns(pager, 5000, 4));
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navDirectory);
        // Once the tab is left the pager stays on page 1 for both turns.
        assertEquals(Arrays.asList(1, 1), turns(pager, 5000, 2));
    }

    @Test
    public void withoutNetworkOnlyTheDialogShowsUntilARefreshOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before the final refresh.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // No active network makes the device look offline to the app from its first start.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> true);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("Please check your internet connection",
                ((TextView) first.findViewById(android.R.id.message)).getText().toString());
        // Dismissed so that the dialog shown after the refresh can be told apart from this one.
        first.dismiss();

        pullToRefresh(activity);
        waitUntil(() -> true);
        Dialog second = ShadowDialog.getLatestDialog();
        // Refreshing offline shows a new dialog instead of reusing the first one.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        // Nothing loaded while offline: no section has an adapter and the welcome text stays
        // empty.
        for (int id : SECTIONS) {
            assertNull(adapter(id));
        }
        assertEquals("", text(R.id.textWelcomeMessage));

        shadowOf(cm).setActiveNetworkInfo(online);
        pullToRefresh(activity);
        // Back online, a single refresh fills every section.
        waitUntil(this::allLoaded);
        assertEquals(6, count(R.id.recyclerViewCategories));
    }
}
