package app.http

/** Result of Downloader.get2: the response body as text, or the failure. */
interface StringCallback {
    fun success(result: String)
    fun onError(error: Throwable)
}
