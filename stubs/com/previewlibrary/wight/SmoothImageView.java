// Stand-in for the image preview library's com.previewlibrary.wight.SmoothImageView (not served;
// the package name is spelled as the library spells it): the preview's picture view. It fits the
// picture in the screen and can grow out of the thumbnail's on-screen bounds when it opens.
package com.previewlibrary.wight;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SmoothImageView extends ImageView {
    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Animates from the thumbnail's screen bounds to this view's own place and size. */
    public void transformIn(Rect thumbBounds, long duration) {
        if (thumbBounds == null || thumbBounds.isEmpty()) return;
        post(() -> {
            if (getWidth() == 0 || getHeight() == 0) return;
            int[] location = new int[2];
            getLocationOnScreen(location);
            setPivotX(0);
            setPivotY(0);
            setTranslationX(thumbBounds.left - location[0]);
            setTranslationY(thumbBounds.top - location[1]);
            setScaleX(thumbBounds.width() / (float) getWidth());
            setScaleY(thumbBounds.height() / (float) getHeight());
            animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(duration).start();
        });
    }
}
