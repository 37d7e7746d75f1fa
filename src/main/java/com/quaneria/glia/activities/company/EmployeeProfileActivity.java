/*
 * Shows the signed-in member's employee profile. setData asks the server for the record keyed by
 * the stored "MEMBER_ID" preference, and the asynchronous callback fills the name, company,
 * contact rows and images. Each contact row whose value is null or blank is hidden. The response
 * is kept in the employee field so the QR image's tap listener, attached only after a successful
 * answer, can open QRActivity with that code and name. A logout button asks for confirmation,
 * clears stored preferences and starts MainActivity with flags that drop the screens above it.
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

public class EmployeeProfileActivity extends AppCompatActivity {
/**
 * Holds the views of activity_employee_profile; it is created in onCreate before any listener or
 * callback touches it.
 */
ActivityEmployeeProfileBinding employeeProfileBinding;
    /**
     * Last body returned by the detail request; it stays null until onResponse runs, and the QR
     * tap listener reads it at tap time rather than at bind time.
     */
    EmployeeResponse.Employee employee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        employeeProfileBinding =  DataBindingUtil.setContentView(this, R.layout.activity_employee_profile);
        setContentView(employeeProfileBinding.getRoot());

        employeeProfileBinding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        employeeProfileBinding.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCancelable(false) keeps back presses and outside taps from closing the
                // dialog, so only Yes or No end it; No has a null listener and just dismisses.
                new AlertDialog.Builder(EmployeeProfileActivity.this)
                        .setMessage("Are you sure you want to logout?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Preferences are cleared before MainActivity is started, so that
                                // screen opens after the stored values are gone.
                                Preferences.clear(EmployeeProfileActivity.this);
                                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an
                                // existing MainActivity in the task, this profile included, so
                                // back does not return to a logged-out profile.
                                startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));

                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        });

        // The profile is fetched once per onCreate; unlike the employee list, nothing refetches it
        // in onResume.
        setData();
    }

    /**
     * Shows the spinner, then enqueues the request; Retrofit runs it off the main thread and
     * delivers both callbacks on the main thread, and each callback hides the spinner again.
     */
    private void setData() {
        employeeProfileBinding.progressCircular.setVisibility(View.VISIBLE);

        ApiClient.getClient1().create(ApiInterface.class).getEmployeeDetail(Preferences.getStringPreference(getApplicationContext(), "MEMBER_ID")).enqueue(new Callback<EmployeeResponse.Employee>() {
            @Override
            public void onResponse(Call<EmployeeResponse.Employee> call, Response<EmployeeResponse.Employee> response) {
                // body() is null for non-2xx HTTP codes and for empty bodies, and that case falls
                // through to the "Server Error" toast below.
                employee = response.body();
                employeeProfileBinding.progressCircular.setVisibility(View.GONE);
                if (employee != null) {
                    // isSuccess is a flag inside the body, separate from the HTTP status; when it
                    // is false the server's own message is toasted and no field is filled.
                    if (employee.isSuccess()) {

                        if (employee.getCompany() != null) {
                            employeeProfileBinding.compnay.setText(employee.getCompany());
                        }

                        // Each image loads only for a non-blank URL, otherwise the layout's own
                        // image stays; error(R.drawable.logo) swaps in the logo when a download or
                        // decode fails.
                        if (employee.getImage() != null && !employee.getImage().trim().isEmpty()) {
                            Glide.with(getApplicationContext()).load(employee.getImage()).error(R.drawable.logo).into(employeeProfileBinding.companyImage);
                        }

                        if (employee.getQrcode() != null && !employee.getQrcode().trim().isEmpty()) {
                            Glide.with(getApplicationContext()).load(employee.getQrcode()).error(R.drawable.logo).into(employeeProfileBinding.qrImage);
                        }

                        if (employee.getFname() != null) {
                            employeeProfileBinding.name.setText(employee.getFname() + " " + employee.getLname());
                        }


                        // Null or blank optional fields hide their whole row instead of leaving an
                        // empty label; for example, a category of "  " trims to empty and hides
                        // layoutCategoryName.
                        if (employee.getCategory() != null && !employee.getCategory().trim().isEmpty()) {
                            employeeProfileBinding.textCategoryName.setText(employee.getCategory());
                        } else {
                            employeeProfileBinding.layoutCategoryName.setVisibility(View.GONE);

                        }


                        if (employee.getEmail() != null && !employee.getEmail().trim().isEmpty()) {
                            employeeProfileBinding.textEmail.setText(employee.getEmail());
                        } else {
                            employeeProfileBinding.layoutEmail.setVisibility(View.GONE);

                        }

                        if (employee.getMobile() != null && !employee.getMobile().trim().isEmpty()) {
                            employeeProfileBinding.textPhone.setText(employee.getMobile());
                        } else {
                            employeeProfileBinding.layoutPhone.setVisibility(View.GONE);

                        }

                        if (employee.getAddress() != null && !employee.getAddress().trim().isEmpty()) {
                            // The address may carry HTML; fromHtml turns it into plain text, e.g.
                            // "A &amp; B" becomes "A & B", and toString drops any styling.
                            employeeProfileBinding.textAddress.setText(Html.fromHtml(employee.getAddress()).toString());
                        } else {
                            employeeProfileBinding.layoutAddress.setVisibility(View.GONE);

                        }
                        if (employee.getId_proof() != null && !employee.getId_proof().trim().isEmpty()) {
                            Glide.with(getApplicationContext()).load(employee.getId_proof()).error(R.drawable.logo).into(employeeProfileBinding.idProof);
                        }

                        if (employee.getResidential_proof() != null && !employee.getResidential_proof().trim().isEmpty()) {
                            Glide.with(getApplicationContext()).load(employee.getResidential_proof()).error(R.drawable.logo).into(employeeProfileBinding.resiProof);
                        }
                        // Attached only after a successful response, so before that this code sets
                        // no listener on the QR image; the code URL and a first-plus-last name go
                        // to QRActivity as extras.
                        employeeProfileBinding.qrImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getApplicationContext(), QRActivity.class).putExtra("qrImage", employee.getQrcode()).putExtra("name", employee.getFname() + " " + employee.getLname()));

                            }
                        });


                    } else {
                        Toast.makeText(getApplicationContext(), employee.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Reached when body() is null; the spinner was already hidden above.
                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<EmployeeResponse.Employee> call, Throwable t) {
                // onFailure covers network errors and responses that could not be converted, and
                // shows the same text as a null body.
                Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                employeeProfileBinding.progressCircular.setVisibility(View.GONE);

            }
        });
    }


    /**
     * Only delegates to the default, which finishes this activity; the back arrow reuses it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
