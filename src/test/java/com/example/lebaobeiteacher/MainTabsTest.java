/*
 * Robolectric tests of the main screen's tab bar, run against the stub server started before each
 * test. Each test builds MainActivity and finds the main_tabs container. One test clicks every
 * child in turn. The other opens a popup from the second tab and checks that switching to the
 * first tab dismisses it.
 */
package com.example.lebaobeiteacher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.lebaobeiteacher.im.app.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Before
    public void setUp() throws Exception {
        // The returned server is discarded here, unlike in the other test classes, because these
        // tests never read or reroute it.
        TestUtil.server();
    }

    @Test
    public void everyTabOpens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            TestUtil.idleMainUntil(() -> true);
        }
        // Checked after the loop, so a bar with fewer than five children fails even when every
        // click succeeded.
        assertTrue(tabs.getChildCount() >= 5);
    }

    @Test
    public void leavingTheDynamicTabClosesItsPopup() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.main_tabs);
        // Index 1 is the tab whose screen holds the childhappybt button. The popup is then read
        // from the application shadow's latest popup window.
        tabs.getChildAt(1).performClick();
        activity.findViewById(R.id.childhappybt).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        // The same PopupWindow instance captured above must no longer be showing once tab 0 is
        // clicked.
        tabs.getChildAt(0).performClick();
        assertFalse(popup.isShowing());
    }
}
