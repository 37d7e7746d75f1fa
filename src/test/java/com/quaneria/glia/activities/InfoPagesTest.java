/*
 * Drives MainActivity's header popup menu to reach the About Us, Contact Us, CMS list and CMS
 * detail screens against the stub server, then checks what each screen loads and shows. openMenu
 * clicks the menu icon and reads the latest popup, pick finds an entry by title, fires the popup's
 * listener and returns the Intent MainActivity queued, and start checks that Intent's target
 * before building that activity with it. mainWithCms waits for the two CMS entries to join the two
 * fixed ones, so any test that picks Downloads or Facilities has to start from it. The offline and
 * error-status tests switch off the network or change the service path before starting screens,
 * then check that each screen stays empty.
 */
package com.quaneria.glia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quaneria.glia.R;
import com.quaneria.glia.ServerTest;
import com.quaneria.glia.models.CMSResponse;
import com.quaneria.glia.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;

/** About us, Contact us and the CMS pages, all reached from MainActivity's header menu. */
public class InfoPagesTest extends ServerTest {

    /** Opens the header menu and returns its entries' titles. */
    private static Menu openMenu(MainActivity main) {
        // Each click builds and shows a new PopupMenu, and getLatestPopupMenu returns the most
        // recent one, so the menu has to be read right after this click.
        main.findViewById(R.id.imageMenu).performClick();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    /** Picks the header menu entry with that title, as the popup does, and returns the started Intent. */
    private static Intent pick(MainActivity main, String title) {
        // The menu is opened again on every pick, so the listener comes from the popup shown now
        // rather than from one left over by an earlier pick.
        Menu menu = openMenu(main);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                // The listener starts the screen from MainActivity, which is why the Intent is
                // then read from MainActivity's shadow.
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                // getNextStartedActivity removes the Intent it returns, so each pick yields only
                // the screen it just started.
                return shadowOf(main).getNextStartedActivity();
            }
        }
        // Fails with the title that was asked for, so a renamed or missing entry is easy to spot.
        throw new AssertionError("no menu entry " + title);
    }

    private static MainActivity mainWithCms() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Only two entries exist until the CMS response is applied, as the offline and error tests
        // assert, so a size of four means Downloads and Facilities have been added.
        waitUntil(() -> openMenu(main).size() == 4);
        return main;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Checking the component first makes a menu entry wired to the wrong screen fail here, not
        // later with a missing view.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String page(Activity activity) {
        // getLastLoadDataWithBaseURL is null until the screen loads something, and reading .data
        // then throws, so callers wait for the load before calling this.
        return shadowOf((WebView) activity.findViewById(R.id.textWebView)).getLastLoadDataWithBaseURL().data;
    }

    /** Waits for the banner strip, checks its three banners and that the first opens its site. */
    private static void assertBannerStrip(Activity activity) {
        ViewPager2 pager = activity.findViewById(R.id.viewPagerMasterFixPrime);
        // The adapter is only set once the banner response arrives, so the pager has no adapter
        // while the request is still running.
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getItemCount());
        // A fixed 1080x300 measure and layout makes ViewPager2's inner RecyclerView bind position
        // 0; without it findViewHolderForAdapterPosition returns null.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 300);
        // Child 0 of a ViewPager2 is its internal RecyclerView, which holds the bound banner
        // views.
        View banner = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;
        banner.findViewById(R.id.imageAds).performClick();
        // The banner click must start exactly one ACTION_VIEW Intent carrying the first banner's
        // link from the stub data.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.acme-chem.example", intent.getDataString());
    }

    private static RecyclerView list(Activity activity, int id) {
        return laidOut(activity.findViewById(id));
    }

    private static void assertNoInternetDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dismissing it at the end means that if the next screen shows no dialog, getLatestDialog
        // returns this dismissed one and isShowing fails, so each call proves that its own screen
        // showed a dialog.
        assertTrue(dialog.isShowing());
        assertEquals("Please check your internet connection",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
    }

    @Test
    public void aboutUsShowsTheTextAndTheBannerStrip() {
        AboutUsActivity about = start(AboutUsActivity.class, pick(Robolectric.setupActivity(MainActivity.class), "About Us"));
        WebView web = about.findViewById(R.id.textWebView);
        // The WebView is loaded only after the response arrives, so the test waits for the first
        // loadDataWithBaseURL call.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Only the ending is compared, so anything the screen puts before the server's HTML is not
        // pinned by this test.
        assertTrue(page(about).endsWith(
                "<h3>About us</h3><p>Founded in 1985, the association represents the industries of the estate.</p>"));
        assertEquals("text/html", shadowOf(web).getLastLoadDataWithBaseURL().mimeType);
        // The spinner must be hidden again once the text has loaded.
        assertEquals(View.GONE, about.findViewById(R.id.progressCircular).getVisibility());
        assertBannerStrip(about);
    }

    @Test
    public void contactUsShowsTheDetailsAndTheSocialIconsOpenTheirLinks() {
        ContactUsActivity contact = start(ContactUsActivity.class, pick(Robolectric.setupActivity(MainActivity.class), "Contact Us"));
        // The fields are empty until the response is applied, so a non-empty email is taken as the
        // sign that all details are in.
        waitUntil(() -> !text(contact, R.id.textViewEmail).isEmpty());
        assertEquals("info@association.example", text(contact, R.id.textViewEmail));
        assertEquals("9876500000", text(contact, R.id.textViewMobile));
        assertEquals("0261-2890000", text(contact, R.id.textViewPhone));
        // trim drops whatever whitespace surrounds the address text, so only the two address lines
        // are compared.
        assertEquals("Association Bhavan,\nIndustrial Estate, Surat 394221", text(contact, R.id.textViewAddress).trim());
        // The map WebView is filled through loadData rather than loadDataWithBaseURL, and the
        // iframe's src arrives URL-encoded.
        assertTrue(shadowOf((WebView) contact.findViewById(R.id.googlemap_webView)).getLastLoadData().data.startsWith("<iframe src=\"https%3A%2F%2Fwww.google.com%2Fmaps%2Fembed"));

        // icons and links are parallel arrays; each icon must start one ACTION_VIEW Intent
        // carrying the link at the same index.
        int[] icons = {R.id.imageViewFacebook, R.id.imageViewTwitter, R.id.imageViewGoogle};
        String[] links = {"http://facebook.com/association.example", "https://twitter.com/association_example",
                "http://maps.example/association"};
        for (int i = 0; i < icons.length; i++) {
            contact.findViewById(icons[i]).performClick();
            Intent intent = shadowOf(contact).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(links[i], intent.getDataString());
        }
        assertBannerStrip(contact);
    }

    @Test
    public void cmsMenuListsItsPagesAndAPageShowsItsText() {
        MainActivity main = mainWithCms();
        Menu menu = openMenu(main);
        // The CMS entries follow the two fixed ones, at indexes 2 and 3, in the order the server
        // lists them.
        assertEquals("Downloads", menu.getItem(2).getTitle().toString());
        assertEquals("Facilities", menu.getItem(3).getTitle().toString());
        // The Facilities Intent is only inspected: it carries the menu title and the page list as
        // a serializable "data" extra.
        Intent facilities = pick(main, "Facilities");
        assertEquals("Facilities", facilities.getStringExtra("title"));
        assertEquals("21", ((ArrayList<CMSResponse.CMS.Sub>) facilities.getSerializableExtra("data")).get(0).getId());

        // The Downloads list is checked without waiting, because its rows come from the Intent
        // extras and no request is made for them.
        CMSListActivity cmsList = start(CMSListActivity.class, pick(main, "Downloads"));
        assertEquals("Downloads", text(cmsList, R.id.textTitle));
        RecyclerView rv = list(cmsList, R.id.cmsRecyclerView);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Membership Form", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("Fee Structure", ((TextView) second.findViewById(R.id.title)).getText().toString());

        // Clicking the second row must send that page's id, "12", and CMSDetailActivity then loads
        // the page by that id.
        second.findViewById(R.id.cardItem).performClick();
        Intent intent = shadowOf(cmsList).getNextStartedActivity();
        assertEquals("12", intent.getStringExtra("id"));
        CMSDetailActivity detail = start(CMSDetailActivity.class, intent);
        // The detail title is empty until the page response arrives.
        waitUntil(() -> !text(detail, R.id.textTitle).isEmpty());
        assertEquals("Fee Structure", text(detail, R.id.textTitle));
        assertTrue(page(detail).endsWith("<table><tr><td>Annual fee</td><td>Rs. 5000</td></tr></table>"));
    }

    @Test
    public void eachPagesBannerStripTurnsOneBannerAtATimeUntilThePageCloses() throws Exception {
        MainActivity main = mainWithCms();
        // The Downloads Intent is kept so that the loop below can start a second, fresh list
        // screen from it.
        Intent downloads = pick(main, "Downloads");
        CMSListActivity cmsList = start(CMSListActivity.class, downloads);
        // The row click queues a CMSDetailActivity Intent on cmsList's shadow, which the loop
        // reads as its fourth screen.
        list(cmsList, R.id.cmsRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardItem).performClick();
        for (Intent intent : new Intent[]{pick(main, "About Us"), pick(main, "Contact Us"), downloads,
                shadowOf(cmsList).getNextStartedActivity()}) {
            // The class comes from each Intent's component, so one loop covers all four screen
            // types.
            Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            assertBannersTurnUntilClosed(Robolectric.buildActivity(page, intent).setup());
        }
    }

    @Test
    public void offlineEachPageShowsTheDialogAndSendsNothing() {
        MainActivity main = mainWithCms();
        CMSListActivity cmsList = start(CMSListActivity.class, pick(main, "Downloads"));
        // The row is captured while the list is still online, so that it can be clicked again
        // after the network is turned off.
        View row = list(cmsList, R.id.cmsRecyclerView).findViewHolderForAdapterPosition(0).itemView;

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the screens read as being offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        AboutUsActivity about = start(AboutUsActivity.class, pick(main, "About Us"));
        assertNoInternetDialog();
        assertEquals(View.GONE, about.findViewById(R.id.progressCircular).getVisibility());
        ContactUsActivity contact = start(ContactUsActivity.class, pick(main, "Contact Us"));
        assertNoInternetDialog();
        assertEquals(View.GONE, contact.findViewById(R.id.progressCircular).getVisibility());
        // The menu came with the intent, but offline the list is not shown.
        CMSListActivity offlineList = start(CMSListActivity.class, pick(main, "Downloads"));
        assertNoInternetDialog();
        // Online list rows still open the detail screen, which then has to notice the lack of
        // network on its own.
        row.findViewById(R.id.cardItem).performClick();
        CMSDetailActivity detail = start(CMSDetailActivity.class, shadowOf(cmsList).getNextStartedActivity());
        assertNoInternetDialog();
        // Without network MainActivity does not ask for the CMS menus.
        MainActivity offlineMain = Robolectric.setupActivity(MainActivity.class);

        // settle lets pending work finish, so the null and empty values below mean that nothing
        // was requested, not that a reply is still on its way.
        settle();
        assertNull(shadowOf((WebView) about.findViewById(R.id.textWebView)).getLastLoadDataWithBaseURL());
        assertNull(((ViewPager2) about.findViewById(R.id.viewPagerMasterFixPrime)).getAdapter());
        assertEquals("", text(contact, R.id.textViewEmail));
        // performClick returns false when no listener is set, so the social icons only get their
        // listeners once the contact details have loaded.
        assertFalse(contact.findViewById(R.id.imageViewFacebook).performClick());
        assertNull(((ViewPager2) contact.findViewById(R.id.viewPagerMasterFixPrime)).getAdapter());
        assertEquals("", text(offlineList, R.id.textTitle));
        assertNull(((RecyclerView) offlineList.findViewById(R.id.cmsRecyclerView)).getAdapter());
        assertEquals("", text(detail, R.id.textTitle));
        assertNull(shadowOf((WebView) detail.findViewById(R.id.textWebView)).getLastLoadDataWithBaseURL());
        // The offline MainActivity keeps only the two fixed menu entries.
        assertEquals(2, openMenu(offlineMain).size());
    }

    @Test
    public void errorStatusLeavesThePagesEmpty() {
        // The stub server does not serve this path, so every request from here on gets an error
        // status.
        Constants.WebServicePath = server.baseUrl() + "Missing/Service/";
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AboutUsActivity about = start(AboutUsActivity.class, pick(main, "About Us"));
        ContactUsActivity contact = start(ContactUsActivity.class, pick(main, "Contact Us"));
        // A hidden spinner on both screens shows that both requests have finished, even though
        // they failed.
        waitUntil(() -> about.findViewById(R.id.progressCircular).getVisibility() == View.GONE
                && contact.findViewById(R.id.progressCircular).getVisibility() == View.GONE);
        settle();
        assertNull(shadowOf((WebView) about.findViewById(R.id.textWebView)).getLastLoadDataWithBaseURL());
        assertEquals("", text(contact, R.id.textViewEmail));
        // The Twitter icon gets no listener when the details request fails.
        assertFalse(contact.findViewById(R.id.imageViewTwitter).performClick());
        // On an error status the CMS entries are not added to the menu.
        assertEquals(2, openMenu(main).size());
    }
}
