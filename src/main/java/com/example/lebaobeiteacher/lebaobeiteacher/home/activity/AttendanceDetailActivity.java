/*
 * Shows one child's leave records for a chosen year and month. onCreate reads the child's name and
 * id from the intent and binds the views. It then wraps the list in a status layout, fills the two
 * spinners from string arrays with the current month preselected, and sets up the list adapter and
 * the listeners. Tapping search updates the title and calls initdata, which builds a year-month
 * string from the spinner texts and asks the presenter for data. The presenter answers through
 * getDataSuccess or getDataFail, and each of these hands a list to the adapter.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.BabyLeaveAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.BabyLeave;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.AttendanceDetailPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.AttendanceDetailView;
import com.telbelio.mvplibrary.base.MvpActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class AttendanceDetailActivity extends MvpActivity<AttendanceDetailPresenter> implements AttendanceDetailView {
    @Bind(R.id.sp_year)
    Spinner yearSp;
    @Bind(R.id.sp_month)
    Spinner monthSp;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.iv_back)
    ImageView back;
    private int currentYear,currentMonth;
    private String[] months,years;
    private String babyName,babyId;
    /**
     * Starts empty so the adapter has a list before any response arrives. A successful load
     * replaces this reference with the response's own list.
     */
    private List<BabyLeave.DataBean.ListBean> list = new ArrayList<>();
    private BabyLeaveAdapter adapter;
    private StatusLayoutManager layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attendance_detail);
        babyName = getIntent().getStringExtra("babyName");
        babyId = getIntent().getStringExtra("babyId");
        ButterKnife.bind(this);
        // The status layout wraps the list, so later calls switch it between the loading view and
        // the content view.
        layout = setLayout(rvRecycler);
        initView();
        initListener();
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    private void initListener() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvRecycler.setLayoutManager(manager);
        adapter = new BabyLeaveAdapter(list,this);
        rvRecycler.setAdapter(adapter);
        tvSearch.setOnClickListener(view -> {
            // Builds the title from currentMonth, which follows the month spinner's position, so
            // it matches the current selection before the request returns.
            tvClass.setText(babyName+months[currentMonth]+"请假列表");
            initdata();
        });
        back.setOnClickListener(view -> finish());
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        Calendar calendar=Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the value can index the months array directly; for
        // example, the fourth month of the year gives 3.
        currentMonth = calendar.get(Calendar.MONTH);

        ArrayAdapter<CharSequence> yearAdapter= ArrayAdapter.createFromResource(this,
                R.array.years,android.R.layout.simple_spinner_item);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSp.setAdapter(yearAdapter);
        yearSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                currentYear = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        yearSp.setVisibility(View.VISIBLE);
        //取出展示的数组
        years= getResources().getStringArray(R.array.years);
        // Defaults to the first entry. The loop keeps the last entry that equals the calendar year
        // followed by the year marker, so if no entry matches, the first entry stays selected.
        int curPosition=0;
        for (int i = 0; i < years.length; i++) {
            if (years[i].equals(currentYear+"年"))
                curPosition=i;
        }
        yearSp.setSelection(curPosition);


        ArrayAdapter<CharSequence> monthAdapter = ArrayAdapter.createFromResource(this,
                R.array.months,android.R.layout.simple_spinner_item);

        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSp.setAdapter(monthAdapter);
        monthSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currentMonth = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        monthSp.setVisibility(View.VISIBLE);
        monthSp.setSelection(currentMonth);
        months = getResources().getStringArray(R.array.months);
        tvClass.setText(babyName+months[currentMonth]+"请假列表");
    }

    @Override
    protected AttendanceDetailPresenter createPresenter() {
        return new AttendanceDetailPresenter(this);
    }

    @Override
    protected void initdata() {
        // The loading view covers the list until one of the two callbacks switches it back.
        layout.showLoadingLayout();
        // Each spinner item is split on its marker and only the part before it is kept, so items
        // of Y plus the year marker and M plus the month marker give the date Y-M. Text that lacks
        // the marker passes through whole.
        String year = yearSp.getSelectedItem().toString().split("年")[0];
        String month = monthSp.getSelectedItem().toString().split("月")[0];
        String date = year+"-"+month;
        mvpPresenter.getData(babyId,date);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void getDataSuccess(BabyLeave babyLeave) {
        layout.showSuccessLayout();
        // The adapter is given the new list, so it shows exactly the records of this response.
        list = babyLeave.getData().getList();
        adapter.setList(list);
    }

    @Override
    public void getDataFail(String msg) {
        // On failure the content view is shown with an emptied list instead of an error view, so
        // the screen reads as having no records.
        layout.showSuccessLayout();
        list.clear();
        adapter.setList(list);
    }
}
