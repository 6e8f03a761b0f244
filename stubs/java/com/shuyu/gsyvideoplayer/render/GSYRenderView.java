// Part of the GSYVideoPlayer stand-in: the view video is drawn on, a TextureView.
package com.shuyu.gsyvideoplayer.render;

import android.graphics.Matrix;
import android.view.TextureView;

public class GSYRenderView {

    private final TextureView view;

    public GSYRenderView(TextureView view) {
        this.view = view;
    }

    public float getRotation() {
        return view.getRotation();
    }

    public void setRotation(float rotation) {
        view.setRotation(rotation);
    }

    /**
     * Always applied here, since only a TextureView is wrapped; the library's SurfaceView render
     * ignores transforms.
     */
    public void setTransform(Matrix transform) {
        view.setTransform(transform);
    }

    public void requestLayout() {
        view.requestLayout();
    }

    public void invalidate() {
        view.invalidate();
    }

    public int getWidth() {
        return view.getWidth();
    }

    public int getHeight() {
        return view.getHeight();
    }
}
