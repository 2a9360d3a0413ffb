/*
 * Runs the network facade against one StandInServer shared by the whole class. It covers a
 * reminder written then read back, a call made with an expired token, and a renewal whose caller
 * is interrupted. Each test first repoints ApiClient at the server; await then pumps the main
 * looper until the callback arrives and checks it ran on the main thread.
 */
package api2

import android.app.Application
import android.os.Looper
import app.config.AppConstants
import app.network.ApiClient
import callback.ResultCallback
import com.quaveria.android.MyApplication
import com.quaveria.android.bean.ResultForHere
import com.quaveria.android.bean.ResultForMsgRemind
import com.quaveria.android.bean.ResultForToken
import com.quaveria.android.util.UserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

/** Calls through AppConstants.netModule (NetModelImp) against the stand-in server in stubs/server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetModelImpTest {

    companion object {
        /**
         * Started lazily on port 0, so the system picks a free port; its tokens and stored data
         * last from test to test.
         */
        val server: StandInServer by lazy { StandInServer.start(0) }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAppAtStandIn() {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl())
        // Dropping the cached client makes the next call build one from the property just set.
        ApiClient.clearInstance()
        // The test application is a plain Application, so MyApplication.appContext is set by hand.
        MyApplication.appContext = app
    }

    /** Runs one call and waits for its callback, which must arrive on the main thread. */
    private fun <T> await(call: (ResultCallback<T>) -> Unit): T {
        var result: T? = null
        var failure: String? = null
        var onMain = false
        call(object : ResultCallback<T> {
            override fun onSuccess(t: T) {
                onMain = Looper.myLooper() == Looper.getMainLooper()
                result = t
            }
            override fun onFailure(msg: String) {
                failure = msg
            }
            override fun onComplete() {}
        })
        // On timeout neither is set: failure stays null and the main-thread check fails instead.
        idleUntil { result != null || failure != null }
        assertEquals(null, failure)
        assertTrue("callback on the main thread", onMain)
        return result!!
    }

    /** Runs the main looper until [done], for at most 20 s. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Logs in with a fresh token and lets the server expire it; returns that token. */
    private fun expiredSession(): String {
        // Saved through UserInfoManager, then expired on the server, so the next call meets an
        // expired session.
        val token = await<ResultForToken> { AppConstants.netModule!!.refreshToken(it) }.data.token
        UserInfoManager.saveToken(app, token)
        server.expireTokens()
        return token
    }

    @Test
    fun storedReminderComesBackOnMainThread() {
        val net = AppConstants.netModule!!
        // Sent with flags (false, true) and time 08:30; the second call, with (true, false) and no
        // time, returns the stored 08:30 and is_open 1.
        assertEquals(1, await<ResultForMsgRemind> { net.getMsgRemind(false, true, "08:30", it) }.status)
        val stored = await<ResultForMsgRemind> { net.getMsgRemind(true, false, "", it) }
        assertEquals(1, stored.status)
        assertEquals("08:30", stored.data.time)
        assertEquals(1, stored.data.is_open)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        val net = AppConstants.netModule!!
        val first = expiredSession()
        val here = await<ResultForHere> { net.getHereList(it) }
        assertEquals(1, here.status)
        // The call succeeded and the stored token changed, so the layer renewed the token and
        // retried.
        assertNotEquals(first, UserInfoManager.getToken(app))
    }

    @Test
    fun aRefreshWhoseCallerStoppedWaitingStillLetsLaterCallsRefresh() {
        val net = AppConstants.netModule!!
        val first = expiredSession()
        // a call's thread is interrupted (its request dropped) while the token is being renewed
        val params = (net as NetModelImp).buildParams()
        val call = Thread { ApiClient.getInstance().apiService!!.getHereDay(params).blockingFirst() }
        call.start()
        // Waits until the thread blocks in blockingFirst, so the interrupt lands mid-request.
        while (call.state != Thread.State.WAITING) Thread.sleep(5)
        call.interrupt()
        call.join()
        // The renewal still completes and stores a new token although its caller stopped waiting.
        idleUntil { UserInfoManager.getToken(app) != first }
        // A second expiry forces a second renewal, which must still succeed.
        server.expireTokens()
        assertEquals(1, await<ResultForHere> { net.getHereList(it) }.status)
    }
}
