/*
 * Collects an inquiry from the user and posts it to the server for a company whose name and email
 * arrive as the intent extras "com_name" and "com_email". Each tap on submit checks the network,
 * validates the fields in order and stops at the first problem, then builds a field map and hands
 * it to sendInquiry. While the request runs, a spinner takes the place of the button; success
 * shows the server message and closes the screen.
 */
package com.quaneria.glia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.quaneria.glia.R;
import com.quaneria.glia.models.CommonResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryActivity extends AppCompatActivity {

    ImageView imageBack;
    TextView textTitle;
    EditText inputCompanyName, inputFullName, inputEmail, inputSubject, inputMessage;
    MaterialButton btnSubmit;
    ProgressBar progressCircular;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);

        imageBack = findViewById(R.id.imageBack);
        textTitle = findViewById(R.id.textTitle);
        inputCompanyName = findViewById(R.id.inputCompanyName);
        inputFullName = findViewById(R.id.inputFullName);
        inputEmail = findViewById(R.id.inputEmail);
        inputSubject = findViewById(R.id.inputSubject);
        inputMessage = findViewById(R.id.inputMessage);
        btnSubmit = findViewById(R.id.btnSubmit);
        progressCircular = findViewById(R.id.progressCircular);

        // The title comes from the "com_name" extra and is null if the caller did not supply it.
        textTitle.setText(getIntent().getStringExtra("com_name"));

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked on every tap, so a connection that returns after the
                // screen opens still allows sending.
                if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
                    // These null checks guard the toString calls below; if any getText returns
                    // null, the tap does nothing.
                    if (inputCompanyName.getText() != null && inputFullName.getText() != null
                            && inputEmail.getText() != null && inputSubject.getText() != null
                            && inputMessage.getText() != null) {
                        // The else-if chain flags only the first failing field per tap, in the
                        // order company, name, empty email, email format, subject, message; with
                        // name and message both empty, only name is marked.
                        if (inputCompanyName.getText().toString().isEmpty())
                            inputCompanyName.setError("Required");
                        else if (inputFullName.getText().toString().isEmpty())
                            inputFullName.setError("Required");
                        else if (inputEmail.getText().toString().isEmpty())
                            inputEmail.setError("Required");
                        else if (!GeneralUtils.validateEmail(inputEmail.getText().toString()))
                            inputEmail.setError("Email not valid");
                        else if (inputSubject.getText().toString().isEmpty())
                            inputSubject.setError("Required");
                        else if (inputMessage.getText().toString().isEmpty())
                            inputMessage.setError("Required");
                        else {
                            // The keys are the request field names; company_email is copied from
                            // the intent extra and is null if the extra is absent.
                            HashMap<String, String> body = new HashMap<>();
                            body.put("name", inputFullName.getText().toString());
                            body.put("email", inputEmail.getText().toString());
                            body.put("subject", inputSubject.getText().toString());
                            body.put("message", inputMessage.getText().toString());
                            body.put("company_name", inputCompanyName.getText().toString());
                            body.put("company_email", getIntent().getStringExtra("com_email"));
                            sendInquiry(body);
                        }
                    }
                } else
                    GeneralUtils.NoInternetDialog(InquiryActivity.this);
            }
        });
    }

    private void sendInquiry(HashMap<String, String> body) {
        progressCircular.setVisibility(View.VISIBLE);
        // Hiding the button while the request is in flight prevents a second submission of the
        // same form.
        btnSubmit.setVisibility(View.GONE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.sendInquiry(body);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // The button and spinner are restored before the body is checked, so the form is
                // usable again even when the body is null.
                progressCircular.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
                CommonResponse responseBody = response.body();
                if (responseBody != null) {
                    // On success the server message is shown and the activity finishes, returning
                    // to the previous screen; otherwise the message is shown and the form stays
                    // open for editing.
                    if (responseBody.getSuccess()) {
                        Toast.makeText(getApplicationContext(), responseBody.getMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else
                        Toast.makeText(getApplicationContext(), responseBody.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // On a network failure the button comes back with no message, so the user can
                // simply retry.
                progressCircular.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
