/*
 * Shows resource columns as tabs with a shared search box. onCreate asks LookPresenter for the
 * columns of type "1" behind a loading layout. getDataSuccess then puts a column named "全部" with
 * id -1 in front, builds one LookFragment per column and hands them to a ViewPager joined to the
 * TabLayout. Each edit of the search box sends its trimmed text to whichever SeachListener is
 * currently set. Pages register themselves through setOnChuanzhiListener and empty the box through
 * clerseach. The back and clear icons both go through the activity's onClick.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import android.graphics.Bitmap;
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
import com.king.zxing.util.CodeUtils;
import com.telbelio.mvplibrary.base.MvpActivity;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class LookActivity extends MvpActivity<LookPresenter> implements LookView {
    private Bundle bundle;
    private List<LookMode.DataBean> data;
    private AnyEventType anyEventType;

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
    @Bind(R.id.et_search_content)
    EditText etSearchContent;
    @Bind(R.id.iv_search_delete)
    ImageView ivSearchDelete;
    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look);
        ButterKnife.bind(this);
        setOnChuanzhiListener(seachListener);
        anyEventType=new AnyEventType();
        statusLayoutManager=setLayout(ly);
        // The loading layout stays up until getDataSuccess or getDataFail switches to the success
        // layout.
        statusLayoutManager.showLoadingLayout();
        mvpPresenter.columnshow("1");
        back.setOnClickListener(this);
        /**
         * 监听文本框输入内容
         */
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // The listener belongs to the visible page (the first one once its view exists), so
                // search text goes to that page.
                if (seachListener!=null) {
                    seachListener.resource(etSearchContent.getText().toString().trim());
                }
            }
        });
        /**
         * 点击清除按钮清空搜索框
         */
        ivSearchDelete.setOnClickListener(this);


    }


    /**
     * getDataSuccess fills these two lists in step, so index i of each belongs to the same column,
     * and CusAdapter reads both by page position.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();

    @Override
    public void getDataSuccess(LookMode success) {
        statusLayoutManager.showSuccessLayout();
        data = success.getData();
        LookMode.DataBean dataBean = new LookMode.DataBean();
        dataBean.setColumn_name("全部");
        dataBean.setColumn_id(-1);
        // Inserting at index 0 makes the added column the first tab. For example, three columns
        // from the server give four tabs: id -1, then the server's ids in their order.
        data.add(0,dataBean);
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                mTitle.add(data.get(i).getColumn_name());
                // The id is passed both as an argument and through the setter. The fragment's
                // requests read the value set by setColumn_id, or the argument when the system
                // restored the page without it.
                LookFragment lookFragment = LookFragment.newInStance(data.get(i).getColumn_id() + "");
                mFragments.add(lookFragment);
                lookFragment.setColumn_id(data.get(i).getColumn_id() + "");
            }
        }
        // A limit equal to the page count keeps every page alive once built, so switching tabs
        // does not destroy a page's view or its loaded list.
        viewpager.setOffscreenPageLimit(data.size());
        viewpager.setCurrentItem(0);
        // The adapter is set only after both lists are full; setupWithViewPager then creates one
        // tab per page, titled by getPageTitle.
        viewpager.setAdapter(new CusAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void getDataFail(String error) {
        // A failed column request also leaves the loading layout, and the pager stays empty
        // because no fragments were added.
        statusLayoutManager.showSuccessLayout();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.iv_search_delete:
                // setText fires afterTextChanged, so the current listener also receives an empty
                // search string.
                etSearchContent.setText("");
                break;
        }
    }
    /**
     * Pages come straight from mFragments. FragmentPagerAdapter keeps the fragment instances in
     * the FragmentManager and calls getItem only when none is stored for a position.
     */
    class CusAdapter extends FragmentPagerAdapter {
        public CusAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }

    }

    @Override
    protected void initdata() {
    }

    @Override
    protected LookPresenter createPresenter() {
        return new LookPresenter(this);
    }

    /**
     * Receives the trimmed search text. Only one listener is held at a time, so the last page to
     * register receives every search.
     */
    public interface SeachListener{
        void resource(String resourcename);
    }
    /**
     * 设置回调监听的方法
     */
    private SeachListener seachListener;
    public void setOnChuanzhiListener(SeachListener seachListener) {
        this.seachListener = seachListener;
    }

    /**
     * Like the clear icon, this goes through afterTextChanged, so the listener that is registered
     * at that moment is called with "".
     */
    public void clerseach(){
        etSearchContent.setText("");
    }
    /*生成二维码并显示到ImageView上*/
    private void createQRCode(String sha) {
        final ImageView imageView =new ImageView(this);
        new Thread(() -> {
            //子线程中生成二维码
            final Bitmap bmp = CodeUtils.createQRCode(sha, 600,null);
            runOnUiThread(new Runnable() { @Override
            public void run() {
                imageView.setImageBitmap(bmp);
            }
            });
        }).start(); }
}
