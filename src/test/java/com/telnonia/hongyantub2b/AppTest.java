/*
 * Checks, under Robolectric, that the application object built for the test is the one
 * App.getInstance returns and carries the manifest's version fields. It also checks that a user
 * written with saveUser comes back field for field from loadUser, and that App.parseList turns a
 * JSON array into typed beans while malformed text raises JsonSyntaxException.
 */
package com.telnonia.hongyantub2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonSyntaxException;
import com.telnonia.hongyantub2b.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app's start (App from the manifest) and the user and list helpers that every screen uses. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsFromTheManifestAndReadsItsVersion() {
        App app = (App) RuntimeEnvironment.getApplication();
        // assertSame rather than assertEquals: the static accessor must return the very object
        // Robolectric created, so any second App instance fails here.
        assertSame(app, App.getInstance());
        assertEquals("v2.7.8", app.versionName);
        assertEquals(2024, app.versionCode);
    }

    @Test
    public void aSavedUserSurvivesAFreshLoad() {
        App app = App.getInstance();
        UserBean user = new UserBean();
        user.setUserId(7);
        user.setUserName("13800000001");
        user.setUserPass("secret");
        app.saveUser(user);
        // Only the three fields set above are compared after the round trip through the same app
        // instance.
        UserBean loaded = app.loadUser();
        assertEquals(7, loaded.getUserId());
        assertEquals("13800000001", loaded.getUserName());
        assertEquals("secret", loaded.getUserPass());
    }

    @Test
    public void parseListReadsEachElementAndRejectsBadInput() {
        List<UserBean> users = App.parseList("[{\"UserId\":1,\"UserName\":\"a\"},{\"UserId\":2,\"UserName\":\"b\"}]", UserBean.class);
        assertEquals(2, users.size());
        assertEquals("b", users.get(1).getUserName());
        try {
            // The text opens an object and never closes it, so parseList must throw rather than
            // return an empty or partial list.
            App.parseList("{not a list", UserBean.class);
            fail("bad JSON must not parse");
        } catch (JsonSyntaxException expected) {
            assertNotNull(expected.getMessage());
        }
    }
}
