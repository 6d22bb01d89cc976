// Stands in for the Meiqia SDK's MQImageLoader: how the chat screen would load a picture.
package com.meiqia.meiqiasdk.imageloader;

import android.app.Activity;
import android.widget.ImageView;

public interface MQImageLoader {
    void displayImage(Activity activity, ImageView imageView, String path, int loadingResId, int failResId, int width, int height);
}
