/*
 * Shows one teaching news item: a web page, a like count with an avatar grid and a like checkbox,
 * and a swipe-to-delete comment list. initdata shows a loading state and asks the presenter for
 * the detail, the likes and the comments. The presenter answers through the TeachNewsItemView
 * callbacks, which fill the views and hide the loading state. Like, comment and delete actions go
 * back to the presenter. The add-like and CzMode success callbacks re-request likes or comments,
 * so the screen reloads from the server. The detail's title, content and url are kept in fields
 * for the share panel.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.annotation.SuppressLint;
import android.os.Build;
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.ZanAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.StudentNewsItemAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.TeachNews;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.TeachNewsItemPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.TeachNewsItemView;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.GetZanMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Plmode;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CommentDialog;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.MyGridView;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.SwipeItemLayout;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.LinLog;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 教学新闻详情
 */
@SuppressLint("NonConstantResourceId")
public class TeachNewsItemActivity extends MvpActivity<TeachNewsItemPresenter> implements TeachNewsItemView, View.OnClickListener{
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
    /**
     * Holds the comments currently shown. The delete dialog reads ids from this field at click
     * time, so it must stay the same list the adapter displays.
     */
    private List<Plmode.DataBean.ListBean> list = new ArrayList<>();
    private StudentNewsItemAdapter studentNewsItemAdapter;
    private StatusLayoutManager layout;
    private String title;
    private String content;
    private String url;
    @Bind(R.id.ly)
    LinearLayout ly;
    private String id;
    private ZanAdapter zanAdapter;
    private String uid;
    @Bind(R.id.myGridView_zan)
    MyGridView myGridViewZan;
    private List<GetZanMode.DataBean.ListBean> beanList;
    private CommentDialog dialog;
    private String comid;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound, and layout, the dialog, id and the stored user values are assigned,
        // all before super.onCreate runs. This covers the fields that initdata and the click
        // handlers read.
        setContentView(R.layout.activity_class_news_item);
        ButterKnife.bind(this);
        layout=setLayout(ly);
        dialog=new CommentDialog(this);

        id = getIntent().getStringExtra("id");
        // Each stored value falls back to the default given here when the key is missing.
        uid= (String)  SPUtils.get(this, "uid", "");
        name= (String)  SPUtils.get(this, "uname", "");
        comid= (String) SPUtils.get(this, "comid", "");
        initwebview();
        toptitle.setText("教学内容详情");
        initListener();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected TeachNewsItemPresenter createPresenter() {
        return new TeachNewsItemPresenter(this);
    }

    private void initListener() {
        studentNewsItemAdapter = new StudentNewsItemAdapter(list, this);
        newsRc.setAdapter(studentNewsItemAdapter);
        newsRc.setLayoutManager(new LinearLayoutManager(this));
        newsRc.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        // The lambda gets the adapter position of the swiped row. Deletion happens only after the
        // user confirms in the dialog.
        studentNewsItemAdapter.setOnDeleteClick(position -> new CBDialogBuilder(TeachNewsItemActivity.this)
                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("确定删除吗")
                .setMessage("")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                .setButtonClickListener(true, (context, dialog, which) -> {
                    // 0 is the confirm button
                    if (which == 0) {
                        mvpPresenter.delComment(list.get(position).getId());
                    }

                })
                .create().show());
        zanAdapter=new ZanAdapter(this);
        myGridViewZan.setAdapter(zanAdapter);
        back.setOnClickListener(this);
        ivComment.setOnClickListener(this);
        window.setOnClickListener(this);
        // By the time this click listener runs, the CheckBox has already toggled. A checked state
        // means the user just liked the item, and an unchecked state means they withdrew the like.
        // The two presenter calls take id and uid in opposite argument orders.
        newsLike.setOnClickListener(v -> {
            if (((CheckBox) v).isChecked()) {
                mvpPresenter.addzan(id,uid,name);
            } else {
                mvpPresenter.delectzan(uid,id);
            }
        });
    }



    @Override
    protected void initdata() {
        // The loading state is cleared when the detail or like callbacks return, or when the page
        // finishes loading. The comment callbacks do not clear it.
        layout.showLoadingLayout();
        mvpPresenter.studentNews(id);
        mvpPresenter.getZan(id);
        mvpPresenter.commentList(id);

    }

    /**
     * Sets up the WebView that shows the news page. Pages load inside the view instead of an
     * external browser, and the loading layout is hidden once progress reaches 100.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initwebview() {

        WebSettings webSettings = wvNewsContent.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        wvNewsContent.setWebViewClient(new WebViewClient());
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(true);
        // On API levels above 21, https pages may load http resources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            wvNewsContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wvNewsContent.getSettings().setBlockNetworkImage(false);
        wvNewsContent.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    layout.showSuccessLayout();
                }
            }
        });
    }

    @Override
    public void getDetailSuccess(TeachNews teachnews) {
        layout.showSuccessLayout();
        // title and content are stored only for the share action in onClick.
        title = teachnews.getData().getTitle();
        content=teachnews.getData().getContent();
        // strip backslashes and percent-encode braces before loading
        url = teachnews.getData().getUrl().replace("\\","").replace("{","%7B").replace("}","%7D");
        wvNewsContent.loadUrl(url);
    }

    @Override
    public void getDetailFail(String msg) {
        // A failed detail load still reveals the content area rather than the error layout. The
        // message is shown as a toast.
        layout.showSuccessLayout();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getzanDataSuccess(GetZanMode getZanmode) {
        layout.showSuccessLayout();
        if (getZanmode.getCode() == 1) {
            // This local list shadows the comment list field; the field is not touched here.
            List<GetZanMode.DataBean.ListBean> list = getZanmode.getData() != null ? getZanmode.getData().getList() : null;
            if (getZanmode.getData() != null) {
                newsLikePeopleNum.setText("" + getZanmode.getData().getTotal());
            }
            if (list != null) {
                myGridViewZan.setVisibility(View.VISIBLE);
                zanAdapter.setList(list);
                zanAdapter.notifyDataSetChanged();
            }else{
                myGridViewZan.setVisibility(View.GONE);
                newsLikePeopleNum.setText("");
            }
        }else{
            myGridViewZan.setVisibility(View.GONE);
            newsLikePeopleNum.setText("");
        }
                // This scan runs whatever the code was. It checks the box when any liker's uid
                // equals the current uid, and it only ever sets the box checked, never clears it.
                beanList = getZanmode.getData() != null ? getZanmode.getData().getList() : null;
                if (beanList != null) {
                    for (int i = 0; i < beanList.size(); i++) {
                        if (beanList.get(i).getUid().equals(uid)) {
                            newsLike.setChecked(true);
                        }
                    }

        }
    }

    @Override
    public void getzanDataFail(String msg) {
        layout.showSuccessLayout();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_comment:
                dialog.show();
                // The callback is registered after show(). The submitted text is posted as a
                // comment on this item with the stored comid and user name.
                dialog.gettext(s -> mvpPresenter.plcomment(id,comid,s,name,"",""));
                break;
            case R.id.window:
                // url, title and content are whatever the last detail callback stored. The panel
                // offers WeChat, WeChat Moments, QQ and QZone, and reports back to shareListener.
                UMWeb web = new UMWeb(url);
                web.setTitle(title);
                web.setThumb(new UMImage(this, R.mipmap.teacher));
                web.setDescription(content);
                new ShareAction(TeachNewsItemActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(shareListener).open();


                break;
        }
    }

    @Override
    public void dataSuccess(CzMode czMode) {
        // Shows the server message, then re-requests the comment list so the list reflects the
        // change.
        toastShow(czMode.getMsg());
        mvpPresenter.commentList(id);
    }

    @Override
    public void getDataSuccess(TeachNews teachnews) {
        // Unlike getDetailSuccess, this loads the url without removing backslashes or encoding
        // braces.
        url = teachnews.getData().getUrl();
        wvNewsContent.loadUrl(url);
    }

    @Override
    public void getDataFail(String msg) {
        layout.showErrorLayout();
        LinLog.lLog(msg);
    }

    @Override
    public void addzanDataSuccess(CzMode czMode) {
        // Re-requests the likes, so the count and the grid refresh and the checkbox state is
        // derived again from the server list.
        mvpPresenter.getZan(id);
    }

    @Override
    public void addzanDataFail(String msg) {
        LinLog.lLog(msg);
    }

    @Override
    public void getPlDataSuccess(Plmode plmode) {
        // Other codes leave the current comments in place.
        if (plmode.getCode()==1){
            // The field is replaced, and the adapter given the same list, even when it is empty.
            list = plmode.getData().getList();
            studentNewsItemAdapter.setList(list);
        }

    }

    @Override
    public void getPlDataFail(String msg) {
        LinLog.lLog(msg);
    }
    /**
     * This callback field is initialised when the activity is created, so it exists before any
     * share is opened.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(TeachNewsItemActivity.this, "成功了", Toast.LENGTH_LONG).show();

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // If the throwable has no message, the concatenation shows the text null after the
            // prefix.
            Toast.makeText(TeachNewsItemActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(TeachNewsItemActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };
}
