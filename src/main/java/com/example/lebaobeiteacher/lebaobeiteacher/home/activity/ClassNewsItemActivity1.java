/*
 * Shows one class-circle item: a web page for the body, a like checkbox with the list and count of
 * likers, and a comment list with a comment dialog. onCreate reads type and id from the intent and
 * the user's uid, name and comid from SPUtils. For type "1" it asks the presenter for the detail,
 * the likes and the comments, and the presenter answers through the ClassNewsItemView1 callbacks
 * below. The status layout wrapping ly shows loading until the page finishes, the likes arrive, or
 * a detail request fails. Type "0" only loads a fixed page; like and comment requests are sent
 * only for type "1", apart from delComment.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.ClassNewsItemAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.ZanAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.TeachNews;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.ClassNewsItemPresenter1;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.ClassNewsItemView1;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.GetZanMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Plmode;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CommentDialog;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.MyGridView;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.SwipeItemLayout;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.LinLog;
import com.telbelio.mvplibrary.utils.SPUtils;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

//班级圈子详情
public class ClassNewsItemActivity1 extends MvpActivity<ClassNewsItemPresenter1> implements ClassNewsItemView1 {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toptitle)
    TextView toptitle;
    @Bind(R.id.window)
    ImageView window;
    @Bind(R.id.wv_news_content)
    WebView wvNewsContent;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.iv_comment)
    ImageButton ivComment;
    @Bind(R.id.news_like)
    CheckBox newsLike;
    @Bind(R.id.news_like_people_num1)
    TextView newsLikePeopleNum1;
    @Bind(R.id.news_item_like_people)
    TextView newsItemLikePeople;
    @Bind(R.id.news_like_people_num)
    TextView newsLikePeopleNum;
    @Bind(R.id.tv_comment2)
    TextView tvComment2;
    @Bind(R.id.news_rc)
    RecyclerView newsRc;
    @Bind(R.id.ly)
    LinearLayout ly;
    @Bind(R.id.myGridView_zan)
    MyGridView myGridViewZan;
    /**
     * Item id from the intent; it keys the detail, like and comment requests.
     */
    private String id;
    /**
     * "0" or "1" picks the title, the page source and whether the presenter is called at all. Any
     * other value leaves the title unset and sends nothing.
     */
    private String type;
    /**
     * Filled by getDataSuccess from the detail response.
     */
    private String url;
    private StatusLayoutManager statusLayoutManager;
    private ClassNewsItemAdapter classNewsItemAdapter;
    private CommentDialog dialog;
    private String uid;
    private String name;
    private String comid;
    private ZanAdapter zanAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_news_item);
        ButterKnife.bind(this);
        // setLayout must run before initwebview, because the WebChromeClient set there calls
        // statusLayoutManager.showSuccessLayout once loading reaches 100.
        statusLayoutManager = setLayout(ly);
        statusLayoutManager.showLoadingLayout();
        dialog=new CommentDialog(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");
        // Each value defaults to an empty string when nothing is saved, and is passed as is to the
        // like and comment requests.
        uid = (String) SPUtils.get(this, "uid", "");
        name = (String) SPUtils.get(this, "uname", "");
        comid = (String) SPUtils.get(this, "comid", "");
        // initwebview reads type from the intent itself rather than from the field, so its result
        // does not depend on the assignment above.
        initwebview();
        if ("0".equals(type)) {
            toptitle.setText("园所新闻详情");
        } else if ("1".equals(type)) {
            toptitle.setText("教学内容详情");
            mvpPresenter.jiaoxueDetail(id);
            // The "4" here must match the one passed to addzan and delectzan, so the refreshed
            // likes are for the same kind of item.
            mvpPresenter.getZan(id, "4");
            mvpPresenter.commentList(id,"Class_JiaoXue");
        }
        back.setOnClickListener(this);
        ivComment.setOnClickListener(this);
        classNewsItemAdapter = new ClassNewsItemAdapter(this, this);
        newsRc.setAdapter(classNewsItemAdapter);
        newsRc.setLayoutManager(new LinearLayoutManager(this));
        newsRc.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        //zan
        newsLike.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking sends addzan(id, uid, name, "4") and unchecking sends delectzan(uid, id,
            // "4"). The id and uid swap places between the two calls, so keep each argument order
            // as it is.
            if (isChecked) {
                if ("1".equals(type)) {
                    mvpPresenter.addzan(id, uid, name, "4");
                }
            } else {
                //除去赞
                if ("1".equals(type)){
                    mvpPresenter.delectzan(uid, id, "4");
                }
            }

        });
        //zan
        zanAdapter = new ZanAdapter(this);
        myGridViewZan.setAdapter(zanAdapter);
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected ClassNewsItemPresenter1 createPresenter() {
        return new ClassNewsItemPresenter1(this);
    }

    @Override
    public void onClick(View view) {
        // Only back and ivComment are registered with this listener; any other id falls to
        // default.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_comment:
                dialog.show();
                // The callback posts the typed text with comid and name, using the same
                // "Class_JiaoXue" key that commentList uses for this item.
                dialog.gettext(new CommentDialog.Itemclick() {
                    @Override
                    public void itemclick(String content) {
                        if ("1".equals(type)){
                            mvpPresenter.plcomment(id,comid,content,name,"","","Class_JiaoXue");
                        }

                    }
                });
                break;
            default:
                break;
        }
    }

    private void initwebview() {
        // This local type shadows the field, but it comes from the same intent extra, so both hold
        // the same value.
        String type = getIntent().getStringExtra("type");
        if ("0".equals(type)) {
            wvNewsContent.loadUrl("https://www.jianshu.com/p/7a2d2d7497a1");
        } else if ("1".equals(type)) {
            // For type "1" the fetched page is loaded later by getDataSuccess, which stores the
            // url and loads it again.
            wvNewsContent.loadUrl(url);
        }
        WebSettings webSettings = wvNewsContent.getSettings();
        // 单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        //设置小，正常，大，超大字号
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 隐藏webview缩放按钮
        webSettings.setBuiltInZoomControls(false);
        // 不使用宽视口
        webSettings.setUseWideViewPort(false);
        //设置字体
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // 链接在当前WebView中打开
        wvNewsContent.setWebViewClient(new WebViewClient());
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);//启用DOM缓存模式
        // 设置为true时webview中的图片显示不出来
        webSettings.setBlockNetworkImage(false);
        wvNewsContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, and the loading layout is dismissed only at 100; at
                // 60, for example, loading stays visible.
                if (newProgress >= 100) {
                    statusLayoutManager.showSuccessLayout();

                }
            }
        });
    }


    @Override
    public void dataSuccess(CzMode mode) {
        // Shows the server message. For type "1" it then reloads the comments with the same key as
        // onCreate, so the list reflects the change.
        toastShow(mode.getMsg());
        if ("1".equals(type)) {
            mvpPresenter.commentList(id,"Class_JiaoXue");
        }

    }

    @Override
    public void getDataSuccess(TeachNews news) {
        // Stores the url from the detail response and loads it; the WebChromeClient then ends the
        // loading state when progress reaches 100.
        url = news.getData().getUrl();
        wvNewsContent.loadUrl(url);
    }

    @Override
    public void getDataFail(String s) {
        // Replaces the loading view with the error view, so the screen does not stay in loading
        // when the detail request fails.
        statusLayoutManager.showErrorLayout();
        LinLog.lLog(s);
    }

    @Override
    public void addzanDataSuccess(CzMode mode) {
        // After a successful like for type "1", the like list is fetched again rather than updated
        // locally, so both the count and the grid come from the server.
        if (type.equals("1")) {
            mvpPresenter.getZan(id, "4");
        } else if (type.equals("2")) {
        }
    }

    @Override
    public void addzanDataFail(String s) {
        LinLog.lLog(s);
    }

    @Override
    public void getzanDataSuccess(GetZanMode mode) {
        // Whichever comes first, page completion or this callback, dismisses the loading state.
        statusLayoutManager.showSuccessLayout();
        // Only code 1 counts as success; any other code hides the grid and clears the count. With
        // code 1, a total of 5 and a list, the count shows "5" and the grid shows the list. With
        // code 1 and no data, both are hidden and cleared.
        if (mode.getCode() == 1) {
            // 点赞列表集合
            List<GetZanMode.DataBean.ListBean> zanlistBeans = mode.getData() != null ? mode.getData().getList() : null;
            if (mode.getData() != null) {
                newsLikePeopleNum.setText(mode.getData().getTotal() + "");
            }
            // 点赞列表不为空时加载数据，为null时隐藏列表
            if (zanlistBeans != null) {
                // An empty list empties the grid, so a withdrawn last like disappears.
                myGridViewZan.setVisibility(View.VISIBLE);
                zanAdapter.setList(zanlistBeans);
                zanAdapter.notifyDataSetChanged();
            } else {
                myGridViewZan.setVisibility(View.GONE);
                newsLikePeopleNum.setText("");
            }
        } else {
            myGridViewZan.setVisibility(View.GONE);
            newsLikePeopleNum.setText("");
        }
    }

    @Override
    public void getzanDataFail(String s) {
        LinLog.lLog(s);
    }


    @Override
    public void getPlDataSuccess(Plmode plmode) {
        // Any other code leaves the comments already shown unchanged.
        if (plmode.getCode() == 1) {
            List<Plmode.DataBean.ListBean> listBeans = plmode.getData().getList();
            // An empty list clears the comments shown, so a deleted last comment disappears.
            classNewsItemAdapter.setList(listBeans);
        }
    }

    @Override
    public void getPlDataFail(String s) {
        LinLog.lLog(s);
    }

    /**
     * The parameter shadows the field id, so the comment's own id reaches the presenter, not the
     * news item id.
     */
    public void delComment(String id) {
        mvpPresenter.delComment(id);

    }
}
