package util

import com.quaveria.android.util.MediaCacheManager

/**
 * Signs the common request parameters (token + timestamp + salt, as the callers build them): the
 * lowercase MD5 hex of the text. The stand-in server checks the same rule.
 */
object RequestSigner {
    @JvmStatic
    fun sign(text: String): String = with(MediaCacheManager) { text.md5() }
}
