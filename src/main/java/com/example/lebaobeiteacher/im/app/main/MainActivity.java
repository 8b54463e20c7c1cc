/*
 * Builds the bottom tab bar at runtime, one text tab per page, and swaps pages inside
 * R.id.main_content. addTab appends a tab and its page at the same index, and the tab's click
 * listener calls select with that index. select adds the chosen page the first time, shows it
 * after that, hides every other added page and recolours the tabs, all in one transaction.
 * onCreate must find tabBar before any addTab call, and it ends with select(0) so a page is
 * showing.
 */
package com.example.lebaobeiteacher.im.app.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.find.fragment.FindFragment;
import com.example.lebaobeiteacher.lebaobeiteacher.fragment.DynamicFragment;
import com.example.lebaobeiteacher.lebaobeiteacher.fragment.NewChatFragment;
import com.example.lebaobeiteacher.lebaobeiteacher.fragment.YoushiFragment;
import com.example.lebaobeiteacher.lebaobeiteacher.home.fragment.HomeFragment;
import com.example.lebaobeiteacher.lebaobeiteacher.me.fragment.MeFragment;
import com.telbelio.mvplibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** The main screen: the app's pages, one per tab of the bottom bar. */
public class MainActivity extends BaseActivity {
    /**
     * tabs and pages are parallel lists: addTab appends to both together, so index i of each
     * belongs to the same tab.
     */
    private final List<TextView> tabs = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();
    private LinearLayout tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be set before the addTab calls below, which add their views to it.
        tabBar = findViewById(R.id.main_tabs);
        addTab("首页", new HomeFragment());
        addTab("动态", new DynamicFragment());
        addTab("幼师", new YoushiFragment());
        addTab("消息", new NewChatFragment());
        addTab("发现", new FindFragment());
        addTab("我的", new MeFragment());
        // Without this call no page would show until a tab is tapped; index 0 is HomeFragment, the
        // first one added.
        select(0);
    }

    private void addTab(String title, Fragment page) {
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 24, 0, 24);
        // Read before the tab is appended, so the first tab captures 0, the second 1, and so on;
        // the listener keeps that value.
        int index = tabs.size();
        tab.setOnClickListener(v -> select(index));
        // Width 0 with weight 1 splits the bar's width equally among the tabs, a sixth each for
        // the six added in onCreate.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
        pages.add(page);
    }

    /** Shows the page of the tab at index; pages are added the first time they are shown. */
    public void select(int index) {
        // An index past the last page does nothing.
        if (index >= pages.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.size(); i++) {
            Fragment page = pages.get(i);
            boolean chosen = i == index;
            // A page's first selection adds it, and it is visible once added. Pages that were
            // never added and are not chosen are left alone.
            if (chosen && !page.isAdded()) {
                transaction.add(R.id.main_content, page);
            } else if (page.isAdded()) {
                if (chosen) {
                    transaction.show(page);
                } else {
                    transaction.hide(page);
                    // A DynamicFragment that gets hidden also has clospopwindow called on it.
                    if (page instanceof DynamicFragment) {
                        ((DynamicFragment) page).clospopwindow();
                    }
                }
            }
            tabs.get(i).setTextColor(chosen ? getResources().getColor(R.color.colorPrimary) : Color.DKGRAY);
        }
        // commitNow runs the transaction at once, so isAdded is already true for the new page when
        // select is next called.
        transaction.commitNow();
    }
}
