/*
 * Adds drag-to-dismiss to the image viewer on Lollipop and above. The listener is created once in
 * initViews, but it is attached to the draggable frame only between onResume and onPause, so a
 * paused activity gets no dismiss callbacks.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail.image;

import android.transition.TransitionInflater;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.ElasticDragDismissFrameLayout;

/**
 * V21+ only
 */
public class ImageViewerActivity_V21 extends ImageViewerActivity {

    @BindView(R.id.draggable_frame) ElasticDragDismissFrameLayout mDraggableFrame;

    private ElasticDragDismissFrameLayout.ActivityDismissListener dragListener;

    @Override protected void initViews() {
        super.initViews();

        dragListener = new ElasticDragDismissFrameLayout.ActivityDismissListener(this) {
            @Override
            public void onDismiss() {
                // A positive Y translation means the frame moved down, so the downward return
                // transition replaces the default one before finishing.
                if(mDraggableFrame.getTranslationY() > 0) {
                    // dragged downward
                    getWindow().setReturnTransition(TransitionInflater.from(ImageViewerActivity_V21.this).inflateTransition(R.transition.imageviewer_return_downward));
                }
                finishAfterTransition();
            }
        };
    }

    @Override
    protected void onPause() {
        // Detached before the parent's onPause, matching the attach after the parent's onResume.
        mDraggableFrame.removeListener(dragListener);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDraggableFrame.addListener(dragListener);
    }
}
