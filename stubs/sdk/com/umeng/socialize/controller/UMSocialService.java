// Stand-in for the Umeng social share SDK's UMSocialService: keeps the share content; openShare
// records the activity instead of opening the share board; postShare answers its listener (onStart,
// then onComplete with StatusCode.ST_CODE_SUCCESSED on the main thread) without reaching any platform.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {
    private final SocializeEntity entity;
    private final SocializeConfig config = new SocializeConfig();
    private Activity shareBoardActivity;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public void setShareContent(String content) {
        entity.setShareContent(content);
    }

    public void setShareMedia(UMImage media) {
        entity.setMedia(media);
    }

    public SocializeEntity getEntity() {
        return entity;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void openShare(Activity activity, boolean forceLogin) {
        shareBoardActivity = activity;
    }

    /** The activity of the last openShare, or null. */
    public Activity getShareBoardActivity() {
        return shareBoardActivity;
    }

    public void postShare(Context context, final SHARE_MEDIA platform, final SnsPostListener listener) {
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, StatusCode.ST_CODE_SUCCESSED, entity);
            }
        });
    }
}
