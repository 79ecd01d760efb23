// Stand-in for the Douyin open SDK (a share service no registry serves): the images to share, as paths or content URIs.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageObject {
    public ArrayList<String> mImagePaths;
}
