/*
 * Tests the Find tab's watching and hearing screens against a stub server created before each
 * test. Each test enters through open(), which builds MainActivity and selects its tab 4. It then
 * taps a tile, builds the screen from the intent MainActivity started, and stores it in the screen
 * field. Later steps use that field to recreate or destroy the screen. The helpers reach each
 * ViewPager page by its fragment tag and read the page's list, refresh layout and fields. Most
 * steps change state asynchronously, so the tests wait with idleMainUntil until a list reaches the
 * expected row count.
 */
package com.example.lebaobeiteacher;

import static com.example.lebaobeiteacher.TestUtil.idleMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.im.app.main.MainActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.find.activity.HearActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.find.activity.LockPlayActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.find.activity.LookActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import cn.ittiger.player.VideoPlayerView;
import server.StubServer;

/** Watching and hearing resources from the Find tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ResourceTest {
    /**
     * Holds the stub server for the test; tests read server.url() to build expected media
     * addresses and edit server.data before opening a screen.
     */
    private StubServer server;
    /** The screen open() opened. */
    private ActivityController<? extends FragmentActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.server();
    }

    /** Opens the Find tab of the main screen, taps a tile and waits for the tabs and the first page's list. */
    private <T extends FragmentActivity> T open(int tile, Class<T> screen) throws Exception {
        // setup() drives MainActivity through create, start and resume, so its views exist before
        // select() and the tile click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(4);
        main.findViewById(tile).performClick();
        // The screen is built from the exact intent MainActivity started, so it receives whatever
        // extras the tile put in.
        this.screen = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup();
        T activity = screen.cast(this.screen.get());
        // The screen is ready only once both its three tabs exist and the first page's list holds
        // three rows.
        idleMainUntil(() -> count(activity, 0) == 3 && tabs(activity).getTabCount() == 3);
        return activity;
    }

    /** The tabs (bound by the screen; out of the view tree while the screen shows its loading state). */
    private static TabLayout tabs(FragmentActivity activity) {
        // The field is read by name through reflection, so renaming tabLayout in the activity
        // breaks every test here.
        return ReflectionHelpers.getField(activity, "tabLayout");
    }

    private static Fragment page(FragmentActivity activity, int index) {
        // The tag follows the "android:switcher:" + ViewPager id + ":" + position pattern. The
        // page at position 1 is therefore tagged "android:switcher:<viewpager id>:1", and the
        // lookup yields null until that page has been added.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
    }

    private static int count(FragmentActivity activity, int index) {
        Fragment page = page(activity, index);
        // Returns -1 instead of throwing while the page, its view or its list does not exist yet,
        // so polling conditions stay false until the list appears.
        RecyclerView list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.teachplan_rc);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(FragmentActivity activity, int index, int position) {
        // Idling 500 ms lets the list lay out and bind its holders.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // next line would fail on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = page(activity, index).getView().findViewById(R.id.teachplan_rc);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static SmartRefreshLayout refresh(FragmentActivity activity, int index) {
        return page(activity, index).getView().findViewById(R.id.refreshLayout);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void watchingShowsColumnsAsTabsSearchesAndPlaysAVideo() throws Exception {
        LookActivity look = open(R.id.item_container_eye, LookActivity.class);
        TabLayout tabs = tabs(look);
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("儿歌动画", tabs.getTabAt(1).getText());
        assertEquals("科普", tabs.getTabAt(2).getText());

        ((EditText) look.findViewById(R.id.et_search_content)).setText("老虎");
        // Typing into the search box alone triggers the search; the first page narrows to the one
        // matching row.
        idleMainUntil(() -> count(look, 0) == 1);
        View found = row(look, 0, 0);
        assertEquals("两只老虎", text(found, R.id.title));
        ImageView thumbnail = found.findViewById(R.id.img_src);
        // The thumbnail arrives asynchronously, so the test waits for a drawable instead of
        // asserting it at once.
        idleMainUntil(() -> thumbnail.getDrawable() != null);

        found.performClick();
        LockPlayActivity play = Robolectric.buildActivity(LockPlayActivity.class,
                shadowOf(look).getNextStartedActivity()).setup().get();
        VideoPlayerView player = play.findViewById(R.id.video_player_view);
        // The player's address is the stub server's base URL plus media/2.mp4.
        assertEquals(server.url() + "media/2.mp4", player.getUrl());
        assertEquals("两只老虎", player.getTitle());
        assertTrue(player.isPlaying());
        // A real connection to that address must answer 200, which proves the stub server serves
        // the file the player was given.
        assertEquals(200, ((HttpURLConnection) new URL(player.getUrl()).openConnection()).getResponseCode());

        // the second tab holds its own column before it is chosen
        assertEquals(2, count(look, 1));
        // Selecting the tab must leave the second page's two rows in place.
        tabs.getTabAt(1).select();
        idleMainUntil(() -> count(look, 1) == 2);
    }

    @Test
    public void hearingPlaysPausesGoesToTheNextAndSeeks() throws Exception {
        for (int i = 4; i <= 6; i++) {
            // Each track gets a duration of 60000 * i ms and a 1000 ms preparation delay. Track 4
            // therefore lasts 240000 ms, which is shown below as "04:00", and track 5 lasts 300000
            // ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "media/" + i + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(60000 * i, 1000));
        }
        HearActivity hear = open(R.id.item_container_ear, HearActivity.class);
        TabLayout tabs = tabs(hear);
        assertEquals("儿歌", tabs.getTabAt(1).getText());
        assertEquals("故事", tabs.getTabAt(2).getText());
        ((EditText) hear.findViewById(R.id.et_search_content)).setText("萝卜");
        idleMainUntil(() -> count(hear, 0) == 1);
        // Clearing the search restores the first page's full three rows.
        hear.findViewById(R.id.iv_search_delete).performClick();
        idleMainUntil(() -> count(hear, 0) == 3);

        View first = row(hear, 0, 0);
        long tapped = SystemClock.uptimeMillis();
        first.performClick();
        // the track takes a second to buffer, without holding up the screen
        assertEquals(tapped, SystemClock.uptimeMillis());
        // One second of idling covers the 1000 ms preparation delay, after which the player has
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View page = page(hear, 0).getView();
        // Reads the first page fragment's private "mp" player by reflection; the later steps check
        // this same player after each control.
        MediaPlayer player = ReflectionHelpers.getField(page(hear, 0), "mp");
        assertEquals(DataSource.toDataSource(server.url() + "media/4.mp3"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals("拔萝卜", text(page, R.id.showName));
        assertEquals("04:00", text(page, R.id.total_time));

        // With the track playing, a tap on this control pauses it.
        page.findViewById(R.id.media_play).performClick();
        assertFalse(player.isPlaying());

        // Moving to the next track swaps the data source at once, but playback resumes only after
        // the next 1000 ms preparation.
        page.findViewById(R.id.down).performClick();
        assertEquals(DataSource.toDataSource(server.url() + "media/5.mp3"), shadowOf(player).getDataSource());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.isPlaying());
        assertEquals("找朋友", text(page, R.id.showName));

        SeekBar seek = page.findViewById(R.id.seekBar1);
        // The listener is called directly with fromUser true and progress 90000. That is 90 s into
        // track 5, well inside its 300000 ms.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 90000, true);
        shadowOf(Looper.getMainLooper()).idle();
        // the track plays on from where it was moved to
        int position = player.getCurrentPosition();
        // The 500 ms window allows for playback that continues during the idle after the seek.
        assertTrue(String.valueOf(position), position >= 90000 && position < 90500);
        // the second tab holds its own column
        assertEquals(2, count(hear, 1));

        // closing the screen frees the player
        screen.pause().stop().destroy();
        // The END state means release() was called on the player when the screen was destroyed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void listsReloadAndSearchFromTheFirstPageAfterLoadingMore() throws Exception {
        // Each screen gets its own resource id to copy and a keyword that matches one row.
        reloadAndSearch(open(R.id.item_container_eye, LookActivity.class), "1", "老虎");
        reloadAndSearch(open(R.id.item_container_ear, HearActivity.class), "4", "朋友");
    }

    /**
     * Adds twelve copies of the resource (see NewsTest.addRows), loads the first tab's two pages, leaves the tab
     * and comes back, loads the second page again and searches for a resource found once.
     */
    private void reloadAndSearch(FragmentActivity activity, String resource, String keyword) throws Exception {
        // The first tab must show 10 rows on refresh and 15 after loading more.
        NewsTest.addRows(server, "resources", "resource_id", resource);
        refresh(activity, 0).autoRefresh();
        idleMainUntil(() -> count(activity, 0) == 10);
        refresh(activity, 0).autoLoadmore();
        idleMainUntil(() -> count(activity, 0) == 15);
        tabs(activity).getTabAt(1).select();
        tabs(activity).getTabAt(0).select();
        // Coming back to the first tab must show 10 rows again, so the list reloads from the first
        // page instead of keeping the 15 already loaded.
        idleMainUntil(() -> count(activity, 0) == 10);

        // The second load-more must again reach 15, which fails if paging had carried on from the
        // earlier load.
        refresh(activity, 0).autoLoadmore();
        idleMainUntil(() -> count(activity, 0) == 15);
        ((EditText) activity.findViewById(R.id.et_search_content)).setText(keyword);
        // The search must replace the 15 loaded rows with the single match rather than add to
        // them.
        idleMainUntil(() -> count(activity, 0) == 1);
    }

    @Test
    public void aRecreatedScreensPagesKeepTheirColumns() throws Exception {
        open(R.id.item_container_eye, LookActivity.class);
        recreateAndRefreshTheSecondTab();
        open(R.id.item_container_ear, HearActivity.class);
        recreateAndRefreshTheSecondTab();
    }

    /** Recreates the open screen (as after a rotation) and pulls its second tab, which holds two resources. */
    private void recreateAndRefreshTheSecondTab() throws Exception {
        // recreate() destroys and rebuilds the activity, so the page fragments here are ones the
        // fragment manager restored, not ones the screen created.
        FragmentActivity again = screen.recreate().get();
        idleMainUntil(() -> count(again, 1) > 0);
        refresh(again, 1).autoRefresh();
        // The restored second page must still load its own column's two rows when pulled, not
        // another column's.
        idleMainUntil(() -> count(again, 1) == 2);
    }

    @Test
    public void anEmptyColumnHasNothingToPlay() throws Exception {
        // The resource is moved to column_id 3 before the screen opens, so the lists load the
        // changed data. The third tab's page is then expected to have nothing to play.
        server.data.first("resources", "resource_id", "6").addProperty("column_id", "3");
        HearActivity hear = open(R.id.item_container_ear, HearActivity.class);
        tabs(hear).getTabAt(2).select();
        View page = page(hear, 2).getView();
        page.findViewById(R.id.media_play).performClick();
        // Tapping play on an empty list shows a toast instead of starting playback.
        assertEquals("播放列表为空", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.down).performClick();
        // Tapping next on the same empty list shows the last-track toast.
        assertEquals("当前已经是最后一首歌曲了", ShadowToast.getTextOfLatestToast());
    }
}
