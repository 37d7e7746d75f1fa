/*
 * Shows a list of board members fetched from the committee endpoint. onCreateView binds the views
 * and, when the network is up, starts getCommittees; otherwise it shows the no-internet dialog and
 * leaves the list empty. The asynchronous callback swaps the fetched list into the members field
 * and attaches a fresh adapter. That adapter reads members directly for its count and for every
 * row, so the field must hold the current list whenever the adapter is asked.
 */
package com.quaneria.glia.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaneria.glia.R;
import com.quaneria.glia.models.CommitteeResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoardOfDirectorFragment extends Fragment {

    /**
     * Starts empty, so the adapter count is 0 until a response arrives. The callback replaces this
     * list rather than filling it.
     */
    private ArrayList<CommitteeResponse.Board> members = new ArrayList<>();
    private RecyclerView committeeRecyclerView;
    private ProgressBar progressCircular;
    private TextView textCommitteeMembersError;

    public BoardOfDirectorFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_board_of_director, container, false);

        committeeRecyclerView = view.findViewById(R.id.committeeRecyclerView);
        progressCircular = view.findViewById(R.id.progressCircular);
        textCommitteeMembersError = view.findViewById(R.id.textCommitteeMembersError);


        if (GeneralUtils.isNetworkAvailable(getActivity())) {
            getCommittees();
        } else {
            GeneralUtils.NoInternetDialog(getActivity());
        }
        return view;
    }


    private void getCommittees() {
        // Shows the spinner before the call. Both callbacks hide it, so it does not stay visible
        // after the request ends.
        progressCircular.setVisibility(View.VISIBLE);
        Call<CommitteeResponse> call = ApiClient.getClient().create(ApiInterface.class).getCommittee("2");
        call.enqueue(new Callback<CommitteeResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommitteeResponse> call, @NonNull Response<CommitteeResponse> response) {
                CommitteeResponse committeeResponse = response.body();
                progressCircular.setVisibility(View.GONE);
                if (committeeResponse != null) {
                    if (committeeResponse.getBoard() != null && committeeResponse.getBoard().size() > 0) {
                        // Clears the previous list before the field is pointed at the response's
                        // list; the cleared list is then dropped.
                        members.clear();
                        members = committeeResponse.getBoard();
                        // A new adapter on each success makes the list redraw from the replaced
                        // field, with no notify call needed.
                        CommitteeAdapter committeeAdapter = new CommitteeAdapter();
                        committeeRecyclerView.setAdapter(committeeAdapter);
                    } else {
                        // An empty or missing board and a null body both show the same error text.
                        textCommitteeMembersError.setVisibility(View.VISIBLE);

                    }
                } else {
                    textCommitteeMembersError.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(Call<CommitteeResponse> call, Throwable t) {
                // A network failure only hides the spinner. The error text stays hidden, so the
                // screen is left blank.
                progressCircular.setVisibility(View.GONE);
            }
        });
    }

    private class CommitteeAdapter extends RecyclerView.Adapter<CommitteeAdapter.MyViewHolder> {

        @Override
        public int getItemCount() {
            return members.size();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_container_committee_member, parent, false);

            return new MyViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            // Holder views are recycled, so every branch sets a value, blank or the logo, and no
            // field keeps the previous row's data. Each field is read through getAdapterPosition.
            if (members.get(holder.getAdapterPosition()).getBdImage() != null && !members.get(holder.getAdapterPosition()).getBdImage().isEmpty()) {
                if (getActivity() != null) {
                    // Loads the member's image URL, falling back to the logo if loading fails. If
                    // the fragment has no activity, nothing is set and the holder keeps whatever
                    // image it had.
                    Glide.with(getActivity())
                            .load(members.get(holder.getAdapterPosition()).getBdImage())
                            .error(R.drawable.logo)
                            .into(holder.memberImage);

                }
            } else {
                // Clearing cancels any load still running for this recycled view so it cannot
                // overwrite the logo set next.
                Glide.with(holder.memberImage).clear(holder.memberImage);
                holder.memberImage.setImageResource(R.drawable.logo);
            }

            if (members.get(holder.getAdapterPosition()).getBdCompanyName() != null && !members.get(holder.getAdapterPosition()).getBdCompanyName().isEmpty()) {
                holder.companyTitle.setText(members.get(holder.getAdapterPosition()).getBdCompanyName());
            } else {
                holder.companyTitle.setText("");
            }
            if (members.get(holder.getAdapterPosition()).getBdName() != null && !members.get(holder.getAdapterPosition()).getBdName().isEmpty()) {
                holder.memberName.setText(members.get(holder.getAdapterPosition()).getBdName());
            } else {
                holder.memberName.setText("");
            }


            if (members.get(holder.getAdapterPosition()).getBdDesignation() != null && !members.get(holder.getAdapterPosition()).getBdDesignation().isEmpty()) {
                holder.memberDesignation.setText(members.get(holder.getAdapterPosition()).getBdDesignation());
            } else {
                holder.memberDesignation.setText("");
            }

            if (members.get(holder.getAdapterPosition()).getBdAddress() != null && !members.get(holder.getAdapterPosition()).getBdAddress().isEmpty()) {
                // The address may contain HTML; it is converted to plain text and trimmed of
                // surrounding whitespace.
                holder.memberAddress.setText(Html.fromHtml(members.get(holder.getAdapterPosition()).getBdAddress()).toString().trim());
            } else {
                holder.memberAddress.setText("");
            }
            if (members.get(holder.getAdapterPosition()).getBdMobile() != null && !members.get(holder.getAdapterPosition()).getBdMobile().isEmpty()) {
                holder.memberMobile.setText(members.get(holder.getAdapterPosition()).getBdMobile());
            } else {
                holder.memberMobile.setText("");
            }


            if (members.get(holder.getAdapterPosition()).getBdEmail() != null && !members.get(holder.getAdapterPosition()).getBdEmail().isEmpty()) {
                holder.memberEmail.setText(members.get(holder.getAdapterPosition()).getBdEmail());
            } else {
                holder.memberEmail.setText("");
            }


        }

        /**
         * Looks up the seven row views once per inflated item, so binding only sets their
         * contents.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView memberImage;
            TextView companyTitle, memberName, memberDesignation, memberEmail, memberMobile, memberAddress;

            MyViewHolder(View view) {
                super(view);
                memberImage = view.findViewById(R.id.memberImage);
                companyTitle = view.findViewById(R.id.companyTitle);
                memberName = view.findViewById(R.id.memberName);
                memberDesignation = view.findViewById(R.id.memberDesignation);
                memberEmail = view.findViewById(R.id.memberEmail);
                memberMobile = view.findViewById(R.id.memberMobile);
                memberAddress = view.findViewById(R.id.memberAddress);
            }
        }
    }

}
