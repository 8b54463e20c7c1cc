/*
 * Lets a teacher set up a post before writing it: choose a class from a dialog and choose who may
 * read it, then hand both choices on to DetailPublishInfoActivity. onCreate labels the post kind
 * from the "type" extra, asks AttributePresenter for the class list using ids kept in SPUtils, and
 * builds the class dialog. getDataSuccess later fills that dialog's adapter. Clicks on the reader
 * rows update showflag and its label, and the start button forwards type, classid and showflag in
 * a Bundle and closes this screen.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.AlertdialogAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.ClassListMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.AttributePresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.AttributeView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.LinLog;
import com.telbelio.mvplibrary.utils.SPUtils;

import java.util.List;

public class AttributeActivity extends MvpActivity<AttributePresenter> implements AttributeView {

    @Bind(R.id.bbback)
    ImageView bbback;
    @Bind(R.id.title_container)
    TextView title;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.newsType)
    TextView newsType;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.comment)
    ImageView comment;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.commentType)
    TextView commentType;
    @Bind(R.id.iv_no)
    ImageView ivNo;
    @Bind(R.id.textView4)
    TextView textView4;
    @Bind(R.id.iv_teacher)
    ImageView ivTeacher;
    @Bind(R.id.iv_parent)
    ImageView ivParent;
    @Bind(R.id.iv_both)
    ImageView ivBoth;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.classes)
    TextView classes;
    @Bind(R.id.layout_classes)
    RelativeLayout layoutClasses;
    @Bind(R.id.startNews)
    TextView startNews;
    @Bind(R.id.popWindow)
    RelativeLayout popWindow;
    @Bind(R.id.commentLayout)
    RelativeLayout commentLayout;
    @Bind(R.id.tt)
    RelativeLayout tt;
    @Bind(R.id.layout_newsType)
    RelativeLayout layoutNewsType;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.ll3)
    LinearLayout ll3;
    @Bind(R.id.ll4)
    LinearLayout ll4;
    private String showflag = "0"; //0--所有人    1--教师    2--家长    3--老师和家长
    private AlertDialog alertDialog;
    private AlertdialogAdapter alertdialogAdapter;

    private RecyclerView alertdialog_rc;
    /**
     * Class rows from the last response with code 1; null until then. The dialog callback indexes
     * into it by row position.
     */
    private List<ClassListMode.DataBean> data;

    /**
     * Set only when a class row is picked and 0 until then; it is sent as its decimal string, so
     * 12 becomes "12".
     */
    private int classid;
    private String type;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attribute);
        ButterKnife.bind(this);

        // Any value other than "0" or "1", including a missing extra (null), leaves newsType with
        // its layout text; the same raw value is forwarded unchanged in startNews.
        type = getIntent().getStringExtra("type");
        if("0".equals(type)){
            newsType.setText("教学内容");
        }else if("1".equals(type)){
            newsType.setText("班级新闻");
        }
        // Each id falls back to an empty string when nothing was stored.
        String comid = ( String ) SPUtils.get(this, "comid", "");
        String classId = ( String ) SPUtils.get(this,"classid","");
        String powerId = ( String ) SPUtils.get(this,"popedom","");
        mvpPresenter.getclass(comid,classId,powerId);

        // Each listener is this activity, so every click lands in onClick and is told apart by
        // view ID.
        popWindow.setOnClickListener(this);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        bbback.setOnClickListener(this);
        startNews.setOnClickListener(this);
        layoutClasses.setOnClickListener(this);

        // Builds the class dialog and its adapter; the layout_classes click calls
        // alertDialog.show() and getDataSuccess calls alertdialogAdapter, and both rely on this
        // having run.
        selectbanji();
    }

    @Override
    protected AttributePresenter createPresenter() {
        return new AttributePresenter(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.popWindow:

                // Only GONE counts as hidden here: a VISIBLE or INVISIBLE comment layout is
                // switched to GONE on the next click.
                if (commentLayout.getVisibility() == View.GONE) {

                    commentLayout.setVisibility(View.VISIBLE);

                } else {

                    commentLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.bbback:

                finish();

                break;
            case R.id.ll1:
                // Each reader row first resets all four icons, so after any row click exactly one
                // shows as selected.
                clearSelect();
                ivNo.setImageResource(R.drawable.selected);
                showflag = "0";
                commentType.setText("无限制");

                break;
            case R.id.ll2:
                clearSelect();
                ivTeacher.setImageResource(R.drawable.selected);
                showflag = "1";
                commentType.setText("教师阅读");
                break;
            case R.id.ll3:
                clearSelect();
                ivParent.setImageResource(R.drawable.selected);
                showflag = "2";
                commentType.setText("家长阅读");
                break;
            case R.id.ll4:
                clearSelect();
                ivBoth.setImageResource(R.drawable.selected);
                showflag = "3";
                commentType.setText("家长教师阅读");
                break;
            case R.id.startNews:
                // The class name label is the only check; whitespace-only text counts as empty,
                // and a toast is shown instead of opening the next screen.
                if ("".equals(classes.getText().toString().trim())){
                    toastShow("请选择班级");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("classid",String.valueOf(classid));
                bundle.putString("showflag",showflag);
                startActivity(DetailPublishInfoActivity.class,bundle);

                // Because this screen finishes here, backing out of the publish screen does not
                // return to it.
                finish();

                break;
            case R.id.layout_classes:
                alertDialog.show();
                break;
        }
    }

    @Override
    protected void initdata() {

    }
    private void selectbanji() {
        alertDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.item_alertdialog, null);
        alertDialog.setView(view);
        RecyclerView alertdialog_rc = view.findViewById(R.id.alertdialog_rc);
        alertdialog_rc.setLayoutManager(new LinearLayoutManager(this));
        alertdialogAdapter = new AlertdialogAdapter(this);
        alertdialog_rc.setAdapter(alertdialogAdapter);
        // A row click stores that row's class id, shows its name in classes and closes the dialog;
        // position indexes data, the same list given to setList.
        alertdialogAdapter.huidiao((v, position) -> {
            classid = data.get(position).getClassid();
            classes.setText(data.get(position).getClassname());
            alertDialog.dismiss();
        });

    }

    /**
     *  取消选中
     */
    private void clearSelect(){
        ivNo.setImageResource(R.drawable.unselected);
        ivTeacher.setImageResource(R.drawable.unselected);
        ivParent.setImageResource(R.drawable.unselected);
        ivBoth.setImageResource(R.drawable.unselected);
    }

    @Override
    public void getDataSuccess(ClassListMode classListMode) {
        // Responses with a code other than 1 are ignored. An empty list is still stored in data
        // but not passed to the adapter, so the dialog keeps whatever rows it had.
        if (classListMode.getCode() == 1){
            data = classListMode.getData();
            if (data.size()>0) alertdialogAdapter.setList(data);
        }
    }

    @Override
    public void getDataFail(String msg) {
        LinLog.lLog(msg);
    }
}
