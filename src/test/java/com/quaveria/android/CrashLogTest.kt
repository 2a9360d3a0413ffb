package com.quaveria.android

import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.util.CrashHandler
import com.quaveria.android.util.LogWriter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MyApplication's crash handler writes an uncaught exception to the day's log file (the one feedback attaches). */
@RunWith(RobolectricTestRunner::class)
class CrashLogTest {
    @Before
    fun setUp() = AppTestSupport.pointAppAtServer()

    @Test
    fun uncaughtExceptionIsWrittenToTheLogAndPassedOn() {
        val installed = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(installed is CrashHandler)
        // Each test makes a new MyApplication, which installs the one CrashHandler again; put it
        // over a handler standing for the system's, as on the app's first start.
        var passedOn: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
        CrashHandler.getInstance().install()

        val worker = Thread { throw IllegalStateException("worker failed") }
        worker.start()
        worker.join()

        assertEquals("worker failed", passedOn?.message)
        val log = File(LogWriter.getLogFilePath())
        await(what = "the log line") { log.exists() && log.readText().contains("crash_log -> java.lang.IllegalStateException: worker failed") }
        assertTrue(log.readText().contains("crash_device_info -> device ="))
    }
}
