/*
 * Robolectric tests that drive the account screens end to end: appeal, profile, password and phone
 * change, logout, contact us and the "my" tab. They run against the test server provided by the
 * serverAndScreens rule from TestSupport, whose start, type, click, toast, waitFor and server
 * helpers the tests use. Each test creates or logs into accounts through server calls, steps
 * through the screens by starting each captured intent itself, and asserts on both the UI and the
 * server's stored user data. The shared helpers create users, log in through the app's HttpHelper,
 * fetch the latest SMS code, and answer photo requests with a small cache file instead of running
 * TakePhotoUtil.
 */
package com.telnonia.hongyantub2b;

import static com.telnonia.hongyantub2b.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnonia.hongyantub2b.activity.AccountAppealActivity;
import com.telnonia.hongyantub2b.activity.AccountAppealSuccessActivity;
import com.telnonia.hongyantub2b.activity.AccountSecurityActivity;
import com.telnonia.hongyantub2b.activity.Auth4ChangeAccountActivity;
import com.telnonia.hongyantub2b.activity.ChangeAccountSuccessActivity;
import com.telnonia.hongyantub2b.activity.ChangePswActivity;
import com.telnonia.hongyantub2b.activity.ChangePswOrAccountActivity;
import com.telnonia.hongyantub2b.activity.ChangeQQorEmailActivity;
import com.telnonia.hongyantub2b.activity.CheckAppealCodeActivity;
import com.telnonia.hongyantub2b.activity.ContactUsActivity;
import com.telnonia.hongyantub2b.activity.LoginActivity;
import com.telnonia.hongyantub2b.activity.MainActivity;
import com.telnonia.hongyantub2b.activity.WebViewActivity;
import com.telnonia.hongyantub2b.fragment.TabMyFragment;
import com.telnonia.hongyantub2b.widget.refresh.RefreshDirection;
import com.telnonia.hongyantub2b.activity.MyAccountActivity;
import com.telnonia.hongyantub2b.activity.SetPhone4ChangeAccountActivity;
import com.telnonia.hongyantub2b.activity.SettingActivity;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.http.entity.CommonResult;
import com.telnonia.hongyantub2b.http.rx.HttpHelper;
import com.telnonia.hongyantub2b.imagelib.PhotoActivity;
import com.telnonia.hongyantub2b.util.EncryptUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.TakePhotoUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

/** Jobs 12 and 15-20: account appeal, profile, password and phone change, log out, contact us, about/shop/certification. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsJobsTest {

    /**
     * The rule from TestSupport wraps every test, so each one runs with the server and screen
     * helpers ready.
     */
    @Rule
    public final TestRule server = serverAndScreens();

    // ---- job 12: appeal a lost account ----

    @Test
    public void appealUploadsBothPhotosAndSubmitsWithTheSmsCode() throws Exception {
        // A fresh random phone keeps this test's SMS codes apart from the fixed accounts used
        // elsewhere.
        String phone = randomPhone();
        AccountAppealActivity a = start(AccountAppealActivity.class, null);
        type(a, R.id.et_personal_user_name, "陈申诉");
        type(a, R.id.et_id_num, "110101199202023333");
        // "12345" is not accepted as a contact number; confirm still goes through and is answered
        // with the warm_num_count toast below.
        type(a, R.id.et_contact_num, "12345");
        takePhoto(a, R.id.iv_personal_front);
        // With one of the two ID photos set, confirm stays disabled.
        assertFalse(a.findViewById(R.id.tv_confirm).isEnabled());
        takePhoto(a, R.id.iv_personal_back);
        waitFor(() -> a.findViewById(R.id.tv_confirm).isEnabled());
        click(a.findViewById(R.id.tv_confirm));
        assertEquals(str(R.string.warm_num_count), toast());

        type(a, R.id.et_contact_num, phone);
        click(a.findViewById(R.id.tv_confirm));
        // Both photos were uploaded before this screen starts, so their server URLs travel in the
        // extras.
        Intent next = waitStarted(CheckAppealCodeActivity.class);
        assertTrue(next.getStringExtra("file_face").contains("/uploads/"));
        assertTrue(next.getStringExtra("file_back").contains("/uploads/"));
        // Started activities are only recorded, so the test starts the next screen itself from the
        // captured intent.
        CheckAppealCodeActivity check = start(CheckAppealCodeActivity.class, next);
        String code = lastSms(phone);
        // wrong() gives a code that differs from the real one, so the server rejects it.
        type(check, R.id.et_code, wrong(code));
        click(check.findViewById(R.id.btn_complete));
        waitFor(() -> "短信验证码错误".equals(toast()));
        type(check, R.id.et_code, code);
        click(check.findViewById(R.id.btn_complete));
        waitStarted(AccountAppealSuccessActivity.class);
        assertTrue(toast().startsWith("申诉已提交"));
    }

    @Test
    public void companyAppealNeedsLicenceAndAgentBookAndADeletedPhotoTurnsConfirmOff() throws Exception {
        AccountAppealActivity a = start(AccountAppealActivity.class, null);
        click(a.findViewById(R.id.rl_choose_type));
        // rl_document in the type dialog switches the form to a company, hiding the personal photo
        // area.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_document));
        assertEquals(str(R.string.company), text(a, R.id.tv_identity));
        assertEquals(View.GONE, a.findViewById(R.id.ll_personal_pic).getVisibility());
        type(a, R.id.et_company_name, "申诉贸易有限公司");
        type(a, R.id.et_social_code, "91110000MA00000001");
        type(a, R.id.et_company_user_name, "周经办");
        type(a, R.id.et_contact_num, randomPhone());
        takePhoto(a, R.id.iv_business_license);
        takePhoto(a, R.id.rl_agent_book);
        waitFor(() -> a.findViewById(R.id.tv_confirm).isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_agent_book).getVisibility());

        // a filled slot opens the preview; deleting the photo there empties the slot again
        click(a.findViewById(R.id.iv_business_license));
        Intent preview = waitStarted(PhotoActivity.class);
        // The preview answers with fromLookPic = true, which empties the licence slot, so confirm
        // turns off again.
        shadowOf(a).receiveResult(preview, Activity.RESULT_OK, new Intent().putExtra("fromLookPic", true));
        assertFalse(a.findViewById(R.id.tv_confirm).isEnabled());
    }

    // ---- job 15: edit the profile ----

    @Test
    public void profileEditsAvatarGenderEmailAndQq() throws Exception {
        String[] user = newUser("abc123");
        // Saving the token acts as a login for the screens that follow.
        App.getInstance().saveToken(user[1]);
        SettingActivity settings = start(SettingActivity.class, null);
        waitFor(() -> user[0].equals(text(settings, R.id.tv_user_name)));
        click(settings.findViewById(R.id.rl_icon));
        MyAccountActivity my = start(MyAccountActivity.class, waitStarted(MyAccountActivity.class));
        assertEquals(str(R.string.secrecy), text(my, R.id.tv_gender));

        click(my.findViewById(R.id.rl_gender));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_woman));
        // The server stores the gender choice as sex = 2; the result is read from the nested
        // data.data object.
        waitFor(() -> server("User.GetUser", "token", user[1]).getAsJsonObject("data").getAsJsonObject("data").get("sex").getAsInt() == 2);

        // An empty value is refused with a toast, and the edit screen stays open, so no result is
        // passed back.
        editField(my, R.id.rl_mail, "");
        assertEquals(str(R.string.warm_input_change_content), toast());
        editField(my, R.id.rl_mail, "me@example.com");
        editField(my, R.id.rl_qq, "777888");
        waitFor(() -> "777888".equals(userField(user[1], "qq")));
        assertEquals("me@example.com", userField(user[1], "email"));

        click(my.findViewById(R.id.rl_icon));
        Intent take = waitStarted(TakePhotoUtil.class);
        // The avatar upload is driven by a photoUrl result pointing at a cache file, without
        // opening the camera screen.
        shadowOf(my).receiveResult(take, Activity.RESULT_OK, new Intent().putExtra("photoUrl", photo(my, "face.jpg")));
        waitFor(() -> userField(user[1], "avatar").contains("/uploads/"));
    }

    // ---- job 16: change the password ----

    @Test
    public void passwordChangeWorksAtTheNextLogin() throws Exception {
        String[] user = newUser("old123");
        App.getInstance().saveToken(user[1]);
        Context ctx = RuntimeEnvironment.getApplication();
        // The phone and password are saved the way a login saves them, so the password change must
        // overwrite "pwd".
        SpUtils.putString(ctx, "phone", user[0]);
        SpUtils.putString(ctx, "pwd", "old123");
        AccountSecurityActivity safe = start(AccountSecurityActivity.class, null);
        // A null loadingDialog signals that the user data has loaded and the rows can be used.
        waitFor(() -> safe.loadingDialog == null);
        click(safe.findViewById(R.id.rl_change_psw));
        Intent verify = waitStarted(ChangePswOrAccountActivity.class);
        assertEquals(user[0], verify.getStringExtra("phone_num"));
        ChangePswOrAccountActivity step1 = start(ChangePswOrAccountActivity.class, verify);
        // The middle four digits are masked: 13912345678 shows as 139****5678.
        assertEquals(user[0].substring(0, 3) + "****" + user[0].substring(7), text(step1, R.id.tv_user_name));
        String code = smsAfterClick(step1, user[0]);
        type(step1, R.id.et_sms_vcode, wrong(code));
        click(step1.findViewById(R.id.btn_next));
        waitFor(() -> "短信验证码错误".equals(toast()));
        type(step1, R.id.et_sms_vcode, code);
        click(step1.findViewById(R.id.btn_next));
        ChangePswActivity step2 = start(ChangePswActivity.class, waitStarted(ChangePswActivity.class));
        type(step2, R.id.et_set_paw, "new456");
        // Mismatched entries are refused locally with not_same_psw.
        type(step2, R.id.et_set_paw_again, "new457");
        click(step2.findViewById(R.id.btn_confirm));
        assertEquals(str(R.string.not_same_psw), toast());
        type(step2, R.id.et_set_paw_again, "new456");
        click(step2.findViewById(R.id.btn_confirm));
        waitFor(step2::isFinishing);
        assertEquals(str(R.string.set_psw_success), toast());

        // the next (automatic) login reads the saved phone and password, as MainActivity does
        assertEquals(0, login(SpUtils.getString(ctx, "phone", null), SpUtils.getString(ctx, "pwd", null)).getCode());
        assertEquals("账号或密码错误", login(user[0], "old123").getMsg());
    }

    @Test
    public void newPasswordIsCheckedHereAndAStaleCodeByTheServer() {
        String[] user = newUser("sta123");
        // A type "4" SMS is sent, and the screen gets the encrypted phone plus a wrong code, so
        // any rejection has to come from the server.
        server("SendSms.SendSmsByTpl", "phone", user[0], "type", "4");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChangePswActivity.class)
                .putExtra("phone", user[0]).putExtra("validateCode", EncryptUtils.encrypt(user[0] + wrong(lastSms(user[0]))));
        ChangePswActivity set = start(ChangePswActivity.class, start);
        // "abc" is refused locally with set_paw_warm before any request.
        type(set, R.id.et_set_paw, "abc");
        type(set, R.id.et_set_paw_again, "abc");
        click(set.findViewById(R.id.btn_confirm));
        assertEquals(str(R.string.set_paw_warm), toast());
        type(set, R.id.et_set_paw, "abc456");
        type(set, R.id.et_set_paw_again, "abc456");
        click(set.findViewById(R.id.btn_confirm));
        waitFor(() -> "验证码错误或已失效".equals(toast()));
        // After the server's refusal the screen stays open, and the old password remains
        // unchanged.
        assertFalse(set.isFinishing());
        assertEquals("账号或密码错误", login(user[0], "abc456").getMsg());
    }

    // ---- job 17: change the phone ----

    @Test
    public void phoneChangeMakesTheNewPhoneTheLogin() throws Exception {
        String[] user = newUser("pho123");
        String newPhone = randomPhone();
        App.getInstance().saveToken(user[1]);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChangePswOrAccountActivity.class)
                .putExtra("phone_num", user[0]).putExtra("isChangePsw", false);
        ChangePswOrAccountActivity step1 = start(ChangePswOrAccountActivity.class, start);
        type(step1, R.id.et_sms_vcode, smsAfterClick(step1, user[0]));
        click(step1.findViewById(R.id.btn_next));
        // a new account is not verified: straight to the new phone
        SetPhone4ChangeAccountActivity step2 = start(SetPhone4ChangeAccountActivity.class,
                waitStarted(SetPhone4ChangeAccountActivity.class));
        // 13800000001 is an existing account, so the server answers that it is already registered.
        type(step2, R.id.et_new_phone, "13800000001");
        type(step2, R.id.et_code, smsAfterClick(step2, "13800000001"));
        click(step2.findViewById(R.id.btn_next));
        waitFor(() -> "该手机号已注册".equals(toast()));
        // "get code" is locked for 60 s after a send
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        assertFalse(((TextView) step2.findViewById(R.id.tv_get_code)).isSelected());
        type(step2, R.id.et_new_phone, newPhone);
        type(step2, R.id.et_code, smsAfterClick(step2, newPhone));
        click(step2.findViewById(R.id.btn_next));
        Intent done = waitStarted(ChangeAccountSuccessActivity.class);
        ChangeAccountSuccessActivity success = start(ChangeAccountSuccessActivity.class, done);
        click(success.findViewById(R.id.tv_complete));
        waitStarted(LoginActivity.class);
        Context ctx = RuntimeEnvironment.getApplication();
        // Finishing the change clears the token and stores the new phone for the next login; the
        // old phone no longer logs in.
        assertEquals("", App.getInstance().getToken());
        assertEquals(newPhone, SpUtils.getString(ctx, "phone", null));
        assertEquals(0, login(newPhone, "pho123").getCode());
        assertEquals("账号或密码错误", login(user[0], "pho123").getMsg());
    }

    @Test
    public void verifiedUserMustMatchTheRealNameBeforeTheNewPhone() {
        // This fixed account is a verified personal user (user_type 1), so the real-name check
        // screen comes first.
        App.getInstance().saveToken(loginToken("13800000001", "buyer123"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Auth4ChangeAccountActivity.class).putExtra("user_type", 1);
        Auth4ChangeAccountActivity auth = start(Auth4ChangeAccountActivity.class, start);
        type(auth, R.id.et_name, "张采购");
        // A wrong ID number makes the server reply that the verification details do not match.
        type(auth, R.id.et_id_num, "110101199001019999");
        click(auth.findViewById(R.id.btn_next));
        waitFor(() -> "认证信息不一致".equals(toast()));
        type(auth, R.id.et_id_num, "110101199001011234");
        click(auth.findViewById(R.id.btn_next));
        // The user_type extra is handed on to the new-phone screen.
        assertEquals(1, waitStarted(SetPhone4ChangeAccountActivity.class).getIntExtra("user_type", 0));
    }

    // ---- job 18: log out ----

    @Test
    public void settingsLogoutEndsTheSessionOnTheServer() {
        String[] user = newUser("out123");
        App.getInstance().saveToken(user[1]);
        Context ctx = RuntimeEnvironment.getApplication();
        SpUtils.putString(ctx, "pwd", "out123");
        SettingActivity settings = start(SettingActivity.class, null);
        click(settings.findViewById(R.id.tv_logout));
        // Cancelling the confirm dialog keeps the session.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertEquals(user[1], App.getInstance().getToken());
        click(settings.findViewById(R.id.tv_logout));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(settings::isFinishing);
        assertEquals("", App.getInstance().getToken());
        assertNull(SpUtils.getString(ctx, "pwd", null));
        // The server's ret 800 for the old token shows the session was ended there, not just
        // locally.
        assertEquals(800, server("User.GetUser", "token", user[1]).get("ret").getAsInt());
    }

    @Test
    public void pageLogoutUnbindsPushInMainActivity() {
        String[] user = newUser("web123");
        // The user id is needed to read the push-binding count from the server's Stub.Jpush call.
        String userId = server("User.GetUser", "token", user[1]).getAsJsonObject("data").getAsJsonObject("data").get("id").getAsString();
        MainActivity main = startMain(user[0], "web123");
        waitFor(() -> server("Stub.Jpush", "user_id", userId).getAsJsonObject("data").getAsJsonObject("data").get("count").getAsInt() > 0);
        View my = myTab(main);
        waitFor(() -> user[0].equals(text(my, R.id.tv_user_name)));
        // This feeds the page's HytOutLogin bridge message straight into MainActivity, as a web
        // page would send it.
        main.handleJsMessage(js("{\"name\":\"HytOutLogin\",\"data\":{}}"));
        assertEquals("", App.getInstance().getToken());
        assertNull(SpUtils.getString(main, "pwd", null));
        idle();   // EVENT_USER_LOGOUT reaches the tab through the main looper
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_logout_view).getVisibility());
        waitFor(() -> server("Stub.Jpush", "user_id", userId).getAsJsonObject("data").getAsJsonObject("data").get("count").getAsInt() == 0);
    }

    // ---- job 19: contact us ----

    @Test
    public void contactUsOpensFromSettingsWithItsEmptiedLinks() {
        App.getInstance().saveToken(loginToken("13800000002", "seller123"));
        SettingActivity settings = start(SettingActivity.class, null);
        click(settings.findViewById(R.id.rl_contact_us));
        ContactUsActivity contact = start(ContactUsActivity.class, waitStarted(ContactUsActivity.class));
        assertEquals(str(R.string.contact_us), text(contact, R.id.tv_actionbar_title));
        // the phone and e-mail strings are emptied (hidden strings): their links cover no text
        CharSequence shown = ((TextView) contact.findViewById(R.id.tv_contact)).getText();
        // The contact text shown is empty.
        assertEquals("", shown.toString());
        if (shown instanceof Spanned) {
            for (ClickableSpan span : ((Spanned) shown).getSpans(0, shown.length(), ClickableSpan.class)) {
                // Each clickable link covers an empty range, so its start equals its end.
                assertEquals(((Spanned) shown).getSpanStart(span), ((Spanned) shown).getSpanEnd(span));
            }
        }
    }

    // ---- job 20: about us, create a shop, certification ----

    @Test
    public void myTabOpensAboutShopAndTheCertificationPageForTheStatus() {
        MainActivity main = startMain("13800000002", "seller123");
        View my = myTab(main);
        waitFor(() -> "已认证".equals(text(my, R.id.tv_auth_status)));
        assertEquals(str(R.string.company_auth), text(my, R.id.tv_auth));
        // The seller account is company-certified, so the certification row opens the authenticate
        // page.
        webPage(my, R.id.rl_about_us, ApiUrls.aboutPageUrl);
        webPage(my, R.id.rl_create_shop, ApiUrls.vipShopPageUrl);
        webPage(my, R.id.rl_auth, ApiUrls.authenticatePageUrl);

        // a personal user goes to the page for the verification status
        App.getInstance().saveToken(loginToken("13800000001", "buyer123"));
        // After the token switch, calling onRefresh(TOP) directly reloads the tab for the personal
        // user, whose status is under review.
        fragment(main, TabMyFragment.class).onRefresh(RefreshDirection.TOP);
        waitFor(() -> "审核中".equals(text(my, R.id.tv_auth_status)));
        webPage(my, R.id.rl_auth, ApiUrls.vipAttestationCensorPageUrl);
    }

    @Test
    public void myTabSendsAGuestToLoginBeforeCreatingAShop() {
        // Without a saved phone no automatic login happens, and the tab shows the logged-out view.
        MainActivity main = startMain(null, null);
        View my = myTab(main);
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_logout_view).getVisibility());
        click(my.findViewById(R.id.rl_create_shop));
        waitStarted(LoginActivity.class);
    }

    /** Starts MainActivity after the first run; with a saved phone and password it logs in by itself. */
    static MainActivity startMain(String phone, String pwd) {
        Context ctx = RuntimeEnvironment.getApplication();
        // Setting completeInitApp skips the first-run flow so MainActivity opens directly.
        SpUtils.putBoolean(ctx, "completeInitApp", true);
        if (phone != null) {
            SpUtils.putString(ctx, "phone", phone);
            SpUtils.putString(ctx, "pwd", pwd);
        }
        MainActivity main = start(MainActivity.class, null);
        if (phone != null) {
            // The automatic login has finished once a token is stored.
            waitFor(() -> !android.text.TextUtils.isEmpty(App.getInstance().getToken()));
        }
        return main;
    }

    /** Switches to the "my" tab and returns its view. */
    static View myTab(MainActivity main) {
        click(main.findViewById(R.id.rl_my));
        return fragment(main, TabMyFragment.class).getView();
    }

    /** Taps a row and waits for the web page screen with the URL (answers to earlier taps may open pages too). */
    static void webPage(View tab, int row, String url) {
        click(tab.findViewById(row));
        // Each call to waitStarted consumes queued intents, so waitFor keeps taking
        // WebViewActivity starts until one carries the expected URL; earlier ones are skipped.
        waitFor(() -> url.equals(waitStarted(WebViewActivity.class).getStringExtra("PARAM_WEB_URL")));
    }

    // ---- helpers ----

    private static final Random RND = new Random();

    static String randomPhone() {
        // "139" plus eight zero-padded digits makes 11 digits; nextInt returning 42 gives
        // 13900000042.
        return "139" + String.format("%08d", RND.nextInt(100000000));
    }

    static String wrong(String code) {
        // Always differs from the real code: "000000" maps to "111111", and every other code maps
        // to "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Registers a fresh personal account on the server: {phone, token}. */
    static String[] newUser(String pwd) {
        String phone = randomPhone();
        server("SendSms.SendSmsByTpl", "phone", phone, "type", "1");
        // Registration needs the code of the type "1" SMS just sent, and the password encrypted
        // the same way the app encrypts it.
        JsonObject r = server("Indexs.Register", "phone", phone, "code", lastSms(phone), "type", "1", "pwd", EncryptUtils.encrypt(pwd));
        // The token is read from the nested data.data object of the reply.
        return new String[]{phone, r.getAsJsonObject("data").getAsJsonObject("data").get("token").getAsString()};
    }

    static String loginToken(String phone, String pwd) {
        JsonObject r = server("Indexs.LoginByPwd", "phone", phone, "pwd", EncryptUtils.encrypt(pwd));
        return r.getAsJsonObject("data").getAsJsonObject("data").get("token").getAsString();
    }

    static String lastSms(String phone) {
        return server("Stub.LastSms", "phone", phone).getAsJsonObject("data").getAsJsonObject("data").get("code").getAsString();
    }

    static String userField(String token, String key) {
        JsonObject d = server("User.GetUser", "token", token).getAsJsonObject("data").getAsJsonObject("data");
        return d.get(key).getAsString();
    }

    /** Logs in through the app's own Retrofit call (HttpHelper.userLoginByPwd), as the login screens do. */
    @SuppressWarnings("unchecked")
    static CommonResult<java.util.Map<String, String>> login(String phone, String pwd) {
        Object[] out = new Object[1];
        // Either the result or the error lands in out[0]. An error cannot be cast to CommonResult,
        // so the cast throws and the test fails.
        HttpHelper.INSTANCE().userLoginByPwd(phone, pwd, "1").subscribe(r -> out[0] = r, e -> out[0] = e);
        waitFor(() -> out[0] != null);
        return (CommonResult<java.util.Map<String, String>>) out[0];
    }

    /** Taps "get code": the Geetest stand-in passes, the server sends the SMS; returns its code. */
    static String smsAfterClick(Activity a, String phone) {
        // The reply is snapshotted before the tap so the wait ends only when a new SMS has been
        // sent.
        String before = server("Stub.LastSms", "phone", phone).toString();
        click(a.findViewById(R.id.tv_get_code));
        waitFor(() -> !before.equals(server("Stub.LastSms", "phone", phone).toString()));
        // The selected state marks the start of the resend countdown.
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_get_code)).isSelected());
        return lastSms(phone);
    }

    static void takePhoto(Activity a, int id) throws Exception {
        click(a.findViewById(id));
        Intent take = waitStarted(TakePhotoUtil.class);
        // The photo slots ask TakePhotoUtil for a 300px width.
        assertEquals(300, take.getIntExtra("width", 0));
        // Answers with photoUrl as TakePhotoUtil would; the file is named after the view id so
        // each slot gets its own file.
        shadowOf(a).receiveResult(take, Activity.RESULT_OK, new Intent().putExtra("photoUrl", photo(a, id + ".jpg")));
        // The upload started by the result shows a loading dialog; it is null again once the
        // upload has finished.
        waitFor(() -> ((BaseActivity) a).loadingDialog == null);
    }

    static String photo(Context c, String name) throws Exception {
        File f = new File(c.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(f)) {
            // Writes a fixed four-byte file.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return f.getAbsolutePath();
    }

    /** Opens ChangeQQorEmailActivity from the row, types the value and returns its result. */
    static void editField(Activity a, int row, String value) {
        click(a.findViewById(row));
        Intent edit = waitStarted(ChangeQQorEmailActivity.class);
        ChangeQQorEmailActivity e = start(ChangeQQorEmailActivity.class, edit);
        type(e, R.id.et_content, value);
        click(e.findViewById(R.id.tv_confirm));
        // Only an accepted value finishes the screen, so only then is its result delivered back to
        // the calling screen.
        if (e.isFinishing()) {
            shadowOf(a).receiveResult(edit, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        }
    }

    /** Waits until a screen of the class is started and returns its intent. */
    static Intent waitStarted(Class<?> c) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // getNextStartedActivity removes each intent it returns, so non-matching starts are
            // discarded and cannot be found by a later call.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // found[0] is set only once waitFor has seen a matching start.
        return found[0];
    }

    @Test
    public void appealSwitchedToACompanyTurnsConfirmOffUntilTheCompanyFormIsFilled() throws Exception {
        AccountAppealActivity a = start(AccountAppealActivity.class, null);
        type(a, R.id.et_personal_user_name, "陈申诉");
        type(a, R.id.et_id_num, "110101199202023333");
        type(a, R.id.et_contact_num, randomPhone());
        takePhoto(a, R.id.iv_personal_front);
        takePhoto(a, R.id.iv_personal_back);
        waitFor(() -> a.findViewById(R.id.tv_confirm).isEnabled());
        click(a.findViewById(R.id.rl_choose_type));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_document));
        // Switching to a company empties the form requirements, so confirm turns off even after
        // both personal photos were set.
        assertFalse(a.findViewById(R.id.tv_confirm).isEnabled());
    }

    @Test
    public void accountSecurityOpensNoChangeWithoutTheUser() {
        // An unknown token means no user is loaded, so neither change row opens a screen.
        App.getInstance().saveToken("expired-token");
        AccountSecurityActivity safe = start(AccountSecurityActivity.class, null);
        waitFor(() -> safe.loadingDialog == null);
        click(safe.findViewById(R.id.rl_change_psw));
        click(safe.findViewById(R.id.rl_change_account));
        assertNull(shadowOf(safe).getNextStartedActivity());
    }
}
