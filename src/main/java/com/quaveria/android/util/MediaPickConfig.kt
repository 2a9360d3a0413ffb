package com.quaveria.android.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.engine.ImageEngine

/**
 * The image engine of the album picker: EasyPhotos draws its pictures through Glide. One engine,
 * handed out under each name the callers use.
 */
object MediaPickConfig {

    private val engine: ImageEngine = object : ImageEngine {
        override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
            Glide.with(context).load(uri).into(imageView)
        }

        override fun loadGifAsBitmap(context: Context, gifUri: Uri, imageView: ImageView) {
            Glide.with(context).asBitmap().load(gifUri).into(imageView)
        }

        override fun loadGif(context: Context, gifUri: Uri, imageView: ImageView) {
            Glide.with(context).asGif().load(gifUri).into(imageView)
        }

        // Blocks until the bitmap is ready, so it must not run on the main thread.
        override fun getCacheBitmap(context: Context, uri: Uri, width: Int, height: Int): Bitmap =
            Glide.with(context).asBitmap().load(uri).submit(width, height).get()
    }

    fun config(): ImageEngine = engine

    fun getImageEngine(): ImageEngine = engine

    fun getEngine(): ImageEngine = engine

    fun imageEngine(): ImageEngine = engine
}
