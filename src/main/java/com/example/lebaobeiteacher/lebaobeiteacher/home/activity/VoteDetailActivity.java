/*
 * Shows one entry handed over in the launching Intent: the title, the avatar, the name and the
 * description. onCreate sets the layout and binds views before initIntent and initView run.
 * initView writes into the bound fields, using the item that initIntent has just read.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.VoteGroup;

public class VoteDetailActivity extends AppCompatActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_describe)
    TextView tvDescribe;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * Read from the "item" extra. getSerializableExtra gives null when that extra is absent, and
     * initView then fails on its first getter call.
     */
    private VoteGroup.TeacherItem item;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_detail);
        ButterKnife.bind(this);
        initIntent();
        initView();
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(view -> finish());
    }

    private void initIntent() {
        item = (VoteGroup.TeacherItem)getIntent().getSerializableExtra("item");
    }

    private void initView() {
        // The name fills both the title bar and the name field.
        tvTitle.setText(item.getName());
        // Glide shows avatar_def while the image loads and keeps it when loading fails, such as
        // for a broken URL.
        Glide.with(this).load(item.getImageurl()).apply(new RequestOptions().placeholder(R.mipmap.avatar_def).error(R.mipmap.avatar_def)).into(ivAvatar);
        tvName.setText(item.getName());
        tvDescribe.setText(item.getDesc());

    }
}
