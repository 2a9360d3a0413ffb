// Stand-in for EasyPhotos' com.huantansheng.easyphotos.EasyPhotos (not served): opens the album
// builder (see AlbumBuilder for what the album offers; it has no camera, so isShowCamera and
// useWidth change nothing).
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, imageEngine);
    }
}
