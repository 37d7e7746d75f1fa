/*
 * Lists the employees of the account whose stored "ID" preference is sent to the server. The list
 * is fetched in onCreate and again in every onResume when a connection is available. A successful
 * non-empty answer replaces the activity's employeeArrayList and installs a fresh EmployeeAdapter,
 * which reads that field directly rather than keeping its own copy. Each row shows name, category
 * and QR code. Its taps open the detail screen with the whole list and the row's position, the
 * register screen in edit mode, the employee's PDF in an outside viewer, or the full QR screen.
 */
package com.quaneria.glia.activities.company;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaneria.glia.R;
import com.quaneria.glia.databinding.ActivityListEmployeeBinding;
import com.quaneria.glia.models.EmployeeResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;
import com.quaneria.glia.utils.Preferences;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListEmployeeActivity extends AppCompatActivity {
/**
 * Views of activity_list_employee; set in onCreate before any fetch can touch it.
 */
ActivityListEmployeeBinding listEmployeeBinding;
/**
 * Replaced by a new instance after every successful non-empty fetch.
 */
EmployeeAdapter employeeAdapter;

    /**
     * Shared with the inner adapter; it starts empty so getItemCount is 0 until a response
     * arrives, and it is replaced rather than changed in place.
     */
    ArrayList<EmployeeResponse.Employee> employeeArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listEmployeeBinding =  DataBindingUtil.setContentView(this, R.layout.activity_list_employee);
        setContentView(listEmployeeBinding.getRoot());

        listEmployeeBinding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        listEmployeeBinding.addNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens registration with no extras; the new entry appears after returning because
                // onResume fetches again.
                startActivity(new Intent(getApplicationContext(), EmployeeRegisterActivity.class));
            }
        });
        // Without a connection no request is made and only the dialog from GeneralUtils is shown.
        if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
            getEmployee();
        } else {
            GeneralUtils.NoInternetDialog(this);
        }
    }

    private void getEmployee() {
        listEmployeeBinding.progressCircular.setVisibility(View.VISIBLE);
        // Keyed by the "ID" preference; Retrofit delivers the callbacks on the main thread, so
        // views are touched directly.
        ApiClient.getClient1().create(ApiInterface.class).getEmployeeList(Preferences.getStringPreference(getApplicationContext(), "ID")).enqueue(new Callback<EmployeeResponse>() {
            @Override
            public void onResponse(Call<EmployeeResponse> call, Response<EmployeeResponse> response) {
                // Hidden first, so the spinner also goes away when body() is null; a null body
                // changes nothing else and shows no message.
                listEmployeeBinding.progressCircular.setVisibility(View.GONE);
                EmployeeResponse employeeResponse = response.body();
                if (employeeResponse != null) {


                    // On an empty or missing list, the earlier rows are hidden.
                    if (employeeResponse.getEmployeeArrayList() != null && employeeResponse.getEmployeeArrayList().size() > 0) {
                        // The field is swapped before the adapter is built, and the adapter reads
                        // the field on every bind, so rows always show the newest list.
                        employeeArrayList = employeeResponse.getEmployeeArrayList();
                     employeeAdapter = new EmployeeAdapter(ListEmployeeActivity.this);
                        listEmployeeBinding.recyclerViewEmployee.setAdapter(employeeAdapter);
                        listEmployeeBinding.recyclerViewEmployee.setVisibility(View.VISIBLE);
                    } else {
                        listEmployeeBinding.recyclerViewEmployee.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "No data found", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeeResponse> call, Throwable t) {
                // On failure only the spinner is hidden; rows from an earlier fetch stay on screen
                // and no message appears.
                listEmployeeBinding.progressCircular.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        // onResume runs after onCreate on first start and again after returning from the register,
        // edit or detail screens, so the list is reloaded each time this screen comes back into
        // view.
        super.onResume();
        if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
            getEmployee();
        } else {
            GeneralUtils.NoInternetDialog(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }
    /**
     * A non-static inner class, so it reads the activity's employeeArrayList and calls the
     * activity's startActivity and getApplicationContext.
     */
    public class EmployeeAdapter extends RecyclerView.Adapter<EmployeeAdapter.MyViewHolder> {
        private Context context;

        EmployeeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public EmployeeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
            // attachToRoot is false because the RecyclerView adds the row itself; parent is still
            // passed so the row's layout params are honoured.
            View view = LayoutInflater.from(context).inflate(R.layout.item_uesr, parent, false);
            return new EmployeeAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final EmployeeAdapter.MyViewHolder holder, final int position) {

            // The holder's adapter position is read at bind time and again inside each listener,
            // so a tap acts on whatever row the holder shows when tapped.
            holder.userName.setText(employeeArrayList.get(holder.getAdapterPosition()).getFname() + " " + employeeArrayList.get(holder.getAdapterPosition()).getLname());
            holder.userCategory.setText(employeeArrayList.get(holder.getAdapterPosition()).getCategory());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    // The whole list goes into a Bundle under "data", which is nested as the
                    // "BUNDLE" extra with "pos" picking the entry; this needs the list and every
                    // Employee in it to be Serializable.
                    args.putSerializable("data", employeeArrayList);
                    startActivity(new Intent(getApplicationContext(), EmployeeDetailsActivity.class).putExtra("BUNDLE", args).putExtra("pos", holder.getAdapterPosition()));
                }
            });

            holder.layoutEditCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // isEdit is the string "1", not a boolean, and the employee object itself is
                    // sent under "employee".
                    startActivity(new Intent(getApplicationContext(), EmployeeRegisterActivity.class).putExtra("isEdit", "1").putExtra("employee", employeeArrayList.get(holder.getAdapterPosition())));

                }
            });

            holder.layoutViewCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only a non-null, non-empty PDF link does anything; ACTION_VIEW leaves the
                    // choice of app to the system.
                    if (employeeArrayList.get(holder.getAdapterPosition()).getPdf() != null && !employeeArrayList.get(holder.getAdapterPosition()).getPdf().equals("")) {
                        String pdfUrl = employeeArrayList.get(holder.getAdapterPosition()).getPdf();


                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(pdfUrl));
                        startActivity(i);
                    }
                }
            });


            // Loads each row's QR code, falling back to the logo when loading fails.
            Glide.with(getApplicationContext()).load(employeeArrayList.get(holder.getAdapterPosition()).getQrcode()).error(R.drawable.logo).into(holder.qr_image);
            holder.qr_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), QRActivity.class).putExtra("qrImage", employeeArrayList.get(holder.getAdapterPosition()).getQrcode()).putExtra("name", employeeArrayList.get(holder.getAdapterPosition()).getFname() + " " + employeeArrayList.get(holder.getAdapterPosition()).getLname()));

                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads the live field, so the count follows whichever list was last assigned.
            return employeeArrayList.size();
        }

        /**
         * Finds the row's views once per holder so binding does not search the view tree each
         * time.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView companyName, userEmail, userCategory, userName;
            ImageView imageAds, qr_image;
            LinearLayout layoutEditCompany, layoutViewCompany;

            MyViewHolder(View itemView) {
                super(itemView);

                imageAds = itemView.findViewById(R.id.imageAds);
                qr_image = itemView.findViewById(R.id.qr_image);
                userName = itemView.findViewById(R.id.userName);
                userCategory = itemView.findViewById(R.id.userCategory);
                layoutViewCompany = itemView.findViewById(R.id.layoutViewCompany);
                layoutEditCompany = itemView.findViewById(R.id.layoutEditCompany);


            }
        }
    }
}
