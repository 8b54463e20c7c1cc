/*
 * Records a video while the user holds a button, then offers to discard it or pass it on. Pressing
 * starts MediaUtils recording and a handler loop that counts 100 ms ticks into mProgress and the
 * progress bar. Releasing stops the recording and either saves or discards it, based on the
 * slide-up cancel flag and the tick count. After a save the record controls hide and SendView
 * animates in: its back action deletes the file, and its select action opens RecordVideoActivity
 * with the file path and closes this screen. A result code of 5 coming back is passed on to the
 * caller.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.SendView;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.VideoProgressBar;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.MediaUtils;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SdcardUtil;
import com.telbelio.mvplibrary.app.AppManager;
import com.telbelio.mvplibrary.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.UUID;

public class VideoRecorderActivity extends BaseActivity {
    private final int GET_PERMISSION_REQUEST = 100;
    /**
     * Set during ACTION_MOVE from the finger's height above the button, and read on ACTION_UP to
     * decide whether to discard.
     */
    private boolean isCancel;
    /**
     * Count of 100 ms ticks since recording began; startView and stopView both reset it to 0.
     */
    private int mProgress;
    private MediaUtils mediaUtils;
    private VideoProgressBar progressBar;
    private TextView btnInfo, btn;
    private SendView send;
    private RelativeLayout recordLayout;
    View.OnTouchListener btnTouch = new View.OnTouchListener() {
        public boolean onTouch(View view, MotionEvent event) {
            boolean handled = false;
            int action = event.getAction();
            switch (view.getId()) {
                case R.id.main_press_control:
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // record runs before startView queues the first tick, since the tick
                            // loop only keeps going while mediaUtils reports it is recording.
                            mediaUtils.record();
                            startView();
                            handled = true;
                            break;
                        case MotionEvent.ACTION_UP:
                            // Order matters. A cancel gesture wins over the length checks. 0 ticks
                            // means none has counted yet, so only the UI is reset. Under 10 ticks
                            // (about one second; releasing after 0.6 s gives about 6) discards
                            // with a too-short toast. Anything longer saves and shows the send
                            // view.
                            if (isCancel) {
                                mediaUtils.stopRecordUnSave();
                                Toast.makeText(VideoRecorderActivity.this, "取消保存", Toast.LENGTH_SHORT).show();
                                stopView(false);
                            } else if (mProgress == 0) {
                                stopView(false);
                            } else if (mProgress < 10) {
                                mediaUtils.stopRecordUnSave();
                                Toast.makeText(VideoRecorderActivity.this, "时间太短", Toast.LENGTH_SHORT).show();
                                stopView(false);
                            } else {
                                mediaUtils.stopRecordSave();
                                stopView(true);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float y = event.getY();
                            // Sliding up more than 10px above the button cancels the recording
                            if (0 - y > 10) {
                                isCancel = true;
                            } else {
                                isCancel = false;
                            }

                            moveView();
                        default:
                            break;
                    }
                default:
                    break;
            }

            return handled;
        }
    };
    private TextView view;
    /**
     * Called when the progress bar reaches its end; it saves the recording without waiting for the
     * finger to lift.
     */
    VideoProgressBar.OnProgressEndListener listener = new VideoProgressBar.OnProgressEndListener() {
        public void onProgressEndListener() {
            progressBar.setCancel(true);
            mediaUtils.stopRecordSave();
        }
    };
    /**
     * Message 0 drives the tick loop. Each one shows the current count, then, while recording,
     * increments it and reposts itself 100 ms later. The loop ends when recording stops or when
     * stopView removes pending messages.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                progressBar.setProgress(mProgress);
                if (mediaUtils.isRecording()) {
                    ++mProgress;
                    this.sendMessageDelayed(handler.obtainMessage(0), 100L);
                }
            }

        }
    };
    /**
     * Discard action on the send view: stops its animation, restores the record controls and
     * deletes the file just recorded.
     */
    private RelativeLayout.OnClickListener backClick = new View.OnClickListener() {
        public void onClick(View v) {
            send.stopAnim();
            recordLayout.setVisibility(View.VISIBLE);
            mediaUtils.deleteTargetFile();
        }
    };
    private RelativeLayout.OnClickListener selectClick = new View.OnClickListener() {
        public void onClick(View v) {
            // This path is the extra that RecordVideoActivity uses for its thumbnail and name.
            String targetPath = mediaUtils.getTargetFilePath();
            send.stopAnim();
            recordLayout.setVisibility(View.VISIBLE);
            Intent intent = new Intent(VideoRecorderActivity.this,RecordVideoActivity.class);
            intent.putExtra("path",targetPath);
            startActivityForResult(intent,1);
            finish();
            AppManager.getInstance().killActivity(VideoRecorderActivity.this);

        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_recorder);
        ButterKnife.bind(this);
        initcamer();
        SurfaceView surfaceView = this.findViewById(R.id.main_surface_view);
        this.mediaUtils = new MediaUtils(this);
        this.mediaUtils.setRecorderType(MediaUtils.MEDIA_VIDEO);
        File targetDir;
        // From API 23 the directory comes from the app context; older versions use an lbb folder
        // under the external card path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           targetDir = new File(SdcardUtil.getSdcardPath(getApplicationContext()));
        }else {
            targetDir = new File(SdcardUtil.getExternalSdCardPath()+"/lbb/");
        }

        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        this.mediaUtils.setTargetDir(targetDir);
        // A random UUID gives each activity instance its own file name, so recordings from earlier
        // instances are not overwritten.
        this.mediaUtils.setTargetName(UUID.randomUUID() + ".mp4");
        this.mediaUtils.setSurfaceView(surfaceView);
        this.send = this.findViewById(R.id.view_send);
        this.btnInfo = this.findViewById(R.id.tv_info);
        this.btn = this.findViewById(R.id.main_press_control);
        this.btn.setOnTouchListener(this.btnTouch);
        this.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
         // SendView exposes its back and select layouts directly, and the two listeners defined
         // above are attached to them here.
         this.send.backLayout.setOnClickListener(this.backClick);
        this.send.selectLayout.setOnClickListener(this.selectClick);
        this.recordLayout = this.findViewById(R.id.record_layout);
        this.progressBar = this.findViewById(R.id.main_progress_bar);
        this.progressBar.setOnProgressEndListener(this.listener);
        // Puts the bar in the same state that stopView leaves it in, before any recording starts.
        this.progressBar.setCancel(true);
    }

    private void initcamer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RxPermissions rxPermission = new RxPermissions(this);
            rxPermission.setLogging(true);
            // Runs only on API 19 or later; the single Boolean is true only if all five
            // permissions are granted, and it is not otherwise used.
            rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK).
                    subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {

                            }
                        }
                    });
        }
    }

    protected void onStart() {
        super.onStart();
        // Immersive full screen; older versions only hide the status bar
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

    }

    /**
     * Resets the count and drops any pending tick before queueing a fresh one, so a leftover loop
     * cannot run alongside the new one.
     */
    private void startView() {
        this.startAnim();
        this.mProgress = 0;
        this.handler.removeMessages(0);
        this.handler.sendMessage(this.handler.obtainMessage(0));
    }

    private void moveView() {
        // The hint text follows isCancel: release-to-cancel when above the threshold,
        // slide-up-to-cancel otherwise.
        if (this.isCancel) {
            this.btnInfo.setText("松手取消");
        } else {
            this.btnInfo.setText("上滑取消");
        }

    }

    /**
     * Shared end of every release path: reverses the press animation, stops the tick loop and
     * resets the hint. Only save=true hides the record controls and plays the send view.
     */
    private void stopView(boolean save) {
        this.stopAnim();
        this.progressBar.setCancel(true);
        this.mProgress = 0;
        this.handler.removeMessages(0);
        this.btnInfo.setText("双击放大");
        if (save) {
            this.recordLayout.setVisibility(View.GONE);
            this.send.startAnim();
        }

    }

    /**
     * Shrinks the button to half size and grows the progress bar to 1.3x over 250 ms; stopAnim
     * plays the exact reverse, so the two must change together.
     */
    private void startAnim() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this.btn, "scaleX", 1.0F, 0.5F), ObjectAnimator.ofFloat(this.btn, "scaleY", 1.0F, 0.5F), ObjectAnimator.ofFloat(this.progressBar, "scaleX", 1.0F, 1.3F), ObjectAnimator.ofFloat(this.progressBar, "scaleY", 1.0F, 1.3F));
        set.setDuration(250L).start();
    }

    private void stopAnim() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this.btn, "scaleX", 0.5F, 1.0F), ObjectAnimator.ofFloat(this.btn, "scaleY", 0.5F, 1.0F), ObjectAnimator.ofFloat(this.progressBar, "scaleX", 1.3F, 1.0F), ObjectAnimator.ofFloat(this.progressBar, "scaleY", 1.3F, 1.0F));
        set.setDuration(250L).start();
    }


    @Override
    public void onClick(View v) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 5 from the launched screen is forwarded to this activity's caller, and this
        // activity is then closed.
        if(resultCode==5){
            setResult(5);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
