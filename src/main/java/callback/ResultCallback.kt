package callback

/**
 * Result of one call through api2.ApiService: onSuccess with the parsed response, or onFailure with
 * the error text; onComplete follows a success.
 */
interface ResultCallback<T> {
    fun onSuccess(t: T)
    fun onFailure(msg: String)
    fun onComplete()
}
