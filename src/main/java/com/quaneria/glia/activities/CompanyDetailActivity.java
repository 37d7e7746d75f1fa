/*
 * Shows one company's details together with a rotating strip of banner ads, and offers call,
 * inquiry, map and share actions for that company. onCreate reads the category and company ids
 * from either a link's path or intent extras, wires the buttons, and then, only when a network is
 * available, starts two independent asynchronous Retrofit requests. The detail response fills the
 * views and is kept in companyDetailResponse, which every action button reads, so those buttons do
 * nothing or show a toast until it arrives. The banner response fills the list that the inner
 * adapter reads and starts a self-reposting Handler loop, which onDestroy cancels.
 */
package com.quaneria.glia.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.quaneria.glia.R;
import com.quaneria.glia.models.CompanyDetailResponse;
import com.quaneria.glia.models.TopBannersResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for a single company; the outer class owns all state that the inner adapter and the
 * anonymous listeners read.
 */
public class CompanyDetailActivity extends AppCompatActivity {

    /**
     * Pager for the banner strip; it gets an adapter only after a non-empty banner response
     * arrives.
     */
    ViewPager2 viewPagerMasterFixPrime;

    /**
     * Banner items shown by MasterPrimeAdapter, which reads this field directly instead of keeping
     * its own copy, so the field must be replaced before the adapter is set.
     */
    private ArrayList<TopBannersResponse.Advertisement> masterPrimeAdvertisementsList = new ArrayList<>();
    /**
     * Created while the activity is constructed on the main thread, so the rotation runnable
     * posted here runs on the UI thread and may touch the pager.
     */
    private final Handler handler1 = new Handler();
    /**
     * Index of the next page the rotation will show; it starts at 0 and wraps once it reaches
     * NUM_PAGES1.
     */
    private int currentPage1;
    /**
     * Number of banner pages, copied from the list size when the banners load; the rotation
     * compares currentPage1 against it.
     */
    private int NUM_PAGES1;
    MaterialButton buttonCall, buttonInquiry, buttonMap, buttonShare;
    /**
     * Request keys for the detail call, filled in onCreate from the link path or from the "com_id"
     * and "cat_id" extras.
     */
    String companyId, catId;
    ImageView imageBack;
    TextView textTitle;
    LinearLayout contactPerson1, layoutContactPerson2;
    ImageView companyImage;
    TextView textCompanyName;
    TextView textBusinessType;
    TextView textMemberName;
    TextView textCategoryName;
    TextView textEmail;
    TextView textPhone, textWebsite, textAddress;
    TextView textContactPerson1, textContactMobile1, textContactPerson2, textContactMobile2;
    LinearLayout layoutCategoryName, layoutEmail, layoutPhone, layoutWebsite, layoutAddress;
    TextView textBrand;
    LinearLayout layoutBrand;
    ProgressBar progressCircular;
    /**
     * Latest detail body; it stays null until the detail request returns a body, and every button
     * handler checks for null first.
     */
    CompanyDetailResponse companyDetailResponse;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compnay_detail);
        viewPagerMasterFixPrime = findViewById(R.id.viewPagerMasterFixPrime);
        buttonCall = findViewById(R.id.buttonCall);
        buttonInquiry = findViewById(R.id.buttonInquiry);
        buttonMap = findViewById(R.id.buttonMap);
        buttonShare = findViewById(R.id.buttonShare);
        imageBack = findViewById(R.id.imageBack);
        textTitle = findViewById(R.id.textTitle);
        layoutContactPerson2 = findViewById(R.id.layoutContactPerson2);
        companyImage = findViewById(R.id.companyImage);
        textCompanyName = findViewById(R.id.textCompanyName);
        textBusinessType = findViewById(R.id.textBusinessType);
        textMemberName = findViewById(R.id.textMemberName);
        textCategoryName = findViewById(R.id.textCategoryName);
        textEmail = findViewById(R.id.textEmail);
        textPhone = findViewById(R.id.textPhone);
        textWebsite = findViewById(R.id.textWebsite);
        textAddress = findViewById(R.id.textAddress);
        textContactPerson1 = findViewById(R.id.textContactPerson1);
        textContactMobile1 = findViewById(R.id.textContactMobile1);
        textContactPerson2 = findViewById(R.id.textContactPerson2);
        textContactMobile2 = findViewById(R.id.textContactMobile2);
        layoutCategoryName = findViewById(R.id.layoutCategoryName);
        layoutEmail = findViewById(R.id.layoutEmail);
        layoutPhone = findViewById(R.id.layoutPhone);
        layoutWebsite = findViewById(R.id.layoutWebsite);
        layoutAddress = findViewById(R.id.layoutAddress);
        textBrand = findViewById(R.id.textBrand);
        layoutBrand = findViewById(R.id.layoutBrand);
        progressCircular = findViewById(R.id.progressCircular);
        contactPerson1 = findViewById(R.id.contactPerson1);
        // The action and data are read up front; further down, a non-null action is what selects
        // the link-path branch over the extras.
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();


        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Checks for a network first, then does nothing if the company name has not been loaded or
        // is empty.
        buttonMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
                    if (companyDetailResponse != null && companyDetailResponse.getComName() != null && !companyDetailResponse.getComName().isEmpty()) {
                        // Builds a geo search by company name instead of by coordinates; the 0,0
                        // centre leaves the map app to resolve the place from the query text.
                        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + companyDetailResponse.getComName());
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // The intent is pinned to a single maps app package, so no app chooser is
                        // shown.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                    }
                } else {
                    GeneralUtils.NoInternetDialog(CompanyDetailActivity.this);
                }
            }
        });

        // Shares the company link as plain text; without a loaded, non-empty link the tap is
        // ignored.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (companyDetailResponse != null && companyDetailResponse.getLink() != null && !companyDetailResponse.getLink().isEmpty()) {
                    String link = companyDetailResponse.getLink();
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, link);
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                }
            }
        });

        buttonCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dialing is gated on CALL_PHONE. If it is missing, it is requested together
                // with WRITE_EXTERNAL_STORAGE and this tap ends; the user has to tap again after
                // granting.
                if (checkPermission()) {
                    if (companyDetailResponse == null) {
                        return;
                    }
                    // Collects up to four numbers in a fixed order: phone 1, phone 2, contact
                    // mobile 1, contact mobile 2. Null or empty values are skipped and duplicates
                    // are kept, so a company whose phone 1 equals mobile 1 lists that number
                    // twice.
                    final ArrayList<String> phones = new ArrayList<>();
                    if (companyDetailResponse.getComPhone1() != null && !companyDetailResponse.getComPhone1().isEmpty()) {
                        phones.add(companyDetailResponse.getComPhone1());
                    }
                    if (companyDetailResponse.getComPhone2() != null && !companyDetailResponse.getComPhone2().isEmpty()) {
                        phones.add(companyDetailResponse.getComPhone2());
                    }
                    if (companyDetailResponse.getComPersonMobile1() != null && !companyDetailResponse.getComPersonMobile1().isEmpty()) {
                        phones.add(companyDetailResponse.getComPersonMobile1());
                    }
                    if (companyDetailResponse.getComPersonMobile2() != null && !companyDetailResponse.getComPersonMobile2().isEmpty()) {
                        phones.add(companyDetailResponse.getComPersonMobile2());
                    }
                    // Copies the list into an array because AlertDialog.Builder.setItems takes a
                    // CharSequence array; if all four numbers are missing, the dialog shows only
                    // its title.
                    final String phonelist[] = new String[phones.size()];
                    for (int i = 0; i < phones.size(); i++) {
                        phonelist[i] = phones.get(i);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(CompanyDetailActivity.this);
                    builder.setTitle("Call");
                    // The clicked index "which" matches the positions in phones, because the array
                    // was filled from that list in the same order.
                    builder.setItems(phonelist, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_DIAL opens the dialer with the number filled in and leaves
                            // placing the call to the user.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + phones.get(which)));
                            startActivity(intent);
                        }
                    });
                    builder.show();
                } else {
                    requestPermission();
                }
            }
        });

        // Inquiry needs the company email. The company name is passed along too and may be null,
        // because only the email is checked here.
        buttonInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (companyDetailResponse != null && companyDetailResponse.getComEmail() != null && !companyDetailResponse.getComEmail().isEmpty()) {
                    Intent intent = new Intent(getApplicationContext(), InquiryActivity.class);
                    intent.putExtra("com_email", companyDetailResponse.getComEmail());
                    intent.putExtra("com_name", companyDetailResponse.getComName());
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Company Email not Available", Toast.LENGTH_LONG).show();
                }
            }
        });

        if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
            // Any non-null action is taken as a link open. For example, path segments [a, 7, 42]
            // give catId "7" and companyId "42"; a path with fewer than three segments throws
            // here.
            if (action != null) {
                // Opened from a link: the path holds the category id and the company id
                companyId = data.getPathSegments().get(2);
                catId = data.getPathSegments().get(1);
            } else {
                companyId = getIntent().getStringExtra("com_id");
                catId = getIntent().getStringExtra("cat_id");
            }
            // Both requests start together and their callbacks may arrive in either order; they
            // share no state apart from the activity's views.
            getCompanyDetail();
            setupMasterPrime();
        } else {
            // Without a network neither request is made and neither id is read, so the screen
            // keeps its layout defaults.
            GeneralUtils.NoInternetDialog(this);
        }
    }

    /**
     * Delegates to the default back handling; the toolbar back image routes through this method.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the spinner, asks the API for one company by companyId and catId, and on return fills
     * each view only from the fields that are present.
     */
    private void getCompanyDetail() {
        progressCircular.setVisibility(View.VISIBLE);
        ApiClient.getClient().create(ApiInterface.class)
                .getCompanyDetail(companyId, catId)
                .enqueue(new Callback<CompanyDetailResponse>() {
                    @Override
                    public void onResponse(Call<CompanyDetailResponse> call, Response<CompanyDetailResponse> response) {
                        // Retrofit gives a null body for non-success responses, which leaves
                        // companyDetailResponse null and keeps the buttons inert.
                        companyDetailResponse = response.body();
                        progressCircular.setVisibility(View.GONE);
                        // With a null body only the spinner is hidden. Name, business type, member
                        // id, contact person 1 and the logo are only ever made visible here, never
                        // hidden, so when those fields are absent they keep their layout defaults.
                        if (companyDetailResponse != null) {
                            if (companyDetailResponse.getComName() != null && !companyDetailResponse.getComName().isEmpty()) {
                                textCompanyName.setVisibility(View.VISIBLE);
                                textCompanyName.setText(companyDetailResponse.getComName());
                                textTitle.setText(companyDetailResponse.getComName());
                            }
                            if (companyDetailResponse.getComBusinessType() != null && !companyDetailResponse.getComBusinessType().isEmpty()) {
                                textBusinessType.setVisibility(View.VISIBLE);
                                textBusinessType.setText(companyDetailResponse.getComBusinessType());
                            }

                            // Brand, address, email, website, phone 1 and category test emptiness
                            // after trim, so whitespace-only values hide their rows. Name,
                            // business type and the second email and phone test without trim.
                            if (companyDetailResponse.getComBrand() != null && !companyDetailResponse.getComBrand().trim().isEmpty()) {
                                textBrand.setText(companyDetailResponse.getComBrand());
                                layoutBrand.setVisibility(View.VISIBLE);
                            } else {
                                layoutBrand.setVisibility(View.GONE);
                            }
                            // Shows the raw id in a fixed label, for example id 42 gives "Member
                            // Id: 42".
                            if (companyDetailResponse.getComId() != null) {
                                textMemberName.setText(String.format("Member Id: %s", companyDetailResponse.getComId()));
                            }

                            if (companyDetailResponse.getComAddress() != null && !companyDetailResponse.getComAddress().trim().isEmpty()) {
                                // The address may contain HTML: fromHtml turns it into plain text
                                // and trim drops edge whitespace, so "<b>12 Main St</b><br>"
                                // becomes "12 Main St".
                                textAddress.setText(Html.fromHtml(companyDetailResponse.getComAddress()).toString().trim());
                                layoutAddress.setVisibility(View.VISIBLE);
                            } else {
                                layoutAddress.setVisibility(View.GONE);
                            }
                            if (companyDetailResponse.getComEmail() != null && !companyDetailResponse.getComEmail().trim().isEmpty()) {
                                textEmail.setText(companyDetailResponse.getComEmail());
                                layoutEmail.setVisibility(View.VISIBLE);
                                // A second email is appended on a new line only when the first
                                // exists, for example "a@x" and "b@x" show as two lines; a second
                                // email without a first is never shown.
                                if (companyDetailResponse.getComEmail2() != null && !companyDetailResponse.getComEmail2().isEmpty()) {
                                    textEmail.setText(String.format("%s\n%s", companyDetailResponse.getComEmail(), companyDetailResponse.getComEmail2()));
                                }
                            } else {
                                layoutEmail.setVisibility(View.GONE);
                            }
                            if (companyDetailResponse.getComWebsite() != null && !companyDetailResponse.getComWebsite().trim().isEmpty()) {
                                textWebsite.setText(companyDetailResponse.getComWebsite());
                                layoutWebsite.setVisibility(View.VISIBLE);
                            } else {
                                layoutWebsite.setVisibility(View.GONE);
                            }
                            // Contact person 1 is shown for any non-null name, even an empty one,
                            // because unlike the other fields it has no emptiness test.
                            if (companyDetailResponse.getComPersonName1() != null) {
                                textContactPerson1.setText(companyDetailResponse.getComPersonName1());
                                contactPerson1.setVisibility(View.VISIBLE);
                            }
                            if (companyDetailResponse.getComPersonMobile1() != null && !companyDetailResponse.getComPersonMobile1().isEmpty()) {
                                textContactMobile1.setText(companyDetailResponse.getComPersonMobile1());
                                textContactMobile1.setVisibility(View.VISIBLE);
                            }
                            // Here the name is shown for non-empty text without trimming. The
                            // combined check below trims both name and mobile and hides the whole
                            // person-2 block when both are blank; for example, name "  " with no
                            // mobile is first shown, then hidden again.
                            if (companyDetailResponse.getComPersonName2() != null && !companyDetailResponse.getComPersonName2().isEmpty()) {
                                textContactPerson2.setText(companyDetailResponse.getComPersonName2());
                                layoutContactPerson2.setVisibility(View.VISIBLE);
                            } else {
                                textContactPerson2.setVisibility(View.GONE);
                            }
                            if (companyDetailResponse.getComPersonMobile2() != null && !companyDetailResponse.getComPersonMobile2().isEmpty()) {
                                textContactMobile2.setText(companyDetailResponse.getComPersonMobile2());
                                textContactMobile2.setVisibility(View.VISIBLE);
                            } else {
                                textContactMobile2.setVisibility(View.GONE);
                            }
                            if ((companyDetailResponse.getComPersonName2() == null || companyDetailResponse.getComPersonName2().trim().isEmpty()) && (companyDetailResponse.getComPersonMobile2() == null || companyDetailResponse.getComPersonMobile2().trim().isEmpty())) {
                                layoutContactPerson2.setVisibility(View.GONE);
                            }

                            if (companyDetailResponse.getComPhone1() != null && !companyDetailResponse.getComPhone1().trim().isEmpty()) {
                                textPhone.setText(companyDetailResponse.getComPhone1());
                                layoutPhone.setVisibility(View.VISIBLE);
                                // Same rule as the emails: "111" and "222" are shown as
                                // "111\n222", and phone 2 alone never appears in this view, though
                                // the call dialog still lists it.
                                if (companyDetailResponse.getComPhone2() != null && !companyDetailResponse.getComPhone2().isEmpty()) {
                                    textPhone.setText(String.format("%s\n%s", companyDetailResponse.getComPhone1(), companyDetailResponse.getComPhone2()));
                                }
                            } else {
                                layoutPhone.setVisibility(View.GONE);
                            }

                            // If the logo URL fails to load, Glide puts the app's own logo
                            // drawable into the view.
                            if (companyDetailResponse.getComLogo() != null && !companyDetailResponse.getComLogo().trim().isEmpty()) {
                                companyImage.setVisibility(View.VISIBLE);
                                Glide.with(getApplicationContext())
                                        .load(companyDetailResponse.getComLogo())
                                        .error(R.drawable.logo)
                                        .into(companyImage);
                            }
                            if (companyDetailResponse.getCat_name() != null && !companyDetailResponse.getCat_name().trim().isEmpty()) {
                                textCategoryName.setText(companyDetailResponse.getCat_name());
                                layoutCategoryName.setVisibility(View.VISIBLE);
                            } else {
                                layoutCategoryName.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CompanyDetailResponse> call, Throwable t) {
                        // On failure the spinner is hidden and nothing else changes, so the
                        // buttons stay inert because companyDetailResponse remains null.
                        progressCircular.setVisibility(View.GONE);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending rotation runnable; because the runnable reposts itself every time it
        // runs, it would otherwise keep firing and hold the pager after the activity is gone.
        handler1.removeCallbacksAndMessages(null);
    }

    /**
     * Loads the banner ads and, when the response has at least one, shows them in the pager and
     * starts the automatic rotation; a failed or empty response leaves the pager without an
     * adapter.
     */
    private void setupMasterPrime() {
        ApiClient.getClient().create(ApiInterface.class)
                .getMasterPrime("0")
                .enqueue(new Callback<TopBannersResponse>() {
                    @Override
                    public void onResponse(Call<TopBannersResponse> call, Response<TopBannersResponse> response) {
                        TopBannersResponse topBannersResponse = response.body();
                        if (topBannersResponse != null && topBannersResponse.getAdvertisement() != null && topBannersResponse.getAdvertisement().size() > 0) {
                            // The list is replaced before the adapter is created because
                            // getItemCount and onBindViewHolder read this field.
                            masterPrimeAdvertisementsList = topBannersResponse.getAdvertisement();
                            viewPagerMasterFixPrime.setAdapter(new MasterPrimeAdapter(CompanyDetailActivity.this));
                            NUM_PAGES1 = masterPrimeAdvertisementsList.size();
                            // Advances the banner every 4 seconds, wrapping back to the first page
                            handler1.postDelayed(new Runnable() {
                                public void run() {
                                    if (currentPage1 >= NUM_PAGES1) {
                                        currentPage1 = 0;
                                    }
                                    // With 3 pages the rotation shows 0, 1, 2, and then
                                    // currentPage1 reaches 3, resets, and shows 0 again. The first
                                    // tick moves to page 0, which is already showing, so the first
                                    // visible change comes after 8 seconds. Passing false jumps to
                                    // the page without the smooth-scroll animation.
                                    viewPagerMasterFixPrime.setCurrentItem(currentPage1++, false);
                                    // Reposts itself for the next tick; this chain runs until
                                    // onDestroy removes it.
                                    handler1.postDelayed(this, 4000);
                                }
                            }, 4000);
                        }
                    }

                    @Override
                    public void onFailure(Call<TopBannersResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Adapter over the outer masterPrimeAdvertisementsList; each page is one full image that opens
     * the ad's website when tapped.
     */
    public class MasterPrimeAdapter extends RecyclerView.Adapter<MasterPrimeAdapter.MyViewHolder> {
        private Context context;

        MasterPrimeAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public MasterPrimeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_container_top_banner, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MasterPrimeAdapter.MyViewHolder holder, int position) {
            // Any image URL containing "gif" anywhere is loaded through asGif so it animates;
            // every other URL is loaded as a still image.
            if (masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image().contains("gif")) {
                Glide.with(getApplicationContext())
                        .asGif()
                        .load(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image())
                        .into(holder.imageAds);
            } else {
                Glide.with(getApplicationContext())
                        .load(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image())
                        .into(holder.imageAds);
            }

            holder.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (!masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("http://") && !masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("https://")) {
                        intent.setData(Uri.parse("http://" + masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website()));
                    } else {
                        intent.setData(Uri.parse(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website()));
                    }
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always reads the current outer list, so the count follows whatever list was assigned
            // most recently.
            return masterPrimeAdvertisementsList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageAds;

            MyViewHolder(View itemView) {
                super(itemView);
                imageAds = itemView.findViewById(R.id.imageAds);
            }
        }
    }

    /**
     * True when CALL_PHONE is granted, the one permission that dialling needs.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Asks for both permissions in one request; only CALL_PHONE, at index 0, is checked when
        // the result comes back.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only reports the outcome with a toast and does not dial. grantResults follows the order
        // of the request array: index 0 is CALL_PHONE, which alone decides.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // An empty result array, which Android delivers when the permission prompt is
                // cancelled, produces no toast.
                if (grantResults.length > 0) {
                    boolean callAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (callAccepted) {
                        Toast.makeText(getApplicationContext(), "Permission Granted, Now you can call", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Permission Denied, You cannot call", Toast.LENGTH_LONG).show();

                    }
                }
            }
            break;
        }
    }

}
