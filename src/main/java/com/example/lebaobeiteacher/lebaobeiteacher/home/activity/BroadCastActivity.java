/*
 * Runs a camera live-streaming screen that pushes RTMP video through the sopcast CameraLivingView.
 * initData reads saved settings into one Config per resolution, and initLiveView builds the
 * camera, video, packer and sender configurations from the resolution, orientation and fpsui
 * fields. A settings dialog edits those fields; its OK button saves them and rebuilds the
 * configurations. The push address comes from the presenter through getPushSuccess, from the
 * dialog's text field, or from a popup channel list. startRecord connects the RtmpSender, and
 * mSenderListener starts the live view once connected, then raises or lowers the video bitrate on
 * network reports.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.app.MyApp;
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.ListAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.ResolutionAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Channel;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Config;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.BroadCastPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.BroadCastView;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SpUtil;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.TextMoveLayout;
import com.example.lebaobeiteacher.lebaobeiteacher.weight.CustomDialog;
import com.laifeng.sopcastsdk.camera.CameraHolder;
import com.laifeng.sopcastsdk.camera.CameraListener;
import com.laifeng.sopcastsdk.configuration.CameraConfiguration;
import com.laifeng.sopcastsdk.configuration.VideoConfiguration;
import com.laifeng.sopcastsdk.stream.packer.rtmp.RtmpPacker;
import com.laifeng.sopcastsdk.stream.sender.rtmp.RtmpSender;
import com.laifeng.sopcastsdk.ui.CameraLivingView;
import com.laifeng.sopcastsdk.utils.SopCastLog;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.valtetor.microbroadcast.utils.DialogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts both as the MVP view for BroadCastPresenter and as the EasyPermissions callback target.
 * Nearly all of its state is kept in fields shared by the dialog listeners, the configuration
 * builders and the sender listener.
 */
@SuppressLint("WrongConstant")
public class BroadCastActivity extends MvpActivity<BroadCastPresenter> implements EasyPermissions.PermissionCallbacks, BroadCastView {

    /**
     * Request code passed to EasyPermissions; the grant and deny callbacks below do not check it.
     */
    private static final int PERMISSION_CODE = 0;

    private CameraLivingView mLFLiveView;
    private Button okBtn, cancelBtn;
    private LinearLayout seek;
    private ImageButton mFlashBtn;
    private boolean isFlashOpen = false;
    private ImageButton mFaceBtn;
    private ImageButton mSetting;
    private ImageButton mRecordBtn;
    private boolean isRecording;
    private ProgressBar mProgressConnecting;
    private RtmpSender mRtmpSender;
    private VideoConfiguration mVideoConfiguration;
    private EditText mAddressET;
    private Dialog mUploadDialog;
    private int mCurrentBps;
    private SeekBar mBpsSb, mFpsSb;
    private RadioGroup mResolutionRg, mOrientation;
    private RadioButton mHighRb, mMediumRb, mLowRb, mLandscape, mPortrait;
    /**
     * These values are the keys of map, the values held in resolution, and the values saved under
     * "resolution". setResolutionUI and the radio listener translate them to and from the radio
     * button ids.
     */
    private final int HIGH = 0, MEDIUM = 1, LOW = 2;
    /**
     * These are this class's own codes, not ActivityInfo constants; setOrientation and
     * changeCameraConfiguration translate them.
     */
    private final int LANDSCAPE = 0, PORTRAIT = 1;
    private View playView;
    /**
     * Set only when OK in the settings dialog stops a running stream, so that the same handler
     * restarts it afterwards; startRecord clears it on every call.
     */
    private boolean isNotFristRecording;
    private int resolution;
    private int bps;
    /**
     * One Config per resolution key, built in initData. setBpsValue changes the entries in place,
     * so a bitrate chosen for one resolution stays on its Config while the user switches
     * resolution during the session.
     */
    private SparseArray<Config> map;
    private TextMoveLayout textMoveLayout;
    private int screenWidth;
    private GestureDetector mGestureDetector;
    private int widthText;
    private int width;
    private int widthSb;
    private TextView mBpsTv, text, minBpsTv, maxBpsTv, mFpsTv;
    /**
     * Holds LANDSCAPE or PORTRAIT. The orientation radio group changes it, but it only takes
     * effect when OK applies setOrientation and setLiveViewSetting.
     */
    private int orientation;
    private TextView mBpsMainTv, mFpsMainTv;
    /**
     * Set from the video configuration on connect and only displayed; the network callbacks never
     * change it.
     */
    private int mCurrentFps;
    private ImageButton mTakePic;
    private ImageView back;
    /**
     * The push address used by startRecord. It is filled by getPushSuccess or by OK in the
     * settings dialog.
     */
    private String rtmpUrl;
    /**
     * Frame rate used by both the camera and the video configuration. The fps slider shows it as
     * fpsui - 15, so progress 0 means 15 fps.
     */
    private int fpsui;
    private List<String> liveList;
    private ImageView btn_list;
    private MyApp app;
    private ListAdapter listAdapter;
    private ResolutionAdapter adapter;
    private boolean isGray;
    private String uid;
    private String comid;
    private String classid;

    /**
     * setContentView and all init steps run before super.onCreate. initData must precede
     * initLiveView and initRtmpAddressDialog because both read map, resolution and orientation.
     * uid, comid and classid, which initdata sends, are read in initViews.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_broad_cast2);
        checkPermissions();
        initViews();
        initData();
        initListeners();
        initLiveView();
        initRtmpAddressDialog();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BroadCastPresenter createPresenter() {
        return new BroadCastPresenter(this);
    }

    /**
     * Sends the ids read in initViews to the presenter; the answer comes back through
     * getPushSuccess or getPushError.
     */
    @Override
    protected void initdata() {
        mvpPresenter.getData(uid,comid,classid);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissions() {
        String cameraPerm = Manifest.permission.CAMERA;
        String phonePerm = Manifest.permission.READ_PHONE_STATE;
        String readPerm = Manifest.permission.READ_EXTERNAL_STORAGE;
        String writePerm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String audioPerm = Manifest.permission.RECORD_AUDIO;
        String[] perms = {cameraPerm, phonePerm, readPerm, writePerm, audioPerm};

        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "直播需要相机以及音频权限", PERMISSION_CODE, perms);
        }
    }

    private void initViews() {
        // Read with "" as the default; these three values identify the request made in initdata.
        uid = (String) SPUtils.get(this, "uid", "");
        comid = (String) SPUtils.get(this, "comid", "");
        classid = (String) SPUtils.get(this, "classid", "");

        mLFLiveView = findViewById(R.id.liveView);
        mFlashBtn = findViewById(R.id.camera_flash_button);
        mFaceBtn = findViewById(R.id.camera_switch_button);
        mSetting = findViewById(R.id.setting);
        mRecordBtn = findViewById(R.id.btnRecord);
        mProgressConnecting = findViewById(R.id.progressConnecting);
        mBpsMainTv = findViewById(R.id.tv_main_bps);
        mFpsMainTv = findViewById(R.id.tv_main_fps);
        mTakePic = findViewById(R.id.setting_pic);
        back = findViewById(R.id.iv_back);

    }

    private void initData() {
        map = new SparseArray<>();
        // The rest of the class reads these six numbers only through getBps, getMinBps,
        // getMinSeekBps, getMaxSeekBps, getWidth and getHeight.
        map.put(LOW, new Config(500, 1500, 1000, 1000, 854, 480));
        map.put(MEDIUM, new Config(1000, 3000, 2000, 2000, 1280, 720));
        map.put(HIGH, new Config(1500, 3500, 2500, 2500, 1920, 1080));
        liveList = new ArrayList<>();
        app = (MyApp) getApplication();

        // The default saved bitrate is the medium Config's own bps. initData applies the saved
        // value only to the saved resolution's Config.
        bps = (int) SpUtil.getParam(this, "bps", map.get(MEDIUM).getBps());
        resolution = (int) SpUtil.getParam(this, "resolution", MEDIUM);
        orientation = (int) SpUtil.getParam(this, "orientation", PORTRAIT);
        fpsui = (int) SpUtil.getParam(this, "fpsui", 15);

        // Runs before initLiveView so the requested screen orientation matches the orientation
        // used for the camera and encoder.
        setOrientation(orientation);
        // Writes the saved bitrate into the saved resolution's Config, so changeVideoConfiguration
        // in initLiveView uses it.
        setBpsValue(resolution, bps);

    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void setOrientation(int orientation) {
        // Values other than LANDSCAPE and PORTRAIT leave the requested orientation unchanged.
        switch (orientation) {
            case LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                break;
        }
    }


    private void setBpsValue(int resolution, int bps) {
        // Each case sets the bitrate on that resolution's Config and keeps its minimum exactly 100
        // below. For example, bps 2000 gives minBps 1900. changeVideoConfiguration passes that
        // pair to setBps, and onNetBad can step down as far as that minimum. An unknown resolution
        // changes nothing.
        switch (resolution) {
            case HIGH:
                map.get(HIGH).setBps(bps);
                map.get(HIGH).setMinBps(bps - 100);
                break;
            case MEDIUM:
                map.get(MEDIUM).setBps(bps);
                map.get(MEDIUM).setMinBps(bps - 100);
                break;
            case LOW:
                map.get(LOW).setBps(bps);
                map.get(LOW).setMinBps(bps - 100);
                break;
            default:
                break;
        }
    }

    private void setRtmpUrlUI(String url) {
        // An empty url leaves the current text, so an empty result does not wipe out an address
        // already typed in.
        if (!TextUtils.isEmpty(url)) {
            mAddressET.setText(url);
        }
    }

    private void initListeners() {
        back.setOnClickListener(v -> finish());
        // mUploadDialog is read at click time. initRtmpAddressDialog creates it later in onCreate
        // and onConfigurationChanged replaces it, so the tap shows whichever dialog is current.
        mSetting.setOnClickListener(v -> mUploadDialog.show());
        mFlashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFlashOpen is tracked here rather than read from the camera. The off icon is
                // shown while it is true, and the on icon while it is false.
                mLFLiveView.switchTorch();
                isFlashOpen = !isFlashOpen;
                if (isFlashOpen) {
                    mFlashBtn.setBackgroundResource(R.mipmap.ic_flash_off_normal);
                } else {
                    mFlashBtn.setBackgroundResource(R.mipmap.ic_flash_on_normal);
                }
            }
        });
        mFaceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching cameras turns the torch off: the icon and isFlashOpen are reset with it.
                mFlashBtn.setBackgroundResource(R.mipmap.ic_flash_on_normal);
                isFlashOpen = false;
                mLFLiveView.switchCamera();
            }
        });
        // The current isRecording is passed by value, so the confirm button acts on the state at
        // the moment of the tap.
        mRecordBtn.setOnClickListener(v -> showDialog(isRecording));
        mTakePic.setOnClickListener(v -> takePic());
        mLFLiveView.setLivingStartListener(new CameraLivingView.LivingStartListener() {
            @Override
            public void startError(int error) {
                // A start error stops the live view. isRecording and the record button icon are
                // not changed here.
                Toast.makeText(BroadCastActivity.this, "直播失败", Toast.LENGTH_LONG).show();
                mLFLiveView.stop();
            }

            @Override
            public void startSuccess() {
                Toast.makeText(BroadCastActivity.this, "开始直播", Toast.LENGTH_SHORT).show();
            }
        });
        mLFLiveView.setCameraOpenListener(new CameraListener() {
            @Override
            public void onOpenSuccess() {
                Toast.makeText(BroadCastActivity.this, "相机打开成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onOpenFail(int error) {
                Toast.makeText(BroadCastActivity.this, "相机打开失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCameraChange() {
                Toast.makeText(BroadCastActivity.this, "转换摄像头", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void takePic() {
        // Uses the camera that CameraHolder opened directly, outside the live view, to take a JPEG
        // at the largest size chosen below.
        Camera.Parameters parameters = CameraHolder.instance().mCameraDevice.getParameters();
        int width = 0;
        int height = 0;
        // A size is taken only when both its width and height beat the current best, so the result
        // depends on list order. With 1920x1080 followed by 1600x1200, 1600 is not above 1920, and
        // 1920x1080 is kept. If no size qualifies, both stay 0.
        for (Camera.Size size : parameters.getSupportedPictureSizes()) {
            if (size.width > width && size.height > height) {
                width = size.width;
                height = size.height;
            }
        }
        parameters.setPictureFormat(ImageFormat.JPEG); //设置图片格式
        parameters.setJpegQuality(100); //设置照片质量
        parameters.setPictureSize(width, height);//返回的照片大小
        CameraHolder.instance().mCameraDevice.setParameters(parameters);

        CameraHolder.instance().mCameraDevice.takePicture(null, null, new Camera.PictureCallback() {

            private FileOutputStream mOutputStream;
            private BufferedOutputStream mBufferedOutputStream;

            @Override
            public void onPictureTaken(byte[] bytes, Camera camera) {
                // Without mounted external storage nothing is saved, and the preview is not
                // restarted in this callback.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // The Android Camera stops its preview after takePicture, so the live view's
                    // camera configuration is reapplied and the preview restarted before the bytes
                    // are written.
                    changeCameraConfiguration(orientation);
                    CameraHolder.instance().mCameraDevice.startPreview();
                    String path = Environment.getExternalStorageDirectory().getPath() + "/";
                    File dir = new File(path, "microbroad");
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    // The file is named with the current milliseconds plus .jpg, inside microbroad
                    // under the external storage root. The result of mkdir is not checked.
                    File pic = new File(dir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
                    try {
                        pic.createNewFile();
                        mOutputStream = new FileOutputStream(pic);
                        mBufferedOutputStream = new BufferedOutputStream(mOutputStream);
                        // Errors from createNewFile or write are logged and toasted; the finally
                        // block still attempts to close both streams.
                        mBufferedOutputStream.write(bytes);
                        mBufferedOutputStream.flush();
                    } catch (Exception e) {
                        Log.e("TAG", e.getMessage());
                        Toast.makeText(BroadCastActivity.this, "拍照失败", Toast.LENGTH_SHORT).show();
                    } finally {
                        if (mOutputStream != null) {
                            try {
                                mOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (mBufferedOutputStream != null) {
                            try {
                                mBufferedOutputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    try {
                        // insertImage adds a gallery entry for the saved file. The scan broadcast
                        // names the storage root path, not the file itself. A
                        // FileNotFoundException from insertImage is caught and ignored.
                        MediaStore.Images.Media.insertImage(BroadCastActivity.this.getContentResolver(),
                                pic.getAbsolutePath(), pic.getName(), null);
                        BroadCastActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + path)));
                    } catch (FileNotFoundException e) {

                    }
                } else {
                    Toast.makeText(BroadCastActivity.this, "拍照存储失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initLiveView() {
        // init runs before the four configuration calls, which read map, resolution, orientation
        // and fpsui as set by initData.
        mLFLiveView.mute(false);
        SopCastLog.isOpen(true);
        mLFLiveView.init();
        changeCameraConfiguration(orientation);
        changeVideoConfiguration();
        changePackerConfiguration();
        changeRtmpSenderConfiguration();
    }

    private void changeCameraConfiguration(int orientation) {
        CameraConfiguration.Builder builder = new CameraConfiguration.Builder();
        // LANDSCAPE is the starting value, so any orientation code other than the two constants
        // configures landscape.
        CameraConfiguration.Orientation or = CameraConfiguration.Orientation.LANDSCAPE;
        switch (orientation) {
            case LANDSCAPE:
                or = CameraConfiguration.Orientation.LANDSCAPE;
                break;
            case PORTRAIT:
                or = CameraConfiguration.Orientation.PORTRAIT;
                break;
            default:
                break;
        }
        // Always uses the back camera with auto focus. The preview size is passed as the Config's
        // getHeight first, then getWidth, for the selected resolution.
        builder
                .setOrientation(or)
                .setFacing(CameraConfiguration.Facing.BACK)
                .setFps(fpsui)
                .setFocusMode(CameraConfiguration.FocusMode.AUTO)
                .setPreview(map.get(resolution).getHeight(), map.get(resolution).getWidth());
        final CameraConfiguration configuration = builder.build();
        mLFLiveView.setCameraConfiguration(configuration);
    }

    private void changeVideoConfiguration() {
        VideoConfiguration.Builder builder = new VideoConfiguration.Builder();
        // In landscape and for any unknown orientation, setSize receives (getWidth, getHeight) of
        // the Config; in portrait it receives (getHeight, getWidth). The local names only follow
        // that argument order.
        int height = map.get(resolution).getWidth();
        int width = map.get(resolution).getHeight();
        switch (orientation) {
            case LANDSCAPE:
                height = map.get(resolution).getWidth();
                width = map.get(resolution).getHeight();
                break;
            case PORTRAIT:
                height = map.get(resolution).getHeight();
                width = map.get(resolution).getWidth();
                break;
            default:
                break;
        }
        builder.setSize(height, width)
                .setFps(fpsui)
                .setBps(map.get(resolution).getMinBps(),
                        map.get(resolution).getBps());
        mVideoConfiguration = builder.build();
        mLFLiveView.setVideoConfiguration(mVideoConfiguration);
    }

    private void changePackerConfiguration() {
        RtmpPacker packer = new RtmpPacker();
        // These are the same three audio values that changeRtmpSenderConfiguration passes to
        // setAudioParams, so the packer and the sender are set up alike.
        packer.initAudioParams(44100, 16, false);
        mLFLiveView.setPacker(packer);
    }

    private void changeRtmpSenderConfiguration() {
        // Each call replaces the sender. startRecord sets the address on the current sender and
        // connects it, so a reconfiguration after startRecord would leave the new sender without
        // an address.
        mRtmpSender = new RtmpSender();
        // Uses the same orientation swap as changeVideoConfiguration, so the sender's video
        // parameters match the encoder size.
        int height = map.get(resolution).getWidth();
        int width = map.get(resolution).getHeight();
        switch (orientation) {
            case LANDSCAPE:
                height = map.get(resolution).getWidth();
                width = map.get(resolution).getHeight();
                break;
            case PORTRAIT:
                height = map.get(resolution).getHeight();
                width = map.get(resolution).getWidth();
                break;
            default:
                break;
        }
        mRtmpSender.setVideoParams(height, width);
        mRtmpSender.setAudioParams(44100, 16, false);
        // mSenderListener is a field initializer, so it is already assigned when onCreate reaches
        // this line, even though it is declared further down.
        mRtmpSender.setSenderListener(mSenderListener);
        mLFLiveView.setSender(mRtmpSender);
    }

    private void initRtmpAddressDialog() {
        // The radio groups and sliders are filled before initDialogListener attaches listeners, so
        // the programmatic checks here do not fire the resolution or orientation listeners. A new
        // AlertDialog wraps the fresh view each time.
        initDialogView();
        setResolutionUI(resolution);
        setOrientationUi(orientation);
        setRtmpUrlUI(rtmpUrl);
        // setBpsRange takes the maximum first and the minimum second.
        setBpsRange(map.get(resolution).getMaxSeekBps(), map.get(resolution).getMinSeekBps());
        setBpsUI(map.get(resolution).getBps(), map.get(resolution).getMinSeekBps(), map.get(resolution).getMaxSeekBps());
        initDialogListener();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(playView);
        mUploadDialog = builder.create();
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a running stream first, so the sender and configurations are replaced
                // while nothing is pushing; isNotFristRecording marks that the stream should be
                // restarted below.
                if (isRecording) {
                    stopRecord();
                    isNotFristRecording = true;
                }
                // Blocks the UI thread for 500 ms between stopping and reconfiguring.
                SystemClock.sleep(500);
                String url = mAddressET.getText().toString();
                rtmpUrl = url;
                // An empty address only shows a toast. The settings are still saved and applied,
                // and on a restart startRecord reports the missing address again.
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(BroadCastActivity.this, "上传地址为空!", Toast.LENGTH_SHORT).show();
                }
                // Saves the address and the current bitrate, resolution, orientation and fps, then
                // applies the orientation and rebuilds the camera, video and sender
                // configurations.
                setValueToSP(url);
                setOrientation(orientation);
                setLiveViewSetting();
                mUploadDialog.dismiss();
                if (isNotFristRecording) {
                    startRecord();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUploadDialog.dismiss();
            }
        });
    }

    private void setOrientationUi(int orientation) {
        switch (orientation) {
            case LANDSCAPE:
                mOrientation.check(R.id.rb_orientation_landscape);
                break;
            case PORTRAIT:
                mOrientation.check(R.id.rb_orientation_portrait);
                break;
            default:
                break;
        }
    }

    private void initDialogView() {
        playView = getLayoutInflater().inflate(R.layout.address_dialog_land, findViewById(R.id.dialog));
        mAddressET = playView.findViewById(R.id.address);
        mBpsSb = playView.findViewById(R.id.sb_dialog_bps);
        mResolutionRg = playView.findViewById(R.id.rg_dialog_resolution);
        mHighRb = playView.findViewById(R.id.rb_resolution_high);
        mMediumRb = playView.findViewById(R.id.rb_resolution_medium);
        mLowRb = playView.findViewById(R.id.rb_resolution_low);
        okBtn = playView.findViewById(R.id.ok);
        cancelBtn = playView.findViewById(R.id.cancel);
        mOrientation = playView.findViewById(R.id.rg_dialog_orientation);
        mLandscape = playView.findViewById(R.id.rb_orientation_landscape);
        mPortrait = playView.findViewById(R.id.rb_orientation_portrait);
        mBpsTv = playView.findViewById(R.id.textLayout);
        seek = playView.findViewById(R.id.ll_dialog_seek);
        minBpsTv = playView.findViewById(R.id.tv_dialog_minbps);
        maxBpsTv = playView.findViewById(R.id.tv_dialog_maxbps);
        mFpsSb = playView.findViewById(R.id.sb_fps_bps);
        mFpsTv = playView.findViewById(R.id.fps_textLayout);
        btn_list = playView.findViewById(R.id.btn_list);

        // Each tap builds a new channel popup under the address field.
        btn_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopWindow();
            }
        });
    }

    private void initPopWindow() {

        // The adapter and the item click handler both read app.getList(), so a position from the
        // adapter indexes the same list.
        listAdapter = new ListAdapter(app.getList(), this);
        View pop = getLayoutInflater().inflate(R.layout.popupwindow, null);
        RecyclerView lsvMore = pop.findViewById(R.id.lsvMore);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lsvMore.setLayoutManager(layoutManager);
        lsvMore.setAdapter(listAdapter);
        // The popup is as wide as the address field and appears 5 pixels below it.
        PopupWindow popupWindow = new PopupWindow(pop, mAddressET.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(mAddressET, 0, 5);
        // startAlphAnimotion runs on the dialog window when the popup opens. endAlphAnimotion runs
        // on dismiss, whether the popup closes by an item pick or by an outside touch.
        DialogUtil.INSTANCE.startAlphAnimotion(mUploadDialog.getWindow());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DialogUtil.INSTANCE.endAlphAnimotion(mUploadDialog.getWindow());
            }
        });

        listAdapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {

                Channel.DataBean dataBean = app.getList().get(pos);
                // Fills the address with the item's getCourse_mobile value and puts the cursor at
                // the end.
                mAddressET.setText(dataBean.getCourse_mobile());
                mAddressET.setSelection(mAddressET.getText().length());
                popupWindow.dismiss();
            }
        });

    }


    private void initDialogListener() {
        mBpsSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write values back. The setProgress calls in setBpsUI do not
                // change the Config.
                if (fromUser) {
                    // Progress is an offset from the resolution's minimum seek bitrate. For
                    // example, with a minimum of 1000 and progress 500, bps becomes 1500, stored
                    // on that Config with a minimum of 1400.
                    int bps = progress + map.get(resolution).getMinSeekBps();
                    setBpsValue(resolution, bps);
                    //码率文字跟随滑块位置
                    setBpsLocation(seekBar);
                    mBpsTv.setText(bps + "kbps");
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mFpsSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress 0 gives 15 fps and progress 10 gives 25. Only the field changes;
                    // the live view gets the new rate when OK calls setLiveViewSetting.
                    fpsui = progress + 15;
                    setBpsLocationFps(seekBar);
                    mFpsTv.setText(fpsui + "fps");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mResolutionRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_resolution_high:
                        resolution = HIGH;
                        break;
                    case R.id.rb_resolution_medium:
                        resolution = MEDIUM;
                        break;
                    case R.id.rb_resolution_low:
                        resolution = LOW;
                        break;
                    default:
                        break;
                }

                // After a switch, the slider range and labels reload from the new Config,
                // including any bitrate set on it earlier in the session.
                setBpsRange(map.get(resolution).getMaxSeekBps(), map.get(resolution).getMinSeekBps());
                setBpsUI(map.get(resolution).getBps(), map.get(resolution).getMinSeekBps(), map.get(resolution).getMaxSeekBps());
            }
        });
        mOrientation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_orientation_landscape:
                        // Only recorded here; OK applies it.
                        orientation = LANDSCAPE;
                        break;
                    case R.id.rb_orientation_portrait:
                        orientation = PORTRAIT;
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setBpsLocation(SeekBar seekBar) {
        // Aligns the label's x with the left edge of the thumb's current bounds.
        Rect rect = seekBar.getThumb().getBounds();
        mBpsTv.setX(rect.left);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setBpsLocationFps(SeekBar seekBar) {
        Rect rect = seekBar.getThumb().getBounds();
        mFpsTv.setX(rect.left);
    }

    public void setBpsRange(int maxBps, int minBps) {
        // The slider runs from 0 to max - min; the bps listener adds min back.
        mBpsSb.setMax(maxBps - minBps);
    }

    @SuppressLint({"SetTextI18n","NewApi"})
    private void setBpsUI(int bps, int minBps, int maxBps) {
        minBpsTv.setText(minBps + "kbps");
        maxBpsTv.setText(maxBps + "kbps");
        mBpsTv.setText(bps + "kbps");
        mFpsTv.setText(fpsui + "fps");

        // These are the inverses of the slider listeners. For example, bps 2000 with a minimum of
        // 1000 gives progress 1000, and fpsui 15 gives fps progress 0.
        mBpsSb.setProgress(bps - minBps);
        mFpsSb.setProgress(fpsui - 15);

        setBpsLocation(mBpsSb);
        setBpsLocationFps(mFpsSb);


    }

    private void setResolutionUI(int resolution) {
        switch (resolution) {
            case HIGH:
                mResolutionRg.check(R.id.rb_resolution_high);
                break;
            case MEDIUM:
                mResolutionRg.check(R.id.rb_resolution_medium);
                break;
            case LOW:
                mResolutionRg.check(R.id.rb_resolution_low);
                break;
            default:
                break;
        }
    }

    private void stopRecord() {
        // Resets the record button and spinner and stops the live view. isRecording becomes false,
        // so the next tap on the record button offers to start.
        Toast.makeText(BroadCastActivity.this, "停止直播", Toast.LENGTH_SHORT).show();
        mProgressConnecting.setVisibility(View.GONE);
        mRecordBtn.setBackgroundResource(R.mipmap.ic_record_start);
        mLFLiveView.stop();
        isRecording = false;
    }

    private void setValueToSP(String url) {
        // bps, resolution, orientation and fpsui are the keys initData reads back. Only the
        // current resolution's bitrate is saved, so bitrates set on other resolutions last only
        // for this session.
        SpUtil.setParam(this, "rtmpurl", url);
        SpUtil.setParam(this, "bps", map.get(resolution).getBps());
        SpUtil.setParam(this, "resolution", resolution);
        SpUtil.setParam(this, "orientation", orientation);
        SpUtil.setParam(this, "fpsui", fpsui);

    }

    private void setLiveViewSetting() {
        // The packer from initLiveView is kept; only the camera, video and sender configurations
        // are rebuilt.
        changeCameraConfiguration(orientation);
        changeVideoConfiguration();
        changeRtmpSenderConfiguration();
        mLFLiveView.mRenderSurfaceView.setVisibility(View.INVISIBLE);
        mLFLiveView.mRenderSurfaceView.setVisibility(View.VISIBLE);

    }

    private void startRecord() {
        // The address is checked only for emptiness.
        if (TextUtils.isEmpty(rtmpUrl)) {
            Toast.makeText(BroadCastActivity.this, "请到设置中设置推流地址", Toast.LENGTH_SHORT).show();
        } else {
            // The address goes onto the current sender right before connect. The result arrives in
            // mSenderListener, and the live view starts only in onConnected.
            mRtmpSender.setAddress(rtmpUrl);
            mProgressConnecting.setVisibility(View.VISIBLE);
            Toast.makeText(BroadCastActivity.this, "开始连接", Toast.LENGTH_SHORT).show();
            mRecordBtn.setBackgroundResource(R.mipmap.ic_record_stop);
            mRtmpSender.connect();
            isRecording = true;
        }
        // Cleared whether or not a connection was started, so OK triggers at most one restart
        // attempt.
        isNotFristRecording = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Either orientation rebuilds the dialog from the current fields with a fresh view and
        // AlertDialog. The settings button then shows the new one.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            initRtmpAddressDialog();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            initRtmpAddressDialog();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the live view while the activity is not visible; onStart resumes it.
        mLFLiveView.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLFLiveView.resume();
    }

    @Override
    protected void onDestroy() {
        // Stops the stream before releasing the live view.
        super.onDestroy();
        mLFLiveView.stop();
        mLFLiveView.release();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Both grant and denial reapply the camera, video and sender configurations.
        setLiveViewSetting();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, "权限打开失败，影响功能", Toast.LENGTH_SHORT).show();
        setLiveViewSetting();
    }

    /**
     * Callbacks from the current RtmpSender; changeRtmpSenderConfiguration sets this listener on
     * every sender it creates.
     */
    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {
        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected() {
            // The live view starts pushing only once connected. The adaptive bitrate starts at the
            // video configuration's maximum.
            mProgressConnecting.setVisibility(View.GONE);
            mLFLiveView.start();
            mCurrentBps = mVideoConfiguration.maxBps;
            mCurrentFps = mVideoConfiguration.fps;
        }

        @Override
        public void onDisConnected() {
            // A disconnect stops the live view and resets the UI. A publish failure below resets
            // the UI and isRecording but does not call stop.
            mProgressConnecting.setVisibility(View.GONE);
            Toast.makeText(BroadCastActivity.this, "直播失败", Toast.LENGTH_SHORT).show();
            mRecordBtn.setBackgroundResource(R.mipmap.ic_record_start);
            mLFLiveView.stop();
            isRecording = false;

        }

        @Override
        public void onPublishFail() {
            mProgressConnecting.setVisibility(View.GONE);
            Toast.makeText(BroadCastActivity.this, "推流失败", Toast.LENGTH_SHORT).show();
            mRecordBtn.setBackgroundResource(R.mipmap.ic_record_start);
            isRecording = false;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onNetGood() {
            // Steps up by 50 only if the result stays at or below maxBps. Starting at a maximum of
            // 2000, 2050 is refused; after a drop to 1900, the next good report gives 1950 and the
            // one after gives 2000. mCurrentBps changes only when setVideoBps returns true.
            if (mCurrentBps + 50 <= mVideoConfiguration.maxBps) {
                SopCastLog.d("SopCast", "BPS_CHANGE good up 50");
                int bps = mCurrentBps + 50;
                if (mLFLiveView != null) {
                    boolean result = mLFLiveView.setVideoBps(bps);
                    if (result) {
                        mCurrentBps = bps;
                    }
                }
            } else {
                SopCastLog.d("SopCast", "BPS_CHANGE good good good");

            }
            SopCastLog.d("SopCast", "Current Bps: " + mCurrentBps);
            mBpsMainTv.setText("Bps:" + mCurrentBps + "kbps");
            mFpsMainTv.setText("Fps:" + mCurrentFps + "fps");
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onNetBad() {
            // Steps down by 100 only if the result stays at or above minBps. Because setBpsValue
            // puts the minimum 100 below the maximum, one bad report moves 2000 to 1900, and
            // further bad reports keep it at 1900. Both branches log the same text.
            if (mCurrentBps - 100 >= mVideoConfiguration.minBps) {
                SopCastLog.d("SopCast", "BPS_CHANGE bad down 100");
                int bps = mCurrentBps - 100;
                if (mLFLiveView != null) {
                    boolean result = mLFLiveView.setVideoBps(bps);
                    if (result) {
                        mCurrentBps = bps;
                    }
                }
            } else {
                SopCastLog.d("SopCast", "BPS_CHANGE bad down 100");

            }
            SopCastLog.d("SopCast", "Current Bps: " + mCurrentBps);
            // The labels show mCurrentBps and the fps recorded at connect.
            mBpsMainTv.setText("Bps:" + mCurrentBps + "kbps");
            mFpsMainTv.setText("Fps:" + mCurrentFps + "fps");
        }
    };
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long time = 0;

    private void showDialog(boolean isRecording) {
        // The parameter shadows the isRecording field, so the dialog text and the confirm action
        // both use the value captured at tap time.
        String showText = isRecording ? "是否要停止直播？" : "是否要开始直播？";
        new CustomDialog.Builder(this)
                .setMessage(showText)
                .setTitle("提示")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if(isRecording){
                            stopRecord();
                        }else {
                            startRecord();
                        }

                    }
                }).create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms finishes the activity and ends the process with
            // System.exit. Otherwise the press is consumed and the time recorded.
            if ((System.currentTimeMillis() - time) > 2000) {
                Toast.makeText(BroadCastActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                time = System.currentTimeMillis();
                return true;
            }
            finish();
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void getPushSuccess(String rtmpUrl) {
        // Presenter success: stores the address startRecord will use and shows it in the dialog's
        // address field.
        this.rtmpUrl=rtmpUrl;
        setRtmpUrlUI(this.rtmpUrl);
    }

    @Override
    public void getPushError(String errorMsg) {
        // On failure only a toast is shown; rtmpUrl keeps its previous value.
        toastShow("获取推流地址失败");
    }
}
