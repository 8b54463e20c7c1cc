// Stands in for NodeMediaClient (cn.nodemedia, not served by the registry).
package cn.nodemedia;

import android.content.Context;

/** Keeps the stream url and whether it was started; decoding is left to the device. */
public class NodePlayer {

    private String inputUrl;
    private boolean started;

    public NodePlayer(Context context, String license) {
    }

    public void setInputUrl(String inputUrl) {
        this.inputUrl = inputUrl;
    }

    public String getInputUrl() {
        return inputUrl;
    }

    public void setAudioEnable(boolean enable) {
    }

    public void setPlayerView(NodePlayerView view) {
    }

    public int start() {
        started = true;
        return 0;
    }

    public int stop() {
        started = false;
        return 0;
    }

    public boolean isStarted() {
        return started;
    }
}
