/*
 * Robolectric tests for the class circle: paging posts, likes, comments and replies, deleting
 * posts and comments, composing posts with camera photos or videos, reminders, and video playback.
 * Before each test, setUp takes a fresh StubServer and stores teacher 1 of class 1 through
 * SPUtils. Each test then opens the circle from the Find tab of MainActivity and waits for the
 * first page. Robolectric only records started activities and dialogs, so screens are built from
 * the recorded Intents, and popups and dialogs are reached through shadows. Helpers map a post
 * index to a RecyclerView position by skipping the list's header rows, and tests check both the
 * adapter's list and the server's tables.
 */
package com.example.lebaobeiteacher;

import static com.example.lebaobeiteacher.TestUtil.idleMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.im.app.main.MainActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.find.activity.CircleDetailActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.find.activity.CircleItemActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.find.activity.ClassCircleActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.find.activity.SendCircleActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.find.activity.VideoActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.ClassCircle;
import com.example.lebaobeiteacher.im.kit.preview.TakePhotoActivity;
import com.google.gson.JsonObject;
import com.telbelio.mvplibrary.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.StubServer;

/** The class circle, signed in as teacher 1 of class 1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CircleTest {
    /**
     * Stub backend whose tables (posts, likes, comments, reminders) the tests read after each
     * action.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, so counts such as the number of likes on post 6 start from
        // the same seed.
        server = TestUtil.server();
        // The circle screens read company, class, user id and display name from these values; the
        // name is what a new like or comment should show.
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "comid", "1");
        SPUtils.put(app, "classid", "1");
        SPUtils.put(app, "uid", "1");
        SPUtils.put(app, "uname", "王老师");
    }

    /** Opens the Find tab of the main screen, taps the class circle tile and waits for the first page. */
    private ClassCircleActivity openCircle() throws Exception {
        // setup() runs MainActivity through create, start and resume before it switches to tab
        // index 4 and taps the class circle tile.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(4);
        main.findViewById(R.id.item_container_find).performClick();
        ClassCircleActivity circle = Robolectric.buildActivity(ClassCircleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The list is ready when the circle adapter has posts and the wrapping list shows at least
        // one header row.
        idleMainUntil(() -> circle.getCircleAdapter().getItemCount() > 0 && headers(circle) > 0);
        return circle;
    }

    /**
     * The RecyclerView's adapter counts header rows as well as posts, so the difference is the
     * number of header rows; for example, 6 items against 5 posts means 1 header.
     */
    private static int headers(ClassCircleActivity circle) {
        RecyclerView list = circle.findViewById(R.id.circle_recycler);
        return list.getAdapter().getItemCount() - circle.getCircleAdapter().getItemCount();
    }

    /** The laid-out row of the post at index. */
    private static View row(ClassCircleActivity circle, int index) {
        // A short idle lets pending layout pass before view holders are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = circle.findViewById(R.id.circle_recycler);
        // Post index is offset by the header count: with one header, post 0 is at adapter position
        // 1.
        return list.findViewHolderForAdapterPosition(headers(circle) + index).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<ClassCircle.Data.Items.Comment> comments(ClassCircleActivity circle, int index) {
        return circle.getCircleAdapter().getList().get(index).getComment();
    }

    /**
     * Confirms whichever AlertDialog was shown last, such as a delete confirmation, by clicking
     * its positive button.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The more button on a post opens the like and comment popup, which Robolectric records on the
     * application shadow.
     */
    private static PopupWindow praisePopup(ClassCircleActivity circle, int index) {
        row(circle, index).findViewById(R.id.circle_more).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theCircleShowsPostsPageByPage() throws Exception {
        ClassCircleActivity circle = openCircle();
        // The first page holds five posts, with the newest first.
        assertEquals(5, circle.getCircleAdapter().getItemCount());
        View first = row(circle, 0);
        assertEquals("王老师", text(first, R.id.circle_name));
        assertEquals("今天的午餐是饺子", text(first, R.id.circle_content));
        assertEquals("张小明妈妈", text(first, R.id.circle_praise));
        assertEquals("看起来很好吃", comments(circle, 0).get(0).getContent());
        // Post 2 carries a video and post 4 carries pictures, so their media views must be
        // visible.
        assertEquals(View.VISIBLE, row(circle, 2).findViewById(R.id.circle_video).getVisibility());
        assertEquals(View.VISIBLE, row(circle, 4).findViewById(R.id.circle_image).getVisibility());
        // Photo paths come back as full URLs under the stub server's address.
        assertEquals(server.url() + "uploads/circle-2b.jpg", circle.getCircleAdapter().getList().get(4).getPhoto().get(1));

        // Dragging the list upward pulls in the next page, which here adds one post (5 to 6).
        dragUp(circle.findViewById(R.id.circle_recycler));
        idleMainUntil(() -> circle.getCircleAdapter().getItemCount() == 6);
        assertEquals("孩子回家说今天很开心", circle.getCircleAdapter().getList().get(5).getContent());
    }

    private static void dragUp(View view) {
        // All events share one down time, and each event time is 100 ms later than the one before.
        long t = SystemClock.uptimeMillis();
        // The finger moves from y 600 to 350, 250 pixels in all, so the content scrolls toward the
        // load-more footer.
        float[] ys = {600, 550, 450, 350};
        for (int i = 0; i < ys.length; i++) {
            // The first point is ACTION_DOWN, the last ACTION_UP, and the ones between are
            // ACTION_MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, action, 100, ys[i], 0));
        }
        // Two seconds of idling let the fling, the footer and the page request finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aLikeShowsTheTeachersNameAndUnlikingTakesItAway() throws Exception {
        ClassCircleActivity circle = openCircle();
        praisePopup(circle, 0).getContentView().findViewById(R.id.praise_like).performClick();
        // is_like turns to "1" once the server accepts the like; the praise line then adds the
        // teacher's name after the existing one.
        idleMainUntil(() -> "1".equals(circle.getCircleAdapter().getList().get(0).is_like()));
        assertEquals("张小明妈妈, 王老师", text(row(circle, 0), R.id.circle_praise));
        // Post 6 (the first post) had one like in the seed data; after this like it has two.
        assertEquals(2, server.data.where("circle_likes", "classquanid", "6").size());

        // Reopening the popup on a liked post shows the cancel label, and tapping it removes the
        // like.
        PopupWindow popup = praisePopup(circle, 0);
        assertEquals("取消", text(popup.getContentView(), R.id.praise_like_tv));
        // After the unlike, both the praise line and the likes table for post 6 are back to their
        // seed state.
        popup.getContentView().findViewById(R.id.praise_like_tv).performClick();
        idleMainUntil(() -> "0".equals(circle.getCircleAdapter().getList().get(0).is_like()));
        assertEquals("张小明妈妈", text(row(circle, 0), R.id.circle_praise));
        assertEquals(1, server.data.where("circle_likes", "classquanid", "6").size());
    }

    private static void typeComment(ClassCircleActivity circle, String text) {
        // The comment box must already be visible; otherwise the action that should have opened it
        // did not.
        assertEquals(View.VISIBLE, circle.findViewById(R.id.comment_container_inner).getVisibility());
        ((EditText) circle.findViewById(R.id.et_comment)).setText(text);
        circle.findViewById(R.id.comment_submit).performClick();
    }

    private static View commentRow(ClassCircleActivity circle, int index, int comment) {
        // Each post row holds its own RecyclerView of comments, indexed from 0.
        RecyclerView comments = row(circle, index).findViewById(R.id.circle_comment);
        return comments.findViewHolderForAdapterPosition(comment).itemView.findViewById(R.id.comment_container);
    }

    @Test
    public void commentsAndRepliesGoUpAndOwnCommentsCanBeDeleted() throws Exception {
        ClassCircleActivity circle = openCircle();
        // The comment entry in the popup opens the comment box for a new top-level comment on post
        // 0.
        praisePopup(circle, 0).getContentView().findViewById(R.id.praise_tv_comment).performClick();
        typeComment(circle, "真香");
        idleMainUntil(() -> comments(circle, 0).size() == 2);
        assertEquals("王老师", comments(circle, 0).get(1).getFrom_name());

        // Tapping an existing comment opens the box as a reply to that comment's author.
        commentRow(circle, 0, 0).performClick();
        typeComment(circle, "谢谢");
        idleMainUntil(() -> comments(circle, 0).size() == 3);
        JsonObject reply = server.data.first("circle_comments", "content", "谢谢");
        // The reply is stored addressed to uid 102, the author of comment 0.
        assertEquals("102", reply.get("to_uid").getAsString());
        // The reply is expected at comment position 1, naming whom it answers, which puts the
        // teacher's own comment at position 2.
        assertTrue(text(commentRow(circle, 0, 1), R.id.to).contains("回复 刘小红爸爸"));

        // A long press on one's own comment asks for confirmation before deleting it.
        commentRow(circle, 0, 2).performLongClick();
        confirmDialog();
        idleMainUntil(() -> comments(circle, 0).size() == 2);
        // The deleted comment is gone from the server, and the list falls from three comments to
        // two.
        assertNull(server.data.first("circle_comments", "content", "真香"));
    }

    @Test
    public void ownPostsCanBeDeleted() throws Exception {
        ClassCircleActivity circle = openCircle();
        // The second page is loaded first, so the delete is checked against a list of 6 posts.
        dragUp(circle.findViewById(R.id.circle_recycler));
        idleMainUntil(() -> circle.getCircleAdapter().getItemCount() == 6);
        // The delete button shows only on the teacher's own posts; post 1 is someone else's.
        assertEquals(View.GONE, row(circle, 1).findViewById(R.id.circle_del).getVisibility());
        row(circle, 0).findViewById(R.id.circle_del).performClick();
        confirmDialog();
        // After deleting post 6, the list reloads with post 5 first and 5 posts in all.
        idleMainUntil(() -> circle.getCircleAdapter().getList().get(0).getClassquanid().equals("5"));
        assertEquals(5, circle.getCircleAdapter().getItemCount());
        // Deleting a post removes its comments on the server too, not only the post row.
        assertTrue(server.data.where("circle_posts", "classquanid", "6").isEmpty());
        assertTrue(server.data.where("circle_comments", "classquanid", "6").isEmpty());
    }

    /** Opens the composer from the circle and takes a photo or a video with the camera screen. */
    private SendCircleActivity compose(ClassCircleActivity circle, String text, String take) {
        // The add button starts SendCircleActivity, which is built from the recorded Intent.
        circle.findViewById(R.id.circle_add).performClick();
        SendCircleActivity send = Robolectric.buildActivity(SendCircleActivity.class,
                shadowOf(circle).getNextStartedActivity()).setup().get();
        ((EditText) send.findViewById(R.id.send_text)).setText(text);
        // A null take means no media is attached, which tests posting text alone.
        if (take != null) {
            shoot(send, take);
        }
        send.findViewById(R.id.bt_send).performClick();
        return send;
    }

    /** Taps the composer's add tile (the grid's last item) and takes a photo or a video with the camera screen. */
    private static void shoot(SendCircleActivity send, String take) {
        RecyclerView grid = send.findViewById(R.id.send_recycler);
        // While fewer than nine items are picked, the grid's last item is the add tile.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.send_img_add).performClick();
        // The picker dialog offers a camera option, which starts TakePhotoActivity for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        // The same request Intent is needed later to deliver the result back to the composer.
        Intent request = shadowOf(send).getNextStartedActivityForResult().intent;
        TakePhotoActivity camera = Robolectric.buildActivity(TakePhotoActivity.class, request).setup().get();
        // The camera screen's buttons sit in the first child of its content view; the one whose
        // label equals take is clicked.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().equals(take)) {
                buttons.getChildAt(i).performClick();
            }
        }
        // The camera screen returns the captured file's path in its result Intent.
        Intent result = shadowOf(camera).getResultIntent();
        String path = result.getStringExtra("path");
        // A 64x48 frame is registered for that path so the composer's preview extraction gets a
        // bitmap instead of nothing.
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        // The result is delivered by hand, since Robolectric does not return it from the camera
        // activity.
        shadowOf(send).receiveResult(request, Activity.RESULT_OK, result);
        // A short idle lets the composer add the new item to its grid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void aPostWithAPhotoGoesUpAndTheCircleShowsItFirst() throws Exception {
        ClassCircleActivity circle = openCircle();
        SendCircleActivity send = compose(circle, "春游", "拍照");
        idleMainUntil(send::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Once posting succeeds, the composer finishes and the circle shows the new post first.
        idleMainUntil(() -> circle.getCircleAdapter().getList().get(0).getContent().equals("春游"));
        List<String> photos = circle.getCircleAdapter().getList().get(0).getPhoto();
        assertEquals(1, photos.size());
        // The photo URL must be served by the stub server, so the upload is checked by an HTTP 200
        // response.
        assertEquals(200, status(photos.get(0)));
    }

    @Test
    public void aPostWithAVideoSendsItsPreviewToo() throws Exception {
        ClassCircleActivity circle = openCircle();
        SendCircleActivity send = compose(circle, "", "录像");
        idleMainUntil(send::isFinishing);
        // A video post is stored with type "3"; its video entry holds both the mp4 file and a jpg
        // preview.
        JsonObject post = server.data.first("circle_posts", "type", "3");
        JsonObject video = post.getAsJsonArray("video").get(0).getAsJsonObject();
        assertTrue(video.get("picurl").getAsString().endsWith(".mp4"));
        assertTrue(video.get("preview").getAsString().endsWith(".jpg"));
    }

    @Test
    public void deletingOneOfNinePicturesBringsBackTheAddTile() throws Exception {
        ClassCircleActivity circle = openCircle();
        circle.findViewById(R.id.circle_add).performClick();
        SendCircleActivity send = Robolectric.buildActivity(SendCircleActivity.class,
                shadowOf(circle).getNextStartedActivity()).setup().get();
        // Nine photos is the grid's limit, so after nine shots no add tile is shown and the count
        // is 9.
        for (int i = 0; i < 9; i++) {
            shoot(send, "拍照");
        }
        RecyclerView grid = send.findViewById(R.id.send_recycler);
        assertEquals(9, grid.getAdapter().getItemCount());
        // A long press on a picture reveals its delete button, which the idle lets appear before
        // the tap.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.send_img_image).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.send_delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // With eight pictures left, the add tile comes back as the ninth item, at position 8, so
        // the count stays 9.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(8).itemView
                .findViewById(R.id.send_img_add).getVisibility());
    }

    @Test
    public void aPostWithoutTextOrPictureIsRefused() throws Exception {
        ClassCircleActivity circle = openCircle();
        // Whitespace-only text with no picture counts as empty content.
        SendCircleActivity send = compose(circle, "  ", null);
        idleMainUntil(() -> "请输入内容或选择图片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        // The refused post never reaches the server, which keeps its 7 seeded posts.
        assertEquals(7, server.data.table("circle_posts").size());
    }

    private static int status(String url) throws Exception {
        // getResponseCode sends the request and returns the HTTP status of the uploaded file's
        // URL.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        return connection.getResponseCode();
    }

    @Test
    public void remindersOpenTheirListAndOneOpensThePost() throws Exception {
        ClassCircleActivity circle = openCircle();
        // The reminder banner counts the two unread reminders for the teacher.
        assertEquals("2个新消息", text(circle.getWindow().getDecorView(), R.id.tv_remind));
        circle.findViewById(R.id.cl_remind).performClick();
        CircleItemActivity items = Robolectric.buildActivity(CircleItemActivity.class,
                shadowOf(circle).getNextStartedActivity()).setup().get();
        RecyclerView rows = items.findViewById(R.id.rv_circle);
        // Opening the reminder list loads two rows and marks every reminder read on the server.
        idleMainUntil(() -> rows.getAdapter().getItemCount() == 2
                && server.data.where("circle_reminds", "read", "0").isEmpty());
        // A short idle lets layout pass so the row view holders exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View comment = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("刘小红爸爸", text(comment, R.id.tv_name));
        assertEquals("看起来很好吃", text(comment, R.id.tv_comment));

        comment.findViewById(R.id.cl_container).performClick();
        Intent open = shadowOf(items).getNextStartedActivity();
        // The reminder for a comment opens the detail screen of post 6, whose content is checked
        // once it loads.
        assertEquals("6", open.getStringExtra("classquanid"));
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, open).setup().get();
        idleMainUntil(() -> ((RecyclerView) detail.findViewById(R.id.rv_circle)).getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("今天的午餐是饺子", text(detail.getWindow().getDecorView(), R.id.circle_content));
    }

    @Test
    public void aPostsVideoPlays() throws Exception {
        ClassCircleActivity circle = openCircle();
        row(circle, 2).findViewById(R.id.video_controller).performClick();
        Intent play = shadowOf(circle).getNextStartedActivity();
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        VideoView view = video.findViewById(R.id.vv_video);
        assertEquals(server.url() + "uploads/circle-4.mp4", shadowOf(view).getVideoPath());
        // Robolectric's VideoView never prepares media, so the prepared listener is called by hand
        // with null.
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        // Once prepared, playback starts and the loading spinner is hidden.
        assertEquals(View.GONE, video.findViewById(R.id.video_progress).getVisibility());
    }
}
