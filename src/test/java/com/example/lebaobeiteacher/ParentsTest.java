/*
 * Robolectric tests of home tiles reached through a real login. openTile submits LoginActivity
 * with fixed credentials, waits until it starts another screen, then builds MainActivity and
 * clicks a grid row by adapter position. The exhort test confirms and completes an entry and then
 * pages through the list. The vote tests cast a vote and check the group's limit, and check that
 * the server refuses a vote stored after the confirm dialog opened. Results are checked against
 * server.data.
 */
package com.example.lebaobeiteacher;

import static com.example.lebaobeiteacher.TestUtil.idleMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.im.app.main.MainActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.LoginActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.ExhortActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.VoteActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.VoteDetailActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.VoteGroupActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Json;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ParentsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.server();
    }

    /** Logs the seeded teacher in, opens the Home tab and taps the tile at position; the screen it opens. */
    static <T extends Activity> T openTile(Class<T> screen, int position) throws Exception {
        // Unlike NewsTest.login, this goes through the login screen, so the values the app stores
        // come from the server's reply.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.pwd)).setText("123456");
        login.findViewById(R.id.login).performClick();
        // peekNextStartedActivity leaves the intent queued. Any started screen is taken as the
        // sign that the login finished.
        idleMainUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // row lays the grid out first, so a tile beyond the first screenful still has a view
        // holder.
        row(main.findViewById(R.id.home_rc), position).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row at position, after laying the list out on a tall screen. */
    static View row(RecyclerView list, int position) {
        // An exact 1080 by 6000 measure and layout binds enough rows for
        // findViewHolderForAdapterPosition. A position outside the bound rows returns null, and
        // itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws ClassCastException if the view with that id under row is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void exhortIsConfirmedThenDoneAndMorePagesLoad() throws Exception {
        ExhortActivity activity = openTile(ExhortActivity.class, 8);
        RecyclerView list = activity.findViewById(R.id.exhort_recycler);
        // The first page holds ten entries.
        idleMainUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("陈乐乐妈妈", text(row(list, 2), R.id.name));
        assertEquals("叮嘱日期：2026-03-02", text(row(list, 1), R.id.exhort_time));

        // Each click moves the entry one step: the first stores exstate 1 and shows 完成, the second
        // stores 2 and shows 已完成.
        row(list, 1).findViewById(R.id.button).performClick();
        // The server row and the redrawn button are waited for separately, because the reply and
        // the rebinding happen one after the other.
        idleMainUntil(() -> "1".equals(server.data.first("exhorts", "exid", "1").get("exstate").getAsString()));
        idleMainUntil(() -> "完成".equals(text(row(list, 1), R.id.button)));
        assertEquals("王老师", server.data.first("exhorts", "exid", "1").get("comfirmname").getAsString());

        row(list, 1).findViewById(R.id.button).performClick();
        idleMainUntil(() -> "已完成".equals(text(row(list, 1), R.id.button)));
        assertEquals("2", server.data.first("exhorts", "exid", "1").get("exstate").getAsString());

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoLoadmore();
        // The second page adds two entries, twelve in all.
        idleMainUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("本周五请假一天", text(row(list, 11), R.id.content));
        refresh.autoLoadmore();
        // A further load-more returns nothing; a toast reports it and the twelve rows stay.
        idleMainUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aVoteIsCountedAndTheGroupsLimitHolds() throws Exception {
        VoteActivity vote = openTile(VoteActivity.class, 10);
        idleMainUntil(() -> text(vote.getWindow().getDecorView(), R.id.tv_describe).contains("2026年春季优秀教师评选"));
        vote.findViewById(R.id.btn_vote).performClick();
        VoteGroupActivity groups = Robolectric.buildActivity(VoteGroupActivity.class,
                shadowOf(vote).getNextStartedActivity()).setup().get();
        RecyclerView list = groups.findViewById(R.id.rv_recycler);
        idleMainUntil(() -> list.getAdapter().getItemCount() == 2);
        View group = row(list, 0);
        // The first group allows one vote.
        assertEquals("需投票:1", text(group, R.id.tv_num));
        // Clicking the group header shows its teacher list, read from the same row view.
        group.findViewById(R.id.cl_container).performClick();
        RecyclerView teachers = group.findViewById(R.id.rv_recycle_item);

        row(teachers, 1).findViewById(R.id.tv_detail).performClick();
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup().get();
        assertEquals("中二班班主任，擅长音乐教学", text(detail.getWindow().getDecorView(), R.id.tv_describe));

        // A vote for the teacher at index 1 is stored with b_vote_uid 2, and the confirm dialog
        // states the votes left.
        row(teachers, 1).findViewById(R.id.btn_vote).performClick();
        idleMainUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("您还有1票,确定进行投票吗", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainUntil(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        // vote_uid 1 is the logged-in teacher.
        assertEquals("1", server.data.where("votes", "b_vote_uid", "2").get(0).get("vote_uid").getAsString());

        row(teachers, 0).findViewById(R.id.btn_vote).performClick();
        // With the group's single vote used, voting for another teacher shows the limit message
        // instead of a confirm.
        idleMainUntil(() -> dialogMessage().startsWith("您的投票票数已满"));
    }

    @Test
    public void aVotePastTheLimitIsRefusedByTheServer() throws Exception {
        VoteActivity vote = openTile(VoteActivity.class, 10);
        vote.findViewById(R.id.btn_vote).performClick();
        VoteGroupActivity groups = Robolectric.buildActivity(VoteGroupActivity.class,
                shadowOf(vote).getNextStartedActivity()).setup().get();
        RecyclerView list = groups.findViewById(R.id.rv_recycler);
        idleMainUntil(() -> list.getAdapter().getItemCount() == 2);
        View group = row(list, 0);
        group.findViewById(R.id.cl_container).performClick();
        row(group.findViewById(R.id.rv_recycle_item), 0).findViewById(R.id.btn_vote).performClick();
        idleMainUntil(() -> ShadowDialog.getLatestDialog() != null);
        // meanwhile the same teacher votes in this group from another device
        server.data.insert("votes", "vote_id", Json.obj("comid", "1", "group_id", "1", "b_vote_uid", "2",
                "vote_uid", "1"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The vote inserted meanwhile uses the group's only vote, so the server refuses and
        // nothing is stored for b_vote_uid 1.
        idleMainUntil(() -> "您在班主任组的票数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.data.where("votes", "b_vote_uid", "1").isEmpty());
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // android.R.id.message is the standard message view of an AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
