/*
 * Collects a company member's details in one form and sends them to the server, either as a new
 * registration or as an update when the activity is opened in edit mode. Tapping the company or
 * category field loads a server list into a popup picker, and picking a row stores its id in a
 * shared field that the register button later reads. The register button checks the fields in a
 * fixed order, builds a key/value map and passes it to saveCompany. A successful save either
 * closes the screen with a toast in edit mode or shows a success dialog that closes it. The
 * company picker can be narrowed by a search box, while the category picker cannot.
 */
package com.quaneria.glia.activities.company;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneria.glia.R;
import com.quaneria.glia.databinding.ActivityCompanyRegisterBinding;
import com.quaneria.glia.models.CategoryResponse1;
import com.quaneria.glia.models.CommonResponse;
import com.quaneria.glia.models.CompanyListResponse;
import com.quaneria.glia.models.CompanyProfileResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a company member, or updates one when started with isEdit "1". Company and category
 * are chosen from server lists in dialogs; the chosen ids go in company_id and category_id.
 */
public class CompanyRegisterActivity extends AppCompatActivity {
    /**
     * Bound views of the form; every method here reads or writes the form through this binding, so
     * it must be set in onCreate before any listener or callback runs.
     */
    ActivityCompanyRegisterBinding registerBinding;
    /**
     * Ids of the current selection, empty until a picker row is chosen or setData fills them. The
     * register button treats an empty company_id or category_id as a missing field, and member_id
     * is sent only in edit mode.
     */
    String company_id = "", category_id = "", member_id = "";
    /**
     * Holds whichever picker dialog was opened last, company or category. Both adapters dismiss
     * the dialog through this field, so a row click closes the most recent picker.
     */
    Dialog categoryDialog;
    /**
     * Rows the company picker currently shows; the adapter reads this outer field directly for row
     * count, titles and ids, so replacing it changes what the list shows.
     */
    private ArrayList<CompanyListResponse.Company> companyArrayList;
    /**
     * Full company list from the last server load; the search box resets companyArrayList to it
     * before each filter, so a shorter search text widens the results again.
     */
    private ArrayList<CompanyListResponse.Company> allCompanies;

    CompanyAdapter companyAdapter;
    CategoryAdapter categoryAdapter;

    /**
     * Kept as a field so the success dialog's button can dismiss the same dialog it belongs to.
     */
    private AlertDialog alertDialog;


    /**
     * Builds the form, switches it to edit mode when asked, and wires the pickers and the register
     * button. Edit mode must be set up before the listeners because setData fills company_id and
     * category_id that the register check relies on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBinding = DataBindingUtil.setContentView(this, R.layout.activity_company_register);
        View view = registerBinding.getRoot();
        setContentView(view);

        registerBinding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves exactly like the system back action.
                onBackPressed();
            }
        });

        // Edit mode needs the extra isEdit to be exactly "1"; any other value or no extra leaves a
        // blank registration form. In edit mode the company picker and mobile field are locked, so
        // only the other fields can change.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("isEdit") != null) {
                if (getIntent().getStringExtra("isEdit").equals("1")) {
                    registerBinding.inputCompany.setEnabled(false);
                    registerBinding.arrow.setEnabled(false);
                    registerBinding.inputMobile.setEnabled(false);
                    registerBinding.textButtonRegister.setText("UPDATE");
                    setData();
                }
            }
        }


        // Both the company field and its arrow open the company picker; when offline the tap does
        // nothing and shows no message.
        registerBinding.inputCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
                    getCompany();
                }
            }
        });

        registerBinding.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
                    getCompany();
                }
            }
        });

        // Both the category field and its arrow open the category picker, again only when a
        // network is available.
        registerBinding.inputCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
                    getCategory();
                }
            }
        });

        registerBinding.arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
                    getCategory();
                }
            }
        });

        // Sends the form only when online; offline taps show the no-internet dialog instead.
        registerBinding.textButtonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
                    if (registerBinding.inputCompanyAddress.getText() != null) {
                        if (registerBinding.inputCompanyPhone.getText() != null) {
                            if (registerBinding.inputName.getText() != null) {
                                if (registerBinding.inputMobile.getText() != null) {
                                    // Checks run in a fixed order: company, category, address,
                                    // company phone, name, mobile. Only the first missing value
                                    // gets the Required error and focus, so with company chosen
                                    // but category and address empty, only the category field is
                                    // flagged.
                                    if (company_id.equals("")) {
                                        registerBinding.inputCompany.setError("Required");
                                        registerBinding.inputCompany.requestFocus();
                                    } else if (category_id.equals("")) {
                                        registerBinding.inputCategory.setError("Required");
                                        registerBinding.inputCategory.requestFocus();
                                    } else if (registerBinding.inputCompanyAddress.getText().toString().isEmpty()) {
                                        registerBinding.inputCompanyAddress.setError("Required");
                                        registerBinding.inputCompanyAddress.requestFocus();
                                    } else if (registerBinding.inputCompanyPhone.getText().toString().isEmpty()) {
                                        registerBinding.inputCompanyPhone.setError("Required");
                                        registerBinding.inputCompanyPhone.requestFocus();
                                    } else if (registerBinding.inputName.getText().toString().isEmpty()) {
                                        registerBinding.inputName.setError("Required");
                                        registerBinding.inputName.requestFocus();
                                    } else if (registerBinding.inputMobile.getText().toString().isEmpty()) {
                                        registerBinding.inputMobile.setError("Required");
                                        registerBinding.inputMobile.requestFocus();
                                    } else {
                                        // Keys of this map are the field names the register call
                                        // sends; the same call serves both new registration and
                                        // update.
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("company_id", company_id);
                                        map.put("company_address", registerBinding.inputCompanyAddress.getText().toString());
                                        map.put("company_phone", registerBinding.inputCompanyPhone.getText().toString());
                                        map.put("name", registerBinding.inputName.getText().toString());
                                        map.put("mobile_no", registerBinding.inputMobile.getText().toString());
                                        map.put("category_id", category_id);

                                        // member_id is added only under the same isEdit "1" test
                                        // as in onCreate, which is what makes the request an
                                        // update of an existing member.
                                        if (getIntent() != null) {
                                            if (getIntent().getStringExtra("isEdit") != null) {
                                                if (getIntent().getStringExtra("isEdit").equals("1")) {
                                                    map.put("member_id", member_id);
                                                }
                                            }
                                        }

                                        saveCompany(map);
                                    }

                                }
                            }
                        }
                    }
                } else {
                    GeneralUtils.NoInternetDialog(CompanyRegisterActivity.this);
                }
            }
        });

    }

    /**
     * Loads the company list and, when it is non-empty, opens a searchable picker dialog over it.
     * progressCircular1 shows while the request runs and is hidden on both success and failure.
     */
    private void getCompany() {
        registerBinding.progressCircular1.setVisibility(View.VISIBLE);
        ApiClient.getClient1().create(ApiInterface.class).getCompany().enqueue(new Callback<CompanyListResponse>() {
            @Override
            public void onResponse(@NonNull Call<CompanyListResponse> call, @NonNull Response<CompanyListResponse> response) {
                registerBinding.progressCircular1.setVisibility(View.GONE);
                // Retrofit gives a null body for an unsuccessful HTTP status or an empty reply;
                // then the spinner just hides and no dialog opens.
                CompanyListResponse companyListResponse = response.body();
                if (companyListResponse != null) {
                    if (companyListResponse.getCompanyArrayList() != null && companyListResponse.getCompanyArrayList().size() > 0) {
                        // A new dialog is built on every load and stored in categoryDialog,
                        // replacing any earlier picker reference.
                        categoryDialog = new Dialog(CompanyRegisterActivity.this);
                        Objects.requireNonNull(categoryDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        categoryDialog.setContentView(R.layout.layout_company_list); //layout for dialog
                        categoryDialog.setCanceledOnTouchOutside(true);
                        categoryDialog.setCancelable(true);
                        // The final size and placement come from layoutParams, which setAttributes
                        // applies last: full width, height fitting the content, centred, with the
                        // screen behind dimmed to 0.7.
                        if (categoryDialog.getWindow() != null) {
                            categoryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            layoutParams.copyFrom(categoryDialog.getWindow().getAttributes());
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            categoryDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            categoryDialog.getWindow().setGravity(Gravity.CENTER);
                            layoutParams.dimAmount = 0.7f;
                            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                            categoryDialog.getWindow().setAttributes(layoutParams);

                        }
                        categoryDialog.show();
                        RecyclerView recyclerView = categoryDialog.findViewById(R.id.category_recycler);
                        EditText editText = categoryDialog.findViewById(R.id.text_dialog_search);
                        // Only afterTextChanged acts; it runs once per edit with the whole current
                        // text of the search box.
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Resetting to the full list first means each search starts from
                                // all companies, not from the previous filtered result.
                                companyArrayList=allCompanies;
                                filter(editable.toString());

                            }
                        });

                        companyArrayList = companyListResponse.getCompanyArrayList();
                        // allCompanies and companyArrayList now name the same list object, so
                        // allCompanies keeps the full server list only until filterList swaps
                        // companyArrayList for a new filtered list.
                        allCompanies = companyArrayList;
                        // The adapter holds no list of its own; it reads companyArrayList from the
                        // activity.
                        companyAdapter = new CompanyAdapter();
                        recyclerView.setAdapter(companyAdapter);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CompanyListResponse> call, @NonNull Throwable t) {
                // On a network failure only the spinner hides; no dialog or message appears.
                registerBinding.progressCircular1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Keeps the companies whose title contains the text, ignoring case, and hands the new list to
     * the adapter. With titles "Acme" and "Beta", the text "AC" keeps only "Acme", while an empty
     * text keeps both because every title contains the empty string.
     */
    private void filter(String text){
        ArrayList<CompanyListResponse.Company> filteredList = new ArrayList<>();
        for (CompanyListResponse.Company company : companyArrayList) {
            if (company.getTitle().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(company);
            }
        }
        companyAdapter.filterList(filteredList);
    }

    /**
     * Company picker rows; it reads and, through filterList, replaces the activity's
     * companyArrayList rather than keeping a list of its own.
     */
    public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.MyHolder> {

        CompanyAdapter() {
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
            // Row text and the clicked row's id are both read by the holder's adapter position, so
            // after filtering they refer to the filtered list.
            holder.text_dialog_city.setText(companyArrayList.get(holder.getAdapterPosition()).getTitle());
            holder.text_dialog_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // company_id and category_id stay empty until a row is picked, and the
                    // register button rejects empty values.
                    company_id = companyArrayList.get(holder.getAdapterPosition()).getId();
                    registerBinding.inputCompany.setText(companyArrayList.get(holder.getAdapterPosition()).getTitle());
                    categoryDialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows the current companyArrayList, so it shrinks and grows as the
            // search text changes.
            return companyArrayList.size();
        }

        /**
         * Swapping the outer list and then calling notifyDataSetChanged redraws every row from the
         * new list.
         */
        void filterList(ArrayList<CompanyListResponse.Company> filteredList) {
            companyArrayList = filteredList;
            notifyDataSetChanged();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            TextView text_dialog_city;

            MyHolder(View view) {
                super(view);
                text_dialog_city = view.findViewById(R.id.text_dialog_city);
            }
        }
    }

    /**
     * Sends the form map to the register endpoint and reports the result. While the request runs
     * the register button is gone and progressCircular is shown, so the button cannot be tapped
     * again until a reply or failure restores it.
     */
    private void saveCompany(HashMap<String, String> hashMap) {
        registerBinding.progressCircular.setVisibility(View.VISIBLE);
        registerBinding.textButtonRegister.setVisibility(View.GONE);
        ApiClient.getClient1().create(ApiInterface.class).register(hashMap).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                registerBinding.progressCircular.setVisibility(View.GONE);
                registerBinding.textButtonRegister.setVisibility(View.VISIBLE);
                CommonResponse commonResponse = response.body();
                // A null body leaves the form as it is with no message, only the button restored.
                if (commonResponse != null) {
                    if (commonResponse.getSuccess()) {
                        // Success in edit mode (isEdit "1") shows a toast and closes the screen at
                        // once; every other case, including no isEdit extra, shows the success
                        // dialog.
                        if (getIntent() != null) {
                            if (getIntent().getStringExtra("isEdit") != null) {
                                if (getIntent().getStringExtra("isEdit").equals("1")) {
                                    Toast.makeText(getApplicationContext(), "Profile update successfully", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    openSuccessDialog();
                                }
                            } else {
                                openSuccessDialog();
                            }
                        } else {
                            openSuccessDialog();
                        }

                    } else {
                        // When the server reports failure its own message is shown and the form
                        // stays open for changes.
                        Toast.makeText(getApplicationContext(), commonResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                // On a network failure the button comes back so the user can try again; nothing
                // else is shown.
                registerBinding.progressCircular.setVisibility(View.GONE);
                registerBinding.textButtonRegister.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Loads the category list and opens a picker built the same way as the company picker, but
     * without a search box and with the list passed straight to the adapter.
     */
    private void getCategory() {
        registerBinding.progressCircular1.setVisibility(View.VISIBLE);
        ApiClient.getClient1().create(ApiInterface.class).getCategory().enqueue(new Callback<CategoryResponse1>() {
            @Override
            public void onResponse(@NonNull Call<CategoryResponse1> call, @NonNull Response<CategoryResponse1> response) {
                registerBinding.progressCircular1.setVisibility(View.GONE);
                CategoryResponse1 categoryResponse = response.body();
                if (categoryResponse != null) {
                    if (categoryResponse.getCategories() != null && categoryResponse.getCategories().size() > 0) {
                        // This dialog also goes into categoryDialog, so CategoryAdapter's click
                        // dismisses it.
                        categoryDialog = new Dialog(CompanyRegisterActivity.this);
                        Objects.requireNonNull(categoryDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        categoryDialog.setContentView(R.layout.layout_category_list); //layout for dialog
                        categoryDialog.setCanceledOnTouchOutside(true);
                        categoryDialog.setCancelable(true);
                        if (categoryDialog.getWindow() != null) {
                            categoryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            layoutParams.copyFrom(categoryDialog.getWindow().getAttributes());
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            categoryDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            categoryDialog.getWindow().setGravity(Gravity.CENTER);
                            layoutParams.dimAmount = 0.7f;
                            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                            categoryDialog.getWindow().setAttributes(layoutParams);

                        }
                        categoryDialog.show();
                        RecyclerView recyclerView = categoryDialog.findViewById(R.id.category_recycler);

                        // A new adapter is made for each load with the list just received.
                        categoryAdapter = new CategoryAdapter(categoryResponse.getCategories());
                        recyclerView.setAdapter(categoryAdapter);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryResponse1> call, @NonNull Throwable t) {
                registerBinding.progressCircular1.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Backs the category picker and keeps the list passed in. A pick sets category_id and the
     * category field, then closes the dialog.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyHolder> {

        private final ArrayList<CategoryResponse1.Category> categoryList;

        CategoryAdapter(ArrayList<CategoryResponse1.Category> categoryList) {
            this.categoryList = categoryList;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final MyHolder holder, int i) {
            // Title and id come from the position at bind and at click time.
            holder.text_dialog_city.setText(categoryList.get(holder.getAdapterPosition()).getTitle());
            holder.text_dialog_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Overwrites any category_id set by setData, so a new pick in edit mode
                    // replaces the stored category.
                    category_id = categoryList.get(holder.getAdapterPosition()).getId();
                    registerBinding.inputCategory.setText(categoryList.get(holder.getAdapterPosition()).getTitle());
                    categoryDialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return categoryList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            TextView text_dialog_city;

            MyHolder(View v) {
                super(v);
                text_dialog_city = v.findViewById(R.id.text_dialog_city);
            }
        }
    }


    /**
     * Adds nothing to the default back behaviour; the back arrow calls this too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setData() {
        // Fills the form from the "member" extra. Presetting company_id and category_id lets the
        // register button pass validation without reopening either picker. If the extra is absent,
        // nothing is filled.
        CompanyProfileResponse companyProfileResponse = (CompanyProfileResponse) getIntent().getSerializableExtra("member");
        if (companyProfileResponse != null) {
            registerBinding.inputCompany.setText(companyProfileResponse.getCompany_name());
            company_id = companyProfileResponse.getCompany_id();
            category_id = companyProfileResponse.getCategory_id();
            // The category field shows the designation name, while category_id takes its id.
            registerBinding.inputCategory.setText(companyProfileResponse.getDesignation_name());
            registerBinding.inputCompanyPhone.setText(companyProfileResponse.getCompany_phone());
            registerBinding.inputCompanyAddress.setText(companyProfileResponse.getCompany_address());
            registerBinding.inputName.setText(companyProfileResponse.getName());
            registerBinding.inputMobile.setText(companyProfileResponse.getMobile_no());
            // member_id is only set here, so an update can carry it only when the member extra was
            // present.
            member_id = companyProfileResponse.getMemberId();
        }
    }

    /**
     * Shows the post-registration dialog; its single button is the only way out, and it closes the
     * whole screen.
     */
    private void openSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CompanyRegisterActivity.this);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_success_dialog, null);
        builder.setView(view);
        // Not cancelable, so back and outside taps are ignored and the user must press the button.
        builder.setCancelable(false);
        alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        AppCompatTextView btnYes = view.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissing before finish closes the dialog first, then the activity.
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }


}
