package com.telnonia.hongyantub2b;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/** Test helpers: starts the stand-in API server once per run and waits for the app's callbacks. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the stand-in server once per run (Robolectric may load this class more than once), in
     * its own JVM: inside Robolectric's sandbox the JDK's TLS server stalls on every handshake.
     */
    public static void startServer() {
        synchronized (System.class) {
            if (System.getProperty("stub.started") != null) {
                return;
            }
            try {
                String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
                Process server = new ProcessBuilder(java, "-Dstub.keystore=" + System.getProperty("stub.keystore"),
                        "-Dstub.seed=" + System.getProperty("stub.seed"), "-cp", System.getProperty("stub.classpath"),
                        "com.telnonia.stubserver.StubServer")
                        .redirectErrorStream(true)
                        .redirectOutput(new File(new File(System.getProperty("stub.keystore")).getParent(), "server.log"))
                        .start();
                Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
                long end = System.currentTimeMillis() + 20000;
                while (true) {
                    try (Socket ignored = new Socket("127.0.0.1", 443)) {
                        break;
                    } catch (Exception notYet) {
                        if (!server.isAlive() || System.currentTimeMillis() > end) {
                            throw new IllegalStateException("stand-in server did not start", notYet);
                        }
                        Thread.sleep(100);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("stub.started", "1");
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
