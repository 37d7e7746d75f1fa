/*
 * Shows a company's contact details loaded from the server, an embedded map in a WebView and a
 * pager of banner images that turns by itself. onCreate binds the views and loads the map HTML,
 * then, only when a network is available, starts two independent async calls. getContactUs fills
 * the text fields and wires the social icons from the first contact record. setupMasterPrime fills
 * the banner list that the inner adapter reads directly and schedules a self-reposting runnable on
 * the shared handler. onDestroy clears that handler so the auto-scroll stops with the screen.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.quaneria.glia.R;
import com.quaneria.glia.models.ContactUsResponse;
import com.quaneria.glia.models.TopBannersResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity {

    ImageView imageBack, imageViewFacebook, imageViewTwitter, imageViewGoogle;
    TextView textViewEmail, textViewMobile, textViewPhone, textViewAddress;
    ProgressBar progressCircular;
    WebView googlemap_webView;
    ViewPager2 viewPagerMasterFixPrime;
    /**
     * Created on the main thread, so runnables posted here run on the UI thread and may touch the
     * pager directly.
     */
    private final Handler handler = new Handler();
    /**
     * Set to the banner count once banners arrive; the runnable compares the next index against it
     * to wrap around.
     */
    private int NUM_PAGES1;
    /**
     * Index of the next page to show; it starts at 0 and is incremented after each page change.
     */
    private int currentPage1;
    /**
     * Starts empty so the adapter reports zero items before the response; on success it is
     * replaced by the server list, not appended to.
     */
    private ArrayList<TopBannersResponse.Advertisement> masterPrimeAdvertisementsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        imageBack = findViewById(R.id.imageBack);
        viewPagerMasterFixPrime = findViewById(R.id.viewPagerMasterFixPrime);
        imageViewFacebook = findViewById(R.id.imageViewFacebook);
        imageViewTwitter = findViewById(R.id.imageViewTwitter);
        imageViewGoogle = findViewById(R.id.imageViewGoogle);
        textViewEmail = findViewById(R.id.textViewEmail);
        textViewMobile = findViewById(R.id.textViewMobile);
        textViewPhone = findViewById(R.id.textViewPhone);
        textViewAddress = findViewById(R.id.textViewAddress);
        progressCircular = findViewById(R.id.progressCircular);
        googlemap_webView = findViewById(R.id.googlemap_webView);

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String url = "https://www.google.com/maps/embed?pb=!1m14!1m8!1m3!1d1552.0!2d0.0!3d0.0!3m2!1i1024!2i768!4f13.1!3m3!1m2!1s0x0%3A0x0!2sSample%20Business%20Estate!5e0!3m2!1sen!2sin!4v1596720015743!5m2!1sen!2sin";
        String encodedUrl = null;
        // UTF-8 is a charset every Java platform must support, so the catch branch is not reached
        // for this call.
        try {
            encodedUrl = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The iframe is sized to 100% width and height so the map fills the WebView.
        String mapFrame = "<iframe src=\"" + encodedUrl + "\" width=\"100%\" height=\"100%\" frameborder=\"0\" style=\"border:0\" allowfullscreen></iframe>";
        // JavaScript is enabled so the embedded map page can run its scripts inside the WebView.
        googlemap_webView.getSettings().setJavaScriptEnabled(true);
        googlemap_webView.loadData(mapFrame, "text/html", "utf-8");

        // Without a network neither request starts, so the fields keep their layout defaults and
        // the pager stays empty.
        if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
            getContactUs();
            setupMasterPrime();
        } else
            GeneralUtils.NoInternetDialog(ContactUsActivity.this);
    }

    private void getContactUs() {
        // The spinner is shown here and hidden in both callbacks, so it always clears when the
        // call ends.
        progressCircular.setVisibility(View.VISIBLE);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ContactUsResponse> call = apiInterface.getContactUs();
        call.enqueue(new Callback<ContactUsResponse>() {
            @Override
            public void onResponse(Call<ContactUsResponse> call, Response<ContactUsResponse> response) {
                ContactUsResponse contactUsResponse = response.body();
                // Hidden before the body is checked, so it also clears when Retrofit gives a null
                // body, as it does for an unsuccessful HTTP status.
                progressCircular.setVisibility(View.GONE);
                if (contactUsResponse != null) {
                    // Only the first contact record is used; a null or empty list leaves the
                    // fields unchanged and the icons with no listener, so tapping them does
                    // nothing.
                    if (contactUsResponse.getContactArrayList() != null && contactUsResponse.getContactArrayList().size() > 0) {
                        textViewEmail.setText(contactUsResponse.getContactArrayList().get(0).getCom_email());
                        textViewMobile.setText(contactUsResponse.getContactArrayList().get(0).getMobile_no());
                        textViewPhone.setText(contactUsResponse.getContactArrayList().get(0).getFax());
                        // The address is parsed as HTML so that markup in the server text shows as
                        // styled text.
                        textViewAddress.setText(Html.fromHtml(contactUsResponse.getContactArrayList().get(0).getAddress()));

                        imageViewFacebook.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!contactUsResponse.getContactArrayList().get(0).getFacebook().contains("http") && !contactUsResponse.getContactArrayList().get(0).getFacebook().contains("https://"))
                                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://" + contactUsResponse.getContactArrayList().get(0).getFacebook())));
                                else
                                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(contactUsResponse.getContactArrayList().get(0).getFacebook())));
                            }
                        });

                        imageViewTwitter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (contactUsResponse.getContactArrayList().get(0).getTwitter().contains("http"))
                                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(contactUsResponse.getContactArrayList().get(0).getTwitter())));
                                else
                                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://" + contactUsResponse.getContactArrayList().get(0).getTwitter())));
                            }
                        });

                        imageViewGoogle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!contactUsResponse.getContactArrayList().get(0).getGoogle().contains("http") && !contactUsResponse.getContactArrayList().get(0).getGoogle().contains("https://"))
                                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://" + contactUsResponse.getContactArrayList().get(0).getGoogle())));
                                else
                                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(contactUsResponse.getContactArrayList().get(0).getGoogle())));
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactUsResponse> call, Throwable t) {
                // On a network failure the spinner is hidden and no message is shown.
                progressCircular.setVisibility(View.GONE);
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
        // Removes every pending callback, including the page runnable that reposts itself every 4
        // seconds; without this it would keep running and touching the pager after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void setupMasterPrime() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Requests the banner list with the argument "0"; failures and empty results leave the
        // pager blank.
        Call<TopBannersResponse> responseCall = apiInterface.getMasterPrime("0");
        responseCall.enqueue(new Callback<TopBannersResponse>() {
            @Override
            public void onResponse(Call<TopBannersResponse> call, Response<TopBannersResponse> response) {
                TopBannersResponse body = response.body();
                if (body != null) {
                    // With a null or empty list no adapter is set and no runnable is scheduled.
                    if (body.getAdvertisement() != null && body.getAdvertisement().size() > 0) {
                        masterPrimeAdvertisementsList = body.getAdvertisement();
                        // The adapter reads masterPrimeAdvertisementsList directly, so the list
                        // has to be assigned before the adapter is attached.
                        viewPagerMasterFixPrime.setAdapter(new MasterPrimeAdapter(ContactUsActivity.this));
                        NUM_PAGES1 = masterPrimeAdvertisementsList.size();
                        final Runnable pageAnimation = new Runnable() {
                            @Override
                            public void run() {
                                // Trace with 3 banners: ticks show pages 0, 1 and 2 while the
                                // index goes 1, 2, 3; at the next tick 3 >= 3 resets it to 0. The
                                // first tick shows page 0, which is already visible.
                                if (currentPage1 >= NUM_PAGES1) {
                                    currentPage1 = 0;
                                }
                                // Passing false jumps to the page without the swipe animation.
                                viewPagerMasterFixPrime.setCurrentItem(currentPage1++, false);
                                handler.postDelayed(this, 4000);
                            }
                        };
                        handler.postDelayed(pageAnimation, 4000);
                    }
                }
            }

            @Override
            public void onFailure(Call<TopBannersResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Binds each banner in the outer list to a full-page image that opens the banner's website
     * when tapped.
     */
    public class MasterPrimeAdapter extends RecyclerView.Adapter<MasterPrimeAdapter.MyViewHolder> {

        private Context context;

        MasterPrimeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public MasterPrimeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            itemView = LayoutInflater.from(context).inflate(R.layout.item_container_top_banner, parent, false);
            return new MasterPrimeAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MasterPrimeAdapter.MyViewHolder holder, int position) {
            // Any image URL containing "gif" is loaded through asGif so it animates; every other
            // URL loads as a still image. Glide is tied to the application context, not to the
            // activity.
            if (masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image().contains("gif"))
                Glide.with(getApplicationContext()).asGif().load(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image()).into(holder.imageAds);
            else
                Glide.with(getApplicationContext()).load(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_image()).into(holder.imageAds);

            holder.imageAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (!masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("http://") && !masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website().contains("https://"))
                        intent.setData(Uri.parse("http://" + masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website()));
                    else
                        intent.setData(Uri.parse(masterPrimeAdvertisementsList.get(holder.getAdapterPosition()).getAdv_website()));
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // The count is read from the live list, so it is 0 until the banner response replaces
            // the list.
            return masterPrimeAdvertisementsList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageAds;

            MyViewHolder(View view) {
                super(view);
                imageAds = view.findViewById(R.id.imageAds);
            }
        }
    }
}
