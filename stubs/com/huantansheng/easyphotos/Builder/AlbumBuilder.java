// Stand-in for EasyPhotos' com.huantansheng.easyphotos.Builder.AlbumBuilder (not served): start()
// opens a dialog with the device's pictures (and videos after setVideo(true)) from MediaStore,
// newest first, drawn through the given ImageEngine. Up to setCount items can be ticked; Done hands
// them, in the order ticked, to SelectCallback.onResult, and closing the dialog otherwise calls
// onCancel. Without permission to read the media it asks for it and calls onCancel.
package com.huantansheng.easyphotos.Builder;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class AlbumBuilder {
    private static final int COLUMNS = 4;

    private final Activity activity;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;
    private boolean originalChecked;
    private boolean video;
    private int count = 1;

    public AlbumBuilder(Activity activity, ImageEngine imageEngine) {
        this.activity = activity;
        this.imageEngine = imageEngine;
    }

    /** Kept for the camera, which this album does not offer. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    /** Whether "original" is ticked; the album has no such switch, so this is what onResult reports. */
    public AlbumBuilder setOriginalMenu(boolean isChecked, boolean usable, String unusableHint) {
        // Only isChecked is kept; usable and unusableHint are ignored, whereas in EasyPhotos they
        // decide whether the original switch can be used and what hint shows when it cannot.
        originalChecked = isChecked;
        return this;
    }

    public AlbumBuilder setVideo(boolean video) {
        this.video = video;
        return this;
    }

    /** The album has no puzzle screen. */
    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public void start(SelectCallback callback) {
        for (String permission : permissions()) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(permissions(), 0);
                callback.onCancel();
                return;
            }
        }
        showAlbum(queryMedia(), callback);
    }

    private String[] permissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return video ? new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                    : new String[] {Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private List<Photo> queryMedia() {
        List<Photo> media = new ArrayList<>();
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media);
        if (video) query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, media);
        media.sort((a, b) -> Long.compare(b.time, a.time));
        return media;
    }

    private void query(Uri collection, List<Photo> into) {
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_MODIFIED};
        try (Cursor c = activity.getContentResolver().query(collection, projection, null, null, null)) {
            if (c == null) return;
            while (c.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(collection, c.getLong(0));
                into.add(new Photo(c.getString(1), uri, c.getString(2), c.getString(3), c.getLong(4)));
            }
        }
    }

    /**
     * Everything runs in one full-screen Dialog over the caller's activity, with one grid of all
     * queried media, whereas EasyPhotos opens an album activity of its own with folder switching
     * and a preview.
     */
    private void showAlbum(List<Photo> media, SelectCallback callback) {
        ArrayList<Photo> picked = new ArrayList<>();
        boolean[] done = {false};
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        int cell = activity.getResources().getDisplayMetrics().widthPixels / COLUMNS;

        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button ok = new Button(activity);
        ok.setText("0/" + count);
        ok.setOnClickListener(v -> {
            if (picked.isEmpty()) return;
            done[0] = true;
            dialog.dismiss();
            callback.onResult(picked, originalChecked);
        });
        LinearLayout bar = new LinearLayout(activity);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, -2, 1));

        GridView grid = new GridView(activity);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return media.size();
            }

            @Override
            public Object getItem(int position) {
                return media.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout item = (FrameLayout) convertView;
                if (item == null) {
                    item = new FrameLayout(activity);
                    item.setLayoutParams(new GridView.LayoutParams(-1, cell));
                    ImageView image = new ImageView(activity);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    item.addView(image, new FrameLayout.LayoutParams(-1, -1));
                    TextView mark = new TextView(activity);
                    mark.setTextColor(Color.WHITE);
                    mark.setGravity(Gravity.CENTER);
                    item.addView(mark, new FrameLayout.LayoutParams(cell / 4, cell / 4, Gravity.TOP | Gravity.END));
                }
                Photo photo = media.get(position);
                imageEngine.loadPhoto(activity, photo.uri, (ImageView) item.getChildAt(0));
                TextView mark = (TextView) item.getChildAt(1);
                int order = picked.indexOf(photo);
                mark.setText(order < 0 ? "" : String.valueOf(order + 1));
                mark.setBackgroundColor(order < 0 ? 0x44000000 : 0xFF2196F3);
                return item;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Photo photo = media.get(position);
            if (!picked.remove(photo)) {
                // Taps past the count are dropped without any message, whereas EasyPhotos shows a
                // hint that the limit has been reached.
                if (picked.size() >= count) return;
                picked.add(photo);
            }
            ok.setText(picked.size() + "/" + count);
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        });

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(bar);
        content.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            if (!done[0]) callback.onCancel();
        });
        dialog.show();
    }
}
