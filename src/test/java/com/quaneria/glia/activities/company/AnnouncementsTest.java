/*
 * Walks from the Misc tab to the announcement categories, a category's circulars, a circular's
 * detail and then the full-screen image or PDF viewer, both logged out and logged in as a member,
 * against the stub server. openCategories, openCategory and openCircular each click a row, follow
 * the Intent it started and wait for the next screen to load, so they chain in that order. row
 * finds a row by its visible title in either row layout, and titles joins the visible titles with
 * "|" so that the order can be checked in one assertion. Empty-category and offline cases are
 * covered too: offline, both list screens toast "No Internet" and request nothing.
 */
package com.quaneria.glia.activities.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneria.glia.R;
import com.quaneria.glia.ServerTest;
import com.quaneria.glia.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AnnouncementsTest extends ServerTest {

    /**
     * The application context used to build Intents directly and to reach the connectivity
     * service.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Misc tab -> cardAnnouncement -> the category list, loaded. */
    private AnnouncemetnCategoryActivity openCategories() {
        MainActivity main = openMisc();
        main.findViewById(R.id.cardAnnouncement).performClick();
        AnnouncemetnCategoryActivity categories = follow(main, AnnouncemetnCategoryActivity.class);
        // The category adapter is only set when the categories arrive, so waiting for it waits for
        // the load.
        waitUntil(() -> list(categories).getAdapter() != null);
        return categories;
    }

    /** Taps the category row with that title and opens the circulars screen it starts, loaded. */
    private AnnounceActivity openCategory(AnnouncemetnCategoryActivity categories, String title) {
        View row = row(categories, title);
        row.findViewById(R.id.card_category).performClick();
        AnnounceActivity circulars = follow(categories, AnnounceActivity.class);
        // The spinner hides once the request finishes, whether or not rows came back, as the
        // empty-category test also relies on.
        waitUntil(() -> circulars.findViewById(R.id.progressCircular).getVisibility() == View.GONE);
        return circulars;
    }

    private DetailAnnounceActivity openCircular(AnnounceActivity circulars, String title) {
        row(circulars, title).findViewById(R.id.cardCategory).performClick();
        return follow(circulars, DetailAnnounceActivity.class);
    }

    private static RecyclerView list(Activity activity) {
        // The category, circular and detail screens all use R.id.recyclerView for their lists.
        return activity.findViewById(R.id.recyclerView);
    }

    private static String titles(Activity activity, int textId) {
        RecyclerView rv = laidOut(list(activity));
        StringBuilder sb = new StringBuilder();
        // Only the children laid out on screen are counted, so titles lists the visible rows and
        // nothing scrolled out of view.
        for (int i = 0; i < rv.getChildCount(); i++) {
            sb.append(i == 0 ? "" : "|").append(((TextView) rv.getChildAt(i).findViewById(textId)).getText());
        }
        return sb.toString();
    }

    private static View row(Activity activity, String title) {
        RecyclerView rv = laidOut(list(activity));
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // Circular rows carry titleName and category rows carry text_dialog_city, so the
            // lookup uses whichever one the row has.
            TextView text = child.findViewById(child.findViewById(R.id.titleName) != null ? R.id.titleName : R.id.text_dialog_city);
            // contentEquals is used because getText returns a CharSequence, not a String.
            if (title.contentEquals(text.getText())) {
                return child;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void categoryToCircularTextAndImageFullScreen() {
        AnnouncemetnCategoryActivity categories = openCategories();
        assertEquals("Govt. Notifications|Association News|Events", titles(categories, R.id.text_dialog_city));
        AnnounceActivity circulars = openCategory(categories, "Govt. Notifications");
        // The category row passes its id, "1", to AnnounceActivity as a String extra.
        assertEquals("1", circulars.getIntent().getStringExtra("id"));
        // Logged out: only the public (type "0") circular of the category.
        assertEquals("Revised electricity tariff", titles(circulars, R.id.titleName));
        View row = row(circulars, "Revised electricity tariff");
        assertEquals("02 Apr 2024", ((TextView) row.findViewById(R.id.date)).getText().toString());
        // lbl stays hidden for this circular.
        assertEquals(View.GONE, row.findViewById(R.id.lbl).getVisibility());

        DetailAnnounceActivity detail = openCircular(circulars, "Revised electricity tariff");
        assertEquals("Revised electricity tariff", ((TextView) detail.findViewById(R.id.titleName)).getText().toString());
        assertEquals("The state has revised the industrial tariff.",
                ((TextView) detail.findViewById(R.id.desc)).getText().toString().trim());
        // The image view is shown because this circular has an image.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imagess).getVisibility());
        detail.findViewById(R.id.imagess).performClick();
        FullScreenImageActivity full = follow(detail, FullScreenImageActivity.class);
        // image_url is the server base URL followed by the file's path.
        assertEquals(server.baseUrl() + "files/circular-1.png", full.getIntent().getStringExtra("image_url"));
    }

    @Test
    public void loggedInMemberAlsoSeesMembersCircularAndOpensItsPdf() {
        logInAsMember();
        AnnounceActivity circulars = openCategory(openCategories(), "Govt. Notifications");
        // A member sees two circulars here, the newer one first, and only that newer one shows
        // lbl.
        assertEquals("GST return deadline|Revised electricity tariff", titles(circulars, R.id.titleName));
        assertEquals(View.VISIBLE, row(circulars, "GST return deadline").findViewById(R.id.lbl).getVisibility());

        DetailAnnounceActivity detail = openCircular(circulars, "GST return deadline");
        assertEquals(View.GONE, detail.findViewById(R.id.imagess).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.file).getVisibility());
        // viewPDF and file must both open the same PDF URL through ACTION_VIEW.
        for (int id : new int[]{R.id.viewPDF, R.id.file}) {
            detail.findViewById(id).performClick();
            Intent view = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(server.baseUrl() + "files/circular-2.pdf", view.getDataString());
        }
    }

    @Test
    public void scrolledDownRowsOfOlderCircularsDoNotShowNew() {
        logInAsMember();
        AnnounceActivity circulars = openCategory(openCategories(), "Events");
        RecyclerView rv = list(circulars);
        waitUntil(() -> rv.getChildCount() > 0);
        // Eight circulars, four fit: the newest (type "1") row is reused further down.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.lbl).getVisibility());
        while (rv.canScrollVertically(1)) {
            // Scrolling a quarter of the height at a time makes rows go off screen and get rebound
            // further down, so every rebound row is checked.
            rv.scrollBy(0, rv.getHeight() / 4);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                // Position 0 is the one row allowed to show lbl; a row being removed reports -1
                // and is skipped as well.
                if (rv.getChildAdapterPosition(row) > 0) {
                    // The row's title is given as the failure message, so a failing row can be
                    // identified.
                    assertEquals(text(row, R.id.titleName), View.GONE, row.findViewById(R.id.lbl).getVisibility());
                }
            }
        }
    }

    @Test
    public void mediaListImageOpensFullScreenAndPdfOpensViewer() {
        DetailAnnounceActivity detail = openCircular(openCategory(openCategories(), "Association News"), "Annual general meeting");
        RecyclerView media = laidOut(list(detail));
        assertEquals(View.VISIBLE, media.getVisibility());
        // The detail's media list has three items: the first is an image and the second is a PDF.
        assertEquals(3, media.getAdapter().getItemCount());

        View image = media.getChildAt(0).findViewById(R.id.img);
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        FullScreenImageActivity full = follow(detail, FullScreenImageActivity.class);
        assertEquals(server.baseUrl() + "files/circular-3a.png", full.getIntent().getStringExtra("image_url"));

        View pdf = media.getChildAt(1).findViewById(R.id.pdfView);
        assertEquals(View.VISIBLE, pdf.getVisibility());
        // A PDF item hides its img view and shows pdfView instead.
        assertEquals(View.GONE, media.getChildAt(1).findViewById(R.id.img).getVisibility());
        pdf.performClick();
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl() + "files/circular-3b.pdf", view.getDataString());
    }

    @Test
    public void categoryWithoutCircularsLeavesListEmpty() {
        // The stub server has no circulars for category "9".
        Intent intent = new Intent(app, AnnounceActivity.class).putExtra("id", "9");
        AnnounceActivity circulars = Robolectric.buildActivity(AnnounceActivity.class, intent).setup().get();
        waitUntil(() -> circulars.findViewById(R.id.progressCircular).getVisibility() == View.GONE);
        assertNull(list(circulars).getAdapter());
        // An empty category shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkBothScreensToastAndLoadNothing() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        AnnouncemetnCategoryActivity categories = Robolectric.setupActivity(AnnouncemetnCategoryActivity.class);
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        // Resetting the toast log means the next check proves that AnnounceActivity showed its own
        // toast.
        ShadowToast.reset();
        Intent intent = new Intent(app, AnnounceActivity.class).putExtra("id", "1");
        AnnounceActivity circulars = Robolectric.buildActivity(AnnounceActivity.class, intent).setup().get();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        // No request was started: the spinner every request shows stays hidden, and no list comes.
        waitUntil(() -> true);
        for (Activity screen : new Activity[]{categories, circulars}) {
            // The spinner is shown by every request, so a hidden spinner on both screens means
            // that no request was started.
            assertEquals(View.GONE, screen.findViewById(R.id.progressCircular).getVisibility());
            assertNull(list(screen).getAdapter());
        }
    }
}
