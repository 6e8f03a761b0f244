/*
 * Pages full-screen through a list of image paths, lets the user save the shown image to the
 * gallery, and returns the remaining list when leaving. initData filters the "pictures" extra into
 * picturePaths, opens the page given by "position" and keeps currentIndex and the "n/total" title
 * in step with paging. Saving loads the current image on a background thread and writes it through
 * FileUtil. Deleting rebuilds the pager adapter from picturePaths, and each exit goes through
 * finishWithResult, so the caller gets the list under "picturelist".
 */
package com.valrevo.educlient.activity.organization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.FileUtil;
import com.valrevo.educlient.utils.MessageUtils;

import java.util.ArrayList;

public class PictureShowActivity extends BaseActivity implements View.OnClickListener {
    private final static int TYPE_PICTURE = 0;
    private final static int TYPE_VIDEO = 1;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.vp_picture)
    ViewPager vp_picture;
    /**
     * The pager adapter reads this list directly, so after any change the pager needs a new
     * adapter.
     */
    private ArrayList<String> picturePaths = new ArrayList<>();
    /**
     * Index of the page being shown; the title, saving and deleting all use it.
     */
    private int currentIndex = 0;
    private PicturePagerAdapter pagerAdapter;
    private String currentPath;
    private ArrayList<Image> images = new ArrayList<>();
    private int screenHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_show;
    }

    @Override
    protected void initData() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        mImmersionBar.reset().fitsSystemWindows(true).statusBarColor(R.color.bg_black).init();
        Intent intent = getIntent();
        ArrayList<String> pictures = intent.getStringArrayListExtra("pictures");
        currentIndex = intent.getIntExtra("position", 0);
        picturePaths.clear();
        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                // Any entry containing ".mp4" is dropped, so only images are paged, e.g. ["a.jpg",
                // "b.mp4", "c.png"] keeps two paths.
                if (!pictures.get(i).contains(".mp4")) {
                    picturePaths.add(pictures.get(i));
                }
            }
        }
        // The title is one-based: position 0 of 3 images gives "1/3".
        tv_title.setText((currentIndex + 1) + "/" + picturePaths.size());
        pagerAdapter = new PicturePagerAdapter();
        vp_picture.setAdapter(pagerAdapter);
        vp_picture.setCurrentItem(currentIndex);
        iv_back.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        vp_picture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With a single image the title set in initData is left unchanged.
                if (picturePaths.size() > 1) {
                    currentIndex = position;
                    tv_title.setText((currentIndex + 1) + "/" + picturePaths.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishWithResult();
                break;
            case R.id.tv_change:
                saveCurrentPicture();
                break;
            case R.id.iv_delete:
                deleteCurrentPicture();
                break;
        }
    }

    private void saveCurrentPicture() {
        saveImage(picturePaths.get(currentIndex), this);
    }

    public void saveImage(String imgUrl, Activity activity) {
        // The Glide get() call blocks, so loading runs in doInBackground, while onPostExecute runs
        // on the main thread where the toasts are shown.
        new AsyncTask<Void, Integer, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return loadBitmap(voids);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                saveToGallery(bitmap);
            }

            protected Bitmap loadBitmap(Void... voids) {
                int width = (int) CommonUtil.dipToPx(getResources(), 54);
                Bitmap bitmapResult = null;
                try {
                    // Requests the image as a 500 by 500 bitmap and waits for it; any failure is
                    // printed and leaves the result null.
                    bitmapResult = Glide.with(activity).asBitmap().load(imgUrl).into(500, 500).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmapResult;
            }

            protected void saveToGallery(Bitmap bitmap) {
                String fileName = System.currentTimeMillis() + ".jpg";
                // A null bitmap, from a failed load, gives the "empty" toast instead of a save
                // attempt.
                if (bitmap != null) {
                    boolean saved = FileUtil.saveImageToGallery(PictureShowActivity.this, bitmap);
                    if (saved) {
                        MessageUtils.showToast((Context) PictureShowActivity.this, "已保存到系统相册！");
                    } else {
                        MessageUtils.showToast((Context) PictureShowActivity.this, "保存到系统相册失败！");
                    }
                } else {
                    MessageUtils.showToast((Context) PictureShowActivity.this, "图片为空不能保存");
                }
            }
        }.execute();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // The list after any deletions is returned with RESULT_OK, so the caller can update its
        // own copy.
        intent.putStringArrayListExtra("picturelist", picturePaths);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    private void deleteCurrentPicture() {
        // Deleting the only image returns an empty list and closes the screen.
        if (picturePaths.size() == 1) {
            picturePaths.clear();
            finishWithResult();
        } else {
            picturePaths.remove(currentIndex);
            pagerAdapter = null;
            // A fresh adapter makes the pager build all pages again from the shortened list. With
            // one image left only the title changes; otherwise title and page follow currentIndex,
            // e.g. deleting index 0 of 3 shows "1/2" on page 0.
            pagerAdapter = new PicturePagerAdapter();
            vp_picture.setAdapter(pagerAdapter);
            if (picturePaths.size() == 1) {
                tv_title.setText("1" + "/" + picturePaths.size());
            } else {
                tv_title.setText((currentIndex + 1) + "/" + picturePaths.size());
                vp_picture.setCurrentItem(currentIndex);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before the activity finishes, otherwise it is lost
        finishWithResult();
    }

    public class PicturePagerAdapter extends PagerAdapter {
        /**
         * Bitmaps at least this tall, or more than MAX_ASPECT_RATIO times taller than wide, get
         * the CENTER scale type: 300 by 3000 is below 4096 but has a ratio of 10, more than 8,
         * while 1000 by 3000 has a ratio of 3 and keeps the default.
         */
        private static final int MAX_BITMAP_HEIGHT = 4096;
        private static final int MAX_ASPECT_RATIO = 8;

        @Override
        public int getCount() {
            return picturePaths.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final PhotoView photoView = new PhotoView(PictureShowActivity.this);
            // On one device model the view gets fixed zoom limits and a plain Glide load instead
            // of the bitmap size check below.
            if (TextUtils.equals("Redmi 4A", Build.MODEL)) {
                photoView.setMaximumScale(10);
                photoView.setMediumScale(5);
                photoView.setMinimumScale(2);
                Glide.with(PictureShowActivity.this).load(picturePaths.get(position)).into(photoView);
            } else {
                Glide.with(PictureShowActivity.this).asBitmap().load(picturePaths.get(position)).dontAnimate().dontTransform().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap>
                            transition) {
                        int bitmapHeight = resource.getHeight();
                        int bitmapWidth = resource.getWidth();
                        if (bitmapHeight >= MAX_BITMAP_HEIGHT ||
                                (float) bitmapHeight / bitmapWidth > MAX_ASPECT_RATIO) {
                            photoView.setScaleType(ImageView.ScaleType.CENTER);
                        }
                        photoView.setImageBitmap(resource);
                    }
                });
            }
            // The page view itself is returned as the page key, so isViewFromObject compares by
            // identity and destroyItem removes that same view.
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
