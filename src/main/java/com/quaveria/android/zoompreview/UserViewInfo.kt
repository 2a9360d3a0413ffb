package com.quaveria.android.zoompreview

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import com.previewlibrary.enitity.IThumbViewInfo

/**
 * One picture or video handed to the preview screen: its url, the video url for a video, and the
 * on-screen bounds of its thumbnail for the opening animation.
 */
class UserViewInfo private constructor(
    private val imageUrl: String?,
    private val video: String?,
    private var rect: Rect?
) : IThumbViewInfo {

    constructor(url: String?) : this(url, null, null)

    constructor(url: String?, videoUrl: String?) : this(url, videoUrl, null)

    override fun getUrl(): String? = imageUrl

    override fun getVideoUrl(): String? = video

    override fun getBounds(): Rect? = rect

    fun setBounds(bounds: Rect) {
        rect = bounds
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(video)
        dest.writeParcelable(rect, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserViewInfo> {
            override fun createFromParcel(source: Parcel): UserViewInfo = UserViewInfo(
                source.readString(),
                source.readString(),
                source.readParcelable(Rect::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<UserViewInfo?> = arrayOfNulls(size)
        }
    }
}
