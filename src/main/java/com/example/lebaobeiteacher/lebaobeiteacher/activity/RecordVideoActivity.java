/*
 * Shows a recorded video before it is sent. It reads the video path from the launching intent,
 * derives a name from it and shows a small thumbnail in the preview image. Both buttons only close
 * the screen, and back also removes the activity from the app-wide activity manager. A storage,
 * camera, audio and phone permission request starts on creation, but its result is not acted on.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.RecordVideoPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.RecordVideoView;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SdcardUtil;
import com.telbelio.mvplibrary.app.AppManager;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class RecordVideoActivity extends MvpActivity<RecordVideoPresenter> implements RecordVideoView {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_video)
    TextView tvVideo;
    @Bind(R.id.sendvideo)
    TextView sendvideo;
    @Bind(R.id.video_name)
    EditText videoName;
    @Bind(R.id.videopic)
    ImageView videopic;
    private String path,moviename;
    private Bitmap bitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        // Must follow setContentView so the bound fields are found, and must come before the
        // listener calls below, which would otherwise hit null fields.
        ButterKnife.bind(this);
        initcamer();
        back.setOnClickListener(this);
        sendvideo.setOnClickListener(this);
        moviename = getIntent().getStringExtra("moviename");
        // VideoRecorderActivity sets this key when the user chooses the recording; both the
        // thumbnail and the name are derived from it.
        path=getIntent().getStringExtra("path");
        moviename= SdcardUtil.fileName(path);
        // MINI_KIND asks for the smaller thumbnail size; the call yields null when no frame can be
        // read, which leaves the image view empty.
        bitmap= ThumbnailUtils.createVideoThumbnail(path,MediaStore.Images.Thumbnails.MINI_KIND);
        videopic.setImageBitmap(bitmap);
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected RecordVideoPresenter createPresenter() {
        return new RecordVideoPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                // Besides finishing, this drops the activity from the shared AppManager stack.
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.sendvideo:
                finish();
                break;

        }
    }

    @Override
    public void mytost(String s) {

    }
    private void initcamer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RxPermissions rxPermission = new RxPermissions(this);
            rxPermission.setLogging(true);
            // Runs only on API 19 or higher, per the check above; RxPermissions emits one Boolean
            // that is true only when every listed permission is granted.
            rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE).
                    subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {

                            }
                        }
                    });
        }
    }
}
