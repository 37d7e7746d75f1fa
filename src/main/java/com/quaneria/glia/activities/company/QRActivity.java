/*
 * Shows one QR image with a title, both taken from the launching intent; the only action is Back,
 * which finishes the activity.
 */
package com.quaneria.glia.activities.company;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.quaneria.glia.R;
import com.quaneria.glia.databinding.ActivityQRBinding;

/**
 * Shows a QR code image from the "qrImage" extra (a URL) under the "name" extra.
 */
public class QRActivity extends AppCompatActivity {
    ActivityQRBinding qrBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qrBinding = DataBindingUtil.setContentView(this, R.layout.activity_q_r);

        qrBinding.imageBack.setOnClickListener(v -> finish());
        qrBinding.textTitle.setText(getIntent().getStringExtra("name"));
        // Glide.with(this) ties the load to this activity, so the request is cancelled when the
        // activity is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("qrImage")).placeholder(R.drawable.logo).into(qrBinding.qrImage);
    }
}
