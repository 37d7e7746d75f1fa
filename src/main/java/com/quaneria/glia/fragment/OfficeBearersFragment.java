/*
 * Shows a list of board members fetched from the server in a RecyclerView. onCreateView binds the
 * list, spinner and error text, then either starts getCommittees or, with no network, shows a
 * dialog and sends nothing. getCommittees sends one asynchronous call, and its callback always
 * hides the spinner. When the response holds a non-empty board list, the callback stores that list
 * in members and installs a fresh CommitteeAdapter; otherwise it reveals the error text. The
 * adapter and its view holder read members directly, so that field is the single source the rows
 * are drawn from.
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

public class OfficeBearersFragment extends Fragment {
    /**
     * These three views are found in onCreateView and used later from the network callback, so
     * they must be bound before getCommittees runs.
     */
    private RecyclerView committeeRecyclerView;
    private TextView textCommitteeMembersError;
    private ProgressBar progressCircular;

    /**
     * Starts as an empty, non-null list; a successful response replaces it with the response's own
     * list, which getItemCount and onBindViewHolder then read.
     */
    private ArrayList<CommitteeResponse.Board> members = new ArrayList<>();

    public OfficeBearersFragment() {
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
        View rootView = inflater.inflate(R.layout.fragment_office_bearers, container, false);
        committeeRecyclerView = rootView.findViewById(R.id.committeeRecyclerView);
        progressCircular = rootView.findViewById(R.id.progressCircular);
        textCommitteeMembersError = rootView.findViewById(R.id.textCommitteeMembersError);
        // The check runs on every onCreateView call, so each new view sends a fresh request when
        // online; offline, only the dialog is shown and no request is sent.
        if (GeneralUtils.isNetworkAvailable(getActivity())) {
            getCommittees();
        } else {
            GeneralUtils.NoInternetDialog(getActivity());
        }

        return rootView;
    }

    private void getCommittees() {
        // The spinner is shown before the call is queued and hidden in both callback paths, so it
        // stays visible only while the request is in flight.
        progressCircular.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient()
                .create(ApiInterface.class);
        // The argument is the fixed string "1", so every call sends the same request.
        Call<CommitteeResponse> call = apiInterface.getCommittee("1");
        call.enqueue(new Callback<CommitteeResponse>() {
            @Override
            public void onResponse(Call<CommitteeResponse> call, Response<CommitteeResponse> response) {
                // Retrofit gives a null body for non-2xx responses, which falls through to the
                // error branch below.
                CommitteeResponse committeeResponse = response.body();
                progressCircular.setVisibility(View.GONE);
                if (committeeResponse != null) {
                    if (committeeResponse.getBoard() != null && committeeResponse.getBoard().size() > 0) {
                        // Example: a response with three board entries leaves members holding
                        // those three, and the new adapter then reports an item count of 3.
                        members.clear();
                        members = committeeResponse.getBoard();

                        // A new adapter is installed on every successful response instead of
                        // notifying an existing one, so the RecyclerView rebinds every row from
                        // the current members.
                        CommitteeAdapter adapter = new CommitteeAdapter();
                        committeeRecyclerView.setAdapter(adapter);
                    } else {
                        // Reached when the body exists but its board list is null or has zero
                        // entries.
                        textCommitteeMembersError.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Reached when Retrofit gave no body.
                    textCommitteeMembersError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CommitteeResponse> call, Throwable t) {
                // Only the spinner is hidden here; the error text and the list are left as they
                // were.
                progressCircular.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Every row reads from the fragment's members field, not from a copy, so a reassignment of
     * that field changes what rows show.
     */
    private class CommitteeAdapter extends RecyclerView.Adapter<OfficeBearersFragment.CommitteeAdapter.MyViewHolder> {

        @Override
        public int getItemCount() {
            return members.size();
        }

        @Override
        public OfficeBearersFragment.CommitteeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with attachToRoot false because the RecyclerView itself attaches and
            // detaches row views.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_container_committee_member, parent, false);

            return new OfficeBearersFragment.CommitteeAdapter.MyViewHolder(itemView);
        }

        /**
         * Each field is set in both branches because holders are recycled; skipping the empty case
         * would leave the previous member's text or photo on screen.
         */
        @Override
        public void onBindViewHolder(final OfficeBearersFragment.CommitteeAdapter.MyViewHolder holder, int position) {


            // Reads by holder.getAdapterPosition() rather than the position argument; each field
            // below repeats the same null-or-empty test before use.
            if (members.get(holder.getAdapterPosition()).getBdImage() != null && !members.get(holder.getAdapterPosition()).getBdImage().isEmpty()) {
                // getActivity returns null when the fragment is not attached, and the image load
                // is then skipped.
                if (getActivity() != null) {
                    // Glide falls back to the logo drawable when the URL fails to load.
                    Glide.with(getActivity())
                            .load(members.get(holder.getAdapterPosition()).getBdImage())
                            .error(R.drawable.logo)
                            .into(holder.memberImage);
                }
            } else {
                // Clearing first cancels any load still pending from a member this holder showed
                // earlier, so that load cannot finish later and replace the logo.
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
                // Html.fromHtml turns markup into styled text, toString drops the styling, and
                // trim strips the line breaks that block tags add; for example "<p>Block A</p>"
                // ends up as "Block A".
                holder.memberAddress.setText( Html.fromHtml(members.get(holder.getAdapterPosition()).getBdAddress()).toString().trim());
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
         * Looks up each row view once when the holder is created, so binding reuses the references
         * instead of searching the layout again.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView memberImage;
            TextView companyTitle, memberName, memberDesignation, memberMobile, memberAddress, memberEmail;

            MyViewHolder(View v) {
                super(v);
                memberImage = v.findViewById(R.id.memberImage);
                companyTitle = v.findViewById(R.id.companyTitle);
                memberName = v.findViewById(R.id.memberName);
                memberDesignation = v.findViewById(R.id.memberDesignation);
                memberEmail = v.findViewById(R.id.memberEmail);
                memberMobile = v.findViewById(R.id.memberMobile);
                memberAddress = v.findViewById(R.id.memberAddress);
            }

        }
    }
}
