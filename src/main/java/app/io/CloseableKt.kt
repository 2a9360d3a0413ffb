@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io

/**
 * Executes the given [block] function on this resource and then closes it down correctly whether an exception
 * is thrown or not.
 *
 * In case if the resource is being closed due to an exception occurred in [block], and the closing also fails with an exception,
 * the latter is added to the [suppressed][java.lang.Throwable.addSuppressed] exceptions of the former.
 *
 * @param block a function to process this [AutoCloseable] resource.
 * @return the result of [block] function invoked on this resource.
 */
@SinceKotlin("1.2")
public inline fun <T : java.lang.AutoCloseable?, R> T.use(block: (T) -> R): R {
    // Kept so the finally block knows whether the resource is closing after a failure; the caught
    // throwable is rethrown unchanged.
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        this.closeWithCause(exception)
    }
}

/**
 * Closes this resource if it is not null. When [cause] is set, a failure while closing is added to its
 * suppressed exceptions instead of being thrown.
 */
@SinceKotlin("1.2")
@PublishedApi
internal fun java.lang.AutoCloseable?.closeWithCause(cause: Throwable?) {
    if (this != null) {
        if (cause == null) {
            // No pending exception, so a failure in close propagates to the caller.
            close()
        } else {
            try {
                close()
            } catch (closeException: Throwable) {
                // The original exception stays the one thrown; the close failure travels with it
                // as suppressed.
                cause.addSuppressed(closeException)
            }
        }
    }
}
