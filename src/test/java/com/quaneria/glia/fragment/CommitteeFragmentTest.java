/*
 * Exercises MainActivity's Committee tab, whose fragment holds a TabLayout and a ViewPager2 with
 * an Office Bearers page and a Board Of Director page, each listing members in a RecyclerView. The
 * helpers work in sequence. They select the tab through the bottom navigation, lay the window out
 * at 1080 by 1920 so the pager attaches pages and lists bind rows, find each page by its
 * "f"+position tag in the tab fragment's child manager, and read member names row by row. The
 * tests cover both lists, photo reuse in recycled rows, returning to the tab, the offline dialog
 * and a failing service path.
 */
package com.quaneria.glia.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.quaneria.glia.R;
import com.quaneria.glia.ServerTest;
import com.quaneria.glia.activities.MainActivity;
import com.quaneria.glia.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class CommitteeFragmentTest extends ServerTest {

    /**
     * The Office Bearers names in list order, used twice so that a first visit and a return to the
     * tab must show the same order.
     */
    private static final String[] BEARERS = {"Ramesh Shah", "Anil Joshi", "Meena Rao", "Kiran Patel", "Sunil Mehta",
            "Divya Nair"};

    /** Opens MainActivity and its Committee tab from the bottom navigation. */
    private static MainActivity openCommittee() {
        return openCommittee(Robolectric.setupActivity(MainActivity.class));
    }

    private static MainActivity openCommittee(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navCommittee);
        // The navigation change goes through a fragment transaction that may not have run yet, so
        // the helper waits until the container actually holds a CommitteeFragment.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof CommitteeFragment);
        return main;
    }

    private static void layout(MainActivity main) {
        View root = main.getWindow().getDecorView();
        // Measuring and laying out at fixed exact sizes is what makes ViewPager2 attach its page
        // fragments and RecyclerView bind rows, since both happen during layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The ViewPager2 page fragment at position (FragmentStateAdapter tags them "f" + position). */
    private static Fragment page(MainActivity main, int position) {
        // Each check lays out again, because a page fragment and its view appear only after the
        // pager's adapter is in place. A page counts as ready only once its view exists.
        waitUntil(() -> {
            layout(main);
            Fragment page = pages(main).findFragmentByTag("f" + position);
            return page != null && page.getView() != null;
        });
        // The lookup is repeated after the wait because the lambda's found fragment is not carried
        // out of it.
        return pages(main).findFragmentByTag("f" + position);
    }

    /** The committee tab's own fragment manager, which holds its pages. */
    private static FragmentManager pages(MainActivity main) {
        // findFragmentById yields the current CommitteeFragment. After leaving and returning to
        // the tab that is a new instance, so callers fetch this manager afresh rather than keeping
        // it.
        return main.getSupportFragmentManager().findFragmentById(R.id.frameContainer).getChildFragmentManager();
    }

    /** Waits for the page's list and returns the member names it shows. */
    private static String[] names(MainActivity main, Fragment page) {
        RecyclerView rv = page.getView().findViewById(R.id.committeeRecyclerView);
        // The tests treat a non-null adapter as the sign that members have loaded: offline and on
        // error the adapter stays null.
        waitUntil(() -> rv.getAdapter() != null);
        layout(main);
        String[] names = new String[rv.getAdapter().getItemCount()];
        for (int i = 0; i < names.length; i++) {
            // findViewHolderForAdapterPosition returns null for a row that was not laid out, so
            // this relies on the 1920-pixel height holding every member row, or it throws.
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            names[i] = ((TextView) row.findViewById(R.id.memberName)).getText().toString();
        }
        return names;
    }

    @Test
    public void officeBearersAndBoardTabsListTheirMembers() {
        MainActivity main = openCommittee();
        TabLayout tabs = main.findViewById(R.id.Tab);
        assertEquals("Office Bearers", tabs.getTabAt(0).getText().toString());
        assertEquals("Board Of Director", tabs.getTabAt(1).getText().toString());

        Fragment bearers = page(main, 0);
        assertTrue(bearers instanceof OfficeBearersFragment);
        assertArrayEquals(BEARERS, names(main, bearers));
        View first = ((RecyclerView) bearers.getView().findViewById(R.id.committeeRecyclerView))
                .findViewHolderForAdapterPosition(0).itemView;
        // The first row also shows the designation and address from the same record as the first
        // name.
        assertEquals("President", ((TextView) first.findViewById(R.id.memberDesignation)).getText().toString());
        assertEquals("Plot 12, Phase I, Surat", ((TextView) first.findViewById(R.id.memberAddress)).getText().toString());

        tabs.getTabAt(1).view.performClick();
        // Clicking the second tab must move the pager to item 1 before that page is looked up.
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewPager)).getCurrentItem());
        Fragment board = page(main, 1);
        assertTrue(board instanceof BoardOfDirectorFragment);
        assertArrayEquals(new String[]{"Vikram Desai", "Farah Mistry", "Harish Vora", "Leela Iyer", "Tarun Bose", "Nikhil Jain"},
                names(main, board));
    }

    @Test
    public void scrolledDownMembersWithoutAPhotoShowTheLogoNotAnEarlierPhoto() {
        MainActivity main = openCommittee();
        for (int position = 0; position < 2; position++) {
            ((TabLayout) main.findViewById(R.id.Tab)).getTabAt(position).view.performClick();
            // two office bearers and one director have photos
            assertRowsWithoutPictureShowTheLogo(page(main, position).getView().findViewById(R.id.committeeRecyclerView),
                    R.id.memberImage, R.id.memberName, 2 - position);
        }
    }

    @Test
    public void comingBackToTheTabShowsTheMembersAgain() {
        MainActivity main = openCommittee();
        // The first visit is read to the end, so its pages really exist before the tab is left.
        names(main, page(main, 0));
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navHome);
        openCommittee(main);
        assertArrayEquals(BEARERS, names(main, page(main, 0)));
        // the earlier visit's pages went with it: one Office Bearers page, not two
        List<Fragment> fragments = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        fragments.addAll(pages(main).getFragments());
        assertEquals(1, fragments.stream().filter(f -> f instanceof OfficeBearersFragment).count());
    }

    @Test
    public void offlineShowsTheDialogAndSendsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // MainActivity raises its own offline dialog on start. Keeping it lets the test prove that
        // the Committee page raised a second, separate one.
        Dialog homeDialog = ShadowDialog.getLatestDialog();
        View page = page(openCommittee(main), 0).getView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(homeDialog, dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Please check your internet connection",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.progressCircular).getVisibility());
        // Calls waitUntil with a condition that holds at once, again and again for about 500 ms,
        // so the null-adapter and hidden-error checks come after that time rather than straight
        // away.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            waitUntil(() -> true);
        }
        assertNull(((RecyclerView) page.findViewById(R.id.committeeRecyclerView)).getAdapter());
        assertEquals(View.GONE, page.findViewById(R.id.textCommitteeMembersError).getVisibility());
    }

    @Test
    public void errorStatusShowsTheErrorText() {
        // Pointing the service path at one the server does not serve makes the member request
        // fail. The page must then show "No members found", hide the progress circle and set no
        // adapter.
        Constants.WebServicePath = server.baseUrl() + "Missing/Service/";
        MainActivity main = openCommittee();
        View page = page(main, 0).getView();
        TextView error = page.findViewById(R.id.textCommitteeMembersError);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("No members found", error.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.progressCircular).getVisibility());
        assertNull(((RecyclerView) page.findViewById(R.id.committeeRecyclerView)).getAdapter());
    }
}
