/*
 * Shows the strings passed in the launching intent under the list key as a vertical scrolling
 * list, using YoushidetailsAdapter. The back image closes the screen.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.YoushidetailsAdapter;
import com.telbelio.mvplibrary.base.BaseActivity;

import java.util.ArrayList;

public class YoushidetailsActivity extends BaseActivity {
    @Bind(R.id.youshidetails_rc)
    RecyclerView youshidetailsRc;
    @Bind(R.id.infoback)
    ImageView infoback;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youshidetails);
        // Must run after setContentView so the ids resolve, and before the bound fields are used
        // below.
        ButterKnife.bind(this);
        infoback.setOnClickListener(this);
        // This is null when the intent carries no such extra; it is handed to the adapter
        // unchanged.
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        YoushidetailsAdapter adapter= new YoushidetailsAdapter(this);
        adapter.setList(list);
        youshidetailsRc.setAdapter(adapter);
        // A LinearLayoutManager with its default vertical orientation lays the items out one per
        // row.
        youshidetailsRc.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.infoback:
                finish();
                break;
        }
    }
}
