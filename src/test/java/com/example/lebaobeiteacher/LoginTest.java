/*
 * Robolectric tests for LoginActivity against the stub server, with AccountApi's routes registered
 * on it in setUp. typeAndLogin fills the phone and password fields and taps login; each test then
 * idles the main looper until a started screen, a toast, a log line or a re-enabled button shows
 * the outcome. A successful login stores the teacher's, class's and school's fields in SPUtils,
 * stores the id in the "config" preferences too, and sets the chat user id. Later tests check that
 * stored credentials log in again on opening, and that this fails once the stub's password has
 * changed.
 */
package com.example.lebaobeiteacher;

import static com.example.lebaobeiteacher.TestUtil.idleMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.example.lebaobeiteacher.im.app.main.MainActivity;
import com.example.lebaobeiteacher.im.kit.ChatManagerHolder;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.LoginActivity;
import com.telbelio.mvplibrary.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.AccountApi;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.server();
        new AccountApi().register(server);
    }

    private LoginActivity typeAndLogin(String phone, String password) {
        // Builds a new LoginActivity on every call, so each login starts from empty fields.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText(phone);
        ((EditText) activity.findViewById(R.id.pwd)).setText(password);
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    @Test
    public void loginStoresTheTeacherAndOpensTheMainScreen() throws Exception {
        LoginActivity activity = typeAndLogin("13800000001", "123456");
        // peekNextStartedActivity does not consume the intent, so the next line can still take it.
        idleMainUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("1", SPUtils.get(activity, "uid", ""));
        assertEquals("1", SPUtils.get(activity, "classid", ""));
        assertEquals("1", SPUtils.get(activity, "comid", ""));
        assertEquals("王老师", SPUtils.get(activity, "uname", ""));
        assertEquals("大一班", SPUtils.get(activity, "classname", ""));
        assertEquals("13800000001", SPUtils.get(activity, "loginid", ""));
        assertEquals("阳光幼儿园", SPUtils.get(activity, "ComName", ""));
        // The id "t1" is kept in three places: SPUtils, the "config" preferences and the chat
        // manager's user id.
        assertEquals("t1", SPUtils.get(activity, "id", ""));
        assertEquals("t1", activity.getSharedPreferences("config", Context.MODE_PRIVATE).getString("id", ""));
        assertEquals("t1", ChatManagerHolder.gChatManager.getUserId());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity activity = typeAndLogin("13800000001", "000000");
        // The toast text is the message the stub server returns for a wrong password.
        idleMainUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(activity).getNextStartedActivity());
        // After a failed login the button is enabled again and no class id is stored.
        assertTrue(activity.findViewById(R.id.login).isEnabled());
        assertEquals("", SPUtils.get(activity, "classid", ""));
    }

    @Test
    public void aServerErrorStaysOnTheLoginScreen() throws Exception {
        // Replaces the login route with one that throws, so the request fails on the server side.
        server.route("apiTeacher/login2/doLogin", r -> {
            throw new IllegalStateException("database down");
        });
        LoginActivity activity = typeAndLogin("13800000001", "123456");
        // No toast is checked here; the button being enabled again marks the end of the failed
        // attempt.
        idleMainUntil(() -> activity.findViewById(R.id.login).isEnabled());

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", SPUtils.get(activity, "classid", ""));
    }

    @Test
    public void storedCredentialsLogInAgainOnOpening() throws Exception {
        LoginActivity first = typeAndLogin("13800000001", "123456");
        idleMainUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        // Consumes the first screen's intent, so the wait below can only succeed on an intent
        // started by the second screen.
        shadowOf(first).getNextStartedActivity();

        // No typing here: opening the screen with stored credentials is enough to start the main
        // screen.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idleMainUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedCredentialsAreRefusedOnceThePasswordChanged() throws Exception {
        LoginActivity first = typeAndLogin("13800000001", "123456");
        idleMainUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        shadowOf(first).getNextStartedActivity();
        // Changes the seeded teacher's password after the old one was stored, so the automatic
        // login sends stale credentials.
        server.data.first("teachers", "loginid", "13800000001").addProperty("password", "654321");

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The refusal is only logged under the LinLog tag, so the test waits for that log message,
        // then checks that no screen was started.
        idleMainUntil(() -> ShadowLog.getLogsForTag("LinLog").stream().anyMatch(log -> "密码错误".equals(log.msg)));
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
