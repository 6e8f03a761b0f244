/*
 * Runs an image carousel that appears endless. The page count is Integer.MAX_VALUE, and each
 * position is mapped onto the picture list with modulo. Each page is a bare ImageView that Glide
 * loads. Tapping an image opens PictureShowActivity with the full list and the tapped index. The
 * list must not be empty, or the modulo throws ArithmeticException.
 */
package com.valrevo.educlient.adapter.organzation;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.organization.PictureShowActivity;
import com.valrevo.educlient.global.MyApplication;

import java.util.ArrayList;

public class SchoolIndexTopPagerAdapter extends PagerAdapter {

    private Context context;

    private ArrayList<String> pictures;

    public SchoolIndexTopPagerAdapter(Context context, ArrayList<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        // The near-unbounded count lets the user keep swiping; the modulo in instantiateItem
        // repeats the pictures.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // With 3 pictures, position 7 loads picture 7 % 3 = 1; the placeholder shows until that
        // load finishes.
        Glide.with(MyApplication.mContext).load(pictures.get(position % pictures.size())).placeholder(R.mipmap.xq_image_bk).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PictureShowActivity.class);
                intent.putStringArrayListExtra("pictures", pictures);
                // The same reduced index is sent, so the viewer opens on the picture that was
                // tapped.
                intent.putExtra("position", position % pictures.size());
                context.startActivity(intent);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the ImageView that instantiateItem added, since the object is that view.
        container.removeView((View) object);
    }
}
