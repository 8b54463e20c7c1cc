// Stands in for ittiger VideoPlayer (cn.ittiger.player, not served by the registry).
package cn.ittiger.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Keeps the bound video; playing it is left to the device. */
public class VideoPlayerView extends FrameLayout {

    private String url;
    private String title;
    private boolean playing;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public void startPlayVideo() {
        playing = url != null;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlaying() {
        return playing;
    }
}
