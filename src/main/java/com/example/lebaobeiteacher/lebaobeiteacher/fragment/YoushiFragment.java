/*
 * Shows a list screen filled with built-in sample data and lets the user pick one or more types
 * from a dialog. onCreateView binds the views, registers this fragment for clicks on the search
 * text and the button, fills happyTypes with twenty generated entries, and gives YoushiAdapter
 * five sample records holding image URL strings. onClick either starts PublishedActivity or opens
 * the type dialog, whose confirm handler reads the selection flags on the shared happyTypes list,
 * joins the chosen names with commas into typeBuffer and writes the result into tvSearch.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.PublishedActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.MyGridAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.YoushiAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.HappyType;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.YoushiPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.YoushiView;
import com.example.lebaobeiteacher.lebaobeiteacher.test.Testbean;
import com.telbelio.mvplibrary.base.MvpFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class YoushiFragment extends MvpFragment<YoushiPresenter> implements YoushiView {

    @Bind(R.id.childhappytitle)
    TextView childhappytitle;
    @Bind(R.id.childhappybt)
    Button childhappybt;
    @Bind(R.id.allergy_rc)
    RecyclerView allergyRc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tv_search)
    TextView tvSearch;

    /**
     * Entries offered in the type dialog; the same objects are handed to the grid adapter and read
     * back by the confirm handler, so their isBoolean flags carry the selection.
     */
    private List<HappyType> happyTypes = new ArrayList<>();
    /**
     * Rebuilt on each confirm click; holds the chosen names joined by commas.
     */
    private StringBuffer typeBuffer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_youshi, container, false);
        ButterKnife.bind(this, view);
        tvSearch.setOnClickListener(this);
        childhappybt.setOnClickListener(this);

        // Cleared first so that a repeated onCreateView, for example after the view is recreated,
        // leaves twenty entries instead of adding twenty more.
        happyTypes.clear();
        for (int i = 0; i < 20; i++) {
            HappyType happyType = new HappyType();
            happyType.setName("你猜" + i);
            happyTypes.add(happyType);
        }

        // Sample data: each DataBean wraps one list of image URL strings, with one, two, three,
        // four and five strings for the five records, in that order.
        List<Testbean.DataBean> parentList = new ArrayList<>();
        List<String> childlist1 = new ArrayList<>();
        childlist1.add("http://pic9.nipic.com/20100827/5252423_161258496483_2.jpg");
        Testbean.DataBean data1 = new Testbean.DataBean();
        data1.setList(childlist1);
        Testbean.DataBean data2 = new Testbean.DataBean();
        List<String> childlist2 = new ArrayList<>();
        childlist2.add("http://pic3.nipic.com/20090520/2489240_222607039_2.jpg");
        childlist2.add("http://img.pconline.com.cn/images/upload/upc/tx/itbbs/1311/29/c10/29123024_1385696561323_mthumb.jpg");
        data2.setList(childlist2);

        Testbean.DataBean data3 = new Testbean.DataBean();
        List<String> childlist3 = new ArrayList<>();
        childlist3.add("http://tupian.qqjay.com/u/2018/1029/7_131330_5.jpg");
        childlist3.add("http://b-ssl.duitang.com/uploads/item/201510/06/20151006154111_4x2Yw.jpeg");
        childlist3.add("http://old.bz55.com/uploads/allimg/150605/139-1506050T342.jpg");
        data3.setList(childlist3);

        Testbean.DataBean data4 = new Testbean.DataBean();
        List<String> childlist4 = new ArrayList<>();
        childlist4.add("http://img.sccnn.com/bimg/337/40335.jpg");
        childlist4.add("http://img18.3lian.com/d/file/201709/25/7792b28931d09a0ffeadf83d401da423.jpg");
        childlist4.add("http://pic145.nipic.com/file/20171112/25059247_143629612036_2.jpg");
        childlist4.add("http://pic162.nipic.com/file/20180421/25059247_100208812038_2.jpg");
        data4.setList(childlist4);

        Testbean.DataBean data5 = new Testbean.DataBean();
        List<String> childlist5 = new ArrayList<>();
        childlist5.add("http://hbimg.b0.upaiyun.com/16880e1f05dc8807c3e5336d1d8eb4eeeb6130ac3423e-xa0xnN_fw658");
        childlist5.add("http://i9.hexunimg.cn/2013-07-05/155842064.jpg");
        childlist5.add("http://pic51.nipic.com/file/20141022/19779658_171158250000_2.jpg");
        childlist5.add("http://img2.imgtn.bdimg.com/it/u=871865031,3741232887&fm=26&gp=0.jpg");
        childlist5.add("http://pic18.nipic.com/20111130/2169762_142412016001_2.jpg");
        data5.setList(childlist5);

        parentList.add(data1);
        parentList.add(data2);
        parentList.add(data3);
        parentList.add(data4);
        parentList.add(data5);

        // The adapter gets its data before it is attached, and the RecyclerView needs the vertical
        // LinearLayoutManager set below to lay out any rows.
        YoushiAdapter adapter = new YoushiAdapter(getActivity());
        adapter.setData(parentList);
        allergyRc.setAdapter(adapter);
        allergyRc.setLayoutManager(new LinearLayoutManager(getActivity()));


        return view;
    }

    @Override
    protected YoushiPresenter createPresenter() {
        return new YoushiPresenter(this);
    }

    @Override
    protected void initretry() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.childhappybt:
                startActivity(PublishedActivity.class);
                break;
            case R.id.tv_search:
                showDialogCode();
                break;
        }
    }

    private void showDialogCode() {
        // Clears every flag before the dialog opens, so each dialog starts with no type selected
        // and earlier picks are not carried over.
        for (int i = 0; i < happyTypes.size(); i++) {
            happyTypes.get(i).setIsBoolean(false);
        }
        //setdialog
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);//获取分辨率
        int width = displayMetrics.widthPixels;
        AlertDialog myDialog = new AlertDialog.Builder(getActivity()).create();
        // show() comes before setContentView so the custom layout replaces the content AlertDialog
        // installs when it is first shown; the grid and the two text buttons are then looked up in
        // that window.
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.chidlhappytype);
        GridView gridView = myDialog.getWindow().findViewById(R.id.gv);
        TextView shureview = myDialog.getWindow().findViewById(R.id.shure);
        TextView noview = myDialog.getWindow().findViewById(R.id.no);
        MyGridAdapter adapter = new MyGridAdapter(getContext());
        gridView.setAdapter(adapter);
        adapter.setList(happyTypes);
        //确定按钮
        shureview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only entries whose Boolean flag is exactly true count; a null flag is treated as
                // not selected. With entries 2 and 5 chosen, the buffer holds their two names,
                // each followed by a comma.
                typeBuffer = new StringBuffer();
                for (int i = 0; i < happyTypes.size(); i++) {
                    if (happyTypes.get(i).getIsBoolean() != null && happyTypes.get(i).getIsBoolean() == true) {
                        typeBuffer.append(happyTypes.get(i).getName() + ",");
                    }
                }


                // An empty buffer means nothing was chosen; the dialog stays open and the handler
                // returns here, which also keeps deleteCharAt below from being called with index
                // -1.
                if (typeBuffer != null && typeBuffer.toString().isEmpty()) {
                    Toast.makeText(getActivity(), "类型不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (typeBuffer != null) {
                    // Drops the trailing comma, so entries 2 and 5 yield their two names separated
                    // by a single comma.
                    typeBuffer.deleteCharAt(typeBuffer.length() - 1);
                }

                tvSearch.setText("" + typeBuffer);
                Toast.makeText(mActivity, typeBuffer, Toast.LENGTH_SHORT).show();
                // Closes the dialog only after a valid choice; the cancel handler below closes it
                // without touching tvSearch or typeBuffer.
                if (myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        });

        //取消
        noview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        });

    }
}
