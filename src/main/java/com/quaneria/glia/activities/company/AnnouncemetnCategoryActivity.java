/*
 * Fetches the list of circular categories and shows them as tappable cards, each of which opens
 * AnnounceActivity for that category. onCreate checks connectivity and calls
 * getAnnouncementCategory. Its callback replaces the shared list field and installs a new
 * CategoryAdapter, which reads that field on every call rather than keeping its own copy. The
 * category's id travels to AnnounceActivity as the "id" extra, which that screen sends to the
 * server. Back navigation goes to MainActivity with CLEAR_TOP instead of finishing.
 */
package com.quaneria.glia.activities.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.quaneria.glia.R;
import com.quaneria.glia.activities.MainActivity;
import com.quaneria.glia.databinding.ActivityAnnouncemetnCategoryBinding;
import com.quaneria.glia.models.CategoryResponse1;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnnouncemetnCategoryActivity extends AppCompatActivity {


    ActivityAnnouncemetnCategoryBinding announcemetnCategoryBinding;
    /**
     * Empty until a response arrives, so getItemCount returns 0 before then. Each non-empty
     * response reassigns it rather than appending.
     */
    ArrayList<CategoryResponse1.Category> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        announcemetnCategoryBinding = DataBindingUtil.setContentView(this, R.layout.activity_announcemetn_category);
        setContentView(announcemetnCategoryBinding.getRoot());


        announcemetnCategoryBinding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // With no connection the request is skipped and the screen stays empty apart from the
        // toast.
        if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
            getAnnouncementCategory();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
        }

    }


    private void getAnnouncementCategory() {
        announcemetnCategoryBinding.progressCircular.setVisibility(View.VISIBLE);

        Call<CategoryResponse1> call = ApiClient.getClient1().create(ApiInterface.class).getCircularsCategory();
        call.enqueue(new Callback<CategoryResponse1>() {
            @Override
            public void onResponse(Call<CategoryResponse1> call, Response<CategoryResponse1> response) {
                CategoryResponse1 categoryResponse = response.body();
                announcemetnCategoryBinding.progressCircular.setVisibility(View.GONE);
                if (categoryResponse != null) {
                    // A missing or empty category list is treated as nothing to show and gives no
                    // message. Only a null body, such as from an error response, shows the toast.
                    if (categoryResponse.getCategories() != null && categoryResponse.getCategories().size() > 0) {
                        list = categoryResponse.getCategories();
                        CategoryAdapter adapter = new CategoryAdapter();
                        announcemetnCategoryBinding.recyclerView.setAdapter(adapter);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse1> call, Throwable t) {

                // The progress bar is hidden in both callbacks, so it is gone once the call ends
                // either way.
                Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                announcemetnCategoryBinding.progressCircular.setVisibility(View.GONE);

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Skips super.onBackPressed. CLEAR_TOP closes everything above MainActivity, this screen
        // included, when MainActivity is already in the task.
        startActivity(new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

    }


    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyHolder> {
        CategoryAdapter() {
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Reads the current adapter position rather than the position argument; the click
            // listener below does the same at click time.
            holder.text_dialog_city.setText(list.get(holder.getAdapterPosition()).getTitle());
            holder.card_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // AnnounceActivity reads this with getStringExtra, which yields null unless
                    // the value stored here is a String.
                    startActivity(new Intent(getApplicationContext(), AnnounceActivity.class).putExtra("id", list.get(holder.getAdapterPosition()).getId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            TextView text_dialog_city;
            MaterialCardView card_category;

            /**
             * Finds the title and card views once per inflated item_category row.
             */
            MyHolder(View itemview) {
                super(itemview);

                text_dialog_city = itemview.findViewById(R.id.text_dialog_city);
                card_category = itemview.findViewById(R.id.card_category);

            }
        }
    }
}
