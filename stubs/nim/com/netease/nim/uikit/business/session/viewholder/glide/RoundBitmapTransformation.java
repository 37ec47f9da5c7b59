// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), a small stand-in written for this
// project: only the parts the app uses that its own tree lacks.
package com.netease.nim.uikit.business.session.viewholder.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation rounding each corner with its own radius in pixels (0: square corner).
 */
public class RoundBitmapTransformation extends BitmapTransformation {
    private static final String ID = "com.netease.nim.uikit.business.session.viewholder.glide.RoundBitmapTransformation";

    private final int topLeft;
    private final int topRight;
    private final int bottomLeft;
    private final int bottomRight;

    public RoundBitmapTransformation(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundBitmapTransformation)) {
            return false;
        }
        RoundBitmapTransformation other = (RoundBitmapTransformation) o;
        return topLeft == other.topLeft && topRight == other.topRight
                && bottomLeft == other.bottomLeft && bottomRight == other.bottomRight;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * (topLeft + 31 * (topRight + 31 * (bottomLeft + 31 * bottomRight)));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        messageDigest.update(ByteBuffer.allocate(16).putInt(topLeft).putInt(topRight).putInt(bottomLeft)
                .putInt(bottomRight).array());
    }
}
