package com.base.view;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Pauses Glide's image requests while the list is dragged (pauseOnScroll) or flung
 * (pauseOnFling), and resumes them when it comes to rest.
 */
public class OnRecyclerPauseListen extends RecyclerView.OnScrollListener {
    private final boolean mPauseOnScroll;
    private final boolean mPauseOnFling;

    public OnRecyclerPauseListen(boolean pauseOnScroll, boolean pauseOnFling) {
        mPauseOnScroll = pauseOnScroll;
        mPauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        Context context = recyclerView.getContext();
        // Glide refuses a destroyed activity.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        boolean pause;
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                pause = mPauseOnScroll;
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                pause = mPauseOnFling;
                break;
            default:
                pause = false;
                break;
        }
        // Same request manager as GlideUtils, which loads through the item's view.
        if (pause) {
            Glide.with(recyclerView).pauseRequests();
        } else {
            Glide.with(recyclerView).resumeRequests();
        }
    }
}
