/*
 * Stand-in for EasyPhotos 3.x (com.huantansheng.easyphotos), which no registry serves: a small
 * stand-in written for this project. Settings of one album start.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class AlbumBuilder {

    private final Activity mActivity;
    private final Fragment mFragment;
    private final ImageEngine mImageEngine;
    private int mCount = 1;

    AlbumBuilder(Activity activity, Fragment fragment, ImageEngine imageEngine) {
        mActivity = activity;
        mFragment = fragment;
        mImageEngine = imageEngine;
    }

    /**
     * The authority a camera shot would be shared under; the stand-in picker has no camera item,
     * so it is not used.
     */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        return this;
    }

    /**
     * Most images the user may tick.
     */
    public AlbumBuilder setCount(int selectorMaxCount) {
        mCount = selectorMaxCount;
        return this;
    }

    /**
     * The puzzle (collage) entry; the stand-in picker has none, so false is what it shows anyway.
     */
    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        return this;
    }

    /**
     * The clear-selection entry; the stand-in picker has none, so false is what it shows anyway.
     */
    public AlbumBuilder setCleanMenu(boolean shouldShow) {
        return this;
    }

    /**
     * Opens the picker; the picked photos come back to onActivityResult(requestCode, RESULT_OK,
     * data) under EasyPhotos.RESULT_PHOTOS, or RESULT_CANCELED on back.
     */
    public void start(int requestCode) {
        EasyPhotosActivity.sImageEngine = mImageEngine;
        if (mFragment != null) {
            Intent intent = new Intent(mFragment.requireContext(), EasyPhotosActivity.class);
            intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, mCount);
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            Intent intent = new Intent(mActivity, EasyPhotosActivity.class);
            intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, mCount);
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
