/*
 * Form for one health record: a date, a time-of-day slot, a temperature, six symptom checkboxes
 * and two free-text fields, sent to HealthAddPresenter after a confirm dialog. onCreate binds the
 * views, fills in today's date and picks the slot from the clock, then loads uid, comid and uname
 * from shared preferences and sets up the listeners. The slot code in type travels apart from the
 * label shown in etTime, and both initView and the slot picker keep the two in step. While the
 * request runs, clLoading is shown; both callbacks hide it, and only success closes the screen.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.presenter.HealthAddPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.view.HealthAddView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.zhl.cbdialog.CBDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @desc 编辑健康信息页面
 */

public class HealthAddActivity extends MvpActivity<HealthAddPresenter> implements HealthAddView {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_date)
    TextView etDate;
    @Bind(R.id.et_time)
    TextView etTime;
    @Bind(R.id.et_temp)
    EditText etTemp;
    @Bind(R.id.cb_hot)
    CheckBox cbHot;
    @Bind(R.id.cb_throat)
    CheckBox cbThroat;
    @Bind(R.id.cb_diarrhea)
    CheckBox cbDiarrhea;
    @Bind(R.id.cb_snot)
    CheckBox cbSnot;
    @Bind(R.id.cb_vomit)
    CheckBox cbVomit;
    @Bind(R.id.cb_weak)
    CheckBox cbWeak;
    @Bind(R.id.et_out)
    EditText etOut;
    @Bind(R.id.et_mark)
    EditText etMark;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.cl_loading)
    ConstraintLayout clLoading;

    /**
     * This is taken once when the activity is created. initView and the date picker's starting day
     * both use this fixed moment rather than the current time.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    private String type;//时段类型（1==早上，2==中午，3==晚上）
    /**
     * uid, comid and uname are filled by initSp and sent unchanged; a missing key gives an empty
     * string.
     */
    private String uid;
    private String comid;
    private String uname;


    @Override
    protected void initdata() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView and initListener both need the bound views, so they run after ButterKnife.bind.
        // All of this setup happens before super.onCreate.
        setContentView(R.layout.activity_health_add);
        ButterKnife.bind(this);
        initView();
        initSp();
        initListener();
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        //初始化时间
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at zero, hence the +1. The result is not zero-padded, so the fifth
        // day of March shows as the year followed by -3-5.
        etDate.setText(currentYear + "-" + (currentMonth + 1) + "-" + currentDay);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // If parsing throws, the empty catch leaves etTime blank and type null. Submit then stops
        // at the period check.
        try {
            // Formatting "H:m" and parsing it back yields a Date on the same base day as the three
            // bounds, so only the time of day is compared. For example, 9:05 becomes "9:5", which
            // the HH:mm pattern still parses.
            Date curDate = sdf.parse(hour + ":" + minute);
            Date start1 = sdf.parse("00:00");
            Date end1 = sdf.parse("11:00");
            Date end2 = sdf.parse("17:00");
            // Each range takes its start and not its end: 00:00 to 10:59 gives type "1", 11:00
            // to 16:59 gives "2" and 17:00 on gives "3".
            if (!curDate.before(start1) && curDate.before(end1)) {
                etTime.setText("早上");
                type = "1";
            } else if (!curDate.before(end1) && curDate.before(end2)) {
                etTime.setText("中午");
                type = "2";
            } else {
                etTime.setText("晚上");
                type = "3";
            }
        } catch (Exception e) {
        }


    }

    private void initSp() {
        uid = (String) SPUtils.get(this, "uid", "");
        comid = (String) SPUtils.get(this, "comid", "");
        uname = (String) SPUtils.get(this, "uname", "");
    }

    private void initListener() {
        // All four clickable views share onClick, which dispatches on the view id.
        ivBack.setOnClickListener(this);
        etDate.setOnClickListener(this);
        etTime.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected HealthAddPresenter createPresenter() {
        return new HealthAddPresenter(this);
    }

    @Override
    public void getDataSuccess(String msg) {
        // Success hides the overlay, shows the message and closes the form. On error the form
        // stays filled in for another try.
        clLoading.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void getDataError(String err) {
        clLoading.setVisibility(View.GONE);
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // The picker always opens on the day held by calendar, the creation date, even after
            // another date was chosen. The chosen date is written in the same unpadded form as
            // initView.
            case R.id.et_date:
                //年月日
                new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                        etDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                        .show();
                break;

            case R.id.et_time:
            {
                // A new picker is built on each tap. The list order is the code: index 0, 1 and 2
                // become type "1", "2" and "3", matching the ranges in initView.
                OptionsPickerView pvNoLinkOptions = new OptionsPickerView<>(this);
                //条件选择器
                ArrayList<String> time = new ArrayList<>();
                time.add("早上");
                time.add("中午");
                time.add("晚上");

                pvNoLinkOptions.setPicker(time);
                pvNoLinkOptions.setOnOptionsSelectListener((options1, option2, options3) -> {
                    String s = time.get(options1);
                    // For example, picking 中午 at index 1 sets type to "2" and shows 中午.
                    type = String.valueOf((options1 + 1));
                    etTime.setText(s);
                });
                pvNoLinkOptions.show();
            }
                break;

            case R.id.btn_submit:
            {
                // initView always fills the date, and the period is empty only if the time parse
                // failed there. The temperature is sent as typed, with no trimming and no number
                // or range check.
                String date = etDate.getText().toString();
                String period = etTime.getText().toString();
                String temperature = etTemp.getText().toString();
                if (date.isEmpty()) {
                    Toast.makeText(HealthAddActivity.this, "请选择日期", Toast.LENGTH_SHORT).show();
                } else if (period.isEmpty()) {
                    Toast.makeText(HealthAddActivity.this, "请选择时段", Toast.LENGTH_SHORT).show();
                } else if (temperature.isEmpty()) {
                    Toast.makeText(HealthAddActivity.this, "请输入体温", Toast.LENGTH_SHORT).show();
                } else {
                    // The request goes out only from the dialog's button listener, so the three
                    // checks above must pass before the dialog is even shown.
                    new CBDialogBuilder(this)
                            .setTouchOutSideCancelable(true)
                            .showCancelButton(true)
                            .setTitle("确定提交吗？")
                            .setMessage("")
                            .setConfirmButtonText("确定")
                            .setCancelButtonText("取消")
                            .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                            .setButtonClickListener(true, (context, dialog, which) -> {
                                // Only which == 0 starts the request; any other value does nothing
                                // here. The overlay is shown before the call, so the presenter's
                                // callbacks must hide it again.
                                if (which == 0) {
                                    clLoading.setVisibility(View.VISIBLE);
                                    // date and temperature hold the values read when submit was
                                    // tapped. type, the checkboxes and the two text fields are
                                    // read at the moment of confirming.
                                    mvpPresenter.getData(uid,
                                            uname,
                                            comid,
                                            date,
                                            type,
                                            temperature,
                                            cbHot.isChecked() ? "1" : "2",
                                            cbThroat.isChecked() ? "1" : "2",
                                            cbDiarrhea.isChecked() ? "1" : "2",
                                            cbSnot.isChecked() ? "1" : "2",
                                            cbVomit.isChecked() ? "1" : "2",
                                            cbWeak.isChecked() ? "1" : "2",
                                            etOut.getText().toString(),
                                            etMark.getText().toString()
                                    );
                                }
                            }).create().show();

                }
            }
                break;
            default:
                break;
        }
    }
}
