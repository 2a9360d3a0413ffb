package letterpaper

import com.google.gson.Gson
import com.quaveria.android.MyApplication
import com.quaveria.android.bean.ResultForLetterPaperInfo
import com.quaveria.android.util.PreferenceHelper

/**
 * The one store of the letter paper info (papers, envelopes) fetched from the server, kept as
 * JSON in the app preferences like VoiceSkinManager keeps the voice skins.
 */
object LetterPaperManager {
    private const val KEY = "letterPaperInfo"

    fun saveLetterPaperInfo(info: ResultForLetterPaperInfo) {
        PreferenceHelper.getInstance(MyApplication.getAppContext())?.put(KEY, Gson().toJson(info))
    }

    /**
     * The last saved info, or null when none was saved (or the store cannot be read).
     */
    fun cachedPaperInfo(): ResultForLetterPaperInfo? {
        val str = PreferenceHelper.getInstance(MyApplication.getAppContext())?.get(KEY, "") as String?
        if (str.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(str, ResultForLetterPaperInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
