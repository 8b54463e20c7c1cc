// Stands in for the LaiFeng SopCast SDK (com.laifeng.sopcastsdk, not served by the registry).
package com.laifeng.sopcastsdk.stream.packer.rtmp;

/** Would mux the encoded audio and video into FLV tags; the stand-in encodes nothing. */
public class RtmpPacker {

    public void initAudioParams(int sampleRate, int sampleSize, boolean stereo) {
    }
}
