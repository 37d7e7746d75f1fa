/*
 * Search screen: each edit that leaves two or more characters in the box sends the whole query to
 * the search API and lists the hits. A banner strip above it rotates advertisements that are
 * fetched once at start-up, and only when a network is available. Both network calls are enqueued
 * with Retrofit, so their callbacks arrive later and write into the activity's fields and views.
 * Tapping a hit opens CompanyDetailActivity for rows of type "Company" and SearchListingActivity
 * for any other type, passing the row's ids, tag and type as intent extras. The banner timer runs
 * on a Handler shared across the activity, and onDestroy clears it.
 */
package com.quaneria.glia.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.quaneria.glia.R;
import com.quaneria.glia.models.SearchResponse;
import com.quaneria.glia.models.TopBannersResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class SearchActivity extends AppCompatActivity {

    ImageView imageBack;
    EditText inputSearch;
    TextView textSearchError;
    RecyclerView searchResultRecyclerView;
    /**
     * Rows of the latest search that returned data. The list is replaced rather than filled in
     * place, and each new SearchAdapter receives it.
     */
    ArrayList<SearchResponse.Search> searchCompanies = new ArrayList<>();
    ViewPager2 viewPagerMasterFixPrime;
    /**
     * Banner ads that MasterPrimeAdapter reads each time it counts or binds rows. The whole list
     * is replaced when setupMasterPrime gets a non-empty answer.
     */
    private ArrayList<TopBannersResponse.Advertisement> masterPrimeAdvertisementsList = new ArrayList<>();
    /**
     * Created on the main thread during construction, so the runnables posted to it run on the UI
     * thread and may touch views. It drives the banner timer.
     */
    private final Handler handler = new Handler();
    /**
     * NUM_PAGES is the banner count and currentPage is the next page the timer will show. Both
     * stay zero until banners arrive.
     */
    private int NUM_PAGES,  currentPage;
    ProgressBar progressCircular;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        imageBack = findViewById(R.id.imageBack);
        inputSearch = findViewById(R.id.inputSearch);
        textSearchError = findViewById(R.id.textSearchError);
        viewPagerMasterFixPrime = findViewById(R.id.viewPagerMasterFixPrime);
        searchResultRecyclerView = findViewById(R.id.searchResultRecyclerView);
        progressCircular = findViewById(R.id.progressCircular);

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Banners are requested only when a network is found at this point. Without one, the
        // banner strip gets no adapter, but typing can still start searches.
        if (GeneralUtils.isNetworkAvailable(getApplicationContext())){
            setupMasterPrime();
        }



        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A search runs on each edit that leaves two or more characters in the box, typed
                // one at a time or pasted. A single character or an empty box sends nothing.
                if (s.length() > 1) {
                    search();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Sends the box's whole current text, not just the changed part, and shows the spinner until a
     * callback arrives. A non-empty answer swaps in a fresh SearchAdapter. An empty answer shows
     * the no-result text. A null body only hides the spinner and leaves the earlier results on
     * screen.
     */
    private void search() {
        progressCircular.setVisibility(View.VISIBLE);
        ApiClient.getClient().create(ApiInterface.class).searchCompany(inputSearch.getText().toString())
                .enqueue(new Callback<SearchResponse>() {
                    @Override
                    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                        // A new list, so the shown adapter keeps the rows it was given.
                        searchCompanies = new ArrayList<>();
                        SearchResponse searchResponse = response.body();
                        progressCircular.setVisibility(View.GONE);
                        if (searchResponse != null){
                            // A null or empty data list counts as no match, so the list is hidden
                            // and textSearchError is shown.
                            if (searchResponse.getSearchData() != null && searchResponse.getSearchData().size() > 0){
                                searchCompanies = searchResponse.getSearchData();
                                searchResultRecyclerView.setVisibility(View.VISIBLE);
                                textSearchError.setVisibility(View.GONE);
                                searchResultRecyclerView.setAdapter(new SearchAdapter(searchCompanies));
                            }else {
                                searchResultRecyclerView.setVisibility(View.GONE);
                                textSearchError.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchResponse> call, Throwable t) {
                        // A failed call only hides the spinner. Earlier results and messages stay
                        // as they were.
                        progressCircular.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending post on this handler, including the banner runnable that reposts
        // itself every 4000 ms, so the rotation stops along with the activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Fetches banners once with the argument "0". On a non-empty list it attaches a
     * MasterPrimeAdapter and starts a timer that repeats itself; the first tick comes 4000 ms
     * after the answer.
     */
    private void setupMasterPrime(){
        ApiClient.getClient().create(ApiInterface.class).getMasterPrime("0")
                .enqueue(new Callback<TopBannersResponse>() {
                    @Override
                    public void onResponse(Call<TopBannersResponse> call, Response<TopBannersResponse> response) {
                        TopBannersResponse topBannersResponse = response.body();
                        if (topBannersResponse != null){
                            if (topBannersResponse.getAdvertisement() != null && topBannersResponse.getAdvertisement().size() > 0){
                                masterPrimeAdvertisementsList = topBannersResponse.getAdvertisement();
                                viewPagerMasterFixPrime.setAdapter(new SearchActivity.MasterPrimeAdapter(SearchActivity.this));
                                NUM_PAGES = masterPrimeAdvertisementsList.size();

                                final Runnable Update = new Runnable() {
                                    public void run() {
                                        // Wraps to the first page after the last one. With 3
                                        // banners the ticks show pages 0, 1 and 2; then
                                        // currentPage reaches 3, is reset to 0, and the cycle
                                        // repeats.
                                        if (currentPage >= NUM_PAGES) {
                                            currentPage = 0;
                                        }
                                        // The post-increment shows the current value and stores
                                        // the next one. Passing false jumps to the page without
                                        // the slide animation.
                                        viewPagerMasterFixPrime.setCurrentItem(currentPage++, false);
                                        // Reposting itself keeps the cycle going until onDestroy
                                        // removes it.
                                        handler.postDelayed(this, 4000);
                                    }
                                };
                                handler.postDelayed(Update, 4000);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<TopBannersResponse> call, Throwable t) {

                    }
                });

    }
    /**
     * Adapter for the banner pager. It reads the activity's masterPrimeAdvertisementsList field
     * directly and keeps no list of its own.
     */
    public class MasterPrimeAdapter extends RecyclerView.Adapter<MasterPrimeAdapter.MyViewHolder> {

        private Context context;

        MasterPrimeAdapter(Context context){
            this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.item_container_top_banner, viewGroup, false);
            return new MyViewHolder(v);
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

            // An image URL that contains "gif" anywhere is decoded as an animated GIF. Any other
            // URL is loaded as a still image.
            if (masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image().contains("gif")){
                Glide.with(getApplicationContext())
                        .asGif()
                        .load(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image())
                        .into(holder.imageAds);
            }else {
                Glide.with(getApplicationContext())
                        .load(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image())
                        .into(holder.imageAds);
            }

            // The position is read again at click time through getAdapterPosition, so the click
            // uses the row the holder shows at that moment.
            holder.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (!masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("http://") &&
                            !masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("https://")){
                        intent.setData(Uri.parse("http://" + masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website()));
                    }else {
                        intent.setData(Uri.parse(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website()));
                    }
                    startActivity(intent);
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
     * Lists the rows of one search answer. It keeps the list it was built with, and each new
     * search builds a new adapter.
     */
    private class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

        private final ArrayList<SearchResponse.Search> companyList;

        SearchAdapter(ArrayList<SearchResponse.Search> companyList) {
            this.companyList = companyList;
        }

        @Override
        public int getItemCount() {
            return companyList.size();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_container_search_result, viewGroup, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder companyHolder, int position) {

            // The row text is set only when the tag is non-null.
            if (companyList.get(companyHolder.getAdapterPosition()).getTag() != null){
                companyHolder.textData.setText(companyList.get(companyHolder.getAdapterPosition()).getTag());
            }

            companyHolder.cardSearchData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an exact, case-sensitive type of "Company" opens the detail screen.
                    // Every other type, whatever its value, opens SearchListingActivity.
                    if (companyList.get(companyHolder.getAdapterPosition()).getType().equals("Company")){
                        Intent intent = new Intent(getApplicationContext(), CompanyDetailActivity.class);
                        // CompanyDetailActivity receives the row's company id under "com_id" and
                        // its category id under "cat_id".
                        intent.putExtra("com_id", companyList.get(companyHolder.getAdapterPosition()).getCompanyId());
                        intent.putExtra("cat_id", companyList.get(companyHolder.getAdapterPosition()).getCatId());
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getApplicationContext(), SearchListingActivity.class);
                        // SearchListingActivity reads "company_id", "tag" and "type" back in
                        // onCreate for its query. It forwards "cat_id" when one of its own rows is
                        // opened.
                        intent.putExtra("company_id", companyList.get(companyHolder.getAdapterPosition()).getCompanyId());
                        intent.putExtra("tag", companyList.get(companyHolder.getAdapterPosition()).getTag());
                        intent.putExtra("type", companyList.get(companyHolder.getAdapterPosition()).getType());
                        intent.putExtra("cat_id", companyList.get(companyHolder.getAdapterPosition()).getCatId());

                        startActivity(intent);
                    }

                }
            });
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textData;
            MaterialCardView cardSearchData;

            MyViewHolder(View view) {
                super(view);
                textData = view.findViewById(R.id.textData);
                cardSearchData = view.findViewById(R.id.cardSearchData);

            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
