/*
 * Robolectric tests for the live-class list, the playback screen and the broadcasting screen, all
 * reached from home tile 9 through ParentsTest.openTile. setUp only starts the stub server; tests
 * change its live_channels rows before opening screens that read them. The list and the push
 * address arrive asynchronously, so each test idles the main looper until they appear. The player
 * and the list are read through reflection. Broadcast settings are saved through SpUtil and
 * checked again on a new BroadCastActivity.
 */
package com.example.lebaobeiteacher;

import static com.example.lebaobeiteacher.ParentsTest.openTile;
import static com.example.lebaobeiteacher.ParentsTest.row;
import static com.example.lebaobeiteacher.ParentsTest.text;
import static com.example.lebaobeiteacher.TestUtil.idleMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.nodemedia.NodePlayer;

import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.BroadCastActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.BroadCastListActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.RtmpPlayActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SpUtil;
import com.google.gson.JsonObject;
import com.laifeng.sopcastsdk.ui.CameraLivingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.server();
    }

    @Test
    public void aLiveClassPlaysFromTheList() throws Exception {
        BroadCastListActivity list = openTile(BroadCastListActivity.class, 9);
        RecyclerView rows = list.findViewById(R.id.rv_recycler);
        // The rows arrive from the server after setup, so the test waits until exactly one channel
        // is listed.
        idleMainUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("李老师正在直播", text(row(rows, 0), R.id.tv_status));
        assertEquals("中二班", text(row(rows, 0), R.id.tv_class));

        row(rows, 0).findViewById(R.id.cl_container).performClick();
        ActivityController<RtmpPlayActivity> play = Robolectric.buildActivity(RtmpPlayActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        // nodePlayer is a private field, read by reflection; its input URL is the channel's play
        // address.
        NodePlayer player = ReflectionHelpers.getField(play.get(), "nodePlayer");
        assertEquals("rtmp://play.live.example.com/live/c2-2", player.getInputUrl());
        assertTrue(player.isStarted());
        // Destroying the activity must stop the player it started.
        play.destroy();
        assertFalse(player.isStarted());
    }

    @Test
    public void withNobodyLiveTheListIsEmpty() throws Exception {
        // Every channel marked living "1" is set to "0" in the stub data before the list screen
        // asks for it.
        for (JsonObject channel : server.data.where("live_channels", "living", "1")) {
            channel.addProperty("living", "0");
        }
        BroadCastListActivity list = openTile(BroadCastListActivity.class, 9);
        // The screen's private "list" field is read by reflection; the test waits until it reads
        // null, and the adapter then has no rows.
        idleMainUntil(() -> ReflectionHelpers.getField(list, "list") == null);
        RecyclerView rows = list.findViewById(R.id.rv_recycler);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void aBroadcastStartsAndStopsWithTheServersPushAddressAndKeptSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the broadcast screen is built, so its camera opens and shows the success
        // toast.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        BroadCastListActivity list = openTile(BroadCastListActivity.class, 9);
        list.findViewById(R.id.tv_broad).performClick();
        BroadCastActivity cast = Robolectric.buildActivity(BroadCastActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("相机打开成功", ShadowToast.getTextOfLatestToast());
        cast.findViewById(R.id.setting).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        EditText address = settings.findViewById(R.id.address);
        // The push address is filled in from the server asynchronously, so the test waits until
        // the field holds it.
        idleMainUntil(() -> "rtmp://push.live.example.com/live/c1-1".equals(address.getText().toString()));

        settings.findViewById(R.id.rb_resolution_low).performClick();
        settings.findViewById(R.id.rb_orientation_landscape).performClick();
        SeekBar bps = settings.findViewById(R.id.sb_dialog_bps);
        // One DPAD_RIGHT step raises the seek bar; the stored bitrate is progress + 500, and the
        // later check that it exceeds 1000 needs progress above 500 after this step.
        bps.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        int chosen = bps.getProgress() + 500;
        settings.findViewById(R.id.ok).performClick();
        // The low resolution is stored as 2 and landscape as 0, and the requested screen
        // orientation switches to landscape at once.
        assertEquals(2, SpUtil.getParam(cast, "resolution", -1));
        assertEquals(0, SpUtil.getParam(cast, "orientation", -1));
        assertEquals(chosen, SpUtil.getParam(cast, "bps", -1));
        assertTrue(chosen > 1000);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, cast.getRequestedOrientation());

        CameraLivingView live = cast.findViewById(R.id.liveView);
        cast.findViewById(R.id.btnRecord).performClick();
        // The confirm button is found by its label, so one helper serves both the start and stop
        // dialogs.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertEquals("开始直播", ShadowToast.getTextOfLatestToast());
        assertTrue(live.isLiving());
        cast.findViewById(R.id.camera_switch_button).performClick();
        assertEquals("转换摄像头", ShadowToast.getTextOfLatestToast());
        cast.findViewById(R.id.btnRecord).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertEquals("停止直播", ShadowToast.getTextOfLatestToast());
        assertFalse(live.isLiving());

        // A second screen built without an intent reads the saved settings, so low resolution is
        // still checked.
        BroadCastActivity again = Robolectric.buildActivity(BroadCastActivity.class).setup().get();
        again.findViewById(R.id.setting).performClick();
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rb_resolution_low)).isChecked());
    }

    /**
     * Recursion does not stop at a match: every TextView in the tree whose text is equal gets
     * clicked.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
