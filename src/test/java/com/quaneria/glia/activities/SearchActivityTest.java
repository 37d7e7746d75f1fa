/*
 * Opens SearchActivity from MainActivity's header search icon and exercises its typed search
 * against the stub server, covering the company and tag results, the tag listing, company details,
 * the two-character minimum, error and no-match states, banner strips and offline behaviour.
 * openSearch clicks the icon and starts the Intent it queued, click fires a view inside a row and
 * returns the Intent that click started, and openDetail checks the target, starts
 * CompanyDetailActivity and waits for its name to be filled. Tests that point
 * Constants.WebServicePath at an unserved path get error statuses, and pointAtStubServer brings
 * back the served path.
 */
package com.quaneria.glia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quaneria.glia.R;
import com.quaneria.glia.ServerTest;
import com.quaneria.glia.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SearchActivityTest extends ServerTest {

    /** Opens SearchActivity as the user does: MainActivity's header search icon. */
    private static SearchActivity openSearch() {
        return openSearch(Robolectric.setupActivity(MainActivity.class));
    }

    private static SearchActivity openSearch(MainActivity main) {
        main.findViewById(R.id.imageSearch).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checking the target here makes a wrong search-icon wiring fail at once.
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity activity, int id) {
        return laidOut(activity.findViewById(id));
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers pass a list that has already been laid out.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a row and returns the Intent it started. */
    private static Intent click(Activity activity, View row, int id) {
        row.findViewById(id).performClick();
        // This is null if the click started nothing, and the caller's next step then fails.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static CompanyDetailActivity openDetail(Intent intent) {
        assertEquals(CompanyDetailActivity.class.getName(), intent.getComponent().getClassName());
        CompanyDetailActivity detail = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
        // The company name is empty until the detail response arrives, so its length is used as
        // the sign that the detail has loaded.
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.textCompanyName).length() > 0);
        return detail;
    }

    @Test
    public void companyNameListsTheCompanyAndOpensItsDetail() {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.inputSearch)).setText("acme");
        // The results adapter is only set when a search returns matches, so a non-null adapter
        // means the response arrived.
        waitUntil(() -> ((RecyclerView) search.findViewById(R.id.searchResultRecyclerView)).getAdapter() != null);
        RecyclerView rv = list(search, R.id.searchResultRecyclerView);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Acme Chemicals Pvt Ltd", text(row(rv, 0), R.id.textData));

        Intent intent = click(search, row(rv, 0), R.id.cardSearchData);
        // A company result sends its com_id and cat_id to the detail screen as String extras.
        assertEquals("101", intent.getStringExtra("com_id"));
        assertEquals("1", intent.getStringExtra("cat_id"));
        CompanyDetailActivity detail = openDetail(intent);
        assertEquals("Acme Chemicals Pvt Ltd", text(detail.getWindow().getDecorView(), R.id.textCompanyName));
        // The detail screen puts "Member Id: " in front of the company id.
        assertEquals("Member Id: 101", text(detail.getWindow().getDecorView(), R.id.textMemberName));
    }

    @Test
    public void tagListsTheCompaniesCarryingItEachOpeningItsDetail() {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.inputSearch)).setText("paint");
        waitUntil(() -> ((RecyclerView) search.findViewById(R.id.searchResultRecyclerView)).getAdapter() != null);
        RecyclerView rv = list(search, R.id.searchResultRecyclerView);
        assertEquals(1, rv.getAdapter().getItemCount());
        // A tag match shows the tag itself as the row text, not a company name.
        assertEquals("paint", text(row(rv, 0), R.id.textData));

        Intent intent = click(search, row(rv, 0), R.id.cardSearchData);
        assertEquals(SearchListingActivity.class.getName(), intent.getComponent().getClassName());
        // type "Tag" and the tag text tell SearchListingActivity which companies to list.
        assertEquals("paint", intent.getStringExtra("tag"));
        assertEquals("Tag", intent.getStringExtra("type"));
        SearchListingActivity listing = Robolectric.buildActivity(SearchListingActivity.class, intent).setup().get();
        waitUntil(() -> ((RecyclerView) listing.findViewById(R.id.companiesRecyclerView)).getAdapter() != null);
        RecyclerView companies = list(listing, R.id.companiesRecyclerView);
        assertEquals(2, companies.getAdapter().getItemCount());
        // Pairs of com_id and name, in the order the listing shows them.
        String[][] expected = {{"101", "Acme Chemicals Pvt Ltd"}, {"104", "Delta Dyes & Pigments"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][1], text(row(companies, i), R.id.textCompanyName));
            Intent open = click(listing, row(companies, i), R.id.cardCompany);
            assertEquals(expected[i][0], open.getStringExtra("com_id"));
            // Each company's detail receives the same cat_id that the listing itself was given.
            assertEquals(intent.getStringExtra("cat_id"), open.getStringExtra("cat_id"));
            assertEquals(expected[i][1], text(openDetail(open).getWindow().getDecorView(), R.id.textCompanyName));
        }
    }

    @Test
    public void onlyMultiCharacterInputSearchesAndNoMatchShowsTheError() {
        SearchActivity search = openSearch();
        EditText input = search.findViewById(R.id.inputSearch);
        View progress = search.findViewById(R.id.progressCircular);
        TextView error = search.findViewById(R.id.textSearchError);
        RecyclerView rv = search.findViewById(R.id.searchResultRecyclerView);

        // One typed character, or clearing the box, sends nothing.
        input.setText("a");
        input.setText("");
        // After the box is cleared the spinner is still hidden, so neither change started a
        // request.
        assertEquals(View.GONE, progress.getVisibility());
        // settle lets pending work finish, so a null adapter below means that no search was sent.
        settle();
        assertNull(rv.getAdapter());
        assertEquals(View.GONE, error.getVisibility());

        input.setText("zzzz");
        // Four characters show the spinner at once, which means the request starts on the text
        // change itself.
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("No results found", error.getText().toString());
        // No match hides the spinner, shows the error text and leaves the list without an adapter.
        assertEquals(View.GONE, progress.getVisibility());
        assertNull(rv.getAdapter());
    }

    @Test
    public void typingOneCharacterAtATimeSearchesOnceTheTextHasTwo() {
        SearchActivity search = openSearch();
        EditText input = search.findViewById(R.id.inputSearch);
        View progress = search.findViewById(R.id.progressCircular);
        // "a" alone sends nothing, and from "ac" on each change has two or more characters;
        // waiting after each one lets every reply land before the next letter, so the last list
        // shown is the one for "acme".
        for (char c : "acme".toCharArray()) {
            input.append(String.valueOf(c));
            waitUntil(() -> progress.getVisibility() == View.GONE);
        }
        RecyclerView rv = list(search, R.id.searchResultRecyclerView);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Acme Chemicals Pvt Ltd", text(row(rv, 0), R.id.textData));
    }

    @Test
    public void aLaterFailedOrEmptySearchLeavesNoDeadRows() {
        SearchActivity search = openSearch();
        EditText input = search.findViewById(R.id.inputSearch);
        View progress = search.findViewById(R.id.progressCircular);
        input.setText("acme");
        waitUntil(() -> ((RecyclerView) search.findViewById(R.id.searchResultRecyclerView)).getAdapter() != null);
        // an error status keeps the shown rows, and they still open their company
        Constants.WebServicePath = server.baseUrl() + "Missing/Service/";
        // This search gets an error status, and the rows from "acme" must stay in place.
        input.setText("acme chemicals");
        waitUntil(() -> progress.getVisibility() == View.GONE);
        RecyclerView rv = list(search, R.id.searchResultRecyclerView);
        assertEquals("101", click(search, row(rv, 0), R.id.cardSearchData).getStringExtra("com_id"));
        // no match hides them
        pointAtStubServer();
        // With the served path back in place, "zzzz" returns no match.
        input.setText("zzzz");
        waitUntil(() -> search.findViewById(R.id.textSearchError).getVisibility() == View.VISIBLE);
        // The list that was shown is hidden, so rows from the earlier search cannot be tapped.
        assertEquals(View.GONE, rv.getVisibility());
    }

    @Test
    public void bannerStripsTurnOneBannerAtATimeUntilTheirScreenCloses() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.imageSearch).performClick();
        assertBannersTurnUntilClosed(Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup());
        // The listing is started directly with the extras the tag row sends, with company_id left
        // empty.
        Intent paint = new Intent(RuntimeEnvironment.getApplication(), SearchListingActivity.class)
                .putExtra("company_id", "").putExtra("tag", "paint").putExtra("type", "Tag").putExtra("cat_id", "1");
        assertBannersTurnUntilClosed(Robolectric.buildActivity(SearchListingActivity.class, paint).setup());
    }

    @Test
    public void scrolledDownCompaniesWithoutALogoShowTheAppLogoNotAnEarlierOne() {
        // "turning": Bharat Engineering Works, with a logo, then seven companies without one
        Intent turning = new Intent(RuntimeEnvironment.getApplication(), SearchListingActivity.class)
                .putExtra("company_id", "").putExtra("tag", "turning").putExtra("type", "Tag").putExtra("cat_id", "2");
        SearchListingActivity listing = Robolectric.buildActivity(SearchListingActivity.class, turning).setup().get();
        assertRowsWithoutPictureShowTheLogo(listing.findViewById(R.id.companiesRecyclerView), R.id.imageCompany,
                R.id.textCompanyName, 1);
    }

    @Test
    public void errorStatusOnlyHidesTheSpinner() {
        SearchActivity search = openSearch();
        // The path is changed only after opening, so MainActivity and SearchActivity load normally
        // and only the typed search gets the error status.
        Constants.WebServicePath = server.baseUrl() + "Missing/Service/";
        View progress = search.findViewById(R.id.progressCircular);
        ((EditText) search.findViewById(R.id.inputSearch)).setText("acme");
        waitUntil(() -> progress.getVisibility() == View.GONE);
        // An error status does not show the "No results found" text; it only hides the spinner.
        assertEquals(View.GONE, search.findViewById(R.id.textSearchError).getVisibility());
        assertNull(((RecyclerView) search.findViewById(R.id.searchResultRecyclerView)).getAdapter());
    }

    @Test
    public void offlineSearchShowsNoDialogNorBannersButItsListingShowsTheDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Kept as the dialog MainActivity shows offline, so the checks below can tell whether any
        // later screen showed its own.
        Dialog homeDialog = ShadowDialog.getLatestDialog();
        SearchActivity search = openSearch(main);
        settle();
        // The latest dialog is still MainActivity's one, so SearchActivity showed none.
        assertSame(homeDialog, ShadowDialog.getLatestDialog());
        assertNull(((ViewPager2) search.findViewById(R.id.viewPagerMasterFixPrime)).getAdapter());

        // Typing still searches (the screen does not check the network for it).
        ((EditText) search.findViewById(R.id.inputSearch)).setText("paint");
        // Offline, the typed search still gets results from the stub server.
        waitUntil(() -> ((RecyclerView) search.findViewById(R.id.searchResultRecyclerView)).getAdapter() != null);
        Intent intent = click(search, row(list(search, R.id.searchResultRecyclerView), 0), R.id.cardSearchData);
        SearchListingActivity listing = Robolectric.buildActivity(SearchListingActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A different dialog means that SearchListingActivity showed its own.
        assertNotSame(homeDialog, dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Please check your internet connection",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, listing.findViewById(R.id.progressCircular).getVisibility());
        // After settle, null adapters mean that the listing requested neither companies nor
        // banners.
        settle();
        assertNull(((RecyclerView) listing.findViewById(R.id.companiesRecyclerView)).getAdapter());
        assertNull(((ViewPager2) listing.findViewById(R.id.viewPagerMasterFixPrime)).getAdapter());
    }
}
