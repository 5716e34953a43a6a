/*
 * Exercises the app's network paths in Robolectric against a local server that TestSupport starts
 * once for the class. The paths are a password login through HttpHelper's Rx call, a user fetch
 * through UserRequest with the token that login returns, and ApiCallback's handling of a raw
 * response body. Asynchronous results land in AtomicReferences that the tests poll with
 * TestSupport.waitFor before asserting.
 */
package com.telnonia.hongyantub2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.http.UserRequest;
import com.telnonia.hongyantub2b.http.entity.CommonResult;
import com.telnonia.hongyantub2b.http.rx.HttpHelper;
import com.telnonia.hongyantub2b.http.rx.RxSubscriber;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The app's network layers against the stand-in server: Retrofit login, OkGo requests, ApiCallback. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Runs once before any test, so every request in the class has a server to reach.
     */
    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    private static CommonResult<Map<String, String>> login(String phone, String pwd) {
        // Holds either the CommonResult or the Throwable, so waitFor stops at whichever callback
        // fires first.
        AtomicReference<Object> result = new AtomicReference<>();
        HttpHelper.INSTANCE().userLoginByPwd(phone, pwd, "1").subscribe(new RxSubscriber<CommonResult<Map<String, String>>>() {
            @Override
            public void _onNext(CommonResult<Map<String, String>> r) {
                result.set(r);
            }

            @Override
            public void _onError(Throwable e) {
                result.set(e);
            }
        });
        TestSupport.waitFor(() -> result.get() != null);
        // The cast assumes success: if _onError stored a Throwable, this line throws
        // ClassCastException, so a failed request fails the test here instead of passing a null
        // result on.
        return (CommonResult<Map<String, String>>) result.get();
    }

    @Test
    public void aLoginGivesATokenThatFetchesTheStoredUser() {
        CommonResult<Map<String, String>> ok = login("13800000001", "buyer123");
        assertEquals(0, ok.getCode());
        // The token is saved before UserRequest runs, because the user fetch depends on the
        // logged-in state that this test sets up.
        App.getInstance().saveToken(ok.getData().get("token"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> body = new AtomicReference<>();
        UserRequest.getUser(activity, body::set);
        TestSupport.waitFor(() -> body.get() != null);
        assertTrue(body.get(), body.get().contains("13800000001"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() {
        CommonResult<Map<String, String>> refused = login("13800000001", "wrong");
        assertTrue(refused.getCode() != 0);
        assertFalse(refused.getMsg() == null || refused.getMsg().isEmpty());
    }

    @Test
    public void apiCallbackNullsEmptyValuesAndSkipsAFinishingScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> seen = new AtomicReference<>();
        ApiCallback callback = new ApiCallback(activity) {
            @Override
            protected void handleResponse(String str) {
                seen.set(str);
            }
        };
        // The body contains an empty string and an empty array, and both reach handleResponse as
        // null. "" for msg and [] for list become null in the expected string.
        callback.onSuccess(Response.success("{\"msg\":\"\",\"list\":[]}", null));
        assertEquals("{\"msg\":null,\"list\":null}", seen.get());

        // Cleared so that the assertNull below checks only the call made after finish().
        seen.set(null);
        // Once the activity is finishing, onSuccess does not reach handleResponse, so seen stays
        // null even for a non-empty body.
        activity.finish();
        callback.onSuccess(Response.success("{\"msg\":\"x\"}", null));
        assertNull(seen.get());
    }
}
