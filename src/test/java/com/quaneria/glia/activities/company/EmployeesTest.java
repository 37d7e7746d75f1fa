/*
 * Exercises a member's employee management: the list from the Misc tab's Employees card, the
 * details screen, the ID-card and QR links, and the add and edit form with its three photo slots.
 * Results are checked against the server's employees of company 101. Photo steps imitate a camera
 * or gallery app by writing a 2000x1500 JPEG and delivering the result to the form. Several tests
 * run AsyncTasks inline through ShadowPausedAsyncTask.overrideExecutor, and uploads are later
 * fetched back from the server and must measure 1280x960. Other tests cover the camera permission
 * request, a gallery Uri with no file path, photos not carrying over between forms, field
 * validation, a taken mobile and offline use.
 */
package com.quaneria.glia.activities.company;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.quaneria.glia.R;
import com.quaneria.glia.ServerTest;
import com.quaneria.glia.activities.MainActivity;
import com.quaneria.glia.models.EmployeeResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

public class EmployeesTest extends ServerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Every test here starts logged in as a member. Employees it creates are expected under
     * company 101, the id companyEmployees counts.
     */
    @Before
    public void loggedInAsMember() {
        logInAsMember();
    }

    /** The Misc tab's Employees card, then the list; the controller lets a test resume it. */
    private static ActivityController<ListEmployeeActivity> openList() {
        MainActivity main = openMisc();
        main.findViewById(R.id.cardEmployee).performClick();
        // The controller is returned instead of the activity so that a test can pause and resume
        // the list.
        return Robolectric.buildActivity(ListEmployeeActivity.class, startedBy(main, ListEmployeeActivity.class)).setup();
    }

    private static RecyclerView rows(ListEmployeeActivity list, long count) {
        RecyclerView rv = list.findViewById(R.id.recyclerViewEmployee);
        // The wait ends only when the adapter holds exactly the expected number of rows, which
        // ties the list to the server's count.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return laidOut(rv);
    }

    /**
     * Searches only the laid-out children, so a row that was not laid out is reported as missing.
     */
    private static View row(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i), R.id.userName).equals(name)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Counted from the live server records, so the expected row count includes employees that
     * earlier steps added.
     */
    private long companyEmployees() {
        return server.employees().stream().filter(e -> e.get("company_id").getAsString().equals("101")).count();
    }

    /**
     * row is a zero-based index into the category list. Row 1 is Partner, stored as category_id 2,
     * and row 2 is stored as category_id 3.
     */
    private static void pickCategory(EmployeeRegisterActivity form, int row) {
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.inputType).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.category_recycler)).getChildAt(row).performClick();
    }

    /**
     * Taps a photo slot, chooses Camera or Gallery in its dialog, and answers as that app does with
     * a 2000x1500 JPEG: the camera writes it to the file behind the Uri it was given (the provider
     * maps "pictures" to the app's external Pictures folder), the gallery returns its file Uri.
     */
    private static void photo(EmployeeRegisterActivity form, int slot, int image, boolean camera) throws IOException {
        form.findViewById(slot).performClick();
        // Item 0 of the chooser is Camera and item 1 is Gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(camera ? 0 : 1);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Intent data = new Intent();
        File file;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
            Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The form must already have created the file behind EXTRA_OUTPUT before launching the
            // camera. It is found in the Pictures folder by the Uri's last path segment.
            file = new File(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
            assertTrue(file.exists());
        } else {
            // The gallery request is a chooser whose EXTRA_INTENT wraps ACTION_GET_CONTENT.
            assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) started.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            file = File.createTempFile("gallery", ".jpg");
            // Only the gallery result carries a Uri. The camera result stays empty because the
            // image is already in the output file.
            data.setData(Uri.fromFile(file));
        }
        // The JPEG is written after the request starts and before the result returns, the same
        // order a real camera or gallery would follow.
        Files.write(file.toPath(), jpeg.toByteArray());
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, data);
        waitUntil(() -> true);
        // The slot's preview turns visible only once the picture has been loaded from that result.
        assertEquals(View.VISIBLE, form.findViewById(image).getVisibility());
    }

    /** A stored upload as the server serves it: a JPEG that ImageCompressor fitted into 1280x1280. */
    private static void assertCompressedUpload(String path) throws IOException {
        // Fetched over HTTP, so what is checked is the stored file, not the app's copy.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            BufferedImage image = ImageIO.read(in);
            // Example: 2000x1500 scaled by 1280/2000 = 0.64 gives 1280x960, so the longer side
            // fills 1280 and the 4:3 shape is kept.
            assertEquals(1280, image.getWidth());
            assertEquals(960, image.getHeight());
        }
    }

    private JsonObject employeeWithMobile(String mobile) {
        return server.employees().stream().filter(e -> e.get("mobile").getAsString().equals(mobile))
                .findFirst().orElse(null);
    }

    @Test
    public void listShowsCompanyEmployeesWithTheirIdCardAndQr() {
        ListEmployeeActivity list = openList().get();
        // Suresh Patel is employee 501, whose ID card and QR files are checked below.
        View suresh = row(rows(list, companyEmployees()), "Suresh Patel");
        assertEquals("Supervisor", text(suresh, R.id.userCategory));

        // The ID-card button opens the PDF through ACTION_VIEW with the file's URL as data.
        suresh.findViewById(R.id.layoutViewCompany).performClick();
        Intent pdf = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals(server.baseUrl() + "files/idcard-emp-501.pdf", pdf.getDataString());

        suresh.findViewById(R.id.qr_image).performClick();
        // peek keeps the intent queued so follow can start QRActivity from it.
        assertEquals(server.baseUrl() + "files/qr-emp-501.png", shadowOf(list).peekNextStartedActivity().getStringExtra("qrImage"));
        assertEquals("Suresh Patel", text(follow(list, QRActivity.class), R.id.textTitle));
    }

    @Test
    public void tappingAnEmployeeShowsTheirDetails() {
        ListEmployeeActivity list = openList().get();
        RecyclerView rv = rows(list, companyEmployees());
        View suresh = row(rv, "Suresh Patel");
        suresh.performClick();
        Intent intent = shadowOf(list).peekNextStartedActivity();
        // The intent carries the tapped row's adapter position and the whole list, so the details
        // screen finds the employee by that position.
        assertEquals(rv.getChildAdapterPosition(suresh), intent.getIntExtra("pos", -1));
        assertEquals(companyEmployees(), ((List<?>) intent.getBundleExtra("BUNDLE").getSerializable("data")).size());
        EmployeeDetailsActivity details = follow(list, EmployeeDetailsActivity.class);
        assertEquals("Suresh Patel", text(details, R.id.name));
        assertEquals("Supervisor", text(details, R.id.category));
        assertEquals("12 Ring Road, Surat", text(details, R.id.address));
    }

    @Test
    public void addsAndEditsAnEmployeeWithCompressedPhotos() throws IOException {
        // AsyncTasks run on the calling thread, so photo processing is finished when receiveResult
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // With CAMERA already granted, a slot tap goes straight to the Camera or Gallery chooser
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        // Registers a camera activity for ACTION_IMAGE_CAPTURE so the capture intent resolves in
        // the shadow package manager.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);

        ActivityController<ListEmployeeActivity> listController = openList();
        ListEmployeeActivity list = listController.get();
        // The list must finish loading before Add is tapped.
        rows(list, companyEmployees());
        list.findViewById(R.id.addNew).performClick();
        EmployeeRegisterActivity add = follow(list, EmployeeRegisterActivity.class);
        // Row 1 is Partner, stored as category_id 2 below.
        pickCategory(add, 1);
        type(add, R.id.inputFirstName, "Kiran");
        type(add, R.id.inputLastName, "Rao");
        type(add, R.id.inputAddress, "4 Canal Road, Surat");
        type(add, R.id.inputMobile, "9700050011");
        // The slots mix camera and gallery, so both paths feed one upload.
        photo(add, R.id.selectYourImage, R.id.my_image, true);
        photo(add, R.id.selectIdProof, R.id.id_image, false);
        photo(add, R.id.selectResiProof, R.id.resi_image, false);
        add.findViewById(R.id.textButtonRegister).performClick();
        waitUntil(add::isFinishing);
        assertEquals("Employee created successfully", ShadowToast.getTextOfLatestToast());
        JsonObject created = employeeWithMobile("9700050011");
        assertEquals("101", created.get("company_id").getAsString());
        assertEquals("2", created.get("category_id").getAsString());
        assertEquals("4 Canal Road, Surat", created.get("address").getAsString());
        // Each of the three stored photos must be the compressed 1280x960 JPEG.
        for (String key : new String[]{"image", "id_proof", "residential_proof"}) {
            assertCompressedUpload(created.get(key).getAsString());
        }

        // The pause and resume let the list show the new employee, and rows waits for the count
        // that now includes them.
        listController.pause().resume();
        row(rows(list, companyEmployees()), "Kiran Rao").findViewById(R.id.layoutEditCompany).performClick();
        Intent editIntent = shadowOf(list).peekNextStartedActivity();
        assertEquals("1", editIntent.getStringExtra("isEdit"));
        // The edit intent carries the serialized employee with the emp_id the server assigned.
        assertEquals(created.get("emp_id").getAsString(),
                ((EmployeeResponse.Employee) editIntent.getSerializableExtra("employee")).getEmp_id());
        EmployeeRegisterActivity edit = follow(list, EmployeeRegisterActivity.class);
        assertEquals("UPDATE", text(edit, R.id.textButtonRegister));
        // The edit form opens with the current category name filled in.
        assertEquals("Partner", text(edit, R.id.inputType));
        type(edit, R.id.inputAddress, "9 Station Road, Surat");
        // Row 2 changes the category to id 3, checked below.
        pickCategory(edit, 2);
        // Each slot now uses the other source than in the add form, so across both forms every
        // slot is fed by the camera and by the gallery.
        photo(edit, R.id.selectYourImage, R.id.my_image, false);
        photo(edit, R.id.selectIdProof, R.id.id_image, true);
        photo(edit, R.id.selectResiProof, R.id.resi_image, true);
        edit.findViewById(R.id.textButtonRegister).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("Employee updated successfully", ShadowToast.getTextOfLatestToast());
        JsonObject updated = server.employee(created.get("emp_id").getAsString());
        assertEquals("9 Station Road, Surat", updated.get("address").getAsString());
        assertEquals("3", updated.get("category_id").getAsString());
        assertCompressedUpload(updated.get("image").getAsString());
    }

    @Test
    public void aLaterFormStartsWithoutTheEarlierFormsPhotos() throws IOException {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ListEmployeeActivity list = openList().get();
        RecyclerView rv = rows(list, companyEmployees());
        list.findViewById(R.id.addNew).performClick();
        EmployeeRegisterActivity add = follow(list, EmployeeRegisterActivity.class);
        photo(add, R.id.selectYourImage, R.id.my_image, false);
        photo(add, R.id.selectIdProof, R.id.id_image, false);
        photo(add, R.id.selectResiProof, R.id.resi_image, false);
        // Leaves the add form without submitting, with all three photos picked.
        add.onBackPressed();

        // A snapshot taken before submitting, so the final check can show the record is untouched.
        JsonObject before = server.employee("501");
        row(rv, "Suresh Patel").findViewById(R.id.layoutEditCompany).performClick();
        EmployeeRegisterActivity edit = follow(list, EmployeeRegisterActivity.class);
        edit.findViewById(R.id.textButtonRegister).performClick();
        waitUntil(() -> true);
        // This form has no photo of its own, so it must refuse. Had the earlier form's photos
        // carried over, the update would have gone through.
        assertEquals("Select your image", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(before, server.employee("501"));
    }

    /** A gallery that lists its pictures by content Uri, with no file path column. */
    public static class PathlessGallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself. The test sets the file before
         * any query reaches it.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The only column is DISPLAY_NAME, so the cursor offers no file path and the form must
            // read the picture through the stream registered for the Uri.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            // One row is returned whatever the Uri, projection or selection.
            cursor.addRow(new Object[]{picture.getName()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aGalleryPictureWithoutAFilePathIsCopiedAndShown() throws IOException {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PathlessGallery.picture = File.createTempFile("gallery", ".jpg");
        ImageIO.write(new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB), "jpg", PathlessGallery.picture);
        // The authority matches the content Uri used below.
        Robolectric.setupContentProvider(PathlessGallery.class, "gallery.example");
        Uri uri = Uri.parse("content://gallery.example/pictures/1");
        // openInputStream on this Uri now returns the picture's bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri,
                new FileInputStream(PathlessGallery.picture));
        EmployeeRegisterActivity form = Robolectric.setupActivity(EmployeeRegisterActivity.class);
        form.findViewById(R.id.selectYourImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // The gallery result carries the content Uri rather than a file Uri.
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitUntil(() -> true);
        // A visible preview shows the picture was read without any file path.
        assertEquals(View.VISIBLE, form.findViewById(R.id.my_image).getVisibility());
    }

    @Test
    public void photoSlotsAskForTheCameraPermission() {
        EmployeeRegisterActivity form = Robolectric.setupActivity(EmployeeRegisterActivity.class);
        form.findViewById(R.id.selectIdProof).performClick();
        // Nothing is granted yet, so the tap must request permissions instead of showing the
        // chooser.
        ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
        // Permission results are sent back with this same code 200.
        assertEquals(200, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request.requestedPermissions);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        int d = PackageManager.PERMISSION_DENIED;
        // When all three are denied, the form shows a toast and no chooser.
        form.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{d, d, d});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // the camera alone is granted; storage, which newer systems never grant, is not needed
        int g = PackageManager.PERMISSION_GRANTED;
        form.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{d, d, g});
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser's title names the slot that was tapped, here the id proof.
        assertEquals("Select id Proof", shadowOf(chooser).getTitle().toString());
        assertArrayEquals(new CharSequence[]{"Camera", "Gallery"}, shadowOf(chooser).getItems());
    }

    @Test
    public void employeeFormNeedsCategoryNamesAddressAFreeMobileAndNetwork() {
        ListEmployeeActivity list = openList().get();
        list.findViewById(R.id.addNew).performClick();
        EmployeeRegisterActivity form = follow(list, EmployeeRegisterActivity.class);
        // Counted first so the end of the test can show that no employee was added.
        int employees = server.employees().size();
        form.findViewById(R.id.textButtonRegister).performClick();
        // With nothing filled, the first error sits on the inputCity layout. After a category is
        // picked, the next click reports the first name instead.
        assertEquals("Required", ((TextInputLayout) form.findViewById(R.id.inputCity)).getError().toString());
        pickCategory(form, 0);
        int[] fields = {R.id.inputFirstName, R.id.inputLastName, R.id.inputAddress};
        // Each click reports only the first empty field, and filling it exposes the next one. The
        // same text serves all three fields.
        for (int field : fields) {
            form.findViewById(R.id.textButtonRegister).performClick();
            assertEquals("Required", ((EditText) form.findViewById(field)).getError().toString());
            type(form, field, "Asha Menon");
        }

        // 9123456780 is Suresh Patel's number, so the server rejects it as taken and the form
        // stays open.
        type(form, R.id.inputMobile, "9123456780");
        form.findViewById(R.id.textButtonRegister).performClick();
        waitUntil(() -> "Mobile number already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(form, R.id.inputMobile, "9700050012");
        // Offline, the click shows the connection dialog instead of sending the request.
        form.findViewById(R.id.textButtonRegister).performClick();
        assertEquals("Please check your internet connection",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        waitUntil(() -> true);
        assertEquals(employees, server.employees().size());

        // Kept so the next check can show that the list opens a dialog of its own.
        Dialog formDialog = ShadowDialog.getLatestDialog();
        // A list opened offline shows its own connection dialog and hides both the progress circle
        // and the list.
        ListEmployeeActivity offlineList = Robolectric.setupActivity(ListEmployeeActivity.class);
        assertTrue(ShadowDialog.getLatestDialog() != formDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, offlineList.findViewById(R.id.progressCircular).getVisibility());
        assertEquals(View.GONE, offlineList.findViewById(R.id.recyclerViewEmployee).getVisibility());
    }
}
