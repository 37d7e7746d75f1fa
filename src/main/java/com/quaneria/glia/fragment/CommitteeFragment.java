/*
 * Hosts two swipeable pages with tabs: office bearers at position 0 and the board of directors at
 * position 1. The pager's adapter creates the page fragments. A TabLayoutMediator links the tab
 * strip to the pager and labels each tab by the same position test the adapter uses.
 */
package com.quaneria.glia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quaneria.glia.R;

public class CommitteeFragment extends Fragment {

    public CommitteeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_committe, container, false);
        ViewPager2 viewPager2 = view.findViewById(R.id.viewPager);
        TabLayout tabLayout = view.findViewById(R.id.Tab);
        if (getActivity() != null) {
            // The pages live in this fragment's child fragment manager and follow its lifecycle,
            // so a recreated view starts with fresh pages. It is set only while attached.
            viewPager2.setAdapter(new ViewPagerFragmentAdapter(this));
        }
        // The true argument makes the mediator relabel the tabs when the adapter's data changes.
        // Titles depend only on position, so they must stay in step with createFragment.
        new TabLayoutMediator(tabLayout, viewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText("Office Bearers");

                } else {
                    tab.setText("Board Of Director");


                }

            }
        }).attach();

        return view;
    }

    public class ViewPagerFragmentAdapter extends FragmentStateAdapter {
        ViewPagerFragmentAdapter(Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int pos) {
            // Any position other than 0 gives the board page. The count below must stay 2 unless
            // both this method and the tab labels gain branches.
            if (pos == 0) {
                return new OfficeBearersFragment();
            } else {
                return new BoardOfDirectorFragment();
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
