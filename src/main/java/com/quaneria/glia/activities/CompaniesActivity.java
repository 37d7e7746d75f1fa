/*
 * Shows the companies of one category together with four kinds of rotating advertisement pagers.
 * onCreate binds the views, titles the screen from the "cat_name" extra and, when the network is
 * up, starts five independent Retrofit calls; a swipe refresh repeats the same five. Each callback
 * fills only its own views: company results are split across three lists, while banner results are
 * stored in fields that the inner adapters read or are handed to those adapters directly. Each
 * pager is then turned by its own Handler every four seconds, using counters and page counts kept
 * in fields, and onDestroy empties all five handler queues.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.quaneria.glia.R;
import com.quaneria.glia.models.CompanyResponse;
import com.quaneria.glia.models.FixedPrimeResponse;
import com.quaneria.glia.models.TopBannersResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompaniesActivity extends AppCompatActivity {
    ImageView imageBack;
    /**
     * Five pagers fed by four requests: the visiting card answer is split between the two visiting
     * card pagers.
     */
    ViewPager2 viewPagerTopBanner, viewPagerFixBanner, viewPagerMasterFixPrime, viewPagerVisitingCard1, viewPagerVisitingCard2;
    ProgressBar progressCircular;
    RecyclerView companiesRecyclerView1, companiesRecyclerView2, companiesRecyclerView3;
    TextView textTitle, textCompaniesError;
    SwipeRefreshLayout swipeToRefresh;
    /**
     * Each counter pairs with the NUM_PAGES field of the same suffix. 1 is the fixed prime pager,
     * 2 the master prime pager, 3 the top banner, and 4 and 5 the two visiting card pagers. Each
     * handler runs the rotation of its pager; a new load clears it before posting again.
     */
    private int currentPage1, currentPage2, currentPage3, currentPage4, currentPage5;
    private final Handler handler1 = new Handler(), handler2 = new Handler(), handler3 = new Handler(),
            handler4 = new Handler(), handler5 = new Handler();
    /**
     * Item count from each pager's latest load; a rotation runnable wraps its counter back to 0
     * once the counter reaches this value.
     */
    private int NUM_PAGES1, NUM_PAGES2, NUM_PAGES3, NUM_PAGES4, NUM_PAGES5;
    /**
     * The top banner and master prime adapters read these fields directly rather than a list
     * handed to them, so replacing a field changes what the adapter reports and binds.
     */
    private ArrayList<TopBannersResponse.Advertisement> masterPrimeAdvertisementsList = new ArrayList<>();
    private ArrayList<TopBannersResponse.Advertisement> topBannerAdvertisementsList = new ArrayList<>();
    private ArrayList<TopBannersResponse.Advertisement> visitingCardList = new ArrayList<>();
    /**
     * Holds the whole fixed prime answer, though only its first element is copied into the pager's
     * list.
     */
    private ArrayList<FixedPrimeResponse.Advertisement> fixedPrimeAdvertisementList = new ArrayList<>();
    /**
     * Company count of the latest answer, read before the response list is split; the branches
     * compare against it while the response list itself shrinks.
     */
    int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companies);
        imageBack = findViewById(R.id.imageBack);
        textTitle = findViewById(R.id.textTitle);
        textCompaniesError = findViewById(R.id.textCompaniesError);
        viewPagerTopBanner = findViewById(R.id.viewPagerTopBanner);
        viewPagerFixBanner = findViewById(R.id.viewPagerFixBanner);
        viewPagerVisitingCard1 = findViewById(R.id.viewPagerVisitingCard1);
        viewPagerVisitingCard2 = findViewById(R.id.viewPagerVisitingCard2);
        viewPagerMasterFixPrime = findViewById(R.id.viewPagerMasterFixPrime);
        progressCircular = findViewById(R.id.progressCircular);
        companiesRecyclerView1 = findViewById(R.id.companiesRecyclerView1);
        companiesRecyclerView2 = findViewById(R.id.companiesRecyclerView2);
        companiesRecyclerView3 = findViewById(R.id.companiesRecyclerView3);
        swipeToRefresh = findViewById(R.id.swipeToRefresh);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A missing extra yields null, which the TextView shows as empty text.
        textTitle.setText(getIntent().getStringExtra("cat_name"));
        // The five requests run concurrently and their answers can arrive in any order; only the
        // companies callback hides the progress spinner.
        if (GeneralUtils.isNetworkAvailable(getApplicationContext())){
            setupTopBanner();
            setupFixedPrime();
            setupVisitingCard();
            setupCompanies();
            setupMasterPrime();
        } else {
            GeneralUtils.NoInternetDialog(CompaniesActivity.this);
        }
        // A refresh reissues all five requests; every callback stops the refresh indicator, so the
        // first answer to arrive ends it even while the others are still pending.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
                    setupTopBanner();
                    setupFixedPrime();
                    setupVisitingCard();
                    setupCompanies();
                    setupMasterPrime();
                } else {
                    GeneralUtils.NoInternetDialog(CompaniesActivity.this);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each rotation runnable reposts itself indefinitely, so its queue must be emptied here or
        // it would keep driving the pagers after the activity is destroyed.
        handler1.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
        handler3.removeCallbacksAndMessages(null);
        handler4.removeCallbacksAndMessages(null);
        handler5.removeCallbacksAndMessages(null);
    }

    /**
     * Requests the companies of the "cat_id" category and spreads them over up to three
     * RecyclerViews, or shows the error text when there are none.
     */
    private void setupCompanies() {
        // Keeps the three lists out of nested scrolling, so drags go to whatever scrolling parent
        // the layout provides.
        companiesRecyclerView1.setNestedScrollingEnabled(false);
        companiesRecyclerView2.setNestedScrollingEnabled(false);
        companiesRecyclerView3.setNestedScrollingEnabled(false);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CompanyResponse> call = apiInterface.getCompanies(getIntent().getStringExtra("cat_id"));
        call.enqueue(new Callback<CompanyResponse>() {
            @Override
            public void onResponse(Call<CompanyResponse> call, Response<CompanyResponse> response) {
                CompanyResponse companyResponse = response.body();
                // The spinner and the refresh indicator stop whatever the answer holds, including
                // a null body.
                progressCircular.setVisibility(View.GONE);
                swipeToRefresh.setRefreshing(false);
                if (companyResponse != null) {
                    // A new answer replaces what an earlier load showed.
                    textCompaniesError.setVisibility(View.GONE);
                    companiesRecyclerView1.setVisibility(View.GONE);
                    companiesRecyclerView2.setVisibility(View.GONE);
                    companiesRecyclerView3.setVisibility(View.GONE);
                    // A null or empty company list falls through to the "not found" message below.
                    if (companyResponse.getCompanyArrayList() !=  null && companyResponse.getCompanyArrayList().size() > 0) {
                        // Companies are split into three lists: the first five, the next five and the rest
                        ArrayList<CompanyResponse.Company> companyList1 = new ArrayList<>();
                        ArrayList<CompanyResponse.Company> companyList2 = new ArrayList<>();
                        ArrayList<CompanyResponse.Company> companyList3 = new ArrayList<>();
                        // Example with 12 companies: the first list takes items 0 to 4, the second
                        // takes items 5 to 9, and the third takes items 10 and 11.
                        size = companyResponse.getCompanyArrayList().size();
                        // Five or more companies: the first list gets exactly five, and the
                        // remainder is left for the second and third lists.
                        if (size >= 5) {
                            for (int i = 0; i <= 4; i++) {
                                companyList1.add(companyResponse.getCompanyArrayList().get(i));
                            }
                            // removeAll drops every entry equal to one in the first list, so the
                            // response list now starts at the sixth company and the next loop can
                            // read indices 0 to 4 again.
                            companyResponse.getCompanyArrayList().removeAll(companyList1);
                            companiesRecyclerView1.setVisibility(View.VISIBLE);
                            CompaniesAdapter1 companiesAdapter1 = new CompaniesAdapter1(companyList1);
                            companiesRecyclerView1.setAdapter(companiesAdapter1);

                            // Ten or more companies: the second list takes the next five, and
                            // anything left goes to the third list.
                            if (size >= 10) {
                                if (companyResponse.getCompanyArrayList().size() >= 5) {
                                    for (int i = 0; i <= 4; i++) {
                                        companyList2.add(companyResponse.getCompanyArrayList().get(i));
                                    }
                                    companyResponse.getCompanyArrayList().removeAll(companyList2);
                                } else {
                                    companyList2.addAll(companyResponse.getCompanyArrayList());
                                    companyResponse.getCompanyArrayList().removeAll(companyList2);
                                }
                                companiesRecyclerView2.setVisibility(View.VISIBLE);
                                CompaniesAdapter2 companiesAdapter2 = new CompaniesAdapter2(companyList2);
                                companiesRecyclerView2.setAdapter(companiesAdapter2);

                                // With exactly 10 companies nothing is left here, so the third
                                // list stays hidden.
                                if (size >= 10 && companyResponse.getCompanyArrayList().size() > 0) {
                                    companyList3.addAll(companyResponse.getCompanyArrayList());
                                    companyResponse.getCompanyArrayList().removeAll(companyList3);
                                    companiesRecyclerView3.setVisibility(View.VISIBLE);
                                    CompaniesAdapter3 companiesAdapter3 = new CompaniesAdapter3(companyList3);
                                    companiesRecyclerView3.setAdapter(companiesAdapter3);
                                }
                            } else {
                                // Between 5 and 9 companies: the second list takes the remaining 0
                                // to 4 entries, and the third list stays hidden. With 7 companies,
                                // for example, it gets items 5 and 6.
                                if (companyResponse.getCompanyArrayList().size() > 0) {
                                    companyList2.addAll(companyResponse.getCompanyArrayList());
                                    companyResponse.getCompanyArrayList().removeAll(companyList2);
                                    companiesRecyclerView2.setVisibility(View.VISIBLE);
                                    CompaniesAdapter2 companiesAdapter2 = new CompaniesAdapter2(companyList2);
                                    companiesRecyclerView2.setAdapter(companiesAdapter2);
                                }
                            }
                        } else {
                            // Fewer than five companies: all of them go to the first list, and the
                            // other two lists stay hidden.
                            companiesRecyclerView1.setVisibility(View.VISIBLE);
                            companyList1.addAll(companyResponse.getCompanyArrayList());
                            CompaniesAdapter1 companiesAdapter1 = new CompaniesAdapter1(companyList1);
                            companiesRecyclerView1.setAdapter(companiesAdapter1);
                            companyResponse.getCompanyArrayList().removeAll(companyList1);
                        }
                    } else {
                        // A non-null answer with no companies switches the error text to the "not
                        // found" string.
                        textCompaniesError.setText(R.string.company_not_found);
                        textCompaniesError.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null body shows the error view with whatever text it currently holds, and
                    // leaves the lists as they were.
                    textCompaniesError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CompanyResponse> call, Throwable t) {
                // On failure the earlier lists and error state stay as they were; only the loading
                // indicators are stopped.
                progressCircular.setVisibility(View.GONE);
                swipeToRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Loads the category's top banners into the top pager and starts its rotation loop.
     */
    private void setupTopBanner() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TopBannersResponse> call = apiInterface.getTopBanners(getIntent().getStringExtra("cat_id"));
        call.enqueue(new Callback<TopBannersResponse>() {
            @Override
            public void onResponse(Call<TopBannersResponse> call, Response<TopBannersResponse> response) {
                TopBannersResponse topBannersResponse = response.body();
                swipeToRefresh.setRefreshing(false);
                if (topBannersResponse != null) {
                    if (topBannersResponse.getAdvertisement() != null && topBannersResponse.getAdvertisement().size() > 0) {
                        // Replacing the field is what gives the new adapter its data, since
                        // TopBannerAdapter reads this field on every count and bind.
                        topBannerAdvertisementsList = topBannersResponse.getAdvertisement();
                        TopBannerAdapter topBannerAdapter = new TopBannerAdapter(getApplicationContext());
                        viewPagerTopBanner.setAdapter(topBannerAdapter);
                        NUM_PAGES3 = topBannerAdvertisementsList.size();

                        // Auto-advance the top banner every 4 seconds
                        handler3.removeCallbacksAndMessages(null);
                        final Runnable update = new Runnable() {
                            public void run() {
                                // currentPage3 is not reset on reload, so a counter left over from
                                // a longer list wraps to 0 here. Trace with 3 banners: ticks at 4,
                                // 8 and 12 seconds show items 0, 1 and 2, and at 16 seconds the
                                // counter is 3, so item 0 is shown again.
                                if (currentPage3 >= NUM_PAGES3) {
                                    currentPage3 = 0;
                                }
                                // Passing false jumps to the page without a smooth scroll
                                // animation; the post-increment leaves the counter on the next
                                // page to show.
                                viewPagerTopBanner.setCurrentItem(currentPage3++, false);
                                handler3.postDelayed(this, 4000);
                            }
                        };
                        handler3.postDelayed(update, 4000);
                    } else {
                        // An empty or missing list hides the pager; a null body changes nothing at
                        // all.
                        viewPagerTopBanner.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<TopBannersResponse> call, Throwable t) {
                swipeToRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Loads the master prime banners into viewPagerMasterFixPrime and rotates them on handler2.
     */
    private void setupMasterPrime() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Sends the fixed argument "0" instead of the "cat_id" extra, so this request does not
        // change with the category being shown.
        Call<TopBannersResponse> call = apiInterface.getMasterPrime("0");
        call.enqueue(new Callback<TopBannersResponse>() {
            @Override
            public void onResponse(Call<TopBannersResponse> call, Response<TopBannersResponse> response) {
                TopBannersResponse topBannersResponse = response.body();
                swipeToRefresh.setRefreshing(false);
                if (topBannersResponse != null) {
                    if (topBannersResponse.getAdvertisement() != null && topBannersResponse.getAdvertisement().size() > 0) {
                        masterPrimeAdvertisementsList = topBannersResponse.getAdvertisement();
                        // This adapter inflates with the activity as its context, while the other
                        // banner adapters are given the application context.
                        viewPagerMasterFixPrime.setAdapter(new MasterPrimeAdapter(CompaniesActivity.this));
                        NUM_PAGES2 = masterPrimeAdvertisementsList.size();

                        // Auto-advance the master prime banner every 4 seconds
                        handler2.removeCallbacksAndMessages(null);
                        final Runnable update = new Runnable() {
                            public void run() {
                                // Same wrap rule as the other loops: with 2 pages the items shown
                                // run 0, 1, 0, 1, and so on, one every four seconds.
                                if (currentPage2 >= NUM_PAGES2) {
                                    currentPage2 = 0;
                                }
                                viewPagerMasterFixPrime.setCurrentItem(currentPage2++, false);
                                handler2.postDelayed(this, 4000);
                            }
                        };
                        handler2.postDelayed(update, 4000);
                    } else {
                        // Hidden when the answer carries no advertisements; a null body leaves the
                        // pager as it was.
                        viewPagerMasterFixPrime.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<TopBannersResponse> call, Throwable t) {
                swipeToRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Loads the category's fixed prime advertisements, turns the first one into a single-page list
     * for viewPagerFixBanner and starts its loop on handler1.
     */
    private void setupFixedPrime() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<FixedPrimeResponse> call = apiInterface.getFixedPrime(getIntent().getStringExtra("cat_id"));
        call.enqueue(new Callback<FixedPrimeResponse>() {
            @Override
            public void onResponse(Call<FixedPrimeResponse> call, Response<FixedPrimeResponse> response) {
                FixedPrimeResponse fixedPrimeResponse = response.body();
                swipeToRefresh.setRefreshing(false);
                if (fixedPrimeResponse != null) {
                    if (fixedPrimeResponse.getAdvertisement() != null && fixedPrimeResponse.getAdvertisement().size() > 0) {
                        fixedPrimeAdvertisementList = fixedPrimeResponse.getAdvertisement();
                        ArrayList<FixedPrimeResponse.Advertisement.Sublist> advertisementsList1 = new ArrayList<>();
                        // Only the iteration with i equal to 0 does any work, so later
                        // advertisements in the answer never reach the pager.
                        for (int i = 0; i < fixedPrimeAdvertisementList.size(); i++) {
                            // Only the first advertisement is shown
                            if (i == 0) {
                                // Sublist is an inner class of an inner class, so Java needs outer
                                // instances to create it; the two outer objects built here are
                                // used for nothing else.
                                FixedPrimeResponse.Advertisement.Sublist  sublist1 = new FixedPrimeResponse().new Advertisement().new Sublist();
                                sublist1.setAdvId(fixedPrimeAdvertisementList.get(i).getAdvId());
                                sublist1.setAdvComTitle(fixedPrimeAdvertisementList.get(i).getAdvComTitle());
                                sublist1.setAdvImage(fixedPrimeAdvertisementList.get(i).getAdvImage());
                                sublist1.setAdvWebsite(fixedPrimeAdvertisementList.get(i).getAdvWebsite());
                                advertisementsList1.add(sublist1);

                                // This is always 1, so the loop alternates the counter between 1
                                // and 0 and re-selects item 0 on every tick.
                                NUM_PAGES1 = advertisementsList1.size();
                                FixedPrimeAdapter fixedPrimeAdapter = new FixedPrimeAdapter(getApplicationContext(), advertisementsList1);
                                viewPagerFixBanner.setAdapter(fixedPrimeAdapter);

                                // Auto-advance the fixed prime banner every 4 seconds
                                handler1.removeCallbacksAndMessages(null);
                                final Runnable update = new Runnable() {
                                    public void run() {
                                        if (currentPage1 >= NUM_PAGES1) {
                                            currentPage1 = 0;
                                        }
                                        viewPagerFixBanner.setCurrentItem(currentPage1++, false);
                                        handler1.postDelayed(this, 4000);
                                    }
                                };
                                handler1.postDelayed(update, 4000);
                            }
                        }
                    } else {
                        // Hidden only when the list is missing or empty; a null body leaves the
                        // pager as it was.
                        viewPagerFixBanner.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<FixedPrimeResponse> call, Throwable t) {
                swipeToRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Loads the category's visiting cards, deals them alternately to two pagers, and runs a
     * separate loop on handler4 and on handler5.
     */
    private void setupVisitingCard() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TopBannersResponse> call = apiInterface.getVisitingCard(getIntent().getStringExtra("cat_id"));
        call.enqueue(new Callback<TopBannersResponse>() {
            @Override
            public void onResponse(Call<TopBannersResponse> call, Response<TopBannersResponse> response) {
                TopBannersResponse topBannersResponse = response.body();
                swipeToRefresh.setRefreshing(false);
                if (topBannersResponse != null) {
                    if (topBannersResponse.getAdvertisement() != null && topBannersResponse.getAdvertisement().size() > 0) {
                        visitingCardList = topBannersResponse.getAdvertisement();
                        // Even positions go to the first pager, odd positions to the second
                        ArrayList<TopBannersResponse.Advertisement> advertisements1 = new ArrayList<>();
                        ArrayList<TopBannersResponse.Advertisement> advertisements2 = new ArrayList<>();
                        // Example with 5 cards: indices 0, 2 and 4 go to the first pager and
                        // indices 1 and 3 go to the second, so NUM_PAGES4 becomes 3 and NUM_PAGES5
                        // becomes 2.
                        for (int i = 0; i < visitingCardList.size(); i++) {
                            if(i % 2 == 0){
                                advertisements1.add(visitingCardList.get(i));
                            } else {
                                advertisements2.add(visitingCardList.get(i));
                            }
                        }
                        VisitingCardAdapter1 visitingCardAdapter1 = new VisitingCardAdapter1(getApplicationContext(), advertisements1);
                        viewPagerVisitingCard1.setAdapter(visitingCardAdapter1);
                        // The two pagers can differ in length by one, so they keep their own
                        // counts and counters and wrap independently.
                        NUM_PAGES4 = advertisements1.size();

                        // Auto-advance the first visiting card pager every 4 seconds
                        handler4.removeCallbacksAndMessages(null);
                        final Runnable update = new Runnable() {
                            public void run() {
                                if (currentPage4 >= NUM_PAGES4) {
                                    currentPage4 = 0;
                                }
                                viewPagerVisitingCard1.setCurrentItem(currentPage4++, false);
                                handler4.postDelayed(this, 4000);
                            }
                        };
                        handler4.postDelayed(update, 4000);

                        VisitingCardAdapter2 visitingCardAdapter2 = new VisitingCardAdapter2(getApplicationContext(), advertisements2);
                        viewPagerVisitingCard2.setAdapter(visitingCardAdapter2);
                        // With a single card this list is empty and NUM_PAGES5 is 0, so its loop
                        // resets the counter to 0 on every tick.
                        NUM_PAGES5 = advertisements2.size();

                        // Auto-advance the second visiting card pager every 4 seconds
                        handler5.removeCallbacksAndMessages(null);
                        // Same loop as above, written inline; it reposts itself through handler5,
                        // so only a queue clear stops it.
                        handler5.postDelayed(new Runnable() {
                            public void run() {
                                if (currentPage5 >= NUM_PAGES5) {
                                    currentPage5 = 0;
                                }
                                viewPagerVisitingCard2.setCurrentItem(currentPage5++, false);
                                handler5.postDelayed(this, 4000);
                            }
                        }, 4000);
                    } else {
                        // Both pagers are hidden together, since both are fed from the same
                        // answer.
                        viewPagerVisitingCard1.setVisibility(View.GONE);
                        viewPagerVisitingCard2.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<TopBannersResponse> call, Throwable t) {
                swipeToRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Binds the fixed prime pages from the list it is given and opens an advertisement's website
     * when its image is tapped.
     */
    public class FixedPrimeAdapter extends RecyclerView.Adapter<FixedPrimeAdapter.MyViewHolder> {
        private Context context;
        ArrayList<FixedPrimeResponse.Advertisement.Sublist> advertisements1;
        FixedPrimeAdapter(Context context, ArrayList<FixedPrimeResponse.Advertisement.Sublist> advertisementsList) {
            this.context = context;
            advertisements1 = advertisementsList;
        }
        @NonNull
        @Override
        public FixedPrimeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_container_fix_prime_ads, parent, false);
            return new MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull FixedPrimeAdapter.MyViewHolder fixedPrimeHolder1, int position) {
            // Any image string containing "gif" anywhere is loaded as an animated GIF; every other
            // string is loaded as a still image. Going through the application context ties the
            // load to the application's lifetime rather than this activity's.
            if (advertisements1.get(fixedPrimeHolder1.getAdapterPosition()).getAdvImage().contains("gif")) {
                Glide.with(getApplicationContext()).asGif().load(advertisements1.get(fixedPrimeHolder1.getAdapterPosition()).getAdvImage()).into(fixedPrimeHolder1.imageAds);
            } else {
                Glide.with(getApplicationContext()).load(advertisements1.get(fixedPrimeHolder1.getAdapterPosition()).getAdvImage()).into(fixedPrimeHolder1.imageAds);
            }
            // The listener reads getAdapterPosition when the tap happens, not when the view is
            // bound, so it follows the item the holder shows at that moment.
            fixedPrimeHolder1.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (advertisements1.get(fixedPrimeHolder1.getAdapterPosition()).getAdvWebsite().contains("http://") || advertisements1.get(fixedPrimeHolder1.getAdapterPosition()).getAdvWebsite().contains("https://")) {
                        intent.setData(Uri.parse(advertisements1.get(fixedPrimeHolder1.getAdapterPosition()).getAdvWebsite()));
                    } else {
                        intent.setData(Uri.parse("http://" + advertisements1.get(fixedPrimeHolder1.getAdapterPosition()).getAdvWebsite()));
                    }
                    startActivity(intent);
                }
            });
        }
        @Override
        public int getItemCount() {
            // Counts one per element, so the result is the list size, and 0 for an empty list.
            int count = 0;
            for (int i = 0; i < advertisements1.size(); i++) {
                count++;
            }
            return count;
        }
        /**
         * Holds only the advertisement image, which serves both as the picture and as the tap
         * target.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageAds;
            MyViewHolder(View itemView) {
                super(itemView);
                imageAds = itemView.findViewById(R.id.imageAds);
            }
        }
    }

    /**
     * Backs the first visiting card pager with the even-position cards it is given at
     * construction.
     */
    public class VisitingCardAdapter1 extends RecyclerView.Adapter<VisitingCardAdapter1.MyViewHolder> {
        private Context context;
        ArrayList<TopBannersResponse.Advertisement> advertisements1;
        VisitingCardAdapter1(Context context, ArrayList<TopBannersResponse.Advertisement> advertisementsList) {
            this.context = context;
            advertisements1 = advertisementsList;
        }
        @NonNull
        @Override
        public VisitingCardAdapter1.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_container_visiting_card, parent, false);
            return new MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull VisitingCardAdapter1.MyViewHolder visitingHolder1, int position) {
            // Same rule as the other banners: "gif" anywhere in the string selects animated
            // loading.
            if (advertisements1.get(visitingHolder1.getAdapterPosition()).getAdv_image().contains("gif")) {
                Glide.with(getApplicationContext()).asGif().load(advertisements1.get(visitingHolder1.getAdapterPosition()).getAdv_image()).into(visitingHolder1.imageAds);
            } else {
                Glide.with(getApplicationContext()).load(advertisements1.get(visitingHolder1.getAdapterPosition()).getAdv_image()).into(visitingHolder1.imageAds);
            }
            // The website is looked up again at tap time, and a scheme is added when it is
            // missing, exactly as in the fixed prime adapter.
            visitingHolder1.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (advertisements1.get(visitingHolder1.getAdapterPosition()).getAdv_website().contains("http://") || advertisements1.get(visitingHolder1.getAdapterPosition()).getAdv_website().contains("https://")) {
                        intent.setData(Uri.parse(advertisements1.get(visitingHolder1.getAdapterPosition()).getAdv_website()));
                    } else {
                        intent.setData(Uri.parse("http://" + advertisements1.get(visitingHolder1.getAdapterPosition()).getAdv_website()));
                    }
                    startActivity(intent);
                }
            });
        }
        @Override
        public int getItemCount() {
            // Matches NUM_PAGES4, which was taken from the same list, so the rotation counter
            // never passes the last page.
            return advertisements1.size();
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
     * Backs the second visiting card pager with the odd-position cards; apart from its list it
     * behaves like VisitingCardAdapter1.
     */
    public class VisitingCardAdapter2 extends RecyclerView.Adapter<VisitingCardAdapter2.MyViewHolder> {
        private Context context;
        ArrayList<TopBannersResponse.Advertisement> advertisements2;
        VisitingCardAdapter2(Context context, ArrayList<TopBannersResponse.Advertisement> advertisementsList) {
            this.context = context;
            advertisements2 = advertisementsList;
        }
        @NonNull
        @Override
        public VisitingCardAdapter2.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_container_visiting_card, parent, false);
            return new MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull VisitingCardAdapter2.MyViewHolder visitingHolder2, int position) {
            // Chooses GIF or still-image loading by the same substring test as the other banner
            // adapters.
            if (advertisements2.get(visitingHolder2.getAdapterPosition()).getAdv_image().contains("gif")) {
                Glide.with(getApplicationContext()).asGif().load(advertisements2.get(visitingHolder2.getAdapterPosition()).getAdv_image()).into(visitingHolder2.imageAds);
            } else {
                Glide.with(getApplicationContext()).load(advertisements2.get(visitingHolder2.getAdapterPosition()).getAdv_image()).into(visitingHolder2.imageAds);
            }
            visitingHolder2.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (advertisements2.get(visitingHolder2.getAdapterPosition()).getAdv_website().contains("http://") || advertisements2.get(visitingHolder2.getAdapterPosition()).getAdv_website().contains("https://")) {
                        intent.setData(Uri.parse(advertisements2.get(visitingHolder2.getAdapterPosition()).getAdv_website()));
                    } else {
                        intent.setData(Uri.parse("http://" + advertisements2.get(visitingHolder2.getAdapterPosition()).getAdv_website()));
                    }
                    startActivity(intent);
                }
            });
        }
        @Override
        public int getItemCount() {
            // Can be 0 when the answer held a single card, which leaves this pager with no pages.
            return advertisements2.size();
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
     * Holds no list of its own; it reads masterPrimeAdvertisementsList on every count, bind and
     * tap, so it depends on that field staying unchanged while the pager is shown.
     */
    public class MasterPrimeAdapter extends RecyclerView.Adapter<MasterPrimeAdapter.MyViewHolder> {
        private Context context;
        MasterPrimeAdapter(Context context) {
            this.context = context;
        }
        @NonNull
        @Override
        public MasterPrimeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_container_top_banner, parent, false);
            return new MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull MasterPrimeAdapter.MyViewHolder holder, int position) {
            // The image is taken from the shared field at the holder's current adapter position.
            if (masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image().contains("gif")) {
                Glide.with(getApplicationContext()).asGif().load(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image()).into(holder.imageAds);
            } else {
                Glide.with(getApplicationContext()).load(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image()).into(holder.imageAds);
            }
            holder.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("http://") || masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("https://")) {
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
            // Follows the field's current size, which setupMasterPrime also copies into NUM_PAGES2
            // for the rotation loop.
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
     * Like MasterPrimeAdapter, but it reads topBannerAdvertisementsList and is built with the
     * application context.
     */
    public class TopBannerAdapter extends RecyclerView.Adapter<TopBannerAdapter.MyViewHolder> {
        private Context context;
        TopBannerAdapter(Context context) {
            this.context = context;
        }
        @NonNull
        @Override
        public TopBannerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_container_top_banner, parent, false);
            return new MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull TopBannerAdapter.MyViewHolder holder, int position) {
            // Binds the top banner image with the same GIF test, reading the shared field at the
            // holder's adapter position.
            if (topBannerAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image().contains("gif")) {
                Glide.with(getApplicationContext()).asGif().load(topBannerAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image()).into(holder.imageAds);
            } else {
                Glide.with(getApplicationContext()).load(topBannerAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image()).into(holder.imageAds);
            }
            holder.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (topBannerAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("http://") || topBannerAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("https://")) {
                        intent.setData(Uri.parse(topBannerAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website()));
                    } else {
                        intent.setData(Uri.parse("http://" + topBannerAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website()));
                    }
                    startActivity(intent);
                }
            });
        }
        @Override
        public int getItemCount() {
            // Follows the shared field, which setupTopBanner replaces before attaching a new
            // adapter.
            return topBannerAdvertisementsList.size();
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
     * Shows the first group of companies, up to five, as cards that open CompanyDetailActivity
     * when tapped.
     */
    private class CompaniesAdapter1 extends RecyclerView.Adapter<CompaniesAdapter1.MyViewHolder> {
        private final ArrayList<CompanyResponse.Company> companyList;
        CompaniesAdapter1(ArrayList<CompanyResponse.Company> companyList) {
            this.companyList = companyList;
        }
        @Override
        public int getItemCount() {
            return companyList.size();
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent's context, unlike the banner adapters, which keep a context
            // of their own.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_container_company, parent, false);
            return new CompaniesAdapter1.MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(final CompaniesAdapter1.MyViewHolder companyHolder1, int position) {
            // Each text and the logo are set only when present; an absent field skips its setter
            // and leaves the view as it is.
            if (companyList.get(companyHolder1.getAdapterPosition()).getCom_name() != null) {
                companyHolder1.textCompanyName.setText(companyList.get(companyHolder1.getAdapterPosition()).getCom_name());
            }
            if (companyList.get(companyHolder1.getAdapterPosition()).getCom_business_type() != null) {
                companyHolder1.textTagLine.setText(companyList.get(companyHolder1.getAdapterPosition()).getCom_business_type());
            }
            if (companyList.get(companyHolder1.getAdapterPosition()).getCom_address() != null) {
                // Html.fromHtml renders markup and entities in the address instead of showing them
                // as raw text.
                companyHolder1.textAddress.setText(Html.fromHtml(companyList.get(companyHolder1.getAdapterPosition()).getCom_address()));
            }
            if (companyList.get(companyHolder1.getAdapterPosition()).getCom_logo() != null && !companyList.get(companyHolder1.getAdapterPosition()).getCom_logo().isEmpty()) {
                // A failed load falls back to the bundled logo drawable; a null or empty logo
                // string skips loading altogether.
                Glide.with(getApplicationContext()).load(companyList.get(companyHolder1.getAdapterPosition()).getCom_logo()).error(R.drawable.logo).into(companyHolder1.imageCompany);
            }
            companyHolder1.cardCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen receives this company's id plus the category id that this
                    // activity itself received, so the category carries forward.
                    Intent intent = new Intent(CompaniesActivity.this.getApplicationContext(), CompanyDetailActivity.class);
                    intent.putExtra("com_id", companyList.get(companyHolder1.getAdapterPosition()).getCom_id());
                    intent.putExtra("cat_id", getIntent().getStringExtra("cat_id"));
                    startActivity(intent);
                }
            });
        }
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textCompanyName, textTagLine, textAddress;
            ImageView imageCompany;
            MaterialCardView cardCompany;
            MyViewHolder(View itemView) {
                super(itemView);
                textCompanyName = itemView.findViewById(R.id.textCompanyName);
                textTagLine = itemView.findViewById(R.id.textTagLine);
                textAddress = itemView.findViewById(R.id.textAddress);
                imageCompany = itemView.findViewById(R.id.imageCompany);
                cardCompany = itemView.findViewById(R.id.cardCompany);
            }
        }
    }

    /**
     * Shows the second group of companies, from the sixth onward and at most five in the normal
     * case, with the same binding and tap handling as CompaniesAdapter1.
     */
    private class CompaniesAdapter2 extends RecyclerView.Adapter<CompaniesAdapter2.MyViewHolder> {
        private final ArrayList<CompanyResponse.Company> companyList;
        CompaniesAdapter2(ArrayList<CompanyResponse.Company> companyList) {
            this.companyList = companyList;
        }
        @Override
        public int getItemCount() {
            return companyList.size();
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_container_company, parent, false);
            return new CompaniesAdapter2.MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(final CompaniesAdapter2.MyViewHolder companyHolder2, int position) {
            if (companyList.get(companyHolder2.getAdapterPosition()).getCom_name() != null) {
                companyHolder2.textCompanyName.setText(companyList.get(companyHolder2.getAdapterPosition()).getCom_name());
            }
            if (companyList.get(companyHolder2.getAdapterPosition()).getCom_business_type() != null) {
                companyHolder2.textTagLine.setText(companyList.get(companyHolder2.getAdapterPosition()).getCom_business_type());
            }
            if (companyList.get(companyHolder2.getAdapterPosition()).getCom_address() != null) {
                // Addresses are parsed as HTML here too, so the three lists render the same field
                // the same way.
                companyHolder2.textAddress.setText(Html.fromHtml(companyList.get(companyHolder2.getAdapterPosition()).getCom_address()));
            }
            if (companyList.get(companyHolder2.getAdapterPosition()).getCom_logo() != null && !companyList.get(companyHolder2.getAdapterPosition()).getCom_logo().isEmpty()) {
                Glide.with(getApplicationContext()).load(companyList.get(companyHolder2.getAdapterPosition()).getCom_logo()).error(R.drawable.logo).into(companyHolder2.imageCompany);
            }
            companyHolder2.cardCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CompaniesActivity.this.getApplicationContext(), CompanyDetailActivity.class);
                    // Each card forwards its own company id and the activity's "cat_id" extra to
                    // the detail screen.
                    intent.putExtra("com_id", companyList.get(companyHolder2.getAdapterPosition()).getCom_id());
                    intent.putExtra("cat_id", getIntent().getStringExtra("cat_id"));
                    startActivity(intent);
                }
            });
        }
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textCompanyName, textTagLine, textAddress;
            ImageView imageCompany;
            MaterialCardView cardCompany;
            MyViewHolder(View itemView) {
                super(itemView);
                textCompanyName = itemView.findViewById(R.id.textCompanyName);
                textTagLine = itemView.findViewById(R.id.textTagLine);
                textAddress = itemView.findViewById(R.id.textAddress);
                imageCompany = itemView.findViewById(R.id.imageCompany);
                cardCompany = itemView.findViewById(R.id.cardCompany);
            }
        }
    }

    /**
     * Shows every company left after the first two groups; it exists only for answers of eleven or
     * more companies.
     */
    private class CompaniesAdapter3 extends RecyclerView.Adapter<CompaniesAdapter3.MyViewHolder> {
        private final ArrayList<CompanyResponse.Company> companyList;
        CompaniesAdapter3(ArrayList<CompanyResponse.Company> companyList) {
            this.companyList = companyList;
        }
        @Override
        public int getItemCount() {
            return companyList.size();
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_container_company, parent, false);
            return new CompaniesAdapter3.MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(final CompaniesAdapter3.MyViewHolder companyHolder3, int position) {
            if (companyList.get(companyHolder3.getAdapterPosition()).getCom_name() != null) {
                companyHolder3.textCompanyName.setText(companyList.get(companyHolder3.getAdapterPosition()).getCom_name());
            }
            if (companyList.get(companyHolder3.getAdapterPosition()).getCom_business_type() != null) {
                companyHolder3.textTagLine.setText(companyList.get(companyHolder3.getAdapterPosition()).getCom_business_type());
            }
            if (companyList.get(companyHolder3.getAdapterPosition()).getCom_address() != null) {
                companyHolder3.textAddress.setText(Html.fromHtml(companyList.get(companyHolder3.getAdapterPosition()).getCom_address()));
            }
            if (companyList.get(companyHolder3.getAdapterPosition()).getCom_logo() != null && !companyList.get(companyHolder3.getAdapterPosition()).getCom_logo().isEmpty()) {
                // Same logo rule as the other lists: loaded only when the string is non-empty,
                // with the bundled logo drawable shown on error.
                Glide.with(getApplicationContext()).load(companyList.get(companyHolder3.getAdapterPosition()).getCom_logo()).error(R.drawable.logo).into(companyHolder3.imageCompany);
            }
            companyHolder3.cardCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CompaniesActivity.this.getApplicationContext(), CompanyDetailActivity.class);
                    // Reads the company at the holder's current position when tapped, then opens
                    // its detail screen with the category id carried along.
                    intent.putExtra("com_id", companyList.get(companyHolder3.getAdapterPosition()).getCom_id());
                    intent.putExtra("cat_id", getIntent().getStringExtra("cat_id"));
                    startActivity(intent);
                }
            });
        }
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textCompanyName, textTagLine, textAddress;
            ImageView imageCompany;
            MaterialCardView cardCompany;
            MyViewHolder(View itemView) {
                super(itemView);
                textCompanyName = itemView.findViewById(R.id.textCompanyName);
                textTagLine = itemView.findViewById(R.id.textTagLine);
                textAddress = itemView.findViewById(R.id.textAddress);
                imageCompany = itemView.findViewById(R.id.imageCompany);
                cardCompany = itemView.findViewById(R.id.cardCompany);
            }
        }
    }
}
