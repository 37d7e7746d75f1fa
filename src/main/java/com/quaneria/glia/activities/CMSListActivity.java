/*
 * Lists the sub-menu entries of a content section, which the launching intent hands over as a
 * serialized list together with a title, and opens the detail screen for a tapped entry by passing
 * its id. The same banner carousel as on the detail screen is fetched over the network and rotated
 * by a handler. onCreate fills the menu and starts the banner request only when the network check
 * passes, so offline even the entries already in the intent are not shown. The entry list, banner
 * list, page count and index are activity fields read by the two inner adapters and the rotation
 * runnable.
 */
package com.quaneria.glia.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.quaneria.glia.R;
import com.quaneria.glia.models.CMSResponse;
import com.quaneria.glia.models.TopBannersResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CMSListActivity extends AppCompatActivity {
    ImageView imageBack;
    TextView textTitle;
    RecyclerView cmsRecyclerView;
    ViewPager2 viewPagerMasterFixPrime;
    private final Handler handler = new Handler();
    /**
     * currentPage1 is the next page the rotation selects; NUM_PAGES1 is the banner count. Both
     * start at 0.
     */
    private int currentPage1, NUM_PAGES1;
    /**
     * Starts empty, so the banner adapter reports 0 items until a response replaces the list.
     */
    private ArrayList<TopBannersResponse.Advertisement> masterPrimeAdvertisementsList = new ArrayList<>();
    /**
     * Defaults to an empty list, so the menu adapter reports 0 items when the intent carries no
     * data.
     */
    private ArrayList<CMSResponse.CMS.Sub> cmsMenuList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmslist);
        viewPagerMasterFixPrime=findViewById(R.id.viewPagerMasterFixPrime);
        cmsRecyclerView=findViewById(R.id.cmsRecyclerView);
        imageBack=findViewById(R.id.imageBack);
        textTitle=findViewById(R.id.textTitle);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (GeneralUtils.isNetworkAvailable(getApplicationContext())){
            getCMSList();
            setupMasterPrime();
        } else {
            GeneralUtils.NoInternetDialog(this);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void getCMSList(){
        // An intent without the data extra keeps the empty default and yields an empty menu; a
        // present extra is cast unchecked to a list of Sub entries, so a value of another type
        // fails at this cast.
        if (getIntent().getSerializableExtra("data")!=null){
            cmsMenuList= (ArrayList<CMSResponse.CMS.Sub>) getIntent().getSerializableExtra("data");
        }
        // The title comes from the intent, not from the network.
        textTitle.setText(getIntent().getStringExtra("title"));
        // The adapter is attached after the list is assigned, since it reads cmsMenuList directly
        // for its count and rows.
        CMSAdapter cmsAdapter =new CMSAdapter();
        cmsRecyclerView.setAdapter(cmsAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null token matches every pending message, so the self-reposting banner runnable is
        // dropped and stops rescheduling once the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private void setupMasterPrime() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getMasterPrime("0").enqueue(new Callback<TopBannersResponse>() {
            @Override
            public void onResponse(Call<TopBannersResponse> call, Response<TopBannersResponse> response) {
                TopBannersResponse topBannersResponse = response.body();
                // A null body, a null list or an empty list leaves the pager without an adapter
                // and starts no rotation.
                if (topBannersResponse != null && topBannersResponse.getAdvertisement() != null && topBannersResponse.getAdvertisement().size() > 0) {
                    // The field is set before the adapter is attached because the adapter reads it
                    // for count and items.
                    masterPrimeAdvertisementsList = topBannersResponse.getAdvertisement();
                    viewPagerMasterFixPrime.setAdapter(new MasterPrimeAdapter(CMSListActivity.this));
                    NUM_PAGES1 = masterPrimeAdvertisementsList.size();
                    // The handler posts to the main thread. The runnable reposts itself and
                    // keeps rotating every 4000 ms until the screen is destroyed.
                    final Runnable update = new Runnable() {
                        @Override
                        public void run() {
                            // Wraps to page 0 after the last page. With 2 banners the runs select
                            // pages 0, 1, 0, 1; the first run re-selects the page already showing.
                            if (currentPage1 >= NUM_PAGES1) {
                                currentPage1 = 0;
                            }
                            // Selects without animation, then advances the index for the next run.
                            viewPagerMasterFixPrime.setCurrentItem(currentPage1++, false);
                            handler.postDelayed(this, 4000);
                        }
                    };
                    handler.postDelayed(update, 4000);
                }
            }

            @Override
            public void onFailure(Call<TopBannersResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Reads the outer banner list directly rather than keeping a copy, so it reflects the field's
     * current contents.
     */
    public class MasterPrimeAdapter extends RecyclerView.Adapter<MasterPrimeAdapter.MyViewHolder> {
        private Context context;

        MasterPrimeAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_container_top_banner,
                    parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            // Any string containing "gif" anywhere is loaded through Glide's GIF decoding; other
            // strings load as plain images.
            if (masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image().contains("gif")) {
                Glide.with(getApplicationContext()).asGif().load(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image()).into(holder.imageAds);
            } else {
                Glide.with(getApplicationContext()).load(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image()).into(holder.imageAds);
            }
            // The position is looked up when the banner is tapped, not when it is bound.
            holder.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    if (masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("http://") ||
                            masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("https://")) {
                        i.setData(Uri.parse(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website()));
                    } else {
                        i.setData(Uri.parse("http://" + masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website()));
                    }
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return masterPrimeAdvertisementsList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageAds;

            MyViewHolder(View itemView) {
                super(itemView);
                imageAds = itemView.findViewById(R.id.imageAds);
            }
        }
    }

    /**
     * Renders cmsMenuList as cards and keeps no copy, so it shows whatever list the field holds
     * when rows are bound.
     */
    private class CMSAdapter extends RecyclerView.Adapter<CMSAdapter.MyViewHolder> {

        @Override
        public int getItemCount() {
            return cmsMenuList.size();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.item_container_cms_sub_menu, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder cmsHolder, int position) {
            // A null or empty title is shown as an empty string; setting it in both branches
            // clears any text left over from a recycled row.
            if (cmsMenuList.get(cmsHolder.getAdapterPosition()).getTitle() != null &&
                    !cmsMenuList.get(cmsHolder.getAdapterPosition()).getTitle().isEmpty()) {
                cmsHolder.title.setText(cmsMenuList.get(cmsHolder.getAdapterPosition()).getTitle());
            } else {
                cmsHolder.title.setText("");
            }

            // Tapping a card starts the detail screen with that entry's id under the "id" key the
            // detail screen reads; the position is taken at click time.
            cmsHolder.cardItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(),CMSDetailActivity.class)
                            .putExtra("id",cmsMenuList.get(cmsHolder.getAdapterPosition()).getId()));
                }
            });
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            MaterialCardView cardItem;
            MyViewHolder(@NonNull View itemView) {
                super(itemView);
                title=itemView.findViewById(R.id.title);
                cardItem=itemView.findViewById(R.id.cardItem);
            }
        }
    }
}
