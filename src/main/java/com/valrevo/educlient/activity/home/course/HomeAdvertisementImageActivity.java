/*
 * Shows a single image whose address arrives as the "url" intent extra and picks a display method
 * from the image's size. initData first decodes the image to a Bitmap with Glide. Images that are
 * small enough are loaded again into a plain ImageView inside a ScrollView. Very tall or very
 * narrow ones are downloaded to a file and shown in a SubsamplingScaleImageView, which reads from
 * the file. Only one of the two containers is visible at a time.
 */
package com.valrevo.educlient.activity.home.course;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.utils.ImageUtil;
import com.valrevo.educlient.utils.LifecycleUtil;
import com.valrevo.educlient.utils.LogUtil;

import java.io.File;

/**
 * 首页活动，显示图片
 * */
public class HomeAdvertisementImageActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.iv_advertisement)
    ImageView iv_advertisement;
    @BindView(R.id.sub_imageview)
    SubsamplingScaleImageView sub_imageview;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    /**
     * Tied to this activity through Glide.with(this), so its requests stop with the activity; it
     * is reused for the file download in the large-image branch.
     */
    private RequestManager glideRequestManager;
    //Bitmap最大高度，如果高度达到这个数，就换成SubsamplingScaleImageView
    private static final int maxBitmapHeight = 1024*4;
    private static final int maxAspectRatio = 8;//最大高宽比例，超过则换成SubsamplingScaleImageView

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_advertisement_image;
    }

    @Override
    protected void initData() {

        final String url = getIntent().getStringExtra("url");
        LogUtil.isE("url是："+url);
        iv_common_back.setOnClickListener(this);

        // Starts in the ordinary-image layout; the large-image branch swaps these visibilities
        // later.
        scroll_view.setVisibility(View.VISIBLE);
        sub_imageview.setVisibility(View.GONE);

        // Zoom in the subsampling view is limited to between 1x and 10x.
        sub_imageview.setMaxScale(10f);
        sub_imageview.setMinScale(1f);

        //Glide来加载网络图片
        glideRequestManager = Glide.with(this);
        if (LifecycleUtil.isActivityAlive(this) == true) {
            glideRequestManager.asBitmap().load(url).dontAnimate().dontTransform().into(new SimpleTarget<Bitmap>(){
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    displayBitmap(resource,transition);
                }
                public void displayBitmap(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition){

                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();

                    // Integer division truncates the ratio: a 850 by 100 image gives 8 and stays
                    // in the ImageView, while 900 by 100 gives 9 and switches; any bitmap 4096
                    // pixels tall or more switches regardless of width.
                    if (height < maxBitmapHeight && height / width <= maxAspectRatio) {
                        // Loads the URL a second time, now through the application context, so
                        // this request is not cancelled with the activity's lifecycle.
                        Glide.with(getApplicationContext()).load(url).into(iv_advertisement);
                    }else {
                        scroll_view.setVisibility(View.GONE);
                        sub_imageview.setVisibility(View.VISIBLE);
                        // downloadOnly fetches the file without decoding it, since the subsampling
                        // view reads the image from a file path.
                        glideRequestManager.load(url).downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                displayFile(resource,transition);
                            }
                            public void displayFile(@NonNull File file, @Nullable Transition<? super File> transition){
                                float scale = ImageUtil.getImageScale(HomeAdvertisementImageActivity.this,file.getAbsolutePath());
                                // Opens at the scale ImageUtil computed for this file, centred on
                                // source point (0,0), with no rotation.
                                sub_imageview.setImage(ImageSource.uri(file.getAbsolutePath()),new ImageViewState(scale, new PointF(0, 0), 0));
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener; any other id falls through and
        // nothing happens.
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();
                break;
        }
    }
}
