package loader

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.previewlibrary.loader.MySimpleTarget

/**
 * The app's image loader for the preview screen (installed in media.MediaLoader by MyApplication):
 * Glide loads each picture into the page and tells the page when it is shown or has failed.
 */
class GlideLoader : Loader {

    override fun displayImage(context: Fragment, path: String, imageView: ImageView, simpleTarget: MySimpleTarget) {
        Glide.with(context).load(path).listener(TargetListener(simpleTarget)).into(imageView)
    }

    override fun displayGifImage(context: Fragment, path: String, imageView: ImageView, simpleTarget: MySimpleTarget) {
        Glide.with(context).asGif().load(path).listener(TargetListener(simpleTarget)).into(imageView)
    }

    override fun onStop(context: Fragment) {
        Glide.with(context).onStop()
    }

    override fun clearMemory(c: Context) {
        Glide.get(c).clearMemory()
    }

    /** Passes the end of a load on to the page; returning false leaves the drawing to Glide. */
    private class TargetListener<T : Any>(private val target: MySimpleTarget) : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, glideTarget: Target<T>, isFirstResource: Boolean): Boolean {
            target.onLoadFailed(null)
            return false
        }

        override fun onResourceReady(resource: T, model: Any, glideTarget: Target<T>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            target.onResourceReady()
            return false
        }
    }
}
