// Stand-in for PictureSelector's uCrop fork (no registry serves it): how the crop screen would load its image.
package com.yalantis.ucrop;

import android.content.Context;
import android.widget.ImageView;

public interface UCropImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
