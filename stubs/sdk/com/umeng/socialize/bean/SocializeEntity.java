// Stand-in for the Umeng social share SDK's SocializeEntity: what a share service shares.
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMImage;

public class SocializeEntity {
    public final String mDescriptor;
    private String shareContent;
    private UMImage media;

    public SocializeEntity(String descriptor) {
        mDescriptor = descriptor;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public UMImage getMedia() {
        return media;
    }

    public void setMedia(UMImage media) {
        this.media = media;
    }
}
