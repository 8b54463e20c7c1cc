package com.example.lebaobeiteacher;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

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
        assertTrue(tabs.getChildCount() >= 5);
    }
}
