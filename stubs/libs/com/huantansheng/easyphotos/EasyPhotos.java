/*
 * Stand-in for EasyPhotos 3.x (com.huantansheng.easyphotos), which no registry serves: a small
 * stand-in written for this project. createAlbum opens EasyPhotosActivity, a plain picker over the
 * images on the device.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    /**
     * Extra of the result Intent: ArrayList&lt;Photo&gt; of the picked images, in the order picked.
     */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private EasyPhotos() {
    }

    /**
     * isShowCamera: the stand-in picker has no camera item, so the flag changes nothing.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, null, imageEngine);
    }

    /**
     * As above; the result goes to the fragment's onActivityResult.
     */
    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(null, fragment, imageEngine);
    }
}
