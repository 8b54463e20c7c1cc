// Stands in for the Umeng share SDK (com.umeng.socialize, not served by the registry).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Sharing goes to outside apps: open() records the page in {@link #lastTitle} and
 * {@link #lastUrl} and reports it shared to the first listed platform.
 */
public class ShareAction {

    public static String lastTitle;
    public static String lastUrl;

    private UMWeb web;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        lastTitle = web.getTitle();
        lastUrl = web.toUrl();
        SHARE_MEDIA platform = platforms.length > 0 ? platforms[0] : SHARE_MEDIA.WEIXIN;
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }
}
