package app.http

/** Result of Downloader.download: progress in percent (0..100), then success or the failure. */
interface DownloadCallback {
    fun success()
    fun onError(error: Throwable)
    fun onProgress(progress: Int)
}
