/*
 * Robolectric tests for the main screen's Dynamic and Youshi tabs and for the screens the Dynamic
 * tab's popup opens: photo posts, video recording and text posts. setUp calls TestUtil.server(),
 * grants camera, audio, storage and wake-lock permissions, and only then builds MainActivity, so
 * the activity starts with them. tab clicks a tab and returns the newest fragment's view.
 * fromPopup builds on tab(1): it opens the popup, taps one entry, checks which screen the started
 * intent names, and builds that screen from the same intent. List rows are read through
 * ParentsTest.row.
 */
package com.example.lebaobeiteacher;

import static com.example.lebaobeiteacher.ParentsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.im.app.main.MainActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.PublishedActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.RecordVideoActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.SendModeActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.VideoRecorderActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.YoushidetailsActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.SendView;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SdcardUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DynamicTest {
    /**
     * Built fresh in setUp for every test; each helper and test reads tabs, popups and started
     * intents from this one activity.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so whatever it prepares is in place when MainActivity
        // first starts.
        TestUtil.server();
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application before the activity exists, so permission checks made while
        // screens are created already pass; the first photo-post test denies three of these again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK);
        // setup() drives create, start, resume and visible, so the tab bar and its fragments exist
        // once this returns.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Shows the tab at index; its page's view. */
    private View tab(int index) {
        ((android.view.ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(index).performClick();
        // Takes the last fragment in the manager's list as the page just shown; if the list were
        // empty, get(size() - 1) is get(-1) and throws.
        Fragment page = main.getSupportFragmentManager().getFragments().get(main.getSupportFragmentManager()
                .getFragments().size() - 1);
        return page.getView();
    }

    /** Opens the Dynamic tab's popup and taps the entry; the screen it starts. */
    private <T extends Activity> T fromPopup(Class<T> screen, int entry) {
        // Index 1 is the Dynamic page; its childhappybt button shows the popup, which is then read
        // back as the application's latest popup window.
        tab(1).findViewById(R.id.childhappybt).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(entry).performClick();
        // Tapping an entry must both dismiss the popup and start a screen.
        assertFalse(popup.isShowing());
        // getNextStartedActivity consumes the intent, so a later call in the same test sees only
        // intents started after this one.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the target from the caller's intent lets it read every extra the Dynamic tab
        // put there.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void theDynamicTabShowsTextPicturesAndVideos() {
        RecyclerView posts = tab(1).findViewById(R.id.allergy_rc);
        // 23 posts come from the stub server's data; rows 0, 1 and 3 stand for the three layouts a
        // post can take.
        assertEquals(23, posts.getAdapter().getItemCount());
        // Row 0 is a video post: the player shows and the text view is gone.
        assertEquals(View.VISIBLE, row(posts, 0).findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.GONE, row(posts, 0).findViewById(R.id.tv_text).getVisibility());
        // Row 1 shows its picture grid, and row 3 is text only, with its picture grid gone.
        assertEquals(View.VISIBLE, row(posts, 1).findViewById(R.id.angv).getVisibility());
        assertEquals(View.VISIBLE, row(posts, 3).findViewById(R.id.tv_text).getVisibility());
        assertEquals(View.GONE, row(posts, 3).findViewById(R.id.angv).getVisibility());
    }

    /** A picture on the device. */
    private static File picture(String name) throws Exception {
        // The file goes in the app's cache directory and holds the bytes AlbumTest.picture(4, 3)
        // returns, the same image the camera path below uses.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), AlbumTest.picture(4, 3));
        return file;
    }

    /** Opens the photo post screen, which asks for storage and camera; answers as the user does. */
    private PublishedActivity publishAnswering(boolean grant) {
        // The screen asks for read storage, write storage and camera, in that order, as one
        // request; the list comparison fails on any other order.
        PublishedActivity publish = fromPopup(PublishedActivity.class, R.id.dynamic_uploadphoto);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA), Arrays.asList(shadowOf(publish).getLastRequestedPermission().requestedPermissions));
        // Answers every requested permission with the same choice, as the system dialog would.
        TestUtil.answerPermissions(publish, grant);
        return publish;
    }

    @Test
    public void aFirstPhotoPostAsksForAccessAndTakesAPhotoOnlyOnceGranted() throws Exception {
        // Undoes three of setUp's grants so the first screen starts with no access and no answer
        // yet.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The request stays unanswered here, yet tapping the camera entry still shows the
        // no-access toast.
        PublishedActivity unanswered = fromPopup(PublishedActivity.class, R.id.dynamic_uploadphoto);
        row(unanswered.findViewById(R.id.publish_rc), 0).findViewById(R.id.item_grid_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        assertEquals("对不起您没有访问权限", ShadowToast.getTextOfLatestToast());

        PublishedActivity refused = publishAnswering(false);
        row(refused.findViewById(R.id.publish_rc), 0).findViewById(R.id.item_grid_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        assertEquals("对不起您没有访问权限", ShadowToast.getTextOfLatestToast());
        // With access refused, no image-capture intent is ever started, so the request lookup is
        // null.
        assertNull(TestUtil.request(refused, MediaStore.ACTION_IMAGE_CAPTURE));

        // Only after granting does the camera path reach a capture; one photo takes the grid from
        // its starting row to 2 rows, and two picked photos in the next test take it to 3, so each
        // photo adds one row.
        PublishedActivity publish = publishAnswering(true);
        RecyclerView photos = publish.findViewById(R.id.publish_rc);
        row(photos, 0).findViewById(R.id.item_grid_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        TestUtil.takePhoto(publish, AlbumTest.picture(4, 3));
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    @Test
    public void aPhotoPostNeedsATitleAndTakesPickedPhotos() throws Exception {
        PublishedActivity publish = fromPopup(PublishedActivity.class, R.id.dynamic_uploadphoto);
        // On this path the type row stays hidden.
        assertEquals(View.GONE, publish.findViewById(R.id.happy_type).getVisibility());
        // Sending with an empty title stops at the missing-title toast before anything else
        // happens.
        publish.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入发表的主题", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = publish.findViewById(R.id.publish_rc);
        row(photos, 0).findViewById(R.id.item_grid_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        // Two picked files give three rows, the two photos plus the row that was there before.
        TestUtil.pickFromGallery(publish, picture("a.jpg"), picture("b.jpg"));
        assertEquals(3, photos.getAdapter().getItemCount());
        // A picked photo's row shows its delete mark.
        assertEquals(View.VISIBLE, row(photos, 1).findViewById(R.id.delect).getVisibility());

        ((EditText) publish.findViewById(R.id.photo_title)).setText("春游");
        // Clearing the toast log means the null check below sees only toasts raised by the second
        // send.
        ShadowToast.reset();
        publish.findViewById(R.id.btn_send).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecordedVideoIsHandedOnWithItsFile() {
        VideoRecorderActivity recorder = fromPopup(VideoRecorderActivity.class, R.id.dynamic_uploadvideo);
        View press = recorder.findViewById(R.id.main_press_control);
        // A press needs a down event, time passing on the main looper so the recorder's timed
        // callbacks run, and an up event at 1500 ms; a press this long is kept and the record
        // layout hides.
        press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        press.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.GONE, recorder.findViewById(R.id.record_layout).getVisibility());

        ((SendView) recorder.findViewById(R.id.view_send)).selectLayout.performClick();
        Intent intent = shadowOf(recorder).getNextStartedActivity();
        String path = intent.getStringExtra("path");
        // The path must sit directly under SdcardUtil.getSdcardPath and end in .mp4; the message
        // argument prints the path if the check fails.
        assertTrue(path, path.startsWith(SdcardUtil.getSdcardPath(recorder) + "/") && path.endsWith(".mp4"));
        assertTrue(recorder.isFinishing());
        RecordVideoActivity playback = Robolectric.buildActivity(RecordVideoActivity.class, intent).setup().get();
        // moviename is a private field, read by reflection, and must equal the file name
        // SdcardUtil.fileName takes from the path.
        assertEquals(SdcardUtil.fileName(path), ReflectionHelpers.getField(playback, "moviename"));
    }

    @Test
    public void aShortPressIsNotKept() {
        VideoRecorderActivity recorder = fromPopup(VideoRecorderActivity.class, R.id.dynamic_uploadvideo);
        View press = recorder.findViewById(R.id.main_press_control);
        press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Only 300 ms pass before release, against 1500 ms in the test above; this press shows the
        // too-short toast and the record layout stays visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        press.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.record_layout).getVisibility());
    }

    @Test
    public void aTextPostMustNotBeEmpty() {
        SendModeActivity send = fromPopup(SendModeActivity.class, R.id.dynamic_sendspeech);
        // Sending with an empty field stops at the missing-content toast.
        send.findViewById(R.id.sendvideo).performClick();
        assertEquals("请输入发表的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.video_name)).setText("今天天气真好");
        // Reset so that only toasts from the second send with text are seen.
        ShadowToast.reset();
        send.findViewById(R.id.sendvideo).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theYoushiTabPicksTypesAndOpensImagesAndPublishing() {
        // Index 2 is the Youshi page; its allergy_rc list holds 5 groups.
        View page = tab(2);
        RecyclerView groups = page.findViewById(R.id.allergy_rc);
        assertEquals(5, groups.getAdapter().getItemCount());
        // Group 2 has its own inner list; tapping its item 1 starts a screen with a "list" extra
        // of 3 strings.
        RecyclerView three = row(groups, 2).findViewById(R.id.youshi_item_rc);
        row(three, 1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(3, intent.getStringArrayListExtra("list").size());
        YoushidetailsActivity details = Robolectric.buildActivity(YoushidetailsActivity.class, intent).setup().get();
        // The details screen shows one row for each string in that extra, so 3 rows.
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.youshidetails_rc)).getAdapter().getItemCount());

        TextView search = page.findViewById(R.id.tv_search);
        search.performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        // Confirming with nothing picked gives the empty-type toast and keeps the dialog usable.
        types.findViewById(R.id.shure).performClick();
        assertEquals("类型不能为空", ShadowToast.getTextOfLatestToast());
        GridView grid = types.findViewById(R.id.gv);
        // getView with a null convertView inflates a new cell each time; cells 1, 3 and 5 are
        // tapped to select them.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.class_zu).performClick();
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.class_zu).performClick();
        View five = grid.getAdapter().getView(5, null, grid);
        five.findViewById(R.id.class_zu).performClick();
        // The grid binds the cell again, as on a scroll: it still shows selected, and a tap clears it.
        grid.getAdapter().getView(5, five, grid);
        // White text marks a selected cell, so cell 5 keeps its selection after being bound again.
        assertEquals(Color.WHITE, ((TextView) five.findViewById(R.id.class_zu)).getCurrentTextColor());
        five.findViewById(R.id.class_zu).performClick();
        types.findViewById(R.id.shure).performClick();
        // Cell 5 was cleared by the second tap, so only the labels of cells 1 and 3 are joined
        // with a comma into the search text.
        assertEquals("你猜1,你猜3", search.getText().toString());

        // The publish button on the Youshi page opens PublishedActivity directly, without a "type"
        // extra.
        page.findViewById(R.id.childhappybt).performClick();
        Intent publish = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishedActivity.class.getName(), publish.getComponent().getClassName());
        assertNull(publish.getStringExtra("type"));
    }
}
