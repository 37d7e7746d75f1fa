/*
 * Drives company member registration, profile display, profile editing and logout through the real
 * activities under Robolectric, and checks each outcome against the member records that ServerTest
 * exposes as server. The registration tests start either from the Misc tab or directly. They pick
 * a company and a category through the search dialogs, fill the form, and read the stored member
 * back by its mobile number. The profile tests first reach member 1's profile through openProfile.
 * From there they follow the edit button into CompanyRegisterActivity in update mode, or confirm
 * logout and inspect the saved preferences and the Misc tab.
 */
package com.quaneria.glia.activities.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.quaneria.glia.R;
import com.quaneria.glia.ServerTest;
import com.quaneria.glia.activities.MainActivity;
import com.quaneria.glia.models.CompanyProfileResponse;
import com.quaneria.glia.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CompanyRegisterActivityTest extends ServerTest {

    /**
     * Application context, used for the connectivity service that decides online or offline and
     * for the Preferences store the screens read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Waits for a picker dialog newer than the given one and returns its list, laid out. */
    private static RecyclerView picker(Dialog previous) {
        // Comparing against the earlier dialog stops the wait from ending at once on a dialog that
        // was already up before the click, and the new one must also be showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        // The company and category dialogs both hold their rows in category_recycler, so this one
        // helper serves either picker.
        return laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.category_recycler));
    }

    /** Opens the company picker, types the search text, picks the one match, then a category row. */
    private static void pickCompanyAndCategory(CompanyRegisterActivity register, String search, int categoryRow) {
        // Recorded before the click so that picker waits for the dialog this click opens.
        Dialog before = ShadowDialog.getLatestDialog();
        register.findViewById(R.id.inputCompany).performClick();
        RecyclerView companies = picker(before);
        // The server offers 14 companies, and the whole list must appear before any filtering.
        assertEquals(14, companies.getAdapter().getItemCount());
        // Kept because its search box is typed into next, and because it is the dialog the
        // category picker must differ from.
        Dialog companyDialog = ShadowDialog.getLatestDialog();
        ((EditText) companyDialog.findViewById(R.id.text_dialog_search)).setText(search);
        // Typing filters the rows in place, so the list is laid out again to make the one match
        // child 0. For example, "TEXT" leaves only Coastal Textiles, which shows the match ignores
        // case.
        assertEquals(1, laidOut(companies).getAdapter().getItemCount());
        companies.getChildAt(0).performClick();
        // Choosing a company must close its dialog before the category field is used.
        assertFalse(companyDialog.isShowing());
        register.findViewById(R.id.inputCategory).performClick();
        // categoryRow is a zero-based child index in the category list.
        picker(companyDialog).getChildAt(categoryRow).performClick();
    }

    /**
     * Fills the four free-text fields. The mobile is left to the caller so that it can pass either
     * a new number or one the server already holds.
     */
    private static void fill(CompanyRegisterActivity register, String mobile) {
        type(register, R.id.inputCompanyAddress, "Shed 3, Textile Park, Surat");
        type(register, R.id.inputCompanyPhone, "0261-2895555");
        type(register, R.id.inputName, "Meera Iyer");
        type(register, R.id.inputMobile, mobile);
    }

    /**
     * Returns null when no member has this mobile, so a missing record makes the first get call on
     * it throw a NullPointerException.
     */
    private JsonObject memberWithMobile(String mobile) {
        return server.members().stream().filter(m -> m.get("mobile_no").getAsString().equals(mobile))
                .findFirst().orElse(null);
    }

    @Test
    public void registersMemberFromMiscTab() {
        MainActivity main = openMisc();
        main.findViewById(R.id.cardRegister).performClick();
        CompanyRegisterActivity register = follow(main, CompanyRegisterActivity.class);
        // Category row 2 is Manager, which the server stores as category_id 3. Coastal Textiles is
        // stored as company_id 103, as asserted below.
        pickCompanyAndCategory(register, "TEXT", 2);
        assertEquals("Coastal Textiles", text(register, R.id.inputCompany));
        assertEquals("Manager", text(register, R.id.inputCategory));
        fill(register, "9700050001");
        register.findViewById(R.id.textButtonRegister).performClick();
        // The registration reply arrives later, so the test waits for the success alert to exist
        // before checking it.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(success.isShowing());

        // The record is found by the mobile just typed, because a new member's id is not known to
        // the test.
        JsonObject member = memberWithMobile("9700050001");
        assertEquals("103", member.get("company_id").getAsString());
        assertEquals("3", member.get("category_id").getAsString());
        assertEquals("Shed 3, Textile Park, Surat", member.get("company_address").getAsString());
        assertEquals("0261-2895555", member.get("company_phone").getAsString());
        assertEquals("Meera Iyer", member.get("name").getAsString());
        // Pressing the success dialog's yes button must finish the registration screen.
        success.findViewById(R.id.btn_yes).performClick();
        assertTrue(register.isFinishing());
    }

    @Test
    public void registrationNeedsEveryFieldAFreeMobileAndNetwork() {
        // Started directly rather than from the Misc tab, with no login step first.
        CompanyRegisterActivity register = Robolectric.setupActivity(CompanyRegisterActivity.class);
        // Counted first so the end of the test can show that no member was added.
        int members = server.members().size();
        // With every field empty, only the first failing field gets an error, here the company
        // field. After a company and category are picked, the next click moves on to the address.
        register.findViewById(R.id.textButtonRegister).performClick();
        assertEquals("Required", ((EditText) register.findViewById(R.id.inputCompany)).getError().toString());
        // "bharat" narrows the companies to one, and row 0 takes the first category.
        pickCompanyAndCategory(register, "bharat", 0);
        register.findViewById(R.id.textButtonRegister).performClick();
        assertEquals("Required", ((EditText) register.findViewById(R.id.inputCompanyAddress)).getError().toString());

        // 9876543210 is member 1's mobile, as the profile test shows, so the server rejects it as
        // taken.
        fill(register, "9876543210");
        register.findViewById(R.id.textButtonRegister).performClick();
        waitUntil(() -> "Mobile number already registered".equals(ShadowToast.getTextOfLatestToast()));
        // A taken mobile only shows a toast; no success alert may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Clearing the active network makes the next click fail the connectivity check.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(register, R.id.inputMobile, "9700050002");
        register.findViewById(R.id.textButtonRegister).performClick();
        // Read straight after the click with no wait, so the offline dialog must be shown as part
        // of the click itself.
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        assertEquals("Please check your internet connection",
                ((TextView) offline.findViewById(android.R.id.message)).getText().toString());
        // The condition always holds, so this call matters only for any pending work waitUntil
        // lets run. After it, a request sent despite the offline dialog would show up in the count
        // below.
        waitUntil(() -> true);
        assertEquals(members, server.members().size());
    }

    /** Member 1's session as MiscFragment's getData saves it, then the Misc tab's login card. */
    private CompnayProfileActivity openProfile() {
        logInAsMember();
        MainActivity main = openMisc();
        main.findViewById(R.id.cardLogin).performClick();
        CompnayProfileActivity profile = follow(main, CompnayProfileActivity.class);
        // The hidden progress circle marks the end of the profile load, so callers can read fields
        // right away.
        waitUntil(() -> profile.findViewById(R.id.progressCircular).getVisibility() == View.GONE);
        return profile;
    }

    @Test
    public void memberProfileIsShownAndEdited() {
        CompnayProfileActivity profile = openProfile();
        assertEquals("Acme Chemicals Pvt Ltd", text(profile, R.id.textCompanyName));
        assertEquals("Member Id: 1", text(profile, R.id.textMemberName));
        assertEquals("Ramesh Shah", text(profile, R.id.textContactPerson1));
        assertEquals("9876543210", text(profile, R.id.textContactMobile1));
        assertEquals("Director", text(profile, R.id.textCategoryName));
        // Compared with the server's current value because the edit test below writes a new phone
        // each run, so no fixed string would hold.
        assertEquals(server.member("1").get("company_phone").getAsString(), text(profile, R.id.textPhone));

        profile.findViewById(R.id.btn_edit).performClick();
        // peek leaves the intent queued, so follow can still start the editor from it.
        Intent intent = shadowOf(profile).peekNextStartedActivity();
        // isEdit "1" together with the serialized member puts the form into update mode, seen
        // below as the UPDATE label and the prefilled company.
        assertEquals("1", intent.getStringExtra("isEdit"));
        assertEquals("1", ((CompanyProfileResponse) intent.getSerializableExtra("member")).getMemberId());
        CompanyRegisterActivity edit = follow(profile, CompanyRegisterActivity.class);
        assertEquals("UPDATE", text(edit, R.id.textButtonRegister));
        assertEquals("Acme Chemicals Pvt Ltd", text(edit, R.id.inputCompany));
        // A member's mobile cannot be changed while editing.
        assertFalse(edit.findViewById(R.id.inputMobile).isEnabled());

        // For example, a nanoTime ending in 04217 gives "0261-284217". The value is most likely
        // not the phone already stored, so the check below shows the update reached the server.
        String phone = "0261-28" + (System.nanoTime() % 100000);
        type(edit, R.id.inputCompanyPhone, phone);
        edit.findViewById(R.id.textButtonRegister).performClick();
        // A successful update finishes the editor before the toast and the server are checked.
        waitUntil(edit::isFinishing);
        assertEquals("Profile update successfully", ShadowToast.getTextOfLatestToast());
        JsonObject member = server.member("1");
        assertEquals(phone, member.get("company_phone").getAsString());
        // Only the phone was touched, so the category and mobile must reach the server unchanged.
        assertEquals("1", member.get("category_id").getAsString());
        assertEquals("9876543210", member.get("mobile_no").getAsString());
    }

    @Test
    public void logoutClearsTheSession() {
        CompnayProfileActivity profile = openProfile();
        profile.findViewById(R.id.logout).performClick();
        // The logout confirmation is an AndroidX AlertDialog, hence the cast below instead of
        // ShadowAlertDialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !confirm.isShowing());
        // Logout clears the login flag and replaces the member id with "N/A".
        assertFalse(Preferences.getBooleanPreference(app, "IS_LOGIN"));
        assertEquals("N/A", Preferences.getStringPreference(app, "MEMBER_ID"));

        // After logout the profile leads back to MainActivity.
        MainActivity main = follow(profile, MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navMisc);
        // The Misc tab's views exist only once the tab is selected, so the test waits for
        // login_msg to appear.
        waitUntil(() -> main.findViewById(R.id.login_msg) != null);
        assertEquals("Company Login", text(main, R.id.login_msg));
        // When logged out, the register card is offered and the employee card is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cardRegister).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cardEmployee).getVisibility());
    }
}
