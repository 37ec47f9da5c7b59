/*
 * Shows a full-screen popup that pages through image paths or URLs in a ViewPager with an
 * "n/total" counter. The static showPhotoView methods build and show it. The constructor finds the
 * views in the content from onCreateContentView, inflates one zoomable PhotoView page per image,
 * loads each page through Glide and starts at the requested page. Page changes reach
 * onPageSelected, which keeps the counter in step, and a tap on the background or on a photo
 * dismisses the popup.
 */
package com.base.util.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.BaseApp;
import com.base.R;
import com.base.util.photoview.adapter.PhotoViewAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PhotoViewPop extends BasePopupWindow implements ViewPager.OnPageChangeListener {

    private Context mContext;
    private ViewPager mViewPager;
    private List<View> mViewList;
    /**
     * Raw list of image sources. Each entry is handed to Glide's load, and its size is the
     * counter's total.
     */
    private List mImgList;
    private TextView mTvNumber;

    /**
     * Wraps one image in a single-entry list, so the viewer opens on page 0 and the counter reads
     * "1/1".
     */
    public static void showPhotoView(Context context, String imgUrl) {
        List<String> list = new ArrayList<>();
        list.add(imgUrl);
        new PhotoViewPop(context, list).showPopupWindow();
    }

    public static void showPhotoView(Context context, List<String> imgUrl, int position) {
        new PhotoViewPop(context, imgUrl, position).showPopupWindow();
    }

    private PhotoViewPop(Context context, List<String> list) {
        this(context, list, 0);
    }

    private PhotoViewPop(Context context, List<String> list, int position) {
        super(context);
        mContext = context;
        mImgList = list;
        // These lookups find views inside the pop_photo_view content returned by
        // onCreateContentView.
        mViewPager = findViewById(R.id.viewPager);
        mTvNumber = findViewById(R.id.tv_number);
        findViewById(R.id.fl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The counter is one-based: position 2 in a five-image list shows "3/5".
        mTvNumber.setText((position + 1) + "/" + mImgList.size());
        initViewPage(position);
    }

    //定为position
    public void setPosition(int position) {
        mTvNumber.setText((position + 1) + "/" + mImgList.size());
        mViewPager.setCurrentItem(position);
    }

    private void initViewPage(int position) {
        mViewList = new ArrayList<>();
        View view;
        PhotoView photoView;
        // Every page is inflated and its load started up front, so the work grows with the list
        // length rather than with the pages on screen.
        for (int i = 0; i < mImgList.size(); i++) {
            view = View.inflate(mContext, R.layout.view_photo_view, null);
            photoView = view.findViewById(R.id.photo_view);
            RequestOptions options = new RequestOptions().centerInside();
            // The application context ties these loads to the app's lifecycle rather than the
            // popup's, so closing the popup does not cancel them.
            Glide.with(BaseApp.sContext)
                    .asBitmap()
                    .load(mImgList.get(i))
                    .apply(options)
                    .into(new BitmapImageViewTarget(photoView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            super.setResource(resource);
                        }
                    });
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    dismiss();
                }
            });
            mViewList.add(view);
        }
        PhotoViewAdapter adapter = new PhotoViewAdapter(mViewList, mContext);
        mViewPager.setAdapter(adapter);
        // The listener is added after the initial setCurrentItem, so the constructor sets the
        // starting counter text itself.
        mViewPager.setCurrentItem(position);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_photo_view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mTvNumber.setText((position + 1) + "/" + mImgList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
