/*
 * Registers a new employee, or updates one passed in through the intent, by sending the form's
 * text fields and up to three photos to the server as a multipart request. Each photo slot's
 * button sets the static flag trio to name its slot and checks camera permission. addImage then
 * offers camera or gallery, and onActivityResult turns the result into a file path for
 * CompressImageTask. The task's onPostExecute reads the same static flags to show the compressed
 * bitmap and record its path in the matching static field. The category comes from a
 * server-fetched dialog whose adapter writes cat_id, and the register button validates, builds the
 * field map and hands it to saveEmployee, which closes the screen on success.
 */
package com.quaneria.glia.activities.company;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaneria.glia.R;
import com.quaneria.glia.databinding.ActivityEmployeeRegisterBinding;
import com.quaneria.glia.models.CategoryResponse1;
import com.quaneria.glia.models.CommonResponse;
import com.quaneria.glia.models.EmployeeResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;
import com.quaneria.glia.utils.ImageCompressor;
import com.quaneria.glia.utils.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeeRegisterActivity extends AppCompatActivity {
    /**
     * The two request codes only need to differ from each other, since onActivityResult uses them
     * to tell camera results from gallery results.
     */
    private static final int REQUEST_TAKE_PHOTO = 101;
    private static final int REQUEST_SELECT_PHOTO = 102;
    /**
     * Created in onCreate, and every view access goes through it except the three static
     * ImageViews.
     */
    ActivityEmployeeRegisterBinding registerBinding;
    /**
     * Replaced with a new adapter over the fetched list on each successful category fetch.
     */
    CategoryAdapter categoryAdapter;
    /**
     * Replaced on every successful fetch; the adapter's row click dismisses whichever dialog is
     * current at that moment.
     */
    Dialog categoryDialog;
    /**
     * Static so the static CompressImageTask can set them without holding the activity. A freshly
     * opened form clears them in onCreate; a recreated one keeps its picks.
     */
    static String mypathImage,idpathImage,resipathImage;
    /**
     * Set by createImageFile just before the camera starts, and read back for REQUEST_TAKE_PHOTO,
     * because the camera writes to the EXTRA_OUTPUT file and the result intent is not used to find
     * it.
     */
    private String currentPhotoPath;
    /**
     * Each select button sets all three so that exactly one is true. Both addImage and
     * onPostExecute read them later, so they name the slot chosen most recently.
     */
    static boolean isMyImage,isIdImage,isResiImage;
    /**
     * Reassigned in every onCreate, so the background task draws into the views of the activity
     * instance that exists when it finishes.
     */
    static ImageView myImage,idImage,resiImage;
    /**
     * An empty string means no category has been picked, and the register button will not continue
     * while it is empty. It is filled by a category row click or by setData.
     */
    String cat_id = "";
    /**
     * Filled only by setData in edit mode, and sent as emp_id.
     */
    String empId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            mypathImage = idpathImage = resipathImage = null;
        }
        registerBinding = DataBindingUtil.setContentView(this, R.layout.activity_employee_register);
        View view = registerBinding.getRoot();
        setContentView(view);
        // These are looked up by the same ids that setData reaches through the binding, so both
        // paths act on the same three views.
        myImage = findViewById(R.id.my_image);
        idImage = findViewById(R.id.id_image);
        resiImage = findViewById(R.id.resi_image);
        registerBinding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Edit mode means the "isEdit" extra equals "1". Only then does the button read UPDATE and
        // the form get pre-filled from the "employee" extra.
        if (getIntent() != null){
            if (getIntent().getStringExtra("isEdit") != null) {
                if (getIntent().getStringExtra("isEdit").equals("1")) {
                    registerBinding.textButtonRegister.setText("UPDATE");
                    setData();
                }
            }
        }
        registerBinding.selectYourImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isIdImage = false;
                isMyImage = true;
                isResiImage = false;
                // Only CAMERA is checked, but three permissions are requested.
                // onRequestPermissionsResult tests the third result, which is CAMERA in this
                // order, so reordering the array changes what gates addImage.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // When the check fails on a version below M, nothing is requested and no
                    // dialog opens, so the tap has no visible effect.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, 200);
                    }
                } else {
                    addImage();
                }
            }
        });
        // Same flow as the own-image button, with only the id-proof flag set.
        registerBinding.selectIdProof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isIdImage = true;
                isMyImage = false;
                isResiImage = false;
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, 200);
                    }
                } else {
                    addImage();
                }
            }
        });
        // Same flow again, this time selecting the address-proof slot.
        registerBinding.selectResiProof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isIdImage = false;
                isMyImage = false;
                isResiImage = true;
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, 200);
                    }
                } else {
                    addImage();
                }
            }
        });
        // The type field and its arrow both open the category list. Without a network nothing
        // happens and no message appears, unlike the register button.
        registerBinding.inputType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
                    getCategory();
                }
            }
        });
        registerBinding.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
                    getCategory();
                }
            }
        });
        registerBinding.textButtonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
                    // The null checks guard the toString calls below; if any of the three texts is
                    // null, the tap does nothing.
                    if (registerBinding.inputFirstName.getText() != null && registerBinding.inputLastName.getText() != null
                            && registerBinding.inputAddress.getText() != null) {
                        // Checks run in the order category, first name, last name, address, and
                        // only the first failure gets an error and focus. A missing category puts
                        // its error on inputCity. Email and mobile are not checked.
                        if (cat_id.equals("")) {
                            registerBinding.inputCity.setError("Required");
                            registerBinding.inputCity.requestFocus();
                        } else if (registerBinding.inputFirstName.getText().toString().isEmpty()) {
                            registerBinding.inputFirstName.setError("Required");
                            registerBinding.inputFirstName.requestFocus();
                        } else if (registerBinding.inputLastName.getText().toString().isEmpty()) {
                            registerBinding.inputLastName.setError("Required");
                            registerBinding.inputLastName.requestFocus();
                        } else if (registerBinding.inputAddress.getText().toString().isEmpty()) {
                            registerBinding.inputAddress.setError("Required");
                            registerBinding.inputAddress.requestFocus();
                        } else {
                            // Every value becomes a text/plain part keyed by its server field
                            // name. The company comes from the stored "ID" preference.
                            HashMap<String, RequestBody> map = new HashMap<>();
                            map.put("company", RequestBody.create(MediaType.parse("text/plain"),
                                    Preferences.getStringPreference(getApplicationContext(), "ID")));
                            map.put("category", RequestBody.create(MediaType.parse("text/plain"), cat_id));
                            map.put("fname", RequestBody.create(MediaType.parse("text/plain"), registerBinding.inputFirstName.getText().toString()));
                            map.put("lname", RequestBody.create(MediaType.parse("text/plain"), registerBinding.inputLastName.getText().toString()));
                            map.put("address", RequestBody.create(MediaType.parse("text/plain"), registerBinding.inputAddress.getText().toString()));
                            // Email and mobile are sent even when empty.
                            map.put("email", RequestBody.create(MediaType.parse("text/plain"), registerBinding.inputEmail.getText().toString()));
                            map.put("mobile", RequestBody.create(MediaType.parse("text/plain"), registerBinding.inputMobile.getText().toString()));
                            if (getIntent()!=null) {
                                if (getIntent().getStringExtra("isEdit") != null) {
                                    if (getIntent().getStringExtra("isEdit").equals("1")) {
                                        map.put("emp_id", RequestBody.create(MediaType.parse("text/plain"), empId));
                                    }
                                }
                            }
                            // In edit mode all three image paths must be non-empty, and the toast
                            // names the first one missing, in the order own image, id proof,
                            // address proof. Images that setData loads from the server do not set
                            // these paths, so an update needs three photos picked in this session.
                            // Create mode sends whatever paths exist. An "isEdit" value other than
                            // "1" reaches neither branch, so nothing is sent.
                            if (getIntent().getStringExtra("isEdit") != null) {
                                if (getIntent().getStringExtra("isEdit").equals("1")) {
                                    if (mypathImage != null && !mypathImage.isEmpty()) {
                                        if (idpathImage != null && !idpathImage.isEmpty()) {
                                            if (resipathImage != null && !resipathImage.isEmpty()) {
                                                saveEmployee(map);
                                            } else {
                                                Toast.makeText(getApplicationContext(), "Select address proof", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Select id proof", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Select your image", Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                saveEmployee(map);
                            }


                        }
                    }
                } else {
                    // The no-internet dialog appears only for the register button; the category
                    // and photo buttons show nothing offline.
                    GeneralUtils.NoInternetDialog(EmployeeRegisterActivity.this);
                }
            }
        });
    }

    /**
     * Fetches the category list and shows it in a newly built dialog. A null body, null list or
     * empty list only hides the spinner, with no message, and a failed call does the same.
     */
    private void getCategory() {
        ApiInterface apiInterface = ApiClient.getClient1().create(ApiInterface.class);
        registerBinding.progressCircular1.setVisibility(View.VISIBLE);
        apiInterface.getCategory().enqueue(new Callback<CategoryResponse1>() {
            @Override
            public void onResponse(Call<CategoryResponse1> call, Response<CategoryResponse1> response) {
                registerBinding.progressCircular1.setVisibility(View.GONE);
                CategoryResponse1 categoryResponse = response.body();
                if (categoryResponse != null) {
                    if (categoryResponse.getCategories() != null) {
                        if (categoryResponse.getCategories().size() > 0) {
                            categoryDialog = new Dialog(EmployeeRegisterActivity.this);
                            // The attributes applied last win: width MATCH_PARENT and height
                            // WRAP_CONTENT from layoutParams, centered, with a 0.7 dim behind. The
                            // earlier setLayout calls are overridden by that setAttributes call.
                            Objects.requireNonNull(categoryDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT);
                            categoryDialog.setContentView(R.layout.layout_category_list);
                            categoryDialog.setCanceledOnTouchOutside(true);
                            categoryDialog.setCancelable(true);

                            if (categoryDialog.getWindow() != null) {
                                categoryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                layoutParams.copyFrom(categoryDialog.getWindow().getAttributes());
                                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                categoryDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                                        WindowManager.LayoutParams.WRAP_CONTENT);
                                categoryDialog.getWindow().setGravity(Gravity.CENTER);
                                layoutParams.dimAmount = 0.7f;
                                // Assigning flags replaces every flag copied from the window
                                // attributes instead of adding FLAG_DIM_BEHIND to them.
                                layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                                categoryDialog.getWindow().setAttributes(layoutParams);
                            }
                            categoryDialog.show();
                            // The recycler comes from the dialog's own layout, set with
                            // setContentView above, so it is looked up on the dialog and not on
                            // the activity.
                            RecyclerView recyclerView = categoryDialog.findViewById(R.id.category_recycler);
                            categoryAdapter = new CategoryAdapter(categoryResponse.getCategories());
                            recyclerView.setAdapter(categoryAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse1> call, Throwable t) {
                registerBinding.progressCircular1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns each non-null image path into a multipart file part named image, idproof or
     * resi_proof, then sends them with the text map. The register button is hidden for the whole
     * call and comes back in both callbacks, so it cannot be tapped again while a request is
     * running.
     */
    private void saveEmployee(HashMap<String, RequestBody> map) {
        MultipartBody.Part imagePart = null;
        if (mypathImage != null) {
            File fileImage = new File(mypathImage);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), fileImage);
            // The part's filename argument is the full absolute path, not just the last path
            // segment.
            imagePart = MultipartBody.Part.createFormData("image", mypathImage, requestBody);
        }
        MultipartBody.Part idProofPart = null;
        if (idpathImage != null) {
            File fileImage = new File(idpathImage);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), fileImage);
            idProofPart = MultipartBody.Part.createFormData("idproof", idpathImage, requestBody);
        }
        MultipartBody.Part resiProofPart = null;
        if (resipathImage != null) {
            File fileImage = new File(resipathImage);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), fileImage);
            resiProofPart = MultipartBody.Part.createFormData("resi_proof", resipathImage, requestBody);
        }
        ApiInterface apiInterface = ApiClient.getClient1().create(ApiInterface.class);
        registerBinding.progressCircular.setVisibility(View.VISIBLE);
        registerBinding.textButtonRegister.setVisibility(View.GONE);
        // A success response shows its message and finishes the activity. A failure response shows
        // its message and stays. A null body or a network failure only restores the button,
        // without any message.
        apiInterface.createEmployee(map, imagePart, idProofPart, resiProofPart).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                registerBinding.progressCircular.setVisibility(View.GONE);
                registerBinding.textButtonRegister.setVisibility(View.VISIBLE);
                CommonResponse createEmployeeResponse = response.body();
                if (createEmployeeResponse != null) {
                    if (createEmployeeResponse.getSuccess()) {
                        Toast.makeText(getApplicationContext(), createEmployeeResponse.getMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), createEmployeeResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                registerBinding.progressCircular.setVisibility(View.GONE);
                registerBinding.textButtonRegister.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Defers entirely to the default back behaviour; the back arrow in the layout routes through
     * here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The title follows the first true flag in the order own image, id proof, address proof.
     * Choosing item 0 opens the camera and any other item opens the gallery.
     */
    private void addImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (isMyImage) {
            builder.setTitle("Select your Image");
        } else if (isIdImage) {
            builder.setTitle("Select id Proof");
        } else if (isResiImage) {
            builder.setTitle("Select address Proof");
        }
        builder.setItems(new CharSequence[]{"Camera", "Gallery"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openCamera();
                        } else {
                            openGallery();
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Starts the camera only when an app resolves the capture intent; otherwise nothing happens.
     * On M and above, the output file is shared through FileProvider under the app's provider
     * authority, with read permission granted. Below M, a plain file Uri is passed.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getApplicationContext() != null) {
                if (takePictureIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                    try {
                        File photoFile = createImageFile();
                        if (photoFile != null) {
                            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),
                                    "com.quaneria.glia.provider", photoFile);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else {
            if (getApplicationContext() != null) {
                if (takePictureIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                    try {
                        File photoFile = createImageFile();
                        if (photoFile != null) {
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Creates an empty uniquely named JPEG in the app's external Pictures directory. The name is
     * "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus "_", followed by the random digits
     * createTempFile adds and ".jpg". The path is also recorded in currentPhotoPath for
     * onActivityResult.
     */
    private File createImageFile() throws IOException {
        if (getApplicationContext() != null) {
            // Locale.US keeps the timestamp digits ASCII whatever the device locale.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );

            currentPhotoPath = image.getAbsolutePath();
            return image;
        }
        return null;
    }

    private void openGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_SELECT_PHOTO);
        } else {
            startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Picture"),
                    REQUEST_SELECT_PHOTO);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named "IMG_" plus the current milliseconds under the
     * public Pictures/MYM/Images/Originals folder. A directory failure is only logged and a write
     * failure is only printed. The path is returned either way.
     */
    private String saveBitmap(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MYM/Images/Originals");
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
            Log.d("Error", e.toString());
        }
        String directoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + "/MYM/Images/Originals";
        File file = new File(directoryPath, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return file.getAbsolutePath();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 200) {
            // An incomplete result does nothing. The camera permission, the third one asked for,
            // decides; when it is denied a toast shows.
            if (grantResults.length > 2) {
                if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    addImage();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * A cancelled or failed result from either request is ignored. A camera result compresses the
     * file created before launch. A gallery result is resolved to a file path first, or to a local
     * copy when no path can be found.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            new CompressImageTask(EmployeeRegisterActivity.this).execute(currentPhotoPath);
        } else if (requestCode == REQUEST_SELECT_PHOTO && resultCode == RESULT_OK) {
            String selectedImagePath = null;
            String filemanagerstring;
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            if (getApplicationContext() != null) {
                if (data.getData() != null) {
                    Uri selectedImageUri = data.getData();
                    filemanagerstring = selectedImageUri.toString();
                    // Only content: URIs are queried for the MediaStore DATA column. Any other
                    // scheme leaves the path null and goes to the stream copy below.
                    if (filemanagerstring.startsWith("content")) {
                        Cursor cursor = getApplicationContext().getContentResolver().query(selectedImageUri,
                                filePathColumn, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            // A missing DATA column or a null value falls through to the stream
                            // copy below.
                            selectedImagePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                            cursor.close();
                        } else {
                            // When the query returns no row, the Uri's own path component is used
                            // as if it were a file path.
                            selectedImagePath = selectedImageUri.getPath();
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    // No file path available: decode the stream and store a local copy first
                    if (selectedImagePath == null) {
                        try {
                            InputStream is = getApplicationContext().getContentResolver().openInputStream(selectedImageUri);
                            if (is != null) {
                                // The whole image is decoded into memory, then re-encoded by
                                // saveBitmap before compression. Any exception on this path is
                                // dropped and no slot changes.
                                Bitmap pictureBitmap = BitmapFactory.decodeStream(is);
                                is.close();
                                if (pictureBitmap != null) {
                                    String path = saveBitmap(pictureBitmap);
                                    new CompressImageTask(EmployeeRegisterActivity.this).execute(path);
                                }
                            }
                        } catch (Exception ex) {
                        }
                    } else {
                        new CompressImageTask(EmployeeRegisterActivity.this).execute(selectedImagePath);
                    }
                }
            }
        }
    }

    /**
     * Compresses a file off the main thread and shows the result. It works only through the static
     * flags, views and path fields, so the result lands in whichever slot the flags name when it
     * finishes, not when it started.
     */
    @SuppressLint("StaticFieldLeak")
    private static class CompressImageTask extends AsyncTask<String, Void, String> {
        private final WeakReference<Activity> activityWeakReference;

        CompressImageTask(Activity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            // A missing or null argument, such as an unset currentPhotoPath, returns null without
            // calling the compressor.
            if (params.length == 0 || params[0] == null) {
                return null;
            }
            // The returned string is treated by onPostExecute as the path of the file to decode
            // and keep.
            return ImageCompressor.compress(params[0]);
        }

        // Shows the compressed image in the slot that was selected and remembers its path
        @Override
        protected void onPostExecute(String path) {
            // ARGB_8888 decodes at full colour depth. If decoding yields no bitmap, no view or
            // path changes.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmapImage = BitmapFactory.decodeFile(path, options);
            if (bitmapImage != null) {
                if (isIdImage){
                    idImage.setVisibility(View.VISIBLE);
                    idImage.setImageBitmap(bitmapImage);
                    idpathImage = path;
                }else if (isMyImage){
                    myImage.setVisibility(View.VISIBLE);
                    myImage.setImageBitmap(bitmapImage);
                    mypathImage = path;
                }else if (isResiImage){
                    resiImage.setVisibility(View.VISIBLE);
                    resiImage.setImageBitmap(bitmapImage);
                    resipathImage = path;
                }
            }
        }
    }

    /**
     * It is an inner class so that a row click can write the activity's cat_id and type field and
     * dismiss the current categoryDialog.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyHolder> {
        private ArrayList<CategoryResponse1.Category> categoryList;

        CategoryAdapter(ArrayList<CategoryResponse1.Category> categoryList) {
            this.categoryList = categoryList;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_city, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // The title is read at the holder's current adapter position, both when binding and
            // again inside the click, so each click uses the row's position at the time of the
            // click.
            holder.text_dialog_city.setText(categoryList.get(holder.getAdapterPosition()).getTitle());
            holder.text_dialog_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is what gets sent as "category"; the title is only shown in the type
                    // field.
                    cat_id = categoryList.get(holder.getAdapterPosition()).getId();
                    registerBinding.inputType.setText(categoryList.get(holder.getAdapterPosition()).getTitle());
                    categoryDialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // getCategory builds this adapter only for a non-empty list, so at least one row
            // shows.
            return categoryList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView text_dialog_city;

            /**
             * text_dialog_city comes from the item_city layout that onCreateViewHolder inflates.
             */
            MyHolder(View view) {
                super(view);
                text_dialog_city = view.findViewById(R.id.text_dialog_city);
            }
        }
    }
    /**
     * Pre-fills the form from the Serializable "employee" extra. With no such extra the form stays
     * empty, although the button already reads UPDATE.
     */
    private void setData(){
        EmployeeResponse.Employee employee = (EmployeeResponse.Employee) getIntent().getSerializableExtra("employee");
        if (employee!=null){
            registerBinding.inputType.setText(employee.getCategory());
            // The category id and empId are restored along with the visible text, so an unchanged
            // category passes validation and the update targets this employee.
            cat_id = employee.getCategory_id();
            registerBinding.inputFirstName.setText(employee.getFname());
            registerBinding.inputLastName.setText(employee.getLname());
            registerBinding.inputAddress.setText(employee.getAddress());
            registerBinding.inputMobile.setText(employee.getMobile());
            registerBinding.inputEmail.setText(employee.getEmail());
            empId = employee.getEmp_id();
            // All three image views are shown and filled by Glide from the employee's URLs,
            // falling back to the logo drawable on error. These loads do not set the static path
            // fields.
            registerBinding.myImage.setVisibility(View.VISIBLE);
            registerBinding.idImage.setVisibility(View.VISIBLE);
            registerBinding.resiImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(employee.getImage()).error(R.drawable.logo).into(registerBinding.myImage);
            Glide.with(this).load(employee.getId_proof()).error(R.drawable.logo).into(registerBinding.idImage);
            Glide.with(this).load(employee.getResidential_proof()).error(R.drawable.logo).into(registerBinding.resiImage);
        }
    }
}
