/*
 * Lists the companies that match one search row chosen on the search screen. onCreate reads the
 * company id, tag and type extras. With a network it loads both the banner strip and the company
 * list; without one it shows GeneralUtils.NoInternetDialog and loads neither. The company list
 * comes from one enqueued searchingDetail call whose answer feeds CompaniesAdapter. Tapping a
 * company opens CompanyDetailActivity with the "cat_id" this screen was started with. Banners load
 * and rotate as on the search screen, on a Handler that onDestroy clears.
 */
package com.quaneria.glia.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quaneria.glia.models.TopBannersResponse;
import com.quaneria.glia.models.searchDetailListResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class SearchListingActivity extends AppCompatActivity {

    TextView textTitle;
    ImageView imageBack;
    RecyclerView companiesRecyclerView;
    ViewPager2 viewPagerMasterFixPrime;
    TextView textCompaniesError;
    ProgressBar progressCircular;

    /**
     * Banner ads that MasterPrimeAdapter reads on every count and bind. The whole list is replaced
     * when setupMasterPrime gets a non-empty answer.
     */
    private ArrayList<TopBannersResponse.Advertisement> masterPrimeAdvertisementsList = new ArrayList<>();
    /**
     * Built on the main thread when the activity is constructed, so the banner runnable it runs
     * may touch views.
     */
    private final Handler handler = new Handler();
    /**
     * NUM_PAGES is the number of banners and currentPage the index the next tick will show. Both
     * stay zero until banners arrive.
     */
    private int NUM_PAGES,  currentPage;
    /**
     * Query values for searchingDetail. onCreate replaces these "" defaults with the intent
     * extras, which are null when an extra is absent.
     */
    String companyId = "";
    String tag = "";
    String type = "";
    /**
     * Rows of the current answer. The list is replaced by the answer's own list when that list is
     * non-empty.
     */
    ArrayList<searchDetailListResponse.Company> companies = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_listing);

        textTitle = findViewById(R.id.textTitle);
        imageBack = findViewById(R.id.imageBack);
        companiesRecyclerView = findViewById(R.id.companiesRecyclerView);
        textCompaniesError = findViewById(R.id.textCompaniesError);
        viewPagerMasterFixPrime = findViewById(R.id.viewPagerMasterFixPrime);
        progressCircular = findViewById(R.id.progressCircular);

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The search screen's SearchAdapter sets these three extras for rows whose type is not
        // "Company".
        companyId = getIntent().getStringExtra("company_id");
        tag = getIntent().getStringExtra("tag");
        type = getIntent().getStringExtra("type");

        // Both requests depend on this single check. Without a network neither request is sent and
        // only the dialog is shown.
        if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
            setupMasterPrime();
            getCompanies();
        }else {
            GeneralUtils.NoInternetDialog(this);
        }

    }

    /**
     * Runs once per onCreate. The spinner stays up until either callback hides it. A non-empty
     * answer replaces the list and attaches a fresh CompaniesAdapter. A null body or an empty list
     * leaves the list view as it was.
     */
    private void getCompanies(){
        progressCircular.setVisibility(View.VISIBLE);
        ApiClient.getClient().create(ApiInterface.class).searchingDetail(companyId, tag, type)
                .enqueue(new Callback<searchDetailListResponse>() {
                    @Override
                    public void onResponse(Call<searchDetailListResponse> call, Response<searchDetailListResponse> response) {
                        progressCircular.setVisibility(View.GONE);
                        // Empties the current list before the answer is examined, so a null or
                        // empty answer leaves companies empty.
                        companies.clear();
                        searchDetailListResponse companyListResponse = response.body();
                        if (companyListResponse != null){
                            if (companyListResponse.getCompanies() != null && companyListResponse.getCompanies().size() > 0){
                                companies = companyListResponse.getCompanies();
                                companiesRecyclerView.setVisibility(View.VISIBLE);
                                companiesRecyclerView.setAdapter(new CompaniesAdapter(companies));
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<searchDetailListResponse> call, Throwable t) {
                        // A failed call only hides the spinner; no message is shown.
                        progressCircular.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Adapter over one answer's companies. It keeps the list passed in, and each bind fills in the
     * text, the logo and the click handling for one row.
     */
    private class CompaniesAdapter extends RecyclerView.Adapter<CompaniesAdapter.MyViewHolder> {

        private final ArrayList<searchDetailListResponse.Company> companyList;

        CompaniesAdapter(ArrayList<searchDetailListResponse.Company> companyList) {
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
                    .inflate(R.layout.item_container_company, viewGroup, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder companyHolder, int position) {

            // Each text field is set even when its value is null, to "" in that case, so a
            // recycled row never shows the previous company's text.
            if (companyList.get(companyHolder.getAdapterPosition()).getComName() != null){
                companyHolder.textCompanyName.setText(companyList.get(companyHolder.getAdapterPosition()).getComName());
            } else {
                companyHolder.textCompanyName.setText("");
            }

            if (companyList.get(companyHolder.getAdapterPosition()).getComBusinessType() != null){
                companyHolder.textTagLine.setText(companyList.get(companyHolder.getAdapterPosition()).getComBusinessType());
            } else {
                companyHolder.textTagLine.setText("");
            }

            if (companyList.get(companyHolder.getAdapterPosition()).getComAddress() != null){
                // The address is parsed as HTML, so markup in it turns into formatting instead of
                // showing as tags.
                companyHolder.textAddress.setText(Html.fromHtml(companyList.get(companyHolder.getAdapterPosition()).getComAddress()));
            } else {
                companyHolder.textAddress.setText("");
            }

            // The logo loads only for a non-null, non-empty URL. A load that fails, or a row
            // without a URL, shows R.drawable.logo instead.
            if (companyList.get(companyHolder.getAdapterPosition()).getComLogo() != null &&
                    !companyList.get(companyHolder.getAdapterPosition()).getComLogo().isEmpty()){
                Glide.with(getApplicationContext())
                        .load(companyList.get(companyHolder.getAdapterPosition()).getComLogo())
                        .error(R.drawable.logo)
                        .into(companyHolder.imageCompany);
            } else {
                // Cancels any earlier Glide load into this recycled view, so that load cannot
                // finish later and cover the fallback logo set next.
                Glide.with(getApplicationContext()).clear(companyHolder.imageCompany);
                companyHolder.imageCompany.setImageResource(R.drawable.logo);
            }

            companyHolder.cardCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), CompanyDetailActivity.class);
                    // The company id comes from the tapped row, read at click time through
                    // getAdapterPosition.
                    intent.putExtra("com_id", companyList.get(companyHolder.getAdapterPosition()).getComId());
                    // The category id does not come from the row. It is the "cat_id" extra this
                    // activity was started with, passed on unchanged.
                    intent.putExtra("cat_id", getIntent().getStringExtra("cat_id"));
                    startActivity(intent);
                }
            });
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textCompanyName, textTagLine, textAddress;
            ImageView imageCompany;
            MaterialCardView cardCompany;

            MyViewHolder(View view) {
                super(view);
                textCompanyName = view.findViewById(R.id.textCompanyName);
                textTagLine = view.findViewById(R.id.textTagLine);
                textAddress = view.findViewById(R.id.textAddress);
                imageCompany = view.findViewById(R.id.imageCompany);
                cardCompany = view.findViewById(R.id.cardCompany);

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every queued post on the handler, including the banner runnable that keeps
        // reposting itself, so the rotation ends with the activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Works like the search screen's banner load: one call with "0". Only a non-empty list
     * attaches the pager adapter and starts the 4000 ms timer.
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
                                viewPagerMasterFixPrime.setAdapter(new SearchListingActivity.MasterPrimeAdapter(SearchListingActivity.this));
                                NUM_PAGES = masterPrimeAdvertisementsList.size();

                                final Runnable Update = new Runnable() {
                                    public void run() {
                                        // Wraps past the last banner. With 2 banners the pages
                                        // shown run 0, 1, 0, 1: currentPage climbs to 2 and is
                                        // reset to 0 before the next display.
                                        if (currentPage >= NUM_PAGES) {
                                            currentPage = 0;
                                        }
                                        // Shows the current page without animation and stores the
                                        // next index for the following tick.
                                        viewPagerMasterFixPrime.setCurrentItem(currentPage++, false);
                                        // The runnable reschedules itself, so it repeats until
                                        // onDestroy removes it.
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
     * Reads the outer masterPrimeAdvertisementsList each time it counts or binds rows, and holds
     * no list of its own.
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

            // An image URL that contains "gif" anywhere is loaded as an animated GIF; all other
            // URLs are loaded as still images.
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

            // The click reads the row through getAdapterPosition at click time, not the position
            // passed to this bind.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
