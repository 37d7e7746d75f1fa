/*
 * Drives the company detail screen end to end against the server that ServerTest starts: each test
 * reaches the detail as a user would, by opening a category's companies list, tapping a card and
 * building the detail from the captured intent, then runs the main looper until the server's
 * answers fill the screen. The tests cover the shown and hidden fields, the call chooser, banner
 * rotation, the map and share intents, the shared link's routing back into the app, the inquiry
 * form's validation and submission, and offline behaviour. The server is held in a static field,
 * so the inquiries it records pile up across tests; checks therefore compare against a count taken
 * just before submitting.
 */
package com.quaneria.glia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quaneria.glia.R;
import com.quaneria.glia.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class CompanyDetailActivityTest extends ServerTest {

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE, compared below against the expected state of each
     * optional row.
     */
    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Opens the category's companies screen as the directory does, and taps the company's card. */
    private static Intent tapCompany(String catId, String catName, String companyName) {
        Intent category = new Intent(RuntimeEnvironment.getApplication(), CompaniesActivity.class)
                .putExtra("cat_id", catId).putExtra("cat_name", catName);
        CompaniesActivity companies = Robolectric.buildActivity(CompaniesActivity.class, category).setup().get();
        RecyclerView list = companies.findViewById(R.id.companiesRecyclerView1);
        // The adapter is set only once the companies arrive from the server; before that the list
        // has no cards to search.
        waitUntil(() -> list.getAdapter() != null);
        // Unspecified height lets the list measure to the height of all its rows, and laying out
        // at that height creates every card as a child, so a company far down the list is still
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            // Matches the shown name exactly; the first matching card wins.
            if (companyName.equals(((TextView) card.findViewById(R.id.textCompanyName)).getText().toString())) {
                card.performClick();
                // Takes the intent the click recorded without launching it, so the caller decides
                // how to build the detail; getNextStartedActivity also removes it from the queue.
                return shadowOf(companies).getNextStartedActivity();
            }
        }
        // Reached when no card shows the name, for instance when the company is not in the chosen
        // category.
        throw new AssertionError(companyName + " not listed");
    }

    /**
     * Both the name text and the banner adapter must be set, so a test can read either one without
     * racing the other's load.
     */
    private static CompanyDetailActivity show(Intent intent) {
        CompanyDetailActivity detail = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
        waitUntil(() -> text(detail, R.id.textCompanyName).length() > 0
                && ((ViewPager2) detail.findViewById(R.id.viewPagerMasterFixPrime)).getAdapter() != null);
        return detail;
    }

    /**
     * The company most tests use, listed under category 1.
     */
    private static CompanyDetailActivity openAcme() {
        return show(tapCompany("1", "Chemicals", "Acme Chemicals Pvt Ltd"));
    }

    /**
     * Granting through the shadow application makes the activity's permission checks pass, so Call
     * opens the number chooser at once instead of first asking for permissions as in the test at
     * the end.
     */
    private static void grantCallAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * getLatestDialog returns the most recently created dialog, so it must be read right after the
     * click that opens the chooser.
     */
    private static ListView callChoices(CompanyDetailActivity detail) {
        detail.findViewById(R.id.buttonCall).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getListView();
    }

    /**
     * Checking the target class first makes a wrong destination fail here with a clear message
     * rather than inside setup.
     */
    private static InquiryActivity openInquiry(CompanyDetailActivity detail) {
        detail.findViewById(R.id.buttonInquiry).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(InquiryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InquiryActivity.class, intent).setup().get();
    }

    /**
     * Returns the error set on one field after a submit, or null when that field passed; stepping
     * through the fields one at a time shows the order the form checks them in.
     */
    private static String submitError(InquiryActivity inquiry, int id) {
        inquiry.findViewById(R.id.btnSubmit).performClick();
        CharSequence error = ((EditText) inquiry.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void detailShowsTheCompanysFields() {
        CompanyDetailActivity detail = openAcme();
        assertEquals("Acme Chemicals Pvt Ltd", text(detail, R.id.textTitle));
        assertEquals("Acme Chemicals Pvt Ltd", text(detail, R.id.textCompanyName));
        assertEquals("Manufacturer", text(detail, R.id.textBusinessType));
        // The member id is shown with a label prefix, while the other fields show raw values;
        // several emails or phones appear joined by newlines.
        assertEquals("Member Id: 101", text(detail, R.id.textMemberName));
        assertEquals("Chemicals", text(detail, R.id.textCategoryName));
        assertEquals("sales@acme-chem.example\ninfo@acme-chem.example", text(detail, R.id.textEmail));
        assertEquals("0261-2890011\n0261-2890012", text(detail, R.id.textPhone));
        assertEquals("www.acme-chem.example", text(detail, R.id.textWebsite));
        assertEquals("Plot 12, Phase I,\nIndustrial Estate, Surat", text(detail, R.id.textAddress));
        assertEquals("AcmeCoat", text(detail, R.id.textBrand));
        assertEquals("Ramesh Shah", text(detail, R.id.textContactPerson1));
        assertEquals("9876543210", text(detail, R.id.textContactMobile1));
        assertEquals("Neha Shah", text(detail, R.id.textContactPerson2));
        assertEquals("9876500001", text(detail, R.id.textContactMobile2));
        // With every optional value present, each optional row must be visible.
        for (int id : new int[]{R.id.layoutCategoryName, R.id.layoutEmail, R.id.layoutPhone, R.id.layoutWebsite,
                R.id.layoutAddress, R.id.layoutBrand, R.id.contactPerson1, R.id.layoutContactPerson2}) {
            assertEquals(View.VISIBLE, visibility(detail, id));
        }
        // Three banners, the same strip assertBannersTurnUntilClosed expects.
        assertEquals(3, ((ViewPager2) detail.findViewById(R.id.viewPagerMasterFixPrime)).getAdapter().getItemCount());
    }

    @Test
    public void callListsTheNumbersAndDialsTheChosenOne() {
        grantCallAndStorage();
        CompanyDetailActivity detail = openAcme();
        ListView choices = callChoices(detail);
        // Company phones come first, then the first and second contact mobiles.
        String[] numbers = {"0261-2890011", "0261-2890012", "9876543210", "9876500001"};
        assertEquals(numbers.length, choices.getAdapter().getCount());
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(numbers[i], choices.getAdapter().getItem(i).toString());
        }
        // Position 2 is the third entry, the first contact's mobile, so the dial intent must carry
        // that number.
        choices.performItemClick(null, 2, 2);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());
    }

    @Test
    public void bannerStripTurnsOneBannerAtATimeUntilTheDetailCloses() {
        // The controller is passed instead of the activity so the helper can pause, stop and
        // destroy the screen and check that rotation stops.
        assertBannersTurnUntilClosed(Robolectric.buildActivity(CompanyDetailActivity.class,
                tapCompany("1", "Chemicals", "Acme Chemicals Pvt Ltd")).setup());
    }

    @Test
    public void mapOpensTheMapsAppAndShareSendsTheLink() {
        CompanyDetailActivity detail = openAcme();
        // The map intent is a geo query on the company name and is addressed to the maps app's
        // package.
        detail.findViewById(R.id.buttonMap).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:0,0?q=Acme Chemicals Pvt Ltd", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());

        detail.findViewById(R.id.buttonShare).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared link's path ends in the category id and then the company id, here 1 and 101.
        assertEquals("http://industry-portal.example/company/1/101", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theSharedLinkOpensTheSameCompany() {
        // Delta Dyes is in Chemicals and Textiles; shared from Textiles, its link names that category
        CompanyDetailActivity shared = show(tapCompany("3", "Textiles", "Delta Dyes & Pigments"));
        shared.findViewById(R.id.buttonShare).performClick();
        String link = shadowOf(shared).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // Shared from category 3, the link carries 3 rather than the company's other category, and
        // company id 104.
        assertEquals("http://industry-portal.example/company/3/104", link);

        // BROWSABLE is added as a browser would add it, so resolving proves the manifest's intent
        // filter routes the link to this app.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(CompanyDetailActivity.class.getName(), handler.activityInfo.name);
        // Making the intent explicit keeps its data URI, so the new detail loads from the ids in
        // the link alone; the category and email shown confirm the same company in the same
        // category.
        CompanyDetailActivity opened = show(view.setClassName(handler.activityInfo.packageName, handler.activityInfo.name));
        assertEquals("Delta Dyes & Pigments", text(opened, R.id.textCompanyName));
        assertEquals("Textiles", text(opened, R.id.textCategoryName));
        assertEquals("orders@delta-dyes.example", text(opened, R.id.textEmail));
    }

    @Test
    public void inquirySendsTheFormForTheCompany() {
        InquiryActivity inquiry = openInquiry(openAcme());
        assertEquals("Acme Chemicals Pvt Ltd", text(inquiry, R.id.textTitle));
        type(inquiry, R.id.inputCompanyName, "Shah Traders");
        type(inquiry, R.id.inputFullName, "Kavita Shah");
        type(inquiry, R.id.inputEmail, "kavita@shah-traders.example");
        type(inquiry, R.id.inputSubject, "Resin price list (w4a)");
        type(inquiry, R.id.inputMessage, "Please send your price list for coating resins.");
        // Inquiries recorded by earlier tests stay on the shared server, so only the growth from
        // this count is checked.
        int before = server.inquiries().size();
        inquiry.findViewById(R.id.btnSubmit).performClick();
        // The screen finishes after the server accepts the inquiry, so waiting for that means the
        // request has arrived.
        waitUntil(inquiry::isFinishing);

        assertEquals(before + 1, server.inquiries().size());
        Map<String, String> sent = server.inquiries().get(before);
        // Besides the typed fields, the request carries the company's id and the first of its two
        // listed emails, both taken from the detail.
        assertEquals("101", sent.get("com_id"));
        assertEquals("sales@acme-chem.example", sent.get("company_email"));
        assertEquals("Shah Traders", sent.get("company_name"));
        assertEquals("Kavita Shah", sent.get("name"));
        assertEquals("kavita@shah-traders.example", sent.get("email"));
        assertEquals("Resin price list (w4a)", sent.get("subject"));
        assertEquals("Please send your price list for coating resins.", sent.get("message"));
        assertEquals("Inquiry sent successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inquiryRefusesEmptyFieldsAndABadEmailAndSendsNothingOffline() {
        InquiryActivity inquiry = openInquiry(openAcme());
        int before = server.inquiries().size();
        assertEquals("Required", submitError(inquiry, R.id.inputCompanyName));
        type(inquiry, R.id.inputCompanyName, "Mehta Exports");
        assertEquals("Required", submitError(inquiry, R.id.inputFullName));
        type(inquiry, R.id.inputFullName, "Raj Mehta");
        assertEquals("Required", submitError(inquiry, R.id.inputEmail));
        // A non-empty but malformed address fails with a different message from an empty one.
        type(inquiry, R.id.inputEmail, "raj.mehta-at-example");
        assertEquals("Email not valid", submitError(inquiry, R.id.inputEmail));
        type(inquiry, R.id.inputEmail, "raj@mehta-exports.example");
        assertEquals("Required", submitError(inquiry, R.id.inputSubject));
        type(inquiry, R.id.inputSubject, "Dye samples");
        assertEquals("Required", submitError(inquiry, R.id.inputMessage));
        type(inquiry, R.id.inputMessage, "Please send samples.");

        ConnectivityManager cm = (ConnectivityManager) inquiry.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isNetworkAvailable returns false, so the submit shows the
        // no-internet dialog instead of sending.
        shadowOf(cm).setActiveNetworkInfo(null);
        inquiry.findViewById(R.id.btnSubmit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please check your internet connection",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The submit button stays visible, so the user can retry once back online.
        assertEquals(View.VISIBLE, visibility(inquiry, R.id.btnSubmit));
        // One idle of the main looper runs any queued callback before the count is checked, so a
        // send that slipped through would show up.
        waitUntil(() -> true);
        assertEquals(before, server.inquiries().size());
    }

    @Test
    public void onlyPresentDetailsShowAndAMissingEmailStopsTheInquiry() {
        // This company has a brand but no email, phone, website or second contact, so those rows
        // are hidden.
        CompanyDetailActivity detail = show(tapCompany("3", "Textiles", "Coastal Textiles"));
        assertEquals("CoastWeave", text(detail, R.id.textBrand));
        for (int id : new int[]{R.id.layoutEmail, R.id.layoutPhone, R.id.layoutWebsite, R.id.layoutContactPerson2}) {
            assertEquals(View.GONE, visibility(detail, id));
        }

        detail.findViewById(R.id.buttonInquiry).performClick();
        // Without a company email the inquiry screen is not opened; a toast explains why.
        assertEquals("Company Email not Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // without the permissions, Call asks for them first; once granted, it lists only the non-empty number
        detail.findViewById(R.id.buttonCall).performClick();
        // Robolectric records the permission request as a started intent holding the requested
        // names in order.
        Intent request = shadowOf(detail).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.CALL_PHONE, names[0]);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, names[1]);
        // the call alone is granted; storage is not needed to call
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The result grants only the call permission; the toast that follows shows that calling
        // needs no storage grant.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        assertEquals("Permission Granted, Now you can call", ShadowToast.getTextOfLatestToast());
        ListView choices = callChoices(detail);
        // Only the one non-empty number is offered.
        assertEquals(1, choices.getAdapter().getCount());
        assertEquals("9825000103", choices.getAdapter().getItem(0).toString());
    }

    @Test
    public void withoutNetworkTheDetailLoadsNothingAndMapShowsTheDialog() {
        // The detail is first loaded with the network on, to obtain both the tapped intent and a
        // filled screen.
        Intent tapped = tapCompany("1", "Chemicals", "Acme Chemicals Pvt Ltd");
        CompanyDetailActivity loaded = show(tapped);
        ConnectivityManager cm = (ConnectivityManager) loaded.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        loaded.findViewById(R.id.buttonMap).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(loaded).getNextStartedActivity());
        // Dismissing this dialog makes the isShowing check below meaningful: if the offline detail
        // showed no dialog of its own, the latest one would be this closed one and the check would
        // fail.
        ShadowDialog.getLatestDialog().dismiss();

        // The same intent opened offline shows the dialog and fetches nothing, so the name stays
        // empty, the email row stays hidden and the banner pager gets no adapter.
        CompanyDetailActivity offline = Robolectric.buildActivity(CompanyDetailActivity.class, tapped).setup().get();
        waitUntil(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please check your internet connection",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("", text(offline, R.id.textCompanyName));
        assertEquals(View.GONE, visibility(offline, R.id.layoutEmail));
        assertNull(((ViewPager2) offline.findViewById(R.id.viewPagerMasterFixPrime)).getAdapter());
    }
}
