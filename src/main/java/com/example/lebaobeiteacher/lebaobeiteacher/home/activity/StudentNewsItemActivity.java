/*
 * Shows one news item and lets the signed-in user like it, comment on it and share it. onCreate
 * reads the item id from the intent and the user's uid, uname and comid from SPUtils, then sets up
 * the WebView, adapters and listeners before calling super.onCreate. initdata asks the presenter
 * for the detail, the like list and the comment list. The presenter answers through the
 * StudentNewsItemView callbacks, which fill the WebView, the like grid and the comment list; the
 * detail and like callbacks also switch layout out of its loading state. Later success callbacks
 * refetch the comments or the likes.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.StudentNewsDetail;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.TeachNews;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.StudentNewsItemPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.StudentNewsItemView;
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

public class StudentNewsItemActivity extends MvpActivity<StudentNewsItemPresenter> implements StudentNewsItemView {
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
    /**
     * id is the news item from the intent; uid, name and comid come from stored preferences; url,
     * title and content are set by the detail responses and later used for sharing.
     */
    private String id,uid,name,comid,title,content,url;
    /**
     * Wraps ly to switch between loading, success and error views; it is set in onCreate before
     * any request is made.
     */
    private StatusLayoutManager layout;
    private StudentNewsItemAdapter studentNewsItemAdapter;
    private CommentDialog dialog;
    /**
     * Backs the comment adapter and is read by index in the delete dialog; getPlDataSuccess
     * replaces it with each successful response's list.
     */
    private List<Plmode.DataBean.ListBean> list = new ArrayList<>();
    @Bind(R.id.myGridView_zan)
    MyGridView myGridViewZan;
    private ZanAdapter zanAdapter;
    /**
     * Like list from the last getzanDataSuccess, used to check whether uid has liked the item.
     */
    private List<GetZanMode.DataBean.ListBean> beanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_class_news_item);
        // Must run right after setContentView, because every @Bind field used in the following
        // lines is null until then.
        ButterKnife.bind(this);
        layout = setLayout(ly);
        dialog = new CommentDialog(this);
        id = getIntent().getStringExtra("id");
        uid = (String) SPUtils.get(this,"uid","");
        name = (String) SPUtils.get(this,"uname","");
        comid = (String) SPUtils.get(this,"comid","");
        initwebview();
        toptitle.setText("园所新闻详情");
        initListener();
        // Runs last; by now layout, id, the adapters and the listeners are all set, and initdata
        // and the presenter callbacks depend on them.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected StudentNewsItemPresenter createPresenter() {
        return new StudentNewsItemPresenter(this);
    }

    private void initListener(){
        studentNewsItemAdapter =new StudentNewsItemAdapter(list,this);
        newsRc.setAdapter(studentNewsItemAdapter);
        newsRc.setLayoutManager(new LinearLayoutManager(this));
        newsRc.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        // The adapter reports the tapped row's position; a confirmation dialog with a slide-up
        // animation guards the delete request.
        studentNewsItemAdapter.setOnDeleteClick((position) -> {
            new CBDialogBuilder(this)
                    .setTouchOutSideCancelable(true)
                    .showCancelButton(true)
                    .setTitle("确定删除吗")
                    .setMessage("")
                    .setConfirmButtonText("确定")
                    .setCancelButtonText("取消")
                    .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                    .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                        @Override
                        public void onDialogbtnClick(Context context, Dialog dialog, int which) {
                            if (which == 0) {
                                // Only which == 0 removes a comment. "position" is used as an index
                                // into list, so list must be the same list the adapter was last
                                // given.
                                mvpPresenter.delComment(list.get(position).getId());
                            }
                        }
                    })
                    .create().show();
        });
        zanAdapter = new ZanAdapter(this);
        myGridViewZan.setAdapter(zanAdapter);
        // All three views share onClick, which branches on the view id.
        back.setOnClickListener(this);
        ivComment.setOnClickListener(this);
        window.setOnClickListener(this);
        // A CheckBox has already toggled when its click listener runs, so isChecked is the new
        // state: checked sends addzan, unchecked sends delectzan.
        newsLike.setOnClickListener(v -> {
            if (((CheckBox) v).isChecked()) {
                mvpPresenter.addzan(id, uid,name);
            } else {
                mvpPresenter.delectzan(uid, id);
            }
        });
    }


    @Override
    protected void initdata() {
        // The loading view stays until the detail callback, the like callback or the page reaching
        // full progress shows success; getDataFail is the only path to the error view.
        layout.showLoadingLayout();
        mvpPresenter.studentNews(id);
        mvpPresenter.getZan(id);
        mvpPresenter.commentList(id);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initwebview() {
        WebSettings webSettings = wvNewsContent.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);// 改变文字大小
        webSettings.setSupportZoom(false); // 不支持缩放
        webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件; 若为false，则该WebView不可缩放
        webSettings.setUseWideViewPort(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        wvNewsContent.setWebViewClient(new WebViewClient());
        webSettings.setDefaultTextEncodingName("utf-8");//支持中文
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);

        // The test is strictly greater than LOLLIPOP, so API 21 skips it; on later versions http
        // resources may load inside https pages.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            wvNewsContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wvNewsContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress reaches 100 once the page has loaded, which replaces the loading view
                // even if the detail or like callbacks have not yet done so.
                if (newProgress >= 100) {
                    layout.showSuccessLayout();
                }
            }
        });
    }

    @Override
    public void getDetailSuccess(StudentNewsDetail mode) {
        layout.showSuccessLayout();
        // Removes backslashes and percent-encodes braces before loading, so a value like
        // a\/b?q={x} becomes a/b?q=%7Bx%7D. title and content are kept for the share sheet.
        url = mode.getData().getUrl().replace("\\", "").replace("{", "%7B").replace("}", "%7D");
        title = mode.getData().getTitle();
        content = mode.getData().getContent();
        wvNewsContent.loadUrl(url);
    }

    @Override
    public void getDetailFail(String error) {
        // A failed detail still shows the success view rather than the error view.
        layout.showSuccessLayout();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getzanDataSuccess(GetZanMode mode) {
        layout.showSuccessLayout();
        // Only code 1 changes the grid. A non-null but empty list empties it.
        if (mode.getCode()==1){
            List<GetZanMode.DataBean.ListBean> list = mode.getData() != null ? mode.getData().getList() : null;
            if (mode.getData() != null) {
                // The total is shown whenever data exists; if the list is then null, the next
                // branch blanks it again.
                newsLikePeopleNum.setText(mode.getData().getTotal() + "");
            }
            if (list != null) {
                myGridViewZan.setVisibility(View.VISIBLE);
                zanAdapter.setList(list);
                zanAdapter.notifyDataSetChanged();
            } else {
                myGridViewZan.setVisibility(View.GONE);
                newsLikePeopleNum.setText("");
            }
        }else {
            myGridViewZan.setVisibility(View.GONE);
            newsLikePeopleNum.setText("");
        }
        // Read regardless of code, so even a response whose code is not 1 can check the box if it
        // has a list; this loop only ever checks the box and never unchecks it.
        beanList = mode.getData() != null ? mode.getData().getList() : null;
        if (beanList != null) {
            for (int i = 0; i < beanList.size(); i++) {
                if (beanList.get(i).getUid().equals(uid)) {
                    newsLike.setChecked(true);
                }
            }
        }
    }

    @Override
    public void getzanDataFail(String error) {
        layout.showSuccessLayout();
    }

    /**
     * Reports the outcome of a share with a long Toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(StudentNewsItemActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(StudentNewsItemActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(StudentNewsItemActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.iv_comment:
                dialog.show();
                // The callback is passed again on each tap; the typed text goes to plcomment with
                // the item id, comid and name, and with two empty strings as the last arguments.
                dialog.gettext(text -> mvpPresenter.plcomment(id,comid,text,name,"",""));
                break;
            case R.id.window:
                // Shares url, title and content from the detail responses; before one arrives they
                // are still null.
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setThumb(new UMImage(StudentNewsItemActivity.this, R.mipmap.teacher));  //缩略图
                web.setDescription(content);//描述
                new ShareAction(StudentNewsItemActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
                        .setCallback(shareListener)
                        .open();
                break;
            default:
                break;
        }
    }

    @Override
    public void dataSuccess(CzMode mode) {
        // A CzMode success reloads the comments, so the list shows the server's current comments.
        mvpPresenter.commentList(id);
    }



    @Override
    public void getDataSuccess(TeachNews mode) {
        // Sets only url; title and content keep whatever the detail response set.
        url=mode.getData().getUrl();
        wvNewsContent.loadUrl(url);
    }

    @Override
    public void getDataFail(String error) {
        layout.showErrorLayout();
        LinLog.lLog(error);
    }

    @Override
    public void addzanDataSuccess(CzMode mode) {
        // Refetches the likes so the grid and the total match the server.
        mvpPresenter.getZan(id);
    }

    @Override
    public void addzanDataFail(String error) {
        LinLog.lLog(error);
    }

    @Override
    public void getPlDataSuccess(Plmode mode) {
        // Code 1 makes list the response's own list, so later delete positions index into it. Any
        // other code clears the current list in place and hands it back, which empties the rows.
        if(mode.getCode()==1){
            list = mode.getData().getList();
            studentNewsItemAdapter.setList(list);
        }else{
            list.clear();
            studentNewsItemAdapter.setList(list);
        }
    }

    @Override
    public void getPlDataFail(String error) {
        LinLog.lLog(error);
    }
}
