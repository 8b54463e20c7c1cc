/*
 * Holds six int settings, minSeekBps, maxSeekBps, minBps, bps, width and height, all set in the
 * constructor and changeable through setters; nothing checks that the values stay in any order or
 * range.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

public class Config {

    private int minSeekBps;
    private int maxSeekBps;
    private int minBps;
    private int bps;
    private int width;
    private int height;

    /**
     * The arguments follow the field order, and all six are ints, so swapping two of them still
     * compiles.
     */
    public Config(int minSeekBps, int maxSeekBps, int minBps, int bps, int width, int height) {
        this.minSeekBps = minSeekBps;
        this.maxSeekBps = maxSeekBps;
        this.minBps = minBps;
        this.bps = bps;
        this.width = width;
        this.height = height;
    }

    public int getMinSeekBps() {
        return minSeekBps;
    }

    public void setMinSeekBps(int minSeekBps) {
        this.minSeekBps = minSeekBps;
    }

    public int getMaxSeekBps() {
        return maxSeekBps;
    }

    public void setMaxSeekBps(int maxSeekBps) {
        this.maxSeekBps = maxSeekBps;
    }

    public int getMinBps() {
        return minBps;
    }

    public void setMinBps(int minBps) {
        this.minBps = minBps;
    }

    public int getBps() {
        return bps;
    }

    public void setBps(int bps) {
        this.bps = bps;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        // Prints every field as name=value; new Config(100, 800, 200, 400, 640, 480) gives
        // Config{minSeekBps=100, maxSeekBps=800, minBps=200, bps=400, width=640, height=480}.
        return "Config{" +
                "minSeekBps=" + minSeekBps +
                ", maxSeekBps=" + maxSeekBps +
                ", minBps=" + minBps +
                ", bps=" + bps +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
