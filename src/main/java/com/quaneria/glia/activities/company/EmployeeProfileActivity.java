package com.quaneria.glia.activities.company;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.quaneria.glia.R;
import com.quaneria.glia.activities.MainActivity;
import com.quaneria.glia.databinding.ActivityEmployeeProfileBinding;
import com.quaneria.glia.models.EmployeeResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.Preferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the profile fetched for the "MEMBER_ID" stored in preferences, and offers logout.
 */
public class EmployeeProfileActivity extends AppCompatActivity {
ActivityEmployeeProfileBinding companyProfileBinding;
    EmployeeResponse.Employee companyProfileResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyProfileBinding =  DataBindingUtil.setContentView(this, R.layout.activity_employee_profile);
        setContentView(companyProfileBinding.getRoot());

        companyProfileBinding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        companyProfileBinding.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(EmployeeProfileActivity.this)
                        .setMessage("Are you sure you want to logout?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Preferences are cleared before MainActivity starts, so that
                                // activity reads the cleared state.
                                Preferences.clear(EmployeeProfileActivity.this);
                                // With CLEAR_TOP, if MainActivity is already in the back stack,
                                // every activity above it, this one included, is finished instead
                                // of stacking a new copy.
                                startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));

                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        });

        setData();
    }

    /**
     * Loads the profile asynchronously. The spinner stays visible until either callback runs.
     * Fields missing from the response keep their layout defaults.
     */
    private void setData() {
        companyProfileBinding.progressCircular.setVisibility(View.VISIBLE);

        ApiClient.getClient1().create(ApiInterface.class).getEmployeeDetail(Preferences.getStringPreference(getApplicationContext(), "MEMBER_ID")).enqueue(new Callback<EmployeeResponse.Employee>() {
            @Override
            public void onResponse(Call<EmployeeResponse.Employee> call, Response<EmployeeResponse.Employee> response) {
                // body() is null for a non-2xx response or an empty body; that case shows "Server
                // Error" below.
                companyProfileResponse = response.body();
                companyProfileBinding.progressCircular.setVisibility(View.GONE);
                if (companyProfileResponse != null) {
                    if (companyProfileResponse.isSuccess()) {

                        // Only null is checked here, so an empty company string still replaces the
                        // layout text.
                        if (companyProfileResponse.getCompany() != null) {
                            companyProfileBinding.compnay.setText(companyProfileResponse.getCompany());
                        }

                        // Blank URLs are skipped so the view keeps its layout image; a failed load
                        // shows R.drawable.logo.
                        if (companyProfileResponse.getImage() != null && !companyProfileResponse.getImage().trim().isEmpty()) {
                            Glide.with(getApplicationContext()).load(companyProfileResponse.getImage()).error(R.drawable.logo).into(companyProfileBinding.companyImage);
                        }

                        if (companyProfileResponse.getQrcode() != null && !companyProfileResponse.getQrcode().trim().isEmpty()) {
                            Glide.with(getApplicationContext()).load(companyProfileResponse.getQrcode()).error(R.drawable.logo).into(companyProfileBinding.qrImage);
                        }

                        if (companyProfileResponse.getFname() != null) {
                            // Only the first name is checked; Java concatenation renders a null
                            // last name as "null", e.g. "Ann null".
                            companyProfileBinding.name.setText(companyProfileResponse.getFname() + " " + companyProfileResponse.getLname());
                        }


                        // Empty or missing category, email, phone and address hide their whole row
                        // rather than show a blank value.
                        if (companyProfileResponse.getCategory() != null && !companyProfileResponse.getCategory().trim().isEmpty()) {
                            companyProfileBinding.textCategoryName.setText(companyProfileResponse.getCategory());
                        } else {
                            companyProfileBinding.layoutCategoryName.setVisibility(View.GONE);

                        }


                        if (companyProfileResponse.getEmail() != null && !companyProfileResponse.getEmail().trim().isEmpty()) {
                            companyProfileBinding.textEmail.setText(companyProfileResponse.getEmail());
                        } else {
                            companyProfileBinding.layoutEmail.setVisibility(View.GONE);

                        }

                        if (companyProfileResponse.getMobile() != null && !companyProfileResponse.getMobile().trim().isEmpty()) {
                            companyProfileBinding.textPhone.setText(companyProfileResponse.getMobile());
                        } else {
                            companyProfileBinding.layoutPhone.setVisibility(View.GONE);

                        }

                        if (companyProfileResponse.getAddress() != null && !companyProfileResponse.getAddress().trim().isEmpty()) {
                            // The address may carry HTML; fromHtml turns it into plain text, e.g.
                            // "A &amp; B" becomes "A & B", and toString drops any styling.
                            companyProfileBinding.textAddress.setText(Html.fromHtml(companyProfileResponse.getAddress()).toString());
                        } else {
                            companyProfileBinding.layoutAddress.setVisibility(View.GONE);

                        }
                        if (companyProfileResponse.getId_proof() != null && !companyProfileResponse.getId_proof().trim().isEmpty()) {
                            Glide.with(getApplicationContext()).load(companyProfileResponse.getId_proof()).error(R.drawable.logo).into(companyProfileBinding.idProof);
                        }

                        if (companyProfileResponse.getResidential_proof() != null && !companyProfileResponse.getResidential_proof().trim().isEmpty()) {
                            Glide.with(getApplicationContext()).load(companyProfileResponse.getResidential_proof()).error(R.drawable.logo).into(companyProfileBinding.resiProof);
                        }
                        // Attached only after a successful response, so taps before then do
                        // nothing. Name and QR URL are read at click time.
                        companyProfileBinding.qrImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getApplicationContext(), QRActivity.class).putExtra("qrImage", companyProfileResponse.getQrcode()).putExtra("name", companyProfileResponse.getFname() + " " + companyProfileResponse.getLname()));

                            }
                        });


                    } else {
                        // The server's own message is shown when it answers but reports no
                        // success.
                        Toast.makeText(getApplicationContext(), companyProfileResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<EmployeeResponse.Employee> call, Throwable t) {
                // Runs on network errors and on bodies that cannot be parsed, not on HTTP error
                // codes.
                Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                companyProfileBinding.progressCircular.setVisibility(View.GONE);

            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
