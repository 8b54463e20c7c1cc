/*
 * Drives a password-recovery screen that collects a user name, a phone number and a verification
 * code and passes them to ForgetPwdPresenter. onCreate binds the widgets and sends clicks on the
 * back, get-code and submit views to onClick. Messages from the presenter reach the user as toasts
 * through mytost.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.ForgetPwdMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.ForgetPwdPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.ForgetPwdView;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CircleImageView;
import com.telbelio.mvplibrary.base.MvpActivity;

public class ForgetPwdActivity extends MvpActivity<ForgetPwdPresenter> implements ForgetPwdView{

		@Bind(R.id.back)
	ImageView back;
	@Bind(R.id.textView1)
	TextView textView1;
	@Bind(R.id.for_checkcode)
	EditText forCheckcode;
	@Bind(R.id.get_checkcode)
	Button getCheckcode;
	@Bind(R.id.btn_pass)
	Button btnPass;
	@Bind(R.id.imageView1)
	CircleImageView imageView1;
	@Bind(R.id.for_uname)
	EditText forUname;
	@Bind(R.id.for_pnum)
	EditText forPnum;
	
	
	@Override
	protected ForgetPwdPresenter createPresenter() {
		return new ForgetPwdPresenter(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);
		ButterKnife.bind(this);
		// Only these three views get the click listener, so the switch in onClick handles just
		// their ids.
		back.setOnClickListener(this);
		getCheckcode.setOnClickListener(this);
		btnPass.setOnClickListener(this);
	}
	@Override
	protected void initdata() {
		
	}

	@Override
	public void getDataSuccess(ForgetPwdMode forgetPwdMode) {
		
	}

	@Override
	public void getDataFail(String msg) {
		
	}

	@Override
	public void mytost(String msg) {
		toastShow(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.get_checkcode:
			// Every input is trimmed before it is sent, so "  abc " goes out as "abc". The code
			// button itself is passed along with the user name and phone number.
			mvpPresenter.Getcode(forUname.getText().toString().trim(),forPnum.getText().toString().trim(),getCheckcode);
			break;	
		case R.id.btn_pass:
			// No checks are made here before submitting, so empty fields reach the presenter as
			// empty strings.
			mvpPresenter.GetPwd(forUname.getText().toString().trim(), forPnum.getText().toString().trim(),forCheckcode.getText().toString().trim());
			break;	

		default:
			break;
		}
		
		
		
	}

	@Override
	public void showdiago() {
		
	}
}
