/*
 * A screen that plays the video whose URL and title were saved earlier through SPUtils under
 * "play" and "name". onCreate binds the player view, hands it the URL and title, and starts
 * playback at once.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ittiger.player.VideoPlayerView;

import com.example.lebaobeiteacher.R;
import com.telbelio.mvplibrary.utils.SPUtils;

public class LockPlayActivity extends AppCompatActivity {


    @Bind(R.id.video_player_view)
    VideoPlayerView videoPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_play);
        ButterKnife.bind(this);
        // Both values are read with "" as the default, so a missing entry is passed on as ""
        // rather than skipping playback.
        String playurl = (String) SPUtils.get(this, "play", "");
        String playname = (String) SPUtils.get(this, "name", "");
        if (playurl != null) {
            if (playname != null) {
                videoPlayerView.bind(playurl, playname);
            } else {
                videoPlayerView.bind(playurl, null);
            }

            // Playback starts as soon as the activity is created, without waiting for any user
            // action.
            videoPlayerView.startPlayVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
