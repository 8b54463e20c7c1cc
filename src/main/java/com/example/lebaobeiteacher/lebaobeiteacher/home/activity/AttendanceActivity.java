/*
 * Hosts a two-tab attendance screen where a header with left and right tabs switches one container
 * between a check-in fragment and a leave fragment. onCreate inflates the layout and binds the
 * views. It then sets up the fragments before wiring the listeners, because the restore path and
 * the listeners both use the two fragment fields. Each tab click restyles both header tabs and
 * then hides one fragment and shows the other in a single transaction. The presenter is created
 * here, but initdata and onClick do nothing.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.fragment.CheckInFragment;
import com.example.lebaobeiteacher.lebaobeiteacher.home.fragment.LeaveFragment;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.AttendancePresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.AttendanceView;
import com.telbelio.mvplibrary.base.MvpActivity;

public class AttendanceActivity extends MvpActivity<AttendancePresenter> implements AttendanceView {
    @Bind(R.id.tv_left)
    TextView leftText;
    @Bind(R.id.tv_right)
    TextView rightText;
    @Bind(R.id.iv_back)
    ImageView back;
    @Bind(R.id.fl_container)
    FrameLayout container;
    /**
     * Both fields are filled before any tab can be clicked, either from the fragments the manager
     * restored or from new instances.
     */
    private CheckInFragment checkInFragment;
    private LeaveFragment leaveFragment;

    @Override
    protected AttendancePresenter createPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    protected void initdata() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        ButterKnife.bind(this);
        initFragment();
        initListener();
    }

    /**
     * Both fragments are added once and only toggled afterwards, so each keeps its instance and
     * state across tab switches. Check-in is visible first, matching the left tab. When the screen
     * is recreated, the manager has restored both: the tabs take those, and the header follows
     * the one that was showing.
     */
    private void initFragment(){
        checkInFragment = (CheckInFragment) getSupportFragmentManager().findFragmentByTag("checkIn");
        leaveFragment = (LeaveFragment) getSupportFragmentManager().findFragmentByTag("leave");
        // An existing leave fragment marks a recreated screen, and adding again there would put a
        // second pair of fragments under the same tags.
        if (leaveFragment != null) {
            if (!leaveFragment.isHidden()) {
                clickRight();
            }
            return;
        }
        checkInFragment = new CheckInFragment();
        leaveFragment = new LeaveFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container,checkInFragment,"checkIn")
                .add(R.id.fl_container,leaveFragment,"leave")
        .show(checkInFragment).hide(leaveFragment).commit();
    }

    private void initListener(){
        // The back arrow only closes this screen.
        back.setOnClickListener(view -> finish());
        leftText.setOnClickListener(view -> {
            clickLeft();
        });
        rightText.setOnClickListener(view -> {
            clickRight();
        });


    }

    /**
     * Selects the right tab. The right label gets the pressed background and primary colour, the
     * left label gets the unpressed background and white text, and the leave fragment replaces
     * check-in.
     */
    private void clickRight(){
        leftText.setBackgroundResource(R.drawable.attendance_title_left_unpress);
        leftText.setTextColor(getResources().getColor(R.color.white));
        rightText.setBackgroundResource(R.drawable.attendance_title_right_press);
        rightText.setTextColor(getResources().getColor(R.color.colorPrimary));
        changeFragment(checkInFragment,leaveFragment);
    }

    /**
     * Mirror of clickRight for the left tab, which brings the check-in fragment back into view.
     */
    private void clickLeft(){
        leftText.setBackgroundResource(R.drawable.attendance_title_left_press);
        leftText.setTextColor(getResources().getColor(R.color.colorPrimary));
        rightText.setBackgroundResource(R.drawable.attendance_title_right_unpress);
        rightText.setTextColor(getResources().getColor(R.color.white));
        changeFragment(leaveFragment,checkInFragment);
    }

    /**
     * Hides instead of removing, so the old fragment stays attached with its view and state. A
     * repeat click on the tab already selected hides an already hidden fragment and shows a shown
     * one, so the screen stays as it is.
     */
    private void changeFragment(Fragment oldFragment,Fragment newFragment){
        getSupportFragmentManager().beginTransaction().hide(oldFragment).show(newFragment).commit();
    }
}
