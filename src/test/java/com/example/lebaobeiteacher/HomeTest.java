/*
 * Robolectric tests for the Home tab of MainActivity and for the recipes screen, run against
 * stub-server data without a real login. setUp keeps the StubServer from TestUtil.server() and
 * calls signIn, which copies the seeded teacher's, class's and school's fields into SPUtils, where
 * the screens read them. grid measures and lays out the tile list so its view holders exist.
 * signIn, tapTile and shows are static so other test classes can reuse them. Tests change the
 * stored batch_id or delete server rows before building the screen they check.
 */
package com.example.lebaobeiteacher;

import static com.example.lebaobeiteacher.TestUtil.idleMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.im.app.main.MainActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.FoodActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.me.activity.MeInformationActivity;
import com.google.gson.JsonObject;
import com.telbelio.mvplibrary.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Data;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.server();
        // Must run before any activity is built, since the screens read these stored values when
        // they start.
        signIn(server);
    }

    /** Stores what a successful login stores for the seeded teacher 13800000001. */
    static void signIn(StubServer server) {
        Context context = RuntimeEnvironment.getApplication();
        // The teacher is found by login id, and the school by the teacher's comid.
        JsonObject teacher = server.data.first("teachers", "loginid", "13800000001");
        JsonObject school = server.data.first("schools", "comid", Data.text(teacher, "comid"));
        // Seven teacher fields are stored under the same key names the teacher record uses.
        for (String key : new String[]{"classid", "comid", "uid", "uname", "popedom", "imageurl", "loginid"}) {
            SPUtils.put(context, key, Data.text(teacher, key));
        }
        // The class name comes from the class row whose classid matches the teacher's.
        SPUtils.put(context, "classname", Data.text(server.data.first("classes", "classid",
                Data.text(teacher, "classid")), "classname"));
        SPUtils.put(context, "ComName", Data.text(school, "ComName"));
        // batch_id decides whether the vote tile appears; the second test overwrites it with "0".
        SPUtils.put(context, "batch_id", Data.text(school, "batch_id"));
    }

    private static RecyclerView grid(MainActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.home_rc);
        // measure(0, 0) passes unspecified specs; layout at 1080 by 1920 then makes the
        // RecyclerView create holders for the positions that fit, and
        // findViewHolderForAdapterPosition returns null for any that do not.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /** Opens the Home tab and taps the tile at position; returns the intent it fires. */
    static Intent tapTile(int position) {
        // Builds a new MainActivity on every call, so it relies on signIn having stored the
        // teacher first.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether a shown text view of the screen has this text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search: a TextView with equal text answers with isShown, which is false if it or
     * any ancestor is hidden; the loop then goes on to the remaining children.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String tileName(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name))
                .getText().toString();
    }

    @Test
    public void theHomeTabShowsTheSchoolTheTeacherAndElevenTilesWithTheVote() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = grid(activity);

        assertEquals("阳光幼儿园", ((TextView) activity.findViewById(R.id.title_container)).getText().toString());
        assertEquals("王老师", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // With the seeded batch_id, 11 tiles show: recipes at position 1 and the vote tile last,
        // at 10.
        assertEquals(11, grid.getAdapter().getItemCount());
        assertEquals("幼儿食谱", tileName(grid, 1));
        assertEquals("投票", tileName(grid, 10));
    }

    @Test
    public void withoutAVoteBatchTheVoteTileIsHidden() {
        // With batch_id "0" the vote tile is dropped, leaving 10 tiles with the last at position
        // 9.
        SPUtils.put(RuntimeEnvironment.getApplication(), "batch_id", "0");
        RecyclerView grid = grid(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("云课堂", tileName(grid, 9));
    }

    @Test
    public void theAvatarOpensTheProfile() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.circleview1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeInformationActivity.class.getName(), started.getComponent().getClassName());
        // The avatar extra is present and empty, not null.
        assertEquals("", started.getStringExtra("avatar"));
    }

    @Test
    public void theRecipesTileListsTheSchoolsMenusNewestFirst() throws Exception {
        Intent intent = tapTile(1);
        assertEquals(FoodActivity.class.getName(), intent.getComponent().getClassName());
        FoodActivity food = Robolectric.buildActivity(FoodActivity.class, intent).setup().get();
        // The list loads from the server, so the test idles the main looper until one menu's date
        // line shows.
        idleMainUntil(() -> shows(food, "2026-12-14   星期一"));

        RecyclerView list = food.findViewById(R.id.food_rc);
        // Three menus; after layout, position 0 holds the latest of their dates, so the newest
        // comes first.
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView date = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.date);
        assertEquals("2026-12-16   星期三", date.getText().toString());
    }

    @Test
    public void noRecipesShowTheEmptyState() throws Exception {
        // Removes every recipe for comid "1", the signed-in school, so the server returns none.
        server.data.delete("recipes", "comid", "1");
        FoodActivity food = Robolectric.buildActivity(FoodActivity.class).setup().get();
        idleMainUntil(() -> shows(food, "暂无数据"));

        // In the empty state the food_rc list is not in the screen's view tree at all.
        assertNull(food.findViewById(R.id.food_rc));
    }
}
