/*
 * Lets the user pick students, grouped by class, and passes the picks to SendNoticeActivity.
 * initdata asks ChooseClassPresenter for the class-and-student list for the stored comid and uid,
 * and getDataSuccess hands the result to ChooseClassAdapter. The check-all box, the search box and
 * the Next button all work on that data through the adapter. The search box flags classes and
 * students as contained or not. Next collects every checked student into StudentDetail objects and
 * sends them on in a Bundle under "sendList". onCreate sets up views, comid, uid and the status
 * layout before calling super.onCreate, and initdata needs those values.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.ChooseClassAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.ClassStudent;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.StudentDetail;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.ChooseClassPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.ChooseClassView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class ChooseClassActivity extends MvpActivity<ChooseClassPresenter> implements ChooseClassView {


    @Bind(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.cb_check)
    CheckBox cbCheck;
    @Bind(R.id.tv_next)
    TextView tvNext;
    /**
     * Wraps rvRecycler to switch between the loading, success and error screens.
     */
    private StatusLayoutManager layout;
    private String comid;
    private String uid;
    /**
     * Stays null until getDataSuccess stores the server's list. The check-all listener relies on
     * that null to ignore clicks made before data arrives.
     */
    private List<ClassStudent.DataBean> list;
    private ChooseClassAdapter classAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set and bound before setLayout and the listeners touch the
        // bound fields.
        setContentView(R.layout.activity_choose_class);
        ButterKnife.bind(this);
        layout = setLayout(rvRecycler);
        initView();
        initListener();
        super.onCreate(savedInstanceState);

    }


    private void initView() {

        // Both ids come from SPUtils with an empty-string default and are cast to String for the
        // presenter request.
        comid = (String) SPUtils.get(this,"comid","");
        uid = (String) SPUtils.get(this,"uid","");

    }

    private void initListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvRecycler.setLayoutManager(linearLayoutManager);
        // list is still null here, so the adapter starts without rows and gets its data later
        // through setData.
        classAdapter = new ChooseClassAdapter(list,this);
        rvRecycler.setAdapter(classAdapter);


        cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (list == null) {
                return;
            }
            // Copies the box's state onto every class entry, then pushes the same list back so the
            // adapter redraws.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(isChecked);
            }
            classAdapter.setData(list);
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Show only the students whose name contains the search text, and the classes holding them
                List<ClassStudent.DataBean> data = classAdapter.getList();
                String name = editable.toString();
                // Empty text resets every class and every student to contained, so clearing the
                // box shows everything again.
                if (name.isEmpty()){
                    for (int i = 0; i < data.size(); i++) {
                        List<ClassStudent.DataBean.ClassbabyBean> classbaby = data.get(i).getClassbaby();

                        for (int j = 0; j < classbaby.size(); j++) {
                            classbaby.get(j).setContain(true);
                        }
                        data.get(i).setContain(true);
                    }
                }else {
                    for (int i = 0; i < data.size(); i++) {
                        List<ClassStudent.DataBean.ClassbabyBean> classbaby = data.get(i).getClassbaby();
                        boolean containTag = false;
                        for (int j = 0; j < classbaby.size(); j++) {
                            // Case-sensitive substring match. For example, with the text "Li", a
                            // class holding "Li Ming" and "Wang" marks the first contained and the
                            // second not. The class itself is marked contained because one student
                            // matched, and a class with no match is marked not contained.
                            if (classbaby.get(j).getBabyname().contains(name)){
                                classbaby.get(j).setContain(true);
                                containTag = true;
                            }else{
                                classbaby.get(j).setContain(false);
                            }
                        }
                        data.get(i).setContain(containTag);
                    }
                }


                // The flags are set on the adapter's own list, which is then handed back to it to
                // refresh the view.
                classAdapter.setData(data);
            }
        });




        ivBack.setOnClickListener(v -> finish());

        tvNext.setOnClickListener(v -> {
            // Reads the adapter's list rather than the list field, so the picks are the ones the
            // adapter shows.
            List<ClassStudent.DataBean> data = classAdapter.getList();

            List<StudentDetail> checkDetail = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                List<ClassStudent.DataBean.ClassbabyBean> classbaby = data.get(i).getClassbaby();
                for (int j = 0; j < classbaby.size(); j++) {
                    // Only each student's own check flag is tested. A class entry's flag is
                    // ignored here.
                    if (classbaby.get(j).isCheck()){
                        checkDetail.add(new StudentDetail(classbaby.get(j).getImageurl(),
                                classbaby.get(j).getBabyname(),classbaby.get(j).getUid()));
                    }
                }
            }

            // With no student checked, a toast asks the user to choose recipients, and the screen
            // stays open.
            if (checkDetail.size() <= 0){
                Toast.makeText(this, "请选择发送人员", Toast.LENGTH_SHORT).show();
                return;
            }

            Bundle bundle = new Bundle();
            // checkDetail is an ArrayList, which implements Serializable, so the cast succeeds.
            bundle.putSerializable("sendList", (Serializable) checkDetail);
            startActivity(SendNoticeActivity.class,bundle);

        });
    }


    @Override
    protected ChooseClassPresenter createPresenter() {
        return new ChooseClassPresenter(this);
    }

    @Override
    protected void initdata() {
        // Shows the loading screen first. getDataSuccess or getDataFail replaces it.
        layout.showLoadingLayout();
        mvpPresenter.getClassStudent(comid,uid);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void getDataSuccess(ClassStudent classStudent) {
        layout.showSuccessLayout();

        // The list field and the adapter are given the same list reference, so the check-all box
        // edits the objects the adapter was handed.
        list = classStudent.getData();

        classAdapter.setData(classStudent.getData());


    }

    @Override
    public void getDataFail(String msg) {

        // The failure message is not shown. The user only sees the error screen.
        layout.showErrorLayout();
    }
}
