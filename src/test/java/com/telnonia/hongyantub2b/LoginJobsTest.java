/*
 * Drives the login, registration, WeChat-binding and password-reset screens under Robolectric by
 * typing into fields and clicking buttons, then checks the toasts shown, the screens started and
 * the user the server returns for the saved token. No code is delivered to a phone, so each SMS
 * code is read back from the server's record for that phone (Stub.LastSms). Flows that need a code
 * call sendCode and type what it returns, often after first typing a deliberately wrong one. Flows
 * across several screens are chained by catching the Intent one activity started and starting the
 * next activity with it by hand. The code a test saves through App's token is what later lets
 * userOf look up the logged-in account.
 */
package com.telnonia.hongyantub2b;

import static com.telnonia.hongyantub2b.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.telnonia.hongyantub2b.activity.BindWeChatActivity;
import com.telnonia.hongyantub2b.activity.CheckPhone4BindWeChatActivity;
import com.telnonia.hongyantub2b.activity.ForgetPwdActivity;
import com.telnonia.hongyantub2b.activity.LoginActivity;
import com.telnonia.hongyantub2b.activity.Register4BindWeChatActivity;
import com.telnonia.hongyantub2b.activity.RegisterActivity;
import com.telnonia.hongyantub2b.activity.UpdatePwdActivity;
import com.telnonia.hongyantub2b.activity.WebViewActivity;
import com.telnonia.hongyantub2b.fragment.LoginByPhoneFragment;
import com.telnonia.hongyantub2b.fragment.LoginByPswFragment;
import com.telnonia.hongyantub2b.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Jobs 5, 6, 8, 9, 10, 11: password, SMS and WeChat login, WeChat binding, register, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {


    @Rule
    public final TestRule server = serverAndScreens();

    private LoginActivity openLogin() {
        return start(LoginActivity.class, null);
    }

    /** Clicks and waits for the next toast; returns its text. */
    private static String clickForToast(View root, int id) {
        // The count is taken before the click, so the wait ends only on a toast this click raised;
        // a click that shows no toast never satisfies it.
        int n = ShadowToast.shownToastCount();
        click(root.findViewById(id));
        waitFor(() -> ShadowToast.shownToastCount() > n);
        return toast();
    }

    /** The SMS code the server "sent" to the phone, or null. */
    private static String lastSms(String phone) {
        // The reply's data object carries its own code, where 0 means a code is on record for the
        // phone; the SMS code itself sits one level deeper, in data.data.code, and is read as a
        // string.
        JsonObject d = server("Stub.LastSms", "phone", phone).getAsJsonObject("data");
        return d.get("code").getAsInt() == 0 ? d.getAsJsonObject("data").get("code").getAsString() : null;
    }

    /** Taps "send code" (Geetest first) and returns the code the server then sent. */
    private static String sendCode(View root, String phone) {
        // Reading the code on record before the tap lets the assertion below prove that this tap
        // sent a new one, not a code left from an earlier send to the same phone.
        String before = lastSms(phone);
        // Only the toast's arrival matters here, so that the code is read again after the tap; its
        // text is not checked.
        clickForToast(root, R.id.btn_send_vcode);
        String code = lastSms(phone);
        assertFalse(code == null || code.equals(before));
        return code;
    }

    /**
     * User.GetUser takes the token, and the user record is nested in data.data; the tests read
     * phone, user_type, weixin_is_bind and company_name from it.
     */
    private static JsonObject userOf(String token) {
        return server("User.GetUser", "token", token).getAsJsonObject("data").getAsJsonObject("data");
    }

    /** Waits for the activity's next screen, which must be of the expected class. */
    private static Intent nextStarted(Activity a, Class<?> expected) {
        // Peeking leaves the Intent queued, so next can still take it and check its class once the
        // activity has started something.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a, expected);
    }

    @Test
    public void job5_passwordLogin_geetestAfterThreeFailures() throws Exception {
        LoginActivity a = openLogin();
        View v = fragment(a, LoginByPswFragment.class).getView();
        // With both fields empty, the button gives the account prompt from resources rather than a
        // server error.
        assertEquals(a.getString(R.string.please_input_right_account), clickForToast(v, R.id.btn_login));
        type(v, R.id.et_account, "13800000002");
        type(v, R.id.et_password, "wrong99");
        // Each of the three wrong passwords gets the server's error toast, and these failures are
        // what send the fourth attempt through the extra verification step checked below.
        for (int i = 0; i < 3; i++) assertEquals("账号或密码错误", clickForToast(v, R.id.btn_login));
        // A snapshot of the last code, so that a new one can be detected after the fourth try.
        String smsBefore = lastSms("13800000002");
        type(v, R.id.et_password, "seller123");
        click(v.findViewById(R.id.btn_login));
        // The login screen finishing is the success signal; the password and token checks below
        // only hold after it.
        waitFor(a::isFinishing);
        // The fourth try went through the Geetest check (its verify step sends a type-10 code).
        assertFalse(lastSms("13800000002").equals(smsBefore));
        // The password that was accepted is saved under the key "pwd".
        assertEquals("seller123", SpUtils.getString(a, "pwd", null));
        assertEquals("13800000002", userOf(App.getInstance().getToken()).get("phone").getAsString());
    }

    @Test
    public void job6_smsLoginRegistersANewPhone() throws Exception {
        String phone = "13900010006";
        LoginActivity a = openLogin();
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The fragment's view is used only after the tab switch has set its visible hint.
        waitFor(() -> fragment(a, LoginByPhoneFragment.class).getUserVisibleHint());
        View v = fragment(a, LoginByPhoneFragment.class).getView();
        // A seven-digit number fails the phone check, so the send-code tap gives the phone prompt.
        type(v, R.id.et_phone, "1390001");
        assertEquals(a.getString(R.string.please_input_right_phone), clickForToast(v, R.id.btn_send_vcode));
        type(v, R.id.et_phone, phone);
        String code = sendCode(v, phone);
        // This makes a wrong code that always has six digits and is never the real one: 123456
        // becomes 123457, and 999999 wraps through 1000000 % 1000000 to 000000.
        type(v, R.id.et_sms_vcode, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        assertEquals("短信验证码错误", clickForToast(v, R.id.btn_login));
        type(v, R.id.et_sms_vcode, code);
        click(v.findViewById(R.id.btn_login));
        waitFor(a::isFinishing);
        // The phone had no account before this test, so finding it saved both locally and on the
        // server shows that the SMS login registered it.
        assertEquals(phone, SpUtils.getString(a, "phone", null));
        assertEquals(phone, userOf(App.getInstance().getToken()).get("phone").getAsString());
    }

    @Test
    public void job8and9_weChatLoginFromPhoneTab_bindsAnExistingAccount_thenLogsInDirectly() throws Exception {
        LoginActivity a = openLogin();
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> fragment(a, LoginByPhoneFragment.class).getUserVisibleHint());
        // The WeChat button on the SMS tab; its flow asks for a phone before binding.
        click(fragment(a, LoginByPhoneFragment.class).getView().findViewById(R.id.ll_login_wechart));
        Intent check = nextStarted(a, CheckPhone4BindWeChatActivity.class);
        // The check screen is started with this Intent, so the Intent must carry the WeChat
        // unionid.
        assertFalse(check.getStringExtra("unionid").isEmpty());

        // Robolectric does not launch the next activity by itself, so each step of the flow is
        // started by hand from the Intent the previous screen sent.
        Activity c = start(CheckPhone4BindWeChatActivity.class, check);
        View v = c.getWindow().getDecorView();
        type(v, R.id.et_phone, "13800000003");
        type(v, R.id.et_sms_vcode, sendCode(v, "13800000003"));
        click(v.findViewById(R.id.btn_next));
        Intent bind = nextStarted(c, BindWeChatActivity.class);

        Activity b = start(BindWeChatActivity.class, bind);
        // The bind screen shows the phone masked, keeping its first three and last four digits.
        assertEquals("138****0003", text(b, R.id.tv_phone_num));
        assertEquals(b.getString(R.string.bind_wechat_success), clickForToast(b.getWindow().getDecorView(), R.id.tv_bind));
        assertTrue(userOf(App.getInstance().getToken()).get("weixin_is_bind").getAsBoolean());

        // The same WeChat account now logs in at once, from the password tab's button.
        App.getInstance().saveToken("");
        LoginActivity again = openLogin();
        // This time the password tab's WeChat button is used, and the account bound above logs in
        // with no phone check.
        click(fragment(again, LoginByPswFragment.class).getView().findViewById(R.id.ll_login_wechart));
        waitFor(() -> !App.getInstance().getToken().isEmpty());
        assertEquals("13800000003", userOf(App.getInstance().getToken()).get("phone").getAsString());
        assertTrue(again.isFinishing());
    }

    @Test
    public void job9_weChatOnANewPhoneRegistersAPersonalAccount() throws Exception {
        String phone = "13900010009";
        // The unionid is passed in directly, skipping the login screen.
        Activity c = start(CheckPhone4BindWeChatActivity.class,
                new Intent().putExtra("unionid", "wx-union-a10a-new"));
        View v = c.getWindow().getDecorView();
        type(v, R.id.et_phone, phone);
        String code = sendCode(v, phone);
        type(v, R.id.et_sms_vcode, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        // On this screen a wrong code is reported by the next button, not when the code is sent.
        assertEquals("短信验证码错误", clickForToast(v, R.id.btn_next));
        type(v, R.id.et_sms_vcode, code);
        click(v.findViewById(R.id.btn_next));
        // A phone with no account leads to the registration screen rather than the bind screen.
        Intent reg = nextStarted(c, Register4BindWeChatActivity.class);

        Activity r = start(Register4BindWeChatActivity.class, reg);
        // Choosing personal before binding gives the account user_type 1, the same value the
        // personal register test finds.
        click(r.findViewById(R.id.iv_personal));
        click(r.findViewById(R.id.tv_bind));
        waitFor(() -> !App.getInstance().getToken().isEmpty());
        JsonObject user = userOf(App.getInstance().getToken());
        assertEquals(phone, user.get("phone").getAsString());
        assertEquals(1, user.get("user_type").getAsInt());
        assertTrue(user.get("weixin_is_bind").getAsBoolean());
    }

    @Test
    public void job9_aBlockedPhoneGetsTheCallServiceDialog() {
        Activity c = start(CheckPhone4BindWeChatActivity.class, new Intent().putExtra("unionid", "wx-union-a10a-x"));
        View v = c.getWindow().getDecorView();
        // The test relies on the server refusing this seeded phone, which brings up a dialog
        // instead of a next screen.
        type(v, R.id.et_phone, "13800000004");
        type(v, R.id.et_sms_vcode, sendCode(v, "13800000004"));
        click(v.findViewById(R.id.btn_next));
        waitFor(() -> warmDialog() != null);
        Dialog d = warmDialog();
        // The dialog's title shows the phone masked.
        assertEquals("138****0004", text(d, R.id.tv_title));
        assertNotNull(((TextView) d.findViewById(R.id.tv_content)).getText());
    }

    /**
     * Returns the first dialog that is still showing and whose layout has tv_content, which tells
     * this dialog apart from any others; it is null until one appears, which the wait above polls
     * for.
     */
    private static Dialog warmDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.tv_content) != null) return d;
        return null;
    }

    @Test
    public void job10_registerACompany_thenTheLoginScreenLogsItIn() throws Exception {
        String phone = "13900010010";
        LoginActivity login = openLogin();
        // The action bar's right button opens registration.
        click(login.findViewById(R.id.tv_actionbar_right));
        Intent next = nextStarted(login, RegisterActivity.class);

        RegisterActivity r = start(RegisterActivity.class, next);
        View v = r.getWindow().getDecorView();
        type(v, R.id.et_phone, "13800000002");
        // A phone that already has an account is turned away when the code is sent.
        assertEquals("该手机号已注册", clickForToast(v, R.id.btn_send_vcode));
        type(v, R.id.et_phone, phone);
        type(v, R.id.et_sms_vcode, sendCode(v, phone));
        // With the company name still empty, the next button first asks for the business licence.
        assertEquals(r.getString(R.string.please_input_business_license), clickForToast(v, R.id.btn_next));
        type(v, R.id.et_company_name, "广州红雁化工有限公司");
        // A company name the server already holds is refused.
        assertEquals("该公司名已被注册", clickForToast(v, R.id.btn_next));
        type(v, R.id.et_company_name, "测试新材料有限公司");
        click(v.findViewById(R.id.btn_next));
        // A successful registration opens a web page and closes the register screen.
        Intent done = nextStarted(r, WebViewActivity.class);
        assertTrue(r.isFinishing());
        // The login screen behind logs the new account in with the password it was given.
        waitFor(login::isFinishing);
        JsonObject user = userOf(App.getInstance().getToken());
        assertEquals(phone, user.get("phone").getAsString());
        // user_type 2 marks the company account, against 1 for the personal accounts in the other
        // tests.
        assertEquals(2, user.get("user_type").getAsInt());
        assertEquals("测试新材料有限公司", user.get("company_name").getAsString());
    }

    @Test
    public void job10_registerAPersonalAccount() throws Exception {
        String phone = "13900010011";
        RegisterActivity r = start(RegisterActivity.class, null);
        ((TabLayout) r.findViewById(R.id.tl_register)).getTabAt(1).select();
        assertEquals(View.GONE, r.findViewById(R.id.ll_company_name).getVisibility());
        View v = r.getWindow().getDecorView();
        type(v, R.id.et_phone, phone);
        type(v, R.id.et_sms_vcode, sendCode(v, phone));
        click(v.findViewById(R.id.btn_next));
        // Any started screen is enough here; its class is not checked.
        waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
        assertTrue(r.isFinishing());
        // This flow's token is not checked; the user is looked up by logging in again with a fresh
        // code.
        assertEquals(1, userOfPhone(phone).get("user_type").getAsInt());
    }

    /** Logs in by SMS code at the server, as a test's setup; returns the user. */
    private static JsonObject userOfPhone(String phone) {
        // Each call sends a new type-2 code and logs in with whatever lastSms then reads; the
        // token in the reply's data.data is passed on to userOf.
        server("SendSms.SendSmsByTpl", "type", "2", "phone", phone);
        JsonObject d = server("Indexs.LoginByCode", "phone", phone, "code", lastSms(phone)).getAsJsonObject("data");
        return userOf(d.getAsJsonObject("data").get("token").getAsString());
    }

    @Test
    public void job11_forgottenPassword_newOneWorksAtTheNextLogin() throws Exception {
        String phone = "13900010012";
        // The account is created at the server first, so the reset below applies to an existing
        // phone.
        server("SendSms.SendSmsByTpl", "type", "2", "phone", phone);
        server("Indexs.LoginRegisterByCode", "phone", phone, "code", lastSms(phone));

        LoginActivity login = openLogin();
        // The forgotten-password link sits on the password tab.
        click(fragment(login, LoginByPswFragment.class).getView().findViewById(R.id.tv_forget_pwd));
        Intent forget = nextStarted(login, ForgetPwdActivity.class);

        ForgetPwdActivity f = start(ForgetPwdActivity.class, forget);
        View v = f.getWindow().getDecorView();
        type(v, R.id.et_phone, phone);
        String code = sendCode(v, phone);
        type(v, R.id.et_sms_vcode, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        assertEquals("短信验证码错误", clickForToast(v, R.id.btn_next));
        type(v, R.id.et_sms_vcode, code);
        click(v.findViewById(R.id.btn_next));
        // A correct code moves on to setting the new password.
        Intent update = nextStarted(f, UpdatePwdActivity.class);

        UpdatePwdActivity u = start(UpdatePwdActivity.class, update);
        View uv = u.getWindow().getDecorView();
        type(uv, R.id.et_pwd, "newpass1");
        type(uv, R.id.et_pwd_confirm, "newpass2");
        // Two different entries give the not-same prompt.
        assertEquals(u.getString(R.string.not_same_psw), clickForToast(uv, R.id.btn_submit));
        type(uv, R.id.et_pwd_confirm, "newpass1");
        assertEquals(u.getString(R.string.change_psw_success), clickForToast(uv, R.id.btn_submit));
        // Success closes both the update screen and the forgotten-password screen beneath it.
        assertTrue(u.isFinishing());
        assertTrue(f.isFinishing());

        // The login screen opened at the start of the test is reused, so the new password is tried
        // on the screen the user returns to.
        View lv = fragment(login, LoginByPswFragment.class).getView();
        type(lv, R.id.et_account, phone);
        type(lv, R.id.et_password, "newpass1");
        click(lv.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        assertEquals(phone, userOf(App.getInstance().getToken()).get("phone").getAsString());
    }

    @Test
    public void job10_aSentCodeLocksTheSendButton() {
        String phone = "13900010013";
        RegisterActivity r = start(RegisterActivity.class, null);
        View v = r.getWindow().getDecorView();
        type(v, R.id.et_phone, phone);
        sendCode(v, phone);
        // Only that the button becomes disabled is checked, not how long it stays that way.
        waitFor(() -> !v.findViewById(R.id.btn_send_vcode).isEnabled());
    }
}
