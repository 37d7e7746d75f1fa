package com.quaneria.glia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaneria.glia.utils.Constants;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
