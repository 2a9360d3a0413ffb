// Stand-in for the image preview library's com.previewlibrary.GPreviewBuilder (not served): collects
// the items and options of a preview and opens GPreviewActivity on them.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.VideoClickListener;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    public enum IndicatorType { Dot, Number }

    /** The listener of the preview on screen; a page hands a tapped video's url to it. */
    public static VideoClickListener videoClickListener;

    private final Activity activity;
    private final Intent intent;
    private VideoClickListener listener;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> items) {
        intent.putParcelableArrayListExtra(GPreviewActivity.KEY_ITEMS, new ArrayList<>(items));
        return this;
    }

    /** The page class, a BasePhotoFragment subclass with a no-argument constructor. */
    public GPreviewBuilder setUserFragment(Class<? extends BasePhotoFragment> fragmentClass) {
        intent.putExtra(GPreviewActivity.KEY_FRAGMENT, fragmentClass);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.KEY_POSITION, index);
        return this;
    }

    /** Whether a tap on a picture closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(GPreviewActivity.KEY_SINGLE_FLING, singleFling);
        return this;
    }

    /** Whether the opened picture grows out of its thumbnail's bounds. */
    public GPreviewBuilder setIsScale(boolean isScale) {
        intent.putExtra(GPreviewActivity.KEY_SCALE, isScale);
        return this;
    }

    public GPreviewBuilder setFullscreen(boolean fullscreen) {
        intent.putExtra(GPreviewActivity.KEY_FULLSCREEN, fullscreen);
        return this;
    }

    /** Drag-to-close is not offered by this preview; the app turns it off anyway. */
    public GPreviewBuilder setDrag(boolean drag) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(GPreviewActivity.KEY_TYPE, type.name());
        return this;
    }

    /** The length in ms of the opening animation. */
    public GPreviewBuilder setDuration(int duration) {
        intent.putExtra(GPreviewActivity.KEY_DURATION, duration);
        return this;
    }

    public GPreviewBuilder setOnVideoPlayerListener(VideoClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        videoClickListener = listener;
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
