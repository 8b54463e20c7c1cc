/*
 * Shows one class news item: its page in a web view, a like count with a grid of likers, and a
 * comment list. The user can like, unlike, comment, delete comments and share. onCreate binds the
 * views, reads the news id from the intent and the user's uid, name and comid from SPUtils, and
 * sets up the web view and listeners. initdata shows the loading state and asks the presenter for
 * the detail, the likes and the comments. Results come back through the ClassNewsItemView
 * callbacks, which swap the status layout and fill the views. After a like or a comment action,
 * the callbacks request fresh likes or comments. The url, title and content stored by the detail
 * callback are later used for sharing.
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
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.StudentNewsDetail;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.TeachNews;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.ClassNewsItemPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.ClassNewsItemView;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.GetZanMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Plmode;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CommentDialog;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.MyGridView;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.SwipeItemLayout;
import com.example.lebaobeiteacher.lebaobeiteacher.weight.MyWebView;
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

public class ClassNewsItemActivity extends MvpActivity<ClassNewsItemPresenter>implements ClassNewsItemView{

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toptitle)
    TextView toptitle;
    @Bind(R.id.window)
    ImageView window;
    @Bind(R.id.wv_news_content)
    MyWebView wvNewsContent;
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


    private StudentNewsItemAdapter studentNewsItemAdapter;
    private  String id;
    private String uid;
    private String title;
    private String content;
    private String url;
    private String name;
    private String comid;
    private ZanAdapter zanAdapter;
    private List<Plmode.DataBean.ListBean> list=new ArrayList<>();
    private CommentDialog dialog;
    private List<GetZanMode.DataBean.ListBean> beanList;
    private StatusLayoutManager layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views, the id, the user fields and the listeners are all set before super.onCreate runs
        // last. This means anything the base class does on creation already sees them.
        setContentView(R.layout.activity_class_news_item);
        ButterKnife.bind(this);
        // The status manager wraps ly. Every callback below switches it between the loading,
        // success and error layouts.
        layout = setLayout(ly);
        dialog=new CommentDialog(this);
        // The same id is used for the detail, like, unlike, comment and like-list requests. It
        // stays null if the intent has no "id" extra.
        id = getIntent().getStringExtra("id");
       // SPUtils.get returns the stored value, or the "" default when the key is absent, cast to
       // String.
       uid = (String) SPUtils.get(this,"uid","");
        name = (String) SPUtils.get(this,"uname","");
        comid = (String) SPUtils.get(this,"comid","");
        initwebview();
        toptitle.setText("班级新闻详情");
        initListener();
        super.onCreate(savedInstanceState);

    }

    @Override
    protected ClassNewsItemPresenter createPresenter() {
        return new ClassNewsItemPresenter(this);
    }

    private void initListener() {
        // The adapter starts with the field's empty list. getPlDataSuccess later replaces both the
        // field and the adapter's list, so list.get(position) in the delete handler reads the same
        // data the row shows.
        studentNewsItemAdapter = new StudentNewsItemAdapter(list,this);
        newsRc.setAdapter(studentNewsItemAdapter);
        newsRc.setLayoutManager(new LinearLayoutManager(this));

        newsRc.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        studentNewsItemAdapter.setOnDeleteClick(position ->
                new CBDialogBuilder(this)
                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("确定删除吗").setMessage("").setConfirmButtonText("确定").setCancelButtonText("取消")
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                .setButtonClickListener(true, (context, dialog, which) -> {
                    // Only button index 0, the confirm button, deletes. The lambda's dialog
                    // parameter shadows the CommentDialog field.
                    if (which == 0) {
                        mvpPresenter.delComment(list.get(position).getId());
                    }
                })
                .create().show());

        zanAdapter=new ZanAdapter(this);
        myGridViewZan.setAdapter(zanAdapter);
        // These three views use the activity's onClick, which branches on the view id.
        back.setOnClickListener(this);
        ivComment.setOnClickListener(this);
        window.setOnClickListener(this);
        // A CheckBox flips its state before the click listener runs, so isChecked is the new
        // state. Checked sends addzan and unchecked sends delectzan.
        newsLike.setOnClickListener(v->{
            if(((CheckBox)v).isChecked()){
                mvpPresenter.addzan(id,uid,name);
            }else {
                mvpPresenter.delectzan(uid,id);
            }

        });
    }

    @Override
    protected void initdata() {
        // The loading layout stays until a detail or like callback, or the page reaching full
        // progress, shows the success layout. getDataFail shows the error layout instead.
        layout.showLoadingLayout();
        mvpPresenter.studentNews(id);
        mvpPresenter.getZan(id);
        mvpPresenter.commentList(id);

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initwebview() {
        WebSettings webSettings = wvNewsContent.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setSupportZoom(false);   //不支持缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        wvNewsContent.setWebViewClient(new WebViewClient());
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);// 打开DOM存储
        webSettings.setBlockNetworkImage(false);
        // The check is strict, so mixed HTTP/HTTPS content is allowed only on API levels above 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            wvNewsContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        wvNewsContent.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The success layout is shown once the page reports progress 100, in addition to
                // the one shown when the detail arrives.
                if (newProgress >= 100) {
                    //加载完成时的操作

                    layout.showSuccessLayout();
                }
            }
        });

    }
    @Override
    public void getDetailSuccess(StudentNewsDetail studentNewsDetail) {
        layout.showSuccessLayout();
        title = studentNewsDetail.getData().getTitle();
        content = studentNewsDetail.getData().getContent();
        url = studentNewsDetail.getData().getUrl().replace("\\", "").replace("{", "%7B").replace("}", "%7D");
        wvNewsContent.loadUrl(url);
    }

    @Override
    public void getDetailFail(String error) {
        // Even on failure the loading layout is replaced by the success layout, and the error text
        // is shown as a toast.
        layout.showSuccessLayout();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getzanDataSuccess(GetZanMode getZanMode) {
        layout.showSuccessLayout();
        // On code 1 the total and the likers are shown. A null list or any other code hides the grid
        // and blanks the count.
        if(getZanMode.getCode()==1){
            // This local list shadows the comment list field. For example, code 1 with total 3 and
            // three likers shows "3" and a visible grid of three.
            List<GetZanMode.DataBean.ListBean> list = getZanMode.getData() != null ? getZanMode.getData().getList() : null;
            if(getZanMode.getData()!=null){
                newsLikePeopleNum.setText(getZanMode.getData().getTotal()+"");
            }
            if(list!=null){
                myGridViewZan.setVisibility(View.VISIBLE);
                zanAdapter.setList(list);
                zanAdapter.notifyDataSetChanged();
            }else {
                myGridViewZan.setVisibility(View.GONE);
                newsLikePeopleNum.setText("");
            }
        }else {
            myGridViewZan.setVisibility(View.GONE);
            newsLikePeopleNum.setText("");
        }
         // The liker list is scanned whatever the code. The box is checked if any liker's uid
         // equals the current uid. Nothing here ever unchecks it.
         beanList = getZanMode.getData() != null ? getZanMode.getData().getList() : null;
        if(beanList!=null){
            for (int i=0;i<beanList.size();i++){
                if(beanList.get(i).getUid().equals(uid)){
                    newsLike.setChecked(true);
                }
            }
        }

    }

    @Override
    public void getzanDataFail(String error) {
        layout.showSuccessLayout();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
            switch (view.getId()){
                case R.id.back:
                    finish();
                    break;
                case R.id.iv_comment:
                    dialog.show();
                    // The entered text is posted as a comment on this news id, with the stored
                    // comid and name and two empty strings.
                    dialog.gettext(data -> {
                        mvpPresenter.plcomment(id,comid,data,name,"","");
                    });

                    break;
                case R.id.window:
                    // url, title and content are set by getDetailSuccess (url also by
                    // getDataSuccess). They are null if share is tapped before either arrives.
                    UMWeb  web = new UMWeb(url);
                    web.setTitle(title);//标题
                    web.setThumb(new UMImage(this,R.mipmap.teacher));  //缩略图
                    web.setDescription(content);//描述
                    // The share panel offers four platforms, and every outcome is reported to
                    // shareListener.
                    new ShareAction(this).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
                            .setCallback(shareListener).open();
                    break;

            }

    }

    @Override
    public void dataSuccess(CzMode czMode) {
        // Any CzMode result delivered here shows its message and reloads the comment list, so the
        // adapter reflects the change.
        toastShow(czMode.getMsg());
        mvpPresenter.commentList(id);

    }

    @Override
    public void getDataSuccess(TeachNews teachNews) {
        // Unlike getDetailSuccess, this url is loaded without stripping backslashes or encoding
        // braces.
        url = teachNews.getData().getUrl();
        wvNewsContent.loadUrl(url);
    }

    @Override
    public void getDataFail(String error) {
        // This is the only callback here that shows the error layout. The message is just logged.
        layout.showErrorLayout();
        LinLog.lLog(error);
    }

    @Override
    public void addzanDataSuccess(CzMode czMode) {
        // A successful like re-requests the like list, which refreshes the count, the grid and the
        // checkbox.
        mvpPresenter.getZan(id);
    }

    @Override
    public void addzanDataFail(String error) {
        LinLog.lLog(error);
    }

    @Override
    public void getPlDataSuccess(Plmode plmode) {

        // A code other than 1 clears the shared list and pushes it to the adapter, so stale
        // comments disappear. On code 1, the server's list is pushed.
        if(plmode.getCode()==1){
            // The field now points at the server's list, the same object the adapter and the
            // delete handler use.
            list = plmode.getData().getList();
            studentNewsItemAdapter.setList(list);
        }else {
            // Clearing in place empties whatever list the field references, possibly the server
            // list from an earlier response. Pushing it again makes stale comments disappear.
            list.clear();
            studentNewsItemAdapter.setList(list);
        }
    }

    @Override
    public void getPlDataFail(String msg) {
        LinLog.lLog(msg);
    }

    /**
     * Created with the activity and used by every share. onResult, onError and onCancel each show
     * a long toast, and onStart does nothing.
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
            Toast.makeText(ClassNewsItemActivity.this,"成功了",Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The toast appends the throwable's message to the failure text.
            Toast.makeText(ClassNewsItemActivity.this,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(ClassNewsItemActivity.this,"取消了",Toast.LENGTH_LONG).show();
        }
    };
}
