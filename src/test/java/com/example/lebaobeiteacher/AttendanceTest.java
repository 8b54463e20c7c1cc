/*
 * Drives the attendance screen and its detail screen against the stub server: make-up check-ins
 * and sign-outs, leave requests, leave lists by month, lifecycle recreation and error retry. The
 * arrivals and departures lists are child fragments of CheckInFragment, while the leave list is a
 * top-level tab, so page searches both levels. Rows are laid out on demand, as in the album tests,
 * and server rows read back from server.data confirm each action. Two tests replace a server route
 * and restore the normal routes with AttendanceApi.register.
 */
package com.example.lebaobeiteacher;

import static com.example.lebaobeiteacher.HomeTest.shows;
import static com.example.lebaobeiteacher.TestUtil.idleMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.im.kit.ChatManagerHolder;
import com.example.lebaobeiteacher.im.kit.WfcUIKit;
import com.example.lebaobeiteacher.im.kit.user.UserViewModel;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.ReceActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.AttendanceActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.AttendanceDetailActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.fragment.CheckInFragment;
import com.example.lebaobeiteacher.lebaobeiteacher.home.fragment.InGardenFragment;
import com.example.lebaobeiteacher.lebaobeiteacher.home.fragment.LeaveFragment;
import com.example.lebaobeiteacher.lebaobeiteacher.home.fragment.OutGardenFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import server.AttendanceApi;
import server.Json;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    /**
     * Computed once when the class loads, in the yyyy-MM-dd form, and matched as a prefix of the
     * times and dates the server stores.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.server();
        HomeTest.signIn(server);
    }

    /** Opens the attendance screen from its Home tile. */
    private AttendanceActivity open() {
        Intent intent = HomeTest.tapTile(2);
        assertEquals(AttendanceActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get();
    }

    /**
     * Checks each top-level fragment, and goes one level deeper only inside CheckInFragment;
     * throws AssertionError when nothing matches.
     */
    private static <T extends Fragment> T page(AttendanceActivity activity, Class<T> type) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(tab)) {
                return type.cast(tab);
            }
            if (tab instanceof CheckInFragment) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) {
                        return type.cast(child);
                    }
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String header(Fragment page) {
        return ((TextView) page.getView().findViewById(R.id.tv_in_class)).getText().toString();
    }

    /**
     * The arrivals and departures pages use the same list id, so this helper serves both; the
     * layout step creates the view holders.
     */
    private static View row(Fragment page, int position) {
        RecyclerView list = page.getView().findViewById(R.id.rv_in_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Casts to the androidx AlertDialog, which this screen shows, unlike the framework dialog in
     * the album tests.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void arrivalsListTheClassAndAMakeUpCheckInShowsTheTime() throws Exception {
        InGardenFragment in = page(open(), InGardenFragment.class);
        // The header holds the class name with the expected and absent counts; all 3 children
        // start absent.
        idleMainUntil(() -> header(in).equals("大一班(应到:3,未到:3)"));
        assertEquals("张小明", text(row(in, 0), R.id.tv_title));
        assertEquals("未入园", text(row(in, 0), R.id.tv_status));

        row(in, 0).findViewById(R.id.tv_sign).performClick();
        confirm();
        idleMainUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(text(row(in, 0), R.id.tv_status).startsWith(TODAY));
        assertEquals("已签到", text(row(in, 0), R.id.tv_sign));
        List<JsonObject> signs = server.data.where("signs", "date", TODAY);
        assertEquals("1", signs.get(0).get("babyid").getAsString());
        assertTrue(signs.get(0).get("am_up_time").getAsString().startsWith(TODAY));

        ReceActivity messages = Robolectric.buildActivity(ReceActivity.class).setup().get();
        // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" value are HH:mm; for TODAY + " 08:30:00"
        // this gives "08:30", which the messages screen must show after the child's name.
        String time = signs.get(0).get("am_up_time").getAsString().substring(11, 16);
        idleMainUntil(() -> shows(messages, "张小明 " + time + " 已入园"));
    }

    @Test
    public void departuresCountWhoHasNotLeftAndAMakeUpSignOutShowsTheTime() throws Exception {
        // Child 2 has arrived but has no pm_dn_time, so the departures header still counts 3 not
        // yet gone.
        server.data.insert("signs", "id", Json.obj("babyid", "2", "classid", "1", "date", TODAY,
                "am_up_time", TODAY + " 08:00:00"));
        OutGardenFragment out = page(open(), OutGardenFragment.class);
        idleMainUntil(() -> header(out).equals("大一班(应离园:3,未离园:3)"));

        row(out, 1).findViewById(R.id.tv_sign).performClick();
        confirm();
        idleMainUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(text(row(out, 1), R.id.tv_status).startsWith(TODAY));
        JsonObject sign = server.data.where("signs", "date", TODAY).get(0);
        assertEquals("2", sign.get("babyid").getAsString());
        assertTrue(sign.get("pm_dn_time").getAsString().startsWith(TODAY));
    }

    @Test
    public void aLeaveForTodayIsRecordedAndShown() throws Exception {
        InGardenFragment in = page(open(), InGardenFragment.class);
        idleMainUntil(() -> header(in).startsWith("大一班(应到:3"));

        row(in, 1).findViewById(R.id.tv_leave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CompoundButton) dialog.findViewById(R.id.sick_leave)).setChecked(true);
        ((CompoundButton) dialog.findViewById(R.id.checkBox2_2)).setChecked(true);
        dialog.findViewById(R.id.sure).performClick();
        idleMainUntil(() -> "请假成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("已请假", text(row(in, 1), R.id.tv_leave));
        JsonObject leave = server.data.first("leaves", "bid", "2");
        assertEquals("感冒咳嗽", leave.get("content").getAsString());
        assertEquals("2", leave.get("type").getAsString());
        assertEquals(TODAY, leave.get("starttime").getAsString());
    }

    @Test
    public void aChildsRowShowsTheChildsLeavesOfTheChosenMonth() throws Exception {
        InGardenFragment in = page(open(), InGardenFragment.class);
        idleMainUntil(() -> header(in).startsWith("大一班(应到:3"));
        row(in, 0).performClick();
        Intent intent = shadowOf(in.getActivity()).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("babyId"));

        AttendanceDetailActivity detail = Robolectric.buildActivity(AttendanceDetailActivity.class, intent).setup().get();
        Spinner years = detail.findViewById(R.id.sp_year);
        // Picks the year whose label matches; if several entries matched, the last would win.
        for (int i = 0; i < years.getCount(); i++) {
            if ("2026年".equals(years.getItemAtPosition(i).toString())) {
                years.setSelection(i);
            }
        }
        ((Spinner) detail.findViewById(R.id.sp_month)).setSelection(10);
        detail.findViewById(R.id.tv_search).performClick();
        idleMainUntil(() -> shows(detail, "家中有事"));

        assertTrue(shows(detail, "开始：2026-11-20"));
        assertTrue(shows(detail, "张小明11月请假列表"));
    }

    @Test
    public void theLeaveTabListsTheClassesLeavesMonthByMonth() throws Exception {
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH);
        // The second leave falls in the adjacent month: the previous one, or the next one when the
        // current month is the first (month 0 gives 1).
        int other = month > 0 ? month - 1 : month + 1;
        String year = String.valueOf(now.get(Calendar.YEAR));
        server.data.insert("leaves", "id", Json.obj("classid", "1", "bid", "2", "bname", "刘小红", "content", "外出探亲",
                "starttime", String.format("%s-%02d-10", year, month + 1), "endtime", String.format("%s-%02d-11", year, month + 1)));
        server.data.insert("leaves", "id", Json.obj("classid", "1", "bid", "1", "bname", "张小明", "content", "肠胃不适",
                "starttime", String.format("%s-%02d-03", year, other + 1), "endtime", String.format("%s-%02d-03", year, other + 1)));
        AttendanceActivity activity = open();
        activity.findViewById(R.id.tv_right).performClick();
        idleMainUntil(() -> shows(activity, "外出探亲"));
        assertTrue(!shows(activity, "肠胃不适"));

        // The arrow is chosen so that it moves toward the other month: left for an earlier month,
        // right for a later one.
        activity.findViewById(other < month ? R.id.iv_left : R.id.iv_right).performClick();
        idleMainUntil(() -> shows(activity, "肠胃不适"));
        assertTrue(!shows(activity, "外出探亲"));
    }

    @Test
    public void closingTheScreenDropsTheLeavePagesLateReplyAndItsAvatarUpdates() throws Exception {
        Semaphore closed = new Semaphore(0);
        AtomicBoolean answered = new AtomicBoolean();
        // The leave-list reply waits on the semaphore and then fails, so it can only arrive after
        // the screen has been destroyed.
        server.route("apiTeacher/leave/index", r -> {
            closed.acquireUninterruptibly();
            answered.set(true);
            throw new IllegalStateException("database down");
        });
        ChatManagerHolder.gChatManager.connect("t1", "token-t1");
        ActivityController<AttendanceActivity> screen = Robolectric.buildActivity(AttendanceActivity.class,
                HomeTest.tapTile(2)).setup();
        screen.get().findViewById(R.id.tv_right).performClick();
        View leave = page(screen.get(), LeaveFragment.class).getView();
        screen.pause().stop().destroy();
        closed.release();
        // The wait lasts until the reply has failed and 500 ms have passed, which gives any late
        // callback time to run on the main looper.
        long end = System.currentTimeMillis() + 500;
        idleMainUntil(() -> answered.get() && System.currentTimeMillis() > end);
        // The destroyed page must not show the error state, so a late failure must not reach its
        // view.
        assertFalse(NewsTest.texts(leave).contains("加载失败，点击重试"));

        UserViewModel users = WfcUIKit.getAppScopeViewModel(UserViewModel.class);
        // Destroying the screen must leave no observer on the shared user data, and a portrait
        // update must then run with none attached.
        assertFalse(users.userInfoLiveData().hasObservers());
        users.updateUserPortrait("/sdcard/DCIM/new.jpg");
        // Restores the normal attendance routes that the route above replaced.
        new AttendanceApi().register(server);
    }

    @Test
    public void aRecreatedScreenKeepsOnePageOfEachAndItsTabsSwitchThem() throws Exception {
        ActivityController<AttendanceActivity> screen = Robolectric.buildActivity(AttendanceActivity.class,
                HomeTest.tapTile(2)).setup();
        screen.get().findViewById(R.id.tv_right).performClick();
        // Recreating after switching tabs restores fragments from saved state; the check below
        // counts them to catch duplicates.
        screen.recreate();
        AttendanceActivity activity = screen.get();
        CheckInFragment checkIn = page(activity, CheckInFragment.class);
        activity.findViewById(R.id.tv_left).performClick();
        checkIn.getView().findViewById(R.id.tv_out).performClick();
        idleMainUntil(() -> true);
        List<Fragment> pages = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        pages.addAll(checkIn.getChildFragmentManager().getFragments());
        // Keeps only the fragments in the two tab containers; four means one each of the two tabs
        // and the two check-in pages.
        pages.removeIf(page -> page.getId() != R.id.fl_container && page.getId() != R.id.fl_check_container);
        assertEquals(4, pages.size());
        for (Fragment page : pages) {
            // Only the check-in tab and the departures page may be visible after switching to the
            // left tab and then to departures.
            boolean shown = page == checkIn || page instanceof OutGardenFragment;
            assertEquals(page.getClass().getSimpleName(), shown, !page.isHidden());
        }
    }

    @Test
    public void aServerErrorShowsTheErrorStateAndATapLoadsAgain() throws Exception {
        server.route("apiTeacher/other/kqList", r -> {
            throw new IllegalStateException("database down");
        });
        InGardenFragment in = page(open(), InGardenFragment.class);
        AttendanceActivity activity = (AttendanceActivity) in.getActivity();
        activity.findViewById(R.id.tv_in).performClick();
        idleMainUntil(() -> shows(activity, "加载失败，点击重试"));

        new server.AttendanceApi().register(server);
        // The error view is the root's second child, and the assertion confirms it is not the
        // list; tapping it must reload once the normal route is registered again.
        View retry = ((android.view.ViewGroup) in.getView()).getChildAt(1);
        assertNotEquals(R.id.rv_in_recycler, retry.getId());
        retry.performClick();
        idleMainUntil(() -> header(in).equals("大一班(应到:3,未到:3)"));
    }
}
