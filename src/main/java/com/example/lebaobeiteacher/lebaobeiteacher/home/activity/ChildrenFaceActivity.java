/*
 * Lists children and opens face registration for the one tapped. onCreate binds views, creates the
 * adapter, then wires listeners. initdata shows the refresh spinner and asks ChildrenFacePresenter
 * for data; both getDataSuccess and getDataFail stop the spinner, and the success path also
 * replaces the list.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.FaceregisteredActivityP;
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.ChildrenFaceAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.ChildrenFace;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.ChildrenFacePresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.ChildrenFaceView;
import com.telbelio.mvplibrary.base.MvpActivity;

import java.util.ArrayList;
import java.util.List;

public class ChildrenFaceActivity extends MvpActivity<ChildrenFacePresenter> implements ChildrenFaceView {
    @Bind(R.id.recyclerView2)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.back)
    ImageView back;
    private List<ChildrenFace.DataBean> list = new ArrayList<>();
    private ChildrenFaceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_children_face);
        ButterKnife.bind(this);
        // initView must come before initListener, because initListener registers on the adapter
        // that initView creates.
        initView();
        initListener();
        super.onCreate( savedInstanceState );
    }

    private void initListener() {
        adapter.setOnClickListener(position -> {
            // Type "3" and the tapped child's uid, babyname, loginid, classid and comid go to
            // FaceregisteredActivityP; position indexes list, the field most recently passed to
            // setList.
            Bundle bundle = new Bundle();
            bundle.putString("type", "3");
            bundle.putString("childId",list.get(position).getUid());
            bundle.putString("babyName",list.get(position).getBabyname());
            bundle.putString("loginId",list.get(position).getLoginid());
            bundle.putString("classid",list.get(position).getClassid());
            bundle.putString("comid",list.get(position).getComid());
            startActivity(FaceregisteredActivityP.class,bundle);
        });
        // Pull-to-refresh calls initdata, the same entry point that turns on the spinner and
        // requests data.
        refresh.setOnRefreshListener( this::initdata );
        back.setOnClickListener(view -> finish());
    }

    private void initView() {
        recyclerView.setLayoutManager( new LinearLayoutManager( this ) );
        adapter = new ChildrenFaceAdapter( list,getApplicationContext());
        recyclerView.setAdapter( adapter );

    }

    @Override
    public void getDataSuccess(ChildrenFace childrenFace) {
        refresh.setRefreshing( false );
        list = childrenFace.getData();
        adapter.setList( list );
    }

    @Override
    public void getDataFail(String msg) {
        // The error message is dropped; only the spinner is stopped, and the old rows stay shown.
        refresh.setRefreshing( false );
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected ChildrenFacePresenter createPresenter() {
        return new ChildrenFacePresenter( this );
    }

    @Override
    protected void initdata() {
        refresh.setRefreshing( true );
        mvpPresenter.getData();
    }
}
