/*
 * Shows the allergy screen. After inflating its layout and binding views, it gives the list an
 * AllergyAdapter and a vertical linear layout manager, and makes the back button close the screen.
 * The presenter comes from createPresenter, but nothing here asks it for data and initdata is
 * empty, so the list shows only what the adapter holds when it is created.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.AllergyAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.AllergyPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.AllergyView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllergyActivity extends MvpActivity<AllergyPresenter> implements AllergyView {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.allergy_rc)
    RecyclerView allergyRc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allergy);
        // Binding must come before any use of back or allergyRc, which are null until then.
        ButterKnife.bind(this);
        // The activity itself receives clicks, and onClick tells them apart by view id.
        back.setOnClickListener(this);
        AllergyAdapter allergyAdapter=new AllergyAdapter(this);
        allergyRc.setAdapter(allergyAdapter);
        allergyRc.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initdata() {

    }

    @Override
    public void onClick(View v) {
        // Back is the only view handled here; other ids are ignored.
        if(v.getId()==R.id.back){
            finish();
        }
    }

    @Override
    protected AllergyPresenter createPresenter() {
        return new AllergyPresenter(this);
    }
}
