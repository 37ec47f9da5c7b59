/*
 * RecyclerView holder whose whole item view is one ImageView.
 */
package com.jalriria.tiannong.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View itemView) {
        super(itemView);
        // The cast needs the item view itself to be an ImageView, or construction throws
        // ClassCastException.
        imageView = ((ImageView) itemView);
    }
}
