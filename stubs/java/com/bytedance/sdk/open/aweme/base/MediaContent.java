// Stand-in for the Douyin open SDK (a share service no registry serves): the media of a share request.
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public ImageObject mMediaObject;
}
