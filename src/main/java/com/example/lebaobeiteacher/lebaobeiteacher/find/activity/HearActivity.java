/*
 * Builds a tabbed screen of HearFragment pages, one per column that LookPresenter returns, plus a
 * leading "全部" tab. onCreate shows a loading state and asks the presenter for columns.
 * getDataSuccess then builds the titles and fragments and attaches them to the ViewPager and
 * TabLayout, while getDataFail only clears the loading state. Each change to the search box is
 * trimmed and passed to the one registered SeachListener, if any.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.google.android.material.tabs.TabLayout;
import com.telbelio.mvplibrary.base.MvpActivity;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class HearActivity extends MvpActivity<LookPresenter> implements LookView{
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.ly)
    LinearLayout ly;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.rl1)
    RelativeLayout rl1;
    //添加fragment及对应的标题到集合中
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();
    /**
     * Holds the columns from the presenter with the added "全部" entry at index 0. Its indices line
     * up with mTitle and mFragments.
     */
    private List<LookMode.DataBean> data;
    private StatusLayoutManager statusLayoutManager;
    private AnyEventType anyEventType;
    @Bind(R.id.et_search_content)
    EditText etSearchContent;
    @Bind(R.id.iv_search_delete)
    ImageView ivSearchDelete;
    private SeachListener seachListener;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hear);
        ButterKnife.bind(this);
        // seachListener is still null here; the visible page registers its listener once its view
        // exists, and text is forwarded from then on.
        setOnChuanzhiListener(seachListener);
        anyEventType=new AnyEventType();
        // The status manager wraps ly, and the loading view stays until one of the presenter
        // callbacks switches it.
        statusLayoutManager = setLayout(ly);
        statusLayoutManager.showLoadingLayout();
        // No pages exist yet at this point; tabs are only built once getDataSuccess runs.
        mvpPresenter.columnshow("2");
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is sent, including the empty string that the delete icon and
                // clerseach produce.
                if (seachListener != null){
                    seachListener.resource(etSearchContent.getText().toString().trim());
                }



            }
        });
        // Both clicks are handled by onClick below, which dispatches on the view id.
        back.setOnClickListener(this);
        ivSearchDelete.setOnClickListener(this);

    }



    @Override
    protected void initdata() {

    }

    @Override
    protected LookPresenter createPresenter() {
        return new LookPresenter(HearActivity.this);
    }

    @Override
    public void getDataSuccess(LookMode mode) {
        statusLayoutManager.showSuccessLayout();
        data = mode.getData();
        // A synthetic column with id -2 is put first, so the tabs start with "全部". If three
        // columns are returned, four tabs are built. The returned list must allow add.
        LookMode.DataBean dataBean=new LookMode.DataBean();
        dataBean.setColumn_name("全部");
        dataBean.setColumn_id(-2);
        data.add(0,dataBean);
        if (data.size()>0){
            // Titles and fragments are appended, so a second successful callback would add a
            // second set of tabs.
            for (int i=0;i<data.size();i++){
                mTitle.add(data.get(i).getColumn_name());
                // Each page gets its column id as a string, both through the factory and through
                // setColumn_id.
                final HearFragment fragment = HearFragment.newInStance(data.get(i).getColumn_id()+"");
                mFragments.add(fragment);
                fragment.setColumn_id(data.get(i).getColumn_id()+"");
            }

        }
        // The offscreen limit equals the tab count, so every page stays alive once created and
        // does not reload when the user swipes between tabs.
        viewpager.setOffscreenPageLimit(data.size());
        viewpager.setCurrentItem(0);
        // The lists must be filled before the adapter is set, because getCount is read as soon as
        // it is attached.
        viewpager.setAdapter(new HearAdapter(getSupportFragmentManager()));
        //tabLayout关联viewPager
        tabLayout.setupWithViewPager(viewpager);

    }

    @Override
    public void getDataFail(String msg) {

        // On failure the loading view is removed anyway, which leaves the pager with no tabs.
        statusLayoutManager.showSuccessLayout();
    }


    /**
     * Inside this activity the name HearAdapter means this inner class, not the list adapter of
     * the same name in this package.
     */
    class HearAdapter extends FragmentPagerAdapter {

        public HearAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are looked up by the same index as mTitle.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();

        }

        //重写这个方法，将设置每个Tab的标题
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }
    }

    public interface SeachListener{
        void resource(String data);
    }
    /**
     * Only one listener is kept; each call replaces the previous one, and null stops the
     * forwarding.
     */
    public void setOnChuanzhiListener(SeachListener listener){
        this.seachListener=listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.iv_search_delete:
                // setText("") fires afterTextChanged, so the listener gets an empty query.
                etSearchContent.setText("");
                break;
        }
    }
    /**
     * Clears the search box in the same way as the delete icon.
     */
    public void clerseach(){
        etSearchContent.setText("");
    }
}
