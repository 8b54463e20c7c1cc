/*
 * A fragment that lists one column's audio resources in a pull-to-refresh list and plays them with
 * one MediaPlayer. lookfrPresenter requests pages, and the ResourcesView callbacks replace the
 * list for page 1 or append later pages; a failed or empty load-more undoes its page increment.
 * Tapping a row or the up/down buttons sets currIndex and calls start(), which prepares the stream
 * asynchronously. Once prepared, start() sizes the seek bar and queues run() on a single-thread
 * executor, which polls the position every 500 ms and posts the time text to a main-thread
 * Handler. currState and the volatile flag are the state shared between clicks, the player
 * callbacks and that loop.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.telbelio.mvplibrary.base.MvpFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * The fragment acts as its own listener for player completion and error, seek-bar changes and view
 * clicks, and it is also the Runnable for the progress loop.
 */
public class HearFragment extends MvpFragment<ResourcesPresenter> implements ResourcesView, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener, Runnable {


    @Bind(R.id.teachplan_rc)
    RecyclerView teachplanRc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HearAdapter hearAdapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * A 1-based page number. It is raised before a load-more request and lowered again when that
     * page comes back empty or the request fails, so it always names the last page actually shown.
     */
    private int page = 1;
    private String column_id;
    /**
     * Every list and search request in this fragment goes through this presenter, which is built
     * with the fragment as its view.
     */
    LookfrPresenter lookfrPresenter = new LookfrPresenter(this);
    private HearActivity activity;

    public void setColumn_id(String id) {

        this.column_id = id;
    }


    /**
     * 开启一个播放器
     */
    private MediaPlayer mp;
    /**
     * 尚未播放
     */
private static final int IDLE=0;
    @Bind(R.id.seekBar1)
    SeekBar seekBar1;
    @Bind(R.id.media_play)
    ImageView mediaPlay;
    @Bind(R.id.curr_time)
    TextView currTime;
    @Bind(R.id.total_time)
    TextView totalTime;
    @Bind(R.id.up)
    ImageView up;
    @Bind(R.id.down)
    ImageView down;
    @Bind(R.id.showName)
    TextView showName;
    @Bind(R.id.linearLayout1)
    LinearLayout linearLayout1;
    /**
     * 播放中，点击后暂停
     */
private static final int PAUSE=1;
    /**
     * 已暂停，点击后继续播放
     */
private static final int START=2;


/**
 * This is a Message.what code for the handler only; its shared value with PAUSE does not matter,
 * because the two are never compared.
 */
private static final int CURR_TIME_VALUE=1;

    /**
     * 收到子线程数据后的UI处理
     */
private Handler hander=new Handler(){
    @Override
    public void handleMessage(Message msg) {
        if (msg.what==CURR_TIME_VALUE){
            currTime.setText(msg.obj.toString());
        }
    }
};
/**
 * This is the index into hearAdapter's list of the track being played or prepared.
 */
private int currIndex=0;
/**
 * IDLE means nothing has started yet. PAUSE means the player is playing, so the next click pauses
 * it. START means it is paused, so the next click resumes it.
 */
private int currState=IDLE;
/**
 * The field is volatile so that the main thread's write of false in onDestroy is seen by the loop
 * running on the executor thread.
 */
private volatile boolean flag=true;
/**
 * With a single worker thread, a run() queued for a new track waits until the previous loop has
 * ended.
 */
ExecutorService es= Executors.newSingleThreadExecutor();
    public HearFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hear, container, false);
        ButterKnife.bind(this, view);
        // A page the system restores (after a rotation) is not given its column through the
        // setter: the argument holds the same id.
        if (column_id == null) {
            column_id = getArguments().getString("argument");
        }
        // The first request asks for this page's own column, page 1.
        lookfrPresenter.UpdataResources(column_id, "" + page);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The value is only logged; column_id was already taken above.
            Log.d("哈哈", arguments.getString("argument"));
        }
        // The status layout stays on loading until the first getDataSuccess or getDataFail
        // switches it.
        statusLayoutManager = setLayout(refreshLayout);
        statusLayoutManager.showLoadingLayout();
        hearAdapter = new HearAdapter(getActivity());
        teachplanRc.setAdapter(hearAdapter);
        teachplanRc.setLayoutManager(new LinearLayoutManager(getActivity()));
        addListener();


        // The host must be a HearActivity, because this cast throws for any other activity.
        activity = (HearActivity) getActivity();
        // The page shown first became visible before its view existed: it takes the search here.
        if (getUserVisibleHint()) {
            activity.setOnChuanzhiListener(keyword -> {
                page = 1;
                lookfrPresenter.UpdataResourcessousuo("-2", page + "", keyword);
            });
        }
        // A tapped row becomes the current track and is prepared at once.
        hearAdapter.huidiao(new HearAdapter.Itemclick() {
            @Override
            public void itemclick(View view, int position) {
                currIndex=position;
                start();
            }
        });
        // The player is created here, after the list callbacks, so that start() always has a
        // player when a row or button is clicked.
        mp=new MediaPlayer();
        up.setOnClickListener(this);
        down.setOnClickListener(this);
        mediaPlay.setOnClickListener(this);
        mp.setOnCompletionListener(this);
        mp.setOnErrorListener(this);
        seekBar1.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public void getDataSuccess(ResourcesMode mode) {
        statusLayoutManager.showSuccessLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // On page 1 the adapter's list is replaced. A later page is appended to the same list. For
        // example, if load-more raised page to 3 and it returns nothing, page goes back to 2 and a
        // toast is shown, so the next load-more asks for page 3 again.
        List<ResourcesMode.DataBean.ListBean> dataBeanList = mode.getData().getList();
        if (dataBeanList.size() > 0) {
            if (page == 1) {
                hearAdapter.setList(dataBeanList);
            } else {
                hearAdapter.getList().addAll(dataBeanList);
                hearAdapter.notifyDataSetChanged();
            }
        } else {
            if (page == 1 && dataBeanList.size() == 0) {
                statusLayoutManager.showEmptyLayout();
            } else {
                page--;
                toastShow("没有更多数据了");
            }

        }
    }

    @Override
    public void getDataFail(String message) {

        // Leaves the loading layout so existing rows stay visible, stops the spinner and undoes
        // the page++ of a failed load-more.
        statusLayoutManager.showSuccessLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (page > 1) {
            page--;
        }
    }

    @Override
    protected ResourcesPresenter createPresenter() {
        return new ResourcesPresenter(this);
    }

    @Override
    protected void initretry() {

    }

    @Override
    public void onClick(View v) {

        // For the play button the action depends on currState; up and down move one track and
        // restart through start().
        switch (v.getId()){
            case R.id.media_play:
                switch (currState){
                    case IDLE:
                        start();
                        break;
                    case PAUSE:
                        mp.pause();
                        mediaPlay.setImageResource(R.mipmap.msplay);
                        currState=START;
                        break;
                    case START:
                        mp.start();
                        mediaPlay.setImageResource(R.mipmap.stopmusic);
                        currState=PAUSE;
                        break;
                }
                break;
            case R.id.up:
                previous();
                break;
            case R.id.down:
                next();
                break;
        }

    }

    private void addListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always starts over from the column's first page, which drops any search
                // results shown.
                page = 1;
                Log.d("哈哈刷新的值", column_id);

                lookfrPresenter.UpdataResources(column_id, "" + page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is raised before the request; getDataSuccess or getDataFail undoes it if
                // nothing new arrives.
                page++;
                Log.d("哈哈加载的值", column_id);
                lookfrPresenter.UpdataResources(column_id, "" + page);
            }
        });
    }

    /**
     * 初始化fragment的懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Both branches reload from page 1. Becoming visible registers the search callback
        // (always column "-2", from page 1), and becoming hidden clears the search and pauses
        // playback. The null checks cover calls made before onCreateView has run, which then
        // registers the search.
        super.setUserVisibleHint(isVisibleToUser);
        page = 1;
        if (isVisibleToUser) {
            lookfrPresenter.UpdataResources(column_id, "" + page);
            if (activity != null) {
                activity.setOnChuanzhiListener(new HearActivity.SeachListener() {
                    @Override
                    public void resource(String keyword) {
                        page = 1;
                        lookfrPresenter.UpdataResourcessousuo("-2", page + "", keyword);
                    }
                });
            }

        } else {
            lookfrPresenter.UpdataResources(column_id, "" + page);
            if (activity != null) {
                activity.clerseach();
            }
            if (mp!=null){
                mp.pause();
            }
            if (mediaPlay!=null){
                mediaPlay.setImageResource(R.mipmap.msplay);
            }
        }
    }


    /**
     * The id stored under "argument" is logged in onCreateView, and taken as column_id there when
     * setColumn_id was not called (a page restored by the system).
     */
    public static HearFragment newInStance(String id) {
        // The id is stored under the "argument" key.
        HearFragment fragment = new HearFragment();
        Bundle bundle = new Bundle();
        bundle.putString("argument", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void start(){
        // Needs a loaded, non-empty list and an index inside it; previous() keeps currIndex from
        // going negative.
        if (hearAdapter.getList()!=null&&hearAdapter.getList().size()>0&&currIndex<hearAdapter.getList().size()){
            // getPlay() supplies the stream URL that is handed to the player.
            String url=hearAdapter.getList().get(currIndex).getPlay();
            // reset returns the player to its idle state from any state, and setDataSource is only
            // accepted in that state, so a track that is playing or failed must be reset before a
            // new one is loaded.
            mp.reset();
            try {
                //设置要播放的文件
                mp.setDataSource(url);
                // prepareAsync() buffers the stream off the main thread; the track starts once the
                // player reports it is prepared.
                mp.setOnPreparedListener(player -> {
                    mp.start();
                    initSeekBar();
                    showName.setText(hearAdapter.getList().get(currIndex).getResource_name());
                    Toast.makeText(activity, "即将播放"+hearAdapter.getList().get(currIndex).getResource_name()+"请稍等", Toast.LENGTH_SHORT).show();
                    // This queues the progress loop for the new track on the single-thread
                    // executor.
                    es.execute(this);
                    mediaPlay.setImageResource(R.mipmap.stopmusic);
                    // PAUSE marks the player as playing, so the next click on the play button
                    // pauses it.
                    currState=PAUSE;
                });
                mp.prepareAsync();//播放之前的准备工作
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            Toast.makeText(getActivity(), "播放列表为空", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false lets MediaPlayer go on to call onCompletion after this error handler.
        mp.reset();//播放出错时软件自动恢复到未初始化状态
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser){
            // Only drags made by the user seek. Progress is in milliseconds because initSeekBar
            // set the maximum to the duration.
            mp.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void run() {
        // flag is set to true at the start of each loop. The loop ends when the position reaches
        // the seek bar's maximum or when onDestroy clears flag.
        flag=true;
        while (flag){//通过循环来维护一个线程
            // Example: with a 180000 ms track, positions below 180000 are shown every 500 ms; once
            // the position reaches 180000 the loop stops.
            if (mp.getCurrentPosition()<seekBar1.getMax()){//确保当前播放位置小于总进度
                seekBar1.setProgress(mp.getCurrentPosition());
                Message msg=hander.obtainMessage(CURR_TIME_VALUE,toTime(mp.getCurrentPosition()));//发送消息到UI线程
                hander.sendMessage(msg);
                try {
                    Thread.sleep(500);//线程休眠500毫秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }else {
                flag=false;
            }
        }
    }
    private void previous(){
        // From index 0 the index stays put and only a toast is shown.
        if (currIndex-1>=0){
            currIndex=currIndex-1;
            start();
        }else {
            Toast.makeText(getActivity(), "当前已经是第一首歌曲了", Toast.LENGTH_SHORT).show();
        }
    }
    private void next(){
        // This checks the list for null before reading its size; at the last index only a toast is
        // shown.
        if (hearAdapter.getList()!=null&&currIndex+1<hearAdapter.getList().size()){
            currIndex=currIndex+1;
            start();
        }else {
            Toast.makeText(getActivity(), "当前已经是最后一首歌曲了", Toast.LENGTH_SHORT).show();
        }
    }

    private void initSeekBar(){
        // Duration and progress share millisecond units, so seeking and the loop's comparison work
        // directly in player positions.
        seekBar1.setMax(mp.getDuration());
        seekBar1.setProgress(0);
        totalTime.setText(toTime(mp.getDuration()));
    }
    /**
     * Milliseconds are converted to mm:ss with zero padding. For example, 125000 ms gives minute 2
     * and second 5, so "02:05". Minutes are not wrapped into hours, so 3600000 gives "60:00".
     */
    private String toTime(int time){
        int minute= time/1000/60;
        int second= time/1000%60;
        String mm=null;
        String ss=null;
        if (minute<10){
            mm="0"+minute;
        }else {
            mm=minute+"";
        }
        if (second<10){
            ss="0"+second;
        }else {
            ss=second+"";
        }
        return mm+":"+ss;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped first so that nothing more plays while the loop is being ended and
        // the player released.
        mp.stop();
        // Ends the progress loop (a paused track never reaches the end), drops any loop queued
        // behind it, and frees the player.
        flag=false;
        es.shutdownNow();
        mp.release();
    }

    @Override
    public void showloading() {

    }
}
