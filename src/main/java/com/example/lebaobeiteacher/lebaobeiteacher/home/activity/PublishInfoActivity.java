/*
 * Shows a menu of publishing options and opens the screen for the tapped entry, with every
 * registered view going through the one onClick handler. Teaching plan and class news both open
 * AttributeActivity and are told apart only by the "type" extra, "0" or "1". The notices,
 * send-notice and two edit entries open their screens with no extras, and the back icon closes the
 * menu.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.telbelio.mvplibrary.base.BaseActivity;

/**
 * 选择发布哪类资料
 */
public class PublishInfoActivity extends BaseActivity {

    @Bind(R.id.infoback)
    ImageView infoback;
    @Bind(R.id.teachplan)
    TextView teachplan;
    @Bind(R.id.food)
    TextView food;
    @Bind(R.id.classnews)
    TextView classnews;
    @Bind(R.id.notices)
    TextView notices;
    @Bind(R.id.notices_send)
    TextView noticesSend;
    @Bind(R.id.editteachplan)
    TextView editteachplan;
    @Bind(R.id.editclassnews)
    TextView editclassnews;


    /**
     * RequiresApi marks onCreate as needing Lollipop or later for lint checks; it adds no runtime
     * version check.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_info);
        ButterKnife.bind(this);
        // Only views given this listener reach onClick; a view that is bound but never registered
        // here is never routed into the switch.
        infoback.setOnClickListener(this);
        teachplan.setOnClickListener(this);
        notices.setOnClickListener(this);
        classnews.setOnClickListener(this);
        notices.setOnClickListener(this);
        noticesSend.setOnClickListener(this);
        editteachplan.setOnClickListener(this);
        editclassnews.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.infoback:
                finish();
                break;
            case R.id.teachplan:
                // Each case builds its own Bundle, so the two AttributeActivity launches never
                // share extras.
                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                startActivity(AttributeActivity.class, bundle);
                break;
            case R.id.notices_send:
                startActivity(SendMessageActivity.class);
                break;
            case R.id.notices:
                startActivity(ChooseClassActivity.class);
                break;
            case R.id.classnews:
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "1");
                startActivity(AttributeActivity.class, bundle2);
                break;
            case R.id.editteachplan:
                startActivity(EditPlanActivity.class);
                break;
            case R.id.editclassnews:
                startActivity(EditClassNewsActivity.class);
                break;
        }
    }
}
