package app.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import androidx.annotation.Nullable;

/**
 * 图片集合回调
 */

public interface PhotoListCallback {
    /**
     * 选定
     *
     * @param photos 图片集合
     */
    void onSelected(@Nullable ArrayList<Photo> photos);
}
