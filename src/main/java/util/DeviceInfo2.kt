package util

import android.os.Build

/** Brand, model and system version of this device, as the request headers and logs report them. */
object DeviceInfo2 {
    @JvmStatic
    fun getDeviceBrand(): String = Build.BRAND

    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL

    @JvmStatic
    fun getSystemVersion(): String = Build.VERSION.RELEASE
}
