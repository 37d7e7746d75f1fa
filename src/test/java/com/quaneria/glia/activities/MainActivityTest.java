/*
 * Checks that MainActivity's bottom navigation puts the matching fragment in frameContainer and
 * makes it visible, and that a "flag" extra of "1" opens the Misc tab first. shown returns
 * whatever fragment currently fills frameContainer.
 */
package com.quaneria.glia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaneria.glia.R;
import com.quaneria.glia.ServerTest;
import com.quaneria.glia.fragment.CommitteeFragment;
import com.quaneria.glia.fragment.DirectoryFragment;
import com.quaneria.glia.fragment.HomeFragment;
import com.quaneria.glia.fragment.MiscFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends ServerTest {

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    @Test
    public void startsOnHomeAndShowsEachTab() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(activity) instanceof HomeFragment);
        BottomNavigationView nav = activity.findViewById(R.id.bottomNavigation);
        // items and expected are parallel arrays; ending on navHome also proves that switching
        // back from another tab restores Home.
        int[] items = {R.id.navDirectory, R.id.navCommittee, R.id.navMisc, R.id.navHome};
        Class<?>[] expected = {DirectoryFragment.class, CommitteeFragment.class, MiscFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            // The condition is always true, so this only gives queued work a turn and lets the
            // fragment transaction commit before it is read.
            waitUntil(() -> true);
            assertEquals(expected[i], shown(activity).getClass());
            // isShown requires the view and all of its parents to be attached and visible, not
            // just created.
            assertTrue(shown(activity).getView().isShown());
        }
    }

    @Test
    public void flagOneOpensOnMisc() {
        // The flag is passed as the String "1", not as an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("flag", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(shown(activity) instanceof MiscFragment);
    }
}
