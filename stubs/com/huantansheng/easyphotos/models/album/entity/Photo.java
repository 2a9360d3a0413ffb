// Stand-in for EasyPhotos' com.huantansheng.easyphotos.models.album.entity.Photo (not served): one
// picked picture or video, with its content uri and file path.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public String name;
    public Uri uri;
    public String path;
    public String type;
    public long time;

    public Photo(String name, Uri uri, String path, String type, long time) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.type = type;
        this.time = time;
    }

    @Override
    public String toString() {
        return "Photo{name='" + name + "', uri=" + uri + ", path='" + path + "', type='" + type + "'}";
    }
}
