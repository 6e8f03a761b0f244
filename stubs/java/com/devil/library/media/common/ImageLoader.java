// Part of the devil media selector stand-in: draws a picked file into an ImageView for the picker.
package com.devil.library.media.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
