/*
 * Shows an about-us screen. When the network is available, it fetches an HTML description into a
 * WebView and a list of banner advertisements into a ViewPager2. The banner list is a field shared
 * by two parts: the Retrofit callback replaces it, and the inner adapter reads it for counts,
 * images and click targets. A Handler then advances the pager on a timer, and onDestroy clears
 * that Handler so the rotation stops with the activity.
 */
package com.quaneria.glia.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.quaneria.glia.R;
import com.quaneria.glia.models.AboutUsResponse;
import com.quaneria.glia.models.TopBannersResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutUsActivity extends AppCompatActivity {
    ImageView imageBack;
    WebView textWebView;
    ViewPager2 viewPagerMasterFixPrime;
    ProgressBar progressCircular;
    /**
     * Runs the banner rotation runnable; clearing it in onDestroy is the only thing that ends the
     * self-rescheduling loop.
     */
    private final Handler handler = new Handler();
    /**
     * Index of the next banner to show; it is post-incremented on each tick and reset to 0 once it
     * reaches NUM_PAGES1.
     */
    private int currentPage1;
    private int NUM_PAGES1;
    /**
     * Starts empty so getItemCount works before any response arrives; the banner callback later
     * replaces the reference with the server's list.
     */
    private ArrayList<TopBannersResponse.Advertisement> masterPrimeAdvertisementsList =
            new ArrayList<>();

    // onCreate  method ....
    //--------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        // findViewByIds ..
        imageBack = findViewById(R.id.imageBack);
        textWebView = findViewById(R.id.textWebView);
        viewPagerMasterFixPrime = findViewById(R.id.viewPagerMasterFixPrime);
        progressCircular = findViewById(R.id.progressCircular);

        // onClick back pressed..
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both requests start only when the device is online; otherwise a dialog is shown, and the
        // WebView and pager stay empty.
        if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
            getAboutUs();
            setupMasterPrime();
        }else {
            GeneralUtils.NoInternetDialog(this);
        }
    }
    //--------------------------------------------------------------------------

    // onBackPressed Method
    //--------------------------------------------------------------------------
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    //--------------------------------------------------------------------------

    // getAboutUs Method :
    //--------------------------------------------------------------------------
    private void getAboutUs() {
        // The progress bar is shown before the call and hidden in both callbacks, so it goes away
        // whether the request succeeds, fails or returns no entries.
        progressCircular.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<AboutUsResponse> call = apiService.getDescription();
        call.enqueue(new Callback<AboutUsResponse>() {
            @Override
            public void onResponse(Call<AboutUsResponse> call, Response<AboutUsResponse> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, and the check below
                // treats that the same as an empty list.
                AboutUsResponse aboutUsResponse = response.body();
                progressCircular.setVisibility(View.GONE);
                if (aboutUsResponse != null && aboutUsResponse.getAboutArrayList() != null &&
                        aboutUsResponse.getAboutArrayList().size() > 0) {
                    // Only the first entry's description is shown. The prepended style rule caps
                    // every image at the WebView's width and keeps its aspect ratio.
                    textWebView.loadDataWithBaseURL(null, "<style>img{display: inline;height: auto;max-width: 100%;}" +
                            "</style>" + aboutUsResponse.getAboutArrayList().get(0).getDescription(),
                            "text/html",
                            "UTF-8", null);
                }
            }

            @Override
            public void onFailure(Call<AboutUsResponse> call, Throwable t) {
                progressCircular.setVisibility(View.GONE);
            }
        });
    }
    //--------------------------------------------------------------------------

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending rotation runnable; without this it would keep rescheduling itself
        // every 4 seconds and move the pager after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    // setupMasterPrime Method:
    //--------------------------------------------------------------------------
    private void setupMasterPrime() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<TopBannersResponse> call = apiService.getMasterPrime("0");
        call.enqueue(new Callback<TopBannersResponse>() {
            @Override
            public void onResponse(Call<TopBannersResponse> call, Response<TopBannersResponse> response) {
                TopBannersResponse topBannersResponse = response.body();
                // A failed call, a null body or an empty list leaves the pager without an adapter
                // and starts no rotation.
                if (topBannersResponse != null && topBannersResponse.getAdvertisement() != null &&
                        topBannersResponse.getAdvertisement().size() > 0) {
                    masterPrimeAdvertisementsList = topBannersResponse.getAdvertisement();

                    // The adapter reads masterPrimeAdvertisementsList directly, so the list must
                    // be replaced before the adapter is set.
                    viewPagerMasterFixPrime.setAdapter(new MasterPrimeAdapter(AboutUsActivity.this));
                    NUM_PAGES1 = masterPrimeAdvertisementsList.size();
                    // Worked example with 3 banners: the first tick at 3 s shows page 0, and pages
                    // 1 and 2 follow at 7 s and 11 s. At 15 s currentPage1 is 3, so it resets to 0
                    // and page 0 shows again. Pages change without the swipe animation.
                    Runnable runnable = new Runnable() {
                        public void run() {
                            if (currentPage1 >= NUM_PAGES1) {
                                currentPage1 = 0;
                            }
                            viewPagerMasterFixPrime.setCurrentItem(currentPage1++, false);
                            handler.postDelayed(this, 4000);
                        }
                    };
                    handler.postDelayed(runnable, 3000);
                }
            }

            @Override
            public void onFailure(Call<TopBannersResponse> call, Throwable t) {

            }
        });
    }
    //--------------------------------------------------------------------------

    // MasterPrimeAdapter innerclass:
    //--------------------------------------------------------------------------
    public class MasterPrimeAdapter extends RecyclerView.Adapter<MasterPrimeAdapter.MyViewHolder> {
        private Context context;

        MasterPrimeAdapter(Context context1) {
            context = context1;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the pager attaches the item view itself.
            @SuppressLint("InflateParams") View v = LayoutInflater.from(context).inflate(R.layout.item_container_top_banner, parent, false);

            return new MyViewHolder(v);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

            // Any URL containing "gif" anywhere, not only as an extension, goes through Glide's
            // GIF path so it animates; other URLs load as static images. Passing the application
            // context ties each load to the application's lifecycle rather than this activity's.
            if (masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image().contains("gif")) {
                Glide.with(getApplicationContext()).asGif()
                        .load(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image())
                        .into(holder.imageAds);
            } else {
                Glide.with(getApplicationContext())
                        .load(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image())
                        .into(holder.imageAds);
            }

            // The click handler looks up the banner at click time through getAdapterPosition, so
            // it follows the holder if it is later bound to another item.
            holder.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("http://")
                            || masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("https://")) {
                        intent.setData(Uri.parse(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website()));
                    } else {
                        intent.setData(Uri.parse("http://" + masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website()));
                    }
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the current shared list, so the count is 0 until a banner response arrives.
            return masterPrimeAdvertisementsList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imageAds;


            MyViewHolder(View itemView) {
                super(itemView);
                // The image view is looked up once per holder, so binding does not search the view
                // tree each time.
                imageAds = itemView.findViewById(R.id.imageAds);
            }
        }
    }
    //--------------------------------------------------------------------------
}
