package app.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import app.annotation.Nullable2;

/**
 * 图片集合回调
 */

public interface PhotoListCallback {
    /**
     * 选定
     *
     * @param photos 图片集合
     */
    void onSelected(@Nullable2 ArrayList<Photo> photos);
}
