package app.audio

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The recorder's threads. Capture, saving and conversion are long-running tasks that must run at
 * the same time, so the pool grows as needed and reuses idle threads.
 */
object AudioExecutors {
    private val pool: Executor = Executors.newCachedThreadPool()

    fun executor(): Executor = pool
}
