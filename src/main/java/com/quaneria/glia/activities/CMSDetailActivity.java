/*
 * Shows one content page whose id arrives in the launching intent. One network call fetches its
 * title and HTML body into a TextView and a WebView, and a second fetches banner ads into a
 * ViewPager2 that auto-advances. onCreate starts both requests only when the network check passes;
 * otherwise a no-internet dialog appears and nothing loads. The banner list, page count and
 * current index are activity fields shared by the response callback, the rotating runnable and the
 * inner adapter. onDestroy clears the handler so the rotation stops with the screen.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.quaneria.glia.R;
import com.quaneria.glia.models.CMSDetailResponse;
import com.quaneria.glia.models.TopBannersResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CMSDetailActivity extends AppCompatActivity {
    ImageView imageBack;
    TextView textTitle;
    ViewPager2 viewPagerMasterFixPrime;
    WebView textWebView;
    private final Handler handler = new Handler();
    /**
     * currentPage1 is the next page the rotation will select and NUM_PAGES1 is the banner count;
     * both start at 0 and are read and written by the banner callback and the runnable.
     */
    private int currentPage1, NUM_PAGES1;
    /**
     * Starts empty, so the banner adapter's count is 0 until a banner response replaces the list.
     */
    private ArrayList<TopBannersResponse.Advertisement> masterPrimeAdvertisementsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmsdetail);
        textTitle=findViewById(R.id.textTitle);
        textWebView=findViewById(R.id.textWebView);
        viewPagerMasterFixPrime=findViewById(R.id.viewPagerMasterFixPrime);
        imageBack=findViewById(R.id.imageBack);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Offline, neither request is sent, so the title, body and banners stay as the layout
        // defines them.
        if (GeneralUtils.isNetworkAvailable(getApplicationContext())){
            getCMSDetail();
            setupMasterPrime();
        } else {
            GeneralUtils.NoInternetDialog(this);
        }
    }

    private void getCMSDetail(){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The id extra goes straight into the request; enqueue returns at once and the callback
        // updates the views later.
        apiInterface.getCmsDetail(getIntent().getStringExtra("id")).enqueue(new Callback<CMSDetailResponse>() {
            @Override
            public void onResponse(Call<CMSDetailResponse> call, Response<CMSDetailResponse> response) {
                CMSDetailResponse responseBody = response.body();

                // Only the first entry of the returned list is shown. A null body (for example on
                // an error status), a null list or an empty list leaves the views unchanged.
                if(responseBody!=null && responseBody.getCmsDetailArrayList()!=null && responseBody.getCmsDetailArrayList().size()>0) {
                    textTitle.setText(responseBody.getCmsDetailArrayList().get(0).getTitle());
                    // The inline style is prepended so that images in the HTML shrink to fit the
                    // WebView width; the content is loaded with no base URL.
                    textWebView.loadDataWithBaseURL(null, "<style>img{display: auto;max-width: 100%;}</style>" +
                            responseBody.getCmsDetailArrayList().get(0).getDescription(), "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onFailure(Call<CMSDetailResponse> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, including the self-reposting banner
        // runnable, which would otherwise keep rescheduling itself after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void setupMasterPrime() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getMasterPrime("0").enqueue(new Callback<TopBannersResponse>() {
            @Override
            public void onResponse(Call<TopBannersResponse> call, Response<TopBannersResponse> response) {
                TopBannersResponse topBannersResponse = response.body();
                if (topBannersResponse != null && topBannersResponse.getAdvertisement() != null && topBannersResponse.getAdvertisement().size() > 0) {
                    // The list is replaced before the adapter is attached because the adapter
                    // reads this field for both its count and its items.
                    masterPrimeAdvertisementsList = topBannersResponse.getAdvertisement();
                    viewPagerMasterFixPrime.setAdapter(new MasterPrimeAdapter(CMSDetailActivity.this));
                    NUM_PAGES1 = masterPrimeAdvertisementsList.size();
                    // The handler posts to the main thread and is cleared when the screen is
                    // destroyed. Each run reposts itself, so rotation continues every 4000 ms.
                    final Runnable update = new Runnable() {
                        @Override
                        public void run() {
                            // Wraps to the start once the index passes the last page. With 3
                            // banners the runs select pages 0, 1, 2, 0 and so on; the first run
                            // selects page 0, which is already showing, so the first visible move
                            // comes on the second run.
                            if (currentPage1 >= NUM_PAGES1) {
                                currentPage1 = 0;
                            }
                            // false turns off the scroll animation; the post-increment selects the
                            // current index and then advances it.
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
     * Holds no data of its own: count and items come from the outer masterPrimeAdvertisementsList,
     * so the adapter follows whatever that field holds.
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
            // The image string decides the loader: any occurrence of "gif" in it, not only an
            // extension, routes the load through Glide's GIF decoding.
            if (masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image().contains("gif")) {
                Glide.with(getApplicationContext()).asGif().load(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image()).into(holder.imageAds);
            } else {
                Glide.with(getApplicationContext()).load(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image()).into(holder.imageAds);
            }
            // The listener reads the adapter position at click time rather than the bound
            // position, so it follows the holder if items shift.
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
}
