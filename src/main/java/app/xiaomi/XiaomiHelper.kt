/*
 * Registers and unregisters the app with MiPushClient using the fixed APP_ID and APP_KEY; init
 * registers first and then installs XiaomiLogger as the SDK's logger.
 */
package app.xiaomi

import android.content.Context
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient

object XiaomiHelper {
	const val TAG: String = "XiaomiHelper"
	const val APP_ID: String = "YOUR_MI_PUSH_APP_ID"
	const val APP_KEY: String = "YOUR_MI_PUSH_APP_KEY"
	
	fun init(context: Context) {
		registerPush(context)
		Logger.setLogger(context, XiaomiLogger())
	}
	
	fun registerPush(context: Context) {
		MiPushClient.registerPush(context, APP_ID, APP_KEY)
	}
	
	fun unregisterPush(context: Context) {
		MiPushClient.unregisterPush(context)
	}
}
