/*
 * Plays the video whose path arrives in the launching intent's "path" extra, in a VideoView driven
 * by an attached MediaController. A progress bar stays visible while the player loads; when the
 * player reports it is prepared, the bar is hidden and playback starts without user input. The
 * toolbar's navigation button closes the screen.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.example.lebaobeiteacher.R

class VideoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        initView()
    }


    /**
     * Must run after setContentView, since every findViewById lookup here depends on the inflated
     * activity_video layout.
     */
    private fun initView() {
        //根据视频的地址设置路径
        val path = this.intent.getStringExtra("path")
        //给播放器VideoView绑定控制器MediaController
        val mediaController = MediaController(this)
        findViewById<VideoView>(R.id.vv_video).setMediaController(mediaController)
        findViewById<VideoView>(R.id.vv_video).setVideoPath(path)
        val progressBar = findViewById<ProgressBar>(R.id.video_progress)
        // The bar stays shown from the moment the path is set until onPrepared fires.
        progressBar.visibility = View.VISIBLE
        findViewById<VideoView>(R.id.vv_video).setOnPreparedListener(object :
            MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                progressBar.visibility = View.GONE
                //在视频资源准备好时自动播放视频
                findViewById<VideoView>(R.id.vv_video).start()
            }

        })
        // Only toolbar4's navigation icon is wired.
        findViewById<Toolbar>(R.id.toolbar4).setNavigationOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    //关闭当前的视频播放的Activity
                    finish()
                }
            })
    }
}
