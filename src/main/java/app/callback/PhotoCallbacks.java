package app.callback;

import androidx.annotation.NonNull;

/**
 * 图片的回调
 */

public interface PhotoCallbacks {
    /**
     * The photo arrives as Object, so receivers cast it.
     */
    interface ItemCallback {

        /**
         * 处理 Item 事件
         *
         * @param photo 图片对象
         * @param index  下标
         */
        void onItem(@NonNull Object photo, int index);
    }

    /**
     * The percent arrives as a long.
     */
    interface ProgressCallback {

        /**
         * 开始
         */
        void onStart();
        /**
         * @param compressPath   压缩路径
         * @param percent 百分比
         */
        void onProgress(@NonNull String compressPath, long percent);
    }

    interface StringCallback {

        /**
         * @param path 路径
         */
        void accept(@NonNull String path);
    }
}
