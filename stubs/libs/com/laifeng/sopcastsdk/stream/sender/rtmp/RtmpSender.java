// Stands in for the LaiFeng SopCast SDK (com.laifeng.sopcastsdk, not served by the registry).
package com.laifeng.sopcastsdk.stream.sender.rtmp;

import android.text.TextUtils;

/**
 * The RTMP connection is an outside service: connect() reports onConnecting and then
 * onConnected, or onPublishFail when no address is set.
 */
public class RtmpSender {

    private String address;
    private OnSenderListener listener;

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setVideoParams(int width, int height) {
    }

    public void setAudioParams(int sampleRate, int sampleSize, boolean stereo) {
    }

    public void setSenderListener(OnSenderListener listener) {
        this.listener = listener;
    }

    public void connect() {
        if (listener == null) {
            return;
        }
        listener.onConnecting();
        if (TextUtils.isEmpty(address)) {
            listener.onPublishFail();
        } else {
            listener.onConnected();
        }
    }

    public interface OnSenderListener {

        void onConnecting();

        void onConnected();

        void onDisConnected();

        void onPublishFail();

        void onNetGood();

        void onNetBad();
    }
}
