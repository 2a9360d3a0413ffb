// Stand-in for the image preview library's com.previewlibrary.view.BasePhotoFragment (not served):
// one page of the preview screen. It shows its item's picture through the loader the app installed
// in media.MediaLoader, with a spinner until the load ends; a video item gets a play button that
// hands the video url to the VideoClickListener given to GPreviewBuilder. A subclass may inflate
// its own layout: the page then uses its SmoothImageView, its ProgressBar and its view with the id
// "btnVideo".
package com.previewlibrary.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.MySimpleTarget;
import com.previewlibrary.wight.SmoothImageView;

import media.MediaLoader;

public class BasePhotoFragment extends Fragment {
    static final String KEY_ITEM = "key_item";
    static final String KEY_TRANS_PHOTO = "is_trans_photo";
    static final String KEY_SINGLE_FLING = "isSingleFling";
    static final String KEY_DURATION = "duration";

    protected SmoothImageView imageView;
    protected View btnVideo;
    protected ProgressBar loading;
    private IThumbViewInfo beanViewInfo;

    public static BasePhotoFragment getInstance(Class<? extends BasePhotoFragment> fragmentClass, IThumbViewInfo item,
                                                boolean transPhoto, boolean singleFling, int duration) {
        BasePhotoFragment fragment;
        try {
            fragment = fragmentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + fragmentClass, e);
        }
        Bundle args = new Bundle();
        args.putParcelable(KEY_ITEM, item);
        args.putBoolean(KEY_TRANS_PHOTO, transPhoto);
        args.putBoolean(KEY_SINGLE_FLING, singleFling);
        args.putInt(KEY_DURATION, duration);
        fragment.setArguments(args);
        return fragment;
    }

    public IThumbViewInfo getBeanViewInfo() {
        return beanViewInfo;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        imageView = new SmoothImageView(requireContext());
        root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        loading = new ProgressBar(requireContext());
        root.addView(loading, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        ImageView play = new ImageView(requireContext());
        play.setImageResource(android.R.drawable.ic_media_play);
        root.addView(play, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        btnVideo = play;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        beanViewInfo = args.getParcelable(KEY_ITEM);
        // For a subclass layout this stub finds the picture view and the spinner by their type
        // (the first match in the view tree) and the play button by the resource name btnVideo;
        // the library looks up all three by its own view ids.
        if (imageView == null) imageView = findByType(view, SmoothImageView.class);
        if (loading == null) loading = findByType(view, ProgressBar.class);
        if (btnVideo == null) {
            int id = getResources().getIdentifier("btnVideo", "id", requireContext().getPackageName());
            if (id != 0) btnVideo = view.findViewById(id);
        }

        String videoUrl = beanViewInfo.getVideoUrl();
        if (btnVideo != null) btnVideo.setVisibility(TextUtils.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(videoUrl)) {
            View play = btnVideo != null ? btnVideo : imageView;
            play.setOnClickListener(v -> {
                if (GPreviewBuilder.videoClickListener != null) GPreviewBuilder.videoClickListener.onPlayerVideo(videoUrl);
            });
        } else if (args.getBoolean(KEY_SINGLE_FLING)) {
            imageView.setOnClickListener(v -> requireActivity().finish());
        }

        if (loading != null) loading.setVisibility(View.VISIBLE);
        MySimpleTarget target = new MySimpleTarget() {
            @Override
            public void onResourceReady() {
                if (loading != null) loading.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (loading != null) loading.setVisibility(View.GONE);
                if (errorDrawable != null) imageView.setImageDrawable(errorDrawable);
            }
        };
        String url = beanViewInfo.getUrl() == null ? "" : beanViewInfo.getUrl();
        if (url.toLowerCase().endsWith(".gif")) {
            MediaLoader.getInstance().getLoader().displayGifImage(this, url, imageView, target);
        } else {
            MediaLoader.getInstance().getLoader().displayImage(this, url, imageView, target);
        }
        if (savedInstanceState == null && args.getBoolean(KEY_TRANS_PHOTO)) {
            imageView.transformIn(beanViewInfo.getBounds(), args.getInt(KEY_DURATION));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MediaLoader.getInstance().getLoader().onStop(this);
    }

    private static <T extends View> T findByType(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findByType(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
