// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves: a marker
// icon, a bitmap or a drawable resource.
package com.huawei.hms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** Width and height of the icon in pixels. */
    int[] size(Context context) {
        if (bitmap != null) {
            return new int[]{bitmap.getWidth(), bitmap.getHeight()};
        }
        Drawable drawable = context.getDrawable(resourceId);
        return new int[]{drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()};
    }
}
