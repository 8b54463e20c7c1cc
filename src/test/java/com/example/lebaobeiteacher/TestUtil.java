package com.example.lebaobeiteacher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telbelio.mvplibrary.retrofit.ApiManager;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The test server, shared by all test classes, and the wait for replies that land on the main looper. */
public final class TestUtil {
    private static StubServer server;

    private TestUtil() {
    }

    /** The running server, reset to its seed data; the app's server setting points at it. */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = new StubServer(0);
            System.setProperty(ApiManager.SERVER_PROPERTY, server.url());
        }
        server.data.reset();
        return server;
    }

    /** Runs what the main looper has queued until done holds (replies arrive from other threads). */
    public static void idleMainUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
