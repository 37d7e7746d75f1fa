/*
 * Shows one employee picked from a list passed in the intent. A Bundle extra "BUNDLE" holds the
 * serializable list under "data", and the int extra "pos" selects the entry. The name is the first
 * and last name joined by a space, and Glide loads the photo, ID proof and residential proof,
 * showing the logo on error.
 */
package com.quaneria.glia.activities.company;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.quaneria.glia.R;
import com.quaneria.glia.databinding.ActivityEmployeeDetailsBinding;
import com.quaneria.glia.models.EmployeeResponse;

import java.util.ArrayList;

public class EmployeeDetailsActivity extends AppCompatActivity {
    ActivityEmployeeDetailsBinding employeeDetailsBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        employeeDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_employee_details);
        setContentView(employeeDetailsBinding.getRoot());
        employeeDetailsBinding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // This runs only when the intent has extras at all; the "BUNDLE" bundle and its list are
        // then used without further checks.
        if (getIntent().getExtras() != null) {

            Bundle args = getIntent().getBundleExtra("BUNDLE");

            // A missing "pos" defaults to 0, which selects the first employee in the list.
            int pos = getIntent().getIntExtra("pos",0);
            ArrayList<EmployeeResponse.Employee> data = (ArrayList<EmployeeResponse.Employee>) args.getSerializable("data");
            employeeDetailsBinding.name.setText(data.get(pos).getFname()+" "+data.get(pos).getLname());
            employeeDetailsBinding.category.setText(data.get(pos).getCategory());
            employeeDetailsBinding.address.setText(data.get(pos).getAddress());
            Glide.with(this).load(data.get(pos).getImage()).error(R.drawable.logo).into(employeeDetailsBinding.yourImage);
            Glide.with(this).load(data.get(pos).getId_proof()).error(R.drawable.logo).into(employeeDetailsBinding.idImage);
            Glide.with(this).load(data.get(pos).getResidential_proof()).error(R.drawable.logo).into(employeeDetailsBinding.resiImage);
        }

    }
}
