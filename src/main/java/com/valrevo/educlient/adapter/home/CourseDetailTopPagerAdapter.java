/*
 * Pager adapter for the media strip at the top of the course detail page, paging without end
 * through a list of URLs. Each pager position maps to a list index by modulo. When the first URL
 * contains ".mp4", index 0 is a single video player that is created once, kept in the container
 * and reused. Every other index gets a new ImageView loaded through Glide with a placeholder, and
 * a tap opens the picture viewer with the whole list and a start position. The URL list must not
 * be empty, since the modulo by its size would throw ArithmeticException.
 */
package com.valrevo.educlient.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.organization.PictureShowActivity;
import com.valrevo.educlient.global.MyApplication;

import java.util.ArrayList;

public class CourseDetailTopPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> pictures;
    private int itemWidth;
    private JZVideoPlayerStandard videoPlayer;

    public CourseDetailTopPagerAdapter(Context context, ArrayList<String> pictures, int itemWidth) {
        this.context = context;
        this.pictures = pictures;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        // A very large count lets the user keep swiping in either direction; positions wrap onto
        // the list by modulo.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        final View imageView;

        // Worked example: with three URLs, position 7 gives index 1 and position 9 gives index 0.
        final int index = position % pictures.size();
        if (index == 0){
            String url0 = pictures.get(index);
            if (url0.contains(".mp4")){   //视频
                // The player is created and added to the container only once; later visits to
                // index 0 return the same player, which destroyItem never removes.
                if (videoPlayer == null){
                    videoPlayer = new JZVideoPlayerStandard(context);
                    videoPlayer.setUp(url0,JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
                    videoPlayer.widthRatio = 1;
                    videoPlayer.heightRatio = 1;
                    ((RequestBuilder) Glide.with(MyApplication.mContext).load(url0).placeholder(R.mipmap.xq_image_bk)).into(videoPlayer.thumbImageView);
                    JZVideoPlayer.setJzUserAction(null);
                    container.addView(videoPlayer);
                }
                // The same player instance is returned for every position that maps to index 0.
                imageView = videoPlayer;
            }else{   //图片
                imageView = new ImageView(context);

                ViewPager.LayoutParams params = new ViewPager.LayoutParams();
                params.width = itemWidth;
                ((ImageView) imageView).setLayoutParams(params);
                ((ImageView) imageView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((ImageView) imageView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, PictureShowActivity.class);
                        intent.putStringArrayListExtra("pictures", pictures);
                        // Here the first item is a picture, so the list index is also the viewer's
                        // start position.
                        intent.putExtra("position",index);
                        context.startActivity(intent);
                    }
                });
                ((RequestBuilder) Glide.with(MyApplication.mContext).load(pictures.get(index)).placeholder(R.mipmap.xq_image_bk)).into((ImageView) imageView);
                container.addView(imageView);
            }
        }else{
            imageView = new ImageView(context);
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = itemWidth;
            ((ImageView) imageView).setLayoutParams(params);
            ((ImageView) imageView).setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((RequestBuilder) Glide.with(MyApplication.mContext).load(pictures.get(index)).placeholder(R.mipmap.xq_image_bk)).into((ImageView) imageView);
            ((ImageView) imageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, PictureShowActivity.class);
                    intent.putStringArrayListExtra("pictures", pictures);
                    //首项为视频时，图片下标需减去视频所占的一位
                    if (pictures.get(0).contains(".mp4")) {
                        // Worked example: for the URLs video, b, c, tapping index 2 sends position
                        // 1.
                        intent.putExtra("position",index-1);
                    } else {
                        intent.putExtra("position",index);
                    }
                    context.startActivity(intent);
                }
            });
            container.addView(imageView);
        }

        // The returned view is the key that isViewFromObject compares by identity.
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // Uses the same modulo as instantiateItem, so the index matches the view being destroyed.
        final int index = position % pictures.size();
        if (index == 0){
            //视频播放器常驻，不移除
            if (!pictures.get(index).contains(".mp4")){
                container.removeView((View) object);
            }
        }else{
            container.removeView((View) object);
        }
    }
}
