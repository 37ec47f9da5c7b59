/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which no registry serves: a small
 * stand-in written for this project, holding only what the app uses.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /**
     * A tap on the photo; x and y are the tap's position across the shown photo, from 0 to 1.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
