/*
 * A process-wide wrapper around one private SharedPreferences file, created lazily by getInstance
 * and then shared through companion fields. get chooses the typed getter from the runtime type of
 * the default. put chooses the typed setter from the value and commits synchronously. getInstance
 * must first be called with a non-null Context; until then get returns null and put fails at the
 * commit.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

class SharePrefUtil {
    companion object{
        var instance: SharePrefUtil? = null
        var preferences: SharedPreferences? = null
        var editor: SharedPreferences.Editor? = null

        /**
         * Returns null for a null context; once the instance exists, later contexts are ignored
         * and the first one's file is kept.
         */
        fun getInstance(context: Context?): SharePrefUtil? {
            if (context == null) {
                return null
            }
            if (instance == null) {
                instance = SharePrefUtil()
                preferences = context.getSharedPreferences("SHAREPREFUTIL", Context.MODE_PRIVATE)
                editor = preferences?.edit()
            }
            return instance
        }
    }



    
   

    /**
     * For example, get("count", 0) calls getInt and returns an Int, while a Double default returns
     * null; a key stored with another type makes the getter throw ClassCastException.
     */
    fun get(key: String,default: Any): Any? {
        val result: Any?
        when (default) {
            is String -> {
                result = preferences?.getString(key, default)
            }
            is Boolean -> {
                result = preferences?.getBoolean(key, default)
            }
            is Int -> {
                result = preferences?.getInt(key, default)
            }
            is Float -> {
                result = preferences?.getFloat(key, default)
            }
            is Long -> {
                result = preferences?.getLong(key, default)
            }
            else -> return null
        }
        return result
    }


    fun put(key: String, value: Any) {
        when (value) {
            is String -> {
               editor?.putString(key, value)
            }
            is Boolean -> {
                editor?.putBoolean(key, value)
            }
            is Int -> {
              editor?.putInt(key, value)
            }
            is Float -> {
               editor?.putFloat(key, value)
            }
            is Long -> {
                editor?.putLong(key, value)

            }
            else -> throw IllegalArgumentException("类型不支持")
        }
        // The single shared editor is reused by every call, and commit writes to disk on the
        // calling thread; an unsupported type throws before reaching here.
        editor!!.commit()
 
    }

   

   
    
}
