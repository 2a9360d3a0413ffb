package loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.previewlibrary.loader.MySimpleTarget;

/**
 * The app's copy of the preview library's image loader interface: how the preview screen loads
 * its pictures. media.MediaLoader holds the one the app installs.
 */
public interface Loader {
    /** Loads a still picture into the view and tells the target when it is shown or has failed. */
    void displayImage(@NonNull Fragment context, @NonNull String path, ImageView imageView,
                      @NonNull MySimpleTarget simpleTarget);

    /** The same for an animated GIF. */
    void displayGifImage(@NonNull Fragment context, @NonNull String path, ImageView imageView,
                         @NonNull MySimpleTarget simpleTarget);

    /** The preview page has stopped: pause its loads. */
    void onStop(@NonNull Fragment context);

    /** The preview screen has closed: free the memory cache. */
    void clearMemory(@NonNull Context c);
}
