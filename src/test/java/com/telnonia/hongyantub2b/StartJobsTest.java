/*
 * Robolectric tests that act as a user would: they start the app's activities, tap views and
 * dialogs, feed messages into the web bridge, and call the push receiver and the update service.
 * They then check the intents that get started, the dialogs and toasts shown, and the values saved
 * in SpUtils or App. Each test takes the application in setUp and runs inside the rule from
 * serverAndScreens. The main(), deepLink(), pageSends(), scan() and opened() helpers preset state
 * and drive one step each. Many answers arrive later, so tests poll with waitFor and drain the
 * main looper before they assert.
 */
package com.telnonia.hongyantub2b;

import static com.telnonia.hongyantub2b.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telnonia.hongyantub2b.activity.AccountAppealActivity;
import com.telnonia.hongyantub2b.activity.GuidePageActivity;
import com.telnonia.hongyantub2b.activity.H5Activity;
import com.telnonia.hongyantub2b.activity.InformationDetailActivity;
import com.telnonia.hongyantub2b.activity.LoginActivity;
import com.telnonia.hongyantub2b.activity.LookQuoteListActivity;
import com.telnonia.hongyantub2b.activity.MainActivity;
import com.telnonia.hongyantub2b.activity.MeetingListActivity;
import com.telnonia.hongyantub2b.activity.MyCaptureActivity;
import com.telnonia.hongyantub2b.activity.MyProcuredOrProviderActivity;
import com.telnonia.hongyantub2b.activity.PCLoginActivity;
import com.telnonia.hongyantub2b.activity.ProcuredOrSupplyDetailActivity;
import com.telnonia.hongyantub2b.activity.RecordActivity;
import com.telnonia.hongyantub2b.activity.WebViewActivity;
import com.telnonia.hongyantub2b.activity.WelcomeActivity;
import com.telnonia.hongyantub2b.activity.XieyiActivity;
import com.telnonia.hongyantub2b.fragment.TabHomeFragment;
import com.telnonia.hongyantub2b.fragment.TabShopCarFragment;
import com.telnonia.hongyantub2b.jiguang.MyJPushBroadcastReceiver;
import com.telnonia.hongyantub2b.service.UpdateService;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.TakePhotoUtil;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

/** Jobs of the app's start, the main screen and its tabs, web pages, push, scan and update. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Set anew before each test. It is the context for SpUtils, the permission grants, built
     * intents and reading started activities through shadowOf(app).
     */
    private Application app;

    @Rule
    public final TestRule server = serverAndScreens();

    /**
     * JUnit runs this inside the rule's statement, so whatever the rule sets up already exists
     * when the application is fetched.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task due by then. For
     * example, idle(1100) runs a task posted with a 1000 ms delay, while idle(0) runs only what is
     * due now.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** MainActivity after the first run (guide pages and overlay seen). */
    private MainActivity main() {
        // With these two preferences set, MainActivity starts as after a first run.
        // theGuidePagesShowOnTheFirstRunOnly shows that a start without them opens
        // GuidePageActivity and shows the rl_guide overlay.
        SpUtils.putBoolean(app, "completeInitApp", true);
        SpUtils.putBoolean(app, "showGuideView", false);
        return start(MainActivity.class, null);
    }

    /** What a page sends through the bridge: one message whose data is a JsMessage; the events it posts arrive through the main looper. */
    private static void pageSends(CustomBridgeWebView webView, String jsMessage) throws Exception {
        // The JsMessage goes in as a string value, so it is escaped inside the outer object. For
        // example, {"name":"HytGoShopcar","data":{}} arrives as
        // {"data":"{\"name\":\"HytGoShopcar\",\"data\":{}}"}.
        webView.handleMessages(new JSONObject().put("data", jsMessage).toString());
        // Without draining the looper, the tab switch or activity start posted by the handler
        // would not have happened yet, and the caller's getCurrentItem or getNextStartedActivity
        // would see the old state.
        TestSupport.idle();
    }

    /**
     * Takes null for a plain launch, or an ACTION_VIEW intent carrying a deep link, as deepLink
     * builds.
     */
    private WelcomeActivity welcome(Intent intent) {
        return start(WelcomeActivity.class, intent);
    }

    // ---------------------------------------------------------------- job 1: start, permissions, privacy

    @Test
    public void aDeniedPermissionEndsTheStart() {
        // On a first start, WelcomeActivity asks for six permissions at once. This test shows that
        // one denial stops the start before the privacy dialog.
        WelcomeActivity w = welcome(null);
        ShadowActivity.PermissionsRequest request = shadowOf(w).getLastRequestedPermission();
        assertEquals(6, request.requestedPermissions.length);
        // A new int array holds zeros, and PERMISSION_GRANTED is 0, so every entry reads as
        // granted until it is changed.
        int[] results = new int[6];
        // Only the second of the six entries is denied. That alone must finish the activity.
        results[1] = PackageManager.PERMISSION_DENIED;
        w.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertTrue(w.isFinishing());
        // No dialog was ever shown, because the flow ends before the privacy step.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyConsentIsAskedOnceThenMainOpens() {
        WelcomeActivity w = welcome(null);
        ShadowActivity.PermissionsRequest request = shadowOf(w).getLastRequestedPermission();
        // The grant is kept by the shadow application. Because of it, the second WelcomeActivity
        // at 345 finds the permissions held and makes no request.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Six zeros report all six permissions as granted, which matches the grant above.
        w.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[6]);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tvDisAgree));   // first "no": the second step explains
        assertEquals(str(R.string.agree_text), text(dialog, R.id.tvText));
        assertTrue(dialog.findViewById(R.id.tvDisAgreeExit).isShown());
        // Agreeing from the second step is enough: the dialog closes and consent is stored for the
        // next start.
        click(dialog.findViewById(R.id.tvAgreeContinue));
        assertFalse(dialog.isShowing());
        // The move to MainActivity happens after a delay. Running 1100 ms of looper time lets it
        // happen before next checks the started activity.
        idle(1100);
        next(w, MainActivity.class);
        assertTrue(w.isFinishing());

        // Next start: permissions held and consent given, straight on to the main screen.
        WelcomeActivity again = welcome(null);
        // The permissions granted at 330 are still held, so no request is made.
        assertNull(shadowOf(again).getLastRequestedPermission());
        // The latest dialog is still the one from the first start. This proves no new privacy
        // dialog was shown once consent had been given.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        idle(1100);
        next(again, MainActivity.class);
    }

    // ---------------------------------------------------------------- job 4: agreement and privacy policy

    @Test
    public void theAgreementsOpenFromThePrivacyDialogAndTheMyTab() throws Exception {
        // All six permissions are granted before the start. Consent has not been given yet, so
        // WelcomeActivity goes straight to the privacy dialog without asking for permissions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.SEND_SMS, Manifest.permission.READ_CONTACTS);
        WelcomeActivity w = welcome(null);
        TextView links = ShadowDialog.getLatestDialog().findViewById(R.id.tvXieYi);
        Spanned text = (Spanned) links.getText();
        // The test relies on getSpans returning the two clickable spans in the order they appear
        // in the text: first the user agreement, then the privacy policy.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        // The span is clicked by calling onClick directly. The XieyiActivity intent it starts is
        // then read from the welcome activity and launched to check its page.
        spans[1].onClick(links);
        Intent privacy = shadowOf(w).getNextStartedActivity();
        XieyiActivity page = start(XieyiActivity.class, privacy);
        assertEquals("隐私政策", text(page, R.id.tv_title));
        // The content view must hold the whole asset file exactly, decoded as UTF-8.
        assertEquals(asset("ysxy.txt"), text(page, R.id.tv_content));

        MainActivity main = main();
        // The user agreement link on the My tab is reached through main's view tree, without
        // switching tabs first.
        click(main.findViewById(R.id.tvYhxy));
        Intent agreement = shadowOf(main).getNextStartedActivity();
        page = start(XieyiActivity.class, agreement);
        assertEquals("用户协议", text(page, R.id.tv_title));
        assertEquals(asset("yhxy.txt"), text(page, R.id.tv_content));
        // The back button finishes the agreement page.
        click(page.findViewById(R.id.rl_back));
        assertTrue(page.isFinishing());
    }

    /**
     * Reads a whole asset as one UTF-8 string so it can be compared with a TextView's text.
     */
    private String asset(String name) throws Exception {
        try (InputStream in = app.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------- job 2: guide pages

    @Test
    public void theGuidePagesShowOnTheFirstRunOnly() {
        // Neither first-run preference is set here, so this start counts as the first run.
        MainActivity first = start(MainActivity.class, null);
        Intent guideIntent = next(first, GuidePageActivity.class);
        // The overlay is shown on the main screen even while the guide activity has been started
        // over it. Tapping it hides it.
        assertTrue(first.findViewById(R.id.rl_guide).isShown());   // the one-time overlay
        click(first.findViewById(R.id.rl_guide));
        assertFalse(first.findViewById(R.id.rl_guide).isShown());

        GuidePageActivity guide = start(GuidePageActivity.class, guideIntent);
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Jumping straight to index 3, the last of the four pages, brings up the auto-start
        // prompt.
        pager.setCurrentItem(3, false);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.warm_self_start), text(prompt, R.id.tv_content));
        click(prompt.findViewById(R.id.tv_confirm));   // allow auto-start: the app's settings page
        // The settings page is started through the application context, so it is read from
        // shadowOf(app) and not from the guide activity.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // ViewPager child indexes are not page indexes, so the tappable last page is found by its
        // click listener. If no child has one, lastPage stays null and the click fails.
        View lastPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                lastPage = pager.getChildAt(i);
            }
        }
        click(lastPage);
        assertTrue(guide.isFinishing());

        // After the guide is finished, a new MainActivity opens no guide page and keeps the
        // overlay hidden.
        MainActivity second = start(MainActivity.class, null);
        assertNull(shadowOf(second).getNextStartedActivity());
        assertFalse(second.findViewById(R.id.rl_guide).isShown());
    }

    // ---------------------------------------------------------------- job 3: deep links

    private Intent deepLink(String query) {
        // With consent stored and every permission held, WelcomeActivity routes the link directly,
        // with no request and no dialog.
        SpUtils.putBoolean(app, "FIRST_XIEYI", true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.SEND_SMS, Manifest.permission.READ_CONTACTS);
        // The deep link uses the hongyantubscomapp scheme, and its query carries info_page plus an
        // id. After 600 ms of looper time, the welcome screen must have finished and started its
        // target.
        WelcomeActivity w = welcome(new Intent(Intent.ACTION_VIEW, Uri.parse("hongyantubscomapp://open?" + query)));
        idle(600);
        assertTrue(w.isFinishing());
        // The class of the started activity is left unchecked here so each caller can assert its
        // own.
        return shadowOf(w).getNextStartedActivity();
    }

    @Test
    public void deepLinksOpenTheScreenTheyName() {
        // info_page=1 opens the inquiry detail as the buying side (isProvider false). The token in
        // the link becomes the app's token.
        Intent inquiry = deepLink("info_page=1&enquiry_id=401&token=seed-token-buyer");
        assertEquals(ProcuredOrSupplyDetailActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals("401", inquiry.getStringExtra("inquiryId"));
        assertFalse(inquiry.getBooleanExtra("isProvider", true));
        assertEquals("seed-token-buyer", App.getInstance().getToken());

        // info_page=2 opens the same detail as the providing side.
        assertTrue(deepLink("info_page=2&enquiry_id=403").getBooleanExtra("isProvider", false));

        // info_page=3 opens a web page whose URL is goodsDetailPageUrl with info_id appended, for
        // example the base followed by "201".
        Intent goods = deepLink("info_page=3&info_id=201");
        assertEquals(WebViewActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(ApiUrls.goodsDetailPageUrl + "201", goods.getStringExtra("PARAM_WEB_URL"));
        assertEquals("Hyt_product", goods.getStringExtra("PARAM_WEB_TITLE"));

        // info_page=4 builds the URL from the mobile base, with info_id passed as sole_id.
        Intent need = deepLink("info_page=4&info_id=77");
        assertEquals(ApiUrls.getMobileBaseUrl() + "need_info.html?sole_id=77", need.getStringExtra("PARAM_WEB_URL"));

        assertEquals(MainActivity.class.getName(), deepLink("info_page=0").getComponent().getClassName());
    }

    // ---------------------------------------------------------------- job 7: automatic login

    @Test
    public void theSavedPhoneAndPasswordLogInAtStart() {
        // The empty token forces a fresh login. The saved phone and password are what MainActivity
        // logs in with.
        App.getInstance().saveToken("");
        SpUtils.putString(app, "phone", "13800000002");
        SpUtils.putString(app, "pwd", "seller123");
        MainActivity main = main();
        // Polls until the login answer has stored user id "2". Only then can the token be checked.
        waitFor(() -> "2".equals(SpUtils.getString(app, "user_id", null)));
        assertFalse(App.getInstance().getToken().isEmpty());
        assertFalse("seed-token-seller".equals(App.getInstance().getToken()));   // a new login, not the seed's
        main.finish();
    }

    @Test
    public void aWrongSavedPasswordLeavesTheUserLoggedOut() {
        App.getInstance().saveToken("");
        SpUtils.putString(app, "phone", "13800000001");
        SpUtils.putString(app, "pwd", "wrong-password");
        // cityList is static and outlives a test. Clearing it makes the wait below see this
        // start's answer, not a value left by an earlier test.
        MainActivity.cityList = null;
        main();
        // The login request goes out before the city list's; once that has answered, so has the login.
        waitFor(() -> MainActivity.cityList != null && idleFor(300));
        assertTrue(App.getInstance().getToken() == null || App.getInstance().getToken().isEmpty());
        assertNull(SpUtils.getString(app, "user_id", null));
    }

    /**
     * Sleeps in real time so the background answer can arrive, then runs whatever it posted to the
     * main looper. It always returns true, so it can sit after && in a waitFor condition and only
     * add waiting. An interruption is rethrown unchecked because the condition lambda cannot throw
     * checked exceptions.
     */
    private static boolean idleFor(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle(0);
        return true;
    }

    // ---------------------------------------------------------------- job 21: update

    @Test
    public void anOptionalUpdateIsOfferedAndDownloaded() throws Exception {
        // The version check answers some time after the start, so the test polls until a dialog is
        // showing.
        MainActivity main = main();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(text(update, R.id.tv_content).contains("优化询盘列表"));
        // A visible cancel button marks the update as optional.
        assertTrue(update.findViewById(R.id.tv_cancel).isShown());   // not forced
        // Confirming starts UpdateService with the package URL in download_url.
        click(update.findViewById(R.id.iv_confirm));
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        String url = download.getStringExtra("download_url");
        assertTrue(url, url.endsWith(".apk"));

        // The service is created through Robolectric and onStartCommand is called directly with
        // start id 1. The install screen is then awaited, because it only starts once the download
        // is done.
        UpdateService service = Robolectric.buildService(UpdateService.class, download).create().get();
        service.onStartCommand(download, 0, 1);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The install intent is started from the application context and carries the APK MIME
        // type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved as update.apk in the service's external files directory, and its
        // bytes are compared with the expected text.
        File apk = new File(service.getExternalFilesDir(null), "update.apk");
        assertEquals("stand-in update package 2.7.9", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void noUpdateIsOfferedWhenTheVersionIsCurrent() throws Exception {
        // The installed version code is raised to 2025 so the version check finds nothing newer to
        // offer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2025;
        // Cleared for the same reason as in aWrongSavedPasswordLeavesTheUserLoggedOut: the wait
        // must see this start's city list answer.
        MainActivity.cityList = null;
        main();
        waitFor(() -> MainActivity.cityList != null && idleFor(300));
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---------------------------------------------------------------- job 13 and 14: scan, PC login

    /** Scans text on the capture screen opened from the home tab's scan button; returns MainActivity's next screen. */
    private Intent scan(MainActivity main, String text) {
        // The scan button starts MyCaptureActivity for a result. The test launches that screen,
        // hands the text to CaptureFragment.handleDecode with no bitmap, and returns the capture's
        // result to main through receiveResult.
        click(main.findViewById(R.id.iv_scan));
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MyCaptureActivity.class.getName(), forResult.intent.getComponent().getClassName());
        MyCaptureActivity capture = start(MyCaptureActivity.class, forResult.intent);
        assertEquals(str(R.string.scan_qr_code), text(capture, R.id.tv_order_name));
        CaptureFragment fragment = (CaptureFragment) capture.getSupportFragmentManager().findFragmentById(R.id.fl_zxing_container);
        fragment.handleDecode(text, null);
        assertTrue(capture.isFinishing());
        // This clears anything main had already started, so the intent returned below can only
        // come from handling the scan result.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // only what the result opens is looked at
        }
        shadowOf(main).receiveResult(forResult.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Returns null when the result opens nothing, as for an empty scan.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aScannedCodeOpensPcLoginOrTheAppeal() {
        MainActivity main = main();
        // An address with type=0 opens PC login, and its content parameter, here "uuid-7", is
        // passed on as the content extra.
        Intent pc = scan(main, "https://www.b2bmall.example/get_code.html?type=0&content=uuid-7");
        assertEquals(PCLoginActivity.class.getName(), pc.getComponent().getClassName());
        assertEquals("uuid-7", pc.getStringExtra("content"));
        assertEquals(AccountAppealActivity.class.getName(),
                scan(main, "hongyantubscomapp:accountAppeal").getComponent().getClassName());
        // An empty scan opens no screen and shows the fail_scan toast.
        assertNull(scan(main, ""));
        assertEquals(str(R.string.fail_scan), toast());

        String page = "https://www.b2bmall.example/news.html";  // a plain address opens in the browser
        // A browser ResolveInfo is registered for this exact VIEW intent, so an activity exists to
        // handle the plain address before it is scanned.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        Intent view = scan(main, page);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(page, view.getDataString());
    }

    @Test
    public void aPcLoginIsConfirmedWithTheServer() {
        // With a token saved, the PC login screen stays open and waits for the tap instead of
        // sending the user to log in.
        App.getInstance().saveToken("seed-token-buyer");
        PCLoginActivity pc = start(PCLoginActivity.class,
                new Intent(app, PCLoginActivity.class).putExtra("content", "uuid-7"));
        assertNull(shadowOf(pc).getNextStartedActivity());
        click(pc.findViewById(R.id.tv_login));
        // The confirmation goes to the server, and the screen finishes only when the answer
        // arrives, so the test waits for that.
        waitFor(pc::isFinishing);
        assertEquals(str(R.string.pc_login_success), toast());

        // An empty content value is answered as an expired code. The server's message is shown as
        // a toast.
        PCLoginActivity expired = start(PCLoginActivity.class,
                new Intent(app, PCLoginActivity.class).putExtra("content", ""));
        click(expired.findViewById(R.id.tv_login));
        waitFor(expired::isFinishing);
        assertEquals("二维码已失效", toast());

        // With no token, the screen opens LoginActivity at once.
        App.getInstance().saveToken("");
        PCLoginActivity loggedOut = start(PCLoginActivity.class,
                new Intent(app, PCLoginActivity.class).putExtra("content", "uuid-8"));
        next(loggedOut, LoginActivity.class);
    }

    // ---------------------------------------------------------------- job 22: push notifications

    private Intent opened(int type, String extraIds) {
        // Builds the JPush "opened" intent. type and extraIds are joined into the EXTRA JSON, so
        // type 4 with ",\"enquiry_id\":\"403\"" becomes {"message":4,"enquiry_id":"403"}.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"message\":" + type + extraIds + "}")
                .putExtra("cn.jpush.android.ALERT", "新消息");
        // The receiver is called directly instead of through a broadcast, so it runs at once on
        // the test thread.
        new MyJPushBroadcastReceiver().onReceive(app, push);
        TestSupport.idle();   // the tab switch is an EventBus event, delivered through the main looper
        // The receiver starts screens through the application context, so the intent is read from
        // shadowOf(app). The result is null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private void topActivityOf(String packageName) {
        // Sets the running task list to a single task whose top activity is in packageName. Tests
        // use this to put the app in the foreground or behind another app.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Top");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void anOpenedNotificationLeadsToItsScreen() {
        // Only completeInitApp is set. The controller is kept so that newIntent can later hand
        // push intents to this MainActivity.
        SpUtils.putBoolean(app, "completeInitApp", true);
        ActivityController<MainActivity> controller = screen(MainActivity.class, null);
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.vp_main);

        // App in front: the tab switches and the screen opens over the main screen.
        topActivityOf(app.getPackageName());
        // Type 4 opens the inquiry detail as the providing side and moves the pager to tab 4.
        Intent detail = opened(4, ",\"enquiry_id\":\"403\"");
        assertEquals(ProcuredOrSupplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("403", detail.getStringExtra("inquiryId"));
        assertTrue(detail.getBooleanExtra("isProvider", false));
        assertEquals(4, pager.getCurrentItem());
        // Type 3 opens the quote list as the buying side.
        Intent quotes = opened(3, ",\"enquiry_id\":\"401\"");
        assertEquals(LookQuoteListActivity.class.getName(), quotes.getComponent().getClassName());
        assertFalse(quotes.getBooleanExtra("isProvider", true));
        // Type 1 opens no screen and only switches to tab 2. Type 101 opens the article by
        // article_id on tab 0. Type 99 does nothing.
        assertNull(opened(1, ""));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("601", opened(101, ",\"article_id\":\"601\"").getStringExtra("id"));
        assertEquals(0, pager.getCurrentItem());
        assertNull(opened(99, ""));

        // App in the background: MainActivity is brought up with the target, and opens it itself.
        topActivityOf("com.android.launcher");
        // When the launcher is on top, the receiver starts MainActivity with the target instead of
        // opening it directly.
        Intent toMain = opened(6, "");
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // Delivering the intent to the running MainActivity makes it open the target itself. Here
        // that is the list with isFromProvider true, on tab 4.
        controller.newIntent(toMain);
        Intent confirmed = next(main, MyProcuredOrProviderActivity.class);
        assertTrue(confirmed.getBooleanExtra("isFromProvider", false));
        assertEquals(4, pager.getCurrentItem());
        controller.newIntent(opened(101, ",\"article_id\":\"602\""));
        Intent news = next(main, InformationDetailActivity.class);
        assertEquals("602", news.getStringExtra("id"));
        assertEquals(0, pager.getCurrentItem());
    }

    // ---------------------------------------------------------------- job 29: tabs and the home page's bridge

    @Test
    public void theBottomBarAndTheHomePageSwitchTabsAndOpenScreens() throws Exception {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.vp_main);
        // Each button maps to page (i + 1) % 5, so classify is 1, brand 2, shop car 3 and my 4.
        // rl_home, at i = 4, gives (4 + 1) % 5 = 0.
        int[] buttons = {R.id.rl_classify, R.id.rl_brand, R.id.rl_shop_car, R.id.rl_my, R.id.rl_home};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            assertEquals((i + 1) % 5, pager.getCurrentItem());
            // Each button's own label must be selected after its click.
            assertTrue(((View) main.findViewById(buttons[i]).findViewById(new int[]{R.id.tv_classify, R.id.tv_brand,
                    R.id.tv_shop_car, R.id.tv_my, R.id.tv_home}[i])).isSelected());
        }

        // The home tab's web view loads homePageUrl. Every pageSends below arrives through that
        // view's bridge.
        CustomBridgeWebView home = fragment(main, TabHomeFragment.class).getView().findViewById(R.id.webview);
        assertEquals(ApiUrls.homePageUrl, shadowOf(home).getLastLoadedUrl());
        // HytJumpNative with "Htymeetlist" opens the native meeting list.
        pageSends(home, "{\"name\":\"HytJumpNative\",\"data\":{\"url\":\"Htymeetlist\"}}");
        next(main, MeetingListActivity.class);
        // A plain page name is joined to the mobile base URL, and the page title is passed along.
        pageSends(home, "{\"name\":\"HytJumpWebView\",\"data\":{\"url\":\"need_list.html\",\"title\":\"需求\"}}");
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ApiUrls.getMobileBaseUrl() + "need_list.html", page.getStringExtra("PARAM_WEB_URL"));
        assertEquals("需求", page.getStringExtra("PARAM_WEB_TITLE"));
        pageSends(home, "{\"name\":\"HytNewsDetail\",\"data\":{\"leftBtn\":{\"data\":{\"id\":\"603\"}}}}");
        assertEquals("603", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        // HytGoShopcar switches the pager to the cart tab, index 3.
        pageSends(home, "{\"name\":\"HytGoShopcar\",\"data\":{}}");
        assertEquals(3, pager.getCurrentItem());
        // A recorded.html address goes to RecordActivity with the URL exactly as sent, not joined
        // to the base.
        pageSends(home, "{\"name\":\"HytJumpWebView\",\"data\":{\"url\":\"recorded.html?id=5\"}}");
        Intent record = next(main, RecordActivity.class);
        assertEquals("recorded.html?id=5", record.getStringExtra("url"));
    }

    // ---------------------------------------------------------------- job 35: cart badge

    @Test
    public void theCartBadgeCountsTheGoodsInTheCart() throws Exception {
        App.getInstance().saveToken("seed-token-buyer");
        MainActivity main = main();
        TextView badge = main.findViewById(R.id.tv_shop_car_num);
        click(main.findViewById(R.id.rl_shop_car));
        // The cart tab's web view loads shopCartPageUrl. HytCarNum then makes the app fetch the
        // count and show it in the badge.
        CustomBridgeWebView cart = fragment(main, TabShopCarFragment.class).getView().findViewById(R.id.webview);
        assertEquals(ApiUrls.shopCartPageUrl, shadowOf(cart).getLastLoadedUrl());
        pageSends(cart, "{\"name\":\"HytCarNum\",\"data\":{}}");
        waitFor(badge::isShown);
        assertEquals("3", badge.getText().toString());   // seed: two goods of store 101, one of store 102

        // With the token cleared, the next HytCarNum hides the badge.
        App.getInstance().saveToken("");
        pageSends(cart, "{\"name\":\"HytCarNum\",\"data\":{}}");
        waitFor(() -> !badge.isShown());
    }

    // ---------------------------------------------------------------- job 36: orders by status

    @Test
    public void theMyTabShowsOrderCountsAndOpensOrdersByStatus() throws Exception {
        App.getInstance().saveToken("seed-token-buyer");
        MainActivity main = main();
        click(main.findViewById(R.id.rl_my));
        TextView waitPay = main.findViewById(R.id.tv_wait_pay_count);
        // The order counts arrive after the tab opens, so the test polls until the
        // waiting-for-payment count reads "1".
        waitFor(() -> "1".equals(waitPay.getText().toString()));
        assertFalse(main.findViewById(R.id.tv_wait_send).isShown());   // seed: no order waiting to be sent

        // Each order entry opens orderListPageUrl with the status appended: 4 for awaiting
        // receipt, 0 for all orders.
        click(main.findViewById(R.id.rl_wait_receipt));
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(ApiUrls.orderListPageUrl + "4", orders.getStringExtra("PARAM_WEB_URL"));
        click(main.findViewById(R.id.rl_shop_order));
        orders = shadowOf(main).getNextStartedActivity();
        assertEquals(ApiUrls.orderListPageUrl + "0", orders.getStringExtra("PARAM_WEB_URL"));

        WebViewActivity list = start(WebViewActivity.class, orders);
        CustomBridgeWebView web = list.findViewById(R.id.webview);
        assertEquals(ApiUrls.orderListPageUrl + "0", shadowOf(web).getLastLoadedUrl());
        // HytChangeOrder reloads the same web view with the new status appended, for example
        // status 2 gives orderListPageUrl + "2".
        pageSends(web, "{\"name\":\"HytChangeOrder\",\"data\":{\"status\":2}}");
        assertEquals(ApiUrls.orderListPageUrl + "2", shadowOf(web).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- job 63: web pages and their bridge actions

    @Test
    public void aWebPageTakesAPhotoAndUploadsIt() throws Exception {
        WebViewActivity page = start(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("PARAM_WEB_TITLE", "企业认证").putExtra("PARAM_WEB_URL", ApiUrls.getMobileBaseUrl() + "auth.html"));
        CustomBridgeWebView web = page.findViewById(R.id.webview);
        // HytImageWebView starts TakePhotoUtil for a result. leftBtn.name, here "license", is sent
        // back with the upload.
        pageSends(web, "{\"name\":\"HytImageWebView\",\"data\":{\"leftBtn\":{\"name\":\"license\"}}}");
        ShadowActivity.IntentForResult photo = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(TakePhotoUtil.class.getName(), photo.intent.getComponent().getClassName());

        File file = new File(app.getCacheDir(), "license.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("photo bytes".getBytes(StandardCharsets.UTF_8));
        }
        // The photo screen is answered with the path of a file written just before, as if a photo
        // had been taken.
        shadowOf(page).receiveResult(photo.intent, Activity.RESULT_OK, new Intent().putExtra("photoUrl", file.getPath()));
        // The upload finishes in the background. Its answer reaches the page as a
        // javascript:photoFun(...) call, which the test waits for.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:photoFun("));
        // The regex keeps only the argument. For example,
        // javascript:photoFun({"name":"license","data":"..."}) becomes the JSON object, and its
        // data is the uploaded file's URL, read back to compare bytes.
        JSONObject args = new JSONObject(shadowOf(web).getLastLoadedUrl().replaceAll("^javascript:photoFun\\((.*)\\)$", "$1"));
        assertEquals("license", args.getString("name"));
        try (InputStream in = new URL(args.getString("data")).openStream()) {
            assertEquals("photo bytes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void webPagesCallShareCloseAndRefreshThePreviousPage() throws Exception {
        String url = ApiUrls.getMobileBaseUrl() + "store.html?store_id=101";
        ActivityController<WebViewActivity> first = screen(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("PARAM_WEB_TITLE", "店铺").putExtra("PARAM_WEB_URL", url));
        CustomBridgeWebView firstWeb = first.get().findViewById(R.id.webview);
        // the call asks for the permission at the tap and is placed once it is granted
        pageSends(firstWeb, "{\"name\":\"HytCallPhone\",\"data\":{\"phone\":\"13800000002\"}}");
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.warm_call_num) + "13800000002", text(call, R.id.tv_content));
        click(call.findViewById(R.id.tv_confirm));
        // Confirming the call asks for CALL_PHONE with request code 1. The call is placed only
        // when that code comes back granted.
        assertEquals(1, shadowOf(first.get()).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        first.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        // The first page is paused before RecordActivity starts over it.
        first.pause();
        RecordActivity record = start(RecordActivity.class,
                new Intent(app, RecordActivity.class).putExtra("url", ApiUrls.getMobileBaseUrl() + "recorded.html"));
        CustomBridgeWebView web = record.findViewById(R.id.webview);
        assertEquals(ApiUrls.getMobileBaseUrl() + "recorded.html", shadowOf(web).getLastLoadedUrl());

        // HytShare with an empty image src still reports success through a toast.
        pageSends(web, "{\"name\":\"HytShare\",\"data\":{\"title\":\"会议回顾\",\"leftBtn\":{\"data\":{\"src\":\"\",\"dec\":\"回顾\"}}}}");
        assertEquals(str(R.string.share_success), toast());

        // Loading another URL first means the assertion below can only pass if HytUpdate really
        // reloaded the previous page's address.
        firstWeb.loadUrl("javascript:scrollTo(0)");
        pageSends(web, "{\"name\":\"HytUpdate\",\"data\":{}}");
        assertEquals(url, shadowOf(firstWeb).getLastLoadedUrl());

        // HytCloseWebView finishes the page that sent it.
        pageSends(web, "{\"name\":\"HytCloseWebView\",\"data\":{}}");
        assertTrue(record.isFinishing());
    }

    @Test
    public void theH5PageLoadsItsUrlAndGoesBackOnePage() {
        H5Activity h5 = start(H5Activity.class, new Intent(app, H5Activity.class)
                .putExtra("url", ApiUrls.getMobileBaseUrl() + "login-agreement.html").putExtra("title", "注册协议"));
        CustomBridgeWebView web = h5.findViewById(R.id.web_view);
        assertEquals(ApiUrls.getMobileBaseUrl() + "login-agreement.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("注册协议", text(h5, R.id.tv_title));
        // While the web view can go back, the back button steps back one page and the activity
        // stays. Once it cannot, the same button finishes the activity.
        shadowOf(web).setCanGoBack(true);
        click(h5.findViewById(R.id.rl_back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(h5.isFinishing());
        shadowOf(web).setCanGoBack(false);
        click(h5.findViewById(R.id.rl_back));
        assertTrue(h5.isFinishing());
    }

    @Test
    public void aDeepLinkToAnUnknownPageOpensTheHomeScreen() {
        // An info_page that is out of range, like 5, or not a number, like "home", falls back to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), deepLink("info_page=5").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), deepLink("info_page=home").getComponent().getClassName());
    }

    /** A tel: link in a page opens the dialer once. */
    @Test
    public void aTelLinkInAPageOpensTheDialerOnce() {
        // The page's WebViewClient handles tel: links. It returns true and starts ACTION_DIAL,
        // unlike the bridge's call, which uses ACTION_CALL.
        WebViewActivity web = webPage();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        CustomBridgeWebView view = web.findViewById(R.id.webview);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:13800000002"));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
        // A second read returns null, which shows only one dial intent was started.
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    /** With no running task to look at, an opened notification brings up MainActivity with its target. */
    @Test
    public void anOpenedNotificationWithNoRunningTaskOpensMain() {
        // An empty task list is handled like the app being in the background: MainActivity is
        // started, and the inquiry id is copied onto its intent.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());
        Intent toMain = opened(4, ",\"enquiry_id\":\"403\"");
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("403", toMain.getStringExtra("inquiryId"));
    }
}
