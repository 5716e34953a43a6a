package com.telnonia.hongyantub2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnonia.hongyantub2b.activity.WebViewActivity;
import com.telnonia.hongyantub2b.bean.JsMessage;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: the stand-in API server, waiting for the app's callbacks, taps, screens, lists and texts. */
public final class TestSupport {

    /** The activities started through screen() and not closed yet. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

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

    /** Posts the key/value pairs straight to an action of the stand-in server (test set-up and checks); returns its whole reply. */
    public static JsonObject server(String action, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/?action=" + action).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Re-enables ButterKnife's static click debounce (an ended test can leave it off), taps the view (it must take the tap), idles the main looper. */
    public static void click(View view) {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        assertTrue(view.performClick());
        idle();
    }

    /** Creates, starts and resumes the activity with the intent (null: a plain one); closeScreens() ends it. */
    public static <T extends Activity> ActivityController<T> screen(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        SCREENS.add(screen);
        return screen.setup();
    }

    /** The activity of {@link #screen}. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return screen(type, intent).get();
    }

    /** For a test class's @Rule: the stand-in server runs before each test, whose screens are closed after it. */
    public static TestRule serverAndScreens() {
        return new ExternalResource() {
            @Override
            protected void before() {
                startServer();
            }

            @Override
            protected void after() {
                closeScreens();
            }
        };
    }

    /** Destroys the activities screen() started, so that none of them answers a later test's EventBus events. */
    public static void closeScreens() {
        for (ActivityController<?> screen : SCREENS) {
            screen.close();
        }
        SCREENS.clear();
    }

    /** The next activity started (from any context), which must be of the expected class. */
    public static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A web page of the app (the mobile home page), to send the bridge messages a page would. */
    public static WebViewActivity webPage() {
        return start(WebViewActivity.class, new Intent().putExtra("PARAM_WEB_URL", "https://m.b2bmall.example/index.html"));
    }

    /** A bridge message as a page sends it. */
    public static JsMessage js(String json) {
        return App.getGson().fromJson(json, JsMessage.class);
    }

    /** The text of the TextView with that id below root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the activity's TextView with that id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the dialog's TextView with that id. */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Sets the text of the activity's EditText with that id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Sets the text of the EditText with that id below root. */
    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Types text into a search box and presses the keyboard's search key. */
    public static void search(EditText box, String text) {
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The latest toast's text, "" when none was shown. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast();
    }

    /** A string resource of the app. */
    public static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The content view of the latest popup window shown. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The activity's fragment of that class. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The number of rows of the list, 0 before it has an adapter. */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The RecyclerView with that id below root, laid out tall enough for every row. */
    public static RecyclerView list(View root, int id) {
        return laidOut(root.findViewById(id));
    }

    /** Row {@code position} of the list, laid out first. */
    public static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out 1080 x 20000 px, so that every row has a view. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }
}
