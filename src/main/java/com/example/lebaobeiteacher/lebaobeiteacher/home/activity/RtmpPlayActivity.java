/*
 * Plays the stream whose address arrives in the "rtmp" intent extra with NodePlayer, rendering
 * into a SurfaceView-type player view with audio on. Playback starts in onCreate and is stopped in
 * onDestroy; the back icon only finishes the activity, which leads to that stop.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerView;

import com.example.lebaobeiteacher.R;

public class RtmpPlayActivity  extends AppCompatActivity {


    private NodePlayerView play_surface;
    private NodePlayer nodePlayer;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtmp_play);
        String rtmp = getIntent().getStringExtra("rtmp");
        play_surface = findViewById(R.id.play_surface);
        back = findViewById(R.id.iv_back);
        nodePlayer = new NodePlayer(this,"");
        nodePlayer.setInputUrl(rtmp);
        nodePlayer.setAudioEnable(true);
        nodePlayer.setPlayerView(play_surface);
        play_surface.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);
        nodePlayer.start();

        back.setOnClickListener(v->{
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here ends playback when the screen is destroyed, whichever way it was closed.
        nodePlayer.stop();
    }
}
