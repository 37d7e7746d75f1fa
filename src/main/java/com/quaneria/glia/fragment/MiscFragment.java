/*
 * Shows a menu of cards that open company screens and runs a phone-number login inside a dialog.
 * Tapping the login card first fetches the Firebase instance token, then either opens the dialog
 * or the profile screen, depending on the card's label. In the dialog, loginApiCall sends the
 * number to the backend, then switches the dialog to OTP entry and starts Firebase SMS
 * verification. The code the user types or Firebase reads becomes a credential with the stored
 * verification id. After sign-in, getData or getEmployeeData confirm the OTP with the backend,
 * save the session in Preferences and restart MainActivity. The callbacks share state through
 * fields: token, version, mobileNumber, uesrtype, mVerificationId and the dialog's views.
 */
package com.quaneria.glia.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.quaneria.glia.R;
import com.quaneria.glia.activities.MainActivity;
import com.quaneria.glia.activities.company.AnnouncemetnCategoryActivity;
import com.quaneria.glia.activities.company.CompanyRegisterActivity;
import com.quaneria.glia.activities.company.CompnayProfileActivity;
import com.quaneria.glia.activities.company.EmployeeProfileActivity;
import com.quaneria.glia.activities.company.ListEmployeeActivity;
import com.quaneria.glia.activities.company.PaymentActivity;
import com.quaneria.glia.activities.company.SettingActivity;
import com.quaneria.glia.models.CommonResponse;
import com.quaneria.glia.models.CompanyProfileResponse;
import com.quaneria.glia.models.EmployeeResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.Preferences;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MiscFragment extends Fragment {

    /**
     * The dialog view fields below are reassigned on every openLoginDialog call, so the
     * asynchronous callbacks act on the most recently inflated dialog.
     */
    AppCompatTextView btnYes;
    private AlertDialog alertDialog;
    EditText mobile;
    ProgressBar progressCircular;
    AppCompatTextView btnVerify;
    AppCompatTextView btnNo;
    AppCompatTextView btnCancel;
    LinearLayout layout_verify;
    LinearLayout layout_yes_no;
    /**
     * Set when the number passes validation, then reused by getData and getEmployeeData in their
     * verify requests.
     */
    String mobileNumber;
    EditText otp;
    MaterialCardView cardLogin;
    MaterialCardView cardEmployee;
    MaterialCardView cardSetting;
    MaterialCardView cardAnnouncement;
    private FirebaseAuth mAuth;
    /**
     * token and version are filled by the instance-id success listener before the dialog can open,
     * and memberLogin sends them.
     */
    String token="";
    String version="";
    /**
     * Copied from the login response; the value "member" routes a completed sign-in to getData,
     * and any other value routes it to getEmployeeData.
     */
    String uesrtype="";
    /**
     * Null until Firebase calls onCodeSent; verifyVerificationCode passes it to getCredential.
     */
    private String mVerificationId;
    /**
     * Its text also serves as login state: "Company Login" means logged out, and the view_profile
     * string means logged in.
     */
    TextView loginCardName;

    public MiscFragment() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_misc, container, false);
        MaterialCardView cardRegister = view.findViewById(R.id.cardRegister);
        MaterialCardView cardOnlinePayment = view.findViewById(R.id.cardOnlinePayment);
        cardLogin =  view.findViewById(R.id.cardLogin);
        cardEmployee =  view.findViewById(R.id.cardEmployee);
        cardSetting =  view.findViewById(R.id.cardSetting);
        cardAnnouncement =  view.findViewById(R.id.cardAnnouncement);
        loginCardName =view.findViewById(R.id.login_msg);
        // Chooses card visibility from the saved session. A logged-in "member" sees the employee
        // card, while other logged-in types do not. Registration is offered only when no one is
        // logged in, and settings show in both cases.
        if (getActivity() != null) {
           if(Preferences.getBooleanPreference(getActivity(),"IS_LOGIN")){
               if(Preferences.getStringPreference(getActivity(),"END_USER_TYPE").equals("member")){
                   cardEmployee.setVisibility(View.VISIBLE);
               }else {
                   cardEmployee.setVisibility(View.GONE);
               }
               cardSetting.setVisibility(View.VISIBLE);
               loginCardName.setText(getResources().getString(R.string.view_profile));
               cardRegister.setVisibility(View.GONE);
           }else {
               cardEmployee.setVisibility(View.GONE);
               cardSetting.setVisibility(View.VISIBLE);
               loginCardName.setText("Company Login");
               cardRegister.setVisibility(View.VISIBLE);
           }
        }

        cardOnlinePayment.setOnClickListener(v -> startActivity(new Intent(getActivity(), PaymentActivity.class)));

        // The token is fetched on every tap, and the branch runs only in the success listener. If
        // the token fetch fails, the tap does nothing visible.
        cardLogin.setOnClickListener(v -> {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(instanceIdResult -> {
                        token = instanceIdResult.getToken();
                        version="19.0";

                        if(loginCardName.getText().toString().equals("Company Login")){
                            openLoginDialog();
                        }else{
                           // A member is sent to the company profile, and every other saved user
                           // type goes to the employee profile.
                           if( Preferences.getStringPreference(getActivity(),"END_USER_TYPE").equals("member")){
                               startActivity(new Intent(getActivity(), CompnayProfileActivity.class));
                           }else {
                               startActivity(new Intent(getActivity(), EmployeeProfileActivity.class));
                           }
                        }

                    });


        });

        cardEmployee.setOnClickListener(v -> startActivity(new Intent(getActivity(), ListEmployeeActivity.class)));

        cardSetting.setOnClickListener(v -> startActivity(new Intent(getActivity(), SettingActivity.class)));

        cardAnnouncement.setOnClickListener(v -> startActivity(new Intent(getActivity(), AnnouncemetnCategoryActivity.class)));

        cardRegister.setOnClickListener(v -> startActivity(new Intent(getActivity(), CompanyRegisterActivity.class)));
        // If either bound is "N/A", both are reset to the whole-day window from 12:00 AM to 11:59
        // PM, so a half-set range is never kept.
        if (getActivity() != null) {
            if (Preferences.getStringPreference(getActivity(), "START_TIME").equals("N/A") || Preferences.getStringPreference(getActivity(), "END_TIME").equals("N/A")) {
                Preferences.setStringPreference(getActivity(), "START_TIME", "12:00 AM");
                Preferences.setStringPreference(getActivity(), "END_TIME", "11:59 PM");
            }
        }
        return view;
    }
    /**
     * Builds a non-cancelable dialog. It closes only through btnNo, btnCancel or a successful
     * backend verification.
     */
    private void openLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_confirm_dialog, null);
        builder.setView(view);
        builder.setCancelable(false);
        alertDialog = builder.create();
        // The transparent window background lets the layout's own card shape show instead of the
        // default dialog frame.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        mobile = view.findViewById(R.id.mobile);
        otp = view.findViewById(R.id.otp);
        btnYes = view.findViewById(R.id.btn_yes);
        btnNo = view.findViewById(R.id.btn_no);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnVerify = view.findViewById(R.id.btn_verify);
        layout_verify = view.findViewById(R.id.layout_verify);
        layout_yes_no = view.findViewById(R.id.layout_yes_no);
        progressCircular = view.findViewById(R.id.progressCircular);

        btnYes.setOnClickListener(v -> {
            // Input checks: an empty field asks for a number, and fewer than 10 characters is
            // rejected. For example, "98765" (length 5) fails, while "9876543210" passes. There is
            // no upper length limit.
            if (mobile.getText() != null) {
                if (mobile.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please enter mobile number", Toast.LENGTH_LONG).show();
                } else if (mobile.getText().toString().length() < 10) {
                    Toast.makeText(getActivity(), "Enter valid mobile", Toast.LENGTH_LONG).show();
                } else {
                    mobileNumber = "";
                    mobileNumber = mobile.getText().toString();
                    loginApiCall(mobileNumber);
                }
            }

        });
        // Only emptiness is checked here; verifyOtpApiCall then enforces the 6-character minimum.
        btnVerify.setOnClickListener(v -> {
            if (otp.getText() != null) {
                if (otp.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please enter OTP", Toast.LENGTH_LONG).show();
                } else verifyOtpApiCall();
            }
        });
        btnNo.setOnClickListener(v -> alertDialog.dismiss());

        btnCancel.setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.show();

    }


    /**
     * Shows the spinner and posts the number, token and version to memberLogin. On success the
     * dialog swaps from number entry to OTP entry, and SMS verification starts. A false success
     * flag shows the server's message, while a null body or a network failure shows "Server
     * Error".
     */
    private void loginApiCall(String mobileNumber) {
        progressCircular.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient1().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.memberLogin(mobileNumber,token,version);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                CommonResponse commonResponse = response.body();
                progressCircular.setVisibility(View.GONE);
                if (commonResponse != null) {
                    if (commonResponse.getSuccess()) {
                        otp.setVisibility(View.VISIBLE);
                        layout_verify.setVisibility(View.VISIBLE);
                        mobile.setVisibility(View.GONE);
                        layout_yes_no.setVisibility(View.GONE);
                        // mAuth is assigned only here, so signInWithPhoneAuthCredential depends on
                        // an earlier successful login response.
                        mAuth = FirebaseAuth.getInstance();
                        sendVerificationCode(mobileNumber);
                        // Recorded after verification has started, but the sign-in callbacks that
                        // read it run only once Firebase completes, so it is set by then.
                        uesrtype=commonResponse.getUesrtype();


                    } else {
                        Toast.makeText(getActivity(), commonResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }else Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
                progressCircular.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Receives Firebase verification events on the main thread, as requested in
     * sendVerificationCode, so these methods can touch the dialog views directly.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
           // getSmsCode is null when Firebase verifies without reading an SMS; in that case
           // nothing happens here. Otherwise the code fills the OTP field, so getData later sends
           // it, and verification proceeds without a tap.
           String code=phoneAuthCredential.getSmsCode();
           if(code!=null){
               otp.setText(code);
               verifyVerificationCode(code);
                }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            // Puts the dialog back into number entry so the user can retry with another number.
            otp.setVisibility(View.GONE);
            layout_verify.setVisibility(View.GONE);
            mobile.setVisibility(View.VISIBLE);
            layout_yes_no.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);

            // Keeps the verification id that pairs with the SMS code when the credential is built.
            mVerificationId = s;

        }
    };

    /**
     * Prefixes the country code "+91", so "9876543210" becomes "+919876543210". It waits up to 120
     * seconds for automatic code retrieval and delivers callbacks on the main thread.
     */
    private void sendVerificationCode(String mobile) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+91" + mobile, 120,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacks
        );
    }

    /**
     * Shows the spinner first, then hides it again if the trimmed code is shorter than 6
     * characters. For example, "1234" gets a field error, while "123456" goes on to verification.
     */
    private void verifyOtpApiCall() {
        progressCircular.setVisibility(View.VISIBLE);
        String code = otp.getText().toString().trim();
        if (code.isEmpty() || code.length() < 6) {
            otp.setError("Enter valid code");
            otp.requestFocus();
            progressCircular.setVisibility(View.GONE);

        }else verifyVerificationCode(code);

    }

    /**
     * Combines the id stored in onCodeSent with the entered or auto-read code; the credential is
     * checked only when Firebase signs in.
     */
    private void verifyVerificationCode(String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
        signInWithPhoneAuthCredential(credential);

    }

    /**
     * The listener is bound to the activity, so it is not delivered after that activity stops.
     * Success leaves the spinner showing because the backend call that follows manages it.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        if (getActivity() != null) {
            progressCircular.setVisibility(View.VISIBLE);
            mAuth.signInWithCredential(credential)
                    .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                if (uesrtype.equals("member")) {
                                    getData();
                                }else {
                                    getEmployeeData();
                                }
                            } else {
                                String message = "Something is wrong, we will fix it soon...";
                                // Only an invalid-credentials failure gets a specific message;
                                // every other failure falls back to the generic text.
                                if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                    message = "Invalid code entered...";
                                }
                                progressCircular.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    /**
     * Confirms the OTP with the backend's member endpoint, using mobileNumber and the current OTP
     * field text. On success it shows the member cards, relabels the login card, dismisses the
     * dialog, saves the company profile and starts a fresh MainActivity. On failure the dialog
     * stays open.
     */
    private void getData() {
        progressCircular.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient1().create(ApiInterface.class);
        Call<CompanyProfileResponse> call = apiInterface.verifyOtp(mobileNumber, otp.getText().toString());
        call.enqueue(new Callback<CompanyProfileResponse>() {
            @Override
            public void onResponse(@NonNull Call<CompanyProfileResponse> call, @NonNull Response<CompanyProfileResponse> response) {
                CompanyProfileResponse companyProfileResponse = response.body();
                progressCircular.setVisibility(View.GONE);
                if (companyProfileResponse != null) {
                    if (companyProfileResponse.getSuccess()) {
                        Toast.makeText(getActivity(), companyProfileResponse.getMessage(), Toast.LENGTH_LONG).show();
                        cardEmployee.setVisibility(View.VISIBLE);
                        cardSetting.setVisibility(View.VISIBLE);
                        cardAnnouncement.setVisibility(View.VISIBLE);
                        loginCardName.setText(getResources().getString(R.string.view_profile));
                        alertDialog.dismiss();
                        if (getActivity() != null) {
                            Preferences.setBooleanPreference(getActivity(), "IS_LOGIN", true);
                            // ID holds the company id, and MEMBER_ID holds the member's own id;
                            // other screens read these keys from the session.
                            Preferences.setStringPreference(getActivity(),"ID",companyProfileResponse.getCompany_id());
                            Preferences.setStringPreference(getActivity(),"MEMBER_ID",companyProfileResponse.getMemberId());
                            Preferences.setStringPreference(getActivity(),"COMPANY_NAME",companyProfileResponse.getCompany_name());
                            Preferences.setStringPreference(getActivity(),"ADDRESS",companyProfileResponse.getCompany_address());
                            Preferences.setStringPreference(getActivity(),"NAME",companyProfileResponse.getName());
                            Preferences.setStringPreference(getActivity(),"PHONE1",companyProfileResponse.getCompany_phone());
                            Preferences.setStringPreference(getActivity(),"MOBILE1",companyProfileResponse.getMobile_no());
                            Preferences.setStringPreference(getActivity(),"NAME1",companyProfileResponse.getName());
                            Preferences.setStringPreference(getActivity(),"CATEGORY_ID",companyProfileResponse.getCategory_id());
                            // A new login turns notifications on and resets the time window to the
                            // full day, replacing any earlier settings.
                            Preferences.setBooleanPreference(getActivity(),"IS_NOTIFICATION",true);
                            Preferences.setStringPreference(getActivity(), "START_TIME", "12:00 AM");
                            Preferences.setStringPreference(getActivity(), "END_TIME", "11:59 PM");
                            // onCreateView and the login card read this saved type to choose
                            // between the company and employee profile paths.
                            Preferences.setStringPreference(getActivity(), "END_USER_TYPE", companyProfileResponse.getType());
                            // FLAG_ACTIVITY_NEW_TASK with CLEAR_TOP starts MainActivity fresh
                            // above the existing stack, and the "flag" extra "1" is passed along
                            // to it.
                            startActivity(new Intent(getActivity(), MainActivity.class).putExtra("flag","1").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

                        }
                    } else {
                        Toast.makeText(getActivity(), companyProfileResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CompanyProfileResponse> call, @NonNull Throwable t) {
                Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
                progressCircular.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Works like getData, but for employees, using the employee verify endpoint. On success it
     * hides the employee card and saves a smaller session. Both ID and MEMBER_ID take the employee
     * id, so code reading either key gets the same value.
     */
    private void getEmployeeData() {
        progressCircular.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient1().create(ApiInterface.class);
        Call<EmployeeResponse.Employee> call = apiInterface.verifyOtpEmployee(mobileNumber, otp.getText().toString());
        call.enqueue(new Callback<EmployeeResponse.Employee>() {
            @Override
            public void onResponse(@NonNull Call<EmployeeResponse.Employee> call, @NonNull Response<EmployeeResponse.Employee> response) {
                EmployeeResponse.Employee employee = response.body();
                progressCircular.setVisibility(View.GONE);
                if (employee != null) {
                    if (employee.isSuccess()) {
                        Toast.makeText(getActivity(), employee.getMessage(), Toast.LENGTH_LONG).show();
                        // Employees do not get the employee list card, matching the rule
                        // onCreateView applies to non-member sessions.
                        cardEmployee.setVisibility(View.GONE);
                        cardSetting.setVisibility(View.VISIBLE);
                        cardAnnouncement.setVisibility(View.VISIBLE);
                        loginCardName.setText(getResources().getString(R.string.view_profile));
                        alertDialog.dismiss();
                        if (getActivity() != null) {
                            Preferences.setBooleanPreference(getActivity(), "IS_LOGIN", true);
                            Preferences.setStringPreference(getActivity(),"ID",employee.getEmp_id());
                            Preferences.setStringPreference(getActivity(),"MEMBER_ID",employee.getEmp_id());
                            Preferences.setBooleanPreference(getActivity(),"IS_NOTIFICATION",true);
                            Preferences.setStringPreference(getActivity(), "START_TIME", "12:00 AM");
                            Preferences.setStringPreference(getActivity(), "END_TIME", "11:59 PM");
                            Preferences.setStringPreference(getActivity(), "END_USER_TYPE", employee.getType());
                            // Uses the same fresh-start intent as the member path, so MainActivity
                            // receives identical extras for both user types.
                            startActivity(new Intent(getActivity(), MainActivity.class).putExtra("flag","1").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

                        }
                    } else {
                        Toast.makeText(getActivity(), employee.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<EmployeeResponse.Employee> call, @NonNull Throwable t) {
                // Hiding the spinner on failure leaves the dialog usable, so the user can tap
                // verify again with the same code.
                Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
                progressCircular.setVisibility(View.GONE);
            }
        });
    }


}
