/*
 * Shows the directory's categories as a scrolling list of cards, loaded from the server and
 * reloaded by a pull-to-refresh gesture. When the view is created, and again on each refresh, a
 * network check decides between calling getDirectory and showing a no-internet dialog.
 * getDirectory enqueues a Retrofit call whose callback hides the progress indicators. It then
 * either stores the returned list and attaches a new CategoryAdapter, or shows the error text. The
 * adapter reads the fragment's categoriesList field directly, and tapping a card opens
 * CompaniesActivity with that category's id and name.
 */
package com.quaneria.glia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.quaneria.glia.R;
import com.quaneria.glia.activities.CompaniesActivity;
import com.quaneria.glia.models.CategoryResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DirectoryFragment extends Fragment {

    // UI elements
    private ProgressBar progressCircular;
    private RecyclerView categoriesRecyclerView;
    /**
     * Shared by the network callback and the adapter; it starts empty, so the count is zero until
     * a load succeeds, and the adapter always reads whichever list the field currently holds.
     */
    private ArrayList<CategoryResponse.Category> categoriesList = new ArrayList<>();
    private TextView textCategoriesError;
    private SwipeRefreshLayout swipeToRefresh;

    // onCreate method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  // Call the superclass's onCreate method.
    }

    // onCreateView method
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_directory, container, false);

        // Initialize views
        progressCircular = view.findViewById(R.id.progressCircular);
        textCategoriesError = view.findViewById(R.id.textCategoriesError);
        categoriesRecyclerView = view.findViewById(R.id.categoriesRecyclerView);
        categoriesRecyclerView = view.findViewById(R.id.categoriesRecyclerView);
        swipeToRefresh = view.findViewById(R.id.swipeToRefresh);
        // Fetch the list of categories in the directory
        if (GeneralUtils.isNetworkAvailable(getActivity())) {
            getDirectory();
        } else {
            GeneralUtils.NoInternetDialog(getActivity());
        }
        // Each pull repeats the same network check, so a refresh refetches only when a connection
        // is reported.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (GeneralUtils.isNetworkAvailable(getActivity())){
                    getDirectory();
                }else {
                    GeneralUtils.NoInternetDialog(getActivity());
                }
            }
        });

        return view;
    }

    // Fetch directory categories
    private void getDirectory() {
        // Stays visible until one of the callback branches below hides it.
        progressCircular.setVisibility(View.VISIBLE);  // Show the progress bar

        // Create an API interface
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The call runs asynchronously, and Retrofit on Android delivers onResponse and onFailure
        // on the main thread, so the callbacks can touch views directly.
        apiInterface.getCategories().enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                // Retrofit returns a null body for non-success HTTP codes, which falls through to
                // the error text below.
                CategoryResponse categoryResponse = response.body();
                progressCircular.setVisibility(View.GONE);  // Hide the progress bar
                swipeToRefresh.setRefreshing(false);

                // Three outcomes are possible: a null body or a null or empty category list shows
                // the error text, and only a non-empty list replaces the displayed items.
                if (categoryResponse != null) {
                    // If categories are received, display them
                    if (categoryResponse.getCategories() != null && categoryResponse.getCategories().size() > 0) {
                        // The old list is emptied and then the field is pointed at the response's
                        // list, so the adapter built next reads only the new items.
                        categoriesList.clear();
                        categoriesRecyclerView.setVisibility(View.VISIBLE);
                        textCategoriesError.setVisibility(View.GONE);
                        categoriesList = categoryResponse.getCategories();

                        // Initialize and set the adapter for the RecyclerView
                        CategoryAdapter categoryAdapter = new CategoryAdapter();
                        // A fresh adapter is attached on every successful load, which rebinds all
                        // rows from the new list.
                        categoriesRecyclerView.setAdapter(categoryAdapter);

                    } else {
                        // Only the error text is shown here; the list's visibility is left as it
                        // was, so rows from an earlier load can remain on screen.
                        textCategoriesError.setVisibility(View.VISIBLE);
                    }
                } else {
                    textCategoriesError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                // A network failure hides both indicators but shows no error text and leaves the
                // current list untouched.
                progressCircular.setVisibility(View.GONE);
                swipeToRefresh.setRefreshing(false);// Hide the progress indicators in case of failure
            }
        });
    }

    // Inner adapter class for managing the RecyclerView
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

        @Override
        public int getItemCount() {
            // Follows the current field, so it reports the size of the most recently assigned
            // list.
            return categoriesList.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflate the item layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_container_category, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Items are looked up by getAdapterPosition rather than the passed index. Title and image
         * are set only when present, so a recycled holder keeps its earlier text or image
         * otherwise.
         */
        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
            // Bind data to views
            if (categoriesList.get(myViewHolder.getAdapterPosition()).getCat_name() != null && !categoriesList.get(myViewHolder.getAdapterPosition()).getCat_name().isEmpty())
                myViewHolder.titleName.setText(categoriesList.get(myViewHolder.getAdapterPosition()).getCat_name());

            // Glide.with needs a non-null activity, so the image load is also skipped once the
            // fragment is detached.
            if (categoriesList.get(myViewHolder.getAdapterPosition()).getCat_image() != null && !categoriesList.get(myViewHolder.getAdapterPosition()).getCat_image().isEmpty() && getActivity() != null) {
                // Load the category image with Glide
                Glide.with(getActivity()).load(categoriesList.get(myViewHolder.getAdapterPosition()).getCat_image()).into(myViewHolder.imageIcon);
            }

            // Set click listener for each card view
            myViewHolder.cardCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Start the CompaniesActivity when a category is clicked
                    Intent intent = new Intent(getActivity(), CompaniesActivity.class);
                    // The position is read at click time, so the id and name sent under "cat_id"
                    // and "cat_name" match the row's item when it is tapped.
                    intent.putExtra("cat_id", categoriesList.get(myViewHolder.getAdapterPosition()).getCat_id());
                    intent.putExtra("cat_name", categoriesList.get(myViewHolder.getAdapterPosition()).getCat_name());
                    startActivity(intent);
                }
            });
        }

        // Inner class for holding views for each item in the RecyclerView
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView titleName;
            RoundedImageView imageIcon;
            MaterialCardView cardCategory;

            /**
             * Views are looked up once per holder, so binding a recycled row needs no further
             * findViewById calls.
             */
            MyViewHolder(View view) {
                super(view);
                imageIcon = view.findViewById(R.id.imageIcon);  // Category image
                cardCategory = view.findViewById(R.id.cardCategory);  // Category card
                titleName = view.findViewById(R.id.titleName);  // Category title
            }
        }
    }

}
