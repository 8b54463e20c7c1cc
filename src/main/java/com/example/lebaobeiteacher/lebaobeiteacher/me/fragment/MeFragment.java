/*
 * Builds the Me tab from fragment_me. It keeps the avatar and name views, registers itself as the
 * click listener for every id in ROWS, and refills the two views from stored preferences each time
 * the fragment resumes. A row click starts the matching screen; only the header row and the face
 * row send extras.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.AllergyActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.AttendanceSearchActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.FaceregisteredActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.interfaces.DataInterface;
import com.example.lebaobeiteacher.lebaobeiteacher.me.activity.ChangePwdActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.me.activity.FeedBackActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.me.activity.HealthSubmitActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.me.activity.MeInformationActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.me.activity.MySettingsActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.MePresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.MeView;
import com.telbelio.mvplibrary.base.MvpFragment;
import com.telbelio.mvplibrary.utils.SPUtils;

/** The Me tab: the teacher's name and avatar, and a row for each of the teacher's own screens. */
public class MeFragment extends MvpFragment<MePresenter> implements MeView {
    /**
     * Every id here must exist in fragment_me, because onCreateView calls setOnClickListener on
     * each findViewById result; an id that onClick handles but is missing here would never receive
     * clicks.
     */
    private static final int[] ROWS = {R.id.me_header, R.id.me_attendance, R.id.me_health, R.id.me_face,
            R.id.me_allergy, R.id.me_change_pwd, R.id.me_feedback, R.id.me_settings};
    private ImageView avatar;
    private TextView name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        avatar = view.findViewById(R.id.me_avatar);
        name = view.findViewById(R.id.me_name);
        // Passes this fragment as the listener, so each row reaches onClick below, which switches
        // on the view id.
        for (int row : ROWS) {
            view.findViewById(row).setOnClickListener(this);
        }
        return view;
    }

    @Override
    protected MePresenter createPresenter() {
        // Gives the presenter this fragment as its MeView.
        return new MePresenter(this);
    }

    /** Shows the stored name and avatar; again on each return, since the profile screen may change the avatar. */
    @Override
    protected void initretry() {
        // SPUtils.get returns Object here, so the String casts assume the stored values are
        // strings; any other stored type would throw ClassCastException.
        name.setText((String) SPUtils.get(getContext(), "uname", ""));
        // Glide shows default_header while the image loads and in place of a failed load.
        Glide.with(this).load((String) SPUtils.get(getContext(), "imageurl", "")).apply(new RequestOptions()
                .placeholder(R.mipmap.default_header)
                .error(R.mipmap.default_header)).into(avatar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, by which point onCreateView has already assigned avatar and
        // name.
        initretry();
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle per click keeps one row's extras out of the next; only the header and
        // face rows fill it and send it.
        Bundle bundle = new Bundle();
        // Ids not listed fall through with no action.
        switch (v.getId()) {
            case R.id.me_header:
                // Reads the avatar URL at click time, so the profile screen gets the latest stored
                // value.
                bundle.putString("avatar", (String) SPUtils.get(getContext(), "imageurl", ""));
                startActivity(MeInformationActivity.class, bundle);
                break;
            case R.id.me_attendance:
                startActivity(AttendanceSearchActivity.class);
                break;
            case R.id.me_health:
                startActivity(HealthSubmitActivity.class);
                break;
            case R.id.me_face:
                // FaceregisteredActivity is opened with a "type" extra, set here to FACE_TEACHER.
                bundle.putString("type", DataInterface.FACE_TEACHER);
                startActivity(FaceregisteredActivity.class, bundle);
                break;
            case R.id.me_allergy:
                startActivity(AllergyActivity.class);
                break;
            case R.id.me_change_pwd:
                startActivity(ChangePwdActivity.class);
                break;
            case R.id.me_feedback:
                startActivity(FeedBackActivity.class);
                break;
            case R.id.me_settings:
                startActivity(MySettingsActivity.class);
                break;
        }
    }
}
