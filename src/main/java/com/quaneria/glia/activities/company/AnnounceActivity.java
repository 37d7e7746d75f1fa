/*
 * Loads the circulars for one category and lists them, opening a detail screen when a row is
 * tapped. onCreate checks connectivity, builds the request arguments from stored login preferences
 * and hands them to getAnnouncement. getAnnouncement enqueues the network call, taking the
 * category id from the launching intent's "id" extra. The response replaces the shared list field
 * and installs a fresh AnnouncementAdapter, whose methods read that same field on every call, so
 * the list must be assigned before the adapter is set. Back navigation goes to the category screen
 * instead of finishing normally.
 */
package com.quaneria.glia.activities.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.quaneria.glia.R;
import com.quaneria.glia.databinding.ActivityAnnounceBinding;
import com.quaneria.glia.models.CircularResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;
import com.quaneria.glia.utils.Preferences;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnnounceActivity extends AppCompatActivity {
    /**
     * Set in onCreate; the callbacks and the adapter reach the progress bar and the recycler
     * through it.
     */
    ActivityAnnounceBinding announceBinding;
    /**
     * Starts empty so the adapter never sees null. A non-empty server response replaces it
     * wholesale rather than appending to it.
     */
    ArrayList<CircularResponse.Circulars> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        announceBinding = DataBindingUtil.setContentView(this, R.layout.activity_announce);
        setContentView(announceBinding.getRoot());

        announceBinding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
            // Guests send all three arguments as empty strings. Only a logged-in user fills them,
            // with type fixed at "1".
            String userId = "", type = "", category_id = "";
            if (Preferences.getBooleanPreference(getApplicationContext(), "IS_LOGIN")) {
                userId = Preferences.getStringPreference(getApplicationContext(), "ID");
                type = "1";
                category_id = Preferences.getStringPreference(getApplicationContext(), "CATEGORY_ID");
                // A stored "N/A" means no category and is sent as an empty string instead.
                if (category_id.equals("N/A")) {
                    category_id = "";
                }
            }
            getAnnouncement(userId, type, category_id);

        } else {
            // Without a connection no request is made, so the list stays empty.
            Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
        }
    }


    private void getAnnouncement(String userId, String type, String category_id) {
        announceBinding.progressCircular.setVisibility(View.VISIBLE);

        // The category comes from the "id" extra that the category screen puts on the intent. If
        // that extra is absent, getStringExtra returns null and null is passed to circulars.
        Call<CircularResponse> call = ApiClient.getClient1().create(ApiInterface.class).circulars(userId, getIntent().getStringExtra("id"), type, category_id);
        call.enqueue(new Callback<CircularResponse>() {
            @Override
            public void onResponse(Call<CircularResponse> call, Response<CircularResponse> response) {
                CircularResponse circularResponse = response.body();
                announceBinding.progressCircular.setVisibility(View.GONE);
                if (circularResponse != null) {
                    // A null or empty list leaves the recycler without an adapter and shows no
                    // message. Only a null body, such as from an error response, counts as a
                    // server error.
                    if (circularResponse.getCircularsArrayList() != null && circularResponse.getCircularsArrayList().size() > 0) {
                        list = circularResponse.getCircularsArrayList();
                        // The adapter holds no data of its own; it reads list, which was
                        // reassigned on the line above.
                        AnnouncementAdapter adapter = new AnnouncementAdapter();
                        announceBinding.recyclerView.setAdapter(adapter);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CircularResponse> call, Throwable t) {

                Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                announceBinding.progressCircular.setVisibility(View.GONE);

            }
        });

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished directly. CLEAR_TOP
        // closes the activities above the category screen when that screen is already in the task.
        startActivity(new Intent(getApplicationContext(), AnnouncemetnCategoryActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.MyViewHolder> {


        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_container_announce, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {


            // Reads the adapter position instead of the position argument, as the lookups below
            // also do.
            holder.titleName.setText(list.get(holder.getAdapterPosition()).getTitle());
            holder.date.setText(list.get(holder.getAdapterPosition()).getDate());

            // Each bind replaces the previous listener. The position is read when the card is
            // clicked, so the item is resolved at click time.
            holder.cardCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole circular is passed as the "data" extra, which putExtra accepts
                    // only for Serializable or Parcelable values.
                    startActivity(new Intent(getApplicationContext(), DetailAnnounceActivity.class).putExtra("data", list.get(holder.getAdapterPosition())));
                }
            });

            // getType() must not be null here. A recycled row hides lbl unless its circular is "1".
            if (list.get(holder.getAdapterPosition()).getType().equals("1")) {
                holder.lbl.setVisibility(View.VISIBLE);
            } else {
                holder.lbl.setVisibility(View.GONE);
            }

        }


        private class MyViewHolder extends RecyclerView.ViewHolder {

            TextView titleName;
            TextView desc;
            ImageView imageView;
            TextView date;
            MaterialCardView cardCategory;
            TextView lbl;

            /**
             * Views are looked up once per inflated row and reused when RecyclerView recycles that
             * row.
             */
            MyViewHolder(View view) {
                super(view);
                titleName = view.findViewById(R.id.titleName);
                desc = view.findViewById(R.id.desc);
                imageView = view.findViewById(R.id.imagess);
                date = view.findViewById(R.id.date);
                cardCategory = view.findViewById(R.id.cardCategory);
                lbl = view.findViewById(R.id.lbl);
            }
        }
    }
}
