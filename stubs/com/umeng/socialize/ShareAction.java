// Stand-in for UMeng share's ShareAction (not served): keeps each share in `shared` instead of sending it
// to a platform app, and reports start and result (or an error without platform or media) on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    /** Every share made in this process, oldest first. */
    public static final List<ShareAction> shared = new ArrayList<>();
    public SHARE_MEDIA platform;
    public UMImage image;
    public UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final boolean ok = platform != null && (web != null || image != null);
        if (ok) {
            shared.add(this);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!ok) {
                    listener.onError(platform, new IllegalStateException("no platform or media"));
                    return;
                }
                listener.onStart(platform);
                listener.onResult(platform);
            }
        });
    }
}
