/*
 * Holds two child fragments in one container, one for entering the garden and one for leaving it,
 * with two tab labels to switch between them. onCreateView binds the labels, then initFragment
 * either finds children already in the child manager by tag or adds both, and picks the starting
 * tab by the hour of the day. After that, initListener lets the labels switch tabs. Every switch
 * goes through clickLeft or clickRight, which recolor both labels and then call changeFragment to
 * hide one child and show the other.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;

import org.joda.time.LocalDateTime;

/**
 * 出入园界面
 * @see {@link InGardenFragment}{@link OutGardenFragment}
 */
public class CheckInFragment extends Fragment{
    @Bind(R.id.tv_in)
    TextView tvIn;
    @Bind(R.id.tv_out)
    TextView tvOut;
    /**
     * Set by initFragment, either found by the tags "in" and "out" or newly created, and read by
     * every later tab switch.
     */
    private InGardenFragment inGardenFragment;
    private OutGardenFragment outGardenFragment;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_in, container, false);
        // Must run before initFragment and initListener, because both read tvIn and tvOut, which
        // stay null until they are bound.
        ButterKnife.bind(this,view);
        initFragment();
        initListener();
        return view;
    }

    private void initFragment() {
        inGardenFragment = (InGardenFragment) getChildFragmentManager().findFragmentByTag("in");
        outGardenFragment = (OutGardenFragment) getChildFragmentManager().findFragmentByTag("out");
        // Both children go into the same container once and are then switched with hide/show, so
        // each keeps its view and state across tab switches instead of being recreated. Children
        // the manager has restored are taken, not added again.
        if (inGardenFragment == null) {
            inGardenFragment = new InGardenFragment();
            outGardenFragment = new OutGardenFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fl_check_container,inGardenFragment,"in")
                    .add(R.id.fl_check_container,outGardenFragment,"out")
                    .show(inGardenFragment)
                    .hide(outGardenFragment)
                    .commit();
        }
        // Runs on every onCreateView, so the starting tab always follows the clock. For example,
        // 11:59 gives hour 11, which is below 12, so the "in" tab is shown. 12:00 gives hour 12,
        // so the "out" tab is shown.
        if (LocalDateTime.now().getHourOfDay()<12){
            clickLeft();
        }else {
            clickRight();
        }

    }

    private void initListener() {
        tvIn.setOnClickListener(view -> {
            clickLeft();
        });
        tvOut.setOnClickListener(view -> {
           clickRight();
        });
    }

    /**
     * Highlights the "out" label, greys the "in" label, and shows the leaving child in place of
     * the entering one.
     */
    private void clickRight() {
        tvIn.setBackgroundColor(getResources().getColor(R.color.gray5));
        tvIn.setTextColor(getResources().getColor(R.color.black));
        tvOut.setBackgroundColor(getResources().getColor(R.color.aproveblue));
        tvOut.setTextColor(getResources().getColor(R.color.white));
        changeFragment(inGardenFragment,outGardenFragment);
    }

    /**
     * Mirror of clickRight: highlights the "in" label and shows the entering child.
     */
    private void clickLeft() {
        tvIn.setBackgroundColor(getResources().getColor(R.color.aproveblue));
        tvIn.setTextColor(getResources().getColor(R.color.white));
        tvOut.setBackgroundColor(getResources().getColor(R.color.gray5));
        tvOut.setTextColor(getResources().getColor(R.color.black));
        changeFragment(outGardenFragment,inGardenFragment);
    }
    /**
     * The argument order matters: fragment1 is hidden and fragment2 is shown, both in one commit.
     */
    private void changeFragment(Fragment fragment1,Fragment fragment2){
        getChildFragmentManager().beginTransaction()
                .hide(fragment1)
                .show(fragment2)
                .commit();
    }
}
