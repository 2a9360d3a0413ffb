// Stand-in for the image preview library's com.previewlibrary.enitity.IThumbViewInfo (not served;
// the package name is spelled as the library spells it): one item to preview.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    /** The picture to show. */
    String getUrl();

    /** Where the thumbnail sits on screen, for the opening animation. */
    Rect getBounds();

    /** The video this item stands for, or null/empty for a plain picture. */
    String getVideoUrl();
}
