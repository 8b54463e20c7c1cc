/*
 * Shows a feed list filled with fixed sample entries and a drop-down menu for publishing a photo
 * post, a video or a speech. onCreateView inflates the menu first and builds the sample data. It
 * then finds the menu's three entries inside the menu view and sends their clicks, and the toggle
 * button's click, to onClick. onClick shows or hides the popup for the button; for a menu entry it
 * starts the matching activity and closes the popup.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.PublishedActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.SendModeActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.VideoRecorderActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.DynamicAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.DynamicPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.DynamicView;
import com.example.lebaobeiteacher.lebaobeiteacher.test.DemoBean;
import com.example.lebaobeiteacher.lebaobeiteacher.test.Mybean;
import com.example.lebaobeiteacher.lebaobeiteacher.test.UrlData;
import com.telbelio.mvplibrary.base.MvpFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DynamicFragment extends MvpFragment<DynamicPresenter> implements DynamicView {
    @Bind(R.id.childhappytitle)
    TextView childhappytitle;
    @Bind(R.id.childhappybt)
    Button childhappybt;

    @Bind(R.id.ly)
    LinearLayout ly;
    @Bind(R.id.allergy_rc)
    RecyclerView allergyRc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Menu content, inflated once in initPopView; the three menu entries are found inside it, not
     * in the fragment layout.
     */
    private View popView;
    private PopupWindow popupWindow;
    /**
     * Fixed sample entries for the adapter, which also receives mDatas, the random image sets.
     */
    private ArrayList<Mybean> list;


    private ArrayList<DemoBean> mDatas;
    private TextView uploadPhoto;
    private TextView dynamic_uploadvideo;
    private TextView sendSpeech;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        ButterKnife.bind(this, view);
        // initPopView must run before the findViewById calls below, which read popView, and
        // initrcdata must run before the adapter receives list and mDatas.
        initPopView();
        initrcdata();
        uploadPhoto = popView.findViewById(R.id.dynamic_uploadphoto);
        dynamic_uploadvideo = popView.findViewById(R.id.dynamic_uploadvideo);
        sendSpeech = popView.findViewById(R.id.dynamic_sendspeech);

        DynamicAdapter adapter = new DynamicAdapter(getActivity());
        adapter.setList(list);
        adapter.setmDatas(mDatas);

        allergyRc.setAdapter(adapter);
        allergyRc.setLayoutManager(new LinearLayoutManager(getActivity()));

        // All four clicks go to this fragment's onClick, which tells them apart by view id.
        childhappybt.setOnClickListener(this);
        uploadPhoto.setOnClickListener(this);
        dynamic_uploadvideo.setOnClickListener(this);
        sendSpeech.setOnClickListener(this);
        return view;
    }
    /**
     * Retry has no effect here; the feed data is built locally.
     */
    @Override
    protected void initretry() {

    }
    @Override
    protected DynamicPresenter createPresenter() {
        return  new DynamicPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Set true when the button shows the popup and false when the button dismisses it; a dismissal
     * from a menu entry, clospopwindow or an outside touch leaves it unchanged.
     */
    private boolean ispop=false;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.childhappybt:
                // The button toggles the popup: each press shows it if hidden and dismisses it
                // otherwise.
                if (!popupWindow.isShowing()) {
                    popupWindow.setAnimationStyle(R.style.popupWindow_dynamic);
                    // Anchored below the button, offset 185 pixels left and 35 pixels down from
                    // the button's bottom-left corner.
                    popupWindow.showAsDropDown(childhappybt,-185,35);
                    ispop=true;
                } else {
                    popupWindow.dismiss();
                    ispop=false;
                }
                break;
            case R.id.dynamic_uploadphoto:
                // The photo entry passes type "0" to PublishedActivity; the video and speech
                // entries start their activities without extras. Each entry closes the popup after
                // starting its activity.
                Bundle bundle=new Bundle();
                bundle.putString("type","0");
                startActivity(PublishedActivity.class,bundle);
                popupWindow.dismiss();
                break;
            case R.id.dynamic_uploadvideo:
                startActivity(VideoRecorderActivity.class);
                popupWindow.dismiss();
               break;
            case R.id.dynamic_sendspeech:
                startActivity(SendModeActivity.class);
                popupWindow.dismiss();
                break;
        }
    }

    private void initPopView() {
        // Inflated against ly only for layout parameters and not attached, because the popup
        // window hosts it.
        popView = LayoutInflater.from(getContext()).inflate(R.layout.poplayout, ly,false);
        // Sized to its content and created non-focusable, which is what the final false argument
        // sets.
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,false);
        //设置点击PopupWindow外部取消显示
        popupWindow.setOutsideTouchable(true);
        // 设置PopupWindow里面的控件可以正常显示
        popupWindow.setTouchable(true);
    }

    /**
     * Closes the menu from outside the fragment; it only dismisses and does not update ispop.
     */
    public void clospopwindow(){
        popupWindow.dismiss();
    }

    private void initrcdata() {
        // Builds 23 fixed entries in display order; each takes a title, two URL strings of which
        // at most one is non-empty, and an int code.
        list=new ArrayList<>();
        Mybean mybean=new Mybean("你好啊我来了","","http://jzvd.nathen.cn/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4",3);
        Mybean mybean1=new Mybean("大声地说","","",2);
        Mybean mybean2=new Mybean("但是当时的","","http://pic9.nipic.com/20100923/2531170_140325352643_2.jpg",3);
        Mybean mybean3=new Mybean("的黄金时代","","",1);
        Mybean mybean4=new Mybean("啥叫萨拉丁","","",1);
        Mybean mybean5=new Mybean("你好啊我来了","http://pic9.nipic.com/20100923/2531170_140325352643_2.jpg","",2);
        Mybean mybean6=new Mybean("那里马上","","",1);
        Mybean mybean7=new Mybean("的教室里的拉丁","","",1);
        Mybean mybean8=new Mybean("你好啊我来了","","http://pic9.nipic.com/20100923/2531170_140325352643_2.jpg",2);
        Mybean mybean9=new Mybean("撒娇刷卡机现在宝宝现在","","",1);
        Mybean mybean10=new Mybean("你好啊我来了","http://pic30.nipic.com/20130622/12907259_093918344178_2.jpg","",2);
        Mybean mybean11=new Mybean("你好啊我来了","http://img1.imgtn.bdimg.com/it/u=2113167697,1769508576&fm=26&gp=0.jpg","",2);
        Mybean mybean12=new Mybean("扣篮大赛都i啊","","",1);
        Mybean mybean13=new Mybean("你好啊我来了","http://img3.duitang.com/uploads/item/201409/29/20140929132556_XZ8rF.jpeg","",2);
        Mybean mybean14=new Mybean("你好啊我来了","","",1);
        Mybean mybean15=new Mybean("你好啊我来了","http://img5.duitang.com/uploads/item/201511/20/20151120193931_M3AVX.thumb.700_0.jpeg","",2);
        Mybean mybean16=new Mybean("快乐快乐快乐","","",1);
        Mybean mybean17=new Mybean("的伤口裂开的是","","",1);
        Mybean mybean18=new Mybean("财政赤字","","",1);
        Mybean mybean19=new Mybean("你好啊我来了","","http://ssb-video.oss-cn-qingdao.aliyuncs.com/Video_1003_20161027140007.mp4",3);
        Mybean mybean20=new Mybean("你好啊我来了","","http://ssb-video.oss-cn-qingdao.aliyuncs.com/Video_1003_20161027140007.mp4",3);
        Mybean mybean21=new Mybean("你好啊我来了","http://b-ssl.duitang.com/uploads/item/201506/06/20150606095827_TEfZX.jpeg","",2);
        Mybean mybean22=new Mybean("你好啊我来了","http://b-ssl.duitang.com/uploads/blog/201504/19/20150419121558_RCGUQ.jpeg","",2);
        list.add(mybean);
        list.add(mybean1);
        list.add(mybean2);
        list.add(mybean3);
        list.add(mybean4);
        list.add(mybean5);
        list.add(mybean6);
        list.add(mybean7);
        list.add(mybean8);
        list.add(mybean9);
        list.add(mybean10);
        list.add(mybean11);
        list.add(mybean12);
        list.add(mybean13);
        list.add(mybean14);
        list.add(mybean15);
        list.add(mybean16);
        list.add(mybean17);
        list.add(mybean18);
        list.add(mybean19);
        list.add(mybean20);
        list.add(mybean21);
        list.add(mybean22);

        // Thirty picture sets, each a prefix of UrlData's image list whose length is random, from
        // 1 up to the list size.
        mDatas = new ArrayList<>();
        Random random = new Random();

        for (int x = 0;x<30;x++) {
            List<String> pictures = new ArrayList<>();
            // nextInt(size) yields 0 to size-1, so adding 1 gives at least one picture; with 9
            // images and nextInt returning 3, the set is the first 4. An empty image list makes
            // nextInt throw IllegalArgumentException.
            int  i = random.nextInt(UrlData.getImageLists().size()) + 1;
            for (int j = 0;j<i;j++) { pictures.add(UrlData.getImageLists().get(j));}
            DemoBean bean = new DemoBean();bean.setImages(pictures);
            mDatas.add(bean);
        }

    }

}
