/*
 * Tests the Directory tab and the CompaniesActivity and CompanyDetailActivity it leads to. It
 * covers the category grid, a category's companies spread over three RecyclerViews, its banner and
 * visiting-card ViewPager2s, the rotating master prime banners, pull to refresh, and the offline
 * dialogs. The helpers treat a RecyclerView and a ViewPager2 alike: adapter and count read either,
 * item lays the list out and returns the row view at a position, and companyNames reads every name
 * in one list. Screens are opened by clicking a row and building the next activity from the intent
 * it started, so extras arrive as the clicked code set them.
 */
package com.quaneria.glia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaneria.glia.R;
import com.quaneria.glia.ServerTest;
import com.quaneria.glia.activities.CompaniesActivity;
import com.quaneria.glia.activities.CompanyDetailActivity;
import com.quaneria.glia.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DirectoryFragmentTest extends ServerTest {

    /**
     * The three company lists, checked together because a category's companies fill them in order
     * and an empty result hides all three.
     */
    private static final int[] COMPANY_LISTS = {R.id.companiesRecyclerView1, R.id.companiesRecyclerView2,
            R.id.companiesRecyclerView3};

    private static RecyclerView.Adapter<?> adapter(Activity activity, int id) {
        View v = activity.findViewById(id);
        // ViewPager2 is not itself a RecyclerView, so its adapter is read from the pager. Any
        // other id is cast to RecyclerView, and a view of another type would throw
        // ClassCastException.
        return v instanceof ViewPager2 ? ((ViewPager2) v).getAdapter() : ((RecyclerView) v).getAdapter();
    }

    private static int count(Activity activity, int id) {
        // A list whose adapter is not set yet counts as zero, so waitUntil conditions can poll
        // before data arrives without a separate null check.
        return adapter(activity, id) == null ? 0 : adapter(activity, id).getItemCount();
    }

    private static View item(Activity activity, int id, int position) {
        View v = activity.findViewById(id);
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0, and that inner list
        // is what gets measured and searched for the view holder.
        RecyclerView rv = v instanceof ViewPager2 ? (RecyclerView) ((ViewPager2) v).getChildAt(0) : (RecyclerView) v;
        if (v instanceof ViewPager2) {
            ((ViewPager2) v).setCurrentItem(position, false);
        }
        // A pager is given a fixed 300-pixel height for one page at a time. A plain list gets an
        // UNSPECIFIED height so it grows to hold every row and any position can be found after
        // layout.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), v instanceof ViewPager2
                ? View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // An out-of-range position yields a null view holder, and reading itemView then throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> companyNames(Activity activity, int listId) {
        List<String> names = new ArrayList<>();
        // count is read again on every pass, but item only lays out and pages, so the bound stays
        // the same through the loop.
        for (int i = 0; i < count(activity, listId); i++) {
            names.add(text(item(activity, listId, i), R.id.textCompanyName));
        }
        return names;
    }

    private static MainActivity openDirectory() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navDirectory);
        // The tab counts as loaded once the category grid has at least one row.
        waitUntil(() -> count(main, R.id.categoriesRecyclerView) > 0);
        return main;
    }

    /** Taps a category card and starts the screen it asks for. */
    private static CompaniesActivity openCategory(MainActivity main, int position) {
        item(main, R.id.categoriesRecyclerView, position).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CompaniesActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CompaniesActivity.class, intent).setup().get();
    }

    @Test
    public void directoryListsAllCategoriesAndACategoryItsCompaniesAndAds() {
        MainActivity main = openDirectory();
        String[] names = {"Chemicals", "Engineering", "Textiles", "Plastics", "Pharmaceuticals", "Food Processing", "Packaging"};
        assertEquals(names.length, count(main, R.id.categoriesRecyclerView));
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(item(main, R.id.categoriesRecyclerView, i), R.id.titleName));
        }

        item(main, R.id.categoriesRecyclerView, 1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The second card, Engineering, must carry cat_id "2" and its name as extras, and both are
        // read by CompaniesActivity.
        assertEquals("2", intent.getStringExtra("cat_id"));
        assertEquals("Engineering", intent.getStringExtra("cat_name"));
        CompaniesActivity companies = Robolectric.buildActivity(CompaniesActivity.class, intent).setup().get();
        // Each list and pager is filled separately, so the wait names the last company list and
        // all four ad pagers before any of them is checked.
        waitUntil(() -> count(companies, R.id.companiesRecyclerView3) > 0 && count(companies, R.id.viewPagerTopBanner) > 0
                && count(companies, R.id.viewPagerFixBanner) > 0 && count(companies, R.id.viewPagerVisitingCard1) > 0
                && count(companies, R.id.viewPagerMasterFixPrime) > 0);
        assertEquals("Engineering", ((TextView) companies.findViewById(R.id.textTitle)).getText().toString());
        // eleven companies: the first five, the next five, the rest
        assertEquals(Arrays.asList("Bharat Engineering Works", "Helix Compressors", "Kestrel Hydraulics", "Meridian Tools",
                "Nova Gears"), companyNames(companies, R.id.companiesRecyclerView1));
        assertEquals(Arrays.asList("Orbit Castings", "Pioneer Springs", "Sigma Pumps", "Titan Bearings", "Vega Turbines"),
                companyNames(companies, R.id.companiesRecyclerView2));
        assertEquals(Arrays.asList("Zenith Fasteners"), companyNames(companies, R.id.companiesRecyclerView3));
        View first = item(companies, R.id.companiesRecyclerView1, 0);
        assertEquals("Fabricator", text(first, R.id.textTagLine));
        // The address keeps a line break between its parts, and only surrounding whitespace is
        // trimmed before comparing.
        assertEquals("Shed 7, Road No. 3,\nIndustrial Estate, Surat", text(first, R.id.textAddress).trim());
        for (int id : COMPANY_LISTS) {
            assertEquals(View.VISIBLE, companies.findViewById(id).getVisibility());
        }
        // the category's ads (one top banner, one fixed prime, one visiting card) and the three master prime ads
        assertEquals(1, count(companies, R.id.viewPagerTopBanner));
        assertEquals(1, count(companies, R.id.viewPagerFixBanner));
        assertEquals(1, count(companies, R.id.viewPagerVisitingCard1));
        // The second visiting-card pager has no items for this category, while the first has one.
        assertEquals(0, count(companies, R.id.viewPagerVisitingCard2));
        assertEquals(3, count(companies, R.id.viewPagerMasterFixPrime));
        // Tapping a banner starts an intent whose data is the advertiser's web address, read back
        // with getDataString.
        item(companies, R.id.viewPagerTopBanner, 0).performClick();
        assertEquals("http://bharat-eng.example", shadowOf(companies).getNextStartedActivity().getDataString());
        item(companies, R.id.viewPagerMasterFixPrime, 0).performClick();
        assertEquals("http://www.acme-chem.example", shadowOf(companies).getNextStartedActivity().getDataString());

        item(companies, R.id.companiesRecyclerView3, 0).performClick();
        Intent detail = shadowOf(companies).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The third list's only row is Zenith Fasteners. Its intent carries that company's com_id
        // and the category's cat_id, and the detail screen loads from both.
        assertEquals("114", detail.getStringExtra("com_id"));
        assertEquals("2", detail.getStringExtra("cat_id"));
        CompanyDetailActivity shown = Robolectric.buildActivity(CompanyDetailActivity.class, detail).setup().get();
        // The detail name is filled only after that screen's request answers, so the wait is for
        // non-empty text.
        waitUntil(() -> text(shown, R.id.textCompanyName).length() > 0);
        assertEquals("Zenith Fasteners", text(shown, R.id.textCompanyName));
    }

    @Test
    public void fewCompaniesFillOnlyTheFirstListAndMissingAdsOrCompaniesAreHidden() {
        MainActivity main = openDirectory();
        // Textiles: two companies and no ads of its own
        CompaniesActivity textiles = openCategory(main, 2);
        // For a category without its own ads, the banner and visiting-card pagers become GONE,
        // while the master prime pager still fills.
        waitUntil(() -> count(textiles, R.id.companiesRecyclerView1) > 0
                && textiles.findViewById(R.id.viewPagerTopBanner).getVisibility() == View.GONE
                && textiles.findViewById(R.id.viewPagerFixBanner).getVisibility() == View.GONE
                && textiles.findViewById(R.id.viewPagerVisitingCard1).getVisibility() == View.GONE
                && count(textiles, R.id.viewPagerMasterFixPrime) > 0);
        assertEquals(Arrays.asList("Coastal Textiles", "Delta Dyes & Pigments"),
                companyNames(textiles, R.id.companiesRecyclerView1));
        assertEquals(View.GONE, textiles.findViewById(R.id.companiesRecyclerView2).getVisibility());
        assertEquals(View.GONE, textiles.findViewById(R.id.companiesRecyclerView3).getVisibility());
        assertEquals(View.GONE, textiles.findViewById(R.id.viewPagerVisitingCard2).getVisibility());
        assertEquals(View.GONE, textiles.findViewById(R.id.textCompaniesError).getVisibility());

        // Packaging: no companies at all
        CompaniesActivity packaging = openCategory(main, 6);
        // With no companies, the error text shows company_not_found, and all three lists and the
        // progress circle are hidden.
        waitUntil(() -> packaging.findViewById(R.id.textCompaniesError).getVisibility() == View.VISIBLE);
        assertEquals(packaging.getString(R.string.company_not_found),
                ((TextView) packaging.findViewById(R.id.textCompaniesError)).getText().toString());
        for (int id : COMPANY_LISTS) {
            assertEquals(View.GONE, packaging.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, packaging.findViewById(R.id.progressCircular).getVisibility());
    }

    @Test
    public void masterPrimeBannersTurnOneAtATimeAcrossARefreshAndStopWhenTheScreenCloses() throws Exception {
        MainActivity main = openDirectory();
        item(main, R.id.categoriesRecyclerView, 1).performClick();
        ActivityController<CompaniesActivity> controller = Robolectric.buildActivity(CompaniesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ViewPager2 pager = controller.get().findViewById(R.id.viewPagerMasterFixPrime);
        waitUntil(() -> pager.getAdapter() != null);
        // Six reported positions cycle 0, 1, 2 and then back to 0, so with three master prime ads
        // the rotation wraps after the last one and moves a single page at each turn.
        assertEquals(Arrays.asList(0, 1, 2, 0, 1, 2), turns(pager, 4000, 6));
        // Keeping the old adapter lets the wait spot the refresh's new adapter by identity. The
        // rotation check after it gets the controller rather than the activity.
        RecyclerView.Adapter<?> before = pager.getAdapter();
        pullToRefresh(controller.get());
        waitUntil(() -> pager.getAdapter() != before);
        assertBannersTurnUntilClosed(controller);
    }

    @Test
    public void aRefreshShowsOnlyWhatItsAnswerHolds() throws Exception {
        CompaniesActivity companies = openCategory(openDirectory(), 1);
        waitUntil(() -> count(companies, R.id.companiesRecyclerView3) > 0);
        // the screen asks again, now for Packaging, which has no companies
        companies.getIntent().putExtra("cat_id", "7");
        pullToRefresh(companies);
        waitUntil(() -> companies.findViewById(R.id.textCompaniesError).getVisibility() == View.VISIBLE);
        for (int id : COMPANY_LISTS) {
            assertEquals(View.GONE, companies.findViewById(id).getVisibility());
        }
        // and then for Textiles, whose two companies fill the first list alone
        companies.getIntent().putExtra("cat_id", "3");
        pullToRefresh(companies);
        // The error hides only once the Textiles answer arrives. Rows from the earlier Engineering
        // load must not linger, so the second and third lists stay GONE.
        waitUntil(() -> companies.findViewById(R.id.textCompaniesError).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("Coastal Textiles", "Delta Dyes & Pigments"),
                companyNames(companies, R.id.companiesRecyclerView1));
        assertEquals(View.VISIBLE, companies.findViewById(R.id.companiesRecyclerView1).getVisibility());
        assertEquals(View.GONE, companies.findViewById(R.id.companiesRecyclerView2).getVisibility());
        assertEquals(View.GONE, companies.findViewById(R.id.companiesRecyclerView3).getVisibility());
    }

    @Test
    public void withoutNetworkTheDialogShowsAndNothingLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network is saved before clearing it so it can be restored further down, and
        // with it set to null the app sees no connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navDirectory);
        waitUntil(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please check your internet connection",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Offline, the category grid gets no adapter and is hidden, not just left empty.
        assertNull(adapter(main, R.id.categoriesRecyclerView));
        assertEquals(View.GONE, main.findViewById(R.id.categoriesRecyclerView).getVisibility());
        dialog.dismiss();

        // back online, a pull to refresh loads; then offline again, a category opens without loading
        shadowOf(cm).setActiveNetworkInfo(online);
        pullToRefresh(main);
        waitUntil(() -> count(main, R.id.categoriesRecyclerView) > 0);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Going offline again before opening a category still shows the title, which comes from
        // the intent's cat_name, but raises a new dialog instead of loading.
        CompaniesActivity companies = openCategory(main, 0);
        waitUntil(() -> true);
        Dialog offline = ShadowDialog.getLatestDialog();
        // assertNotSame proves this is a new dialog, not the dismissed one found again.
        assertNotSame(dialog, offline);
        assertTrue(offline.isShowing());
        assertEquals("Chemicals", ((TextView) companies.findViewById(R.id.textTitle)).getText().toString());
        offline.dismiss();
        // Refreshing while still offline raises yet another dialog.
        pullToRefresh(companies);
        waitUntil(() -> true);
        assertNotSame(offline, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // None of the company or ad views may have an adapter, and the error text stays hidden
        // because no answer arrived.
        for (int id : new int[]{R.id.companiesRecyclerView1, R.id.viewPagerTopBanner, R.id.viewPagerFixBanner,
                R.id.viewPagerVisitingCard1, R.id.viewPagerMasterFixPrime}) {
            assertNull(adapter(companies, id));
        }
        assertEquals(View.GONE, companies.findViewById(R.id.textCompaniesError).getVisibility());
    }
}
