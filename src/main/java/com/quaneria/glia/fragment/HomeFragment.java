/*
 * Builds a home screen from eight independent Retrofit requests. They start from onCreateView and
 * again on every swipe-to-refresh, but only when the network check passes; otherwise a no-internet
 * dialog is shown and nothing is fetched. Each callback stops the refresh spinner, stores its
 * response list in a field and attaches a newly built adapter to a RecyclerView or a ViewPager2
 * carousel. Each of the eight carousels rotates through a self-reposting Handler runnable that
 * pairs a page counter with a page count. Each load cancels its own earlier loop, and
 * onDestroyView cancels all of them. Ad taps open the advertiser's site; helpline taps dial, and a
 * dial that lacks CALL_PHONE waits in currentCall until the permission result arrives.
 */
package com.quaneria.glia.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.quaneria.glia.R;
import com.quaneria.glia.activities.CompaniesActivity;
import com.quaneria.glia.models.CategoryResponse;
import com.quaneria.glia.models.FixedPrimeResponse;
import com.quaneria.glia.models.HelpLineResponse;
import com.quaneria.glia.models.SiteSettingRsponse;
import com.quaneria.glia.models.TopBannersResponse;
import com.quaneria.glia.models.WebsiteResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapters are inner classes, so they can reach the fragment's list fields, getActivity() and
 * startActivity(). TopBannerAdapter, StripBannerAdapter, CategoryAdapter, WebsiteAdapter and
 * HelplineAdapter read a list field at bind time, so reassigning that field changes what they
 * show. The fixed-prime and visiting-card adapters instead keep the list they were given.
 */
public class HomeFragment extends Fragment {

    /**
     * Tag for the CALL_PHONE request made in requestPermission. onRequestPermissionsResult acts
     * only on results that carry this code and ignores any other code.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Eight carousels: one top banner, four fixed-prime slots filled from the first four response
     * entries, one strip banner, and two visiting-card carousels that split one response between
     * them.
     */
    private ViewPager2 viewPagerTopPrime, viewPagerFixPrime1, viewPagerFixPrime2, viewPagerFixPrime3, viewPagerFixPrime4, viewPagerStripBanner, viewPagerVisitingCard1, viewPagerVisitingCard2;
    private RecyclerView recyclerViewCategories,recyclerViewWebsite,recyclerViewHelpline;
    private TextView textWelcomeMessage, textAbout;
    /**
     * Next page index for each carousel. A rotation tick shows the page at the counter and then
     * increments it, wrapping to 0 once it reaches the matching NUM_PAGES value. A new load leaves
     * the counters as they are, so after a refresh the rotation resumes from wherever the counter
     * had reached, or wraps if the new list is shorter.
     */
    private int currentPage5 = 0, currentPage1 = 0, currentPage2 = 0, currentPage3 = 0, currentPage4 = 0, currentPage6 = 0,currentPage7 = 0,currentPage8 = 0;
    /**
     * Page count of each carousel, written from the list size on every non-empty load. The
     * runnables read it on each tick rather than capturing it, so a reload that changes the size
     * takes effect at the next tick.
     */
    private int NUM_PAGES5, NUM_PAGES1, NUM_PAGES2, NUM_PAGES3, NUM_PAGES4, NUM_PAGES6,NUM_PAGES7,NUM_PAGES8;
    /** Each handler runs the rotation of the pager whose counter has the same suffix (none for 5). */
    private final Handler handler = new Handler(), handler1 = new Handler(), handler2 = new Handler(), handler3 = new Handler(),
            handler4 = new Handler(), handler6 = new Handler(), handler7 = new Handler(), handler8 = new Handler();
    /**
     * Every response and failure callback turns its spinner off, so the spinner stops as soon as
     * the first of the eight requests completes, even while the others are still pending.
     */
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * Read directly by TopBannerAdapter. Each non-empty response replaces this reference with the
     * response's own list.
     */
    private ArrayList<TopBannersResponse.Advertisement> topBannerAdvertisementsList = new ArrayList<>();
    /**
     * Read directly by StripBannerAdapter, and replaced by the response's list on each non-empty
     * load, just as the top banner list is.
     */
    private ArrayList<TopBannersResponse.Advertisement> stripBannerList = new ArrayList<>();
    /**
     * Full visiting-card response. It is split by index parity into the two lists that the two
     * visiting-card adapters hold.
     */
    private ArrayList<TopBannersResponse.Advertisement> visitingCardList = new ArrayList<>();
    /**
     * Raw fixed-prime response. Only entries 0 to 3 are used; each becomes one carousel made of
     * the entry followed by its sublist.
     */
    private ArrayList<FixedPrimeResponse.Advertisement> fixedPrimeAdvertisementList = new ArrayList<>();
    /**
     * Holds at most six categories after a load; see the trimming in setupRecyclerViewCategories.
     */
    private ArrayList<CategoryResponse.Category> categoriesList = new ArrayList<>();
    /**
     * Read directly by WebsiteAdapter; a non-empty response replaces it.
     */
    private ArrayList<WebsiteResponse.UsefullWebsite> websiteList = new ArrayList<>();
    /**
     * Read directly by HelplineAdapter; a non-empty response replaces it.
     */
    private ArrayList<HelpLineResponse.HelpLine> helpLineList = new ArrayList<>();
    /**
     * Number that waits for the permission result. An empty value means no call is pending, and
     * then a grant only shows a toast instead of dialling.
     */
    private String currentCall = "";

    /**
     * Inflates the layout, caches every view, starts the first data load and wires pull-to-refresh
     * to repeat that same load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching it here as well would add it to the container twice.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // All lookups must finish before any setup call, because the Retrofit callbacks
        // dereference these fields when they arrive.
        viewPagerTopPrime = view.findViewById(R.id.viewPagerTopPrime);
        viewPagerFixPrime1 = view.findViewById(R.id.viewPagerFixPrime1);
        viewPagerFixPrime2 = view.findViewById(R.id.viewPagerFixPrime2);
        viewPagerFixPrime3 = view.findViewById(R.id.viewPagerFixPrime3);
        viewPagerFixPrime4 = view.findViewById(R.id.viewPagerFixPrime4);
        viewPagerStripBanner = view.findViewById(R.id.viewPagerStripBanner);
        viewPagerVisitingCard1 = view.findViewById(R.id.viewPagerVisitingCard1);
        viewPagerVisitingCard2 = view.findViewById(R.id.viewPagerVisitingCard2);
        recyclerViewCategories = view.findViewById(R.id.recyclerViewCategories);
        textWelcomeMessage = view.findViewById(R.id.textWelcomeMessage);
        textAbout = view.findViewById(R.id.textAbout);
        recyclerViewHelpline = view.findViewById(R.id.recyclerViewHelpline);
        recyclerViewWebsite = view.findViewById(R.id.recyclerViewWebsite);
        swipeToRefresh = view.findViewById(R.id.swipeToRefresh);
        // The eight setup calls only enqueue requests and return at once, so their callbacks may
        // complete in any order; no section depends on another having loaded first.
        if (GeneralUtils.isNetworkAvailable(getActivity())) {
            setupTopBanner();
            setupRecyclerViewCategories();
            setupFixedPrime();
            setupWelcomeMessage();
            setupStripBanner();
            setupRecyclerViewWebsite();
            setupVisitingCard();
            setupRecyclerViewHelpline();
        } else {
            // When offline no request is made, so every view keeps its layout defaults, or the
            // data of an earlier load if there was one.
            GeneralUtils.NoInternetDialog(getActivity());
        }
        // A refresh runs the same batch as the first load. Each setup method cancels its own
        // earlier rotation before starting a new one, so repeated refreshes do not stack timers on
        // a handler.
        swipeToRefresh.setOnRefreshListener(() -> {
            if (GeneralUtils.isNetworkAvailable(getActivity())) {
                setupTopBanner();
                setupRecyclerViewCategories();
                setupFixedPrime();
                setupWelcomeMessage();
                setupStripBanner();
                setupRecyclerViewWebsite();
                setupVisitingCard();
                setupRecyclerViewHelpline();
            } else {
                GeneralUtils.NoInternetDialog(getActivity());
            }
        });
        return view;
    }

    /**
     * Each rotation runnable reposts itself indefinitely and touches a pager of this view.
     * Removing every callback here, with the null token that matches all messages, stops those
     * loops once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (Handler h : new Handler[]{handler, handler1, handler2, handler3, handler4, handler6, handler7, handler8}) {
            h.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Fetches the top banners. A non-empty list replaces the field, gets a new adapter, shows the
     * pager and restarts a 5-second rotation. A null or empty list hides the pager. A null body,
     * as Retrofit returns for a non-2xx response, leaves the pager exactly as it was.
     */
    private void setupTopBanner() {
        // A service proxy is created on every call; all setup methods build their own in the same
        // way.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TopBannersResponse> call = apiInterface.getTopBanners("0");
        call.enqueue(new Callback<TopBannersResponse>() {
            @Override
            public void onResponse(@NonNull Call<TopBannersResponse> call, @NonNull Response<TopBannersResponse> response) {
                TopBannersResponse responseBody = response.body();
                // The spinner is stopped before the body is checked, so error responses with a
                // null body end it too.
                swipeToRefresh.setRefreshing(false);
                if (responseBody != null) {
                    if (responseBody.getAdvertisement() != null && responseBody.getAdvertisement().size() > 0) {
                        // clear() acts on the list the field held before; the field then points at
                        // the list object that came in the response.
                        topBannerAdvertisementsList.clear();
                        topBannerAdvertisementsList = responseBody.getAdvertisement();
                        // A new adapter is attached on each load instead of notifying the old one,
                        // so the pager rebinds every page from the new field.
                        viewPagerTopPrime.setAdapter(new TopBannerAdapter(getActivity()));
                        viewPagerTopPrime.setVisibility(View.VISIBLE);
                        // With 3 banners NUM_PAGES5 becomes 3, and the counter then cycles 0, 1,
                        // 2, 0.
                        NUM_PAGES5 = topBannerAdvertisementsList.size();
                        // A new load stops the rotation that an earlier load started.
                        handler.removeCallbacksAndMessages(null);
                        // The first tick runs 5 seconds after the load. Each tick jumps without
                        // smooth scrolling and reposts itself for another 5 seconds. With 3 pages
                        // and a counter at 0, ticks at 5, 10, 15 and 20 seconds show pages 0, 1, 2
                        // and 0, so the first visible change comes at the second tick.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Using >= rather than == also wraps a counter that is past the
                                // end of a list made shorter by a reload.
                                if (currentPage5 >= NUM_PAGES5) {
                                    currentPage5 = 0;
                                }
                                viewPagerTopPrime.setCurrentItem(currentPage5++, false);
                                handler.postDelayed(this, 5 * 1000);
                            }
                        }, 5 * 1000);
                    } else {
                        // An empty or null advertisement list removes the pager from the layout,
                        // and a later non-empty load shows it again.
                        viewPagerTopPrime.setVisibility(View.GONE);
                    }
                }
            }

            // A failed request only ends the spinner; the pager and its rotation keep the previous
            // content.
            @Override
            public void onFailure(@NonNull Call<TopBannersResponse> call, @NonNull Throwable t) {
                swipeToRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Binds one image page per entry of topBannerAdapter's source, the topBannerAdvertisementsList
     * field, which it reads at bind time. The context is used only to inflate the page layout.
     */
    public class TopBannerAdapter extends RecyclerView.Adapter<TopBannerAdapter.MyViewHolder> {
        private final Context context;

        public TopBannerAdapter(Context context) {
            this.context = context;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageAds;

            MyViewHolder(View view) {
                super(view);
                imageAds = view.findViewById(R.id.imageAds);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_container_top_banner, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Loads the banner image and makes a tap open the advertiser's site. The position is taken
         * from the holder rather than the parameter, so the listener uses whichever item the
         * holder shows when it is clicked.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The GIF path is chosen when the substring "gif" appears anywhere in the image URL;
            // for example, ".../offer.gif" is decoded as an animation. Each entry needs a non-null
            // image URL here, since contains is called on it.
            if (topBannerAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image().contains("gif")) {
                // getActivity() is null when the fragment is detached; the load is skipped then,
                // because Glide needs a host to tie the request to.
                if (getActivity() != null) {
                    Glide.with(getActivity()).asGif().load(topBannerAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image()).into(holder.imageAds);
                }
            } else {
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(topBannerAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image()).into(holder.imageAds);
                }
            }
            holder.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (!topBannerAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("http://") && !topBannerAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("https://")) {
                        intent.setData(Uri.parse("http://" + topBannerAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website()));
                    } else {
                        intent.setData(Uri.parse(topBannerAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website()));
                    }
                    // ACTION_VIEW with a web URI lets the system pick a browser or an app that
                    // handles the link.
                    startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the current field, so it matches the list that the newest adapter
            // was created for.
            return topBannerAdvertisementsList.size();
        }
    }

    /**
     * Fetches the categories and shows at most the first six. The pager-free RecyclerView gets a
     * new CategoryAdapter on each non-empty load; an empty response or a failure leaves the list
     * as it was.
     */
    private void setupRecyclerViewCategories() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CategoryResponse> call = apiInterface.getCategories();
        call.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(@NonNull Call<CategoryResponse> call, @NonNull Response<CategoryResponse> response) {
                CategoryResponse responseBody = response.body();
                swipeToRefresh.setRefreshing(false);
                if (responseBody != null) {
                    if (responseBody.getCategories() != null && responseBody.getCategories().size() > 0) {
                        recyclerViewCategories.setVisibility(View.VISIBLE);
                        // Cleared first so that repeated loads replace the previous six rather
                        // than appending after them.
                        categoriesList.clear();
                        // With 10 categories, indices 0 to 5 are copied, giving 6 cards. With 6 or
                        // fewer, the field simply takes the response's list, so exactly 6 comes
                        // through whole.
                        if (responseBody.getCategories().size() > 6) {
                            for (int i = 0; i <= 5; i++) {
                                categoriesList.add(responseBody.getCategories().get(i));
                            }
                        } else {
                            categoriesList = responseBody.getCategories();
                        }
                        CategoryAdapter categoryAdapter = new CategoryAdapter();
                        recyclerViewCategories.setAdapter(categoryAdapter);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryResponse> call, @NonNull Throwable t) {
                swipeToRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Binds category cards from the categoriesList field and sends a tap to CompaniesActivity.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView imageIcon;
            TextView titleName;
            MaterialCardView cardCategory;

            MyViewHolder(View view) {
                super(view);
                imageIcon = view.findViewById(R.id.imageIcon);
                cardCategory = view.findViewById(R.id.cardCategory);
                titleName = view.findViewById(R.id.titleName);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates from the parent's context, unlike the banner adapters, which take a context
            // in their constructor.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_container_category, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder categoryHolder, int position) {
            // The name and icon are set only when present and non-empty; otherwise a reused card
            // is cleared.
            if (categoriesList.get(categoryHolder.getAdapterPosition()).getCat_name() != null && !categoriesList.get(categoryHolder.getAdapterPosition()).getCat_name().isEmpty()) {
                categoryHolder.titleName.setText(categoriesList.get(categoryHolder.getAdapterPosition()).getCat_name());
            } else {
                categoryHolder.titleName.setText("");
            }
            if (categoriesList.get(categoryHolder.getAdapterPosition()).getCat_image() != null
                    && !categoriesList.get(categoryHolder.getAdapterPosition()).getCat_image().isEmpty()) {
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(categoriesList.get(categoryHolder.getAdapterPosition()).getCat_image()).into(categoryHolder.imageIcon);
                }
            } else {
                // Clearing also cancels any pending load for this view, so a late image from its
                // previous item cannot land on a card without an icon.
                Glide.with(categoryHolder.imageIcon).clear(categoryHolder.imageIcon);
            }
            categoryHolder.cardCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity receives the category's id and name under the keys "cat_id" and
                    // "cat_name"; a receiver reading other keys would get nothing.
                    Intent intent = new Intent(getActivity(), CompaniesActivity.class);
                    intent.putExtra("cat_id", categoriesList.get(categoryHolder.getAdapterPosition()).getCat_id());
                    intent.putExtra("cat_name", categoriesList.get(categoryHolder.getAdapterPosition()).getCat_name());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return categoriesList.size();
        }
    }

    /**
     * Builds up to four fixed-prime carousels from response entries 0 to 3. Each carousel's pages
     * are the entry itself followed by every item of its sublist, all copied into Sublist objects.
     * Entries past index 3 are ignored, and with fewer than four entries the later pagers keep
     * whatever they showed before.
     */
    private void setupFixedPrime() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<FixedPrimeResponse> call = apiInterface.getFixedPrime("0");
        call.enqueue(new Callback<FixedPrimeResponse>() {
            @Override
            public void onResponse(@NonNull Call<FixedPrimeResponse> call, @NonNull Response<FixedPrimeResponse> response) {
                FixedPrimeResponse responseBody = response.body();
                swipeToRefresh.setRefreshing(false);
                if (responseBody != null) {
                    if (responseBody.getAdvertisement() != null && responseBody.getAdvertisement().size() > 0) {
                        fixedPrimeAdvertisementList.clear();
                        fixedPrimeAdvertisementList = responseBody.getAdvertisement();
                        // New lists on every load, so an adapter built from an earlier load keeps
                        // its own list unchanged.
                        ArrayList<FixedPrimeResponse.Advertisement.Sublist> adv1 = new ArrayList<>();
                        ArrayList<FixedPrimeResponse.Advertisement.Sublist> adv2 = new ArrayList<>();
                        ArrayList<FixedPrimeResponse.Advertisement.Sublist> adv3 = new ArrayList<>();
                        ArrayList<FixedPrimeResponse.Advertisement.Sublist> adv4 = new ArrayList<>();
                        // The loop walks the whole response, but only indices 0 to 3 match a
                        // branch; the others do nothing.
                        for (int i = 0; i < fixedPrimeAdvertisementList.size(); i++) {
                            if (i == 0) {
                                // Sublist is an inner class of an inner class, so creating one
                                // needs enclosing FixedPrimeResponse and Advertisement instances;
                                // the ones created here exist only for that.
                                FixedPrimeResponse.Advertisement.Sublist sublist = new FixedPrimeResponse().new Advertisement().new Sublist();
                                // Copying the parent's id, title, image and website makes the
                                // parent the carousel's first page, ahead of its sublist items.
                                sublist.setAdvId(fixedPrimeAdvertisementList.get(i).getAdvId());
                                sublist.setAdvComTitle(fixedPrimeAdvertisementList.get(i).getAdvComTitle());
                                sublist.setAdvImage(fixedPrimeAdvertisementList.get(i).getAdvImage());
                                sublist.setAdvWebsite(fixedPrimeAdvertisementList.get(i).getAdvWebsite());
                                adv1.add(sublist);
                                // getSublist() must be non-null. An empty sublist yields a
                                // carousel with just the parent page.
                                for (int j = 0; j < fixedPrimeAdvertisementList.get(i).getSublist().size(); j++) {
                                    FixedPrimeResponse.Advertisement.Sublist sublist1 = new FixedPrimeResponse().new Advertisement().new Sublist();
                                    sublist1.setAdvId(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvId());
                                    sublist1.setAdvComTitle(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvComTitle());
                                    sublist1.setAdvImage(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvImage());
                                    sublist1.setAdvWebsite(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvWebsite());
                                    adv1.add(sublist1);
                                }
                                // Entry 0 with 2 sublist items gives adv1 = [parent, sub0, sub1],
                                // so NUM_PAGES1 is 3.
                                NUM_PAGES1 = adv1.size();
                                FixedPrimeAdapter1 fixedPrimeAdapter1 = new FixedPrimeAdapter1(getActivity(),adv1);
                                viewPagerFixPrime1.setAdapter(fixedPrimeAdapter1);
                                // The earlier loop of this slot is cancelled first, so a refresh
                                // leaves just one 4-second rotation per slot.
                                handler1.removeCallbacksAndMessages(null);
                                handler1.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (currentPage1 >= NUM_PAGES1) {
                                            currentPage1 = 0;
                                        }
                                        viewPagerFixPrime1.setCurrentItem(currentPage1++, false);
                                        handler1.postDelayed(this, 4000);
                                    }
                                }, 4000);
                            } else if (i == 1) {
                                FixedPrimeResponse.Advertisement.Sublist sublist = new FixedPrimeResponse().new Advertisement().new Sublist();
                                sublist.setAdvId(fixedPrimeAdvertisementList.get(i).getAdvId());
                                sublist.setAdvComTitle(fixedPrimeAdvertisementList.get(i).getAdvComTitle());
                                sublist.setAdvImage(fixedPrimeAdvertisementList.get(i).getAdvImage());
                                sublist.setAdvWebsite(fixedPrimeAdvertisementList.get(i).getAdvWebsite());
                                adv2.add(sublist);
                                for (int j = 0; j < fixedPrimeAdvertisementList.get(i).getSublist().size(); j++) {
                                    FixedPrimeResponse.Advertisement.Sublist sublist1 = new FixedPrimeResponse().new Advertisement().new Sublist();
                                    sublist1.setAdvId(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvId());
                                    sublist1.setAdvComTitle(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvComTitle());
                                    sublist1.setAdvImage(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvImage());
                                    sublist1.setAdvWebsite(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvWebsite());
                                    adv2.add(sublist1);
                                }
                                NUM_PAGES2 = adv2.size();
                                FixedPrimeAdapter2 fixedPrimeAdapter2 = new FixedPrimeAdapter2(getActivity(),adv2);
                                viewPagerFixPrime2.setAdapter(fixedPrimeAdapter2);
                                handler2.removeCallbacksAndMessages(null);
                                handler2.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (currentPage2 >= NUM_PAGES2) {
                                            currentPage2 = 0;
                                        }
                                        viewPagerFixPrime2.setCurrentItem(currentPage2++, false);
                                        handler2.postDelayed(this, 4000);
                                    }
                                }, 4000);
                            } else if (i == 2) {
                                FixedPrimeResponse.Advertisement.Sublist sublist = new FixedPrimeResponse().new Advertisement().new Sublist();
                                sublist.setAdvId(fixedPrimeAdvertisementList.get(i).getAdvId());
                                sublist.setAdvComTitle(fixedPrimeAdvertisementList.get(i).getAdvComTitle());
                                sublist.setAdvImage(fixedPrimeAdvertisementList.get(i).getAdvImage());
                                sublist.setAdvWebsite(fixedPrimeAdvertisementList.get(i).getAdvWebsite());
                                adv3.add(sublist);
                                for (int j = 0; j < fixedPrimeAdvertisementList.get(i).getSublist().size(); j++) {
                                    FixedPrimeResponse.Advertisement.Sublist sublist1 = new FixedPrimeResponse().new Advertisement().new Sublist();
                                    sublist1.setAdvId(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvId());
                                    sublist1.setAdvComTitle(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvComTitle());
                                    sublist1.setAdvImage(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvImage());
                                    sublist1.setAdvWebsite(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvWebsite());
                                    adv3.add(sublist1);
                                }
                                NUM_PAGES3 = adv3.size();
                                FixedPrimeAdapter3 fixedPrimeAdapter3 = new FixedPrimeAdapter3(getActivity(),adv3);
                                viewPagerFixPrime3.setAdapter(fixedPrimeAdapter3);
                                handler3.removeCallbacksAndMessages(null);
                                handler3.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (currentPage3 >= NUM_PAGES3) {
                                            currentPage3 = 0;
                                        }
                                        viewPagerFixPrime3.setCurrentItem(currentPage3++, false);
                                        handler3.postDelayed(this, 4000);
                                    }
                                }, 4000);
                            } else if (i == 3) {
                                FixedPrimeResponse.Advertisement.Sublist sublist = new FixedPrimeResponse().new Advertisement().new Sublist();
                                sublist.setAdvId(fixedPrimeAdvertisementList.get(i).getAdvId());
                                sublist.setAdvComTitle(fixedPrimeAdvertisementList.get(i).getAdvComTitle());
                                sublist.setAdvImage(fixedPrimeAdvertisementList.get(i).getAdvImage());
                                sublist.setAdvWebsite(fixedPrimeAdvertisementList.get(i).getAdvWebsite());
                                adv4.add(sublist);
                                for (int j = 0; j < fixedPrimeAdvertisementList.get(i).getSublist().size(); j++) {
                                    FixedPrimeResponse.Advertisement.Sublist sublist1 = new FixedPrimeResponse().new Advertisement().new Sublist();
                                    sublist1.setAdvId(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvId());
                                    sublist1.setAdvComTitle(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvComTitle());
                                    sublist1.setAdvImage(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvImage());
                                    sublist1.setAdvWebsite(fixedPrimeAdvertisementList.get(i).getSublist().get(j).getAdvWebsite());
                                    adv4.add(sublist1);
                                }
                                NUM_PAGES4 = adv4.size();
                                FixedPrimeAdapter4 fixedPrimeAdapter4 = new FixedPrimeAdapter4(getActivity(),adv4);
                                viewPagerFixPrime4.setAdapter(fixedPrimeAdapter4);
                                handler4.removeCallbacksAndMessages(null);
                                handler4.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (currentPage4 >= NUM_PAGES4) {
                                            currentPage4 = 0;
                                        }
                                        viewPagerFixPrime4.setCurrentItem(currentPage4++, false);
                                        handler4.postDelayed(this, 4000);
                                    }
                                }, 4000);
                            }
                        }
                    }
                }
            }

            // On failure all four fixed-prime carousels keep their previous pages and rotations.
            @Override
            public void onFailure(@NonNull Call<FixedPrimeResponse> call, @NonNull Throwable t) {
                swipeToRefresh.setRefreshing(false);
            }
        });
    }


    /**
     * Image pager for the first fixed-prime slot. Unlike the top banner adapter it keeps the list
     * passed to it, so a later load swaps in a new adapter instead of changing this one. Its
     * entries use the getAdvImage and getAdvWebsite accessors.
     */
    public class FixedPrimeAdapter1 extends RecyclerView.Adapter<FixedPrimeAdapter1.MyViewHolder> {
        private final Context context;
        ArrayList<FixedPrimeResponse.Advertisement.Sublist> advertisements1;

        FixedPrimeAdapter1(Context context, ArrayList<FixedPrimeResponse.Advertisement.Sublist> advertisements1) {
            this.context = context;
            this.advertisements1 = advertisements1;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageAds;

            MyViewHolder(View view) {
                super(view);
                imageAds = view.findViewById(R.id.imageAds);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_container_fix_prime_ads, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Same image and tap handling as TopBannerAdapter, reading this adapter's own list at the
         * holder's current position.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder fixedPrimeHolder1, int position) {
            // The same "gif" substring test chooses animated decoding, and each image URL needs to
            // be non-null.
            if (advertisements1.get(fixedPrimeHolder1.getAdapterPosition()).getAdvImage().contains("gif")) {
                if (getActivity() != null) {
                    Glide.with(getActivity()).asGif().load(advertisements1.get(fixedPrimeHolder1.getAdapterPosition()).getAdvImage()).into(fixedPrimeHolder1.imageAds);
                }
            } else {
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(advertisements1.get(fixedPrimeHolder1.getAdapterPosition()).getAdvImage()).into(fixedPrimeHolder1.imageAds);
                }
            }
            fixedPrimeHolder1.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (!advertisements1.get(fixedPrimeHolder1.getAdapterPosition()).getAdvWebsite().contains("http://") && !advertisements1.get(fixedPrimeHolder1.getAdapterPosition()).getAdvWebsite().contains("https://")) {
                        intent.setData(Uri.parse("http://" + advertisements1.get(fixedPrimeHolder1.getAdapterPosition()).getAdvWebsite()));
                    } else {
                        intent.setData(Uri.parse(advertisements1.get(fixedPrimeHolder1.getAdapterPosition()).getAdvWebsite()));
                    }
                    startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return advertisements1.size();
        }
    }

    /**
     * Image pager for the second fixed-prime slot, built in the same way as FixedPrimeAdapter1
     * over its own list.
     */
    public class FixedPrimeAdapter2 extends RecyclerView.Adapter<FixedPrimeAdapter2.MyViewHolder> {
        private final Context context;
        ArrayList<FixedPrimeResponse.Advertisement.Sublist> advertisements2;

        FixedPrimeAdapter2(Context context, ArrayList<FixedPrimeResponse.Advertisement.Sublist> advertisements2) {
            this.context = context;
            this.advertisements2 = advertisements2;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageAds;

            MyViewHolder(View view) {
                super(view);
                imageAds = view.findViewById(R.id.imageAds);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_container_fix_prime_ads, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder fixedPrimeHolder2, int position) {
            if (advertisements2.get(fixedPrimeHolder2.getAdapterPosition()).getAdvImage().contains("gif")) {
                if (getActivity() != null) {
                    Glide.with(getActivity()).asGif().load(advertisements2.get(fixedPrimeHolder2.getAdapterPosition()).getAdvImage()).into(fixedPrimeHolder2.imageAds);
                }
            } else {
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(advertisements2.get(fixedPrimeHolder2.getAdapterPosition()).getAdvImage()).into(fixedPrimeHolder2.imageAds);
                }
            }
            fixedPrimeHolder2.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (!advertisements2.get(fixedPrimeHolder2.getAdapterPosition()).getAdvWebsite().contains("http://") && !advertisements2.get(fixedPrimeHolder2.getAdapterPosition()).getAdvWebsite().contains("https://")) {
                        intent.setData(Uri.parse("http://" + advertisements2.get(fixedPrimeHolder2.getAdapterPosition()).getAdvWebsite()));
                    } else {
                        intent.setData(Uri.parse(advertisements2.get(fixedPrimeHolder2.getAdapterPosition()).getAdvWebsite()));
                    }
                    startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return advertisements2.size();
        }
    }

    /**
     * Image pager for the third fixed-prime slot, built in the same way as FixedPrimeAdapter1 over
     * its own list.
     */
    public class FixedPrimeAdapter3 extends RecyclerView.Adapter<FixedPrimeAdapter3.MyViewHolder> {
        private final Context context;
        ArrayList<FixedPrimeResponse.Advertisement.Sublist> advertisements3;

        FixedPrimeAdapter3(Context context, ArrayList<FixedPrimeResponse.Advertisement.Sublist> advertisements3) {
            this.context = context;
            this.advertisements3 = advertisements3;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageAds;

            MyViewHolder(View view) {
                super(view);
                imageAds = view.findViewById(R.id.imageAds);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_container_fix_prime_ads, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder fixedPrimeHolder3, int position) {
            if (advertisements3.get(fixedPrimeHolder3.getAdapterPosition()).getAdvImage().contains("gif")) {
                if (getActivity() != null) {
                    Glide.with(getActivity()).asGif().load(advertisements3.get(fixedPrimeHolder3.getAdapterPosition()).getAdvImage()).into(fixedPrimeHolder3.imageAds);
                }
            } else {
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(advertisements3.get(fixedPrimeHolder3.getAdapterPosition()).getAdvImage()).into(fixedPrimeHolder3.imageAds);
                }
            }
            fixedPrimeHolder3.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (!advertisements3.get(fixedPrimeHolder3.getAdapterPosition()).getAdvWebsite().contains("http://") && !advertisements3.get(fixedPrimeHolder3.getAdapterPosition()).getAdvWebsite().contains("https://")) {
                        intent.setData(Uri.parse("http://" + advertisements3.get(fixedPrimeHolder3.getAdapterPosition()).getAdvWebsite()));
                    } else {
                        intent.setData(Uri.parse(advertisements3.get(fixedPrimeHolder3.getAdapterPosition()).getAdvWebsite()));
                    }
                    startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return advertisements3.size();
        }
    }

    /**
     * Image pager for the fourth fixed-prime slot, built in the same way as FixedPrimeAdapter1
     * over its own list.
     */
    public class FixedPrimeAdapter4 extends RecyclerView.Adapter<FixedPrimeAdapter4.MyViewHolder> {
        private final Context context;
        ArrayList<FixedPrimeResponse.Advertisement.Sublist> advertisements4;

        FixedPrimeAdapter4(Context context, ArrayList<FixedPrimeResponse.Advertisement.Sublist> advertisements4) {
            this.context = context;
            this.advertisements4 = advertisements4;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageAds;

            MyViewHolder(View view) {
                super(view);
                imageAds = view.findViewById(R.id.imageAds);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_container_fix_prime_ads, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder fixedPrimeHolder4, int position) {
            if (advertisements4.get(fixedPrimeHolder4.getAdapterPosition()).getAdvImage().contains("gif")) {
                if (getActivity() != null) {
                    Glide.with(getActivity()).asGif().load(advertisements4.get(fixedPrimeHolder4.getAdapterPosition()).getAdvImage()).into(fixedPrimeHolder4.imageAds);
                }
            } else {
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(advertisements4.get(fixedPrimeHolder4.getAdapterPosition()).getAdvImage()).into(fixedPrimeHolder4.imageAds);
                }
            }
            fixedPrimeHolder4.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (!advertisements4.get(fixedPrimeHolder4.getAdapterPosition()).getAdvWebsite().contains("http://") && !advertisements4.get(fixedPrimeHolder4.getAdapterPosition()).getAdvWebsite().contains("https://")) {
                        intent.setData(Uri.parse("http://" + advertisements4.get(fixedPrimeHolder4.getAdapterPosition()).getAdvWebsite()));
                    } else {
                        intent.setData(Uri.parse(advertisements4.get(fixedPrimeHolder4.getAdapterPosition()).getAdvWebsite()));
                    }
                    startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return advertisements4.size();
        }
    }

    /**
     * Fills the welcome title and the about text from the first site-setting entry only; any
     * further entries are ignored. An empty or missing list changes nothing, so both views keep
     * their earlier text.
     */
    private void setupWelcomeMessage() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<SiteSettingRsponse> call = apiInterface.getSiteSetting();
        call.enqueue(new Callback<SiteSettingRsponse>() {
            @Override
            public void onResponse(@NonNull Call<SiteSettingRsponse> call, @NonNull Response<SiteSettingRsponse> response) {
                SiteSettingRsponse responseBody = response.body();
                swipeToRefresh.setRefreshing(false);
                if (responseBody != null) {
                    if (responseBody.getSiteSetting() != null && responseBody.getSiteSetting().size() > 0) {
                        textWelcomeMessage.setText(responseBody.getSiteSetting().get(0).getHomeTitle());
                        // The content is parsed as HTML, so its tags render as styled text rather
                        // than showing as raw markup.
                        textAbout.setText(Html.fromHtml(responseBody.getSiteSetting().get(0).getHomeContent()));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SiteSettingRsponse> call, @NonNull Throwable t) {
                swipeToRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Works like setupTopBanner but for the strip banner pager, with its own list, counter,
     * handler and a 4-second rotation instead of 5.
     */
    private void setupStripBanner() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TopBannersResponse> call = apiInterface.getStripBanners("0");
        call.enqueue(new Callback<TopBannersResponse>() {
            @Override
            public void onResponse(@NonNull Call<TopBannersResponse> call, @NonNull Response<TopBannersResponse> response) {
                TopBannersResponse responseBody = response.body();
                swipeToRefresh.setRefreshing(false);
                if (responseBody != null) {
                    if (responseBody.getAdvertisement() != null && responseBody.getAdvertisement().size() > 0) {
                        // The field is repointed at the response list, which StripBannerAdapter
                        // reads at bind time.
                        stripBannerList.clear();
                        stripBannerList = responseBody.getAdvertisement();
                        viewPagerStripBanner.setAdapter(new StripBannerAdapter(getActivity()));
                        viewPagerStripBanner.setVisibility(View.VISIBLE);
                        NUM_PAGES6 = stripBannerList.size();
                        // Cancels the strip banner's earlier loop before starting the new one, so
                        // refreshes do not stack timers.
                        handler6.removeCallbacksAndMessages(null);
                        handler6.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (currentPage6 >= NUM_PAGES6) {
                                    currentPage6 = 0;
                                }
                                viewPagerStripBanner.setCurrentItem(currentPage6++, false);
                                handler6.postDelayed(this, 4 * 1000);
                            }
                        }, 4 * 1000);
                    } else {
                        // A null or empty list hides the strip pager; a null body leaves it
                        // unchanged.
                        viewPagerStripBanner.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<TopBannersResponse> call, @NonNull Throwable t) {
                swipeToRefresh.setRefreshing(false);
            }
        });

    }

    /**
     * Binds strip banner pages from the stripBannerList field, reusing the top banner's page
     * layout and the same tap handling.
     */
    public class StripBannerAdapter extends RecyclerView.Adapter<StripBannerAdapter.MyViewHolder> {
        private final Context context;

        StripBannerAdapter(Context context) {
            this.context = context;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageAds;

            MyViewHolder(View view) {
                super(view);
                imageAds = view.findViewById(R.id.imageAds);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_container_top_banner, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Same "gif" substring test for animated decoding as the other ad adapters.
            if (stripBannerList.get(holder.getAdapterPosition()).getAdv_image().contains("gif")) {
                if (getActivity() != null) {
                    Glide.with(getActivity()).asGif().load(stripBannerList.get(holder.getAdapterPosition()).getAdv_image()).into(holder.imageAds);
                }
            } else {
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(stripBannerList.get(holder.getAdapterPosition()).getAdv_image()).into(holder.imageAds);
                }
            }
            holder.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (!stripBannerList.get(holder.getAdapterPosition()).getAdv_website().contains("http://") && !stripBannerList.get(holder.getAdapterPosition()).getAdv_website().contains("https://")) {
                        intent.setData(Uri.parse("http://" + stripBannerList.get(holder.getAdapterPosition()).getAdv_website()));
                    } else {
                        intent.setData(Uri.parse(stripBannerList.get(holder.getAdapterPosition()).getAdv_website()));
                    }
                    startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return stripBannerList.size();
        }
    }

    /**
     * Fetches the website list and attaches a new WebsiteAdapter on each non-empty load. Unlike
     * the banner loaders it never changes the RecyclerView's visibility.
     */
    private void setupRecyclerViewWebsite() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<WebsiteResponse> call = apiInterface.getWebsites();
        call.enqueue(new Callback<WebsiteResponse>() {
            @Override
            public void onResponse(@NonNull Call<WebsiteResponse> call, @NonNull Response<WebsiteResponse> response) {
                WebsiteResponse responseBody = response.body();
                swipeToRefresh.setRefreshing(false);
                if (responseBody != null) {
                    if (responseBody.getUsefull_website() != null && responseBody.getUsefull_website().size() > 0) {
                        websiteList.clear();
                        websiteList = responseBody.getUsefull_website();
                        WebsiteAdapter websiteAdapter = new WebsiteAdapter();
                        recyclerViewWebsite.setAdapter(websiteAdapter);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<WebsiteResponse> call, @NonNull Throwable t) {
                swipeToRefresh.setRefreshing(false);
            }
        });
    }


    /**
     * Fetches visiting cards and deals them alternately into two carousels, each with its own
     * adapter, counter, handler and 4-second rotation. A null or empty list hides both pagers.
     */
    private void setupVisitingCard() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TopBannersResponse> call = apiInterface.getVisitingCard("0");
        call.enqueue(new Callback<TopBannersResponse>() {
            @Override
            public void onResponse(@NonNull Call<TopBannersResponse> call, @NonNull Response<TopBannersResponse> response) {
                swipeToRefresh.setRefreshing(false);
                TopBannersResponse responseBody = response.body();
                if (responseBody != null) {
                    if (responseBody.getAdvertisement() != null && responseBody.getAdvertisement().size() > 0) {
                        visitingCardList.clear();
                        visitingCardList = responseBody.getAdvertisement();
                        ArrayList<TopBannersResponse.Advertisement> adv1 = new ArrayList<>();
                        ArrayList<TopBannersResponse.Advertisement> adv2 = new ArrayList<>();
                        // Even indices go to the first carousel and odd ones to the second. Five
                        // cards [a, b, c, d, e] give adv1 = [a, c, e] and adv2 = [b, d]. A single
                        // card leaves adv2 empty, so the second carousel is shown with no pages.
                        for (int i = 0; i < visitingCardList.size(); i++) {
                            if (i % 2 == 0) {
                                adv1.add(visitingCardList.get(i));
                            } else {
                                adv2.add(visitingCardList.get(i));
                            }
                        }
                        VisitingCardAdapter1 visitingCardAdapter1 = new VisitingCardAdapter1(getActivity(),adv1);
                        viewPagerVisitingCard1.setAdapter(visitingCardAdapter1);
                        viewPagerVisitingCard1.setVisibility(View.VISIBLE);
                        // NUM_PAGES7 counts only the even-index half, so the first carousel wraps
                        // after adv1.size() pages.
                        NUM_PAGES7 = adv1.size();
                        // Cancels the first visiting-card loop before scheduling a new one.
                        handler7.removeCallbacksAndMessages(null);
                        handler7.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (currentPage7 >= NUM_PAGES7) {
                                    currentPage7 = 0;
                                }
                                viewPagerVisitingCard1.setCurrentItem(currentPage7++, false);
                                handler7.postDelayed(this, 4000);
                            }
                        }, 4000);
                        VisitingCardAdapter2 visitingCardAdapter2 = new VisitingCardAdapter2(getActivity(),adv2);
                        viewPagerVisitingCard2.setAdapter(visitingCardAdapter2);
                        viewPagerVisitingCard2.setVisibility(View.VISIBLE);
                        // NUM_PAGES8 counts only the odd-index half, and it is 0 when there is a
                        // single card.
                        NUM_PAGES8 = adv2.size();
                        // Cancels the second visiting-card loop before scheduling a new one.
                        handler8.removeCallbacksAndMessages(null);
                        handler8.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (currentPage8 >= NUM_PAGES8) {
                                    currentPage8 = 0;
                                }
                                viewPagerVisitingCard2.setCurrentItem(currentPage8++, false);
                                handler8.postDelayed(this, 4000);
                            }
                        }, 4000);
                    } else {
                        // Both halves come from one response, so both pagers are hidden together.
                        viewPagerVisitingCard1.setVisibility(View.GONE);
                        viewPagerVisitingCard2.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<TopBannersResponse> call, @NonNull Throwable t) {
                swipeToRefresh.setRefreshing(false);
            }
        });
    }


    /**
     * Image pager over the even-index visiting cards. It keeps the list it was given and inflates
     * the visiting-card page layout.
     */
    public class VisitingCardAdapter1 extends RecyclerView.Adapter<VisitingCardAdapter1.MyViewHolder> {
        private final Context context;
        ArrayList<TopBannersResponse.Advertisement> advertisements1;

        VisitingCardAdapter1(Context context, ArrayList<TopBannersResponse.Advertisement> advertisements1) {
            this.context = context;
            this.advertisements1 = advertisements1;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageAds;

            MyViewHolder(View view) {
                super(view);
                imageAds = view.findViewById(R.id.imageAds);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_container_visiting_card, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder visitingHolder1, int position) {
            if (advertisements1.get(visitingHolder1.getAdapterPosition()).getAdv_image().contains("gif")) {
                if (getActivity() != null) {
                    Glide.with(getActivity()).asGif().load(advertisements1.get(visitingHolder1.getAdapterPosition()).getAdv_image()).into(visitingHolder1.imageAds);
                }
            } else {
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(advertisements1.get(visitingHolder1.getAdapterPosition()).getAdv_image()).into(visitingHolder1.imageAds);
                }
            }
            visitingHolder1.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (!advertisements1.get(visitingHolder1.getAdapterPosition()).getAdv_website().contains("http://") && !advertisements1.get(visitingHolder1.getAdapterPosition()).getAdv_website().contains("https://")) {
                        intent.setData(Uri.parse("http://" + advertisements1.get(visitingHolder1.getAdapterPosition()).getAdv_website()));
                    } else {
                        intent.setData(Uri.parse(advertisements1.get(visitingHolder1.getAdapterPosition()).getAdv_website()));
                    }
                    startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return advertisements1.size();
        }
    }


    /**
     * Image pager over the odd-index visiting cards, otherwise the same as VisitingCardAdapter1.
     */
    public class VisitingCardAdapter2 extends RecyclerView.Adapter<VisitingCardAdapter2.MyViewHolder> {
        private final Context context;
        ArrayList<TopBannersResponse.Advertisement> advertisements2;

        VisitingCardAdapter2(Context context, ArrayList<TopBannersResponse.Advertisement> advertisements2) {
            this.context = context;
            this.advertisements2 = advertisements2;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageAds;

            MyViewHolder(View view) {
                super(view);
                imageAds = view.findViewById(R.id.imageAds);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_container_visiting_card, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder visitingHolder2, int position) {
            if (advertisements2.get(visitingHolder2.getAdapterPosition()).getAdv_image().contains("gif")) {
                if (getActivity() != null) {
                    Glide.with(getActivity()).asGif().load(advertisements2.get(visitingHolder2.getAdapterPosition()).getAdv_image()).into(visitingHolder2.imageAds);
                }
            } else {
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(advertisements2.get(visitingHolder2.getAdapterPosition()).getAdv_image()).into(visitingHolder2.imageAds);
                }
            }
            visitingHolder2.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (!advertisements2.get(visitingHolder2.getAdapterPosition()).getAdv_website().contains("http://") && !advertisements2.get(visitingHolder2.getAdapterPosition()).getAdv_website().contains("https://")) {
                        intent.setData(Uri.parse("http://" + advertisements2.get(visitingHolder2.getAdapterPosition()).getAdv_website()));
                    } else {
                        intent.setData(Uri.parse(advertisements2.get(visitingHolder2.getAdapterPosition()).getAdv_website()));
                    }
                    startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return advertisements2.size();
        }
    }


    /**
     * Fetches the helpline entries and attaches a new HelplineAdapter on each non-empty load; an
     * empty list or a failure leaves the rows as they were.
     */
    private void setupRecyclerViewHelpline() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<HelpLineResponse> call = apiInterface.getHelpLine();
        call.enqueue(new Callback<HelpLineResponse>() {
            @Override
            public void onResponse(@NonNull Call<HelpLineResponse> call, @NonNull Response<HelpLineResponse> response) {
                HelpLineResponse responseBody = response.body();
                swipeToRefresh.setRefreshing(false);
                if (responseBody != null) {
                    if (responseBody.getHelp_line() != null && responseBody.getHelp_line().size() > 0) {
                        helpLineList.clear();
                        helpLineList = responseBody.getHelp_line();
                        HelplineAdapter helplineAdapter = new HelplineAdapter();
                        recyclerViewHelpline.setAdapter(helplineAdapter);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<HelpLineResponse> call, @NonNull Throwable t) {
                swipeToRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Binds one row per helpline entry from the helpLineList field, showing a title and a call
     * icon that dials the entry's number.
     */
    private class HelplineAdapter extends RecyclerView.Adapter<HelplineAdapter.MyViewHolder> {

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textTitle;
            ImageView callImage;

            MyViewHolder(View view) {
                super(view);
                textTitle = view.findViewById(R.id.textTitle);
                callImage = view.findViewById(R.id.callImage);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_container_help_line, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder helpLineHolder, int position) {
            // The title is set only when both the name and the number are present and non-empty,
            // and cleared otherwise. The result is the two values joined by a single space.
            if (helpLineList.get(helpLineHolder.getAdapterPosition()).getNumber() != null && !helpLineList.get(helpLineHolder.getAdapterPosition()).getNumber().isEmpty()
                    && helpLineList.get(helpLineHolder.getAdapterPosition()).getName() != null && !helpLineList.get(helpLineHolder.getAdapterPosition()).getName().isEmpty()) {
                helpLineHolder.textTitle.setText(String.format("%s %s", helpLineList.get(helpLineHolder.getAdapterPosition()).getName(), helpLineList.get(helpLineHolder.getAdapterPosition()).getNumber()));
            } else {
                helpLineHolder.textTitle.setText("");
            }
            helpLineHolder.callImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CALL_PHONE must be granted before dialling. Otherwise the number is
                    // remembered in currentCall, so the permission result handler can place the
                    // call once the user grants it.
                    if (checkPermission()) {
                        // ACTION_CALL dials at once with no confirmation screen, which is why
                        // CALL_PHONE is checked first. The number is appended to "tel:" as it
                        // stands.
                        startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + helpLineList.get(helpLineHolder.getAdapterPosition()).getNumber())));
                    } else {
                        currentCall = helpLineList.get(helpLineHolder.getAdapterPosition()).getNumber();
                        requestPermission();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return helpLineList.size();
        }
    }

    /**
     * Binds one row per useful website from the websiteList field. Both the title and the icon
     * open the link.
     */
    private class WebsiteAdapter extends RecyclerView.Adapter<WebsiteAdapter.MyViewHolder> {

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textTitle;
            ImageView browseImage;

            MyViewHolder(View view) {
                super(view);
                textTitle = view.findViewById(R.id.textTitle);
                browseImage = view.findViewById(R.id.browseImage);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_container_website, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder websiteHolder, int position) {
            // The title is set only when it is present and non-empty.
            if (websiteList.get(websiteHolder.getAdapterPosition()).getTitle() != null && !websiteList.get(websiteHolder.getAdapterPosition()).getTitle().isEmpty()) {
                websiteHolder.textTitle.setText(websiteList.get(websiteHolder.getAdapterPosition()).getTitle());
            }
            websiteHolder.textTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!websiteList.get(websiteHolder.getAdapterPosition()).getLink().startsWith("http://") && !websiteList.get(websiteHolder.getAdapterPosition()).getLink().startsWith("https://")) {
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://" + websiteList.get(websiteHolder.getAdapterPosition()).getLink())));
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(websiteList.get(websiteHolder.getAdapterPosition()).getLink())));
                    }
                }
            });
            websiteHolder.browseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same link handling as the title tap, so both touch targets open the same
                    // address.
                    if (!websiteList.get(websiteHolder.getAdapterPosition()).getLink().startsWith("http://") && !websiteList.get(websiteHolder.getAdapterPosition()).getLink().startsWith("https://")) {
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://" + websiteList.get(websiteHolder.getAdapterPosition()).getLink())));
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(websiteList.get(websiteHolder.getAdapterPosition()).getLink())));
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return websiteList.size();
        }
    }

    /**
     * True when CALL_PHONE is granted, the one permission that dialling needs.
     */
    private boolean checkPermission() {
        // requireNonNull throws when the fragment is detached, so this check may run only while
        // the fragment is attached, as it is during a row click.
        int call_permission = ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), Manifest.permission.CALL_PHONE);
        return call_permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for CALL_PHONE and WRITE_EXTERNAL_STORAGE in one request. Calling the fragment's
     * requestPermissions, rather than the activity's, routes the answer to this fragment's
     * onRequestPermissionsResult. Nothing is asked while detached.
     */
    private void requestPermission() {
        if (getActivity() != null) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Finishes a dial that was held back for permission, or reports the outcome of the request to
     * the user.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array means the permission dialog was dismissed without an
                // answer; nothing is done then.
                if (grantResults.length > 0) {
                    // grantResults follows the order of the array passed to requestPermissions:
                    // index 0 is CALL_PHONE, which alone decides; the storage answer at index 1 is
                    // not needed to dial. Changing that array's order changes what index 0 means.
                    boolean call_permission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (call_permission) {
                        // currentCall is filled just before the request from a row click, so a
                        // grant that follows a click dials that number directly.
                        if (currentCall.isEmpty()) {
                            Toast.makeText(getActivity(), "Permission Granted, Now you can call", Toast.LENGTH_LONG).show();
                        } else {
                            startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + currentCall)));
                        }
                    } else {
                        // A denial shows a toast and places no call.
                        Toast.makeText(getActivity(), "Permission Denied, You cannot call", Toast.LENGTH_LONG).show();
                    }

                }
                break;
        }
    }

}
