/*
 * Robolectric tests of three kinds of home content, each described by a Kind and run in a loop
 * over KINDS. setUp starts the stub server and writes the login values through SPUtils. openList
 * clicks a home grid tile and builds the started screen through next. openDetail goes one step
 * further, to the detail screen, and waits until its WebView was given a URL. Assertions compare
 * the texts gathered from the screens with the rows held in server.data, and several static
 * helpers are reused by PublishTest.
 */
package com.example.lebaobeiteacher;

import static com.example.lebaobeiteacher.TestUtil.idleMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.im.app.main.MainActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.ClassNewsActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.ClassNewsItemActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.PlanActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.PublishInfoActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.SchoolNewsActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.StudentNewsItemActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.TeachNewsItemActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.Json;
import server.NewsApi;
import server.StubServer;

/** Home: school news, class news and teaching content, from the home grid to reading, likes, comments and deletes. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /** One kind of item: its tile, list screen, table, a seeded item of class 1 and its detail screen. */
    private static final class Kind {
        /**
         * Child index of the tile in the home grid's RecyclerView, as passed to getChildAt.
         */
        final int tile;
        final Class<? extends Activity> list;
        final String table;
        /**
         * Field used to find the seeded row with server.data.first. addRows also strips it from
         * each copy before inserting.
         */
        final String idField;
        /**
         * Also compared with the infoid of newslikes and newscomments rows. Two kinds share the
         * value "2", so those checks rely on each loop pass undoing its own like or comment.
         */
        final String id;
        /**
         * Must appear both in the list row and in the page the detail's WebView loads.
         */
        final String title;
        final Class<? extends Activity> detail;

        Kind(int tile, Class<? extends Activity> list, String table, String idField, String id, String title,
             Class<? extends Activity> detail) {
            this.tile = tile;
            this.list = list;
            this.table = table;
            this.idField = idField;
            this.id = id;
            this.title = title;
            this.detail = detail;
        }
    }

    /**
     * The order matters for the paths array in the load-more failure test, which is indexed with
     * the same i as this array.
     */
    private static final Kind[] KINDS = {
            new Kind(3, SchoolNewsActivity.class, "comnews", "nid", "3", "冬季防流感提醒", StudentNewsItemActivity.class),
            new Kind(4, ClassNewsActivity.class, "classnews", "id", "2", "大一班手工课", ClassNewsItemActivity.class),
            new Kind(5, PlanActivity.class, "jiaoxue", "id", "2", "第二周教学计划", TeachNewsItemActivity.class)};

    /**
     * A new server is created per test. Tests read and change server.data directly and replace its
     * routes.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.server();
        login();
    }

    /** What the login stores for the seeded teacher 王老师 of 大一班. */
    static void login() {
        Context context = RuntimeEnvironment.getApplication();
        String[][] values = {{"comid", "1"}, {"classid", "1"}, {"uid", "1"}, {"uname", "王老师"},
                {"classname", "大一班"}, {"popedom", "2"}, {"ComName", "阳光幼儿园"}, {"batch_id", "1"}};
        for (String[] value : values) {
            // Written before any activity is built, so screens created afterwards in the test can
            // read the login.
            SPUtils.put(context, value[0], value[1]);
        }
    }

    /** Starts the screen the activity last started, after checking it is the expected one. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call for
        // the same start gets the next intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Passing the intent gives the new screen the extras it was started with; setup drives it
        // through create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Every text shown under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views and everything under them are skipped, so text inside a GONE or INVISIBLE
        // parent never counts as shown.
        if (view.getVisibility() == View.VISIBLE) {
            // Subclasses such as EditText and Button count too, so typed text and button labels
            // are included.
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    static boolean shows(Activity activity, String text) {
        // Matches each TextView's whole text exactly; a string that is only part of a view's text
        // is not found.
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The row of the list whose texts include the title. */
    static View row(RecyclerView list, String title) {
        // Only attached children are searched, so a row outside the laid-out area is not found
        // even if the adapter has it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        // Fails the test with the missing title in the message, rather than returning null.
        throw new AssertionError("no row " + title);
    }

    /** Taps the confirm button of the dialog showing now. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The list of a list screen (shown only while not loading, empty or failed). */
    private static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.class_news_rc);
    }

    /** How many rows the list screen shows; -1 while it shows no list. */
    private static int count(Activity activity) {
        // For example, a screen showing the empty state has no class_news_rc in its tree, so count
        // gives -1 and the wait in openList keeps going unless the empty text shows.
        return rows(activity) == null ? -1 : rows(activity).getAdapter().getItemCount();
    }

    /** How many items of the kind the teacher of class 1 sees. */
    private int ofClass1(Kind kind) {
        // A row without a classid counts for every class. For example, a row with classid 2 is
        // left out, while a row with no classid field is kept.
        return server.data.rows(kind.table, row -> !row.has("classid") || "1".equals(row.get("classid").getAsString())).size();
    }

    /** Opens the kind's list screen from its tile on the home grid, and waits for its first load. */
    private Activity openList(Kind kind) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.home_rc);
        grid.getChildAt(kind.tile).performClick();
        Activity list = next(main, kind.list);
        // Ends on either rows or the empty-state text, so the same helper also serves tables that
        // were emptied.
        idleMainUntil(() -> count(list) > 0 || shows(list, "暂无数据"));
        return list;
    }

    private Activity openDetail(Kind kind) throws Exception {
        Activity list = openList(kind);
        // The click goes to the row's ll_container, not to the row view itself.
        row(rows(list), kind.title).findViewById(R.id.ll_container).performClick();
        Activity detail = next(list, kind.detail);
        // Waits until the detail screen has its WebView and a URL was loaded into it, which is the
        // URL the tests later fetch and compare.
        idleMainUntil(() -> detail.findViewById(R.id.wv_news_content) != null
                && shadowOf((WebView) detail.findViewById(R.id.wv_news_content)).getLastLoadedUrl() != null);
        return detail;
    }

    @Test
    public void eachTileShowsTheServersListOrItsEmptyState() throws Exception {
        for (Kind kind : KINDS) {
            Activity list = openList(kind);
            // kind.table is the failure message, so a failing kind can be told apart inside the
            // loop.
            assertTrue(kind.table, shows(list, kind.title));
            assertEquals(kind.table, ofClass1(kind), count(list));
            // Removes rows from the front until the table is empty. A fresh list screen is then
            // opened instead of refreshing the old one.
            while (server.data.table(kind.table).size() > 0) {
                server.data.table(kind.table).remove(0);
            }
            Activity empty = openList(kind);
            assertTrue(kind.table, shows(empty, "暂无数据"));
        }
        // Tile 0 of the grid opens the publish menu rather than a list; its screen must show the
        // heading text checked below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerView) main.findViewById(R.id.home_rc)).getChildAt(0).performClick();
        assertTrue(shows(next(main, PublishInfoActivity.class), "发布教学内容"));
    }

    @Test
    public void anItemShowsItsPageWithTitleAndTextAndListsLoadMorePages() throws Exception {
        for (Kind kind : KINDS) {
            Activity detail = openDetail(kind);
            String url = shadowOf((WebView) detail.findViewById(R.id.wv_news_content)).getLastLoadedUrl();
            String page;
            // The shadow WebView does not fetch pages, so the test opens the recorded URL itself
            // and decodes the body as UTF-8.
            try (InputStream in = new URL(url).openStream()) {
                page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonObject row = server.data.first(kind.table, kind.idField, kind.id);
            assertTrue(page.contains(kind.title));
            // The stored content must appear unchanged in the page, so any escaping of it by the
            // page would fail this check.
            assertTrue(page.contains(row.get("content").getAsString()));

            // The copies from addRows keep the seed's classid, so after load-more the shown total
            // must equal every class-1 row, seed and copies included.
            Activity list = secondPage(kind);
            assertEquals(kind.table, ofClass1(kind), count(list));
        }
    }

    /** Twelve more rows of the table, copies of the row with that id, titled 第0条 to 第11条 (the newest). */
    static void addRows(StubServer server, String table, String idField, String id) {
        // The seed row must exist; a missing one yields null and fails at deepCopy.
        JsonObject seed = server.data.first(table, idField, id);
        for (int i = 0; i < 12; i++) {
            JsonObject more = seed.deepCopy();
            more.remove(idField);
            // Each copy keeps every other field of the seed, including classid. 第11条, inserted
            // last, is the row the tests expect on the first page.
            more.addProperty("title", "第" + i + "条");
            server.data.insert(table, idField, more);
        }
    }

    /** Adds twelve copies of the kind's seeded item (see addRows) and opens its list with two pages loaded. */
    private Activity secondPage(Kind kind) throws Exception {
        addRows(server, kind.table, kind.idField, kind.id);
        Activity list = openList(kind);
        // Seed plus twelve copies exceeds ten, so exactly ten rows on the first load shows that
        // the list pages by ten; autoLoadmore then asks for the next page.
        assertEquals(10, count(list));
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadmore();
        // Returns as soon as more than ten rows show; callers compare the final total with
        // ofClass1.
        idleMainUntil(() -> count(list) > 10);
        return list;
    }

    /**
     * With a page shown, a load-more and then a delete that fail on the server keep the rows on screen, and the next
     * load-more brings the next page; api puts the server's routes back.
     */
    static void failuresKeepTheRows(StubServer server, Activity activity, RecyclerView rows, String listPath,
                                    String deletePath, StubServer.Module api, String title) throws Exception {
        // Row count before the failures; neither the failed load-more nor the failed delete may
        // change it.
        int shown = rows.getAdapter().getItemCount();
        // The handler throws, so the list request fails on the server side until the api module is
        // registered again.
        server.route(listPath, r -> {
            throw new IllegalStateException("database down");
        });
        // Cleared so the wait below reacts only to a toast raised by this load-more.
        ShadowToast.reset();
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadmore();
        // Stops on either a toast or the list vanishing; the asserts then demand the list still
        // present with the same count.
        idleMainUntil(() -> ShadowToast.getTextOfLatestToast() != null || activity.findViewById(rows.getId()) == null);
        assertNotNull(activity.findViewById(rows.getId()));
        assertEquals(shown, rows.getAdapter().getItemCount());

        api.register(server);
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadmore();
        // Also stops on the no-more-data toast, so a load-more that brings nothing ends the wait
        // and the following assert fails instead of hanging.
        idleMainUntil(() -> rows.getAdapter().getItemCount() > shown
                || "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows.getAdapter().getItemCount() > shown);

        server.route(deletePath, r -> {
            throw new IllegalStateException("database down");
        });
        // The title must be on a loaded row. The delete then runs against the throwing route, and
        // the list must stay on screen.
        row(rows, title).findViewById(R.id.delete).performClick();
        confirm();
        idleMainUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(activity.findViewById(rows.getId()));
        // Restores the delete route, so a caller looping over several kinds starts each pass with
        // working routes.
        api.register(server);
    }

    @Test
    public void aFailedLoadMoreOrDeleteKeepsTheRowsAndTheNextLoadMoreBringsTheNextPage() throws Exception {
        // Route names differ from table names, for example classNews against classnews. Each pair
        // must stay in the same order as KINDS because both are indexed by i.
        String[][] paths = {{"comnews", "delComNews"}, {"classNews", "delClassNews"}, {"jiaoxue", "delClassJiaoXue"}};
        for (int i = 0; i < KINDS.length; i++) {
            // The twelve copies give the list a second page for the failing load-more to request.
            addRows(server, KINDS[i].table, KINDS[i].idField, KINDS[i].id);
            Activity list = openList(KINDS[i]);
            failuresKeepTheRows(server, list, rows(list), "apiTeacher/tc/" + paths[i][0],
                    "apiTeacher/tc/" + paths[i][1], new NewsApi(), "第11条");
        }
    }

    @Test
    public void likingAndUnlikingUpdateTheCountAndTheLikers() throws Exception {
        for (Kind kind : KINDS) {
            Activity detail = openDetail(kind);
            TextView count = detail.findViewById(R.id.news_like_people_num);
            AdapterView<?> likers = detail.findViewById(R.id.myGridView_zan);
            // Waits for the initial count before parsing it; parseInt would throw on the empty
            // text shown before the reply arrives.
            idleMainUntil(() -> count.getText().length() > 0);
            int before = Integer.parseInt(count.getText().toString());

            // The first click adds a like by uid 1 and the second removes it, so each kind ends
            // where it began.
            detail.findViewById(R.id.news_like).performClick();
            idleMainUntil(() -> count.getText().toString().equals(String.valueOf(before + 1)));
            assertEquals(before + 1, likers.getAdapter().getCount());
            // Exactly one stored like for this item and uid 1, so the click does not insert
            // duplicates.
            assertEquals(1, server.data.rows("newslikes", l -> l.get("infoid").getAsString().equals(kind.id)
                    && l.get("uid").getAsString().equals("1")).size());

            detail.findViewById(R.id.news_like).performClick();
            idleMainUntil(() -> count.getText().toString().equals(String.valueOf(before)));
            // The likers grid shrinks back to its starting size, not only the count text.
            assertEquals(kind.table, before, likers.getAdapter().getCount());
        }
    }

    @Test
    public void aLikesReplyWithoutDataHidesTheLikersWithoutAnError() throws Exception {
        for (Kind kind : KINDS) {
            Activity detail = openDetail(kind);
            TextView count = detail.findViewById(R.id.news_like_people_num);
            idleMainUntil(() -> count.getText().length() > 0);
            ShadowToast.reset();
            // Two replies without a data list, one with code 1 and one with code 0. Each must
            // blank the count and hide the likers grid.
            JsonObject[] replies = {Json.obj("code", 1, "msg", "获取成功"), Json.obj("code", 0, "msg", "暂无点赞")};
            for (JsonObject reply : replies) {
                // Each loop pass replaces the route with a handler that returns the reply captured
                // for that pass.
                server.route("apiTeacher/tc/zan", r -> reply);
                detail.findViewById(R.id.news_like).performClick();
                idleMainUntil(() -> count.getText().length() == 0);
                assertEquals(kind.table, View.GONE, detail.findViewById(R.id.myGridView_zan).getVisibility());
                // Restores the real like route and clicks again, so the next reply starts from a
                // filled count.
                new NewsApi().register(server);
                detail.findViewById(R.id.news_like).performClick();
                idleMainUntil(() -> count.getText().length() > 0);
            }
            // ShadowToast was reset before both replies, so zero means neither reply raised a
            // toast.
            assertEquals(kind.table, 0, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void aCommentIsListedAndOnesOwnCommentCanBeDeleted() throws Exception {
        for (Kind kind : KINDS) {
            Activity detail = openDetail(kind);
            RecyclerView comments = detail.findViewById(R.id.news_rc);
            // The expected count comes from the server rows for this item, and the wait requires
            // the screen to list exactly that many.
            int before = server.data.where("newscomments", "infoid", kind.id).size();
            idleMainUntil(() -> comments.getAdapter().getItemCount() == before);

            detail.findViewById(R.id.iv_comment).performClick();
            Dialog box = ShadowDialog.getLatestDialog();
            // The comment box is reached by position. The content's first child holds the EditText
            // at index 0, and the view at index 1 is clicked to submit.
            ViewGroup root = (ViewGroup) box.findViewById(android.R.id.content);
            EditText input = (EditText) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
            input.setText("写得真好");
            ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
            idleMainUntil(() -> comments.getAdapter().getItemCount() == before + 1);
            assertTrue(texts(comments).contains("写得真好"));

            // The newly added comment belongs to the logged-in uid 1, so its row offers a delete
            // view.
            row(comments, "写得真好").findViewById(R.id.delete).performClick();
            confirm();
            idleMainUntil(() -> comments.getAdapter().getItemCount() == before);
            assertFalse(kind.table, texts(comments).contains("写得真好"));
            // The server count is back to its starting value, so the stored comment was removed
            // and not only its row.
            assertEquals(before, server.data.where("newscomments", "infoid", kind.id).size());
        }
    }

    @Test
    public void deletingAnItemReloadsTheListWithoutIt() throws Exception {
        for (Kind kind : KINDS) {
            Activity list = openList(kind);
            int before = count(list);
            row(rows(list), kind.title).findViewById(R.id.delete).performClick();
            confirm();
            // The list reloads after the delete, and one row fewer is expected.
            idleMainUntil(() -> count(list) == before - 1);
            assertFalse(shows(list, kind.title));
            // first returns null once the seeded row is gone from the table.
            assertNull(server.data.first(kind.table, kind.idField, kind.id));
        }
    }

    @Test
    public void aDeleteAfterASecondPageShowsTheFirstPageAgainAndTheLastDeleteTheEmptyState() throws Exception {
        for (Kind kind : KINDS) {
            Activity list = secondPage(kind);
            int loaded = count(list);
            row(rows(list), "第11条").findViewById(R.id.delete).performClick();
            confirm();
            // count is -1 while the list is hidden, so this waits for a shown list whose count
            // differs from the two-page total.
            idleMainUntil(() -> count(list) >= 0 && count(list) != loaded);
            // After deleting a row, the list comes back at its first page of ten, not at the
            // previous total minus one.
            assertEquals(kind.table, 10, count(list));
            assertFalse(shows(list, "第11条"));

            // Removes rows from the front until exactly one remains.
            while (server.data.table(kind.table).size() > 1) {
                server.data.table(kind.table).remove(0);
            }
            Activity last = openList(kind);
            assertEquals(kind.table, 1, count(last));
            rows(last).getChildAt(0).findViewById(R.id.delete).performClick();
            confirm();
            // Also stops on the no-more-data toast, so a wrong outcome ends the wait; the assert
            // then demands the empty state.
            idleMainUntil(() -> shows(last, "暂无数据") || "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(kind.table, shows(last, "暂无数据"));
        }
    }

    @Test
    public void sharingSendsTheItemsTitleAndAddress() throws Exception {
        for (Kind kind : KINDS) {
            Activity detail = openDetail(kind);
            // The click on window starts sharing, and ShareAction's static lastTitle and lastUrl
            // fields are read afterwards.
            detail.findViewById(R.id.window).performClick();
            assertEquals(kind.title, ShareAction.lastTitle);
            assertEquals(shadowOf((WebView) detail.findViewById(R.id.wv_news_content)).getLastLoadedUrl(),
                    ShareAction.lastUrl);
        }
    }
}
