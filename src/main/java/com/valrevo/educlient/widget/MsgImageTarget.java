/*
 * Crops very elongated images before displaying them. When one side is more than RATIO_OF_LARGE
 * times the other, it keeps a piece from the top-left corner whose long side is HW_RATIO times the
 * short side. Any other bitmap passes through unchanged.
 */
package com.valrevo.educlient.widget;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class MsgImageTarget extends BitmapImageViewTarget {

    /**
     * 长图大于这个比例，就需要裁剪了
     */
    public static final int RATIO_OF_LARGE = 3;
    /**
     * 裁剪下来的图片的宽高比
     */
    public static int HW_RATIO = 3;


    public MsgImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        super.onResourceReady(cropExtremeRatio(resource), transition);
    }

    private Bitmap cropExtremeRatio(Bitmap source) {
        int with = source.getWidth();
        int height = source.getHeight();

        if (with > height) {
            //宽>高
            float ratio = (float) with / height;
            // Example: a 1000x200 bitmap has ratio 5 and is cut to 600x200 starting at x=0. A
            // 500x200 bitmap (ratio 2.5) is kept whole.
            if (ratio > RATIO_OF_LARGE) {
                //从左侧截取 HW_RATIO:1
                int size = height;
                // createBitmap needs temp to be no larger than the width. The ratio test gives
                // width > RATIO_OF_LARGE × height, which covers this while HW_RATIO does not
                // exceed RATIO_OF_LARGE.
                int temp = HW_RATIO * size;
                source = Bitmap.createBitmap(source, 0, 0, temp, size);
            }
        } else {
            //否则宽<=高
            float ratio = (float) height / with;
            // Example: 200x900 gives ratio 4.5 and becomes 200x600 taken from the top.
            if (ratio > RATIO_OF_LARGE) {
                //从顶部截取 1:HW_RATIO
                int size = with;
                int temp5 = HW_RATIO * size;
                source = Bitmap.createBitmap(source, 0, 0, size, temp5);
            }
        }
        return source;
    }
}
