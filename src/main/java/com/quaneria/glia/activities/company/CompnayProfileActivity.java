/*
 * Shows the logged-in member's company profile fetched from the server, and offers back, logout
 * and edit actions. onCreate binds the layout, wires the three buttons and calls setData. setData
 * requests the member's details with the id stored under the MEMBER_ID preference and fills the
 * views in an asynchronous Retrofit callback. The callback stores the response in
 * companyProfileResponse. The edit button reads that field at click time and hands it to
 * CompanyRegisterActivity, so the form gets whatever has loaded by then.
 */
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

import com.quaneria.glia.R;
import com.quaneria.glia.activities.MainActivity;
import com.quaneria.glia.databinding.ActivityCompnayProfileBinding;
import com.quaneria.glia.models.CompanyProfileResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.Preferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompnayProfileActivity extends AppCompatActivity {
    ActivityCompnayProfileBinding companyProfileBinding;
    /**
     * Assigned only in the network callback, so it is null until a response arrives or when the
     * response has no body.
     */
    CompanyProfileResponse companyProfileResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyProfileBinding = DataBindingUtil.setContentView(this, R.layout.activity_compnay_profile);
        setContentView(companyProfileBinding.getRoot());


        companyProfileBinding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        companyProfileBinding.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not cancellable, so outside taps and back do not dismiss it; only
                // Yes or No closes it.
                new AlertDialog.Builder(CompnayProfileActivity.this)
                        .setMessage("Are you sure you want to logout?")
                        .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Preferences are cleared before navigating. MainActivity then starts with
                        // NEW_TASK and CLEAR_TOP, which removes any activities stacked above an
                        // existing MainActivity in the task.
                        Preferences.clear(CompnayProfileActivity.this);
                        startActivity(new Intent(getApplicationContext(), MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

                    }
                }).setNegativeButton("No", null).show();

            }
        });
        // The request starts before the edit listener is registered; the listener still sees the
        // response because it reads the field only when tapped.
        setData();
        companyProfileBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole response goes under the "member" extra. The edit flag is the string
                // "1", not a boolean, so the receiver must compare strings.
                startActivity(new Intent(getApplicationContext(), CompanyRegisterActivity.class)
                        .putExtra("member", companyProfileResponse)
                        .putExtra("isEdit","1"));
            }
        });
    }

    private void setData() {
        // The member id comes from the stored "MEMBER_ID" preference; the request is only built
        // here and sent by enqueue below.
        Call<CompanyProfileResponse> call = ApiClient.getClient1().create(ApiInterface.class).getMemberDetail(Preferences.getStringPreference(getApplicationContext(), "MEMBER_ID"));
        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views can be touched directly.
        call.enqueue(new Callback<CompanyProfileResponse>() {
            @Override
            public void onResponse(Call<CompanyProfileResponse> call, Response<CompanyProfileResponse> response) {
                // body() is null for non-2xx responses or empty bodies; that case falls through to
                // the "Server Error" toast below.
                companyProfileResponse = response.body();
                // The spinner is hidden on every response, before any success check.
                companyProfileBinding.progressCircular.setVisibility(View.GONE);
                if (companyProfileResponse != null) {
                    if (companyProfileResponse.getSuccess()) {
                        if (companyProfileResponse.getCompany_name() != null) {
                            companyProfileBinding.textCompanyName.setText(companyProfileResponse.getCompany_name());
                        }
                        // These five views are hidden on every successful load; nothing in the
                        // response fills them.
                        companyProfileBinding.layoutBrand.setVisibility(View.GONE);
                        companyProfileBinding.layoutEmail.setVisibility(View.GONE);
                        companyProfileBinding.layoutWebsite.setVisibility(View.GONE);
                        companyProfileBinding.textContactPerson2.setVisibility(View.GONE);
                        companyProfileBinding.textContactMobile2.setVisibility(View.GONE);
                        if (companyProfileResponse.getMemberId() != null) {
                            companyProfileBinding.textMemberName.setText(String.format("Member Id: %s", companyProfileResponse.getMemberId()));
                        }
                        // A blank address counts as missing and hides its whole row. Otherwise
                        // HTML is reduced to plain text, for example "12 Main St<br>" becomes "12
                        // Main St\n" and then "12 Main St" after trim.
                        if (companyProfileResponse.getCompany_address() != null && !companyProfileResponse.getCompany_address().trim().isEmpty()) {
                            companyProfileBinding.textAddress.setText(Html.fromHtml(companyProfileResponse.getCompany_address()).toString().trim());
                        } else {
                            companyProfileBinding.layoutAddress.setVisibility(View.GONE);
                        }
                        // A null name leaves the layout's text in place. Unlike address, phone and
                        // category, there is no blank check and no row hiding here.
                        if (companyProfileResponse.getName() != null) {
                            companyProfileBinding.textContactPerson1.setText(companyProfileResponse.getName());
                        }
                        if (companyProfileResponse.getMobile_no() != null) {
                            companyProfileBinding.textContactMobile1.setText(companyProfileResponse.getMobile_no());
                        }
                        // A blank phone number hides its row, just as address and category do.
                        if (companyProfileResponse.getCompany_phone() != null && !companyProfileResponse.getCompany_phone().trim().isEmpty()) {
                            companyProfileBinding.textPhone.setText(companyProfileResponse.getCompany_phone());
                        } else {
                            companyProfileBinding.layoutPhone.setVisibility(View.GONE);
                        }
                        if (companyProfileResponse.getDesignation_name() != null && !companyProfileResponse.getDesignation_name().trim().isEmpty()) {
                            companyProfileBinding.textCategoryName.setText(companyProfileResponse.getDesignation_name());
                        } else {
                            companyProfileBinding.layoutCategoryName.setVisibility(View.GONE);
                        }
                    } else {
                        // success is false, so the server's own message is shown and the views
                        // keep their layout defaults.
                        Toast.makeText(getApplicationContext(), companyProfileResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CompanyProfileResponse> call, Throwable t) {
                // Reached on network or conversion failures; the spinner is hidden here too, since
                // onResponse will not run.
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
