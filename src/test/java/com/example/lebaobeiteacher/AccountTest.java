/*
 * Drives the teacher's account screens in Robolectric against a stub server, acting as a user
 * would. Each test either seeds the stored login settings and connects chat, or goes through the
 * login screen. It then types and taps, waits with idleMainUntil for replies that arrive
 * asynchronously, and checks toasts, started intents, stored settings and the server's data. Tests
 * share the server from setUp, the stored settings, the chat manager and the main screen that
 * fromMeTab opens.
 */
package com.example.lebaobeiteacher;

import static com.example.lebaobeiteacher.TestUtil.idleMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.im.app.main.MainActivity;
import com.example.lebaobeiteacher.im.kit.ChatManagerHolder;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.AllergyActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.AttendanceSearchActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.FaceregisteredActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.ForgetPswActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.LoginActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.me.activity.ChangePwdActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.me.activity.FeedBackActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.me.activity.HealthAddActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.me.activity.HealthSubmitActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.me.activity.MeInformationActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.me.activity.MySettingsActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.me.activity.PolicyActivity;
import com.google.gson.JsonObject;
import com.telbelio.mvplibrary.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Data;
import server.Json;
import server.StubServer;

/** The Me tab and the teacher's account jobs, each started where the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Login id of the seeded teacher. teacher() and the SMS-code lookups search the server data by
     * it, and the tests expect that teacher's password to start as 123456.
     */
    private static final String PHONE = "13800000001";
    private StubServer server;
    /**
     * Set by fromMeTab; tests that start from the login screen leave it null.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.server();
    }

    /** What the login stores for the seeded teacher, and the chat sign-in. */
    private void signIn() {
        // The keys and values the app reads for a signed-in teacher; the empty imageurl lets the
        // avatar test wait for it to change.
        String[][] stored = {{"loginid", PHONE}, {"uid", "1"}, {"comid", "1"}, {"classid", "1"}, {"uname", "王老师"},
                {"classname", "大一班"}, {"ComName", "阳光幼儿园"}, {"imageurl", ""}};
        for (String[] entry : stored) {
            SPUtils.put(RuntimeEnvironment.getApplication(), entry[0], entry[1]);
        }
        // Chat user t1; the avatar test later reads this user's portrait.
        ChatManagerHolder.gChatManager.connect("t1", "token-t1");
    }

    /** Opens the main screen's Me tab, taps the row and starts the screen it opens. */
    private <T extends Activity> ActivityController<T> fromMeTab(int row, Class<T> screen) {
        signIn();
        // setup() runs the create, start and resume steps, so the tabs and rows exist before they
        // are tapped.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        // The last tab is the Me tab.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        main.findViewById(row).performClick();
        // getNextStartedActivity removes the intent it returns, and starting the screen with that
        // intent keeps its extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Returns the controller rather than the activity, so a test can drive its lifecycle
        // later.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Sets the text directly, with no focus or key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps the view showing the text inside the root. */
    private static boolean clickText(View root, String text) {
        // Searches depth-first and matches the whole text exactly. performClick returns false for
        // a view with no click listener, so the search then goes on to later views.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private JsonObject teacher() {
        return server.data.first("teachers", "loginid", PHONE);
    }

    /**
     * Opens the reset screen from the login screen's link, enters PHONE and asks for a code. The
     * server records the code asynchronously, so callers wait for it.
     */
    private ForgetPswActivity forgetPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_pwd);
        ForgetPswActivity activity = Robolectric.buildActivity(ForgetPswActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(activity, R.id.et_phone, PHONE);
        click(activity, R.id.bt_code);
        return activity;
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        ForgetPswActivity activity = forgetPassword();
        idleMainUntil(() -> !server.data.where("sms_codes", "mobile", PHONE).isEmpty());
        // Types the code the server stored for PHONE.
        type(activity, R.id.et_code, Data.text(server.data.first("sms_codes", "mobile", PHONE), "code"));
        type(activity, R.id.et_psw, "fresh99");
        click(activity, R.id.bt_submit);
        // The screen closes itself on success.
        idleMainUntil(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("密码修改成功"));

        // Afterwards the old password is refused and starts no screen, and the new one opens
        // MainActivity.
        LoginActivity old = login(PHONE, "123456");
        idleMainUntil(() -> ShadowToast.showedToast("用户名或密码错误"));
        assertEquals(null, shadowOf(old).getNextStartedActivity());
        LoginActivity fresh = login(PHONE, "fresh99");
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity on the
        // next line.
        idleMainUntil(() -> shadowOf(fresh).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
    }

    private LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.username, phone);
        type(activity, R.id.pwd, password);
        click(activity, R.id.login);
        return activity;
    }

    @Test
    public void aWrongSmsCodeIsRefusedWithTheServersMessage() throws Exception {
        ForgetPswActivity activity = forgetPassword();
        idleMainUntil(() -> !server.data.where("sms_codes", "mobile", PHONE).isEmpty());
        String sent = Data.text(server.data.first("sms_codes", "mobile", PHONE), "code");
        // Chooses a code that differs from the sent one: 111111 if the server sent 000000, else
        // 000000.
        type(activity, R.id.et_code, sent.equals("000000") ? "111111" : "000000");
        type(activity, R.id.et_psw, "fresh99");
        click(activity, R.id.bt_submit);
        idleMainUntil(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(activity.isFinishing());
        // The stored password is unchanged.
        assertEquals("123456", Data.text(teacher(), "password"));
    }

    @Test
    public void thePolicyPageLoadsThePolicyAddress() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_policy);
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        WebView web = policy.findViewById(R.id.web_view);
        // Reads the address the web view was last told to load.
        assertEquals("https://oa.kindergarten-portal.example/privacy", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aNewPhotoBecomesTheAvatarEverywhere() throws Exception {
        MeInformationActivity activity = fromMeTab(R.id.me_header, MeInformationActivity.class).get();
        // Answers the pending permission request with a grant before the camera is used.
        TestUtil.answerPermissions(activity, true);
        // The name, school and class come from the settings that signIn stored.
        assertEquals("王老师", ((TextView) main.findViewById(R.id.me_name)).getText().toString());
        assertEquals("王老师", ((TextView) activity.findViewById(R.id.info_username)).getText().toString());
        assertEquals("阳光幼儿园", ((TextView) activity.findViewById(R.id.info_schoolname)).getText().toString());
        assertEquals("大一班", ((TextView) activity.findViewById(R.id.kind)).getText().toString());

        click(activity, R.id.info_changeportrait);
        Dialog menu = ShadowDialog.getLatestDialog();
        // The portrait menu is a dialog, and its camera entry is found by its text.
        assertTrue(clickText(menu.getWindow().getDecorView(), "打开相机"));
        TestUtil.takePhoto(activity, AlbumTest.picture(40, 30));
        // Waits until the stored imageurl is no longer empty.
        idleMainUntil(() -> !"".equals(SPUtils.get(activity, "imageurl", "")));

        String url = (String) SPUtils.get(activity, "imageurl", "");
        // The same address ends up in the stored settings and in the teacher record on the server,
        // and the chat user's portrait ends in .jpg.
        assertTrue(url.startsWith(server.url() + "uploads/"));
        assertEquals(url, Data.text(teacher(), "imageurl"));
        assertTrue(ChatManagerHolder.gChatManager.getUserInfo("t1").portrait.endsWith(".jpg"));
        assertTrue(ShadowToast.showedToast("更新头像成功"));
        // The home page heard of it: its avatar opens the profile with the new address.
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(0).performClick();
        click(main, R.id.circleview1);
        assertEquals(url, shadowOf(main).getNextStartedActivity().getStringExtra("avatar"));
    }

    @Test
    public void aPasswordChangeSignsTheTeacherOut() throws Exception {
        ChangePwdActivity activity = fromMeTab(R.id.me_change_pwd, ChangePwdActivity.class).get();
        type(activity, R.id.orpwd, "123456");
        type(activity, R.id.npwd, "abc789");
        type(activity, R.id.conpwd, "abc789");
        click(activity, R.id.updata);
        // Waits for the next started screen without consuming it.
        idleMainUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // Success opens the login screen, saves the new password, keeps loginid, empties uid and
        // finishes the main screen, so the teacher must sign in again.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("abc789", Data.text(teacher(), "password"));
        assertEquals(PHONE, SPUtils.get(activity, "loginid", ""));
        assertEquals("", SPUtils.get(activity, "uid", ""));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPasswordPromptOrRefusalKeepsTheTeacherSignedIn() throws Exception {
        ChangePwdActivity activity = fromMeTab(R.id.me_change_pwd, ChangePwdActivity.class).get();
        // The first two prompts are checked right after the tap with no wait, so they come before
        // any request. The wrong original password needs the server's reply.
        click(activity, R.id.updata);
        assertTrue(ShadowToast.showedToast("请输入原始密码"));
        type(activity, R.id.orpwd, "123456");
        type(activity, R.id.npwd, "abc789");
        type(activity, R.id.conpwd, "abc780");
        click(activity, R.id.updata);
        assertTrue(ShadowToast.showedToast("两次密码不一致，请重新输入"));
        // The new password field still holds abc789, so now only the original password is wrong.
        type(activity, R.id.orpwd, "000000");
        type(activity, R.id.conpwd, "abc789");
        click(activity, R.id.updata);
        idleMainUntil(() -> ShadowToast.showedToast("原密码错误"));

        // After the refusal the teacher stays on the screen and stays signed in.
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("1", SPUtils.get(activity, "uid", ""));
        assertEquals("123456", Data.text(teacher(), "password"));
    }

    @Test
    public void settingsShowTheVersionOpenThePolicyAndCheckForUpdates() throws Exception {
        MySettingsActivity activity = fromMeTab(R.id.me_settings, MySettingsActivity.class).get();
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        // The label's colon is full-width and followed by a space, then the package's versionName.
        assertEquals("当前版本号： " + version, ((TextView) activity.findViewById(R.id.version)).getText().toString());
        click(activity, R.id.policy);
        assertEquals(PolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.updataversion);
        // The update check leaves the settings screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        FeedBackActivity activity = fromMeTab(R.id.me_feedback, FeedBackActivity.class).get();
        click(activity, R.id.post);
        assertTrue(ShadowToast.showedToast("输入内容不能为空"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aHealthRecordIsAddedAndListed() throws Exception {
        // The controller is kept so the list can be paused and resumed later.
        ActivityController<HealthSubmitActivity> list = fromMeTab(R.id.me_health, HealthSubmitActivity.class);
        HealthSubmitActivity records = list.get();
        // Waits for the list to show one row, before any record is added here.
        idleMainUntil(() -> rows(records, R.id.xrv_recycle) == 1);
        click(records, R.id.iv_add);
        HealthAddActivity add = Robolectric.buildActivity(HealthAddActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();

        type(add, R.id.et_date, "2024-5-10");
        click(add, R.id.et_time);
        AlertDialog times = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the first entry of the time list; the saved fields checked below are the time1
        // ones.
        shadowOf(times).clickOnItem(0);
        type(add, R.id.et_temp, "37.8");
        ((CheckBox) add.findViewById(R.id.cb_hot)).setChecked(true);
        type(add, R.id.et_out, "超市");
        type(add, R.id.et_mark, "咳嗽");
        click(add, R.id.btn_submit);
        // Submitting asks for confirmation, and the positive button sends.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainUntil(add::isFinishing);

        List<JsonObject> saved = server.data.where("health", "date", "2024-5-10");
        assertEquals(1, saved.size());
        assertEquals("37.8", Data.text(saved.get(0), "time1_temperature"));
        // The checked fever box is saved as 1.
        assertEquals("1", Data.text(saved.get(0), "time1_hot"));
        assertEquals("超市", Data.text(saved.get(0), "go_out_place"));
        // Pausing and resuming the list makes it load again, now with the new record.
        list.pause().resume();
        idleMainUntil(() -> rows(records, R.id.xrv_recycle) == 2);
        RecyclerView recycler = records.findViewById(R.id.xrv_recycle);
        // Measure and layout make the RecyclerView create its row views; without them
        // getChildAt(0) would be null. measure(0, 0) passes unspecified specs.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        TextView firstDate = recycler.getChildAt(0).findViewById(R.id.tv_date);
        // The new record shows in the first row.
        assertEquals("2024-5-10", firstDate.getText().toString());
    }

    @Test
    public void aHealthRecordNeedsATemperature() throws Exception {
        HealthSubmitActivity records = fromMeTab(R.id.me_health, HealthSubmitActivity.class).get();
        click(records, R.id.iv_add);
        HealthAddActivity add = Robolectric.buildActivity(HealthAddActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        click(add, R.id.btn_submit);
        assertTrue(ShadowToast.showedToast("请输入体温"));
        // A missing temperature is refused before the confirm dialog appears.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void myAttendanceShowsTheChosenMonthsClockIns() throws Exception {
        AttendanceSearchActivity activity = fromMeTab(R.id.me_attendance, AttendanceSearchActivity.class).get();
        click(activity, R.id.iv_calendar);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's wheels are siblings: the first is the year, the second the month.
        ViewGroup wheels = (ViewGroup) ((NumberPicker) findFirst(picker.getWindow().getDecorView())).getParent();
        ((NumberPicker) wheels.getChildAt(0)).setValue(2024);
        ((NumberPicker) wheels.getChildAt(1)).setValue(5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Expects two clock-ins for May 2024.
        idleMainUntil(() -> rows(activity, R.id.xrv_recycle) == 2);

        // The month is shown zero-padded.
        assertEquals("2024-05", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        RecyclerView recycler = activity.findViewById(R.id.xrv_recycle);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // The first row's morning clock-in time.
        assertEquals("07:52", ((TextView) recycler.getChildAt(0).findViewById(R.id.tv_am_up)).getText().toString());
    }

    /**
     * Depth-first search for the first NumberPicker under root, or null if there is none.
     */
    private static View findFirst(View root) {
        if (root instanceof NumberPicker) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findFirst(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theAllergyListOpens() throws Exception {
        AllergyActivity activity = fromMeTab(R.id.me_allergy, AllergyActivity.class).get();
        assertEquals(10, rows(activity, R.id.allergy_rc));
    }

    private FaceregisteredActivity photographFace() throws Exception {
        FaceregisteredActivity activity = fromMeTab(R.id.me_face, FaceregisteredActivity.class).get();
        // Grants permissions; tapping iv then starts the camera that takePhoto answers.
        TestUtil.answerPermissions(activity, true);
        click(activity, R.id.iv);
        TestUtil.takePhoto(activity, AlbumTest.picture(40, 30));
        // Sending before the photo is compressed only prompts; the first tap that sends ends the wait.
        idleMainUntil(() -> {
            // Clearing toasts first makes only this tap's prompt count; otherwise an earlier
            // prompt would keep the wait going forever.
            ShadowToast.reset();
            click(activity, R.id.sendvideo);
            return !ShadowToast.showedToast("请上传图片");
        });
        return activity;
    }

    @Test
    public void theTeachersFaceIsRegistered() throws Exception {
        FaceregisteredActivity activity = photographFace();
        idleMainUntil(activity::isFinishing);

        assertTrue(ShadowToast.showedToast("人脸注册成功"));
        // The new face record carries type 2 and the signed-in teacher's name and login id.
        JsonObject person = server.data.first("face_persons", "person_code", "1-1-1");
        assertNotNull(person);
        assertEquals("2", Data.text(person, "type"));
        assertEquals("王老师", Data.text(person, "person_name"));
        assertEquals(PHONE, Data.text(person, "loginid"));
    }

    @Test
    public void aFaceRegisteredBeforeIsRefused() throws Exception {
        // A person with the same code already exists, so the server refuses and the screen stays
        // open.
        server.data.insert("face_persons", "person_id", Json.obj("person_code", "1-1-1"));
        FaceregisteredActivity activity = photographFace();
        idleMainUntil(() -> ShadowToast.showedToast("人脸已经注册"));
        assertFalse(activity.isFinishing());
    }
}
