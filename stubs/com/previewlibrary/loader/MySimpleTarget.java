// Stand-in for the image preview library's com.previewlibrary.loader.MySimpleTarget (not served):
// how an image loader reports the end of a load to the preview page.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
