/*
 * Robolectric tests of the publish menu that tile 0 of the home grid opens. They cover publishing
 * posts with a photo, editing and deleting posts, and sending, editing and deleting notices. They
 * also cover paging and failure handling in the edit lists and the sent-notice list. setUp starts
 * the stub server and stores the login through NewsTest.login. menu builds MainActivity and
 * follows the tile, and each test then clicks an entry and builds the started screen with
 * NewsTest.next. Results are checked on screen and in server.data, and rerouted paths are restored
 * by registering an api module again.
 */
package com.example.lebaobeiteacher;

import static com.example.lebaobeiteacher.NewsTest.confirm;
import static com.example.lebaobeiteacher.NewsTest.next;
import static com.example.lebaobeiteacher.NewsTest.row;
import static com.example.lebaobeiteacher.NewsTest.shows;
import static com.example.lebaobeiteacher.NewsTest.texts;
import static com.example.lebaobeiteacher.TestUtil.idleMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.im.app.main.MainActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.AttributeActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.ChooseClassActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.ClassNewsActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.DetailPublishInfoActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.EditClassNewsActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.EditPlanActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.ModifySendNoticeActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.PlanActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.PublishInfoActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.SendMessageActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.SendNoticeActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.UpdataClassNewsActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.UpdataPlanActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.NewsApi;
import server.NoticeApi;
import server.PublishApi;
import server.StubServer;

/** Home: publishing and editing teaching content and class news, and sending and editing notices. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * A new server is created per test; tests insert rows into it and replace its routes.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.server();
        NewsTest.login();
    }

    /** The publish menu, opened from its tile on the home grid. */
    private PublishInfoActivity menu() {
        // A new MainActivity is built each call, so each menu has its own started-activity queue.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerView) main.findViewById(R.id.home_rc)).getChildAt(0).performClick();
        return next(main, PublishInfoActivity.class);
    }

    /** Taps the screen's photo button and picks a photo of the device in the gallery it opens. */
    private void pickPhoto(Activity screen) throws Exception {
        // Writes a 40 by 30 PNG to the same cache file on every call, then clicks photo and passes
        // the file to TestUtil.pickFromGallery.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.photo).performClick();
        TestUtil.pickFromGallery(screen, file);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks 大一班 in the audience screen reached from the menu entry, then writes and publishes a post with a photo. */
    private void publish(int entry, String title) throws Exception {
        PublishInfoActivity menu = menu();
        menu.findViewById(entry).performClick();
        AttributeActivity attribute = next(menu, AttributeActivity.class);
        // The classes layout opens a dialog whose alertdialog_rc lists the classes, and two rows
        // are awaited before picking.
        attribute.findViewById(R.id.layout_classes).performClick();
        RecyclerView classes = ShadowDialog.getLatestDialog().findViewById(R.id.alertdialog_rc);
        idleMainUntil(() -> classes.getChildCount() == 2);
        row(classes, "大一班").performClick();
        // startNews is pressed only after a class is picked; with none, the screen shows a prompt
        // instead, as the last test checks.
        attribute.findViewById(R.id.startNews).performClick();

        DetailPublishInfoActivity detail = next(attribute, DetailPublishInfoActivity.class);
        type(detail, R.id.et_title, title);
        type(detail, R.id.et_content, "今天的活动");
        RecyclerView photos = detail.findViewById(R.id.detailpublishinfo_rc);
        pickPhoto(detail);
        // Publishing waits until the photo is in the grid, so the post includes it.
        idleMainUntil(() -> photos.getAdapter().getItemCount() == 1);
        detail.findViewById(R.id.publish).performClick();
        // The screen finishes on success, and the toast is read only after that.
        idleMainUntil(detail::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    /** The stored post: its text and the address of its uploaded photo, which the server serves. */
    private void assertStored(String table, String title) throws Exception {
        // The post is found by title; first returns null if the publish stored nothing.
        JsonObject post = server.data.first(table, "title", title);
        assertEquals("1", post.get("classid").getAsString());
        assertEquals("王老师", post.get("teaname").getAsString());
        String content = post.get("content").getAsString();
        // The content must carry both the typed text and a single-quoted img src beginning with
        // the server's url followed by uploads/.
        assertTrue(content, content.contains("今天的活动") && content.contains("<img src='" + server.url() + "uploads/"));
    }

    @Test
    public void teachingContentIsPublishedWithAPhotoAndListed() throws Exception {
        publish(R.id.teachplan, "第三周教学计划");
        assertStored("jiaoxue", "第三周教学计划");

        // A new PlanActivity, built without an intent, must list the new post once it loads.
        PlanActivity plan = Robolectric.buildActivity(PlanActivity.class).setup().get();
        idleMainUntil(() -> shows(plan, "第三周教学计划"));
    }

    @Test
    public void classNewsIsPublishedWithAPhotoAndListed() throws Exception {
        publish(R.id.classnews, "大一班画展");
        assertStored("classnews", "大一班画展");

        ClassNewsActivity news = Robolectric.buildActivity(ClassNewsActivity.class).setup().get();
        idleMainUntil(() -> shows(news, "大一班画展"));
    }

    @Test
    public void eachPhotosCaptionStaysWithItsPhotoWhenTheRowsAreDrawnAgain() throws Exception {
        // Opened directly with the extras the audience screen would pass. The check at the end
        // finds the post in jiaoxue.
        Intent post = new Intent(RuntimeEnvironment.getApplication(), DetailPublishInfoActivity.class)
                .putExtra("type", "0").putExtra("classid", "1").putExtra("showflag", "0");
        DetailPublishInfoActivity detail = Robolectric.buildActivity(DetailPublishInfoActivity.class, post).setup().get();
        type(detail, R.id.et_title, "七张照片");
        type(detail, R.id.et_content, "今天的活动");
        RecyclerView photos = detail.findViewById(R.id.detailpublishinfo_rc);
        // Each new photo redraws the rows; past five, the grid hands old rows on to other photos.
        for (int i = 1; i <= 7; i++) {
            // Each pass adds one photo, and count copies i for the lambda.
            pickPhoto(detail);
            int count = i;
            idleMainUntil(() -> photos.getAdapter().getItemCount() == count);
            // measure(0, 0) passes UNSPECIFIED specs. The layout at 1080 by 5000 then binds and
            // recycles rows after each addition.
            photos.measure(0, 0);
            photos.layout(0, 0, 1080, 5000);
        }
        // The caption is typed on the first photo after all seven are in.
        EditText caption = photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_et);
        caption.setText("第一张");
        detail.findViewById(R.id.publish).performClick();
        idleMainUntil(detail::isFinishing);
        String content = server.data.first("jiaoxue", "title", "七张照片").get("content").getAsString();
        // With limit -1, the pieces minus one equal the occurrences of 第一张. Content holding it
        // once splits into 2 pieces, giving 1; a caption copied to another photo gives 2 or more.
        assertEquals(content, 1, content.split("第一张", -1).length - 1);
    }

    /** The menu's send-notice entry: the children to send to, once both classes show. */
    private static ChooseClassActivity chooseChildren(PublishInfoActivity menu) throws Exception {
        menu.findViewById(R.id.notices).performClick();
        ChooseClassActivity choose = next(menu, ChooseClassActivity.class);
        // Waits until the list exists and holds both class rows.
        idleMainUntil(() -> choose.findViewById(R.id.rv_recycler) != null
                && ((RecyclerView) choose.findViewById(R.id.rv_recycler)).getChildCount() == 2);
        return choose;
    }

    @Test
    public void aNoticeIsSentToTheChosenChildrenAndListedAsSent() throws Exception {
        PublishInfoActivity menu = menu();
        ChooseClassActivity choose = chooseChildren(menu);
        // The class row's checkbox is ticked, which selects that class's children.
        row(choose.findViewById(R.id.rv_recycler), "大一班").findViewById(R.id.cb_item_check).performClick();
        choose.findViewById(R.id.tv_next).performClick();

        SendNoticeActivity send = next(choose, SendNoticeActivity.class);
        // Three recipients are listed for the ticked class.
        assertEquals(3, ((RecyclerView) send.findViewById(R.id.rv_send_recycler)).getAdapter().getItemCount());
        type(send, R.id.sendnotice_title, "春游通知");
        type(send, R.id.sendnotice_content, "周三去公园春游");
        send.findViewById(R.id.done).performClick();
        idleMainUntil(send::isFinishing);
        JsonObject notice = server.data.first("notices", "title", "春游通知");
        // rid holds three comma-separated entries, matching the three recipients shown. sid equals
        // the stored uid 1.
        assertEquals("1|3,2|3,3|3", notice.get("rid").getAsString());
        assertEquals("1", notice.get("sid").getAsString());

        // The menu activity still exists, so its sent entry opens the sent list, which must
        // include the new notice.
        menu.findViewById(R.id.notices_send).performClick();
        SendMessageActivity sent = next(menu, SendMessageActivity.class);
        idleMainUntil(() -> shows(sent, "春游通知"));
    }

    @Test
    public void childrenTickedThroughSeveralSearchesAllReceiveTheNotice() throws Exception {
        ChooseClassActivity choose = chooseChildren(menu());
        RecyclerView classes = choose.findViewById(R.id.rv_recycler);
        // Clicking the class name opens its children, unlike the checkbox used in the previous
        // test.
        row(classes, "大一班").findViewById(R.id.tv_item_class).performClick();
        String[][] searches = {{"张小明", "刘小红"}, {"刘小红", "张小明"}};
        for (String[] search : searches) {
            String name = search[0];
            // Searches by the first character only; the wait requires the other child and the
            // other class to be filtered out.
            type(choose, R.id.et_search, name.substring(0, 1));
            idleMainUntil(() -> texts(classes).contains(name) && !texts(classes).contains(search[1])
                    && !texts(classes).contains("中二班"));
            // Each pass ticks a child checkbox inside the class's nested list.
            row(row(classes, "大一班").findViewById(R.id.rv_item_recycler), name)
                    .findViewById(R.id.cb_item_cb).performClick();
        }
        choose.findViewById(R.id.tv_next).performClick();

        SendNoticeActivity send = next(choose, SendNoticeActivity.class);
        // Both ticks survive the second search, so two recipients are listed.
        assertEquals(2, ((RecyclerView) send.findViewById(R.id.rv_send_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void aSentNoticeIsEditedAndDeleted() throws Exception {
        PublishInfoActivity menu = menu();
        menu.findViewById(R.id.notices_send).performClick();
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<SendMessageActivity> screen = Robolectric.buildActivity(SendMessageActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        SendMessageActivity sent = screen.get();
        idleMainUntil(() -> shows(sent, "体检通知"));
        RecyclerView rows = sent.findViewById(R.id.rv_recycler);
        // ll_container opens the notice for editing, and delete removes it.
        row(rows, "体检通知").findViewById(R.id.ll_container).performClick();

        ModifySendNoticeActivity modify = next(sent, ModifySendNoticeActivity.class);
        assertEquals("体检通知", ((EditText) modify.findViewById(R.id.sendnotice_title)).getText().toString());
        type(modify, R.id.sendnotice_title, "体检改期");
        modify.findViewById(R.id.done).performClick();
        idleMainUntil(modify::isFinishing);
        // The edit is stored on notice mid 2, the row that was opened.
        assertEquals("体检改期", server.data.first("notices", "mid", "2").get("title").getAsString());

        // The wait below expects the list to show the new title after pause and resume.
        screen.pause().resume();
        idleMainUntil(() -> shows(sent, "体检改期"));
        row((RecyclerView) sent.findViewById(R.id.rv_recycler), "体检改期").findViewById(R.id.delete).performClick();
        confirm();
        // Waits until the list exists again and no longer shows the title; the other notice must
        // remain.
        idleMainUntil(() -> sent.findViewById(R.id.rv_recycler) != null && !shows(sent, "体检改期"));
        assertTrue(shows(sent, "明天带水杯"));
        assertNull(server.data.first("notices", "mid", "2"));
    }

    /** Opens the item from the edit list, adds a photo, renames it and saves; then deletes another item of the list. */
    private void editAndDelete(int entry, Class<? extends Activity> list, Class<? extends Activity> editor, String table)
            throws Exception {
        PublishInfoActivity menu = menu();
        menu.findViewById(entry).performClick();
        Activity edits = next(menu, list);
        // Both rows are read before the screen loads. The second row's title is used to wait for
        // the list and later to delete it.
        JsonObject first = server.data.first(table, "id", "1");
        JsonObject second = server.data.first(table, "id", "2");
        idleMainUntil(() -> shows(edits, second.get("title").getAsString()));
        RecyclerView rows = edits.findViewById(R.id.class_news_rc);
        row(rows, first.get("title").getAsString()).findViewById(R.id.ll_container).performClick();

        Activity edit = next(edits, editor);
        EditText text = edit.findViewById(R.id.edit_richtext);
        // Strips every HTML tag from the stored content, so the editor is expected to show its
        // plain text.
        String stored = first.get("content").getAsString().replaceAll("<[^>]+>", "");
        idleMainUntil(() -> text.getText().toString().contains(stored));
        pickPhoto(edit);
        idleMainUntil(() -> text.getText().toString().contains("\uFFFC"));
        type(edit, R.id.et_title, "修改后的标题");
        edit.findViewById(R.id.save).performClick();
        idleMainUntil(edit::isFinishing);
        JsonObject saved = server.data.first(table, "id", "1");
        assertEquals("修改后的标题", saved.get("title").getAsString());
        // The saved content refers to the upload with a double-quoted src, unlike the
        // single-quoted img of a newly published post.
        assertTrue(saved.get("content").getAsString().contains("src=\"" + server.url() + "uploads/"));

        // rows was found before the editor opened and still belongs to the edit list screen.
        row(rows, second.get("title").getAsString()).findViewById(R.id.delete).performClick();
        confirm();
        idleMainUntil(() -> edits.findViewById(R.id.class_news_rc) != null
                && !texts(rows).contains(second.get("title").getAsString()));
        // The second row is gone from the table, not only from the screen.
        assertNull(server.data.first(table, "id", "2"));
    }

    @Test
    public void teachingContentIsEditedAndDeleted() throws Exception {
        editAndDelete(R.id.editteachplan, EditPlanActivity.class, UpdataPlanActivity.class, "jiaoxue");
    }

    @Test
    public void classNewsIsEditedAndDeleted() throws Exception {
        editAndDelete(R.id.editclassnews, EditClassNewsActivity.class, UpdataClassNewsActivity.class, "classnews");
    }

    /** Opens the first item of the edit list in its editor and picks a photo; the upload's dialog closes. */
    private void uploadDialogCloses(int entry, Class<? extends Activity> list, Class<? extends Activity> editor)
            throws Exception {
        PublishInfoActivity menu = menu();
        menu.findViewById(entry).performClick();
        Activity edits = next(menu, list);
        // Waits for the list to exist with at least one row before clicking the first.
        idleMainUntil(() -> edits.findViewById(R.id.class_news_rc) != null
                && ((RecyclerView) edits.findViewById(R.id.class_news_rc)).getChildCount() > 0);
        RecyclerView rows = edits.findViewById(R.id.class_news_rc);
        rows.getChildAt(0).findViewById(R.id.ll_container).performClick();
        Activity edit = next(edits, editor);
        pickPhoto(edit);
        // The latest dialog right after picking is taken as the upload's loading dialog. It must
        // close even though the upload route throws.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleMainUntil(() -> !loading.isShowing());
    }

    @Test
    public void aFailedPhotoUploadClosesTheEditorsUploadDialog() throws Exception {
        // Every upload fails in both editors until PublishApi is registered again at the end of
        // the test.
        server.route("apiTeacher/tc/uploadImg", r -> {
            throw new IllegalStateException("disk full");
        });
        uploadDialogCloses(R.id.editteachplan, EditPlanActivity.class, UpdataPlanActivity.class);
        uploadDialogCloses(R.id.editclassnews, EditClassNewsActivity.class, UpdataClassNewsActivity.class);
        new PublishApi().register(server);
    }

    /** Loads the list's next page; returns how many rows it then shows. */
    private static int loadMore(Activity activity, RecyclerView rows) throws Exception {
        int before = rows.getAdapter().getItemCount();
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadmore();
        // Waits for strictly more rows, so a load-more that adds nothing would never end the wait.
        idleMainUntil(() -> rows.getAdapter().getItemCount() > before);
        return rows.getAdapter().getItemCount();
    }

    private static void delete(RecyclerView rows, String title) {
        row(rows, title).findViewById(R.id.delete).performClick();
        confirm();
    }

    /** Waits until the list shows again, with another number of rows than before. */
    private static void reloaded(Activity activity, RecyclerView rows, int before) throws Exception {
        // Requires the list view to be present and its count to differ. The list may be absent
        // while the screen shows another state.
        idleMainUntil(() -> activity.findViewById(rows.getId()) != null && rows.getAdapter().getItemCount() != before);
    }

    /** With two pages loaded, a delete and a return show the first page again; deleting the last item shows the empty state. */
    private void editListShowsTheFirstPageAgain(int entry, Class<? extends Activity> list, String table) throws Exception {
        // Copies of row 1 push the table past one page of ten.
        NewsTest.addRows(server, table, "id", "1");
        PublishInfoActivity menu = menu();
        menu.findViewById(entry).performClick();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(list,
                shadowOf(menu).getNextStartedActivity()).setup();
        Activity edits = screen.get();
        idleMainUntil(() -> shows(edits, "第11条"));
        RecyclerView rows = edits.findViewById(R.id.class_news_rc);
        // Two pages are loaded before the delete, so the reload can be checked for falling back to
        // ten.
        int loaded = loadMore(edits, rows);
        delete(rows, "第11条");
        reloaded(edits, rows, loaded);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertFalse(texts(rows).contains("第11条"));

        int again = loadMore(edits, rows);
        // Pause, stop, restart, start and resume simulate returning from another screen, and the
        // list must reload to its first ten rows.
        screen.pause().stop().restart().start().resume();
        reloaded(edits, rows, again);
        assertEquals(10, rows.getAdapter().getItemCount());

        // Removes rows from the front until one is left; 第11条 was deleted above, so the test
        // expects 第10条 to remain.
        while (server.data.table(table).size() > 1) {
            server.data.table(table).remove(0);
        }
        ((SmartRefreshLayout) edits.findViewById(R.id.refreshLayout)).autoRefresh();
        // A refresh of the first page must show the single remaining row.
        idleMainUntil(() -> rows.getAdapter().getItemCount() == 1);
        delete(rows, "第10条");
        idleMainUntil(() -> shows(edits, "暂无数据") || "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(edits, "暂无数据"));
    }

    @Test
    public void theEditListsShowTheFirstPageAgainAfterADeleteOrAReturn() throws Exception {
        editListShowsTheFirstPageAgain(R.id.editteachplan, EditPlanActivity.class, "jiaoxue");
        editListShowsTheFirstPageAgain(R.id.editclassnews, EditClassNewsActivity.class, "classnews");
    }

    /** Opens the list from its menu entry, with two pages of rows to load; see NewsTest.failuresKeepTheRows. */
    private void failuresKeepTheRows(int entry, Class<? extends Activity> screen, int rows, String table, String idField,
                                     String listPath, String deletePath, StubServer.Module api) throws Exception {
        // The copies give the list a second page for the failing load-more in
        // NewsTest.failuresKeepTheRows.
        NewsTest.addRows(server, table, idField, "1");
        PublishInfoActivity menu = menu();
        menu.findViewById(entry).performClick();
        Activity list = next(menu, screen);
        // Waits until the list view exists and shows 第11条, so the later delete finds that row.
        idleMainUntil(() -> list.findViewById(rows) != null && shows(list, "第11条"));
        NewsTest.failuresKeepTheRows(server, list, list.findViewById(rows), "apiTeacher/tc/" + listPath,
                "apiTeacher/tc/" + deletePath, api, "第11条");
    }

    @Test
    public void aFailedLoadMoreOrDeleteKeepsTheRowsOfTheEditListsAndSentNotices() throws Exception {
        // The edit lists share class_news_rc, id and NewsApi, while the sent-notice list uses
        // rv_recycler, mid and NoticeApi.
        failuresKeepTheRows(R.id.editteachplan, EditPlanActivity.class, R.id.class_news_rc, "jiaoxue", "id", "jiaoxue",
                "delClassJiaoXue", new NewsApi());
        failuresKeepTheRows(R.id.editclassnews, EditClassNewsActivity.class, R.id.class_news_rc, "classnews", "id",
                "classNews", "delClassNews", new NewsApi());
        failuresKeepTheRows(R.id.notices_send, SendMessageActivity.class, R.id.rv_recycler, "notices", "mid",
                "overSendMessageList", "delOverSendMessage", new NoticeApi());
    }

    @Test
    public void sentNoticesShowTheFirstPageAgainAfterADeleteOrAReturn() throws Exception {
        PublishInfoActivity menu = menu();
        menu.findViewById(R.id.notices_send).performClick();
        ActivityController<SendMessageActivity> screen = Robolectric.buildActivity(SendMessageActivity.class,
                shadowOf(menu).getNextStartedActivity()).create();
        SendMessageActivity sent = screen.get();
        idleMainUntil(() -> sent.findViewById(R.id.rv_recycler) != null);
        NewsTest.addRows(server, "notices", "mid", "1");
        screen.start().postCreate(null).resume().visible();
        RecyclerView rows = sent.findViewById(R.id.rv_recycler);
        idleMainUntil(() -> rows.getAdapter().getItemCount() == 10);
        int loaded = loadMore(sent, rows);
        delete(rows, "第11条");
        reloaded(sent, rows, loaded);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertFalse(texts(rows).contains("第11条"));

        int again = loadMore(sent, rows);
        // Pause and resume alone must bring the first page back.
        screen.pause().resume();
        reloaded(sent, rows, again);
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyTitleOrTextOrNoClassIsRefusedWithTheScreensPrompt() throws Exception {
        // The table's starting size; no refused attempt below may add a row.
        int posts = server.data.table("jiaoxue").size();
        PublishInfoActivity menu = menu();
        menu.findViewById(R.id.teachplan).performClick();
        AttributeActivity attribute = next(menu, AttributeActivity.class);
        // Pressed with no class chosen, so the screen shows a prompt and stays open.
        attribute.findViewById(R.id.startNews).performClick();
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        assertFalse(attribute.isFinishing());

        // Opened directly with the audience screen's extras, so class 1 is already set.
        Intent post = new Intent(attribute, DetailPublishInfoActivity.class).putExtra("type", "0")
                .putExtra("classid", "1").putExtra("showflag", "0");
        DetailPublishInfoActivity detail = Robolectric.buildActivity(DetailPublishInfoActivity.class, post).setup().get();
        type(detail, R.id.et_content, "内容");
        detail.findViewById(R.id.publish).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.et_title, "标题");
        // The title is set now, but the content is cleared to an empty string.
        type(detail, R.id.et_content, "");
        detail.findViewById(R.id.publish).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        // The table keeps its starting size, so no refused attempt stored a post.
        assertEquals(posts, server.data.table("jiaoxue").size());
    }
}
