/*
 * Shows one image, whose URL arrives as the "image_url" extra, across the screen, with a close
 * button that acts like back.
 */
package com.quaneria.glia.activities.company;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaneria.glia.R;
import com.quaneria.glia.databinding.ActivityFullScreenImageBinding;

public class FullScreenImageActivity extends AppCompatActivity {
    ActivityFullScreenImageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_full_screen_image);

        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // so reopening the same URL can skip the network.
        Glide.with(this).load(getIntent().getStringExtra("image_url")).centerCrop().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.image);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
