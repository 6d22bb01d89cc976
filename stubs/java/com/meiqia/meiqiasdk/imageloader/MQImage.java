// Stands in for the Meiqia SDK's MQImage: holds the image loader the chat screen uses.
package com.meiqia.meiqiasdk.imageloader;

public class MQImage {
    private static MQImageLoader sImageLoader;

    public static void setImageLoader(MQImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }
}
