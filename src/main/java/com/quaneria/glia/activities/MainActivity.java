/*
 * Swaps one fragment at a time into frameContainer from the bottom bar, and fetches a list of CMS
 * menus once in onCreate. The navigation listener is registered before the first tab is chosen, so
 * selecting the Misc item from code loads its fragment through that same listener. getCms fills
 * cmsList in the background. openMenu builds a new popup from cmsList on every tap, so CMS entries
 * appear only after the response has arrived, and popup ids map back to list positions.
 */
package com.quaneria.glia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaneria.glia.R;
import com.quaneria.glia.fragment.CommitteeFragment;
import com.quaneria.glia.fragment.DirectoryFragment;
import com.quaneria.glia.fragment.HomeFragment;
import com.quaneria.glia.fragment.MiscFragment;
import com.quaneria.glia.models.CMSResponse;
import com.quaneria.glia.network.ApiClient;
import com.quaneria.glia.network.ApiInterface;
import com.quaneria.glia.utils.GeneralUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher: hosts the four tabs in frameContainer, switched by the bottom navigation. Started
 * with extra "flag" = "1" (after a login in MiscFragment) it opens on the Misc tab. The header
 * opens SearchActivity and a menu of About Us, Contact Us and the server's CMS menus.
 */
public class MainActivity extends AppCompatActivity {
    private static final int MENU_ABOUT_US = 1;
    private static final int MENU_CONTACT_US = 2;
    /**
     * Entry i of cmsList gets id MENU_CMS_FIRST + i. For example, i = 2 gets id 5, and a click on
     * id 5 reads cmsList.get(5 - 3). Starting above the two fixed ids keeps a CMS id from matching
     * About Us or Contact Us.
     */
    private static final int MENU_CMS_FIRST = 3;

    BottomNavigationView bottomNavigation;
    ImageView imageSearch;
    ImageView imageMenu;
    /**
     * Empty until getCms answers; the popup menu then lists one entry per CMS menu.
     */
    private ArrayList<CMSResponse.CMS> cmsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavigation = findViewById(R.id.bottomNavigation);
        imageSearch = findViewById(R.id.imageSearch);
        imageMenu = findViewById(R.id.imageMenu);

        // Each selection creates a new fragment instance, so a tab starts fresh every time it is
        // chosen; returning true lets the bar mark the item as selected.
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.navHome) {
                loadFragment(new HomeFragment());
            } else if (id == R.id.navDirectory) {
                loadFragment(new DirectoryFragment());
            } else if (id == R.id.navCommittee) {
                loadFragment(new CommitteeFragment());
            } else if (id == R.id.navMisc) {
                loadFragment(new MiscFragment());
            }
            return true;
        });
        // After a recreation the FragmentManager restores the shown fragment itself.
        if (savedInstanceState == null) {
            if ("1".equals(getIntent().getStringExtra("flag"))) {
                // The listener is already set, so this call runs it and loads MiscFragment; no
                // separate loadFragment call is needed.
                bottomNavigation.setSelectedItemId(R.id.navMisc);
            } else {
                loadFragment(new HomeFragment());
            }
        }

        imageSearch.setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));
        imageMenu.setOnClickListener(v -> openMenu());

        // Offline, cmsList stays empty and the popup shows only the two fixed entries; nothing in
        // this activity fetches the list again later.
        if (GeneralUtils.isNetworkAvailable(getApplicationContext())) {
            getCms();
        }
    }

    private void loadFragment(Fragment fragment) {
        // The transaction is not added to the back stack, so Back does not step through earlier
        // tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer, fragment).commit();
    }

    private void openMenu() {
        PopupMenu popupMenu = new PopupMenu(this, imageMenu);
        // The order argument equals the id, which keeps About Us, Contact Us and then the CMS
        // entries in list order.
        popupMenu.getMenu().add(Menu.NONE, MENU_ABOUT_US, MENU_ABOUT_US, "About Us");
        popupMenu.getMenu().add(Menu.NONE, MENU_CONTACT_US, MENU_CONTACT_US, "Contact Us");
        for (int i = 0; i < cmsList.size(); i++) {
            popupMenu.getMenu().add(Menu.NONE, MENU_CMS_FIRST + i, MENU_CMS_FIRST + i, cmsList.get(i).getTitle());
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == MENU_ABOUT_US) {
                startActivity(new Intent(this, AboutUsActivity.class));
            } else if (id == MENU_CONTACT_US) {
                startActivity(new Intent(this, ContactUsActivity.class));
            } else {
                CMSResponse.CMS cms = cmsList.get(id - MENU_CMS_FIRST);
                startActivity(new Intent(this, CMSListActivity.class)
                        .putExtra("title", cms.getTitle())
                        .putExtra("data", cms.getSub()));
            }
            return true;
        });
        popupMenu.show();
    }

    private void getCms() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getCms().enqueue(new Callback<CMSResponse>() {
            @Override
            public void onResponse(@NonNull Call<CMSResponse> call, @NonNull Response<CMSResponse> response) {
                CMSResponse cmsResponse = response.body();
                // A null body, which Retrofit gives for a non-success response, or a missing list
                // leaves the current list as it is.
                if (cmsResponse != null && cmsResponse.getCms() != null) {
                    cmsList = cmsResponse.getCms();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CMSResponse> call, @NonNull Throwable t) {
            }
        });
    }
}
