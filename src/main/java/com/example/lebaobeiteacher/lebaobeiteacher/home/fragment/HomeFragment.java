/*
 * Builds a home screen with a 3-column grid of feature entries, a header showing the stored
 * company name, and a header showing the user's name and avatar. onCreateView binds the views and
 * then calls initrecyclerview. initrecyclerview reads the shared preferences to fill the header
 * and to choose the entry list, adding a vote entry when the stored batch id is at least 1. It
 * also maps each grid position to an activity. initListener opens the profile screen from the
 * avatar, and initBus listens on RxBus so that Avatar events replace the avatar. The avatar field
 * is shared by these three paths, and the bus subscription lasts until onDestroy disposes it.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.wildfirechat.model.UserInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.kit.user.UserViewModel;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.ClassPhotosActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.HomeAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.HomeDecoration;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.AttendanceActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.BroadCastListActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.ChildrenFaceActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.ClassNewsActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.ExhortActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.FoodActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.PlanActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.PublishInfoActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.SchoolNewsActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.VoteActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.me.activity.MeInformationActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Avatar;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CircleImageView;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.RxBus;
import com.telbelio.mvplibrary.base.BaseFragment;
import com.telbelio.mvplibrary.utils.SPUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends BaseFragment{
    @Bind(R.id.title_container)
    TextView title;
    @Bind(R.id.tabtop)
    RelativeLayout tabtop;
    @Bind(R.id.imageView1)
    ImageView imageView1;
    @Bind(R.id.circleview1)
    CircleImageView circleview1;
    @Bind(R.id.home_rc)
    RecyclerView homeRc;
    @Bind(R.id.tv_name)
    TextView tvName;
    /**
     * Each index must line up with imglist and with the position switch in initrecyclerview.
     * nameWithVote is the same list with a tenth index, 投票, that maps to VoteActivity.
     */
    private String[] name = {"信息发布", "幼儿食谱", "幼儿考勤",
            "园所新闻", "班级新闻", "教学内容",
            "班级照片", "幼儿人脸", "家长叮嘱","云课堂"};
    private String[] nameWithVote = {"信息发布", "幼儿食谱", "幼儿考勤",
            "园所新闻", "班级新闻", "教学内容",
            "班级照片", "幼儿人脸", "家长叮嘱","云课堂","投票"};
    /**
     * Kept so onDestroy can end the RxBus subscription.
     */
    private Disposable subscribe;
    /**
     * Filled from the "imageurl" preference, then overwritten by every Avatar bus event. The
     * current value is passed to MeInformationActivity.
     */
    private String avatar;
    private UserInfo userInfo;
    private UserViewModel userViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_index, container, false);
       ButterKnife.bind(this,view);
        initrecyclerview();
        initListener();
        initBus();
        return view;
    }

    /**
     * Receives every object posted to the bus but acts only on Avatar instances. It stores the new
     * URL and reloads the header image.
     */
    private void initBus() {
        subscribe = RxBus.getInstance()
                .toFlowable()
                .subscribe(o -> {
                    if (o instanceof Avatar) {
                        avatar = ((Avatar) o).getData().getUrl();
                        updateAvatar(avatar);
                    }
                });
    }

    private void initListener() {
        // Sends the latest avatar URL under the key "avatar", so the profile screen starts with
        // the image shown here.
        circleview1.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("avatar", avatar);
            startActivity(MeInformationActivity.class, bundle);
        });
    }

    /**
     * Icons in the same order as the name arrays, so icon i is drawn beside name i.
     */
    private List<Integer> imglist = new ArrayList<>();

    private void initrecyclerview() {
        // batch_id is stored as a string. If it is empty or not a number, batchId stays 0 and the
        // vote entry is hidden.
        final String batch = (String) SPUtils.get(getActivity(), "batch_id", "");
        int batchId = 0;
        try {
            batchId = Integer.parseInt(batch);
        }catch (NumberFormatException exception){
        }
        List<String> namelist = new ArrayList<>(this.name.length);
        Collections.addAll(namelist, name);
        List<String> namelistWithVote = new ArrayList<>(this.name.length);
        Collections.addAll(namelistWithVote, nameWithVote);
        imglist.add(R.mipmap.newattribate);
        imglist.add(R.mipmap.newfood);
        imglist.add(R.mipmap.newcheck);
        imglist.add(R.mipmap.newclassnews);
        imglist.add(R.mipmap.newparknews);
        imglist.add(R.mipmap.newteachplan);
        imglist.add(R.mipmap.newclassphoto);
        imglist.add(R.mipmap.face);
        imglist.add(R.mipmap.exhort);
        imglist.add(R.mipmap.class_clound);
        // Adds the eleventh icon only when the vote list is used, so the icon and name counts
        // match. For example, batch_id "3" gives 11 icons and 11 names, while "" gives 10 and 10.
        if (batchId>=1){
            imglist.add(R.mipmap.vote);
        }
        HomeAdapter homeAdapter;
        // Both branches set up the same 3-column grid and differ only in the name list. Ten
        // entries fill rows of 3, 3, 3 and 1; eleven entries fill rows of 3, 3, 3 and 2.
        if (batchId>=1){
            homeAdapter = new HomeAdapter(getContext(), imglist, new ArrayList<>(namelistWithVote), 1);
            HomeDecoration homeDecoration = new HomeDecoration(getContext(), 0);
            homeRc.setLayoutManager(new GridLayoutManager(getContext(), 3));
            homeRc.addItemDecoration(homeDecoration);
            homeRc.setAdapter(homeAdapter);
        }else {
            homeAdapter = new HomeAdapter(getContext(), imglist, new ArrayList<>(namelist), 1);
            HomeDecoration homeDecoration = new HomeDecoration(getContext(), 0);
            homeRc.setLayoutManager(new GridLayoutManager(getContext(), 3));
            homeRc.addItemDecoration(homeDecoration);
            homeRc.setAdapter(homeAdapter);
        }
        // requireNonNull throws a NullPointerException if the fragment has no context at this
        // point.
        String uname = (String) SPUtils.get(Objects.requireNonNull(getContext()), "uname", "");
        avatar = (String) SPUtils.get(getContext(), "imageurl", "");
        updateAvatar(avatar);
        tvName.setText(uname);
        // Grid position selects the activity. Position 10 exists only in the vote list, and any
        // other position falls through to default and does nothing.
        homeAdapter.huidiao((view, position) -> {
            switch (position) {
                case 0:
                    startActivity(PublishInfoActivity.class);
                    break;
                case 1:
                    startActivity(FoodActivity.class);
                    break;
                case 2:
                    startActivity(AttendanceActivity.class);
                    break;
                case 3:
                    startActivity(SchoolNewsActivity.class);
                    break;
                case 4:
                    startActivity(ClassNewsActivity.class);
                    break;
                case 5:
                    startActivity(PlanActivity.class);
                    break;
                case 6:
                    startActivity(ClassPhotosActivity.class);
                    break;
                case 7:
                    startActivity(ChildrenFaceActivity.class);
                    break;
                case 8:
                    startActivity(ExhortActivity.class);
                    break;
                case 9:
                    startActivity(BroadCastListActivity.class);
                    break;
                case 10:
                    startActivity(VoteActivity.class);
                    break;
                default:
                    break;
            }
        });
        // The stored company name becomes the header title.
        final String comname = (String) SPUtils.get(getContext(), "ComName", "");
        title.setText(comname);
    }

    /**
     * Glide shows default_header while the image loads and again if loading fails.
     */
    private void updateAvatar(String avatar) {
        Glide.with(getContext())
                .load(avatar)
                .apply(new RequestOptions()
                        .error(R.mipmap.default_header)
                        .placeholder(R.mipmap.default_header))
                .into(circleview1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != subscribe) {
            subscribe.dispose();
        }
    }
}
