/*
 * Sends every Xiaomi push SDK log message to Android Log at error level under a fixed tag, and
 * ignores tag changes.
 */
package app.xiaomi

import android.util.Log
import com.xiaomi.channel.commonutils.logger.LoggerInterface

class XiaomiLogger : LoggerInterface {
	private val TAG: String = "XiaomiHelper"
	override fun setTag(tag: String) {
		// ignore
	}
	
	override fun log(content: String, t: Throwable) {
		Log.e(TAG, content, t)
	}
	
	override fun log(content: String) {
		Log.e(TAG, content)
	}
}
