package com.telnonia.hongyantub2b;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telnonia.hongyantub2b.activity.GuidePageActivity;
import com.telnonia.hongyantub2b.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The app's start command (README): under Robolectric, with the stand-in server, launches the
 * manifest's launcher activity and goes on as a user's first run would (grants the permissions,
 * agrees to the privacy dialog, passes the guide pages, closes the optional update dialog and the
 * guide overlay), then prints the texts shown on the main screen and writes a PNG of it
 * (target/screen.png, or the path in -Dstart.png). Not a *Test: surefire's normal run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(StartApp.class, "firstRun"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void firstRun() throws Exception {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();

        // The launcher activity, as the manifest names it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        String launcher = launchers.get(0).activityInfo.name;
        System.out.println("launcher: " + launcher);
        launch.setClassName(app, launcher);
        Activity welcome = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch)
                .setup().get();

        // The permission request: the user allows all.
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        if (request != null) {
            System.out.println("permissions: " + String.join(", ", request.requestedPermissions));
            shadowOf(app).grantPermissions(request.requestedPermissions);
            welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }

        // The privacy dialog: agree.
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("privacy dialog: " + texts(privacy.getWindow().getDecorView()));
        privacy.findViewById(R.id.tvAgree).performClick();
        idle(2);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("main screen: " + main.getClass().getSimpleName());

        // First run: the guide pages, swiped to the last one; the auto-start prompt is declined,
        // then the last image is tapped.
        Intent guide = shadowOf(main).getNextStartedActivity();
        if (guide != null && guide.getComponent().getClassName().equals(GuidePageActivity.class.getName())) {
            Activity guidePage = Robolectric.buildActivity(GuidePageActivity.class, guide).setup().get();
            ViewPager pager = guidePage.findViewById(R.id.guide_viewpager);
            int pages = pager.getAdapter().getCount();
            for (int i = 1; i < pages; i++) {
                pager.setCurrentItem(i, false);
                idle(0);
            }
            Dialog prompt = ShadowDialog.getLatestDialog();
            if (prompt != null && prompt.isShowing()) {
                System.out.println("guide prompt: " + texts(prompt.getWindow().getDecorView()));
                prompt.findViewById(R.id.tv_cancel).performClick();
            }
            View last = pager.getChildAt(pager.getChildCount() - 1);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).hasOnClickListeners()) {
                    last = pager.getChildAt(i);
                }
            }
            last.performClick();
            System.out.println("guide pages: " + pages + ", finished: " + guidePage.isFinishing());
        }

        // The main screen's own requests (version check, city list) answer; an optional update is
        // put off.
        TestSupport.waitFor(() -> MainActivity.cityList != null);
        Dialog update = null;
        for (int i = 0; i < 50 && update == null; i++) {
            idle(0);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.iv_confirm) != null) {
                    update = d;
                }
            }
            Thread.sleep(100);
        }
        if (update != null) {
            System.out.println("update dialog: " + texts(update.getWindow().getDecorView()));
            View cancel = update.findViewById(R.id.tv_cancel);
            if (cancel.isShown()) {
                cancel.performClick();
            }
        }
        View guideOverlay = main.findViewById(R.id.rl_guide);
        if (guideOverlay.isShown()) {
            guideOverlay.performClick();
        }
        idle(1);

        View screen = main.getWindow().getDecorView();
        System.out.println("texts on the screen:");
        for (String text : screenTexts(screen)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/screen.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + bitmap.getWidth() + "x" + bitmap.getHeight() + " written to "
                + png.getAbsolutePath());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The texts of the TextViews shown in a dialog, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new java.util.ArrayList<>();
        collect(view, out, false);
        return out;
    }

    /** The texts of the TextViews shown on the screen (tab pages off screen left out). */
    private static List<String> screenTexts(View view) {
        List<String> out = new java.util.ArrayList<>();
        collect(view, out, true);
        return out;
    }

    private static void collect(View view, List<String> out, boolean onScreen) {
        if (view instanceof TextView && view.isShown() && (!onScreen || view.getGlobalVisibleRect(new Rect()))
                && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, onScreen);
            }
        }
    }
}
