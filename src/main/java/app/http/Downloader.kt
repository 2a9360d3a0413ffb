package app.http

import java.io.File

/**
 * HTTP access used by the app updater. Requests carry a tag so they can be cancelled together.
 */
interface Downloader {
    fun get2(url: String, callback: StringCallback, tag: Any)
    fun download(url: String, targetFile: File, callback: DownloadCallback, tag: Any)
    fun cancelByTag(tag: Any)
}
