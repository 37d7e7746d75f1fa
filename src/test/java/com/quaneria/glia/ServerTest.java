package com.quaneria.glia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quaneria.glia.activities.MainActivity;
import com.quaneria.glia.utils.Constants;
import com.quaneria.glia.utils.Preferences;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the job tests: starts the stand-in server once and points both base URLs at it, as the
 * app's setting for this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static StubServer server;

    @Before
    public void pointAtStubServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        Constants.WebServicePath = server.baseUrl() + "Admin/Service/";
        Constants.WebServicePath1 = server.baseUrl() + "admin/Service/";
    }

    /** Runs the main looper until the condition holds, as the server's answers arrive. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper for a while, long enough for any answer of the stand-in to arrive. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            waitUntil(() -> true);
        }
    }

    /** Measures and lays out a list on a tall screen so that its rows exist as child views. */
    protected static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Member 1's session (company 101) as MiscFragment's getData saves it. */
    protected static void logInAsMember() {
        Context app = RuntimeEnvironment.getApplication();
        Preferences.setBooleanPreference(app, "IS_LOGIN", true);
        Preferences.setStringPreference(app, "ID", "101");
        Preferences.setStringPreference(app, "MEMBER_ID", "1");
        Preferences.setStringPreference(app, "CATEGORY_ID", "1");
        Preferences.setStringPreference(app, "END_USER_TYPE", "member");
    }

    /** MainActivity on the Misc tab, as it opens after a login. */
    protected static MainActivity openMisc() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("flag", "1");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Waits for the activity to start another and checks which one it is. */
    protected static Intent startedBy(Activity from, Class<?> expected) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity that from started, as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, startedBy(from, expected)).setup().get();
    }

    /** True while the image view shows the app logo, the picture of a row without one of its own. */
    protected static boolean showsLogo(ImageView image) {
        return image.getDrawable().getIntrinsicWidth() == image.getContext().getDrawable(R.drawable.logo).getIntrinsicWidth();
    }

    /**
     * Shows the list two rows high, waits for the first row's own picture, then scrolls to the end:
     * each row from position firstWithout on has no picture and must show the app logo.
     */
    protected static void assertRowsWithoutPictureShowTheLogo(RecyclerView rv, int imageId, int nameId, int firstWithout) {
        waitUntil(() -> rv.getAdapter() != null);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 200);
        waitUntil(() -> !showsLogo(rv.getChildAt(0).findViewById(imageId)));
        while (rv.canScrollVertically(1)) {
            rv.scrollBy(0, 50);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                if (rv.getChildAdapterPosition(row) >= firstWithout) {
                    assertTrue(text(row, nameId), showsLogo(row.findViewById(imageId)));
                }
            }
        }
    }

    /** Pulls to refresh: the widget's listener, which has no public getter. */
    protected static void pullToRefresh(Activity activity) throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeToRefresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The page a banner pager shows after each of count turns, one turn every periodMs. */
    protected static List<Integer> turns(ViewPager2 pager, long periodMs, int count) {
        List<Integer> pages = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(periodMs));
            pages.add(pager.getCurrentItem());
        }
        return pages;
    }

    /** The three-banner strip turns one page every 4 s, wraps after the last, and stops with its screen. */
    protected static void assertBannersTurnUntilClosed(ActivityController<? extends Activity> controller) {
        ViewPager2 pager = controller.get().findViewById(R.id.viewPagerMasterFixPrime);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(Arrays.asList(0, 1, 2, 0, 1, 2), turns(pager, 4000, 6));
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList(2, 2), turns(pager, 4000, 2));
    }
}
