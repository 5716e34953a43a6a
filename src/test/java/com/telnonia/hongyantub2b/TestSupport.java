package com.telnonia.hongyantub2b;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telnonia.stubserver.StubServer;

import java.util.function.BooleanSupplier;

/** Test helpers: starts the stand-in API server once per run and waits for the app's callbacks. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in server once per JVM (Robolectric may load this class more than once). */
    public static void startServer() {
        synchronized (System.class) {
            if (System.getProperty("stub.started") == null) {
                StubServer.startOnce();
                System.setProperty("stub.started", "1");
            }
        }
    }

    /** Runs the main looper until the condition holds; the app's network callbacks arrive there. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
